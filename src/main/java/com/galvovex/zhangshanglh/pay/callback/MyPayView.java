/*
 * Screen contract that receives a pay list as a PayCommentBean, plus BaseView's loading and error
 * callbacks.
 */
package com.galvovex.zhangshanglh.pay.callback;

import com.galvovex.zhangshanglh.view.base.BaseView;
import com.galvovex.zhangshanglh.pay.PayCommentBean;

public interface MyPayView extends BaseView{

    void getMyPayListView(PayCommentBean payCommentBean);
}
