/*
 * Plays a single audio stream in a background Service through one static MediaPlayer, controlled
 * mainly by sticky NewsDetailInfoEvent messages from EventBus. A play request sets the static
 * currentUrl and title. startPlayback then resets the player and prepares it asynchronously; once
 * prepared, it posts an AudioDurationEvent before starting. Finishing a track posts an
 * AudioMessageEvent. A stop request posts a zero-duration event and stops the service, whose
 * onDestroy releases the player; isServiceRunning checks whether the service is alive.
 */
package com.galvovex.zhangshanglh.newsdetail.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsDetailResponse;
import com.galvovex.zhangshanglh.newsdetail.model.AudioDurationEvent;
import com.galvovex.zhangshanglh.newsdetail.model.AudioMessageEvent;
import com.galvovex.zhangshanglh.newsdetail.model.NewsDetailInfoEvent;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private final IBinder binder = new AudioBinder();
    /**
     * Static so other components can inspect playback state. It is created in onCreate and
     * released in onDestroy, so it is unusable between a destroy and the next create.
     */
    public static MediaPlayer player;
    public static String currentUrl;
    public static String currentTitle;
    public static String currentDuration;
    /**
     * Extra map from the last isNext event, passed along in each AudioDurationEvent.
     */
    public HashMap<String, String> curNewsDetailInfo;

    public static NewsDetailResponse currentNewsDetail;

    // 服务类的完整名字
    public static String serviceClassName = ReaderApplication.getInstace().packageName + ".newsdetail.service." + AudioService.class.getSimpleName();

    @Override
    public void onCreate() {
        //创建服务的时候调用
        super.onCreate();
        player = new MediaPlayer(); //MediaPlayer对象的初始化
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);   //设置播放类型
        player.setOnCompletionListener(this);   //播放完成的监听
        // Registration comes after the player exists because the subscriber is sticky, so the last
        // posted NewsDetailInfoEvent may be delivered right away.
        EventBus.getDefault().register(this);
    }

    public class AudioBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        //返回自定义的IBinder对象
        return binder;
    }

    //启动服务时进行播放
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Plays whatever currentUrl is already set, for instance by an event delivered during
        // onCreate. START_NOT_STICKY means the system will not recreate the service after killing
        // it.
        startPlayback();
        return START_NOT_STICKY;
    }

    //服务停止时调用
    @Override
    public void onDestroy() {
        try {
            // Pausing and resetting happen only while playing; release runs either way, and any
            // exception from these calls is printed and ignored.
            if (player.isPlaying()) {
                player.pause();
                player.seekTo(0);
                player.reset();
            }
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared to empty text rather than null, unlike the stop branch.
        currentUrl = "";
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        Logger.warn("onCompletion", "onCompletion");

        AudioMessageEvent audioMessageEvent = new AudioMessageEvent();
        audioMessageEvent.isAudioCompletion = true;
        // Carries the detail and URL of the track that just ended, so listeners can pick the next
        // one.
        audioMessageEvent.newsDetailResponse = AudioService.currentNewsDetail;

        if (AudioService.currentNewsDetail != null) {
            currentTitle = AudioService.currentNewsDetail.title;
        }
        audioMessageEvent.audioUrl = currentUrl;

        EventBus.getDefault().post(audioMessageEvent);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void fromNewsListMessage(NewsDetailInfoEvent audioServiceMessageEvent) {

        // Cleared on every event, so resume, pause and isNext requests also leave it null; only
        // isPlayNewsDetail sets it again.
        AudioService.currentNewsDetail = null;

        // Flags are checked in this order, and only the first true one acts.
        if (audioServiceMessageEvent.isNext) {
            Logger.warn("fromNewsListMessage ", "isNext");

            currentUrl = audioServiceMessageEvent.audioUrl;
            curNewsDetailInfo = audioServiceMessageEvent.extraParams;
            if (curNewsDetailInfo != null) {
                currentTitle = MapUtils.getString(curNewsDetailInfo, "title");
            }

            Logger.warn("curAudioUrl 2 ", "" + currentUrl);

            startPlayback(); //开始播放音频

        } else if (audioServiceMessageEvent.isResume) {
            // Resume and pause act on the current player without preparing it again.
            if (!player.isPlaying()) {
                player.start();
            }
        } else if (audioServiceMessageEvent.isPause) {
            if (player.isPlaying()) {
                player.pause();
            }
        } else if (audioServiceMessageEvent.isStop) {
            currentUrl = null;
            currentTitle = null;
            currentDuration = null;
            AudioService.currentNewsDetail = null;
            curNewsDetailInfo = null;
            AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
            audioDurationEvent.duration = "0";
            // currentDuration, just set to null, is set to "0" so readers see the reset.
            currentDuration = "0";
            audioDurationEvent.flag = 1;
            audioDurationEvent.isCurPlaying = false;
            audioDurationEvent.isKill = true;
            EventBus.getDefault().post(audioDurationEvent);
            // stopSelf leads to onDestroy, which releases the player and unregisters from
            // EventBus.
            stopSelf();
        } else if (audioServiceMessageEvent.isPlayNewsDetail) {
            AudioService.currentNewsDetail = audioServiceMessageEvent.newsDetailResponse;
            if (AudioService.currentNewsDetail != null) {
                currentTitle = AudioService.currentNewsDetail.title;
            }

            currentUrl = audioServiceMessageEvent.audioUrl;
            Logger.warn("curAudioUrl 2 ", "" + currentUrl);

            startPlayback(); //开始播放音频

        }
    }

    //根据条件判断是否应该播放音频
    public void startPlayback() {
        // Any earlier track is stopped first. Once stop succeeds the isPlaying check below is
        // false, so reset returns the player to idle before the new data source is set.
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (Exception e) {

            }
            if (!player.isPlaying()) {
                player.reset(); //重置多媒体，使其会到未初始化的状态
                try {
                    player.setDataSource(currentUrl); //设置多媒体数据来源
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);   //设置播放类型
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            //音频准备完毕，开始播放
                            AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                            int durationInt = player.getDuration();
                            String duration = DateUtils2.formatMillis(durationInt, "mm:ss");
                            // The duration is kept only when formatting produced real text;
                            // otherwise the event keeps its default.
                            if (duration != null && !"null".equalsIgnoreCase(duration)) {
                                audioDurationEvent.duration = duration;
                                currentDuration = duration;
                            }
                            audioDurationEvent.curNewsDetailInfo = curNewsDetailInfo;
                            audioDurationEvent.flag = 1;
                            audioDurationEvent.durationInt = durationInt;
                            audioDurationEvent.isCurPlaying = true;

                            // Posted before mp.start(), so listeners get the duration with
                            // isCurPlaying true just ahead of audible playback.
                            EventBus.getDefault().post(audioDurationEvent);

                            mp.start();
                        }
                    });
                    // If setDataSource or prepareAsync throws, the error is printed and playback
                    // simply does not start.
                    player.prepareAsync();  //异步准备方式准备多媒体
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // completion listener.
        return false;
    }

    // 判断服务是否开启
    public static boolean isServiceRunning(Context mContext) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for every running service; an empty list returns false early.
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(Integer.MAX_VALUE);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(serviceClassName)) {
                Logger.warn("++++++++++++++++++++++++:", mName + " : " + serviceClassName);
                isWork = true;
                break;
            }
        }
        return isWork;
    }
}
