/*
 * Stores analytics events as rows of text columns in one SQLite table until they are sent. open()
 * must run before insertEvent, deleteEvent or queryEvents, since it is what sets the database
 * field; close() shuts the helper and so the connection. The helper creates the table on first
 * use. When the schema version differs, it drops the table together with every queued event and
 * creates it again.
 */
package com.galvovex.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 此处是SQLite数据库定义和操作类
 */
public class EventDatabase {
	
	/**
	 * 数据库类
	 */
	protected SQLiteDatabase database;
	final Context context;//上下文参数
	protected DbOpenHelper helper;
	/**
	 * Read once at class initialization, so the file name uses whatever StatsReporter.appId holds
	 * at that moment; a later change to appId does not switch files.
	 */
	private static final String dbName = "db_founder" + StatsReporter.appId;
	
	/**
	 *  构造参数
	 * @param cxt 上下文
	 */
	public EventDatabase(Context cxt){
		context = cxt;
		// Creating the helper opens nothing; the file is created or upgraded only when open() asks
		// for a writable database.
		helper = new DbOpenHelper(context);
	}

	/**
	 * 数据库打开
	 * @return
	 * @throws SQLException
	 */
	public EventDatabase open() throws SQLException{
		database = helper.getWritableDatabase();
		return this;
	}

	/**
	 * 数据库关闭
	 */
	public void close(){
		helper.close();
	}

	/**
	 * 插入一条事件数据
	 * @return 插入结果
	 */
	public long insertEvent(String urlsign,String uid,String v,String mainVersion,String cname,String aid,String bid,String rt,String rule_view,String param_view,String row,String rtype,String etime,String rule,String attrs,String separator,String debug){
		ContentValues initialValues = new ContentValues();
		initialValues.put("urlsign", urlsign);
		initialValues.put("uid", uid);
		initialValues.put("v", v);
		initialValues.put("mainVersion", mainVersion);
		initialValues.put("cname", cname);
		initialValues.put("aid", aid);
		initialValues.put("bid", bid);
		initialValues.put("rt", rt);
		initialValues.put("rule_view", rule_view);
		initialValues.put("param_view", param_view);
		initialValues.put("row", row);
		initialValues.put("rtype", rtype);
		initialValues.put("etime", etime);
		initialValues.put("rule", rule);
		initialValues.put("attrs", attrs);
		initialValues.put("separator", separator);
		initialValues.put("debug", debug);
		Log.i("REC","已将事件["+urlsign+"]存入SQLite数据库，等待批量发送。");
		// Returns the new _id, or -1 when SQLite rejects the row, because SQLiteDatabase.insert
		// reports errors that way instead of throwing.
		return database.insert("dataanaly", null, initialValues);
	}

	/**
	 * 删除指定ID的事件
	 * @param rowId 唯一ID
	 * @return 删除结果
	 */
	public boolean deleteEvent(long rowId) {

		// True only when a row with that _id existed and was removed.
		return database.delete("dataanaly", "_id" + "=" + rowId, null) > 0;
	}

	/**
	 * 返回所有事件的游标
	 * @return 游标
	 */
	public Cursor queryEvents(){
		// No selection and no order, so the cursor holds every queued event of every type in
		// storage order; the caller must close it.
		return database.query("dataanaly", new String[] { "_id", "urlsign","uid","v","mainVersion","cname","aid","bid","rt","rule_view","param_view","row","rtype","etime","rule","attrs","separator","debug" },
				null, null,
				null, null, null);
	}
	/**
	 * 数据库辅助类
	 *
	 */
	private static class DbOpenHelper extends SQLiteOpenHelper{
		
		/**
		 *  辅助类构造方法
		 * @param context
		 */
		DbOpenHelper(Context context){
			// Version 3: a file created under a lower version goes through onUpgrade, which
			// discards its queued events.
			super(context, dbName, null, 3);
		}
		
		/**
		 *  数据表创建语句
		 */
		@Override
		public void onCreate(SQLiteDatabase db){
			String sqlM = "create table dataanaly( _id integer primary key autoincrement, "+
					"urlsign text,uid text,v text,mainVersion text,cname text,aid text,bid text,rt text,rule_view text,param_view text,row text,rtype text,etime text,rule text,attrs text,separator text,debug text)";
			try {
				db.execSQL(sqlM);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.wtf("REC", "Upgrading database from version " + oldVersion + "to " + newVersion + ", which will destroy all old data");

			db.execSQL("DROP TABLE IF EXISTS dataanaly");

			// Recreates the empty table with the current columns.
			onCreate(db);
		}
	}
}
