/*
 * Imports a Journey export archive into the local diary store. importArchive shows a progress
 * dialog, then on an io thread unzips the archive into a scratch folder. It parses each top-level
 * .json file as one Journey and turns it into a Diary with copied photos, categories from its
 * tags, and location and weather. The count of saved diaries reaches the main thread, where the
 * user is told the result and the scratch folder and archive are deleted. updateProgressMessage
 * relays dialog text to the UI thread, and unzip relies on resolveEntry to keep extracted files
 * inside the target folder.
 */
package com.eldaza.day.export.journey;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import org.apache.commons.lang3.StringUtils;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;
import com.google.gson.Gson;

import app.util.AppLog;
import app.util.NotificationHelper;

import rx.functions.Action1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.collections4.CollectionUtils;

import rx.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import rx.schedulers.Schedulers;

import com.eldaza.day.event.ConfigChangedEvent;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;

/**
 * Description: journey 导入
 * <p>
 * 1. unzip archive
 * 2. list all json file
 * 3. import
 */
public class JourneyImporter {

    /**
     * Callable from the io thread because the dialog update is posted with runOnUiThread. The
     * context has to be an Activity for the cast to succeed.
     */
    private void updateProgressMessage(final Context context, final ProgressDialog progressDialog, final String message) {
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(context.getString(R.string.import_ing_msg, message));
            }
        });
    }

    /**
     * Resolves a zip entry name under destDir and throws IOException when its canonical path
     * leaves that folder. For example, an entry a/../../b.json resolves beside destDir and stops
     * the import.
     */
    private File resolveEntry(File destDir, String name) throws IOException {
        File destFile = new File(destDir, name);
        String destDirPath = destDir.getCanonicalPath();
        String destFilePath = destFile.getCanonicalPath();
        // The separator suffix stops a sibling folder such as journey2 from matching the journey
        // prefix.
        if (!destFilePath.equals(destDirPath) && !destFilePath.startsWith(destDirPath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return destFile;
    }

    /**
     * Copies each archive entry to its resolved file, making directories for directory entries.
     * Any failure throws and leaves the partial output behind.
     */
    private void unzip(File zipFile, File destDir) throws IOException {
        ZipFile zip = new ZipFile(zipFile);

        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();

            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                File destFile = resolveEntry(destDir, e.getName());
                if (e.isDirectory()) {
                    destFile.mkdirs();
                } else {
                    // Parent folders are made for each file because an archive need not contain
                    // entries for its directories.
                    destFile.getParentFile().mkdirs();
                    InputStream in = zip.getInputStream(e);
                    OutputStream out = new FileOutputStream(destFile);
                    IOUtils.copy(in, out);
                    IOUtils.closeQuietly(in);
                    out.close();
                }
            }
        } finally {
            // The archive handle is released in finally, whatever happens to the entries.
            zip.close();
        }
    }

    /**
     * all is the path of the export zip. The method returns after starting the background work,
     * and the subscriber handles the outcome. It shows a Toast and a dialog directly, so it runs
     * on the UI thread.
     */
    public void importArchive(final Activity activity, final LocalRepository localRepository, final Gson gson, final String all) {

        final File rar = new File(all);
        if (!rar.exists()) {
            // A missing archive is reported right away, and no dialog or background work starts.
            Toast.makeText(activity, R.string.file_no_exist, Toast.LENGTH_SHORT).show();
            return;
        }

        // Scratch folder under external files. It is cleared before unzipping and removed after a
        // successful import.
        final File tempDir = new File(activity.getExternalFilesDir("import"), "journey");

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.init));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The body runs on Schedulers.io(), and results are observed on the main thread. It emits
        // one Integer, the count of saved diaries, or an error.
        Observable.create(new Action1<Emitter<Integer>>() {
            @Override
            public void call(Emitter<Integer> emitter) {
                try {
                    // 解压缩
                    updateProgressMessage(activity, progressDialog, activity.getString(R.string.unzip));
                    // Clearing first keeps files from an earlier extraction from being imported
                    // again.
                    FileUtils.deleteQuietly(tempDir);
                    unzip(rar, tempDir);

                    // 获取所有包含日记文件
                    IOFileFilter jsonFilter = FileFilterUtils.suffixFileFilter(".json");
                    // With a null directory filter, only .json files at the top level of tempDir
                    // are listed, and each is parsed as a single Journey.
                    List<File> jsonFiles = new ArrayList<>(FileUtils.listFiles(tempDir, jsonFilter, null));
                    if (!CollectionUtils.isEmpty(jsonFiles)) {
                        updateProgressMessage(activity, progressDialog, activity.getString(R.string.import_ing));

                        int successCount = 0;
                        for (File file : jsonFiles) {
                            AppLog.info("JourneyImport", "json name: " + file.getName());

                            String json = FileUtils.readFileToString(file, "UTF-8");
                            // A file that is not valid JSON for Journey throws and ends the whole
                            // run through onError. Diaries from earlier files remain saved.
                            Journey journey = new Gson().fromJson(json, Journey.class);

                            // dateJournal is read as epoch milliseconds. DateTime uses the
                            // device's default time zone, so the year, month and day fields follow
                            // local time.
                            DateTime dateTime = new DateTime(journey.dateJournal);

                            AppLog.info("JourneyImport", "hasDiary: " + journey.dateJournal);

                            // An entry whose journal time matches a stored diary is skipped, so
                            // reimporting the same export adds nothing. The match is by time only.
                            boolean hasDiary = localRepository.hasDiaryCreatedAt(dateTime.getMillis());
                            if (hasDiary) {
                                continue;
                            }

                            Diary diary = new Diary();

                            AppLog.info("JourneyImport", "import: " + journey.id);

                            updateProgressMessage(activity, progressDialog, activity.getString(R.string.import_ing) + journey.id);

                            // 照片
                            if (!CollectionUtils.isEmpty(journey.photos)) {
                                List<String> photoList = new ArrayList<>();
                                for (String photo : journey.photos) {
                                    // Photo names are paths relative to the extracted archive;
                                    // missing files are logged and left out.
                                    File targetPhoto = new File(tempDir, photo);
                                    if (targetPhoto.exists()) {
                                        // The copy is named with a random UUID plus the source
                                        // extension in the image folder of internal storage. The
                                        // stored localImages joins these paths with |, giving an
                                        // empty string when none were found.
                                        String targetPhotoPath = activity.getFilesDir() + File.separator + "image" + File.separator + UUID.randomUUID().toString() + "." + FilenameUtils.getExtension(photo);
                                        FileUtils.copyFile(targetPhoto, new File(targetPhotoPath));
                                        AppLog.info("JourneyImport", "target photo path: " + targetPhotoPath);
                                        photoList.add(targetPhotoPath);
                                    } else {
                                        AppLog.info("JourneyImport", "target photo no exist: " + targetPhoto.getPath());
                                    }
                                }
                                // 保存图片
                                diary.setLocalImages(StringUtils.join(photoList, "|"));
                            }

                            // 保存标签
                            if (!CollectionUtils.isEmpty(journey.tags)) {
                                // Every tag becomes a category unless a category with that name
                                // already exists.
                                for (String tag : journey.tags) {
                                    if (!localRepository.hasCategoryNamed(tag)) {
                                        AppLog.info("JourneyImport", "save category: " + tag);
                                        Category category = new Category();
                                        category.setName(tag);
                                        category.setUuid(UUID.randomUUID().toString());
                                        category.setCreateTime(System.currentTimeMillis());
                                        category.setUpdateTime(System.currentTimeMillis());
                                        localRepository.saveCategory(category);
                                    }
                                    // use the first type
                                    if (StringUtils.isEmpty(diary.getType())) {
                                        // Later tags find the type already set, so the first
                                        // non-empty tag becomes the diary type; for tags a and b
                                        // the type is a.
                                        diary.setType(tag);
                                    }
                                }
                            }

                            // The Journey id is not kept; the diary gets a new random uuid.
                            diary.setUuid(UUID.randomUUID().toString());
                            // Create and update times take dateJournal and dateModified as is, so
                            // unlike the day fields they do not depend on a time zone.
                            diary.setCreateTime(journey.dateJournal);
                            diary.setUpdateTime(journey.dateModified);
                            diary.setYear(dateTime.getYear());
                            diary.setMonthOfYear(dateTime.getMonthOfYear());
                            diary.setDayOfMonth(dateTime.getDayOfMonth());
                            String text = journey.text;
                            // Text is capped at 8000 characters, so a 10000-character entry keeps
                            // its first 8000. A null text stays null.
                            if (StringUtils.length(text) > 8000) {
                                text = StringUtils.left(text, 8000);
                            }
                            diary.setContent(text);
                            // Coordinates and address are copied as they are. When the JSON lacks
                            // them, lat and lon stay 0 and address stays null.
                            diary.setLatitude(journey.lat);
                            diary.setLongitude(journey.lon);
                            diary.setAddress(journey.address);
                            // Only the weather description is kept; the diary's temperature is not
                            // set.
                            if (journey.weather != null) {
                                diary.setWeather(journey.weather.description);
                            }

                            // Each diary is saved right away, so a later failure does not undo
                            // earlier saves.
                            localRepository.saveDiary(diary);
                            AppLog.info("JourneyImport", "save success");
                            successCount++;
                        }
                        AppLog.info("JourneyImport", "import success");

                        // Sent only after every file is processed. Duplicates are not counted, so
                        // the value can be zero.
                        emitter.onNext(successCount);
                    } else {
                        // An archive without top-level .json files ends with an error whose
                        // message is the no_fund_diary text.
                        emitter.onError(new Exception(activity.getString(R.string.no_fund_diary)));
                        emitter.onCompleted();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unzip, IO and JSON failures all reach the subscriber's onError on the main
                    // thread.
                    emitter.onError(e);
                } finally {
                    AppLog.info("JourneyImport", "import end");
                    // The finally block always completes the emitter. The subscriber ignores
                    // onCompleted, so the dialog closes only through onNext or onError.
                    emitter.onCompleted();
                }
            }
        }, Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Integer successCount) {
                        // Toasts and the notification need a live activity. The dialog dismissal
                        // and deletions below run either way.
                        if (!activity.isDestroyed()) {
                            if (successCount <= 0) {
                                Toast.makeText(activity, R.string.no_found_new_data, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.import_journey_success, successCount), Toast.LENGTH_SHORT).show();
                                NotificationHelper.showSimpleNotification(
activity, activity.getString(R.string.import_diary), activity.getString(R.string.import_journey_success, successCount));
                                // Posted only when at least one diary was saved, so EventBus
                                // subscribers hear of a change only then.
                                EventBus.getDefault().post(new ConfigChangedEvent(true));
                            }
                        }
                        progressDialog.dismiss();

                        // The extracted folder and the source archive are deleted after a
                        // successful run; after an error both stay on disk.
                        FileUtils.deleteQuietly(tempDir);
                        FileUtils.deleteQuietly(rar);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error toast shows import_fail_msg followed by the exception message.
                        // The dialog is dismissed only if the activity still exists.
                        AppLog.error("JourneyImport", "import error", e);
                        if (!activity.isDestroyed()) {
                            Toast.makeText(activity, activity.getString(R.string.import_fail_msg) + e.getMessage(), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }
                });
    }
}
