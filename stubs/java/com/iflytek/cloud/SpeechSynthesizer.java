// Stand-in for the iFlytek MSC SDK com.iflytek.cloud.SpeechSynthesizer: there is no speech engine, so start-up and every read-aloud report SpeechError.NO_ENGINE.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(SpeechError.NO_ENGINE);
                }
            });
        }
        return synthesizer;
    }

    /** A null name clears all parameters, as "params" with null does. */
    public boolean setParameter(String name, String value) {
        if (value == null && "params".equals(name)) {
            params.clear();
        } else {
            params.put(name, value);
        }
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(SpeechError.noEngine());
                }
            });
        }
        return SpeechError.NO_ENGINE;
    }

    /**
     * Pause, resume and stop do nothing here and send no events, while MSC's synthesizer acts on
     * the playback and calls onSpeakPaused and onSpeakResumed.
     */
    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
