/*
 * Reads images from the external MediaStore, newest first by date added, to build the album
 * (bucket) list and the lists of image paths in one bucket or in all buckets. getBuckets puts the
 * "all" entry first, then one entry for each distinct bucket id in the order met in the
 * date-sorted cursor, so albums follow the order of their newest images. The path readers take the
 * DATA column of each row.
 */
package com.galvovex.zhangshanglh.util.multiplechoicealbun.media;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AlbumQuery {


    /**
     * Columns fetched by every query here; addBuckets and the path readers look up BUCKET_ID,
     * BUCKET_DISPLAY_NAME and DATA by name, so those three must stay in this array.
     */
    public static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.BUCKET_ID
    };

    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;


    /**
     * Returns null for a null context; otherwise the list always holds at least the "all" bucket,
     * even when the query gives no cursor.
     */
    public static List<AlbumBucket> getBuckets(Context context) {
        if (context != null) {
            ArrayList<AlbumBucket> buckets = new ArrayList<AlbumBucket>();
            buckets.add(AlbumBucket.createAllBucket(context));
            Cursor imageCursor = queryImages(context, IMAGE_URI);
            if (imageCursor != null) {
                addBuckets(imageCursor, buckets);
                imageCursor.close();
            }
            return buckets;
        }
        return null;
    }


    /**
     * Paths come in date_added descending order, so index 0 is the newest image in the bucket; a
     * bucket with no rows gives an empty list.
     */
    public static ArrayList<String> getImagePathsInBucket(Activity content, String id) {
        ArrayList<String> imagePathList = new ArrayList<String>();
        String selection = "bucket_id = ?";
        String[] selectionArgs = {id};
        // 得到一个游标
        Cursor cursor = content.getContentResolver().query(IMAGE_URI, PROJECTION, selection,
                selectionArgs, "date_added desc");
        // 遍历所有图片
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            // 获取图片的路径
            int colunm_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            imagePathList.add(cursor.getString(colunm_index));
        }
        cursor.close();
        return imagePathList;
    }

    /*
     *
     * 获取全部图片地址
     */
    public static ArrayList<String> getAllImagePaths(Activity content) {
        ArrayList<String> imagePathList = new ArrayList<String>();
        // 得到一个游标
        Cursor cursor = content.getContentResolver().query(IMAGE_URI, PROJECTION, null,
                null, "date_added desc");
        // 遍历所有图片
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            // 获取图片的路径
            int colunm_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            imagePathList.add(cursor.getString(colunm_index));
        }
        cursor.close();
        return imagePathList;
    }
    /**
     * Appends one bucket per distinct id and keeps the display name of the first row seen for it.
     * For example, rows with ids A, B, A, C add A, B, C in that order.
     */
    public static void addBuckets(Cursor cursor, ArrayList<AlbumBucket> buckets) {
        HashSet<String> viewedBuckets = new HashSet<String>();
        int bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
        int bucketDisplayNameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
        if (cursor.moveToFirst()) {
            do {
                try {
                    String id = cursor.getString(bucketIdIndex);
                    // HashSet.add returns false for an id already seen, which drops repeated
                    // buckets.
                    if (viewedBuckets.add(id)) {
                        AlbumBucket albumBucket = new AlbumBucket(id, cursor.getString(bucketDisplayNameIndex));
                        buckets.add(albumBucket);
                    }
                } catch (Exception e) {
                    // A row that fails to read is logged and skipped, so the rest of the cursor is
                    // still scanned.
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
    }

    /**
     * Images 查询
     */
    public static Cursor queryImages(Context context, Uri URI) {
        Cursor cursor = context.getContentResolver().query(URI, PROJECTION, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
        return cursor;
    }
}
