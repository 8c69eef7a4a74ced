/*
 * Maps the theme names stored in default shared preferences onto style overlays for an activity,
 * and reports which name is in effect. In every method, the "night" flag chooses between the
 * "theme_night" key and the "theme" key. applyTheme applies the overlay and returns the effective
 * name. A caller can keep that name and later pass it to recreateIfThemeChanged, which rebuilds
 * the same name from preferences and recreates the activity when the two differ. getCurrentTheme
 * reads the same keys without applying any style.
 */
package com.eldaza.day.theme;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.eldaza.day.R;

import org.apache.commons.lang3.StringUtils;

public class ThemeHelper {

    /**
     * Applies the overlay with force set to true, so its attributes replace those of the
     * activity's base theme; only views inflated afterwards pick it up. The returned name is what
     * recreateIfThemeChanged later compares against.
     */
    public static String applyTheme(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String defaultTheme = "default";
        String theme = prefs.getString("theme", defaultTheme);

        if (prefs.getBoolean("night", false)) {
            String defaultNightTheme = "nightDefault";
            String nightTheme = prefs.getString("theme_night", defaultNightTheme);
            if (StringUtils.equals(nightTheme, "night1")) {
                activity.getTheme().applyStyle(R.style.Overlay_9, true);
            } else if (StringUtils.equals(nightTheme, "night2")) {
                activity.getTheme().applyStyle(R.style.Overlay_11, true);
            } else {
                nightTheme = defaultNightTheme;
            }
            theme = nightTheme;
        } else {
            // Day names without a case, and "default", apply no overlay but are still returned
            // unchanged.
            switch (theme) {
                case "default":
                    break;
                case "theme1":
                    activity.getTheme().applyStyle(R.style.Overlay_1, true);
                    break;
                case "theme2":
                    activity.getTheme().applyStyle(R.style.Overlay_2, true);
                    break;
                case "theme3":
                    activity.getTheme().applyStyle(R.style.Overlay_3, true);
                    break;
                case "theme4":
                    activity.getTheme().applyStyle(R.style.Overlay_4, true);
                    break;
                case "theme5":
                    activity.getTheme().applyStyle(R.style.Overlay_5, true);
                    break;
                case "theme6":
                    activity.getTheme().applyStyle(R.style.Overlay_6, true);
                    break;
                case "theme7":
                    activity.getTheme().applyStyle(R.style.Overlay_7, true);
                    break;
                case "theme8":
                    activity.getTheme().applyStyle(R.style.Overlay_8, true);
                    break;
                case "theme10":
                    activity.getTheme().applyStyle(R.style.Overlay_10, true);
                    break;
                case "theme11":
                    activity.getTheme().applyStyle(R.style.Overlay_13, true);
                    break;
                case "theme12":
                    activity.getTheme().applyStyle(R.style.Overlay_14, true);
                    break;
                case "light1":
                    activity.getTheme().applyStyle(R.style.Overlay_12, true);
                    break;
                case "light2":
                    activity.getTheme().applyStyle(R.style.Overlay_15, true);
                    break;
                case "light3":
                    activity.getTheme().applyStyle(R.style.Overlay_16, true);
                    break;
            }
        }

        return theme;
    }

    public static void recreateIfThemeChanged(Activity activity, String oldTheme) {
        // A null or empty oldTheme, such as one saved before applyTheme ran, skips the check and
        // never recreates.
        if (!StringUtils.isEmpty(oldTheme)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            String currentTheme = prefs.getString("theme", "default");
            String currentNightTheme = prefs.getString("theme_night", "nightDefault");
            // Repeats applyTheme's night normalization, so an unknown stored night value still
            // matches the "nightDefault" that applyTheme returned.
            if (!StringUtils.equals(currentNightTheme, "night1") && !StringUtils.equals(currentNightTheme, "night2")) {
                currentNightTheme = "nightDefault";
            }
            String expectedTheme = prefs.getBoolean("night", false) ? currentNightTheme : currentTheme;

            // The activity is recreated when oldTheme differs from the name applyTheme would now
            // return for the current night mode setting.
            if (!StringUtils.equals(oldTheme, expectedTheme)) {
                activity.recreate();
            }
        }
    }

    /**
     * Reads the same keys as applyTheme but applies no style and returns the stored night value as
     * it is, so "night3" comes back as "night3".
     */
    public static String getCurrentTheme(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String defaultTheme = "default";
        String theme = prefs.getString("theme", defaultTheme);

        if (prefs.getBoolean("night", false)) {
            String defaultNightTheme = "nightDefault";
            String nightTheme = prefs.getString("theme_night", defaultNightTheme);
            theme = nightTheme;
        }

        return theme;
    }
}
