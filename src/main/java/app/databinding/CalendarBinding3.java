/*
 * Binds a scroll-view layout that holds one calendar view and declares no variables, so the
 * binding only tracks whether a rebind is pending. Construction maps the hierarchy into a two-slot
 * array, casts slot 1 into the superclass's calendar field and keeps slot 0 as the root scroll
 * view. It then calls invalidateAll to request a rebind; executeBindings only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarBinding3 extends CalendarBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.calendarView, 1);
  }

  // views
  @NonNull
  private final ScrollView svRoot;

  private long dirtyFlags = -1L;

  public CalendarBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root ScrollView at 0 and the calendarView id at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private CalendarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialCalendarView) bindings[1]
        );
    this.svRoot = (ScrollView) bindings[0];
    this.svRoot.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 0x1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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
