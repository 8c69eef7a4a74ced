/*
 * Binds a dialog layout whose LinearLayout root holds a close button, a text button and an
 * EmptyRecyclerView, and hands those three views to the RecyclerLayoutBinding constructor.
 * Construction maps the views, clears the root tag, attaches the binding to the root and marks it
 * dirty; with no bound variables, executeBindings only resets the dirty flags.
 */
package app.databinding;

import android.view.View;

import com.eldaza.day.R;

public class CustomDialogBinding extends RecyclerLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ibClose, 1);
        sViewsWithIds.put(R.id.tvCustom, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    private final android.widget.LinearLayout rootView;
    private long mDirtyFlags = -1L;

    public CustomDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three ids in sViewsWithIds plus slot 0 for the root give the array size of 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CustomDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button in slot 2 is passed third, after the recycler view in slot 3, to match the
        // superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (com.eldaza.day.view.EmptyRecyclerView) bindings[3]
            , (android.widget.Button) bindings[2]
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
