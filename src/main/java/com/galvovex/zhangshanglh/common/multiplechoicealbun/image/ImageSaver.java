/*
 * Writes a bitmap as a file in an images folder under the app's storage path and returns that
 * file's absolute path, creating the folder if it is missing.
 */
package com.galvovex.zhangshanglh.common.multiplechoicealbun.image;

import android.graphics.Bitmap;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;

import java.io.File;

public class ImageSaver {

    public static String saveBitmap(Bitmap bit, String fileName) {
        String path = "";
        // A null or recycled bitmap cannot be encoded, so the empty string comes back and callers
        // must check for it.
        if (bit == null || bit.isRecycled()) {
            return path;
        }
        File file;
        file = new File(StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext()), File.separator
                + "Founder" + File.separator +
                ReaderApplication.getInstace().getResources().getString(R.string.app_name_en) + File.separator
                + "images");
        File fileImpl = new File(file.getAbsolutePath());
        if (!fileImpl.exists()) {
            fileImpl.mkdirs();
        }
        File result = new File(fileImpl, fileName);
        // A file already present under this name is reused as is, and the new bitmap is not
        // written over it.
        if (result.exists()) {
            return result.getAbsolutePath();
        }
        BitmapUtils.saveToFile(bit, result.getAbsolutePath());
        return result.getAbsolutePath();
    }

}
