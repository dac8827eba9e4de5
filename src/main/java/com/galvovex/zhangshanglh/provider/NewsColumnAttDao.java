/*
 * Keeps one row per site id and column attribute type in the newscolumnattlib table, with a
 * version number for each. open must run before insert, delete, update, query or saveOrUpdate,
 * because they use the database field directly, and close releases it; open after close reuses the
 * same helper and fetches a fresh writable database. saveOrUpdate queries the existing row, then
 * inserts, updates, or deletes and reinserts, depending on whether a row exists and on its
 * version.
 */
package com.galvovex.zhangshanglh.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.zhangshanglh.bean.NewsColumnAttBean;

public class NewsColumnAttDao {
	private ReaderDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	private Context context = null;
	
	public NewsColumnAttDao(Context context)
	{
		this.context = context;
	}

	public void open()
	{
		if(dbHelper == null)
		{
			dbHelper = new ReaderDbHelper(this.context);
		}
		
		if(database == null) {
			database = dbHelper.getWritableDatabase();
		}
	}
	

	public void close()
	{		
		if(database != null) 
		{
			database.close();
			database = null;
			
		}

		if(dbHelper != null) 
		{
			dbHelper.close();
		}
	}		
	
	/**
	 * 插入一个新闻栏目属性记录
	 */
	public boolean insert(NewsColumnAttBean newsColumnAttBean)
	{		
		ContentValues values = new ContentValues();						
		values.put("NEWS_SITEID",newsColumnAttBean.getNewsSiteId());
		values.put("NEWS_COLUMN_ATT_TYPE", newsColumnAttBean.getNewsColumnAttType());
		values.put("NEWS_COLUMN_ATT_VERSION", newsColumnAttBean.getNewsColumnAttVersion());
				
		// SQLiteDatabase.insert returns the new row id, or -1 on failure, so true means a row was
		// added.
		return database.insert("newscolumnattlib", null, values) > 0;
	}
	
	/**
	 * 删除一个新闻栏目属性记录
	 */
	public boolean delete(int newsSiteId,int newsColumnAttType)
	{		
		String strWhere = "NEWS_COLUMN_ATT_TYPE = "+newsColumnAttType+" and NEWS_SITEID = "+newsSiteId;
		return database.delete("newscolumnattlib", strWhere, null) > 0;
	}
	
	/**
	 * 更新一个新闻栏目属性记录
	 */
	public boolean update(NewsColumnAttBean newsColumnAttBean,long oldVersion)
	{						
		ContentValues values = new ContentValues();	
		values.put("NEWS_SITEID",newsColumnAttBean.getNewsSiteId());
		values.put("NEWS_COLUMN_ATT_TYPE", newsColumnAttBean.getNewsColumnAttType());
		values.put("NEWS_COLUMN_ATT_VERSION", newsColumnAttBean.getNewsColumnAttVersion());
		// The old version in the WHERE clause limits the write to the row still holding that
		// version; if the stored version differs, zero rows change and false is returned.
		String strWhere = "NEWS_SITEID = "+newsColumnAttBean.getNewsSiteId() + " and NEWS_COLUMN_ATT_TYPE = "+newsColumnAttBean.getNewsColumnAttType() + " and NEWS_COLUMN_ATT_VERSION = " + oldVersion;
		
		return database.update("newscolumnattlib", values, strWhere, null) > 0;
	}
	
	
	/**
	 * 依据新闻栏目属性类型查询对应的新闻栏目属性记录
	 */
	public NewsColumnAttBean query(int newsSiteId,int newsColumnAttType)
	{
		Cursor cursor = null;
		NewsColumnAttBean resultNewsColumnAttBean = new NewsColumnAttBean();				
		String strWhere = "NEWS_COLUMN_ATT_TYPE = "+newsColumnAttType+" and NEWS_SITEID = "+newsSiteId;
		
		cursor = database.query("newscolumnattlib", NewsReadColumns.newsColumnAttProjection, strWhere,null, null, null, null);
		if(cursor != null && cursor.getCount() > 0)
		{
			cursor.moveToFirst();		
			// Positions 1, 2 and 3 of NewsReadColumns.newsColumnAttProjection are read as site id,
			// type and version, so that projection's order must match.
			resultNewsColumnAttBean.setNewsColumnAttType(cursor.getInt(2));
			resultNewsColumnAttBean.setNewsSiteId(cursor.getInt(1));
			resultNewsColumnAttBean.setNewsColumnAttVersion(cursor.getInt(3));
		}
		else 
		{
			resultNewsColumnAttBean =  null;
		}
		
		if(cursor != null)
		{
			cursor.close();
		}			
		return resultNewsColumnAttBean;
	}
	
	/**
	 * 保存与更新板块信息,板块ID+板块属性ID
	 */
	public void saveOrUpdate(NewsColumnAttBean newsColumnAttBean,long newVersion)
	{
		if(newsColumnAttBean == null)
		{
			return;
		}
		//插入数据库
		int siteId = newsColumnAttBean.getNewsSiteId();
		int columnType = newsColumnAttBean.getNewsColumnAttType();

		NewsColumnAttBean oldColumAttBean = this.query(siteId, columnType);	
		if(oldColumAttBean == null)
		{
			this.insert(newsColumnAttBean);
		}
		else  //对原有信息做更新  版本号确认是否需要做更新
		{
			// The comparison uses the newVersion argument, not the bean's own version; for
			// example, stored 3 and newVersion 5 lead to an update matching version 3, while equal
			// values write nothing.
			long oldVersion = oldColumAttBean.getNewsColumnAttVersion();
			if(oldVersion != newVersion)
			{
				//对数据进行更新
				boolean isUpdate = this.update(newsColumnAttBean, oldVersion);
				// Zero updated rows lead to deleting by site and type and then inserting the bean;
				// the insert runs only if the delete removed a row.
				if(!isUpdate)  //更新数据相同  更新失败操作 先删除后插入操作
				{
					boolean isDelete = this.delete(oldColumAttBean.getNewsSiteId(), oldColumAttBean.getNewsColumnAttType());
					if(isDelete)
					{
						this.insert(newsColumnAttBean);
					}
				}
			}
		}
	}
}
