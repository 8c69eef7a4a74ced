/*
 * Debug screen offering maintenance actions: flipping the image-loader preference, adding
 * categories for diary types that lack one, importing an automatic backup zip, and moving every
 * diary's media to object storage. The move starts in startMove, which validates the form, keeps
 * the WebDAV base and Basic credentials in fields, and walks all diaries. Each media entry goes
 * through moveDiaryMedia, which finds or downloads the file, checks its size, uploads it with
 * uploadImage or uploadVideo and rewrites the diary's media string. Both upload methods block on
 * latches, and worker-side screen updates go through runOnUiThread helpers.
 */
package com.eldaza.day.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;

import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.data.UserService;
import com.eldaza.day.data.local.Category;
import com.eldaza.day.data.local.Diary;
import com.eldaza.day.data.remote.CR;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.sync.SyncException;

import okio.BufferedSink;
import okio.Okio;

import app.backup.DiaryBackup;

import com.eldaza.day.base.BaseActivity;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.ColorUtils2;
import app.util.DateFormats;
import app.util.FileDirs;

import org.greenrobot.eventbus.EventBus;

import app.databinding.BackupBindingBase;

import com.eldaza.day.event.ConfigChangedEvent;
import com.eldaza.day.event.FontChangedEvent;
import com.eldaza.day.event.ProgressEvent;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.lang3.StringUtils;

public class DebugActivity extends BaseActivity {

    private BackupBindingBase binding;
    /**
     * Set by startMove with a trailing '/' removed and read by downloadFile; an empty value makes
     * downloads fetch the media URL itself.
     */
    private String webdavBasePath;
    /**
     * HTTP Basic header value built in startMove from the entered account and password, sent with
     * every download request.
     */
    private String authorization;
    private OkHttpClient httpClient;
    /**
     * True from the start of a migration until its subscriber reports success or error; startMove
     * refuses a second run while it is set.
     */
    private boolean moving = false;
    /**
     * Collects one "date, file name" line per media file that could be neither found nor
     * downloaded. It is never reset, so a second run in the same activity appends to the first
     * run's list.
     */
    private String failureLog = "";

