/*
 * Hosts the daily reminder settings: the activity sets up a tinted toolbar and embeds
 * NotifySettingFragment. The fragment keeps three rows in step with shared preferences. Turning
 * "notify" on or off schedules or cancels an alarm through AlarmScheduler and enables or disables
 * the time row. The time row opens a picker that stores "notify_time_milli" and reschedules. The
 * description row, open only to paid users, edits "notify_desc" in a dialog. The preference
 * listener is registered only between onResume and onPause, and a stored time of 0 means none is
 * set yet, shown and scheduled as 22:00.
 */
package com.eldaza.day.setting;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.backup.DiaryBackup;

import com.eldaza.day.base.BaseActivity;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.view.EditTextView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.databinding.ToolbarContainerBinding;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

import app.util.AlarmScheduler;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.NotificationHelper;

import androidx.core.content.ContextCompat;
import org.apache.commons.lang3.StringUtils;

public class NotifySettingActivity extends BaseActivity {


    DiaryBackup diaryBackup;
    private ToolbarContainerBinding binding;

    public static void start(Context context) {
        Intent starter = new Intent(context, NotifySettingActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);

        // The backup helper is built with the application's shared Gson and database instances.
        diaryBackup = new DiaryBackup(this, App.getInstance().getGson(), App.getInstance().getDatabase());


        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Same tint rule as the other settings screens: night mode, or any theme not starting with
        // "light" (including the default "default"), gets color5; otherwise color51.
        if (preferences.getBoolean("night", false) || !StringUtils.startsWith(preferences.getString("theme", "default"), "light")) {
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        } else {
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.notify_setting);

        getSupportFragmentManager().beginTransaction().replace(R.id.layout_settings, new NotifySettingFragment()).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public static class NotifySettingFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Both fields are filled in onCreatePreferences, which runs before onResume registers the
         * listener that uses them.
         */
        private SharedPreferences preferences;
        /**
         * Kept so the listener and the picker can enable or disable the row and update its summary
         * without searching for it again.
         */
        private Preference timePreference;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onPause() {
            super.onPause();
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Runs after the switch has written its new value, so reading "notify" below gives the
            // state the user just chose.
            if (key.equals("notify")) {
                long time = preferences.getLong("notify_time_milli", 0);
                // On first use, today's 22:00 is stored, so the alarm and the summary shown in
                // onCreatePreferences ("22:00" when the value is 0) agree.
                if (time == 0) {
                    time = DateTime.now().withHourOfDay(22).withMinuteOfHour(0).withSecondOfMinute(0).getMillis();
                    preferences.edit().putLong("notify_time_milli", time).apply();
                }
                if (preferences.getBoolean("notify", false)) {
                    AlarmScheduler.scheduleAlarm(getActivity(), time);
                    // The time row is usable only while reminders are on, so the picker, which
                    // always schedules, can't set an alarm while they are off.
                    timePreference.setEnabled(true);
                } else {
                    // The cancel uses the same stored time that was used when the alarm was
                    // scheduled.
                    AlarmScheduler.cancelAlarm(getActivity(), time);
                    timePreference.setEnabled(false);
                }
            } else if (key.equals("notify_always")) {
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.divider_horizontal_padding_lr));
            }
        }

        @Override
        public void onCreatePreferences(Bundle bundle, String s2) {
            // The rows must exist before findPreference is called for "notify_time" and
            // "notify_desc" below.
            addPreferencesFromResource(R.xml.preferences_notify);

            preferences = getPreferenceManager().getSharedPreferences();

            timePreference = findPreference("notify_time");
            timePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showTimePicker();
                    return true;
                }
            });

            findPreference("notify_desc").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Unpaid users are sent to the payment screen instead, and the click still
                    // counts as handled.
                    if (!AppUtils.isPaidFlag()) {
                        PayActivity.start(getActivity());
                        return true;
                    }

                    showNotifyDialog();
                    return true;
                }
            });

            // Shows the saved description, or the record_today string when none has been saved.
            findPreference("notify_desc").setSummary(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("notify_desc", getString(R.string.record_today)));

            long time = preferences.getLong("notify_time_milli", 0);
            // 0 means no time has been chosen yet, so the summary shows the 22:00 that enabling
            // reminders will store; otherwise the saved value is shown as "HH:mm".
            CharSequence summary = time == 0 ? "22:00" : (DateFormats.formatMillis(time, "HH:mm"));
            timePreference.setSummary(summary);

            // The enabled state must match the switch at load time, because the listener only
            // corrects it when the switch changes later.
            if (preferences.getBoolean("notify", false)) {
                timePreference.setEnabled(true);
            } else {
                timePreference.setEnabled(false);
            }
        }

        private void showTimePicker() {

            DateTime now = DateTime.now();
            // The picker opens at the current clock time, not at the saved reminder time, and uses
            // a 24-hour display.
            new TimePickerDialog(getActivity(), R.style.DatePickerDialogTheme, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // The old time is read and its alarm cancelled before the new time overwrites
                    // the stored value; once the new value is written, that old alarm could no
                    // longer be looked up.
                    long time = preferences.getLong("notify_time_milli", 0);
                    AlarmScheduler.cancelAlarm(getActivity(), time);
                    // Keeps today's date and only replaces hour and minute; for example, picking
                    // 07:30 gives today at 07:30, which may already be past.
                    BaseDateTime current = DateTime.now().withHourOfDay(hourOfDay).withMinuteOfHour(minute);
                    timePreference.setSummary(DateFormats.formatMillis(current.getMillis(), "HH:mm"));
                    preferences.edit().putLong("notify_time_milli", current.getMillis()).apply();
                    AlarmScheduler.scheduleAlarm(getActivity(), current.getMillis());
                }
            }, now.getHourOfDay(), now.getMinuteOfHour(), true).show();
        }

        private void showNotifyDialog() {
            // The input starts with the saved text, and the cursor is placed after its last
            // character so the user can keep typing.
            EditTextView notifyInput = new EditTextView(getActivity());
            notifyInput.setText(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("notify_desc", getString(R.string.record_today)));
            notifyInput.getEditText().setSelection(notifyInput.getEditText().length());
            Dialog dialog = new MaterialAlertDialogBuilder(getActivity())
                    .setTitle(R.string.choose_notify)
                    .setView(notifyInput)
                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            preferences.edit().putString("notify_desc", notifyInput.getContent()).apply();
                            findPreference("notify_desc").setSummary(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("notify_desc", getString(R.string.record_today)));

                            // The reminder notification is shown right away with the saved text.
                            NotificationHelper.showDailyReminder(getActivity());

                            // Both buttons close the keyboard themselves, because the window below
                            // forces it to stay visible.
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(notifyInput.getEditText().getWindowToken(), 0);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(notifyInput.getEditText().getWindowToken(), 0);
                        }
                    })
                    .create();

            Window window = dialog.getWindow();
            if (window != null) {
                // Makes the keyboard appear as soon as the dialog opens; the window may be null,
                // hence the check.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            dialog.show();
        }
    }
}
