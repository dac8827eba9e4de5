/*
 * Requests the recommended-columns and my-subscriptions lists through RequestManager and hands the
 * raw response strings to the two views. Each fetch stores the Call it gets back so cancelRequests
 * can cancel both. The URL builders take the portal base with its api/ segment removed, add the
 * post_sid string resource, and include uid only when it is non-empty.
 */
package com.galvovex.zhangshanglh.subscribe.presenter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.subscribe.view.MySubscribeView;
import com.galvovex.zhangshanglh.subscribe.view.RecSubColumnsView;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import retrofit2.Call;

public class SubscribePresenter implements BasePresenter {

    private RecSubColumnsView recSubColumnsView;
    private MySubscribeView mySubscribeView;

    /**
     * Each field holds only the latest call; a second fetch replaces it, and the earlier call can
     * no longer be cancelled through this presenter.
     */
    private Call recSubColumnsCall;
    private Call mySubscribeCall;

    public SubscribePresenter(RecSubColumnsView recSubColumnsView, MySubscribeView mySubscribeView) {
        this.recSubColumnsView = recSubColumnsView;
        this.mySubscribeView = mySubscribeView;
    }

    @Override
    public void start() {

    }

    public void fetchRecSubColumns(String cid, String uid) {
        recSubColumnsCall = RequestManager.getInstance().getRaw(buildRecSubColumnsUrl(cid, uid), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (recSubColumnsView != null) {
                    // An empty body ends here, and the view gets no call at all.
                    if (StringUtils.isEmpty(result)) {
                        return;
                    } else {
                        recSubColumnsView.getRecSubColumns(result);
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (recSubColumnsView != null) {
                    Logger.warn("======SubListPresenterImlK.getRecSubColumn.false==","" + result);
                    // The failure string arrives through the same method as real data, so the view
                    // must tell an error text apart from a response.
                    recSubColumnsView.getRecSubColumns(result);
                }
            }
        });
    }

    public void fetchMySubscribe(String uid, String pageNum, String isShowAr, String cid) {
        mySubscribeCall = RequestManager.getInstance().getRaw(buildMySubscribeUrl(uid, pageNum, isShowAr, cid), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (mySubscribeView != null) {
                    // Same empty-body rule as fetchRecSubColumns: nothing is passed on.
                    if (StringUtils.isEmpty(result)) {
                        return;
                    } else {
                        Logger.warn("======SubListPresenterImlK.getMySubscribeData==","" + result);
                        mySubscribeView.getMySubscribe(result);
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (mySubscribeView != null) {
                    Logger.warn("======SubListPresenterImlK.getMySubscribe.false==","" + result);
                    // As with the recommended list, a failure text is delivered through the normal
                    // data method.
                    mySubscribeView.getMySubscribe(result);
                }

            }
        });
    }

    // 我的订阅地址，uid 为空时不带 uid 参数
    public String buildMySubscribeUrl(String uidMyNew, String pageNum, String isShowAr, String cid) {
        // The logged URL always carries uid, printing uid=null when uid is null, while the
        // returned URL leaves it out.
        Logger.warn("=====getMySubscribeUrl=====","https://h5.portal.example/api/".replace("api/","") + "subscribe/getMySubscribe?sid="
                + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                + "&uid=" + uidMyNew+ "&pageNum=" + pageNum + "&isShowAr="  + isShowAr + "&cid=" + cid);
        if (uidMyNew != null && !uidMyNew.equals("")) {
            return "https://h5.portal.example/api/".replace("api/","") + "subscribe/getMySubscribe?sid="
                    + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                    + "&uid=" + uidMyNew + "&pageNum=" + pageNum + "&isShowAr="  + isShowAr + "&cid=" + cid;
        } else {
            return "https://h5.portal.example/api/".replace("api/","") + "subscribe/getMySubscribe?sid="
                    + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&pageNum=" + pageNum + "&isShowAr="  + isShowAr + "&cid=" + cid;
        }
    }

    // 推荐订阅号地址，uid 为空时不带 uid 参数
    public String buildRecSubColumnsUrl(String cid, String uidMyNew) {
        Logger.warn("=====getRecSubColumnsUrl=====","https://h5.portal.example/api/".replace("api/","") + "subscribe/getRecSubColumns?sid="
                + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                + "&cid=" + cid + "&uid=" + uidMyNew);
        // Same uid rule as buildMySubscribeUrl; with cid 5 and an empty uid the result ends in
        // &cid=5.
        if (uidMyNew != null && !uidMyNew.equals("")) {
            return "https://h5.portal.example/api/".replace("api/","") + "subscribe/getRecSubColumns?sid="
                    + ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                    + "&cid=" + cid + "&uid=" + uidMyNew;
        } else {
            return "https://h5.portal.example/api/".replace("api/","") + "subscribe/getRecSubColumns?sid="
                    + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&cid=" + cid;
        }
    }

    /**
     * Cancels any stored call and clears its field, so a second call, or one before any fetch,
     * does nothing.
     */
    public void cancelRequests() {
        if (recSubColumnsCall != null) {
            recSubColumnsCall.cancel();
            recSubColumnsCall = null;
        }
        if (mySubscribeCall != null) {
            mySubscribeCall.cancel();
            mySubscribeCall = null;
        }
    }
}
