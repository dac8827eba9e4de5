/*
 * Keeps a per-article praised flag in the shared cache under "praise_" plus the id, and consults
 * that cache on every query. The flag therefore lasts as long as the cache keeps the key. All
 * three writing methods go through savePraise, which stores "1" and then reads it back.
 */
package com.galvovex.zhangshanglh.newsdetail.model;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;

/**
 * Singleton that remembers which articles this device has praised, in the app cache, keyed by the
 * article id as a string.
 */
public class PraiseManager {
    /**
     * volatile lets the double-checked getInstance publish a fully built instance. The cache field
     * is bound through the application instance when that single instance is created.
     */
    private static volatile PraiseManager instance;
    private CacheManager cache = CacheManager.get(ReaderApplication.getInstace());

    private PraiseManager() {
    }

    public static PraiseManager getInstance() {
        if (instance == null) {
            synchronized (PraiseManager.class) {
                if (instance == null) {
                    instance = new PraiseManager();
                }
            }
        }
        return instance;
    }

    public boolean isPraised(String newsId) {
        // Only the stored string "1" counts as praised; any other value, or none, gives false.
        return "1".equals(cache.getAsString("praise_" + newsId));
    }

    /**
     * Records the praise and returns the new state (praised).
     */
    public boolean savePraise(String newsId) {
        cache.put("praise_" + newsId, "1");
        // Returns what the cache reads back rather than a constant true.
        return isPraised(newsId);
    }

    public boolean markPraised(String newsId) {
        return savePraise(newsId);
    }

    public boolean refreshPraised(String newsId) {
        return savePraise(newsId);
    }
}
