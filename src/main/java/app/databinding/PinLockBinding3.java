/*
 * Binds a LinearLayout-rooted layout to the seven view fields of PinLockBinding. The widgets
 * include IndicatorDots and PinLockView from the pinlockview library. mapBindings fills eight
 * slots: the root in slot 0 and seven id-mapped views in slots 1 to 7. The private constructor
 * casts each slot to its expected type and passes it up. The flag methods bind no data and only
 * record and clear a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.eldaza.day.R;

public class PinLockBinding3 extends PinLockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;


    public PinLockBinding3(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root plus table indices 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PinLockBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two Buttons come from slots 5 and 6 (left and right) in that order. Both are Button,
        // so reordering them would compile and silently swap the fields.
        super(bindingComponent, root, 0
                , (IndicatorDots) bindings[2]
                , (ImageView) bindings[7]
                , (PinLockView) bindings[3]
                , (LinearLayout) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (TextView) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag((Object)null);
        setRootTag(root);
        // Sets the flag and requests a rebind so the first pass runs after construction.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }


    static {
        sViewsWithIds.put(R.id.tvMsg, 1);
        sViewsWithIds.put(R.id.indicatorDots, 2);
        sViewsWithIds.put(R.id.pinLockView, 3);
        // The button container gets its own slot (4), separate from the two buttons inside it in
        // slots 5 and 6.
        sViewsWithIds.put(R.id.pl_button_container, 4);
        sViewsWithIds.put(R.id.pl_left_button, 5);
        sViewsWithIds.put(R.id.pl_right_button, 6);
        sViewsWithIds.put(R.id.ivBottom, 7);
    }
}
