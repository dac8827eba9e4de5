/*
 * Keeps the result of one image pick: handleActivityResult turns the returned Uri into a file path
 * and stores it, and getChosenFiles returns it.
 */
package com.galvovex.zhangshanglh.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 从相册选图后，把返回的 Uri 解析为本地文件
 */
public class FileChooser {

    private final Activity activity;
    /**
     * Starts empty and is replaced only after a successful pick, so a failed result keeps the
     * previous choice.
     */
    private File[] chosenFiles = new File[0];

    public FileChooser(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return 是否得到了选中的文件
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any OK result that carries a Uri is treated as a pick.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return false;
        }
        String path = getPath(data.getData());
        if (path == null) {
            return false;
        }
        chosenFiles = new File[]{new File(path)};
        return true;
    }

    public File[] getChosenFiles() {
        return chosenFiles;
    }

    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Any other scheme is resolved through the MediaStore DATA column; no cursor or no row
        // gives null.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
