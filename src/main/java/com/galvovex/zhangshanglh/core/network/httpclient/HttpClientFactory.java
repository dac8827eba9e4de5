package com.galvovex.zhangshanglh.core.network.httpclient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the OkHttpClient that RetrofitClient shares. A header map, when given, is added to every
 * request.
 */
public class HttpClientFactory {

    public static OkHttpClient createClient() {
        return createClient(null);
    }

    public static OkHttpClient createClient(final HashMap<String, String> headerMap) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        if (headerMap != null && !headerMap.isEmpty()) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : headerMap.entrySet()) {
                        if (header.getKey() != null && header.getValue() != null) {
                            request.header(header.getKey(), header.getValue());
                        }
                    }
                    return chain.proceed(request.build());
                }
            });
        }
        return ServerRewrite.apply(builder).build();
    }
}
