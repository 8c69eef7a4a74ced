/*
 * Binds a PIN entry screen: a message, indicator dots, a PIN pad, a forget button and a bottom
 * image, all under a linear layout root and passed to PinLockBinding4. The views are found once by
 * id. The dirty flag methods only record that a rebind is pending and then clear it, since nothing
 * is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class PinLockBinding5 extends PinLockBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMsg, 1);
        sViewsWithIds.put(R.id.indicatorDots, 2);
        sViewsWithIds.put(R.id.pinLockView, 3);
        sViewsWithIds.put(R.id.btnForget, 4);
        sViewsWithIds.put(R.id.ivBottom, 5);
    }
    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public PinLockBinding5(DataBindingComponent bindingComponent, View root) {
        // 6 is the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PinLockBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is: button from slot 4, dots from 2, bottom image from 5, pad from 3, message
        // from 1. The dots and pad must be the pin lock library's view types, or the casts fail.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.andrognito.pinlockview.IndicatorDots) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.andrognito.pinlockview.PinLockView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind that the next executeBindings clears.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
