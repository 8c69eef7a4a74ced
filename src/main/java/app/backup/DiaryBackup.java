/*
 * Builds backup zips of the diary store, restores them, and writes diaries as plain text. Every
 * zip export goes through select, which pulls diaries from the repository, and then writeZip,
 * which clones each diary, copies its media beside the json files and packs the folder. restore
 * reverses this: it moves the bare media names out of the zip into the app's image and audio
 * folders and rewrites the paths. The asynchronous jobs go through run, which does the work on the
 * io scheduler and reports on the main thread; the quiet backups and the single-diary text export
 * run on the caller's thread. exportZipForUser and importUserBackup build the same file name from
 * the user id and the sync_type preference.
 */
package app.backup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.eldaza.day.R;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.SyncStartEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.greenrobot.eventbus.EventBus;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.FileDirs;
import app.util.NotificationHelper;
import app.util.ZipUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Backups of the diaries as a flat zip: source.json (the diaries, media fields rewritten to the
 * names of the copied files), category.json, a "version" file holding the format number, and the
 * media named image&lt;uuid&gt;-&lt;i&gt;.&lt;ext&gt; (cached cloud images -r&lt;i&gt;) and
 * audio&lt;uuid&gt;-0.&lt;ext&gt;. User exports are diary_backup_yyyyMMdd_HHmmss.zip in the export
 * folder; automatic and per-user backups end in diary_auto_backup.zip in the files dir's "backup"
 * folder. Also restores such a zip and exports plain text. With an Activity as context the
 * asynchronous jobs show a progress dialog.
 */
public class DiaryBackup {

    private static final String TAG = "DiaryBackup";

    private final Context context;
    private final Gson gson;
    private final LocalRepository repository;
    /**
     * Read only for sync_type, which defaults to 1 and picks the per-user backup file.
     */
    private final SharedPreferences prefs;

    /**
     * Receives the path of the written or restored file once a job has succeeded; it is never
     * called after a failure.
     */
    public interface ExportCallback {
        void onSuccess(String path);
    }

