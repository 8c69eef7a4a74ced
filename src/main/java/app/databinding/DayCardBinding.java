/*
 * Finds the views of a square card layout and hands them to its superclass: the root
 * RelativeLayout as container, plus an image and two texts. No variables are bound, so the rebind
 * cycle runs on a single dirty flag. invalidateAll sets it and requests a rebind, executeBindings
 * later clears it, and hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class DayCardBinding extends ItemSquareBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // maps view ids to their index in the bindings array
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivImage, 1);
    sViewsWithIds.put(R.id.tvDay, 2);
    sViewsWithIds.put(R.id.tvText, 3);
  }
  // all flags set until the first executeBindings
  private long mDirtyFlags = -1L;

  public DayCardBinding(DataBindingComponent bindingComponent, View root) {
    // The array size 4 is the root at index 0 plus the three ids registered above; mapBindings
    // fills each slot from the view tree.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DayCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's order, so slot 1 (the image) is passed before
    // the root in slot 0.
    super(bindingComponent, root, 0
        , (com.eldaza.day.view.SquareImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.container.setTag(null);
    // Stores this binding on root so it can later be found from the view; invalidateAll then
    // schedules the first executeBindings.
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
