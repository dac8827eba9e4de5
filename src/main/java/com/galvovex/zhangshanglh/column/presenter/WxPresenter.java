/*
 * Serves two WeChat subscription screens. loadWxActivities fetches an activity list for a
 * WxActivityView, and submitWxSubMsg posts a subscription form for a WxSubscribeView. Each
 * constructor sets only the view field of its own type and leaves the other null, so a presenter
 * must only call the method that matches the view it was built with. Both requests keep their Call
 * so that cancelRequests can stop them.
 */
package com.galvovex.zhangshanglh.column.presenter;

import android.content.Context;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.home.model.HomeWxResponse;
import com.galvovex.zhangshanglh.view2.WxActivityView;
import com.galvovex.zhangshanglh.view2.WxSubscribeView;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;

import java.util.HashMap;

import retrofit2.Call;

public class WxPresenter implements BasePresenter {
    private WxActivityView homeView;
    private WxSubscribeView detailView;
    private Call wxListCall, wxSubmitCall;

    public WxPresenter(Context mContext, WxActivityView view) {
        homeView = view;
    }

    public WxPresenter(Context mContext, WxSubscribeView view) {
        detailView = view;
    }

    @Override
    public void start() {

    }

    /**
     * 提交微信预约
     */
    public void submitWxSubMsg(HashMap<String, String> wxPostData) {
        // Success and failure results both go to the same view method, so the view has to tell
        // them apart by content.
        wxSubmitCall = RequestManager.getInstance().requestMapRaw(buildSendWxSubMsgUrl(), wxPostData, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                detailView.sendWxSubMsgResult(result);

            }

            @Override
            public void onFailure(String result) {
                detailView.sendWxSubMsgResult(result);

            }
        });
    }

    /**
     * 加载微信活动列表
     */
    public void loadWxActivities() {
        wxListCall = RequestManager.getInstance().getSimple(buildWxMsgListUrl(), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // On failure the view is given null instead of a parsed response, so it must
                // handle null.
                HomeWxResponse response = HomeWxResponse.objectFromData(result);
                homeView.getWxActivityData(response);
            }

            @Override
            public void onFailure(String result) {
                homeView.getWxActivityData(null);
            }
        });
    }

    /**
     * Each Call is nulled after cancelling, so repeating this method, or calling it before any
     * request, does nothing.
     */
    public void cancelRequests() {

        if (wxListCall != null) {
            wxListCall.cancel();
            wxListCall = null;
        }

        if (wxSubmitCall != null) {
            wxSubmitCall.cancel();
            wxSubmitCall = null;
        }
    }

    /**
     * 微信预约
     */
    private String buildSendWxSubMsgUrl() {
        // Removing "api/" makes the wxSubMsg paths hang off the site root instead of the API path.
        String rootIP = "https://h5.newsreader.example/api/".replace("api/", "");
        return rootIP + "wxSubMsg/sendWxSubMsg?";
    }

    /**
     * 微信消息列表
     */
    private String buildWxMsgListUrl() {
        String rootIP = "https://h5.newsreader.example/api/".replace("api/", "");
        StringBuffer urlSB = new StringBuffer();
        String urlString = rootIP + "wxSubMsg/getWXMsgList?";
        urlSB.append(urlString);
        urlSB.append("sid=");
        // Uses the post_sid resource, not the sid resource that BaoliaoPresenter appends to its
        // URLs.
        String sid = ReaderApplication.getInstace().getResources()
                .getString(R.string.post_sid);
        urlSB.append(sid);
        return urlSB.toString();
    }

}
