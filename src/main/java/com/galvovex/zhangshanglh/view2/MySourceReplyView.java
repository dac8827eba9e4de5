/*
 * View callback that receives a list of reply responses for display, on top of BaseView.
 */
package com.galvovex.zhangshanglh.view2;

import com.galvovex.zhangshanglh.home.model.MySourceReplyListResponse;
import com.galvovex.zhangshanglh.view.base.BaseView;

import java.util.ArrayList;

public interface MySourceReplyView  extends BaseView{
    void showMySourceReplies(ArrayList<MySourceReplyListResponse> replyList);
}
