/*
 * Hosts the record settings screen. The activity sets up a toolbar with a theme-tinted back arrow
 * and places RecordSettingFragment into the layout_settings container. The fragment builds its
 * entries from the preferences_record XML and listens for shared preference changes only between
 * onResume and onPause.
 */
package com.eldaza.day.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceFragmentCompat;

import com.eldaza.day.App;
import com.eldaza.day.R;

import app.backup.DiaryBackup;
import app.databinding.ToolbarContainerBinding;

import androidx.core.content.ContextCompat;
import org.apache.commons.lang3.StringUtils;

import app.util.AppUtils;

import com.eldaza.day.base.BaseActivity;

public class RecordSettingActivity extends BaseActivity {

    public static void start(Context context) {
        Intent i = new Intent(context, RecordSettingActivity.class);
        context.startActivity(i);
    }

    private ToolbarContainerBinding binding;
    /**
     * Built in onCreate from the application's Gson instance and database.
     */
    DiaryBackup diaryBackup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        diaryBackup = new DiaryBackup(this, App.getInstance().getGson(), App.getInstance().getDatabase());
        setSupportActionBar(binding.toolbar);

        ActionBar ab = getSupportActionBar();
        // The tint rule matches the other settings screens: night mode, or a theme name not
        // starting with light (including the default fallback), selects color5; otherwise color51
        // is used.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        if (sp.getBoolean("night", false) || !StringUtils.startsWith(sp.getString("theme", "default"), "light")) {
            ab.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        } else {
            ab.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        }
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.record_setting);

        // Using replace instead of add means that, after recreation, the restored fragment is
        // removed and a new one takes its place rather than two stacking in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_settings, new RecordSettingFragment())
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public static class RecordSettingFragment extends PreferenceFragmentCompat
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Assigned in onCreatePreferences, which PreferenceFragmentCompat calls during onCreate,
         * so it is set before onResume registers the listener.
         */
        private SharedPreferences preferences;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Unregistering here pairs with the registration in onResume, so the listener is
            // attached only while the fragment is resumed.
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The padded divider is applied only on API 21 and newer. Older devices keep the
            // default preference divider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider_horizontal_padding_lr);
                setDivider(drawable);
            }
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.preferences_record);
            // The listener in onResume/onPause is registered on the SharedPreferences read from
            // this fragment's PreferenceManager.
            preferences = getPreferenceManager().getSharedPreferences();
        }
    }
}
