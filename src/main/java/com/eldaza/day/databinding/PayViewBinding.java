/*
 * Holds the views of a pay dialog layout: a close button, title, amount, time and toast texts, and
 * two payment images, all under a LinearLayout root. The constructor places each view from
 * mapBindings into its field and marks the binding dirty. With no variables declared,
 * executeBindings only clears the flags, so click handling and texts are left to whoever holds the
 * fields.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.day.R;

public class PayViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton btnClose;
    public final ImageView ivAli;
    public final ImageView ivWx;
    public final TextView tvAmount;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvToast;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PayViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 has no id entry, and the other seven are placed by
        // sViewsWithIds at 1 to 7.
        Object[] bindings = this.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnClose = (ImageButton) bindings[1];
        this.ivAli = (ImageView) bindings[5];
        this.ivWx = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is the only view found without an id, and only its tag is reset to null.
        this.mboundView0.setTag((Object) null);
        this.tvAmount = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        this.tvToast = (TextView) bindings[7];
        this.setRootTag(root);
        this.markDirty();
    }

    public static PayViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for this layout; a null tag also throws, with the tag in the
        // message.
        if (!"layout/view_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new PayViewBinding(bindingComponent, view);
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass consists only of clearing the flags, under the same lock hasPendingBindings
            // uses.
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
            // Unlike the other variable-free bindings here this sets 2, but executeBindings tests
            // no bit, so any nonzero value just means a pass is pending.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvAmount, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.ivAli, 5);
        sViewsWithIds.put(R.id.ivWx, 6);
        sViewsWithIds.put(R.id.tvToast, 7);
    }
}
