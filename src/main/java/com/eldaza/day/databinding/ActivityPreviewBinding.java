/*
 * Holds direct references to the 22 identified views of the activity_preview layout: the toolbar,
 * the header, the text fields, the image area and the grid. The constructor passes sViewsWithIds
 * to mapBindings, which fills a 23-slot array, and casts each field from the slot its id was
 * given. invalidateAll, hasPendingBindings and executeBindings coordinate through mDirtyFlags
 * under the object's lock. The layout has no binding expressions, so executeBindings only resets
 * the flags. The static inflate method checks the root's tag before building a binding, so it
 * rejects a view that came from some other layout.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.eldaza.day.R;
import com.eldaza.day.view.UnRecyclerView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ActivityPreviewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids run
        // from 1 to 22. For example R.id.grid is stored at 17, and bindings[17] becomes gridView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.tvDay, 4);
        sViewsWithIds.put(R.id.tvMonth, 5);
        sViewsWithIds.put(R.id.tvTime, 6);
        sViewsWithIds.put(R.id.vgCategory, 7);
        sViewsWithIds.put(R.id.tvCategory, 8);
        sViewsWithIds.put(R.id.vHeaderLine, 9);
        sViewsWithIds.put(R.id.vgLock, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.space, 12);
        sViewsWithIds.put(R.id.tvContent, 13);
        sViewsWithIds.put(R.id.vgImage, 14);
        sViewsWithIds.put(R.id.tvLoading, 15);
        sViewsWithIds.put(R.id.imageView, 16);
        sViewsWithIds.put(R.id.grid, 17);
        sViewsWithIds.put(R.id.tvWeather, 18);
        sViewsWithIds.put(R.id.tvAddress, 19);
        sViewsWithIds.put(R.id.tvDevice, 20);
        sViewsWithIds.put(R.id.tvCount, 21);
        sViewsWithIds.put(R.id.tvUpdateTime, 22);
    }

    /**
     * Filled from the R.id.appbar slot (1).
     */
    public final AppBarLayout appBar;
    /**
     * Unlike the lock bindings, the root LinearLayout is public here, so callers can reach it
     * directly.
     */
    public final LinearLayout rootView;
    /**
     * Filled from the R.id.grid slot (17), cast to UnRecyclerView.
     */
    public final UnRecyclerView gridView;
    public final SubsamplingScaleImageView imageView;
    public final NestedScrollView scrollView;
    public final Space space;
    public final Toolbar toolbar;
    public final TextView tvAddress;
    public final TextView tvCategory;
    public final TextView tvContent;
    public final TextView tvCount;
    public final TextView tvDay;
    public final TextView tvDevice;
    public final TextView tvLoading;
    public final TextView tvMonth;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvUpdateTime;
    public final TextView tvWeather;
    public final View vHeaderLine;
    public final LinearLayout vgCategory;
    public final FrameLayout vgImage;
    public final LinearLayout vgLock;

    /**
     * Starts at -1, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;


    public ActivityPreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 23 is the root slot plus the 22 ids in the table. It must grow if an id is
        // added, or that id's slot falls outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.rootView = (LinearLayout) bindings[0];
        // The root's tag is cleared here; setRootTag then tags it for this binding.
        this.rootView.setTag(null);
        this.gridView = (UnRecyclerView) bindings[17];
        this.imageView = (SubsamplingScaleImageView) bindings[16];
        this.scrollView = (NestedScrollView) bindings[3];
        this.space = (Space) bindings[12];
        this.toolbar = (Toolbar) bindings[2];
        this.tvAddress = (TextView) bindings[19];
        this.tvCategory = (TextView) bindings[8];
        this.tvContent = (TextView) bindings[13];
        this.tvCount = (TextView) bindings[21];
        this.tvDay = (TextView) bindings[4];
        this.tvDevice = (TextView) bindings[20];
        this.tvLoading = (TextView) bindings[15];
        this.tvMonth = (TextView) bindings[5];
        this.tvTime = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[11];
        this.tvUpdateTime = (TextView) bindings[22];
        this.tvWeather = (TextView) bindings[18];
        this.vHeaderLine = (View) bindings[9];
        this.vgCategory = (LinearLayout) bindings[7];
        this.vgImage = (FrameLayout) bindings[14];
        this.vgLock = (LinearLayout) bindings[10];
        setRootTag(root);
        // Runs after every field is assigned; it replaces the -1 with 2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed in one locked step. A concurrent invalidateAll therefore
        // lands either before the swap or after it, and is never lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // This class sets bit 0x2 where the others use 0x1. hasPendingBindings() tests for any
            // nonzero value, so either bit marks the binding as pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static ActivityPreviewBinding inflate(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only the "layout/activity_preview_0" tag is accepted; any other value, null included,
        // throws with the tag in the message.
        if (!"layout/activity_preview_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityPreviewBinding(bindingComponent, view);
    }

}
