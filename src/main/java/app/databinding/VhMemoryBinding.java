/*
 * Binds the vh_memory layout, which has no variables or expressions. mapBindings fills an
 * eight-slot array once: the root at 0 and the seven id-mapped views at 1 to 7. Those seven are
 * cast and passed to the MemoryItemBinding2 constructor in slot order. A single dirty flag is set
 * by invalidateAll, cleared by executeBindings and read by hasPendingBindings, all under the same
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Binding of the vh_memory layout: a LinearLayout root and the views of MemoryItemBinding2, each found by the id named like its field.
 */
public class VhMemoryBinding extends MemoryItemBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the array slot that this id's view lands in, so the numbers must stay
        // unique and run from 1 to 7.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.deleteButton, 2);
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.contentText, 5);
        sViewsWithIds.put(R.id.dateText, 6);
        sViewsWithIds.put(R.id.countText, 7);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public VhMemoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root slot plus the seven id slots; a smaller count would leave the
        // last casts reading past the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VhMemoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match both the superclass constructor's parameters and the slot
        // numbers above, and a view of another type under one of these ids throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageButton) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root, after the root's own layout tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only marks the binding as clean.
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
            // Bit 1 is the only flag this binding uses, so setting it marks everything as dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
