/*
 * Loads one page of a user's tip-off replies. It fetches an app token, signs the query with it,
 * builds the URL through ApiRequestHelper and sends a GET with the auth headers. A body that has
 * both "success" and "msg" keys is treated as an error envelope; any other JSON body has its
 * "list" field parsed and shown. Every outcome that reaches the view ends by hiding the loading
 * indicator that the constructor showed.
 */
package com.galvovex.zhangshanglh.column.presenter;

import android.content.Context;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitClient;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.home.model.MySourceReplyListResponse;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view2.MySourceReplyView;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySourceReplyPresenter implements BasePresenter {
    private Call requestCall;
    private MySourceReplyView view;

    /**
     * Loading is shown as soon as the presenter exists, before any request is made.
     */
    public MySourceReplyPresenter(Context mContext, MySourceReplyView view) {
        this.view = view;
        if (view != null) {
            view.showLoading();
        }
    }

    public void loadMySourceReplies(final String userId, final int lastTipoffId, final int pageCount) {
        // Only a token taken from the cache may have expired: its rejection is retried once with a
        // new one, while a new token that is rejected too ends as a failure.
        final boolean cachedToken = !StringUtils.isEmpty(CacheManager.getInstance(ReaderApplication.applicationContext).getAsString("app_token"));
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headers = ApiRequestHelper.getRequestHeaders();
                String signResult = null;
                try {
                    // The numbers are appended as decimal text with no separator. For example,
                    // userId "u1", 0 and 20 contribute "u1020". The server must concatenate the
                    // same way.
                    signResult = SignUtil.sign(result, headers.get("tenant") + headers.get("nonce")
                            + headers.get("timeStamp") + headers.get("version")
                            + userId + lastTipoffId + pageCount + headers.get("deviceID") + headers.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String url = ApiRequestHelper.getMyTipOffsUrl(headers.get("sid"), userId, lastTipoffId, pageCount,
                        headers.get("deviceID"), headers.get("source"), signResult);
                // A new service instance is created for each load.
                ApiService baseApiInterface = RetrofitClient.createService(ApiService.class);
                requestCall = baseApiInterface.getWithHeaders(url, headers.get("tenant"), result,
                        headers.get("timeStamp"), headers.get("nonce"),
                        headers.get("version"), headers.get("UserAgent"));

                requestCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // A null or non-2xx response goes straight to the error path.
                        if (response != null && response.isSuccessful()) {
                            String responseStr = response.body().toString();
                            //后台返回了token过期的提示信息
                            if (!StringUtils.isEmpty(responseStr)) {
                                JSONObject jsonObj;
                                try {
                                    jsonObj = new JSONObject(responseStr);
                                    if (jsonObj.has("success") && jsonObj.has("msg")) {
                                        boolean isSuccess = jsonObj.optBoolean("success");
                                        if (isSuccess == false) {
                                            String msg = jsonObj.optString("msg");
                                            if (msg.contains("appToken") && cachedToken) {//判断可能过期
                                                CacheManager manager = CacheManager.getInstance(ReaderApplication.applicationContext);
                                                // The retry's cachedToken is then false, so a second
                                                // rejection ends in onFailure instead of another
                                                // retry.
                                                manager.remove("app_token");
                                                loadMySourceReplies(userId, lastTipoffId, pageCount);
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else if (isSuccess == true) {
                                            // An envelope with "success": true is also treated as
                                            // an error, because only bodies without these keys
                                            // carry the list.
                                            onFailure(null, null);
                                        }
                                    } else {
                                        if (view != null) {
                                            String responseList = jsonObj.optString("list");
                                            List<MySourceReplyListResponse> list = MySourceReplyListResponse.arrayTipoffsDiscussListResponseFromData(responseList);
                                            view.showMySourceReplies((ArrayList<MySourceReplyListResponse>) list);
                                            view.hideLoading();
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.info("JSON", "JSON:" + e.getMessage());
                                    // Any parse or conversion error is reported as a failed load.
                                    onFailure(null, null);
                                }
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable e) {
                        if (view != null) {
                            view.showError("");
                            view.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String result) {
                if (view != null) {
                    view.showError("");
                    view.hideLoading();
                }
            }
        });
    }

    public void cancelRequest() {
        // Nulling the field after cancelling makes a second call do nothing. A retry replaces
        // requestCall, so this cancels the latest request.
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
    }

    @Override
    public void start() {

    }
}
