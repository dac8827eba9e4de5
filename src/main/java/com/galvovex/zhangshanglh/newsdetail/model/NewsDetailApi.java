/*
 * Singleton that hands out Retrofit calls for news detail requests. Both methods take a url
 * parameter string and attach the shared web headers. The first goes through ApiService.getText
 * and the second through ApiService.downloadFile. Callers receive a raw Call and must enqueue or
 * execute it themselves.
 */
package com.galvovex.zhangshanglh.newsdetail.model;

import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitClient;
import com.galvovex.zhangshanglhCommon.log.Logger;

import retrofit2.Call;

public class NewsDetailApi {

    private static ApiService apiService;

    private NewsDetailApi() {

    }

    //写一个单例模式
    private static volatile NewsDetailApi instance = null;


    public static NewsDetailApi getInstance() {
        if (instance == null) {
            synchronized (NewsDetailApi.class) {
                if (instance == null) {
                    instance = new NewsDetailApi();
                    // The service is created on first use. Each request method builds a fresh one
                    // before issuing its call, replacing this instance.
                    apiService = RetrofitClient.createService(ApiService.class);
                }
            }
        }
        return instance;
    }


    /**
     * 获取信息详情
     */
    public Call getNewsDetail(String urlParams) {
        // The url parameters are logged before the call is built; both methods use the same log
        // text.
        Logger.info("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);
        apiService = RetrofitClient.createService(ApiService.class);
        return apiService.getText(urlParams, WebHeaderUtils.getHeaders());
    }


    public Call getNewsDetailByType(String urlParams) {
        Logger.info("getNewsDetail", "--getNewsDetail--urlParams:" + urlParams);
        apiService = RetrofitClient.createService(ApiService.class);
        return apiService.downloadFile(urlParams, WebHeaderUtils.getHeaders());
    }


}
