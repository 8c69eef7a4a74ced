/*
 * Binds a list screen: a LinearLayout root with a FrameLayout container, an EmptyRecyclerView, a
 * RecyclerFastScroller, an empty-state ImageView and a floating action button, all passed to the
 * ListBinding constructor. The public constructor has mapBindings fill six slots; the private one
 * casts each slot, keeps slot 0 as the root and ends by marking the binding dirty. No variable is
 * bound, so a rebind only resets mDirtyFlags to 0.
 */
package app.databinding;

import android.view.View;

import com.eldaza.day.R;

public class ListBinding2 extends ListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.fastscroll, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.fab, 5);
    }
    // views
    private final android.widget.LinearLayout rootView;
    private long mDirtyFlags = -1L;

    public ListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run container, fab, fast scroller, recycler view, empty image, which is slots
        // 1, 5, 3, 2, 4.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.eldaza.day.view.RecyclerFastScroller) bindings[3]
            , (com.eldaza.day.view.EmptyRecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so requestRebind() runs with all views in place.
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
            // Reads the flag under the same lock that invalidateAll() and executeBindings() write
            // it under.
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
