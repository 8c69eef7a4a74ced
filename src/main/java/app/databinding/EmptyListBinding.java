/*
 * Wraps a FrameLayout-rooted list layout and gives RecyclerEmptyBinding its two id-tagged views:
 * an EmptyRecyclerView and the TextView with id tv_empty. The only state is the dirty flag, which
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class EmptyListBinding extends RecyclerEmptyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eldaza.day.R.id.recyclerView, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.tv_empty, 2);
    }
    // views
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EmptyListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: root at 0, recyclerView at 1 and tv_empty at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmptyListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.eldaza.day.view.EmptyRecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the tag left on the root by inflation before setRootTag attaches this binding to
        // it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                this.mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flag was read as 0 inside the lock.
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
