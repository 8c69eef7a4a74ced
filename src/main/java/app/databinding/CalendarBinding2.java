/*
 * Holds the one calendar view of a bound layout: a subclass passes it in through the constructor,
 * and it then stays in a public final field for the binding's life.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class CalendarBinding2 extends ViewDataBinding {
    protected CalendarBinding2(Object bindingComponent, View root, int localFieldCount
            , MaterialCalendarView calendarView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.calendarView = calendarView;
    }

    // Fields
    public final MaterialCalendarView calendarView;

}
