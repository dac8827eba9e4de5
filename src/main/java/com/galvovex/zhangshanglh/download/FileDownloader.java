/*
 * Downloads a URL into a named file and reports start, progress, success and failure to the
 * caller. A lazily created singleton holds an ApiService built by createApiService. That method
 * stores the OkHttpClient and Retrofit builder in static fields and adds a network interceptor
 * that wraps each response body in ProgressResponseBody. download queues the request,
 * DownloadCallback receives the result, and SaveFileRunnable writes the body on a new thread
 * before calling onSuccess with the file path or onFailure.
 */
package com.galvovex.zhangshanglh.download;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitConverterFactory;
import com.galvovex.zhangshanglh.api.gson.GsonConverterFactory;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.core.glide.ProgressListener;
import com.galvovex.zhangshanglh.core.glide.ProgressResponseBody;
import com.galvovex.zhangshanglh.core.network.httpclient.ServerRewrite;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class FileDownloader {

    /**
     * The field is volatile so that the double-checked creation in getInstance gives other threads
     * a fully built object.
     */
    private static volatile FileDownloader instance;
    //OkHttpClient是为Retrofit实例提供了rpc支持，而把它从Retrofit类中分离出来，这样就使单个的OkHttpClient实例与多个Retrofit实例配合使用。
    public static OkHttpClient httpClient;
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder().
            baseUrl("https://h5.readhub.example/api/").
            addConverterFactory(new RetrofitConverterFactory()).//转为String格式
                    addConverterFactory(GsonConverterFactory.create());//gson解析
    ApiService apiService;
    private FileDownloader( final ProgressListener progressListener) {

        HashMap<String, String> mMap = new HashMap<String, String>();
        CacheManager.init(ReaderApplication.applicationContext);
        apiService = createApiService(ApiService.class, null , null, progressListener);
    }

    /**
     * 单例
     */
    public static FileDownloader getInstance( final ProgressListener progressListener) {
        // The first call builds the service in the constructor. A later call with a listener builds
        // it again, so the next download reports its progress to that listener.
        if (instance == null) {
            // The lock is taken only while the instance is missing. The second null check stops
            // two threads that both saw null from each building one.
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader(progressListener);
                }
            }
        } else if (progressListener != null) {
            // This runs on every later call that passes a listener, and it also replaces the
            // shared static httpClient.
            instance.apiService = createApiService(ApiService.class, null, null, progressListener);
        }
        return instance;
    }

    public void download(String mUrl,  String fileName, final ResultCallback callBackListener) {
        // onStart runs on the caller's thread before the request is queued, so it comes before the
        // request is even sent.
        if (callBackListener != null) callBackListener.onStart();
        // The value from the header helper goes out as the User-Agent, and the @Url argument
        // overrides the builder's base URL.
        Call<ResponseBody> call = apiService.downloadFile(mUrl, WebHeaderUtils.getHeaders());
        call.enqueue(new DownloadCallback(fileName, callBackListener));
    }

    public static <T> T createApiService(Class<T> serviceClass,
                                         String baseUrl, HashMap headerMap, final ProgressListener progressListener) {
        if (!isNullOrEmpty(baseUrl)) {
            retrofitBuilder = new Retrofit.Builder().
                    baseUrl(baseUrl).
                    addConverterFactory(new RetrofitConverterFactory()).//转为String格式
                            addConverterFactory(GsonConverterFactory.create());//gson解析

        }

        // Each call with a listener builds a new client on ServerRewrite.apply. Without a
        // listener, the existing static httpClient is reused.
        if (progressListener != null) {
            Logger.info("createApiClient", "createApiClient-------0--------");
            // A network interceptor sees the body as it comes from the server, so
            // ProgressResponseBody counts the bytes Retrofit reads while it buffers the download.
            httpClient = ServerRewrite.apply(new  OkHttpClient().newBuilder()).addNetworkInterceptor(new Interceptor() {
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
        Retrofit retrofit = retrofitBuilder.client(httpClient).build();
        return retrofit.create(serviceClass);
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return (str == null) || (str.length() == 0) || "null".equalsIgnoreCase(str.toString());
    }

    class DownloadCallback implements Callback<ResponseBody> {

        final String fileName;
        final ResultCallback callBackListener;

        DownloadCallback(String fileName, ResultCallback callBackListener) {
            this.fileName = fileName;
            this.callBackListener = callBackListener;
        }

        /**
         * On Android, Retrofit delivers this callback on the main thread, so the disk write is
         * moved to a new thread to keep it off that thread.
         */
        @Override
        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
            // 子线程写文件
            new Thread(new SaveFileRunnable(this, response)).start();
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // The Throwable is dropped, and the listener gets an empty message.
            if (callBackListener != null) callBackListener.onFailure("");
        }

        class SaveFileRunnable implements Runnable {
            final DownloadCallback downloadCallback;
            final retrofit2.Response response;

            SaveFileRunnable(DownloadCallback downloadCallback, retrofit2.Response response) {
                this.downloadCallback = downloadCallback;
                this.response = response;
            }

            @Override
            public void run() {
                // 写入文件
                if (response != null && response.body() !=  null &&((ResponseBody) response.body()).byteStream() !=  null) {
                    File file = AppPaths.saveFile(downloadCallback.fileName, ((ResponseBody) response.body()).byteStream());
                    Logger.info("downloadFile", "-downloadFile-" + file.getAbsolutePath());
                    // Success is decided by whether the saved file exists. onSuccess receives its
                    // path, not its absolute path.
                    if (file.exists()) {
                        Logger.info("downloadFile", "-downloadFile-0");
                        if (callBackListener != null) {
                            // Listener callbacks here run on the worker thread, not on the thread
                            // that called download.
                            callBackListener.onSuccess(file.getPath());
                        }
                    } else {
                        if (callBackListener != null) {
                            Logger.info("downloadFile", "-downloadFile-1");
                            callBackListener.onFailure("");
                        }

                    }
                }else{
                    // This branch is reached when there is no body, as with a non-2xx response,
                    // which Retrofit returns with a null body.
                    if (callBackListener != null) {
                        Logger.info("downloadFile", "-downloadFile-1");
                        callBackListener.onFailure("");
                    }
                }
            }
        }
    }
}
