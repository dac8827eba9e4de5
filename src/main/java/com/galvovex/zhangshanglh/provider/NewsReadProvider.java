/*
 * Serves the newsreadlib table of reader.db, which holds an id and a timestamp per row, as a
 * ContentProvider. onCreate opens one writable database shared by every later call. Code 1 is the
 * table URI and code 2 a row URI ending in an _id. Writes notify observers of the URI. insert
 * accepts only the table URI, and query reads the whole table for any code but 2.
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

public class NewsReadProvider extends ContentProvider {
	/**
	 * Base for the row URIs that insert returns: row id 3 becomes ".../newsreadlib/3".
	 */
	public static final Uri contentUri = Uri
			.parse("content://com.galvovex.zhangshanglh.provider.newsreadprovider/newsreadlib");
	private static final UriMatcher uriMatcher;
	private SQLiteDatabase database;
	private ReaderDbHelper dbHelper;

	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.galvovex.zhangshanglh.provider.newsreadprovider",
				"newsreadlib", 1);
		uriMatcher.addURI("com.galvovex.zhangshanglh.provider.newsreadprovider",
				"newsreadlib/#", 2);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = database.delete("newsreadlib", selection,
					selectionArgs);
			break;
		case 2:
			// For ".../newsreadlib/4" this is "4"; the matcher's "#" allows only digits.
			String id = uri.getPathSegments().get(1);
			// Example: selection "NEWS_READ_ID=?" yields "_id=4 AND (NEWS_READ_ID=?)"; the
			// parentheses keep any OR in the caller's clause inside the id limit.
			count = database.delete("newsreadlib",
					"_id="
							+ id
							+ (!TextUtils.isEmpty(selection) ? " AND ("
									+ selection + ")" : ""), selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		// Observers hear of the call even if no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case 1:
			return "vnd.android.cursor.dir/vnd.founder.newsreadlib";
		case 2:
			return "vnd.android.cursor.item/vnd.founder.newsreadlib";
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
		// Works on a copy so the defaults never alter the caller's values.
		ContentValues v;
		if (values != null) {
			v = new ContentValues(values);
		} else {
			v = new ContentValues();
		}
		// A missing NEWS_READ_ID becomes 0 and a missing NEWS_READ_TIME the current time in
		// milliseconds; keys sent with a null value stay null.
		if (!v.containsKey("NEWS_READ_ID")) {
			v.put("NEWS_READ_ID", Integer.valueOf(0));
		}
		Long time = Long.valueOf(System.currentTimeMillis());
		if (!v.containsKey("NEWS_READ_TIME")) {
			v.put("NEWS_READ_TIME", time);
		}
		long rowId = database.insert("newsreadlib", null, v);
		// A failed insert yields -1, so the method returns null without notifying.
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
		qb.setTables("newsreadlib");
		int uriType = uriMatcher.match(uri);
		switch (uriType) {
		case 2:
			qb.appendWhere("_id=" + uri.getPathSegments().get(1));
			break;
		}
		String orderBy;
		// With no sort order, rows come back by ascending _id.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = "_id";
		} else {
			orderBy = sortOrder;
		}
		Cursor cursor = qb.query(database, projection, selection,
				selectionArgs, null, null, orderBy);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		// The returned cursor already sits on its first row, or holds none if nothing matched.
		cursor.moveToFirst();
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = database.update("newsreadlib", values, selection,
					selectionArgs);
			break;
		case 2:
			String id = uri.getPathSegments().get(1);
			count = database.update("newsreadlib", values,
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