    public DiaryBackup(Context context, Gson gson, LocalRepository repository) {
        this.context = context;
        this.gson = gson;
        this.repository = repository;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Local time to the second, in the form yyyyMMdd_HHmmss, used in every export file name.
     */
    private static String timeStamp() {
        return DateFormatUtils.format(new Date(), "yyyyMMdd_HHmmss");
    }

    private File backupDir() {
        return new File(context.getFilesDir(), "backup");
    }

    /**
     * Example: user u1 and sync type 2 give backup/u1_2_diary_auto_backup.zip, so each account and
     * sync target has one fixed file name.
     */
    private File userBackupFile(String userId, int syncType) {
        return new File(backupDir(), userId + "_" + syncType + "_diary_auto_backup.zip");
    }

    /** Runs the job on the io scheduler; the result (or the error toast) comes back on the main thread. */
    private <T> void run(int message, final int failMessage, Callable<T> job, final Action1<T> onSuccess) {
        // Only an Activity can host the dialog. With any other context the job runs with no
        // dialog, and dismiss then receives null.
        final ProgressDialog dialog = context instanceof Activity ? new ProgressDialog(context) : null;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(context.getString(message));
            dialog.show();
        }
        // The job's return value goes to onSuccess. An exception thrown by the job goes to the
        // error action instead, which logs it and shows failMessage followed by the exception's
        // message.
        Observable.fromCallable(job)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T result) {
                        // Both paths dismiss first, so the dialog never stays up after the job
                        // ends.
                        dismiss(dialog);
                        onSuccess.call(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        AppLog.error(TAG, "fail", e);
                        dismiss(dialog);
                        Toast.makeText(context, context.getString(failMessage) + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void dismiss(ProgressDialog dialog) {
        // The cast is reached only when dialog is non-null, and run creates a dialog only for an
        // Activity. Dismissal is skipped once that Activity is destroyed.
        if (dialog != null && !((Activity) context).isDestroyed()) {
            dialog.dismiss();
        }
    }

    // ---------------------------------------------------------------- zip export

    /** Active diaries in the range (0 or both -1: all); a non-null category keeps that type only. */
    private List<Diary> select(String category, List<String> uuids, long start, long end, boolean descending) {
        List<Diary> out = new ArrayList<>();
        // Blocks until the repository's observable emits its first list; the range and the order
        // are applied in that query.
        for (Diary diary : repository.observeDiariesInRange(descending, start, end).toBlocking().first()) {
            // A uuid list wins over category, and an empty list selects nothing. Category ""
            // matches diaries whose type is null or empty, because the type is defaulted to ""
            // before the comparison.
            if (uuids != null ? uuids.contains(diary.getUuid())
                    : category == null || StringUtils.equals(StringUtils.defaultString(diary.getType()), category)) {
                out.add(diary);
            }
        }
        return out;
    }

    /**
     * Copies the diaries' media into a temp folder under the names the restore looks for, writes
     * the json files and the version next to them and packs the folder into zipFile.
     */
    private File writeZip(List<Diary> diaries, File zipFile) throws IOException {
        // The temp folder is named after the zip. Deleting it first keeps files left by an earlier
        // failed run out of this archive.
        File tempDir = new File(context.getCacheDir(), "backup_" + zipFile.getName());
        FileUtils.deleteQuietly(tempDir);
        FileUtils.forceMkdir(tempDir);
        List<Diary> copies = new ArrayList<>();
        try {
            for (Diary diary : diaries) {
                // copyMedia works on clones, so the new file names, the emptied audio field and
                // any new uuid go into source.json, while the diaries from select keep their
                // values.
                copies.add(copyMedia(diary.clone(), tempDir));
            }
        } catch (CloneNotSupportedException e) {
            // Rethrown as IOException so callers handle a single exception type.
            throw new IOException(e);
        }
        FileUtils.writeStringToFile(new File(tempDir, "source.json"), gson.toJson(copies), StandardCharsets.UTF_8);
        FileUtils.writeStringToFile(new File(tempDir, "category.json"), gson.toJson(repository.listCategories()), StandardCharsets.UTF_8);
        // Format number 0; restore refuses any version above 0.
        FileUtils.writeStringToFile(new File(tempDir, "version"), "0", StandardCharsets.UTF_8);
        // The export folder may not exist yet.
        FileUtils.forceMkdirParent(zipFile);
        // Passes the folder's files rather than the folder itself, so source.json sits at the top
        // of the archive where restore reads it.
        ZipUtils.zipFiles(Arrays.asList(tempDir.listFiles()), zipFile);
        FileUtils.deleteQuietly(tempDir);
        AppLog.info(TAG, "zip " + zipFile + ": " + copies.size());
        return zipFile;
    }

    private Diary copyMedia(Diary diary, File tempDir) {
        // A local recording wins over the audio field. If that path is not a file here,
        // AppUtils.findSecondaryFile is asked for one.
        String audio = StringUtils.defaultIfEmpty(diary.getLocalAudio(), diary.getAudio());
        if (!StringUtils.isEmpty(audio)) {
            File source = new File(audio).isFile() ? new File(audio) : AppUtils.findSecondaryFile(audio);
            // Example: uuid abc and a path ending .m4a give audioabc-0.m4a.
            String name = "audio" + uuid(diary) + "-0." + FilenameUtils.getExtension(audio);
            if (copy(source, new File(tempDir, name))) {
                // This runs only after a successful copy. The bare name tells restore to move the
                // file out of the zip, and the audio field is emptied; after a failed copy both
                // fields stay as they were.
                diary.setLocalAudio(name);
                diary.setAudio("");
            }
        }
        List<String> localImages = new ArrayList<>();
        // StringUtils.split drops empty tokens, so a||b yields two paths, numbered 0 and 1.
        String[] images = StringUtils.split(StringUtils.defaultString(diary.getLocalImages()), "|");
        for (int i = 0; i < images.length; i++) {
            // Example: paths a.jpg|b.png under uuid abc become imageabc-0.jpg and imageabc-1.png.
            String name = "image" + uuid(diary) + "-" + i + "." + FilenameUtils.getExtension(images[i]);
            // A file that can't be copied keeps its path, so the count stays the same.
            localImages.add(copy(new File(images[i]), new File(tempDir, name)) ? name : images[i]);
        }
        // Cloud images with a cached copy travel as files; the others stay as URLs.
        List<String> remoteImages = new ArrayList<>();
        images = StringUtils.split(StringUtils.defaultString(diary.getImages()), "|");
        for (int i = 0; i < images.length; i++) {
            String name = "image" + uuid(diary) + "-r" + i + "." + FilenameUtils.getExtension(images[i]);
            // Cached copies are looked up through AppUtils.findFile and appended after the local
            // images, so after a restore they count as local images. Example: the first cloud
            // image of abc becomes imageabc-r0.jpg.
            if (copy(AppUtils.findFile(images[i]), new File(tempDir, name))) {
                localImages.add(name);
            } else {
                remoteImages.add(images[i]);
            }
        }
        // Both lists are joined again with "|"; an empty list gives an empty string.
        diary.setLocalImages(StringUtils.join(localImages, "|"));
        diary.setImages(StringUtils.join(remoteImages, "|"));
        return diary;
    }

    /** Media names carry the uuid, so a diary with media and no uuid gets one. */
    private static String uuid(Diary diary) {
        if (StringUtils.isEmpty(diary.getUuid())) {
            diary.setUuid(UUID.randomUUID().toString());
        }
        return diary.getUuid();
    }

    /**
     * Returns false for a missing source or a directory, and after logging for a failed copy.
     * Callers then keep the original reference.
     */
    private static boolean copy(File source, File target) {
        if (!source.isFile()) {
            return false;
        }
        try {
            FileUtils.copyFile(source, target);
            return true;
        } catch (IOException e) {
            AppLog.error(TAG, "copy " + source, e);
            return false;
        }
    }

    /**
     * Every diary, all types, the whole range, newest first.
     */
    public void exportZip() {
        exportZipInRange(null, -1, -1);
    }

    /**
     * Keeps only the diaries whose type equals category exactly, over the whole range.
     */
    public void exportZipByKeyword(String category) {
        exportZipInRange(category, -1, -1);
    }

    public void exportZipInRange(final String category, final long start, final long end) {
        // The name is fixed when the method is called, before the job starts. importZip accepts
        // only names with this diary_backup_ prefix.
        final File zipFile = new File(FileDirs.getExportDir(context), "diary_backup_" + timeStamp() + ".zip");
        run(R.string.export_ing, R.string.export_fail, new Callable<File>() {
            @Override
            public File call() throws Exception {
                return writeZip(select(category, null, start, end, true), zipFile);
            }
        }, new Action1<File>() {
            @Override
            public void call(File file) {
                Toast.makeText(context, R.string.export_success, Toast.LENGTH_SHORT).show();
                // The notification shows the zip's path as its text.
                NotificationHelper.showSimpleNotification(context, context.getString(R.string.export_success), file.getPath());
            }
        });
    }

    /** Writes the automatic local backup in the background, without any message. */
    public void exportZipFast() {
        // Nothing observes the result. writeQuietly already logs an IOException.
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                exportZipSimple();
                return true;
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /** Writes a local backup of every diary on the calling thread. */
    public void exportZipSimple() {
        // Each call writes a new stamped file, yyyyMMdd_HHmmss_diary_auto_backup.zip, in the
        // folder that importAutoBackup reads by name.
        writeQuietly(new File(backupDir(), timeStamp() + "_diary_auto_backup.zip"));
    }

    /** Writes the backup kept for this user and sync target on the calling thread; importUserBackup reads it. */
    public void exportZipForUser(String userId, int syncType) {
        writeQuietly(userBackupFile(userId, syncType));
    }

    public void exportZipWithSyncType(String userId) {
        // Uses the current sync_type preference, default 1, the same lookup importUserBackup
        // makes.
        exportZipForUser(userId, prefs.getInt("sync_type", 1));
    }

    /**
     * Writes every diary. An IOException is logged and swallowed, so callers get no signal that
     * the backup failed.
     */
    private void writeQuietly(File zipFile) {
        try {
            writeZip(select(null, null, -1, -1, true), zipFile);
        } catch (IOException e) {
            AppLog.error(TAG, "backup " + zipFile, e);
        }
    }

    // ---------------------------------------------------------------- restore

    /**
     * Restores a backup zip and returns how many diaries it added. Categories are added by name;
     * a diary is skipped when its uuid (or, without one, its time and content) is already there,
     * and a soft-deleted local copy is removed first. The media go to the image and audio folders.
     */
    private int restore(File zipFile) throws Exception {
        // The zip is unpacked into a cache folder named after it. The folder is cleared before the
        // restore and, through finally, after it, whether the restore succeeds or throws.
        File outDir = new File(context.getCacheDir(), "restore_" + zipFile.getName());
        FileUtils.deleteQuietly(outDir);
        try {
            AppUtils.unzip(zipFile, outDir);
            File versionFile = new File(outDir, "version");
            // A missing or blank version reads as 0 and is accepted. A version of 1 throws with
            // the import_no_support text, which run shows after the fail message. Text that is not
            // a number also throws, through parseInt.
            if (versionFile.exists() && Integer.parseInt(StringUtils.defaultIfBlank(
                    FileUtils.readFileToString(versionFile, StandardCharsets.UTF_8).trim(), "0")) > 0) {
                throw new Exception(context.getString(R.string.import_no_support));
            }
            File categoryFile = new File(outDir, "category.json");
            if (categoryFile.exists()) {
                List<Category> categories = gson.fromJson(FileUtils.readFileToString(categoryFile, StandardCharsets.UTF_8),
                        new TypeToken<List<Category>>() {
                        }.getType());
                for (Category category : categories) {
                    // Categories are matched by name: one whose name already exists or is empty is
                    // skipped, and the id from the zip is dropped before saving.
                    if (!StringUtils.isEmpty(category.getName()) && !repository.hasCategoryNamed(category.getName())) {
                        category.setId(null);
                        repository.saveCategory(category);
                    }
                }
            }
            // source.json must be present; without it the read throws and the whole restore fails.
            List<Diary> diaries = gson.fromJson(FileUtils.readFileToString(new File(outDir, "source.json"), StandardCharsets.UTF_8),
                    new TypeToken<List<Diary>>() {
                    }.getType());
            int count = 0;
            for (Diary diary : diaries) {
                // A soft-deleted local diary with the same uuid is removed for good first. The
                // check below then no longer finds it, and the backup copy comes back.
                Diary exist = StringUtils.isEmpty(diary.getUuid()) ? null : repository.findDiaryByUuid(diary.getUuid());
                if (exist != null && exist.getDeleted()) {
                    repository.deleteDiaryByKey(exist.getId());
                }
                // Diaries without a uuid are matched on create time and content instead. Any match
                // skips the diary, so restoring the same zip twice adds nothing the second time.
                if (StringUtils.isEmpty(diary.getUuid()) ? repository.hasDiaryWithContent(diary.getCreateTime(), diary.getContent())
                        : repository.hasDiaryByUuid(diary.getUuid())) {
                    continue;
                }
                // A diary without a uuid gets one now, so a later restore matches it by uuid.
                uuid(diary);
                // Bare names from the zip move to the secondary folder for audio and to the
                // primary folder for images. The cloud URLs in the images field are left as they
                // are.
                String audio = moveMedia(outDir, diary.getLocalAudio(), FileDirs.getSecondaryDir());
                diary.setLocalAudio(audio);
                String[] images = StringUtils.split(StringUtils.defaultString(diary.getLocalImages()), "|");
                for (int i = 0; i < images.length; i++) {
                    images[i] = moveMedia(outDir, images[i], FileDirs.getPrimaryDir());
                }
                diary.setLocalImages(StringUtils.join(images, "|"));
                // The id from the zip is cleared before saving.
                diary.setId(null);
                repository.saveDiary(diary);
                count++;
            }
            AppLog.info(TAG, "restored " + count + " of " + diaries.size());
            return count;
        } finally {
            FileUtils.deleteQuietly(outDir);
        }
    }

    /** A bare file name that came in the zip is moved to dir and its new path returned; anything else stays. */
    private static String moveMedia(File outDir, String name, String dir) throws IOException {
        // The name is returned unchanged when it is empty, when it holds a path separator (a file
        // that was not copied at export), or when the zip has no such file.
        if (StringUtils.isEmpty(name) || StringUtils.contains(name, File.separator) || !new File(outDir, name).isFile()) {
            return name;
        }
        File target = new File(dir, name);
        // commons-io moveFile refuses an existing target, so a file of the same name is deleted
        // and replaced.
        FileUtils.deleteQuietly(target);
        FileUtils.moveFile(new File(outDir, name), target);
        // Example: imageabc-0.jpg becomes the path primary-dir/imageabc-0.jpg in the diary.
        return target.getPath();
    }

    private void restoreAsync(final File zipFile, final ExportCallback callback) {
        run(R.string.import_ing, R.string.import_fail_msg, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return restore(zipFile);
            }
        }, new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                // Only a restore that added diaries shows the count, sends a notification and
                // posts ConfigChangedEvent(true). When nothing was added, the no-new-data toast is
                // shown.
                if (count > 0) {
                    Toast.makeText(context, context.getString(R.string.import_success_num, count), Toast.LENGTH_SHORT).show();
                    NotificationHelper.showSimpleNotification(context, context.getString(R.string.import_diary),
                            context.getString(R.string.import_success_num, count));
                    EventBus.getDefault().post(new ConfigChangedEvent(true));
                } else {
                    Toast.makeText(context, R.string.no_found_new_data, Toast.LENGTH_SHORT).show();
                }
                // The callback runs after either message, but never when the restore threw.
                if (callback != null) {
                    callback.onSuccess(zipFile.getPath());
                }
            }
        });
    }

