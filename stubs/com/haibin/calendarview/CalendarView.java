// Stand-in for haibin CalendarView's CalendarView (not served here), written from the app's callers.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month calendar within a date range, with a selected day, marked (scheme) days and a select
 * listener. The month view class may be named by the layout attribute month_view.
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        /** isClick is true when the user tapped the day, false when the code moved the selection. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final MonthView monthView;
    private OnCalendarSelectListener listener;
    private Map<String, Calendar> schemes = new HashMap<>();
    private int weekStart = java.util.Calendar.SUNDAY;
    private String minDate = "00000101";
    private String maxDate = "99991231";
    private Calendar selected;
    private int shownYear;
    private int shownMonth;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String monthViewClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                monthViewClass = attrs.getAttributeValue(i);
            }
        }
        MonthView view;
        try {
            view = monthViewClass == null ? new MonthView(context)
                    : (MonthView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("month_view " + monthViewClass, e);
        }
        monthView = view;
        monthView.calendarView = this;
        // Only the month grid is added here, and a month changes by redrawing this one view. The
        // library's CalendarView also holds a week bar of day names and pages its months in a
        // ViewPager.
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minDate = day(minYear, minMonth, minDay).toString();
        maxDate = day(maxYear, maxMonth, maxDay).toString();
    }

    public void setWeekStarWithSun() {
        weekStart = java.util.Calendar.SUNDAY;
        update();
    }

    public void setWeekStarWithMon() {
        weekStart = java.util.Calendar.MONDAY;
        update();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Marks the days whose yyyyMMdd keys are in the map, replacing earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        update();
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    /** Shows the day's month and selects the day; a day outside the range is ignored. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        // smoothScroll is ignored here and the month just redraws, while the library animates the
        // page change when it is true.
        select(day(year, month, day), false);
    }

    public void update() {
        monthView.invalidate();
    }

    void onDayTapped(Calendar day) {
        if (!select(day, true) && listener != null) {
            listener.onCalendarOutOfRange(day);
        }
    }

    /** Moves by whole months, selecting the first day of the new month. */
    void pageMonth(int months) {
        int index = shownYear * 12 + shownMonth - 1 + months;
        select(day(index / 12, index % 12 + 1, 1), false);
    }

    private boolean select(Calendar day, boolean isClick) {
        String key = day.toString();
        if (key.compareTo(minDate) < 0 || key.compareTo(maxDate) > 0) {
            return false;
        }
        selected = day;
        shownYear = day.getYear();
        shownMonth = day.getMonth();
        update();
        if (listener != null) {
            listener.onCalendarSelect(day, isClick);
        }
        return true;
    }

    /** The 42 days shown: the weeks from the one holding the 1st of the shown month. */
    List<Calendar> monthDays() {
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        java.util.Calendar today = (java.util.Calendar) cursor.clone();
        cursor.clear();
        cursor.set(shownYear, shownMonth - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -((cursor.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7));
        List<Calendar> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar day = day(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                    cursor.get(java.util.Calendar.DAY_OF_MONTH));
            day.currentMonth = day.getMonth() == shownMonth;
            day.currentDay = day.getYear() == today.get(java.util.Calendar.YEAR)
                    && day.getMonth() == today.get(java.util.Calendar.MONTH) + 1
                    && day.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH);
            days.add(day);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Copies the day's mark onto it; returns whether it has one. */
    boolean applyScheme(Calendar day) {
        Calendar mark = schemes.get(day.toString());
        // Only the mark's text is copied, while the library also carries the mark's colour and its
        // list of sub-marks onto the day.
        day.scheme = mark == null ? null : mark.getScheme();
        return mark != null;
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        return day;
    }
}
