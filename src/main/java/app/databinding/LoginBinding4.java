/*
 * Locates an app bar, a toolbar, two edit texts, a button and two text views of a
 * LinearLayout-rooted form and passes them to its superclass. The root itself is kept in a private
 * field, since it is not one of the superclass arguments. No variables are bound, so one dirty
 * flag drives the rebind cycle: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings checks it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class LoginBinding4 extends EditAccountBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // maps view ids to their index in the bindings array
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.etAccount, 3);
    sViewsWithIds.put(R.id.etPassword, 4);
    sViewsWithIds.put(R.id.btnFix, 5);
    sViewsWithIds.put(R.id.tvCount, 6);
    sViewsWithIds.put(R.id.tvLog, 7);
  }
  // all flags set until the first executeBindings
  private long mDirtyFlags = -1L;
  private final android.widget.LinearLayout rootLayout;

  public LoginBinding4(DataBindingComponent bindingComponent, View root) {
    // Size 8 holds the root in slot 0 and the seven ids above in slots 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private LoginBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is the superclass constructor's: the app bar from slot 1, the button from 5,
    // the edit texts from 3 and 4, the toolbar from 2, then the texts from 6 and 7.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.Button) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that the first executeBindings runs.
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
