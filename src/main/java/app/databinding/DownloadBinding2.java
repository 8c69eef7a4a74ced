/*
 * Binds a layout with a toolbar, an image, two buttons and a message text, and declares no
 * variables. The constructor maps the tree into six slots, passes slots 1 to 5 to the superclass
 * in that class's argument order and keeps slot 0 as the root LinearLayout. It then calls
 * invalidateAll, which sets the only state, dirtyFlags, and requests a rebind whose
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class DownloadBinding2 extends ToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.iv1, 2);
    sViewsWithIds.put(R.id.btnDownload, 3);
    sViewsWithIds.put(R.id.btnStore, 4);
    sViewsWithIds.put(R.id.tvMsg, 5);
  }

  // views
  @NonNull
  private final LinearLayout llRoot;

  private long dirtyFlags = -1L;

  public DownloadBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DownloadBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass order, not the slot order: btnDownload (slot 3) comes first
    // and toolbar (slot 1) fourth. Swapping two of these slots would fail the casts at run time.
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (Button) bindings[4]
        , (ImageView) bindings[2]
        , (Toolbar) bindings[1]
        , (TextView) bindings[5]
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
    // Accepts any id and value, stores nothing, and returns true in every case.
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
