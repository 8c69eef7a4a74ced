// Stand-in for haibin CalendarView's Calendar (not served here), written from the app's callers:
// one day of the calendar, with its Chinese lunar name and the marks the month view draws.
package com.haibin.calendarview;

import android.os.Build;

public class Calendar {

    private static final String DIGITS = "一二三四五六七八九十";
    private static final String MONTHS = "正二三四五六七八九十冬腊";

    private int year;
    private int month;
    private int day;
    boolean currentMonth;
    boolean currentDay;
    String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    /** The mark's text set through CalendarView.setSchemeDate; null when the day has none. */
    public String getScheme() {
        return scheme;
    }

    /** The lunar month's name on its first day, otherwise the lunar day's name ("" before API 24). */
    public String getLunar() {
        // The library's Calendar holds a lunar name that it fills in itself on every API level,
        // but here the name is worked out on each call through android.icu's ChineseCalendar,
        // which exists only from API 24.
        if (Build.VERSION.SDK_INT < 24) {
            return "";
        }
        android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar();
        lunar.setTime(new java.util.GregorianCalendar(year, month - 1, day, 12, 0).getTime());
        int lunarDay = lunar.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            int lunarMonth = lunar.get(android.icu.util.ChineseCalendar.MONTH);
            boolean leap = lunar.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + MONTHS.charAt(lunarMonth) + "月";
        }
        if (lunarDay <= 10) {
            return "初" + DIGITS.charAt(lunarDay - 1);
        } else if (lunarDay < 20) {
            return "十" + DIGITS.charAt(lunarDay - 11);
        } else if (lunarDay == 20) {
            return "二十";
        } else if (lunarDay < 30) {
            return "廿" + DIGITS.charAt(lunarDay - 21);
        }
        return "三十";
    }

    /** The start of the day, in the default time zone. */
    public long getTimeInMillis() {
        return new java.util.GregorianCalendar(year, month - 1, day).getTimeInMillis();
    }

    boolean isSameDay(Calendar other) {
        return other != null && year == other.year && month == other.month && day == other.day;
    }

    /** yyyyMMdd, the key of setSchemeDate's map. */
    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
