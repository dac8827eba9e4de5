/*
 * Loads images from URLs into Drawables, with one soft-referenced cache shared by all instances.
 * On a cache hit, loadDrawable calls the listener at once on the caller's thread and returns the
 * drawable. On a miss it returns null, fetches on a new thread, caches any non-null result, and
 * posts the callback to the main looper. Callers must therefore handle both an immediate callback
 * and a later one.
 */
package com.galvovex.zhangshanglh.widget;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载网络图片为 Drawable，加载完成后在主线程回调；已加载的图片按地址缓存
 */
public class AsyncImageLoader {

    /**
     * The cache is static, so every loader shares it. A key whose SoftReference has been cleared
     * by the garbage collector counts as a miss and is fetched again.
     */
    private static final Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ImageLoadListener {
        void onImageLoaded(Drawable imageDrawable, String imageUrl);
    }

    public Drawable loadDrawable(final String imageUrl, final ImageLoadListener listener) {
        synchronized (imageCache) {
            SoftReference<Drawable> ref = imageCache.get(imageUrl);
            if (ref != null && ref.get() != null) {
                listener.onImageLoaded(ref.get(), imageUrl);
                return ref.get();
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Drawable drawable = loadImageFromUrl(imageUrl);
                if (drawable != null) {
                    synchronized (imageCache) {
                        imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
                    }
                }
                // The callback is posted even when loading failed, so listeners receive a null
                // drawable for an empty URL or any exception.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onImageLoaded(drawable, imageUrl);
                    }
                });
            }
        }).start();
        // A null return means the image will arrive later through the listener.
        return null;
    }

    public Drawable loadImage(String imageUrl, ImageLoadListener listener) {
        return loadDrawable(imageUrl, listener);
    }

    private static Drawable loadImageFromUrl(String imageUrl) {
        if (imageUrl == null || imageUrl.length() == 0) {
            return null;
        }
        try {
            InputStream is = new URL(imageUrl).openStream();
            Drawable drawable = Drawable.createFromStream(is, "src");
            is.close();
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }
}
