/*
 * Binds the fragment_analyse layout, whose root is a ScrollView, and keeps its year text view as a
 * final field. The constructor maps the views, clears the root-slot tag and calls invalidateAll(),
 * leaving the dirty flag at 0x1 until executeBindings() resets it.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class FragmentAnalyseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tvYear takes slot 1 and is the only mapped id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvYear, 1);
    }

    // views
    private final android.widget.ScrollView mboundView0;
    public final android.widget.TextView tvYear;
    // directly accessed flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAnalyseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2: slot 0 for the ScrollView root, slot 1 for tvYear.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvYear = (android.widget.TextView) bindings[1];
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
        // Read under the same lock that invalidateAll() and executeBindings() use to write the
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static FragmentAnalyseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails the check and throws before any binding is built.
        if (!"layout/fragment_analyse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAnalyseBinding(bindingComponent, view);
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
