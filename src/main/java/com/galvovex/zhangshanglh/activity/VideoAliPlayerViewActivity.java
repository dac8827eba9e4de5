/*
 * Plays the video whose address comes in the "url" extra, inside a full-screen
 * AliyunVodPlayerView. initData builds that view, tints it with the app theme, gives it an on-disk
 * cache and short network settings, then passes the URL to setPlaySource. Pause, resume, destroy
 * and configuration changes are forwarded to that view, so it must exist before those callbacks
 * run. Player errors appear as toasts through showToastTips, and each new toast replaces the one
 * still showing. The class also holds PL listener fields and a main-thread handler; depending on
 * error code and network state they toast, finish the activity or recheck every 500 ms.
 */
package com.galvovex.zhangshanglh.activity;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.util.ColorUtils;
import com.galvovex.zhangshanglh.util.NetworkUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class VideoAliPlayerViewActivity extends BaseActivity {

    private AliyunVodPlayerView playerView;
    private MaterialProgressBar progressBar;
    private RelativeLayout playerLayout;
    /**
     * Holds the most recent toast from showToastTips so the next tip can cancel it; onPause clears
     * it.
     */
    private Toast toast = null;
    /**
     * Set from the "url" extra and passed unchanged to setPlaySource; it stays null if the extra
     * is absent.
     */
    private String videoUrl = null;
    /**
     * Starts true and is false only between onResume and onPause; the reconnect handler does
     * nothing while it is true.
     */
    private boolean isPaused = true;
    /**
     * Reads theme settings from the application object, which must be a ThemeData or constructing
     * the activity throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        videoUrl = bundle.getString("url");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // From API 19 the window goes immersive-sticky, with the status and navigation bars
        // hidden.
        if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        }
        //保持亮屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_ali_player_view_activity;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {
        playerLayout = (RelativeLayout) findViewById(R.id.player_layout);
        progressBar = (MaterialProgressBar) findViewById(R.id.content_init_progressbar);
        // When themeGray is 1 the tint is grey. Otherwise the theme colour string is used; when
        // that string is empty, ColorUtils turns the theme_color resource into a hex string, which
        // is then parsed back to an int.
        if (themeData.themeGray == 1) {
            progressBar.setProgressTintList(ColorStateList
                    .valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            progressBar.setProgressTintList(ColorStateList.valueOf(Color
                    .parseColor(StringUtils.isEmpty(themeData.themeColor) ?
                            ColorUtils.toHexColor(getResources().getColor(R.color.theme_color)) : themeData.themeColor)));
        }
        //创建player view
        playerView = new AliyunVodPlayerView(activityContext, this, Color.parseColor(StringUtils.isEmpty(themeData.themeColor) ?
                ColorUtils.toHexColor(getResources().getColor(R.color.theme_color)) : themeData.themeColor),themeData.themeGray==1);
        //设置参数
        playerLayout.removeAllViews();
        // The container is emptied just before this, so the player view becomes its only child.
        playerLayout.addView(playerView);
        if (null == playerView) {
            return;
        }
        playerView.setActivity(this);
        playerView.setKeepScreenOn(true);
        // Puts the cache folder at the root of external storage; 60 * 60 allows 3600 seconds of
        // cached media.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/video_save_cache";
        playerView.setPlayingCache(true, path, 60 * 60 /*时长, s */, 300 /*大小，MB*/);
        // Fits the whole frame inside the view rather than cropping it.
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // The control view may be absent, so hiding the screen-mode button is guarded.
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setScreenModeButtonHidden(true);
        }
        playerView.setAutoPlay(true);
        // On completion the view handles it itself and the activity stays open, unlike
        // completionListener further down, which finishes it.
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playerView.handleCompletion();
            }
        });
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo info) {
                // Logs the code and shows it as a code:message toast; the activity stays open.
                Logger.info(simpleClassName, simpleClassName + ",errorCode:" + info.getCode());
                showToastTips(info.getCode()+":"+info.getMsg());
            }
        });

        // A brightness gesture updates both the window brightness and the view's own value, so the
        // two stay in step.
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                setWindowBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeChangeListener() {
            @Override
            public void onVolumeChange(float volumePercent) {
                // The callback gives a percentage, so 50 becomes a volume of 0.5.
                playerView.setCurrentVolume(volumePercent / 100f);
            }
        });
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnNetAlertListener() {
            @Override
            public void onNetAlert() {

            }
        });
        // Runs last, so the source is set only after every listener and setting above is in place.
        setPlaySource(videoUrl);
    }

    /**
     * Wraps the URL in a UrlSource and, when the player view exists, changes its network settings
     * before loading the source. If playerView is null, the source is built and then dropped.
     */
    public void setPlaySource(String video_url) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(video_url);
        if (playerView != null) {
            // The config is read, changed and written back, so settings not touched here keep
            // their current values.
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            //最大延迟;
            /*1000为1s*/
            playerConfig.mNetworkTimeout = 5000;
            //最大重试次数;
            playerConfig.mNetworkRetryCount = 1;
            playerView.setPlayerConfig(playerConfig);
            urlSource.setTitle("");
            playerView.setLocalSource(urlSource,false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*处理返回键*/
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back in landscape only returns the screen to portrait and consumes the key; in
            // portrait, or for any other key, the base class handles it.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps a 0–255 brightness to the window's 0.0–1.0 scale: 255 gives 1.0 and 128 gives about
     * 0.502.
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.videoview_activity_title);
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * A right-move event closes the player; leftMoveEvent ignores the left one.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * Logs only finger-down and returns false, so touches are never consumed here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.info(simpleClassName, "触摸屏幕");
                break;
        }
        return false;
    }

    /*屏幕方向改变*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.verbose(simpleClassName, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Relies on initData having created playerView; the view re-lays itself out after
        // rotation.
        playerView.refreshLayout();
    }

    @Override
    public void onPause() {
        Logger.verbose(simpleClassName, "onPause");
        super.onPause();
        // Drops the toast reference without cancelling it, so a toast already shown runs out its
        // time.
        toast = null;
        //播放暂停
        playerView.onActivityPause();
        // Set after pausing the player, so a reconnect message handled from now on does nothing.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        playerView.onActivityResume();
    }

    @Override
    public void onDestroy() {
        Logger.verbose(simpleClassName, "onDestroy");
        // The player view is destroyed after the base class teardown.
        super.onDestroy();
        //停止
        playerView.onDestroy();
    }

    /**
     * Posts to the UI thread so callers on any thread can use it. Cancelling the previous toast
     * first keeps only the latest tip on screen.
     */
    private void showToastTips(final String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(VideoAliPlayerViewActivity.this, tips, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * 重连中
     */
    protected Handler reconnectHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Message 1 rechecks the network 500 ms after scheduleReconnect. While the activity is
            // not paused, isAvailable is true and isConnected is false, it schedules another
            // check, so checks repeat every 500 ms. Any other outcome ends the chain with no
            // further action.
            switch (msg.what) {
                case 1:
                    if (!isPaused && NetworkUtils.isAvailable()) {
                        boolean connected = NetworkUtils.isConnected(VideoAliPlayerViewActivity.this);
                        if (!connected) {
                            scheduleReconnect();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Only logs info events; the buffering and size listeners below likewise just record values.
     */
    PLOnInfoListener infoListener = new PLOnInfoListener() {

        @Override
        public void onInfo(int what, int extra) {
            Logger.info(simpleClassName, "OnInfo, what = " + what + ", extra = " + extra);
        }
    };
    /**
     * 监听视频内容加载后的状态监听
     */
    PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(int precent) {
            Logger.info(simpleClassName, "onBufferingUpdate: " + precent);
        }
    };

    PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(int width, int height) {
            //视频尺寸获取回调
            Logger.info(simpleClassName, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    /**
     * 视频播放失败监听
     */
    PLOnErrorListener errorListener = new PLOnErrorListener() {

        @Override
        public boolean onError(int errorCode) {
            // Only -3 keeps the activity and retries: it toasts, then schedules a reconnect. -1
            // finishes silently, while -2, -4 and any other code toast and then finish. Returning
            // true marks the error as handled.
            boolean isNeedReconnect = false;
            Logger.info(simpleClassName, simpleClassName + ",errorCode:" + errorCode);
            switch (errorCode) {
                case -2:
                    showToastTips("failed to open player !");
                    break;
                case -1:
                    break;
                case -3:
                    showToastTips("Network IO Error !");
                    isNeedReconnect = true;
                    break;
                case -4:
                    showToastTips("failed to seek !");
                    break;
                default:
                    showToastTips("unknown error !");
                    break;
            }
            if (isNeedReconnect) {
                scheduleReconnect();
            } else {
                finish();
            }
            return true;
        }
    };

    private void scheduleReconnect() {
        showToastTips("正在重连...");
        // Removing every pending message first keeps at most one check queued, however many errors
        // arrive.
        reconnectHandler.removeCallbacksAndMessages(null);
        reconnectHandler.sendMessageDelayed(reconnectHandler.obtainMessage(1), 500);
    }

    PLOnCompletionListener completionListener = new PLOnCompletionListener() {

        @Override
        public void onCompletion() {
            // Finishes the activity when this listener's playback ends.
            finish();
        }
    };
}
