/*
 * Configures Glide for the app by putting its disk cache in a fixed subfolder of the app cache
 * directory, and leaves component registration at Glide's defaults.
 */
package com.galterio.zhinews.common.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.norvirio.library.common.debug.JLog;

import java.io.File;

public class CustomAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        String cacheDir = context.getCacheDir().getAbsolutePath();
        // The size limit is 20 * 1024 * 1024 = 20,971,520 bytes, so 20 MiB before
        // least-recently-used entries are evicted.
        builder.setDiskCache(new DiskLruCacheFactory(cacheDir, "glideCache", 20 * 1024 * 1024));
        JLog.d("cacheDir:" + cacheDir + File.separator + "glideCache");
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

    }

}
