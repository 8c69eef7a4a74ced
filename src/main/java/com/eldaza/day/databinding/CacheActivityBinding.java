/*
 * Binds the cache screen layout by finding its root LinearLayout, app bar and toolbar once in the
 * constructor and keeping them in final fields. The layout binds no variables, so the rebind cycle
 * only tracks a dirty flag: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.eldaza.day.R;

public class CacheActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns, with slot 0 left for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    public final AppBarLayout appBarLayout;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    public CacheActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, appbar at 1 and toolbar at 2, so the casts below must use
        // the indices put in the static block.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appBarLayout = ((AppBarLayout) bindings[1]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.toolbar = ((Toolbar) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }
    public static CacheActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without exactly this tag, including one whose tag is null, is rejected with a
        // RuntimeException that shows the tag that was found.
        if (!"layout/activity_cache_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CacheActivityBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
