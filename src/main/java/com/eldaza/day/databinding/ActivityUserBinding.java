/*
 * Exposes the title, subtitle, day, location, weather, count, text, picture and user views of the
 * activity_user layout, plus their container groups and a bottom image, as final fields read once
 * from the array that mapBindings fills. The root here is a RelativeLayout. A dirty flag shared
 * under the instance lock ties the calls together: invalidateAll() sets it and requests a rebind,
 * executeBindings() clears it, and hasPendingBindings() reports it.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class ActivityUserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 18, and several fields drop the tv or vg prefix of their id; for
     * example, title reads tvTitle at slot 2 and numContainer reads vgNum at slot 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.sub1, 3);
        sViewsWithIds.put(R.id.tvDay, 4);
        sViewsWithIds.put(R.id.sub2, 5);
        sViewsWithIds.put(R.id.tvLocation, 6);
        sViewsWithIds.put(R.id.tvWeather, 7);
        sViewsWithIds.put(R.id.vgNum, 8);
        sViewsWithIds.put(R.id.tvNum, 9);
        sViewsWithIds.put(R.id.vgText, 10);
        sViewsWithIds.put(R.id.tvText, 11);
        sViewsWithIds.put(R.id.vgPic, 12);
        sViewsWithIds.put(R.id.tvPic, 13);
        sViewsWithIds.put(R.id.vgUser, 14);
        sViewsWithIds.put(R.id.tvUsername, 15);
        sViewsWithIds.put(R.id.tvCreateTime, 16);
        sViewsWithIds.put(R.id.ivBottom, 17);
        sViewsWithIds.put(R.id.vgScrollingImage, 18);
    }

    // views
    public final android.widget.ImageView ivBottom;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Filled from id sub1 at slot 3; subtitle2 comes from sub2 at slot 5.
     */
    public final android.widget.TextView subtitle1;
    public final android.widget.TextView subtitle2;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView createTime;
    public final android.widget.TextView day;
    public final android.widget.TextView location;
    public final android.widget.TextView num;
    public final android.widget.TextView pic;
    public final android.widget.TextView text;
    public final android.widget.TextView title;
    public final android.widget.TextView username;
    public final android.widget.TextView weather;
    /**
     * The count, text, picture and user groups are LinearLayouts, while the scrolling image group
     * at slot 18 is a FrameLayout; the casts below must keep these types.
     */
    public final android.widget.LinearLayout numContainer;
    public final android.widget.LinearLayout picContainer;
    public final android.widget.FrameLayout scrollingImageContainer;
    public final android.widget.LinearLayout textContainer;
    public final android.widget.LinearLayout userContainer;
    // directly accessed flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 19 is the highest slot, 18, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.ivBottom = (android.widget.ImageView) bindings[17];
        // Cast to RelativeLayout; a different root type would throw a ClassCastException here,
        // before the remaining fields are set.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle1 = (android.widget.TextView) bindings[3];
        this.subtitle2 = (android.widget.TextView) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.createTime = (android.widget.TextView) bindings[16];
        this.day = (android.widget.TextView) bindings[4];
        this.location = (android.widget.TextView) bindings[6];
        this.num = (android.widget.TextView) bindings[9];
        this.pic = (android.widget.TextView) bindings[13];
        this.text = (android.widget.TextView) bindings[11];
        this.title = (android.widget.TextView) bindings[2];
        this.username = (android.widget.TextView) bindings[15];
        this.weather = (android.widget.TextView) bindings[7];
        this.numContainer = (android.widget.LinearLayout) bindings[8];
        this.picContainer = (android.widget.LinearLayout) bindings[12];
        this.scrollingImageContainer = (android.widget.FrameLayout) bindings[18];
        this.textContainer = (android.widget.LinearLayout) bindings[10];
        this.userContainer = (android.widget.LinearLayout) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites any earlier flag value with 0x1; requestRebind() is called after the lock is
     * released.
     */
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

    public static ActivityUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check runs before construction, so a view with the wrong tag never reaches
        // mapBindings.
        if (!"layout/activity_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
