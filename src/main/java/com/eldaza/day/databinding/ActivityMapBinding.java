/*
 * Resolves the views of a map screen, built on the AMap 2D MapView, once into public fields. No
 * variables are declared, so the binding never writes to any view. The constructor fills slots 0
 * to 6 through mapBindings. The dirty flag only records whether a rebind is pending: invalidateAll
 * sets it and executeBindings clears it.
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

import com.amap.api.maps2d.MapView;
import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;

public class ActivityMapBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =null;
    /**
     * Ids fill slots 1 to 6. Slot 0 is the root layout, which is located through its tag and has
     * that tag cleared in the constructor.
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

    public ActivityMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indices 0 to 6, which matches the highest index in sViewsWithIds.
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
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public static ActivityMapBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's tag, or is null, is rejected with a
        // RuntimeException.
        if (!"layout/activity_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMapBinding(bindingComponent, view);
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
     * Sets the single flag 0x1, replacing whatever value was there, and asks for a rebind.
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
