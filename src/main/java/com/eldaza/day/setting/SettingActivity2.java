/*
 * Builds the main settings menu. onCreate sets up the toolbar with a theme-tinted back arrow and a
 * subtitle in the selected font. On every resume, refreshItems gives each ItemView row an icon, a
 * title, a summary and a click action. Most rows only start another screen. A few show a message,
 * open the store page or the privacy policy, or restart the app. The account row reads the stored
 * account info each time, so it can switch between the user's name and a login prompt after the
 * user returns to this screen.
 */
package com.eldaza.day.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.R;
import com.eldaza.day.about.AboutActivity;
import com.eldaza.day.data.remote.AU;
import com.eldaza.day.feedback.FeedbackActivity;
import com.eldaza.day.history.HistoryActivity;
import com.eldaza.day.login.LoginActivity;
import com.eldaza.day.pay.MemoryIntroActivity;
import com.eldaza.day.pay.MoneyIntroActivity;
import com.eldaza.day.pay.TextIntroActivity;
import com.eldaza.day.setting.font.FontListActivity;
import com.eldaza.day.user.UserInfoActivity2;
import com.eldaza.day.view.ItemView;

import java.util.Locale;

import app.databinding.SettingsBinding;
import app.util.AppUtils;
import app.util.FontManager;

import androidx.core.content.ContextCompat;
import org.apache.commons.lang3.StringUtils;

import com.eldaza.day.base.BaseActivity;

/**
 * 设置
 */
