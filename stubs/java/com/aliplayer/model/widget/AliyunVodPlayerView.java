// Stand-in for the Aliyun player UI kit's AliyunVodPlayerView (com.aliplayer.model, not served by any registry): a player view
// that decodes nothing. A source given to it is prepared at once; started, it shows its first frame and completes (no media, length 0).
package com.aliplayer.model.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliplayer.model.view.control.ControlView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliyunVodPlayerView extends RelativeLayout {

    // player states, as the callers compare them
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_COMPLETION = 6;

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface OnVolumeChangeListener {
        void onVolumeChange(float volume);
    }

    public interface OnNetAlertListener {
        void onNetAlert();
    }

    public interface OnPlayerInfoListener {
        void onPlayerInfo(long position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private final View playerView;
    private ControlView controlView;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private PlayerConfig playerConfig = new PlayerConfig();
    private UrlSource source;
    private MediaInfo mediaInfo;
    private int playerState = STATE_IDLE;
    private boolean autoPlay;
    private boolean loopPlay;
    private boolean liveStream;
    private boolean openGesture;
    private boolean notTvStyle;
    private String coverUri;
    private float volume = 1f;
    private int screenBrightness;
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnRenderingStartListener onFirstFrameStartListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private IPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private IPlayer.OnErrorListener onErrorListener;
    private OnScreenBrightnessListener onScreenBrightnessListener;
    private OnVolumeChangeListener onVolumeChangeListener;
    private OnNetAlertListener onNetAlertListener;
    private OnPlayerInfoListener onPlayerInfoListener;

    public AliyunVodPlayerView(Context context, Activity activity, int themeColor, boolean gray) {
        super(context);
        this.activity = activity;
        setBackgroundColor(Color.BLACK);
        playerView = new View(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlView = new ControlView(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public View getPlayerView() {
        return playerView;
    }

    public ControlView getmControlView() {
        return controlView;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    /** Loads the source; it is prepared on the main looper, then started when auto-play is on. */
    public void setLocalSource(UrlSource source, boolean isLive) {
        this.source = source;
        this.liveStream = isLive;
        if (controlView != null && source != null) {
            controlView.setTitleTxt(source.getTitle());
        }
        playerState = STATE_INITIALIZED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playerState != STATE_INITIALIZED) {
                    return;
                }
                playerState = STATE_PREPARED;
                mediaInfo = new MediaInfo(0);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay && playerState == STATE_PREPARED) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (playerState != STATE_PREPARED && playerState != STATE_PAUSED && playerState != STATE_COMPLETION) {
            return;
        }
        final boolean first = playerState != STATE_PAUSED;
        playerState = STATE_STARTED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playerState != STATE_STARTED) {
                    return;
                }
                if (first && onFirstFrameStartListener != null) {
                    onFirstFrameStartListener.onRenderingStart();
                }
                if (onPlayerInfoListener != null) {
                    onPlayerInfoListener.onPlayerInfo(0);
                }
                // nothing is decoded: the media has length 0 and ends at once (a live stream never ends)
                if (!liveStream && playerState == STATE_STARTED) {
                    playerState = STATE_COMPLETION;
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion();
                    }
                    if (loopPlay) {
                        start();
                    }
                }
            }
        });
    }

    public void pause() {
        if (playerState == STATE_STARTED) {
            playerState = STATE_PAUSED;
        }
    }

    public boolean isPlaying() {
        return playerState == STATE_STARTED;
    }

    public int getPlayerState() {
        return playerState;
    }

    public void replay() {
        if (source != null) {
            playerState = STATE_PREPARED;
            start();
        }
    }

    /**
     * The position is ignored and the state stays as it was: only the seek-complete listener is
     * called, on the main looper, where the real player first moves playback to that position.
     */
    public void seekTo(int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    /** Called when playback has ended: the controls come back. */
    public void handleCompletion() {
        if (controlView != null) {
            controlView.show();
        }
    }

    /** The page holding the player is paused or hidden. */
    public void onActivityPause() {
        pause();
    }

    /** The page holding the player is shown again. */
    public void onActivityResume() {
        if (playerState == STATE_PAUSED) {
            start();
        }
    }

    public void release() {
        playerState = STATE_STOPPED;
        handler.removeCallbacksAndMessages(null);
        mediaInfo = null;
    }

    public void onDestroy() {
        release();
        activity = null;
    }

    public MediaInfo getCurrentMediaInfo() {
        return mediaInfo;
    }

    public void setScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    /** Turns the page to landscape for full screen and back to portrait for small; isReverse picks reverse landscape. */
    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        screenMode = mode;
        if (controlView != null) {
            controlView.setScreenModeStatus(mode);
        }
        if (activity != null) {
            activity.setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? (isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Lays the view out again after a screen-mode change. */
    public void refreshLayout() {
        requestLayout();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    public void setLiveStream(boolean liveStream) {
        this.liveStream = liveStream;
    }

    /**
     * Only stored; no touch gestures are handled, while the real view lets swipes change
     * brightness, volume and position.
     */
    public void setOpenGesture(boolean openGesture) {
        this.openGesture = openGesture;
    }

    /** A column that is not of the TV style. */
    public void setNotTvStyle(boolean notTvStyle) {
        this.notTvStyle = notTvStyle;
    }

    /**
     * Kept but never shown; the real view displays this image before playback starts.
     */
    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    /**
     * Does nothing here; the real view turns on the player's playback cache with these limits.
     */
    public void setPlayingCache(boolean enable, String dir, int maxDuration, long maxSizeMb) {
    }

    /**
     * Does nothing here; the real view sets how the picture is scaled.
     */
    public void setVideoScalingMode(IPlayer.ScaleMode scaleMode) {
    }

    /**
     * Only stored; the real view sets the player's volume.
     */
    public void setCurrentVolume(float volume) {
        this.volume = volume;
    }

    /**
     * Only stored; the real view changes the window brightness.
     */
    public void setScreenBrightness(int brightness) {
        this.screenBrightness = brightness;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    /**
     * Never called here, since nothing can fail; the real view reports playback errors through it.
     */
    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * This and the volume and network-alert listeners are stored but never called, whereas the
     * real view calls them on gesture changes and mobile-data playback.
     */
    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
        onScreenBrightnessListener = listener;
    }

    public void setOnVolumeListener(OnVolumeChangeListener listener) {
        onVolumeChangeListener = listener;
    }

    public void setShowOrHideNetAlertListener(OnNetAlertListener listener) {
        onNetAlertListener = listener;
    }

    public void setOnPlayerInfoListener(OnPlayerInfoListener listener) {
        onPlayerInfoListener = listener;
    }
}
