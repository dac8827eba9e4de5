/*
 * Declares view callbacks for a paged comment list: a loading toggle, replacing or appending
 * MyComment.ListEntity items, and list state.
 */
package com.galvovex.zhangshanglh.login.view;

import com.galvovex.zhangshanglh.memberCenter.beans.MyComment;
import com.galvovex.zhangshanglh.view.base.BaseView;

import java.util.ArrayList;

public interface MyCommentView extends BaseView {
//显示正在加载数据状态
    void showLoading2(boolean showLoading);

    //展示留言
    void showComments(ArrayList<MyComment.ListEntity> list);

    //展示留言
    void appendComments(ArrayList<MyComment.ListEntity> list);

    /**
     * Receives whether no further items remain and whether the request failed.
     */
    void showListState(boolean isNoMore, boolean isReqError);


}
