/*
 * Formats each logging record as timestamp text, level name and message on one line, then the
 * stack trace when a throwable is attached, then a newline.
 */
package app.util;

import android.text.format.DateFormat;
import android.util.Log;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class LogFormatter extends Formatter {
    private long lastTime;

    @Override
    public String format(LogRecord logRecord) {
        StringBuilder builder = new StringBuilder();
        builder.append(DateFormats.formatMillis(logRecord.getMillis(), "yyyy-MM-dd HH:mm:ss"));
        builder.append(DateFormat.format("yyyy-MM-dd HH:mm:ss", logRecord.getMillis())).append(' ');
        builder.append(logRecord.getLevel().getName()).append(": ");
        builder.append(formatMessage(logRecord));
        builder.append("\n");

        if (logRecord.getThrown() != null) {
            builder.append("Throwable occurred: ");
            builder.append(Log.getStackTraceString(logRecord.getThrown()));
        }

        builder.append("\n");

        // An extra blank line separates records more than 300000 ms (five minutes) apart; lastTime
        // starts at 0, so the first record formatted gets one too.
        if (logRecord.getMillis() - lastTime > 300000) {
            builder.append("\n");
        }

        lastTime = logRecord.getMillis();
        return builder.toString();
    }
}
