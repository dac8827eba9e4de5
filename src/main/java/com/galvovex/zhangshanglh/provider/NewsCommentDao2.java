/*
 * Writes and reads news comments in the newscommentlib table through a ReaderDbHelper made once in
 * the constructor. Each method opens the database from the helper and closes it before returning,
 * so no connection is held between calls. TopicDiscussDao also writes this table and its
 * NEWS_COMMENT_ID column, so findById can return rows stored there.
 */
package com.galvovex.zhangshanglh.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.zhangshanglh.comment.bean.NewsComment;

public class NewsCommentDao2 {
	
	private ReaderDbHelper dbHelper = null;
	
	private SQLiteDatabase database = null;
	
	private Context context = null;
	
	public NewsCommentDao2(Context context)
	{
		this.context = context;		 
		this.dbHelper = new ReaderDbHelper(this.context);
	}
	
	/**
	 * 新闻评论插入本地数据
	 * @param commentBean
	 */
	public boolean insert(NewsComment.ListEntity commentBean)
	{		
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();						
		// Only five fields are stored; the article id, title and attribute columns listed in
		// NewsCommentColumns are not written here.
		values.put("NEWS_COMMENT_ID",commentBean.getCommentID());				
		values.put("NEWS_COMMENT_CONTENT", commentBean.getContent());
		values.put("NEWS_COMMENT_USERNAME",commentBean.getUserName());
		values.put("NEWS_COMMENT_COMMENTTIME",commentBean.getCreateTime());
		values.put("NEWS_COMMENT_GREAT",commentBean.getCountPraise());
		long addRow = database.insert("newscommentlib", null, values);
		database.close();		
		return addRow > 0;

	}
	

	/**
	 * 从数据库查询一个评论信息
	 *
	 * @param commentID
	 */
	public NewsComment.ListEntity findById(int commentID) {
		database = dbHelper.getReadableDatabase();
		NewsComment.ListEntity resultComment = new NewsComment.ListEntity();
		String strWhere = "NEWS_COMMENT_ID = " + commentID;
		Cursor cursor = database.query("newscommentlib", NewsCommentColumns.columns, strWhere, null, null, null, null);
		if(cursor != null && cursor.getCount() > 0)
		{
			cursor.moveToFirst();			
			resultComment.setCommentID(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_ID")));
			resultComment.setContent(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_CONTENT")));
			resultComment.setUserName(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_USERNAME")));
			resultComment.setCreateTime(cursor.getString(cursor.getColumnIndex("NEWS_COMMENT_COMMENTTIME")));
			resultComment.setCountPraise(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_GREAT")));
		}
		else {
			// When no row has this id the result is null; with several matches only the first is
			// read.
			resultComment = null;
		}
		
		if(cursor != null)
		{
			cursor.close();
		}
		
		database.close();
		
		return resultComment;
	}
}
