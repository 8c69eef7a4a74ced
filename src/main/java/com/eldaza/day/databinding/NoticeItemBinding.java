/*
 * Gives typed access to a notice row's title, description and time TextViews under a LinearLayout
 * root. Besides the tag-checked bind, a one-argument bind uses the default binding component. No
 * variables are bound, so executeBindings only resets the flags that markDirty set.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.day.R;

public class NoticeItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvDesc;
    public final TextView tvTime;
    public final TextView tvTitle;
    private final LinearLayout mboundView0;
    /**
     * Left at 0 by declaration and set to -1 in the constructor after super returns; markDirty
     * then replaces it with 1 before the constructor ends.
     */
    private long mDirtyFlags;

    public NoticeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: the root at 0 without an id entry, then tvTitle, tvDesc and tvTime at 1, 2
        // and 3 through sViewsWithIds.
        Object[] bindings = this.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.tvDesc = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[1];
        this.setRootTag(root);
        this.markDirty();
    }

    public static NoticeItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any root whose tag is not this layout's, including a null tag.
        if (!"layout/vh_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new NoticeItemBinding(bindingComponent, view);
        }
    }

    public static NoticeItemBinding bind(View view) {
        // Shortcut for callers without a component: uses the one registered with DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing reads the flags here, so the pass only zeroes them and hasPendingBindings
            // becomes false.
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
            // Marks a pending pass and asks the library to schedule executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDesc, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
    }
}
