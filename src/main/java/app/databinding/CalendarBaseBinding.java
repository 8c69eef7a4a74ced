/*
 * Exposes the calendar and its title text as final fields for a subclass that fills them from a
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;

/**
 * Holds the calendar and the year title of the date picker.
 */
public abstract class CalendarBaseBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView titleView;

  protected CalendarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView,
      TextView titleView) {
    // Views are stored only after ViewDataBinding is set up with the root and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.titleView = titleView;
  }
}
