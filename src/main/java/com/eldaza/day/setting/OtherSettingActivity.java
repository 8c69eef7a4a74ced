/*
 * An activity that inflates the "more settings" layout, sets its toolbar with a back arrow tinted
 * by NightModeHelper's day/night result and the "more" title, and routes the up arrow to back
 * navigation.
 */
package com.eldaza.day.setting;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import com.eldaza.day.R;

import app.databinding.SettingsBinding6;

import app.util.AppUtils;
import app.util.NightModeHelper;

public class OtherSettingActivity extends BaseActivity {
    private SettingsBinding6 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_other);
        setSupportActionBar(binding.toolbar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, NightModeHelper.isDayTheme() ? R.color.color51 : R.color.color5));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.more);

        // Runs after the toolbar is set; the method body contains no statements.
        setupViews();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void setupViews() {

    }

}
