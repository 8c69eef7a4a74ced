/*
 * Tracks how many of the app's activities are between onStart and onStop, and uses that count to
 * drive an app lock. On each resume, unless bypassLock is set, the resumed activity is passed to
 * AppConfirmPatternActivity.showLockIfNeeded. When the last started activity stops,
 * AppConfirmPatternActivity.markUnlockTime is called with it. bypassLock is shared static state
 * that other code sets to skip these calls until the next resume.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.eldaza.day.lock.AppConfirmPatternActivity;

import java.util.concurrent.atomic.AtomicInteger;

public class AppLockCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it reads 0 only
     * when none of the app's activities is started.
     */
    private final AtomicInteger startedCount = new AtomicInteger(0);
    public static boolean bypassLock = false; // 静态标志，跳过本次解锁检查

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // 通常不需要处理
    }

    @Override
    public void onActivityStarted(Activity activity) {
        int count = startedCount.incrementAndGet();
        Log.d("AppLock", "Activity started: " + activity.getClass().getSimpleName() + ", count=" + count);

    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d("AppLock", "Activity paused: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d("AppLock", "onActivityResumed: " + activity.getClass().getSimpleName() + ", count=" + startedCount.get());
        if (startedCount.get() >= 1) {
            // 到前台时检查锁
            if (!AppLockCallbacks.bypassLock) {
                AppConfirmPatternActivity.showLockIfNeeded(activity);
            }
        }
        // Cleared after the check, so one assignment of true skips only a single resume. While it
        // is still set, a stop that brings the count to 0 also skips markUnlockTime.
        if (AppLockCallbacks.bypassLock) {
            AppLockCallbacks.bypassLock = false;
        }
    }
    @Override
    public void onActivityStopped(Activity activity) {
        int count = startedCount.decrementAndGet();
        Log.d("AppLock", "Activity stopped: " + activity.getClass().getSimpleName() + ", count=" + count);
        if (count == 0) {
            if (!bypassLock) {
                Log.d("AppLock", "App entered background");
                AppConfirmPatternActivity.markUnlockTime(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // 无需处理
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // 无需处理
    }
}
