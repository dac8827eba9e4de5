/*
 * A horizontal control bar for a Pili player, with a play/pause text button and a full-screen text
 * button. The player arrives through setMediaPlayer and the full-screen handler through
 * setOnFullScreenListener. Until each is set, taps on its button do nothing.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

/**
 * 播放控制条：播放/暂停与全屏切换
 */
public class LiveVideoMediaController extends LinearLayout implements IMediaController {

    private final TextView playButton;
    private MediaPlayerControl player;
    private OnFullScreenListener onFullScreenListener;

    public interface OnFullScreenListener {
        void onFullScreenToggled();
    }

    /**
     * @param isLiveStreaming 直播流（无暂停，只有全屏按钮）
     * @param disableFullScreen 不显示全屏按钮
     */
    public LiveVideoMediaController(Context context, boolean isLiveStreaming, boolean disableFullScreen) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new TextView(context);
        playButton.setText("暂停");
        // Live streams hide the pause button, and GONE also removes its space.
        playButton.setVisibility(isLiveStreaming ? GONE : VISIBLE);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before setMediaPlayer are ignored.
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                // The label is read back from the player after the call, so it follows the state
                // the player reports right then.
                playButton.setText(player.isPlaying() ? "暂停" : "播放");
            }
        });
        addView(playButton);
        TextView fullScreenButton = new TextView(context);
        fullScreenButton.setText("全屏");
        fullScreenButton.setVisibility(disableFullScreen ? GONE : VISIBLE);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFullScreenListener != null) {
                    // The controller only reports the tap; switching the screen is left entirely
                    // to the listener.
                    onFullScreenListener.onFullScreenToggled();
                }
            }
        });
        addView(fullScreenButton);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        this.onFullScreenListener = listener;
    }
}
