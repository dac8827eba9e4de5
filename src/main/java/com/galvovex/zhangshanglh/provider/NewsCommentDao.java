/*
 * Keeps a praise count per id in newscommentlib, reading and writing only NEWS_COMMENT_ID and
 * NEWS_COMMENT_GREAT from a ListEntity's qid and praise count. Each method opens the database from
 * its own ReaderDbHelper, runs one statement and closes it, so calls need no setup order.
 * insertComment does not look for an existing row, so two inserts for one qid leave two rows.
 */
package com.galvovex.zhangshanglh.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarPlusQuestListResponse.ListEntity;

/**
 * 新闻评论点赞数量数据库操作
 */
public class NewsCommentDao {

	private ReaderDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	private Context context = null;

	public NewsCommentDao(Context context) {

		this.context = context;
		dbHelper = new ReaderDbHelper(this.context);
	}

	public boolean insertComment(ListEntity entity) {
		database = dbHelper.getWritableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("NEWS_COMMENT_ID", entity.getQid()); 
		cv.put("NEWS_COMMENT_GREAT", entity.getPraiseCount());
		long id = database.insert("newscommentlib", null, cv);
		database.close();
		return id > 0;
	}

	public ListEntity getComment(int qid) {
		database = dbHelper.getReadableDatabase();
		ListEntity retobj = new ListEntity();
		// qid is placed in the clause directly: qid 42 gives "NEWS_COMMENT_ID = 42".
		String strWhere = "NEWS_COMMENT_ID = " + qid;
		Cursor cursor = database.query("newscommentlib", NewsCommentColumns.columns,
				strWhere, null, null, null, null);

		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			retobj.setQid(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_ID")));
			retobj.setPraiseCount(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_GREAT")));
		} else {
			// When no row matches, the method returns null rather than an empty entity.
			retobj = null;
		}
		if (cursor != null)
			cursor.close();
		database.close();

		return retobj;
	}

	public boolean updatePraiseCount(int qid, int praiseCount) {
		database = dbHelper.getReadableDatabase();

		ContentValues cv = new ContentValues();
		cv.put("NEWS_COMMENT_GREAT", praiseCount);
		String strWhere = "NEWS_COMMENT_ID = " + qid;
		long id = database.update("newscommentlib", cv, strWhere, null);
		database.close();

		// True when at least one row was updated; false means no row has this qid.
		return id > 0;
	}


}
