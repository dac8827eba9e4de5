/*
 * Reads images from the external media store through a ContentResolver, newest first by date
 * added. listAlbums puts the all-images item first, then queryImages and fillAlbums add one
 * AlbumItem per distinct bucket id. queryBucketImages and queryAllImages return file paths for one
 * bucket or for all images, dropping empty paths and files no longer on disk. listAlbums and the
 * two path queries close their cursors, while queryImages leaves closing to its caller.
 */
package com.galvovex.zhangshanglh.common.multiplechoicealbun.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galvovex.zhangshanglh.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MediaQuery {
    /**
     * Shared by every query here, but only DATA, BUCKET_ID and BUCKET_DISPLAY_NAME are read back.
     */
    public static final String[] projection = new String[] {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.MINI_THUMB_MAGIC,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,};

    // 图片uri
    public static final Uri externalImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * 相册列表，第一项为全部图片
     */
    public static List<AlbumItem> listAlbums(Context context) {
        // A missing context gives null rather than an empty list, so callers must handle both.
        if (context == null)
            return null;
        ArrayList<AlbumItem> albums = new ArrayList<>();
        albums.add(AlbumItem.createAllAlbum(context));
        Cursor cursor = queryImages(context, externalImageUri);
        // A null cursor still yields a one-item list that holds only the all-images entry.
        if (cursor != null) {
            fillAlbums(cursor, albums);
            cursor.close();
        }
        return albums;
    }

    public static ArrayList<String> queryBucketImages(Activity context, String BUCKET_ID) {
        ArrayList<String> dataList=new ArrayList<String>();

        String selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
        // The bucket id is bound to the ? placeholder, so it is passed as a value rather than
        // joined into the selection text.
        String[] selectionArgs = new String[]{BUCKET_ID};
        Cursor managedQuery = context.getContentResolver().query(externalImageUri, projection,selection, selectionArgs,"date_added desc");

        // Each row's DATA path is kept only when it is non-empty and the file exists, so rows
        // whose file was deleted are skipped and the result can be shorter than getCount().
        for (int i = 0; i < managedQuery.getCount(); i++) {
            managedQuery.moveToPosition(i);

            int columnIndexOrThrow2 = managedQuery.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            final String PHOTO_DIR = managedQuery.getString(columnIndexOrThrow2);
            if (!StringUtils.isEmpty(PHOTO_DIR)&&new File(PHOTO_DIR).exists())
                dataList.add(PHOTO_DIR);
        }

        managedQuery.close();

        return dataList;
    }

    public static ArrayList<String> queryAllImages(Activity context) {
        ArrayList<String> dataList2 = new ArrayList<String>();

        // Same walk as queryBucketImages with no selection, covering every image newest first.
        final Cursor imagecursor = context.getContentResolver().query(externalImageUri, projection, null, null, "date_added desc");

        for (int i = 0; i < imagecursor.getCount(); i++) {
            imagecursor.moveToPosition(i);

            int dataColumnIndex = imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            final String PHOTO_DIR = imagecursor.getString(dataColumnIndex);
            if (!StringUtils.isEmpty(PHOTO_DIR)&&new File(PHOTO_DIR).exists())
                dataList2.add(PHOTO_DIR);
        }

        imagecursor.close();

        return dataList2;
    }




    /**
     * Walks the cursor once from its first row, and the set of bucket ids keeps only the first row
     * per bucket. Under newest-first order, albums follow their newest image: rows in buckets A,
     * B, A add A then B. A row that throws is printed and skipped, and the cursor is left past its
     * last row.
     */
    public static void fillAlbums(Cursor mediaCursor, ArrayList<AlbumItem> dst) {
        HashSet<String> albumsName = new HashSet<>();
        int bucketIdColumn = mediaCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
        int bucketColumn = mediaCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        if(mediaCursor.moveToFirst()) {
            do {
                try {
                    String id = mediaCursor.getString(bucketIdColumn);
                    if (albumsName.add(id)) {
                        // 未存入相册
                        String name = mediaCursor.getString(bucketColumn);
                        dst.add(new AlbumItem(id, name));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (mediaCursor.moveToNext());
        }

    }

    // 获得查询影像资料的Cursor
    public static Cursor queryImages(Context context, Uri uri) {
        // Returns an open cursor over every row of uri, sorted newest first; the caller owns it
        // and must close it.
        ContentResolver contentResolver = context.getContentResolver();
        return contentResolver.query(uri, projection, null, null, (MediaStore.Images.Media.DATE_ADDED+" desc"));
    }

}
