/*
 * Serves the collectlib table of reader.db as a ContentProvider. onCreate opens one writable
 * database that all later calls share. A static UriMatcher gives code 1 to the table URI and code
 * 2 to a row URI ending in an _id. delete and update limit code-2 calls to that _id before
 * notifying observers. insert accepts only the table URI and fills in missing columns, and query
 * treats every code except 2 as the whole table.
 */
package com.galvovex.zhangshanglh.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class CollectProvider extends ContentProvider {

	/**
	 * Base for the row URIs that insert returns: row id 5 becomes this URI with "/5" appended.
	 */
	public static final Uri contentUri = Uri
			.parse("content://com.galvovex.zhangshanglh.provider.collectprovider/collectlib");
	private static final UriMatcher uriMatcher;
	private SQLiteDatabase database;
	private ReaderDbHelper dbHelper;

	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.galvovex.zhangshanglh.provider.collectprovider", "collectlib",
				1);
		uriMatcher.addURI("com.galvovex.zhangshanglh.provider.collectprovider",
				"collectlib/#", 2);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = database.delete("collectlib", selection, selectionArgs);
			break;
		case 2:
			// For ".../collectlib/7" the path segments are "collectlib" and "7", so index 1 is the
			// row id; the "#" pattern admits only digits here.
			String id = uri.getPathSegments().get(1);
			// The caller's selection is wrapped in parentheses after the id test, e.g. "_id=7 AND
			// (COLLECT_NEWSID=? OR COLLECT_ATTID=?)", so an OR in it cannot widen the delete past
			// row 7.
			count = database.delete("collectlib",
					"_id="
							+ id
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case 1:
			return "vnd.android.cursor.dir/vnd.founder.collect";
		case 2:
			return "vnd.android.cursor.item/vnd.founder.collect";
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri newUri = null;
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Defaults go into a copy, leaving the caller's ContentValues as they were passed.
		ContentValues v;
		if (values != null) {
			v = new ContentValues(values);
		} else {
			v = new ContentValues();
		}
		Long time = Long.valueOf(System.currentTimeMillis());
		// Absent text columns get "", COLLECT_NEWSID and COLLECT_ATTID get 0, and COLLECT_TIME
		// gets the current milliseconds; columnId, COLLECT_ACTIVE_TIME, COLLECT_DATATYPE and
		// COLLECT_EXTRADATA get no default.
		if (!v.containsKey("COLLECT_TITLE")) {
			v.put("COLLECT_TITLE", "");
		}
		if (!v.containsKey("COLLECT_ABSTRACT")) {
			v.put("COLLECT_ABSTRACT", "");
		}
		if (!v.containsKey("COLLECT_ICON")) {
			v.put("COLLECT_ICON", "");
		}
		if (!v.containsKey("COLLECT_MIDDLE")) {
			v.put("COLLECT_MIDDLE", "");
		}
		if (!v.containsKey("COLLECT_URL")) {
			v.put("COLLECT_URL", "");
		}
		if (!v.containsKey("COLLECT_TIME")) {
			v.put("COLLECT_TIME", time);
		}
		if (!v.containsKey("COLLECT_NEWSID")) {
			v.put("COLLECT_NEWSID", Integer.valueOf(0));
		}

		if (!v.containsKey("COLLECT_SHARE_URL")) {
			v.put("COLLECT_SHARE_URL", "");
		}
		if (!v.containsKey("COLLECT_ATTID")) {
			v.put("COLLECT_ATTID", Integer.valueOf(0));
		}
		long rowId = database.insert("collectlib", null, v);
		// SQLiteDatabase.insert returns -1 when the row cannot be written, so a failure returns
		// null and notifies no one.
		if (rowId > 0L) {
			newUri = ContentUris.withAppendedId(contentUri, rowId);
			getContext().getContentResolver().notifyChange(newUri, null);
		}
		return newUri;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new ReaderDbHelper(getContext());
		database = dbHelper.getWritableDatabase();
		return database == null ? false : true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("collectlib");
		int uriType = uriMatcher.match(uri);
		switch (uriType) {
		case 2:
			qb.appendWhere("_id=" + uri.getPathSegments().get(1));
			break;
		}
		String orderBy;
		// Without a sort order, rows come back by ascending _id, which is the order they were
		// inserted in.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = "_id";
		} else {
			orderBy = sortOrder;
		}
		Cursor cursor = qb.query(database, projection, selection,
				selectionArgs, null, null, orderBy);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		// The cursor is returned already on its first row; for an empty result it holds no row.
		cursor.moveToFirst();
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = database.update("collectlib", values, selection,
					selectionArgs);
			break;
		case 2:
			String id = uri.getPathSegments().get(1);
			count = database.update("collectlib", values,
					"_id="
							+ id
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

}
