/*
 * Syncs the user's diaries, categories, tags and their audio and image files with a WebDAV server
 * in one two-way pass. Once the preference, network, payment, credential and login checks pass,
 * push runs the whole pass on an RxJava io thread and reports progress, success or failure on the
 * main thread through EventBus events and toasts. The pass creates the remote "diary" collection
 * with MKCOL and uploads each diary's local audio and images, then downloads diary.json, merges
 * its data into the local repository by update time and uploads the merged result back. A static
 * syncing flag keeps a second pass from starting while one runs. createRemoteDirectory runs only
 * the MKCOL step, on its own thread, to test an address and credentials.
 */
package com.eldaza.day.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.widget.Toast;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.event.ProgressEvent;
import com.eldaza.day.event.SyncErrorEvent;
import com.eldaza.day.event.SyncSuccessEvent;
import com.eldaza.day.event.ToastEvent;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.Tag;
import com.eldaza.day.data.remote.DiarySource;
import com.eldaza.day.data.remote.AU;
import com.eldaza.day.login.LoginActivity;
import app.sync.SyncStrategy;
import app.util.AppLog;
import app.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.zelory.compressor.Compressor;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Syncs diaries, categories, tags and their audio and image files with the WebDAV folder
 * "diary/" below the provider's address (type 4: the custom address "c_url"). One instance is
 * kept per provider value.
 */
public class WebDavSync extends SyncStrategy {

    /**
     * Static, so it is shared by every instance, including ones replaced by getInstance. push sets
     * it only after all its checks pass, and only the subscriber's success and error callbacks
     * clear it.
     */
    private static boolean syncing = false;
    /**
     * Cached instance, rebuilt whenever a different provider value is requested.
     */
    private static WebDavSync instance;

    /**
     * Chooses the base URL in push and is passed to App.getAuth for every request header. Values 2
     * and 3 also need a stored credential preference before a sync may start.
     */
    private int provider;
    /**
     * Set from the arguments of the latest push that got past its checks.
     */
    private Context context;
    private Gson gson;
    private LocalRepository dao;

    private WebDavSync(int provider) {
        this.provider = provider;
    }

    /**
     * Returns the cached instance, or builds a new one when none exists or the provider differs.
     * Asking for 2, then 4, then 2 again builds three instances in turn, though the static syncing
     * flag stays shared between them.
     */
    public static WebDavSync getInstance(int provider) {
        if (instance == null || instance.provider != provider) {
            instance = new WebDavSync(provider);
        }
        return instance;
    }

    @Override
    public void pull(Context context, Gson gson, LocalRepository dao) {
        // The pass uploads and downloads together, so a pull runs the same pass as push with
        // fullSync set to false.
        push(context, gson, dao, false);
    }

    @Override
    public void push(final Context context, Gson gson, LocalRepository dao, boolean fullSync) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Auto sync defaults to on. When it is off, a toast event is posted and the method returns
        // before any state changes.
        if (!sp.getBoolean("sync_auto", true)) {
            AppLog.info("WebDavSyncBL", "sync disable");
            EventBus.getDefault().post(new ToastEvent(context.getString(R.string.sync_disable)));
            return;
        }

        // Wi-Fi-only mode is off by default. When it is on and Wi-Fi is not connected, the toast
        // is shown directly and also posted as an event.
        if (sp.getBoolean("sync_wifi", false) && !AppUtils.isWifiConnected(context)) {
            Toast.makeText(context, context.getString(R.string.cancel_sync_wifi), Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new ToastEvent(context.getString(R.string.cancel_sync_wifi)));
            return;
        }

        // Pay state expires when the user has not been active for two days
        long userActive = sp.getLong("ua", System.currentTimeMillis());
        long delta = System.currentTimeMillis() - userActive;
        // A missing "ua" value defaults to now, so delta is about 0 and nothing is cleared. A
        // stored time three days back gives 259200000, which is above the limit, and a time in the
        // future gives a negative delta. Both of those clear the payment data.
        if (delta > 172800000L || delta < 0) {
            AppLog.info("WebDavSyncBL", "active: "+userActive+", "+System.currentTimeMillis());
            AppUtils.clearPaymentData(sp);
        }

        // This is read after the inactivity step above, so a clearing done there comes before the
        // check.
        boolean isPayed = AppUtils.isPaidFlag();
        if (!isPayed) {
            Toast.makeText(context, R.string.un_pay, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new ToastEvent(context.getString(R.string.un_pay)));
            return;
        }

