/*
 * Opens the account information screen. It binds the layout and installs the bound toolbar as the
 * action bar. It then picks a tinted back arrow from the stored night and theme preferences and
 * sets the title.
 */
package com.eldaza.day.user;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import app.databinding.WebViewBaseBinding;
import app.util.AppUtils;

import org.apache.commons.lang3.StringUtils;

public class InfoActivity extends BaseActivity {
    private WebViewBaseBinding binding;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_info);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setSupportActionBar(binding.toolbar);
        // The action bar is taken to be non-null here because the toolbar was just installed as
        // the support action bar.
        ActionBar ab = getSupportActionBar();
        // The color51 arrow is used only when night mode is off and the theme starts with light;
        // with the defaults, false and default, the color5 arrow is chosen.
        if (!preferences.getBoolean("night", false)
                && StringUtils.startsWith(preferences.getString("theme", "default"), "light")) {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        } else {
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        }
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("账号信息");
    }
}
