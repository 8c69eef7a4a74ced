/*
 * Gives the entry-detail screen typed references to its 23 id-bearing views under a public
 * LinearLayout root. Those views are a NestedScrollView, date and time texts, category and lock
 * groups, title and content texts, an image area with a loading text and a
 * SubsamplingScaleImageView, a grid, a tag strip, weather, address, device, count and update-time
 * texts, and an AudioPlayView. The constructor maps 24 slots, casts each to its field, swaps the
 * root's layout tag for this binding and marks the binding dirty. bind checks the tag first.
 * invalidateAll, hasPendingBindings and executeBindings share one flag word under the instance
 * lock. Here invalidateAll writes 2 rather than the 1 used by the other bindings.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class DetailFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 23 ids to slots 1 through 23 in table order, for example scrollView to 1, tvTitle to 9,
     * imageView to 14 and audioPlayView to 23; slot 0 is the root. Each cast in the constructor
     * must use the slot given here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.tvDay, 2);
        sViewsWithIds.put(R.id.tvMonth, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
        sViewsWithIds.put(R.id.vgCategory, 5);
        sViewsWithIds.put(R.id.tvCategory, 6);
        sViewsWithIds.put(R.id.vHeaderLine, 7);
        sViewsWithIds.put(R.id.vgLock, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.space, 10);
        sViewsWithIds.put(R.id.tvContent, 11);
        sViewsWithIds.put(R.id.vgImage, 12);
        sViewsWithIds.put(R.id.tvLoading, 13);
        sViewsWithIds.put(R.id.imageView, 14);
        sViewsWithIds.put(R.id.grid, 15);
        sViewsWithIds.put(R.id.hsvTag, 16);
        sViewsWithIds.put(R.id.llTag, 17);
        sViewsWithIds.put(R.id.tvWeather, 18);
        sViewsWithIds.put(R.id.tvAddress, 19);
        sViewsWithIds.put(R.id.tvDevice, 20);
        sViewsWithIds.put(R.id.tvCount, 21);
        sViewsWithIds.put(R.id.tvUpdateTime, 22);
        sViewsWithIds.put(R.id.audioPlayView, 23);
    }
    /**
     * Nonzero at creation; the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    // views
    public final com.eldaza.day.view.audio.AudioPlayView audioPlayView;
    public final com.eldaza.day.view.UnRecyclerView grid;
    public final android.widget.HorizontalScrollView hsvTag;
    /**
     * Comes from slot 14 and is cast to SubsamplingScaleImageView, so the layout view with id
     * imageView must be that class or a subclass.
     */
    public final com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView imageView;
    public final android.widget.LinearLayout llTag;
    public final android.support.v4.widget.NestedScrollView scrollView;
    public final android.widget.Space space;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvCategory;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvCount;
    public final android.widget.TextView tvDay;
    public final android.widget.TextView tvDevice;
    public final android.widget.TextView tvLoading;
    public final android.widget.TextView tvMonth;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvUpdateTime;
    public final android.widget.TextView tvWeather;
    /**
     * Typed as plain View, so any view class in the layout satisfies this cast.
     */
    public final android.view.View vHeaderLine;
    public final android.widget.LinearLayout vgCategory;
    public final android.widget.FrameLayout vgImage;
    public final android.widget.LinearLayout vgLock;
    /**
     * Public here, unlike the private root fields of most other bindings in this package, so
     * callers can reach the root directly.
     */
    public final android.widget.LinearLayout rootLayout;

    public DetailFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 24 slots is one root plus the 23 table entries; a view id added to the table without
        // raising this count would not fit the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.audioPlayView = (com.eldaza.day.view.audio.AudioPlayView) bindings[23];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout-name tag; setRootTag below stores this binding on the root.
        this.rootLayout.setTag(null);
        this.grid = (com.eldaza.day.view.UnRecyclerView) bindings[15];
        this.hsvTag = (android.widget.HorizontalScrollView) bindings[16];
        this.imageView = (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[14];
        this.llTag = (android.widget.LinearLayout) bindings[17];
        // The scroll view is slot 1, the first table entry, even though it is assigned after
        // several later slots; assignment order does not matter, only the index does.
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[1];
        this.space = (android.widget.Space) bindings[10];
        this.tvAddress = (android.widget.TextView) bindings[19];
        this.tvCategory = (android.widget.TextView) bindings[6];
        this.tvContent = (android.widget.TextView) bindings[11];
        this.tvCount = (android.widget.TextView) bindings[21];
        this.tvDay = (android.widget.TextView) bindings[2];
        this.tvDevice = (android.widget.TextView) bindings[20];
        this.tvLoading = (android.widget.TextView) bindings[13];
        this.tvMonth = (android.widget.TextView) bindings[3];
        this.tvTime = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[9];
        this.tvUpdateTime = (android.widget.TextView) bindings[22];
        this.tvWeather = (android.widget.TextView) bindings[18];
        // Slot 7 is the header line view; the cast to View accepts whatever class the layout uses.
        this.vHeaderLine = (android.view.View) bindings[7];
        this.vgCategory = (android.widget.LinearLayout) bindings[5];
        this.vgImage = (android.widget.FrameLayout) bindings[12];
        this.vgLock = (android.widget.LinearLayout) bindings[8];
        // Runs after every field is assigned, so the binding attached to the root is fully built.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Writes 2 rather than 1; any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        // requestRebind() is called only after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings zeroes the word, whatever nonzero value
            // invalidateAll stored.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static DetailFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with the detail layout's name is accepted; others throw before any of
        // the 24 casts run.
        if (!"layout/fragment_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetailFragmentBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock; no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