        // Only providers 2 and 3 need a stored auth. Type 4 uses the custom address, any other
        // value the provider-2 base URL below.
        if (provider == 2) {
            // An empty or missing credential stops the sync with a toast. Provider 3 does the same
            // with "box_auth" below.
            if (StringUtils.isEmpty(sp.getString("jg_auth", ""))) {
                Toast.makeText(context, R.string.un_set_jgy, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new ToastEvent(context.getString(R.string.un_set_jgy)));
                return;
            }
        } else if (provider == 3) {
            if (StringUtils.isEmpty(sp.getString("box_auth", ""))) {
                Toast.makeText(context, R.string.un_set_box, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new ToastEvent(context.getString(R.string.un_set_box)));
                return;
            }
        }

        // When no parsed login info is available, the login screen is started and nothing is
        // synced.
        AU user = AppUtils.parseAuInfo();
        if (user == null) {
            LoginActivity.start(context);
            return;
        }

        // Checked last, so a call that fails an earlier check never touches the flag. A repeated
        // call during a pass only shows a toast and posts no event.
        if (syncing) {
            Toast.makeText(context, R.string.sync_ing, Toast.LENGTH_SHORT).show();
            return;
        }
        // Set on the calling thread before the background work is subscribed, so another push
        // arriving straight after is turned away.
        syncing = true;

        AppLog.info("WebDavSyncBL", "start sync");

        this.context = context;
        this.gson = gson;
        this.dao = dao;

        EventBus.getDefault().post(new ProgressEvent(0, context.getString(R.string.init)));


