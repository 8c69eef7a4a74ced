/*
 * Holds ready references to the views of the address row layout: a root LinearLayout, a text view
 * and a delete image. Callers reach them without repeated lookups. The constructor maps the
 * inflated tree into a slot array, casts each slot to its view field, attaches this binding to the
 * root and marks it dirty. The static bind methods refuse any view whose layout tag does not
 * match. One dirty-flag word, guarded by the instance lock, links invalidateAll (sets it),
 * hasPendingBindings (tests it) and executeBindings (clears it).
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class AddressViewHolderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array from mapBindings; slot 0 stays for the root, so
     * tvAddress lands in 1 and ivDelete in 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvAddress, 1);
        sViewsWithIds.put(R.id.ivDelete, 2);
    }
    /**
     * Nonzero from the start; the constructor's invalidateAll then sets it to 1, so a new binding
     * reports pending work.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivDelete;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvAddress;

    public AddressViewHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 3 is the root plus the two id-mapped views; the casts below throw
        // ClassCastException if the layout's view types no longer match.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivDelete = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that bind checked; setRootTag then records this binding on the root
        // instead.
        this.rootLayout.setTag(null);
        this.tvAddress = (android.widget.TextView) bindings[1];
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

    public static AddressViewHolderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AddressViewHolderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails equals, so a row view from a different layout
        // throws here rather than being miscast.
        if (!"layout/vh_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressViewHolderBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock; afterwards hasPendingBindings returns false
        // until invalidateAll runs again, and no view is changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
