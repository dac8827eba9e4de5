/*
 * Turns system volume-change broadcasts into callbacks that carry the current media stream level.
 * Create it with a context, set a listener, then call register to start listening and unregister
 * to stop. The registered flag makes unregister a no-op when nothing is registered.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * 监听系统媒体音量变化
 */
public class VolumeObserver {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private final Context context;
    private final AudioManager audioManager;
    private OnVolumeChangedListener listener;
    private boolean registered;

    public interface OnVolumeChangedListener {
        void onVolumeChanged(int volume);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A change on any stream triggers this, but the value reported is always the music
            // stream level, read at that moment.
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction()) && listener != null) {
                listener.onVolumeChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
    };

    public VolumeObserver(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setOnVolumeChangedListener(OnVolumeChangedListener listener) {
        this.listener = listener;
    }

    public void register() {
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        registered = true;
    }

    public void unregister() {
        // Guarded because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
