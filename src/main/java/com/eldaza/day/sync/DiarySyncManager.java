/*
 * Synchronizes the local diary database with a per-user record on the Bmob backend, uploading
 * attached audio and images to Tencent COS buckets first. performSync is the entry point: it
 * checks preferences, Wi-Fi and the static syncing flag, then reads the user's newest SyncInfo to
 * decide whether to refuse, skip or run a full sync. A full sync calls prepareUpload, which
 * fetches COS credentials into fields, then uploadDiaries, which runs one RxJava chain: upload
 * media, fetch the user's DiarySource, merge remote diaries, tags and categories into the
 * repository by update time, write the merged local data back, flag rows synced, and record a
 * SyncInfo. Progress goes out as EventBus SyncProgressEvent percentages, and a run ends with a
 * SyncSuccessEvent, SyncFailEvent or SyncCancelEvent. The end paths call resetState, which clears
 * the per-run fields and the syncing flag.
 */
package com.eldaza.day.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import cn.bmob.v3.AsyncCustomEndpoints;
import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CloudCodeListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.eldaza.day.R;
import com.eldaza.day.base.ErrorMessages;
import com.eldaza.day.event.SyncProgressEvent;
import com.eldaza.day.event.SyncCancelEvent;
import com.eldaza.day.event.SyncFailEvent;
import com.eldaza.day.event.SyncSuccessEvent;
import com.eldaza.day.util.AppUtils;
import com.eldaza.day.util.DeviceUtils;
import com.eldaza.day.util.LogUtil;
import com.eldaza.day.data.DiaryRepository;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.Tag;
import com.eldaza.day.data.remote.DiarySource;
import com.eldaza.day.data.remote.SyncInfo;
import com.eldaza.day.data.remote.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.greenrobot.eventbus.EventBus;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Diary sync base on bmob
 */
public class DiarySyncManager extends SyncStrategy {

    /**
     * Eagerly created single instance shared by all callers through getInstance. The fields below
     * hold per-run state on this one object, so only one sync can use them at a time.
     */
    private static DiarySyncManager instance = new DiarySyncManager();
    /**
     * Static guard that performSync sets before any remote work and only resetState clears. A
     * second performSync while it is true shows a toast and returns.
     */
    private static boolean syncing = false;

    /**
     * Returns the shared instance typed as the SyncStrategy base, so callers see only performSync
     * and isSyncEnabled.
     */
    public static SyncStrategy getInstance() {
        return instance;
    }

    /**
     * The user's remote diary record found in uploadDiaries. It stays null when the query returns
     * nothing, and that null later selects the save-new path instead of update.
     */
    private DiarySource diarySource;
    /**
     * Newest SyncInfo read in performSync. It is null on a first sync, which makes the success
     * handler create a new record instead of updating one.
     */
    private SyncInfo syncInfo;
    /**
     * Uuid-to-local-diary index rebuilt from the repository before remote diaries are merged, so
     * each remote entry is matched by a map lookup.
     */
    private Map<String, Diary> localDiaryMap = new HashMap<>();
    private int pendingCount;
    /**
     * Local diaries loaded after the merge. Once the remote write succeeds, each one not yet
     * flagged synced gets flagged.
     */
    private List<Diary> localDiaries;
    /**
     * Count and JSON character length of the uploaded data, written into SyncInfo as data count
     * and data size on success.
     */
    private int localDiaryCount;
    private int dataSize;
    /**
     * COS credentials that prepareUpload fills from the cloud endpoint reply. Each COS client in
     * uploadDiaries is built from them, and resetState sets them to empty strings.
     */
    private String cosSecretId;
    private String cosSecretKey;

    /**
     * Fetches COS credentials and only then starts uploadDiaries, because the upload steps build
     * COS clients from these fields. The reply string holds two parts separated by "|": the first
     * goes to cosSecretId, the second to cosSecretKey. On error it posts SyncFailEvent with text
     * from ErrorMessages and resets, so a later sync can start.
     */
    private void prepareUpload(final Context context, final Gson gson, final DiaryRepository diaryRepository, final User user) {

        // 20 percent follows the 0 and 10 percent events that performSync posts before the
        // SyncInfo check.
        EventBus.getDefault().post(new SyncProgressEvent(20, "同步中."));
        LogUtil.logInfo("DiarySyncBL", "prepareUpload");
        new AsyncCustomEndpoints().callEndpoint("ASDYTRUHJ2", null, new CloudCodeListener() {
            @Override
            public void done(Object object, BmobException e) {
                if (e == null) {
                    String resp = object.toString();
                    String[] array = StringUtils.split(resp, "|");
                    cosSecretId = array[0];
                    cosSecretKey = array[1];
                    // Called inside the callback, so uploads never start before the credential
                    // fields are filled.
                    uploadDiaries(context, gson, diaryRepository, user);
                } else {
                    Log.e("DiarySyncBL", "prepareUpload fail: " + e.getMessage());
                    EventBus.getDefault().post(new SyncFailEvent(ErrorMessages.getErrorMessage(e.getErrorCode(), e.getMessage())));
                    resetState();
                }
            }
        });

    }

