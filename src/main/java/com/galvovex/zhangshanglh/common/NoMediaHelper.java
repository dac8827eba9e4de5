/*
 * Puts an empty ".nomedia" marker file in the app storage directory returned by StorageUtils. The
 * file is created only when absent, and creation errors are printed and ignored.
 */
package com.galvovex.zhangshanglh.common;

import android.os.Environment;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;

import java.io.File;
import java.io.IOException;

public class NoMediaHelper {
    /**
     * Resolved once, when the class loads.
     */
    private static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    static {
        String path = storageRoot + File.separator + "Pictures" + File.separator + ReaderApplication.getInstace().getResources().getString(R.string.app_name_en);
    }

    public static final void createNoMediaFile() {
        String img_path = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext());
        File nomedia = new File(img_path + File.separator + ".nomedia");
        // An existing marker is left alone, so repeated calls are harmless.
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
