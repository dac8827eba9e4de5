/*
 * Names every collectlib column, _id first, in one projection array, so queries return all stored
 * fields in this fixed order.
 */
package com.galvovex.zhangshanglh.provider;

import android.provider.BaseColumns;

public class CollectColumns implements BaseColumns {
	public static final String[] projection = { "_id", "COLLECT_TITLE",
			"COLLECT_ABSTRACT", "COLLECT_ICON", "COLLECT_MIDDLE",
			"COLLECT_URL", "COLLECT_TIME", "COLLECT_NEWSID",
			"COLLECT_SHARE_URL", "COLLECT_ATTID", "columnId",
			"COLLECT_ACTIVE_TIME", "COLLECT_DATATYPE", "COLLECT_EXTRADATA" };

}
