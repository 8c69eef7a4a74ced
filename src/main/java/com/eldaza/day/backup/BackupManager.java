/*
 * Backs up and restores the app's diaries. exportDiaries first fetches any missing audio and image
 * files from the sync server. It then copies each diary's media into a temp folder under
 * uuid-based names, writes the diary list, the categories and a version marker beside them, and
 * zips that folder into a timestamped archive. importBackup works the other way: it copies and
 * unzips an archive into the app's external "backup" dir, restores categories, drops diaries
 * already present, relinks media by file-name prefix and saves the rest. exportText writes chosen
 * diaries as plain text. Each public operation builds its own ProgressDialog, and worker-thread
 * steps update it through the Activity's UI thread.
 */
package com.eldaza.day.backup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import cn.bmob.v3.Bmob;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.event.RefreshEvent;
import com.eldaza.day.util.AppUtils;
import com.eldaza.day.util.LogUtil;
import com.eldaza.day.util.NotificationHelper;
import com.eldaza.day.data.DiaryRepository;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.google.a.Gson;
import com.google.a.c.TypeToken;
import com.google.a.d.JsonReader;
import com.tencent.bugly.crashreport.CrashReport;

import g.OkHttpClient;
import g.Request;
import g.Response;

import h.BufferedSink;
import h.Okio;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import l.Emitter;
import l.Observable;
import l.c.Action0;
import l.c.Action1;
import l.c.Func1;
import l.a.b.AndroidSchedulers;
import l.b.Exceptions;
import l.g.Schedulers;
import l.k_2;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Instances keep only the injected collaborators and the default preferences; every operation
 * builds its own dialog, paths and HTTP client locally, so the fields are the only state shared
 * between calls.
 */
public class BackupManager {

    /**
     * Used as a plain Context for strings and files, and cast to Activity by both progress
     * helpers, so it must be an Activity or the first progress update throws ClassCastException.
     */
    private Context context;
    /**
     * The Gson instance whose b method produces the strings written to source.json and
     * category.json on export, and whose a method reads those files back on import.
     */
    private Gson driveService;
    private DiaryRepository repository;
    /**
     * Only the int "sync_type" is read from these preferences, defaulting to 1 when unset, to
     * decide whether a failed media download stops the export.
     */
    private SharedPreferences prefs;

