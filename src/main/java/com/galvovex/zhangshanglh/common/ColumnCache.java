/*
 * Holds an app-wide list of column (channel) entries and a loaded flag in one lazily created
 * shared instance. Callers fill and read the public fields directly, and creating the instance
 * also calls CacheManager.get with the application object.
 */
package com.galvovex.zhangshanglh.common;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.core.cache.CacheManager;

import java.util.ArrayList;

/**
 * 全局栏目频道数据缓存
 */
public class ColumnCache {

    private static volatile ColumnCache instance;

    public ArrayList<NewColumn> columns = new ArrayList<>();
    public boolean loaded = false;

    private ColumnCache() {
        CacheManager.get(ReaderApplication.getInstace());
    }

    public static ColumnCache getInstance() {
        if (instance == null) {
            synchronized (ColumnCache.class) {
                if (instance == null) {
                    instance = new ColumnCache();
                }
            }
        }
        return instance;
    }
}
