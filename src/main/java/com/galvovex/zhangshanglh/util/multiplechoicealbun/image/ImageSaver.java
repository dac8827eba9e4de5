/*
 * Writes a bitmap into a folder named by an app string resource under the external storage
 * Pictures directory, and returns the file's absolute path; if a file of that name already exists,
 * its path is returned and nothing is written.
 */
package com.galvovex.zhangshanglh.util.multiplechoicealbun.image;

import android.graphics.Bitmap;
import android.os.Environment;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;

import java.io.File;

/**
 * Description: 图片保存到sd卡
 *
 */
public class ImageSaver {

    private final static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Built once when the class is first loaded, so the application instance and its resources
     * must already be available at that point.
     */
    private static String saveDir = rootDir + File.separator + "Pictures" + File.separator + ReaderApplication.getInstace().getResources().getString(R.string.app_name_en);

    public static String saveBitmap(Bitmap bit, String name) {
        // Null or recycled bitmaps give an empty string instead of a path.
        if (null == bit || bit.isRecycled()) {
            return "";
        }

        File file = new File(saveDir);
        File f = new File(file.getAbsolutePath());
        if (!f.exists()) {
            f.mkdirs();
        }

        File dest = new File(f, name);
        // A second call with the same name returns the earlier file's path and does not save the
        // new bitmap.
        if (dest.exists()) {
            return  dest.getAbsolutePath();
        }

        BitmapLoader.save(bit, dest.getAbsolutePath());

        return  dest.getAbsolutePath();
    }
}
