// Stand-in for the galnetra analytics SDK's ApiConfig: key and submit addresses on the configured host.
package com.galnetra.analytics;

public class ApiConfig {
    public static String KEY_URL = "https://dot.wts.xinwen.cn/api/analyticsKey?";
    public static String SUBMIT_URL = "https://dot.wts.xinwen.cn/api/analyticsSubmit?";

    static void setHost(String host) {
        if (host != null && host.length() > 0) {
            KEY_URL = "https://" + host + "/api/analyticsKey?";
            SUBMIT_URL = "https://" + host + "/api/analyticsSubmit?";
        }
    }
}
