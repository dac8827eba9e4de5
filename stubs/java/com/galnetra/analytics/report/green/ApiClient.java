// Stand-in for the galnetra analytics SDK's ApiClient: the shared OkHttpClient.
package com.galnetra.analytics.report.green;

import com.galvovex.zhangshanglh.core.network.httpclient.ServerRewrite;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ApiClient {
    private static final ApiClient instance = new ApiClient();
    private final OkHttpClient httpClient = ServerRewrite.apply(new OkHttpClient.Builder())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static ApiClient getInstance() {
        return instance;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
