/*
 * Binds the detail screen layout: the root LinearLayout, app bar, toolbar, a BetterViewPager and a
 * floating button are resolved once in the constructor. The binding also holds a DetailActivity
 * reference set through setActivity. The dirty flag follows the same cycle as the other bindings:
 * invalidateAll sets it, executeBindings clears it under the lock, and hasPendingBindings reads
 * it.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.BetterViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.eldaza.day.R;
import com.eldaza.day.detail.DetailActivity;

public class DetailActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts null and changes only through setActivity.
     */
    private DetailActivity activity;
    private long dirtyFlags = -1L;
    public final AppBarLayout appBarLayout;
    public final FloatingActionButton fab;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final BetterViewPager viewPager;
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.fab, 4);
    }
    public DetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root 0, appbar 1, toolbar 2, viewPager 3, fab 4; fab is declared second but
        // sits in the last slot.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.appBarLayout = ((AppBarLayout) bindings[1]);
        this.fab = ((FloatingActionButton) bindings[4]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.toolbar = ((Toolbar) bindings[2]);
        this.viewPager = ((BetterViewPager) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }
    public static DetailActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not "layout/activity_detail_0", including a view with no
        // tag, with a RuntimeException.
        if (!"layout/activity_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DetailActivityBinding(bindingComponent, view);
    }
    /**
     * Replaces the stored activity reference without touching dirtyFlags or calling requestRebind,
     * so this call alone schedules no pass and does not change hasPendingBindings.
     */
    public void setActivity(DetailActivity Activity) {
        this.activity = Activity;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 2; hasPendingBindings only tests for nonzero, so it reports a
                // pending pass until executeBindings resets the flag to 0.
                dirtyFlags = 2;
        }
        requestRebind();
    }
}
