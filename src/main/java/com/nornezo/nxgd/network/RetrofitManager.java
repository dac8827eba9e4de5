/*
 * Builds one Retrofit instance on an OkHttp client with 30-second timeouts, connection retry and
 * body logging set to NONE. It hands out service proxies created from that instance. getService
 * caches each proxy by the interface's simple name, so repeated ApiRequester calls reuse one
 * ApiService object.
 */
package com.nornezo.nxgd.network;

import com.galvovex.zhangshanglh.core.network.httpclient.ServerRewrite;
import com.nornezo.nxgd.network.gson.GsonConverterFactory;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RetrofitManager {

    private static TreeMap<String, Object> serviceCache;
    public static String baseUrl = "http://clientapi.example";
    /**
     * Computed once when the class loads. Assigning baseUrl afterwards does not change apiUrl, and
     * the Retrofit instance keeps whichever apiUrl existed when it was first built.
     */
    public static String apiUrl = baseUrl+"/Lh/";
    private Retrofit retrofit;

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        static RetrofitManager INSTANCE = new RetrofitManager();
    }

    private RetrofitManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        //设置打印数据的级别
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(httpLoggingInterceptor);
        builder.retryOnConnectionFailure(true);
        // Applied last, after the logging interceptor, so anything it adds to the builder is in
        // place before build().
        ServerRewrite.apply(builder);
        retrofit =new Retrofit.Builder()
                .baseUrl(apiUrl)
                .client(builder.build())
                .addConverterFactory(com.nornezo.nxgd.network.gson.GsonConverterFactory.create())
                .build();
    }

    private static RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
    public static <T> T getService(Class<T> service) {
        // The key is the simple name, not the full class name, so interfaces sharing a simple name
        // map to one cache entry.
        if (getServiceCache().containsKey(service.getSimpleName())) {
            return (T) getServiceCache().get(service.getSimpleName());
        } else {
            T s = getInstance().retrofit.create(service);
            getServiceCache().put(service.getSimpleName(), s);
            return s;
        }
    }

    private static TreeMap<String, Object> getServiceCache() {
        if (serviceCache == null) {
            serviceCache = new TreeMap<>();
        }
        return serviceCache;
    }
}
