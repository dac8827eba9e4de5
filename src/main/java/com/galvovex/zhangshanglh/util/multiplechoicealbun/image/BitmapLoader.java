/*
 * Decodes images at a reduced size and writes them back as JPEG. loadBitmap and decodeUri read the
 * image bounds first, let sampleSize choose a power-of-two reduction, and then decode.
 * compressImage chains loadBitmap and save to put a smaller copy in the app cache, and falls back
 * to the original path on any failure.
 */
package com.galvovex.zhangshanglh.util.multiplechoicealbun.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.galvovex.zhangshanglh.ReaderApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Description: 图片解码（按目标尺寸采样）、保存与压缩
 */
public class BitmapLoader {

    /** 压缩后图片的最长边 */
    private static final int COMPRESS_MAX_SIDE = 1280;

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmap(Context context, String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass fills outWidth and outHeight without allocating pixels. If the file
        // cannot be read, sampleSize returns 1 and the second decode returns null.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeUri(Context context, Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(is, null, options);
            if (is != null) {
                is.close();
            }
            options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            is = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            if (is != null) {
                is.close();
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 以 JPEG 保存到 path
     */
    public static boolean save(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // JPEG at quality 90 has no alpha channel, so transparent areas are not kept; the
            // method returns whatever compress reports.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 压缩图片到缓存目录，返回压缩后的路径；无法解码时返回原路径
     */
    public static String compressImage(String path) {
        Bitmap bitmap = loadBitmap(null, path, COMPRESS_MAX_SIDE, COMPRESS_MAX_SIDE);
        if (bitmap == null) {
            return path;
        }
        File dir = new File(ReaderApplication.applicationContext.getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The time prefix stops copies of files with the same name from overwriting each other.
        File dest = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName());
        String result = save(bitmap, dest.getAbsolutePath()) ? dest.getAbsolutePath() : path;
        // The bitmap is recycled after saving because it is not returned.
        bitmap.recycle();
        return result;
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles the sample size while both halved sides stay at or above the request. For
        // example, 4000x3000 with a request of 1280x1280 gives 2 (2000x1500), because at 4 the
        // sides 1000 and 750 fall short. So the decoded image is never smaller than requested, and
        // its longest side can be above 1280.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
