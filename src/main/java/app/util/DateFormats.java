/*
 * Thin static wrappers over android.text.format.DateFormat.format that take a pattern plus either
 * a Date or epoch milliseconds and return the formatted text.
 */
package app.util;

import android.text.format.DateFormat;

import java.util.Date;

public class DateFormats {

    public static CharSequence formatDate(Date date, String format) {
        return DateFormat.format(format, date);
    }

    public static CharSequence formatMillis(long millis, String format) {
        return DateFormat.format(format, millis);
    }
}