    /** Restores a backup the user picked; only files named like the exports are accepted. */
    public void importZip(String path) {
        File zipFile = new File(path);
        // The stamped auto backups do not start with diary_backup_, so they are refused here and
        // go through importAutoBackup.
        if (!StringUtils.startsWith(zipFile.getName(), "diary_backup_")) {
            Toast.makeText(context, R.string.diary_import_error, Toast.LENGTH_SHORT).show();
            return;
        }
        restoreAsync(zipFile, null);
    }

    /** Restores one of the files in the files dir's "backup" folder, by name. */
    public void importAutoBackup(String name) {
        // No name check is made; name is resolved inside backupDir.
        restoreAsync(new File(backupDir(), name), null);
    }

    /** After sign-in: restores the backup kept for this user and the current sync target, if any. */
    public void importUserBackup(String userId) {
        // This is the file name exportZipWithSyncType writes. If no such file exists, nothing
        // happens and no message is shown.
        File zipFile = userBackupFile(userId, prefs.getInt("sync_type", 1));
        if (zipFile.exists()) {
            restoreAsync(zipFile, null);
        }
    }

    /**
     * After choosing a sync target: restores the backup kept for this user and that target, if
     * any, then starts the sync.
     */
    public void importUserBackupWithSync(Activity activity, String userId, int syncType, final ExportCallback callback) {
        File zipFile = userBackupFile(userId, syncType);
        // Without a backup the sync starts at once.
        if (!zipFile.exists()) {
            EventBus.getDefault().post(new SyncStartEvent());
            return;
        }
        // A new instance on the Activity makes the restore show its progress dialog whatever
        // context this one holds. SyncStartEvent is posted only after a successful restore,
        // because a failure ends at the error toast.
        new DiaryBackup(activity, gson, repository).restoreAsync(zipFile, new ExportCallback() {
            @Override
            public void onSuccess(String path) {
                EventBus.getDefault().post(new SyncStartEvent());
                if (callback != null) {
                    callback.onSuccess(path);
                }
            }
        });
    }