public class SettingActivity2 extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity2.class));
    }

    private SettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting2);
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        // color holds a colour resource id used for both the back-arrow tint and the subtitle
        // text. Night mode, or a theme not starting with light, picks color5; the default fallback
        // theme does too.
        int color;
        if (prefs.getBoolean("night", false) || !StringUtils.startsWith(prefs.getString("theme", "default"), "light")) {
            color = R.color.color5;
        } else {
            color = R.color.color51;
        }
        actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, color));
        binding.subtitleText.setTextColor(ContextCompat.getColor(this, color));
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The toolbar title is blanked, so the subtitle text view below is the visible heading.
        actionBar.setTitle("");

        // The subtitle takes FontManager's selected typeface, unlike the toolbar title.
        binding.subtitleText.setTypeface(FontManager.getSelectedFont());
        binding.subtitleText.setText(R.string.setting);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reassigns data and a fresh listener to every row. setOnClickListener
        // replaces the previous listener, so repeated resumes do not stack handlers.
        refreshItems();
    }

    private void refreshItems() {
        ItemView item = binding.itemSync;
        // A null result from parseAuInfo means no stored account. The row then shows the login
        // string and opens LoginActivity. Otherwise it shows getUsernameFixWx and opens the user
        // info screen.
        AU userAccount = AppUtils.parseAuInfo();
        // Only one listener is built per refresh, chosen by the account check, and it is assigned
        // after the branch.
        View.OnClickListener listener;
        if (userAccount != null) {
            item.setData(R.drawable.ic_account_24px, getString(R.string.account_info), userAccount.getUsernameFixWx());
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity2.launch(SettingActivity2.this);
                }
            };
        } else {
            item.setData(R.drawable.ic_account_24px, getString(R.string.account_info), getString(R.string.login));
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.start(SettingActivity2.this);
                }
            };
        }
        item.setOnClickListener(listener);

        // Row binding names do not describe their content; the setData title decides what each row
        // is. itemPassword is set up as the recycle bin entry and hidden with GONE.
        item = binding.itemPassword;
        item.setVisibility(View.GONE);
        item.setData(R.drawable.ic_delete_24px, getString(R.string.recycled), "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryActivity.launch(SettingActivity2.this);
            }
        });

        // itemWeekStart carries the custom font entry. The rows that follow are likewise
        // identified by their titles, not their field names.
        item = binding.itemWeekStart;
        item.setData(R.drawable.ic_sort_24px, getString(R.string.custom_font), "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontListActivity.start(SettingActivity2.this);
            }
        });

        item = binding.itemClearCache;
        item.setData(R.drawable.ic_notifications_24px, getString(R.string.notify_setting), "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotifySettingActivity.start(SettingActivity2.this);
            }
        });

        item = binding.itemShare;
        item.setData(R.drawable.ic_night_24px, getString(R.string.night_mode_setting), "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeSettingActivity.start(SettingActivity2.this);
            }
        });

        item = binding.itemLicense;
        item.setData(R.drawable.ic_tune_24px, getString(R.string.normal_setting), "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StyleSettingActivity.start(SettingActivity2.this);
            }
        });

        item = binding.itemUpdate;
        item.setData(R.drawable.ic_editnote_24px, getString(R.string.record_setting), "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordSettingActivity.start(SettingActivity2.this);
            }
        });

        item = binding.itemFeedback;
        // The memory row and the lock row show the pay_setting string as their summary. The other
        // resource-based rows pass an empty summary.
        item.setData(R.drawable.ic_drafts_24px, getString(R.string.memory), getString(R.string.pay_setting));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemorySettingActivity.start(SettingActivity2.this);
            }
        });

        item = binding.itemAbout;
        item.setData(R.drawable.ic_lock_24px, getString(R.string.lock_setting), getString(R.string.pay_setting));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LockSettingActivity.start(SettingActivity2.this);
            }
        });

        item = binding.itemLanguage;
        item.setData(R.drawable.ic_cloud_24px, getString(R.string.sync_setting), "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SyncSetting2.start(SettingActivity2.this);
            }
        });

        item = binding.itemFont;
        item.setData(R.drawable.ic_pdf_24px, getString(R.string.import_export), "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExportSetting2.start(SettingActivity2.this);
            }
        });

        item = binding.itemBackup;
        item.setData(R.drawable.ic_info_24px, getString(R.string.about_app), String.format(Locale.getDefault(), "v%s", "1.96.57"));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.start(SettingActivity2.this);
            }
        });

        item = binding.itemSound;
        item.setData(R.drawable.ic_love_24px, getString(R.string.score), "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to rateApp, which checks that a store app can handle the request
                // before starting it.
                rateApp();
            }
        });

        item = binding.itemRate;
        item.setData(R.drawable.ic_more_24px, getString(R.string.more), "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherSetting2.start(SettingActivity2.this);
            }
        });

        item = binding.itemReminder;
        // This row and the restart, diagnostics, desktop and platform rows use literal text
        // instead of string resources, so they are not localised.
        item.setData(R.drawable.ic_hearing_24px, "联系客服", "反馈与建议");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.start2(SettingActivity2.this);
            }
        });

        item = binding.itemNotify;
        item.setData(R.drawable.ic_restart_24px, "重启应用", "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Schedule the launcher activity a second ahead, then kill the process
                Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
                PendingIntent mPendingIntent;
                // FLAG_IMMUTABLE is added only from API 23 (M), where it exists. Older versions
                // pass FLAG_ONE_SHOT alone, so the pending intent fires at most once either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_ONE_SHOT);
                }

                AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // The process is killed only after the relaunch alarm is set. If the AlarmManager
                // service is unavailable, the tap does nothing. RTC fires on wall-clock time 1000
                // ms from now without waking the device.
                if (mgr != null) {
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
                    Process.killProcess(Process.myPid());
                }
            }
        });

        item = binding.itemTheme;
        item.setData(R.drawable.ic_restart_24px, "调试诊断", "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugActivity.start(SettingActivity2.this);
            }
        });

        item = binding.itemPrivacy;
        item.setData(R.drawable.ic_language_24px, getString(R.string.privacy), "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openPrivacyPolicy(SettingActivity2.this);
            }
        });

        item = binding.itemLogout;
        item.setData(R.drawable.ic_keyboard_24px, "电脑版", "desktop-notes.example");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessage("您可以在电脑浏览器进入官网下载，支持 windows 系统和 mac 系统\n\ndesktop-notes.example\n");
            }
        });

        item = binding.itemImport;
        // The three platform rows only show an explanatory message; none of them leaves the app.
        item.setData(R.drawable.ic_iphone_24px, "iPhone / iPad", "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessage("您可以在AppStore搜索 一本日记 下载相关 iPhone 版或 iPad 版");
            }
        });

        item = binding.itemExport;
        item.setData(R.drawable.ic_iphone_24px, "鸿蒙版", "");
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessage("纯血鸿蒙版本已经上线，如果您有鸿蒙Next系统可以搜索一本日记下载。");
            }
        });

        // The desktop row stays visible only when isChinaNotPlay returns true.
        if (!AppUtils.isChinaNotPlay()) {
            binding.itemLogout.setVisibility(View.GONE);
        }

        // These three entries are found by id on the root view instead of through binding fields,
        // and each opens its own intro screen.
        binding.getRoot().findViewById(R.id.llMemory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemoryIntroActivity.start(SettingActivity2.this);
            }
        });
        binding.getRoot().findViewById(R.id.llMoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoneyIntroActivity.start(SettingActivity2.this);
            }
        });
        binding.getRoot().findViewById(R.id.llText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextIntroActivity.start(SettingActivity2.this);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is treated like back and returns true to mark it as handled.
        onBackPressed();
        return true;
    }

    /**
     * Opens the store listing for this package through the market scheme. The intent is started
     * only if at least one installed activity can resolve it; otherwise a no_store toast is shown
     * instead of letting startActivity throw. FLAG_ACTIVITY_NEW_TASK opens the store in its own
     * task.
     */
    public void rateApp() {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getPackageName()));
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (getPackageManager().queryIntentActivities(rateIntent, 0).size() != 0) {
            startActivity(rateIntent);
        } else {
            Toast.makeText(this, R.string.no_store, Toast.LENGTH_SHORT).show();
        }
    }

}
