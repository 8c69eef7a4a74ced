/*
 * Hosts the night-mode preference screen from R.xml.preferences_night under a toolbar whose
 * up-arrow tint comes from stored "night" and "theme" values. The fragment shows the automatic
 * night window as the summary of "night_mode_time". Tapping that row chains two 24-hour
 * TimePickerDialogs, one for the start and one for the end. Each saves its hour and minute to
 * shared preferences when set, and the summary is rebuilt after the second.
 */
package com.eldaza.day.setting;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.eldaza.day.base.BaseActivity;

import com.eldaza.day.R;

import androidx.core.content.ContextCompat;

import app.databinding.ToolbarContainerBinding;

import org.apache.commons.lang3.StringUtils;

import app.util.AppUtils;
import app.util.NumberFormats;

public class ThemeSettingActivity extends BaseActivity {

	private ToolbarContainerBinding binding;

	public static void start(Context context) {
		context.startActivity(new Intent(context, ThemeSettingActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);

		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Only night off plus theme "light" gives the color51 tint; otherwise color5 is used.
		if (!sharedPreferences.getBoolean("night", false) && StringUtils.equals(sharedPreferences.getString("theme", "default"), "light")) {
			getSupportActionBar().setHomeAsUpIndicator(
					AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
		} else {
			getSupportActionBar().setHomeAsUpIndicator(
					AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
		}

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(R.string.night_mode_setting);
		// A fresh ThemeSettingFragment replaces R.id.layout_settings on every onCreate.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.layout_settings, new ThemeSettingFragment()).commit();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}


	/**
	 * It reads and writes the four night_start and night_end hour and minute keys and keeps the
	 * "night_mode_time" summary in sync with them.
	 */
	public static class ThemeSettingFragment extends PreferenceFragmentCompat {

		private SharedPreferences preferences;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

		}


		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				setDivider(ContextCompat.getDrawable(getActivity(),
						R.drawable.divider_horizontal_padding_lr));
			}
		}

		@Override
		public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
			addPreferencesFromResource(R.xml.preferences_night);

			// Must be assigned before the click listener runs and before the summary code below,
			// since both read from it.
			preferences = getPreferenceManager().getSharedPreferences();
			findPreference("night_mode_time").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {

					// Defaults of 22:00 to 06:00 apply when nothing is stored. These values only
					// seed the pickers' starting times.
					int nightStartHour = preferences.getInt("night_start_hour", 22);
					int nightStartMinute = preferences.getInt("night_start_minute", 0);

					int nightEndHour = preferences.getInt("night_end_hour", 6);
					int nightEndMinute = preferences.getInt("night_end_minute", 0);

					Toast.makeText(getActivity(), R.string.choose_night_start, Toast.LENGTH_SHORT).show();

					// Pick the start time first, then the end time.
					TimePickerDialog first = new TimePickerDialog(getActivity(), R.style.DatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
							// The start time is saved as soon as the first picker is set. If the
							// second picker is then dismissed, the new start is kept with the old
							// end, and the summary is not updated.
							preferences.edit().putInt("night_start_hour", hourOfDay)
									.putInt("night_start_minute", minute).apply();

							Toast.makeText(getActivity(), R.string.choose_night_end, Toast.LENGTH_SHORT).show();

							// The second picker opens only from inside the first one's callback,
							// which forces the start-then-end order.
							TimePickerDialog second = new TimePickerDialog(getActivity(), R.style.DatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
								@Override
								public void onTimeSet(TimePicker view, int hourOfDay2, int minute2) {
									preferences.edit().putInt("night_end_hour", hourOfDay2)
											.putInt("night_end_minute", minute2).apply();

									Toast.makeText(getActivity(), R.string.setting_success, Toast.LENGTH_SHORT).show();
									// The summary uses the just-picked values, with the start
									// captured from the outer callback, in the form start
									// hour:minute~end hour:minute. Each number goes through
									// formatTwoDigits.
									findPreference("night_mode_time").setSummary(getActivity().getString(R.string.auto_change_night_desc,
											NumberFormats.formatTwoDigits(hourOfDay) + ":" + NumberFormats.formatTwoDigits(minute) + "~" +
													NumberFormats.formatTwoDigits(hourOfDay2) + ":" + NumberFormats.formatTwoDigits(minute2)));
								}
							}, nightEndHour, nightEndMinute, true);
							second.setTitle(R.string.choose_night_end);
							second.show();
						}
					}, nightStartHour, nightStartMinute, true);
					first.setTitle(getResources().getString(R.string.choose_night_start));
					first.show();

					// Returning true consumes the click; the result is delivered later through the
					// dialog callbacks.
					return true;
				}

			});

			// This repeats the defaults used in the click handler, so the initial summary matches
			// what the pickers would open at. With nothing stored, the parts are 22, 0, 6 and 0.
			int nightStartHour = preferences.getInt("night_start_hour", 22);
			int nightStartMinute = preferences.getInt("night_start_minute", 0);

			int nightEndHour = preferences.getInt("night_end_hour", 6);
			int nightEndMinute = preferences.getInt("night_end_minute", 0);
			findPreference("night_mode_time").setSummary(getActivity().getString(R.string.auto_change_night_desc,
					NumberFormats.formatTwoDigits(nightStartHour) + ":" + NumberFormats.formatTwoDigits(nightStartMinute) + "~" +
							NumberFormats.formatTwoDigits(nightEndHour) + ":" + NumberFormats.formatTwoDigits(nightEndMinute)));
		}
	}
}
