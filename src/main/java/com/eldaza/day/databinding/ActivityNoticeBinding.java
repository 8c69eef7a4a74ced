/*
 * Resolves the views of a pull-to-refresh list screen once into public fields: toolbar, swipe
 * refresh layout, list and empty text. No variables are declared, so no view is bound. The
 * constructor fills slots 0 to 5 through mapBindings and then invalidates. mDirtyFlags only
 * records a pending rebind, and executeBindings clears it.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;

public class ActivityNoticeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes =null;
    /**
     * Ids fill slots 1 to 5. The root LinearLayout in slot 0 is located by its tag rather than by
     * id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
    }
    // views
    public final AppBarLayout appBar;
    public final EmptyRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final Toolbar toolbar;
    public final TextView emptyText;
    private final LinearLayout mboundView0;

    public ActivityNoticeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, indices 0 to 5, one fewer than the list screens that also have a seventh
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after lookup so it does not stay on the view.
        this.mboundView0.setTag(null);
        this.recyclerView = (EmptyRecyclerView) bindings[4];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        this.emptyText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * All bits are set initially, and the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public static ActivityNoticeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag, or that has no tag, is rejected with a
        // RuntimeException.
        if (!"layout/activity_notice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNoticeBinding(bindingComponent, view);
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
     * Writes the single flag 0x1 and schedules a rebind.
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
