/*
 * Shows remote or local images in an ImageView by making sure the file is on local storage and
 * then loading that file with Glide. loadSized does the work, and load, loadUnsized and loadFile
 * fill in defaults and forward to it. For a network URL it first looks for a stored copy by file
 * name, then for a JPEG preview on video-v2 paths. Failing both, it downloads with CosDownloader
 * on an IO thread and finishes on the main thread. Results go to an optional LoadCallback, and the
 * view is held weakly so the async path can skip it once it is gone.
 */
package app.imageload;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.eldaza.day.R;

import java.io.File;
import java.lang.ref.WeakReference;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.apache.commons.io.FilenameUtils;

import rx.functions.Action1;

import com.bumptech.glide.Glide;

import rx.android.schedulers.AndroidSchedulers;

import rx.Emitter;
import rx.Observable;

import rx.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.CosDownloader;

/**
 * 图像需要先存进本地，再通过Glide显示
 */

public class ImageLoader {
    /**
     * Forwards with isVideoV2 true, a width of -1 and no progress listener.
     */
    public static void load(Context context, String url, final ImageView imageView, LoadCallback callback) {
        loadUnsized(context, url, imageView, true, callback, null);
    }

    /**
     * A width above zero is passed to Glide's override, and zero or less becomes -1. A failed
     * download reaches the callback as onError with the exception message.
     */
    public static void loadSized(final Context context, final String url, final ImageView imageView, final boolean isVideoV2
            , final int width, final LoadCallback callback, final CosDownloader.ProgressListener progressListener) {

        DrawableCrossFadeFactory options = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();

        // The view is held weakly so the pending download does not keep it alive. Every Glide call
        // below first checks that the view is still there, so a null imageView, as passed by
        // loadFile, only feeds the callback.
        final WeakReference<ImageView> weakReference = new WeakReference<>(imageView);
        if (URLUtil.isNetworkUrl(url)) {
            File file = AppUtils.findStoredFile(FilenameUtils.getName(url));
            if (!file.exists()) {
                // For a video-v2 path with no stored copy, an existing JPEG preview named after
                // the same file is used instead, and no download starts.
                if (isVideoV2 && AppUtils.isVideoV2Path(url)) {
                    File previewFile = AppUtils.findStoredFile(AppUtils.toJpegName(FilenameUtils.getName(url)));
                    if (previewFile.exists()) {
                        // With a callback present, the preview goes to the callback and the method
                        // returns without loading it into the view. The view is filled only when
                        // there is no callback.
                        if (callback != null) {
                            callback.onLoaded(previewFile, true);
                            return;
                        }
                        if (weakReference.get() != null) {
                            Glide.with(context)
                                    .load(previewFile)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .override(width > 0 ? width : -1)
                                    .transition(DrawableTransitionOptions.withCrossFade(options))
                                    .error(R.drawable.bg_image)
                                    .placeholder(new ColorDrawable(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimaryLightAlpha, null)))
                                    .into(weakReference.get());
                        }
                        return;
                    }
                }
                // 不存在先下载- 异步执行
                Observable.create(new Action1<Emitter<Boolean>>() {
                    @Override
                    public void call(Emitter<Boolean> emitter) {
                        // 下载
                        String error = CosDownloader.getInstance().download(url, isVideoV2, progressListener);
                        if (!StringUtils.isEmpty(error)) {
                            emitter.onError(new Exception(error));
                        } else {
                            emitter.onNext(true);
                        }
                        emitter.onCompleted();
                    }
                }, Emitter.BackpressureMode.DROP)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()) // 结果回调到UI线程
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // 下载完毕后显示
                                File file = AppUtils.findStoredFile(FilenameUtils.getName(url));
                                // The file may be found under its stored name or through
                                // AppUtils.findFile(url). If neither exists, the result is dropped
                                // and the callback is not called.
                                if (!file.exists() && !AppUtils.findFile(url).exists()) {
                                    return;
                                }

                                // For video-v2 paths, the JPEG preview replaces the downloaded
                                // file as what is reported and shown.
                                if (isVideoV2 && AppUtils.isVideoV2Path(url)) {
                                    file = AppUtils.findStoredFile(AppUtils.toJpegName(FilenameUtils.getName(url)));
                                }

                                if (callback != null) {
                                    callback.onLoaded(file, false);
                                }

                                if (weakReference.get() != null) {
                                    // A destroyed Activity is skipped because Glide.with refuses
                                    // to start a load for one.
                                    if (context instanceof Activity) {
                                        if (((Activity) context).isDestroyed()) {
                                            return;
                                        }
                                    }
                                    AppLog.info("Pic", "load download: " + url);

                                    Glide.with(context)
                                            .load(file)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .override(width > 0 ? width : -1)
                                            .transition(DrawableTransitionOptions.withCrossFade(options))
                                            .error(R.drawable.bg_image)
                                            .placeholder(new ColorDrawable(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimaryLightAlpha, null)))
                                            .into(weakReference.get());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (callback != null) {
                                    callback.onError(throwable.getMessage());
                                }
                            }
                        });
            } else {
                //直接显示
                if (callback != null) {
                    // Unlike the preview branch, the callback is told and the view is still loaded
                    // afterwards.
                    callback.onLoaded(file, true);
                }
                if(weakReference.get() == null){
                    return;
                }
                Glide.with(context)
                        .load(file)
                        .transition(DrawableTransitionOptions.withCrossFade(options))
                        .override(width > 0 ? width : -1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.bg_image)
                        .placeholder(new ColorDrawable(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimaryLightAlpha, null)))
                        .into(weakReference.get());

            }
        } else {
            // A url that URLUtil does not see as a network URL is wrapped in a File as given and
            // reported with cached true.
            if (callback != null) {
                callback.onLoaded(new File(url), true);
            }
            if(weakReference.get() == null){
                return;
            }
            Glide.with(context)
                    .load(new File(url))
                    .transition(DrawableTransitionOptions.withCrossFade(options))
                    .override(width > 0 ? width : -1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.bg_image)
                    .placeholder(new ColorDrawable(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimaryLightAlpha, null)))
                    .into(weakReference.get());
        }
    }

    public static void loadUnsized(final Context context, final String url, final ImageView imageView, final boolean isVideoV2
            , final LoadCallback callback, final CosDownloader.ProgressListener progressListener) {
        loadSized(context, url, imageView, isVideoV2, -1, callback, progressListener);
    }

    /**
     * onLoaded's cached flag is true when the file was already stored locally and false when it
     * was just downloaded.
     */
    public interface LoadCallback {
        void onError(String message);

        void onLoaded(File file, boolean cached);
    }

    /**
     * Passes a null ImageView, so only the callback sees the result; a network URL is still
     * downloaded and stored.
     */
    public static void loadFile(Context context, final String filePath, LoadCallback callback) {
        ImageLoader.load(context, filePath, null, callback);
    }
}
