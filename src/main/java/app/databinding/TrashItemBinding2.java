/*
 * Binds a FrameLayout-rooted item layout to the five view fields of HistoryEditBinding.
 * mapBindings creates six slots: the root in slot 0 and five id-mapped views in slots 1 to 5, as
 * set by the static table. The private constructor passes the slots to the superclass, then keeps
 * the root, clears its tag and attaches this binding to it. No data is bound, so executeBindings
 * only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class TrashItemBinding2 extends HistoryEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final FrameLayout mRootLayout;


    public TrashItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 6 is the root slot plus the highest table index, 5 (R.id.btnRecover).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TrashItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slot 4 (R.id.btnDelete) before slot 5 (R.id.btnRecover), and slot 3
        // before slot 2. Argument order, not slot order, decides which field each view lands in.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (CardView) bindings[1]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag((Object)null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so it reads as pending until
        // executeBindings runs.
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
        sViewsWithIds.put(R.id.vgCardBg, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
        sViewsWithIds.put(R.id.tvContent, 3);
        sViewsWithIds.put(R.id.btnDelete, 4);
        sViewsWithIds.put(R.id.btnRecover, 5);
    }
}
