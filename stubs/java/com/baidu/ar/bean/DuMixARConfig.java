// Stand-in for the Baidu DuMix AR SDK com.baidu.ar.bean.DuMixARConfig: the app's AR credentials (kept; there is no AR cloud behind the stand-in).
package com.baidu.ar.bean;

public class DuMixARConfig {
    private static String appId;
    private static String apiKey;
    private static String secretKey;

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setAPIKey(String key) {
        apiKey = key;
    }

    public static void setSecretKey(String key) {
        secretKey = key;
    }
}
