/*
 * Prepares every activity that extends it, around the framework's own lifecycle steps.
 * attachBaseContext wraps the incoming context in a locale chosen by the s_language preference.
 * onCreate picks the theme before super.onCreate, then sets up Glide, the navigation bar tint and
 * the orientation from the default shared preferences. onResume registers a HomeWatcherReceiver
 * and onPause unregisters it, under the same flag. The themeName field links the theme chosen in
 * onCreate to onContentChanged and onResume.
 */
package com.eldaza.day.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.receiver.HomeWatcherReceiver;
import com.eldaza.day.util.StatusBarUtils;

import org.apache.commons.lang3.StringUtils;

import app.constants.GlideInitializer;
import app.theme.ThemeHelper;
import app.util.LocaleHelper;

/**
 * Base for the app's activities. It applies the stored language, theme and orientation, runs app
 * initialization, and holds a receiver only between onResume and onPause.
 */
public class BaseActivity extends AppCompatActivity {

    protected SharedPreferences prefs;
    /**
     * Subclasses set this; each onResume that sees true calls recreate() to rebuild the activity
     * with current settings.
     */
    protected boolean recreateNeeded = false;
    protected Context baseContext;
    private HomeWatcherReceiver receiver;
    private boolean receiverEnabled = true;
    private boolean initAppEnabled = true;
    private boolean themeEnabled = true;
    /**
     * Holds the name returned by ThemeHelper.applyThemeStyle, and stays "default" when theming is
     * off; a "light" prefix selects the light status bar style in onContentChanged.
     */
    private String themeName = "default";

    /**
     * Takes effect only if called before onCreate, because onCreate decides whether the receiver
     * object exists and onPause and onResume then rely on the same flag.
     */
    protected void setReceiverEnabled(boolean receiverEnabled) {
        this.receiverEnabled = receiverEnabled;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        baseContext = newBase;
        // The prefs field is not set yet, since this runs before onCreate, so the preferences are
        // read through newBase with a local variable.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(newBase);
        String l = prefs.getString("s_language", "0");
        // Values "1", "2" and "3" wrap newBase in a fixed locale, e.g. "2" gives zh-rTW; "0" (the
        // default) or any other value attaches newBase unchanged, so the system language applies.
        switch (l) {
            case "1":
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "zh-rCN"));
                break;
            case "2":
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "zh-rTW"));
                break;
            case "3":
                super.attachBaseContext(LocaleHelper.setLocale(newBase, "en"));
                break;
            default:
                super.attachBaseContext(newBase);
                break;
        }
    }

    protected App getApp() {
        return (App) getApplication();
    }

    /**
     * A message dialog with one button that closes it.
     */
    protected void showMessage(String message) {
        new MaterialAlertDialogBuilder(this).setMessage(message).setPositiveButton(R.string.sure, null).show();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        if (StringUtils.startsWith(themeName, "light")) {
            // light theme, use the light status bar style
            StatusBarUtils.setLightStatusBar(getWindow().getDecorView());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme should be prepared before super
        if (themeEnabled) {
            // The returned name is kept for onContentChanged and for reapplying the theme in
            // onResume.
            themeName = ThemeHelper.applyThemeStyle(this);
        }
        super.onCreate(savedInstanceState);

        if (initAppEnabled) {
            GlideInitializer.initialize(getApp());
        }

        if (receiverEnabled) {
            receiver = new HomeWatcherReceiver();
        }

        // The field is assigned only here, after super.onCreate, so subclasses can read prefs from
        // this point on.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Tint the navigation bar with the primary color
        if (prefs.getBoolean("navigation_color", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Runs only when the navigation_color switch is on and the API level is Lollipop or
            // higher.
            StatusBarUtils.setNavigationBarColor2(this, StatusBarUtils.getColorPrimary(this));
        }

        // The orientation setting, as AppConfirmPatternActivity applies it: 0 portrait, 1 landscape,
        // anything else follows the system.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // Applied only when the API level is strictly above O, not on O itself; a missing key
            // reads as 2, which falls to the unspecified case.
            int so = prefs.getInt("screen_orientation", 2);
            setRequestedOrientation(so == 0 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : so == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register in onResume under the same flag, so the receiver is dropped each
        // time the activity leaves the foreground.
        if (receiverEnabled) {
            try {
                receiver.unregister(this);
            } catch (IllegalArgumentException e) {
                // Receiver was not registered, ignore
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recreateNeeded) {
            // recreate() does not end this method early, so the theme and receiver steps below
            // still run for this instance.
            recreate();
        }
        if (themeEnabled) {
            // Runs on every resume, with the name chosen in onCreate.
            ThemeHelper.applyTheme(this, themeName);
        }
        if (receiverEnabled) {
            receiver.register(this);
        }
    }
}
