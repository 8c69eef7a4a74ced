/*
 * Binds a layout whose root LinearLayout holds a title, five buttons and a link text, mapping them
 * by id into an array and passing them to the superclass. The root, slot 0, is not among the
 * superclass arguments, so it is kept in a private field here. With no variables to bind,
 * invalidateAll sets one dirty flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class LinkButtonsBinding extends DialogButtonsBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // maps view ids to their index in the bindings array
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.btn_diary, 2);
    sViewsWithIds.put(R.id.btnOther, 3);
    sViewsWithIds.put(R.id.btn_jgy, 4);
    sViewsWithIds.put(R.id.btn_box, 5);
    sViewsWithIds.put(R.id.btn_custom, 6);
    sViewsWithIds.put(R.id.tvJGLink, 7);
  }
  // all flags set until the first executeBindings
  private long mDirtyFlags = -1L;
  private final android.widget.LinearLayout rootLayout;

  public LinkButtonsBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root at 0 and the seven ids above at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LinkButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor order, not slot order: slots 5, 6, 2, 4 and 3
    // are buttons, then slots 7 and 1 are texts.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
