/*
 * Builds the news list request for NewsListModel: fetchNewsList passes the full URL and selected
 * header values to ApiService.getWithHeaders and returns the unsent Call, which the caller
 * enqueues.
 */
package com.galvovex.zhangshanglh.home.model;

import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitClient;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.HashMap;

import retrofit2.Call;

public class NewsListService {
    private static volatile NewsListService instance;
    /**
     * Static; it is first set in getInstance and then replaced on every fetchNewsList call.
     */
    private static ApiService service;

    private NewsListService() {

    }

    public static NewsListService getInstance() {
        if (instance == null) {
            synchronized (NewsListService.class) {
                if (instance == null) {
                    instance = new NewsListService();
                    service = RetrofitClient.createService(ApiService.class);
                }
            }
        }
        return instance;
    }

    public Call fetchNewsList(String newsListUrlNew, HashMap<String, String> headers, String appToken) {

        Logger.info("getNewsList","-getNewsList-"+newsListUrlNew);
        service = RetrofitClient.createService(ApiService.class);
        // Only tenant, timeStamp, nonce, version and UserAgent are read from the map, with the
        // token passed as its own argument; keys absent from the map give null arguments.
        return service.getWithHeaders(newsListUrlNew,
                headers.get("tenant"),
                appToken,
                headers.get("timeStamp"),
                headers.get("nonce"),
                headers.get("version"),
                headers.get("UserAgent")
        );
    }
}
