/*
 * Singleton wrapper over the collect content provider. It saves entries with title, icon, news id,
 * type and optionally a column id and content url, removes them by news id, and checks whether a
 * news id is saved. Every call goes through the application's ContentResolver against
 * CollectProvider.contentUri and matches rows on COLLECT_NEWSID. The save methods insert without
 * calling isCollected first.
 */
package com.galvovex.zhangshanglh.newsdetail.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.provider.CollectColumns;
import com.galvovex.zhangshanglh.provider.CollectProvider;

public class CollectManager {
    /**
     * Success means only that insert returned a non-null row uri.
     */
    public boolean saveCollect(String theTitle, String theImageUrl, String theNewsID, String articleType) {
        Uri mUri = CollectProvider.contentUri;
        boolean isSaveSuccess = false;
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", theTitle);
        values.put("COLLECT_ICON", theImageUrl);
        values.put("COLLECT_NEWSID", theNewsID);
        values.put("COLLECT_DATATYPE", articleType);
        Uri uri = ReaderApplication.getInstace().getContentResolver().insert(mUri, values);
        if (uri != null) {
            isSaveSuccess = true;
        }
        return isSaveSuccess;
    }

    public boolean saveCollectWithColumn(String theTitle, int theColumnID, String theImageUrl, String theNewsID, String articleType, String contentUrl) {
        Uri mUri = CollectProvider.contentUri;
        boolean isSaveSuccess = false;
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", theTitle);
        // This key is "columnId", unlike the COLLECT_-prefixed keys used for the other values.
        values.put("columnId", theColumnID);
        values.put("COLLECT_ICON", theImageUrl);
        values.put("COLLECT_NEWSID", theNewsID);
        values.put("COLLECT_DATATYPE", articleType);
        values.put("COLLECT_URL", contentUrl);
        Uri uri = ReaderApplication.getInstace().getContentResolver().insert(mUri, values);
        if (uri != null) {
            isSaveSuccess = true;
        }
        return isSaveSuccess;
    }

    public boolean removeCollect(String theNewsID) {
        Uri mUri = CollectProvider.contentUri;
        boolean isRemoveSuccess = false;
        ContentValues values = new ContentValues();
        // Querying first makes an unknown news id return false without calling delete. delete uses
        // the same selection, so it targets every row with this news id.
        Cursor cursor = ReaderApplication.getInstace().getContentResolver().query(mUri, CollectColumns.projection, "COLLECT_NEWSID = ?", new String[]{theNewsID}, null);
        if (cursor != null && cursor.getCount() > 0) {
            int ret = ReaderApplication.getInstace().getContentResolver().delete(mUri, "COLLECT_NEWSID = ?", new String[]{theNewsID});
            if (ret > 0) {
                isRemoveSuccess = true;
            }
        }
        // The cursor is closed whether or not a delete happened.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return isRemoveSuccess;
    }

    public boolean isCollected(String newsID) {
        boolean isSaved = false;
        // Any exception from the resolver is swallowed and reported as not collected.
        try {
            Cursor cursor = ReaderApplication.getInstace().getContentResolver().query(CollectProvider
                    .contentUri, CollectColumns.projection, "COLLECT_NEWSID = ?", new String[]{newsID}, null);
            if (cursor != null && cursor.getCount() > 0) {
                isSaved = true;
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }

        return isSaved;
    }

    //写一个单例模式
    private static volatile CollectManager instance = null;

    private CollectManager() {
    }

    /**
     * Double-checked locking. Because instance is volatile, a thread that sees it non-null outside
     * the lock also sees a fully constructed object.
     */
    public static CollectManager getInstance() {
        if (instance == null) {
            synchronized (CollectManager.class) {
                if (instance == null) {
                    instance = new CollectManager();
                }
            }
        }
        return instance;
    }
}
