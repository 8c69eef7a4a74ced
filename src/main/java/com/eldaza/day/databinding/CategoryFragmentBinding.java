/*
 * Gives the category screen direct handles to its swipe-to-refresh wrapper, its EmptyRecyclerView
 * list and the empty-state text. All three sit under a FrameLayout root. The constructor reads
 * four slots from the mapped tree, assigns them to fields, replaces the root's layout tag with
 * this binding and marks it dirty through invalidateAll. bind validates the layout tag before
 * constructing. Pending state is one flag word that invalidateAll sets, hasPendingBindings reads
 * and executeBindings clears, each under the instance lock.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class CategoryFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order follows the table, not the field order: swipeRefreshLayout 1, recyclerView 2,
     * tv_empty 3, root 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    public final com.eldaza.day.view.EmptyRecyclerView recyclerView;
    private final android.widget.FrameLayout rootLayout;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView tvEmpty;

    public CategoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots are root plus three ids; recyclerView comes from slot 2 and
        // swipeRefreshLayout from slot 1 below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root keeps no layout-name tag after this; setRootTag stores the binding there.
        this.rootLayout.setTag(null);
        this.recyclerView = (com.eldaza.day.view.EmptyRecyclerView) bindings[2];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[1];
        this.tvEmpty = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static CategoryFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or lacking a tag, makes bind throw instead of
        // returning a binding.
        if (!"layout/fragment_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryFragmentBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Swaps the flags to 0 under the lock; nothing on the views is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
