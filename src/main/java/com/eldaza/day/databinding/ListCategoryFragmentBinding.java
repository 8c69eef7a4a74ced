/*
 * Binds the categorised list screen: a LinearLayout root containing a FrameLayout container, an
 * EmptyRecyclerView, a RecyclerFastScroller and an empty-state view. The constructor maps five
 * slots, casts them into fields, moves the root's tag from the layout name to this binding and
 * requests a first rebind. bind validates that tag. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty-flag word under the instance lock.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class ListCategoryFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * container 1, recyclerView 2, fastscroll 3, tv_empty 4; root 0. The fields below are assigned
     * from these same indices.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.fastscroll, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
    }
    /**
     * Nonzero when created; invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout container;
    public final com.pluscubed.recyclerfastscroll.RecyclerFastScroller fastscroll;
    private final android.widget.LinearLayout rootLayout;
    public final com.eldaza.day.view.EmptyRecyclerView recyclerView;
    /**
     * Cast from slot 4 to ImageView, so the tv_empty view in this layout must be an ImageView or
     * subclass.
     */
    public final android.widget.ImageView tvEmpty;

    public ListCategoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root plus the four table ids. Changing the table without changing this count
        // breaks the mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.fastscroll = (com.pluscubed.recyclerfastscroll.RecyclerFastScroller) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout-name tag before setRootTag records this binding on the root.
        this.rootLayout.setTag(null);
        this.recyclerView = (com.eldaza.day.view.EmptyRecyclerView) bindings[2];
        this.tvEmpty = (android.widget.ImageView) bindings[4];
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

    public static ListCategoryFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Untagged views and views from other layouts throw RuntimeException here.
        if (!"layout/fragment_list_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListCategoryFragmentBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Zeroes pending flags under the lock; no view changes.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
