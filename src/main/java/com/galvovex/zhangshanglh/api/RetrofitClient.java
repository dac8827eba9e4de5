/*
 * Builds Retrofit service proxies over one shared OkHttpClient and one shared Retrofit builder,
 * both held in static fields. createService and createServiceWithBaseUrl both lead into
 * createApiService. That method swaps in a new builder when given a base URL, creates the client
 * on first use, and can wrap responses to report progress.
 */
package com.galvovex.zhangshanglh.api;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

import com.galvovex.zhangshanglh.api.gson.GsonConverterFactory;
import com.galvovex.zhangshanglh.core.glide.ProgressListener;
import com.galvovex.zhangshanglh.core.glide.ProgressResponseBody;
import com.galvovex.zhangshanglh.core.network.httpclient.HttpClientFactory;
import com.galvovex.zhangshanglhCommon.log.Logger;

public final class RetrofitClient {
    /**
     * The client is created once, on the first createApiService call, and reused after that, so a
     * header map passed to any later call has no effect.
     */
    public static OkHttpClient httpClient;
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder().
            baseUrl("https://h5.readhub.example/api/").
            addConverterFactory(new RetrofitConverterFactory()).//转为String格式
                    addConverterFactory(GsonConverterFactory.create());//gson解析

    public static <T> T createService(Class<T> serviceClass) {
        return createServiceWithBaseUrl(serviceClass, null);
    }

    public static <T> T createServiceWithBaseUrl(Class<T> serviceClass, String baseUrl) {
        return createApiService(serviceClass, baseUrl, null, null);
    }


    public static <T> T createApiService(Class<T> serviceClass, String baseUrl,
                                         HashMap headerMap, final ProgressListener progressListener) {
        // This replaces the shared builder, so later calls made without a base URL keep using this
        // one instead of the default.
        if (!isNullOrEmpty(baseUrl)) {
            retrofitBuilder = new Retrofit.Builder().
                    baseUrl(baseUrl).
                    addConverterFactory(new RetrofitConverterFactory()).//转为String格式
                            addConverterFactory(GsonConverterFactory.create());//gson解析

        }

        if (httpClient == null) {
            if (headerMap != null) {
                httpClient = HttpClientFactory.createClient(headerMap);
            } else {
                httpClient = HttpClientFactory.createClient();
            }
        }

        OkHttpClient client = httpClient;
        // A client is derived for this call only, and the shared client itself never gets the
        // interceptor. newBuilder keeps the shared client's connection pool and dispatcher.
        if (progressListener != null) {
            Logger.info("createApiClient", "createApiClient-------0--------");
            client = httpClient.newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Logger.info("createApiClient", "createApiClient-------1--------");
                    okhttp3.Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();

                }
            }).build();
        }
        Retrofit retrofit = retrofitBuilder.client(client).build();
        return retrofit.create(serviceClass);
    }

    /**
     * The text "null", in any case, also counts as empty: "NULL" and "" give true, while "abc"
     * gives false.
     */
    public static boolean isNullOrEmpty(CharSequence str) {
        return (str == null) || (str.length() == 0) || "null".equalsIgnoreCase(str.toString());
    }


}