    // ---------------------------------------------------------------- text export

    /** Date line (time, then weather, temperature and address joined by " · "), title, content, blank line. */
    private void appendText(StringBuilder text, Diary diary) {
        // The date pattern comes from the yyyy_mm_dd_hh_mm string resource.
        text.append(DateFormatUtils.format(diary.getCreateTime(), context.getString(R.string.yyyy_mm_dd_hh_mm)));
        // Example: weather Sunny, no temperature and address Home give the date followed by ·
        // Sunny · Home.
        for (String info : new String[]{diary.getWeather(), diary.getTemperature(), diary.getAddress()}) {
            if (!StringUtils.isEmpty(info)) {
                text.append(" · ").append(info);
            }
        }
        text.append("\n");
        if (!StringUtils.isEmpty(diary.getTitle())) {
            text.append(diary.getTitle()).append("\n");
        }
        // A null content becomes an empty line. The blank line after it separates diaries that
        // share one file.
        text.append(StringUtils.defaultString(diary.getContent())).append("\n\n");
    }

    private File writeText(File file, List<Diary> diaries) throws IOException {
        StringBuilder text = new StringBuilder();
        for (Diary diary : diaries) {
            appendText(text, diary);
        }
        // Overwrites an existing file and creates missing parent folders, which the per-diary mode
        // relies on for its temp folder.
        FileUtils.writeStringToFile(file, text.toString(), StandardCharsets.UTF_8);
        return file;
    }

