/*
 * Holds the year title, the paired value and description text views, the toolbar and a scrolling
 * image group of the activity_year_page layout, all looked up by id once. The constructor fills
 * them from the mapBindings array, clears the slot-0 tag, attaches itself to the root and calls
 * invalidateAll(). From then on the dirty flag, read and written only inside synchronized(this),
 * is set by invalidateAll() and cleared by executeBindings(), and hasPendingBindings() returns
 * whether it is non-zero.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class ActivityYearPageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs such as tvFirst and tvFirstDesc take neighbouring slots, 7 and 8; slot 13 holds the
     * scrolling image group.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvYear, 2);
        sViewsWithIds.put(R.id.tvNum, 3);
        sViewsWithIds.put(R.id.tvText, 4);
        sViewsWithIds.put(R.id.tvPic, 5);
        sViewsWithIds.put(R.id.tvVoice, 6);
        sViewsWithIds.put(R.id.tvFirst, 7);
        sViewsWithIds.put(R.id.tvFirstDesc, 8);
        sViewsWithIds.put(R.id.tvAddress, 9);
        sViewsWithIds.put(R.id.tvAddressDesc, 10);
        sViewsWithIds.put(R.id.tvWeather, 11);
        sViewsWithIds.put(R.id.tvWeatherDesc, 12);
        sViewsWithIds.put(R.id.vgScrollingImage, 13);
    }

    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvAddressDesc;
    public final android.widget.TextView tvFirst;
    public final android.widget.TextView tvFirstDesc;
    public final android.widget.TextView tvNum;
    public final android.widget.TextView tvPic;
    public final android.widget.TextView tvText;
    public final android.widget.TextView tvVoice;
    public final android.widget.TextView tvWeather;
    public final android.widget.TextView tvWeatherDesc;
    public final android.widget.TextView tvYear;
    public final android.widget.FrameLayout scrollingImageContainer;
    // directly accessed flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityYearPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 14 leaves room for slots 0 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker from the slot-0 view once mapping has read it.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvAddress = (android.widget.TextView) bindings[9];
        this.tvAddressDesc = (android.widget.TextView) bindings[10];
        this.tvFirst = (android.widget.TextView) bindings[7];
        this.tvFirstDesc = (android.widget.TextView) bindings[8];
        this.tvNum = (android.widget.TextView) bindings[3];
        this.tvPic = (android.widget.TextView) bindings[5];
        this.tvText = (android.widget.TextView) bindings[4];
        this.tvVoice = (android.widget.TextView) bindings[6];
        this.tvWeather = (android.widget.TextView) bindings[11];
        this.tvWeatherDesc = (android.widget.TextView) bindings[12];
        this.tvYear = (android.widget.TextView) bindings[2];
        this.scrollingImageContainer = (android.widget.FrameLayout) bindings[13];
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
        // Returns true for any non-zero value: 0x1 after invalidateAll(), or all bits set before
        // it first runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static ActivityYearPageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this exact marker string, including null, throws; the message
        // includes the tag that was found.
        if (!"layout/activity_year_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityYearPageBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to 0 inside the lock, so a concurrent invalidateAll() either lands
        // before the swap and is cleared, or lands after it and stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
