/*
 * Lets the user export the diary backup either in full or for a chosen date range, handing the
 * work to a DiaryBackup built in onCreate. Two date pickers fill startMillis and endMillis, and
 * each pick calls refreshExportStats. That method counts the matching diaries and their images
 * from the database, then relabels and enables the range-export button. The range export reads
 * those bounds and the image count, and when sync_type is 2 and more than 100 images are counted
 * it asks for confirmation first.
 */
package com.eldaza.day.export;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.local.Diary;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.backup.DiaryBackup;
import app.databinding.ActionBarBinding;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.FileDirs;

import rx.functions.Action1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.eldaza.day.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;

import com.eldaza.day.event.ConfigChangedEvent;

import org.apache.commons.lang3.StringUtils;
import rx.android.schedulers.AndroidSchedulers;

public class ExportSelectActivity extends BaseActivity {


    private ActionBarBinding binding;
    private DiaryBackup exporter;
    /**
     * Range bounds in epoch milliseconds; 0 means not yet chosen, which keeps the range button
     * showing a prompt.
     */
    private long startMillis, endMillis;

    /**
     * Totals for the current range, rebuilt by refreshExportStats; imageCount decides whether
     * performExport warns before exporting.
     */
    private int diaryCount, imageCount;

    /**
     * Type 0 exports everything and type 1 exports the startMillis..endMillis range; any other
     * value exports nothing but still runs the bookkeeping at the end.
     */
    private void performExport(int type) {
        File file = new File(FileDirs.getExportDir(App.getInstance()));
        if (!file.exists()) {
            // Ensures the export directory exists before an export writes into it.
            file.mkdir();
        }

        if (type == 0) {
            // 完整导出
            exporter.exportZip();
        } else if (type == 1) {
            // 日期范围导出
            int syncType = prefs.getInt("sync_type", 0);
            if (syncType == 2) {
                // 使用坚果云同步时，图片过多先提示会消耗下载流量
                if (imageCount > 100) {
                    // With sync_type 2 and, say, 150 images, the export waits for the dialog's
                    // export button; 100 or fewer images export at once.
                    showLargeExportWarning();
                } else {
                    exporter.exportZipInRange(null, startMillis, endMillis);
                }
            } else {
                exporter.exportZipInRange(null, startMillis, endMillis);
            }
        }
        // 重置备份时间
        prefs.edit().putLong("checkBackupTime", System.currentTimeMillis()).apply();
        // Runs after either branch, including when the warning dialog has only been shown and not
        // yet answered.
        App.isDebugMode = false;
        EventBus.getDefault().post(new ConfigChangedEvent());
    }

