/*
 * Finds the seven views of a PIN lock layout and hands them to PinLockBinding, which exposes them
 * as public fields. The public constructor calls mapBindings inside this(...) and delegates to a
 * private constructor that receives the array. Only that route lets the views be resolved before
 * the mandatory super call. invalidateAll marks the binding dirty and asks for a rebind,
 * hasPendingBindings reports the flag, and executeBindings clears it; all three use the object's
 * lock.
 */
package com.eldaza.day.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.eldaza.day.R;

public class ActivityLockOtherBinding extends PinLockBinding {

    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMsg, 1);
        sViewsWithIds.put(R.id.indicatorDots, 2);
        sViewsWithIds.put(R.id.pinLockView, 3);
        sViewsWithIds.put(R.id.pl_button_container, 4);
        sViewsWithIds.put(R.id.pl_left_button, 5);
        sViewsWithIds.put(R.id.pl_right_button, 6);
        sViewsWithIds.put(R.id.ivBottom, 7);
    }

    private final LinearLayout rootView;
    private long mDirtyFlags = -1L;

    public ActivityLockOtherBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and the seven registered ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityLockOtherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the arguments must match the PinLockBinding constructor's parameter list,
        // not the slot numbers; for example slot 2 comes first and slot 1 last.
        super(bindingComponent, root, 0
                , (IndicatorDots) bindings[2]
                , (ImageView) bindings[7]
                , (PinLockView) bindings[3]
                , (LinearLayout) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (TextView) bindings[1]
        );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so a rebind never sees a half-built binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock so a racing invalidateAll stays visible to
        // hasPendingBindings().
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the flag to 1 and requests a rebind; the -1 set at construction is never restored.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
