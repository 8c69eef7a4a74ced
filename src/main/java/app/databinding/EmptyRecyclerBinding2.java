/*
 * Binds a frame layout holding an EmptyRecyclerView and an empty-state TextView. Both views are
 * found by ID and passed to the superclass. There are no binding variables, so a rebind only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;

public class EmptyRecyclerBinding2 extends EmptyRecyclerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * IDs map to array slots 1 and 2; slot 0 is the root FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout rootLayout;

    private long dirtyFlags;

    public EmptyRecyclerBinding2(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EmptyRecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (EmptyRecyclerView) bindings[1],
                (TextView) bindings[2]);
        // Starts fully dirty; invalidateAll then sets the single bit 1.
        dirtyFlags = -1L;
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate, so a rebind only clears the pending flag and
            // hasPendingBindings returns false afterwards.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            else return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.tv_empty, 2);
    }
}
