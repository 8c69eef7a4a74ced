/*
 * Binds an item layout that declares no variables: a square image, a second image, date and sync
 * texts and a check box inside a FrameLayout root. The constructor maps the tree into six slots
 * and passes all six, root included, to the superclass, then sets the root tag and calls
 * invalidateAll. The dirty flag that call sets is the only state; executeBindings clears it and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.SquareImageView;

public class PhotoItemBinding extends GalleryItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // ivImage goes to slot 1 and is cast to SquareImageView; cb, last here at slot 5, is the first
    // superclass argument.
    sViewsWithIds.put(R.id.ivImage, 1);
    sViewsWithIds.put(R.id.ivVideo, 2);
    sViewsWithIds.put(R.id.tvDate, 3);
    sViewsWithIds.put(R.id.tvSync, 4);
    sViewsWithIds.put(R.id.cb, 5);
  }

  private long dirtyFlags = -1L;

  public PhotoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root FrameLayout at 0 and the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PhotoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (SquareImageView) bindings[1]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    // the root layout is held by the superclass
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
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
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
