/*
 * Logs to a lazily built java.util.logging file logger, sends info and error messages to BuglyLog
 * as well, and exports the log folder as a zip. The logging flag links the two paths: it is true
 * while exportLogZip runs, and in that window log drops every record rather than writing to the
 * files being zipped.
 */
package com.eldaza.day.util;

import android.content.Context;
import android.util.Log;

import com.eldaza.day.App;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LogUtil {
    private static volatile Logger logger;
    private static boolean logging = false;

    /**
     * Returns null when the log folder does not exist yet or when flushing or zipping throws.
     * Otherwise it returns a new zip in the cache dir, named after the current millis, with
     * entries under "log/". The finally block resets the flag even on the early return.
     */
    public static File exportLogZip(Context context) {
        File file = null;
        try {
            logging = true;
            File dirToExport = new File(App.getInstance().getFilesDir(), "log");
            if (!dirToExport.exists()) {
                return null;
            }
            // Pushes buffered records to disk before the files are read.
            flushHandlers();
            file = new File(context.getCacheDir(), System.currentTimeMillis() + ".zip");
            ZipUtils.zipFiles(asList(dirToExport), file);
        } catch (Exception e) {
            Log.w("LogUtil", "getLogFile", e);
            return null;
        } finally {
            logging = false;
        }
        return file;
    }

    /**
     * A null varargs array gives null, not an empty list.
     */
    public static <T> List<T> asList(T... values) {
        if (values == null)
            return null;

        List<T> result = new ArrayList<T>(values.length);
        Collections.addAll(result, values);

        return result;
    }

    public static void flushHandlers() {
        if (logger != null) {
            Handler[] handlers = logger.getHandlers();
            for (Handler handler : handlers) {
                handler.flush();
            }
        }
    }

    /**
     * Verbose messages go to logNoop and are discarded, reaching neither the file nor BuglyLog.
     */
    public static void logVerbose(String tag, String msg) {
        logNoop(tag, msg, null);
    }

    public static void logNoop(String tag, String msg, Throwable throwable) {
        // Intentionally does nothing.
    }

    /**
     * Double-checked locking on the volatile logger means only the first caller builds it. Records
     * are silently dropped while an export has logging set.
     */
    public static void log(Level level, String tag, String msg, Throwable throwable) {
        if (!logging) {
            if (logger == null) {
                synchronized (LogUtil.class) {
                    if (logger == null) {
                        logger = Logger.getLogger("LogUtil");
                        // Keeps records out of the parent handlers. If the FileHandler below
                        // fails, the logger has no handler and records go nowhere.
                        logger.setUseParentHandlers(false);

                        File logDir = new File(App.getInstance().getFilesDir(), "log");
                        if (logDir.exists() || logDir.mkdir()) {
                            try {
                                // Rotates across two files, log0.txt and log1.txt, each capped
                                // near 500000 bytes, and appends to existing files after a
                                // restart.
                                FileHandler handler = new FileHandler(logDir.getAbsolutePath() + "/log%g.txt", 500000, 2, true);
                                handler.setFormatter(new LogFormatter());
                                logger.addHandler(handler);
                            } catch (Exception e) {
                                Log.e("LogUtil", "FileLogger init failed", e);
                            }
                        }
                    }
                }
            }
            // For example, tag "Main" and msg "start" become "tag:Main, msg:start".
            logger.log(level, String.format("tag:%s, msg:%s", tag, msg), throwable);
        }
    }

    public static void logInfo(String tag, String msg) {
        logInfoWithThrowable(tag, msg, null);
    }

    public static void logInfoWithThrowable(String tag, String msg, Throwable throwable) {
        // Sent to BuglyLog before the logging-flag check in log, so it is recorded even during an
        // export.
        BuglyLog.i(tag, msg);
        log(Level.INFO, tag, msg, throwable);
    }

    public static void logError(String tag, String msg) {
        logErrorWithThrowable(tag, msg, null);
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        BuglyLog.e(tag, msg, throwable);
        log(Level.SEVERE, tag, msg, throwable);
    }
}
