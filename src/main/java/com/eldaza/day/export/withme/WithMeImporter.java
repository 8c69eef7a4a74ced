/*
 * Imports diary entries from a WithMe export zip. On an io thread the zip is extracted into a
 * fixed withme folder, its first entry is taken as the data directory, and each file there is
 * searched for a data= payload that Gson parses into WithMeJson. Each entry not already stored,
 * matched by creation time, becomes a Diary with its text blocks joined and its pictures copied
 * into the app's image folder. The saved count reaches the main thread, which reports it and
 * deletes the extracted folder and the source zip. The worker pushes progress text to the dialog
 * through updateProgressMessage.
 */
package com.eldaza.day.export.withme;

import org.apache.commons.lang3.StringUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;

import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;
import com.google.gson.Gson;

import rx.functions.Action1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.collections4.CollectionUtils;

import app.util.AppLog;
import app.util.NotificationHelper;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import com.eldaza.day.event.ConfigChangedEvent;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class WithMeImporter {

    /**
     * Group 2 is the payload: [\s\S]* also spans newlines and is greedy, so it runs from the first
     * data= to the last semicolon in the file; e.g. for a file holding data={...}; group 2 is
     * {...}.
     */
    private String dataPattern = "(data=)([\\s\\S]*)(;)";

    /**
     * Called from the io thread, so the dialog change is posted to the UI thread; the context must
     * be an Activity or the cast throws.
     */
    private void updateProgressMessage(Context context, final ProgressDialog progressDialog, final String file) {
        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(String.format(Locale.CHINA, "正在导入 %s...", file));
            }
        });
    }


    /**
     * Writes every entry under targetDirectory, creating parent folders because an entry's
     * directories need not appear as entries of their own. The ZipFile is closed in finally
     * whether or not extraction completes.
     */
    private void extractZip(File zip, File targetDirectory) throws IOException {
        ZipFile zipFile = new ZipFile(zip);
        try {
            String targetPath = targetDirectory.getCanonicalPath();
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(targetDirectory, entry.getName());
                // Reject entries that would resolve outside the target directory
                String filePath = file.getCanonicalPath();
                // The added separator stops a sibling such as withme2 from passing as a prefix of
                // withme; one bad entry aborts the extraction, and entries written before it stay
                // on disk.
                if (!filePath.equals(targetPath) && !filePath.startsWith(targetPath + File.separator)) {
                    throw new IOException("Illegal zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    InputStream inputStream = zipFile.getInputStream(entry);
                    OutputStream outputStream = new FileOutputStream(file);
                    IOUtils.copy(inputStream, outputStream);
                    IOUtils.closeQuietly(inputStream);
                    outputStream.close();
                }
            }
        } finally {
            zipFile.close();
        }
    }

    /**
     * Returns as soon as the background work is started, and results arrive in the subscriber
     * below. A missing file only shows a toast and starts nothing.
     */
    public void importFromPath(final Activity activity, final LocalRepository localRepository, final String path) {


        final File file = new File(path);
        if (!file.exists()) {
            Toast.makeText(activity, "未找到 WithMe 导出数据", Toast.LENGTH_SHORT).show();
            return;
        }

        // Fixed location under the app's external files, so each run reuses and clears the same
        // folder.
        final File importDir = new File(activity.getExternalFilesDir("import"), "withme");

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("初始化");
        // The dialog stays up until the subscriber dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Observable.create(new Action1<Emitter<Integer>>() {
            @Override
            public void call(Emitter<Integer> emitter) {
                try {
                    updateProgressMessage(activity, progressDialog, "解压");
                    // Clears any earlier extraction first, so the listing below sees only this
                    // zip's contents.
                    FileUtils.deleteQuietly(importDir);
                    extractZip(file, importDir);
                    File[] files = importDir.listFiles();
                    if (files != null && files.length > 0) {
                        // Only the first listed entry is examined, and it must be a directory;
                        // anything else falls through to the error at the end.
                        File dataDir = files[0];
                        if (dataDir.isDirectory()) {
                            File[] dataFiles = dataDir.listFiles();
                            if (dataFiles == null || dataFiles.length == 0) {
                                emitter.onError(new Exception("未找到数据文件"));
                                return;
                            } else {
                                AppLog.info("WithMeImport", "files count: " + Arrays.toString(dataFiles));
                                int importSize = 0;
                                for (File withMeFile : dataFiles) {
                                    AppLog.info("WithMeImport", "file: " + withMeFile.getName());
                                    String fileContent = FileUtils.readFileToString(withMeFile, "UTF-8");
                                    Pattern pattern = Pattern.compile(dataPattern);
                                    Matcher m = pattern.matcher(fileContent);
                                    // A file with no data= match is only logged and adds nothing
                                    // to the count.
                                    if (m.find()) {
                                        String json = m.group(2);
                                        Gson gson = new Gson();
                                        WithMeJson withMeJson = gson.fromJson(json, WithMeJson.class);
                                        for (WithMeEntity entity : withMeJson.nodes) {
                                            updateProgressMessage(activity, progressDialog, "导入\n" + entity.dateStr + " " + entity.timeStr);
                                            // dateStr and timeStr are joined with T into an
                                            // ISO-8601 date-time for Joda; text it cannot parse
                                            // throws and ends the whole import through the catch
                                            // below.
                                            DateTime dateTime = DateTime.parse(entity.dateStr + "T" + entity.timeStr);
                                            // Entries whose creation time is already stored are
                                            // skipped and not counted, so importing the same
                                            // export twice adds nothing new.
                                            if (localRepository.hasDiaryCreatedAt(dateTime.getMillis())) {
                                                continue;
                                            }

                                            StringBuilder stringBuilder = new StringBuilder();
                                            List<String> images = new ArrayList<>();
                                            // Text blocks become one line each; pic blocks are
                                            // collected and their files, beside the data file,
                                            // copied into the app's images; other types are
                                            // ignored. A null type throws and aborts the import.
                                            for (WithMeEntity.Block block : entity.blocks) {
                                                switch (block.type) {
                                                    case "text":
                                                        stringBuilder.append(block.content).append("\n");
                                                        break;
                                                    case "pic":
                                                        images.add(block.content);
                                                        break;
                                                }
                                            }
                                            List<String> localImages = new ArrayList<>();
                                            for (String image : images) {
                                                // Picture names are resolved against the data
                                                // directory; a name with no file there is dropped
                                                // without notice.
                                                File picture = new File(dataDir, image);
                                                if (picture.exists()) {
                                                    // Each copy gets a random UUID name that keeps the
                                                    // original extension, e.g. photo.jpg becomes
                                                    // <uuid>.jpg.
                                                    File target = new File(activity.getFilesDir() + File.separator + "image",
                                                            UUID.randomUUID().toString() + "." + FilenameUtils.getExtension(image));
                                                    FileUtils.copyFile(picture, target);
                                                    localImages.add(target.getPath());
                                                }
                                            }
                                            Diary diary = new Diary();
                                            // Copied paths are stored joined by |; with no copied
                                            // picture the field is left unset.
                                            if (!CollectionUtils.isEmpty(localImages)) {
                                                diary.setLocalImages(StringUtils.join(localImages, "|"));
                                            }
                                            // Removes every trailing newline, including the one
                                            // added after the last text block; e.g. a\nb\n becomes
                                            // a\nb.
                                            String content = StringUtils.stripEnd(stringBuilder.toString(), "\n");
                                            // Content over 8000 characters keeps only its first
                                            // 8000; e.g. 8500 characters lose the last 500.
                                            if (StringUtils.length(content) > 8000) {
                                                content = StringUtils.truncate(content, 8000);
                                            }
                                            diary.setContent(content);
                                            // Both timestamps take the entry's own time, and this
                                            // is the value hasDiaryCreatedAt matches on later
                                            // imports.
                                            diary.setCreateTime(dateTime.getMillis());
                                            diary.setUpdateTime(dateTime.getMillis());
                                            // Year, month and day come from the same DateTime, so
                                            // they agree with the stored timestamp.
                                            diary.setYear(dateTime.getYear());
                                            diary.setMonthOfYear(dateTime.getMonthOfYear());
                                            diary.setDayOfMonth(dateTime.getDayOfMonth());
                                            diary.setUuid(UUID.randomUUID().toString());
                                            localRepository.saveDiary(diary);
                                            importSize++;

                                        }

                                    } else {
                                        AppLog.info("WithMeImport", "not found: " + withMeFile.getName());
                                    }
                                }
                                // The count covers only diaries saved in this run; return skips
                                // the fallback error below, while finally still calls onCompleted.
                                emitter.onNext(importSize);
                                return;
                            }
                        }
                    }
                    // Reached when extraction produced nothing or the first entry was not a
                    // directory.
                    emitter.onError(new Exception("未找到数据文件"));

                } catch (Exception e) {
                    // Any failure from extraction, parsing or saving ends here; diaries saved
                    // before it stay saved, and no count is emitted.
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    emitter.onCompleted();
                }

            }
        }, Emitter.BackpressureMode.DROP)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Integer size) {
                        // Runs on the main thread; feedback is skipped if the activity is gone,
                        // but the cleanup below still runs.
                        if (!activity.isDestroyed()) {
                            // Zero means every entry was already stored or none was found.
                            if (size <= 0) {
                                Toast.makeText(activity, "未发现新数据", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, "成功导入 WithMe 数据：" + size + "条", Toast.LENGTH_SHORT).show();
                                NotificationHelper.showSimpleNotification(activity, "导入", String.format("成功导入 WithMe 记录 %s 条", size));
                                // Posted only when at least one diary was imported.
                                EventBus.getDefault().post(new ConfigChangedEvent(true));
                            }
                        }
                        progressDialog.dismiss();
                        // The extracted folder and the imported zip are deleted only on this
                        // success path; the error path leaves both and dismisses the dialog only
                        // while the activity is alive.
                        FileUtils.deleteQuietly(importDir);
                        FileUtils.deleteQuietly(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!activity.isDestroyed()) {
                            AppLog.error("WithMeImport", "import error", e);
                            Toast.makeText(activity, "导入失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }
                });
    }
}
