/*
 * Binds a layout whose only mapped view is its LinearLayout root. With a null id table,
 * mapBindings fills a one-slot array, and the superclass receives no views. invalidateAll sets the
 * dirty bits and executeBindings clears them, as there are no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleItemBindingImpl extends SimpleItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        // Null gives mapBindings no id-to-slot entries, and the array size of 1 leaves room for
        // the root only.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootView;

    public SimpleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SimpleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Changes dirtyFlags from its all-ones initial value to 0x1 and requests a rebind.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
              return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0 under the lock, then calls requestRebind() outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirtyFlags
    private long dirtyFlags = 0xffffffffffffffffL;
}
