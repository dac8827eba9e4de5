// Stand-in for the iFlytek MSC SDK com.iflytek.cloud.SpeechError: the error the speech stand-ins report.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /** The code that the recognizer and synthesizer here report: no speech engine is installed. */
    public static final int NO_ENGINE = 21001;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "(错误码:" + errorCode + ")" : getMessage();
    }

    static SpeechError noEngine() {
        return new SpeechError(NO_ENGINE, "没有可用的语音引擎");
    }
}
