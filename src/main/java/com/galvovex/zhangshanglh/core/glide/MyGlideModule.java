/*
 * Tells Glide to keep its disk cache in the app's internal cache directory, capped at 1024 × 1024
 * × 100 = 104,857,600 bytes (100 MB), and registers no extra components.
 */
package com.galvovex.zhangshanglh.core.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class MyGlideModule implements GlideModule {


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {


        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1024 * 1024 * 100));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {


    }

}
