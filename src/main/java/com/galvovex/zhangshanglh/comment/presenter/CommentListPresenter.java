/*
 * Fetches comment lists for a CommentListView: one loader handles hot comments and one handles
 * normal comments, and both go through RequestManager.getSimple with a ResultCallback. Each loader
 * parses the string reply with NewsComment.objectFromData and hands the parsed list to the view.
 * The normal loader also tells the view whether another page exists. The view and the two pending
 * calls are state shared with detachView, which clears the view and cancels the calls. Every
 * callback checks the view for null, so a reply arriving after detach changes nothing.
 */
package com.galvovex.zhangshanglh.comment.presenter;

import com.galvovex.zhangshanglh.comment.bean.NewsComment;
import com.galvovex.zhangshanglh.comment.view.CommentListView;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import retrofit2.Call;

public class CommentListPresenter implements BasePresenter {
    private CommentListView view;
    /**
     * Holds only the latest call from each loader. Starting the same load again replaces the
     * reference, so detachView cancels just the newest one.
     */
    private Call hotCall;
    private Call normalCall;

    public CommentListPresenter(CommentListView commentView) {
        this.view = commentView;
    }

    /**
     * Does nothing. Releasing the view and cancelling requests happens in detachView.
     */
    @Override
    public void start() {

    }

    public void loadHotComments(String url) {
        // The call is kept so that detachView can cancel it.
        hotCall = RequestManager.getInstance().getSimple(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {

                if (view != null) {
                    // Any exception from parsing or from the view is caught and ignored. A null
                    // parse result leaves the view unchanged.
                    try {
                        NewsComment newsComment= NewsComment.objectFromData(result);
                        if(newsComment!=null)
                            view.getHotCommentsData(newsComment.getList());
                    }catch (Exception e){}
                }
            }

            @Override
            public void onFailure(String result) {
                if (view != null) {
                    view.showError(result);
                    view.hideLoading();
                }
            }
        });
    }

    public void loadNormalComments(String url){
        Logger.warn("AAAAA: ",url);
        normalCall = RequestManager.getInstance().getSimple(url, new ResultCallback<String>() {
            // Unlike the hot loader, this one shows no loading indicator. hideLoading is still
            // called on each return path below while the view exists.
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    NewsComment newsComment=NewsComment.objectFromData(result);
                    if(newsComment==null){
                        view.hideLoading();
                        return;
                    }
                    view.getNomalCommentsData(newsComment.getList());
                    if(newsComment.getList()!=null&&newsComment.getList().size()>0){
                        int num=newsComment.getList().size();
                        // More data is reported only when more than ten comments arrive, and the
                        // paging key is the last comment's ID as a string. For example, 11
                        // comments ending with ID 905 give setHasMoretData(true, "905"), while
                        // exactly 10 give (false, "0").
                        if(num>0&&num>10){
                            int lastFileId=newsComment.getList().get(newsComment.getList().size()-1).getCommentID();
                            view.setHasMoretData(true,lastFileId+"");
                        }else{
                            view.setHasMoretData(false,"0");
                        }
                    }else{
                        view.setHasMoretData(false,"0");
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String result) {
                if (view != null) {
                    view.showError(result);
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * The view is cleared before the calls are cancelled, so a callback already running sees null
     * and skips the view.
     */
    public void detachView() {
        if (view != null) {
            view = null;
        }
        if (hotCall != null) {
            hotCall.cancel();
        }
        if (normalCall != null) {
            normalCall.cancel();
        }
    }
}
