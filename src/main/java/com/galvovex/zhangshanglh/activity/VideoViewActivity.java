/*
 * Plays the video from the "url" extra in a full-screen PLVideoTextureView. initData sets it up
 * with software decoding, a 10-second connect timeout, non-live mode and the app cache folder,
 * then starts playback at once. A LiveVideoMediaController drives the view, and its full-screen
 * button flips the requested orientation while rotation tracks the state. Completion and most
 * errors finish the activity. A network IO error instead shows the loading layout and polls every
 * 500 ms on the main thread until the network reports connected, then reloads the same URL.
 */
package com.galvovex.zhangshanglh.activity;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.util.NetworkUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.LiveVideoMediaController;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class VideoViewActivity extends BaseActivity {

    private PLVideoTextureView videoView;
    private LiveVideoMediaController mediaController;
    private LinearLayout loadingLayout;
    private MaterialProgressBar progressBar;
    private Toast toast = null;
    private String videoUrl = null;
    /**
     * Display rotation in degrees, one of 0, 90, 180 or 270; onClickRotate and the full-screen
     * toggle change it.
     */
    private int rotation = 0;
    /**
     * Aspect mode index from 0 to 4 passed to setDisplayAspectRatio; it starts at 1.
     */
    private int aspectRatioMode = 1;
    /**
     * True except between onResume and onPause; reconnect checks stop while it is true.
     */
    private boolean isPaused = true;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        videoUrl = bundle.getString("url");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currentapiVersion = Build.VERSION.SDK_INT;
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
        return R.layout.video_view_activity;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {
        videoView = (PLVideoTextureView) findViewById(R.id.show_video_view);
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading_video);
        progressBar = (MaterialProgressBar) findViewById(R.id.content_init_progressbar);
        // The layout becomes the view's buffering indicator and is shown at once, so loading is
        // visible before the first buffering event.
        videoView.setBufferingIndicator(loadingLayout);
        loadingLayout.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {
            progressBar.setProgressTintList(ColorStateList
                    .valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            // In the non-grey branch the theme colour string is parsed directly; when it is empty,
            // the theme_color resource is used instead.
            progressBar.setProgressTintList(ColorStateList.valueOf(StringUtils.isEmpty(themeData.themeColor) ?
                    getResources().getColor(R.color.theme_color) : Color.parseColor(themeData.themeColor)));
        }

        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        // 解码方式:
        // 0 软解
        // 1 硬解
        options.setInteger("mediacodec", 0);
        // 连接超时时间，10秒
        options.setInteger("timeout", 10 * 1000);
        //直播流播放时， 1 -> 开启秒开 0 -> else
        options.setInteger("live-streaming", 0);
        options.setString("cache-dir", AppPaths.cacheDir);
        // The options are applied before initData sets the media path and starts playback.
        videoView.setAVOptions(options);
        // Set Media Controller
        mediaController = new LiveVideoMediaController(this, false, false);
        // Controller and view are linked both ways: the controller drives the view, and the view
        // hosts the controller.
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        mediaController.setOnFullScreenListener(new LiveVideoMediaController.OnFullScreenListener() {
            @Override
            public void onFullScreenToggled() {
                // From rotation 0 it asks for landscape and records 270; from 270 it asks for
                // portrait and resets to 0. If onClickRotate left 90 or 180, it asks for portrait
                // and leaves rotation unchanged.
                if (rotation == 0) {
                    VideoViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    VideoViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                if (rotation == 0) {
                    rotation = 270;
                } else if (rotation == 270) {
                    rotation = 0;
                }
            }

        });
        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
        // Every listener is attached before the path is set and start is called, so early errors
        // or a quick completion are caught.
        videoView.setVideoPath(videoUrl);
        videoView.start();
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

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.info(simpleClassName, "触摸屏幕");
                break;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.verbose(simpleClassName, "onConfigurationChanged");
        // Only logs and defers to the base class; the video view is not told about the new
        // configuration.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        Logger.verbose(simpleClassName, "onPause");
        super.onPause();
        // The toast reference is dropped but not cancelled.
        toast = null;
        videoView.pause();
        // Set after pausing, so a reconnect message handled from now on does nothing.
        isPaused = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // Also runs on the first resume, after initData has already called start.
        videoView.start();
    }

    @Override
    public void onDestroy() {
        Logger.verbose(simpleClassName, "onDestroy");
        super.onDestroy();
        videoView.stopPlayback();
    }

    /**
     * Advances the display by 90 degrees modulo 360, so 270 goes back to 0. The View argument is
     * not read.
     */
    public void onClickRotate(View v) {
        rotation = (rotation + 90) % 360;
        videoView.setDisplayOrientation(rotation);
    }

    public void onClickSwitchScreen(View v) {
        // Cycles the aspect mode 1, 2, 3, 4, 0, 1 and so on.
        aspectRatioMode = (aspectRatioMode + 1) % 5;
        videoView.setDisplayAspectRatio(aspectRatioMode);
        videoView.getDisplayAspectRatio();
    }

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
            // Only -3 keeps the activity open and retries. -1 finishes with no toast, while -2, -4
            // and any other code toast and then finish. Returning true marks the error as handled.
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

    PLOnCompletionListener completionListener = new PLOnCompletionListener() {

        @Override
        public void onCompletion() {
            // Finishes the activity when playback ends.
            finish();
        }
    };

    /**
     * Runs on the UI thread so player callbacks may call it from any thread; the earlier toast is
     * cancelled so only the newest tip shows.
     */
    private void showToastTips(final String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(VideoViewActivity.this, tips, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    private void scheduleReconnect() {
        showToastTips("正在重连...");
        // The loading layout stays visible while waiting; the handler hides it only when it
        // reloads.
        loadingLayout.setVisibility(View.VISIBLE);
        // Clearing pending messages first keeps a single check queued even when errors repeat.
        reconnectHandler.removeCallbacksAndMessages(null);
        reconnectHandler.sendMessageDelayed(reconnectHandler.obtainMessage(1), 500);
    }

    /**
     * 重连中
     */
    protected Handler reconnectHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // When not paused, isAvailable is true and isConnected is false, it re-arms
                    // itself 500 ms later. When connected, it hides the loading layout, sets the
                    // saved URL again and starts playback. If the activity is paused or
                    // isAvailable is false, the chain stops and the loading layout stays visible.
                    if (!isPaused && NetworkUtils.isAvailable()) {
                        boolean connected = NetworkUtils.isConnected(VideoViewActivity.this);
                        if (!connected) {
                            scheduleReconnect();
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                            videoView.setVideoPath(videoUrl);
                            videoView.start();
                        }
                    }
                    break;
            }
        }
    };
}
