/*
 * Checks the theme picker through its image views. A click either stores the chosen theme in the
 * "theme" pref or, for a paid theme while the "ip" flag is unset, starts PayActivity and stores
 * nothing. The effect on other screens is read from colorPrimary of a SettingActivity2 built after
 * the change.
 */
package com.eldaza.day.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.setting.SettingActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Theme screen: the nine free themes apply at once and recolour the app's screens; any other theme
 * meets the paid check first.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    @Before
    public void acceptPrivacyNotice() {
        // As on the start screen; until then the paid screens open the privacy notice instead.
        App.getInstance().getPrefs().edit().putBoolean("show_p_dialog", true).commit();
    }

    private static int primaryColor(Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed, so data holds the final colour value
        // rather than a resource id.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void freeThemeRecoloursTheApp() {
        SharedPreferences prefs = App.getInstance().getPrefs();
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // Colour before the choice, from a screen built while the default theme is set.
        int before = primaryColor(Robolectric.buildActivity(SettingActivity2.class).setup().get());

        themes.findViewById(R.id.iv3).performClick();

        assertEquals("theme3", prefs.getString("theme", null));
        SettingActivity2 settings = Robolectric.buildActivity(SettingActivity2.class).setup().get();
        // A screen built after the click takes overlay_3 as its primary colour.
        assertEquals(ContextCompat.getColor(settings, R.color.overlay_3), primaryColor(settings));
        assertNotEquals(before, primaryColor(settings));
    }

    @Test
    public void paidThemeMeetsThePaidCheck() {
        SharedPreferences prefs = App.getInstance().getPrefs();
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();

        themes.findViewById(R.id.iv1).performClick();

        Intent next = shadowOf(themes).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The fallback "default" also matches when no theme was ever stored, so this only shows
        // that no theme was taken.
        assertEquals("default", prefs.getString("theme", "default"));

        // Once paid (set by the test itself), the same theme is taken.
        prefs.edit().putBoolean("ip", true).commit();
        // Same activity, clicked again; the paid check sees the flag set just before.
        themes.findViewById(R.id.iv1).performClick();
        assertEquals("theme1", prefs.getString("theme", null));
    }
}
