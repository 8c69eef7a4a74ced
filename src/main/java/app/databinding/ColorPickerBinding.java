/*
 * Wraps a color picker layout rooted at a LinearLayout and gives RecyclerActionBinding the seven
 * views that carry ids, including an ImageButton, three Buttons and an EmptyRecyclerView. The view
 * array from mapBindings is unpacked once in the private constructor, and after that only the
 * dirty flag changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ColorPickerBinding extends RecyclerActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.eldaza.day.R.id.ibClose, 1);
        sViewsWithIds.put(com.eldaza.day.R.id.tvClear, 2);
        sViewsWithIds.put(com.eldaza.day.R.id.tvBgHint, 3);
        sViewsWithIds.put(com.eldaza.day.R.id.llTextColor, 4);
        sViewsWithIds.put(com.eldaza.day.R.id.tvCustom, 5);
        sViewsWithIds.put(com.eldaza.day.R.id.btnCustomColor, 6);
        sViewsWithIds.put(com.eldaza.day.R.id.bgRecyclerView, 7);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ColorPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids numbered 1 to 7 in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ColorPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvClear, tvCustom and btnCustomColor are all cast to Button, so each must be declared as
        // that widget in the layout or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.eldaza.day.view.EmptyRecyclerView) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // There are no bound variables, so executing bindings only marks the binding
                // clean.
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
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
