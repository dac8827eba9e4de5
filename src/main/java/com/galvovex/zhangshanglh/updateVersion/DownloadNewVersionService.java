/*
 * Downloads a new APK on the IntentService worker thread and reports each stage to a
 * ResultReceiver passed in the intent. onHandleIntent reads the URL, version code and receiver
 * extras, then starts FileDownloader with this service as the progress listener. The callbacks
 * send result codes under "download_new_version": 0 on start, 1 on success, 2 on failure and 3 for
 * progress. A successful download also stores the file path in the cache under
 * "download_new_version_path", and a failure sets it to an empty string.
 */
package com.galvovex.zhangshanglh.updateVersion;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.core.glide.ProgressListener;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.FileDownloader;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;

/**
 * 下载最新版本APK
 */
public class DownloadNewVersionService extends IntentService implements ProgressListener {

    // Activity传递进来的参数
    private String url; // 下载地址
    private String versionCode; // 版本号
    private ReaderApplication app = null; // 程序全局变量
    private ResultReceiver receiver = null; // 程序处理消息
    private Context context;

    CacheManager cache;

    public DownloadNewVersionService() {
        super("DownloadNewVersionService"); // 调用父类的构造方法，其中的参数作为服务内置线程的名字
        // The static application context is used here because the service is not yet attached to a
        // context when its constructor runs.
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = (ReaderApplication) getApplication();
        context = app.getApplicationContext();
    }

    // 重写服务的处理方法，在工作线程中执行
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // 读取传过来的下载参数
            url = intent.getStringExtra("new_version_url");
            versionCode = intent.getStringExtra("new_version_code");
            // The receiver must be set before the download starts, because both the result
            // callbacks and onProgress send through it.
            receiver = intent.getParcelableExtra("receiver");

            FileDownloader
                    .getInstance(this)
                    // 设置回调，回调处理各种状态
                    .download(url, context.getString(R.string.app_name_en) + "_" + versionCode + ".apk", new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("download_new_version", 0);
                        receiver.send(0, bundle);
                    }

                    @Override
                    public void onSuccess(String result) {

                        // A reported success is trusted only if the file exists; otherwise it is
                        // sent as code 2 and the cached path is cleared.
                        if (new File(result).exists()) {
                            // 下载成功
                            Bundle bundle = new Bundle();
                            bundle.putInt("download_new_version", 1);
                            bundle.putString("download_new_version_path", result);
                            cache.put("download_new_version_path", result + "");
                            receiver.send(1, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("download_new_version", 2);
                            cache.put("download_new_version_path", "");
                            receiver.send(2, bundle);
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        // 下载失败
                        Bundle bundle = new Bundle();
                        bundle.putInt("download_new_version", 2);
                        cache.put("download_new_version_path", "");
                        receiver.send(2, bundle);
                    }
                });


        } catch (Exception e) {
            // An exception here is only printed, so the receiver gets no failure code for it.
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        double progressD = (double) bytesRead / (double) contentLength;
        // The ratio is cast to int, which truncates it: 512 of 2048 bytes gives 25, and 999 of
        // 1000 gives 99.
        int progress = (int) (100 * progressD);
        Logger.info("DownloadNewVersionService", "-DownloadNewVersionService-" + "progress-:" + progress);

        // 下载过程
        Bundle bundle = new Bundle();
        bundle.putInt("download_new_version", 3);
        bundle.putInt("download_new_version_progress",
                progress);
        receiver.send(3, bundle);
    }
}
