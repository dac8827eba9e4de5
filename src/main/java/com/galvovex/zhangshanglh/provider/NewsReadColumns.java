/*
 * Projection arrays, each with _id first, for two tables that ReaderDbHelper creates: newsreadlib
 * and newscolumnattlib.
 */
package com.galvovex.zhangshanglh.provider;

import android.provider.BaseColumns;

public class NewsReadColumns implements BaseColumns {
	public static final String[] newsReadProjection;
	public static final String[] newsColumnAttProjection;

	static {
		String[] columnProjection = { "_id", "COLUMN_ID",
				"COLUMN_NAME", "COLUMN_VERSION" };
		String[] newsProjection = { "_id", "NEWS_ID",
				"NEWS_COLUMN_ID", "NEWS_TITLE", "NEWS_ABSTRACT", "NEWS_URL",
				"NEWS_SAMLLPIC_PATH", "NEWS_BIGPIC_PATH", "NEWS_PUB_TIME",
				"NEWS_COMMENT_COUNTER", "NEWS_IS_READ", "NEWS_VERSION" };
		// Every newsreadlib column: _id plus the two columns NewsReadProvider fills in by default
		// on insert.
		newsReadProjection = new String[] { "_id", "NEWS_READ_ID",
				"NEWS_READ_TIME" };
		String[] autoCompleteProjection = { "_id",
				"AUTO_COMPLETE_TYPE", "AUTO_COMPLETE_TEXT",
				"AUTO_COMPLETE_CREATE_TIME" };
		// All four newscolumnattlib columns, named as in its CREATE TABLE statement.
		newsColumnAttProjection = new String[] { "_id",
				"NEWS_SITEID", "NEWS_COLUMN_ATT_TYPE", "NEWS_COLUMN_ATT_VERSION" };
	}
}
