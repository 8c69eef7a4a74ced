/*
 * Runs one two-way diary sync. It first checks login, plan, preferences, network and a running
 * flag, then fetches the server's sync info, merges remote diaries, categories, tags and records
 * into the local repository, checks storage, and uploads unsynced local data. Uploads happen in
 * uploadChanges in two phases: first categories, tags and records in one request, then diaries in
 * batches. Before a diary is sent, its images, drawing and audio go to COS object storage through
 * a blocking credential fetch and transfer, and their local paths are swapped for the returned
 * URLs. Each server reply goes back through mergeRemote, which also stores the "s_t", "l_s" and
 * "s_s" values that later requests read. The static syncing flag stops overlapping runs and is
 * cleared by resetSyncing on success and in both error branches.
 */
package app.sync;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.Toast;

import rx.Subscriber;

import app.diary.SimpleSubscriber;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.UserService;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.local.History;
import com.eldaza.day.data.local.LocalRepository;
import com.eldaza.day.data.local.RecordModel;
import com.eldaza.day.data.local.Tag;
import com.eldaza.day.data.remote.CR;
import com.eldaza.day.data.remote.DS;
import com.eldaza.day.data.remote.UserRemoteClient;
import com.google.gson.Gson;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.InitMultipleUploadListener;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import rx.functions.Func1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.FileDirs;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import org.greenrobot.eventbus.EventBus;

import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.ProgressEvent;
import com.eldaza.day.event.StorageFullEvent;
import com.eldaza.day.event.SyncErrorEvent;
import com.eldaza.day.event.SyncSuccessEvent;
import com.eldaza.day.event.ToastEvent;
import com.eldaza.day.event.VersionOutdatedEvent;

/**
 * Strategy object returned as a single shared instance, so state set by one push is visible to the
 * pipeline callbacks of that run.
 */
public class DiarySync extends SyncStrategy {

    /**
     * Eagerly created singleton that create hands out to every caller.
     */
    private static DiarySync instance = new DiarySync();

    /**
     * Set to true only after all of push's precondition checks pass, and cleared only by
     * resetSyncing; a second push that sees it true returns at once.
     */
    public static boolean syncing = false;

    /**
     * Whether this run hides toasts and progress. push sets it from its argument; mergeRemote and
     * the upload step force it to false as soon as anything is merged or uploaded.
     */
    boolean silent = false;

    /**
     * Returns the same DiarySync on every call.
     */
    public static SyncStrategy create(){
        return instance;
    }

    @Override
    public boolean isAvailable() {
        // Reports the current value of the static syncing flag, so it is true only while a run is
        // in progress.
        return syncing;
    }

    @Override
    public void pull(Context context, Gson gson, LocalRepository localRepo) {
        // A pull is a full non-silent push: it merges remote data and also uploads local changes.
        push(context, gson, localRepo, false);
    }

