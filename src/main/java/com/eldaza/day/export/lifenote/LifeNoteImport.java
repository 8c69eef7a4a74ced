/*
 * Imports notes from another app's SQLite database and image folder on external storage into this
 * app's diary store. importData finds the first file ending in _note.db at the storage root, takes
 * the user id from its name and opens the database. Then, on an I/O thread, it reads every NOTES
 * row, copies the image files into app storage while recording old-to-new names in converters, and
 * turns each note that has content into a saved Diary. Progress text is pushed to a dialog through
 * the UI thread, and the result is reported on the main thread. baiduUserId must be set before
 * copyImages runs, because getImagePath builds the folder from it.
 */
package com.eldaza.day.export.lifenote;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import androidx.annotation.Keep;
import android.widget.Toast;

import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.data.local.Diary;
import app.util.AppLog;
import app.util.NotificationHelper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

@Keep
public class LifeNoteImport {

    private static final String TAG = "LifeNoteImport";

    /** Image file names already copied in this run, by LifeNote file name. */
    private final Map<String, LifeImageConverter> converters = new HashMap<>();
    /**
     * Holds this default until importData replaces it with the prefix of the database file name;
     * getImagePath reads it.
     */
    private String baiduUserId = "1000000000";

    /**
     * Walks every .dat file under getImagePath, subfolders included, and copies each one to
     * filesDir/image under a random UUID name with a .jpeg suffix, recording the pair in
     * converters. A name already in converters is skipped, so when two subfolders hold the same
     * file name only the first is copied. A failed copy is only printed and left out of the map,
     * so notes that refer to that file get no image path.
     */
    private void copyImages(Context context) {
        String imagePath = getImagePath();
        File dir = new File(imagePath);
        Collection<File> files = FileUtils.listFiles(dir, new String[]{"dat"}, true);
        for (File f : files) {

            if (converters.get(f.getName()) != null) {
                continue;
            }

            File target = new File(context.getFilesDir() + File.separator + "image" +
                    File.separator + UUID.randomUUID().toString() + ".jpeg");
            try {
                AppLog.info(TAG, "copy: " + target.getPath());
                FileUtils.copyFile(f, target);
                LifeImageConverter converter = new LifeImageConverter();
                converter.setSrcName(f.getName());
                converter.setTargetName(target.getName());
                // Keyed by the bare file name, which is the same HASH plus .dat string that
                // importData looks up later.
                converters.put(converter.getSrcName(), converter);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private String getImagePath() {
        return Environment.getExternalStorageDirectory().getPath() +
                File.separator + "Android"
                + File.separator + "data" + File.separator + "com.baidu.lifenote"
                + File.separator + "files" + File.separator + "user-" + baiduUserId + File.separator + "notes";
    }

    /**
     * Starts a su shell, writes the command followed by exit, and waits for the shell to end.
     * Returns false only when an exception is thrown; the command's exit status is never checked,
     * so a command that fails still returns true.
     */
    public static boolean rootCommand(String command) {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(command + "\n");
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /** The rows of table (greenDAO's default names) whose column equals value; every row when column is null. */
    private static List<ContentValues> query(SQLiteDatabase db, String table, String column, String value) {
        List<ContentValues> rows = new ArrayList<>();
        // The value goes in as a bound selection argument, not into the SQL text.
        Cursor cursor = db.query(table, null, column == null ? null : column + " = ?",
                column == null ? null : new String[]{value}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        } finally {
            // Closed in finally, so the cursor is released even if a row fails to convert.
            cursor.close();
        }
        return rows;
    }

    /**
     * Called from the I/O thread, so the dialog update is posted to the UI thread; context must be
     * an Activity, or the cast throws ClassCastException.
     */
    private void showMessage(Context context, final ProgressDialog dialog, final String message) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.setMessage(String.format(Locale.CHINA, "正在导入 %s...", message));
            }
        });
    }

