/*
 * Fetches pages of ask-bar entries and sends follow requests through the shared RequestManager,
 * then pushes each outcome to an AskBarListView. loadAskBarList gets the first page from a GET URL
 * and parses it with AskBarListResponse. loadMoreAskBarList goes through getPagedList and parses
 * the JSON by hand into ListEntity objects. Both report through showListState and showAskBarList,
 * and they tag results with 0 for the first page and 1 for later pages. Each request handle is
 * kept in a field so cancelRequests can cancel it. The callbacks call the view without null
 * checks.
 */
package com.galvovex.zhangshanglh.askbar.presenter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.askbar.view.AskBarListView;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.home.model.AskBarListResponse;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class AskBarColumnPresenter implements BasePresenter {

    private AskBarListView view;
    private Call listCall;
    /**
     * Handles returned by getPagedList; cancelRequests cancels the element at index 0 and then
     * drops the array.
     */
    private Call[] moreListCalls;
    private Call followCall;

    /**
     * Key given to SignUtil.sign when the follow parameters are signed.
     */
    private String signKey = "SIGN_KEY_PLACEHOLDER";

    public AskBarColumnPresenter(AskBarListView askBarColumnListView) {
        this.view = askBarColumnListView;
    }

    /**
     * Required by BasePresenter but empty, so nothing loads until loadAskBarList is called.
     */
    @Override
    public void start() {

    }

    /**
     * rowNumber and lastID go straight into the query string. The view sees showLoading on start
     * and hideLoading on every success path and on the failure path.
     */
    public void loadAskBarList(String uid, int rowNumber, final int lastID) {
        Logger.info("AskBarColumnPresenterIml", "AskBarColumnPresenterIml-onMyRefresh-get-rowNumber+" + rowNumber);

        listCall = RequestManager.getInstance().getSimple(buildListUrl(uid, rowNumber, lastID), new ResultCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {

                if (!StringUtils.isEmpty(result)) {
                    AskBarListResponse askBarListResponse = AskBarListResponse.objectFromData(result);
                    if (askBarListResponse != null
                            && askBarListResponse.getList() != null && askBarListResponse.getList().size() > 0) {
                        // The more-data flag is true only when the page holds at least 10 entries,
                        // and the second argument is the aid of the last entry. For example, 10
                        // entries ending in aid 57 give showListState(true, 57, 0), while 4
                        // entries give false.
                        view.showListState(askBarListResponse.getList().size() >= 10, askBarListResponse.getList().get(askBarListResponse.getList().size() - 1).getAid(), 0);
                        view.showAskBarList(askBarListResponse.getList(), 0);
                    } else {
                        // A parse that yields null or an empty list is reported as no more data
                        // with cursor 0.
                        view.showListState(false, 0, 0);
                        view.showAskBarList(null, 0);
                    }
                } else {
                    // An empty body clears the list but skips showListState, so the view keeps its
                    // previous list state.
                    view.showAskBarList(null, 0);
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String result) {
                // Failure clears the list and hides loading before showing the error text.
                view.showAskBarList(null, 0);
                view.hideLoading();
                view.showError(result);
            }
        });
    }
    /**
     * The parameter order here (cid, lastFileID, rowNumber) differs from loadAskBarList, and
     * onStart shows no loading indicator.
     */
    public void loadMoreAskBarList(String cid, int lastFileID, int rowNumber) {
        moreListCalls = RequestManager.getInstance().getPagedList(cid, lastFileID, rowNumber, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // The contains check is only a substring test. A body that mentions "list" but
                    // has no such array makes getJSONArray throw, and the catch below handles it.
                    if (!StringUtils.isEmpty(result) && result.contains("list")) {
                        Map<String, Object> mapList = new HashMap<>();
                        JSONObject jsonObj = new JSONObject(result);

                        JSONArray articlesArray = jsonObj.getJSONArray("list");
                        ArrayList<AskBarListResponse.ListEntity> listEntityArrayList = new ArrayList<>();
                        for (int i = 0; i < articlesArray.length(); i++) {
                            JSONObject jsonObject = articlesArray.getJSONObject(i);
                            AskBarListResponse.ListEntity listEntity = new AskBarListResponse.ListEntity();
                            // optInt yields 0 when fileID is absent, so such entries get aid 0.
                            listEntity.setAid(jsonObject.optInt("fileID"));
                            listEntity.setTitle(jsonObject.optString("title"));
                            // Optional fields are set only when non-empty; otherwise the entity
                            // keeps its default values.
                            if(!StringUtils.isEmpty(jsonObject.optString("tag"))) {
                                listEntity.setTag(jsonObject.optString("tag"));
                            }
                            if(!StringUtils.isEmpty(jsonObject.optString("pic1"))) {
                                listEntity.setImgUrl(jsonObject.optString("pic1"));
                            }
                            if(!StringUtils.isEmpty(jsonObject.optString("提问开始时间"))) {
                                // Both time fields get a ":00" suffix appended before they are
                                // stored through setBeginTime and setEndTime.
                                listEntity.setBeginTime(jsonObject.optString("提问开始时间")+":00");
                            }
                            if(!StringUtils.isEmpty(jsonObject.optString("提问结束时间"))) {
                                listEntity.setEndTime(jsonObject.optString("提问结束时间")+":00");
                            }
                            // Every entity built on this path is marked with askbar type 1.
                            listEntity.setAskbarType(1);

                            listEntityArrayList.add(listEntity);
                        }
                        if (listEntityArrayList.size() > 0) {
                            // Same paging rule as the first page, for example 12 entries ending in
                            // aid 90 give showListState(true, 90, 1), but here results are tagged
                            // 1.
                            view.showListState(listEntityArrayList.size() >= 10, listEntityArrayList.get(listEntityArrayList.size() - 1).getAid(), 1);
                            view.showAskBarList(listEntityArrayList, 1);
                        } else {
                            view.showListState(false,0,1);
                            view.showAskBarList(null,1);
                        }

                    }else{
                        view.showListState(false,0,1);
                        view.showAskBarList(null,1);
                    }
                }catch (Exception e){
                    // Any parse exception is logged and reported like an empty page: no more data,
                    // cursor 0, tag 1.
                    Logger.info("JSON","JSON:"+ e.getMessage());
                    view.showListState(false,0, 1);
                    view.showAskBarList(null,1);
                }
            }

            @Override
            public void onFailure(String result) {
                // Network failure only clears the list for tag 1; it neither updates the list
                // state nor shows an error.
                view.showAskBarList(null, 1);

            }
        });
    }

    /**
     * type is captured and passed back to followResult, so the view can tell which action the
     * reply belongs to. An empty success body produces no callback.
     */
    public void followAskBar(String uid, String aid, String authorId,final int type) {
        followCall = RequestManager.getInstance().requestMap(buildFollowUrl(), buildFollowParams(uid, aid, authorId, type), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if(!StringUtils.isEmpty(result)) {
                    view.followResult(result,type);
                }

            }

            @Override
            public void onFailure(String result) {
                // Failure is reported as an empty result string with the same type.
                view.followResult("",type);

            }
        });
    }

    /**
     * Builds base URL + resource sid + rowNumber + lastID, adding uid only when it is non-blank
     * after trimming. For example, rowNumber 10, lastID 0 and uid " " yield
     * "...&rowNumber=10&lastID=0". uid must be non-null because trim is called on it, and a
     * non-blank uid is appended untrimmed.
     */
    private String buildListUrl(String uid, int rowNumber, int lastID) {
        String params = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("https://h5.portal.example/api/getAskBarPlusList?")
                .append(params).append("&rowNumber=").append(rowNumber)
                .append("&lastID=").append(lastID)
                .append(!StringUtils.isEmpty(uid.trim()) ? "&uid=" + uid : "");

        return stringBuffer.toString();
    }

    private String buildFollowUrl() {

        return "https://h5.portal.example/api/submitAskBarPlusFollow?";
    }

    /**
     * The signature covers post_sid + uid + aid concatenated, so uid "7" and aid "12" sign
     * post_sid followed by "712"; type is sent but not signed. If anything throws, the method
     * returns null, and that null is passed to requestMap as the parameter map.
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

    /**
     * Each handle is cancelled and then nulled, so calling this again is a no-op.
     */
    public void cancelRequests() {
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
        if (moreListCalls != null) {
            moreListCalls[0].cancel();
            moreListCalls = null;
        }
        if (followCall != null) {
            followCall.cancel();
            followCall = null;
        }
    }
}