    private void showLargeExportWarning() {
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.tip)
                .setMessage("您将要导出的备份中的图片数有点多，可能会耗尽坚果云的下载流量。")
                .setPositiveButton(R.string.export, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the bounds as they are at the moment of the tap.
                        exporter.exportZipInRange(null, startMillis, endMillis);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Adds no intent flags, so it starts the activity through whatever context the caller passes.
     */
    public static void startExportSelect(Context context) {
        Intent intent = new Intent(context, ExportSelectActivity.class);
        context.startActivity(intent);
    }

    /**
     * Counts restart at zero, and the button stays disabled until the database result reaches the
     * main thread.
     */
    private void refreshExportStats() {
        diaryCount = 0;
        imageCount = 0;

        binding.btnThird.setEnabled(false);
        if (startMillis == 0 || endMillis == 0) {
            binding.btnThird.setText("请选择时间段");
        } else {
            // 统计当前范围内的日记数和图片数
            App.getInstance().getDatabase().observeDiariesInRange(false, startMillis, endMillis)
                    .doOnNext(new Action1<List<Diary>>() {
                        @Override
                        public void call(List<Diary> diaries) {
                            // Runs on the observable's emitting thread before the switch to the
                            // main thread, so the counts are complete when the label is built.
                            for (Diary diary : diaries) {
                                ArrayList<String> paths = AppUtils.getAllImagePaths(diary);
                                imageCount += paths.size();
                                diaryCount ++;
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<Diary>>() {
                        @Override
                        public void call(List<Diary> diaries) {
                            // Checks the bounds again once the result arrives on the main thread.
                            if (startMillis == 0 || endMillis == 0) {
                                binding.btnThird.setText("请选择时间段");
                            } else {
                            binding.btnThird.setVisibility(View.VISIBLE);
                            int syncType = prefs.getInt("sync_type", 0);
                            if (syncType == 2) {
                                binding.btnThird.setText(String.format(Locale.getDefault(), "导出 %d 篇，图片共 %d 张", diaryCount, imageCount));
                            } else {
                                binding.btnThird.setText(getString(R.string.export) + " " + getString(R.string.category_num, diaryCount));
                            }
                            // An empty range leaves the button disabled, so nothing can be
                            // exported for it.
                            binding.btnThird.setEnabled(diaryCount != 0);
                        } }
                    });

        }

    }

    /**
     * 完整导出
     * @param view
     */
    public void clickAll(View view) {
        performExport(0);
    }

    /**
     * 选择结束日期
     * @param view
     */
    public void clickEnd(View view) {
        LocalDate today = new LocalDate();
        // Reopens the picker on the previous choice, otherwise on today.
        if(endMillis != 0L) {
            today = new LocalDate(endMillis);
        }
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        // DatePicker months run 0–11 and Joda months 1–12, hence m + 1 here and
                        // getMonthOfYear() - 1 when opening the picker.
                        LocalDate selectedDate = new LocalDate(y, m + 1, d);
                        // Local midnight of the chosen day plus one day minus 1 ms gives that
                        // day's last millisecond, e.g. midnight + 86,399,999, so diaries written
                        // late on the end day still fall in range.
                        endMillis = selectedDate.toDate().getTime() + DateUtils.DAY_IN_MILLIS - 1;
                        binding.tvFirst.setText(DateFormats.formatMillis(endMillis, getString(R.string.yyyy_mm_dd)));
                        refreshExportStats();
                    }
                },
                today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
        dialog.show();
    }

    /**
     * 显示选择导出第二步
     * @param view
     */
    public void clickOther(View view) {
        // Hides the two first-step buttons and reveals the date-range controls.
        binding.btnFirst.setVisibility(View.GONE);
        binding.btnSecond.setVisibility(View.GONE);
        binding.llContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 执行范围导出
     * @param view
     */
    public void clickRender(View view) {
        performExport(1);
    }

    public void clickStart(View view) {
        LocalDate today = new LocalDate();
        if(startMillis != 0L) {
            today = new LocalDate(startMillis);
        }
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        LocalDate selectedDate = new LocalDate(y, m + 1, d);
                        // Local midnight of the chosen day, so the whole start day is included.
                        startMillis = selectedDate.toDate().getTime();
                        binding.tvThird.setText(DateFormats.formatMillis(startMillis, getString(R.string.yyyy_mm_dd)));
                        refreshExportStats();
                    }
                },
                today.getYear(), today.getMonthOfYear() - 1, today.getDayOfMonth());
        dialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_export_select);
        setSupportActionBar(binding.toolbar);

        final ActionBar ab = getSupportActionBar();
        // Uses the color5 arrow tint for night mode or any theme not starting with "light";
        // StringUtils.startsWith returns false for a null theme rather than throwing.
        if (prefs.getBoolean("night", false) || !StringUtils.startsWith(
prefs.getString("theme", "default"), "light")) {
            ab.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color5));
        } else {
            ab.setHomeAsUpIndicator(AppUtils.tintDrawable(this, R.drawable.ic_action_arrow_back, R.color.color51));
        }
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.export_backup);


        // Must exist before any click handler reaches performExport.
        exporter = new DiaryBackup(this, App.getInstance().getGson(), App.getInstance().getDatabase());
        int syncType = prefs.getInt("sync_type", 0);
        if (syncType == 2) {
            // With sync_type 2, the usual description is preceded by a note on download traffic.
            binding.tvSecond.setText("您当前使用坚果云同步，导出备份会消耗坚果云下载流量。\n避免导出太大备份导致流量耗尽，影响同步。\n" + getString(R.string.export_backup_desc));
        } else {
            binding.tvSecond.setText(R.string.export_backup_desc);
        }

        // With both bounds still 0 here, this only sets the prompt text and leaves the button
        // disabled.
        refreshExportStats();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports that the up navigation was handled.
        onBackPressed();
        return true;
    }
}
