/*
 * Hosts the sync preference screen from R.xml.preferences_sync under a toolbar whose up-arrow tint
 * comes from the stored "night" and "theme" values. A title banner opens PayActivity when tapped.
 * ViewUtils.setGone is given whether the user is premium with sync included. In
 * onCreatePreferences, the fragment hides or disables the sync rows based on the same two AppUtils
 * checks.
 */
package com.eldaza.day.setting;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceFragmentCompat;

import app.backup.DiaryBackup;

import base.BaseActivity;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.pay.PayActivity;

import compat.ResourceUtils;

import app.databinding.ToolbarContainerBinding;

import text.StringUtils;

import app.util.AppUtils;
import app.util.ViewUtils;

public class SyncSettingActivity extends BaseActivity {

	private ToolbarContainerBinding binding;
	DiaryBackup presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
		presenter = new DiaryBackup(this, App.getInstance().getGson(), App.getInstance().getDatabase());

		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// color51 is used only when night is off and the theme is "light". Every other
		// combination, including a missing theme, uses color5.
		if (!sharedPreferences.getBoolean("night", false) && StringUtils.equals(sharedPreferences.getString("theme", "default"), "light")) {
			getSupportActionBar().setHomeAsUpIndicator(
					AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
		} else {
			getSupportActionBar().setHomeAsUpIndicator(
					AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
		}

		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setTitle(R.string.sync_setting);
		// The banner's visibility is set from the isPremium and !isPremiumWithoutSync condition.
		// Its text is replaced only in the premium-without-sync case, and taps go to PayActivity
		// whatever it says.
		ViewUtils.setGone(binding.titleView, AppUtils.isPremium() &&
			!AppUtils.isPremiumWithoutSync());
		if (AppUtils.isPremiumWithoutSync()) {
			binding.titleView.setText("升级云同步版，数据备份云端不丢失 >>");
		}
		binding.titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayActivity.start(SyncSettingActivity.this);
			}
		});
		// Each onCreate replaces R.id.layout_settings with a new SyncSettingFragment.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layout_settings, new SyncSettingFragment()).commit();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	public static class SyncSettingFragment extends PreferenceFragmentCompat {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

		}


		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				setDivider(ResourceUtils.getDrawable(getActivity(),
						R.drawable.divider_horizontal_padding_lr));
			}
		}

		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			addPreferencesFromResource(R.xml.preferences_sync);
			// Without a sync-capable plan, "sync_auto_2" and "sync_wifi" are hidden, and
			// "sync_auto" is disabled with an explanatory summary.
			if (AppUtils.isPremiumWithoutSync()) {
				findPreference("sync_auto_2").setVisible(false);
				findPreference("sync_wifi").setVisible(false);
				findPreference("sync_auto").setEnabled(false);
				findPreference("sync_auto").setSummary("您的高级版不包含云同步的功能");
			}

			// This block runs after the one above. When both checks hold, it sets the same
			// visibility again, and its summary is the one left showing.
			if (!AppUtils.isPremium()) {
				findPreference("sync_auto_2").setVisible(false);
				findPreference("sync_wifi").setVisible(false);
				findPreference("sync_auto").setEnabled(false);
				findPreference("sync_auto").setSummary("云同步功能需解锁高级版");
			}

		}
	}
}
