/*
 * Maps a LinearLayout-rooted picker layout into an array and hands its views to the superclass: a
 * close button, an edit control, a title, a recycler list and an empty-state view. The root is
 * held in a private field because it is not among those arguments. With no variables to bind, one
 * dirty flag runs the rebind cycle: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class PickerDialogBinding extends ListHeaderBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // maps view ids to their index in the bindings array
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ibClose, 1);
    sViewsWithIds.put(R.id.tvEdit, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.tv_empty, 5);
  }
  // all flags set until the first executeBindings
  private long mDirtyFlags = -1L;
  private final android.widget.LinearLayout rootLayout;

  public PickerDialogBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0 and the five ids above at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor order, taking slots 1, 4, 2, 5 and 3; each cast
    // must match the view type in the layout, or construction fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (com.eldaza.day.view.EmptyRecyclerView) bindings[4]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[3]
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
