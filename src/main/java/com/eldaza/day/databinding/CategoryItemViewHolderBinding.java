/*
 * Binds the category item row: a LinearLayout root holding a category text and a delete image. The
 * constructor fills three slots from the tree and casts them into fields. It then trades the
 * root's layout tag for this binding and calls invalidateAll so a rebind is requested. Two bind
 * overloads exist; the one-argument form passes DataBindingUtil's default component to the checked
 * two-argument form. The dirty flag is written and read under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class CategoryItemViewHolderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tvCategory maps to slot 1 and ivDelete to slot 2; slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvCategory, 1);
        sViewsWithIds.put(R.id.ivDelete, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivDelete;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvCategory;

    public CategoryItemViewHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots are the root and the two mapped ids; a mismatch between layout view types
        // and the casts below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivDelete = (android.widget.ImageView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The layout tag checked in bind is removed here; setRootTag then records this binding on
        // the root.
        this.rootLayout.setTag(null);
        this.tvCategory = (android.widget.TextView) bindings[1];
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

    public static CategoryItemViewHolderBinding bind(View view) {
        // Delegates with the default component, so both overloads share the same tag check.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CategoryItemViewHolderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Tag must equal this layout's name; a null tag makes equals false and the call throws.
        if (!"layout/vh_category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryItemViewHolderBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Clears pending work under the lock; hasPendingBindings is false afterwards until
        // invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
