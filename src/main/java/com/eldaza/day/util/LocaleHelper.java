/*
 * Switches the app language. setLanguage first saves the chosen code to the default shared
 * preferences, then builds a Locale from it and applies it. On API 24 and up this goes through a
 * new configuration context, which is a different object from the one passed in. Below that, it
 * updates the existing resources and returns the same context.
 */
package com.eldaza.day.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    public static Context setLanguage(Context context, String language) {
        saveLanguage(context, language);

        // 24及以上需要调用 createConfigurationContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContextApi24(context, language);
        } else {
            return createLocaleContext(context, language);
        }
    }

    private static void saveLanguage(Context context, String language) {
        // 这里使用 SharedPreference 存储
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        // apply writes in the background, so the value may not be on disk yet when this returns.
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createLocaleContextApi24(Context context, String language) {
        // Only "zh-rTW" and "zh-rCN" get a country; any other string is used as a bare language
        // code, so "en" gives Locale("en"). createLocaleContext repeats this mapping, so the two
        // must change together.
        Locale locale = new Locale(language);
        if (language.equals("zh-rTW")) {
            locale = new Locale("zh", "TW");
        } else if (language.equals("zh-rCN")) {
            locale = new Locale("zh", "CN");
        }
        // Also changes the process-wide default locale, which affects any formatting done with the
        // default Locale.
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    @SuppressWarnings("deprecation")
    private static Context createLocaleContext(Context context, String language) {
        Locale locale = new Locale(language);
        if (language.equals("zh-rTW")) {
            locale = new Locale("zh", "TW");
        } else if (language.equals("zh-rCN")) {
            locale = new Locale("zh", "CN");
        }
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // Below API 24 the locale is set on the live resources, so the same context comes back
        // already changed.
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

}
