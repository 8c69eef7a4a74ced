/*
 * Binds a frame layout holding a recycler view and an empty-state view, and passes both to
 * RecyclerListBinding. The flag methods track only whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class EmptyRecyclerBinding3 extends RecyclerListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id is tv_empty, but slot 2 is cast to ImageView below, so the layout must declare an
        // image under this id.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
    }
    // views
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EmptyRecyclerBinding3(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root, the recycler view and the empty view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmptyRecyclerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler must be an EmptyRecyclerView; a plain RecyclerView fails this cast.
        super(bindingComponent, root, 0
            , (com.eldaza.day.view.EmptyRecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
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
            // Nothing is bound here, so one bit is enough to mark the single pending rebind.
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
