/*
 * Wraps a FrameLayout-rooted layout holding a SwipeRefreshLayout, an EmptyRecyclerView and the
 * tv_empty TextView, and passes those three views to RecyclerRefreshBinding2. After construction,
 * only the dirty flag changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public class RefreshListBinding extends RecyclerRefreshBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eldaza.day.R.id.swipeRefreshLayout, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.recyclerView, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.tv_empty, 3);
    }
    // views
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RefreshListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array of 4: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RefreshListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // recyclerView (slot 2) goes before swipeRefreshLayout (slot 1) and tv_empty (slot 3),
        // which is the id names sorted as text.
        super(bindingComponent, root, 0
            , (com.eldaza.day.view.EmptyRecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which sets the flag back to 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // With no bound expressions, clearing the flag is the whole pass.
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
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the single dirty bit this binding uses.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
