/*
 * Fetches the detail of one ask-bar question over HTTP and hands it to an
 * AskBarQuestionDetailView. loadQuestionDetail builds the URL from the app's sid resource and the
 * given qid, then starts the request through RequestManager. On success the same response string
 * is parsed twice, once into a list entity and once into a detail bean, and both go to the view.
 * On failure the view gets two nulls. detachView drops the view, so later callbacks do nothing.
 */
package com.galvovex.zhangshanglh.askbar.presenter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.askbar.view.AskBarQuestionDetailView;
import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarQuestionDetailBean;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import retrofit2.Call;

/**
 * 提问详情
 */

public class AskBarQuestionDetailPresenter implements BasePresenter {
    private AskBarQuestionDetailView view;
    /**
     * Keeps the pending request from loadQuestionDetail; detachView only clears this reference.
     */
    private Call detailCall;

    public AskBarQuestionDetailPresenter(AskBarQuestionDetailView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    public void loadQuestionDetail(String qid) {
        detailCall = RequestManager.getInstance().getSimple(buildDetailUrl(qid), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                Logger.warn("=========","===success==" + data);
                if(view != null) {
                    // A blank response does not reach the view at all, so the view gets neither
                    // data nor the null pair.
                    if(!StringUtils.isBlank(data)) {
                        AskBarPlusQuestListResponse.ListEntity listEntity = AskBarPlusQuestListResponse.ListEntity.objectFromData(data);
                        AskBarQuestionDetailBean detailBean = AskBarQuestionDetailBean.objectFromData(data);
                        view.getAskBarPlusQuestionDetail(listEntity, detailBean);
                    }
                }
            }
            @Override
            public void onFailure(String msg) {
                Logger.warn("=========","===fail==" + msg);
                if (view != null) {
                    // A pair of nulls is how the view learns that the request failed.
                    view.getAskBarPlusQuestionDetail(null,null);
                }
            }
        });
    }

    private String buildDetailUrl(String qid) {
        String askBarQuestionDetailUrl = "https://h5.api-host.example/api/getAskBarPlusQuestionDetail?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        // If qid is blank, the URL keeps only the sid part. A qid of "12" appends "&qid=12".
        if (!StringUtils.isBlank(qid)) {
            askBarQuestionDetailUrl += !StringUtils.isBlank(qid) ? ("&qid=" + qid) : "";
        }
        Logger.warn("====getAskBarQuestionDetailUrl====", "" + askBarQuestionDetailUrl);
        return askBarQuestionDetailUrl;
    }

    /**
     * Clearing the view makes the null checks in both callbacks skip any response that arrives
     * after detaching.
     */
    public void detachView() {
        if (view!= null) {
            view = null;
        }
        if (detailCall != null) {
            detailCall = null;
        }
    }
}
