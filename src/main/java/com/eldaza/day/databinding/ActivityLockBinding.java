/*
 * Finds the seven views of a PIN lock layout and passes them to the ActivityLockBinding2
 * constructor. The order is indicator dots, bottom image, PIN view, button container, left button,
 * right button, then message text. The public constructor maps the views before delegating,
 * because the super call has to come first and already needs the views. This class keeps only the
 * root LinearLayout, plus a dirty flag shared by the three flag methods under the object's lock.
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

public class ActivityLockBinding extends ActivityLockBinding2 {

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

    public ActivityLockBinding(DataBindingComponent bindingComponent, View root) {
        // With eight slots, slot 0 is the root and slots 1 to 7 are the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot its id was given, e.g. R.id.tvMsg went to 1, so
        // bindings[1] becomes the TextView.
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
        // invalidateAll replaces the initial -1 with 1 and schedules a rebind, so the binding
        // reports pending work until executeBindings runs.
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
