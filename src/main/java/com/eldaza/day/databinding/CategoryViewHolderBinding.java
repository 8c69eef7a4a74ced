/*
 * Gives a category row, a LinearLayout root with name and count texts and an image button, fixed
 * view references. The row has the same ids as the card variant but a different root type. The
 * constructor maps four slots, casts them into fields, moves the root's tag from the layout name
 * to this binding and marks everything dirty. A one-argument bind supplies DataBindingUtil's
 * default component and defers to the tag-checking overload. invalidateAll, hasPendingBindings and
 * executeBindings coordinate through one lock-guarded flag word.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class CategoryViewHolderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tvName, tvCount and btn go to slots 1, 2 and 3; the root holds slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvCount, 2);
        sViewsWithIds.put(R.id.btn, 3);
    }
    /**
     * Nonzero at creation; invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageButton btn;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvCount;
    public final android.widget.TextView tvName;

    public CategoryViewHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root plus three ids. Because the root here is cast to LinearLayout,
        // inflating the card layout into this class would fail at that cast if the tag check were
        // bypassed.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btn = (android.widget.ImageButton) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout-name tag so setRootTag can put this binding on the root.
        this.rootLayout.setTag(null);
        this.tvCount = (android.widget.TextView) bindings[2];
        this.tvName = (android.widget.TextView) bindings[1];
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

    public static CategoryViewHolderBinding bind(View view) {
        // Uses the default component; the tag check happens in the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CategoryViewHolderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Wrong or missing tag throws RuntimeException before construction.
        if (!"layout/vh_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryViewHolderBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flags under the lock; no view is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
