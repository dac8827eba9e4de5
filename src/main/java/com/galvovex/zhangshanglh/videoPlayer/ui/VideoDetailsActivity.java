/*
 * Shows one video article. The intent extras supply the article and column ids, initView sets up
 * the theme colour and the player, and initData asks VideoDetailPresenter for the article and
 * CommentListPresenter for the first comment page. Their callbacks, getVideoDetailsData and
 * getNomalCommentsData, fill the views, start playback through setPlaySource, create the comment
 * fragment and use the shared hasComments flag to choose between the detail ScrollView and the
 * comment list. Clicks go through onViewClicked for praise, collect, share, comment and ad
 * actions, and EventBus messages switch or scroll the comment area. onDestroy stops the player,
 * the ad timer and the handlers, and unregisters from EventBus.
 */
package com.galvovex.zhangshanglh.videoPlayer.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.zhangshanglh.NavigationBarUtil;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.CommentBaseActivity;
import com.galvovex.zhangshanglh.bean.AdvBean;
import com.galvovex.zhangshanglh.comment.bean.NewsComment;
import com.galvovex.zhangshanglh.comment.ui.CommentListFragment;
import com.galvovex.zhangshanglh.comment.view.CommentListView;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.comment.presenter.CommentListPresenter;
import com.galvovex.zhangshanglh.comment.presenter.CommitCommentPresenter;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.newsdetail.LinkAndAdvDetailService;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;
import com.galvovex.zhangshanglh.newsdetail.model.CollectManager;
import com.galvovex.zhangshanglh.newsdetail.model.PraiseManager;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DrawableUtils;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.HtmlUtil;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.videodetail.presenter.VideoDetailPresenter;
import com.galvovex.zhangshanglh.videodetail.view.VideoDetailView;
import com.galvovex.zhangshanglh.videoPlayer.adapter.RelatedAdapter;
import com.galvovex.zhangshanglh.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.zhangshanglh.view.NonScrollListView;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情
 */
public class VideoDetailsActivity extends CommentBaseActivity implements VideoDetailView, CommentListView {

    /**
     * This type string is passed to CollectManager.saveCollect whenever this article is collected.
     */
    public static final String CommonVideoType = "71";
    @Bind(R.id.iv_no_data)
    ImageView iv_no_data;
    @Bind(R.id.tv_no_data)
    TypefaceTextView tv_no_data;
    /**
     * playerView is created in initPlayer and added to player_layout. Every later player call goes
     * through it, and onDestroy releases it.
     */
    private AliyunVodPlayerView playerView;//播放器
    /**
     * currentPos holds the resume position from the "currentPos" extra. onPrepared parses it with
     * Integer.valueOf, so it must be a decimal integer whenever hasCurrentPos is true.
     */
    private String currentPos = ""; //断点
    /**
     * themeData is the application object cast to ThemeData. Its themeGray and themeColor decide
     * themeColor and whether greyscale filters are applied across this activity.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Bind(R.id.listview_related)
    NonScrollListView listview_related;//相关新闻
    @Bind(R.id.see_count)
    TypefaceTextView see_count; // 视频浏览人数
    @Bind(R.id.videoplayer_eye)
    ImageView videoplayer_eye;
    @Bind(R.id.player_layout)
    RelativeLayout player_layout;//播放器根部局
    @Bind(R.id.layout_error)
    LinearLayout layoutError;//请求失败布局
    @Bind(R.id.video_top_layout)
    RelativeLayout video_top_layout;//播放前图片布局
    @Bind(R.id.controller_stop_play2)
    ImageButton controller_stop_play2;// 播放前叹号
    @Bind(R.id.video_top_bg)
    ImageView video_top_bg;//视频播放前加载的封面
    @Bind(R.id.like_count)
    TypefaceTextView like_count;

    @Bind(R.id.btn_share_wechatmoments)
    Button btnShareWechatmoments;
    @Bind(R.id.btn_share_wechat)
    Button btnShareWechat;
    @Bind(R.id.btn_share_qq)
    Button btnShareQq;
    @Bind(R.id.btn_share_sina)
    Button btnShareSina;

    @Bind(R.id.img_btn_commont_viewer)
    FrameLayout imgBtnCommontViewer;

    @Bind(R.id.img_btn_detail_share)
    LinearLayout imgBtnDetailShare;
    @Bind(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @Bind(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;
    @Bind(R.id.collect_layout)
    FrameLayout collectLayout;

    @Bind(R.id.img_btn_comment_publish)
    RelativeLayout imgBtnCommentPublish;

    @Bind(R.id.bottom_layout)
    LinearLayout bottom_layout;

    @Bind(R.id.nfProgressBar)
    AVLoadingIndicatorView nfProgressBar;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @Bind(R.id.bottom_progress_bar)
    SeekBar bottom_progress_bar; //进度条

    @Bind(R.id.video_item_flag)
    TypefaceTextView video_item_flag; //视频标签

    @Bind(R.id.video_create_time)
    TypefaceTextView video_create_time; //视频创建时间

    /**
     * Set from the "isShowReadCount" extra, compared case-insensitively with "true". Any other
     * value or a missing extra gives false.
     */
    private boolean showReadCount;

    @Bind(R.id.videoplayer_title)
    TypefaceTextView videoplayer_title;// 视频标题

    @Bind(R.id.splite_line)
    View splite_line;
    @Bind(R.id.splite_line_big)
    View splite_line_big;
    @Bind(R.id.splite_line_big2)
    View splite_line_big2;
    @Bind(R.id.tv_detailed_comment_num)
    TypefaceTextView tv_detailed_comment_num;
    @Bind(R.id.videoplayer_editor)
    TypefaceTextView videoplayer_editor;
    @Bind(R.id.splite_line_big1)
    View splite_line_big1;
    @Bind(R.id.nodata_layout)
    RelativeLayout nodata_layout;

