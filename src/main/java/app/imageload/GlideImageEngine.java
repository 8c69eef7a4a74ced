/*
 * Loads thumbnails and previews for the Matisse picker through Glide. loadImage and
 * loadHighPriority first turn a content Uri into a file path with a MediaStore query. They keep
 * that path in uriPathCache, so later loads of the same Uri skip the query, and then give the File
 * to Glide with a cross-fade. loadBitmap instead passes the Uri straight to Glide as a bitmap
 * request. uriPathCache is the only state shared between calls.
 */
package app.imageload;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.Glide;

import com.zhihu.matisse.engine.ImageEngine;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.util.AppLog;

public class GlideImageEngine implements ImageEngine {

    // Uri -> 文件路径缓存
    Map<Uri, String> uriPathCache = new HashMap<>(512);

    /**
     * Reads the DATA column of the first row that the content resolver returns for the Uri and
     * wraps it in a File. Any exception on the way, such as a null cursor, a missing column or an
     * empty result, is logged and turns into a null return.
     */
    private File queryFilePath(Context context, Uri uri) {
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            //好像是android多媒体数据库的封装接口，具体的看Android文档
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            //按我个人理解 这个是获得用户选择的图片的索引值
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            //将光标移至开头 ，这个很重要，不小心很容易引起越界
            cursor.moveToFirst();
            //最后根据索引值获取图片路径
            String path = cursor.getString(column_index);
            cursor.close();
            return new File(path);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error("g engine", "get file", e);
            return null;
        }
    }

    @Override
    public void loadImage(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {
        DrawableCrossFadeFactory options = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();

        // A cached path skips the MediaStore query. A miss queries and stores the path, but a null
        // result is not stored, so the next call for the same Uri queries again.
        String path = uriPathCache.get(uri);
        File targetFile;
        if (path == null) {
            // image选择框- 不存在则查询获取
            targetFile = queryFilePath(context, uri);
            if (targetFile != null) {
                uriPathCache.put(uri, targetFile.getPath());
            }
        } else {
            targetFile = new File(path);
        }
        // Disk caching is turned off for this file load. The listener returns false from both
        // callbacks, so Glide still applies its own failure and success handling to the target.
        Glide.with(context)
                .load(targetFile)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transition(DrawableTransitionOptions.withCrossFade(options))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(((RequestOptions) new RequestOptions()
                        .override(resizeX, resizeX)
                        .placeholder(placeholder))
                        .centerCrop())
                .into(imageView);

    }

    @Override
    public void loadBitmap(Context context, int resizeX, Drawable placeholder, ImageView imageView, Uri uri) {
        // This load skips the path cache and loads the Uri itself as a Bitmap, with no MediaStore
        // lookup and no cross-fade.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(((RequestOptions) new RequestOptions()
                        .override(resizeX, resizeX)
                        .placeholder(placeholder))
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public void loadHighPriority(Context context, int width, int height, ImageView imageView, Uri imgPath) {
        DrawableCrossFadeFactory options = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();

        String path = uriPathCache.get(imgPath);
        File targetFile;
        if (path == null) {
            targetFile = queryFilePath(context, imgPath);
            if (targetFile != null) {
                uriPathCache.put(imgPath, targetFile.getPath());
            }
        } else {
            targetFile = new File(path);
        }
        // context must be an Activity, or this cast throws ClassCastException. width and height
        // are not used: the image is fitted inside the view at high request priority with Glide's
        // default disk caching.
        Glide.with((Activity) context)
                .load(targetFile)
                .transition(DrawableTransitionOptions.withCrossFade(options))
                .apply(((RequestOptions) new RequestOptions().priority(Priority.HIGH)).fitCenter())
                .into(imageView);

    }
}
