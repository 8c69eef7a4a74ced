/*
 * Binds the view_tag_header layout, which has no variables or expressions. mapBindings fills a
 * four-slot array once: the root at 0, backButton at 1, saveButton at 2 and label at 3. The three
 * views go to the FooterBinding constructor as an ImageButton, a Button and a TextView, in that
 * order. invalidateAll sets the single dirty flag and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Binding of the view_tag_header layout: a LinearLayout root and the views of FooterBinding, each found by the id named like its field.
 */
public class ViewTagHeaderBinding extends FooterBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are the slots the constructor casts, so they must match its argument order.
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.saveButton, 2);
        sViewsWithIds.put(R.id.label, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ViewTagHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root slot plus the three id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewTagHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order of FooterBinding's constructor fixes this order, and a view of
        // another type under these ids throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (Button) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once all fields are assigned, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so executing only marks the binding clean.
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
            // Bit 1 is the only flag this binding has.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
