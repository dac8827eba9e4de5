/*
 * Records which news items have been read by storing their IDs through a content provider, and
 * asks the provider for them later. isReadMarkEnabled checks a string resource to see whether the
 * feature is on. isNewsRead queries for rows whose NEWS_READ_ID equals the given ID. markNewsRead
 * inserts such a row only when isNewsRead finds none, so repeated calls add no duplicate rows
 * while the query works.
 */
package com.galvovex.zhangshanglh.common;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.provider.NewsReadColumns;
import com.galvovex.zhangshanglh.provider.NewsReadProvider;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

/**
 * 标识已读
 */
public class ReadStatusHelper {

  public static boolean isReadMarkEnabled(Context mContext) {

    boolean isSupport = false;
    if (null != mContext) {
      String showReadStatus = mContext.getString(R.string.list_mark_read_status);
      // The feature is on only when the resource is exactly "1"; any other text, such as "0" or
      // "true", leaves it off, as does a null context.
      if (!StringUtils.isEmpty(showReadStatus) && "1".equals(showReadStatus)) {

        //打开标识已读的功能
        isSupport = true;
      }
    }

    return isSupport;
  }

  /**
   * 新闻是否阅读
   */
  public static boolean isNewsRead(Context mContext, int theNewsID) {

    boolean read = false;
    if (null != mContext) {
      Cursor cursor = null;

      // A fresh intent carries the provider URI, so the Activity's own intent stays as launched.
      Intent intent = new Intent();
      intent.setData(NewsReadProvider.contentUri);
      intent.setAction(Intent.ACTION_PICK);
      Uri mUri = intent.getData();
      try {
        ContentResolver resolver = mContext.getContentResolver();
        cursor = resolver.query(mUri, NewsReadColumns.newsReadProjection,
                "NEWS_READ_ID"
                        + " = " + theNewsID, null, null);
        // Any matching row counts as read; a null cursor, zero rows, or an exception thrown by the
        // query all leave the result false.
        if (cursor != null && cursor.getCount() > 0) {
          read = true;
          cursor.close();
        }
      } catch (Exception ex) {
        read = false;
      } finally {
        if (null != cursor) {
          cursor.close();
        }
      }
    }

    return read;
  }

  /**
   * 标记已读
   */
  public static void markNewsRead(Context mContext, int theNewsID) {

    // If the query throws, isNewsRead reports false, so an insert is still attempted.
    if (isNewsRead(mContext, theNewsID)) return;

    Intent intent = new Intent();
    intent.setData(NewsReadProvider.contentUri);
    intent.setAction(Intent.ACTION_INSERT);
    Uri mUri = intent.getData();
    ContentValues values = new ContentValues();
    values.put("NEWS_READ_ID", theNewsID);
    ContentResolver resolver = mContext.getContentResolver();
    resolver.insert(mUri, values);
    Logger.info("newsRead","-ReadStatusHelper-newsRead-");
  }
}
