/*
 * Sends a media-scan request for one file so galleries list it; path must be a local file path.
 */
package com.galvovex.zhangshanglh.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 文件工具：保存到相册后通知媒体库扫描
 */
public class FileUtils2 {

    public static void notifyGallery(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }
}
