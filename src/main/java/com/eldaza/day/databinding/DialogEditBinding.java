/*
 * Binds the dialog_edit layout's single EditText, with id etContent, to the field editContent. It
 * runs the same dirty-flag cycle as the other bindings: invalidateAll() at the end of construction
 * sets the flag, and executeBindings() clears it.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaza.day.R;

public class DialogEditBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One mapped id, at slot 1; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.etContent, 1);
    }

    // views
    public final android.widget.EditText editContent;
    private final android.widget.LinearLayout mboundView0;
    // directly accessed flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 holds the root and the edit text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.editContent = (android.widget.EditText) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 0x1 under the lock, then asks for a rebind.
     */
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

    public static DialogEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with the dialog_edit root marker is accepted; anything else, a null
        // tag included, throws a RuntimeException.
        if (!"layout/dialog_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEditBinding(bindingComponent, view);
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
