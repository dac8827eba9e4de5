// Stand-in for the iFlytek MSC SDK com.iflytek.cloud.SpeechUtility: keeps the start parameters; there is no speech engine on this device.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    /**
     * Only keeps params, while MSC's createUtility also starts the speech service with them.
     */
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility(params);
    }
}
