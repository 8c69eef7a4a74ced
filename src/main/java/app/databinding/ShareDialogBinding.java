/*
 * Binds a share dialog layout with a LinearLayout root: a close button and three row views are
 * found by id and given to ImageButtonRowBinding, and a dirty flag guarded by the binding's lock
 * records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class ShareDialogBinding extends ImageButtonRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // dirty flag
    private long mDirtyFlags = -1;
    /**
     * Assigned once in the static block below, before any instance exists.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ibClose, 1);
        sViewsWithIds.put(R.id.llWx, 2);
        sViewsWithIds.put(R.id.llWxTimeline, 3);
        sViewsWithIds.put(R.id.llWxMore, 4);
    }

    @NonNull
    private final LinearLayout mRootLayout;

    public ShareDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, ibClose at 1 and the three rows at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ShareDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (llWxMore) is passed before slot 3 (llWxTimeline) to match the parent's parameter
        // order.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[3]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Nonzero covers both the initial -1 and the 1 set by invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
