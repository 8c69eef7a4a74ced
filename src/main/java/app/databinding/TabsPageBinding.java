/*
 * Maps a LinearLayout-rooted tab page into an array and passes its views to TabsBaseBinding: a
 * toolbar with a title group, title text and image, a recycler list and a tab strip. No variables
 * are bound, so one dirty flag runs the rebind cycle: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class TabsPageBinding extends TabsBaseBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // maps view ids to their index in the bindings array
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.vgTitle, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.ivArrow, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
    sViewsWithIds.put(R.id.tabLayout, 6);
  }
  // all flags set until the first executeBindings
  private long mDirtyFlags = -1L;
  /**
   * Named rootLayout2 because the inherited rootLayout already holds the title group from slot 2;
   * this field holds the view tree's root from slot 0.
   */
  private final android.widget.LinearLayout rootLayout2;

  public TabsPageBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 and the six ids above at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private TabsPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow TabsBaseBinding's constructor order: slots 4, 5, 6, 1, 3 and then 2 for its
    // rootLayout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (com.eldaza.day.view.EmptyRecyclerView) bindings[5]
        , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
    this.rootLayout2.setTag(null);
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
