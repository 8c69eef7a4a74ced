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

import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.a_2;

public class AppSetPatternActivity extends me.zhanghai.android.patternlock.c_2 {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppSetPatternActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        if (ac.c_2.F(ThemeHelper.getCurrentTheme(this), "light")) {
            ViewUtils.setTransparentBarsLight(getWindow());
        } else {
            ViewUtils.setTransparentBars(getWindow());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyThemeStyle(this);
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (!prefs.getBoolean("night", false) && (ac.c_2.i(prefs.getString("theme", "default"), "light1") ||
                ac.c_2.i(prefs.getString("theme", "default"), "theme11"))) {
            findViewById(R.id.ivBottom).setVisibility(View.VISIBLE);
        }

        d.setTypeface(FontManager.getSelectedFont());
        e.setTypeface(FontManager.getSelectedFont());
        a.setTypeface(FontManager.getSelectedFont());
    }

    @Override
    protected void z(List<PatternView.e_2> pattern) {
        String s = a_2.d(pattern);
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putString("PATTERN_LOCK", s).apply();
    }
}
