/*
 * Binds a layout that is only a LinearLayout root with no id-mapped children, passing no views to
 * the DiaryEndBinding constructor. Since sViewsWithIds is null, mapBindings needs a single slot,
 * which holds the root. The dirty-flag cycle matches the other bindings: invalidateAll sets 0x1
 * and requests a rebind, executeBindings sets 0.
 */
package app.databinding;

import android.view.View;

public class EmptyItemBinding extends DiaryEndBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootView;
    private long mDirtyFlags = -1L;

    public EmptyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 1 is just the root in slot 0, read back below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EmptyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
