/*
 * Binds a payment dialog layout. The close button, title, description, amount field, two payment
 * option images and two extra text views are found by id and passed to the superclass. The
 * constructor stores this binding on the root view and requests a first bind pass. No variables
 * are bound, so that pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class PaymentDialogBinding extends InputFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
        sViewsWithIds.put(R.id.tvAmount, 4);
        sViewsWithIds.put(R.id.ivAli, 5);
        sViewsWithIds.put(R.id.ivWx, 6);
        sViewsWithIds.put(R.id.tvCheap, 7);
        sViewsWithIds.put(R.id.tvToast, 8);
    }
    private final LinearLayout mRootView;

    public PaymentDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and the eight id entries at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PaymentDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id tvAmount in slot 4 is cast to EditText, so the layout must declare an
        // editable field there or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (EditText) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 rather than bit 0; only whether the value is nonzero matters here,
                // since executeBindings clears it all at once.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

}
