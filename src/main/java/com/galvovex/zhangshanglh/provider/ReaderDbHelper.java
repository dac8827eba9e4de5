/*
 * Creates and migrates the reader.db SQLite file that the providers and NewsCommentDao open.
 * onCreate builds all eleven tables at the current schema. onUpgrade walks an old version forward
 * one step per version from 17 up, and each step sets the next version for the following check.
 * Versions below 17, and any run whose steps stop short of newVersion, go through recreateTables,
 * which drops every table, losing its rows, and calls onCreate.
 */
package com.galvovex.zhangshanglh.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvovex.zhangshanglhCommon.log.Logger;

public class ReaderDbHelper extends SQLiteOpenHelper {
	/**
	 * Used only in the 17-to-18 step; onCreate already includes both columns, so upgraded and
	 * fresh collectlib tables match.
	 */
	private static final String UPDATE_COLLECTLIB_18_SQL1 = "ALTER TABLE collectlib ADD COLUMN COLLECT_DATATYPE text";
	private static final String UPDATE_COLLECTLIB_18_SQL2 = "ALTER TABLE collectlib ADD COLUMN COLLECT_EXTRADATA text";

	public ReaderDbHelper(Context context) {
		// Schema version 21; raising it makes SQLiteOpenHelper call onUpgrade on existing files,
		// which then needs a matching step there or all tables are rebuilt.
		super(context, "reader.db", null, 21);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("DBHelper", "DBHelper执行了onCreate方法");
		db.execSQL("CREATE TABLE collectlib (_id integer primary key autoincrement,COLLECT_TITLE text,COLLECT_ABSTRACT text,COLLECT_ICON text,COLLECT_MIDDLE text,COLLECT_URL text,COLLECT_TIME timestamp,COLLECT_NEWSID integer,COLLECT_SHARE_URL text,COLLECT_ATTID integer,COLLECT_ACTIVE_TIME text,columnId text,COLLECT_DATATYPE text,COLLECT_EXTRADATA text)");

		db.execSQL("CREATE TABLE accessinfo (_id integer primary key autoincrement,USERID text,ACCESS_TOKEN text,ACCESS_SECRET text,ACCESS_TYPE integer)");

		db.execSQL("CREATE TABLE columnlib (_id integer primary key autoincrement,COLUMN_ID integer,COLUMN_NAME text,COLUMN_VERSION integer )");

		db.execSQL("CREATE TABLE newslib (_id integer primary key autoincrement,NEWS_ID integer,NEWS_COLUMN_ID integer,NEWS_TITLE text,NEWS_ABSTRACT text,NEWS_URL text,NEWS_SAMLLPIC_PATH text,NEWS_BIGPIC_PATH text,NEWS_PUB_TIME text,NEWS_COMMENT_COUNTER integer,NEWS_IS_READ integer,NEWS_VERSION integer)");

		db.execSQL("CREATE TABLE newsreadlib (_id integer primary key autoincrement,NEWS_READ_ID integer,NEWS_READ_TIME timestamp)");

		db.execSQL("CREATE TABLE autocompletelib (_id integer primary key autoincrement,AUTO_COMPLETE_TYPE integer,AUTO_COMPLETE_TEXT text,AUTO_COMPLETE_CREATE_TIME timestamp)");

		db.execSQL("CREATE TABLE newscolumnattlib (_id integer primary key autoincrement, NEWS_SITEID integer, NEWS_COLUMN_ATT_TYPE integer, NEWS_COLUMN_ATT_VERSION integer )");
		db.execSQL("CREATE TABLE newsclienttemplatelib (_id integer primary key autoincrement, NEWSTEMPLATE_APP_ID integer, NEWSTEMPLATE_SITE_ID integer, NEWSTEMPLATE_VERSION long )");
		db.execSQL("CREATE TABLE newscommentlib (_id integer primary key autoincrement,NEWS_COMMENT_ID integer,NEWS_COMMENT_CONTENT text,NEWS_COMMENT_USERNAME text,NEWS_COMMENT_COMMENTTIME text,NEWS_COMMENT_GREAT integer,NEWS_COMMENT_ARTICLEID text,NEWS_COMMENT_ARTICLETITLE text,NEWS_COMMENT_ATTR text)");
        db.execSQL("CREATE TABLE priselib (_id integer primary key autoincrement,PRISED_NEWSID integer)");
		db.execSQL("CREATE TABLE IF NOT EXISTS recommendlib (_id integer primary key autoincrement,REC_ID long, REC_DATA text, REC_TIME long)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Trace from 17: two columns are added (18), newscommentlib is created (19), priselib is
		// rebuilt (20) and recommendlib is rebuilt (21); 21 equals newVersion, so the final
		// rebuild is skipped. From 19, only the last two steps run.
		int currentVersion = oldVersion;
		if (currentVersion < 17) {
			// Below 17 there is no stepwise path: everything is rebuilt at the current schema, and
			// the version jumps to newVersion so no later step runs.
			recreateTables(db);
			currentVersion = newVersion;
		}

		if (currentVersion == 17) {
			db.execSQL(UPDATE_COLLECTLIB_18_SQL1);
			db.execSQL(UPDATE_COLLECTLIB_18_SQL2);
			currentVersion = 18;
		}
		if (currentVersion == 18) {
			db.execSQL("CREATE TABLE newscommentlib (_id integer primary key autoincrement,NEWS_COMMENT_ID integer,NEWS_COMMENT_CONTENT text,NEWS_COMMENT_USERNAME text,NEWS_COMMENT_COMMENTTIME text,NEWS_COMMENT_GREAT integer,NEWS_COMMENT_ARTICLEID text,NEWS_COMMENT_ARTICLETITLE text,NEWS_COMMENT_ATTR text)");
			currentVersion = 19;
		}
		if (currentVersion == 19) {
			//删除点赞番号表
			db.execSQL("DROP TABLE IF EXISTS priselib");
            db.execSQL("CREATE TABLE priselib (_id integer primary key autoincrement,PRISED_NEWSID integer)");
			currentVersion = 20;
		}
		if (currentVersion == 20) {
			db.execSQL("DROP TABLE IF EXISTS recommendlib" );
			db.execSQL("CREATE TABLE IF NOT EXISTS recommendlib (_id integer primary key autoincrement,REC_ID long, REC_DATA text, REC_TIME long)");


			currentVersion = 21;
		}
		// If newVersion is beyond the last step handled above, e.g. 22, currentVersion stops at 21
		// and all tables are dropped and recreated.
		if (currentVersion != newVersion)
			recreateTables(db);
	}

	/**
	 * IF EXISTS keeps the drops from failing for tables an older schema never had; the list
	 * matches the eleven tables onCreate makes.
	 */
	private void recreateTables(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS collectlib");
		db.execSQL("DROP TABLE IF EXISTS accessinfo");
		db.execSQL("DROP TABLE IF EXISTS columnlib");
		db.execSQL("DROP TABLE IF EXISTS newslib");
		db.execSQL("DROP TABLE IF EXISTS newsreadlib");
		db.execSQL("DROP TABLE IF EXISTS autocompletelib");
		db.execSQL("DROP TABLE IF EXISTS newscolumnattlib");
		db.execSQL("DROP TABLE IF EXISTS newsclienttemplatelib");
		db.execSQL("DROP TABLE IF EXISTS newscommentlib");
		db.execSQL("DROP TABLE IF EXISTS priselib");
		db.execSQL("DROP TABLE IF EXISTS recommendlib");
		onCreate(db);
	}
}
