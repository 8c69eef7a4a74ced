/*
 * Binds the view_edittext_device layout, which has no variables or expressions. mapBindings fills
 * a three-slot array once: the root at 0, input at 1 and counterText at 2. The EditText and
 * TextView go to the EditorInputBinding constructor in that order. One dirty flag, guarded by this
 * object's lock, is set by invalidateAll, cleared by executeBindings and reported by
 * hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Binding of the view_edittext_device layout: a LinearLayout root and the views of EditorInputBinding, each found by the id named like its field.
 */
public class ViewEdittextDeviceBinding extends EditorInputBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input, 1);
        // The slot numbers here must match the indices the private constructor casts.
        sViewsWithIds.put(R.id.counterText, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ViewEdittextDeviceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root slot plus the two id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEdittextDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match EditorInputBinding's constructor, so the EditText comes
        // before the TextView, and a view of another type under these ids throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once every field is set, so the first rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout binds no expressions, so only the flag changes.
            mDirtyFlags = 0x0L;
        }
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag in use, and the lock keeps this write from racing the read in
            // hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
