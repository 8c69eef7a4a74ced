/*
 * Binds a category row. mapBindings fills a three-slot array from the inflated tree, with slot 0
 * the root LinearLayout and slots 1 and 2 the text and delete views, and the constructor hands
 * those views to the superclass. There are no binding expressions, so executeBindings just resets
 * the dirty bits that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class CategoryItemBindingImpl extends CategoryItemBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvCategory, 1);
    sViewsWithIds.put(R.id.ivDelete, 2);
  }
  // views
  private final android.widget.LinearLayout rootLayout;

  public CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

    private CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order, so the ImageView from slot
        // 2 goes first and the TextView from slot 1 second. A cast that does not match the view's
        // real class throws ClassCastException when the binding is created.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
     * Sets bit 0 under the lock, then calls requestRebind() outside it.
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
