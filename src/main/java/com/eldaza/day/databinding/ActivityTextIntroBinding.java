/*
 * Finds the toolbar, an image and two buttons of the activity_text_intro layout by id and keeps
 * them as final fields. The constructor ends in invalidateAll(), executeBindings() resets the
 * dirty flag, and hasPendingBindings() reports whether it is set.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class ActivityTextIntroBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Here toolbar takes slot 1, since this layout maps no app bar; the mapped slots run from 1 to
     * 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv1, 2);
        sViewsWithIds.put(R.id.btnDownload, 3);
        sViewsWithIds.put(R.id.btnStore, 4);
    }

    // views
    public final android.widget.Button btnDownload;
    public final android.widget.Button btnStore;
    /**
     * Filled from slot 2, the view with id iv1.
     */
    public final android.widget.ImageView image;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.Toolbar toolbar;
    // directly accessed flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityTextIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 covers slot 0, the root, through slot 4, btnStore.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnDownload = (android.widget.Button) bindings[3];
        this.btnStore = (android.widget.Button) bindings[4];
        this.image = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag of the slot-0 view after mapping, so the layout marker string no longer
        // sits on it.
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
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

    public static ActivityTextIntroBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_text_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTextIntroBinding(bindingComponent, view);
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