    public BackupManager(Context context, Gson driveService, DiaryRepository repository) {
        this.context = context;
        this.driveService = driveService;
        this.repository = repository;
        // The default preferences are resolved once here, so the sync_type checks in both download
        // chains read this same instance.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Progress text is posted through runOnUiThread because the import chain calls this from
     * worker threads; message fills the placeholder of the import_ing_msg string.
     */
    private void updateImportMessage(final ProgressDialog progressDialog, final String message) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(context.getString(R.string.import_ing_msg, message));
            }
        });
    }

    /**
     * Produces a flat archive: only regular files directly inside sourceFolder are added, and
     * subfolders are ignored. FileOutputStream replaces any existing destFile, and closeQuietly
     * hides errors raised while the stream is closed.
     */
    public static void zipDirectory(String sourceFolder, String destFile) throws IOException {

        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(destFile));

        addFilesToZip(sourceFolder, zos);

        IOUtils.closeQuietly(zos);
    }


    private static void addFilesToZip(String sourceFolder, ZipOutputStream zos) throws IOException {

        File folder = new File(sourceFolder);
        for (File f : folder.listFiles()) {
            if (!f.isDirectory()) {
                // Entry names are bare file names with no folder part, so unzipping puts every
                // entry straight into the target dir, where importBackup finds them by name
                // prefix.
                zos.putNextEntry(new ZipEntry(f.getName()));
                FileInputStream fis = new FileInputStream(sourceFolder + File.separator + f.getName());
                // copyLarge streams the file in chunks, so big audio files are not held in memory;
                // the entry ends when putNextEntry is called for the next file.
                IOUtils.copyLarge(fis, zos);
                IOUtils.closeQuietly(fis);
            }
        }
    }

    /**
     * Same UI-thread hop as the import helper, filling the export_msg template; the export copy
     * and zip steps call it from background callbacks.
     */
    private void updateExportMessage(final ProgressDialog progressDialog, final String message) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(context.getString(R.string.export_msg, message));
            }
        });
    }

    /**
     * Writes data as UTF-8 to filePath/fileName. openOutputStream creates missing parent folders.
     * An IOException is printed and sent to CrashReport and is not rethrown, so the export carries
     * on and the zip may lack this file.
     */
    private static void writeStringToFile(String filePath, String data, String fileName) {
        OutputStream out = null;
        ByteArrayInputStream in = null;
        try {
            out = FileUtils.openOutputStream(new File(filePath, fileName));
            in = new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8));
            IOUtils.copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * For each diary with an audio URL and no local file, the audio is fetched (with the sync
     * Authorization header on the sync server) into the file AppUtils.getAudioFile gives.
     */
    private Observable<List<Diary>> downloadAudios() {
        // A new client is built on every call, so nothing is shared with downloadImages.
        OkHttpClient client = new OkHttpClient();
        // The Func1 turns the loaded list into one emission per diary, so the Action1 below runs
        // once for each diary, purely for its download side effect.
        return repository.loadDiaries().c(
                new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        return Observable.a(diaries);
                    }
                }
        ).a(new Action1<Diary>() {
            @Override
            public void call(Diary diary) {
                String remoteAudio = diary.getAudio();
                // A null or empty audio URL means the diary has no recording and is passed over.
                if (!StringUtils.isEmpty(remoteAudio)) {
                    File audioFile = AppUtils.getAudioFile(remoteAudio);
                    // An audio file already present is never fetched again, so repeated exports
                    // only download what is missing.
                    if (!audioFile.exists()) {
                        LogUtil.logInfo("BackupPresenter", "download remoteAudio: " + remoteAudio);
                        Request imageRequest = new Request.Builder()
                                .f(remoteAudio)
                                .a("Authorization", App.getInstance().getSyncAuth(remoteAudio))
                                .b();

                        try {
                            Response response = client.a(imageRequest).a();
                            // The body is written only when response.d() is true; otherwise the
                            // failure is only logged and the diary keeps going without a file.
                            if (response.d()) {
                                // Parent folders are created first, because Okio.b opens the file
                                // for writing and would fail on a missing folder.
                                FileUtils.forceMkdirParent(audioFile);
                                BufferedSink sink = Okio.a(Okio.b(audioFile));
                                sink.a(response.h().d());
                                sink.close();
                                LogUtil.logInfo("BackupPresenter", "audio file length : " + audioFile.length());
                            } else {
                                LogUtil.logInfo("BackupPresenter", "download error");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (prefs.getInt("sync_type", 1) != 1 ||
                                    !StringUtils.startsWith(remoteAudio, "https://dav")) {
                                LogUtil.logInfo("BackupPresenter", "download error: " + e.getMessage());
                                throw Exceptions.a(e);
                            } else {
                                LogUtil.logInfo("BackupPresenter", "download error: " + remoteAudio);
                            }
                        }
                    }
                }
            }
        }).g();
    }

    /**
     * For each "|"-separated image URL not already on disk, the image is fetched with the sync
     * Authorization header on the sync server. It is saved under the URL's file name in the files dir's "image"
     * folder.
     */
    private Observable<List<Diary>> downloadImages() {
        // This has its own client, separate from the one downloadAudios builds.
        OkHttpClient client = new OkHttpClient();
        return repository.loadDiaries()
                .c(new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        return Observable.a(diaries);
                    }
                })
                .a(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {

                        // defaultString turns a null field into "", and split on "" gives an empty
                        // array, so diaries with no images skip the loop. Adjacent separators
                        // count as one, so "a.jpg||b.jpg" yields two URLs.
                        String[] remoteImages = StringUtils.split(StringUtils.defaultString(diary.getImages()), "|");

                        for (String imageUrl : remoteImages) {
                            try {
                                // Images that AppUtils.imageFileExists already reports are only
                                // logged, which keeps repeated exports from downloading them
                                // again.
                                if (AppUtils.imageFileExists(imageUrl)) {
                                    Log.d("BackupPresenter", "file exist: " + imageUrl);
                                } else {
                                    LogUtil.logInfo("BackupPresenter", "download: " + imageUrl);
                                    Request imageRequest = new Request.Builder()
                                            .f(imageUrl)
                                            .a("Authorization", App.getInstance().getSyncAuth(imageUrl))
                                            .b();
                                    Response response = client.a(imageRequest).a();
                                    if (response.d()) {
                                        String remoteOriImageFile = imageUrl;
                                        // getName keeps the last path segment, e.g. "x/y/p1.jpg"
                                        // gives "p1.jpg", so any two URLs ending in the same name
                                        // map to the same local file.
                                        String oriFileName = FilenameUtils.getName(remoteOriImageFile);
                                        // Saved under filesDir/image, the folder the export's
                                        // remote-image step later reads through
                                        // AppUtils.getImageFile.
                                        File originFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + "image", oriFileName);
                                        LogUtil.logInfo("BackupPresenter", "download code: " + response.c());
                                        FileUtils.forceMkdirParent(originFile);
                                        BufferedSink sink = Okio.a(Okio.b(originFile));
                                        sink.a(response.h().d());
                                        sink.close();
                                    } else {
                                        LogUtil.logInfo("BackupPresenter", "download error");
                                        if (prefs.getInt("sync_type", 1) != 1 ||
                                                !StringUtils.startsWith(imageUrl, "https://dav")) {
                                            throw Exceptions.a(new Exception(context.getString(R.string.download_fail)));
                                        } else {
                                            LogUtil.logInfo("BackupPresenter", "download error: " + imageUrl);
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                LogUtil.logInfo("BackupPresenter", "download error: " + e.getMessage());
                                throw Exceptions.a(e);
                            }
                        }
                    }
                }).g();
    }

    /**
     * The "version" file written here is what importBackup reads; any value above 0 is refused
     * there, so export writes 0.
     */
    private static void writeVersion(String filePath, String version) {
        OutputStream out = null;
        ByteArrayInputStream in = null;
        try {
            out = FileUtils.openOutputStream(new File(filePath, "version"));
            in = new ByteArrayInputStream(version.getBytes(StandardCharsets.UTF_8));
            IOUtils.copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * The fixed name "source.json" is the one importBackup opens to read the diaries back.
     */
    private static void writeSourceJson(String filePath, String data) {
        writeStringToFile(filePath, data, "source.json");
    }

    /**
     * 导出日记
     */
    public void exportDiaries() {
        LogUtil.logInfo("BackupPresenter", "export start");
        // The backup folder sits at the root of external storage, named by the diary_backup
        // string; exportText writes its text files to the same place.
        final String backupDir = Environment.getExternalStorageDirectory().getPath() + File.separator +
                context.getString(R.string.diary_backup);

        // Media copies and JSON files are gathered here and then zipped. The folder is wiped
        // before copying and deleted again after a successful zip.
        final String tempDir = backupDir + File.separator +
                "temp";
        String timeStamp = DateFormatUtils.format(new Date(), "yyyyMMdd_HHmmss");
        // The "diary_backup_" prefix matters: importBackup refuses any file whose name does not
        // start with it.
        final String zipFile = backupDir + File.separator +
                String.format(Locale.getDefault(), "diary_backup_%s.zip", timeStamp);
        final ProgressDialog progressDialog = new ProgressDialog(context);
        // Tapping outside does not close the dialog; only the error or completion handler below
        // dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.export_ing));
        progressDialog.show();

        progressDialog.setMessage(context.getString(R.string.downloading));

        // Each Func1 below ignores the list it receives and returns the next Observable. This
        // chains the audio downloads, then the image downloads, then a fresh load of the diaries
        // whose media are copied.
        downloadAudios()
                .c(new Func1<List<Diary>, Observable<List<Diary>>>() {
                    @Override
                    public Observable<List<Diary>> call(List<Diary> diaries) {
                        return downloadImages();
                    }
                })
                .c(new Func1<List<Diary>, Observable<List<Diary>>>() {
                    @Override
                    public Observable<List<Diary>> call(List<Diary> diaries) {
                        return repository.loadDiaries();
                    }
                })
                .b(1L, TimeUnit.SECONDS)
                .a(new Action1<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diaries) {
                        try {
                            FileUtils.deleteDirectory(new File(tempDir));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .c(
                        new Func1<List<Diary>, Observable<Diary>>() {
                            @Override
                            public Observable<Diary> call(List<Diary> diaries) {
                                LogUtil.logInfo("BackupPresenter", "export size: " + diaries
                                        .size());
                                return Observable.a(diaries);
                            }
                        }
                )
                .d(new Func1<Diary, Diary>() {
                    @Override
                    public Diary call(Diary diary) {
                        try {
                            return diary.clone();
                        } catch (CloneNotSupportedException e) {
                            throw Exceptions.a(e);
                        }
                    }
                })
                .b(new Func1<Diary, Boolean>() {
                    @Override
                    public Boolean call(Diary diary) {

                        // 处理音频文件
                        String remoteAudio = diary.getAudio();
                        if (!StringUtils.isEmpty(remoteAudio)) {
                            String remoteOriAudioFile = remoteAudio;
                            String oriFileName = FilenameUtils.getName(remoteOriAudioFile);
                            // The audio is looked up in filesDir/audio under the URL's file name;
                            // if no such file exists the diary keeps its remote audio URL.
                            File originFile = new File(context.getFilesDir() + File.separator + "audio", oriFileName);
                            if (originFile.exists() && originFile.isFile()) {
                                // A uuid is assigned only when missing, because the bundled file
                                // names are built from it and import matches files by that prefix.
                                if (StringUtils.isEmpty(diary.getUuid())) {
                                    diary.setUuid(UUID.randomUUID().toString());
                                }
                                // For uuid "abc" and original "rec.m4a" the entry becomes
                                // "audioabc-0.m4a", the name the import's "audio"+uuid prefix
                                // filter looks for.
                                String localAudio = "audio" + diary.getUuid() + "-0" + "." + FilenameUtils.getExtension(oriFileName);
                                try {
                                    updateExportMessage(progressDialog, context.getString(R.string.copy) + diary.getCreateTime());
                                    FileUtils.copyFile(originFile, new File(tempDir, localAudio));
                                    // After a copy, the JSON holds the bundled name and an empty
                                    // remote URL. If the copy throws, both fields keep their old
                                    // values.
                                    diary.setLocalAudio(localAudio);
                                    diary.setAudio("");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // 处理图片文件
                        String[] localImages = StringUtils.split(StringUtils.defaultString(diary.getLocalImages()), "|");
                        LogUtil.logInfo("BackupPresenter", "local Images: " + localImages.length);
                        StringBuilder sb = new StringBuilder();
                        if (!ArrayUtils.isEmpty(localImages)) {
                            // The index i keeps names unique within a diary: for uuid "abc",
                            // "p.jpg" then "q.png" become "imageabc-0.jpg" and "imageabc-1.png".
                            for (int i = 0; i < localImages.length; i++) {
                                String localImageFile = localImages[i];
                                LogUtil.logInfo("BackupPresenter", "uuid: " + diary
                                        .getUuid());
                                if (StringUtils.isEmpty(diary.getUuid())) {
                                    diary.setUuid(UUID.randomUUID().toString());
                                }
                                String image = "image" + diary.getUuid() + "-" + i + "." + FilenameUtils.getExtension(localImageFile);
                                try {
                                    updateExportMessage(progressDialog, context.getString(R.string.copy) + diary.getCreateTime());
                                    FileUtils.copyFile(new File(localImageFile), new File(tempDir, image));
                                    sb.append(image);
                                    sb.append("|");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    sb.append(localImageFile);
                                    sb.append("|");
                                }
                            }

                            // Every loop pass adds a trailing "|", so one is stripped from the
                            // end: "imageabc-0.jpg|imageabc-1.png|" becomes
                            // "imageabc-0.jpg|imageabc-1.png".
                            diary.setLocalImages(StringUtils.removeEnd(sb.toString(), "|"));
                        }
                        return true;
                    }
                })
                .a(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {
                        // This re-reads localImages as the step above left it, so it already holds
                        // the renamed bundled names.
                        String[] localImages = StringUtils.split(StringUtils.defaultString(diary.getLocalImages()), "|");
                        String[] remoteImages = StringUtils.split(StringUtils.defaultString(diary.getImages()), "|");

                        List<String> localImageFiles = new ArrayList<>();
                        List<String> remoteImageUrls = new ArrayList<>();
                        LogUtil.logInfo("BackupPresenter", "remote Images: " + remoteImages.length);
                        if (!ArrayUtils.isEmpty(remoteImages)) {
                            for (int i = 0; i < remoteImages.length; i++) {
                                File localImageFile = AppUtils.getImageFile(remoteImages[i]);
                                if (!localImageFile.exists()) {
                                    LogUtil.logInfo("BackupPresenter", "localImageFile not exist: " + localImageFile.getPath());
                                    remoteImageUrls.add(remoteImages[i]);
                                } else {
                                    LogUtil.logInfo("BackupPresenter", "remote ori: " + localImageFile.getPath());
                                    LogUtil.logInfo("BackupPresenter", "uuid: " + diary
                                            .getUuid());
                                    if (StringUtils.isEmpty(diary.getUuid())) {
                                        diary.setUuid(UUID.randomUUID().toString());
                                    }
                                    String image = "image" + diary.getUuid() + "-r" + i + "."
                                            + FilenameUtils.getExtension(localImageFile.getName());
                                    try {
                                        updateExportMessage(progressDialog, context.getString(R.string.copy) + diary.getCreateTime());
                                        FileUtils.copyFile(localImageFile, new File(tempDir, image));
                                        localImageFiles.add(image);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // The local list comes first and the names copied from remote images are
                        // appended after it, keeping both groups in one "|"-joined field.
                        String[] all = ArrayUtils.addAll(localImages, localImageFiles.toArray(new
                                String[localImageFiles.size()]));

                        diary.setLocalImages(StringUtils.join(all, "|"));
                        // Only the URLs that could not be bundled remain as remote images; if
                        // every image was bundled this becomes an empty string.
                        diary.setImages(StringUtils.join(remoteImageUrls, "|"));
                    }
                })
                .g()
                .a(Schedulers.e())

                .a(
                        new Action1<List<Diary>>() {
                            @Override
                            public void call(List<Diary> diaries) {
                                updateExportMessage(progressDialog, context.getString(R.string.data_changing));
                                // The diary list here is the set of modified clones, so
                                // source.json records bundled names rather than the original
                                // device paths.
                                String json = driveService.b(diaries);
                                writeSourceJson(tempDir, json);
                                LogUtil.logInfo("BackupPresenter", "write json: " + diaries.size());



                                // 写入category
                                List<Category> allCategories = repository.loadCategories();
                                LogUtil.logInfo("BackupPresenter", "get all category size: " + allCategories.size());
                                String categoryJson = driveService.b(allCategories);
                                writeStringToFile(tempDir, categoryJson, "category.json");

                                // 写入版本号
                                writeVersion(tempDir, String.valueOf(0));


                                // Zipping must come last, because zipDirectory takes whatever
                                // top-level files are in the temp folder at that moment.
                                try {
                                    updateExportMessage(progressDialog, context.getString(R.string.zip));
                                    zipDirectory(tempDir, zipFile);
                                    LogUtil.logInfo("BackupPresenter", "zip " + zipFile);
                                    // The temp folder is deleted only after a successful zip. On
                                    // IOException it stays and is thrown, and the next export's
                                    // wipe clears it.
                                    FileUtils.deleteDirectory(new File(tempDir));
                                } catch (IOException e) {
                                    throw Exceptions.a(e);
                                }
                            }
                        }
                )
                .a(AndroidSchedulers.a())
                .a(new Action1<List<Diary>>() {
                          @Override
                          public void call(List<Diary> diaries) {
                              LogUtil.logInfo("BackupPresenter", "export success");
                              Toast.makeText(context, R.string.export_success, Toast
                                      .LENGTH_SHORT).show();

                              // The ACTION_GET_CONTENT intent is only built and checked with
                              // resolveActivityInfo, never started. Both branches then show the
                              // same notification naming the zip file.
                              Uri selectedUri = Uri.parse(backupDir);
                              Intent selectDirectoryIntent =
                                      new Intent(Intent.ACTION_GET_CONTENT);
                              selectDirectoryIntent.setDataAndType(selectedUri, "*/*");
                              selectDirectoryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                              if (selectDirectoryIntent.resolveActivityInfo(
                                      context.getPackageManager(), 0) != null) {
                                  NotificationHelper.showNotification(context, context.getString(R
                                          .string.export_success), context.getString(R.string
                                          .export_file)
                                          + new File(zipFile).getName());
                              } else {
                                  NotificationHelper.showNotification(context, context.getString(R
                                          .string.export_success), context.getString(R.string
                                          .export_file)
                                          + new File(zipFile).getName());
                              }
                          }
                      }



                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The dialog is dismissed here too, because after an error the
                                // completion callback is not the one that runs.
                                throwable.printStackTrace();
                                LogUtil.logInfo("BackupPresenter", "export fail" + throwable
                                        .getMessage());
                                // The toast appends the throwable's message, such as the
                                // download_fail text thrown by the image chain.
                                Toast.makeText(context, context.getString(R.string.export_fail) +
                                                throwable.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                                CrashReport.postCatchedException(throwable);
                                progressDialog.dismiss();
                            }
                        }

                        , new Action0() {
                            @Override
                            public void call() {
                                // Normal completion ends only by dismissing the dialog; the temp
                                // folder has already been removed by the zip step.
                                progressDialog.dismiss();
                            }
                        });
    }

    /**
     * 导入 ZIP 包出来
     * @param path
     */
    public void importBackup(String path) {

        final File srcFile = new File(path);
        // Only the file name is checked, not the content: "diary_backup_x.zip" passes, while
        // "backup.zip" gets the diary_import_error toast and nothing runs.
        if (!StringUtils.startsWith(srcFile.getName(), "diary_backup_")) {
            Toast.makeText(context, R.string.diary_import_error, Toast
                    .LENGTH_SHORT).show();
            return;
        }

        // Fixed names inside this app-owned folder mean each import replaces the previous one's
        // zip and source.json.
        File outputDir = context.getExternalFilesDir("backup");
        final File zipFile = new File(outputDir, "backup.zip");
        final File jsonFile = new File(outputDir, "source.json");
        final File categoryFile = new File(outputDir, "category.json");


        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.import_ing));
        progressDialog.show();

        LogUtil.logInfo("BackupPresenter", "start import: " + path);
        // The emitter body does all the file work on the worker thread: copy, unzip, version
        // check, category restore, then one emission of the whole parsed diary list.
        Observable.a(new Action1<Emitter<List<Diary>>>() {
                    @Override
                    public void call(Emitter<List<Diary>> listBasicEmitter) {
                        try {
                            // Removing the old source.json matters: an archive without one then
                            // fails at FileReader with FileNotFoundException, which goes to
                            // onError, instead of restoring stale data.
                            FileUtils.deleteQuietly(zipFile);
                            FileUtils.deleteQuietly(jsonFile);
                            LogUtil.logInfo("BackupPresenter", "start copy");
                            updateImportMessage(progressDialog, context.getString(R.string.copy_file));

                            AppUtils.copyFile(srcFile, zipFile);
                            LogUtil.logInfo("BackupPresenter", "start unzip");
                            updateImportMessage(progressDialog, context.getString(R.string.extra_zip));
                            // Entries land directly in outputDir, so files such as
                            // "audioabc-0.m4a" sit beside source.json for the prefix lookups
                            // below.
                            AppUtils.unzipFile(zipFile, outputDir);

                            // 判断版本
                            File versionFile = new File(outputDir, "version");
                            // A missing version file counts as supported. A blank value reads as
                            // "0" through defaultIfBlank, and "1" or higher is refused.
                            if (versionFile.exists()) {
                                String version = FileUtils.readFileToString(new File(outputDir, "version"), "UTF-8");
                                if (Integer.parseInt(StringUtils.defaultIfBlank(version, "0")) > 0) {
                                    Toast.makeText(context, R.string.import_no_support, Toast
                                            .LENGTH_SHORT).show();
                                    LogUtil.logInfo("BackupPresenter", "unSupport version: " + version);
                                    // The emitter completes without emitting any diaries, so
                                    // nothing is saved for an unsupported archive.
                                    listBasicEmitter.onCompleted();
                                    return;
                                }
                            }

                            LogUtil.logInfo("BackupPresenter", "start json");
                            updateImportMessage(progressDialog, context.getString(R.string.parse_diary));

                            // 还原category
                            if (categoryFile.exists()) {
                                JsonReader jsonReader = new JsonReader(
                                        new FileReader(categoryFile));
                                Type type = new TypeToken<List<Category>>() {
                                }.getType();
                                List<Category> categories = driveService.a(jsonReader, type);
                                for (Category c : categories) {
                                    if (!StringUtils.isEmpty(c.getName())) {
                                        if (!repository.hasCategory(c.getName())) {
                                            Log.d("BackupPresenter", "save category: " + c.getName() +", " + c.getUuid());
                                            repository.saveCategory(c);
                                        }
                                    }
                                }
                            }

                            JsonReader jsonReader = new JsonReader(new FileReader
                                    (jsonFile));
                            Type type = new TypeToken<List<Diary>>() {
                            }.getType();
                            // The TypeToken supplies the generic List<Diary> type, so
                            // driveService.a builds typed Diary objects instead of untyped maps.
                            List<Diary> diaries = driveService.a(jsonReader, type);
                            LogUtil.logInfo("BackupPresenter", "size: " + diaries.size());
                            listBasicEmitter.onNext(diaries);
                        } catch (IOException e) {
                            e.printStackTrace();
                            listBasicEmitter.onError(e);
                        }

                        listBasicEmitter.onCompleted();
                    }
                }, Emitter.BackpressureMode.DROP)
                .b(Schedulers.e()).c(
                new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        // The parsed list is split into single diaries, and each one goes through
                        // the steps below on its own.
                        updateImportMessage(progressDialog, context.getString(R.string.parse));
                        return Observable.a(diaries);
                    }
                }
        ).a(new Action1<Diary>() {
            @Override
            public void call(Diary diary) {

                // Runs before the keep check below: an existing row with the same uuid that is
                // flagged deleted is removed first, so that check sees the repository without it.
                Diary existDiary = repository.getDiaryByUuid(diary.getUuid());
                if (existDiary != null && existDiary.getDeleted()) {
                    Log.d("BackupPresenter", "realDeleteDiary: " + existDiary.getId());
                    repository.deleteDiary(existDiary.getId());
                }
            }
        }).b(
                new Func1<Diary, Boolean>() {
                    @Override
                    public Boolean call(Diary diary) {
                        // Returns true to keep a diary. Diaries without a uuid count as duplicates
                        // when checkDiary matches their createTime and content; diaries with a
                        // uuid count as duplicates when isUuidExist finds the uuid.
                        if (StringUtils.isEmpty(diary.getUuid())) {
                            return !repository.checkDiary(diary.getCreateTime(), diary.getContent());
                        } else {
                            return !repository.isUuidExist(diary.getUuid());
                        }
                    }
                }
        ).a(new Action1<Diary>() {
            @Override
            public void call(Diary diary) {
                // Only the first file in outputDir whose name starts with "audio"+uuid is linked;
                // listFiles with a null folder filter does not search subfolders.
                IOFileFilter mp3Fil = FileFilterUtils.prefixFileFilter("audio" + diary.getUuid());
                ArrayList<File> mp3Z = new ArrayList<>(FileUtils.listFiles(outputDir, mp3Fil, null)) ;
                for(File file : mp3Z){
                    diary.setLocalAudio(file.getPath());
                    break;
                }
            }
        }).d(new Func1<Diary, Diary>() {
            @Override
            public Diary call(Diary diary) {
                // Files are matched by "image"+uuid, or by "image"+createTime when the diary has
                // no uuid; for uuid "abc" this finds "imageabc-0.jpg" and "imageabc-r0.jpg".
                IOFileFilter localImageFilter = StringUtils.isEmpty(diary.getUuid()) ? FileFilterUtils.prefixFileFilter("image" + diary.getCreateTime()) : FileFilterUtils.prefixFileFilter("image" + diary.getUuid());
                List<File> local = new ArrayList<>(FileUtils.listFiles(outputDir, localImageFilter, null));
                String[] localImages = new String[local.size()];
                for (int i = 0; i < local.size(); i++) {
                    localImages[i] = local.get(i).getAbsolutePath();
                }
                LogUtil.logInfo("BackupPresenter", "local images: " + localImages.length);
                // A diary without a uuid gets a new one. Each matched file that exists and is not
                // reported by checkPassword(uuid, path) is passed through the e.a.a.a_2.a_3
                // builder chain. The path of the File it returns, placed under Bmob's files dir
                // "image" folder, is kept.
                if (StringUtils.isEmpty(diary.getUuid())) {
                    LogUtil.logInfo("BackupPresenter", "no uuid");
                    diary.setUuid(UUID.randomUUID().toString());

                    List<String> imagePathList = new ArrayList<>();
                    for (String file_ : localImages) {
                        //是否有保存，防止重复添加
                        if (!repository.checkPassword(diary.getUuid(), file_) && new File(file_).exists()) {
                            try {
                                File file = new File(file_);

                                File compress = new e.a.a.a_2.a_3(context)
                                        .a(1620.0F)
                                        .b(2880.0F)
                                        .a(75)
                                        .a(Bmob.getFilesDir().getAbsolutePath() + File.separator + "image")
                                        .a()
                                        .a(file);

                                imagePathList.add(compress.getAbsolutePath());
                            } catch (Exception e) {
                                // A failure on one image is reported to CrashReport and that image
                                // is skipped, so the other images and the diary itself still get
                                // saved.
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    }
                    diary.setLocalImages(StringUtils.join(imagePathList, "|"));
                } else {

                    LogUtil.logInfo("BackupPresenter", "has uuid");
                    // With a uuid, the found files replace localImages only when the JSON listed
                    // some; a diary that had none keeps none even if files match.
                    if (!StringUtils.isEmpty(diary.getLocalImages())) {
                        diary.setLocalImages(StringUtils.join(localImages, "|"));
                    }
                }


                return diary;
            }
        }).c(new Func1<Diary, Observable<Diary>>() {
            @Override
            public Observable<Diary> call(Diary diary) {
                updateImportMessage(progressDialog, context.getString(R.string.save_diary));
                // Each kept diary is saved through repository.saveDiary, whose emitted diaries
                // make up the list the success handler counts.
                return repository.saveDiary(diary);
            }
        }).g().a(AndroidSchedulers.a()).a(new Action1<List<Diary>>() {
            @Override
            public void call(List<Diary> diaries) {
                LogUtil.logInfo("BackupPresenter", "success: " + diaries
                        .size());
                // A count of zero means the archive held no new diaries, so only the no_found
                // toast is shown. Otherwise a toast, a notification with the count and a
                // RefreshEvent(true) on the default EventBus follow.
                if (diaries.size() > 0) {
                    Toast.makeText(context, R.string.import_success, Toast
                            .LENGTH_SHORT).show();
                    NotificationHelper.showNotification(context, context.getString(R.string
                            .import_diary), context.getString(R.string.import_success_num,
                            diaries.size()));
                    EventBus.getDefault().post(new RefreshEvent(true));
                } else {
                    Toast.makeText(context, R.string.no_found, Toast
                            .LENGTH_SHORT).show();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                Toast.makeText(context, R.string.import_fail, Toast
                        .LENGTH_SHORT).show();
                LogUtil.logErrorWithThrowable("BackupPresenter", "fail: " + throwable.getMessage(), throwable);
                CrashReport.postCatchedException(throwable);
                progressDialog.dismiss();
            }
        }, new Action0() {
            @Override
            public void call() {
                // Only the copied zip and source.json are removed. Unzipped media stay in
                // outputDir, because the relinked localAudio and localImages paths point at them.
                FileUtils.deleteQuietly(zipFile);
                FileUtils.deleteQuietly(jsonFile);
                progressDialog.dismiss();
            }
        });



    }

    /**
     * 导出纯文本
     * @param type
     * @param selectUuids
     */
    public void exportText(String type, List<String> selectUuids) {

        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.export_txt_ing));
        progressDialog.show();
        // Same folder as exportDiaries; the text file's name and creation are handled in onNext
        // below.
        String backupDir = Environment.getExternalStorageDirectory().getPath() + File.separator +
                context.getString(R.string.diary_backup);
        // The Action1 below appends every selected diary to this builder, and onNext writes the
        // whole text once at the end.
        StringBuilder diarys = new StringBuilder();
        repository.loadDiaries(false)
                .c(new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(List<Diary> diaries) {
                        return Observable.a(diaries);
                    }
                })
                .b(new Func1<Diary, Boolean>() {
                    @Override
                    public Boolean call(Diary diary) {
                        // A non-null selectUuids list takes priority and type is then ignored, so
                        // an empty list exports nothing. With no list, a null type keeps every
                        // diary and any other type keeps exact matches only.
                        if (selectUuids != null) {
                            if (selectUuids.contains(diary.getUuid())) {
                                return true;
                            } else {
                                return false;
                            }
                        } else if (type == null) {
                            return true;
                        } else {
                            return StringUtils.equals(diary.getType(), type);
                        }

                    }
                })
                .a(new Action1<Diary>() {
                    @Override
                    public void call(Diary diary) {
                        // Each entry is a header line with the createTime in the yyyy_mm_dd_hh_mm
                        // pattern, followed by " · weather", " · temperature" and " · address" for
                        // each field that is not empty. The content comes next, then a blank line.
                        diarys.append(DateFormatUtils.format(diary.getCreateTime(),
                                context.getString(R.string.yyyy_mm_dd_hh_mm)));
                        if (!StringUtils.isEmpty(diary.getWeather())) {
                            diarys.append(" · ");
                            diarys.append(diary.getWeather());
                        }
                        if (!StringUtils.isEmpty(diary.getTemperature())) {
                            diarys.append(" · ");
                            diarys.append(diary.getTemperature());
                        }
                        if (!StringUtils.isEmpty(diary.getAddress())) {
                            diarys.append(" · ");
                            diarys.append(diary.getAddress());
                        }
                        diarys.append("\n");
                        diarys.append(diary.getContent());
                        diarys.append("\n");
                        diarys.append("\n");
                    }
                }).g()
                .a(AndroidSchedulers.a())
                .b(new k_2<List<Diary>>() {
                    @Override
                    public void onCompleted() {
                        // Closing the dialog happens only on completion; the error path shows a
                        // toast only.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure message is appended to the export_fail text.
                        Toast.makeText(context, context.getString(R.string.export_fail) +
                                        e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<Diary> diaries) {
                        // The text file goes to backupDir as "diary_<yyyyMMdd_HHmmss>.txt".
                        // A missing backupDir is created before writing.
                        String timeStamp = DateFormatUtils.format(new Date(), "yyyyMMdd_HHmmss");
                        String output = String.format(Locale.getDefault(), "diary_%s.txt",
                                timeStamp);

                        FileOutputStream out = null;
                        try {
                            // An IOException while writing is only printed, and the success toast
                            // appears only when the write completes.
                            out = FileUtils.openOutputStream(new File(backupDir, output));
                            IOUtils.write(diarys.toString(), out, "UTF-8");
                            Toast.makeText(context, R.string.export_txt_success, Toast
                                    .LENGTH_SHORT).show();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            IOUtils.closeQuietly(out);
                        }
                    }
                });

    }

    /**
     * Passing null for both filters exports every diary that loadDiaries(false) returns.
     */
    public void exportText() {
        exportText(null, null);
    }
}
