/*
 * Wraps the category card layout, whose root is a CardView holding a name text, a count text and
 * an image button. Unlike the row bindings, the root is kept in a public field. The constructor
 * maps four slots from the tree, casts them, moves the root's tag from the layout name to this
 * binding and requests a first rebind. invalidateAll, hasPendingBindings and executeBindings share
 * one dirty-flag word under the instance lock. bind checks the layout tag first.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.eldaza.day.R;

public class CategoryCardViewHolderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tvName, tvCount and btn take slots 1, 2 and 3; slot 0 is the CardView root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvCount, 2);
        sViewsWithIds.put(R.id.btn, 3);
    }
    /**
     * Starts nonzero, then becomes 1 through the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageButton btn;
    public final android.widget.TextView tvCount;
    public final android.widget.TextView tvName;
    public final android.support.v7.widget.CardView rootLayout;

    public CategoryCardViewHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots cover the root and the three mapped ids; each cast below must match the view
        // class used in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btn = (android.widget.ImageButton) bindings[3];
        this.tvCount = (android.widget.TextView) bindings[2];
        this.tvName = (android.widget.TextView) bindings[1];
        this.rootLayout = (android.support.v7.widget.CardView) bindings[0];
        // The layout-name tag is cleared before setRootTag attaches this binding to the same root
        // view.
        this.rootLayout.setTag(null);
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

    public static CategoryCardViewHolderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this card layout's tag is accepted; any other tag, or none, throws.
        if (!"layout/vh_category_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryCardViewHolderBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Resets the flags to 0 under the lock, so a later hasPendingBindings call returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
