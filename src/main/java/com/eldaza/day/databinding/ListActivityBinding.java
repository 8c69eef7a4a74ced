/*
 * Exposes the list screen's app bar, toolbar and FrameLayout container as fields taken from the
 * view tree by mapBindings. Nothing is bound, so dirty bit 0x1, set in invalidateAll, only makes
 * hasPendingBindings true until executeBindings clears it.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class ListActivityBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.container to slot 3, so container is read from bindings[3]; the root occupies slot
     * 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    // views
    public final android.support.design.widget.AppBarLayout appbar;
    public final android.widget.FrameLayout container;
    private final android.widget.LinearLayout root;
    public final android.support.v7.widget.Toolbar toolbar;
    // dirty flags
    private long dirtyFlags = -1L;

    public ListActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots; a slot cast to the wrong view type throws ClassCastException at
        // construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appbar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.container = (android.widget.FrameLayout) bindings[3];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ListActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not name this layout, so views of another layout are never
        // cast as these fields.
        if (!"layout/activity_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListActivityBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reset under the lock, so hasPendingBindings on another thread sees either the old
            // value or zero.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
