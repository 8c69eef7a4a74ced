/*
 * Locates the image and two text views of a card whose root is a RelativeLayout, and passes them,
 * with that root, to its superclass. Nothing is bound from variables, so the rebind cycle only
 * tracks one flag. invalidateAll sets it and calls requestRebind, executeBindings clears it, and
 * hasPendingBindings is true exactly while the flag is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class DayItemBinding2 extends ItemImageBinding  {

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

  public DayItemBinding2(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree into a 4-slot array: slot 0 is the root, and slots 1 to 3
    // come from the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DayItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order: the image in slot 1 goes first because the
    // superclass constructor expects it before the container.
    super(bindingComponent, root, 0
        , (com.eldaza.day.view.SquareImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the root view's tag after mapping, then setRootTag stores this binding on root.
    this.container.setTag(null);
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
