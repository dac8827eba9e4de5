/*
 * Records praise counts for topic discussions by reusing the newscommentlib table: the discussion
 * id goes in NEWS_COMMENT_ID and the count in NEWS_COMMENT_GREAT. Each call opens the database
 * from the constructor's helper and closes it before returning.
 */
package com.galvovex.zhangshanglh.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.zhangshanglh.topicPlus.bean.TopicDiscussContentResponse;

public class TopicDiscussDao {
	
	private ReaderDbHelper dbHelper = null;
	
	private SQLiteDatabase database = null;
	
	private Context context = null;
	
	public TopicDiscussDao(Context context)
	{
		this.context = context;		 
		this.dbHelper = new ReaderDbHelper(this.context);
	}
	
	/**
	 * 插入
	 */
	public boolean insert(int discussID,int praiseCount)
	{		
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();						
		values.put("NEWS_COMMENT_ID",discussID);				
		values.put("NEWS_COMMENT_GREAT",praiseCount);
		long addRow = database.insert("newscommentlib", null, values);
		database.close();		
		return addRow > 0;

	}
	

	/**
	 * 从数据库查询一个点赞信息
	 *
	 * @param discussID
	 */
	public int getPraiseCount(int discussID) {
		database = dbHelper.getReadableDatabase();
		// The response object only carries the two values read back and is never returned itself.
		TopicDiscussContentResponse resultComment = new TopicDiscussContentResponse();
		String strWhere = "NEWS_COMMENT_ID = " + discussID;
		Cursor cursor = database.query("newscommentlib", NewsCommentColumns.columns, strWhere, null, null, null, null);
		if(cursor != null && cursor.getCount() > 0)
		{
			cursor.moveToFirst();			
			resultComment.setDiscussID(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_ID")));
			resultComment.setPraiseCount(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_GREAT")));
		}
		else {
			resultComment = null;
		}
		
		if(cursor != null)
		{
			cursor.close();
		}
		
		database.close();
		
		// A missing row yields 0, the same as a stored count of zero; with several rows for one id
		// only the first counts.
		return resultComment!=null?resultComment.getPraiseCount():0;
	}

}