    @Bind(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @Bind(R.id.img_great_nor)
    ImageView img_great_nor;
    @Bind(R.id.img_cancel_great)
    ImageView img_cancel_great;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.comment_fragment_container)
    FrameLayout comment_fragment_container;
    @Bind(R.id.tv_news_item_title)
    TypefaceTextViewInCircle tv_news_item_title;// 广告标题
    @Bind(R.id.img_news_item_image)
    ImageView img_news_item_image;//广告图片
    @Bind(R.id.news_list_ad_par_lay)
    LinearLayout news_list_ad_par_lay; //广告父类
    /**
     * hasComments decides which of scrollview and comment_fragment_container is visible.
     * getNomalCommentsData, updateCommentVisibility and showFragment write it; hideLoading and
     * scrollToComments read it.
     */
    private boolean hasComments = false;

    @Bind(R.id.related_tv)
    TypefaceTextView related_tv;
    @Bind(R.id.related_tv_nodata)
    TypefaceTextView related_tv_nodata;

    private RelatedAdapter relatedAdapter; //相关新闻adapter

    /**
     * Created once by initCommentFragment and cleared in onDestroy. dispatchShareData and
     * onCommitFinished skip their fragment calls while it is null.
     */
    public CommentListFragment commentListFragment;
    private ShareHelper shareHelper;
    @Bind(R.id.details_content)
    TypefaceTextView details_content;//详情内容
    @Bind(R.id.lldetail_back)
    LinearLayout lldetail_back;
    @Bind(R.id.v_comment_content)
    View vCommentContent;

    private VideoDetailPresenter videoPresenter = null;
    private int newsId;
    private int columnId;
    private int themeColor;
    private String liveVideoUrl; // 视频地址之播放地址
    private String pic1Url;
    private String articleType;// 接收文章类型参数
    private int sourceType = 0;//0:新闻稿件 4：组图稿件
    /**
     * lastFileId and rowNumber are the paging values of the comment request. With these defaults
     * the request asks for lastFileID 0 and rowNumber 0.
     */
    private String lastFileId = "0";
    private int rowNumber = 0;
    public String columnFullName;
    public String titleName;
    private CommentListPresenter commentListPresenter = null;
    private int screenWidth; // 屏幕宽度
    private int screenHeight;
    private boolean isPraised = false;
    /**
     * Allocated only in onWindowFocusChanged. scrollToComments therefore relies on the window
     * having gained focus at least once.
     */
    private int[] locationOnScreen;
    private boolean hasCurrentPos = false;

    public Account account = null;
    private String contentText;
    /**
     * Rebuilt for each detail response and read by both initCommentFragment and bindVideoDetail,
     * so it must be filled before either of them runs.
     */
    private StringBuilder editorText;
    private String countClick, publishTime, countPraise;
    private int discussClosed;
    private VideoDetailResponse videoDetail;
    private List<AdvBean> advList;
    /**
     * Opens a tapped related item. Article type 2, with the isUseNewOriginalVideDetails flag on,
     * reopens this activity with article_type "2". Every other item opens NewsDetailActivity with
     * title, id and column only.
     */
    private RelatedAdapter.OnRelatedClickListener relatedClickListener = new RelatedAdapter.OnRelatedClickListener() {
        @Override
        public void onRelatedClick(int pos, VideoDetailResponse.RelatedEntity ItemBean) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", ItemBean.getTitle());
            bundle.putInt("news_id", ItemBean.getRelId());
            bundle.putInt("column_id", ItemBean.getColumnID());
            // handleIntentExtras parses article_type with Integer.parseInt, so the branch that
            // restarts this activity has to supply it.
            if (ItemBean.getArticleType() == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                bundle.putString("article_type", String.valueOf(2));
                intent.setClass(activityContext, VideoDetailsActivity.class);
            } else {
                intent.setClass(activityContext, NewsDetailService.NewsDetailActivity.class);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }

    };

    /**
     * Reacts only to what == 3, which showFragment sends with a 1000 ms delay, and then scrolls to
     * the comments. onDestroy empties its queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler fragmentHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==3){
                scrollToComments();
            }
        }
    };

    /**
     * Resolves themeColor before building the player, because initPlayer passes themeColor into
     * the player view. Example: themeGray 0 with an empty themeColor is changed to 2 and falls to
     * the theme_color resource. themeGray 0 with "#FF0000" is parsed by Color.parseColor, which
     * throws on a string it cannot parse.
     */
    @Override
    protected void initView() {
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {// app未设置色值，包括黑白
            themeData.themeGray = 2;
        }

        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // measureScreenSize must run here, before any rotation, because setFullScreenLayout uses
        // the stored width and height.
        measureScreenSize();
        initPlayer();

        // Pairs with the unregister in onDestroy. While registered, showFragment receives
        // CommonMessages on the main thread.
        EventBus.getDefault().register(VideoDetailsActivity.this);
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        // At this point columnFullName is still whatever the field held before the response.
        // shareShow sets the statistics again once getVideoDetailsData has filled it.
        shareHelper.setStatInfo(columnFullName, "" + newsId, "0", "3");
    }

