/*
 * Resolves the views of a map screen that uses the Google Play services MapView once into public
 * fields. No variables are declared, so no view is ever written to. The constructor fills slots 0
 * to 6 through mapBindings. mDirtyFlags then only tracks whether a rebind is pending:
 * invalidateAll sets it and executeBindings resets it to zero.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.gms.maps.MapView;

public class ActivityMapGoogleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =null;
    /**
     * Ids occupy slots 1 to 6. The root LinearLayout at slot 0 is located through its tag, which
     * the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.ivLocation, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.tv_empty, 6);
    }
    // views
    public final AppBarLayout appBar;
    public final ImageView locationImage;
    public final MapView mapView;
    public final EmptyRecyclerView recyclerView;
    public final Toolbar toolbar;
    public final ImageView emptyText;
    private final LinearLayout mboundView0;

    public ActivityMapGoogleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots cover indices 0 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.locationImage = (ImageView) bindings[4];
        this.mapView = (MapView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (EmptyRecyclerView) bindings[5];
        this.toolbar = (Toolbar) bindings[2];
        this.emptyText = (ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Non-zero from the start, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public static ActivityMapGoogleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted. Any other tag, including null, raises a
        // RuntimeException.
        if (!"layout/activity_map_g_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMapGoogleBinding(bindingComponent, view);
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
     * Writes 0x1 over the flags instead of ORing into them. With a single flag the result is the
     * same, and a rebind is then requested.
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
