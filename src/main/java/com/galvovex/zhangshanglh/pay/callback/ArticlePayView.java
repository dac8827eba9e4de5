/*
 * Callback that receives an article's pay user list as one PayCommentBean.
 */
package com.galvovex.zhangshanglh.pay.callback;

import com.galvovex.zhangshanglh.pay.PayCommentBean;

public interface ArticlePayView {

    void getArticalPayUserListView(PayCommentBean payCommentBean);
}
