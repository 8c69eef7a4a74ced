/*
 * Holds direct references to the views of the activity_about layout. The constructor passes
 * sViewsWithIds to mapBindings, which fills an array indexed by the slot numbers in that table,
 * and casts each field from its slot. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the object's lock. The layout has no binding expressions, so executeBindings
 * only clears the flags. inflate accepts a view only if its tag names this layout.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldaza.day.R;

public class ActivityAboutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so ids start at
     * 1; for example R.id.btn is stored at 5, and bindings[5] becomes btn.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.appName, 3);
        sViewsWithIds.put(R.id.tvVersion, 4);
        sViewsWithIds.put(R.id.btn, 5);
    }
    public final TextView appName;
    public final AppBarLayout appbar;
    public final Button btn;
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvVersion;

    /**
     * Starts at -1 (all bits set), so the binding counts as pending from construction; the
     * constructor's invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityAboutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 6 covers the root slot plus the five ids in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appName = (TextView) bindings[3];
        this.appbar = (AppBarLayout) bindings[1];
        this.btn = (Button) bindings[5];
        this.rootView = (LinearLayout) bindings[0];
        // The root's tag is cleared here, and setRootTag then tags it for this binding.
        this.rootView.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.tvVersion = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the same lock that executeBindings() and
                // hasPendingBindings() use, and requestRebind() runs after the lock is released.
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
    public static ActivityAboutBinding inflate(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any other tag makes this throw, including null, since equals on the literal returns
        // false for null.
        if (!"layout/activity_about_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityAboutBinding(bindingComponent, view);
    }

}
