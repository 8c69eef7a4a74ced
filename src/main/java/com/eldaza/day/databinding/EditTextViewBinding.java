/*
 * Wraps a single EditText under a LinearLayout root for the edittext layout. The constructor finds
 * both views, tags the binding onto the root and marks it dirty; with nothing to bind, the
 * scheduled pass only resets the flags to 0.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eldaza.day.R;

public class EditTextViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final EditText etContent;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public EditTextViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0, found without an id entry, and etContent at 1 through
        // sViewsWithIds.
        Object[] bindings = this.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.etContent = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.markDirty();
    }

    public static EditTextViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check keeps a view inflated from another layout from being cast into these
        // fields; a null tag throws as well.
        if (!"layout/view_edittext_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new EditTextViewBinding(bindingComponent, view);
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the object lock, the same lock hasPendingBindings reads
            // them under.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // 1 is the only bit this class uses; nonzero means a pass is pending.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etContent, 1);
    }
}
