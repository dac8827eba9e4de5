/*
 * Receives a question detail; both arguments arrive null when the request fails.
 */
package com.galvovex.zhangshanglh.askbar.view;

import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarQuestionDetailBean;

/**
 * 提问详情
 *
 */

public interface AskBarQuestionDetailView {
    void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity ListEntity,AskBarQuestionDetailBean askBarQuestionDetailBean);
}
