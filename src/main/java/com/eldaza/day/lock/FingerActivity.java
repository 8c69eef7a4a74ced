/*
 * Shows the fingerprint unlock screen that showLockIfNeeded starts when "lock_finger" is set.
 * FingerprintHelper wraps FingerprintManager with one callback. Authentication starts in onResume
 * and is cancelled in onPause, so the sensor is used only while the screen is visible. On success
 * the screen finishes, opening MainActivity first when TO_MAIN is set. A non-cancel error, or a
 * tap on the action button, hands over to the pattern screen if a pattern is stored and to the PIN
 * screen otherwise, passing TO_MAIN along.
 */
package com.eldaza.day.lock;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.databinding.LottieActionBinding;
import app.theme.ThemeHelper;
import app.util.AppLog;
import app.util.FingerprintHelper;
import app.util.ViewUtils;

import com.eldaza.day.MainActivity;
import com.eldaza.day.R;

import com.eldaza.day.base.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public class FingerActivity extends BaseActivity {

    private FingerprintManager fingerprintManager;
    private FingerprintHelper fingerprintHelper;
    private boolean toMain;
    private LottieActionBinding binding;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.alpha_out);
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.info("FingerActivity", "finger init");
        setReceiverEnabled(false);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_finger);
        // Remembers whether success or a fallback screen should end in MainActivity; defaults to
        // false.
        toMain = getIntent().getBooleanExtra("TO_MAIN", false);

        if (StringUtils.startsWith(ThemeHelper.getCurrentTheme(this), "light")) {
            ViewUtils.setTransparentBarsLight(getWindow());
        } else {
            ViewUtils.setTransparentBars(getWindow());
        }

        fingerprintManager = getSystemService(FingerprintManager.class);
        AppLog.info("FingerActivity", "finger init: " + (fingerprintManager == null));
        fingerprintHelper = new FingerprintHelper(fingerprintManager, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // Cancellation errors are skipped, so only real errors switch to a fallback lock
                // screen.
                if(FingerprintManager.FINGERPRINT_ERROR_CANCELED != errMsgId){
                    Toast.makeText(FingerActivity.this, errString, Toast.LENGTH_SHORT).show();
                    // 优先使用图案锁
                    if (!TextUtils.isEmpty(prefs.getString("PATTERN_LOCK", ""))) {
                        AppConfirmPatternActivity.launch(FingerActivity.this, toMain);
                    } else {
                        PinLockConfirmActivity.start(FingerActivity.this, toMain);
                    }
                    finish();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                AppLog.error("FingerActivity", "onAuthenticationHelp");
                // The help text fades in from transparent over 500 ms.
                binding.messageText.setAlpha(0f);
                binding.messageText.setText(helpString);
                binding.messageText.animate().setDuration(500).alpha(1f).start();
            }

            @Override
            public void onAuthenticationFailed() {
                AppLog.error("FingerActivity", "onAuthenticationFailed");
                // A non-matching finger shows a retry message and the same shake as the other lock
                // screens. This callback does not finish or fall back.
                binding.messageText.setText(R.string.retry_again);
                ObjectAnimator anim = ObjectAnimator.ofFloat(
                        binding.messageText, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(1000);
                anim.start();
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                binding.messageText.setText(R.string.finger_success);
                if (toMain) {
                    MainActivity.launch(FingerActivity.this);
                }
                finish();
            }
        });

        // Lets the user leave fingerprint unlock by choice. It uses the same pattern-then-PIN
        // order as the error path and finishes this screen.
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 优先使用图案锁
                if (!TextUtils.isEmpty(prefs.getString("PATTERN_LOCK", ""))) {
                    AppConfirmPatternActivity.launch(FingerActivity.this, toMain);
                } else {
                    PinLockConfirmActivity.start(FingerActivity.this, toMain);
                }
                finish();
            }
        });

        // The default is "finger_light.json". "finger_dark.json" is used only when night mode is
        // off and the theme name starts with "light".
        String animationName = "finger_light.json";
        if (!prefs.getBoolean("night", false)) {
            if (StringUtils.equals(prefs.getString("theme", "default"), "light1") ||
                    StringUtils.equals(prefs.getString("theme", "default"), "theme11")) {
                binding.leftImage.setVisibility(View.VISIBLE);
            }
            if(StringUtils.startsWith(prefs.getString("theme", "default"), "light")){
                animationName = "finger_dark.json";
            }
        }
        binding.animationView.setAnimation(animationName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(fingerprintHelper != null){
            // Cancelling here pairs with authenticate in onResume, so each visible period has one
            // active request.
            fingerprintHelper.cancel();
        }
        binding.animationView.pauseAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(fingerprintHelper != null){
            fingerprintHelper.authenticate(null);
        }
        binding.animationView.playAnimation();
    }

    /**
     * The context is cast to Activity for the transition, so it must be an Activity.
     */
    public static void start(Context context, boolean toMain) {
        Intent intent = new Intent(context, FingerActivity.class);
        intent.putExtra("TO_MAIN", toMain);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.alpha_in, R.anim.hold);
    }
}
