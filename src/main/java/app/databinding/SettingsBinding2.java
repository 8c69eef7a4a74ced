/*
 * Binds a layout of many ItemView rows plus an included layout, view_other_app, and declares no
 * variables of its own. The constructor maps 31 slots: 0 is the root, 1 the body that hosts the
 * include, 2 the included binding, and 3 to 30 the views named by id, which go to the superclass.
 * The child binding is registered with setContainedBinding. The parent's invalidateAll,
 * executeBindings and hasPendingBindings each forward to it, so a parent rebind refreshes the
 * child and pending work in the child keeps the parent pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.view.ItemView;
import com.google.android.material.appbar.AppBarLayout;

public class SettingsBinding2 extends SettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // IncludedLayouts(31) sizes the table to the full slot count. setIncludes(1, ...) says the
    // view in slot 1 contains the include tagged view_other_app, whose binding goes in slot 2 and
    // is inflated from that layout resource.
    sIncludes = new ViewDataBinding.IncludedLayouts(31);
    sIncludes.setIncludes(1, 
            new String[] {"view_other_app"},
            new int[] {2},
            new int[] {com.eldaza.day.R.layout.view_other_app});
    sViewsWithIds = new SparseIntArray();
    // Id slots start at 3 because 0, 1 and 2 are taken by the root, the body and the include's
    // binding; tvLogout ends at 30, one below the array size of 31.
    sViewsWithIds.put(com.eldaza.day.R.id.appbar, 3);
    sViewsWithIds.put(com.eldaza.day.R.id.toolbar, 4);
    sViewsWithIds.put(com.eldaza.day.R.id.tvToolbarTitle, 5);
    sViewsWithIds.put(com.eldaza.day.R.id.container, 6);
    sViewsWithIds.put(com.eldaza.day.R.id.accountView, 7);
    sViewsWithIds.put(com.eldaza.day.R.id.websiteView, 8);
    sViewsWithIds.put(com.eldaza.day.R.id.webView, 9);
    sViewsWithIds.put(com.eldaza.day.R.id.iosView, 10);
    sViewsWithIds.put(com.eldaza.day.R.id.hosView, 11);
    sViewsWithIds.put(com.eldaza.day.R.id.reminderView, 12);
    sViewsWithIds.put(com.eldaza.day.R.id.nightView, 13);
    sViewsWithIds.put(com.eldaza.day.R.id.normalView, 14);
    sViewsWithIds.put(com.eldaza.day.R.id.recordView, 15);
    sViewsWithIds.put(com.eldaza.day.R.id.historyView, 16);
    sViewsWithIds.put(com.eldaza.day.R.id.fontView, 17);
    sViewsWithIds.put(com.eldaza.day.R.id.memoryView, 18);
    sViewsWithIds.put(com.eldaza.day.R.id.lockView, 19);
    sViewsWithIds.put(com.eldaza.day.R.id.syncView, 20);
    sViewsWithIds.put(com.eldaza.day.R.id.exportView, 21);
    sViewsWithIds.put(com.eldaza.day.R.id.aboutView, 22);
    sViewsWithIds.put(com.eldaza.day.R.id.scoreView, 23);
    sViewsWithIds.put(com.eldaza.day.R.id.privacyView, 24);
    sViewsWithIds.put(com.eldaza.day.R.id.moreView, 25);
    sViewsWithIds.put(com.eldaza.day.R.id.feedbackView, 26);
    sViewsWithIds.put(com.eldaza.day.R.id.restartView, 27);
    sViewsWithIds.put(com.eldaza.day.R.id.debugView, 28);
    sViewsWithIds.put(com.eldaza.day.R.id.llLogout, 29);
    sViewsWithIds.put(com.eldaza.day.R.id.tvLogout, 30);
  }

  // views
  @NonNull
  private final LinearLayout llRoot;
  @NonNull
  private final LinearLayout llBody;
  /**
   * Typed as MenuItemsBaseBinding, so view_other_app must produce a binding of that type or the
   * cast in the constructor fails.
   */
  @NonNull
  private final MenuItemsBaseBinding viewOtherApp;

  private long dirtyFlags = -1L;

  public SettingsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Superclass arguments are ordered differently from the slots: aboutView (slot 22) comes first
    // and accountView (slot 7) second. A new row therefore needs its slot and its argument
    // position matched separately.
    super(bindingComponent, root, 0
        , (ItemView) bindings[22]
        , (ItemView) bindings[7]
        , (AppBarLayout) bindings[3]
        , (LinearLayout) bindings[6]
        , (ItemView) bindings[28]
        , (ItemView) bindings[21]
        , (ItemView) bindings[26]
        , (ItemView) bindings[17]
        , (ItemView) bindings[16]
        , (ItemView) bindings[11]
        , (ItemView) bindings[10]
        , (LinearLayout) bindings[29]
        , (ItemView) bindings[19]
        , (ItemView) bindings[18]
        , (ItemView) bindings[25]
        , (ItemView) bindings[13]
        , (ItemView) bindings[14]
        , (ItemView) bindings[24]
        , (ItemView) bindings[15]
        , (ItemView) bindings[12]
        , (ItemView) bindings[27]
        , (ItemView) bindings[23]
        , (ItemView) bindings[20]
        , (Toolbar) bindings[4]
        , (TextView) bindings[30]
        , (TextView) bindings[5]
        , (ItemView) bindings[9]
        , (ItemView) bindings[8]
        );
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.llBody = (LinearLayout) bindings[1];
    this.llBody.setTag(null);
    this.viewOtherApp = (MenuItemsBaseBinding) bindings[2];
    setContainedBinding(this.viewOtherApp);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Runs the child's pending bindings after clearing this binding's own flag; this layout has
    // nothing of its own to bind.
    executeBindingsOn(viewOtherApp);
  }

  // This layout declares no variables.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Invalidates the child before requesting a rebind, so the coming executeBindings finds the
    // child dirty too.
    viewOtherApp.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // The binding stays pending while the included binding still has work, even when this layout's
    // own flag is 0.
    if (viewOtherApp.hasPendingBindings()) {
        return true;
    }
    return false;
  }
}
