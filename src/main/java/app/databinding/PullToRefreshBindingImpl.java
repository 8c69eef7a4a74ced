/*
 * Binds a pull-to-refresh list layout. The id table assigns twelve views to slots 1 to 12, and
 * mapBindings fills the array from the inflated tree. The private constructor casts each slot to
 * its widget class, passes it to the superclass, and keeps the LinearLayout root from slot 0.
 * Binding state is a single long of dirty bits, which invalidateAll sets and executeBindings
 * clears, since the layout has no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class PullToRefreshBindingImpl extends DiaryListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // A new id needs a free slot and a larger size in the mapBindings call, or its slot index
    // falls outside the array.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.pull_to_refresh, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.fastscroll, 4);
    sViewsWithIds.put(R.id.tv_empty, 5);
    sViewsWithIds.put(R.id.tv_login, 6);
    sViewsWithIds.put(R.id.fab, 7);
    sViewsWithIds.put(R.id.btnMove, 8);
    sViewsWithIds.put(R.id.vgAction, 9);
    sViewsWithIds.put(R.id.tvNotice, 10);
    sViewsWithIds.put(R.id.ivActionClose, 11);
    sViewsWithIds.put(R.id.loadingView, 12);
  }
  // views
  private final android.widget.LinearLayout rootLayout;

  public PullToRefreshBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 13 slots: the root plus the 12 ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

    private PullToRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so btnMove from slot 8
        // comes first and the ProgressBar from slot 12 comes last. Each cast must match the view's
        // real class, or a ClassCastException is thrown when the binding is built.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.eldaza.day.view.RecyclerFastScroller) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (com.yalantis.taurus.PullToRefreshView) bindings[2]
            , (com.eldaza.day.view.EmptyRecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ProgressBar) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag attaches this binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs only after all twelve views and the root are assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
     * Narrows the flags to bit 0 under the lock, then calls requestRebind().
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
