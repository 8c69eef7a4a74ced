/*
 * Binds a two-text layout with a FrameLayout root, handing tvName and tvTime to DualTextBinding
 * and keeping the root here; invalidateAll, hasPendingBindings and executeBindings share one
 * lock-guarded dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class NameTimeBinding extends DualTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final FrameLayout mRootLayout;
    /**
     * -1 until the constructor's invalidateAll sets 1; executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
    }

    public NameTimeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, tvName at 1 and tvTime at 2, matching the cast order below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NameTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for both -1 and 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
