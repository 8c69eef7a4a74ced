/*
 * Hosts the settings screen for the past-years memory feature: the activity sets up a tinted
 * toolbar, a title link to the memory list, and embeds MemorySettingFragment in the settings
 * container. The fragment loads the memory preference XML and keeps the summary of the interval
 * row in step with the stored "memory_setting" integer. It edits that integer through a
 * single-choice dialog whose list order differs from the stored codes. It announces changes on the
 * EventBus: the dialog posts its own ConfigChangedEvent, and a shared-preference listener, live
 * only between onResume and onPause, posts one when "list_memory" changes.
 */
package com.eldaza.day.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.eldaza.day.base.BaseActivity;

import com.eldaza.day.R;
import com.eldaza.day.memory.MemoryListActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.databinding.ToolbarContainerBinding;

import com.eldaza.day.event.ConfigChangedEvent;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;

import androidx.core.content.ContextCompat;
import org.apache.commons.lang3.StringUtils;

public class MemorySettingActivity extends BaseActivity {

    private ToolbarContainerBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MemorySettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must provide toolbar, titleView and the layout_settings container, all of
        // which are used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // StringUtils.startsWith tolerates a null theme; with the default "default" the test is
        // true, so the arrow gets color5 and only a non-night theme whose name starts with "light"
        // gets color51.
        if (preferences.getBoolean("night", false) || !StringUtils.startsWith(preferences.getString("theme", "default"), "light")) {
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        } else {
            actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        }
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.memory);

        binding.titleView.setText("进入往年今日");
        binding.titleView.setVisibility(View.VISIBLE);
        // Passing a null category opens the memory list without narrowing it to one category.
        binding.titleView.setOnClickListener(v -> MemoryListActivity.startWithCategory(this, null));

        // replace rather than add, so a fragment the manager restores after recreation is swapped
        // for the new one instead of stacked under it.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_settings, new MemorySettingFragment()).commit();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back key and reports the event as
        // handled.
        onBackPressed();
        return true;
    }

    public static class MemorySettingFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Assigned in onCreatePreferences, which runs during the fragment's onCreate, so it is set
         * before onResume registers the listener.
         */
        private SharedPreferences preferences;


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onPause() {
            super.onPause();
            // Paired with onResume, so the listener only reacts while the screen is visible and is
            // not left registered once the fragment goes away.
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only "list_memory" is handled here; the dialog writes "memory_setting", which does
            // not match, so the dialog posts its own event.
            if (key.equals("list_memory")) {
                EventBus.getDefault().post(new ConfigChangedEvent(true, true));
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
            // Loads the rows first, so the findPreference lookups below can find
            // "list_memory_custom_days".
            addPreferencesFromResource(R.xml.preferences_memory);

            preferences = getPreferenceManager().getSharedPreferences();

            getResources().getStringArray(R.array.memory_setting_items);
            findPreference("list_memory_custom_days").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    // A missing value reads as 0, which is both the first list item and the
                    // monthly summary.
                    int value = preferences.getInt("memory_setting", 0);
                    String[] items = getResources().getStringArray(R.array.memory_setting_items);

                    // the list order differs from the stored values: 3 is the second item, the rest shift by one
                    int checkItem = 0;
                    if (value == 3) {
                        checkItem = 1;
                    } else if (value != 0) {
                        checkItem = value + 1;
                    }

                    new MaterialAlertDialogBuilder(getActivity())
                            .setSingleChoiceItems(items, checkItem, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Inverse of the mapping above: position 0 stores 0, 1 stores
                                    // 3, 2 stores 1 and 3 stores 2; for example, stored 1 gives
                                    // checkItem 2, and picking position 3 stores 2.
                                    switch (which) {
                                        case 0:
                                            preferences.edit().putInt("memory_setting", 0).apply();
                                            break;
                                        case 1:
                                            preferences.edit().putInt("memory_setting", 3).apply();
                                            break;
                                        case 2:
                                            preferences.edit().putInt("memory_setting", 1).apply();
                                            break;
                                        case 3:
                                            preferences.edit().putInt("memory_setting", 2).apply();
                                            break;
                                    }

                                    // The summary is refreshed before the dialog closes, and the
                                    // event is posted after the write, so listeners read the new
                                    // value.
                                    updateSummary();
                                    dialog.dismiss();
                                    EventBus.getDefault().post(new ConfigChangedEvent());
                                }
                            }).show();
                    return true;
                }
            });

            updateSummary();
        }

        /**
         * Rebuilds the summary from the stored code. Codes 0, 3, 1 and 2 mean every month, every
         * three months, every half year and every year, so the dialog lists them from the shortest
         * interval to the longest.
         */
        private void updateSummary() {
            int value = preferences.getInt("memory_setting", 0);
            String summary = "";
            // Any code outside 0 to 3 falls through and leaves an empty summary.
            switch (value) {
                case 0:
                    summary = "每月";
                    break;
                case 1:
                    summary = "每半年";
                    break;
                case 2:
                    summary = "每年";
                    break;
                case 3:
                    summary = "每三个月";
                    break;
            }

            findPreference("list_memory_custom_days").setSummary(summary);

        }

    }
}
