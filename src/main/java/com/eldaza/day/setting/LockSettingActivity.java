/*
 * Builds the lock settings screen: the activity sets up a toolbar with a back arrow and places
 * LockSettingFragment, which reads and writes the shared preferences directly. The fragment reacts
 * to each switch as it changes. It starts the pattern or PIN set-up screen, sends unpaid users to
 * PayActivity, and turns switches back off when their precondition fails. Its change listener is
 * live only between onResume and onPause. onResume first turns off switches whose stored pattern
 * or PIN is empty, so that clean-up never passes through the listener.
 */
package com.eldaza.day.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.lock.AppSetPatternActivity;
import com.eldaza.day.lock.PinLockSetActivity;
import com.eldaza.day.pay.PayActivity;

import org.apache.commons.lang3.StringUtils;

import app.databinding.ToolbarContainerBinding;
import app.util.AppLog;
import app.util.AppUtils;

/**
 * Lock settings: pattern lock, PIN lock, fingerprint unlock, lock delay and the pattern trace.
 * PIN and fingerprint need the paid version; the preference list comes from LockSettingFragment.
 */
public class LockSettingActivity extends BaseActivity {

    private ToolbarContainerBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LockSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The arrow gets color5 when night is on or the theme name does not start with "light", as
        // with the fallback "default"; a theme such as "light_x" with night off gets color51.
        if (prefs.getBoolean("night", false) || !StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        } else {
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.lock_setting);

        // replace swaps out whatever sits in layout_settings, so a recreated activity still ends
        // up with a single LockSettingFragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_settings, new LockSettingFragment()).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed, so both exits leave the same way.
        onBackPressed();
        return true;
    }

    public static class LockSettingFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * The fragment's preference store, fetched once in onCreatePreferences and used by every
         * later callback.
         */
        private SharedPreferences preferences;
        /**
         * Stays null when the lookup below fails; the fingerprint switch is disabled in that case.
         */
        private FingerprintManager fingerprintManager;

        @Override
        public void onCreatePreferences(Bundle bundle, String s) {
            addPreferencesFromResource(R.xml.preferences_lock);
            preferences = getPreferenceManager().getSharedPreferences();

            // Called here for the first value and from the listener on each later change to
            // lock_time.
            updateLockTimeSummary();

            // Without fingerprint hardware the fingerprint switch stays disabled.
            try {
                // A null result or any thrown exception ends in the catch below, which disables
                // the switch the same way as missing hardware.
                fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
                if (!fingerprintManager.isHardwareDetected()) {
                    findPreference("lock_finger").setEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                findPreference("lock_finger").setEnabled(false);
            }
        }

        private void updateLockTimeSummary() {
            // "0" locks as soon as the app leaves the screen; other values are seconds.
            String time = preferences.getString("lock_time", "5");
            if (StringUtils.equals(time, "0")) {
                findPreference("lock_time").setSummary(R.string.lock_back);
            } else {
                // With "5", the default when nothing is stored, the summary is the lock_time
                // string formatted with "5".
                findPreference("lock_time").setSummary(getString(R.string.lock_time, time));
            }
        }

        /**
         * setChecked(false) also writes the value to the preferences. While the listener is
         * registered, this re-enters onSharedPreferenceChanged with the same key, now off.
         */
        private void uncheck(String key) {
            ((SwitchPreferenceCompat) findPreference(key)).setChecked(false);
        }

        @Override
        public void onResume() {
            super.onResume();
            // A switch whose set-up was left without saving a pattern or PIN is turned back off.
            if (StringUtils.isEmpty(preferences.getString("PATTERN_LOCK", ""))) {
                uncheck("lock");
            }
            if (StringUtils.isEmpty(preferences.getString("pin_lock", ""))) {
                uncheck("lock_pin");
            }
            // Registered only after the checks above, so those unchecks never reach
            // onSharedPreferenceChanged and lock_finger keeps its state.
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Pairs with onResume, so the listener never runs while the fragment is off screen,
            // for example while the set-up activity it started is in front.
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Each branch reads the new value back from preferences, the same store the listener
            // is registered on, rather than from the argument.
            if (key.equals("lock_time")) {
                updateLockTimeSummary();
            } else if (key.equals("lock")) {
                AppLog.info("LockSettingActivity", "lock: " + preferences.getBoolean("lock", false));
                // Turning lock on opens the pattern screen; if it comes back without a saved
                // PATTERN_LOCK, onResume turns the switch off again.
                if (preferences.getBoolean("lock", false)) {
                    AppSetPatternActivity.start(getActivity());
                } else {
                    // Fingerprint unlock stays on only while the PIN lock remains as a fallback.
                    if (!preferences.getBoolean("lock_pin", false)) {
                        uncheck("lock_finger");
                    }
                    // Removing the saved pattern keeps PATTERN_LOCK empty exactly while the switch
                    // is off, which is the state onResume checks.
                    preferences.edit().remove("PATTERN_LOCK").apply();
                }
            } else if (key.equals("lock_pin")) {
                if (preferences.getBoolean("lock_pin", false)) {
                    // Paid: open the PIN set-up screen. Unpaid: the switch is turned back off
                    // before PayActivity opens. That uncheck re-enters here on the off branch,
                    // which removes pin_lock and turns off lock_finger unless the pattern lock is
                    // on.
                    if (AppUtils.isPaidFlag()) {
                        PinLockSetActivity.start(getActivity());
                    } else {
                        uncheck("lock_pin");
                        PayActivity.start(getActivity());
                    }
                } else {
                    // Same rule as the lock branch with the roles swapped: fingerprint survives
                    // only while the pattern lock is still on.
                    if (!preferences.getBoolean("lock", false)) {
                        uncheck("lock_finger");
                    }
                    preferences.edit().remove("pin_lock").apply();
                }
            } else if (key.equals("lock_finger")) {
                // Checks run in order: paid version, a pattern or PIN to fall back on, the
                // USE_FINGERPRINT permission, then at least one enrolled fingerprint. Every
                // failure except the permission one turns the switch back off, and passing all of
                // them only confirms with a message.
                if (preferences.getBoolean("lock_finger", false)) {
                    if (!AppUtils.isPaidFlag()) {
                        uncheck("lock_finger");
                        PayActivity.start(getActivity());
                    } else if (!preferences.getBoolean("lock", false) && !preferences.getBoolean("lock_pin", false)) {
                        // fingerprint unlock needs a pattern or PIN lock to fall back on
                        Toast.makeText(getActivity(), R.string.finger_need_pattern, Toast.LENGTH_SHORT).show();
                        uncheck("lock_finger");
                    } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), R.string.no_finger, Toast.LENGTH_SHORT).show();
                    } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                        Toast.makeText(getActivity(), R.string.setting_finger, Toast.LENGTH_SHORT).show();
                        uncheck("lock_finger");
                    } else {
                        Toast.makeText(getActivity(), R.string.finger_check_success, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Set once the list view exists; the drawable is used as the line between preference
            // rows.
            setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.divider_horizontal_padding_lr));
        }
    }
}
