/*
 * Runs the app's settings screen. The activity inflates its layout with data binding, receives an
 * injected repository and JSON helper, builds a BackupManager from them and places SettingFragment
 * in the settings container. The fragment reads the default shared preferences to fill in
 * summaries and switch states, then reacts to preference clicks and, while resumed, to preference
 * changes. The pattern, PIN and fingerprint lock switches are kept consistent with each other and
 * with the stored lock secrets. Logout clears account-bound keys and local data, then signs out of
 * Bmob and posts LogoutSuccessEvent.
 */
package com.eldaza.day.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.base.BaseActivity;
import com.eldaza.day.backup.BackupManager;
import com.eldaza.day.event.LogoutSuccessEvent;
import com.eldaza.day.event.RefreshEvent;
import com.eldaza.day.data.DiaryRepository;
import com.eldaza.day.data.remote.User;
import com.eldaza.day.databinding.ActivitySettingBinding;
import com.eldaza.day.feedback.NoticeActivity;
import com.eldaza.day.lock.AppSetPatternActivity;
import com.eldaza.day.lock.PinLockSetActivity;
import com.eldaza.day.pay.PayActivity;
import com.eldaza.day.sync.SyncStrategy;
import com.eldaza.day.user.UserInfoActivity;
import com.eldaza.day.util.AppUtils;
import com.eldaza.day.util.FormatUtils;
import com.eldaza.day.util.LogUtil;
import com.google.a.f_2;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    public static void start(Context activity){
        activity.startActivity(new Intent(activity,SettingActivity.class));
    }

    /**
     * Filled by injection in onCreate. The fragment reaches it by casting getActivity() to
     * SettingActivity, so SettingFragment works only while hosted by this activity.
     */
    @Inject
    DiaryRepository dataManager;
    @Inject
    f_2 gson;
    /**
     * Created in onCreate only after injection, because it needs both gson and dataManager. The
     * fragment uses it for export from the logout dialog, and onActivityResult uses it for import.
     */
    BackupManager backupManager;

    private ActivitySettingBinding binding;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. On RESULT_OK, the path in the "result_file_path" extra
        // goes to importBackup. Other codes and cancelled results do nothing.
        switch (requestCode) {
            case  1:
                if (resultCode == Activity.RESULT_OK) {
                    String path = data.getStringExtra("result_file_path");
                    backupManager.importBackup(path);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // Must run before the BackupManager is built on the next line, or gson and dataManager
        // would still be null when handed to it.
        getApp().getComponent().inject(this);
        backupManager = new BackupManager(this, gson,dataManager);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Picks the back-arrow tint. If the night flag is set, or the theme does not start with
        // "light", color5 is used; otherwise color51. For example, theme "default" with night off
        // gives color5, while theme "light_blue" with night off gives color51.
        if(preferences.getBoolean("night",false) || !StringUtils.startsWith(
                preferences.getString("theme","default"),"light")){

            getSupportActionBar().a(AppUtils.getTintedDrawable(this, R.drawable.ic_action_arrow_back,
                    R.color.color5));
        }else {
            getSupportActionBar().a(AppUtils.getTintedDrawable(this, R.drawable.ic_action_arrow_back,
                    R.color.color51));
        }

        actionBar.a(true);
        actionBar.a(R.string.setting);
        getSupportFragmentManager().a().b(R.id.layout_settings, new SettingFragment()).c();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Treats toolbar up navigation exactly like back. Returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * Settings list backed by the default shared preferences. It listens for changes only between
     * onResume and onPause. Anything written while it is paused (for example by the lock setup
     * screens) is reconciled in onResume instead of through onSharedPreferenceChanged.
     */
    public static class SettingFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener{

        /**
         * Assigned in onCreatePreferences and used by every click and change handler afterwards.
         */
        private SharedPreferences preferences;
        /**
         * Set only on API 23 and above in onCreatePreferences. The lock_finger handler touches it
         * only after the same API level check.
         */
        private FingerprintManager fingerprintManager;
        private int index;

        /**
         * With no current Bmob user, the logout preference is passed to the about category and
         * account_info gets the click-to-login text. Otherwise account_info shows the
         * current-account text followed by the username.
         */
        private void updateAccountInfo(){
            User bmobUser = BmobUser.getCurrentUser(User.class);
            if (bmobUser == null) {
                ((PreferenceCategory)findPreference("category_about")).e(
                        findPreference("logout"));
                findPreference("account_info").a(getActivity().getString(R.string.click_login));
            }else{
                findPreference("account_info").a(getActivity().getString(R.string.current_account)+bmobUser.getUsername());
            }
        }

        private void showLogoutDialog(){
            // Logout is refused with a toast while sync is enabled, so no dialog appears in that
            // case.
            if(SyncStrategy.create().isSyncEnabled()){
                Toast.makeText(getActivity(),R.string.sync_later,Toast.LENGTH_SHORT).show();
            }else{

                // The repository decides whether the extra logout tip is prepended. When it is
                // not, the prefix is empty and the message is just the logout_current text with
                // the username.
                String msg = ((SettingActivity)getActivity()).dataManager.shouldShowLogoutTip()? getActivity().getString(R.string.logout_tip) :"";
                User bmobUser = BmobUser.getCurrentUser(User.class);
                new AlertDialog.Builder(getActivity()).setTitle(R.string.tip)
                        .setMessage(msg+ getActivity().getString(R.string.logout_current,bmobUser.getUsername()))
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        }).setNegativeButton(R.string.cancel,null).setNeutralButton(R.string.export, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((SettingActivity)getActivity()).backupManager.exportBackup();
                    }
                }).show();
            }
        }

        /**
         * Order matters here. Account-bound preference keys go first, then local diary, weather
         * and scene data are deleted. Only when that deletion emits are the DAO session cleared,
         * the Bmob user signed out, the UI refreshed and the activity finished.
         */
        private void logout(){
            final DiaryRepository dataManager  = ((SettingActivity)(getActivity())).dataManager;
                // drop the account-bound settings, then wipe local data before signing out
                preferences.edit().remove("sync_time").
                        remove("userId").remove("orderId").remove("isPayed").remove("payType").
                        remove("isEdu").remove("nick").
                        remove("desc").remove("jg_auth").remove("jg_account").
                        remove("sync_remote").remove("sync_type").remove("category").
                        remove("bindWX").remove("bind_wx").apply();
                // The combining function ignores the three deletion results and returns null. Only
                // the fact that a value arrives is used by the callback below.
                l.e_2.a(dataManager.deleteAll(),dataManager.deleteWeather(),dataManager.deleteScene(),new l.c.g_2<Void, Void, Void, Void>() {
                    @Override
                    public Void a(Void deleteSuccess, Void weatherSuccess, Void sceneSuccess) {
                        return null;
                    }
                }).a(l.a.b.a_2.a()).b(new l.c.b_2<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Clearing the greenDAO session drops cached entities, so objects
                        // belonging to the just-deleted rows are not handed out again from memory.
                        dataManager.getDaoSession().clear();
                        BmobUser.logOut();
                        Toast.makeText(getActivity(), R.string.logout_success, Toast.LENGTH_SHORT).show();
                        // After logOut, updateAccountInfo sees no current user and switches
                        // account_info to the login prompt before the activity closes.
                        updateAccountInfo();
                        EventBus.getDefault().post(new LogoutSuccessEvent());
                        getActivity().finish();
                    }
                });
        }

        @Override
        public void onCreatePreferences(Bundle i, String s) {
            b(R.xml.preferences);
            preferences = a().I();

            // A non-empty App.tag marks a newer release. Its value is appended to the
            // find_new_version text.
            findPreference("version").c(getActivity().getString(R.string.current_version,"1.19.0"));
            if(!StringUtils.isEmpty(App.tag)){
                findPreference("version").a(getActivity().getString(R.string.find_new_version)+ App.tag);
            }

            // For paid users, list_memory_custom follows the stored list_memory value, which
            // defaults to true. For everyone else, both list_memory and list_memory_custom get
            // false.
            if(preferences.getBoolean("isPayed", false)){
                findPreference("list_memory_custom").a(preferences.getBoolean("list_memory",true));
            }else{
                findPreference("list_memory").a(false);
                findPreference("list_memory_custom").a(false);
            }

            findPreference("version").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    LogUtil.logVerbose("SettingActivity", "onPreferenceClick: "+index);
                    // In the China region, the click opens NoticeActivity. Elsewhere, a market URI
                    // for this package is built.
                    if(AppUtils.isChinaRegion()){
                        NoticeActivity.start(getActivity());
                    }else{
                        Uri uri = Uri.parse("market://details?id="+getActivity().getPackageName());
                        Intent it = new Intent(Intent.ACTION_VIEW,uri);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Checks that some installed activity can handle the market URI before
                        // starting it. If none can, a no_store toast is shown instead of launching
                        // an intent nothing would resolve.
                        List<ResolveInfo> apps = getActivity().getPackageManager().queryIntentActivities(it, 0);

                        if(apps.size()!=0){
                            getActivity().startActivity(it);
                        } else {
                            Toast.makeText(getActivity(), R.string.no_store, Toast.LENGTH_SHORT).show();
                        }
                    }


                    return true;
                }
            });

            findPreference("logout").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showLogoutDialog();
                    return true;
                }
            });

            findPreference("account_info").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    UserInfoActivity.start(getActivity());
                    return true;
                }
            });

            // Two time pickers run in sequence. The start time is saved as soon as it is chosen,
            // and the end picker is opened from inside that callback. Both pickers use 24-hour
            // mode and start from the stored values, defaulting to 22:00 and 06:00.
            findPreference("night_mode_time").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    final int initialStartHour = preferences.getInt("night_start_hour",22);
                    final int initialStartMinute = preferences.getInt("night_start_minute",0);
                    final int initialEndHour = preferences.getInt("night_end_hour",6);
                    final int initialEndMinute = preferences.getInt("night_end_minute",0);

                    Toast.makeText(getActivity(),R.string.choose_night_start,Toast.LENGTH_SHORT).show();
                    TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, final int startHour, final int startMinute) {
                            preferences.edit().putInt("night_start_hour",startHour)
                                    .putInt("night_start_minute",startMinute).apply();
                            Toast.makeText(getActivity(),R.string.choose_night_end,Toast.LENGTH_SHORT).show();

                            TimePickerDialog timePickerDialog0 = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, final int endHour, final int endMinute) {
                                    preferences.edit().putInt("night_end_hour",endHour)
                                            .putInt("night_end_minute",endMinute).apply();
                                    Toast.makeText(getActivity(),R.string.setting_success,Toast.LENGTH_SHORT).show();
                                    // The summary is rebuilt from the freshly chosen start and end
                                    // values rather than re-read from preferences. Each number
                                    // passes through formatTwoDigits and is joined as start~end.
                                    findPreference("night_mode_time").a(getActivity()
                                            .getString(R.string.auto_change_night_desc,
                                                    FormatUtils.formatTwoDigits(startHour)+":"
                                                            +FormatUtils.formatTwoDigits(startMinute)+"~"
                                                            +FormatUtils.formatTwoDigits(endHour)+":"
                                                            +FormatUtils.formatTwoDigits(endMinute)));
                                }
                            },initialEndHour,initialEndMinute,true);
                            timePickerDialog0.setTitle(R.string.choose_night_end);
                            timePickerDialog0.show();
                        }
                    },initialStartHour,initialStartMinute,true);
                    timePickerDialog.setTitle(getResources().getString(R.string.choose_night_start));
                    timePickerDialog.show();

                    return true;
                }
            });

            // lock_time is stored as a string, defaulting to "5". The value "0" selects the
            // lock_back text. Any other value is inserted into the lock_time format, so "5" yields
            // that text with 5 filled in.
            String time = preferences.getString("lock_time", "5");

            if(StringUtils.equals(time,"0")){
                findPreference("lock_time").a(getActivity().getString(R.string.lock_back));
            }else{
                findPreference("lock_time").a(getActivity().getString(R.string.lock_time, time));
            }

            updateAccountInfo();

            // The fingerprint option is passed false below API 23, when no hardware is detected,
            // or when getting the service throws. Below API 23, fingerprintManager stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
                    if(!fingerprintManager.isHardwareDetected()){
                        findPreference("lock_finger").a(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    findPreference("lock_finger").a(false);
                }
            }else{
                findPreference("lock_finger").a(false);
            }

            // The same defaults as the picker (22:00 to 06:00) are used, so the summary matches
            // what the picker will show.
            int startHour = preferences.getInt("night_start_hour",22);
            int startMinute = preferences.getInt("night_start_minute",0);
            int endHour = preferences.getInt("night_end_hour",6);
            int endMinute = preferences.getInt("night_end_minute",0);
            findPreference("night_mode_time").a(getActivity()
                    .getString(R.string.auto_change_night_desc,
                            FormatUtils.formatTwoDigits(startHour)+":"
                                    +FormatUtils.formatTwoDigits(startMinute)+"~"
                                    +FormatUtils.formatTwoDigits(endHour)+":"
                                    +FormatUtils.formatTwoDigits(endMinute)));
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Stops change callbacks while the fragment is not visible. onResume re-registers
            // after reconciling the lock flags.
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onResume() {
            super.onResume();

            // If the pattern secret is empty (for example, pattern setup was abandoned), the lock
            // flag and its switch are forced off. This runs before the listener is registered, so
            // the write does not trigger the lock change handler.
            if(StringUtils.isEmpty(preferences.getString("PATTERN_LOCK", ""))){
                LogUtil.logVerbose("SettingActivity", "remove lock");
                preferences.edit().putBoolean("lock", false).apply();
                ((SwitchPreferenceCompat) findPreference("lock")).e(false);
            }

            // Same reconciliation for the PIN lock, keyed on the stored pin_lock secret.
            if(StringUtils.isEmpty(preferences.getString("pin_lock", ""))){
                LogUtil.logVerbose("SettingActivity", "remove lock pin");
                preferences.edit().putBoolean("lock_pin", false).apply();
                ((SwitchPreferenceCompat) findPreference("lock_pin")).e(false);
            }

            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if(key.equals("lock_time")){

                // Here the "0" case passes the lock_back resource id, while other values build the
                // lock_time text just as onCreatePreferences does.
                String time = preferences.getString("lock_time", "5");

                if(StringUtils.equals(time,"0")){
                    findPreference("lock_time").d(R.string.lock_back);
                }else{
                    findPreference("lock_time").a(getActivity().getString(R.string.lock_time, time));
                }
            }else if(key.equals("lock")){
                LogUtil.logVerbose("SettingActivity", "onSharedPreferenceChanged lock: "+preferences.getBoolean("lock",false));
                // Turning the pattern lock on opens pattern setup. If no pattern gets saved,
                // onResume switches it back off.
                if(preferences.getBoolean("lock", false)){
                    AppSetPatternActivity.startSetPattern(getActivity());
                }else{
                    // Fingerprint unlock relies on a pattern or PIN lock, so it is turned off when
                    // the pattern lock goes off and no PIN lock remains. The stored pattern is
                    // then removed.
                    if(!preferences.getBoolean("lock_pin",false)){
                        preferences.edit().putBoolean("lock_finger",false).apply();
                        ((SwitchPreferenceCompat)findPreference("lock_finger")).e(false);
                    }
                    preferences.edit().remove("PATTERN_LOCK").apply();
                }
            }else if(key.equals("lock_pin")){
                if(preferences.getBoolean("lock_pin",false)){
                    // The PIN lock is allowed on the free build or when isPayed is set. Otherwise
                    // its switch is unchecked and PayActivity opens.
                    if(AppUtils.isFreeVersion() || preferences.getBoolean("isPayed",false)){
                        PinLockSetActivity.startSet(getActivity());
                    }else{
                        ((SwitchPreferenceCompat)findPreference("lock_pin")).e(false);
                        PayActivity.start(getActivity());
                    }
                }else{
                    // Mirror of the pattern case. Fingerprint goes off only if the pattern lock is
                    // also off, and the stored PIN is removed.
                    if(!preferences.getBoolean("lock",false)){
                        preferences.edit().putBoolean("lock_finger",false).apply();
                        ((SwitchPreferenceCompat)findPreference("lock_finger")).e(false);
                    }
                    preferences.edit().remove("pin_lock").apply();
                }
            }else if(key.equals("list_memory")){
                LogUtil.logVerbose("SettingActivity", "onSharedPreferenceChanged list_memory: "+preferences.getBoolean("list_memory",true));
                // list_memory_custom follows list_memory. Changes to either key post
                // RefreshEvent(true, true) so listeners reload.
                if(preferences.getBoolean("list_memory", false)){
                    findPreference("list_memory_custom").a(true);
                }else{
                    findPreference("list_memory_custom").a(false);
                }
                EventBus.getDefault().post(new RefreshEvent(true,true));
            }else if(key.equals("list_memory_custom")){
                EventBus.getDefault().post(new RefreshEvent(true,true));
            }else if(key.equals("lock_finger")){
                // Only enabling fingerprint unlock is checked; turning it off needs no work here.
                // The checks run in order: free or paid build, an existing pattern or PIN lock,
                // the USE_FINGERPRINT permission, then at least one enrolled fingerprint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(preferences.getBoolean("lock_finger",false)){
                        if(AppUtils.isFreeVersion() || preferences.getBoolean("isPayed", false)){
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                                // fingerprint unlock needs a pattern or pin lock to fall back on
                                if(!preferences.getBoolean("lock", false) && !preferences.getBoolean("lock_pin",false)){
                                    Toast.makeText(getActivity(),R.string.finger_need_pattern,Toast.LENGTH_SHORT).show();
                                    ((SwitchPreferenceCompat)findPreference("lock_finger")).e(false);
                                }else if(android.support.v4.a.a_2.b(getActivity(), android.Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                                    Toast.makeText(getActivity(),R.string.no_finger,Toast.LENGTH_SHORT).show();
                                }else{
                                    // Without any enrolled fingerprint the switch is unchecked and
                                    // a toast asks the user to enroll one. Otherwise a success
                                    // toast confirms the setting.
                                    if(!fingerprintManager.hasEnrolledFingerprints()){
                                        Toast.makeText(getActivity(),R.string.setting_finger,Toast.LENGTH_SHORT).show();
                                        ((SwitchPreferenceCompat)findPreference("lock_finger")).e(false);
                                    }else{
                                        Toast.makeText(getActivity(),R.string.finger_check_success,Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }else{
                            ((SwitchPreferenceCompat)findPreference("lock_finger")).e(false);
                            // Unpaid users on a non-free build get the switch unchecked and are
                            // sent to PayActivity.
                            PayActivity.start(getActivity());
                        }
                    }
                }
            }
        }

        @Override
        public void onViewCreated(View view, Bundle i) {
            super.onViewCreated(view, i);
            // On API 21 and above, the list divider is replaced by the
            // divider_horizontal_padding_lr drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable divider = ContextCompat.getDrawable(
                        getActivity(), R.drawable.divider_horizontal_padding_lr);
                setDivider(divider);
            }

        }
    }
}
