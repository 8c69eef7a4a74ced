/*
 * Reads the theme settings from the app's shared preferences and applies AppCompat night mode.
 * applyNightMode decides night either from a scheduled window, when night_check is on, or from the
 * stored night flag. It then sets the local mode when given an AppCompatActivity, sets the global
 * default mode, writes the result back to night and mirrors it in nightModeActive. isNightMode and
 * isDayTheme read that stored flag afterward.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.eldaza.day.App;

import org.joda.time.DateTime;

import org.apache.commons.lang3.StringUtils;

public class NightModeHelper {

    public static boolean isDayTheme() {
        SharedPreferences preferences = App.getInstance().getPrefs();
        // True only when night is off and the theme preference equals light; a missing theme key
        // reads as default and so gives false.
        return !preferences.getBoolean("night", false) && StringUtils.equals(preferences.getString("theme", "default"), "light");
    }
    public static boolean isNightMode() {
        SharedPreferences preferences = App.getInstance().getPrefs();
        return preferences.getBoolean("night", false);
    }

    /**
     * Mirrors the last result of applyNightMode and stays false until that method has run.
     */
    public static boolean nightModeActive = false;
    // 夜间模式值: 2 为夜间, 1 为日间
    public static void applyNightMode(Context context) {
        SharedPreferences preferences = App.getInstance().getPrefs();
        int startHour = preferences.getInt("night_start_hour", 22);
        int startMin = preferences.getInt("night_start_minute", 0);
        int endHour = preferences.getInt("night_end_hour", 6);
        int endMin = preferences.getInt("night_end_minute", 0);

        // 夜间模式开关是否开启了自动切换定时
        boolean autoCheck = preferences.getBoolean("night_check", false);
        if (autoCheck) {
            DateTime now = DateTime.now();
            // With the defaults the bounds are 22*60+0 = 1320 and 6*60+0 = 360: a window that starts
            // after it ends wraps past midnight, so values below 360 or from 1320 up count as night.
            int start = startHour * 60 + startMin;
            int end = endHour * 60 + endMin;
            // When start equals end, the wrapped branch matches every minute, so the whole day
            // counts as night. For 08:30 to 17:00 the bounds are 510 and 1020, and minutes 510 to
            // 1019 match.
            if (start < end ? now.getMinuteOfDay() >= start && now.getMinuteOfDay() < end
                    : now.getMinuteOfDay() < end || now.getMinuteOfDay() >= start) {
                if (context instanceof AppCompatActivity)
                    ((AppCompatActivity) context).getDelegate().setLocalNightMode(2);
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2);
                preferences.edit().putBoolean("night", true).apply();
                nightModeActive = true;
                // Returning here skips the day-mode tail at the end, which both non-night branches
                // fall through to.
                return;
            } else {
                if (context instanceof AppCompatActivity)
                    ((AppCompatActivity) context).getDelegate().setLocalNightMode(1);
            }
        } else {
            // In manual mode the stored flag is both the input and, after the write, the output.
            // In scheduled mode the flag is overwritten on every call.
            boolean night = preferences.getBoolean("night", false);
            if (night) {
                if (context instanceof AppCompatActivity)
                    ((AppCompatActivity) context).getDelegate().setLocalNightMode(2);
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(2);
                preferences.edit().putBoolean("night", true).apply();
                nightModeActive = true;
                return;
            } else {
                if (context instanceof AppCompatActivity)
                    ((AppCompatActivity) context).getDelegate().setLocalNightMode(1);
            }
        }

        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
        preferences.edit().putBoolean("night", false).apply();
        nightModeActive = false;
    }

}
