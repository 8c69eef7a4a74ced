/*
 * Binds a layout whose only bound view is its root LinearLayout. mapBindings fills a one-slot
 * array, and slot 0 becomes ContainerBinding3's container field. The constructor then clears that
 * view's tag, registers itself on the root and requests a first rebind. The dirty flag is set and
 * then cleared as in the other bindings, with no variables to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class ContainerBinding4 extends ContainerBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Null because no view other than the root needs a slot.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ContainerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, sViewsWithIds));
    }

    private ContainerBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        // Uses the inherited container field, since the root was passed up as the container.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

}
