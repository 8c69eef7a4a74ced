/*
 * A "more settings" screen built from SettingsBinding6 rows: payment, language, cache cleanup,
 * screen orientation and media picker. The orientation and picker choices are stored as list
 * positions in preferences and applied by recreating the activity. The language choice is
 * committed and then applied by scheduling a relaunch one second ahead and killing the process.
 * Cache size and cleanup run on the RxJava io scheduler and report back on the main thread, and
 * cleanup refreshes the displayed size when it finishes.
 */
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

import com.eldaza.day.base.BaseActivity;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.bumptech.glide.Glide;
import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.pay.PayActivity;

import app.databinding.SettingsBinding6;

import com.eldaza.day.event.FontChangedEvent;

import rx.functions.Action1;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;

import org.greenrobot.eventbus.EventBus;

import app.util.AppLockCallbacks;
import app.util.AppUtils;
import app.util.NightModeHelper;

public class OtherSetting2 extends BaseActivity {
    private SettingsBinding6 binding;

    private void clearCache() {
        // The progress dialog stays up until the delayed result arrives, at least about two
        // seconds later.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在清理...");
        progressDialog.show();
        Observable.create(new Action1<Emitter<Boolean>>() {
            @Override
            public void call(Emitter<Boolean> emitter) {
                // clear glide
                Glide.get(OtherSetting2.this).clearDiskCache();
                // Also empties the DAO session cache of the app database, so later queries reload
                // entities from storage.
                App.getInstance().getDatabase().getDaoSession().clear();
                emitter.onNext(true);
                emitter.onCompleted();

            }
        }, Emitter.BackpressureMode.DROP).delay(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                Toast.makeText(OtherSetting2.this, "已清理缓存", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                // Measures again so the row shows the size left after clearing.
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
        // The stored value is used directly as an array index, so it must be 0 to 2; the dialog
        // only ever stores a list position, and the default of 2 is the third item.
        int orientationIndex = prefs.getInt("screen_orientation", 0x02);
        binding.viewScreen.setSubTitle(orientationItems[orientationIndex]);
        binding.viewScreen.setOnClickListener(this::chooseOrientation);

        binding.viewPicker.setData("相册选择器");
        String[] pickerItems = {
                "默认(推荐)",
                "旧版",
                "系统(不支持多选)"
        };
        // Same rule as orientation, with 0 to 2 valid and 0, the first item, as the default.
        int pickerIndex = prefs.getInt("media_picker", 0x00);
        binding.viewPicker.setSubTitle(pickerItems[pickerIndex]);
        binding.viewPicker.setOnClickListener(this::chooseMediaPicker);
    }

    private void updateCacheSize() {
        Observable.create(new Action1<Emitter<Long>>() {
            @Override
            public void call(Emitter<Long> longEmitter) {
                // Falls back to internal storage when external files storage is unavailable and
                // getExternalFilesDir returns null.
                File file = getExternalFilesDir("g_image");
                if (file == null) {
                    file = new File(getFilesDir(), "g_image");
                }
                long length = FileUtils.sizeOf(file);

                // Runs on the io scheduler; the byte count is then shown on the main thread,
                // formatted by Formatter.formatFileSize.
                longEmitter.onNext(0L + length);
                longEmitter.onCompleted();
            }
        }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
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

    private void saveMediaPicker(DialogInterface d, int i) {
        // Stores the position on every tap inside the dialog, so the new value is already saved
        // even if the dialog is closed without pressing the positive button.
        prefs.edit().putInt("media_picker", i).apply();
    }
    private void applyMediaPickerChange(DialogInterface d, int i) {
        // The flag is set just before recreate(), so AppLockCallbacks sees it while the activity
        // is rebuilt.
        AppLockCallbacks.bypassLock = true;
        recreate();
    }

    private void saveOrientation(DialogInterface d, int i) {
        prefs.edit().putInt("screen_orientation", i).apply();
    }
    private void applyOrientationChange(DialogInterface d, int i) {
        // The font event goes out before the recreate, so other screens hear of the change too;
        // this one is then rebuilt and reads the new orientation.
        EventBus.getDefault().post(new FontChangedEvent());
        AppLockCallbacks.bypassLock = true;
        recreate();
    }

    private void showLanguageDialog() {
        String key = "s_language";
        // Language codes are strings; "0" is used when none is saved, and its position among
        // language_items_value decides the preselected item (-1, meaning none, if it is not
        // found).
        String language = App.getInstance().getPrefs().getString(key, "0");
        final String[] values = getResources().getStringArray(R.array.language_items_value);
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_language)
                .setSingleChoiceItems(R.array.language_items, ArrayUtils.indexOf(values, language), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit() writes synchronously, so the choice is saved before the process
                        // is killed below.
                        App.getInstance().getPrefs().edit().putString(key, values[which]).commit();
                        dialog.dismiss();
                        Context context = OtherSetting2.this;
                        // The launch intent of this package restarts the app from its entry
                        // screen.
                        Intent mStartActivity = getPackageManager()
                                .getLaunchIntentForPackage(getPackageName());
                        PendingIntent mPendingIntent;
                        // On M and later the immutable flag is added; the intent fires once either
                        // way.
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
                            // Schedules the relaunch one second ahead and then kills the process,
                            // so the app starts fresh with the new language. If no AlarmManager is
                            // available, nothing restarts and the dialog just closes.
                            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    private void showMediaPickerDialog() {
        String[] items = {
                "默认(推荐)",
                "旧版",
                "系统(不支持多选)"
        };
        // The preferences are fetched again here before they are read and written through the
        // picker callbacks.
        prefs = App.getInstance().getPrefs();
        int position = prefs.getInt("media_picker", 0);
        new AlertDialog.Builder(this)
                .setTitle("相册选择器")
                .setSingleChoiceItems(items, position, this::saveMediaPicker)
                .setPositiveButton("确定", this::applyMediaPickerChange)
                .show();
    }

    private void showOrientationDialog() {
        String[] items = {
                "锁定竖屏",
                "锁定横屏",
                "跟随系统"
        };
        prefs = App.getInstance().getPrefs();
        // Same default of 2 as in setupItems, so the dialog and the row subtitle agree when
        // nothing is saved.
        int position = prefs.getInt("screen_orientation", 0x02);
        new AlertDialog.Builder(this)
                .setTitle("屏幕方向")
                .setSingleChoiceItems(items, position, this::saveOrientation)
                .setPositiveButton("确定", this::applyOrientationChange)
                .show();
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
        // NightModeHelper picks the arrow tint here instead of reading the preferences directly.
        actionBar.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, NightModeHelper.isDayTheme() ? R.color.color51 : R.color.color5));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.more);

        setupItems();
        // Fills in the cache row's size after the rows are set up, because the measurement runs in
        // the background and arrives later.
        updateCacheSize();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
