/*
 * Attaches a binding to an inflated fragment_year_page1 tree that exposes no views at all. The
 * public constructor maps only the root into a one-slot array, and the private one keeps it,
 * untags it, stores the binding on it and marks it dirty. With no variables and no views,
 * executeBindings does nothing but clear the dirty flag that hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Binding of the fragment_year_page1 layout, whose LinearLayout root holds no mapped views.
 */
public class FragmentYearPage1Binding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Left empty: no ids are mapped, so mapBindings fills only slot 0.
        sViewsWithIds = new SparseIntArray();
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Set to all bits until invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentYearPage1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot because the root is the only view collected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentYearPage1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields and no views are passed, as the layout binds nothing.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the inflation tag; setRootTag then marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so executing just marks the binding clean under the shared lock.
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
            mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings through the base class once the flag is set.
        requestRebind();
    }
}
