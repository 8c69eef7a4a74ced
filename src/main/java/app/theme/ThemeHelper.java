/*
 * Picks the activity's theme from shared preferences: the theme key in day mode, or theme_night
 * when the night flag is true. applyThemeStyle sets the matching style overlay on an activity and
 * returns the chosen name. Android applies setTheme only to views inflated after the call, so it
 * has to run before the activity builds its views. applyTheme compares a previously chosen name
 * with the current preferences and recreates the activity when they differ.
 */
package app.theme;

import android.app.Activity;
import android.content.SharedPreferences;

import com.eldaza.day.App;
import com.eldaza.day.R;
import org.apache.commons.lang3.StringUtils;

public class ThemeHelper {

    /**
     * Returns the stored name without checking it against the known night names, so it can differ
     * from what applyTheme compares against. For example, a theme_night of "foo" is returned here
     * as "foo", while applyTheme compares with "nightDefault".
     */
    public static String getCurrentTheme(Activity activity) {
        SharedPreferences prefs = App.getInstance().getPrefs();
        String themeName = prefs.getString("theme", "default");
        if (prefs.getBoolean("night", false)) {
            themeName = prefs.getString("theme_night", "nightDefault");
        }
        return themeName;
    }

    /**
     * Recreates the activity when the name differs from the one applyThemeStyle would now return
     * for the current night setting; empty names are ignored.
     */
    public static void applyTheme(Activity activity, String themeName) {
        // isEmpty also treats null as empty, so a null name returns here too.
        if (StringUtils.isEmpty(themeName)) {
            return;
        }

        SharedPreferences prefs = App.getInstance().getPrefs();
        String theme = prefs.getString("theme", "default");
        String themeNight = prefs.getString("theme_night", "nightDefault");
        // Unknown night names collapse to nightDefault, which matches applyThemeStyle returning
        // nightDefault for them. Day names need no such step because applyThemeStyle returns
        // unknown day names unchanged.
        if (!StringUtils.equalsAny(themeNight, "night1", "night2", "night_star", "night_car", "night_love")) {
            themeNight = "nightDefault";
        }
        // For example, with night on, theme_night "night2" and a themeName of "night1" from an
        // earlier applyThemeStyle, the names differ and the activity is recreated. A matching name
        // leaves the activity as it is.
        if (!StringUtils.equals(themeName, prefs.getBoolean("night", false) ? themeNight : theme)) {
            // The flag is set before recreate, so it is already in place when the activity
            // restarts.
            app.util.AppLockCallbacks.bypassLock = true;
            activity.recreate();
        }
    }

    /**
     * Returns the name it acted on even when no overlay was set, so the result can later be handed
     * to applyTheme for comparison.
     */
    public static String applyThemeStyle(Activity activity) {
        SharedPreferences prefs = App.getInstance().getPrefs();
        String theme = prefs.getString("theme", "default");

        int resId;

        // In night mode only theme_night decides the style, and the day theme is ignored.
        if (prefs.getBoolean("night", false)) {
            String themeNight = prefs.getString("theme_night", "nightDefault");
            if (StringUtils.equals(themeNight, "night1")) {
                resId = R.style.Overlay_9;
            } else if (StringUtils.equals(themeNight, "night2")) {
                resId = R.style.Overlay_11;
            } else if (StringUtils.equals(themeNight, "night_star")) {
                resId = R.style.Overlay_Star;
            } else if (StringUtils.equals(themeNight, "night_car")) {
                resId = R.style.Overlay_Car;
            } else if (StringUtils.equals(themeNight, "night_love")) {
                resId = R.style.Overlay_Love;
            } else {
                // Unknown night names skip setTheme, so the activity keeps the theme it already
                // has.
                return "nightDefault";
            }
            activity.setTheme(resId);
            return themeNight;
        }

        // Preference names and overlay numbers do not line up: for example, theme11 uses
        // Overlay_13 and theme13 uses Overlay_19. Check each case rather than deriving one from
        // another.
        switch (theme) {
            case "mountain":
                resId = R.style.Overlay_23;
                break;
            case "cat_sun":
                resId = R.style.Overlay_CatSun;
                break;
            case "bird":
                resId = R.style.Overlay_21;
                break;
            case "girl":
                resId = R.style.Overlay_26;
                break;
            case "boys":
                resId = R.style.Overlay_25;
                break;
            case "light_rat":
                resId = R.style.Overlay_Rat;
                break;
            case "light_rabbit":
                resId = R.style.Overlay_Rabbit;
                break;
            case "light_cats":
                resId = R.style.Overlay_Cats;
                break;
            case "cat":
                resId = R.style.Overlay_Cat;
                break;
            case "dog":
                resId = R.style.Overlay_Dog;
                break;
            case "fox":
                resId = R.style.Overlay_Fox;
                break;
            case "greentext":
                resId = R.style.Overlay_22;
                break;
            case "draw":
                resId = R.style.Overlay_Draw;
                break;
            case "sea":
                resId = R.style.Overlay_27;
                break;
            case "smile_girl":
                resId = R.style.Overlay_SmileGirl;
                break;
            case "hand_boy":
                resId = R.style.Overlay_HandBoy;
                break;
            case "hand":
                resId = R.style.Overlay_Hand;
                break;
            case "naoxin":
                resId = R.style.Overlay_Naoxin;
                break;
            case "street":
                resId = R.style.Overlay_24;
                break;
            case "flower":
                resId = R.style.Overlay_Flower;
                break;
            case "friday":
                resId = R.style.Overlay_Friday;
                break;
            case "dandelion":
                resId = R.style.Overlay_Dandelion;
                break;
            case "guinea":
                resId = R.style.Overlay_Guinea;
                break;
            case "light1":
                resId = R.style.Overlay_12;
                break;
            case "theme1":
                resId = R.style.Overlay_1;
                break;
            case "theme2":
                resId = R.style.Overlay_2;
                break;
            case "theme3":
                resId = R.style.Overlay_3;
                break;
            case "theme4":
                resId = R.style.Overlay_4;
                break;
            case "theme5":
                resId = R.style.Overlay_5;
                break;
            case "theme6":
                resId = R.style.Overlay_6;
                break;
            case "theme7":
                resId = R.style.Overlay_7;
                break;
            case "theme8":
                resId = R.style.Overlay_8;
                break;
            case "theme10":
                resId = R.style.Overlay_10;
                break;
            case "theme11":
                resId = R.style.Overlay_13;
                break;
            case "theme12":
                resId = R.style.Overlay_14;
                break;
            case "theme13":
                resId = R.style.Overlay_19;
                break;
            case "light2":
                resId = R.style.Overlay_15;
                break;
            case "light3":
                resId = R.style.Overlay_16;
                break;
            case "light4":
                resId = R.style.Overlay_17;
                break;
            case "light5":
                resId = R.style.Overlay_18;
                break;
            case "light6":
                resId = R.style.Overlay_20;
                break;
            case "color1":
                resId = R.style.Overlay_Color1;
                break;
            // "default" has no case, so it lands here along with any unknown name. The name is
            // returned unchanged and no overlay is set.
            default:
                return theme;
        }

        // Only reached for a matched day name.
        activity.setTheme(resId);
        return theme;
    }
}
