/*
 * Hosts the style settings screen: the activity tints its up arrow from the stored night and theme
 * values, then swaps a preference fragment into its layout. The fragment builds its screen from
 * R.xml.preferences_style and reveals "fetch_fast" only for large diary counts. While the fragment
 * is resumed, it turns changes to certain preference keys into EventBus events. The
 * "change_launcher" row opens a dialog of eight icons. Picking one disables eight launcher alias
 * components and re-enables the one at that index.
 */
package com.eldaza.day.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.backup.DiaryBackup;

import com.eldaza.day.base.BaseActivity;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import androidx.core.content.ContextCompat;

import app.databinding.ToolbarContainerBinding;

import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.UpdateFabPositionEvent;
import com.eldaza.day.event.SettingChangeEvent;
import com.eldaza.day.event.FontChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.apache.commons.lang3.StringUtils;

import app.util.AppUtils;

/**
 * The toolbar-and-container layout is filled with StyleSettingFragment in onCreate; up navigation
 * just performs a back press.
 */
public class StyleSettingActivity extends BaseActivity {

	private ToolbarContainerBinding binding;
	DiaryBackup presenter;

	/**
	 * Starts this screen with an explicit intent from any caller's context.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, StyleSettingActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
		presenter = new DiaryBackup(this, App.getInstance().getGson(),
				App.getInstance().getDatabase());

		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The darker color51 tint is used only when "night" is false and "theme" equals "light". A
		// missing "theme" reads as "default", so a fresh install gets color5.
		if (!sharedPreferences.getBoolean("night", false) && StringUtils.equals(sharedPreferences.getString("theme", "default"), "light")) {
			getSupportActionBar().setHomeAsUpIndicator(
					AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
		} else {
			getSupportActionBar().setHomeAsUpIndicator(
					AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
		}
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setTitle(R.string.normal_setting);
		// The fragment is replaced into R.id.layout_settings with no check of savedInstanceState,
		// so every onCreate installs a new fragment instance in that container.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layout_settings, new StyleSettingFragment()).commit();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * Preference UI for the style settings. It also serves as the SharedPreferences listener
	 * between onResume and onPause.
	 */
	public static class StyleSettingFragment extends PreferenceFragmentCompat implements
			SharedPreferences.OnSharedPreferenceChangeListener {

		/**
		 * Assigned in onCreatePreferences, which runs during fragment creation before onResume, so
		 * the register and unregister calls see a non-null instance.
		 */
		private SharedPreferences preferences;

		private List<String> iconNames = new ArrayList<>();
		private List<String> iconValues = new ArrayList<>();

		int count = 0;

		/**
		 * Switches the launcher entry by toggling activity-alias components. All eight are first
		 * set to disabled, then the one matching idx is enabled. DONT_KILL_APP keeps the process
		 * running while the component states change.
		 */
		public void changeLauncherIcon(int idx) {
			PackageManager packageManager = getActivity().getPackageManager();
			ComponentName cn11 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity11");
			ComponentName cn2 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity2");
			ComponentName cn3 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity3");
			ComponentName cn4 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity4");
			ComponentName cn5 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity5");
			ComponentName cn6 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity6");
			ComponentName cn7 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity7");
			ComponentName cn8 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity8");

			// Disable every launcher alias, then enable only the chosen one.
			packageManager.setComponentEnabledSetting(cn11,
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);
			packageManager.setComponentEnabledSetting(cn2,
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);
			packageManager.setComponentEnabledSetting(cn3,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
			packageManager.setComponentEnabledSetting(cn4,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
			packageManager.setComponentEnabledSetting(cn5,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
			packageManager.setComponentEnabledSetting(cn6,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
			packageManager.setComponentEnabledSetting(cn7,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
			packageManager.setComponentEnabledSetting(cn8,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);

			// Index maps to alias in dialog row order: 0 is SplashActivity11, 1 is
			// SplashActivity2, and so on up to 7, which is SplashActivity8. For example, idx 3
			// enables SplashActivity4.
			switch (idx) {
			    case 0:
                    cn11 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity11");
                    packageManager.setComponentEnabledSetting(cn11,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    break;
                case 1:
                    cn2 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity2");
                    packageManager.setComponentEnabledSetting(cn2,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    break;
			    case 2:
                    cn3 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity3");
                    packageManager.setComponentEnabledSetting(cn3,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
                    break;
				case 3:
                    cn4 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity4");
                    packageManager.setComponentEnabledSetting(cn4,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    break;
				case 4:
                    cn5 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity5");
                    packageManager.setComponentEnabledSetting(cn5,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    break;
				case 5:
                    cn6 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity6");
                    packageManager.setComponentEnabledSetting(cn6,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    break;
                case 6:
                    cn7 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity7");
                    packageManager.setComponentEnabledSetting(cn7,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    break;
                case 7:
                    cn8 = new ComponentName(getActivity(), "com.eldaza.day.launch.SplashActivity8");
                    packageManager.setComponentEnabledSetting(cn8,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP);
                    break;
			}
			// The toast shows after the component states are set, whichever branch ran.
			Toast.makeText(getContext(), R.string.icon_has_change, Toast.LENGTH_LONG).show();
		}

		/**
		 * Builds one map per icon with "icon" and "name" keys, then shows them in a list dialog. A
		 * tap passes the row position straight to changeLauncherIcon.
		 */
		public void showIconDialog() {
			int[] icons = new int[] {R.mipmap.ic_launcher_real, R.mipmap.ic_launcher_normal, R.mipmap.ic_launcher_archie,
					R.mipmap.ic_launcher_round, R.mipmap.ic_launch_red, R.mipmap.ic_launcher_dark, R.mipmap.ic_launcher_moon, R.mipmap.ic_launcher_girl};
			String[] names = new String[] {"默认","旧版","纸笔","圆形","红色本子","自适应适配深色","夜空","女孩"};
			List<Map<String, Object>> list = new ArrayList<>();

			// The loop reads icons[i] and names[i] for i from 0 to 7, so both arrays need at least
			// eight entries. Their order must also match the switch in changeLauncherIcon.
			for (int i = 0; i < 8; i++) {
				Map<String, Object> item = new HashMap<>();
				item.put("icon", icons[i]);
				item.put("name", names[i]);
				list.add(item);
			}

			// SimpleAdapter binds the "icon" resource id to R.id.ivIcon and the "name" string to
			// R.id.tvName in each R.layout.list_item row.
			SimpleAdapter simpleAdapter = new SimpleAdapter(getActivity(), list,
					R.layout.list_item, new String[] { "icon", "name" }, new int[] {
							R.id.ivIcon, R.id.tvName });

			new MaterialAlertDialogBuilder(getActivity())
					.setTitle(R.string.choose_icon)
					.setAdapter(simpleAdapter,
							(DialogInterface dialog, int which) -> {
								// "which" is the tapped row's position, so the list order alone
								// decides the alias that gets enabled.
								changeLauncherIcon(which);
							})
					.setNegativeButton(R.string.cancel, null).show();

		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public void onPause() {
			super.onPause();
			// Unregistering here means edits made while the screen is paused post no events.
			preferences.unregisterOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onResume() {
			super.onResume();
			// Registers on the same SharedPreferences that the preference rows write to, so a
			// toggle on this screen reaches onSharedPreferenceChanged.
			preferences.registerOnSharedPreferenceChangeListener(this);
		}


		@Override
		public void onSharedPreferenceChanged(SharedPreferences preferences,
				String key) {
			// Each recognized key posts one event. Both "list_lines" and "show_continue_days" post
			// ConfigChangedEvent(false, true), and any other key posts nothing.
			if (key.equals("list_lines")) {
				EventBus.getDefault().post(new ConfigChangedEvent(false, true));
			} else if (key.equals("first_day")) {
				EventBus.getDefault().post(new SettingChangeEvent());
			} else if (key.equals("enable_list_bg")) {
				EventBus.getDefault().post(new FontChangedEvent());
			} else if (key.equals("fab_position")) {
				EventBus.getDefault().post(new UpdateFabPositionEvent());
			} else if (key.equals("show_continue_days")) {
				EventBus.getDefault().post(new ConfigChangedEvent(false, true));
			}

		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);

			// The custom padded divider is applied only on API 21 (Lollipop) and above; older
			// versions keep the default divider.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				setDivider(ContextCompat.getDrawable(getActivity(),
						R.drawable.divider_horizontal_padding_lr));
			}
		}

		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			addPreferencesFromResource(R.xml.preferences_style);
			// Captured after the XML is inflated, for use by the listener registration and the
			// diary-count check.
			preferences = getPreferenceManager().getSharedPreferences();
			int dayCount = preferences.getInt("diary_count", 0);
			// The row appears only above 10000 diaries. A count of 10000 keeps it hidden, 10001
			// shows it, and a missing "diary_count" reads as 0, so it stays hidden.
			if (dayCount > 10000) {
				findPreference("fetch_fast").setVisible(true);
			} else {
				findPreference("fetch_fast").setVisible(false);
			}

			// Returning true marks the click as handled after the icon dialog is shown.
			findPreference("change_launcher").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					showIconDialog();
					return true;
				}
			});
		}
	}
}