    /**
     * Builds and subscribes one RxJava chain whose stages run in order: upload each diary's local
     * audio, upload its local images, fetch the user's DiarySource, merge remote diaries into the
     * repository, merge tags and categories, save or update the DiarySource with the merged local
     * data, flag local diaries synced, then record a SyncInfo. An exception thrown through
     * Exceptions.propagate in any stage ends the chain in the error handler. Rows already written
     * before the failure keep their changes.
     */
    private void uploadDiaries(final Context context, final Gson gson, final DiaryRepository diaryRepository, final User user) {
        // Emits the complete local diary list once, on an io thread chosen by the subscribeOn
        // below.
        Observable.create(new Action1<Emitter<List<Diary>>>() {
            @Override
            public void call(final Emitter<List<Diary>> listEmitter) {

                EventBus.getDefault().post(new SyncProgressEvent(40, context.getString(R.string.sync_ing)));
                List<Diary> diaries = diaryRepository.getAllDiaries();
                listEmitter.onNext(diaries);
                listEmitter.onCompleted();

            }
        }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).flatMap(new Func1<List<Diary>, Observable<Diary>>() {
            @Override
            public Observable<Diary> call(final List<Diary> diaries) {
                EventBus.getDefault().post(new SyncProgressEvent(50, context.getString(R.string.sync_ing)));
                // Splits the list so each diary passes on its own through the audio and image
                // upload steps.
                return Observable.from(diaries);
            }
        }).doOnNext(new Action1<Diary>() { // upload audio
            @Override
            public void call(final Diary diary) {
                // Audio step, which runs only for diaries with a local audio path. On success the
                // diary's audio field holds the remote URL and its local path is cleared, so a
                // later sync skips it.
                String localAudio = diary.getLocalAudio();
                if (!StringUtils.isEmpty(localAudio)) {

                    /***** check file size ******/
                    File file = new File(localAudio);
                    File originFile = new File(localAudio);
                    String fileName = file.getName();
                    // A missing audio file aborts the whole sync, not just this diary.
                    if (!file.exists() || !file.isFile()) {
                        LogUtil.logInfo("DiarySyncBL", "upload audio file not exist: ");
                        throw Exceptions.propagate(new Exception("upload audio file not exist"));
                    }
                    LogUtil.logInfo("DiarySyncBL", "audio size: " + file.length());
                    // 30 MB limit
                    if (file.length() > 31457280L) {
                        // 31457280 is 30 × 1024 × 1024 bytes. A larger file fails the sync with
                        // the audio_max string as its message.
                        throw Exceptions.propagate(new Exception(context.getString(R.string.audio_max)));
                    }

                    /***** init cos path ******/
                    String newFileName = fileName;
                    String cosPath = "";
                    // Detects a name that already ends in the file size: the base name is split on
                    // "_" and the last piece is compared with the length. Example: "rec_5120.m4a"
                    // of 5120 bytes keeps its name and gets the key "/<objectId>/rec_5120.m4a".
                    // "rec.m4a" has only one piece, so it goes through copyFileWithSizeSuffix and
                    // the copy's name becomes the key.
                    String[] temp = StringUtils.split(FilenameUtils.getBaseName(fileName), "_");
                    if (temp.length >= 2 && NumberUtils.toLong(temp[temp.length - 1]) == file.length()) {
                        cosPath = "/" + user.getObjectId() + "/" + FilenameUtils.getBaseName(newFileName) + "_" + file.length() + "." + FilenameUtils.getExtension(newFileName);
                    } else {
                        try {
                            file = AppUtils.copyFileWithSizeSuffix(file);
                            newFileName = file.getName();
                            cosPath = "/" + user.getObjectId() + "/" + FilenameUtils.getName(newFileName);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                    LogUtil.logInfo("DiarySyncBL", "src audio name: " + newFileName);

                    /***** create cos ******/
                    CosXmlService cosXmlService = AppUtils.createCosService(context, cosSecretId, cosSecretKey);
                    String audioBucket = AppUtils.getDiaryAudioBucket();
                    LogUtil.logInfo("DiarySyncBL", "audio path: " + cosPath);
                    // The request reads from the localAudio path and stores the object under the
                    // key built above.
                    PutObjectRequest putObjectRequest = new PutObjectRequest(audioBucket, cosPath, localAudio);
                    // Signs the request with a 600-second lifetime and no extra headers or
                    // parameters.
                    putObjectRequest.setSign(600L, null, null);
                    try {
                        // putObject blocks, so it runs on the chain's worker thread. Only HTTP
                        // codes 200 to 299 count as success; any other code throws with the HTTP
                        // message.
                        PutObjectResult putObjectResult = cosXmlService.putObject(putObjectRequest);
                        if (putObjectResult.getHttpCode() >= 200 && putObjectResult.getHttpCode() < 300) {
                            // The remote URL is the bucket URL followed by the same key, e.g.
                            // bucket URL + "/<objectId>/rec_5120.m4a".
                            String remoteAudioUrl = AppUtils.getBucketUrl(audioBucket) + cosPath;
                            LogUtil.logInfo("DiarySyncBL", "upload audio success: " + file.getName() + ", " + Thread.currentThread().getName());
                            diary.setAudio(remoteAudioUrl);
                            diary.setLocalAudio(null);
                            // After success it deletes the file at the original path, then
                            // persists with insertDiary. This writes the mutated diary itself,
                            // while the image step below works on a clone.
                            FileUtils.deleteQuietly(originFile);
                            diaryRepository.insertDiary(diary);
                        } else {
                            throw Exceptions.propagate(new Exception(putObjectResult.getHttpMessage()));
                        }
                    } catch (CosXmlClientException e) {
                        e.printStackTrace();
                        LogUtil.logErrorWithThrowable("DiarySyncBL", "upload fail: " + e.getMessage(), e);
                        throw Exceptions.propagate(e);
                    } catch (CosXmlServiceException e) {
                        e.printStackTrace();
                        LogUtil.logErrorWithThrowable("DiarySyncBL", "upload fail: " + e.getMessage(), e);
                        throw Exceptions.propagate(e);
                    }
                }
            }
        }).doOnNext(new Action1<Diary>() {
            @Override
            public void call(final Diary diary) { // upload files
                // The image step changes and saves a clone, so the diary object passed downstream
                // stays as it was. The toList after this step only signals that every diary has
                // gone through. Diaries flagged deleted are skipped.
                Diary clone;
                try {
                    clone = diary.clone();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw Exceptions.propagate(e);
                }
                if (!clone.getDeleted()) {
                    String localImages = clone.getLocalImages();
                    // localImages holds "|"-separated paths. defaultString turns null into "", so
                    // split yields an empty array and the loop below does not run.
                    String[] uploadImages = StringUtils.split(StringUtils.defaultString(localImages), "|");
                    if (uploadImages.length != 0) {
                        LogUtil.logInfo("DiarySyncBL", "local image size: " + uploadImages.length + ", " + clone.getUuid());
                        for (String filePath : uploadImages) {
                            File file = new File(filePath);
                            File originFile = new File(filePath);
                            // Missing or zero-length files are dropped from the clone's local
                            // image list and saved, without failing the sync. The size limit
                            // below, by contrast, does fail it.
                            if (!file.exists()) {
                                LogUtil.logInfo("DiarySyncBL", "file not exist: " + filePath);
                                String[] newArray = ArrayUtils.removeElement(uploadImages, filePath);
                                clone.setLocalImages(StringUtils.join(newArray, "|"));
                                diaryRepository.updateDiary(clone);
                                LogUtil.logInfo("DiarySyncBL", "update local image size: " + newArray.length);
                            } else if (file.length() <= 0) {
                                LogUtil.logInfo("DiarySyncBL", "file length 0: " + filePath);
                                String[] newArray = ArrayUtils.removeElement(uploadImages, filePath);
                                clone.setLocalImages(StringUtils.join(newArray, "|"));
                                diaryRepository.updateDiary(clone);
                                LogUtil.logInfo("DiarySyncBL", "update local image size: " + newArray.length);
                            } else {
                                LogUtil.logInfo("DiarySyncBL", "file: " + filePath + ", file size: " + file.length());

                                /*** compress image ***/
                                String extension = FilenameUtils.getExtension(file.getName());
                                if (StringUtils.equalsIgnoreCase(extension, "jpeg") || StringUtils.equalsIgnoreCase(extension, "jpg")) {
                                    try {
                                        long oldSize = file.length();
                                        File actualImage = new Compressor.Builder(context)
                                                .setMaxWidth(1620.0F)
                                                .setMaxHeight(2880.0F)
                                                .setQuality(75)
                                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                                .setDestinationDirectoryPath(Bmob.getFilesDir().getAbsolutePath() + File.separator + "imageTemp")
                                                .build()
                                                .compressToFile(file);
                                        long newSize = actualImage.length();
                                        // The compressed copy replaces the original in place only
                                        // when it is smaller: 4 MB to 1.2 MB replaces it, 300 KB
                                        // to 350 KB keeps the original. Compression errors are
                                        // printed, and the original file is uploaded.
                                        if (oldSize > newSize) {
                                            FileUtils.forceDelete(file);
                                            FileUtils.moveFile(actualImage, file);
                                        }
                                        LogUtil.logInfo("DiarySyncBL", "jpg compress : " + Formatter.formatFileSize(context, oldSize) + "->" + Formatter.formatFileSize(context, file.length()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else if (StringUtils.equalsIgnoreCase(extension, "png")) {
                                    try {
                                        long oldSize = file.length();
                                        File actualImage = new Compressor.Builder(context)
                                                .setMaxWidth(1620.0F)
                                                .setMaxHeight(2880.0F)
                                                .setQuality(75)
                                                .setCompressFormat(Bitmap.CompressFormat.PNG)
                                                .setDestinationDirectoryPath(Bmob.getFilesDir().getAbsolutePath() + File.separator + "imageTemp")
                                                .build()
                                                .compressToFile(file);
                                        long newSize = actualImage.length();
                                        // Uses the same smaller-only replacement as the JPEG
                                        // branch, keeping PNG format.
                                        if (oldSize > newSize) {
                                            FileUtils.forceDelete(file);
                                            FileUtils.moveFile(actualImage, file);
                                        }
                                        LogUtil.logInfo("DiarySyncBL", "png compress : " + Formatter.formatFileSize(context, oldSize) + "->" + Formatter.formatFileSize(context, file.length()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                /*** check file size (30 MB limit) ***/
                                if (file.length() > 31457280L) {
                                    // The limit is checked after compression, so a 35 MB JPEG that
                                    // compresses below 31457280 bytes still uploads.
                                    throw Exceptions.propagate(new Exception(context.getString(R.string.img_max_hint)));
                                }

                                /*** init cos path ***/
                                String newFileName = "";
                                String cosPath = "";
                                // Names of 30 characters or fewer are replaced by a random UUID
                                // plus the extension. That name reaches the key only when the file
                                // already carries its size suffix.
                                if (file.getName().length() <= 30) {
                                    newFileName = UUID.randomUUID() + "." + extension;
                                    LogUtil.logInfo("DiarySyncBL", "create uuid file name");
                                } else {
                                    newFileName = file.getName();
                                }
                                String[] temp = StringUtils.split(FilenameUtils.getBaseName(file.getName()), "_");
                                // Same key rule as for audio. A file already suffixed with its
                                // 2048-byte size, with a short name, gets
                                // "/<objectId>/<uuid>_2048.jpg". Otherwise copyFileWithSizeSuffix
                                // makes a copy, and the copy's name is the key.
                                if (temp.length >= 2 && NumberUtils.toLong(temp[temp.length - 1]) == file.length()) {
                                    cosPath = "/" + user.getObjectId() + "/" + FilenameUtils.getBaseName(newFileName) + "_" + file.length() + "." + FilenameUtils.getExtension(newFileName);
                                } else {
                                    try {
                                        file = AppUtils.copyFileWithSizeSuffix(file);
                                        newFileName = file.getName();
                                        cosPath = "/" + user.getObjectId() + "/" + FilenameUtils.getName(newFileName);
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                                LogUtil.logInfo("DiarySyncBL", "src file name: " + newFileName);

                                /*** create cos ***/
                                CosXmlService cosXmlService = AppUtils.createCosService(context, cosSecretId, cosSecretKey);
                                String imageBucket = AppUtils.getDiaryImageBucket();
                                LogUtil.logInfo("DiarySyncBL", "image path: " + cosPath);
                                // Uploads from file's current path, which is the size-suffixed
                                // copy when one was made.
                                PutObjectRequest putObjectRequest = new PutObjectRequest(imageBucket, cosPath, file.getPath());
                                putObjectRequest.setSign(600L, null, null);

                                /*** upload ***/
                                try {
                                    PutObjectResult putObjectResult = cosXmlService.putObject(putObjectRequest);
                                    if (putObjectResult.getHttpCode() >= 200 && putObjectResult.getHttpCode() < 300) {
                                        String remoteFilePath = AppUtils.getBucketUrl(imageBucket) + cosPath;

                                        LogUtil.logInfo("DiarySyncBL", "upload image success: " + filePath + ", " + Thread.currentThread().getName());
                                        // Re-reads the clone's local images instead of reusing
                                        // uploadImages, so removals made earlier in this loop are
                                        // kept. Only the path just uploaded is taken out.
                                        clone.setLocalImages(StringUtils.join(ArrayUtils.removeElement(StringUtils.split(StringUtils.defaultString(clone.getLocalImages()), "|"), filePath), "|"));
                                        String[] urls = StringUtils.split(StringUtils.defaultString(clone.getImages()), "|");
                                        List<String> urlList = new ArrayList<>();
                                        // A null split result becomes an empty array, so the first
                                        // uploaded URL starts a fresh "|"-separated list.
                                        CollectionUtils.addAll(urlList, ObjectUtils.defaultIfNull(urls, new String[]{}));
                                        urlList.add(remoteFilePath);
                                        clone.setImages(StringUtils.join(urlList, "|"));
                                        // Flagged unsynced so that the later stage that flags
                                        // local diaries synced picks this row up.
                                        clone.setIsSynced(false);
                                        FileUtils.deleteQuietly(originFile);
                                        diaryRepository.updateDiary(clone);

                                    } else {
                                        throw Exceptions.propagate(new Exception(putObjectResult.getHttpMessage()));
                                    }
                                } catch (CosXmlClientException e) {
                                    e.printStackTrace();
                                    LogUtil.logErrorWithThrowable("DiarySyncBL", "upload fail: " + e.getMessage(), e);
                                    throw Exceptions.propagate(e);
                                } catch (CosXmlServiceException e) {
                                    e.printStackTrace();
                                    LogUtil.logErrorWithThrowable("DiarySyncBL", "upload fail: " + e.getMessage(), e);
                                    throw Exceptions.propagate(e);
                                }
                            }
                        }
                    }
                }
            }
        }).toList().flatMap(new Func1<List<Diary>, Observable<List<DiarySource>>>() {
            @Override
            public Observable<List<DiarySource>> call(final List<Diary> diaries) {
                EventBus.getDefault().post(new SyncProgressEvent(70, context.getString(R.string.sync_ing)));
                LogUtil.logInfo("DiarySyncBL", "find source : " + user.getObjectId());
                // Queries DiarySource records whose userId is this user's objectId, at most 2.
                // take(1) below keeps only the first.
                BmobQuery<DiarySource> query = new BmobQuery<>();
                query.addWhereEqualTo("userId", user.getObjectId());
                query.setLimit(2);
                return query.findObjectsObservable(DiarySource.class);
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<DiarySource>, Observable<DiarySource>>() {
                    @Override
                    public Observable<DiarySource> call(final List<DiarySource> diarySources) {
                        LogUtil.logInfo("DiarySyncBL", "remote source items: " + diarySources.size());
                        // An empty result emits nothing past take(1). The map and the indexing
                        // step then never run, diarySource stays null, and the next toList emits
                        // an empty list, so the chain continues with all local diaries and saves a
                        // new record.
                        return Observable.from(diarySources);
                    }
                })
                .take(1)
                .map(new Func1<DiarySource, List<Diary>>() {
                    @Override
                    public List<Diary> call(final DiarySource diarySource) {
                        LogUtil.logInfo("DiarySyncBL", "fromJson");
                        // Stores the record in the field so the later step updates this same
                        // object instead of creating another one.
                        DiarySyncManager.this.diarySource = diarySource;
                        Type diaryType = new TypeToken<List<Diary>>() {
                        }.getType();
                        // The remote JSON is the full diary list, serialized with the same Gson
                        // and List<Diary> type that the write stage uses.
                        List<Diary> remoteDiaries = gson.fromJson(diarySource.getJson(), diaryType);
                        return remoteDiaries;
                    }
                })
                .doOnNext(new Action1<List<Diary>>() {
                    @Override
                    public void call(final List<Diary> diaries) {     // index local diaries
                        // The index comes from a fresh repository read after the upload steps, so
                        // it reflects their changes.
                        List<Diary> localDiaries = diaryRepository.getAllDiaries();
                        localDiaryMap.clear();
                        for (Diary diary : localDiaries) {
                            localDiaryMap.put(diary.getUuid(), diary);
                        }
                    }
                })
                .flatMap(new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(final List<Diary> diaries) {
                        return Observable.from(diaries);
                    }
                })
                .doOnNext(new Action1<Diary>() {
                    @Override
                    public void call(final Diary diary) {
                        // Merge rule for each remote diary by uuid. If it is absent locally, it is
                        // inserted. If the local copy is flagged force, the local copy wins and
                        // the flag is cleared and saved. Otherwise the remote copy overwrites only
                        // when its updateTime is strictly greater: remote 2000 against local 1500
                        // is saved, equal times keep the local copy.
                        if (localDiaryMap.containsKey(diary.getUuid())) {
                            Diary localDiary = localDiaryMap.get(diary.getUuid());
                            if (localDiary.getIsForce()) {
                                LogUtil.logInfo("DiarySyncBL", "force: " + localDiary.getUuid());
                                localDiary.setIsForce(false);
                                diaryRepository.updateDiary(localDiary);
                            } else {
                                boolean needUpdate = diary.getUpdateTime() > localDiary.getUpdateTime();
                                if (needUpdate) {
                                    LogUtil.logInfo("DiarySyncBL", "update: " + localDiary.getUuid());
                                    // Copies the local row id onto the remote diary before saving
                                    // it with updateDiary. The unsynced flag makes the final stage
                                    // flag it synced.
                                    diary.setId(localDiary.getId());
                                    diary.setIsSynced(false);
                                    diaryRepository.updateDiary(diary);
                                }
                            }
                        } else {
                            LogUtil.logInfo("DiarySyncBL", "create: " + diary.getUuid());
                            diaryRepository.insertDiary(diary);
                        }
                    }
                })
                .toList()
                .flatMap(new Func1<List<Diary>, Observable<List<Diary>>>() {
                    @Override
                    public Observable<List<Diary>> call(final List<Diary> diaries) {
                        // The merged remote list is discarded, and loadDiariesObservable reloads
                        // the whole local set after the merge.
                        return diaryRepository.loadDiariesObservable();
                    }
                })
                .flatMap(new Func1<List<Diary>, Observable<Diary>>() {
                    @Override
                    public Observable<Diary> call(final List<Diary> list) {
                        LogUtil.logInfo("DiarySyncBL", "get all local diary: " + list.size());
                        // This from/toList pair passes the loaded diaries through one by one and
                        // gathers them again into a single list.
                        return Observable.from(list);
                    }
                })
                .toList()
                .flatMap(new Func1<List<Diary>, Observable<?>>() {
                    @Override
                    public Observable<?> call(final List<Diary> diaries) {
                        // Kept in fields for the success stages: the list for flagging rows
                        // synced, the count for SyncInfo.
                        localDiaries = diaries;
                        localDiaryCount = diaries.size();
                        List<Category> appCategories = diaryRepository.getAllCategories();
                        List<Tag> appTags = diaryRepository.getAllTags();

                        Observable<?> sourceObservable;
                        // With no remote record, a new DiarySource is built from the local
                        // categories, tags and diaries and saved. Each category and tag is flagged
                        // synced before it is serialized.
                        if (diarySource == null) {
                            LogUtil.logInfo("DiarySyncBL", "upload new: " + diaries.size());
                            diarySource = new DiarySource();
                            diarySource.setUserId(user.getObjectId());
                            for (Category category : appCategories) {
                                category.setIsSynced(true);
                                diaryRepository.updateCategory(category);
                            }
                            diarySource.setCatagory(gson.toJson(appCategories));
                            for (Tag tag : appTags) {
                                tag.setIsSynced(true);
                                diaryRepository.updateTag(tag);
                            }
                            diarySource.setTag(gson.toJson(appTags));
                            diarySource.setJson(gson.toJson(diaries));
                            // dataSize is the character length of the diary JSON string; for
                            // example "[]" gives 2.
                            dataSize = diarySource.getJson().length();
                            sourceObservable = diarySource.saveObservable();
                        } else {

                            // An existing record with no tags gets the local tags, each flagged
                            // synced, as its tag list.
                            if (StringUtils.isEmpty(diarySource.getTag())) {
                                for (Tag tag : appTags) {
                                    tag.setIsSynced(true);
                                    diaryRepository.updateTag(tag);
                                }
                                diarySource.setTag(gson.toJson(appTags));
                            } else {
                                // merge tags
                                Type type = new TypeToken<List<Tag>>() {
                                }.getType();
                                // Tags merge by name. Remote tags unknown locally are inserted
                                // already flagged synced. Known ones are overwritten only when the
                                // remote updateTime is newer, keeping the local id and flagged
                                // unsynced. The sweep below flags those and any other unsynced
                                // local tags synced, then the full local tag list is written back.
                                List<Tag> syncedTagList = gson.fromJson(diarySource.getTag(), type);
                                LogUtil.logInfo("DiarySyncBL", "tag remote size: " + syncedTagList.size());
                                for (Tag tag : syncedTagList) {
                                    tag.setIsSynced(true);
                                    Tag local = diaryRepository.getTagByName(tag.getName());
                                    if (local == null) {
                                        LogUtil.logInfo("DiarySyncBL", "save tag: " + tag.getName());
                                        diaryRepository.insertTag(tag);
                                    } else {
                                        LogUtil.logInfo("DiarySyncBL", "update tag: " + tag.getName());
                                        if (local.getUpdateTime() < tag.getUpdateTime()) {
                                            tag.setId(local.getId());
                                            tag.setIsSynced(false);
                                            diaryRepository.updateTag(tag);
                                        }
                                    }
                                }
                                List<Tag> finalTagList = diaryRepository.getAllTags();
                                for (Tag tag : finalTagList) {
                                    if (!tag.getIsSynced()) {
                                        tag.setIsSynced(true);
                                        diaryRepository.updateTag(tag);
                                    }
                                }
                                diarySource.setTag(gson.toJson(finalTagList));
                            }

                            if (StringUtils.isEmpty(diarySource.getCatagory())) {
                                for (Category category : appCategories) {
                                    category.setIsSynced(true);
                                    diaryRepository.updateCategory(category);
                                }
                                diarySource.setCatagory(gson.toJson(appCategories));
                            } else {
                                // merge categories
                                Type type = new TypeToken<List<Category>>() {
                                }.getType();
                                // Categories merge the same way, except that they are matched by
                                // uuid instead of name and new ones are stored through
                                // saveCategory.
                                List<Category> syncedCategories = gson.fromJson(diarySource.getCatagory(), type);
                                LogUtil.logInfo("DiarySyncBL", "category remote size: " + syncedCategories.size());
                                for (Category category : syncedCategories) {
                                    category.setIsSynced(true);
                                    Category local = diaryRepository.getCategoryByUuid(category.getUuid());
                                    if (local == null) {
                                        LogUtil.logInfo("DiarySyncBL", "save category: " + category.getName());
                                        diaryRepository.saveCategory(category);
                                    } else {
                                        LogUtil.logInfo("DiarySyncBL", "update category: " + category.getName());
                                        if (local.getUpdateTime() < category.getUpdateTime()) {
                                            category.setId(local.getId());
                                            category.setIsSynced(false);
                                            diaryRepository.updateCategory(category);
                                        }
                                    }
                                }
                                List<Category> finalCategoryList = diaryRepository.getAllCategories();
                                for (Category category : finalCategoryList) {
                                    if (!category.getIsSynced()) {
                                        category.setIsSynced(true);
                                        diaryRepository.updateCategory(category);
                                    }
                                }
                                diarySource.setCatagory(gson.toJson(finalCategoryList));
                            }

                            // merge diaries
                            List<Diary> finalDiaries = diaryRepository.getAllDiaries();
                            // The uploaded diary JSON is a fresh read of all local diaries, which
                            // already include the merged remote changes. Edits from both sides
                            // therefore reach the record.
                            diarySource.setJson(gson.toJson(finalDiaries));
                            dataSize = diarySource.getJson().length();

                            LogUtil.logInfo("DiarySyncBL", "upload update: " + diaries.size());
                            EventBus.getDefault().post(new SyncProgressEvent(80, context.getString(R.string.sync_ing)));
                            // Updates the record fetched earlier. The value this Observable emits
                            // only signals that the write finished.
                            sourceObservable = diarySource.updateObservable();
                        }
                        // Returning the save or update Observable makes the next stages run only
                        // after the backend write succeeds.
                        return sourceObservable;
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(final Object o) {

                        // Runs only after the remote write, so a diary is flagged synced only once
                        // its data has been sent. Each update has its own try, so a failing row is
                        // reported through CrashReport and the rest are still flagged.
                        LogUtil.logInfo("DiarySyncBL", "set isSync size: " + localDiaries.size());
                        for (Diary diary : localDiaries) {
                            if (!diary.getIsSynced()) {
                                diary.setIsSynced(true);
                                try {
                                    diaryRepository.updateDiary(diary);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                }
                            }
                        }


                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(final Object o) {
                        EventBus.getDefault().post(new SyncProgressEvent(100, context.getString(R.string.sync_success)));
                        // syncTime is a final local, so both callbacks write the same value to the
                        // remote record and to the "sync_time" preference. performSync compares
                        // these two values later, and the callbacks read none of the fields that
                        // resetState clears.
                        final long syncTime = System.currentTimeMillis();
                        if (syncInfo != null) {
                            syncInfo.setSyncTime(syncTime);
                            syncInfo.setUserId(user.getObjectId());
                            syncInfo.setDataCount(localDiaryCount);
                            syncInfo.setDataSize(dataSize);
                            syncInfo.setDevice(DeviceUtils.getDeviceModel());
                            // performSync compares this type of 1 against the stored type and
                            // refuses to sync when the stored type is higher.
                            syncInfo.setType(1);
                            syncInfo.setOsVersion(Build.VERSION.SDK_INT);
                            syncInfo.setVersion("1.19.0");
                            // Updates the existing record by its objectId. The preference is
                            // written in the callback whether or not the update failed.
                            syncInfo.update(syncInfo.getObjectId(), new UpdateListener() {
                                @Override
                                public void done(BmobException e) {
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("sync_time", syncTime).apply();
                                    LogUtil.logInfo("DiarySyncBL", "update sync time: " + syncTime);
                                }
                            });
                        } else {
                            // First sync: creates a new SyncInfo with the same fields and saves
                            // it.
                            syncInfo = new SyncInfo();
                            syncInfo.setSyncTime(syncTime);
                            syncInfo.setUserId(user.getObjectId());
                            syncInfo.setDataCount(localDiaryCount);
                            syncInfo.setDataSize(dataSize);
                            syncInfo.setDevice(DeviceUtils.getDeviceModel());
                            syncInfo.setType(1);
                            syncInfo.setOsVersion(Build.VERSION.SDK_INT);
                            syncInfo.setVersion("1.19.0");
                            syncInfo.save(new SaveListener<String>() {
                                @Override
                                public void done(String objectId, BmobException e) {
                                    PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("sync_time", syncTime).apply();
                                    LogUtil.logInfo("DiarySyncBL", "new sync time: " + syncTime);
                                }
                            });
                        }

                        LogUtil.logInfo("DiarySyncBL", "sync success");
                        EventBus.getDefault().post(new SyncSuccessEvent());

                        // Runs right after the asynchronous SyncInfo write starts, so syncing
                        // becomes false before that write finishes.
                        resetState();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        // Error handler: shows a toast, posts SyncFailEvent with the message and
                        // resets. Media already uploaded and rows already merged stay as they are.
                        Toast.makeText(context, context.getString(R.string.sync_fail) + throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        LogUtil.logErrorWithThrowable("DiarySyncBL", "sync final error", throwable);
                        EventBus.getDefault().post(new SyncFailEvent(throwable.getLocalizedMessage()));
                        resetState();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Only logs; the success handler has already done the reset.
                        LogUtil.logInfo("DiarySyncBL", "sync real complete");
                    }
                });
    }

    /**
     * Puts every per-run field back to its starting value and releases the syncing guard. The
     * credentials become empty strings, so a new run has to go through prepareUpload again.
     */
    private void resetState() {
        LogUtil.logInfo("DiarySyncBL", "sync final complete");
        syncing = false;
        localDiaries = null;
        diarySource = null;
        syncInfo = null;
        pendingCount = 0;
        localDiaryCount = 0;
        dataSize = 0;
        localDiaryMap.clear();
        cosSecretKey = "";
        cosSecretId = "";
    }

    @Override
    public boolean isSyncEnabled() {
        return syncing;
    }

    @Override
    public void performSync(final Context context, final Gson gson, final DiaryRepository diaryRepository) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (!preferences.getBoolean("sync_auto", true)) {
            LogUtil.logInfo("DiarySyncBL", "sync disable");
            EventBus.getDefault().post(new SyncCancelEvent(context.getString(R.string.sync_disable)));
            return;
        }
        boolean syncWifiOnly = preferences.getBoolean("sync_wifi", false);
        if (syncWifiOnly && !AppUtils.isWifiConnected(context)) {
            Toast.makeText(context, R.string.cancel_sync_wifi, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new SyncCancelEvent(context.getString(R.string.cancel_sync_wifi)));
            return;
        }
        if (syncing) {
            Toast.makeText(context, R.string.sync_ing, Toast.LENGTH_SHORT).show();
            return;
        }
        syncing = true;

        LogUtil.logInfo("DiarySyncBL", "start sync");
        EventBus.getDefault().post(new SyncProgressEvent(0, context.getString(R.string.init)));
        // With no logged-in Bmob user, the run is reset without any event being posted.
        final User user = BmobUser.getCurrentUser(User.class);
        if (user != null) {
            LogUtil.logInfo("DiarySyncBL", "user: " + user.getUsername());

            EventBus.getDefault().post(new SyncProgressEvent(10, context.getString(R.string.sync_start)));
            // Reads this user's newest SyncInfo (createdAt descending, limit 1) to decide whether
            // to refuse, skip or sync.
            BmobQuery<SyncInfo> query = new BmobQuery<>();
            query.addWhereEqualTo("userId", user.getObjectId());
            query.setLimit(1);
            query.order("-createdAt"); // sort desc
            query.findObjects(new FindListener<SyncInfo>() {
                @Override
                public void done(List<SyncInfo> list, BmobException e) {
                    if (e == null) {
                        LogUtil.logInfo("DiarySyncBL", "sync info size:" + list.size());
                        if (list.size() > 0) {
                            syncInfo = list.get(0);

                            // A record marked disabled stops the sync with SyncFailEvent and a
                            // toast.
                            if (syncInfo.isDisable()) {
                                Toast.makeText(context, R.string.sync_broken, Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new SyncFailEvent());
                                resetState();
                            } else {
                                int remoteVersion = syncInfo.getType();
                                LogUtil.logInfo("DiarySyncBL", "sync info type: " + remoteVersion + ", local: 1");
                                // A record written with a type above 1 fails with the sync_old
                                // toast.
                                if (remoteVersion > 1) {
                                    Toast.makeText(context, R.string.sync_old, Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new SyncFailEvent());
                                    resetState();
                                    return;
                                }
                                boolean isPayed = preferences.getBoolean("isPayed", false);
                                // Unpaid users are refused when a different, non-empty device
                                // model synced within the last 10 × 60 × 1000 = 600000 ms. Remote
                                // model "A", this model "B", last sync 3 minutes ago: refused. 11
                                // minutes ago, an empty model or the same model: allowed.
                                if (!isPayed && System.currentTimeMillis() - syncInfo.getSyncTime() < 10 * 60 * 1000 && !StringUtils.isEmpty(syncInfo.getDevice()) && !StringUtils.equals(syncInfo.getDevice(), DeviceUtils.getDeviceModel())) {
                                    LogUtil.logInfo("DiarySyncBL", "sync error unPayed: " + syncInfo.toString());
                                    Toast.makeText(context, R.string.sync_other_device, Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new SyncFailEvent());
                                    resetState();
                                    return;
                                }

                                final long localSyncTime = preferences.getLong("sync_time", 0);
                                LogUtil.logInfo("DiarySyncBL", "sync remote time:" + syncInfo.getSyncTime());
                                LogUtil.logInfo("DiarySyncBL", "sync local time:" + localSyncTime);
                                // Equal non-zero times mean the newest record carries the time
                                // this device last stored, so only local changes can need
                                // uploading.
                                if (localSyncTime != 0 && syncInfo.getSyncTime() == localSyncTime) {
                                    Observable.create(new Action1<Emitter<Boolean>>() {
                                        @Override
                                        public void call(final Emitter<Boolean> booleanEmitter) {
                                            // Runs on an io thread. If there are unsynced rows,
                                            // onNext starts prepareUpload. If not, it waits 2000
                                            // ms, posts 100 percent and SyncSuccessEvent(false),
                                            // and resets without uploading anything.
                                            if (diaryRepository.hasUnSynced()) {
                                                LogUtil.logInfo("DiarySyncBL", "hasUnSynced: true");
                                                booleanEmitter.onNext(true);
                                            } else {
                                                LogUtil.logInfo("DiarySyncBL", "hasUnSynced: false");
                                                try {
                                                    Thread.sleep(2000);
                                                    EventBus.getDefault().post(new SyncProgressEvent(100, context.getString(R.string.sync_success)));
                                                    EventBus.getDefault().post(new SyncSuccessEvent(false));
                                                    resetState();
                                                } catch (InterruptedException e1) {
                                                    e1.printStackTrace();
                                                    booleanEmitter.onError(e1);
                                                }
                                            }
                                            booleanEmitter.onCompleted();
                                        }
                                    }, Emitter.BackpressureMode.DROP).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
                                        @Override
                                        public void onCompleted() {
                                            LogUtil.logInfo("DiarySyncBL", "hasUnSynced onCompleted");
                                        }

                                        @Override
                                        public void onError(final Throwable throwable) {
                                            LogUtil.logErrorWithThrowable("DiarySyncBL", "hasUnSynced error", throwable);
                                        }

                                        @Override
                                        public void onNext(final Boolean aBoolean) {
                                            prepareUpload(context, gson, diaryRepository, user);
                                        }
                                    });
                                } else {
                                    // The times differ or this device has never stored one, so a
                                    // full sync runs.
                                    prepareUpload(context, gson, diaryRepository, user);
                                }


                            }
                        } else {
                            // There is no SyncInfo for this user yet. A full sync runs, and its
                            // success handler creates the first record.
                            prepareUpload(context, gson, diaryRepository, user);
                        }
                    } else {
                        e.printStackTrace();
                        LogUtil.logErrorWithThrowable("DiarySyncBL", "get sync info fail: ", e);
                        // A query failure posts SyncFailEvent with the ErrorMessages text and
                        // resets.
                        EventBus.getDefault().post(new SyncFailEvent(ErrorMessages.getErrorMessage(e.getErrorCode(), e.getMessage())));
                        resetState();
                    }
                }
            });
        } else {
            resetState();
        }
    }
}
