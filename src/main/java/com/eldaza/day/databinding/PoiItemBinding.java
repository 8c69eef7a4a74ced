/*
 * Gives typed access to a POI row's title TextView and check ImageView under a LinearLayout root.
 * The constructor maps three slots, binds itself to the root and marks itself dirty. Either bind
 * overload checks the root's tag; the one-argument form uses DataBindingUtil's default component.
 * No variables are bound, so executeBindings has nothing to update.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.day.R;

public class PoiItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivCheck;
    public final TextView tvTitle;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PoiItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 without an id entry, tvTitle at 1 and ivCheck at 2 from
        // sViewsWithIds.
        Object[] bindings = this.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivCheck = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.tvTitle = (TextView) bindings[1];
        this.setRootTag(root);
        this.markDirty();
    }

    public static PoiItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, null included, throws instead of binding.
        if (!"layout/vh_poi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new PoiItemBinding(bindingComponent, view);
        }
    }

    public static PoiItemBinding bind(View view) {
        // Delegates to the two-argument bind so the tag check still applies.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags; hasPendingBindings then returns false until markDirty runs
            // again.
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
            // Sets the single pending bit this class uses and requests a rebind.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivCheck, 2);
    }
}
