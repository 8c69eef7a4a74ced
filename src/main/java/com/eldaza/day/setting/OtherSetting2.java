package com.eldaza.day.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import cd.d_2;

import com.bumptech.glide.Glide;
import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.pay.PayActivity;

import app.databinding.SettingsBinding6;

import event.FontChangedEvent;

import gd.a_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import app.util.AppLockCallbacks;
import app.util.AppUtils;
import app.util.NightModeHelper;

/**
 * "More" settings: pay page, language, cache clearing, screen orientation and media picker.
 */
public class OtherSetting2 extends BaseActivity {
    private SettingsBinding6 binding;

    private void clearCache() {
        // Shown before the work starts and dismissed only in the result callback.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在清理...");
        progressDialog.show();
        d_2.b(new a_2<cd.b_2<Boolean>>() {
            @Override
            public void call(cd.b_2<Boolean> emitter) {
                // clear glide
                Glide.c(OtherSetting2.this).a();
                App.getInstance().getDatabase().clearCache();
                // Emits a single true and completes, so the callback below runs once.
                emitter.c(true);
                emitter.a();

            }
        }, cd.b_2.u627_2.DROP).d(2, TimeUnit.SECONDS).F(pd.u627_2.b()).t(ed.u627_2.a()).C(new a_2<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                Toast.makeText(OtherSetting2.this, "已清理缓存", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                // Recomputes the size so the row reflects the cleared cache.
                updateCacheSize();
            }
        });
    }

    private void setupItems() {

        binding.viewPay.setData(R.string.pay_setting);
        binding.viewPay.setOnClickListener(this::openPayPage);

        binding.viewLanguage.setData(R.string.choose_language);
        binding.viewLanguage.setOnClickListener(this::chooseLanguage);

        binding.viewCleanCache.setData(R.string.clear_cache);
        binding.viewCleanCache.setOnClickListener(this::onClearCacheClicked);

        binding.viewScreen.setData("屏幕方向");
        String[] orientationItems = {
                "锁定竖屏",
                "锁定横屏",
                "跟随系统"
        };
        // The stored value indexes orientationItems directly and must be 0..2; the default 0x02 is
        // the third item.
        int orientationIndex = prefs.getInt("screen_orientation", 0x02);
        binding.viewScreen.setSubTitle(orientationItems[orientationIndex]);
        binding.viewScreen.setOnClickListener(this::chooseOrientation);

        binding.viewPicker.setData("相册选择器");
        String[] pickerItems = {
                "默认(推荐)",
                "旧版",
                "系统(不支持多选)"
        };
        // Same rule for media_picker: 0..2, default first item.
        int pickerIndex = prefs.getInt("media_picker", 0x00);
        binding.viewPicker.setSubTitle(pickerItems[pickerIndex]);
        binding.viewPicker.setOnClickListener(this::chooseMediaPicker);
    }

    private void updateCacheSize() {
        d_2.b(new a_2<cd.b_2<Long>>() {
            @Override
            public void call(cd.b_2<Long> longEmitter) {
                // getExternalFilesDir returns null when external storage is unavailable; the
                // internal files dir is used then.
                File file = getExternalFilesDir("g_image");
                if (file == null) {
                    file = new File(getFilesDir(), "g_image");
                }
                long length = xb.b_2.z(file);

                longEmitter.c(0L + length);
                longEmitter.a();
            }
        }, cd.b_2.u627_2.DROP).F(pd.u627_2.b()).t(ed.u627_2.a()).C(new a_2<Long>() {
            @Override
            public void call(Long aLong) {
                binding.viewCleanCache.setDesc(Formatter.formatFileSize(OtherSetting2.this, aLong));
            }
        });
    }

    private void openPayPage(View view) {
        PayActivity.start(this);
    }

    private void chooseLanguage(View view) {
        showLanguageDialog();
    }

    private void onClearCacheClicked(View view) {
        clearCache();
    }

    private void chooseOrientation(View view) {
        showOrientationDialog();
    }

    private void chooseMediaPicker(View view) {
        showMediaPickerDialog();
    }

    /**
     * Runs on each item tap and only stores the index; nothing changes on screen until the confirm
     * button.
     */
    private void saveMediaPicker(DialogInterface d, int i) {
        prefs.edit().putInt("media_picker", i).apply();
    }
    private void applyMediaPickerChange(DialogInterface d, int i) {
        // Raised just before recreate(), as in applyOrientationChange.
        AppLockCallbacks.bypassLock = true;
        recreate();
    }

    private void saveOrientation(DialogInterface d, int i) {
        prefs.edit().putInt("screen_orientation", i).apply();
    }
    private void applyOrientationChange(DialogInterface d, int i) {
        EventBus.getDefault().post(new FontChangedEvent());
        AppLockCallbacks.bypassLock = true;
        recreate();
    }

    private void showLanguageDialog() {
        String key = "s_language";
        String language = App.getInstance().getPrefs().getString(key, "0");
        final String[] values = getResources().getStringArray(R.array.language_items_value);
        new AlertDialog.Builder(this)
                .t(R.string.choose_language)
                .q(R.array.language_items, ac.u627_2.d(values, language), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit() writes synchronously, so the choice is on disk before the
                        // process is killed below.
                        App.getInstance().getPrefs().edit().putString(key, values[which]).commit();
                        dialog.dismiss();
                        Context context = OtherSetting2.this;
                        Intent mStartActivity = getPackageManager()
                                .getLaunchIntentForPackage(getPackageName());
                        PendingIntent mPendingIntent;
                        // FLAG_IMMUTABLE exists only from API 23, hence the version split.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mPendingIntent = PendingIntent.getActivity(
                                    getApplicationContext(),
                                    0,
                                    mStartActivity,
                                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT
                            );
                        }else {
                            mPendingIntent = PendingIntent.getActivity(
                                    getApplicationContext(),
                                    0,
                                    mStartActivity,
                                    PendingIntent.FLAG_ONE_SHOT
                            );
                        }
                        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        if (mgr != null) {
                            // Relaunches the app about 1000 ms later, then kills this process. If
                            // AlarmManager is null, the value stays saved and the app keeps
                            // running.
                            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                }).j(R.string.cancel, null).w();
    }

    private void showMediaPickerDialog() {
        String[] items = {
                "默认(推荐)",
                "旧版",
                "系统(不支持多选)"
        };
        prefs = App.getInstance().getPrefs();
        int position = prefs.getInt("media_picker", 0);
        new AlertDialog.Builder(this)
                .u("相册选择器")
                .s(items, position, this::saveMediaPicker)
                .p("确定", this::applyMediaPickerChange)
                .w();
    }

    private void showOrientationDialog() {
        String[] items = {
                "锁定竖屏",
                "锁定横屏",
                "跟随系统"
        };
        prefs = App.getInstance().getPrefs();
        int position = prefs.getInt("screen_orientation", 0x02);
        new AlertDialog.Builder(this)
                .u("屏幕方向")
                .s(items, position, this::saveOrientation)
                .p("确定", this::applyOrientationChange)
                .w();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, OtherSetting2.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_other);
        setSupportActionBar(binding.toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // Day theme gets the color51 tint, otherwise color5.
        actionBar.u(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, NightModeHelper.isDayTheme() ? R.color.color51 : R.color.color5));
        actionBar.r(true);
        actionBar.w(R.string.more);

        setupItems();
        updateCacheSize();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
