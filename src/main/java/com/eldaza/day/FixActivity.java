/*
 * A recovery screen whose handlers send the user to feedback, through the lock check, or to the
 * main screen, or record the fixed2 flag. Each handler that navigates also finishes this activity.
 * startLockOrMain is static so other activities can route through the same lock decision.
 */
package com.eldaza.day;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.commons.lang3.StringUtils;
import app.util.AppUtils;

import com.eldaza.day.feedback.FeedbackActivity;
import com.eldaza.day.lock.AppConfirmPatternActivity;
import com.eldaza.day.lock.FingerActivity;
import com.eldaza.day.lock.PinLockConfirmActivity;

public class FixActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix);

    }

    public void feedback(View view) {
        FeedbackActivity.start2(this);
        finish();
    }

    public void finger(View view) {
        startLockOrMain(this);
        finish();
    }

    /**
     * The lock routing, also the last step of the launcher (launch.SplashActivity): the lock
     * screen that is set, or the main screen.
     */
    public static void startLockOrMain(Activity activity) {
        // The framework default preferences are the same file App.prefs reads.
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(activity);
        // A lock screen is considered only if a pattern or PIN is stored and either lastUnlockTime
        // is still 0 or the lock has expired; otherwise the main screen opens directly. Example:
        // pin_lock set, lock_finger true, paid flag false: fingerprint and PIN are both skipped,
        // and with no pattern the main screen opens.
        if ((!StringUtils.isEmpty(p.getString("PATTERN_LOCK", "")) ||
            !StringUtils.isEmpty(p.getString("pin_lock","")))
                && (AppConfirmPatternActivity.lastUnlockTime == 0 ||
                AppConfirmPatternActivity.isLockExpired(activity))) {
                // Fingerprint takes priority; fingerprint and PIN need the paid flag, pattern does
                // not. If none matches, the main screen starts.
                if(p.getBoolean("lock_finger", false) && AppUtils.isPaidFlag()) {
                    FingerActivity.start(activity, true);
                }else if(!TextUtils.isEmpty(p.getString("pin_lock",""))
                        && AppUtils.isPaidFlag()) {
                    PinLockConfirmActivity.start(activity, true);
                }else if(!TextUtils.isEmpty(p.getString("PATTERN_LOCK",""))) {
                    AppConfirmPatternActivity.launch(activity, true);
                }else {
                    MainActivity.launch(activity);
                }
            } else {
            MainActivity.launch(activity);
        }
    }

    public void fixed(View view) {
        // Only stores fixed2 as true; the screen stays open.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("fixed2", true).apply();
    }

    public void toMain(View view) {
        MainActivity.launch(this);
        finish();
    }
}
