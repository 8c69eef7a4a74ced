/*
 * Binds a main list screen with a toolbar, an EmptyRecyclerView, an empty-state view and a
 * floating action button. Each is found by id in one pass over the view tree and handed to the
 * superclass. The constructor then tags the root with this binding and asks for a rebind, which
 * binds nothing and just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainListBinding2 extends FabListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.tv_empty, 3);
        sViewsWithIds.put(R.id.fab, 4);
    }
    private final LinearLayout mRootView;

    public MainListBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fab from slot 4 is passed first and tv_empty from slot 3, cast as an ImageView, is
        // passed last, following the superclass parameter order.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[4]
            , (EmptyRecyclerView) bindings[2]
            , (Toolbar) bindings[1]
            , (ImageView) bindings[3]
            );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Sets the pending flag and schedules the first executeBindings, so hasPendingBindings
        // reports true until that pass runs.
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
