/*
 * Posts a comment map to a fixed submit URL through RequestManager.requestMapRaw and reports the
 * outcome to a CommentCommitView. Loading is shown in onStart and hidden after both success and
 * failure. The reply is read as a JSON object holding a boolean success and an int noAudit, and
 * both values go to isCommitCommentSucess.
 */
package com.galvovex.zhangshanglh.comment.presenter;

import java.util.HashMap;

import com.galvovex.zhangshanglh.comment.view.CommentCommitView;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitCommentPresenter implements BasePresenter {
    private static final String TAG = CommitCommentPresenter.class.getSimpleName();
    private CommentCommitView view;

    public CommitCommentPresenter(CommentCommitView commitCommentView) {
        this.view = commitCommentView;
    }

    @Override
    public void start() {

    }

    public void commitComment(HashMap commintInfo) {

        RequestManager.getInstance().requestMapRaw(getSubmitUrl(), commintInfo, new ResultCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                Logger.info(TAG, TAG+"-commintComment-onSuccess-" + result);
                // If the body is not a JSON object, or either key is missing or has the wrong
                // type, getBoolean or getInt throws JSONException. The view then gets (false, -1),
                // the same pair a request failure produces.
                try {
                    JSONObject jsonObject= new JSONObject(result);
                    boolean isSucess=jsonObject.getBoolean("success");
                    int noAudit=jsonObject.getInt("noAudit");
                    view.isCommitCommentSucess(isSucess,noAudit);
                }catch (JSONException e){
                    view.isCommitCommentSucess(false,-1);
                }
                view.hideLoading();
            }


            @Override
            public void onFailure(String result) {
                Logger.info(TAG, TAG+"-commintComment-onFail-" + result);
                view.isCommitCommentSucess(false,-1);
                view.hideLoading();
            }
        });
    }
    public String getSubmitUrl(){
        return "https://h5.news-platform.example/api/submitComment?";
    }
}
