/*
 * Binds the view_mood layout, which has no variables or expressions. mapBindings fills a four-slot
 * array once: the root at 0, then tagsLayout, clearButton and confirmButton at 1 to 3. Those three
 * go to the TagsBinding constructor as a FlexboxLayout from the flexbox library, an ImageButton
 * and a Button. invalidateAll sets the one dirty flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binding of the view_mood layout: a LinearLayout root and the views of TagsBinding, each found by the id named like its field.
 */
public class ViewMoodBinding extends TagsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the array slot for that id, and the constructor reads the slots 1 to 3 in
        // this order.
        sViewsWithIds.put(R.id.tagsLayout, 1);
        sViewsWithIds.put(R.id.clearButton, 2);
        sViewsWithIds.put(R.id.confirmButton, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ViewMoodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root and the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewMoodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match both TagsBinding's parameters and the slot numbers, and a view
        // of another type under one of these ids throws ClassCastException here.
        super(bindingComponent, root, 0
            , (FlexboxLayout) bindings[1]
            , (ImageButton) bindings[2]
            , (Button) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only marks the binding clean.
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
            // The single bit marks everything dirty because this binding tracks nothing finer.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
