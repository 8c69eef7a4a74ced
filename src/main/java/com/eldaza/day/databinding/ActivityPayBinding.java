/*
 * Resolves the views of a payment screen once into public fields: two pay buttons, error, note,
 * message and title texts, four contact texts, and an image area. No variables are declared, so
 * the binding sets no values and attaches no click listeners. The constructor fills slots 0 to 13
 * through mapBindings and then invalidates. mDirtyFlags only tracks whether a rebind is pending.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldaza.day.R;

public class ActivityPayBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =null;
    /**
     * Ids fill slots 1 to 13. Unlike the other screens, this layout has no app bar entry, and the
     * toolbar takes slot 1. Slot 0 is the root RelativeLayout, found through its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvNote, 3);
        sViewsWithIds.put(R.id.tvError, 4);
        sViewsWithIds.put(R.id.btnPayYear, 5);
        sViewsWithIds.put(R.id.btnPay, 6);
        sViewsWithIds.put(R.id.tvMsg, 7);
        sViewsWithIds.put(R.id.tvQQ, 8);
        sViewsWithIds.put(R.id.tvWeChat, 9);
        sViewsWithIds.put(R.id.tvMail, 10);
        sViewsWithIds.put(R.id.tvQQGroup, 11);
        sViewsWithIds.put(R.id.vgScrollingImage, 12);
        sViewsWithIds.put(R.id.ivBottom, 13);
    }
    // views
    public final Button payButton;
    public final Button payYearButton;
    public final ImageView bottomImage;
    public final Toolbar toolbar;
    public final TextView errorText;
    public final TextView mailText;
    public final TextView msgText;
    public final TextView noteText;
    public final TextView qqText;
    public final TextView qqGroupText;
    public final TextView titleText;
    public final TextView weChatText;
    public final FrameLayout scrollingImageLayout;
    private final RelativeLayout mboundView0;

    public ActivityPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots, indices 0 to 13, which matches the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Slot 6 is the pay button and slot 5 the yearly one, following the id order in
        // sViewsWithIds rather than the field order.
        this.payButton = (Button) bindings[6];
        this.payYearButton = (Button) bindings[5];
        this.bottomImage = (ImageView) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's lookup tag is cleared once it has been resolved.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.errorText = (TextView) bindings[4];
        this.mailText = (TextView) bindings[10];
        this.msgText = (TextView) bindings[7];
        this.noteText = (TextView) bindings[3];
        this.qqText = (TextView) bindings[8];
        this.qqGroupText = (TextView) bindings[11];
        this.titleText = (TextView) bindings[2];
        this.weChatText = (TextView) bindings[9];
        this.scrollingImageLayout = (FrameLayout) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Set to all ones so a rebind counts as pending from the start, until invalidateAll replaces
     * the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public static ActivityPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged for this layout. A missing or different tag throws a
        // RuntimeException that reports the tag found.
        if (!"layout/activity_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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

    /**
     * Sets the single flag 0x1, dropping the initial all-ones value, and requests a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
