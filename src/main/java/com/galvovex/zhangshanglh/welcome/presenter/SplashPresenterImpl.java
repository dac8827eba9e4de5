/*
 * Drives the splash screen: loadData starts SplashDownloadService with a fresh ResultReceiver and
 * the push flag, and the receiver turns each result into flag changes and view calls. The splash
 * appears once a config has arrived and no error flag is set, and a boolean resource may then
 * start an IP location lookup. detachView drops the view so that later results make no view calls.
 */
package com.galvovex.zhangshanglh.welcome.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.IpLocationManager;
import com.galvovex.zhangshanglh.mvp.view.SplashView;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglh.welcome.beans.IplbsAddressBean;
import com.galvovex.zhangshanglhCommon.log.Logger;

public class SplashPresenterImpl implements SplashPresenter {
    private static final String TAG = SplashPresenterImpl.class.getSimpleName();
    private Context context = null;
    private SplashView view = null;

    private boolean configDownloaded = false;
    /**
     * Starts true, so only configDownloaded gates the splash; loadData resets the error flags but
     * not configDownloaded.
     */
    private boolean columnDownloaded = true;
    private boolean netError = false;
    private boolean dataError = false;
    private SplashDownloadReceiver receiver;
    private ConfigResponse configResponse;

    public SplashPresenterImpl(Context context, SplashView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(boolean pushState) {
        view.showLoading();
        // a new load (the error page's retry too) starts without the last load's errors
        netError = false;
        dataError = false;

        // A new receiver per load; its Handler is created on the calling thread, so
        // onReceiveResult runs on that thread's looper.
        receiver = new SplashDownloadReceiver(new Handler());
        Intent intent = new Intent(ReaderApplication.getInstace().getApplicationContext(), SplashDownloadService.class);
        intent.putExtra("receiver", receiver);
        intent.putExtra("pushState", pushState);
        context.startService(intent);
    }

    public void detachView() {
        if (null != receiver) {
            // Code 0 matches no branch below, so it only reaches the log and the splash check,
            // which does nothing once view is null.
            receiver.send(0, new Bundle());

        }
        if (view != null) {
            this.view = null;
        }
    }

    private void showSplashData() {

        if (view != null) {
            view.hideLoading();
            if (configResponse != null) {
                view.loadSplashData(configResponse);//展示闪屏
            }
            // Location is requested only when the isAutoCheckLocationColumn resource is true and a
            // view is attached.
            if (context.getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
                requestLocation();
            }
        }
    }

    @SuppressLint("ParcelCreator")
    private class SplashDownloadReceiver extends ResultReceiver {

        private SplashDownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // 207 and 206 set dataError and show the close or error view, 205 sets netError, 202
            // stores the config, 204 marks columns done; any other code changes nothing.
            if (resultCode == 8344) {
                int progress = resultData.getInt("DownloadProgress");
                if(progress==207){//关闭app
                    dataError = true;
                    if (view != null) view.showCloseApp();
                } else   if (progress == 202) {
                    configDownloaded = true;
                    configResponse = (ConfigResponse) resultData.getSerializable("configResponse");
                } else if (progress == 204) {
                    columnDownloaded = true;
                } else if (progress == 205) {
                    netError = true;
                    if (view != null) view.showNetError();
                } else if (progress == 206) {
                    dataError = true;
                    if (view != null) view.showError(context.getString(R.string.loading_error));
                }
            }
            Logger.info(TAG, TAG + ", isConfigDownload=" + configDownloaded + ", isTemplateDownload=, isColumnDownload=" + columnDownloaded + ", isDataError=" + dataError + ", isNetError=" + netError);
            // An error flag stays set until the next loadData, so a later 202 of the same load
            // cannot show the splash.
            if (configDownloaded && !dataError) {
                showSplashData();
            }
        }
    }






    //定位
    private void requestLocation() {
        // clearInstance runs before the listener is set and again after a non-null result is
        // stored in ReaderApplication; a null result is ignored.
        IpLocationManager.getInstance().clearInstance();
        IpLocationManager.getInstance().setListener(new IpLocationManager.OnGetIpDataListener() {
            @Override
            public void onIpData(IplbsAddressBean iplbsAddressBean) {
                if(iplbsAddressBean!=null){
                    ReaderApplication.iplbsAddressBean=iplbsAddressBean;
                    IpLocationManager.getInstance().clearInstance();
                }
            }
        });
        IpLocationManager.getInstance().requestIpLocation();
    }

}
