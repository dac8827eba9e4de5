// Stand-in for the Wasu VOD SDK's WasuVodController: hands back the play address as given (no signing, no proxy).
package com.nornezo.vod;

import android.content.Context;

import java.util.Map;

public class WasuVodController {
    public enum VODFORMAT {M3U8, MP4}

    private static WasuVodController instance;

    public static synchronized WasuVodController getInstance(Context context) {
        if (instance == null) {
            instance = new WasuVodController();
        }
        return instance;
    }

    public String create(String url, String vodid, String vvStartUrl, Map<String, String> extra, VODFORMAT format) {
        return url;
    }
}
