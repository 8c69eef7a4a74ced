/*
 * Formats java.util.logging records as a timestamped line with level and message, plus any stack
 * trace, each followed by a blank line. An extra blank line is added when more than 300000 ms
 * separate two records.
 */
package com.eldaza.day.util;

import android.util.Log;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.apache.commons.lang3.time.DateFormatUtils;

public class LogFormatter extends Formatter {

    private long lastMillis;

    @Override
    public String format(LogRecord record) {
        StringBuilder sb = new StringBuilder();
        sb.append(DateFormatUtils.format(record.getMillis(), "yyyy-MM-dd HH:mm:ss")).append(' ');
        sb.append(record.getLevel().getName()).append(": ").append(formatMessage(record)).append("\n");

        // throwable
        if (record.getThrown() != null) {
            sb.append("Throwable occurred: ").append(Log.getStackTraceString(record.getThrown()));
        }
        sb.append("\n");

        // if interval more than 5 minutes, append a \n to mark next time
        if (record.getMillis() - lastMillis > 300000) {
            sb.append("\n");
        }
        lastMillis = record.getMillis();
        return sb.toString();
    }
}
