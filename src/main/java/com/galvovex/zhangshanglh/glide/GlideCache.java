/*
 * Lazily creates a single holder for a Context and uses it to empty Glide's disk cache.
 */
package com.galvovex.zhangshanglh.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.digital.api.EPaperRepository;

public class GlideCache {

    private static volatile GlideCache instance;

    private Context context;

    private GlideCache(Context context) {
        this.context = context;
    }

    public static GlideCache getInstance(Context mContext) {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    // A null context falls back to ReaderApplication.getInstace(). Any context
                    // passed on a later call is ignored.
                    mContext = mContext == null ? ReaderApplication.getInstace() : mContext;
                    instance = new GlideCache(mContext);
                }
            }
        }
        return instance;
    }

    public void clearCache() {

        // Glide requires clearDiskCache to be called off the main thread, so callers must run
        // clearCache on a background thread.
        Glide.get(context).clearDiskCache();
    }

}
