// Stand-in for the iFlytek MSC SDK com.iflytek.cloud.SpeechRecognizer: there is no speech engine, so start-up and every dictation report SpeechError.NO_ENGINE.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(SpeechError.NO_ENGINE);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String name, String value) {
        params.put(name, value);
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(SpeechError.noEngine());
                }
            });
        }
        return SpeechError.NO_ENGINE;
    }

    /**
     * Does nothing here, while MSC's recognizer stops recording and then delivers the last result.
     */
    public void stopListening() {
    }

    public boolean destroy() {
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
