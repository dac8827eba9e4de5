/*
 * Callbacks a presenter uses to give an AskBarPlus screen its main info, pages of its question
 * list, answer-commit success, and follow results with the business id and isAttend state.
 */
package com.galvovex.zhangshanglh.newsdetail.view;

import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.zhangshanglh.view.base.BaseView;

public interface AskBarDetailView extends BaseView {

    void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse response);
    void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse response);
    void commitAnswerSucess();
    void followResult(String mBusinessId,int isAttend);
}
