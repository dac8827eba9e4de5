/*
 * Builds Retrofit GET calls for three things: the e-paper list, the dates available for one paper,
 * and one day's layouts. A lazily created singleton holds a static ApiService and base URL. Each
 * method formats a full URL whose query starts with the app's sid string resource, then calls
 * getWithHeaderMap with headers from WebHeaderUtils. The returned Call has not run yet; callers
 * enqueue it themselves.
 */
package com.galvovex.zhangshanglh.digital.api;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitClient;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;

import retrofit2.Call;

public class EPaperApi {

    private volatile static EPaperApi instance;
    private static ApiService service;
    private static String baseUrl;

    /**
     * Uses double-checked locking on the class. baseUrl is assigned only inside this block, so the
     * request methods depend on getInstance having created the instance first.
     */
    public static EPaperApi getInstance() {
        if (instance == null) {
            synchronized (EPaperApi.class) {
                if (instance == null) {
                    instance = new EPaperApi();
                    service = RetrofitClient.createService(ApiService.class);
                    baseUrl = "https://h5.news-platform.example/api/";
                }
            }
        }
        return instance;
    }


    /**
     * 报纸列表
     */
    public Call getPapers() {
        // The sid resource text is inserted unencoded as the first part of the query string.
        String authorizationTEXT = String.format(baseUrl + "getPapers?%s", ReaderApplication.getInstace().getResources().getString(R.string.sid));
        if (service == null) {
            service = RetrofitClient.createService(ApiService.class);
        }

        return service.getWithHeaderMap(authorizationTEXT, WebHeaderUtils.getHeaders());
    }

    public Call getPaperDates(String id, String type) {
        // The extra parameters are appended without encoding. For example, id "12" and type "1"
        // give getPaperDates?<sid text>&cid=12&type=1.
        String authorizationTEXT = String.format(baseUrl + "getPaperDates?%s&cid=%s&type=%s", ReaderApplication.getInstace().getResources().getString(R.string.sid), id, type);
        if (service == null) {
            service = RetrofitClient.createService(ApiService.class);
        }

        return service.getWithHeaderMap(authorizationTEXT, WebHeaderUtils.getHeaders());
    }



    public Call getLayouts(String id, String date) {
        String authorizationTEXT = String.format(baseUrl + "getLayouts?%s&cid=%s&date=%s", ReaderApplication.getInstace().getResources().getString(R.string.sid), id, date);
        if (service == null) {
            service = RetrofitClient.createService(ApiService.class);
        }

        return service.getWithHeaderMap(authorizationTEXT, WebHeaderUtils.getHeaders());
    }

}