    /** Every diary of that type ("" for none; null for all), or just the listed ones, into one text file. */
    public void exportTxtFiltered(String category, List<String> uuids) {
        // Everything goes into a single file: fileMode 0, newest first, no range limit and no
        // callback.
        exportTxtWithOptions(category, uuids, -1, -1, true, 0, null);
    }

    /**
     * Text export of the diaries in the range (see select); fileMode 0 writes one diary_&lt;time&gt;.txt,
     * 1 one file per diary, packed into diary_&lt;time&gt;.zip. The callback gets the path.
     */
    public void exportTxtWithOptions(final String category, final List<String> uuids, final long start, final long end,
                                     final boolean descending, final int fileMode, final ExportCallback callback) {
        run(R.string.export_txt_ing, R.string.export_fail, new Callable<File>() {
            @Override
            public File call() throws Exception {
                List<Diary> diaries = select(category, uuids, start, end, descending);
                String name = "diary_" + timeStamp();
                File exportDir = new File(FileDirs.getExportDir(context));
                // Any fileMode other than 0 takes the per-diary zip path.
                if (fileMode == 0) {
                    return writeText(new File(exportDir, name + ".txt"), diaries);
                }
                // Per-diary files go into a cache folder named like the export. It is cleared
                // first and removed after zipping.
                File tempDir = new File(context.getCacheDir(), name);
                FileUtils.deleteQuietly(tempDir);
                List<File> files = new ArrayList<>();
                for (Diary diary : diaries) {
                    // The running count keeps names unique when two diaries share a second, for
                    // example yyyyMMdd_HHmmss_0.txt and then yyyyMMdd_HHmmss_1.txt.
                    String fileName = DateFormatUtils.format(diary.getCreateTime(), "yyyyMMdd_HHmmss") + "_" + files.size() + ".txt";
                    files.add(writeText(new File(tempDir, fileName), Arrays.asList(diary)));
                }
                File zipFile = new File(exportDir, name + ".zip");
                ZipUtils.zipFiles(files, zipFile);
                FileUtils.deleteQuietly(tempDir);
                return zipFile;
            }
        }, new Action1<File>() {
            @Override
            public void call(File file) {
                Toast.makeText(context, R.string.export_txt_success, Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onSuccess(file.getPath());
                }
            }
        });
    }

    /** One diary into its own text file in the export folder. */
    public void exportDiaryTxt(Diary diary, ExportCallback callback) {
        // Runs on the calling thread with no progress dialog. callback is called without a null
        // check, so it must be given.
        try {
            File file = writeText(new File(FileDirs.getExportDir(context), "diary_" + timeStamp() + ".txt"), Arrays.asList(diary));
            callback.onSuccess(file.getPath());
        } catch (IOException e) {
            AppLog.error(TAG, "txt", e);
            Toast.makeText(context, context.getString(R.string.export_fail) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