    /**
     * 初始化播放器 PlayLayout
     */
    private void initPlayer() {
        // 当前的播放器宽度
        playerView = new AliyunVodPlayerView(activityContext, this, themeColor, themeData.themeGray == 1);
        // The player view is created with themeColor and the grey flag, then added to
        // player_layout before any option is set on it.
        player_layout.addView(playerView);
        if (playerView == null) {
            return;
        }
        // With looping off, the completion listener below fires and shows the cover and the replay
        // button instead of restarting playback.
        playerView.setLoopPlay(false);
        // 设置屏幕常亮
        playerView.setKeepScreenOn(true);
        // The play-while-caching folder is video_save_cache under the path StorageUtils returns
        // for this application.
        String sdDir = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        // 设置边播边缓存(隐藏样式，默认60 min)
        playerView.setPlayingCache(true, sdDir, 60 * 60, 300);
        //缩放模式
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT); //按宽高比缩放画面
        // 自动播放
        playerView.setAutoPlay(true);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setScreenModeButtonHidden(true); //去掉点击小屏按钮
        }
        /*
        *  监听事件
        * */
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Makes the render view visible again after setPlaySource hid it, then seeks when
                // a resume position was passed. Example: currentPos "15000" calls seekTo(15000).
                Logger.warn("video", "===onPrepared==");
                if(playerView.getPlayerView()!=null){
                    if(playerView.getPlayerView().getVisibility()!=View.VISIBLE){
                        playerView.getPlayerView().setVisibility(View.VISIBLE);
                    }
                }
                // 断点续播
                if (hasCurrentPos) {
                    playerView.seekTo(Integer.valueOf(currentPos));
                }
            }
        });
        // 首帧渲染显示事件
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // isDestroyed exists only from API 17. Older devices skip the check and go
                // straight to the view updates.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { //Android 4.2
                    if (isDestroyed()) {
                        return;
                    }
                }
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }
                // The seek bar maximum becomes the media duration at the first frame, so positions
                // from onPlayerInfo map onto it directly. For example, duration 60000 and position
                // 30000 fill half the bar.
                int duration = playerView.getCurrentMediaInfo().getDuration();
                bottom_progress_bar.setMax(duration);
            }
        });

        //播放完成
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // After handleCompletion the cover and the replay button are shown again. Tapping
                // controller_stop_play2 then calls replay in onViewClicked.
                playerView.handleCompletion();
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.VISIBLE);
                    controller_stop_play2.setVisibility(View.VISIBLE);
                }
            }
        });
        // 错误回调
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(final ErrorInfo errorInfo) {
                // Errors are only logged; no error view is shown.
                Logger.warn("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });

        //亮度监听
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                // The window brightness and the player's own brightness value are both set from
                // the same 0-255 value.
                adjustBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });

        //声音监听
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeChangeListener() {
            @Override
            public void onVolumeChange(float volume) {
                // The listener reports volume on a 0-100 scale and the player takes 0-1, so 80
                // becomes 0.8.
                playerView.setCurrentVolume(volume / 100.0f);
            }
        });

        //网络提示监听
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnNetAlertListener() {
            @Override
            public void onNetAlert() {
                // When the player raises its network alert, the cover layout is hidden so it no
                // longer sits over the player.
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }
            }
        });

        //播放信息的监听
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onPlayerInfo(long currPos) {
                // Positions beyond the duration are dropped, so the bar never receives a value
                // above the maximum set at the first frame.
                int seekP = (int) currPos;
                if (seekP > playerView.getCurrentMediaInfo().getDuration()) {
                    return;
                }
                bottom_progress_bar.setProgress(seekP);
            }
        });

        //底部进度条的显示和隐藏
        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(boolean show) {
                    // While the cover is visible, the bar keeps its state. Otherwise it is the
                    // inverse of the controls: hidden while they show, visible while they are
                    // hidden.
                    if (video_top_layout.getVisibility() == View.VISIBLE) return;
                    bottom_progress_bar.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });
        }

        // 返回按钮
        playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // Back in full screen only returns the player to small mode. In small mode it
                // posts CommonMessages 6190 carrying the current bar progress as text and then
                // finishes, as the hardware back key does in portrait.
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    EventBus.getDefault().post(new CommonMessages(6190, "" + bottom_progress_bar.getProgress()));
                    finish();
                }
            }
        });

    }

    /**
     * Hides the render view and the controls first, then points the player at the URL with network
     * timeout 5000 and one retry. When getPlayerConfig returns null, setLocalSource is never
     * reached and nothing is played. onPrepared makes the render view visible again.
     */
    public void setPlaySource(String path, String title) {

        if (playerView != null && playerView.getPlayerView() != null) {
            if (playerView != null && playerView.getmControlView() != null) {
                playerView.getPlayerView().setVisibility(View.GONE); //解决遮罩
                playerView.getmControlView().hide(ViewAction.HideType.Normal);
            }
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(path);
        if (playerView != null) {
            //根据参数PlayerConfig来设置config中不同参数
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            if (playerConfig != null) {
                playerConfig.mNetworkTimeout = 5000;
                playerConfig.mNetworkRetryCount = 1;
                playerView.setPlayerConfig(playerConfig);
                urlSource.setTitle(title);
                playerView.setLocalSource(urlSource, false);
            }
        }
    }

    /*
    *  调整屏幕亮度
    * */
    private void adjustBrightness(int desBrightness) {
        // Maps a 0-255 brightness to the 0-1 range of screenBrightness; for example, 128 gives
        // about 0.502. The attributes must be set back on the window to take effect.
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        float f = desBrightness / 255.0f;
        localLayoutParams.screenBrightness = f;
        localWindow.setAttributes(localLayoutParams);
    }

    /**
     * Display.getSize leaves out the navigation bar, so its height is added back to screenHeight.
     * For example, a 1080x2200 size with a 140 px bar stores 1080 and 2340.
     */
    private void measureScreenSize() {
        Display localDisplay = getWindowManager().getDefaultDisplay();
        Point localPoint = new Point();
        localDisplay.getSize(localPoint);
        screenWidth = localPoint.x;
        screenHeight = localPoint.y + NavigationBarUtil.getNavigationBarHeight(activityContext);

    }

    /**
     * The praise and collect buttons are set from the local managers first, so they show the
     * stored state before any network reply. Then both presenters are created and the article and
     * the first comment page are requested.
     */
    @Override
    protected void initData() {

        isPraised = PraiseManager.getInstance().isPraised("" + newsId);
        showPriseBtn(isPraised);

        boolean isCollect = CollectManager.getInstance().isCollected("" + newsId);
        showCollectBtn(isCollect);

        // Any exception from the behaviour call is swallowed, so the detail and comment requests
        // below still run.
        if (newsId > 0) {
            try {
                commitJifenUserBehavior(newsId);
            } catch (Exception e) {
            }
        }

        if(showReadCount){
            videoplayer_eye.setVisibility(View.GONE);
            see_count.setVisibility(View.GONE);
        }else {
            videoplayer_eye.setVisibility(View.VISIBLE);
            see_count.setVisibility(View.VISIBLE);
        }


        videoPresenter = new VideoDetailPresenter(this);
        commentListPresenter = new CommentListPresenter(this);
        commentListPresenter.start();
        videoPresenter.loadVideoDetail(videoPresenter.buildArticleUrl(newsId, columnId));

        requestComments();
    }
    /**
     * Always uses the current paging fields. With their defaults, this is the first page.
     */
    private void requestComments() {
        commentListPresenter.loadNormalComments(getGeneralCommentDataUrl(newsId, sourceType, lastFileId, rowNumber));
    }
    /**
     * Builds the comment query from the sid string resource and the four arguments. For example,
     * newsId 123 with the defaults gives rootID=123, sourceType=0, lastFileID=0 and rowNumber=0.
     */
    public String getGeneralCommentDataUrl(int newsId, int sourceType, String lastFileId, int rowNumber) {
        String commentUrl = "https://h5.newsapp.example/api/getComments?" + "&" + getResources().getString(R.string.sid) + "" + "&rootID=" + newsId + "&sourceType=" + sourceType + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber;

        return commentUrl;
    }
    /**
     * Exactly one of the two collect buttons is visible. The cancel button's background is the
     * collect icon tinted with themeColor, rebuilt on every call so it follows the theme.
     */
    public void showCollectBtn(boolean iscollect) {
        imgBtnDetailCollect.setVisibility(iscollect ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(iscollect ? View.VISIBLE : View.GONE);
        Bitmap btmCollect = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.btn_collect_nor_new));
        btmCollect = BitmapUtils.tintBitmap(btmCollect, themeColor);
        Drawable drawableCollect = new BitmapDrawable(btmCollect);
        imgBtnDetailCollectCancle.setBackgroundDrawable(drawableCollect);

    }

    /**
     * After the layout is set, the status bar becomes translucent and vCommentContent is sized to
     * the system status_bar_height dimension and painted black. When that dimension is not found,
     * the height is left unchanged.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtil.setTranslucent(this);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            DensityUtil2.setHeight(vCommentContent, getResources().getDimensionPixelSize(resourceId));  //获取高度
        }
        vCommentContent.setBackgroundColor(Color.parseColor("#000000"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    /**
     * Reads the launch extras, writes extra keys into the same bundle and keeps it as the
     * inherited commitBundle. Integer.parseInt throws NumberFormatException when article_type is
     * missing or not numeric. Example: currentPos "" or null leaves hasCurrentPos false;
     * "isShowReadCount" set to "TRUE" sets showReadCount true.
     */
    @Override
    protected void handleIntentExtras(Bundle extras) {

        newsId = extras.getInt("news_id");
        columnId = extras.getInt("column_id");
        articleType = extras.getString("article_type");

        titleName = extras.getString("news_title");
        liveVideoUrl = extras.getString("liveVidoUrl");
        pic1Url = extras.getString("pic1");

        extras.putBoolean("isVideoDeatils", true);
        extras.putInt("articleType", Integer.parseInt(articleType));
        extras.putString("topic", titleName);
        extras.putInt("newsid", newsId);
        countClick = extras.getString("countClick");
        publishTime = extras.getString("publishTime");
        countPraise = extras.getString("countPraise");
        currentPos = extras.getString("currentPos");
        String readCountFlag = extras.getString("isShowReadCount", "false");

        if(StringUtils.isEmpty(currentPos)){
            hasCurrentPos = false;
        }else {
            hasCurrentPos = true;
        }
        if(readCountFlag.equalsIgnoreCase("true")){
            showReadCount = true;
        }else {
            showReadCount = false;
        }

        commitBundle = extras;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    /**
     * onPause and onResume set isPaused first; updatePlayerState reads it to forward the state to
     * the player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        updatePlayerState();
    }

    boolean isPaused = false;

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        updatePlayerState();
    }
    private void updatePlayerState() {
        if (playerView == null) return;
        if (isPaused) {
            playerView.onActivityPause();
        } else {
            playerView.onActivityResume();
        }
    }

    /**
     * Hides the bottom bar, the error view, the player frame and the scroll view while the request
     * runs, and shows the loading indicator.
     */
    @Override
    public void showLoading() {
        bottom_layout.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        ratio_framelayout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);
        setLoading(true);
    }

    /**
     * The scroll view comes back only when no comments are known; otherwise the comment list stays
     * in its place.
     */
    @Override
    public void hideLoading() {
        ratio_framelayout.setVisibility(View.VISIBLE);
        scrollview.setVisibility(hasComments ? View.GONE : View.VISIBLE);
        bottom_layout.setVisibility(View.VISIBLE);
        setLoading(false);
    }

    /**
     * Posts to the UI thread, so presenter callbacks may call it from any thread. The indicator is
     * re-tinted with themeColor on every call.
     */
    public void setLoading(final boolean isLoading) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(themeColor);
                nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * In grey mode the error image is desaturated with a saturation-0 colour matrix. The bottom
     * bar is left as it was.
     */
    @Override
    public void showError(String s) {
        layoutError.setVisibility(View.VISIBLE);
        ratio_framelayout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);

        if (themeData.themeGray == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            errorIv.setColorFilter(filter);
        }

    }

    public void showException(String s) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * A null response or FileID 0 takes the error path, and FileID 0 also sets the deleted-article
     * text. Otherwise the response is stored and editorText is built from the non-empty reporter,
     * author, editor and responsible-editor names; for example, reporter "A" and editor "B" give "
     * 【记者】A 【编辑】B". The comment fragment is set up before bindVideoDetail so that
     * dispatchShareData finds it.
     */
    @Override
    public void getVideoDetailsData(VideoDetailResponse videoDetailResponse) {
        if (videoDetailResponse == null || videoDetailResponse.getFileID() == 0) {
            if (videoDetailResponse != null && videoDetailResponse.getFileID() == 0) {
                view_error_tv.setText("该稿件已被删除");
            }
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            nfProgressBar.setVisibility(View.GONE);
        } else {
            videoDetail = videoDetailResponse;
            advList = videoDetail.adv;
            columnFullName = videoDetail.getColumnName();
            titleName = videoDetail.getTitle();
            String reporter = videoDetailResponse.getReporter();
            String auther = videoDetailResponse.getAuthor();
            String editor = videoDetailResponse.getEditor();
            String liabilityEditor = videoDetailResponse.getLiability();

            editorText = new StringBuilder("");
            if (!StringUtils.isEmpty(reporter)) {
                editorText.append(" 【记者】" + reporter);
            }
            if (!StringUtils.isEmpty(auther)) {
                editorText.append(" 【作者】" + auther);
            }
            if (!StringUtils.isEmpty(editor)) {
                editorText.append(" 【编辑】" + editor);
            }
            if (!StringUtils.isEmpty(liabilityEditor)) {
                editorText.append(" 【责任编辑】" + liabilityEditor);
            }

            initCommentFragment();
            layoutError.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.VISIBLE);
            bindVideoDetail(videoDetail);

            // No ads hides the ad block, one ad is shown once, and two or more start the rotation
            // timer.
            if (advList == null || advList.size() == 0) {
                news_list_ad_par_lay.setVisibility(View.GONE);
                splite_line_big1.setVisibility(View.GONE);
            } else if (advList.size() == 1) {
                showAdvItem(0);
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
                splite_line_big1.setVisibility(View.VISIBLE);
            } else {
                startAdvRotation();
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
                splite_line_big1.setVisibility(View.VISIBLE);
            }

        }
        // Runs on both paths, with whatever columnFullName holds at that moment.
        commitDataShowAnalysis(columnFullName, newsId + "");
    }

    /**
     * Reuses a fragment already attached to comment_fragment_container, so a repeated response
     * does not add a second one. A new fragment gets the article, the editor line and the counts
     * as arguments, with blank counts becoming "0". It is added with commitAllowingStateLoss,
     * which does not throw after the state has been saved. The commit presenter is created only
     * along with a new fragment.
     */
    private void initCommentFragment() {
        // 加载评论列表
        FragmentManager fm = this.getSupportFragmentManager();
        commentListFragment = (CommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            Bundle intentBundle = new Bundle();
            intentBundle.putBoolean("isInput", false);
            intentBundle.putInt("newsid", newsId);
            intentBundle.putString("topic", titleName);
            intentBundle.putString("editor", StringUtils.isEmpty(editorText.toString()) ? "" : editorText.toString());
            intentBundle.putInt("sourceType", sourceType);
            intentBundle.putString("abstractX", videoDetail.getContent());
            intentBundle.putString("articleType", articleType);
            intentBundle.putBoolean("isVideoDeatils", true);
            intentBundle.putString("countClick", StringUtils.isBlank(countClick) ? "0" : countClick);
            intentBundle.putString("publishTime", StringUtils.isBlank(publishTime) ? "0" : publishTime);
            intentBundle.putString("countPraise", StringUtils.isBlank(countPraise) ? "0" : countPraise);
            commentListFragment.setArguments(intentBundle);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.comment_fragment_container, commentListFragment);
            transaction.commitAllowingStateLoss();
            commitCommentPresenterIml = new CommitCommentPresenter(this);
        }
    }

    /**
     * advMessageWhat tags the rotation messages. advIndex is the ad currently shown and is also
     * read by openAdvDetail.
     */
    private int advMessageWhat = 1;
    private Handler advHandler;
    private Timer advTimer = null;
    private int advIndex = 0;

    // 多条广告时每3秒轮播一条
    private void startAdvRotation() {

        // The Timer runs on its own thread, so it only sends messages, and this handler on the
        // main thread changes advIndex and the views. The first tick fires at once and advances
        // before showing, so with three ads the order is 1, 2, 0, 1 and so on, every 3000 ms.
        advHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == advMessageWhat) {
                    advIndex = advIndex + 1;
                    if (advIndex > advList.size() - 1) {
                        advIndex = 0;
                    }
                    showAdvItem(advIndex);
                }
                return false;
            }
        });

        advTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = advMessageWhat;
                advHandler.sendMessage(msg);
            }
        };
        advTimer.schedule(timerTask, 0, 3 * 1000);

    }

    /**
     * Appends image-processing parameters to the ad URL. A GIF keeps only the resize part, while
     * other images also get a webp format suffix; for example, "a.jpg" is loaded with the resize
     * query plus "/format,webp". The title is set even when activityContext is null and Glide is
     * skipped.
     */
    private void showAdvItem(int num) {
        AdvBean advBean = advList.get(num);
        tv_news_item_title.setText(advBean.title);

        if (activityContext != null) {

            String queryParam = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0";
            if (advBean.imgUrl != null && (advBean.imgUrl.endsWith(".gif") || advBean.imgUrl.endsWith(".GIF"))) {
                queryParam += "";
            } else {
                queryParam += "/format,webp";
            }

            Glide.with(activityContext).load(advBean.imgUrl + queryParam)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.new_list_nomal_item_image_ad)
                    .into(img_news_item_image);
        }
        if (themeData.themeGray == 1) {
            ImageUtils.toGrayscale(img_news_item_image);
        }
    }


    /**
     * Delivers the article data directly to the comment fragment when it exists, and posts the
     * same data on EventBus for any other subscriber.
     */
    private void dispatchShareData(String columnName, String keywords, String pic1, List<VideoDetailResponse.RelatedEntity> related, List<AdvBean> adv, String clickCount, String content) {
        if (commentListFragment != null) {
            commentListFragment.setVideoDetailsData(new CommonMessages.ArticleDetail(columnName, keywords, pic1, related, adv, clickCount, content));
        }

        EventBus.getDefault().post(new CommonMessages.ArticleDetail(columnName, keywords, pic1, related, adv, clickCount, content));
    }

    /**
     * 视频详情
     */

    private void bindVideoDetail(VideoDetailResponse videoDetail) {
        // Only the first entry of the video list is played. An empty list shows a failure toast,
        // and the rest of the page is still filled.
        if (videoDetail == null || videoDetail.getVideos() == null || videoDetail.getVideos().size() == 0) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "播放失败");
        } else {
            liveVideoUrl = videoDetail.getVideos().get(0).getVideoUrl();
            setPlaySource(liveVideoUrl, videoDetail.getTitle());
        }
        // 设置背景图片
        String imageUrl = videoDetail.getPic1();
        // Only one trailing newline is cut, so "x.jpg\n" becomes "x.jpg".
        if (imageUrl.endsWith("\n")) {
            imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
        }

        if (activityContext != null) {
            // Priority IMMEDIATE puts the cover ahead of other pending Glide requests. The
            // drawable is set by hand in onResourceReady.
            Glide.with(activityContext).load(imageUrl).priority(Priority.IMMEDIATE).placeholder(R.drawable.new_list_nomal_item_image_big).dontAnimate().into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    video_top_bg.setImageDrawable(resource);
                }
            });

            if (themeData.themeGray == 1) {
                ImageUtils.toGrayscale(video_top_bg);
            }
        }

        // The server values replace the count and time strings read from the extras before they
        // reach the share data.
        countClick = videoDetail.getCountClick() + "";
        publishTime = videoDetail.getpublishtime();
        countPraise = videoDetail.getCountPraise() + "";
        String abstractX = videoDetail.getContent();
        contentText = HtmlUtil.cleanHtml(abstractX);
        dispatchShareData(columnFullName, videoDetail.getKeywords(), videoDetail.getPic1(), videoDetail.getRelated(), advList, videoDetail.getCountClick() + "", contentText);
        //显示点赞按钮和数量
        showPriseBtn(isPraised);

        like_count.setText(videoDetail.getCountPraise() + "");
        // A count of zero or less hides the number with INVISIBLE, which keeps its space in the
        // row.
        if (videoDetail.getCountPraise() <= 0) {
            like_count.setVisibility(View.INVISIBLE);
        } else {
            like_count.setVisibility(View.VISIBLE);
        }

        //标题
        videoplayer_title.setText(videoDetail.getTitle());

        //标签
        if (StringUtils.isEmpty(videoDetail.getTag())) {
            video_item_flag.setVisibility(View.GONE);
        } else {
            video_item_flag.setText(videoDetail.getTag());
            video_item_flag.setVisibility(View.VISIBLE);
        }

        // 是否显示播放量
        if (getResources().getString(R.string.isShowVideoReadCount).equals("1")) {
            if (videoDetail.getCountClick() == 0) {
                see_count.setVisibility(View.GONE);
                videoplayer_eye.setVisibility(View.GONE);
            } else {
                see_count.setText(videoDetail.getCountClick() + "");
                see_count.setVisibility(View.VISIBLE);
                videoplayer_eye.setVisibility(View.VISIBLE);
            }
        } else {
            see_count.setVisibility(View.GONE);
            videoplayer_eye.setVisibility(View.GONE);
        }

        // 发布时间
        if (getResources().getString(R.string.isShowVideoPublishTime).equals("1")) {
            video_create_time.setVisibility(View.VISIBLE);
            video_create_time.setText(videoDetail.getpublishtime());
        } else {
            video_create_time.setVisibility(View.GONE);
        }

        // contentText is the HTML-cleaned content. FROM_HTML_MODE_COMPACT exists only from API 24,
        // so older versions use the single-argument fromHtml.
        if (StringUtils.isBlank(contentText)) {
            details_content.setVisibility(View.GONE);
        } else {
            details_content.setVisibility(View.VISIBLE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                details_content.setText(Html.fromHtml(contentText, Html.FROM_HTML_MODE_COMPACT));
            }else{
                details_content.setText(Html.fromHtml(contentText));
            }
        }

        if (!StringUtils.isEmpty(editorText.toString())) {
            videoplayer_editor.setText(editorText.toString());
            videoplayer_editor.setVisibility(View.VISIBLE);
        } else {
            videoplayer_editor.setVisibility(View.GONE);
        }

        // 评论
        discussClosed = videoDetail.getDiscussClosed();
        tv_detailed_comment_num.setVisibility(View.VISIBLE);
        tv_detailed_comment_num.setTextColor(themeColor);
        if (videoDetail.getCountDiscuss() <= 0) {
            tv_detailed_comment_num.setVisibility(View.INVISIBLE);
        } else {
            tv_detailed_comment_num.setText(videoDetail.getCountDiscuss() + "");
        }

        //相关新闻
        if (videoDetail.getRelated().size() > 0) {
            showRelatedList(videoDetail.getRelated());
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.VISIBLE);
            related_tv.setVisibility(View.VISIBLE);
        } else {
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
            related_tv.setVisibility(View.GONE);
        }

        setLoading(false);
    }

    /**
     * A new adapter replaces the old one on each call, and the click listener is attached to it.
     */
    private void showRelatedList(List<VideoDetailResponse.RelatedEntity> list) {
        relatedAdapter = new RelatedAdapter(activityContext, list);
        listview_related.setAdapter(relatedAdapter);
        relatedAdapter.setOnRelatedClickListener(relatedClickListener);
    }

    /**
     * Handles every click routed by the view binder. ViewUtil.isFastClick drops taps it judges too
     * close together, in addition to the binder's own debouncing. The share cases read
     * videoDetail, so they depend on a loaded response, and they fall back to contentText when the
     * abstract is empty.
     */
    @OnClick({R.id.btn_share_sina, R.id.btn_share_qq, R.id.btn_share_wechat, R.id.btn_share_wechatmoments,
            R.id.img_btn_commont_viewer, R.id.img_btn_detail_share, R.id.img_btn_detail_collect, R.id.layout_error, R.id.img_btn_detail_collect_cancle, R.id.like_count,
            R.id.img_cancel_great, R.id.img_great_nor, R.id.img_btn_comment_publish, R.id.news_list_ad_par_lay, R.id.controller_stop_play2, R.id.lldetail_back})
    public void onViewClicked(View view) {
        if (ViewUtil.isFastClick()) {
            // 防止快速连续点击
            return;
        }
        switch (view.getId()) {
            case R.id.img_btn_comment_publish://发表评论
                scrollToComments();
                onCommentPublish();
                break;
            case R.id.img_btn_commont_viewer://评论
                scrollToComments();
                break;
            case R.id.img_great_nor://点赞按钮
                // A tap on the unpraised icon sends a praise only once; after that isPraised
                // blocks further requests.
                if (!isPraised) {
                    priseOperator(true);
                }
                break;
            case R.id.img_cancel_great:// 已赞按钮
                priseOperator(false);
                break;
            case R.id.img_btn_detail_collect://收藏
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:// 取消收藏
                collectOperator(false);
                break;
            case R.id.img_btn_detail_share:// 分享按钮
                shareShow();
                break;

            case R.id.lldetail_back:
                finish();
                break;

            case R.id.btn_share_sina: //分享微博
                shareHelper.shareToPlatform(StringUtils.isEmpty(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(), titleName, "", videoDetail.getPic1(), shareHelper.buildShareUrl(newsId, activityContext), ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.btn_share_qq://分享qq
                shareHelper.shareToPlatform(StringUtils.isEmpty(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(), titleName, "", videoDetail.getPic1(), shareHelper.buildShareUrl(newsId, activityContext), ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.btn_share_wechat://分享微信
                shareHelper.shareToPlatform(StringUtils.isEmpty(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(), titleName, "", videoDetail.getPic1(), shareHelper.buildShareUrl(newsId, activityContext), ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.btn_share_wechatmoments://分享朋友圈
                shareHelper.shareToPlatform(StringUtils.isEmpty(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(), titleName, "", videoDetail.getPic1(), shareHelper.buildShareUrl(newsId, activityContext), ShareSDK.getPlatform(WechatMoments.NAME));
                break;
            case R.id.layout_error://请求失败
                break;
            case R.id.news_list_ad_par_lay://广告
                openAdvDetail();
                break;
            case R.id.controller_stop_play2: //播放前叹号
                // Restarts playback from the beginning and hides the cover and the replay button
                // together.
                if (playerView != null) {
                    playerView.replay();
                    video_top_layout.setVisibility(View.GONE);
                    controller_stop_play2.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Opens the ad page with article_type "8" and discussion open. The image passed is the ad at
     * advIndex, which is 0 when only one ad exists, since rotation never started.
     */
    private void openAdvDetail(){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putString("news_title", titleName);
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", newsId);

        Logger.verbose("视频详情", "num===" + advIndex);

        bundle.putString("leftImageUrl", advList.get(advList.size() == 0 ? 0 : advIndex).imgUrl);

        bundle.putInt("discussClosed", 0);
        intent.putExtras(bundle);
        intent.setClass(activityContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        activityContext.startActivity(intent);
    }

    /**
     * 滚动到评论区域
     */

    private void scrollToComments() {
        // With comments, the list lives in the fragment, so it is asked to scroll through message
        // 2003. Otherwise the scroll view moves to the screen y of splite_line_big2 stored at
        // focus time, re-measured if it was still 0.
        if (hasComments) {
            EventBus.getDefault().post(new CommonMessages(2003, "滑动"));
        } else {
            if (locationOnScreen[1] != 0) {
                scrollview.smoothScrollTo(0, locationOnScreen[1]);
            } else {
                splite_line_big2.getLocationOnScreen(locationOnScreen);
                scrollview.smoothScrollTo(0, locationOnScreen[1]);
            }
        }
    }

    /**
     * A fresh array is filled on each focus gain, after layout, so the stored position reflects
     * the laid-out page.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            locationOnScreen = new int[2];
            splite_line_big2.getLocationOnScreen(locationOnScreen);
        }
    }

    /**
     * In landscape, back forces portrait instead of leaving. In portrait it posts message 6190
     * with the bar progress before onBackPressed. Returning true consumes the key in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果是横屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                EventBus.getDefault().post(new CommonMessages(6190, "" + bottom_progress_bar.getProgress()));
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Switches to the full layout exactly when the new orientation is landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setFullScreenLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * In landscape the ratio is screenHeight/screenWidth from the portrait measurement, for
     * example 2340/1080 ≈ 2.167, with the height in dp, and the system UI is hidden. In portrait
     * the ratio is 1.778 with the width in dp, the status bar turns black and the player is forced
     * back to small mode. refreshLayout runs last so the player picks up the new frame size.
     */
    private void setFullScreenLayout(boolean isFullMode) {
        if (playerView != null) {
            bottom_layout.setVisibility(isFullMode ? View.GONE : View.VISIBLE);
            float ratio = 1.778F;
            if (isFullMode) {
                vCommentContent.setVisibility(View.GONE);
                ratio = (float) screenHeight / (float) screenWidth;
                ratio_framelayout.setRatioCusCode(ratio, DensityUtil2.pxToDp(this, screenHeight));
                StatusBarUtil.hideSystemUI(getWindow().getDecorView());
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ratio_framelayout.setRatioCusCode(ratio, DensityUtil2.pxToDp(this, screenWidth));
                StatusBarUtil.showSystemUI(getWindow().getDecorView());
                StatusBarUtil.setStatusBarColor(this, Color.BLACK);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.changeScreenMode(AliyunScreenMode.Small, false);
            }
            playerView.refreshLayout();
        }
    }

    /**
     * Not logged in opens the login screen. A logged-in account with uType above 0, no mobile
     * number and isMustBingPhone "1" opens the phone-binding screen instead. Otherwise the
     * inherited comment sheet is prepared with showCommentComit(false) and shown.
     */
    private void onCommentPublish() {
        Intent intent = new Intent();

        if (readApp.isLogins) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone",false);
                intent.putExtras(bundle);
                intent.setClass(activityContext, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                showCommentComit(false);
                mMyBottomSheetDialog.show();
            }
        } else {
            intent.setClass(activityContext, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));

        }

    }

    @Override
    protected void setupWithExtras(Bundle extras) {

    }

    /*******************************
     * 评论提交成功之后，需要更新列表
     ************************************************/
    @Override
    protected void onCommitFinished(boolean isUpdata, int noAudit) {
        // Only noAudit 1 reloads the list; any other value leaves it unchanged.
        if (noAudit == 1) {
            if (commentListFragment != null) {
                commentListFragment.reloadComments();
            }
        }

    }

    /**
     * Stops everything that could call back into the destroyed activity: the player, the ad Timer
     * thread, queued handler messages and the EventBus subscription.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.onDestroy();
        }
        commentListFragment = null;
        if (advTimer != null) {
            advTimer.cancel();
            advTimer = null;
        }

        if (advHandler != null) {
            advHandler.removeCallbacksAndMessages(null);
            advHandler = null;
        }
        if(fragmentHandler!=null){
            fragmentHandler.removeCallbacksAndMessages(null);
            fragmentHandler = null;
        }

        EventBus.getDefault().unregister(VideoDetailsActivity.this);
    }

    /**
     * 分享
     */
    public void shareShow() {
        // Shares only when both titleName and the share URL are non-empty. The image is pic1Url
        // from the launch extras, not the pic1 of the response.
        String mURL = shareHelper.buildShareUrl(newsId, activityContext);
        Logger.warn("NewsDetailShareShow", titleName + mURL);

        if (titleName != null && !titleName.equals("") && mURL != null && !mURL.equals("")) {
            shareHelper.setStatInfo(columnFullName, "" + newsId, "0", "3");
            shareHelper.shareWebPage(StringUtils.isEmpty(videoDetail.getAbstractX()) ? contentText : videoDetail.getAbstractX(), titleName, "", pic1Url, mURL, mWebView);
        }
    }

    /**
     * 收藏
     */
    public void collectOperator(boolean isCollect) {
        // The manager's boolean drives the buttons. saveCollect's result is passed as-is, so true
        // shows the cancel button. removeCollect's result is inverted, so a successful removal
        // calls showCollectBtn(false) and shows the collect button again. The cancel toast appears
        // either way.
        if (isCollect) {
            boolean isResult = CollectManager.getInstance().saveCollect(titleName, pic1Url, newsId + "", CommonVideoType);
            showCollectBtn(isResult);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(isResult ? R.string.collect_success : R.string.collect_fail));
            DataAnalysisService.getInstance().onArticleCollected(columnFullName, "" + newsId);
        } else {
            boolean isResult = CollectManager.getInstance().removeCollect("" + newsId);
            showCollectBtn(!isResult);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_cancle));
        }
    }


    // 点赞
    public void priseOperator(final boolean isPrise) {
        // Both the success and failure callbacks store the praise locally and switch to the
        // praised icon. On success, a JSON countPraise is shown and logged to analytics. An empty
        // or unparsable reply, like a failure, shows the loaded count plus one; for example, 5
        // becomes "6". isPrise false only shows the already-praised toast.
        if (isPrise) {
            RequestManager.getInstance().requestMapRaw(getPraiseUrl(), buildPraiseParams(newsId + ""), new ResultCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String response) {
                    Logger.info("AAA", "prise-onSuccess:" + response);
                    isPraised = PraiseManager.getInstance().savePraise(newsId + "");
                    showPriseBtn(isPraised);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));

                    if (response == null || response.equals("")) {
                        like_count.setText((videoDetail.getCountPraise() + 1) + "");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int countPraise = jsonObject.getInt("countPraise");
                            like_count.setText(countPraise + "");
                            like_count.setVisibility(View.VISIBLE);
                            DataAnalysisService.getInstance().onArticleLike(columnFullName, "" + newsId);
                        } catch (JSONException e) {
                            like_count.setText((videoDetail.getCountPraise() + 1) + "");
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    Logger.info(simpleClassName, simpleClassName + "-dealPrise-onFail:" + error);
                    isPraised = PraiseManager.getInstance().savePraise(newsId + "");
                    showPriseBtn(isPraised);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    like_count.setText((videoDetail.getCountPraise() + 1) + "");

                }
            });

        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));

        }
    }

    // 点赞接口地址
    private static String getPraiseUrl() {
        return "https://h5.newsapp.example/api/event";
    }

    // 点赞请求参数
    private static HashMap buildPraiseParams(String newsId) {
        // Builds the praise form: the post_sid resource, the article id, type "0" and eventType
        // "2", all as strings.
        HashMap<String, String> praiseMap = new HashMap<>();
        praiseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        praiseMap.put("id", newsId);
        praiseMap.put("type", "0");
        praiseMap.put("eventType", "2");
        return praiseMap;
    }

    /**
     * 显示点赞按钮
     */
    public void showPriseBtn(boolean isPraised) {

        // Exactly one praise icon is visible. The praised icon is tinted with themeColor each time
        // it is shown.
        img_great_nor.setVisibility(isPraised ? View.GONE : View.VISIBLE);
        img_cancel_great.setVisibility(isPraised ? View.VISIBLE : View.GONE);
        if (isPraised) {
            Drawable drawablePraised = activityContext.getResources().getDrawable(R.drawable.great_cancel_button);
            drawablePraised = DrawableUtils.tintDrawable(drawablePraised, themeColor);
            img_cancel_great.setImageDrawable(drawablePraised);
        }
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> data) {

    }

    /**
     * A null or empty list counts as no comments.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> data) {
        if (data != null && data.size() > 0) {
            hasComments = true;
        } else {
            hasComments = false;
        }
        updateCommentVisibility(hasComments);
    }

    @Override
    public void setHasMoretData(boolean isLoadMore, String docIDOfLastComment) {

    }

    /**
     * true shows the fragment, hides the empty-state views and cancels the ad Timer, so rotation
     * stops. false shows the scroll view with the no-comment text and image.
     */
    private void updateCommentVisibility(boolean isno) {
        if (isno) {
            scrollview.setVisibility(View.GONE);
            comment_fragment_container.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);
            hasComments = true;
            if (advTimer != null) {
                advTimer.cancel();
                advTimer = null;
            }
        } else {
            scrollview.setVisibility(View.VISIBLE);
            comment_fragment_container.setVisibility(View.GONE);
            tv_no_data.setText(getResources().getString(R.string.no_comment_data_video_list));
            iv_no_data.setImageResource(R.drawable.no_data_img_video);
            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);
            hasComments = false;
        }

    }

    /**
     * For a 2001 "刷新" message while no comments are shown, it switches to the list and sets the
     * counter to "1" unless discussClosed is 1. When comments are already shown, it scrolls to
     * them through fragmentHandler after 1000 ms. Any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFragment(CommonMessages messages) {
        if (messages.type == 2001 && messages.message.equals("刷新") && !hasComments) {

            updateCommentVisibility(true);
            if (discussClosed != 1) {
                tv_detailed_comment_num.setText("1");
                tv_detailed_comment_num.setVisibility(View.VISIBLE);
            }
        } else if(messages.type == 2001 && messages.message.equals("刷新")){
            fragmentHandler.sendMessageDelayed(fragmentHandler.obtainMessage(3),1000);
        }
    }

}
