/*
 * Loads one ask-bar's details and then its question list, and sends follow and new-question
 * requests, reporting results to an AskBarDetailView. loadDetail chains into loadQuestionList with
 * the same aid, uid and pageNum, but only after a non-empty detail response. Every view callback
 * checks for null, and cancelRequests clears the view first, so any later replies skip the view.
 * Only the detail and question-list handles are stored, so cancelRequests cannot cancel follow or
 * submit requests. submitQuestion sends its result to the caller's callback instead of the view.
 */
package com.galvovex.zhangshanglh.askbar.presenter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.galvovex.zhangshanglh.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.newsdetail.view.AskBarDetailView;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.HashMap;

import retrofit2.Call;

public class AskBarPlusDetailPresenter implements BasePresenter {

    private AskBarDetailView view;
    private Call detailCall;
    private Call questionCall;
    private String signKey = "SIGN_KEY_PLACEHOLDER";

    public AskBarPlusDetailPresenter(AskBarDetailView detailAskBarPlusView) {
        this.view = detailAskBarPlusView;
    }

    @Override
    public void start() {

    }

    /**
     * showLoading fires on start. On success the loading indicator is left to the view, because
     * hideLoading is called only from the failure callbacks in this class.
     */
    public void loadDetail(String aid, String uid ,String pageNum) {
        detailCall = RequestManager.getInstance().getSimple(buildDetailUrl(aid,uid), new ResultCallback<String>() {
            @Override
            public void onStart() {
                if (view != null)
                    view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    if (!StringUtils.isEmpty(result)) {
                        AskBarPlusMainInfoResponse askBarPlusMainInfoResponse = AskBarPlusMainInfoResponse.objectFromData(result);
                        view.getAskBarPlusBaseInfo(askBarPlusMainInfoResponse);
                        // The question list is requested only after the detail has been delivered,
                        // so the two responses always reach the view in that order.
                        loadQuestionList(aid, uid, pageNum);

                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (view != null){
                    // Failure passes an empty response object instead of null, so the view always
                    // gets a non-null detail object.
                    view.getAskBarPlusBaseInfo(new AskBarPlusMainInfoResponse());
                    view.hideLoading();
                    view.showError(result);
                }

            }
        });
    }

    /**
     * askID is sent under the "askID" query key. The success path has no else branch, so an empty
     * body is dropped silently.
     */
    public void loadQuestionList(String askID, String uid ,String pageNum) {
        questionCall = RequestManager.getInstance().getSimple(buildQuestionListUrl(askID,uid,pageNum), new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    if (!StringUtils.isEmpty(result)) {
                        AskBarPlusQuestListResponse askBarPlusQuestListResponse = AskBarPlusQuestListResponse.objectFromData(result);
                        view.getAskBarPlusQuestionListData(askBarPlusQuestListResponse);
                    }
                }


            }

            @Override
            public void onFailure(String result) {
                if (view != null){
                    // A question-list failure hides loading and shows the error, while any detail
                    // already delivered stays in place.
                    view.hideLoading();
                    view.showError(result);
                }

            }
        });
    }
    /**
     * Signs and sends the same parameters as the list presenter's follow request. The handle is
     * not stored, so cancelRequests cannot stop it.
     */
    public void followAskBar(String uid, String aid, String authorId, final int type) {
        RequestManager.getInstance().requestMap(buildFollowUrl(), buildFollowParams(uid, aid, authorId, type), new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    if (!StringUtils.isEmpty(result)) {
                        view.followResult(result, type);
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (view != null)
                    view.followResult("", type);
            }
        });
    }

    /**
     * Passes the raw result or failure text straight to callBackListener, which must be non-null,
     * and does not forward onStart.
     */
    public void submitQuestion(String askContent, String uid, String publishStatus,String aid,final ResultCallback<String> callBackListener) {
        RequestManager.getInstance().requestMap(buildAskUrl(), buildAskParams(askContent, uid, publishStatus,aid), new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String result) {
               callBackListener.onFailure(result);
            }
        });
    }

    /**
     * Each optional parameter is appended only when non-empty. For example, aid "12" with an empty
     * uid yields sid + "&aid=12".
     */
    private String buildDetailUrl(String aid,String uid) {
        String url = "https://h5.portal.example/api/getAskBarPlusDetail?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        url = !StringUtils.isEmpty(aid) ? url + "&aid=" + aid : url;
        url = !StringUtils.isEmpty(uid) ? url + "&uid=" + uid : url;
        return  url;
    }
    /**
     * Parameters are appended in the order askID, pageNum, uid, and any empty one is left out.
     */
    private String buildQuestionListUrl(String askID,String uid,String pageNum) {
        String url = "https://h5.portal.example/api/getAskPlusQuestionList?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        url = !StringUtils.isEmpty(askID) ? url + "&askID=" + askID : url;
        url = !StringUtils.isEmpty(pageNum) ? url + "&pageNum=" + pageNum : url;
        url = !StringUtils.isEmpty(uid) ? url + "&uid=" + uid : url;
        return  url ;
    }

    private String buildFollowUrl() {

        return "https://h5.portal.example/api/submitAskBarPlusFollow?";
    }

    /**
     * The signature covers post_sid + uid + aid; type is not signed, and null is returned if
     * anything throws.
     */
    private HashMap buildFollowParams(String uid, String aid, String authorId, int type) {
        try {
            String sign = SignUtil.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + aid);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("aid", aid);
            hashMap.put("uid", uid);
            hashMap.put("sign", sign);
            hashMap.put("type", type+"");

            Logger.info("getFollowAskHashMap", "getFollowAskHashMap-hashMap:" + hashMap);
            return hashMap;
        } catch (Exception e) {
            return null;
        }
    }
    private String buildAskUrl() {
        return "https://h5.portal.example/api/addAskBarPlusQuestion?";
    }

    /**
     * The signature covers post_sid + uid + aid + askContent. The map is created before the try
     * block, so if signing throws, an empty map is returned instead of null.
     */
    private HashMap buildAskParams(String askContent, String uid, String publishStatus,String aid) {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            String sign = SignUtil.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + aid + askContent);
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("content", askContent);
            hashMap.put("uid", uid);
            hashMap.put("askStatus", publishStatus);
            hashMap.put("aid", aid);
            hashMap.put("sign", sign);
        } catch (Exception e) {

        }

        return hashMap;
    }
    /**
     * The view is cleared before cancelling, so any callback that still runs skips the view. The
     * handles are not nulled, so a later call cancels them again.
     */
    public void cancelRequests() {
        if (view != null)
            view = null;
        if (detailCall != null) {
            detailCall.cancel();
        }
        if (questionCall != null) {
            questionCall.cancel();
        }

    }

}
