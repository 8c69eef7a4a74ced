/*
 * Sets up Glide's disk cache. A size read from the "cache_value" preference (default "1024",
 * capped at 2048) is turned into bytes. The cache goes in the app's external files folder
 * "g_image", or in the same folder under the internal files dir when getExternalFilesDir returns
 * null.
 */
package com.eldaza.day.extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Keep;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.e.GlideModule;
import com.bumptech.glide.load.b.b.DiskLruCacheFactory;

import java.io.File;

@Keep
public class AppGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        int cacheSize = 2 * 1024; // 2G
        File cacheDir = context.getExternalFilesDir("g_image");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A preference string that is not a number makes Integer.valueOf throw
        // NumberFormatException here.
        int cache = Integer.valueOf(sp.getString("cache_value", "1024"));
        cache = cache > cacheSize ? cacheSize : cache;
        if (cacheDir == null) {
            // Example: the default 1024 gives 1024 × 1014 × 1024 = 1,063,256,064 bytes. The cap of
            // 2048 gives 2,126,512,128, which stays below Integer.MAX_VALUE.
            builder.setDiskCache(new DiskLruCacheFactory(context.getFilesDir() + File.separator +
                    "g_image", cache * (1014 * 1024)));
        } else {
            builder.setDiskCache(new DiskLruCacheFactory(cacheDir.getAbsolutePath(), cache *
                    (1014 * 1024)));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

}
