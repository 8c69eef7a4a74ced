/*
 * Finds the seven views of a PIN lock layout and stores them in the PinLockBinding base fields.
 * The public constructor runs mapBindings inside its this(...) call and passes the array to a
 * private constructor. This is needed because Java requires super to be called before any other
 * statement, and the base class takes the views as arguments. Only the root LinearLayout is kept
 * here. The three flag methods share mDirtyFlags under the object's lock.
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

public class ActivityLockAltBinding extends PinLockBinding {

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

    public ActivityLockAltBinding(DataBindingComponent bindingComponent, View root) {
        // The length 8 covers the root in slot 0 plus the seven ids in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityLockAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot table: R.id.ivBottom was put at 7, so bindings[7] becomes the
        // ImageView argument.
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
        // Changes mDirtyFlags from -1 to 1 and requests a rebind; hasPendingBindings stays true
        // until executeBindings clears it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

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
}
