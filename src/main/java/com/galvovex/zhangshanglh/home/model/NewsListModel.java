/*
 * Loads one page of a news column list: fetchAppToken supplies a token, LoadNewsCallback signs the
 * request, may first replay a cached body, and then queues the network call. NewsResponseCallback
 * caches a good reply, or falls back to the cache on failure. Results reach the caller's
 * ResultCallback as raw response text and are never parsed into objects here. The shared
 * CacheManager holds one entry per full request URL under the news_list_ prefix, and the same
 * model instance is reused through getInstance. On a first-page load the caller may get onStart
 * and onSuccess twice, once from the cache and once from the network.
 */
package com.galvovex.zhangshanglh.home.model;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListModel {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built model.
     */
    private static volatile NewsListModel instance;
    public CacheManager cache;
    private NewsListModel() {
        // Public, and shared with the nested callbacks, which read and write the news_list_
        // entries through it.
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    public static NewsListModel getInstance() {
        if (instance == null) {
            synchronized (NewsListModel.class) {
                if (instance == null) {
                    instance = new NewsListModel();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; all work runs in LoadNewsCallback once the token arrives, and a token
     * failure reported to its onFailure goes straight to callBackListener.
     */
    public void loadNewsList( int cid, int lastFileID, int rowNumber, int adLastID, boolean isRec, boolean isFirstPage, ResultCallback callBackListener) {
        RequestManager.getInstance().fetchAppToken(new LoadNewsCallback( cid, lastFileID,
                 rowNumber,  adLastID,  isRec, callBackListener,isFirstPage));
    }

    /**
     * Carries the page arguments across the asynchronous token fetch, so they can be signed, used
     * as a cache key and resent unchanged on a token retry.
     */
    class LoadNewsCallback implements ResultCallback<String>  {
        private final int cid;
        private final int lastFileID;
        private final int rowNumber;
        private final int adLastID;
        private final boolean isRec;
        private final ResultCallback callBackListener;
        private final boolean isFirstPage;

        LoadNewsCallback(  int cid, int lastFileID, int rowNumber, int adLastID, boolean isRec, ResultCallback callBackListener, boolean isFirstPage) {
            this.cid = cid;
            this.lastFileID = lastFileID;
            this.rowNumber = rowNumber;
            this.adLastID = adLastID;
            this.isRec = isRec;
            this.callBackListener = callBackListener;
            this.isFirstPage = isFirstPage;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String appToken) {
            HashMap<String,String> requestHeaders = ApiRequestHelper.getRequestHeaders();
            try {
                // The signed text joins header values and numbers with no separators, in a fixed
                // order that leaves out adLastID and isRec. For example, cid 12, lastFileID 0 and
                // rowNumber 20 add "12020". A missing header adds the text "null".
                String sign = SignUtil.sign(appToken,
                        requestHeaders.get("tenant") +requestHeaders.get("nonce") + requestHeaders.get("timeStamp") +
                                requestHeaders.get("version") + cid + lastFileID +
                                rowNumber + requestHeaders.get("deviceID") + requestHeaders.get("source"));

                String newsListUrlNew = ApiRequestHelper.getArticlesVersionUrl(requestHeaders.get("sid"), cid, lastFileID, rowNumber,
                        requestHeaders.get("deviceID"), ReaderApplication.getInstace().getResources().getString(R.string.version), adLastID, requestHeaders.get("uid"),
                        isRec, requestHeaders.get("source"), sign);
                Logger.info("","-loadNewsList-urlParams:"+newsListUrlNew);
                // The cache key is the whole request URL, so only a request built with identical
                // parameters finds a stored body.
                String result = NewsListModel.this.cache.getString("news_list_" + newsListUrlNew);

                final ResultCallback listener = callBackListener;
                // Cache replay needs all of these: the first page, a list that is not recommended,
                // a listener, and stored text that is non-empty and not the word null. The network
                // request below still runs afterwards, so the listener gets onStart again and
                // later a second result.
                if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0 && !isRec && listener != null&&isFirstPage) {
                    listener.onStart();
                    Logger.info("loadNewsList", "loadNewsList-result:" + result);
                    listener.onSuccess(result);
                }
                if (listener != null) {
                    listener.onStart();
                }
                // Uses the same URL that keyed the cache lookup, so a good reply overwrites that
                // entry.
                Call call = NewsListService.getInstance().fetchNewsList(newsListUrlNew,requestHeaders, appToken);
                call.enqueue(new NewsResponseCallback(  newsListUrlNew));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String result) {
            if (callBackListener != null) {
                callBackListener.onFailure(result);
            }
        }

        class NewsResponseCallback implements Callback {
            private final LoadNewsCallback loadCallback;
            private final String urlParams;

            NewsResponseCallback(String newsListUrlNew) {
                this.loadCallback = LoadNewsCallback.this;
                this.urlParams = newsListUrlNew;
            }

            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                // Every failure path below calls this class's own two-argument onFailure, so a bad
                // reply is handled like a network error and may still be answered from the cache.
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String result = response.body().toString();
                        if (!StringUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObj = new JSONObject(result);
                                // A body carrying both success and msg is treated as a status
                                // envelope and is never cached or delivered. Only a false success
                                // whose msg mentions appToken leads to a retry; anything else
                                // falls to onFailure.
                                if (jsonObj.has("success")&&jsonObj.has("msg")){
                                    boolean success = jsonObj.optBoolean("success");
                                    if (!success){
                                        // An expired app token is dropped and the request is repeated
                                        if (jsonObj.optString("msg").contains("appToken")){
                                            // The retry reuses the original page arguments and
                                            // listener, so the caller sees onStart again from the
                                            // new attempt.
                                            CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                            NewsListModel.this.loadNewsList(cid,lastFileID,rowNumber,adLastID,isRec,isFirstPage,callBackListener);
                                        }else{
                                            onFailure(null,null);
                                        }

                                    }else{
                                        onFailure(null,null);

                                    }
                                }else{
                                    // Only text that passes the bracket check is cached, but the
                                    // body is delivered to the listener either way.
                                    if (NewsListModel.this.isJsonString(response.body().toString())) {
                                        Logger.info("AAA-loadNewsList", "AAA--loadNewsList:" + response.body().toString());


                                        NewsListModel.this.cache.put("news_list_" + urlParams, response.body().toString());
                                    }

                                    if (loadCallback.callBackListener != null) {
                                        loadCallback.callBackListener.onSuccess(response.body().toString());
                                    }
                                }
                            } catch (Exception e) {
                                Logger.info("JSON","JSON:"+e.getMessage());
                                onFailure(null, null);
                            }
                        }else{
                            onFailure(null, null);
                        }

                    }

                } else {
                    onFailure(null, null);
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                if (loadCallback.callBackListener != null) {
                    String result = NewsListModel.this.cache.getString("news_list_" + urlParams);
                    if (result != null && !"null".equalsIgnoreCase(result) && result.length() > 0 && !isRec) {
                        Logger.info("loadNewsList", "loadNewsList-result:" + result);
                        loadCallback.callBackListener.onSuccess(result);
                    } else {
                        loadCallback.callBackListener.onFailure("");
                    }
                }
            }
        }
    }



    /**
     * 是否为json字符串
     */
    final boolean isJsonString(String json) {
        // Checks only the first and last characters: "[1,2]" and "{}" pass, while "{a" and plain
        // text fail, and nothing in between is validated. A null argument throws.
        boolean isJson = false;
        if (json.startsWith("[")) {
            if (json.endsWith("]")) {
                isJson = true;
            }
        } else if (json.startsWith("{") && json.endsWith("}")) {
            isJson = true;
        }
        return isJson;
    }
}
