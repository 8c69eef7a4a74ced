/*
 * Exposes the views of the category list layout: an EmptyRecyclerView and an empty-state TextView
 * under a FrameLayout root, located once by mapBindings in the constructor. No variables are
 * bound, so the dirty flags only track whether the one-time initial pass has run, and
 * executeBindings never writes to a view.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;

public class CategoryListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final EmptyRecyclerView recyclerView;
    public final TextView tvEmpty;
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CategoryListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root takes slot 0 without an id entry; the recycler view and the empty text are
        // placed at 1 and 2 through sViewsWithIds.
        Object[] bindings = this.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the root, the slot found without an id, has its tag reset to null.
        this.mboundView0.setTag((Object) null);
        this.recyclerView = (EmptyRecyclerView) bindings[1];
        this.tvEmpty = (TextView) bindings[2];
        this.setRootTag(root);
        this.markDirty();
    }

    public static CategoryListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of the category list layout passes; a null or foreign tag throws with that
        // tag in the message.
        if (!"layout/view_recycler_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new CategoryListBinding(bindingComponent, view);
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, which is what lets hasPendingBindings report false
        // afterwards.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // Sets a single pending bit and requests a rebind, so the next frame runs
            // executeBindings once.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
    }
}
