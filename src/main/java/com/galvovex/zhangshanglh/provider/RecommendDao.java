/*
 * Keeps recommendation strings, each with an id and a time, in recommendlib. count and
 * deleteOldest report the size and drop the earliest rows, and getRecord reads one entry by its
 * rank from the newest.
 */
package com.galvovex.zhangshanglh.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class RecommendDao {
	private ReaderDbHelper dbHelper = null;
	
	private SQLiteDatabase database = null;
	
	private Context context = null;
	
	public RecommendDao(Context context)
	{
		this.context = context;		 
		this.dbHelper = new ReaderDbHelper(this.context);
	}
	
	/**
	 * 插入
	 */
	public boolean insert(int recID,Long recTime,String recData)
	{
		database = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();						
		values.put("REC_ID",recID);
		values.put("REC_DATA",recData);
		values.put("REC_TIME",recTime);
		long addRow = database.insert("recommendlib", null, values);
		database.close();		
		return addRow > 0;
    }


	
	public int count()
	{
		int rtn = 0;
		database = dbHelper.getReadableDatabase();
		Cursor c = database.rawQuery("select count(*) from recommendlib", null);
		if(c != null && c.getCount() > 0)
		{
			c.moveToFirst();
			Long length = c.getLong(0);
			rtn = new Long(length).intValue();
		}
		
		if(c != null)
			c.close();
		
		return rtn;
	}

	public boolean deleteOldest() {
		database = dbHelper.getWritableDatabase();
		// Every row sharing the smallest REC_TIME is removed, so ties delete more than one row; on
		// an empty table nothing matches and false is returned.
		String strWhere = "REC_TIME in (select min(REC_TIME) from recommendlib)";
		long deRow = database.delete("recommendlib", strWhere, null);
		database.close();
		return deRow > 0;

	}

	public String getRecord(int pos) {
		database = dbHelper.getWritableDatabase();
		String result="";
		// Only the first returned row is read, so the result is the entry at offset pos-1 from the
		// newest: pos 1 gives the newest, pos 3 the third newest, and pos 0 means limit 0 and an
		// empty string.
		String strWhere = "select * from recommendlib order by REC_TIME DESC limit "+(pos)+" OFFSET "+(pos-1);
		Cursor c = database.rawQuery(strWhere, null);
		if(c != null && c.getCount() > 0)
		{
			c.moveToNext();
			result+=c.getString(c.getColumnIndex("REC_DATA"));
		}
		if(c!=null)
			c.close();
		return result;
	}

}
