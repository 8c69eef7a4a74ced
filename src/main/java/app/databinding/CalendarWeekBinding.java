/*
 * Holds one week row of a calendar: seven CalendarDayView cells, each paired by number with a
 * FrameLayout container. A subclass supplies the fourteen views through the protected constructor.
 * The static helpers obtain a binding for an existing root view built from the view_week layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldaza.day.R;
import com.eldaza.day.calendar.CalendarDayView;

public abstract class CalendarWeekBinding extends ViewDataBinding {
  @NonNull
  public final CalendarDayView dayView1;

  @NonNull
  public final CalendarDayView dayView2;

  @NonNull
  public final CalendarDayView dayView3;

  @NonNull
  public final CalendarDayView dayView4;

  @NonNull
  public final CalendarDayView dayView5;

  @NonNull
  public final CalendarDayView dayView6;

  @NonNull
  public final CalendarDayView dayView7;

  @NonNull
  public final FrameLayout dayContainer1;

  @NonNull
  public final FrameLayout dayContainer2;

  @NonNull
  public final FrameLayout dayContainer3;

  @NonNull
  public final FrameLayout dayContainer4;

  @NonNull
  public final FrameLayout dayContainer5;

  @NonNull
  public final FrameLayout dayContainer6;

  @NonNull
  public final FrameLayout dayContainer7;

  /**
   * Day views come first and then containers, each in order 1 to 7. The order matters because all
   * seven day views share one type, as do the seven containers, so dayViewN and dayContainerN line
   * up only if the caller keeps that order.
   */
  protected CalendarWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarDayView dayView1, CalendarDayView dayView2, CalendarDayView dayView3,
      CalendarDayView dayView4, CalendarDayView dayView5, CalendarDayView dayView6,
      CalendarDayView dayView7, FrameLayout dayContainer1, FrameLayout dayContainer2,
      FrameLayout dayContainer3, FrameLayout dayContainer4, FrameLayout dayContainer5,
      FrameLayout dayContainer6, FrameLayout dayContainer7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayView1 = dayView1;
    this.dayView2 = dayView2;
    this.dayView3 = dayView3;
    this.dayView4 = dayView4;
    this.dayView5 = dayView5;
    this.dayView6 = dayView6;
    this.dayView7 = dayView7;
    this.dayContainer1 = dayContainer1;
    this.dayContainer2 = dayContainer2;
    this.dayContainer3 = dayContainer3;
    this.dayContainer4 = dayContainer4;
    this.dayContainer5 = dayContainer5;
    this.dayContainer6 = dayContainer6;
    this.dayContainer7 = dayContainer7;
  }

  @Deprecated
  @NonNull
  public static CalendarWeekBinding bindView(@NonNull View root,
      @Nullable Object bindingComponent) {
    // bind looks up or creates the binding for root against layout view_week. The cast assumes
    // that layout's binding is of this type.
    return (CalendarWeekBinding)bind(bindingComponent, root, R.layout.view_week);
  }

  @NonNull
  public static CalendarWeekBinding inflateView(@NonNull View root) {
    return bindView(root, DataBindingUtil.getDefaultComponent());
  }
}
