/*
 * Configures Glide for the app. Manifest module parsing is turned off, and the disk cache is sized
 * from the cache_value preference and placed in external or internal storage. Network image loads
 * go through the OkHttp URL loader.
 */
package com.eldaza.day;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;
import java.io.InputStream;

@GlideModule
public class DiaryAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        File cacheDir = context.getExternalFilesDir("g_image");
        String cacheValue = App.getInstance().getPrefs().getString("cache_value", "250");
        // Integer.valueOf throws NumberFormatException on a non-numeric setting. Values over 2048
        // are clamped.
        int value = Integer.valueOf(cacheValue);
        if(value > 2048) {
            value = 2048;
        }
        // With the default 250 this is 250 × 1038336 = 259,584,000 bytes. The 2048 cap gives
        // 2,126,528,512, which still fits in an int before widening to long.
        long maxBytes = value * 1038336;
        if(cacheDir == null) {
            // getExternalFilesDir returns null when external storage is unavailable, so the cache
            // falls back to g_image under internal files.
            builder.setDiskCache(new DiskLruCacheFactory(context.getFilesDir() + File.separator + "g_image", maxBytes));
        } else {
            builder.setDiskCache(new DiskLruCacheFactory(cacheDir.getAbsolutePath(), maxBytes));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }

}