    /**
     * The migration helpers run inside the diary stream's processing step, so this method and the
     * two below post their view updates through runOnUiThread; showError also logs the message
     * under tag DDDD.
     */
    private void showError(final String e){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvError.setText("err: "+e);
                AppLog.info("DDDD", "err: "+e);
            }
        });
    }

    private void showMoveStatus(final String e){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvLoading.setText(e);
            }
        });
    }

    private void showFailureLog(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.tvLost.setText(failureLog);
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, DebugActivity.class);
        context.startActivity(starter);
    }

    /**
     * Replaces only the first occurrence of oldUrl in the diary's '|'-separated media string, e.g.
     * "a.jpg|b.mp4" with a.jpg mapped to "H/u/x.jpg" gives "H/u/x.jpg|b.mp4", then clears the
     * synced flag, stamps the current time and writes the diary back to the database.
     */
    private void saveMediaToDiary(Diary diary, String oldUrl, String newUrl) {
        String media = StringUtils.replaceOnce( diary.getImages(), oldUrl, newUrl);

        diary.setImages(media);
        diary.setIsSynced(false);
        diary.setUpdateTime(System.currentTimeMillis());
        App.getInstance().getDatabase().updateDiary(diary);

        AppLog.info("DDDD", "m: "+oldUrl+", "+newUrl);
    }

    /**
     * Uploads one image and returns its remote URL. It blocks the calling thread twice: first
     * until the credential fetch delivers a record or fails, then until the transfer reports
     * success or failure.
     */
    private String uploadImage(String userId, File file, CosXmlSimpleService imageService, final String prompt) throws Exception {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(imageService, transferConfig);
        String localImageBucket;
        if(AppUtils.isChina()){
            localImageBucket = "diary-image-s";
        }else {
            localImageBucket = AppUtils.getImagePrefix();
        }

        // Outside China this overrides the value chosen above, so the upload goes to "d-img-p-hk";
        // inside China it stays "diary-image-s".
        if(!AppUtils.isChina()){
            localImageBucket = "d-img-p-hk";
        }
        // Object key is "/userId/<parseUuid of the name>_<byte length>.<extension>"; a 2048-byte
        // "x.jpg" for user u1 becomes "/u1/" + parseUuid("x.jpg") + "_2048.jpg", so the same name
        // with a different size gets a different key.
        final String cosPath = "/" + userId + "/" + AppUtils.parseUuid(file.getName()) + "_" + file.length() + "." + FilenameUtils.getExtension(file.getName());
        String url = file.getPath();

        // 预请求授权
        final CR[] syncRecord = new CR[1];
        // Credentials arrive asynchronously; this latch is counted down by either onNext or
        // onError, and await then continues with whatever record was stored.
        final CountDownLatch fetchCountDownLatch = new CountDownLatch(1);
        UserService.CP params2 = new UserService.CP();
        params2.isU = true;
        params2.b = localImageBucket;
        params2.r = AppUtils.getRegion(!AppUtils.isChina());
        App.getInstance().getRemoteService().fetchCollections(params2).subscribe(new Subscriber<CR>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                fetchCountDownLatch.countDown();
            }

            @Override
            public void onNext(CR record) {
                syncRecord[0] = record;
                fetchCountDownLatch.countDown();
            }
        });
        fetchCountDownLatch.await();
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        PutObjectRequest putObjectRequest = new PutObjectRequest(localImageBucket, cosPath, url);
        putObjectRequest.setCredential(AppUtils.createCredentials(syncRecord[0]));
        // A null upload id always starts a fresh transfer, so image uploads are never resumed,
        // unlike uploadVideo.
        COSXMLTask cosxmlTask = transferManager.upload(putObjectRequest, null);
        // Percentage progress is reported only for files over 2 MiB (2,097,152 bytes); smaller
        // files post the prompt once. With 5 MiB of 20 MiB sent, the text is prompt + "(25%)".
        if(file.length() > 1024 *1024 * 2){
            cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {
                    EventBus.getDefault().post(new ProgressEvent(70, prompt+"(" + (complete * 100 / target) + "%)", false));
                }
            });
        }else {
            EventBus.getDefault().post(new ProgressEvent(70, prompt, false));
        }


        // Stays "" on success. onFail stores the client or service message, falling back to "u p
        // n" when both exceptions are null, and a non-empty value after the latch becomes a
        // SyncException.
        final String[] error = {""};
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                countDownLatch.countDown();
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                if(exception != null){
                    error[0] = exception.getMessage();
                }else if(serviceException != null){
                    error[0] = serviceException.getMessage();
                }else {
                    error[0] = "u p n";
                }
                countDownLatch.countDown();
            }
        });

        countDownLatch.await();

        if(!StringUtils.isEmpty(error[0])){
            AppLog.info("DDDD", "u p i: "+error[0]+", "+syncRecord[0]+", "+cosPath+", "+localImageBucket);
            throw new SyncException(error[0]);
        }else {
            // 删除本地原文件
            AppUtils.copyFile(file, new File(FileDirs.getPrimaryDir(), FilenameUtils.getName(cosPath)));
            // The original is deleted only after the copy into the primary directory under the
            // key's last segment (e.g. "<uuid>_2048.jpg"); the returned URL is the bucket host
            // followed by the same key.
            FileUtils.deleteQuietly(file);
            return AppUtils.buildCosHost(localImageBucket)+cosPath;
        }
    }

    /**
     * Same credential-then-upload flow as uploadImage, but for videos: it always reports progress
     * and can resume a multipart upload whose id was saved in preferences.
     */
    private String uploadVideo(String userId, File file, CosXmlSimpleService videoService, final String prompt) throws Exception{
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(videoService, transferConfig);
        String localVideoBucket = AppUtils.getVideoPrefix();
        // Outside China the bucket is fixed to "d-vid-p-hk"; inside China the getVideoPrefix value
        // is used.
        if(!AppUtils.isChina()){
            localVideoBucket = "d-vid-p-hk";
        }
        final String cosPath = "/" + userId + "/" + AppUtils.parseUuid(file.getName()) + "_" + file.length() + "." + FilenameUtils.getExtension(file.getName());
        String url = file.getPath();

        // 预请求授权
        final CR[] syncRecord = new CR[1];
        final CountDownLatch fetchCountDownLatch = new CountDownLatch(1);
        UserService.CP params2 = new UserService.CP();
        params2.isU = true;
        params2.b = localVideoBucket;
        params2.r = AppUtils.getRegion(!AppUtils.isChina());
        App.getInstance().getRemoteService().fetchCollections(params2).subscribe(new Subscriber<CR>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                fetchCountDownLatch.countDown();
            }

            @Override
            public void onNext(CR record) {
                syncRecord[0] = record;
                fetchCountDownLatch.countDown();
            }
        });
        fetchCountDownLatch.await();
        // 上传
        String uploadId = null;
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // The preference holds "cosPath&uploadId". Splitting with a limit of 2 cuts at the first
        // '&', e.g. "/u1/x_10.mp4&ID9" gives key "/u1/x_10.mp4" and id "ID9". The id is reused
        // only when the key matches exactly, so a changed file size or user starts over.
        String cacheUpload = App.getInstance().getPrefs().getString("cos_upload_id", "");
        if(StringUtils.isNotEmpty(cacheUpload)){
            String[] arr = StringUtils.split(cacheUpload, "&", 2);
            if(arr.length >= 2 && cosPath.equals(arr[0])){
                uploadId = arr[1];
                AppLog.info("DDDD", "upload Id: "+cacheUpload);
            }
        }

        PutObjectRequest putObjectRequest = new PutObjectRequest(localVideoBucket, cosPath, url);
        putObjectRequest.setCredential(AppUtils.createCredentials(syncRecord[0]));
        // A non-null id continues that multipart upload; null starts a new one.
        COSXMLTask cosxmlTask = transferManager.upload(putObjectRequest, uploadId);

        // Saved as soon as a multipart upload begins, so a retry with the same key can resume it.
        // Only one pending id is kept, so starting another video replaces the stored one.
        cosxmlTask.setInitMultipleUploadListener(new InitMultipleUploadListener() {
            @Override
            public void onSuccess(InitiateMultipartUpload initiateMultipartUpload) {
                // 记录分片上传 id，下次可续传
                String uploadId = initiateMultipartUpload.uploadId;
                AppLog.info("DDDD", "save upload id: "+uploadId);
                App.getInstance().getPrefs().edit().putString("cos_upload_id", cosPath+"&"+uploadId).apply();
            }
        });

        cosxmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                EventBus.getDefault().post(new ProgressEvent(70, prompt+"(" + (complete * 100 / target) + "%)", false));
            }
        });

        final String[] error = {""};
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // The pending id is removed only on success; after a failure it stays for the next
                // attempt.
                App.getInstance().getPrefs().edit().remove("cos_upload_id").apply();
                AppLog.info("DDDD", "u v su: "+cosPath);
                countDownLatch.countDown();
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                if(exception != null){
                    error[0] = exception.getMessage();
                }else if(serviceException != null){
                    error[0] = serviceException.getMessage();
                }else {
                    error[0] = "u p n";
                }
                System.out.println("");
                countDownLatch.countDown();
            }
        });

        countDownLatch.await();
        if(!StringUtils.isEmpty(error[0])){
            AppLog.info("DDDD", "u p v: "+error[0]);
            throw new SyncException(error[0]);
        }else {
            // 删除本地原文件
            AppUtils.copyFile(file, new File(FileDirs.getPrimaryDir(), FilenameUtils.getName(cosPath)));
            FileUtils.deleteQuietly(file);
            return AppUtils.buildCosHost(localVideoBucket)+cosPath;
        }
    }

    /**
     * Handles one media entry: find the local file, download it if absent, skip it with a log line
     * if still absent, enforce the size caps, upload by type, then rewrite the entry in the diary.
     * A size or upload failure throws and stops the whole migration, while a missing file does
     * not.
     */
    private void moveDiaryMedia(Diary diary, String media, String userId, CosXmlSimpleService service) throws Exception {
        CharSequence date = DateFormats.formatMillis(diary.getCreateTime(), "yyyy-MM-dd");
        AppLog.info("DDDD", "start: "+media+", "+date);
        showMoveStatus("move: "+date+", "+media);
        // The lookup uses only the last path segment of the entry, e.g. "x.jpg" from
        // ".../2020/x.jpg".
        File localFile = AppUtils.findStoredFile(FilenameUtils.getName(media));
        if (!localFile.exists()) {
            AppLog.info("DDDD", "i no exist: " + localFile.getPath()+", "+date+", "+media);
            showMoveStatus("download: "+date+", "+media);
            downloadFile(media);
        }
        // The same File is checked on disk again because downloadFile reports failures without
        // throwing; a failed request or an empty body leaves the entry logged in failureLog and
        // skipped.
        if (!localFile.exists()) {
            failureLog += date+", "+FilenameUtils.getName(media)+"\n";
            showFailureLog();
            // 支持跳过丢失的文件。会留下一些丢失的文件作为日志
            return;
        }
        boolean isVideo = AppUtils.isVideoFile(media);
        AppLog.info("DDDD", "u i: "+media);
        showMoveStatus("up: "+date+", "+media);
        long fileSize = localFile.length();
        if (isVideo) {
            // Caps are 524,288,000 bytes (500 × 1024 × 1024) for videos and 62,914,560 bytes (60 ×
            // 1024 × 1024) for every other file; exceeding either throws.
            if (fileSize > 524288000L) {
                AppLog.info("DDDD", "v size: " + fileSize+", "+date);
                throw new SyncException("单个视频不能超过500M: "+date+", "+AppUtils.formatSizeMG(fileSize));
            }
        } else {
            if (fileSize > 62914560L) {
                AppLog.info("DDDD", "i size: " + fileSize+", "+date);
                throw new SyncException("单张图片不能超过60M: "+date+", "+AppUtils.formatSizeMG(fileSize));
            }
        }
        // Progress prompt text: video sizes are formatted with formatSizeMG, image sizes with
        // formatFileSize.
        String fileSizeLit;
        if (isVideo) {
            fileSizeLit = "同步视频(需要一些时间): " + date + ", " + AppUtils.formatSizeMG(localFile.length());
        } else {
            fileSizeLit = "同步图片: " + date + ", " + AppUtils.formatFileSize(localFile.length());
        }
        String newUrl;
        if(isVideo){
            newUrl = uploadVideo(userId, localFile,service, fileSizeLit);
        }else {
            newUrl = uploadImage(userId, localFile, service, fileSizeLit);
        }
        // Reached only after a successful upload, since both upload methods throw on failure.
        saveMediaToDiary(diary, media, newUrl);
    }

    /**
     * Downloads one entry into FileDirs.getPrimaryDir() under its bare file name. With a base path
     * set, the URL is base + "/diary/" + last segment, e.g. base B and ".../2020/x.jpg" give
     * "B/diary/x.jpg"; with an empty base, for instance an address of only "/", the entry URL is
     * fetched as is.
     */
    private void downloadFile(String media) throws Exception {
        String url;
        if(!StringUtils.isEmpty(webdavBasePath)){
            String file = Uri.parse(media).getLastPathSegment();
            url = webdavBasePath+"/diary/"+file;
        }else {
            url = media;
        }

        // The Basic header from startMove is sent even when fetching the entry's own URL.
        Request request = new Request.Builder()
                .url(url)
                .get()
                .header("Authorization", authorization)
                .build();
        AppLog.info("DDDD", "download: "+request.url());
        // execute() is synchronous, so this call blocks until the response headers arrive.
        Response response = httpClient.newCall(request).execute();
        AppLog.info("DDDD", "code: "+response.code()+", "+response.isSuccessful());
        // A non-2xx code only shows the code on screen and returns; moveDiaryMedia notices the
        // missing file afterwards.
        if (response.isSuccessful()) {
            String file = FilenameUtils.getName(media);
            File fileDir = new File(FileDirs.getPrimaryDir(), file);
            // Creates missing parent directories before the sink opens the file; an existing file
            // of that name is overwritten.
            FileUtils.forceMkdirParent(fileDir);

            ResponseBody body = response.body();
            if (body != null) {
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(fileDir));
                bufferedSink.writeAll(body.source());
                bufferedSink.close();
                AppLog.info("DDDD", "download result: "+fileDir.length());
            }
        }else {
            showError(String.valueOf(response.code()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_arrow_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.debug_tool);

        // 初始化 HTTP 客户端
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .build();
        // The caption mirrors the "image_loader" preference, 0 when unset; changeImageLoader keeps
        // it in step after each toggle.
        int loader = App.getInstance().getPrefs().getInt("image_loader", 0);
        binding.btnImageLoader.setText("当前ImageLoader: "+loader);
        // Move only reveals the migration form; the start button inside that form launches
        // startMove.
        binding.btnMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webdavMoveDefault(v);
            }
        });

        binding.btnMoveStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMove();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Toggles the stored loader between 0 and 1: 0 becomes 1 and any other value becomes 0, e.g. 1
     * gives 0 and 5 gives 0.
     */
    public void changeImageLoader(View view) {
        int loader = App.getInstance().getPrefs().getInt("image_loader", 0);
        if (loader == 0) {
            loader = 1;
        } else {
            loader = 0;
        }
        App.getInstance().getPrefs().edit().putInt("image_loader", loader).apply();
        binding.btnImageLoader.setText("当前ImageLoader: "+loader);

    }

    /**
     * For each diary with a non-empty type, saves a new unsynced Category with a random UUID when
     * hasCategoryNamed finds none of that name. The view stays disabled until the stream
     * completes.
     */
    public void clickCategory(final View view) {
        view.setEnabled(false);
        // 初始化 category
        App.getInstance().getDatabase().observeDiaries()
                .doOnNext(new Action1<List<Diary>>() {
                    @Override
                    public void call(List<Diary> diaries) {
                        for (Diary diary : diaries) {
                            String category = diary.getType();
                            if (!StringUtils.isEmpty(category)) {
                                boolean needFix = !App.getInstance().getDatabase().hasCategoryNamed(category);
                                if (needFix) {
                                    Category model = new Category();
                                    model.setName(category);
                                    model.setCreateTime(System.currentTimeMillis());
                                    model.setUuid(UUID.randomUUID().toString());
                                    model.setIsSynced(false);
                                    App.getInstance().getDatabase().saveCategory(model);
                                }
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Diary>>() {
                    @Override
                    public void onCompleted() {
                        view.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Each emitted list shows the success toast and posts
                    // ConfigChangedEvent(true).
                    @Override
                    public void onNext(List<Diary> diaries) {
                        Toast.makeText(DebugActivity.this, R.string.fix_success, Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post(new ConfigChangedEvent(true));
                    }
                });
    }

    /**
     * Lists only files directly inside filesDir/backup, since the directory filter is null, whose
     * names end in "diary_auto_backup.zip". The dialog offers them by name, and the choice is
     * passed to importAutoBackup as a name, not a path.
     */
    public void importAuto(View view) {
        String path = App.getInstance().getFilesDir()+ File.separator+"backup";
        final IOFileFilter filter = FileFilterUtils.suffixFileFilter("diary_auto_backup.zip");
        ArrayList<File> files = new ArrayList<>(FileUtils.listFiles(new File(path), filter, null));
        final String[] names = new String[files.size()];
        for (int i = 0; i < files.size(); i++) {
            names[i] = files.get(i).getName();
        }

        new MaterialAlertDialogBuilder(this)
                .setTitle("选择备份文件")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new DiaryBackup(DebugActivity.this, App.getInstance().getGson(), App.getInstance().getDatabase()).importAutoBackup(names[which]);
                    }
                })
                .setNegativeButton("取消", null)
        .show();
    }

    public void webdavMoveDefault(View view){
        // Migration needs the "sync_type" preference to equal 1; otherwise this only shows a
        // toast. It then hides the backup button, title and move button and shows the form.
        if(App.getInstance().getPrefs().getInt("sync_type", 0) != 1){
            Toast.makeText(this, "请先切换默认云同步", Toast.LENGTH_SHORT).show();
            return;
        }

        binding.btnBackup.setVisibility(View.GONE);
        binding.tvTitle.setVisibility(View.GONE);
        binding.btnMove.setVisibility(View.GONE);

        binding.llMove.setVisibility(View.VISIBLE);
    }

    /**
     * Checks address, account and password in that order, each trimmed and required non-empty,
     * then refuses to start while a migration is running.
     */
    public void startMove(){
        // 批量转移所有日记的图片和视频
        String webdavUrl = binding.etUrl.getText().toString().trim();
        String webdavUserName = binding.etAccount.getText().toString().trim();
        String webdavPassword = binding.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(webdavUrl)) {
            Toast.makeText(this, "请输入WebDAV地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(webdavUserName)) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(webdavPassword)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (moving) {
            Toast.makeText(this, "正在迁移中，请勿退出应用", Toast.LENGTH_SHORT).show();
            return;
        }

        // Set before the stream is built; the subscriber clears it on error or success, both
        // delivered on the main thread.
        moving = true;

        // 去除尾部的 '/'
        webdavBasePath = StringUtils.removeEnd(webdavUrl, "/");
        // Produces "Basic " followed by the Base64 of "account:password".
        authorization = Credentials.basic(webdavUserName, webdavPassword);

        // Diaries come sorted (argument true) and are processed one by one in doOnNext; one image
        // service is created for the run and handed to every upload, videos included.
        App.getInstance().getDatabase().observeDiariesSorted(true)
            .doOnNext(new Action1<List<Diary>>() {
                @Override
                public void call(List<Diary> diaries) {
                    AppLog.info("DDDD", "prepare: "+diaries.size());
                    CosXmlSimpleService imageService = AppUtils.getShanghaiService(App.getInstance());
                    for (Diary diary : diaries) {
                        // A null images field becomes "", and split drops empty tokens, so ""
                        // yields no entries and "a.jpg||b.mp4" yields two.
                        String media = StringUtils.defaultString(diary.getImages());
                        String[] mArr = StringUtils.split(media, "|");
                        for (String m : mArr) {
                            // Entries that AppUtils.isKnownHost accepts are left untouched; every
                            // other entry is moved.
                            if (!AppUtils.isKnownHost(m)) {
                                try {
                                    moveDiaryMedia(diary, m, AppUtils.getUserId(), imageService);
                                } catch (Exception e) {
                                    AppLog.error("DDDD", "c: ", e);
                                    // Any exception aborts the remaining entries and diaries; it
                                    // is wrapped and rethrown so the stream delivers it to
                                    // onError.
                                    throw Exceptions.propagate(new Exception(e));
                                }
                            }
                        }
                    }
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<List<Diary>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    AppLog.error("DDDD", "move error", e);
                    // Shows the message and turns the start button into the error notice; clearing
                    // moving lets the user start again.
                    binding.tvError.setText("e:" + e.getMessage());
                    binding.btnMoveStart.setText("发生错误，请联系客服");
                    moving = false;
                }

                @Override
                public void onNext(List<Diary> s) {
                    // Reached only after every diary has been processed without an exception;
                    // skipped missing files do not prevent this success text.
                    AppLog.info("DDDD", "success: "+s.size());
                    binding.btnMoveStart.setText("迁移成功，请返回首页下拉同步");
                    EventBus.getDefault().post(new FontChangedEvent());
                    moving = false;
                }
            });
    }
}
