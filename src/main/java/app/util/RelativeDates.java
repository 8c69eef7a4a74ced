/*
 * Builds Chinese relative-day labels by comparing a date with the current local date through
 * Joda-Time. Two methods count whole days between the starts of both days. formatPeriod splits the
 * distance into years, months and days and appends 前 for past dates or 后 for future ones.
 */
package app.util;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class RelativeDates {
    // 以当前日期为基准，日期是今天则显示“今天”，是昨天则显示“昨天”，否则返回空字符串
    public static String formatRelativeDay(DateTime dateTime) {
        DateTime today = DateTime.now().withTimeAtStartOfDay();

        // Both ends are moved to midnight first, so the count is in calendar days: yesterday at
        // 23:59 against this morning gives 1, not 0. Past dates give positive values.
        int diff = Days.daysBetween(dateTime.withTimeAtStartOfDay(), today).getDays();
        return diff == 0 ? "今天" : (diff == 1 ? "昨天" : "");
    }

    public static String formatDaysAgo(DateTime dateTime) {
        DateTime today = DateTime.now().withTimeAtStartOfDay();

        int diff = Days.daysBetween(dateTime.withTimeAtStartOfDay(), today).getDays();
        return diff == 0 ? "今天" : (diff == 1 ? "昨天" : diff + "天前");
    }

    // 传入的日期是未来时显示x天后，传入的日期是已经过去的日期则显示 x天前，传入的日期是今天则显示 今天
    public static String formatPeriod(org.joda.time.LocalDate date) {
        LocalDate today = new org.joda.time.LocalDate();
        // The period runs from date to today, so its fields are positive for past dates and
        // negative for future ones.
        org.joda.time.Period period = new org.joda.time.Period(date, today, org.joda.time.PeriodType.yearMonthDay());
        if (period.getYears() == 0 && period.getMonths() == 0 && period.getDays() == 0) {
            return "今天";
        }
        StringBuilder result = new StringBuilder();
        if (period.getYears() != 0) {
            result.append(Math.abs(period.getYears()));
            result.append("年");
        }
        if (period.getMonths() != 0) {
            if (period.getYears() != 0) {
                result.append(" ");
            }
            result.append(Math.abs(period.getMonths()));
            result.append("月");
        }
        // Example: one year and three days ago gives years 1, months 0 and days 3, which builds 1年
        // 3天前. A date five days ahead gives days -5, takes the else branch and yields 5 天后.
        if (period.getYears() != 0 || period.getMonths() != 0) {
            if (period.getDays() != 0) {
                result.append(" ");
                result.append(Math.abs(period.getDays()));
                result.append("天");
            }
        } else {
            result.append(Math.abs(period.getDays()));
            result.append(" 天");
        }
        result.append(period.getYears() >= 0 && period.getMonths() >= 0 && period.getDays() >= 0 ? "前" : "后");
        return result.toString();
    }
}
