/*
 * Fetches a file named by a URL into app storage and returns an error message, with an empty
 * message when nothing failed. URLs on hosts that AppUtils does not recognise are fetched by a
 * plain authenticated HTTP GET from a WebDAV base chosen by the sync preference. Other URLs are
 * mapped from their host prefix to a COS bucket and region. Temporary credentials come from the
 * remote service, and the SDK transfer writes a temp file that is then copied into place. download
 * blocks its caller on two latches, and recentUrls stops the same URL from being downloaded twice
 * at once.
 */
package app.util;

import android.net.Uri;
import android.util.Log;

import com.eldaza.day.App;
import com.eldaza.day.data.UserService;
import com.eldaza.day.data.remote.CR;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import rx.Subscriber;

public class CosDownloader {

  /**
   * Shared by download and downloadToFile. It is null until getInstance first runs, and each later
   * getInstance call replaces it with a new client using 30 s connect, 60 s read and 120 s write
   * timeouts.
   */
  private static OkHttpClient httpClient;
  private static final CosDownloader INSTANCE = new CosDownloader();
  /**
   * URLs whose download is in progress. It is guarded by synchronizing on the list itself.
   * download adds an entry on entry and removes it in its finally block.
   */
  private final List<String> recentUrls = new ArrayList<>(128);

  public static CosDownloader getInstance() {
    httpClient = new OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build();
    return INSTANCE;
  }


  public interface ProgressListener {

    void onPercent(int percent);
  }

