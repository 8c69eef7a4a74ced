// Stand-in for the Bmob SDK's Bmob (not served here), written from the app's callers.
package cn.bmob.v3;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;

import java.io.File;

/**
 * There is no Bmob service here: the stand-in classes answer every call as an unavailable service
 * (reads find nothing, writes and sign-ins fail), on the main thread as the SDK does.
 */
public class Bmob {

    static final int UNAVAILABLE = 9016;

    /** The SDK's folder in the app's files dir. */
    public static File getFilesDir() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return new File(app.getFilesDir(), "bmob");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static BmobException unavailable() {
        return new BmobException(UNAVAILABLE, "Bmob service is not available");
    }

    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
