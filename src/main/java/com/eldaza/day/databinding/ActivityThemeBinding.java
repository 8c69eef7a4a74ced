/*
 * Keeps final references to the day and night image choices, their two groups, a message view and
 * the toolbar of the activity_theme layout, each pulled from the array that mapBindings fills
 * using the id-to-slot table. The constructor assigns every field before invalidateAll(), which
 * sets the dirty flag to 0x1 and asks for a rebind. executeBindings() resets the flag under the
 * same lock that hasPendingBindings() reads, so each sees the long value either wholly before or
 * wholly after an update.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class ActivityThemeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers do not follow the numbers in the id names: iv12 sits at slot 5 and iv1 at slot
     * 9, so the constructor must read each field from the slot listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvMsg, 3);
        sViewsWithIds.put(R.id.vgDay, 4);
        sViewsWithIds.put(R.id.iv12, 5);
        sViewsWithIds.put(R.id.vg11, 6);
        sViewsWithIds.put(R.id.iv11, 7);
        sViewsWithIds.put(R.id.iv14, 8);
        sViewsWithIds.put(R.id.iv1, 9);
        sViewsWithIds.put(R.id.iv15, 10);
        sViewsWithIds.put(R.id.iv2, 11);
        sViewsWithIds.put(R.id.iv13, 12);
        sViewsWithIds.put(R.id.iv7, 13);
        sViewsWithIds.put(R.id.iv3, 14);
        sViewsWithIds.put(R.id.iv6, 15);
        sViewsWithIds.put(R.id.iv4, 16);
        sViewsWithIds.put(R.id.iv5, 17);
        sViewsWithIds.put(R.id.iv8, 18);
        sViewsWithIds.put(R.id.iv10, 19);
        sViewsWithIds.put(R.id.ivDefault, 20);
        sViewsWithIds.put(R.id.vgNight, 21);
        sViewsWithIds.put(R.id.ivNightDefault, 22);
        sViewsWithIds.put(R.id.ivNight1, 23);
        sViewsWithIds.put(R.id.ivNight2, 24);
    }

    // views
    public final android.support.design.widget.AppBarLayout appBar;
    public final android.widget.ImageView image1;
    public final android.widget.ImageView image10;
    public final android.widget.ImageView image11;
    public final android.widget.ImageView image12;
    public final android.widget.ImageView image13;
    public final android.widget.ImageView image14;
    public final android.widget.ImageView image15;
    public final android.widget.ImageView image2;
    public final android.widget.ImageView image3;
    public final android.widget.ImageView image4;
    public final android.widget.ImageView image5;
    public final android.widget.ImageView image6;
    public final android.widget.ImageView image7;
    public final android.widget.ImageView image8;
    public final android.widget.ImageView imageDefault;
    public final android.widget.ImageView imageNight1;
    public final android.widget.ImageView imageNight2;
    public final android.widget.ImageView imageNightDefault;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvMsg;
    /**
     * Slot 6 belongs to id vg11, which this field holds as a FrameLayout.
     */
    public final android.widget.FrameLayout container;
    public final android.widget.LinearLayout vgDay;
    public final android.widget.LinearLayout vgNight;
    // directly accessed flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityThemeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 25 is the highest slot, 24 for ivNight2, plus one, so every entry in sViewsWithIds
        // has room.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        // image1 takes slot 9, the view with id iv1; each ImageView cast throws a
        // ClassCastException if its slot holds another view type.
        this.image1 = (android.widget.ImageView) bindings[9];
        this.image10 = (android.widget.ImageView) bindings[19];
        this.image11 = (android.widget.ImageView) bindings[7];
        this.image12 = (android.widget.ImageView) bindings[5];
        this.image13 = (android.widget.ImageView) bindings[12];
        this.image14 = (android.widget.ImageView) bindings[8];
        this.image15 = (android.widget.ImageView) bindings[10];
        this.image2 = (android.widget.ImageView) bindings[11];
        this.image3 = (android.widget.ImageView) bindings[14];
        this.image4 = (android.widget.ImageView) bindings[16];
        this.image5 = (android.widget.ImageView) bindings[17];
        this.image6 = (android.widget.ImageView) bindings[15];
        this.image7 = (android.widget.ImageView) bindings[13];
        this.image8 = (android.widget.ImageView) bindings[18];
        this.imageDefault = (android.widget.ImageView) bindings[20];
        this.imageNight1 = (android.widget.ImageView) bindings[23];
        this.imageNight2 = (android.widget.ImageView) bindings[24];
        this.imageNightDefault = (android.widget.ImageView) bindings[22];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker on the slot-0 view once mapping is done.
        this.mboundView0.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.tvMsg = (android.widget.TextView) bindings[3];
        this.vgDay = (android.widget.LinearLayout) bindings[4];
        this.vgNight = (android.widget.LinearLayout) bindings[21];
        // Attaches this binding to the root view through a tag.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to exactly 0x1 under the instance lock, then calls requestRebind(), which
     * schedules executeBindings() rather than running it at once.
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

    public static ActivityThemeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's root marker passes; any other tag, null included,
        // throws a RuntimeException that names that tag.
        if (!"layout/activity_theme_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityThemeBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock shared with hasPendingBindings(). After this
        // call, hasPendingBindings() returns false until invalidateAll() runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
