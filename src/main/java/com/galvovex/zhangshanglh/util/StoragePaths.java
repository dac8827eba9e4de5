/*
 * Holds two storage paths computed once when the class loads: the app's storage directory and a
 * PLDroidPlayer subdirectory under it.
 */
package com.galvovex.zhangshanglh.util;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;

public class StoragePaths {

    /**
     * App Storage Director
     */
    public static final String appDir = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext());

    /**
     * PLDroidPlayer Storage Director
     */
    public static final String playerDir = appDir + "/PLDroidPlayer";

}
