/*
 * Stores live reminders in SQLite through one shared helper. The name built from the post_sid
 * resource serves as both the database file and its only table, which onCreate creates on first
 * open. insert and delete change rows, and queryAll and query read them back as ReminderBeans
 * holding file id, title and alarm time.
 */
package com.galvovex.zhangshanglh.common.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页直播提醒保存
 */

public class ReminderDbHelper extends SQLiteOpenHelper {
    /**
     * Resolved when the class loads, so the application instance must exist before
     * ReminderDbHelper is first used.
     */
    private static final String DB_NAME =  ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "_remind_db";
    /**
     * alarm is declared varchar, so SQLite stores the long as text, and cursor.getLong converts it
     * back when read.
     */
    public static final String CREATE_TABLE_SQL =
            "create table "
                    + DB_NAME
                    + "("
                    + "fileId int,"
                    + "title varchar(100),"
                    + "alarm varchar(100))";
    private SQLiteDatabase database;
    private static ReminderDbHelper instance = null;

    public synchronized static ReminderDbHelper getDefault() {
        return getInstance(ReaderApplication.getInstace().getApplicationContext());
    }

    /**
     * Synchronized so concurrent callers share one helper; the context passed in is used only on
     * the first call.
     */
    public synchronized static ReminderDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ReminderDbHelper(context);
        }

        return instance;
    }

    public ReminderDbHelper(Context mContext) {
        super(mContext, DB_NAME, null, 501);
    }

    public SQLiteDatabase getDatabase() {
        return openDatabase(false);
    }

    public SQLiteDatabase openDatabase(boolean forceWritable) {
        SQLiteDatabase sql = null;
        try {
            // getReadableDatabase normally returns a writable database and falls back to read-only
            // only when writing is impossible, hence the check below for callers that must write.
            sql = this.getReadableDatabase();
        } catch (IllegalStateException e) {
            return this.database;
        }
        if (forceWritable && sql.isReadOnly()) {
            throw new SQLiteReadOnlyDatabaseException("Required writable database, obtained read-only");
        }

        return sql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.info("ReminderDbHelper-onCreate", "Database creation");
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        return;
    }

    //数据添加
    public ReminderBean insert(ReminderBean reminderBean) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put("fileId", reminderBean.getFileID());
        cv.put("title", reminderBean.getTitle());
        cv.put("alarm", reminderBean.getAlarm());
        db.insertWithOnConflict(DB_NAME, "creation", cv, SQLiteDatabase.CONFLICT_REPLACE);
        db.setTransactionSuccessful();
        db.endTransaction();
        return reminderBean;
    }

    //获取全部提醒记录
    public List<ReminderBean> queryAll() {
        // The leading space is required because query appends this text straight after the table
        // name; rows with file id 0 or no title are skipped.
        String whereCondition = " WHERE fileId IS NOT 0 AND title IS NOT NULL";
        return query(whereCondition);
    }



    public List<ReminderBean> query(String whereCondition) {
        List<ReminderBean> reminderBeanList = new ArrayList<>();
        String sql = "SELECT fileId,title,alarm" + " FROM " + DB_NAME + whereCondition;
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int i = 0;
                    ReminderBean reminderBean = new ReminderBean();
                    // Columns are read by position, so the order must match the SELECT list:
                    // fileId, title, alarm.
                    reminderBean.setFileId(cursor.getInt(i++));
                    reminderBean.setTitle(cursor.getString(i++));
                    reminderBean.setAlarm(cursor.getLong(i++));
                    reminderBeanList.add(reminderBean);

                } while (cursor.moveToNext());
            }

        } finally {
            // The cursor is closed even if reading throws, and a query with no rows yields an
            // empty list.
            if (cursor != null) {
                cursor.close();
            }
        }

        Logger.debug("getNotes", "Query: Retrieval finished!");
        return reminderBeanList;
    }

    //数据删除
    public boolean delete(ReminderBean reminderBean) {
        SQLiteDatabase db = this.openDatabase(true);

        int nums = db.delete(DB_NAME, "fileId = ?", new String[]{String.valueOf(reminderBean.getFileID())});
        // True only when exactly one row was deleted; no match, or several rows with the same file
        // id, gives false even though those rows are removed.
        boolean result = (nums == 1);

        return result;
    }
}
