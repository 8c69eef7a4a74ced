/*
 * Binds the category screen layout: the constructor resolves the root LinearLayout plus six
 * id-mapped views (app bar, toolbar, add row, an EmptyRecyclerView, an empty-state image and a
 * floating button) into final fields. No variables are bound, so executeBindings only resets the
 * dirty flag to zero. hasPendingBindings stays true from an invalidateAll call until that pass
 * runs.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;

public class CategoryActivityBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 1
     * before the object is handed out.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout addButton;
    public final AppBarLayout appBarLayout;
    public final FloatingActionButton fab;
    private final LinearLayout rootLayout;
    public final EmptyRecyclerView recyclerView;
    public final Toolbar toolbar;
    public final ImageView tvEmpty;
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.add, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
        sViewsWithIds.put(R.id.fab, 6);
    }
    public CategoryActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the ids mapped to 1 through 6, so the count is the
        // largest index, 6, plus one.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addButton = ((LinearLayout) bindings[3]);
        this.appBarLayout = ((AppBarLayout) bindings[1]);
        this.fab = ((FloatingActionButton) bindings[6]);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Clears the tag on the root after mapping, so the marker string that bind checks is no
        // longer on this view.
        this.rootLayout.setTag(null);
        this.recyclerView = ((EmptyRecyclerView) bindings[4]);
        this.toolbar = ((Toolbar) bindings[2]);
        this.tvEmpty = ((ImageView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }
    public static CategoryActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/activity_category_0" is accepted; any other tag, null
        // included, throws.
        if (!"layout/activity_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryActivityBinding(bindingComponent, view);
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
            // True only between an invalidateAll and the next executeBindings, since nothing else
            // sets the flag in this class.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }
}