    @Override
    public void push(Context context, Gson gson, LocalRepository localRepo,
                     boolean silent) {
        // Stored on the instance because the anonymous callbacks below read and update
        // DiarySync.this.silent rather than the parameter.
        this.silent = silent;
        SharedPreferences prefs = App.getInstance().getPrefs();
        // With no parsed auth info there is no sync; the method only fires fetchFollowUsers with a
        // SimpleSubscriber and returns without touching the syncing flag.
        if(AppUtils.parseAuInfo() == null){
            AppLog.info("DSB4", "no u");
            App.getInstance().getRemoteService().fetchFollowUsers().subscribe(new SimpleSubscriber<>());
            return;
        }

        // When isPaidType100 is true the method returns with no toast, no event and no flag
        // change.
        if(AppUtils.isPaidType100()){
            return;
        }

        // "sync_auto" defaults to true, so sync runs unless the user has switched it off.
        if(!prefs.getBoolean("sync_auto", true)){
            AppLog.info("DSB4", "sync disable");
            EventBus.getDefault().post(new ToastEvent(context.getString(R.string.sync_disable)));
            return;
        }

        // While App.isSyncEnabled is true the toast tells the user that local data is still
        // loading, and the run is refused.
        if(App.isSyncEnabled){
            EventBus.getDefault().post(new ToastEvent("本地数据正在加载中，请稍后再试"));
            return;
        }

        // 如果 只 在WIFi下面同步，但是当前又不是 WIFI
        if(prefs.getBoolean("sync_wifi", false) && !AppUtils.isWifiConnected(context)){
            // The Wi-Fi-only case shows the message twice: once as a direct Toast and once through
            // a ToastEvent for subscribers.
            AppLog.info("DSB4", "sync_wifi not wifi");
            Toast.makeText(context,R.string.cancel_sync_wifi, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new ToastEvent(context.getString(R.string.cancel_sync_wifi)));
            return;
        }

        AppLog.info("DSB4", "s s 4: " + syncing);
        // A call during a running sync returns at once; only non-silent callers get the
        // "syncing..." toast.
        if(syncing){
            if(!silent){
                Toast.makeText(context, "正在同步中...", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // From here on every exit has to reach resetSyncing: onNext does it on success, and
        // onError does it for SyncException and, through showSyncError, for any other error.
        syncing = true;
        // Opens the progress UI at 0 with the loading text, honouring this run's silent setting.
        EventBus.getDefault().post(new ProgressEvent(0, App.getInstance().getString(R.string.loading), silent));

        final UserRemoteClient remoteClient = App.getInstance().getRemoteService();
        // Stages run in order: fetch, validate, optional delay, merge, storage check, upload, then
        // deliver on the main thread. An exception thrown in any stage skips the rest and arrives
        // in onError.
        remoteClient
                .fetchSyncInfo(AppUtils.buildSyncParams(prefs))
                .filter(new Func1<DS, Boolean>() {
                    @Override
                    public Boolean call(DS syncData) {
                        AppLog.info("DSB4", "sit: " + syncData.stp + ", l: 10, " + syncData.sto);
                        // A nonzero ct from the server becomes a SyncException carrying that code,
                        // and onError's switch maps it, for example 1 to the maintenance message,
                        // 2 to the outdated-version events, 3 to clearing the provider user and 4
                        // to the welcome toast.
                        if(syncData.ct != 0){
                            throw  new SyncException(syncData.ct);
                        }
                        // An stp above 10 is treated as an outdated client: stp 11 throws code -1,
                        // which onError turns into VersionOutdatedEvent plus an error message,
                        // while stp 10 passes.
                        if(syncData.stp > 10){
                            throw new SyncException(-1);
                        }
                        return true;
                    }
                })
                .delay(silent ? 0 : 1, TimeUnit.SECONDS)
                .doOnNext(new rx.functions.Action1<DS>() {
                    @Override
                    public void call(DS syncData) {
                        // Merging happens before the upload step, so newer remote rows replace
                        // local ones and "s_t" is stored before uploadChanges reads it.
                        mergeRemote(syncData, localRepo, prefs);
                    }
                })
                .doOnNext(new rx.functions.Action1<DS>() {
                    @Override
                    public void call(DS syncData) {
                        // Runs after mergeRemote has already saved sto as "l_s"; exceeding
                        // getStorageLimit aborts with code -2, which onError reports as
                        // StorageFullEvent before anything is uploaded.
                        if(syncData.sto > AppUtils.getStorageLimit()){
                            throw new SyncException(-2);
                        }
                    }
                })
                .doOnNext(new rx.functions.Action1<DS>() {
                    @Override
                    public void call(DS syncData) {
                        // Uploads run when the repository has unsynced rows or when the server's s
                        // field is 1; otherwise this stage only posts 100% progress.
                        boolean us = localRepo.hasUnsyncedData();
                        AppLog.info("DSB4", "hs us: " + us);
                        if(us || syncData.s == 1){
                            // Any upload makes the run visible, so the percentage progress and the
                            // success toast are shown even for a silent push.
                            DiarySync.this.silent = false;
                            try {
                                uploadChanges(syncData, localRepo, prefs, remoteClient);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Exceptions.propagate rethrows unchecked exceptions unchanged and
                                // wraps checked ones, so a SyncException from the upload helpers
                                // still matches the instanceof test in onError.
                                throw rx.exceptions.Exceptions.propagate(e);
                            }
                        }
                        // Closes the progress UI at 100, reading the possibly updated silent
                        // field.
                        EventBus.getDefault().post(new ProgressEvent(100, "", DiarySync.this.silent));
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DS>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DS syncData) {
                        AppLog.info("DSB4", "s");
                        if(!DiarySync.this.silent) {
                            Toast.makeText(context, "同步成功", Toast.LENGTH_SHORT).show();
                        }
                        // Tells listeners that sync finished and that config may have changed,
                        // then frees the flag for the next push.
                        EventBus.getDefault().post(new SyncSuccessEvent(false, true, DiarySync.this.silent));
                        EventBus.getDefault().post(new ConfigChangedEvent(false));
                        resetSyncing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.error("DSB4", "s e: " + e.getMessage(), e);
                        // SyncException carries a server or local code handled below; any other
                        // Throwable goes to showSyncError.
                        if(e instanceof SyncException){
                            SyncException syncException = (SyncException) e;
                            AppLog.info("DSB4", "s e t: " + syncException.code);
                            // Code -1 comes from the stp check above and gets the same pair of
                            // events as server code 2.
                            if(syncException.code == -1){
                                EventBus.getDefault().post(new VersionOutdatedEvent());
                                EventBus.getDefault().post(new SyncErrorEvent("当前版本过旧，请升级最新版本"));
                            }

                            switch (syncException.code){
                                case -200:
                                    AppUtils.killFridaProcess();
                                    break;

                                // Shows the exception's own message text as the sync error.
                                case 0:
                                    EventBus.getDefault().post(new SyncErrorEvent(syncException.message));
                                    break;

                                // Code -2 is the storage-limit case thrown after merging.
                                case -2:
                                    String maxMessage = context.getString(R.string.sync_fail_max_storage);
                                    EventBus.getDefault().post(new StorageFullEvent());
                                    EventBus.getDefault().post(new SyncErrorEvent(maxMessage));
                                    break;

                                case 1:
                                    // Code 1 reports that the sync system is under maintenance.
                                    EventBus.getDefault().post(new SyncErrorEvent("同步系统正在维护中"));

                                    break;

                                case 2:
                                    EventBus.getDefault().post(new VersionOutdatedEvent());
                                    EventBus.getDefault().post(new SyncErrorEvent("当前版本过旧，请升级最新版本"));

                                    break;

                                case 3:
                                    // Code 3 clears the provider user and posts a ToastEvent with
                                    // empty text.
                                    AppUtils.clearProviderUser();
                                    EventBus.getDefault().post(new ToastEvent(""));
                                    break;

                                case 4:
                                    EventBus.getDefault().post(new ToastEvent("欢迎您使用一本日记"));
                                    // Code 4 shows a welcome toast and stores false under "se".
                                    prefs.edit().putBoolean("se", false).apply();
                                    break;
                            }

                            // Runs for every SyncException code, including codes that have no case
                            // in the switch.
                            resetSyncing();
                        }else{
                            // Shows a long toast, logs, posts SyncErrorEvent and clears the flag.
                            showSyncError(e);
                        }
                    }
                });

    }


    /**
     * Walks the diary's "|"-separated local image and video paths, checks each file against a size
     * limit, uploads it and swaps its path for the returned URL. Missing files are skipped and
     * keep their local path. An oversized file throws SyncException, which aborts the whole sync
     * before this diary is sent. Files earlier in the loop have already been uploaded, deleted
     * locally and replaced in the diary object.
     */
    private void uploadImages(Diary diary, String token, CosXmlSimpleService cosService) throws Exception {
        // 找出 image

        for (final String image : StringUtils.split(StringUtils.defaultString(diary.getLocalImages()), "|")) {
            // defaultString turns a null image list into an empty loop, and StringUtils.split
            // drops empty tokens, so "a||b" yields two paths.
            final File file = new File(image);
            if(!file.exists()){
                AppLog.info("DSB4", "i no exist: " + file.getPath());
                continue;
            }
            // Whether a path is a video decides both its size limit and whether uploadVideoFile or
            // uploadImageFile is used.
            boolean isVideo = AppUtils.isVideoFile(image);
            // The diary's creation date is used only in error and progress messages, so the user
            // can tell which entry is affected.
            CharSequence date = DateFormats.formatMillis(diary.getCreateTime(), "yyyy-MM-dd");
            AppLog.info("DSB4", "u i: " + image);

            if(isVideo){
                long size = file.length();
                // 500 MB is 524,288,000 bytes. The long literals matter because the 4 GB limit,
                // 4,294,967,296 bytes, is above the int range.
                long maxSize = 500L * 1024 * 1024;
                int type = App.getInstance().getPrefs().getInt("file_size_type", 0);
                // A "file_size_type" of 2 raises the limits: videos from 500 MB to 4 GB, images
                // from 100 MB to 300 MB.
                if(type == 2){
                    maxSize = 4L * 1024 * 1024 * 1024;
                }

                // For example, a 600 MB video with type 0 throws, and the message gives the limit,
                // the diary date and the actual size.
                if(size > maxSize){
                    AppLog.info("DSB4", "v size: " + size + ", " + date);
                    throw new SyncException("单个视频不能超过" + AppUtils.formatSizeMG(maxSize) + ": " + date
                            + ", " + AppUtils.formatSizeMG(size));
                }

            }else{
                // Outside China images are compressed in place before measuring, so the limit
                // applies to the compressed size.
                if(!AppUtils.isChina()){
                    AppUtils.compressImage(App.getInstance(), file);
                }

                long size = file.length();
                long maxSize = 100L * 1024 * 1024;
                int type = App.getInstance().getPrefs().getInt("file_size_type", 0);
                if(type == 2){
                    maxSize = 300L * 1024 * 1024;
                }
                if(size > maxSize){
                    AppLog.info("DSB4", "i size: " + size + ", " + date);
                    throw new SyncException("单张图片不能超过" + AppUtils.formatSizeMG(maxSize) + ": " + date
                            + ", " + AppUtils.formatSizeMG(size));
                }
            }

            // Progress label: videos show size through formatSizeMG and a note that they take
            // time, while images use formatFileSize.
            String msg = isVideo ? "同步视频(需要一些时间): " + date + ", " + AppUtils.formatSizeMG(file.length()) : "同步图片: " + date + ", " + AppUtils.formatFileSize(file.length());
            // msg is reused to hold the uploaded object's URL returned by the upload helper.
            msg = isVideo ? uploadVideoFile(token, file , cosService, msg) : uploadImageFile(token, file , cosService, msg);
            // Replaces this local path in the diary with the URL, so the diary uploaded later
            // refers to remote media.
            AppUtils.replaceImage(diary, image, msg);
        }
    }

    /**
     * Uploads the diary's single drawing file, if it has one and it exists, with a 10 MB limit of
     * 10,485,760 bytes, then swaps the local path for the returned URL.
     */
    private void uploadDrawing(Diary diary, String token, CosXmlSimpleService cosService) throws Exception {
        String draw = diary.getLocalDraw();
        // An empty or null drawing path means there is nothing to upload; a missing file is logged
        // and ignored.
        if(!StringUtils.isEmpty(draw)) {
            File file = new File(draw);
            if(!file.exists()){
                AppLog.info("DSB4", "d no exist: " + file.getPath());
                return;
            }
            long size = file.length();
            long maxSize = (1024L * 1024 * 10);
            if(size > maxSize){
                throw new SyncException("绘画不能超过10M");
            }

            final CharSequence date = DateFormats.formatMillis(diary.getCreateTime(), "yyyy-MM-dd");
            final String msg = "同步图片: " + date + ", " + AppUtils.formatFileSize(file.length());

            // The token argument, which is the user id, becomes the first segment of the object
            // key in uploadDrawFile.
            String ret = uploadDrawFile(token, file, cosService, msg);
            AppLog.info("DSB4", "u d su: " + draw + " -> " + ret);
            AppUtils.replaceDraw(diary, draw, ret);

        }
    }

    /**
     * Same pattern as uploadImages for "|"-separated audio paths, with a fixed 100 MB (104,857,600
     * byte) limit per recording and no size tier.
     */
    private void uploadAudios(Diary diary, String token, CosXmlSimpleService cosService) throws Exception {
        for (String path : StringUtils.split(StringUtils.defaultString(diary.getLocalAudio()), "|")) {
            File file = new File(path);
            if(!file.exists()){
                AppLog.info("DSB4", "a no exist: " + file.getPath());
                continue;
            }

            long size = file.length();
            long maxSize = 100L * 1024 * 1024;
            if(size > maxSize){
                // The message names the diary date and the actual size so the user can find the
                // oversized recording.
                CharSequence date = DateFormats.formatMillis(diary.getCreateTime(), "yyyy-MM-dd");
                throw new SyncException("录音不能超过100M, " + date + ", " + AppUtils.formatSizeMG(size));
            }

            final CharSequence date = DateFormats.formatMillis(diary.getCreateTime(), "yyyy-MM-dd");
            final String msg = "正在同步: " + date + ", " + AppUtils.formatFileSize(file.length());
            // Returns the remote URL that replaceAudio puts in place of the local path.
            String rr = uploadAudioFile(token, file, cosService, msg);
            AppLog.info("DSB4", "u a su: " + path+ " -> " + rr);
            AppUtils.replaceAudio(diary, path, rr);
        }
    }

    /**
     * Uploads one image and returns its URL. The method blocks the calling thread twice: first
     * until fetchCollections returns temporary credentials, then until the transfer reports
     * success or failure. A failure throws SyncException with the transfer's message. On success
     * the file is copied into the primary dir under the key's file name, the original is deleted,
     * and the URL is returned.
     */
    private String uploadImageFile(String files, final File file, CosXmlSimpleService cosService, final String msg)  throws Exception{
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
        String bucket;

        // Outside China the bucket ends up as "d-img-p-hk"; in China it is "diary-image-s".
        if(AppUtils.isChina()){
            bucket = "diary-image-s";
        }else{
            bucket = AppUtils.getImagePrefix();
        }

        if(!AppUtils.isChina()){
            bucket = "d-img-p-hk";
        }
        // The key is "/" + user id + "/" + parseUuid(name) + "_" + byte length + "." + extension.
        // For user "u1" and a 2048-byte jpg this gives "/u1/<parsed>_2048.jpg", so a change in
        // size produces a different key.
        final String key = "/" + files + "/" + AppUtils.parseUuid(file.getName()) + "_" + file.length() + "." + FilenameUtils.getExtension(file.getName());
        String srcPath = file.getPath();

        // Single-element arrays let the anonymous callbacks hand results back to this method,
        // since captured locals must be final.
        final CR[] tencentInfo = new CR[1];
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // The credential request names the upload bucket and the region, with the region flag set
        // outside China.
        UserService.CP collectionParams = new UserService.CP();
        collectionParams.isU = true;
        collectionParams.b = bucket;
        collectionParams.r = AppUtils.getRegion(!AppUtils.isChina());
        App.getInstance().getRemoteService().fetchCollections(collectionParams).subscribe(new Subscriber<CR>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                // The latch is released on error too, so await does not hang; tencentInfo[0] is
                // then left null.
                countDownLatch.countDown();
            }

            @Override
            public void onNext(CR syncRecord) {
                tencentInfo[0] = syncRecord;
                countDownLatch.countDown();
            }
        });
        // Blocks until the credential request emits or fails.
        countDownLatch.await();

        final CountDownLatch countDownLatch2 = new CountDownLatch(1);
        final PutObjectRequest putObjectRequest = new PutObjectRequest(bucket,key, srcPath);
        putObjectRequest.setCredential(AppUtils.createCredentials(tencentInfo[0]));
        // A null upload id asks TransferManager for a fresh upload rather than resuming one.
        COSXMLTask cosxmlTask = transferManager.upload(putObjectRequest, null);
        // Only files over 2 MB (2,097,152 bytes) get live percentage progress; for example
        // 1,048,576 of 4,194,304 bytes shows 25%. Smaller files post the label once.
        if(file.length() > 2 * 1024 * 1024){
            cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {
                    EventBus.getDefault().post(new ProgressEvent(70, msg + "(" + (complete * 100 / target) + "%)", false));
                }
            });
        }else{
            EventBus.getDefault().post(new ProgressEvent(70, msg, false));
        }

