/*
 * Shows the cloud sync settings as three switch rows and an upgrade button, all rebuilt from paid
 * status and stored values in refreshSwitches on each onResume. Each switch's listener writes its
 * own boolean key to the inherited prefs and logs the new value. Because the refresh runs on
 * resume, coming back from PayActivity re-reads the paid flags. onCreate sets only the toolbar and
 * fonts, so the row content depends on onResume running.
 */
package com.eldaza.day.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.base.BaseActivity;

import com.eldaza.day.R;
import com.eldaza.day.pay.PayActivity;

import app.databinding.SettingsBinding7;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.FontManager;
import app.util.NightModeHelper;

public class SyncSetting2 extends BaseActivity {
	private SettingsBinding7 binding;

	/**
	 * Stores the Wi-Fi-only choice under "sync_wifi", which refreshSwitches reads back with a
	 * default of false.
	 */
	private void onWifiSyncChanged(CompoundButton buttonView, boolean isChecked) {
		prefs.edit().putBoolean("sync_wifi", isChecked).apply();
		AppLog.info("ESetting2", "sync wifi -> " + isChecked);
	}

	private void onUpgradeClick(View view) {
		PayActivity.start(this);
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, SyncSetting2.class));
	}

	/**
	 * Paid users with the special type get a fixed subtitle and a visible "upgrade" button. Other
	 * paid users get the standard description. Unpaid users get the main row disabled, the first
	 * and third rows hidden, and the button shown.
	 */
	private void refreshSwitches() {
		binding.itemSecond.setData(R.string.sync);
		if (AppUtils.isPaidFlag()) {
			if (AppUtils.isPaidSpecialType()) {
				binding.itemSecond.setSubTitle("您的高级版不包含云同步的功能");
				binding.saveButton.setVisibility(View.VISIBLE);
				binding.saveButton.setText("升级云同步版");
			} else {
				binding.itemSecond.setSubTitle(R.string.sync_enable_desc);
			}
		} else {
			binding.itemSecond.setSubTitle("云同步由于服务器成本较高，为了可持续地运营维护应用，目前同步功能需要解锁高级版，希望能得到您的理解");
			binding.itemSecond.setEnabled(false);
			binding.itemFirst.setVisibility(View.GONE);
			binding.itemThird.setVisibility(View.GONE);
			binding.saveButton.setVisibility(View.VISIBLE);
		}
        // 开关状态。
		binding.itemSecond.getSwitch().setVisibility(View.VISIBLE);
		// The stored values default to true for "sync_auto" and "sync_auto_2" and to false for
		// "sync_wifi", so a fresh install shows the first two switches on and the third off.
		binding.itemSecond.getSwitch().setChecked(prefs.getBoolean("sync_auto", true));
		binding.itemSecond.getSwitch()
				.setOnCheckedChangeListener(this::onAutoSyncChanged);

		binding.itemFirst.setData(R.string.sync_auto);
		binding.itemFirst.setSubTitle(R.string.sync_auto_desc);
		binding.itemFirst.getSwitch().setVisibility(View.VISIBLE);
		binding.itemFirst.getSwitch().setChecked(prefs.getBoolean("sync_auto_2", true));
		binding.itemFirst.getSwitch()
				.setOnCheckedChangeListener(this::onAutoSync2Changed);


		// WIFI
		binding.itemThird.setData(R.string.sync_wifi);
		binding.itemThird.getSwitch().setVisibility(View.VISIBLE);
		binding.itemThird.getSwitch().setChecked(prefs.getBoolean("sync_wifi", false));
		binding.itemThird.getSwitch().setOnCheckedChangeListener(this::onWifiSyncChanged);

		// 按钮
		binding.saveButton.setOnClickListener(this::onUpgradeClick);

	}

	/**
	 * Writes "sync_auto", the key behind the main sync row's switch.
	 */
	private void onAutoSyncChanged(CompoundButton buttonView, boolean isChecked) {
		prefs.edit().putBoolean("sync_auto", isChecked).apply();
		AppLog.info("ESetting2", "sync auto -> " + isChecked);
	}


	/**
	 * Writes "sync_auto_2", the key behind the first row's switch.
	 */
	private void onAutoSync2Changed(CompoundButton buttonView, boolean isChecked) {
		prefs.edit().putBoolean("sync_auto_2", isChecked).apply();
		AppLog.info("ESetting2", "sync auto2 -> " + isChecked);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_sync);

		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back,
				NightModeHelper.isDayTheme() ? R.color.color51 : R.color.color5));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.sync_setting);

		// The title and button use the selected font, while the subtitle uses the current font.
		binding.titleText.setTypeface(FontManager.getSelectedFont());
		binding.subtitleText.setTypeface(FontManager.getCurrentFont());
		binding.saveButton.setTypeface(FontManager.getSelectedFont());
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshSwitches();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}
}
