/*
 * Writes tagged records through one lazily built java.util.logging Logger into rotating files in
 * the app's log directory, and zips that directory on request. The level helpers all funnel into
 * log, which sets up the logger on first use and writes each record as "tag:…, msg:…";
 * exportLogFile flushes the handlers and raises a flag that makes log drop records while the zip
 * is written.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.eldaza.day.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AppLog {
    public static void error(String tag, String error) {
        error(tag, error, null);
    }

    public static void info(String tag, String error) {
        info(tag, error, null);
    }

    public static void debug(String tag, String debug) {
        debug(tag, debug, null);
    }

    public static void error(String tag, String error, Throwable throwable) {
        log(Level.SEVERE, tag, error, throwable);
    }

    public static void info(String tag, String info, Throwable throwable) {
        log(Level.INFO, tag, info, throwable);
    }

    public static void warn(String tag, String warn, Throwable throwable) {
        log(Level.WARNING, tag, warn, throwable);
    }

    /**
     * The body is empty, so debug messages reach neither logcat nor the log files.
     */
    public static void debug(String tag, String debug, Throwable throwable) {
    }

    private static volatile Logger logger;

    public static void log(Level level, String tag, String msg, Throwable throwable) {
        if (exporting) {
            return;
        }
        if (logger == null) {
            synchronized (AppLog.class) {
                // Double-checked locking on the volatile field sets up the logger and its file
                // handler once even when several threads log first at the same time.
                if (logger == null) {
                    logger = Logger.getLogger("LogUtil");
                    // With parent handlers off, records go only to the file handler; if creating
                    // it fails, the logger has no handler and records are dropped.
                    logger.setUseParentHandlers(false);
                    File dir = new File(App.getInstance().getFilesDir(), "log");
                    if (dir.exists() || dir.mkdir()) {
                        try {
                            // %g is the generation number, so there are at most two files,
                            // log0.txt and log1.txt, each about 500000 bytes before rotating;
                            // append keeps earlier content across restarts.
                            Handler fileHandler = new FileHandler(dir.getAbsolutePath() + "/log%g.txt", 500000, 2, true);
                            fileHandler.setFormatter(new LogFormatter());
                            logger.addHandler(fileHandler);
                        } catch (Exception e) {
                            Log.e("LogUtil", "FileLogger init failed", e);
                        }
                    }
                }
            }
        }

        logger.log(level, String.format("tag:%s, msg:%s", tag, msg), throwable);
    }

    public static void flush() {
        if (logger != null) {
            Handler[] handlers = logger.getHandlers();
            for (Handler handler : handlers) {
                handler.flush();
            }
        }
    }

    private static boolean exporting;

    public static File exportLogFile(Context context) {
        try {
            // The finally block clears the flag on every exit, including the early null return
            // when the log directory does not exist.
            exporting = true;
            File dir =  new File(App.getInstance().getFilesDir(), "log");
            if (!dir.exists()) {
                return null;
            }

            flush();
            File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".zip");
            // toList wraps the single directory into a one-element list; the zip is named by the
            // current milliseconds in the cache directory.
            ZipUtils.zipFiles(toList(dir), file);
            return file;
        } catch (Exception e) {
            Log.w("LogUtil", "getLogFile", e);
        } finally {
            exporting = false;
        }
        return null;
    }

    /**
     * A null array gives null; otherwise a new ArrayList holding the elements in order.
     */
    public static <T> List<T> toList(T... t) {
        if (t == null) {
            return null;
        }

        List<T> ret = new ArrayList<>(t.length);

        Collections.addAll(ret, t);
        return ret;
    }
}