  /**
   * Returns errorHolder[0], which stays empty unless some step stores a message. preview picks the
   * JPEG preview key and the preview buckets for video links, and listener, when not null,
   * receives progress only on the COS path.
   */
  public String download(final String url, boolean preview, final ProgressListener listener) {
    // A second call for a URL that is still downloading returns at once without fetching anything.
    // The check and the add happen under one lock, so two threads cannot both pass.
    synchronized (recentUrls) {
      if (recentUrls.contains(url)) {
        return "";
      }
      recentUrls.add(url);
    }
    // A one-element array lets the anonymous callbacks below write the error text that this method
    // later returns.
    final String[] errorHolder = new String[]{""};
    try {
      if (!AppUtils.isKnownHost(url)) {
        // download from jianguoyun, box or a custom WebDAV url
        String url_base = "";
        // sync_type 2 and 3 select fixed WebDAV bases and 4 selects the custom c_url. Any other
        // value leaves url_base empty, so the original URL is fetched unchanged.
        int type = App.getInstance().getPrefs().getInt("sync_type", 0);
        if (type == 2) {
          url_base = "https://dav.jianguoyun.com/dav";
        } else if (type == 3) {
          url_base = "https://dav.box.com/dav";
        } else if (type == 4) {
          url_base = App.getInstance().getPrefs().getString("c_url", "");
        }
        String downloadUrl = url;
        if (!StringUtils.isEmpty(url_base)) {
          // Only the last path segment is kept, so with type 2 a URL ending in /x/abc.jpg is
          // fetched from the base plus /diary/abc.jpg.
          downloadUrl = url_base + "/diary/" + Uri.parse(url).getLastPathSegment();
        }
        Request request = new Request.Builder()
                .url(downloadUrl)
                .get()
                .header("Authorization", App.getInstance().getSyncAuth(downloadUrl))
                .build();

        AppLog.info("DM", "download: " + request.url());
        try {
          Response response = httpClient.newCall(request).execute();
          AppLog.info("DM", "code: " + response.code() + ", " + response.isSuccessful());
          if (response.isSuccessful()) {
            // The local name comes from the original url, so it matches what the COS branch would
            // name the same file.
            String fileName = FilenameUtils.getName(url);
            File result = new File(FileDirs.getPrimaryDir(), fileName);
            FileUtils.forceMkdirParent(result);
            ResponseBody body = response.body();
            if (body != null) {
              BufferedSink sink = Okio.buffer(Okio.sink(result));
              sink.writeAll(body.source());
              sink.close();
              AppLog.info("DM", "download result: " + result.length());
            }
          } else {
            // A non-2xx reply is reported as its status code in text form, for example "404".
            errorHolder[0] = String.valueOf(response.code());
          }
        } catch (Exception e) {
          AppLog.error("DM", "download error: ", e);
          errorHolder[0] = e.getMessage();
          e.printStackTrace();
        }
        // This early return skips the COS code, and the finally block still removes url from
        // recentUrls.
        return errorHolder[0];
      }
      AppLog.info("DM", "download url: " + url + "," + recentUrls.size());
      // download from cos
      Uri uri = Uri.parse(url);
      // The key is the URL path, including its leading slash, for example /u1/v.mp4.
      String key = uri.getPath();
      boolean audio = false;


      // These are the bucket and region used when no host prefix below matches.
      String bucket = AppUtils.getImagePrefix();
      String host = uri.getAuthority();

      if (preview && AppUtils.isVideoV2Path(url)) {
        // a preview of such a link uses a converted file name
        String[] paths = StringUtils.split(key, "/");
        if (paths != null && paths.length >= 2) {
          key = paths[0] + "/" + AppUtils.toJpegName(FilenameUtils.getName(url));
          Log.d("DM", "preview cos: " + key);
        } else {
          AppLog.error("DM", "err file name: " + url);
        }
      }

      CosXmlSimpleService cosXmlService = AppUtils.getShanghaiService(App.getInstance());
      CosXmlSimpleService cosXmlServiceHK = AppUtils.getHongKongService(App.getInstance());

      // The first matching prefix wins. Hosts marked for Hong Kong switch to that service, and
      // audio hosts send the file to the secondary directory. The two preview-only checks come
      // before the plain video2 checks, so a preview request reaches the preview buckets.
      CosXmlSimpleService service = cosXmlService;
      if (StringUtils.startsWith(host, "diaryimage-")) {
        bucket = "diaryimage";
      } else if (StringUtils.startsWith(host, "diaryimagehk-")) {
        bucket = "diaryimagehk";
        service = cosXmlServiceHK;
      } else if (StringUtils.startsWith(host, "diary-draw-p-")) {
        bucket = AppUtils.getDrawPrefix();
      } else if (StringUtils.startsWith(host, "diary-audio-p-")) {
        bucket = AppUtils.getAudioPrefix();
        audio = true;
      } else if (StringUtils.startsWith(host, "draw-")) {
        bucket = "draw";
      } else if (StringUtils.startsWith(host, "diaryaudio-")) {
        bucket = "diaryaudio";
        audio = true;
      } else if (StringUtils.startsWith(host, "diaryaudiohk-")) {
        bucket = "diaryaudiohk";
        audio = true;
        service = cosXmlServiceHK;
      } else if (StringUtils.startsWith(host, "diarybgimage-")) {
        bucket = "diarybgimage";
      } else if (StringUtils.startsWith(host, "diary-bg-p-")) {
        bucket = AppUtils.getBackgroundPrefix();
      } else if (StringUtils.startsWith(host, "cdn-res-")) {
        bucket = "cdn-res";
      } else if (StringUtils.startsWith(host, "diary-image-w-")) {
        bucket = "diary-image-w";
      } else if (StringUtils.startsWith(host, "bf.notebook.example")) {
        bucket = "bimage";
        // For this host only the last path segment is used as the key, not the full path.
        key = uri.getLastPathSegment();
      } else if (StringUtils.startsWith(host, "diary-video-p-")) {
        bucket = "diary-video-p";
      } else if (StringUtils.startsWith(host, "diary-image-s-")) {
        bucket = "diary-image-s";
      } else if (StringUtils.startsWith(host, "d-img-p-hk-")) {
        bucket = "d-img-p-hk";
        service = cosXmlServiceHK;
      } else if (StringUtils.startsWith(host, "d-vid-p-hk-")) {
        bucket = "d-vid-p-hk";
        service = cosXmlServiceHK;
      } else if (StringUtils.startsWith(host, "d-aud-p-hk-")) {
        bucket = "d-aud-p-hk";
        service = cosXmlServiceHK;
        audio = true;
      } else if (preview && StringUtils.startsWith(host, "diary-video2-p-")) {
        // previews are kept in a separate bucket
        bucket = "diary-vid-pre";
      } else if (preview && StringUtils.startsWith(host, "d-vid2-p-hk-")) {
        bucket = "d-vid-pre-hk";
        service = cosXmlServiceHK;
      } else if (StringUtils.startsWith(host, "diary-video2-p-")) {
        bucket = "diary-video2-p";
      } else if (StringUtils.startsWith(host, "d-vid2-p-hk-")) {
        bucket = "d-vid2-p-hk";
        service = cosXmlServiceHK;
      } else if (StringUtils.contains(host, "nos-eastchina1.126.net")) {
        bucket = "nos";
        String fileName = uri.getLastPathSegment();
        if (StringUtils.startsWith(host, "diary")) {
          key = "/diary/" + fileName;
        } else if (StringUtils.startsWith(host, "audio")) {
          key = "/audio/" + fileName;
          audio = true;
        }
      }
      // The credential response arrives asynchronously. The latch is released by whichever of
      // onNext or onError fires first.
      final CR[] collection = new CR[1];
      final CountDownLatch latch = new CountDownLatch(1);
      UserService.CP collectionParams = new UserService.CP();
      // For the nos bucket, the URL sent for credentials gets the same /diary or /audio segment
      // inserted after the host as the key does. For example, diary.<host>/a.jpg becomes
      // diary.<host>/diary/a.jpg.
      if (StringUtils.equals(bucket, "nos")) {
        if (StringUtils.startsWith(host, "diary")) {
          collectionParams.url = StringUtils.replaceOnce(url, "diary.nos-eastchina1.126.net", "diary.nos-eastchina1.126.net/diary");
        } else if (StringUtils.startsWith(host, "audio")) {
          collectionParams.url = StringUtils.replaceOnce(url, "audio.nos-eastchina1.126.net", "audio.nos-eastchina1.126.net/audio");
        }
      } else {
        collectionParams.url = url;
      }
      collectionParams.isPreview = preview;
      App.getInstance().getRemoteService().fetchCollections(collectionParams)
          .subscribe(new Subscriber<CR>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
              errorHolder[0] = e.getMessage();
              latch.countDown();
            }

            @Override
            public void onNext(CR collection0) {
              collection[0] = collection0;
              latch.countDown();
            }
          });
      try {
        // This blocks the calling thread until credentials or an error arrive.
        latch.await();
      } catch (InterruptedException e) {
        // An interrupt becomes an unchecked exception, and the finally block still clears url from
        // recentUrls.
        throw new RuntimeException(e);
      }
      String dir = audio ? FileDirs.getSecondaryDir() : FileDirs.getPrimaryDir();
      String fileName = FilenameUtils.getName(key);
      File file = new File(dir, fileName);
      // The SDK writes to a sibling temp file first, for example a.jpg is downloaded as a.jpgtemp
      // in the same directory.
      String dirTempName = fileName + "temp";
      try {
        FileUtils.forceMkdirParent(file);
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
      TransferConfig transferConfig = new TransferConfig.Builder().build();
      // A new TransferManager is created for each call and is bound to the region service chosen
      // above.
      TransferManager transferManager = new TransferManager(service, transferConfig);

      final CountDownLatch downloadLatch = new CountDownLatch(1);

      GetObjectRequest getObjectRequest = new GetObjectRequest(
          bucket, key,
          dir, dirTempName
      );
      // Each request carries the temporary credentials built from the fetched response.
      getObjectRequest.setCredential(AppUtils.createCredentials(collection[0]));


      COSXMLTask cosXmlTask = transferManager.download(App.getInstance(), getObjectRequest);

      cosXmlTask.setCosXmlProgressListener(new CosXmlProgressListener() {
        @Override
        public void onProgress(long progress, long max) {
          if (listener != null) {
            // The percentage is computed in long arithmetic before the cast, so 512 of 2048 bytes
            // gives 25.
            listener.onPercent((int) (progress * 100 / max));
          }
        }
      });
      cosXmlTask.setCosXmlResultListener(new CosXmlResultListener() {
        @Override
        public void onSuccess(CosXmlRequest request, CosXmlResult result) {
          Log.d("DM", "onSuccess: " + result.getHeader("x-cos-request-id"));
          try {
            // The temp file is copied to the final name and then deleted. A zero-length copy is
            // removed so no empty file is left. If copyFile throws, the temp file is kept and the
            // message is recorded.
            File temp = new File(dir, dirTempName);
            long tempLen = temp.length();
            AppUtils.copyFile(temp, file);
            if (file.length() == 0) {
              AppLog.error("DM", "target is empty: " + file.getPath() + ", " + tempLen);
              FileUtils.deleteQuietly(file);
            }
            FileUtils.deleteQuietly(temp);
          } catch (IOException e) {
            e.printStackTrace();
            AppLog.error("DM", "dm: " + e.getMessage());
            errorHolder[0] = e.getMessage();
          }
          Log.d("DM", "download success: " + result.accessUrl);
          downloadLatch.countDown();
        }

        @Override
        public void onFail(CosXmlRequest request, CosXmlClientException exception,
            CosXmlServiceException serviceException) {
          if (exception != null) {
            exception.printStackTrace();
            AppLog.info("DM", "dlc e: " + exception.getMessage() + ", " + url);
            errorHolder[0] = exception.getMessage();
          }
          // When both exceptions are present, the service message overwrites the client one.
          if (serviceException != null) {
            serviceException.printStackTrace();
            AppLog.info("DM", "dls e: " + serviceException.getMessage() + ", " + url + ", " + serviceException.getRequestId());
            errorHolder[0] = serviceException.getMessage();
          }
          // Both onSuccess and onFail release the latch, so the await below always ends once the
          // task finishes.
          downloadLatch.countDown();
        }
      });

      try {
        downloadLatch.await();
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    } finally {
      synchronized (recentUrls) {
        // Removing url here runs on every exit path, including exceptions, so a later call can
        // retry the same URL.
        recentUrls.remove(url);
      }
    }
    return errorHolder[0];
  }

  /**
   * Performs an unauthenticated GET into the primary directory under fileName. It returns null for
   * a non-2xx status or a missing body, and IOException from the call propagates to the caller.
   */
  public File downloadToFile(String url, String fileName) throws IOException {
    AppLog.info("DM", "download: " + url);
    Request request = new Request.Builder()
        .url(url)
        .get()
        .build();

    Response response = httpClient.newCall(request).execute();
    AppLog.info("DM", "code: " + response.code() + ", " + response.isSuccessful());
    if (response.isSuccessful()) {
      File result = new File(FileDirs.getPrimaryDir(), fileName);
      FileUtils.forceMkdirParent(result);
      ResponseBody body = response.body();
      if (body != null) {
        BufferedSink sink = Okio.buffer(Okio.sink(result));
        sink.writeAll(body.source());
        sink.close();
        AppLog.info("DM", "download result: " + result.length());
        return result;
      }
    }
    return null;
  }
}
