/*
 * Binds a layout that has an app bar, toolbar, recycler view and image and declares no variables,
 * so its only binding work is tracking whether a rebind is pending. The public constructor maps
 * the inflated hierarchy into a five-slot array. The private constructor casts each slot into the
 * superclass fields. It then calls invalidateAll, which marks the binding dirty and requests a
 * rebind; executeBindings later just clears that flag. dirtyFlags is the only state, and
 * invalidateAll, executeBindings and hasPendingBindings each use it under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.view.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarRecyclerBinding extends RecyclerAppBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots in the bindings array; slot 0 is the root, so appbar goes to
    // bindings[1], toolbar to [2], recyclerView to [3] and ivImage to [4].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.recyclerView, 3);
    sViewsWithIds.put(R.id.ivImage, 4);
  }

  // views
  @NonNull
  private final LinearLayout llRoot;

  private long dirtyFlags = -1L;

  public AppBarRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 5 covers the root plus the four ids, so the highest index used is 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AppBarRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (ImageView) bindings[4]
        , (EmptyRecyclerView) bindings[3]
        , (Toolbar) bindings[2]
        );
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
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
