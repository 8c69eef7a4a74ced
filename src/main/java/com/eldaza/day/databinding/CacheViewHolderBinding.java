/*
 * Exposes the two text views of the cache row layout, tvContent and tvTime, under a LinearLayout
 * root. The constructor fills a three-slot array from the view tree, casts the slots into fields,
 * swaps the root's layout tag for this binding and marks the binding dirty. bind accepts only a
 * view tagged with this layout's name. A lock-guarded flag word is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class CacheViewHolderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings: tvContent goes to slot 1, tvTime to slot 2, and the root
     * keeps slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvTime;

    public CacheViewHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root plus two ids; raising the id count in the table without raising this
        // number would leave no room for the extra view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is emptied here so setRootTag can store this binding on it.
        this.rootLayout.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[1];
        this.tvTime = (android.widget.TextView) bindings[2];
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

    public static CacheViewHolderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails with RuntimeException for a view whose tag is missing or names another layout,
        // before any cast is tried.
        if (!"layout/vh_cache_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CacheViewHolderBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Clears the pending state under the instance lock; no view properties are set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
