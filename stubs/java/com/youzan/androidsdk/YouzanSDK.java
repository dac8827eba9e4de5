// Stand-in for the Youzan shop SDK com.youzan.androidsdk.YouzanSDK: keeps the client id and writes the shop login into the WebView cookies.
package com.youzan.androidsdk;

import android.content.Context;
import android.webkit.CookieManager;

import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

public class YouzanSDK {

    /** The shop pages' host, for the login cookies. */
    static final String SHOP_URL = "https://youzan.example";

    private static String clientId;
    private static boolean debug;

    public static void init(Context context, String clientId, YouZanSDKX5Adapter adapter) {
        YouzanSDK.clientId = clientId;
    }

    public static void isDebug(boolean debug) {
        YouzanSDK.debug = debug;
    }

    /** Hands the shop login to the pages: its cookie is set for the shop host. */
    public static void sync(Context context, YouzanToken token) {
        if (token == null || token.getCookieKey() == null) {
            return;
        }
        CookieManager.getInstance().setCookie(SHOP_URL, token.getCookieKey() + "=" + token.getCookieValue());
        CookieManager.getInstance().flush();
    }

    public static void userLogout(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}
