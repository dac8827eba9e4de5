package com.galvovex.zhangshanglh.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.galvovex.zhangshanglh.bean.RecCommentsBean;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.DensityUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewNoPadding;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class SubAdapter extends BaseAdapter implements SubExpGridAdapter.OnSubscribeListener {
    private ViewHolderBig bigHolder;
    private ViewHolderQuick quickHolder = null;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

    private int lastPosition = -1;
    private int defaultCount = 4;
    public int pageIndex;
    Column column;
    private Activity activity;
    Context context;

    public int newsType = 0;
    private HashMap<String, String> extraInfo;

    private int bigPicType = 0;
    private int adapterType;
    boolean hasSelection = false;
    /**
     * 获取theme,用于换肤
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    int highlightColor;

    private AliyunVodPlayerView videoPlayer;

    private boolean showReadCount = true;
    private boolean showFlagZ = true;
    private boolean showAll = true;
    private boolean hideReadCount = false;
    private boolean showDivider = true;


    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    private HeaderHolder headerHolder;
    private View headerViewRoot = null;
    private View bottomView = null;
    /**
     * Holds the title view, data and position taken when the row was bound, so a click acts on
     * that row.
     */
    public class ItemClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> data;
        int position;

        public ItemClickListener(TextView titleView, HashMap<String, String> data, int position) {
            this.titleView = titleView;
            this.data = data;
            this.position = position;
        }

        @Override
        public void onClick (View v) {
            // The clicked data and position are kept so getModel and getPosition return them
            // later.
            setModel(data);
            setPosition(position);
            // Set before opening the detail page.
            NewsViewPagerFragment.autoPlayNext = true;
            handleItemClick(titleView, data);
        }
    }

    /**
     * Builds one inflated view per comment, in list order; an empty list gives an empty list.
     */
    private List<View> buildCommentViews(List<RecCommentsBean> commentsList) {
        List<View> flipperViews = new ArrayList<View>();
        for (int i = 0; i < commentsList.size(); i++) {
            View view1 = View.inflate(context, R.layout.recommend_commtent_item, null);
            TypefaceTextView recommend_top_username = (TypefaceTextView) view1.findViewById(R.id.recommend_top_username);
            TypefaceTextViewNoPadding recommend_top_content = (TypefaceTextViewNoPadding) view1.findViewById(R.id.recommend_top_content);
            TypefaceTextView recommend_bottom_content = (TypefaceTextView) view1.findViewById(R.id.recommend_bottom_content);
            TypefaceTextView see_tv = (TypefaceTextView) view1.findViewById(R.id.see_tv);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recommend_top_content.getLayoutParams();
            // The top text is held at a fixed 42dp height.
            layoutParams.height = DensityUtil.dip2px(context, 42.0f);
            recommend_top_content.setLayoutParams(layoutParams);
            RecCommentsBean comment = commentsList.get(i);
            recommend_top_content.setText(comment.getContent());
            String name = comment.getUserName();
            // 用户名过长时截断
            if (!StringUtils.isEmpty(name) && name.length() > 10) {
                name = name.substring(0, 10) + "...";
            }
            recommend_top_username.setText("用户" + name + "说：");
            // The "原文" line is held to at most 220dp wide.
            recommend_bottom_content.setMaxWidth(DensityUtil.dip2px(context, 220.0f));
            recommend_bottom_content.setText("原文：" + comment.getTitle());
            see_tv.setTextColor(highlightColor);
            flipperViews.add(view1);
        }
        return flipperViews;
    }

    private void loadImage(String imgUrl,ImageView imageView){
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        // With showDivider off only the placeholder is shown and no image is loaded.
        if (!showDivider){
            imageView.setImageDrawable(placeholder);
        }else {
            Glide.with(context).load(imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) ? gifSuffix : normalSuffix)).diskCacheStrategy(DiskCacheStrategy.d).b(placeholder).into(imageView);
            // The grey theme turns the loaded image greyscale.
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(imageView);
            }
        }
    }


    /**
     * Greys the title to mark the item read, then opens a page by articleType. With no articleType
     * nothing opens and no click is reported.
     */
    private void handleItemClick(TextView textViewTitle, HashMap<String, String> data) {
        Logger.debug("test55","itemClick");

        if (textViewTitle != null) {

            textViewTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        String headerType = MapUtils.getString(data, "articleType");
        String strStartTime = data.get(askStartKey);

        if (headerType != null) {

            String nowColumnFullName = "";
            // A set columnFullName wins over the column's node name; if both are empty an empty
            // name is passed on and reported.
            if (!StringUtils.isEmpty(columnFullName)) {
                nowColumnFullName = columnFullName;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                nowColumnFullName = column.getFullNodeName();
            }

            String logoUrl = data.get("suburl");
            // These entries are written into the passed map itself, so they stay on it after the
            // click.
            data.put("columnFullColumn", nowColumnFullName);
            // GIF logos get only the resize step so they keep their format; every other image also
            // gets format,webp.
            data.put("logourl", logoUrl + (logoUrl != null && (logoUrl.endsWith(".gif") || logoUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
            // Type "4" opens the ask page only when the ask start time is non-empty and not the
            // literal text "null", as produced when a JSON null is turned into a string; otherwise
            // it falls through to the activity page below.
            if (headerType.equalsIgnoreCase("4") && (null != strStartTime) && !"null".equalsIgnoreCase(strStartTime) && strStartTime.length() > 0) {
                NewsIntentLauncher.openAskDetail(context, data);

            } else if (headerType.equalsIgnoreCase("0")) {
                NewsIntentLauncher.openNewsDetail(context, data, newsType);

            } else if (headerType.equalsIgnoreCase("2")) {
                NewsIntentLauncher.openGovAffairs(context, data);

            } else if (headerType.equalsIgnoreCase("1")) {
                NewsIntentLauncher.openLinkDetail(context, data, newsType);

            } else if (headerType.equalsIgnoreCase("3")) {
                NewsIntentLauncher.openLiveDetail(context, data);

            } else if (headerType.equalsIgnoreCase("4")) {
                NewsIntentLauncher.openActivityDetail(context, data, headerType);
            } else if (headerType.equalsIgnoreCase("6")) {
                NewsIntentLauncher.openContinuousLive(context, data);

            } else if (headerType.equals("7")) {
                NewsIntentLauncher.openNewsDetail(context, data, newsType);
            } else if (headerType.equals("8")) {
                NewsIntentLauncher.openActivityDetail(context, data, headerType);
            }
            Logger.verbose("SubAdapter", "SubAdapter-news-list-item-onClick-" + "data-" + data);
            DataAnalysisService.getInstance().reportArticleClick(nowColumnFullName, MapUtils.getString(data, "fileID"));
        }
    }

    /**
     * Every value is stored as its string form, so nested objects become JSON text and JSON null
     * becomes "null". Text that does not parse gives an empty map.
     */
    private HashMap<String, String> parseJsonToMap(String strJson) {
        HashMap<String, String> columnsMap = new HashMap<String, String>();

        try {
            JSONObject jsonObj = new JSONObject(strJson);
            Iterator iter = jsonObj.keys();
            while (iter.hasNext()) {
                String key = iter.next().toString();
                String value = jsonObj.get(key).toString();
                columnsMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return columnsMap;
    }

    // 活动、投票、提问的时间KEY值
    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间";
    private String voteEndKey = "投票结束时间";
    private String askStartKey = "提问开始时间";
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    // 判断是否可以打开，根据时间和类型
    private boolean isLinkable(HashMap<String, String> thisMap) {
        // An empty map is never linkable.
        if (thisMap.size() <= 0) {
            return false;
        }
        // 活动
        if (thisMap.containsKey(activeStartKey) && !StringUtils.isEmpty(thisMap.get(activeStartKey))
                && (!StringUtils.isEmpty(thisMap.get(activeEndKey)))) {
            return true;
        } else if (thisMap.containsKey(voteStartKey) && !StringUtils.isEmpty(thisMap.get(voteStartKey))//投票
                && !StringUtils.isEmpty(thisMap.get(voteEndKey))) {
            return true;
        } else if (thisMap.containsKey("articleType") && thisMap.get("articleType").equalsIgnoreCase("6") && !thisMap.get("bigPic").equalsIgnoreCase("0")) { // 连续直播
            return true;
        }
        return false;
    }


    private String normalSuffix = null;
    private String gifSuffix = null;
    private Drawable placeholder;
    private String columnFullName;

    /**
     * Does nothing until a quick holder with a marquee exists.
     */
    public void startQuickMarquee() {
        if (quickHolder != null && quickHolder.quickMarquee != null) {
            quickHolder.quickMarquee.startMarquee();
        }
    }

    /**
     * Does nothing until a quick holder with a marquee exists.
     */
    public void stopQuickMarquee() {
        if (quickHolder != null && quickHolder.quickMarquee != null) {
            quickHolder.quickMarquee.stopMarquee();
        }
    }

    /**
     * Precedence is the global hide flag on the theme, then the column's own flag ("1" hides),
     * then the string resources ("0" hides). The last branch is reached only when theme is null,
     * and hideReadCount is read only there.
     */
    private void refreshDisplayFlags(){
        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
        if (theme != null && theme.isHideAllReadCount){//后台隐藏所有阅读量
            showReadCount = false;
            showFlagZ = false;
        }else if (theme != null && !theme.isHideAllReadCount){
            if (column != null && column.showColRead != null && column.showColRead.equals("1")){//本栏目隐藏阅读量
                showReadCount = false;
                showFlagZ = false ;
            }else {
                if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0") ) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0") ) {
                    showFlagZ = false;
                } else {
                    showFlagZ = true;
                }
            }
        }else {
            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0") ) {
                showReadCount = false;
            } else {
                showReadCount = !hideReadCount;
            }
            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0") ) {
                showFlagZ = false;
            } else {
                showFlagZ = !hideReadCount;
            }
        }

        String isShowPublishTimeStr = context.getString(R.string.isShowPublishTime);
        if (theme != null && theme.isHideAllPublishDate){//后台隐藏所有时间
            showAll = false;
        }else  if (theme != null && !theme.isHideAllPublishDate){
           if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")){//本栏目隐藏时间
               showAll = false;
           }else {
               if (!StringUtils.isEmpty(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0") ) {
                   showAll = false;
               } else {
                   showAll = true;
               }
           }
        }else {
            if (!StringUtils.isEmpty(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0") ) {
                showAll = false;
            } else {
                showAll = true;
            }
        }
    }

    public void applyHeaderScrollDelay() {
        if (headerHolder != null && headerHolder.headerView != null) {
            // The resource must hold a plain integer; anything else makes parseInt throw.
            headerHolder.headerView.bannerView.setPlayDelay(Integer.parseInt(
                    context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
        }
    }

    /**
     * Does nothing until a header view exists.
     */
    public void stopHeaderScroll() {
        if (headerHolder != null && headerHolder.headerView != null) {
            headerHolder.headerView.bannerView.stopPlay();
        }
    }

    /**
     * Puts the cover views back, releases the player and clears bigHolder, so a second call does
     * nothing.
     */
    public void resetVideoHolder() {
        if (bigHolder != null) {
            bigHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigHolder.player_layout.setVisibility(View.GONE);
            bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (videoPlayer != null) {
                videoPlayer.release();
                videoPlayer = null;
            }
            bigHolder = null;
        }
    }


    private void setWindowBrightness(int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps 0..255 onto the 0..1 range of screenBrightness, e.g. 128 becomes about 0.502.
        float f = brightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    /**
     * A null player is ignored.
     */
    public void setVideoSource(AliyunVodPlayerView aliplayer, String video_url, String title) {
        if (aliplayer == null) return;
        // The old picture and controls are hidden before the new source is set.
        if (aliplayer != null && aliplayer.getPlayerView() != null && aliplayer.getmControlView() != null) {
            aliplayer.getPlayerView().setVisibility(View.GONE);
            aliplayer.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource source = new UrlSource();
        source.setUri(video_url);
        PlayerConfig config = aliplayer != null ? aliplayer.getPlayerConfig() : null;
        if (config != null) {
            // A short network timeout and a single retry.
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            aliplayer.setPlayerConfig(config);
        }
        source.setTitle(title);
        aliplayer.setLocalSource(source, false);

    }

    public void attachPlayerView(AliyunVodPlayerView aliyunVodPlayerView) {
        if (aliyunVodPlayerView != null) {
            videoPlayer = aliyunVodPlayerView;
            // bigHolder must already be set by initVideoPlayer; after resetVideoHolder it is null
            // until the next initVideoPlayer.
            bigHolder.player_layout.removeAllViews();
            bigHolder.player_layout.addView(videoPlayer);

        }
    }

    /**
     * False when no player exists.
     */
    public boolean isVideoPlaying() {

        return videoPlayer != null ? videoPlayer.isPlaying() : false;
    }

    public View getTopView() {
        return headerViewRoot;
    }

    public View getBottomView() {
        return bottomView;
    }

    private void initVideoPlayer(ViewHolderBig holder, String title) {

        // Kept so resetVideoHolder can later restore this row's views.
        this.bigHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        // A new player is built on every call, turned grey when the theme is grey.
        videoPlayer = new AliyunVodPlayerView(context, activity, highlightColor, theme.themeGray == 1);

        // Clearing first keeps a single player view in the container.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }

        holder.player_layout.addView(videoPlayer);

        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);

        }
        holder.video_top_layout.setVisibility(View.GONE);

        if (holder.player_layout.getChildCount() > 0 || holder.player_layout.getChildAt(0) != null) {
            videoPlayer.setLiveStream(false);
            videoPlayer.setKeepScreenOn(true);
            String sdDir = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
            videoPlayer.setPlayingCache(true, sdDir, 60 * 60, 300);
            /**设置播放器缩放方式*/
            videoPlayer.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            // The player does not start by itself and takes no gestures.
            videoPlayer.setAutoPlay(false);
            videoPlayer.setOpenGesture(false);
            if (videoPlayer.getmControlView() != null) {
                videoPlayer.getmControlView().showClarity(false);
                videoPlayer.getmControlView().hideSpeed(true);
                videoPlayer.getmControlView().setTitleTxt(title);
            }
            /**设置一些监听事件*/
            videoPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger.debug("小窗视频", "===onPrepared==");

                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()
                            || videoPlayer == null) {
                        if (videoPlayer != null) {
                            videoPlayer.release();
                        }
                        videoPlayer = null;
                        return;
                    }
                    // The small layout is shown again once the source is prepared.
                    holder.small_player_layout.setVisibility(View.VISIBLE);
                    holder.video_top_layout.setVisibility(View.GONE);
                    if (videoPlayer.getPlayerView() != null && videoPlayer.getVisibility() != View.VISIBLE) {
                        videoPlayer.setVisibility(View.VISIBLE);
                    }
                }
            });
            //首帧显示
            videoPlayer.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    if (videoPlayer.getCurrentMediaInfo() != null) {
                        int duration = videoPlayer.getCurrentMediaInfo().getDuration();
                        // The bar's max is the media duration, in the same unit as the positions
                        // later passed to setProgress.
                        holder.bottom_progress_bar2.setMax(duration);
                    }
                }
            });
            //seek完成
            videoPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {

                }
            });
            //视频播放完成
            videoPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    Logger.info("小窗视频", "onCompletion=====播放结束");
                    // On completion the row goes back to its cover with the progress bar hidden.
                    holder.small_player_layout.setVisibility(View.VISIBLE);
                    holder.player_layout.setVisibility(View.GONE);
                    holder.video_top_layout.setVisibility(View.VISIBLE);
                    holder.bottom_progress_bar2.setVisibility(View.GONE);
                }
            });
            //播放错误
            videoPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger.debug("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                }
            });

            //亮度
            videoPlayer.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
                @Override
                public void onScreenBrightness(int brightness) {
                    setWindowBrightness(brightness);
                    if (videoPlayer != null) {
                        videoPlayer.setScreenBrightness(brightness);
                    }
                }
            });
            //音量
            videoPlayer.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeChangeListener() {
                @Override
                public void onVolumeChange(float percent) {
                    // The listener reports a percentage; the player takes a fraction, so 50
                    // becomes 0.5.
                    videoPlayer.setCurrentVolume(percent / 100);
                }
            });
            //网络提示
            videoPlayer.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnNetAlertListener() {
                @Override
                public void onNetAlert() {
                    // The cover is hidden while the network alert shows.
                    holder.video_top_layout.setVisibility(View.GONE);
                }
            });
            videoPlayer.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                @Override
                public void onPlayPosition(long currPos) {

                    // Positions past the media duration are ignored so the bar never goes beyond
                    // the max set at first frame.
                    if ((int) currPos > videoPlayer.getMediaInfo().getDuration()) {
                        return;
                    }
                    holder.bottom_progress_bar2.setProgress((int) currPos);
                }
            });
            // Without a control view the control listeners below cannot be attached.
            if (videoPlayer == null || videoPlayer.getmControlView() == null) return;
            videoPlayer.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(boolean show) {
                    // While the cover is showing the bar is left alone; otherwise the thin bar
                    // shows only while the controls are hidden.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) return;
                    holder.bottom_progress_bar2.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });
            //返回按钮监听
            videoPlayer.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {

                @Override
                public void onBackClick() {
                    // Back leaves full screen for small mode; in small mode it does nothing.
                    if (videoPlayer.getScreenMode() == AliyunScreenMode.Full) {
                        videoPlayer.changeScreenMode(AliyunScreenMode.Small, false);
                    } else {
                        if (videoPlayer.getScreenMode() == AliyunScreenMode.Small) {

                        } else {

                        }
                    }
                }
            });


        }
    }

    public AliyunVodPlayerView getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Null when the "login" cache entry is missing or blank; otherwise parsed from that cached
     * text.
     */
    public Account getAccount() {
        String account_str = cache.getAsString("login");
        Account account = null;
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    /**
     * Returns adapterType, which setPosition fills with the clicked row's position.
     */
    @Override
    public int getPosition() {
        return adapterType;
    }

    @Override
    public void setPosition(int positon) {
        adapterType = positon;
    }

    @Override
    public HashMap<String, String> getModel() {
        return extraInfo;
    }

    /**
     * The stored map is the same one passed in.
     */
    @Override
    public void setModel(HashMap model) {
        extraInfo = model;
    }

}
