/*
 * Builds a Glide drawable request for an image path. Every branch uses the same placeholder, the
 * same error color and SOURCE disk caching. A network URL is first matched by file name against a
 * local copy in filesDir/image. A path that is not a network URL goes straight to
 * Glide.load(String). The returned builder has not been started; the caller finishes it, for
 * example with into(view).
 */
package com.eldaza.day.extra;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.a.ResourcesCompat;
import android.webkit.URLUtil;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.b.DiskCacheStrategy;
import com.bumptech.glide.load.c.GlideUrl;
import com.bumptech.glide.load.c.LazyHeaders;
import com.eldaza.day.App;
import com.eldaza.day.R;
import com.eldaza.day.util.LogUtil;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class ImageLoader {

    public static DrawableRequestBuilder<?> loadImage(Context context, String path) {
        DrawableRequestBuilder builder;
        // For network URLs, a file under filesDir/image with the same last path segment is used
        // when it exists. Otherwise the URL is fetched, with the sync Authorization header only on
        // the sync server.
        if (URLUtil.isNetworkUrl(path)) {
            String name = FilenameUtils.getName(path);
            File localFile = new File(context.getFilesDir() + File.separator + "image", name);
            if (localFile.exists()) {
                LogUtil.logVerbose("Pic", "exists: " + name);
                // A local hit is loaded as a File, so no request is made and no Authorization
                // header is built.
                builder = Glide.with(context).load(localFile)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.bg_image)
                        .error(new ColorDrawable(ResourcesCompat.getColor(context.getResources(),
                                R.color.colorPrimaryLightAlpha, null)));
            } else {
                // getSyncAuth gets the full URL, and LazyHeaders sends whatever value it returns
                // as the header.
                GlideUrl loadUrl = new GlideUrl(path, new LazyHeaders.Builder()
                        .addHeader("Authorization", App.getInstance().getSyncAuth(path))
                        .build());
                builder = Glide.with(context).load(loadUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.bg_image).error(new ColorDrawable(ResourcesCompat.getColor(
                                context.getResources(), R.color.colorPrimaryLightAlpha, null)));
            }
        } else {
            // Strings that are not network URLs, such as local file paths, are passed to Glide
            // unchanged and get no headers.
            builder = Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.bg_image)
                    .error(new ColorDrawable(ResourcesCompat.getColor(context.getResources(),
                            R.color.colorPrimaryLightAlpha, null)));
        }
        return builder;
    }
}