        // An empty string means success; any failure stores non-empty text, "u p n" when both
        // exceptions are null, so the check below can tell the two cases apart.
        final String[] error = {""};
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                countDownLatch2.countDown();
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                if (e != null) {
                    error[0] = e.getMessage();
                } else if (e1 != null) {
                    error[0] = e1.getMessage();
                }else{
                    error[0] = "u p n";
                }

                countDownLatch2.countDown();
            }
        });
        // Waits for the result listener; each branch counts down exactly once.
        countDownLatch2.await();

        if(!StringUtils.isEmpty(error[0])){
            AppLog.info("DSB4", "u p i: " + error[0] + ", " + tencentInfo[0] + ", " + key + ", " + bucket);
            throw new SyncException(error[0]);
        }

        // Keeps a local copy named like the remote object, then removes the original file whose
        // path the diary no longer references.
        AppUtils.copyFile(file, new File(FileDirs.getPrimaryDir(), FilenameUtils.getName(key)));
        FileUtils.deleteQuietly(file);

        // buildCosHost(bucket) is joined directly with the key, which already starts with "/".
        return AppUtils.buildCosHost(bucket) + key;
    }

    /**
     * Drawing counterpart of uploadImageFile: the same key scheme, blocking credential fetch and
     * blocking transfer, but with the draw bucket, percentage progress for every size, and a copy
     * into the primary dir.
     */
    private String uploadDrawFile(String files, final File file, CosXmlSimpleService cosService, final String msg)  throws Exception{
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
        // Outside China drawings go to the same "d-img-p-hk" bucket as images.
        String bucket = AppUtils.getDrawPrefix();
        if(!AppUtils.isChina()){
            bucket = "d-img-p-hk";
        }
        final String key = "/" + files + "/" + AppUtils.parseUuid(file.getName()) + "_" + file.length() + "." + FilenameUtils.getExtension(file.getName());
        String srcPath = file.getPath();

        final CR[] tencentInfo = new CR[1];
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        UserService.CP collectionParams = new UserService.CP();
        collectionParams.isU = true;
        collectionParams.b = bucket;
        collectionParams.r = AppUtils.getRegion(!AppUtils.isChina());
        App.getInstance().getRemoteService().fetchCollections(collectionParams).subscribe(new Subscriber<CR>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                countDownLatch.countDown();
            }

            @Override
            public void onNext(CR syncRecord) {
                tencentInfo[0] = syncRecord;
                countDownLatch.countDown();
            }
        });
        countDownLatch.await();

        final CountDownLatch countDownLatch2 = new CountDownLatch(1);
        final PutObjectRequest putObjectRequest = new PutObjectRequest(bucket,key, srcPath);
        putObjectRequest.setCredential(AppUtils.createCredentials(tencentInfo[0]));
        COSXMLTask cosxmlTask = transferManager.upload(putObjectRequest, null);

        cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // complete * 100 / target is long arithmetic, so progress is truncated to whole
                // percents.
                EventBus.getDefault().post(new ProgressEvent(70, msg + "(" + (complete * 100 / target) + "%)", false));
            }
        });

        final String[] error = {""};
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                countDownLatch2.countDown();
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                if (e != null) {
                    error[0] = e.getMessage();
                } else if (e1 != null) {
                    error[0] = e1.getMessage();
                }else{
                    error[0] = "u p n";
                }
                countDownLatch2.countDown();
            }
        });
        countDownLatch2.await();

        // A failure aborts the sync with the transfer's message, and the drawing file stays in
        // place.
        if(!StringUtils.isEmpty(error[0])){
            AppLog.info("DSB4", "u p d: " + error[0] + ", " + tencentInfo[0]);
            throw new SyncException(error[0]);
        }

        AppUtils.copyFile(file, new File(FileDirs.getPrimaryDir(), FilenameUtils.getName(key)));
        FileUtils.deleteQuietly(file);

        return AppUtils.buildCosHost(bucket) + key;
    }

    /**
     * Audio counterpart of uploadImageFile; it differs in using the audio bucket ("d-aud-p-hk"
     * outside China) and in copying the finished file into the secondary dir instead of the
     * primary one.
     */
    private String uploadAudioFile(String files, final File file, CosXmlSimpleService cosService, final String msg)  throws Exception{
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
        String bucket = AppUtils.getAudioPrefix();
        if(!AppUtils.isChina()){
            bucket = "d-aud-p-hk";
        }
        final String key = "/" + files + "/" + AppUtils.parseUuid(file.getName()) + "_" + file.length() + "." + FilenameUtils.getExtension(file.getName());
        String srcPath = file.getPath();

        final CR[] tencentInfo = new CR[1];
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        UserService.CP collectionParams = new UserService.CP();
        collectionParams.isU = true;
        collectionParams.b = bucket;
        collectionParams.r = AppUtils.getRegion(!AppUtils.isChina());
        App.getInstance().getRemoteService().fetchCollections(collectionParams).subscribe(new Subscriber<CR>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                countDownLatch.countDown();
            }

            @Override
            public void onNext(CR syncRecord) {
                tencentInfo[0] = syncRecord;
                countDownLatch.countDown();
            }
        });
        countDownLatch.await();

        final CountDownLatch countDownLatch2 = new CountDownLatch(1);
        final PutObjectRequest putObjectRequest = new PutObjectRequest(bucket,key, srcPath);
        putObjectRequest.setCredential(AppUtils.createCredentials(tencentInfo[0]));
        COSXMLTask cosxmlTask = transferManager.upload(putObjectRequest, null);

        cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                EventBus.getDefault().post(new ProgressEvent(70, msg + "(" + (complete * 100 / target) + "%)", false));
            }
        });

        final String[] error = {""};
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                countDownLatch2.countDown();
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                if (e != null) {
                    error[0] = e.getMessage();
                } else if (e1 != null) {
                    error[0] = e1.getMessage();
                }else{
                    error[0] = "u p n";
                }

                countDownLatch2.countDown();
            }
        });
        countDownLatch2.await();

        if(!StringUtils.isEmpty(error[0])){
            AppLog.info("DSB4", "u p a: " + error[0]);
            throw new SyncException(error[0]);
        }

        // Audio copies go to getSecondaryDir, unlike images, drawings and videos.
        AppUtils.copyFile(file, new File(FileDirs.getSecondaryDir(), FilenameUtils.getName(key)));
        FileUtils.deleteQuietly(file);

        return AppUtils.buildCosHost(bucket) + key;
    }

    /**
     * Video upload with resume support. It works like uploadImageFile but keeps the multipart
     * upload id in the "cos_upload_id" preference, so a later attempt at the same key continues
     * the earlier upload. The saved id is cleared only on success.
     */
    private String uploadVideoFile(String files, final File file, CosXmlSimpleService cosService, final String msg)  throws Exception{
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
        String bucket = AppUtils.getVideoPrefix();
        if(!AppUtils.isChina()){
            bucket = "d-vid-p-hk";
        }
        final String key = "/" + files + "/" + AppUtils.parseUuid(file.getName()) + "_" + file.length() + "." + FilenameUtils.getExtension(file.getName());
        String srcPath = file.getPath();

        final CR[] tencentInfo = new CR[1];
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        UserService.CP collectionParams = new UserService.CP();
        collectionParams.isU = true;
        collectionParams.b = bucket;
        collectionParams.r = AppUtils.getRegion(!AppUtils.isChina());
        App.getInstance().getRemoteService().fetchCollections(collectionParams).subscribe(new Subscriber<CR>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                countDownLatch.countDown();
            }

            @Override
            public void onNext(CR syncRecord) {
                tencentInfo[0] = syncRecord;
                countDownLatch.countDown();
            }
        });
        countDownLatch.await();

        final CountDownLatch countDownLatch2 = new CountDownLatch(1);
        String uploadId = null;
        // The stored value is key + "&" + uploadId. Splitting with a limit of 2 cuts at the first
        // "&", and the id is reused only when the stored key equals this key, which includes the
        // file size.
        String cache = App.getInstance().getPrefs().getString("cos_upload_id", "");
        if(StringUtils.isNotEmpty(cache)){
            String arr[] = StringUtils.split(cache, "&", 2);
            if(arr.length >= 2 && key.equals(arr[0])){
                uploadId = arr[1];
                AppLog.info("DSB4", "upload Id: " + cache);
            }
        }
        final PutObjectRequest putObjectRequest = new PutObjectRequest(bucket,key, srcPath);
        putObjectRequest.setCredential(AppUtils.createCredentials(tencentInfo[0]));
        // A non-null uploadId resumes that multipart upload; null starts a new one.
        COSXMLTask cosxmlTask = transferManager.upload(putObjectRequest, uploadId);

        // remember the multipart upload id so an interrupted upload of the same key can resume
        cosxmlTask.setInitMultipleUploadListener(new InitMultipleUploadListener() {
            @Override
            public void onSuccess(InitiateMultipartUpload initiateMultipartUpload) {
                String uploadId = initiateMultipartUpload.uploadId;
                AppLog.info("DSB4", "save upload id: " + uploadId);
                // Saved as soon as the multipart upload starts, so a failure or interruption
                // leaves the id in place for the next run.
                App.getInstance().getPrefs().edit().putString("cos_upload_id", key + "&" + uploadId).apply();

            }
        });

        cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                EventBus.getDefault().post(new ProgressEvent(70, msg + "(" + (complete * 100 / target) + "%)", false));
            }
        });

        final String[] error = {""};
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                // Success removes the saved id so a later upload of another file does not try to
                // resume it.
                App.getInstance().getPrefs().edit().remove("cos_upload_id").apply();
                AppLog.info("DSB4", "u v su: " + key);
                countDownLatch2.countDown();
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                if (e != null) {
                    error[0] = e.getMessage();
                } else if (e1 != null) {
                    error[0] = e1.getMessage();
                }else{
                    error[0] = "u p n";
                }
                System.out.println("");

                countDownLatch2.countDown();
            }
        });
        // Blocks until the transfer ends; a failed video throws below while its saved upload id
        // stays stored.
        countDownLatch2.await();

        if(!StringUtils.isEmpty(error[0])){
            AppLog.info("DSB4", "u p v: " + error[0]);
            throw new SyncException(error[0]);
        }

        AppUtils.copyFile(file, new File(FileDirs.getPrimaryDir(), FilenameUtils.getName(key)));
        FileUtils.deleteQuietly(file);

        return AppUtils.buildCosHost(bucket) + key;
    }


    /**
     * Sends unsynced local data in two phases. Categories, tags and records go in one request, are
     * marked synced and then merged with the reply. Then diaries are sent: each non-deleted diary
     * first has its media uploaded, and the diaries are flushed in batches. Each reply is merged,
     * which updates "s_t" for the next request. Any upload or request exception leaves the rows of
     * the current batch unsynced for the next run.
     */
    private void uploadChanges(DS syncData, LocalRepository localRepository, SharedPreferences prefs, UserRemoteClient remoteClient) throws Exception {
        AppLog.info("DSB4", "up");
        final String userId = AppUtils.getUserId();
        List<Category> ca = localRepository.listUnsyncedCategories();
        List<Tag> ta = localRepository.listUnsyncedTags();
        List<RecordModel> mo = localRepository.listUnsyncedRecords();

        // The first request is skipped when all three lists are null or empty.
        if (!CollectionUtils.isEmpty(ca) || !CollectionUtils.isEmpty(ta) || !CollectionUtils.isEmpty(mo)) {
            UserService.SSP bm = new UserService.SSP();
            // sT falls back to syncData.st only when "s_t" was never stored; mergeRemote has
            // normally just written it.
            bm.sT = prefs.getLong("s_t", syncData.st);
            bm.tSCL = ca;
            bm.tSTL = ta;
            bm.tSML = mo;

            // uploadSync returns the reply directly; if it throws, nothing below runs, so none of
            // the sent rows are marked synced.
            DS remoteData = remoteClient.uploadSync(bm);

            // Marks the same objects that were sent, after the server accepted them.
            for (Category category : bm.tSCL) {
                category.setIsSynced(true);
                localRepository.updateCategory(category);
            }
            for (Tag tag : bm.tSTL) {
                tag.setIsSynced(true);
                localRepository.updateTag(tag);
            }
            for (RecordModel model : bm.tSML) {
                model.setIsSync(true);
                localRepository.updateRecord(model);
            }
            // exec while success
            mergeRemote(remoteData, localRepository, prefs);
            // A short pause before the diary phase.
            SystemClock.sleep(100);
        }

        // The Shanghai service is the default, and outside China the Hong Kong service replaces
        // it, matching the "-hk" buckets used by the upload helpers.
        CosXmlSimpleService cosService = AppUtils.getShanghaiService(App.getInstance());

        if(!AppUtils.isChina()){
            cosService = AppUtils.getHongKongService(App.getInstance());
        }

        // upload diaries and their media
        List<Diary> diaries = localRepository.listUnsyncedDiaries();
        List<Diary> uploadList = new ArrayList<>();
        for (int i = 0; i < diaries.size(); i++) {
            Diary diary = diaries.get(i);
            // A deleted diary with historyTime 0 skips media upload but is still added to the
            // batch so the deletion reaches the server.
            boolean deletedDiary = diary.getDeleted() && diary.getHistoryTime() == 0;
            AppLog.info("DSB4", "prepare: " + deletedDiary + ", " + DateFormats.formatMillis(diary.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            if(!deletedDiary){
                uploadImages(diary, userId, cosService);
                uploadDrawing(diary, userId, cosService);
                uploadAudios(diary, userId, cosService);
            }

            uploadList.add(diary);

            // A batch is flushed at 100 diaries, at the last diary, or when hasPendingMedia
            // reports pending media from index i + 1. With 250 diaries and no media flushes, sends
            // happen after indexes 99, 199 and 249.
            if(uploadList.size() >= 100
                    || i == diaries.size() - 1
                    || AppUtils.hasPendingMedia(diaries, i + 1)
                    ){
                // Progress counts diaries processed so far: in that 250-diary example the flushes
                // show 40%, 80% and 100%.
                double d = (i + 1) * 100.0 / diaries.size();
                EventBus.getDefault().post(new ProgressEvent(70, String.format(Locale.getDefault(), App.getInstance().getString(R.string.syncing_percent_2), (int)d), false));

                UserService.SSP bmlu = new UserService.SSP();
                // "s_t" is re-read for every batch because mergeRemote of the previous batch's
                // reply has just updated it.
                bmlu.sT = prefs.getLong("s_t", syncData.st);

                bmlu.tSDL = uploadList;
                DS sp = remoteClient.uploadSync(bmlu);

                // bmlu.tSDL is the same list object as uploadList, so marking has to finish before
                // the clear below empties it.
                for (Diary diary1 : bmlu.tSDL) {
                    diary1.setIsSynced(true);
                    localRepository.updateDiary(diary1);
                }
                // exec while success
                mergeRemote(sp, localRepository, prefs);

                // Reuses the list for the next batch; the diaries already sent are saved as
                // synced.
                uploadList.clear();

                // sleep to show finished
                SystemClock.sleep(100);
            }
        }
    }

    /**
     * Used for errors that are not SyncException: shows a long toast with the message from
     * ColorUtils2.getErrorMessage, logs, posts SyncErrorEvent and frees the syncing flag.
     */
    private void showSyncError(Throwable e) {
        String errMsg = ColorUtils2.getErrorMessage(e);
        Toast.makeText(App.getInstance(), "同步失败：" + errMsg, Toast.LENGTH_LONG).show();
        AppLog.error("DSB4", "s f error: " + errMsg, e);
        EventBus.getDefault().post(new SyncErrorEvent(errMsg));
        resetSyncing();
    }

    /**
     * The single place that clears the running flag; push can start again only after this runs.
     */
    private void resetSyncing(){
        AppLog.info("DSB4", "s f co");
        syncing = false;
    }


    /**
     * Merges one server reply into local storage and stores its sync fields. Diaries, categories,
     * tags and records each follow the same rule: an unknown uuid is inserted as synced, and a
     * newer remote updateTime replaces the local row under the local id. An older or equal remote
     * row is kept local. For diaries only, an older remote version is also saved as a History
     * entry. Any non-empty list makes the run non-silent. The sync time, storage and status are
     * stored last, even when every list is empty.
     */
    private void mergeRemote(DS syncData,
                                       LocalRepository localRepository, SharedPreferences prefs) {
        if (!CollectionUtils.isEmpty(syncData.udl)) {
            silent = false;

            int totalCount = CollectionUtils.size(syncData.udl);
            AppLog.info("DSB4", "mer: " + totalCount);
            // Per-diary progress is posted only for 500 or more diaries; smaller merges show no
            // progress, to avoid flooding events.
            boolean showProgress = totalCount >= 500;

            List<Diary> diaries = syncData.udl;
            for (int i = 0; i < diaries.size(); i++) {
                Diary diary = diaries.get(i);
                if(showProgress){
                    double d = (i + 1) * 100.0 / diaries.size();
                    EventBus.getDefault().post(new ProgressEvent(30, String.format(Locale.getDefault(), App.getInstance().getString(R.string.syncing_percent_2), (int)d), false));
                }

                // Matching is by uuid, not by the database id, which differs between devices.
                Diary localDiary = localRepository.findDiaryByUuid(diary
                        .getUuid());

                if (localDiary == null) {
                    diary.setIsSynced(true);
                    localRepository.saveDiary(diary);
                    continue;
                }

                if (localDiary.getUpdateTime() < diary.getUpdateTime()) {
                    // Copying the local id makes updateDiary overwrite the existing row instead of
                    // adding a second one.
                    diary.setId(localDiary.getId());
                    diary.setIsSynced(true);
                    localRepository.updateDiary(diary);
                    continue;
                }

                // When the local diary is newer, the remote content is kept as History stamped
                // with the remote updateTime; equal times fall through and change nothing.
                if(localDiary.getUpdateTime() > diary.getUpdateTime()){
                    // 保存到历史
                    History historyUpdate = localRepository.findHistory(localDiary.getUuid(), diary.getUpdateTime());
                    if(historyUpdate == null){
                        History history = new History();
                        history.setUuid(diary.getUuid());
                        history.setContent(diary.getContent());
                        history.setCreateTime(diary.getUpdateTime());
                        localRepository.saveHistory(history);
                        AppLog.info("DSB4", "insert history: " + diary.getUuid() + ", " + StringUtils.length(diary.getContent()));
                    }
                }
            }
        }

        if (!CollectionUtils.isEmpty(syncData.ucl)) {
            silent = false;
            AppLog.info("DSB4", "mer c: " + CollectionUtils.size(syncData.ucl));
            for (Category category : syncData.ucl) {
                Category localCategory = localRepository
                        .findCategoryByUuid(category.getUuid());
                if (localCategory == null) {
                    category.setIsSynced(true);
                    localRepository.saveCategory(category);
                    continue;
                }

                // For categories, a local row that is newer or equal is left alone, and no history
                // is kept.
                if (localCategory.getUpdateTime() < category.getUpdateTime()) {
                    category.setId(localCategory.getId());
                    category.setIsSynced(true);
                    localRepository.updateCategory(category);
                }
            }
        }

        if (!CollectionUtils.isEmpty(syncData.utl)) {
            silent = false;
            AppLog.info("DSB4", "mer t: " + CollectionUtils.size(syncData.utl));
            for (Tag tag : syncData.utl) {
                Tag localTag = localRepository.findTagByUuid(tag.getUuid());
                if (localTag == null) {
                    tag.setIsSynced(true);
                    localRepository.saveTag(tag);
                    continue;
                }

                // Tags follow the same newer-wins rule as categories.
                if (localTag.getUpdateTime() < tag.getUpdateTime()) {
                    tag.setId(localTag.getId());
                    tag.setIsSynced(true);
                    localRepository.updateTag(tag);
                }
            }
        }

        if (!CollectionUtils.isEmpty(syncData.uml)) {
            silent = false;
            AppLog.info("DSB4", "mer m: " + CollectionUtils.size(syncData.uml));
            for (RecordModel model : syncData.uml) {
                RecordModel localRecord = localRepository.findRecordByUuid(model.getUuid());
                if (localRecord == null) {
                    model.setIsSync(true);
                    localRepository.saveRecord(model);
                    continue;
                }

                // Records use setIsSync rather than setIsSynced but follow the same newer-wins
                // rule.
                if (localRecord.getUpdateTime() < model.getUpdateTime()) {
                    model.setId(localRecord.getId());
                    model.setIsSync(true);
                    localRepository.updateRecord(model);
                }
            }
        }

        AppLog.info("DSB4", "s t: " + syncData.st + ", " + syncData.sto);
        // "s_t" becomes the sT of the next upload request, "l_s" keeps the server storage value
        // checked against getStorageLimit, and "s_s" stores the server status field.
        prefs.edit().putLong("s_t", syncData.st).apply();
        prefs.edit().putLong("l_s", syncData.sto).apply();
        prefs.edit().putInt("s_s", syncData.s).apply();
    }


}
