package com.galvovex.zhangshanglh.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.bean.RecCommentsBean;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.zhangshanglh.presenter.ListPresenter;
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewNoPadding;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapter.OnSubscribeListener {

    private AliyunVodPlayerView aliyunPlayerView;
    private String titleText;
    public VideoViewHolder currentHolder;
    private boolean fullVideo;
    public ArrayList<NewColumn> columnList;

    private ArrayList<HashMap<String, String>> dataList = new ArrayList();
    private ArrayList<HashMap<String, String>> articleList = new ArrayList();

    private int headerCount = 0;
    private int gridColumns = 4;

    Context context;
    private Activity activity;

    String pendingTitle;
    private boolean showPublishTime;
    private String activeStartLabel = "活动开始时间";
    private String askEndLabel = "提问结束时间";

    // 是否有专栏头部，有它列表数据就多一个位置
    private boolean hasColumnHeader;

    //用于判断网络情况
    private boolean isWifiConnected;
    ThemeData themeData;
    Column column;
    int themeColor;
    private Drawable defaultDrawable;//默认图片
    private Drawable bigImage;
    private Drawable voiceIcon;
    private int displayWidth;
    private String imageSuffix3;
    private String gifSuffix;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private NewsColumnRvListFragment fragment;
    private ListPresenter listPresenter;

    private volatile int playingPos;//正在播放视频的poistion
    
    public int topArticleNum;//置顶稿件数量
    public int scrollOffset;
    private int currentPos;
    private VideoViewHolder lastVisibleHolder;
    public boolean autoPlayEnabled;
    private boolean isPlayerPaused;


    public AliyunVodPlayerView getVideoPlayer() {
        return aliyunPlayerView;
    }

    public void setVideoPlayer(AliyunVodPlayerView videoPlayer) {
        // A null player is ignored and the current one is kept. Otherwise currentHolder must
        // already be set, and its layout is emptied so it hosts only this player.
        if (videoPlayer != null) {
            aliyunPlayerView = videoPlayer;
            currentHolder.playerLayout.removeAllViews();
            currentHolder.playerLayout.addView(aliyunPlayerView);
        }
    }


    //初始化视频控件
    private void initVideoPlayer(final VideoViewHolder holder, String title) {
        aliyunPlayerView = null;
        aliyunPlayerView = new AliyunVodPlayerView(context, activity, themeColor, themeData.themeGray == 1);
        aliyunPlayerView.getPlayerView().setVisibility(View.VISIBLE);
        // The layout is cleared first so a recycled holder never hosts two players.
        if (holder.playerLayout.getChildCount() > 0) {
            holder.playerLayout.removeAllViews();
        }
        holder.playerLayout.addView(aliyunPlayerView);
        if (holder.playerLayout.getVisibility() != View.VISIBLE) {
            holder.playerLayout.setVisibility(View.VISIBLE);
        }
        holder.videoTopLayout.setVisibility(View.GONE);

        if (holder.playerLayout.getChildCount() <= 0 && holder.playerLayout.getChildAt(0) == null) {
            return;
        }

        aliyunPlayerView.setLoopPlay(false);
        //不熄屏
        aliyunPlayerView.setKeepScreenOn(true);
        //开启缓存功能
        String sdDir = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        // Cache entries are limited to 3600 seconds of video and 300 MB.
        aliyunPlayerView.setPlayingCache(true, sdDir, 60 * 60 /*时长, s */, 300L /*大小，MB*/);
        aliyunPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        //自动播放
        aliyunPlayerView.setAutoPlay(false);
        aliyunPlayerView.setOpenGesture(false);
        if (aliyunPlayerView.getmControlView() != null) {
            aliyunPlayerView.getmControlView().setMoreButtonVisible(false);
            aliyunPlayerView.getmControlView().setTitleVisible(true);
            aliyunPlayerView.getmControlView().setTitleTxt(title);
        }

        aliyunPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.warn("video", "===onPrepared==");
                // The activity may be destroyed while the stream prepares; the player is released
                // and dropped before any holder view is touched. The version check guards
                // isDestroyed, which needs API 17.
                if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed() || aliyunPlayerView == null) {
                    if (aliyunPlayerView != null) {
                        aliyunPlayerView.release();//释放播放器
                    }
                    aliyunPlayerView = null;
                    return;
                }
                //显示播放器
                if (aliyunPlayerView.getPlayerView() != null && aliyunPlayerView.getVisibility() != View.VISIBLE) {
                    aliyunPlayerView.setVisibility(View.VISIBLE);
                }
                holder.videoTopLayout.setVisibility(View.GONE);

                holder.topShadow.setVisibility(View.GONE);
                holder.shareText.setVisibility(View.VISIBLE);
                holder.wechatIcon.setVisibility(View.VISIBLE);
                holder.wechatMomentsIcon.setVisibility(View.VISIBLE);
                holder.tagText.setVisibility(View.GONE);
                holder.videoCopyrightText.setVisibility(View.GONE);
                holder.sourceText.setVisibility(View.GONE);
                holder.eyeIcon.setVisibility(View.GONE);

            }

        });

        aliyunPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (aliyunPlayerView.getCurrentMediaInfo() != null) {
                    //更新进度
                    int max = aliyunPlayerView.getCurrentMediaInfo().getDuration();
                    holder.progressBar.setMax(max);
                }
            }
        });

        aliyunPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                //跳转完成之后，如果之前是暂停的，保持暂停
                if (isPlayerPaused && !fragment.isAutoPlayEnabled()) {
                    isPlayerPaused = false;
                    aliyunPlayerView.pause();
                }
            }
        });

        aliyunPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Completion in full-screen mode is left to the full-screen player, so list
                // auto-advance runs only for inline playback.
                if(fullVideo){//全屏播放回调不做处理
                    return;
                }
                Logger.verbose("视频列表", "onCompletion=====播放结束.index=" + getPlayingPosition());
                // The last row has no successor, so playback just returns to the idle layout.
                if (getPlayingPosition() == dataList.size() - 1) {
                    showNormalLayout();
                    return;
                }
                playingPos++;
                if (getPlayingPosition() >= dataList.size()) {
                    return;
                }
                playingPos++;
                if(autoPlayEnabled){
                    recyclerView.k(getPlayingPosition()-1);
                    layoutManager.f(getPlayingPosition()-1,-(scrollOffset/2));
                    View view = recyclerView.getLayoutManager().c(
                            getPlayingPosition());
                    Logger.verbose("视频列表", "onCompletion=====播放下一条.index=" + getPlayingPosition());
                    if (view != null) {
                        Logger.verbose("视频列表", "onCompletion=====有view对象");
                        RecyclerView.ViewHolder holder = recyclerView.g(view);
                        if (holder != null) {//下一条可见，无论是视频还是稿件

                            showNormalLayout();//视频播放暂停图标
                            // A visible next video is started through its own play button, so the
                            // same click path sets it up as for a user tap.
                            if (holder instanceof VideoViewHolder) {
                                currentHolder = (VideoViewHolder) holder;
                                currentHolder.stopPlayButton.performClick();
                                // 获取最后一个可见view视频信息
                                View lastVisibiltyView = layoutManager.c(
                                        layoutManager.J());
                                if (lastVisibiltyView != null) {
                                    RecyclerView.ViewHolder lastViewHolder = recyclerView.g(lastVisibiltyView);
                                    if (lastViewHolder instanceof VideoViewHolder) {
                                        lastVisibleHolder = (VideoViewHolder)
                                                lastViewHolder;
                                    }
                                }
                            } else {
                                // The next row is not a video, so the next playable row is
                                // searched from here. playingPos stays one below currentPos.
                                currentPos = findPlayableItem(getPlayingPosition(), 0);
                                playingPos = currentPos - 1;
                                Logger.warn("视频列表", "准备要播放的不是视频，下一条的视频下标应为：" + currentPos + "---mPos=" + playingPos);
                            }
                        }

                    } else {
                        // The next row has no laid-out view, so the last visible video recorded by
                        // playVideoUrl is played instead. If none was recorded, nothing plays.
                        if (null != lastVisibleHolder) {
                            showNormalLayout();
                            currentHolder = lastVisibleHolder;
                            currentHolder.stopPlayButton.performClick();
                        }
                    }
                }else{
                    showNormalLayout();
                }
            }
        });

        aliyunPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.warn("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });

        aliyunPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int mBrightness) {
                setWindowBrightness(mBrightness);
                if (aliyunPlayerView != null) {
                    aliyunPlayerView.setScreenBrightness(mBrightness);
                }
            }
        });

        aliyunPlayerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeChangeListener() {
            @Override
            public void onVolumeChanged(float volumePercent) {
                // The listener reports a percentage; the player takes a fraction, so 50 becomes
                // 0.5.
                aliyunPlayerView.setCurrentVolume(volumePercent / 100);
            }
        });

        aliyunPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnNetAlertListener() {
            @Override
            public void onNetAlertShowOrHide() {
                holder.videoTopLayout.setVisibility(View.GONE);
            }
        });

        aliyunPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onPlayerInfo(long currPos) {
                // Positions past the media duration are ignored, so the bar never exceeds the
                // maximum set at first frame.
                if (((int) currPos) > aliyunPlayerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.progressBar.setProgress((int) currPos);
            }
        });

        if (null != aliyunPlayerView && null != aliyunPlayerView.getmControlView()) {
            aliyunPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(boolean isShow) {
                    // The progress bar is shown only while the controls are hidden, so the two
                    // never overlap. Nothing changes while the cover layout is up.
                    if (holder.videoTopLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.progressBar.setVisibility(isShow ? View.GONE : View.VISIBLE);
                }
            });

            aliyunPlayerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    // Back leaves full screen only; in small mode it changes nothing.
                    if (aliyunPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                        aliyunPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
                    } else {
                        aliyunPlayerView.getScreenMode();
                        AliyunScreenMode mode = AliyunScreenMode.Small;
                    }

                }
            });
        }

    }

    //播放视频
    public void playVideoUrl(AliyunVodPlayerView aliplayer, String video_url, String title) {
        if (aliplayer == null) {
            return;
        }
        // The view and controls stay hidden while the new source loads; onPrepared makes the
        // player visible again.
        if (aliplayer != null && aliplayer.getPlayerView() != null && aliplayer.getmControlView() != null) {
            aliplayer.getPlayerView().setVisibility(View.GONE);
            aliplayer.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(video_url);
        PlayerConfig playerConfig = aliplayer.getPlayerConfig();
        if (playerConfig != null) {
            // Network timeout is 5000 ms, with one retry.
            playerConfig.mNetworkTimeout = 5000;
            //最大重试次数
            playerConfig.mNetworkRetryCount = 1;
            aliplayer.setPlayerConfig(playerConfig);
        }
        urlSource.setTitle(title);

        aliplayer.setLocalSource(urlSource, false);
        // The fragment is told which row is now playing, before the last visible holder is
        // updated.
        fragment.setLooperEnabled(true);
        fragment.setPlayPosition(playingPos);

        // Records the last visible video row, so onCompletion can fall back to it when the next
        // row has no view.
        if(autoPlayEnabled){
            View lastVisibiltyView = layoutManager.c(
                    layoutManager.J());
            if (lastVisibiltyView != null) {
                RecyclerView.ViewHolder lastViewHolder = recyclerView.g(lastVisibiltyView);
                if (lastViewHolder instanceof VideoViewHolder) {
                    lastVisibleHolder = (VideoViewHolder)
                            lastViewHolder;
                }
            }else{
                Logger.verbose("视频列表", "获取最后一个可见view时，为空=====");
            }
        }

    }



    // 设置当前屏幕亮度值 0--255
    private void setWindowBrightness(int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Converts the 0–255 scale to the window's 0–1 fraction: 128 gives about 0.502.
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    private void loadImage(String Url, ImageView imageView) {
        //默认状态图
        if (!isWifiConnected) {
            imageView.setImageDrawable(defaultDrawable);
            imageView.setScaleType((ImageView.ScaleType.CENTER_CROP));
            imageView.setAdjustViewBounds(true);//自适应图片大小
        } else {
            if (themeData.themeGray == 1) {
                // GIF URLs get gifSuffix and all others get imageSuffix3. Only ".gif" and ".GIF"
                // match, so a mixed-case ".Gif" gets imageSuffix3.
                Glide.with(context).a(Url + ((Url != null && (Url.endsWith(".gif") || Url.endsWith(".GIF"))) ? gifSuffix : imageSuffix3)).a(DiskCacheStrategy.d).b(defaultDrawable).a(imageView);
                ColorMatrix cm = new ColorMatrix();
                // Zero saturation renders the loaded image in grayscale for the gray theme.
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                imageView.setColorFilter(grayColorFilter);
            } else {
                Glide.with(context).a(Url + ((Url != null && (Url.endsWith(".gif") || Url.endsWith(".GIF"))) ? gifSuffix : imageSuffix3)).a(DiskCacheStrategy.d).b(defaultDrawable).a(imageView);
            }
        }
    }

    /**
     * Builds one inflated view per comment, in list order. An empty list gives an empty result.
     */
    private List<View> buildCommentViews(List<RecCommentsBean> recCommentsBeans) {
        List<View> flipperViews = new ArrayList<>();
            List<RecCommentsBean> commList = recCommentsBeans;
            for (int i = 0; i < commList.size(); i++) {
                // 初始化汇总view
                View comView = View.inflate(context, R.layout.recommend_commtent_item, null);
                TypefaceTextView recommend_top_username = (TypefaceTextView) comView
                        .findViewById(R.id.recommend_top_username);
                TypefaceTextViewNoPadding recommend_top_content = (TypefaceTextViewNoPadding) comView
                        .findViewById(R.id.recommend_top_content);
                TypefaceTextView recommend_bottom_content = (TypefaceTextView) comView
                        .findViewById(R.id.recommend_bottom_content);
                TypefaceTextView see_tv= (TypefaceTextView) comView
                        .findViewById(R.id.see_tv);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recommend_top_content
                        .getLayoutParams();
                // The comment text box is fixed at 42 dp tall, whatever the content length.
                lp.height = CommonUtil.dpToPx(context, 42.0F);
                recommend_top_content.setLayoutParams(lp);

                // 初始化评论内容
                RecCommentsBean recCommentsBean = commList.get(i);
                recommend_top_content.setText(recCommentsBean.getContent());

                String getNickName = recCommentsBean.getUserName();
                // Names longer than 10 characters are cut to the first 10 plus "...", so a
                // 12-character name becomes 13 characters.
                if (!StringUtils.isEmpty(getNickName) && getNickName.length()>10){
                    getNickName=getNickName.substring(0,10)+"...";
                }
                recommend_top_username.setText("用户"+getNickName
                        + "说：");
                // The original title is capped at 220 dp wide.
                recommend_bottom_content.setMaxWidth(CommonUtil.dpToPx(context, 220.0F));
                recommend_bottom_content.setText("原文：" + recCommentsBean.getTitle());
                see_tv.setTextColor(themeColor);
                flipperViews.add(comView);
            }
        return flipperViews;
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    /**
     * Maps an adapter position to a data index before resolving the type. With top articles, a
     * column header and a non-empty columnList, positions 0 and 1 keep their index and later ones
     * shift by topArticleNum minus 2. For example, topArticleNum 3 and position 5 give index 6.
     */
    @Override
    public int getItemViewType(int position) {
        int tempPosition = position;
        int type = 0;
        // Position 0 gets a resolved type only when there are no top articles; otherwise it keeps
        // type 0.
        if (tempPosition == 0) {
            if (topArticleNum == 0) {
                type = resolveViewType(tempPosition, true);
            }
        } else {
            if (topArticleNum > 0 && hasColumnHeader && columnList != null && columnList.size() > 0) {
                // With exactly one top article, the third row always resolves index 1 with the
                // false flag, ahead of the general shift below.
                if (topArticleNum == 1 && tempPosition == 2) {
                    //列表第3条
                    return resolveViewType(1, false);
                }
                if (tempPosition >= 2) {
                    tempPosition = tempPosition - 2 + topArticleNum;
                }
            }
            //没有置顶稿件
            if (topArticleNum == 0 && hasColumnHeader && columnList != null && columnList.size() > 0 && tempPosition > 0) {
                tempPosition--;
                return resolveViewType(tempPosition, false);
            }
            //没有专栏
            if (columnList == null || columnList.size() <= 0) {
                if (topArticleNum != 0 && topArticleNum > 0) {
                    tempPosition = tempPosition - 1 + topArticleNum;
                }
            }
            type = resolveViewType(tempPosition, true);
        }
        return type;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
