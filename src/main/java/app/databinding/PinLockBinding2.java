/*
 * Concrete binding whose view fields are declared by PinLockBinding; the layout holds a message
 * text, indicator dots, a pin lock view, a button row and an image. The public constructor scans
 * the root into eight slots with mapBindings. The private constructor casts slots 1 to 7 to the
 * types the parent expects and keeps slot 0 as the root LinearLayout. No view is bound to data, so
 * the dirty-flag methods only track one invalidate-all bit, which executeBindings clears.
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

public class PinLockBinding2 extends PinLockBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slot numbers here must match the bindings[] indexes in the private constructor. For
        // example, R.id.ivBottom is slot 7, cast to ImageView and passed as the second argument.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvMsg, 1);
        viewsWithIds.put(R.id.indicatorDots, 2);
        viewsWithIds.put(R.id.pinLockView, 3);
        viewsWithIds.put(R.id.pl_button_container, 4);
        viewsWithIds.put(R.id.pl_left_button, 5);
        viewsWithIds.put(R.id.pl_right_button, 6);
        viewsWithIds.put(R.id.ivBottom, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public PinLockBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private PinLockBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order, which is why slot 2
        // comes first.
        super(bindingComponent, root, 0
            , (com.andrognito.pinlockview.IndicatorDots) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.andrognito.pinlockview.PinLockView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag and then links the root to this binding through setRootTag.
        // invalidateAll then sets the single flag so the first pass runs once.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
