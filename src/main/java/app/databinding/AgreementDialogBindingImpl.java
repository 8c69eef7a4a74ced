/*
 * Binds a dialog layout that has a title, a message, two buttons and a scrolling image container.
 * mapBindings walks the inflated tree and fills a six-slot array using the id-to-slot table. The
 * private constructor casts those slots into the superclass views and keeps slot 0 as the root
 * FrameLayout, while a long of dirty bits tracks pending work. The layout binds no expressions, so
 * executeBindings only clears those bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class AgreementDialogBindingImpl extends DialogBinding {

  /**
   * Null gives mapBindings no included layouts to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each put maps a view id to its slot in the bindings array. These fill slots 1 to 5, and slot
    // 0 holds the root, which is why 6 is passed to mapBindings below.
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tvMsg, 2);
    sViewsWithIds.put(R.id.btnDisagree, 3);
    sViewsWithIds.put(R.id.btnAgree, 4);
    sViewsWithIds.put(R.id.vgScrollingImage, 5);
  }
  // views
  private final android.widget.FrameLayout rootLayout;

  public AgreementDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

    private AgreementDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (btnDisagree) is the negative button, slot 4 (btnAgree) the positive one. Both are
        // Buttons, so swapping them compiles and crosses the two fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's tag before setRootTag attaches this binding to the root view.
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
     * Marks bit 0 pending, then calls requestRebind() outside the lock.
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
