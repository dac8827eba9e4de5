// Stand-in for the iFlytek MSC SDK com.iflytek.cloud.SpeechConstant: parameter names.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String APPID = "appid";
}
