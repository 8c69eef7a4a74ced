/*
 * Ties an inflated activity_memory_list view tree to a binding object. The public constructor has
 * ViewDataBinding.mapBindings collect the views into an array, and the private one casts its slots
 * into the parent's list, toolbar and container fields, then marks the binding dirty. No variables
 * are bound, so a rebind only clears the one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eldaza.day.R;

/**
 * Binding of the activity_memory_list layout: a LinearLayout root and the views of RecyclerScreenBinding, each found by the id named like its field.
 */
public class ActivityMemoryListBinding extends RecyclerScreenBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each index must match a cast in the private constructor; slot 0 belongs to the root, so
        // the ids start at 1.
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll call then narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemoryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus the three ids in sViewsWithIds, so slot 3 exists for
        // container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMemoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (Toolbar) bindings[2]
            , (FrameLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag the root was inflated with, and setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only resets the flag; the lock pairs with the other
            // methods that read or write it.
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
        // Runs outside the lock; it asks the base class to schedule executeBindings instead of
        // running it here.
        requestRebind();
    }
}
