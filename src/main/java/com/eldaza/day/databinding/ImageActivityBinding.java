/*
 * Holds typed references to the image screen's root, toolbar container, toolbar and view pager,
 * which mapBindings finds using sViewsWithIds. It stores an ImageActivity, but no view is bound to
 * it. executeBindings therefore only takes and clears the dirty flags, and hasPendingBindings
 * reports whether that has happened since the last invalidation.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;
import com.eldaza.day.image.ImageActivity;

public class ImageActivityBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a bindings slot; for example R.id.viewPager maps to 1, and the
     * constructor reads it into viewPager. Slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.toolbarContainer, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    // views
    private final android.widget.RelativeLayout root;
    public final android.support.v7.widget.Toolbar toolbar;
    public final com.eldaza.day.view.CustomInsetFrameLayout toolbarContainer;
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    private ImageActivity activity;
    // dirty flags
    private long dirtyFlags = -1L;

    public ImageActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three ids above; a cast that does not match its slot
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.toolbarContainer = (com.eldaza.day.view.CustomInsetFrameLayout) bindings[2];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static ImageActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageActivityBinding(bindingComponent, view);
    }

    /**
     * Only stores the activity: it sets no dirty bit and requests no rebind, and executeBindings
     * never reads the field.
     */
    public void setActivity(ImageActivity Activity) {
        this.activity = Activity;
    }

    @Override
    protected void executeBindings() {
        // No views are bound, so the flags are only reset; after this, hasPendingBindings returns
        // false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Sets 0x2L so hasPendingBindings returns true until the next executeBindings
                // clears it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
