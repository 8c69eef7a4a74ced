/*
 * Binds a header layout with month and description text, a more button, a week row of seven labels
 * (week1 to week7) and six LinearLayouts (llW1 to llW6); it declares no variables. The constructor
 * maps the hierarchy into 18 slots and hands all of them, root included, to the superclass, which
 * keeps the root LinearLayout. invalidateAll marks dirtyFlags and requests a rebind,
 * executeBindings clears the flag, and hasPendingBindings reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;

public class CalendarHeaderBinding extends ToolPanelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot order differs from the superclass argument order: tvMonth is slot 1 but is passed after
    // tvDesc (slot 2). Any new id therefore needs both its slot here and its argument position
    // checked.
    sViewsWithIds.put(R.id.tvMonth, 1);
    sViewsWithIds.put(R.id.tvDesc, 2);
    sViewsWithIds.put(R.id.ibMore, 3);
    sViewsWithIds.put(R.id.llWeek, 4);
    sViewsWithIds.put(R.id.week1, 5);
    sViewsWithIds.put(R.id.week2, 6);
    sViewsWithIds.put(R.id.week3, 7);
    sViewsWithIds.put(R.id.week4, 8);
    sViewsWithIds.put(R.id.week5, 9);
    sViewsWithIds.put(R.id.week6, 10);
    sViewsWithIds.put(R.id.week7, 11);
    sViewsWithIds.put(R.id.llW1, 12);
    sViewsWithIds.put(R.id.llW2, 13);
    sViewsWithIds.put(R.id.llW3, 14);
    sViewsWithIds.put(R.id.llW4, 15);
    sViewsWithIds.put(R.id.llW5, 16);
    sViewsWithIds.put(R.id.llW6, 17);
  }

  private long dirtyFlags = -1L;

  public CalendarHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the root in slot 0 plus the 17 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private CalendarHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageButton) bindings[3]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        );
    // the root layout is held by the superclass
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs after the root tag is set; until executeBindings next runs, hasPendingBindings returns
    // true because dirtyFlags is 0x1.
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
