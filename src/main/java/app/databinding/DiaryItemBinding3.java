/*
 * Binds a card-based item layout that declares no variables; it has top, day, month, sync, title
 * and content text, image and lock icons, two content containers and a check box. The public
 * constructor maps the inflated tree into a 13-slot array. The private constructor casts slots 1
 * to 12 into the superclass fields and keeps slot 0 as the root LinearLayout, then calls
 * invalidateAll to request the first rebind. Binding work is limited to the dirty flag, which
 * invalidateAll sets, executeBindings clears and hasPendingBindings reads under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class DiaryItemBinding3 extends DiaryItemBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // R.id.root names the CardView in slot 1, not the layout root; the layout root is always slot
    // 0 and is stored as llRoot.
    sViewsWithIds.put(R.id.root, 1);
    sViewsWithIds.put(R.id.tvTop, 2);
    sViewsWithIds.put(R.id.llContentContainer, 3);
    sViewsWithIds.put(R.id.tvDay, 4);
    sViewsWithIds.put(R.id.tvMonth, 5);
    sViewsWithIds.put(R.id.ivImg, 6);
    sViewsWithIds.put(R.id.ivLock, 7);
    sViewsWithIds.put(R.id.tvSync, 8);
    sViewsWithIds.put(R.id.llContent, 9);
    sViewsWithIds.put(R.id.tvTitle, 10);
    sViewsWithIds.put(R.id.tvContent, 11);
    sViewsWithIds.put(R.id.cb, 12);
  }

  // views
  @NonNull
  private final LinearLayout llRoot;

  private long dirtyFlags = -1L;

  public DiaryItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root plus the 12 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DiaryItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[12]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[3]
        , (CardView) bindings[1]
        , (TextView) bindings[11]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (TextView) bindings[2]
        );
    this.llRoot = (LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    setRootTag(root);
    // Leaves dirtyFlags at 0x1, so hasPendingBindings is true from construction until the first
    // executeBindings.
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
