/*
 * Binds the memories layout. mapBindings fills a two-slot array, with slot 0 the root FrameLayout
 * and slot 1 the RecyclerView, which goes to the superclass. There are no expressions, so the
 * dirty bits only record whether a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class MemoriesBindingImpl extends MemoriesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public MemoriesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root plus the one id mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MemoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial dirtyFlags to 0x1 and requests a rebind, so
        // hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        // Only the flag reset is guarded, because nothing else is bound.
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
     * Sets bit 0 under the lock, then calls requestRebind().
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
