/*
 * Holds typed references to the app bar and toolbar of the activity_analyse layout, found once by
 * id when the binding is built, and tracks a dirty flag that marks a pending rebind. The
 * constructor maps the views, tags the root, then calls invalidateAll(), which sets the flag and
 * requests a rebind. executeBindings() later clears the flag, so hasPendingBindings() reads true
 * only between those two calls.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class ActivityAnalyseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is left for the
     * root, so appbar gets 1 and toolbar gets 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    // views
    public final android.support.design.widget.AppBarLayout appBar;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;
    // directly accessed flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAnalyseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array size 3 covers slots 0 to 2, one past the highest index put in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static ActivityAnalyseBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_analyse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAnalyseBinding(bindingComponent, view);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
