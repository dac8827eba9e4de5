// Stand-in for the Wasu player SDK's WasuVideoPlayer: shows the title and keeps the play state; it decodes nothing.
package com.nornezo.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nornezo.nxgd.beans.RDJJDO;

public class WasuVideoPlayer extends FrameLayout {
    private final TextView titleView;
    private final Button episodeButton;
    private final GestureDetector gestureDetector;
    private IWasuVideoPlayerListener listener;
    private String url;
    private boolean playing;
    private boolean paused;
    private boolean fullScreen;
    private boolean hasNext;

    public WasuVideoPlayer(Context context) {
        this(context, null);
    }

    public WasuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        episodeButton = new Button(context);
        episodeButton.setText("选集");
        episodeButton.setVisibility(GONE);
        episodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onEpisode();
            }
        });
        addView(episodeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    public void setIWasuVideoPlayerListener(IWasuVideoPlayerListener listener) {
        this.listener = listener;
    }

    public void setUp(String url, RDJJDO detail) {
        this.url = url;
        playing = false;
        paused = false;
    }

    public String getUrl() {
        return url;
    }

    public void playerStart() {
        if (url == null || url.length() == 0) {
            if (listener != null) listener.onError();
            return;
        }
        playing = true;
        paused = false;
    }

    public void playerPause() {
        if (playing) {
            playing = false;
            paused = true;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPause() {
        return paused;
    }

    public void stopPlayback() {
        playing = false;
        paused = false;
    }

    public void releaseAllVideos() {
        stopPlayback();
    }

    public void destroy() {
        stopPlayback();
        url = null;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSeries(boolean series) {
        episodeButton.setVisibility(series ? VISIBLE : GONE);
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void updatePlayNextUi() {
    }

    public View getEpisodeButton() {
        return episodeButton;
    }

    /** command: 1003 seek/hide controls, 1004 stop; only 1004 is acted on here. */
    public void sendCommand(int command, int arg) {
        if (command == 1004) {
            stopPlayback();
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void updataUI(boolean show) {
    }

    public boolean getLockScreen() {
        return false;
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    /** Not on Wi-Fi: the real player asks before playing; this one plays at once. */
    public void showTrafficAlerts(String size, String bitrate, Activity activity) {
        playerStart();
    }
}
