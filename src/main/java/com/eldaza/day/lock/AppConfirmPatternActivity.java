/*
 * Confirms a drawn pattern against the SHA-1 string stored under "PATTERN_LOCK" before letting the
 * user back into the app, building on the pattern-lock library's confirm screen. The static
 * helpers share the static lastUnlockTime: markUnlockTime records a timestamp when any lock is
 * set, and showLockIfNeeded asks isLockExpired whether the "lock_time" seconds have passed before
 * picking the fingerprint, pattern or PIN screen. The activity carries a TO_MAIN flag from launch
 * to success so it can open MainActivity afterwards. The forgot-pattern path asks for the login
 * password and sends it to the remote login service; on success it removes the pattern and
 * fingerprint settings.
 */
package com.eldaza.day.lock;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.eldaza.day.App;
import com.eldaza.day.MainActivity;
import com.eldaza.day.R;
import com.eldaza.day.data.UserService;
import com.eldaza.day.data.remote.AU;
import com.eldaza.day.data.remote.LG;
import com.eldaza.day.view.EditTextView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.theme.ThemeHelper;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.FontManager;
import app.util.LocaleHelper;
import app.util.ViewUtils;

import app.crypto.Crypto;

import java.util.List;

import me.zhanghai.android.patternlock.ConfirmPatternActivity;
import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;

