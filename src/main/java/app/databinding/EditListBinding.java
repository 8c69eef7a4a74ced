/*
 * Binds an editable list screen. The close button, edit label, an EmptyRecyclerView and the
 * tv_empty view are found by id and passed to the superclass, and then the root is tagged with
 * this binding. Rebinding binds no variables and only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;

public class EditListBinding extends EmptyListBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ibClose, 1);
        sViewsWithIds.put(R.id.tvEdit, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
    }
    private final LinearLayout mRootView;

    public EditListBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 for the root and slots 1 to 4 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EditListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id tv_empty in slot 4 is cast to ImageView. The recycler in slot 3 is
        // passed before the edit label in slot 2, to match the superclass parameter order.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (EmptyRecyclerView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

}
