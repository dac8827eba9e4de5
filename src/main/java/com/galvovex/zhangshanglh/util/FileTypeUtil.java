/*
 * Maps the extension of a path or URL to a MIME type, returning "" when none is known.
 */
package com.galvovex.zhangshanglh.util;

import android.webkit.MimeTypeMap;

/**
 * 由文件路径/地址的扩展名得到 MIME 类型
 */
public class FileTypeUtil {

    public static String getMIMETypeFromUrl(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension == null || extension.length() == 0) {
            int dot = url.lastIndexOf('.');
            extension = dot >= 0 ? url.substring(dot + 1) : "";
        }
        // The extension is lower-cased before lookup, e.g. photo.JPG gives image/jpeg; the
        // fallback after the last dot covers names that MimeTypeMap rejects.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return mimeType == null ? "" : mimeType;
    }
}
