/*
 * Lists the newscommentlib column names in a fixed order, so queries given this array return each
 * column at the position shown in the comment, with _ID at position 0.
 */
package com.galvovex.zhangshanglh.provider;

import android.provider.BaseColumns;

public class NewsCommentColumns implements BaseColumns{
	
	/**
	 * id  主键       0
	 * 评论id       1
	 * 评论内容      2
	 * 评论用户      3
	 * 评论时间		4
	 * 获赞数量		5
	 * 评论的文章id  6
	 * 评论的文章标题    7
	 * 评论属性     8
	 */
	public static final String[] columns = new String[]{
		_ID,
		"NEWS_COMMENT_ID",
		"NEWS_COMMENT_CONTENT",
		"NEWS_COMMENT_USERNAME",
		"NEWS_COMMENT_COMMENTTIME",
		"NEWS_COMMENT_GREAT",
		"NEWS_COMMENT_ARTICLEID",
		"NEWS_COMMENT_ARTICLETITLE",
		"NEWS_COMMENT_ATTR",
	};
}
