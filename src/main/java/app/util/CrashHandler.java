/*
 * Process-wide uncaught-exception handler kept as a singleton. init must run first: it stores the
 * context used for the toast, saves the previous default handler and installs this one. On a
 * crash, a long toast is shown from a helper thread and the throwable is logged through AppLog.
 * The process then sleeps three seconds and is killed.
 */
package app.util;

import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Map<String, String> deviceInfo = new HashMap<String, String>();
    private Context appContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // Toast needs a thread with a Looper, so this helper thread prepares its own and loops.
        // That lets the message appear while the crashing thread is blocked in the sleep below.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(appContext, "程序异常请勿卸载\n联系客服微信：example_service", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        logCrash(ex);
        return true;
    }

    private void logCrash(Throwable ex) {
        AppLog.error("CrashHandler", "crash", ex);
    }

    public void init(Context appContext) {
        this.appContext = appContext;

        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // handleException returns false only for a null throwable, so the saved handler receives
        // only that case. Every non-null crash takes the sleep-and-kill branch.
        if (!handleException(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            // 让Toast显示3s
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ie) {
                Log.e("CrashHandler", "error : ", ie);
            }

            // 杀进程
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
