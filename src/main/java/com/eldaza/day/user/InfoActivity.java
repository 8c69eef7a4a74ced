package com.eldaza.day.user;

import android.databinding.DataBindingUtil;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;

import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.databinding.InfoActivityBinding;
import com.eldaza.day.util.AppUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Account info screen. Only the toolbar and its title are set up here.
 */
public class InfoActivity extends BaseActivity {
    private InfoActivityBinding binding;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_info);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        // Same rule as the bind screen: the color51 arrow only when night mode is off and the
        // theme starts with "light", otherwise color5.
        if (!preferences.getBoolean("night", false)
                && StringUtils.startsWith(preferences.getString("theme", "default"), "light")) {
            getSupportActionBar().a(AppUtils.getTintedDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        } else {
            getSupportActionBar().a(AppUtils.getTintedDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        }
        ab.a(true);
        ab.a("账号信息");
    }
}
