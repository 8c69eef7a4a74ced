/*
 * Binds a layout that is a single linear layout with no id-mapped children, and hands it to
 * SingleLayoutBinding, which keeps it as rootLayout. The flag methods only mark and clear a
 * pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleLinearBinding extends SingleLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no child view is looked up by id; mapBindings still returns the root in
        // slot 0.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public SimpleLinearBinding(DataBindingComponent bindingComponent, View root) {
        // 1 slot: the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SimpleLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // rootLayout is the superclass's field, set from slot 0 by the call above, so it can only
        // be used after super returns.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
