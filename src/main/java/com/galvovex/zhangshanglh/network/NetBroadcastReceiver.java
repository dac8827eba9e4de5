/*
 * Turns connectivity-change broadcasts into a numeric state passed to the listener: 3 when no
 * network is available, 2 when a network is up but not Wi-Fi, 1 for Wi-Fi. Other actions, or a
 * null listener, produce no callback.
 */
package com.galvovex.zhangshanglh.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.galvovex.zhangshanglh.util.NetworkUtil;

/**
 * 网络状态监听  广播
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * 自定义接口
     */
    public interface NetStateListener {
        /**
         * Receives 1 for Wi-Fi, 2 for a mobile network, 3 for no network, as chosen in onReceive.
         */
        void onNetStateChanged(int netMobile);
    }

    private NetStateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        //如果相等的话就说明网络状态发生了变化
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (listener != null) {
                //没网
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    listener.onNetStateChanged(3);
                } else if (!NetworkUtil.isWifiConnected(context)) {
                    //手机网络
                    listener.onNetStateChanged(2);
                } else if (NetworkUtil.isWifiConnected(context)) {
                    //WIFI
                    listener.onNetStateChanged(1);
                }
            }
        }
    }
}