        // Everything inside call runs on Schedulers.io() because of subscribeOn, and results
        // arrive on the main thread. At most one value, "success", is emitted, after the remote
        // JSON is written.
        Observable.create(new Action1<Emitter<String>>() {

            @Override
            public void call(final Emitter<String> emitter) {
                AppLog.info("WebDavSyncBL", "start");
                // A fresh client is built for each pass, with 30-second connect, read and write
                // timeouts.
                final OkHttpClient httpClient = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS).build();

                String baseUrl;
                // Provider 3 and any value other than 4 use fixed server addresses. Provider 4
                // reads "c_url", and when that is empty the URL becomes "/diary/", which OkHttp
                // rejects with an IllegalArgumentException that is reported through the catch
                // below.
                if (provider == 3) {
                    baseUrl = "https://dav.box.com/dav";
                } else if (provider == 4) {
                    baseUrl = App.getInstance().getPrefs().getString("c_url", "");
                } else {
                    baseUrl = "https://dav.jianguoyun.com/dav";
                }

                try {
                    // MKCOL with no body asks the server to create the "diary" collection that
                    // holds every uploaded file and the JSON.
                    Request request = new Request.Builder()
                            .url(baseUrl + "/diary/")
                            .method("MKCOL", null)
                            .header("Authorization", App.getInstance().getAuth(provider))
                            .build();

                    // Progress values rise from 10 to 100 through the pass, each posted with a
                    // fixed message.
                    EventBus.getDefault().post(new ProgressEvent(10, "发起同步"));

                    // A blocking call, run on the io thread.
                    Response response = httpClient.newCall(request).execute();

                    AppLog.info("WebDavSyncBL", "mkCol code: " + response.code());

                    // 405: the folder already exists
                    if (response.isSuccessful() || response.code() == 405) {
                        // Reached on 2xx or on 405, which the server returns when the collection
                        // already exists.
                        EventBus.getDefault().post(new ProgressEvent(20, "正在同步."));

                        /*
                        upload audio
                         */
                        final List<Diary> diaries = dao.listDiaries();
                        // The diary list is read once and reused for the image uploads and for the
                        // empty-remote branch, so changes made to these objects in the loops carry
                        // into the JSON. Diaries with an empty path, or a path that is not an
                        // existing file, are skipped and keep that path.
                        for (Diary d : diaries) {
                            String audioPath = d.getLocalAudio();
                            if (StringUtils.isEmpty(audioPath)) {
                                continue;
                            }
                            File audioFile = new File(audioPath);
                            if (!audioFile.exists() || !audioFile.isFile()) {
                                continue;
                            }

                            String name = audioFile.getName();
                            // Files are stored flat under the collection by name alone. With
                            // baseUrl B and file "a.m4a", the URL is "B/diary/a.m4a".
                            String url = baseUrl + "/diary" + "/" + name;
                            RequestBody body = RequestBody.create(MediaType.parse("audio/*"), audioFile);
                            Request mRequest = new Request.Builder()
                                    .url(url)
                                    .put(body)
                                    .header("Authorization", App.getInstance().getAuth(provider))
                                    .build();
                            Response mResponse = httpClient.newCall(mRequest).execute();
                            AppLog.info("WebDavSyncBL", "upload audio: " + audioFile.getPath());

                            // On success the remote URL replaces the local path, so later passes
                            // skip this file. On failure the pass stops with an error, diaries
                            // already uploaded keep their new URLs, and the remote JSON is left
                            // untouched.
                            if (mResponse.isSuccessful()) {
                                d.setAudio(url);
                                d.setLocalAudio("");
                                dao.updateDiary(d);
                                AppLog.info("WebDavSyncBL", "update audio diary: " + d.getUuid());
                            } else {
                                AppLog.info("WebDavSyncBL", "upload audio error");
                                emitter.onError(new Exception("upload audio error"));
                                emitter.onCompleted();
                                return;
                            }
                        }

                        /*
                        Compress image, upload image and update diary
                         */
                        EventBus.getDefault().post(new ProgressEvent(30, "正在同步.."));
                        // Image paths sit in one "|"-joined string, such as "a.jpg|b.png". A null
                        // value becomes "", and splitting that gives an empty array, so the inner
                        // loop does nothing.
                        for (Diary d : diaries) {
                            String[] localImages = StringUtils.split(StringUtils.defaultString(d.getLocalImages()), "|");

                            // The loop walks the array split before any change. Each removal below
                            // splits the diary's current string again, so earlier removals are
                            // kept.
                            for (String imgPath : localImages) {
                                final File imgFile = new File(imgPath);
                                // A missing file is dropped from the local list and the diary is
                                // saved, so it is not tried again on later passes.
                                if (!imgFile.exists()) {
                                    AppLog.info("WebDavSyncBL", "file not exist: " + imgPath);
                                    String[] remainingImages = ArrayUtils.removeElement(StringUtils.split(StringUtils.defaultString(d.getLocalImages()), "|"), imgPath);
                                    d.setLocalImages(StringUtils.join(remainingImages, "|"));
                                    dao.updateDiary(d);
                                    AppLog.info("WebDavSyncBL", "update local image size: " + remainingImages.length);
                                    continue;
                                }
                                // An empty file is dropped in the same way as a missing one.
                                if (imgFile.length() <= 0) {
                                    AppLog.info("WebDavSyncBL", "file length 0: " + imgPath);
                                    String[] remainingImages = ArrayUtils.removeElement(StringUtils.split(StringUtils.defaultString(d.getLocalImages()), "|"), imgPath);
                                    d.setLocalImages(StringUtils.join(remainingImages, "|"));
                                    dao.updateDiary(d);
                                    AppLog.info("WebDavSyncBL", "update local image size: " + remainingImages.length);
                                    continue;
                                }

                                // Unless original images are chosen, JPEG and PNG files (extension
                                // matched ignoring case) are scaled to fit 1620x2880 at quality 75
                                // and written under files/imageTemp. Other types are uploaded as
                                // they are.
                                if (!sp.getBoolean("ori_image_check", false)) {
                                    String ext = FilenameUtils.getExtension(imgFile.getName());
                                    if (StringUtils.equalsIgnoreCase(ext, "jpeg") || StringUtils.equalsIgnoreCase(ext, "jpg")) {
                                        try {
                                            // The original size, used both for the smaller-copy
                                            // test and for the log.
                                            long delta = imgFile.length();

                                            File newFile = new Compressor(context)
                                                    .setMaxWidth(1620)
                                                    .setMaxHeight(2880)
                                                    .setQuality(75)
                                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                                    .setDestinationDirectoryPath(context.getFilesDir().getAbsolutePath() + File.separator + "imageTemp")
                                                    .compressToFile(imgFile);

                                            // keep the compressed copy only if it is smaller
                                            if (delta > newFile.length()) {
                                                // The original is deleted first because commons-io
                                                // moveFile refuses an existing destination. The
                                                // upload then uses the unchanged path. When the copy
                                                // is not smaller, it stays in imageTemp and the
                                                // original is sent.
                                                FileUtils.forceDelete(imgFile);
                                                FileUtils.moveFile(newFile, imgFile);
                                            }
                                            AppLog.info("WebDavSyncBL", "jpg compress : " + Formatter.formatFileSize(context, delta) + "->" + Formatter.formatFileSize(context, imgFile.length()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (StringUtils.equalsIgnoreCase(ext, "png")) {
                                        try {
                                            // Same steps as the JPEG branch, but the copy is
                                            // written as PNG.
                                            long delta = imgFile.length();

                                            File newFile = new Compressor(context)
                                                    .setMaxWidth(1620)
                                                    .setMaxHeight(2880)
                                                    .setQuality(75)
                                                    .setCompressFormat(Bitmap.CompressFormat.PNG)
                                                    .setDestinationDirectoryPath(context.getFilesDir().getAbsolutePath() + File.separator + "imageTemp")
                                                    .compressToFile(imgFile);

                                            if (delta > newFile.length()) {
                                                FileUtils.forceDelete(imgFile);
                                                FileUtils.moveFile(newFile, imgFile);
                                            }
                                            AppLog.info("WebDavSyncBL", "png compress : " + Formatter.formatFileSize(context, delta) + "->" + Formatter.formatFileSize(context, imgFile.length()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                String fileName;
                                // Names of 30 characters or fewer get a random UUID name with the
                                // same extension, so "IMG_1.jpg" becomes "<uuid>.jpg". A UUID name
                                // is 36 characters plus its extension, so a file already renamed
                                // this way keeps its name next time. A name with no extension gets
                                // a trailing dot.
                                if (imgFile.getName().length() <= 30) {
                                    String nameExt = FilenameUtils.getExtension(imgFile.getName());
                                    fileName = UUID.randomUUID().toString() + "." + nameExt;
                                    AppLog.debug("WebDavSyncBL", "create uuid file name");
                                } else {
                                    fileName = imgFile.getName();
                                }

                                String url = baseUrl + "/diary" + "/" + fileName;
                                RequestBody body = RequestBody.create(MediaType.parse("image/*"), imgFile);
                                Request mRequest = new Request.Builder()
                                        .url(url)
                                        .put(body)
                                        .header("Authorization", App.getInstance().getAuth(provider))
                                        .build();
                                Response mResponse = httpClient.newCall(mRequest).execute();

                                AppLog.info("WebDavSyncBL", "upload image: " + imgFile.getPath());

                                // The URL is appended to the remote image list, so "u1" becomes
                                // "u1|u2", and the path is removed from the local list. The diary
                                // is marked unsynced, and the merge below marks it synced again
                                // before the JSON is built.
                                if (mResponse.isSuccessful()) {
                                    String[] oldImages = StringUtils.split(StringUtils.defaultString(d.getImages()), "|");
                                    List<String> newImages = new ArrayList<>();
                                    CollectionUtils.addAll(newImages, ObjectUtils.defaultIfNull(oldImages, new String[]{}));
                                    newImages.add(url);

                                    d.setImages(StringUtils.join(newImages, "|"));
                                    d.setLocalImages(StringUtils.join(ArrayUtils.removeElement(StringUtils.split(StringUtils.defaultString(d.getLocalImages()), "|"), imgPath), "|"));

                                    d.setIsSynced(false);
                                    dao.updateDiary(d);
                                    AppLog.info("WebDavSyncBL", "update diary: " + d.getUuid());
                                } else {
                                    AppLog.info("WebDavSyncBL", "upload image error");
                                    // Stops the pass the same way as a failed audio upload. Images
                                    // uploaded earlier keep their updated lists.
                                    emitter.onError(new Exception("upload image error"));
                                    emitter.onCompleted();
                                    return;
                                }
                            }
                        }

                        /*
                        Download JSON
                         */
                        EventBus.getDefault().post(new ProgressEvent(60, "正在同步..."));
                        // One JSON file holds all diaries, categories and tags. It is read, merged
                        // and then overwritten as a whole.
                        String jsonPath = baseUrl + "/diary" + "/" + "diary.json";
                        Request getMethod = new Request.Builder()
                                .url(jsonPath).get()
                                .header("Authorization", App.getInstance().getAuth(provider))
                                .build();

                        AppLog.info("WebDavSyncBL", "start download json: " + getMethod.url().toString());
                        Response getResponse = httpClient.newCall(getMethod).execute();
                        AppLog.info("WebDavSyncBL", "jsonDownloadResponse code: " + getResponse.code());
                        AppLog.info("WebDavSyncBL", "jsonDownloadResponse succeeded: " + getResponse.isSuccessful());

                        // A 404 means no JSON exists yet and counts as empty. Any other non-2xx
                        // code ends the pass with "find fail".
                        if (getResponse.isSuccessful() ||
                                getResponse.code() == 404) {
                            EventBus.getDefault().post(new ProgressEvent(80, "更新"));
                            boolean hasDiary = false;
                            String diarySourceStr = "";
                            // The body is read only when the file was found. An empty body also
                            // counts as no remote data.
                            if (getResponse.code() != 404) {
                                diarySourceStr = getResponse.body().string();
                                hasDiary = !StringUtils.isEmpty(diarySourceStr);
                            }
                            DiarySource diarySource;
                            AppLog.info("WebDavSyncBL", "hasDiary: " + hasDiary);

                            // update local catagory and tag
                            List<Category> categories = dao.listCategories();
                            List<Tag> tags = dao.listTags();

                            // With no remote data, the local state becomes the remote state. Every
                            // diary, category and tag is marked synced and serialized as it
                            // stands.
                            if (!hasDiary) {
                                for (Diary d : diaries) {
                                    if (d.getIsSynced()) {
                                        continue;
                                    }
                                    d.setIsSynced(true);
                                    dao.updateDiary(d);
                                }

                                diarySource = new DiarySource();
                                // Serializes the objects changed by the upload loops, so their new
                                // remote URLs are included.
                                String json = gson.toJson(diaries);
                                diarySource.setJson(json);
                                AppLog.info("WebDavSyncBL", "set diary: " + diaries.size());

                                // upload catagory
                                for (Category category : categories) {
                                    // Every category is marked synced without the check that
                                    // diaries get, and tags below are handled the same way.
                                    category.setIsSynced(true);
                                    dao.updateCategory(category);
                                }
                                json = gson.toJson(categories);
                                diarySource.setCatagory(json);
                                AppLog.info("WebDavSyncBL", "set category: " + categories.size());

                                // upload tags
                                for (Tag tag : tags) {
                                    tag.setIsSynced(true);
                                    dao.updateTag(tag);
                                }
                                json = gson.toJson(tags);
                                diarySource.setTag(json);
                                AppLog.info("WebDavSyncBL", "set tag: " + tags.size());
                            } else {
                                AppLog.info("WebDavSyncBL", "diarySourceJson length: " + diarySourceStr.length());
                                // The DiarySource fields for categories, tags and diaries each
                                // hold a JSON string for a list, and each is parsed separately
                                // below.
                                diarySource = gson.fromJson(diarySourceStr, DiarySource.class);
                                List<Category> remoteCatagory = gson.fromJson(StringUtils.defaultString(diarySource.getCatagory()), new TypeToken<List<Category>>() {
                                }.getType());
                                AppLog.info("WebDavSyncBL", "category remote size: " + remoteCatagory.size());
                                // Remote categories are matched by uuid. Unknown ones are saved. A
                                // known one is replaced only when the remote updateTime is
                                // strictly greater, so remote 200 over local 100 replaces it,
                                // while equal times keep the local copy. The local id is kept so
                                // the update hits the same row.
                                for (Category category : remoteCatagory) {
                                    category.setIsSynced(true);

                                    Category local = dao.findCategoryByUuid(category.getUuid());
                                    if (local == null) {
                                        AppLog.info("WebDavSyncBL", "save category: " + category.getName());
                                        dao.saveCategory(category);
                                    } else {
                                        AppLog.info("WebDavSyncBL", "update category: " + category.getName());
                                        if (local.getUpdateTime() < category.getUpdateTime()) {
                                            category.setId(local.getId());
                                            category.setIsSynced(false);
                                            dao.updateCategory(category);
                                        }
                                    }
                                }

                                // Listed again so the upload holds the union of local-only, newly
                                // saved and replaced categories. Replaced ones, marked unsynced
                                // above, are flagged synced here.
                                categories = dao.listCategories();
                                for (Category category : categories) {
                                    if (category.getIsSynced()) {
                                        continue;
                                    }
                                    category.setIsSynced(true);
                                    dao.updateCategory(category);
                                }

                                diarySource.setCatagory(gson.toJson(categories));
                                AppLog.info("WebDavSyncBL", "set category size: " + categories.size());

                                List<Tag> remoteTags = gson.fromJson(StringUtils.defaultString(diarySource.getTag()), new TypeToken<List<Tag>>() {
                                }.getType());
                                // Tags are matched by name rather than uuid. CollectionUtils.size
                                // treats a null list as 0, so a missing tag field skips the loop.
                                if (CollectionUtils.size(remoteTags) > 0) {
                                    AppLog.info("WebDavSyncBL", "tag remote size: " + CollectionUtils.size(remoteTags));
                                    for (Tag tag : remoteTags) {
                                        tag.setIsSynced(true);

                                        Tag local = dao.findTagByName(tag.getName());
                                        if (local == null) {
                                            AppLog.info("WebDavSyncBL", "save tag: " + tag.getName());
                                            dao.saveTag(tag);
                                        } else {
                                            AppLog.info("WebDavSyncBL", "update tag: " + tag.getName());
                                            if (local.getUpdateTime() < tag.getUpdateTime()) {
                                                tag.setId(local.getId());
                                                tag.setIsSynced(false);
                                                dao.updateTag(tag);
                                            }
                                        }
                                    }
                                }

                                // Listed again for the same reason as categories: the uploaded
                                // list is the merged local table.
                                tags = dao.listTags();
                                for (Tag tag : tags) {
                                    if (tag.getIsSynced()) {
                                        continue;
                                    }
                                    tag.setIsSynced(true);
                                    dao.updateTag(tag);
                                }
                                diarySource.setTag(gson.toJson(tags));
                                AppLog.info("WebDavSyncBL", "set tag size: " + tags.size());

                                List<Diary> remoteDiaries = gson.fromJson(StringUtils.defaultString(diarySource.getJson()), new TypeToken<List<Diary>>() {
                                }.getType());
                                AppLog.info("WebDavSyncBL", "diary remote size: " + remoteDiaries.size());
                                // Remote diaries are matched by uuid. A local diary marked force
                                // keeps its local copy for this pass, and its flag is cleared so
                                // the next pass compares normally. Otherwise a strictly newer
                                // remote copy, such as updateTime 700 against local 500,
                                // overwrites the row while keeping its local id. Unknown uuids are
                                // saved as new.
                                for (Diary d : remoteDiaries) {
                                    if (dao.hasDiaryByUuid(d.getUuid())) {
                                        Diary savedDiary = dao.findDiaryByUuid(d.getUuid());
                                        // a forced local diary wins over the remote copy once
                                        if (savedDiary.getIsForce()) {
                                            AppLog.info("WebDavSyncBL", "force: " + savedDiary.getUuid());
                                            savedDiary.setIsForce(false);
                                            dao.updateDiary(savedDiary);
                                        } else {
                                            boolean shouldUpdate = d.getUpdateTime() > savedDiary.getUpdateTime();
                                            AppLog.info("WebDavSyncBL", "should update : " + shouldUpdate);
                                            if (shouldUpdate) {
                                                AppLog.info("WebDavSyncBL", "update: " + savedDiary.getUuid());
                                                d.setId(savedDiary.getId());
                                                d.setIsSynced(false);
                                                dao.updateDiary(d);
                                            }
                                        }
                                    } else {
                                        AppLog.info("WebDavSyncBL", "create: " + d.getUuid());
                                        dao.saveDiary(d);
                                    }
                                }

                                // The whole merged table, including local-only diaries, is marked
                                // synced and becomes the diary list in the uploaded JSON.
                                List<Diary> allDiaries = dao.listDiaries();
                                for (Diary d : allDiaries) {
                                    if (d.getIsSynced()) {
                                        continue;
                                    }
                                    d.setIsSynced(true);
                                    dao.updateDiary(d);
                                }

                                AppLog.info("WebDavSyncBL", "set diary size: " + allDiaries.size());
                                diarySource.setJson(gson.toJson(allDiaries));
                            }

                            /*
                            Put json
                             */
                            AppLog.info("WebDavSyncBL", "put diary");
                            EventBus.getDefault().post(new ProgressEvent(90, "正在上传..."));
                            // The merged DiarySource is serialized again, so the file holds JSON
                            // whose fields are escaped JSON strings, and it overwrites the remote
                            // file.
                            RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), gson.toJson(diarySource));
                            Request putMethod = new Request.Builder().url(jsonPath)
                                    .put(body)
                                    .header("Authorization", App.getInstance().getAuth(provider))
                                    .build();

                            AppLog.info("WebDavSyncBL", "start upload json: " + putMethod.url().toString());
                            Response putResponse = httpClient.newCall(putMethod).execute();

                            // On success, progress reaches 100 and the single "success" value is
                            // emitted. The merge above is already saved, so a failed upload leaves
                            // the local data merged but the remote file unchanged.
                            if (putResponse.isSuccessful()) {
                                EventBus.getDefault().post(new ProgressEvent(100, context.getString(R.string.sync_success)));
                                emitter.onNext("success");
                                return;
                            }
                            emitter.onError(new Exception("putMethod fail"));
                        } else {
                            emitter.onError(new Exception("find fail"));
                        }
                    } else {
                        // A 401 from MKCOL gets a localized account-failure message that the error
                        // toast shows. Other codes report "mkCol fail".
                        if (response.code() == 401) {
                            emitter.onError(new Exception(context.getString(R.string.jgy_account_fail)));
                        } else {
                            emitter.onError(new Exception("mkCol fail"));
                        }
                    }

                } catch (Exception ex) {
                    // Network errors, timeouts, a rejected URL and parsing errors all end up here
                    // and reach the error callback.
                    emitter.onError(ex);
                } finally {
                    // Runs on every path, including the early returns inside the upload loops.
                    emitter.onCompleted();
                }

            }
        }, Emitter.BackpressureMode.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Success posts the event that lets other screens react, then frees the
                        // flag for the next push.
                        AppLog.info("WebDavSyncBL", "success");
                        EventBus.getDefault().post(new SyncSuccessEvent());
                        syncing = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message is appended to the failure text, so a 401 shows the
                        // account-failure string.
                        Toast.makeText(context, context.getString(R.string.sync_fail) + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        AppLog.error("WebDavSyncBL", "error: " + throwable.getMessage(), throwable);
                        EventBus.getDefault().post(new SyncErrorEvent(throwable.getMessage()));
                        syncing = false;
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Only logs. The flag is cleared by the success and error callbacks, not
                        // here.
                        AppLog.info("WebDavSyncBL", "complete");
                    }
                });


    }

    @Override
    public boolean isAvailable() {
        // Returns the static syncing flag, which is true while a pass is running.
        return syncing;
    }

    /**
     * Used by createRemoteDirectory, which calls exactly one of these methods, on the main thread.
     */
    public interface SyncCallback {
        void onSuccess();

        void onError(String error);
    }

    /**
     * Checks the credentials by creating the "diary" collection below url with MKCOL, the way a
     * sync starts; an existing collection (405) passes too. The callback runs on the main thread.
     */
    public static void createRemoteDirectory(final String url, String account, String password,
                                             final SyncCallback callback) {
        // Basic auth built from the given account and password, not the stored credentials that
        // push reads through App.getAuth.
        final String auth = okhttp3.Credentials.basic(account, password);
        // Bound to the main looper so the callback can touch the UI.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each call starts its own plain thread for the blocking request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error;
                try {
                    OkHttpClient httpClient = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS).build();
                    // A trailing slash is removed first, so both "X/dav" and "X/dav/" give
                    // "X/dav/diary/".
                    Request request = new Request.Builder()
                            .url(StringUtils.removeEnd(url, "/") + "/diary/")
                            .method("MKCOL", null)
                            .header("Authorization", auth)
                            .build();
                    Response response = httpClient.newCall(request).execute();
                    // Closed at once because only the status is needed. The code is still readable
                    // after close.
                    response.close();
                    AppLog.info("WebDavSyncBL", "check mkCol code: " + response.code());
                    // A null error means success (2xx, or 405 for an existing folder). A 401 gives
                    // the localized account message, and any other code, such as 403, is passed on
                    // as its number.
                    error = response.isSuccessful() || response.code() == 405 ? null
                            : response.code() == 401 ? App.getInstance().getString(R.string.jgy_account_fail)
                            : String.valueOf(response.code());
                } catch (Exception e) {
                    // A thrown exception's message is passed on as the error.
                    error = e.getMessage();
                }
                // Copied into a final local so the main-thread Runnable can read it.
                final String result = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result means success, so onSuccess runs. Any other value is
                        // passed to onError.
                        if (result == null) {
                            callback.onSuccess();
                        } else {
                            callback.onError(result);
                        }
                    }
                });
            }
        }).start();
    }
}
