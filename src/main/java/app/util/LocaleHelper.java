/*
 * Stores the chosen language code in default shared preferences, then sets a matching Locale as
 * the process default and in the resources configuration. On Android N and later it returns a new
 * configuration context that callers must use in place of the old one; earlier releases update the
 * existing resources in place and return the same context.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleHelper {

    public static Context setLocale(Context context, String language) {
        saveLanguage(context, language);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return applyLocaleApi24(context, language);

        } else {
            return applyLocaleLegacy(context, language);
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.N)
    private static Context applyLocaleApi24(Context context, String language) {

        // Only zh-rTW, zh-rCN and zh-rSG are mapped; any other code gives Locale.US, and language
        // must not be null because equals is called on it.
        Locale locale = Locale.US;

        if (language.equals("zh-rTW")) {
            locale = new Locale("zh", "TW");
        } else if (language.equals("zh-rCN") || language.equals("zh-rSG")) {
            locale = new Locale("zh", "CN");
        }

        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        context = context.createConfigurationContext(config);

        return context;
    }

    private static Context applyLocaleLegacy(Context context, String language) {
        // Here an unmapped code is used as the language as given, and zh-rSG is not mapped to
        // zh-CN.
        Locale locale = new Locale(language);

        if (language.equals("zh-rTW")) {
            locale = new Locale("zh", "TW");
        } else if (language.equals("zh-rCN")) {
            locale = new Locale("zh", "CN");
        }


        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context;
    }

    private static void saveLanguage(Context context, String lang) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("Locale.Helper.Selected.Language", lang);
        // apply writes asynchronously: the value is visible in memory at once and reaches disk
        // later.
        editor.apply();
    }

}
