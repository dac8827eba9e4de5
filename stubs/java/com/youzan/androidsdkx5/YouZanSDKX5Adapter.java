// Stand-in for the Youzan shop SDK com.youzan.androidsdkx5.YouZanSDKX5Adapter: tells YouzanSDK.init that the shop runs in the X5 WebView.
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}
