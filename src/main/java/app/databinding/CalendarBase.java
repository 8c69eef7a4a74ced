/*
 * Gives calendar screens a common type that exposes an app bar, a toolbar, a calendar view and
 * eleven buttons as public final fields. A layout-specific subclass finds these views and passes
 * them through the constructor. The constructor first hands the binding component, the root view
 * and the count of observed fields to the parent binding, then stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class CalendarBase extends ViewDataBinding {
    // views
    public final AppBarLayout appBar;
    public final Button buttonOne;
    public final Button buttonTwo;
    public final Button buttonThree;
    public final Button buttonFour;
    public final Button buttonFive;
    public final Button buttonSix;
    public final Button buttonSeven;
    public final MaterialCalendarView calendarView;
    public final Button buttonEight;
    public final Button buttonNine;
    public final Button buttonTen;
    public final Button buttonEleven;
    public final Toolbar toolbar;

    /**
     * Buttons are taken in the order one to seven, then the calendar view, then eight to eleven,
     * so a caller passing views by position must keep that order. Swapping two arguments of the
     * same type compiles but stores the wrong view.
     */
    protected CalendarBase(Object bindingComponent, View root, int localFieldCount, 
            AppBarLayout appBar
            , Button buttonOne
            , Button buttonTwo
            , Button buttonThree
            , Button buttonFour
            , Button buttonFive
            , Button buttonSix
            , Button buttonSeven
            , MaterialCalendarView calendarView
            , Button buttonEight
            , Button buttonNine
            , Button buttonTen
            , Button buttonEleven
            , Toolbar toolbar
            ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
        this.calendarView = calendarView;
        this.buttonEight = buttonEight;
        this.buttonNine = buttonNine;
        this.buttonTen = buttonTen;
        this.buttonEleven = buttonEleven;
        this.toolbar = toolbar;
    }
}
