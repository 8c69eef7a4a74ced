/*
 * Lets the user draw a new unlock pattern on the library's set-pattern screen and saves only its
 * SHA-1 string under "PATTERN_LOCK". That is the key AppConfirmPatternActivity compares against,
 * and showLockIfNeeded checks it to decide whether a pattern lock exists. Theming and fonts match
 * the confirm screen.
 */
package com.eldaza.day.lock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import app.theme.ThemeHelper;
import app.util.FontManager;
import app.util.ViewUtils;

import com.eldaza.day.R;

import java.util.List;

import me.zhanghai.android.patternlock.PatternUtils;
import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.SetPatternActivity;

import org.apache.commons.lang3.StringUtils;

public class AppSetPatternActivity extends SetPatternActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppSetPatternActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        if (StringUtils.startsWith(ThemeHelper.getCurrentTheme(this), "light")) {
            ViewUtils.setTransparentBarsLight(getWindow());
        } else {
            ViewUtils.setTransparentBars(getWindow());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the inflated layout uses it.
        ThemeHelper.applyThemeStyle(this);
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (!prefs.getBoolean("night", false) && (StringUtils.equals(prefs.getString("theme", "default"), "light1") ||
                StringUtils.equals(prefs.getString("theme", "default"), "theme11"))) {
            findViewById(R.id.ivBottom).setVisibility(View.VISIBLE);
        }

        // The fonts are set after super.onCreate because the button and text fields only exist
        // once the base class has built the layout.
        mLeftButton.setTypeface(FontManager.getSelectedFont());
        mRightButton.setTypeface(FontManager.getSelectedFont());
        mMessageText.setTypeface(FontManager.getSelectedFont());
    }

    @Override
    protected void onSetPattern(List<PatternView.Cell> pattern) {
        // Only the hash is persisted, and it overwrites any previously saved pattern.
        String s = PatternUtils.patternToSha1String(pattern);
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putString("PATTERN_LOCK", s).apply();
    }
}
