package com.eldaza.day;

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
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        // A lock screen is shown only when a pattern or PIN is set and either no unlock has
        // happened yet (time 0) or the last one expired.
        if ((!StringUtils.isEmpty(p.getString("PATTERN_LOCK", "")) ||
            !StringUtils.isEmpty(p.getString("pin_lock","")))
                && (AppConfirmPatternActivity.lastUnlockTime == 0 ||
                AppConfirmPatternActivity.isLockExpired(this))) {
                // Fingerprint takes priority; fingerprint and PIN need the paid flag, pattern does
                // not. If none matches, nothing starts and the activity still finishes.
                if(p.getBoolean("lock_finger", false) && AppUtils.isPaidFlag()) {
                    FingerActivity.start5(this, true);
                }else if(!TextUtils.isEmpty(p.getString("pin_lock",""))
                        && AppUtils.isPaidFlag()) {
                    PinLockConfirmActivity.start(this, true);
                }else if(!TextUtils.isEmpty(p.getString("PATTERN_LOCK",""))) {
                    AppConfirmPatternActivity.launch(this, true);
                }
            } else {
            MainActivity.startMain(this);
        }
        finish();
    }

    public void fixed(View view) {
        // Only records the flag; the activity stays open.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("fixed2", true).apply();
    }

    public void toMain(View view) {
        MainActivity.startMain(this);
        finish();
    }
}