    public void importData(final Context context, final LocalRepository diaryRepository) {

        File root = Environment.getExternalStorageDirectory();
        IOFileFilter fileFilter = FileFilterUtils.suffixFileFilter("_note.db");
        // A null directory filter means only the top level of external storage is searched, not
        // its subfolders.
        List<File> files = new ArrayList<>(FileUtils.listFiles(root, fileFilter, null));
        if (CollectionUtils.isEmpty(files)) {
            Toast.makeText(context, "未找到生活手记数据库文件", Toast.LENGTH_SHORT).show();
            return;
        }

        // For example, 12345_note.db gives the id 12345.
        baiduUserId = StringUtils.remove(files.get(0).getName(), "_note.db");
        AppLog.info("LifeNoteImport", "baiduUserId: " + baiduUserId);
        AppLog.info("LifeNoteImport", "db path: " + files.get(0).getPath());
        final SQLiteDatabase db;
        try {
            db = SQLiteDatabase.openDatabase(files.get(0).getPath(), null, 4);
        } catch (SQLiteException e) {
            Toast.makeText(context, "获取生活手记数据库失败，请确认已赋予root权限用于导入数据", Toast.LENGTH_SHORT).show();
            return;
        }

        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("初始化");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Only the NOTES query runs inside fromCallable. subscribeOn moves it and the doOnNext
        // work that follows onto the I/O scheduler, and observeOn brings only the subscriber
        // callbacks back to the main thread.
        Observable.fromCallable(new Callable<List<ContentValues>>() {
            @Override
            public List<ContentValues> call() {
                return query(db, "NOTES", null, null);
            }
        }).subscribeOn(Schedulers.io()).doOnNext(new Action1<List<ContentValues>>() {
            @Override
            public void call(List<ContentValues> notesList) {

                showMessage(context, dialog, "复制图片");
                // Images are copied before any note is read, so the converters map is complete
                // when resources are looked up.
                copyImages(context);
                showMessage(context, dialog, "导入数据");

                AppLog.info(TAG, "size: " + notesList.size());
                for (ContentValues notes : notesList) {
                    String noteGUID = notes.getAsString("GUID");
                    // A null GUID is queried as an empty string; a note with no content row is
                    // skipped and not saved.
                    List<ContentValues> contentsList = query(db, "TB_NOTESCONTENTS", "NOTE_GUID", StringUtils.defaultString(noteGUID));

                    AppLog.info(TAG, "contentList size: " + contentsList.size());
                    if (!CollectionUtils.isEmpty(contentsList)) {
                        ContentValues contents = contentsList.get(0);
                        String content = "";
                        // Each div's inner HTML becomes one line with <br> removed, so
                        // <div>a<br></div><div>b</div> gives a, a newline, then b. Text outside
                        // div elements is dropped.
                        for (Element element : Jsoup.parse(contents.getAsString("CONTENT")).getElementsByTag("div")) {
                            String paragraph = StringUtils.remove(element.html(), "<br>");
                            content = content.isEmpty() ? paragraph : content + "\n" + paragraph;
                        }
                        AppLog.info(TAG, "content length: " + content.length());

                        Diary diary = new Diary();
                        // Content longer than 8000 characters is cut to its first 8000.
                        if(StringUtils.length(content) > 8000){
                            diary.setContent(StringUtils.substring(content, 0, 8000));
                        } else {
                            diary.setContent(content);
                        }
                        diary.setWeather("");
                        diary.setAddress(notes.getAsString("DISTRICT"));

                        // 获取图片
                        List<ContentValues> resourcesList = query(db, "RESOURCES", "NOTE_GUID", contents.getAsString("NOTE_GUID"));
                        List<String> images = new ArrayList<>();
                        for (ContentValues resources : resourcesList) {
                            // Resource rows name images by hash, and the copied file's name is
                            // that hash plus .dat, which matches the keys copyImages stored. A
                            // hash with no copied file adds no path.
                            String srcName = resources.getAsString("HASH") + ".dat";
                            LifeImageConverter imageConverter = converters.get(srcName);
                            if (imageConverter != null) {
                                images.add(context.getFilesDir() + File.separator + "image" +
                                        File.separator + imageConverter.getTargetName());
                            }
                        }

                        // Paths are joined with |, so a note without images stores an empty
                        // string.
                        diary.setLocalImages(StringUtils.join(images, "|"));
                        AppLog.info(TAG, "images: " + images.size());

                        // CREATED is read as epoch milliseconds. Year, month and day follow the
                        // DateTime's default time zone, and both the create and update times take
                        // the note's creation time.
                        DateTime dateTime = new DateTime(notes.getAsLong("CREATED"));
                        diary.setYear(dateTime.getYear());
                        diary.setMonthOfYear(dateTime.getMonthOfYear());
                        diary.setDayOfMonth(dateTime.getDayOfMonth());
                        diary.setCreateTime(dateTime.getMillis());
                        diary.setUpdateTime(dateTime.getMillis());
                        diary.setUuid(UUID.randomUUID().toString());
                        diaryRepository.saveDiary(diary);
                        AppLog.info(TAG, "save: " + diary.getContent());


                        showMessage(context, dialog, "导入数据：" + dateTime.toString("yyyy-MM-dd HH:mm:ss"));
                    }

                }

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ContentValues>>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so the dialog stays up until the toast and
                        // notification have been issued.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "导入失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<ContentValues> diaries) {
                        // diaries is the full NOTES list from the query, so the count also
                        // includes notes that had no content row and were not saved.
                        Toast.makeText(context, "成功导入生活手记数据：" + diaries.size() + "条", Toast.LENGTH_SHORT).show();
                        NotificationHelper.showSimpleNotification(context, "导入",
                                String.format("成功导入生活手记记录 %s 条", diaries.size()));
                        EventBus.getDefault().post(new ConfigChangedEvent(true));
                    }
                });
    }


}
