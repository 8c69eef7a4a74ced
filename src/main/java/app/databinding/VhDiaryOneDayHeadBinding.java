/*
 * Binds the vh_diary_one_day_head layout, which has no variables or expressions. The constructor
 * maps the inflated tree once into a two-slot array: slot 0 is the root, and slot 1 is the view
 * with id dateText, which goes to the DayHeadItemBinding constructor. One dirty flag tracks
 * pending work: invalidateAll sets it and requests a rebind, executeBindings only clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

/**
 * Binding of the vh_diary_one_day_head layout: a LinearLayout root and the views of DayHeadItemBinding, each found by the id named like its field.
 */
public class VhDiaryOneDayHeadBinding extends DayHeadItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The value 1 is the slot mapBindings fills with this view, and the private constructor
        // reads that same slot.
        sViewsWithIds.put(R.id.dateText, 1);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public VhDiaryOneDayHeadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 must cover every slot the private constructor reads: the root at 0 and
        // dateText at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VhDiaryOneDayHeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag stores this binding on the root so the
        // library can find it from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Synchronized like invalidateAll and hasPendingBindings, so the flag is never read while
        // another thread is writing it.
        synchronized(this) {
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
        requestRebind();
    }
}
