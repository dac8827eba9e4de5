/*
 * An IntentService that fetches the app configuration for each start intent and reports the
 * outcome through the ResultReceiver passed as the "receiver" extra, always with result code 8344
 * and a "DownloadProgress" int. With a network it may start the push SDK, then asks
 * ColumnRepository.loadConfig for the JSON, copies theme settings onto the ThemeData application,
 * calls applyConfig and sends 207 to close the app or 202 with the parsed config; a failed or
 * unparsable load sends 206. Without a network it rebuilds the config from the cached
 * "cache_config" JSON. The receiver field is shared with the callbacks and loadOfflineConfig, so
 * it must be set before either runs.
 */
package com.galvovex.zhangshanglh.welcome.presenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.column.sync.ColumnRepository;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.push.GeTuiIntentService;
import com.galvovex.zhangshanglh.push.GeTuiPushService;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.igexin.sdk.PushManager;

/**
 * 功能:下载服务,获取应用配置并通过ResultReceiver返回结果
 */
public class SplashDownloadService extends IntentService {
    private Context context;
    /**
     * Set in onCreate and used by applyConfig, so applyConfig relies on onCreate having run first.
     */
    private ReaderApplication app = null;
    private ResultReceiver receiver = null;


    /**
     * The system creates the service through this public no-argument constructor; the name is
     * given to the IntentService worker thread.
     */
    public SplashDownloadService() {
        super("SplashDownloadService");
    }


    @Override
    public void onCreate() {
        super.onCreate();

        app = (ReaderApplication) getApplication();
        context = app.getApplicationContext();
        // Refreshes the shared static appID from resources each time the service is created,
        // before any intent is handled.
        ReaderApplication.appID = context.getString(R.string.app_Id);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                receiver = intent.getParcelableExtra("receiver");
                // Defaults to true when the starter leaves the extra out, so push then starts
                // whenever the network is available.
                boolean pushState = intent.getBooleanExtra("pushState", true);
                Logger.debug("=======SplashDownloadService===", receiver.toString());
                //有网络时从网络获取配置
                if (NetworkUtil.isNetworkAvailable(context)) {
                    if (pushState) {
                        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
                        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiIntentService.class);
                    }
                    ColumnRepository.getInstance().loadConfig(new ResultCallback<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String result) {

                            Logger.info("SplashDownloadService", "SplashDownloadService-loadAppConfig-" + result);

                            ConfigResponse configResponse = null;
                            // Parse errors are swallowed, leaving configResponse null, which the
                            // next check reports as 206.
                            if (result != null) {
                                try {
                                    configResponse = ConfigResponse.objectFromData(result);
                                } catch (Exception e) {
                                }
                            }
                            if (result == null || configResponse == null) {
                                Bundle resultBundle = new Bundle();
                                resultBundle.putInt("DownloadProgress", 206);
                                receiver.send(8344, resultBundle);
                                return;
                            }
                            // The local app shadows the ReaderApplication field; this cast needs
                            // the application object to be a ThemeData.
                            ThemeData app = ((ThemeData) getApplication());
                            app.themeColor = configResponse.theme.themeColor;
                            app.themeGray = configResponse.theme.themeGray;//灰色模式
                            // Example: themeGray 0 with an empty themeColor becomes 2, while
                            // themeGray 1 or a set colour is kept as sent.
                            if (app.themeGray == 0 && StringUtils.isEmpty(app.themeColor)) {
                                //未设置灰色模式且主题色为空时，使用灰色模式
                                app.themeGray = 2;
                            }
                            app.themTopBg = configResponse.theme.themTopBg;
                            app.isHideAllReadCount = configResponse.theme.isHideAllReadCount;
                            app.isHideAllPublishDate = configResponse.theme.isHideAllPublishDate;
                            app.placeholderImg = configResponse.theme.placeholderImg;
                            app.placeVoice = configResponse.theme.placeVoice;
                            app.placeVideo = configResponse.theme.placeVideo;
                            // Keeps the whole parsed config on the application besides the copied
                            // fields.
                            app.configResponse = configResponse;

                            // Runs before the closeApp check, so the close-app title and text are
                            // already on the application object when 207 is sent.
                            applyConfig(configResponse);
                            Bundle resultBundle = new Bundle();
                            // 207 carries no config, so the presenter never reaches the splash on
                            // this path.
                            if("1".equalsIgnoreCase(configResponse.closeApp)){//关闭APP
                                resultBundle.putInt("DownloadProgress", 207);
                                receiver.send(8344, resultBundle);
                            }else {
                                resultBundle.putInt("DownloadProgress", 202);
                                resultBundle.putSerializable("configResponse", configResponse);
                                receiver.send(8344, resultBundle);
                            }

                        }

                        @Override
                        public void onFailure(String result) {
                            // A failed load ends the same way as an unparsable one, with 206.
                            Logger.info("SplashDownloadService", "SplashDownloadService-4");
                            Bundle resultBundle = new Bundle();
                            resultBundle.putInt("DownloadProgress", 206);
                            receiver.send(8344, resultBundle);
                        }
                    });
                }
                //无网络时读取离线配置
                else {
                    loadOfflineConfig();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将配置写入应用
     */
    public void applyConfig(ConfigResponse configResponse) {
        // pubServer gets the same fixed address on every call, whatever the config holds.
        app.pubServer = "https://service.example/api/";
        Logger.info("SplashDownloadService", "SplashDownloadService-setDefaultServerUrl-" + app.contentTemplate);
        // ucUrl from the config is stored as memberCenterServer.
        app.memberCenterServer = configResponse.getUcUrl();
        app.mallUrl = configResponse.getMallUrl();
        app.configUrl = configResponse.getConfigUrl();

        app.privateTitle=configResponse.privateTitle;
        app.privateText=configResponse.privateText;
        app.privateUpdateVersion=configResponse.privateUpdateVersion;

        app.closeAppTitle=configResponse.closeAppTitle;
        app.closeAppContent=configResponse.closeAppContent;
    }


    /**
     * 获取离线配置信息
     */
    public void loadOfflineConfig() {
        Logger.info("SplashDownloadService", "离线模式");

        // Reads the config JSON cached under "cache_config" in ColumnRepository's cache.
        String configJson = ColumnRepository.getInstance().cache.getAsString("cache_config");

        ConfigResponse configResponse = null;
        // A null or empty cache skips parsing; unparsable JSON also leaves null, because
        // objectFromData returns null on failure, and both end in 206.
        if (configJson != null && configJson.length() > 0)
            configResponse = ConfigResponse.objectFromData(configJson);

        if (configResponse != null) {
            // Offline only applyConfig runs: theme fields and app.configResponse keep their
            // previous values and closeApp is not checked, so 207 is never sent from here.
            applyConfig(configResponse);
            Bundle resultBundle = new Bundle();
            resultBundle.putInt("DownloadProgress", 202);
            resultBundle.putSerializable("configResponse", configResponse);
            receiver.send(8344, resultBundle);
        } else {
            Bundle resultBundle = new Bundle();
            resultBundle.putInt("DownloadProgress", 206);
            receiver.send(8344, resultBundle);
        }
    }


}
