/*
 * Holds typed references to the views of the date row layout, found once by walking the inflated
 * hierarchy, and tracks whether a rebind is pending. bind() checks the root's layout tag before
 * constructing. The constructor maps the views, marks the binding dirty and requests a rebind.
 * executeBindings later only clears that flag and writes to no view.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class DateItemBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Id-to-slot map for mapBindings. Slot 0 belongs to the tagged root, so tvDate fills slot 1
     * and ivWX fills slot 2.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvDate, 1);
        viewsWithIds.put(R.id.ivWX, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivWx;
    private final android.widget.LinearLayout root;
    public final android.widget.TextView tvDate;

    public DateItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.ivWx = (android.widget.ImageView) bindings[2];
        this.root = (android.widget.LinearLayout) bindings[0];
        // Clearing the layout tag after mapping means a second bind() on this view fails the tag
        // check and throws.
        this.root.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static DateItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DateItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/vh_date_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DateItemBinding(bindingComponent, view);
    }
}
