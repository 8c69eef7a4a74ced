/*
 * Resolves the views of a list screen once into public fields: toolbar, message text, list,
 * empty-state image and add button. No variables are declared, so the binding attaches no
 * listeners and sets no values. The constructor fills slots 0 to 6 with mapBindings and then
 * invalidates. mDirtyFlags only marks a pending rebind, which executeBindings clears without
 * further work.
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
import android.widget.TextView;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;

public class ActivityModelListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =null;
    /**
     * Ids fill slots 1 to 6, with the add button last at 6. Slot 0 is the root layout, reached
     * through its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvMsg, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
        sViewsWithIds.put(R.id.fab, 6);
    }
    // views
    public final AppBarLayout appBar;
    public final FloatingActionButton addButton;
    public final EmptyRecyclerView recyclerView;
    public final Toolbar toolbar;
    public final ImageView emptyImage;
    public final TextView messageText;
    private final LinearLayout mboundView0;

    public ActivityModelListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indices 0 to 6. Adding a view with index 7 would require raising this
        // count.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.addButton = (FloatingActionButton) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's lookup tag is cleared once it has been resolved.
        this.mboundView0.setTag(null);
        this.recyclerView = (EmptyRecyclerView) bindings[4];
        this.toolbar = (Toolbar) bindings[2];
        this.emptyImage = (ImageView) bindings[5];
        this.messageText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with all bits set, and invalidateAll in the constructor then replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public static ActivityModelListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view's tag must equal this layout's tag. A null or different tag makes bind throw a
        // RuntimeException.
        if (!"layout/activity_model_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModelListBinding(bindingComponent, view);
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
     * Sets the one defined flag, 0x1, and requests a rebind.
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
