/*
 * A concrete binding for the settings screen. It locates the app bar, toolbar, a settings frame
 * and a text by id, passes them to the parent binding and records its root. It has no variables,
 * so a rebind does nothing but clear the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.google.android.material.appbar.AppBarLayout;

public class SettingsActivityBinding extends app.databinding.ToolbarContainerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The ids map to slots 1 to 4 of a five-slot array; slot 0 holds the root LinearLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.layout_settings, 3);
    sViewsWithIds.put(R.id.tvPay, 4);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set. invalidateAll narrows it to 0x1, and executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public SettingsActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SettingsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (FrameLayout) bindings[3]
        , (Toolbar) bindings[2]
        , (TextView) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // With no expressions to evaluate, executeBindings only marks the binding clean, so
    // hasPendingBindings returns false after the first pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      {
        return mDirtyFlags != 0;
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

}
