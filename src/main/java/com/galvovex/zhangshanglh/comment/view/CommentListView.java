/*
 * Callback contract for a comment list screen. Normal and hot comments are delivered as separate
 * lists, and a separate call reports whether more data exists along with an afterTime_ string.
 */
package com.galvovex.zhangshanglh.comment.view;

import com.galvovex.zhangshanglh.comment.bean.NewsComment;
import com.galvovex.zhangshanglh.view.base.BaseView;

import java.util.List;

public interface CommentListView extends BaseView {
    void getNomalCommentsData(List<NewsComment.ListEntity> result); //普通评论
    void getHotCommentsData(List<NewsComment.ListEntity> result);// 热门评论

    void setHasMoretData(boolean isHasMore, String afterTime_); //是否还有更多数据
}
