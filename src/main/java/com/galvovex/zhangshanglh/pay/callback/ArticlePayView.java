package com.galvovex.zhangshanglh.pay.callback;

import com.galvovex.zhangshanglh.view.base.BaseView;
import com.galvovex.zhangshanglh.pay.PayCommentBean;

public interface ArticlePayView extends BaseView{

    /**
     * Delivers the payment user list for one article as a PayCommentBean.
     */
    void getArticalPayUserListView(PayCommentBean payCommentBean);
}
