/*
 * Imports diary entries from a backup folder on external storage. It opens the backup's SQLite
 * file with ListitemTableDao, reads every row and turns each row into a Diary saved through
 * LocalRepository. importData makes its checks on the caller's thread and then runs the query as
 * an Rx stream. The stream's doOnNext does all the file copying and saving, while updateProgress
 * posts messages to a shared ProgressDialog. The subscriber, observed on the main thread, closes
 * the dialog and reports success or failure. The context passed in must be an Activity, because
 * updateProgress casts it.
 */
package com.eldaza.day.export.st;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.widget.Toast;

import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.DiaryDao;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.event.ConfigChangedEvent;
import app.util.AppLog;
import app.util.NotificationHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class SmartTimeImporter {

    /**
     * Goes through runOnUiThread so it can be called from whatever thread doOnNext runs on. The
     * cast throws ClassCastException if context is not an Activity.
     */
    private void updateProgress(final Context context, final ProgressDialog progressDialog, final String message) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(String.format(Locale.CHINA, "正在导入 %s...", message));
            }
        });
    }

    /**
     * Checks only that the folder exists; the database file inside it is tested later, when it is
     * opened.
     */
    private boolean hasBackupDir() {
        String backupDir = Environment.getExternalStorageDirectory() + File.separator + "SmartTime"
                + File.separator + "backup" + File.separator + "backup_local";
        File dir = new File(backupDir);
        // 备份文件存在
        return dir.exists() && dir.isDirectory();
    }

    public void importData(final Context context, final LocalRepository dataManager) {

        if (!hasBackupDir()) {
            Toast.makeText(context, "未找到导出文件", Toast.LENGTH_SHORT).show();
            return;
        }

        // Same path as in hasBackupDir, so the two must be changed together.
        String backupDir = Environment.getExternalStorageDirectory() + File.separator + "SmartTime"
                + File.separator + "backup" + File.separator + "backup_local";
        String dbPath = backupDir + File.separator + "databases" + File.separator + "STime_db";

        ListitemTableDao dao;
        try {
            // An open failure is caught below and ends the import before any dialog is shown.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null, 4);
            // A session-less DAO used only for reading this backup table.
            dao = new ListitemTableDao(new DaoConfig(new StandardDatabase(db), ListitemTableDao.class), null);
        } catch (SQLiteException e) {
            Toast.makeText(context, "获取小时光数据库失败，请确认是否已导出小时光备份数据", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is dismissed only in onCompleted or onError, so every path after show() has
        // to end the stream.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("初始化");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The whole table is read into one list that is emitted once. doOnNext therefore processes
        // all rows in a single call, and the subscriber's onNext later receives that same list.
        dao.queryBuilder().rx().list().doOnNext(new Action1<List<ListitemTable>>() {
            @Override
            public void call(List<ListitemTable> listitemTables) {

                updateProgress(context, progressDialog, "导入数据");

                AppLog.info("SmartTimeImport", "size: " + listitemTables.size());

                for (final ListitemTable table : listitemTables) {
                    // The datetime must be exactly in yyyy-MM-dd HH:mm:ss form. A null or
                    // differently shaped value throws, which sends the stream to onError and
                    // leaves any rows handled before it already saved.
                    final DateTime dateTime = DateTime
                            .parse(table.getDatetime(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));

                    // 同一天已有相同内容的日记则跳过
                    List<Diary> sameContentDiaries = dataManager.getDaoSession().getDiaryDao().queryBuilder().where(DiaryDao.Properties.Content.eq(StringUtils.defaultString(table.getText()))).list();
                    // A row is skipped only when an existing diary has identical content and its
                    // creation time falls on the same calendar day; the same text on a different
                    // day is still imported. Null text is matched as an empty content string.
                    boolean exists = false;
                    if (!CollectionUtils.isEmpty(sameContentDiaries)) {
                        for (Diary diary : sameContentDiaries) {
                            if (DateUtils.isSameDay(new Date(diary.getCreateTime()), dateTime.toDate())) {
                                AppLog.info("SmartTimeImport", "same content: " + dateTime.toString("yyyy-MM-dd HH:mm:ss"));
                                exists = true;
                                break;
                            }
                        }
                    }

                    if (exists) {
                        continue;
                    }

                    final Diary diary = new Diary();

                    // Longer text is cut to its first 8000 characters; for example, 9500
                    // characters keep indices 0 to 7999.
                    if (StringUtils.length(table.getText()) > 8000) {
                        diary.setContent(StringUtils.substring(table.getText(), 0, 8000));
                    } else {
                        diary.setContent(table.getText());
                    }

                    diary.setWeather(table.getWeather());
                    diary.setAddress(table.getLocation());

                    // 音频
                    if (!StringUtils.isEmpty(table.getAudio())) {
                        File orgFile = new File(table.getAudio());
                        // The audio is copied into the app's files dir under audio with a random
                        // UUID name, and the .3gp extension is used whatever the source type. If
                        // the copy throws IOException, the diary is saved without audio.
                        if (orgFile.exists() && orgFile.isFile()) {
                            try {

                                String audioPath = context.getFilesDir() + File.separator + "audio"
                                        + File.separator + UUID.randomUUID().toString()
                                        + ".3gp";
                                AppLog.info("SmartTimeImport", "copy: " + audioPath);
                                FileUtils.copyFile(orgFile, new File(audioPath));
                                diary.setLocalAudio(audioPath);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // 图片
                    String[] images = new String[]{table.getImage(), table.getImage2(),
                            table.getImage3(), table.getImage4()};

                    // Holds only images that were actually copied. Missing sources and failed
                    // copies are skipped, and the diary is still saved.
                    List<String> targetPaths = new ArrayList<>();
                    for (String imagePath : images) {
                        if (!StringUtils.isEmpty(imagePath)) {
                            File orgImage = new File(imagePath);
                            if (orgImage.exists()) {
                                String extension = FilenameUtils.getExtension(orgImage.getName());
                                // jpg in any case becomes jpeg, so "JPG" yields "jpeg"; other
                                // extensions are kept as they are.
                                if (StringUtils.equalsIgnoreCase(extension, "jpg")) {
                                    extension = "jpeg";
                                }

                                File target = new File(context.getFilesDir() + File.separator + "image"
                                        + File.separator + UUID.randomUUID().toString() + "." + extension);

                                try {
                                    AppLog.info("SmartTimeImport", "copy: " + target.getPath());
                                    FileUtils.copyFile(orgImage, target);
                                    targetPaths.add(target.getPath());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // Copied paths are joined with "|", so two images give "pathA|pathB".
                    diary.setLocalImages(StringUtils
                            .join(targetPaths, "|"));
                    AppLog.info("SmartTimeImport", "images: " + targetPaths.size());

                    // 保存至记录
                    diary.setYear(dateTime.getYear());
                    // The year, month and day come from the parsed time in the JVM's default zone.
                    // createTime receives the same millis, which the same-day duplicate check
                    // relies on when the import runs again.
                    diary.setMonthOfYear(dateTime.getMonthOfYear());
                    diary.setDayOfMonth(dateTime.getDayOfMonth());
                    diary.setCreateTime(dateTime.getMillis());
                    diary.setUpdateTime(dateTime.getMillis());
                    // Each imported entry gets a fresh UUID, so running the import again produces
                    // new identities; only the content and day check prevents duplicates.
                    diary.setUuid(UUID.randomUUID().toString());
                    // Rows are saved one at a time with no surrounding transaction, so a later
                    // failure does not undo earlier saves.
                    dataManager.saveDiary(diary);

                    updateProgress(context, progressDialog, "导入数据：" + dateTime.toString("yyyy-MM-dd HH:mm:ss"));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ListitemTable>>() {
            @Override
            public void onCompleted() {
                progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                Toast.makeText(context, "导入失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(List<ListitemTable> listitemTables) {
                Toast.makeText(context, "成功导入小时光数据：" + listitemTables.size() + "条", Toast.LENGTH_SHORT)
                        .show();

                NotificationHelper.showSimpleNotification(context, "导入", String.format("成功导入小时光日记记录 %s 条", listitemTables.size()));
                // Posted after the success toast and notification, so any subscribers on the
                // default EventBus learn that data changed.
                EventBus.getDefault().post(new ConfigChangedEvent(true)
);

            }
        });

    }

}
