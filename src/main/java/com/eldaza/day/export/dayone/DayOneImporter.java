/*
 * Imports a Day One export archive into the local diary store. importArchive checks that the file
 * exists and shows a progress dialog. On an io thread it then unzips the archive into a scratch
 * folder, parses every top-level .json file as a DayOneJson and turns each entry into a Diary,
 * copying any referenced photos and videos into app storage. The number of saved diaries reaches
 * the main thread, where the user is told the result and the scratch folder and archive are
 * deleted. updateProgressMessage relays dialog text to the UI thread, and unzip relies on
 * resolveEntry to keep extracted files inside the target folder.
 */
package com.eldaza.day.export.dayone;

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
import java.net.URLDecoder;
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

public class DayOneImporter {

    // matches "![](dayone-moment://...)" links together with surrounding line breaks
    private String momentLinkPattern = "(\\n)*(!\\[\\]\\(dayone-moment://)(\\S+)\\)(\\n)*";

    /**
     * Can be called from the io thread because the dialog is only touched inside runOnUiThread.
     * The context must be an Activity or the cast throws ClassCastException, and message fills the
     * import_ing_msg format string.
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
     * Maps a zip entry name to a file under destDir and throws IOException when its canonical path
     * lands anywhere else. For example, an entry named ../x.json resolves next to destDir, fails
     * both checks and aborts the whole import.
     */
    private File resolveEntry(File destDir, String name) throws IOException {
        File destFile = new File(destDir, name);
        String destDirPath = destDir.getCanonicalPath();
        String destFilePath = destFile.getCanonicalPath();
        // Adding the separator before the prefix test keeps a sibling folder such as dayone2 from
        // passing as a path inside dayone.
        if (!destFilePath.equals(destDirPath) && !destFilePath.startsWith(destDirPath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return destFile;
    }

    /**
     * Writes every entry of zipFile under destDir, making directories for directory entries. The
     * first entry rejected by resolveEntry, or any write error, propagates as IOException and
     * leaves already extracted files in place.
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
                    // Parent folders are created for each file because an archive need not contain
                    // directory entries, or may list a file before its folder.
                    destFile.getParentFile().mkdirs();
                    InputStream in = zip.getInputStream(e);
                    OutputStream out = new FileOutputStream(destFile);
                    IOUtils.copy(in, out);
                    IOUtils.closeQuietly(in);
                    out.close();
                }
            }
        } finally {
            // Closing in finally releases the archive handle even when an entry fails.
            zip.close();
        }
    }

    /**
     * all is the path of the export zip. The method returns as soon as the background work starts,
     * and results arrive through the subscriber below. It shows a Toast and a dialog directly, so
     * it runs on the UI thread.
     */
    public void importArchive(final Activity activity, final LocalRepository localRepository, final Gson gson, final String all) {

        final File dayOneFile = new File(all);
        if (!dayOneFile.exists()) {
            // A missing archive is reported at once, and no dialog or background work is started.
            Toast.makeText(activity, R.string.no_find_dayone, Toast.LENGTH_SHORT).show();
            return;
        }

        // Fixed scratch folder under the app's external files area. It is cleared before each
        // extraction and removed after a successful run.
        final File dayOneDir = new File(activity.getExternalFilesDir("import"), "dayone");

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.init));
        // Touches outside do not dismiss the dialog; the code closes it in onNext or onError.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Because of subscribeOn, the body runs on Schedulers.io(), and its results are observed
        // on the main thread. It emits one Integer, the count of saved diaries, or an error.
        Observable.create(new Action1<Emitter<Integer>>() {
            @Override
            public void call(Emitter<Integer> emitter) {
                try {

                    // 解压缩
                    updateProgressMessage(activity, progressDialog, activity.getString(R.string.unzip));
                    // Clearing first keeps .json files left from an earlier extraction from being
                    // imported again.
                    FileUtils.deleteQuietly(dayOneDir);
                    unzip(dayOneFile, dayOneDir);

                    // 获取所有包含日记文件
                    IOFileFilter jsonFilter = FileFilterUtils.suffixFileFilter(".json");
                    // With a null directory filter, listFiles searches only the top level of
                    // dayOneDir, so .json files in subfolders are not found.
                    List<File> jsonFiles = new ArrayList<>(FileUtils.listFiles(dayOneDir, jsonFilter, null));
                    // An archive with no top-level .json file ends the run with an error carrying
                    // the no_fund_diary text.
                    if (CollectionUtils.isEmpty(jsonFiles)) {
                        emitter.onError(new Exception(activity.getString(R.string.no_fund_diary)));
                        emitter.onCompleted();
                        return;
                    }

                    updateProgressMessage(activity, progressDialog, activity.getString(R.string.import_ing));
                    int successCount = 0;
                    for (File file : jsonFiles) {
                        String fileName = file.getName();
                        AppLog.info("DayOneImport", "json name: " + fileName);
                        // The URL-decoded base name of the file becomes the category for every
                        // entry in it. For example, Work%20Log.json gives the category Work Log.
                        String categoryName = URLDecoder.decode(FilenameUtils.getBaseName(fileName), "UTF-8");
                        AppLog.info("DayOneImport", "category name: " + categoryName);
                        String json = FileUtils.readFileToString(file, "UTF-8");

                        // Invalid JSON throws here, and the catch turns that into onError. Later
                        // files are then skipped, while diaries already saved from earlier files
                        // stay.
                        DayOneJson dayOneJson = new Gson().fromJson(json, DayOneJson.class);

                        // 保存标签
                        AppLog.info("DayOneImport", "save category");
                        // A category is created only for a non-empty name not already stored, so
                        // importing the same archive twice adds no duplicate categories.
                        if (!StringUtils.isEmpty(categoryName) && !localRepository.hasCategoryNamed(categoryName)) {
                            Category category = new Category();
                            category.setName(categoryName);
                            category.setUuid(UUID.randomUUID().toString());
                            category.setCreateTime(System.currentTimeMillis());
                            category.setUpdateTime(System.currentTimeMillis());
                            localRepository.saveCategory(category);
                        }

                        AppLog.info("DayOneImport", "for...");
                        for (DayOneEntry dayOneEntry : dayOneJson.entries) {
                            // Joda parses creationDate as ISO 8601. Its milliseconds serve both
                            // for duplicate detection and as the diary's times.
                            DateTime dateTime = DateTime.parse(dayOneEntry.creationDate);
                            // Entries whose creation time already matches a stored diary are
                            // skipped, so a repeated import adds only new entries. The match is by
                            // timestamp alone, not by the Day One uuid.
                            boolean hasDiary = localRepository.hasDiaryCreatedAt(dateTime.getMillis());
                            // 存在，跳过
                            if (hasDiary) {
                                continue;
                            }

                            Diary diary = new Diary();

                            AppLog.info("DayOneImport", "import: " + dayOneEntry.uuid);

                            updateProgressMessage(activity, progressDialog, activity.getString(R.string.import_ing) + dayOneEntry.uuid);
                            String text;
                            // Entries without any photo or video keep their text unchanged, apart
                            // from truncation.
                            if (CollectionUtils.isEmpty(dayOneEntry.photos) && CollectionUtils.isEmpty(dayOneEntry.videos)) {
                                AppLog.info("DayOneImport", "no photo");
                                text = dayOneEntry.text;
                                // Content is capped at 50000 characters, so a 60000-character
                                // entry keeps its first 50000. A null text stays null, since
                                // StringUtils.length returns 0 for it.
                                if (StringUtils.length(text) > 50000) {
                                    text = StringUtils.left(text, 50000);
                                }
                            } else {
                                List<String> photoList = new ArrayList<>();

                                if (!CollectionUtils.isEmpty(dayOneEntry.photos)) {
                                    for (DayOneEntry.Photo photo : dayOneEntry.photos) {
                                        // A missing type falls back to jpeg, so a photo with md5
                                        // abc and no type is looked for as photos/abc.jpeg.
                                        String type = StringUtils.defaultIfEmpty(photo.type, "jpeg");
                                        String photoName = photo.md5 + "." + type;
                                        // Media are found by md5 name in the extracted photos
                                        // folder, not by identifier; files that are absent are
                                        // logged and left out.
                                        File targetPhoto = new File(dayOneDir + File.separator + "photos", photoName);
                                        if (targetPhoto.exists()) {
                                            // Each copy gets a random UUID name in the image
                                            // folder of internal storage. An identical file
                                            // referenced twice is therefore copied twice rather
                                            // than overwritten, and copyFile creates the folder if
                                            // needed.
                                            String targetPhotoPath = activity.getFilesDir() + File.separator + "image" + File.separator + UUID.randomUUID().toString() + "." + type;
                                            FileUtils.copyFile(targetPhoto, new File(targetPhotoPath));
                                            AppLog.info("DayOneImport", "target photo path: " + targetPhotoPath);
                                            photoList.add(targetPhotoPath);
                                        } else {
                                            AppLog.info("DayOneImport", "target photo no exist: " + targetPhoto.getPath());
                                        }
                                    }
                                }

                                if (!CollectionUtils.isEmpty(dayOneEntry.videos)) {
                                    for (DayOneEntry.Video video : dayOneEntry.videos) {
                                        // Videos default to mp4 and are looked up the same way in
                                        // the extracted videos folder.
                                        String type = StringUtils.defaultIfEmpty(video.type, "mp4");
                                        String videoName = video.md5 + "." + type;
                                        File targetVideo = new File(dayOneDir + File.separator + "videos", videoName);
                                        if (targetVideo.exists()) {
                                            String targetVideoPath = activity.getFilesDir() + File.separator + "image" + File.separator + UUID.randomUUID().toString() + "." + type;
                                            FileUtils.copyFile(targetVideo, new File(targetVideoPath));
                                            AppLog.info("DayOneImport", "target video path: " + targetVideoPath);
                                            // Video paths go into the same list and folder as
                                            // photos. The list is stored as localImages joined
                                            // with |, so two copies give a|b, and an entry whose
                                            // media files are all missing stores an empty string.
                                            photoList.add(targetVideoPath);
                                        } else {
                                            AppLog.info("DayOneImport", "target video no exist: " + targetVideo.getPath());
                                        }
                                    }
                                }


                                // 保存图片
                                diary.setLocalImages(StringUtils.join(photoList, "|"));
                                // 去除无用的链接
                                text = StringUtils.replaceAll(dayOneEntry.text, momentLinkPattern, "\n");
                                text = StringUtils.strip(text, "\n");

                                if (StringUtils.length(text) > 50000) {
                                    text = StringUtils.left(text, 50000);
                                }

                            }

                            diary.setContent(text);
                            diary.setIsSynced(false);
                            // The Day One uuid is not kept; every imported diary gets a new random
                            // uuid.
                            diary.setUuid(UUID.randomUUID().toString());

                            // Location and weather are optional in the export and are copied only
                            // when present.
                            if (dayOneEntry.location != null) {
                                diary.setAddress(dayOneEntry.location.placeName);
                                diary.setCity(dayOneEntry.location.localityName);
                                diary.setLatitude(dayOneEntry.location.latitude);
                                diary.setLongitude(dayOneEntry.location.longitude);
                            }
                            // The category name from the file name becomes the diary type, even
                            // when it is empty and no category was created.
                            diary.setType(categoryName);
                            if (dayOneEntry.weather != null) {
                                AppLog.info("DayOneImport", "set weather");
                                diary.setWeather(dayOneEntry.weather.conditionsDescription);
                                // The cast truncates toward zero before the unit is appended, so
                                // 21.7 becomes 21℃ and -3.5 becomes -3℃.
                                diary.setTemperature((int) dayOneEntry.weather.temperatureCelsius + "℃");
                            }
                            // Create time, update time and the year, month and day fields all come
                            // from the parsed creationDate. The day fields follow the offset
                            // written in that string.
                            diary.setCreateTime(dateTime.getMillis());
                            diary.setUpdateTime(dateTime.getMillis());
                            diary.setYear(dateTime.getYear());
                            diary.setMonthOfYear(dateTime.getMonthOfYear());
                            diary.setDayOfMonth(dateTime.getDayOfMonth());


                            // Each diary is saved as soon as it is built, so a later exception
                            // does not undo earlier saves.
                            localRepository.saveDiary(diary);
                            AppLog.info("DayOneImport", "save success");
                            successCount++;
                        }
                    }
                    AppLog.info("DayOneImport", "import success");
                    // Reached only after every file is processed. Skipped duplicates are not
                    // counted, so the value can be zero.
                    emitter.onNext(successCount);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    AppLog.info("DayOneImport", "import end");
                    // The finally block completes the emitter on every path. The subscriber's
                    // onCompleted does nothing, so dialog dismissal and cleanup depend on onNext
                    // or onError.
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
                        if(!activity.isDestroyed()) {
                            if (successCount <= 0) {
                                Toast.makeText(activity, R.string.no_found_new_data, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.import_dayone_success, successCount), Toast.LENGTH_SHORT).show();
                                NotificationHelper.showSimpleNotification(
activity, activity.getString(R.string.import_diary), activity.getString(R.string.import_dayone_success, successCount));
                                // Posted only when at least one diary was added, so EventBus
                                // subscribers hear of a change only then.
                                EventBus.getDefault().post(new ConfigChangedEvent(true));
                            }
                        }

                        progressDialog.dismiss();

                        // The scratch folder and the source archive are deleted only after a
                        // successful run; after an error both stay on disk.
                        FileUtils.deleteQuietly(dayOneDir);
                        FileUtils.deleteQuietly(dayOneFile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message shown is import_fail_msg followed by the exception text. The
                        // dialog is dismissed only while the activity still exists.
                        AppLog.error("DayOneImport", "import error", e);
                        if(!activity.isDestroyed()) {
                            Toast.makeText(activity, activity.getString(R.string.import_fail_msg) + e.getMessage(), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }
                });
    }

}