import org.apache.commons.lang3.StringUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AppConfirmPatternActivity extends ConfirmPatternActivity {

    /**
     * Assigned in attachBaseContext and again in onCreate; read by isPatternCorrect,
     * isStealthModeEnabled and onVerifySuccess.
     */
    private SharedPreferences prefs;
    private boolean toMain;
    /**
     * Process-wide timestamp in milliseconds. Zero means no check is pending: markUnlockTime sets
     * it and isLockExpired consumes it.
     */
    public static long lastUnlockTime;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Preferences are read here because attachBaseContext runs before onCreate, so the locale
        // has to be chosen before any resources load. "0" or any unlisted value leaves the context
        // unchanged.
        prefs = PreferenceManager.getDefaultSharedPreferences(newBase);
        String language = prefs.getString("s_language", "0");
        switch (language) {
            case "1":
                newBase = LocaleHelper.setLocale(newBase, "zh-rCN");
                break;
            case "2":
                newBase = LocaleHelper.setLocale(newBase, "zh-rTW");
                break;
            case "3":
                newBase = LocaleHelper.setLocale(newBase, "en");
                break;
        }
        super.attachBaseContext(newBase);
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.alpha_out);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so it never dismisses
        // the lock.
        moveTaskToBack(true);
    }

    public static void markUnlockTime(Context context){
        SharedPreferences prefs = App.getInstance().getPrefs();
        // A timestamp is recorded only while a pattern or PIN is set; otherwise lastUnlockTime
        // keeps its previous value.
        if(!StringUtils.isEmpty(prefs.getString("PATTERN_LOCK", ""))
                || !StringUtils.isEmpty(prefs.getString("pin_lock", ""))) {
            lastUnlockTime = System.currentTimeMillis();
        }
    }

    /**
     * Example: with "lock_time" "30" and 45000 ms elapsed, 45000 > 30000 returns true; with 20000
     * ms it returns false. Either way, later calls return false until markUnlockTime runs again.
     */
    public static boolean isLockExpired(Context context){
        SharedPreferences prefs = App.getInstance().getPrefs();
        if(lastUnlockTime != 0){
            if(StringUtils.isEmpty(prefs.getString("PATTERN_LOCK", ""))
                    && StringUtils.isEmpty(prefs.getString("pin_lock", ""))) {
                // With no pattern or PIN there is nothing to show. The timestamp is left in place,
                // so it is judged once a lock is set.
                return false;
            }
             long now = System.currentTimeMillis();
            long diff = now - lastUnlockTime;
            // The timestamp is cleared before the comparison, so each recorded time is judged only
            // once.
            lastUnlockTime = 0L;
            // "lock_time" is in seconds and is scaled to milliseconds. The default "0" makes any
            // positive elapsed time count as expired.
            if(diff > Integer.parseInt(prefs.getString("lock_time", "0")) * 1000){
                return true;
            }
        }
        return false;
    }

    /**
     * The fingerprint flag wins first, then pattern, then PIN. The launch helpers cast context to
     * Activity, so callers must pass an Activity.
     */
    public static void showLockIfNeeded(Context context){
        if(isLockExpired(context)){
            SharedPreferences prefs = App.getInstance().getPrefs();
            if(prefs.getBoolean("lock_finger", false)){
                FingerActivity.start(context, false);
            }else {
                // 优先使用图案锁
                if (!TextUtils.isEmpty(prefs.getString("PATTERN_LOCK", ""))) {
                    AppConfirmPatternActivity.launch(context, false);
                } else {
                    if (!TextUtils.isEmpty(prefs.getString("pin_lock", ""))) {
                        PinLockConfirmActivity.start(context, false);
                    }
                }
            }
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Themes whose names start with "light" get the light variant of the transparent system
        // bars.
        if (StringUtils.startsWith(ThemeHelper.getCurrentTheme(this), "light")) {
            ViewUtils.setTransparentBarsLight(getWindow());
        } else {
            ViewUtils.setTransparentBars(getWindow());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the layout the base class inflates picks
        // it up.
        ThemeHelper.applyThemeStyle(this);
        super.onCreate(savedInstanceState);
        toMain = getIntent().getBooleanExtra("TO_MAIN", false);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // 初始化界面
        mLeftButton.setTypeface(FontManager.getSelectedFont());
        mRightButton.setTypeface(FontManager.getSelectedFont());
        mMessageText.setTypeface(FontManager.getSelectedFont());
        // The forgot-pattern button is hidden when no account info exists or when isOnlyWx is
        // true, because onForgotPassword needs an account to verify against.
        AU account  = AppUtils.parseAuInfo();
        if(account == null || account.isOnlyWx()){
            mRightButton.setVisibility(View.GONE);
        }else {
            mRightButton.setText(R.string.forget_pattern);
        }
        // The left button offers PIN unlock only when a PIN exists; onCancel opens the PIN screen.
        if(!TextUtils.isEmpty(prefs.getString("pin_lock", ""))){
            mLeftButton.setText(R.string.pin_unlock);
        }else {
            mLeftButton.setVisibility(View.GONE);
        }

        // The bottom image appears only for the "light1" and "theme11" themes, and only when night
        // mode is off.
        if (!prefs.getBoolean("night", false) && (StringUtils.equals(prefs.getString("theme", "default"), "light1") ||
                StringUtils.equals(prefs.getString("theme", "default"), "theme11"))) {
            findViewById(R.id.ivBottom).setVisibility(View.VISIBLE);
        }

        // Orientation is applied only above API 26. The value 0 means portrait, 1 means landscape,
        // and anything else, including the default 2, leaves it unspecified.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            int so = prefs.getInt("screen_orientation", 2);
            if (so == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (so == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }


    @Override
    protected boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        // Compares the hash of the drawn cells with the string AppSetPatternActivity stored; both
        // sides use PatternUtils.patternToSha1String.
        String savedPattern = prefs.getString("PATTERN_LOCK", "");
        return TextUtils.equals(PatternUtils.patternToSha1String(pattern), savedPattern);
    }

    @Override
    protected boolean isStealthModeEnabled() {
        // Returns the negation of "pattern_lock_stealth"; the default true gives false here.
        return !prefs.getBoolean("pattern_lock_stealth", true);
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        // Hands over to the PIN screen and keeps the same TO_MAIN flag.
        PinLockConfirmActivity.start(this, toMain);
    }

    @Override
    protected void onConfirmed() {
        // MainActivity is launched before the base class finishes confirmation.
        if(toMain){
            MainActivity.launch(this);
        }
        super.onConfirmed();
    }

    @Override
    protected void onForgotPassword() {
        showLoginPasswordDialog();
    }

    private void showLoginPasswordDialog() {
        final EditTextView input = new EditTextView(this);
        input.getEditText().setHint(R.string.input_login_pw);
        final AU account = AppUtils.parseAuInfo();
        // The input view is built first, but without account info no dialog is shown at all.
        if(account == null){
            return;
        }
        Dialog dialog = new MaterialAlertDialogBuilder(this).setTitle(R.string.login_check)
                .setMessage(getString(R.string.account_desc) + account.getUsername())
                .setView(input)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts verification with the typed text, then hides the keyboard for the
                        // dialog's field.
                        verifyAccount(account.getUsername(), input.getContent());
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(input.getEditText().getWindowToken(), 0);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(input.getEditText().getWindowToken(), 0);
                    }
                }).create();
        Window window = dialog.getWindow();
        if (window != null) {
            // Forces the soft keyboard up so the password field is ready for typing.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.show();
    }

    private void verifyAccount(String account, String password){
        // The progress dialog can't be dismissed by an outside touch. It stays up until the login
        // call reports back through onNext or onError.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.check_ing));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The login request carries the account name in la and the encrypted password in ls.
        UserService.LP loginParams = new UserService.LP();
        loginParams.la = account;
        try {
            loginParams.ls = Crypto.encrypt("YOUR_ENCRYPTION_KEY", password);
        }catch (Exception e){
            // ignore
        }

        AppLog.info("ConfirmPatternActivity", "a: " + account);
        // Results are delivered on the main thread because both outcomes touch dialogs and the
        // activity.
        App.getInstance().getRemoteService().login(loginParams).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LG>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                String msg = ColorUtils2.getErrorMessage(e);
                AppLog.error("ConfirmPatternActivity", "l e: " + msg, e);
                // Skips the UI work if the activity was destroyed while the request was in flight.
                if(!isDestroyed()){
                    progressDialog.dismiss();
                    showErrorDialog(getString(R.string.check_fail) + msg);
                }
            }

            @Override
            public void onNext(LG loginResult) {
                AppLog.debug("ConfirmPatternActivity", loginResult.toString());
                // Any emitted LG counts as success; its content is only logged.
                onVerifySuccess(progressDialog);
            }
        });
    }

    private void showErrorDialog(String msg){
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(msg)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry reopens the password dialog, which starts verification over again.
                        showLoginPasswordDialog();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void onVerifySuccess(ProgressDialog progressDialog){
        progressDialog.dismiss();
        // Turns off fingerprint unlock and removes the pattern. After that, showLockIfNeeded only
        // shows the PIN screen if a PIN exists, and otherwise shows nothing.
        prefs.edit().putBoolean("lock_finger", false).apply();
        prefs.edit().remove("PATTERN_LOCK").apply();
        Toast.makeText(this, R.string.check_success, Toast.LENGTH_LONG).show();

        if (toMain) {
            MainActivity.launch(this);
        }
        finish();
    }

    @Override
    protected void onWrongPattern() {
        super.onWrongPattern();
        // A shake whose offsets shrink from 25 to 15 to 6 px and settle at 0 over 1000 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mMessageText, "translationX",
                0, 25, -25, 25, -25, 15, -15, 6, -6, 0).setDuration(1000);
        anim.start();
    }

    /**
     * The context is cast to Activity for the fade transition, so it must be an Activity.
     */
    public static void launch(Context context, boolean toMain) {
        Intent intent = new Intent(context, AppConfirmPatternActivity.class);
        intent.putExtra("TO_MAIN", toMain);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.alpha_in, R.anim.hold);
    }
}
