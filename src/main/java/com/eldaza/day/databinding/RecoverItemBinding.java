/*
 * Binds only the LinearLayout root of the recover row layout; no child view gets a field. The
 * constructor maps a single slot, binds itself to the root and marks itself dirty, and
 * executeBindings merely clears the flags again.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class RecoverItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public RecoverItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot; with sViewsWithIds null, no view is looked up by id and only the root at slot
        // 0 is found.
        Object[] bindings = this.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.markDirty();
    }

    public static RecoverItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a root not tagged for this layout, including a null tag.
        if (!"layout/vh_recover_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new RecoverItemBinding(bindingComponent, view);
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags so hasPendingBindings reports false once the first pass has run.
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
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    static {
        // Null because no view in this layout needs to be located by id.
        sViewsWithIds = null;
    }
}
