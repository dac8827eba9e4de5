package com.galvovex.zhangshanglh.home.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Bind;
import butterknife.ButterKnife;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.alibaba.fastjson.JSON;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.bean.NoticeColumn;
import com.galvovex.zhangshanglh.bean.RecCommentsBean;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.bean.ShareFunctionBean;
import com.galvovex.zhangshanglh.bean.ShareRouteBean;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.AspectRatioHelper;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.common.ReadStatusHelper;
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.common.reminder.AlarmScheduler;
import com.galvovex.zhangshanglh.common.reminder.ReminderBean;
import com.galvovex.zhangshanglh.common.reminder.ReminderDbHelper;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.zhangshanglh.newsdetail.model.PraiseManager;
import com.galvovex.zhangshanglh.column.presenter.NewsColumnListPresenter;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.zhangshanglh.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubDetailActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.DrawableUtils;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.RoundAngleFrameLayout;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.CornerTransformation;
import com.galvovex.zhangshanglh.widget.HeaderClickListener;
import com.galvovex.zhangshanglh.widget.MarqueeView;
import com.galvovex.zhangshanglh.widget.MoreSpecialHorizotalList;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglh.widget.RippleView;
import com.galvovex.zhangshanglh.widget.ShareFunctionHorizotalList;
import com.galvovex.zhangshanglh.widget.ShareRouteHorizotalList;
import com.galvovex.zhangshanglh.widget.SingleSpecialHorizotalList;
import com.galvovex.zhangshanglh.widget.SubHorizotalList;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewNoPadding;
import com.galvovex.zhangshanglh.widget.ViewPagerGridView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.google.gson.Gson;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 功能:栏目首页列表适配器
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapter.OnSubscribeListener {
    private HeaderViewHolder headerHolder;

    private NewsColumnRvListFragment fragment;
    private LinearLayoutManager layoutManager;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    public ArrayList<NewColumn> columnList;
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> itemList;
    private ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
    private Activity activity;
    Context context;
    public int activeIndex = 0;
    int themeColor;
    public ItemClickListener itemClickListener = null;
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String channelId;
    String pendingTitle;
    boolean isLoading = false;
    boolean isRefreshing = false;
    private int selectedPos = 0;
    private String logoUrl = "";
    private float imageRatio;
    private Boolean loadingState = false;
    /**
     * This stays -1 until a play position is set.
     */
    private volatile int playingPos = -1;
    public int topArticleNum;
    Column column;
    private RecyclerView recyclerView;
    private int headerCount = 0;
    /**
     * Four is the default, used when the column keyword JSON has no "showCols".
     */
    private int gridColumns = 4;
    private int currentPos;

    private SubExpGridAdapter subscribeAdapter;
    private SubHorizotalList subHorizontalList;
    private String selectedIds;

    private String liveStartLabel = "直播开始时间";
    private String liveEndLabel = "直播结束时间";
    private String activeStartLabel = "活动开始时间";
    private String activeEndLabel = "活动结束时间";
    private String voteStartLabel = "投票开始时间";
    private String voteEndLabel = "投票结束时间";
    private String askStartLabel = "提问开始时间";
    private String askEndLabel = "提问结束时间";

    private boolean fullVideo;
    public VideoViewHolder currentHolder;

    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    private String defaultImageFlag = "1";//是否显示默认图
    private boolean hasColumnHeader = false;
    private boolean hideReadCount = false;
    private AliyunVodPlayerView aliyunPlayerView;

    private Drawable leftImage;//左大图
    private Drawable bigImage;//中大图
    private Drawable adImage;//ad大图
    private Drawable topicImage;//1:1占位图
    private Drawable smallImage;//4:3小图
    private Drawable defaultDrawable;//三图模式占位图
    private boolean altLayout = true;
    /**
     * This is the left and right margin together (14 dp each). It is subtracted from the screen
     * width before splitting it into three images.
     */
    private int listPaddingDp = 14 * 2;//新闻列表左右边距
    private String imageSuffix;//图片url后缀(webp)
    private String imageSuffix2;//图片url后缀
    private String imageSuffix3;//三图模式图片url后缀(webp)
    private String threeImageSuffix;//三图模式图片url后缀
    private int defaultImageRes;//默认图片的资源
    private int displayWidth;//屏幕宽度
    private Drawable voiceIcon, videoIcon;//语音图标，视频图标
    private int commentPosition = -1;

    private int liveShowVideoFlag = 0;//直播是否显示视频直播
    private int threeImageWidth;//widthPX-列表三小图模式
    private int threeImageHeight;
    private ShareHelper shareHelper;
    private List<ShareRouteBean> shareRoutes = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctions = new ArrayList<>();

    private boolean isPlaying = false;
    public int firstVisiblePos = 0;
    public int scrollOffset = 0;
    private VideoViewHolder lastVisibleHolder = null;
    public boolean autoPlayEnabled = true;
    private boolean isPlayerPaused = false;
    private HashMap<Integer, VideoViewHolder> holderMap = new HashMap<>();

    private boolean isWifiConnected = true;

    public RvNewsAdapter(Context context,
                         ArrayList<HashMap<String, String>> dataList,
                         int topArticleNum,
                         Column column,
                         String logo) {
        CacheManager.getInstance(ReaderApplication.applicationContext);
        // The context must be an Activity or this cast throws. The activity is needed below to
        // read the display size.
        this.activity = (Activity) context;
        this.context = context;
        this.dataList = dataList;
        this.topArticleNum = topArticleNum;
        this.column = column;
        this.logoUrl = logo;
        // A theme with themeGray 0 but no color string is moved to the default theme color here,
        // so the parseColor branch below never gets an empty value.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // that would abort the constructor.
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject keywordObj = new JSONObject(keyword);
                if (keywordObj.has("showCols")) {
                    gridColumns = keywordObj.getInt("showCols");
                }
                // getInt throws when "hideReadCount" is absent. The catch below then swallows it,
                // but a "showCols" value read just before is kept.
                int isHideReadCount = keywordObj.getInt("hideReadCount");
                if (1 == isHideReadCount) {
                    hideReadCount = true;
                }
            } catch (Exception ignored) {
            }
        }
        try {   // 栏目里直播控件显示视频直播
            // If the resource is not an integer, liveShowVideoFlag stays 0.
            liveShowVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception ignored) {
        }
        //是否显示默认图
        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);

        splitTopArticles(dataList);

        //是否显示阅读量
        String isShowReadCountStr = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCountStr = context.getString(R.string.isShowLiveReadCount);
        // Read counts are decided in order: the global theme switch, then the column's showColRead
        // "1", then the string resources. A resource value hides counts only when it is exactly
        // "0"; an empty or any other value shows them.
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (StringUtils.isEmpty(isShowReadCountStr) || !isShowReadCountStr.equals("0")) {
                    showReadCount = true;
                } else {
                    showReadCount = false;
                }
                if (StringUtils.isEmpty(isShowLiveReadCountStr) || !isShowLiveReadCountStr.equals("0")) {
                    showLiveReadCount = true;
                } else {
                    showLiveReadCount = false;
                }
            }
        } else {
            // This branch runs only when themeData is null, so hideReadCount from the column
            // keyword JSON takes effect only here.
            if (StringUtils.isEmpty(isShowReadCountStr) || !isShowReadCountStr.equals("0")) {
                showReadCount = !hideReadCount;
            } else {
                showReadCount = false;
            }
            if (StringUtils.isEmpty(isShowLiveReadCountStr) || !isShowLiveReadCountStr.equals("0")) {
                showLiveReadCount = !hideReadCount;
            } else {
                showLiveReadCount = false;
            }
        }
        //是否显示发布时间
        String isShowPublishTimeStr = context.getString(R.string.isShowPublishTime);
        // Publish time follows the same order as read counts: the global switch, then the column's
        // showColPubTime "1", then the resource, where only "0" hides it.
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else {
                if (StringUtils.isEmpty(isShowPublishTimeStr) || !isShowPublishTimeStr.equals("0")) {
                    showPublishTime = true;
                } else {
                    showPublishTime = false;
                }
            }
        } else {
            if (StringUtils.isEmpty(isShowPublishTimeStr) || !isShowPublishTimeStr.equals("0")) {
                showPublishTime = true;
            } else {
                showPublishTime = false;
            }
        }

        //图片比例
        String leftImageShowNormalRatioStr = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // These are exact string matches. Any value other than "1.7778", such as "1.333", gets the
        // same 4:3 sizes and placeholder as "1.3334".
        if (leftImageShowNormalRatioStr.equals("1.3334")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            // A custom placeholder is used only when the theme names one and the cached file
            // exists on disk. Otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
                leftImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
            } else {
                leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftImageShowNormalRatioStr.equals("1.7778")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            imageSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_big;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
                leftImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
            } else {
                leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
                leftImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
            } else {
                leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        // The alternate layout is on only when the resource is exactly "0".
        altLayout = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
            bigImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
        } else {
            bigImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md31.png").exists()) {
            adImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md31.png"));
        } else {
            adImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
            topicImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"));
        } else {
            topicImage = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
            smallImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
        } else {
            smallImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }
        voiceIcon = context.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = context.getResources().getDrawable(R.drawable.icon_sub_video);
        //开启isWiFi时按当前网络判断
        if (themeData != null && themeData.isWiFi) {
            // Wi-Fi state is sampled once here and not refreshed for the life of the adapter.
            isWifiConnected = NetworkUtil.isWifiConnected(context);
        } else {
            isWifiConnected = true;
        }
        //获取屏幕宽度供图片使用
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        displayWidth = displaySize.x;
        Logger.info("SubDetailAdapter", "SubDetailAdapter-displayWith-" + displayWidth);
        // The resource must parse as a float or the constructor throws. The same string is
        // compared as text below to pick the suffixes.
        imageRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        //图片比例
        String listThreeArticalImageShowNormalRatioStr = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if (listThreeArticalImageShowNormalRatioStr.equals("1.3334")) {
            imageSuffix3 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultDrawable = smallImage;
        } else if (listThreeArticalImageShowNormalRatioStr.equals("1.7778")) {
            imageSuffix3 = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            defaultDrawable = bigImage;
        } else {
            imageSuffix3 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultDrawable = smallImage;
        }
        // Example: a 1080 px wide screen, with 28 dp becoming 84 px at density 3, gives (1080 -
        // 84) / 3 = 332 px per image.
        threeImageWidth = (displayWidth - DensityUtil2.dip2px(context, listPaddingDp)) / 3;
        // The cast truncates. For instance 332 / 1.3334 = 248.98 gives 248 px.
        threeImageHeight = (int) (threeImageWidth / imageRatio);
        Logger.info("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx：" + threeImageHeight);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
    private Boolean videoPlayerMode = false;
    boolean hasSelection = false;
    private int lastPlayPos = 0;
    private String columnFullName;

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs only once scrolling has
            // settled, not on every frame.
            if (newState == 0) {

                Logger.verbose("视频列表", "新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                layoutManager.scrollToPositionWithOffset(currentPos + 1, scrollOffset / 2);
                RvNewsAdapter.this.recyclerView.smoothScrollToPosition(currentPos + 1);
                showNormalLayout();
                // The playing position is set before onAutoPlayAt reads playingPos.
                setPlayingPosition(currentPos);
                onAutoPlayAt(playingPos);
                RvNewsAdapter.this.recyclerView.removeOnScrollListener(scrollListener);

            }
        }
    };

    public RvNewsAdapter(Context mContext, ArrayList<HashMap<String, String>> dataList, int topArticleNum, Column column, String logoUrl, Boolean isVideoPlayer, RecyclerView recyclerView, NewsColumnRvListFragment fragment) {
        super();
        CacheManager.init(ReaderApplication.applicationContext);
        // The context must be an Activity. The window display is read from it below.
        this.activity = (Activity) mContext;
        this.context = mContext;
        this.dataList = dataList;
        this.topArticleNum = topArticleNum;
        this.column = column;
        this.logoUrl = logoUrl;
        this.videoPlayerMode = isVideoPlayer;
        this.recyclerView = recyclerView;
        this.fragment = fragment;

        //主题颜色
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        int themeG = themeData.themeGray;
        if (themeG == 1) {
            themeColor = mContext.getResources().getColor(R.color.one_key_grey);
        } else if (themeG == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = mContext.getResources().getColor(R.color.theme_color);
        }

        // Boolean.valueOf gives true only for "true" in any letter case. A missing preference
        // turns auto-play off.
        autoPlayEnabled = Boolean.valueOf(SharedPreferencesUtils.getString(mContext, "isautoplay_cache_"));
        if (autoPlayEnabled && this.dataList.size() > 0) playingPos = findPlayableItem(0, 0);
        // The RecyclerView must already have a LinearLayoutManager attached, or this cast throws.
        layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());

        //订阅栏目相关参数
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject jsonObject = new JSONObject(keyword);
                // showCols is read first, so it keeps its value even when a missing hideReadCount
                // throws below. Any parse failure leaves the defaults of 4 columns with read
                // counts shown.
                if (jsonObject.has("showCols")) {
                    gridColumns = jsonObject.getInt("showCols");
                }
                if (1 == jsonObject.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            // If the flag is not an integer, liveShowVideoFlag stays 0.
            liveShowVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        defaultImageFlag = mContext.getResources().getString(R.string.isShowArticleDefaultImage);
        splitTopArticles(dataList);
        String isShowReadCountStr = mContext.getString(R.string.isShowReadCount);
        String isShowLiveReadCountStr = mContext.getString(R.string.isShowLiveReadCount);
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            // A column with showColRead "1" hides both read counts whatever the string resources
            // say. Otherwise a resource value of "0" hides a count, and an empty value or any
            // other value shows it.
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (StringUtils.isEmpty(isShowReadCountStr) || !isShowReadCountStr.equals("0")) {
                    showReadCount = true;
                } else {
                    showReadCount = false;
                }
                if (StringUtils.isEmpty(isShowLiveReadCountStr) || !isShowLiveReadCountStr.equals("0")) {
                    showLiveReadCount = true;
                } else {
                    showLiveReadCount = false;
                }
            }
        } else {
            if (StringUtils.isEmpty(isShowReadCountStr) || !isShowReadCountStr.equals("0")) {
                showReadCount = !hideReadCount;
            } else {
                showReadCount = false;
            }
            if (StringUtils.isEmpty(isShowLiveReadCountStr) || !isShowLiveReadCountStr.equals("0")) {
                showLiveReadCount = !hideReadCount;
            } else {
                showLiveReadCount = false;
            }
        }

        String isShowPublishTimeStr = mContext.getString(R.string.isShowPublishTime);
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            // This follows the same rule as the read counts: the column flag comes first, then "0"
            // in the resource hides the publish time.
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else if (StringUtils.isEmpty(isShowPublishTimeStr) || !isShowPublishTimeStr.equals("0")) {
                showPublishTime = true;
            } else {
                showPublishTime = false;
            }
        } else {
            if (StringUtils.isEmpty(isShowPublishTimeStr) || !isShowPublishTimeStr.equals("0")) {
                showPublishTime = true;
            } else {
                showPublishTime = false;
            }
        }

        //1.3334代表4:3，1.7778代表16:9，其他情况默认用4:3格式
        String leftImageShowNormalRatioFloat = mContext.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio string is compared as exact text, so "1.33" falls to the 4:3 default. 4:3 asks
        // the image service for 240x180 and 16:9 asks for 240x135.
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            // A downloaded placeholder is used only when the theme names one and the file exists.
            // Otherwise the bundled drawable is used. The placeholders that follow use the same
            // rule.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
                leftImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
            } else {
                leftImage = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_big;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
                leftImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
            } else {
                leftImage = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
                leftImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
            } else {
                leftImage = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        String isLeftImageStr = mContext.getResources().getString(R.string.newListImageIsLeft);
        // The alternate layout is on only when newListImageIsLeft is exactly "0".
        altLayout = isLeftImageStr.equals("0") ? true : false;
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
            bigImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
        } else {
            bigImage = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md31.png").exists()) {
            adImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md31.png"));
        } else {
            adImage = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
            topicImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"));
        } else {
            topicImage = mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
            smallImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
        } else {
            smallImage = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }
        //语音和视频icon
        voiceIcon = mContext.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = mContext.getResources().getDrawable(R.drawable.icon_sub_video);

        //开启仅WiFi加载图片时，检查当前网络
        if (themeData != null && themeData.isWiFi) {
            isWifiConnected = NetworkUtil.isWifiConnected(mContext);
        } else {
            isWifiConnected = true;
        }

        //计算三分图宽度
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        displayWidth = outSize.x;//像素
        Logger.info("SubDetailAdapter", "SubDetailAdapter-displayWith-" + displayWidth);
        // This throws if the ratio resource is not a number.
        imageRatio = Float.valueOf(mContext.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        // Three images share the width left after 28dp of padding. Example: a 1080px screen at
        // density 3 leaves 1080 - 84 = 996, giving 332px each. At ratio 1.3334 the height is 332 /
        // 1.3334 = 248.98, which is cut to 248.
        threeImageWidth = (displayWidth - DensityUtil2.dp2px(mContext, listPaddingDp)) / 3;
        threeImageHeight = (int) (threeImageWidth / imageRatio);
        Logger.info("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx：" + threeImageHeight);

    }

    @Override
    public void onSubscribeClick(int position) {
        ReaderApplication application = themeData;
        if (application.isLogins) {
            //获取用户的手机号
            if (application.getAccountInfo() != null && themeData.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(themeData.getAccountInfo().getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                context.startActivity(intent);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                return;
            }
            //订阅
            if (itemList.get(position).get("state").equals("true")) {
                itemList.get(position).put("state", "false");
                selectedIds = "";
            } else {
                itemList.get(position).put("state", "true");
            }

            // The id list is rebuilt from every item's state on each click, so it always matches
            // the toggles. Example: items 3 and 7 selected give ",3,7", which becomes "3,7" after
            // the leading comma is removed.
            selectedIds = "";
            for (int i = 0; i < itemList.size(); i++) {
                if ("true".equals(itemList.get(i).get("state"))) {
                    selectedIds = selectedIds + "," + itemList.get(i).get("id");
                }
            }
            if (selectedIds != null && !selectedIds.equals("")) {
                if (selectedIds.substring(0, 1).equals(",")) {
                    selectedIds = selectedIds.substring(1, selectedIds.length());
                }
                hasSelection = true;
            } else {
                hasSelection = false;
            }
            subscribeAdapter.notifyDataSetChanged();
        } else {
            context.startActivity(new Intent(context, NewLoginActivity.class));
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    /**
     * Splits the feed into pinned and remaining items. With topArticleNum 0, filteredList becomes
     * the same list object as dataList, not a copy. Otherwise up to topArticleNum items whose
     * articleType is a number from 0 to 8 go to articleList in feed order, and everything else
     * goes to filteredList.
     */
    private void splitTopArticles(ArrayList<HashMap<String, String>> dataList) {
        if (topArticleNum == 0) {
            filteredList = dataList;
        } else {
            int totalResult = Math.min(topArticleNum, dataList.size());
            articleList.clear();
            filteredList.clear();
            for (int i = 0; i < dataList.size(); i++) {// 取出置顶稿件集合
                HashMap<String, String> map = dataList.get(i);
                String articleType = MapUtils.getString(map, "articleType");
                if (articleList.size() < totalResult && StringUtils.isNumeric(articleType) && (Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8)) {
                    articleList.add(map);
                } else {
                    filteredList.add(map);
                }
            }
            // The count is shrunk to the pinned items actually found, so it can only fall here.
            // Call setTopArticleNum before the next updateData to raise it again.
            topArticleNum = Math.min(topArticleNum, articleList.size());
        }
        // New data invalidates the playing holder's position. Playback is released and the first
        // playable item is picked again from the top.
        if (currentHolder != null) { //一旦底层数据改变，则将播放设置为初始状态
            releaseVideoPlayer();
            currentHolder = null; // 被释放的是currentHolder
            if (autoPlayEnabled && this.dataList.size() > 0) playingPos = findPlayableItem(0, 0);
        }
    }

    /**
     * 设置顶置文章数量
     */
    public void setTopArticleNum(int topArticleNum) {
        this.topArticleNum = topArticleNum;
    }


    /**
     * The split uses the current topArticleNum, which an earlier split may have lowered.
     */
    public void updateData(ArrayList<HashMap<String, String>> data, String columnFullName) {
        this.dataList = data;
        this.columnFullName = columnFullName;
        splitTopArticles(data);
    }

    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(com.galvovex.zhangshanglh.R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(com.galvovex.zhangshanglh.R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(com.galvovex.zhangshanglh.R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(com.galvovex.zhangshanglh.R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.ll_gallery)
        LinearLayout layoutGallery;
        ViewHolderMoreSpecial(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecComments extends RecyclerView.ViewHolder {
        @Bind(com.galvovex.zhangshanglh.R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @Bind(com.galvovex.zhangshanglh.R.id.click_layout)
        LinearLayout click_layout;
        @Bind(com.galvovex.zhangshanglh.R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @Bind(com.galvovex.zhangshanglh.R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @Bind(com.galvovex.zhangshanglh.R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        ViewHolderRecComments(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderAd extends RecyclerView.ViewHolder {

        @Bind(com.galvovex.zhangshanglh.R.id.news_list_ad_item_v)
        View vNewsItem;

        @Bind(com.galvovex.zhangshanglh.R.id.img_news_item_image)
        ImageView imgNewsItemImage;//图

        @Bind(com.galvovex.zhangshanglh.R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        @Bind(com.galvovex.zhangshanglh.R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;//圆角图
        @Bind(com.galvovex.zhangshanglh.R.id.tv_news_item_title)
        TextView tvNewsItemTitle;//标题
        @Bind(com.galvovex.zhangshanglh.R.id.v_neworold)
        View vNeworold;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Non-static, unlike the other holders, so it belongs to one adapter instance.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The item view must be a NewHeaderView, or this cast throws ClassCastException.
            headerView = (NewHeaderView) itemView;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                // Header count is min(topArticleNum, list size); for example, 5 and a 3-item list
                // gives 3, and an empty list gives 0. The ratio comes from a string resource, so a
                // value that does not parse as a number throws NumberFormatException here.
                convertView = new NewHeaderView(context, Math.min(topArticleNum, articleList.size()), activeIndex, Double.valueOf(context.getResources().getString(com.galvovex.zhangshanglh.R.string.headrViewRatio)), hideReadCount, column, new HeaderClickListener() {
                    @Override
                    public void onHeaderClick(HashMap<String, String> object) {
                        // Header clicks are forwarded to this adapter's own handler rather than
                        // handled inside the header view.
                        RvNewsAdapter.this.handleItemClick(null, object);
                    }
                });
                // This case returns directly instead of breaking, so headerHolder is set only for
                // type 0.
                headerHolder = new HeaderViewHolder(convertView);
                return headerHolder;
            // Five view types share one layout and one holder class.
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                // inflate with attachToRoot false applies the parent's layout params but leaves
                // adding the view to RecyclerView.
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.item_sub_home_nomal, parent, false);
                viewHolder = new VideoViewHolder(convertView);
                break;
            case 7:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.item_sub_home_active, parent, false);
                viewHolder = new ViewHolderBig(convertView);
                break;
            case 2:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.item_sub_home_nomal_image, parent, false);
                viewHolder = new ViewHolderImageNomal(convertView);
                break;
            // Types 22 and 25 are both treated as a single special row.
            case 22:
            case 25:
                Logger.verbose("zzz", "TYPES_22");
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_subcolumn_item, parent, false);
                viewHolder = new ViewHolderSingleSpecial(convertView);
                break;
            case 19:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_special_item, parent, false);
                viewHolder = new ViewHolderSpecial(convertView);
                break;
            case 20:
                // Types 16, 20, 22/25 and 23 inflate the same layout, and only the holder class
                // differs between them.
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_subcolumn_item, parent, false);
                viewHolder = new ViewHolderRecSub(convertView);
                break;
            case 21:
                Logger.verbose("zzz", "TYPES_21");
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_item_single_subscribe, parent, false);
                viewHolder = new ViewHolderSingleSub(convertView);
                break;
            case 23:
                Logger.verbose("zzz", "TYPES_23");
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_subcolumn_item, parent, false);
                viewHolder = new ViewHolderMoreSpecial(convertView);
                break;
            case 24:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_item_one_subscribe_recommend, parent, false);
                viewHolder = new ViewHolderOneSubRec(convertView);
                break;
            case 26:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.rec_comments_item_layout, parent, false);
                viewHolder = new ViewHolderRecComments(convertView);
                break;
            case 16://推荐列表
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_subcolumn_item, parent, false);
                viewHolder = new ViewHolderSubColumn(convertView);
                break;
            case 17:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.item_sub_home_rec, parent, false);
                viewHolder = new ViewHolderRec(convertView);
                break;
            case 18:
                // videoPlayerMode is read only when the holder is created, so a holder taken later from
                // the recycled pool keeps the height it was created with.
                if (videoPlayerMode) {
                    convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_quick_item, parent, false);
                    viewHolder = new ViewHolderQuick(convertView);
                    // collapse the item to zero height
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    // These params replace the ones set by inflate with a width of MATCH_PARENT
                    // and a height of 0, so the row takes no space while it stays bound.
                    convertView.setLayoutParams(lp);
                } else {
                    convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_quick_item, parent, false);
                    viewHolder = new ViewHolderQuick(convertView);
                }
                break;
            // Types 7, 15 and 9–14 all use ViewHolderBig with different layouts, so that holder's
            // bound views must exist in each of those layouts.
            case 15:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_active_item, parent, false);
                viewHolder = new ViewHolderBig(convertView);
                break;
            case 8:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.news_list_ad_item, parent, false);
                viewHolder = new ViewHolderAd(convertView);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                convertView = LayoutInflater.from(context).inflate(com.galvovex.zhangshanglh.R.layout.item_sub_home_big, parent, false);
                viewHolder = new ViewHolderBig(convertView);
                break;
            // Any view type not listed leaves viewHolder null and it is returned as is, so every
            // type the adapter reports must have a case here.
            default:
                break;
        }
        return viewHolder;
    }
    private int itemOffset;
    private int specialCount;
    private int clickedPosition;
    public int bottomLayoutHeight;
    public int videoFrameHeight;
    private VideoViewHolder previousHolder;
    private int livingReminderMode;
    private int videoBottomHeight;
    private float videoPlayMargin;

    /**
     * Binds one list row. The row's data map is found by turning the adapter position into a
     * dataList index, and the switch on view type then fills the matching holder. Adapter fields
     * such as themeColor, pendingTitle, headerCount and the show-count flags are rewritten during
     * binding, so binding one row can change how later rows look.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemPosition = position;
        int type = getItemViewType(position);
        HashMap<String, String> thisMap = null;
        String title = null;
        String readCount = null;
        String tag = null;
        String publishTime = null;
        String realPublishTime = null;
        String newPic1 = null;
        String newPic2 = null;
        String newPic3 = null;
        String adImgUrl = null;
        String articleType = null;
        String noticeJson = null;
        String specialJson = null;
        String specialSub = null;
        String recName = null;
        String recType = null;
        String recParentID = null;
        String recTag = null;
        String videoUrl = null;
        String countPraise = null;
        String isCopyright = null;
        // A fresh rounded label background with a 30px corner radius is built per bind and shared
        // by every type label in it. Its 1px stroke follows the theme choice below.
        GradientDrawable commonGd = new GradientDrawable();
        commonGd.setCornerRadius(30.0F);
        // The voice and video icons are converted to bitmaps and rewrapped on every bind.
        Bitmap voicePlabit = BitmapUtils.drawableToBitmap(voiceIcon);
        Bitmap videoPlabit = BitmapUtils.drawableToBitmap(videoIcon);
        int themeGray = themeData.themeGray;
        // themeGray 1 selects gray and 0 selects themeData.themeColor, which must be text
        // Color.parseColor accepts. Any other value selects the resource theme color.
        if (themeGray == 1) {
            commonGd.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeGray == 0) {
            commonGd.setStroke(1, Color.parseColor(themeData.themeColor));
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            commonGd.setStroke(1, context.getResources().getColor(R.color.theme_color));
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
        Drawable voiceDrawable = new BitmapDrawable(voicePlabit);
        Drawable videoDrawable = new BitmapDrawable(videoPlabit);
        // 根据头部与栏目行换算出数据下标
        if (topArticleNum > 0 && hasColumnHeader) {
            if (columnList != null && columnList.size() > 0 && itemPosition >= 2) {
                itemPosition -= 2;
            }
        }
        // With no top articles but a header and a column row, positions above 0 shift back by one.
        // Example: position 4 reads dataList index 3.
        if (topArticleNum == 0 && hasColumnHeader) {
            if (columnList != null && columnList.size() > 0 && itemPosition > 0) {
                itemPosition--;
            }
        }
        // Without a column row, any positive topArticleNum shifts every position back by one,
        // whatever hasColumnHeader says. Example: topArticleNum 2 and position 1 give itemPosition 0,
        // which reads index 2. Position 0 gives -1, which reads index 1. When topArticleNum is 0
        // and there is no column row, positions are used unchanged.
        if (columnList == null || columnList.size() <= 0) {
            if (topArticleNum != 0 && topArticleNum > 0) {
                itemPosition--;
            }
        }
        // An index past the end of dataList leaves thisMap null, and every value read from the map
        // below then stays null.
        int dataPosition = topArticleNum + itemPosition;
        if (dataList.size() > dataPosition) {
            thisMap = dataList.get(dataPosition);
        }
        List<RecSubColumn.RecSubsBean> subRecList = new ArrayList<>();
        List<RecSubColumn.RecArticlesBean> recArticlesList = new ArrayList<>();
        if (thisMap != null) {
            title = thisMap.get("title");
            tag = thisMap.get("tag");
            // Tags are cut to 8 characters.
            if (tag != null && tag.length() > 8) {
                tag = tag.substring(0, 8);
            }
            if (thisMap.containsKey("noticeJson")) {
                noticeJson = thisMap.get("noticeJson");
            }
            if (thisMap.containsKey("specialJson")) {
                specialJson = thisMap.get("specialJson");
            }
            if (thisMap.containsKey("specialSub")) {
                specialSub = thisMap.get("specialSub");
            }
            if (thisMap.containsKey("recName")) {
                recName = thisMap.get("recName");
            }
            if (thisMap.containsKey("recType")) {
                recType = thisMap.get("recType");
            }
            if (thisMap.containsKey("parentID")) {
                recParentID = thisMap.get("parentID");
            }
            if (thisMap.containsKey("recTag")) {
                recTag = thisMap.get("recTag");
            }
            if (thisMap.containsKey("countPraise")) {
                countPraise = thisMap.get("countPraise");
            }
            if (thisMap.containsKey("videoUrl")) {
                videoUrl = thisMap.get("videoUrl");
            }
            // Entries with a non-zero isHide are dropped. An absent key or a null parse result
            // leaves the list empty.
            if (thisMap.containsKey("recSubs")) {
                List<RecSubColumn.RecSubsBean> recSubColumnList = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(thisMap.get("recSubs"));
                if (recSubColumnList != null) {
                    subRecList.clear();
                    for (int i = 0; i < recSubColumnList.size(); i++) {
                        if (recSubColumnList.get(i).getIsHide() == 0) {
                            subRecList.add(recSubColumnList.get(i));
                        }
                    }
                }
            }
            // Entries with a non-zero isTop are dropped.
            if (thisMap.containsKey("recArticles")) {
                List<RecSubColumn.RecArticlesBean> recSubArticleList =
                        RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(thisMap.get("recArticles"));
                if (recSubArticleList != null) {
                    recArticlesList.clear();
                    for (int i = 0; i < recSubArticleList.size(); i++) {
                        if (recSubArticleList.get(i).getIsTop() == 0) {
                            recArticlesList.add(recSubArticleList.get(i));
                        }
                    }
                }
            }
            // Missing or empty times stay null and are not shown.
            String publishTimeStr = thisMap.get("publishTime");
            if (publishTimeStr != null && !publishTimeStr.equals("")) {
                publishTime = DateUtils2.formatPublishTime(publishTimeStr);
            }
            String realPublishTimeStr = thisMap.get("realPublishTime");
            if (realPublishTimeStr != null && !realPublishTimeStr.equals("")) {
                realPublishTime = DateUtils2.formatPublishTime(realPublishTimeStr);
            }
            if (thisMap.containsKey("isCopyright")) {
                isCopyright = thisMap.get("isCopyright");
            }
            newPic1 = thisMap.get("pic1");
            newPic2 = thisMap.get("pic2");
            newPic3 = thisMap.get("pic3");
            adImgUrl = thisMap.get("imgUrl");
            articleType = thisMap.get("articleType");
            // Counts above 10000 are shown in units of 万 with one decimal, rounded half up. Counts
            // of 10000 and below are shown as stored. Example: 12345 becomes 1.2345, rounds to 1.2
            // and shows as "1.2万" followed by the suffix. Article type "6" takes the join suffix
            // and every other type takes the read suffix. countClick must parse as an int when it
            // is non-empty.
            if (!StringUtils.isEmpty(thisMap.get("countClick"))) {
                int clickNum = Integer.parseInt(thisMap.get("countClick"));
                if (clickNum > 10000) {
                    if ("6".equals(articleType)) {
                        readCount = new BigDecimal(clickNum * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万"
                                + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readCount = new BigDecimal(clickNum * 0.0001).setScale(1, BigDecimal.ROUND_HALF_UP) + "万"
                                + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                } else {
                    if ("6".equals(articleType)) {
                        readCount = thisMap.get("countClick") + ReaderApplication.getInstace().getResources()
                                .getString(R.string.people_join);
                    } else {
                        readCount = thisMap.get("countClick") + ReaderApplication.getInstace().getResources()
                                .getString(R.string.people_read);
                    }
                }
            }
            // pendingTitle is an adapter field. It holds the cid of the most recently bound row
            // that had one, and the "more" link of the subscription block sends that value.
            if (thisMap.containsKey("cid")) {
                pendingTitle = thisMap.get("cid");
            }
        }
        // isflag is read at the raw adapter position, not at dataPosition. An empty or missing
        // value becomes -1. Below, 0 selects the thin inset divider, 2 selects the bar under the
        // video card, and any other value gets the 4dp full-width bar.
        String isflagtemp = "";
        if (dataList.size() > position) {
            isflagtemp = dataList.get(position).get("isflag");
        }
        int isflag;
        if (StringUtils.isEmpty(isflagtemp)) {
            isflag = -1;
        } else {
            isflag = StringUtils.toInt(isflagtemp);
        }
        switch (type) {
            case 0:
                ((HeaderViewHolder) holder).headerView.setData(articleList);
                ((HeaderViewHolder) holder).headerView.setTopArticleNum(topArticleNum);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                final String videoTitle = title;
                final String finalVideoUrl = videoUrl;
                TextView tv_new_title;
                // Type 3 rows use the video layout only while videoPlayerMode is set. Otherwise they
                // fall through to the news-card layout further down, like types 1, 4, 5 and 6.
                if (videoPlayerMode && type == 3) {
                    // 视频列表样式
                    if (bottomLayoutHeight == 0) {
                        ((VideoViewHolder) holder).bottomLayout.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        bottomLayoutHeight = ((VideoViewHolder) holder).bottomLayout.getHeight();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            ((VideoViewHolder) holder).bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }
                                    }
                                });
                    }
                    if (videoFrameHeight == 0) {
                        ((VideoViewHolder) holder).videoFrame.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        videoFrameHeight = ((VideoViewHolder) holder).videoFrame.getHeight();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            ((VideoViewHolder) holder).videoFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        }
                                    }
                                });
                    }
                    if (type == 4) {
                        ((VideoViewHolder) holder).videoLayout.setVisibility(View.GONE);
                    } else {
                        ((VideoViewHolder) holder).videoLayout.setVisibility(View.VISIBLE);
                    }
                    ((VideoViewHolder) holder).normalTitleLayout.setVisibility(View.GONE);
                    ((VideoViewHolder) holder).normalInclude.setVisibility(View.GONE);
                    ((VideoViewHolder) holder).threeImagesInclude.setVisibility(View.GONE);
                    // isflag 2 draws a 4dp full-width bar under the video card. Any other value
                    // hides the line.
                    if (isflag == 2) {
                        ((VideoViewHolder) holder).normalLine.setVisibility(View.VISIBLE);
                        //设置分割线距左右边框的距离
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ((VideoViewHolder) holder).normalLine.getLayoutParams();
                        linearParams.height = DensityUtil2.dip2px(context, 4.0F);
                        linearParams.rightMargin = DensityUtil2.dip2px(context, 0.0F);
                        linearParams.leftMargin = DensityUtil2.dip2px(context, 0.0F);
                        ((VideoViewHolder) holder).normalLine.setLayoutParams(linearParams);
                    } else {
                        ((VideoViewHolder) holder).normalLine.setVisibility(View.GONE);
                    }
                    ((VideoViewHolder) holder).title = title;
                    ((VideoViewHolder) holder).videoCopyrightText.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        styleCopyright(((VideoViewHolder) holder).videoCopyrightText);
                    }
                    ((VideoViewHolder) holder).titleText.setText(StringUtils.formatTitle(title));
                    if (!StringUtils.isBlank(column.showColRead) && column.showColRead.equals("1")) {
                        ((VideoViewHolder) holder).readCountText.setVisibility(View.GONE);
                        ((VideoViewHolder) holder).readCountIcon.setVisibility(View.GONE);
                    } else {
                        ((VideoViewHolder) holder).readCountText.setVisibility(View.VISIBLE);
                        ((VideoViewHolder) holder).readCountIcon.setVisibility(View.VISIBLE);
                    }
                    ((VideoViewHolder) holder).readCountText.setText("" + Integer.valueOf(thisMap.get("countClick")));
                    if (!StringUtils.isEmpty(tag)) {
                        ((VideoViewHolder) holder).tagText.setVisibility(View.VISIBLE);
                        ((VideoViewHolder) holder).tagText.setText(tag);
                    } else {
                        ((VideoViewHolder) holder).tagText.setVisibility(View.GONE);
                    }
                    ((VideoViewHolder) holder).shareText.setVisibility(View.GONE);
                    ((VideoViewHolder) holder).wechatMomentsIcon.setVisibility(View.GONE);
                    ((VideoViewHolder) holder).wechatIcon.setVisibility(View.GONE);
                    // countPraise must be present on video rows. A count of "0" uses INVISIBLE
                    // rather than GONE, so the like row keeps its space.
                    if (countPraise.equals("0")) {
                        ((VideoViewHolder) holder).praiseCountText.setVisibility(View.INVISIBLE);
                    } else {
                        ((VideoViewHolder) holder).praiseCountText.setVisibility(View.VISIBLE);
                    }
                    ((VideoViewHolder) holder).praiseCountText.setText(countPraise);
                    // The praise state is looked up by the fileID at the raw adapter position.
                    String VideoItemNewsID = dataList.get(position).get("fileID");
                    boolean praised = PraiseManager.getInstance().isPraised(VideoItemNewsID);
                    updatePraiseIcon(praised, (VideoViewHolder) holder);
                    ((VideoViewHolder) holder).videoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(context).load(newPic1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.new_list_nomal_item_image_big)
                            .into(((VideoViewHolder) holder).videoCover);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((VideoViewHolder) holder).videoCover);
                    }
                    ((VideoViewHolder) holder).stopPlayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //判断阅读的同时给积分
                            if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isNewsRead(context,
                                    Integer.valueOf(dataList.get(position).get("fileID")))) {
                                // Reading points go only to a logged-in user whose item is not yet
                                // marked read, and a null account skips the award. The view is
                                // reported through onPraiseClick with -1 and "0" whether or not
                                // points were given.
                                Account account = ReaderApplication.getInstace().getAccountInfo();
                                if (account != null) {
                                    UserScoreManager.getInstance().commitScoreBehavior("5", "" + account.getUid());
                                }
                            }
                            //点击阅读统计，增加阅读数
                            onPraiseClick(false, null, dataList.get(position).get("fileID"), -1, "0");
                            // playingPos is set before the player is prepared, so
                            // getPlayingPosition() below keys holderMap to this row.
                            playingPos = position;
                            showNormalLayout();
                            initVideoPlayer((VideoViewHolder) holder, videoTitle);
                            currentHolder = (VideoViewHolder) holder;
                            holderMap.put(getPlayingPosition(), currentHolder);
                            // An existing aliyunPlayerView is reused. Otherwise the first child of
                            // this holder's player container is cast to the player, so that child
                            // must be an AliyunVodPlayerView.
                            playVideoUrl(aliyunPlayerView != null ? aliyunPlayerView
                                            : (AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0),
                                    finalVideoUrl, videoTitle);
                        }
                    });
                    // Rebinding the playing row restarts it only while auto-play is on, the
                    // fragment is visible and the list is idle. Binding during a fling or in a
                    // hidden page therefore does not start video. performClick runs the play
                    // listener set just above, so this check must stay after that listener.
                    if (autoPlayEnabled && position == playingPos && fragment.isPageActive() && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        ((VideoViewHolder) holder).stopPlayButton.performClick();
                    }
                    ((VideoViewHolder) holder).detailLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps that come too quickly after the previous one are dropped.
                            if (ViewUtil.isFastClick()) {
                                return;
                            }
                            //点击阅读统计，增加阅读数
                            onPraiseClick(false, null, dataList.get(position).get("fileID"), -1, "0");
                            // clickedPosition is stored first because the resume check below
                            // compares it with the playing position.
                            clickedPosition = position;
                            HashMap<String, String> ItemtMap = dataList.get(position);
                            //中断播放视频,记录当前播放进度
                            if (currentHolder != null) {
                                // The detail page receives its resume point in "currentPos". That
                                // is the progress bar value when this row is the one playing, and
                                // an empty string in every other case. The player is paused on
                                // every path before the detail page opens.
                                if (clickedPosition != getPlayingPosition()) {
                                    ItemtMap.put("currentPos", "");
                                } else if (isPlayerPlaying()) {
                                    Logger.warn("视频列表", "正在播放");
                                    long pos = currentHolder.progressBar.getProgress();
                                    ItemtMap.put("currentPos", "" + pos);
                                } else {
                                    ItemtMap.put("currentPos", "");
                                    Logger.warn("视频列表", "没有播放");
                                }
                                pausePlayer();
                            } else {
                                pausePlayer();
                                ItemtMap.put("currentPos", "");
                            }
                            // showReadCount is passed on as the text "true" or "false".
                            ItemtMap.put("isShowReadCount", "" + showReadCount);
                            NewsIntentLauncher.openNewsItem(context, ItemtMap);
                        }
                    });
                    ((VideoViewHolder) holder).likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ViewUtil.isFastClick()) {
                                return;
                            }
                            // The like toggles against the stored praise state, and the row's
                            // countPraise must parse as an int.
                            String VideoItemNewsID = dataList.get(position).get("fileID");
                            boolean praised = PraiseManager.getInstance().isPraised(VideoItemNewsID);
                            onPraiseClick(!praised, (VideoViewHolder) holder, VideoItemNewsID,
                                    Integer.valueOf(dataList.get(position).get("countPraise")), "2");
                        }
                    });
                    ((VideoViewHolder) holder).wechatMomentsIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.pendingResume = true;
                            shareHelper.setStatInfo(channelId, dataList.get(position).get("fileID"), "0", "3");
                            // The Moments and friends buttons share the same title, first picture
                            // and built link, and differ only in the platform.
                            shareHelper.shareToPlatform("", dataList.get(position).get("title"), "", dataList.get(position).get("pic1"),
                                    shareHelper.buildShareUrl(Integer.valueOf(dataList.get(position).get("fileID")), context),
                                    ShareSDK.getPlatform(WechatMoments.NAME));
                        }
                    });
                    ((VideoViewHolder) holder).wechatIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fragment.pendingResume = true;
                            shareHelper.setStatInfo(channelId, dataList.get(position).get("fileID"), "0", "3");
                            shareHelper.shareToPlatform("", dataList.get(position).get("title"), "", dataList.get(position).get("pic1"),
                                    shareHelper.buildShareUrl(Integer.valueOf(dataList.get(position).get("fileID")), context),
                                    ShareSDK.getPlatform(Wechat.NAME));
                        }
                    });
                    ((VideoViewHolder) holder).moreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // shareRoutes and shareFunctions are adapter fields shared by every
                            // row, so they are cleared and refilled on each tap. The order of the
                            // adds sets the order of the icons in the dialog. Every route carries
                            // pic1 and videoUrl, except copy link, which carries the built share
                            // URL.
                            shareRoutes.clear();
                            shareFunctions.clear();
                            HashMap<String, String> data = dataList.get(position);
                            // 微信好友
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_wechat, context.getResources().getString(R.string.ssdk_wechat), data.get("pic1"), data.get("videoUrl")));
                            // 微信朋友圈
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_wechatmements, context.getResources().getString(R.string.ssdk_wechatmoments), data.get("pic1"), data.get("videoUrl")));
                            // qq好友
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_qq, context.getResources().getString(R.string.ssdk_qq), data.get("pic1"), data.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_qzone, context.getResources().getString(R.string.ssdk_qzone), data.get("pic1"), data.get("videoUrl")));
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_sina, context.getResources().getString(R.string.ssdk_sinaweibo), data.get("pic1"), data.get("videoUrl")));
                            //短信
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_message, context.getResources().getString(R.string.ssdk_shortmessage), data.get("pic1"), data.get("videoUrl")));
                            //邮件
                            shareRoutes.add(new ShareRouteBean(R.drawable.dialog_email, context.getResources().getString(R.string.ssdk_email), data.get("pic1"), data.get("videoUrl")));
                            // 复制链接
                            shareRoutes.add(new ShareRouteBean(R.drawable.share_copy, context.getResources().getString(R.string.logo_share_copylink),
                                    data.get("pic1"), shareHelper.buildShareUrl(Integer.valueOf(data.get("fileID")), context)));
                            // 评论
                            shareFunctions.add(new ShareFunctionBean(R.drawable.dialog_comment, "评论", position, dataList.get(position)));
                            // Comment and collect both receive the row position and its data map.
                            // The comment entry must stay first, because the dialog reference is
                            // handed to index 0 below.
                            shareFunctions.add(new ShareFunctionBean(R.drawable.dialog_collect_new_nor, "收藏", position, dataList.get(position)));

                            View shareContainerView = LayoutInflater.from(context).inflate(R.layout.share_popup, null, false);

                            final Dialog dialog = new Dialog(context, R.style.style_dialog);
                            dialog.setContentView(shareContainerView);
                            // The dialog is shown before its window is changed, so gravity,
                            // padding, background and size are applied to the live window.
                            dialog.show();

                            Window window = dialog.getWindow();
                            window.setGravity(Gravity.BOTTOM);
                            window.getDecorView().setPadding(0, 0, 0, 0);
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.live_circle_bg);

                            WindowManager windowManager = activity.getWindowManager();
                            Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
                            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                            // Width is 95% of the display width, and height wraps the content.
                            // Example: a 1080px wide display gives a 1026px dialog.
                            lp.width = (int) (display.getWidth() * 0.95);    //宽度
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;    //高度设置为内容的大小
                            window.setAttributes(lp);

                            TypefaceTextView tv_cancle = (TypefaceTextView) shareContainerView.findViewById(R.id.tv_cancle);
                            LinearLayout layoutGalleryShareRoute = (LinearLayout) shareContainerView.findViewById(R.id.ll_gallery_shareroute);
                            LinearLayout layoutGalleryShareFunction = (LinearLayout) shareContainerView.findViewById(R.id.ll_gallery_function);
                            ShareRouteHorizotalList shareRouteHorizotalList = new ShareRouteHorizotalList(activity,
                                    context, shareRoutes, dataList.get(position).get("title"),
                                    shareHelper.buildShareUrl(Integer.valueOf(dataList.get(position).get("fileID")), context),
                                    dataList.get(position).get("fileID"));
                            // Each gallery is emptied and then filled once per dialog.
                            if (layoutGalleryShareRoute != null) {
                                layoutGalleryShareRoute.removeAllViews();
                            }
                            if (layoutGalleryShareRoute.getChildCount() < 1) {
                                layoutGalleryShareRoute.addView(shareRouteHorizotalList);
                            }
                            // 初始化底部功能菜单
                            ShareFunctionHorizotalList shareFunctionHorizotalList = new ShareFunctionHorizotalList(activity,
                                    context, shareFunctions);
                            if (layoutGalleryShareFunction != null) {
                                layoutGalleryShareFunction.removeAllViews();
                            }
                            if (layoutGalleryShareFunction.getChildCount() < 1) {
                                layoutGalleryShareFunction.addView(shareFunctionHorizotalList);
                            }
                            // Only the first function entry gets the dialog reference.
                            shareFunctions.get(0).setDialog(dialog);

                            tv_cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    // Ends the video layout. The news-card setup below runs only for rows that did
                    // not take the video branch.
                    break;
                }
                ((VideoViewHolder) holder).videoLayout.setVisibility(View.GONE);
                ((VideoViewHolder) holder).normalInclude.setVisibility(View.VISIBLE);
                ((VideoViewHolder) holder).threeImagesInclude.setVisibility(View.VISIBLE);
                ((VideoViewHolder) holder).normalLine.setVisibility(View.VISIBLE);
                ((VideoViewHolder) holder).normalTitleLayout.setVisibility(View.GONE);
                ((VideoViewHolder) holder).threeImage1.setVisibility(View.VISIBLE);
                ((VideoViewHolder) holder).threeImage2.setVisibility(View.VISIBLE);
                ((VideoViewHolder) holder).threeImage3.setVisibility(View.VISIBLE);
                // Three thumbnails are used only for plain articles (type "0") that carry all
                // three pictures. Every other row gets the single-picture card.
                if (articleType != null && articleType.equals("0") && !StringUtils.isEmpty(newPic1)
                        && !StringUtils.isEmpty(newPic2) && !StringUtils.isEmpty(newPic3)) {
                    //三小图
                    ((VideoViewHolder) holder).normalInclude.setVisibility(View.GONE);
                    ((VideoViewHolder) holder).threeImagesInclude.setVisibility(View.VISIBLE);

                    ((VideoViewHolder) holder).threeImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((VideoViewHolder) holder).threeImage1.setAdjustViewBounds(true);
                    // defaultImageFlag "1" hides a missing picture, "2" shows the placeholder in
                    // its place, and any other value hides the picture entirely.
                    if ("1".equals(defaultImageFlag)) {//无图默认显示
                        ((VideoViewHolder) holder).threeImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(newPic1)) {
                            // URLs ending in .gif or .GIF get threeImageSuffix appended, and
                            // all others get imageSuffix3.
                            Glide.with(context).load(newPic1 + (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))
                                            ? threeImageSuffix : imageSuffix3))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawable)
                                    .into(((VideoViewHolder) holder).threeImage1);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((VideoViewHolder) holder).threeImage1);
                            }
                        } else {
                            ((VideoViewHolder) holder).threeImage1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {//占位图默认显示
                        ((VideoViewHolder) holder).threeImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(newPic1)) {
                            Glide.with(context).load(newPic1 + (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))
                                            ? threeImageSuffix : imageSuffix3))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawable)
                                    .into(((VideoViewHolder) holder).threeImage1);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((VideoViewHolder) holder).threeImage1);
                            }
                        } else {
                            ((VideoViewHolder) holder).threeImage1.setImageDrawable(defaultDrawable);
                        }
                    } else {
                        ((VideoViewHolder) holder).threeImage1.setVisibility(View.GONE);
                    }
                    // Each thumbnail gets the fixed threeImageWidth x threeImageHeight size. The
                    // first two take a 6dp right gap, and the third sits flush.
                    LinearLayout.LayoutParams layoutParamsThree1 =
                            new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    layoutParamsThree1.rightMargin = DensityUtil2.dip2px(context, 6.0F);
                    ((VideoViewHolder) holder).threeImage1.setLayoutParams(layoutParamsThree1);

                    ((VideoViewHolder) holder).threeImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((VideoViewHolder) holder).threeImage2.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(newPic2)) {
                            ((VideoViewHolder) holder).threeImage2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(newPic2 + (newPic2 != null && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))
                                            ? threeImageSuffix : imageSuffix3))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawable)
                                    .into(((VideoViewHolder) holder).threeImage2);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((VideoViewHolder) holder).threeImage2);
                            }
                        } else {
                            ((VideoViewHolder) holder).threeImage2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {//占位图默认显示
                        ((VideoViewHolder) holder).threeImage2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(newPic2)) {
                            ((VideoViewHolder) holder).threeImage2.setVisibility(View.VISIBLE);
                            Glide.with(context).load(newPic2 + (newPic2 != null && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))
                                            ? threeImageSuffix : imageSuffix3))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawable)
                                    .into(((VideoViewHolder) holder).threeImage2);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((VideoViewHolder) holder).threeImage2);
                            }
                        } else {
                            ((VideoViewHolder) holder).threeImage2.setImageDrawable(defaultDrawable);
                        }
                    } else {
                        ((VideoViewHolder) holder).threeImage2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParamsThree2 =
                            new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    layoutParamsThree2.rightMargin = DensityUtil2.dip2px(context, 6.0F);
                    ((VideoViewHolder) holder).threeImage2.setLayoutParams(layoutParamsThree2);

                    ((VideoViewHolder) holder).threeImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((VideoViewHolder) holder).threeImage3.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(newPic3)) {
                            ((VideoViewHolder) holder).threeImage3.setVisibility(View.VISIBLE);
                            Glide.with(context).load(newPic3 + (newPic3 != null && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))
                                            ? threeImageSuffix : imageSuffix3))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawable)
                                    .into(((VideoViewHolder) holder).threeImage3);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((VideoViewHolder) holder).threeImage3);
                            }
                        } else {
                            ((VideoViewHolder) holder).threeImage3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {//占位图默认显示
                        ((VideoViewHolder) holder).threeImage3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(newPic3)) {
                            ((VideoViewHolder) holder).threeImage3.setVisibility(View.VISIBLE);
                            Glide.with(context).load(newPic3 + (newPic3 != null && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))
                                            ? threeImageSuffix : imageSuffix3))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawable)
                                    .into(((VideoViewHolder) holder).threeImage3);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((VideoViewHolder) holder).threeImage3);
                            }
                        } else {
                            ((VideoViewHolder) holder).threeImage3.setImageDrawable(defaultDrawable);
                        }
                    } else {
                        ((VideoViewHolder) holder).threeImage3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParamsThree3 =
                            new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    ((VideoViewHolder) holder).threeImage3.setLayoutParams(layoutParamsThree3);
                    ((VideoViewHolder) holder).threeImagesTitle.setText(StringUtils.formatTitle(title));
                    // tv_new_title is the view handed to the click listener, so it must be the
                    // title actually shown in this layout.
                    tv_new_title = ((VideoViewHolder) holder).threeImagesTitle;

                    ((VideoViewHolder) holder).threeImagesCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        styleCopyright(((VideoViewHolder) holder).threeImagesCopyright);
                    }
                    // Live items (type "6") follow showLiveReadCount, and all other items follow
                    // showReadCount.
                    if (articleType != null && articleType.equals("6")) {
                        ((VideoViewHolder) holder).threeImagesReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        ((VideoViewHolder) holder).threeImagesReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    ((VideoViewHolder) holder).threeImagesReadCount.setText(readCount);
                    // The publish time text is set only when present and enabled. Its visibility
                    // is set separately below.
                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        ((VideoViewHolder) holder).threeImagesPublishTime.setText(publishTime);
                    }
                    if (!StringUtils.isEmpty(tag)) {
                        ((VideoViewHolder) holder).threeImagesTag.setVisibility(View.VISIBLE);
                        ((VideoViewHolder) holder).threeImagesTag.setText(tag);
                    } else {
                        ((VideoViewHolder) holder).threeImagesTag.setVisibility(View.GONE);
                    }
                    //默认三图，判断视频则加视频图标
                    if (articleType != null && articleType.equals("2")) {
                        ((VideoViewHolder) holder).threeImagesTagIcon.setVisibility(View.VISIBLE);
                    } else {
                        ((VideoViewHolder) holder).threeImagesTagIcon.setVisibility(View.GONE);
                    }
                    // The audio URL is read under the key "音频文件". A URL longer than three
                    // characters that ends in "mp3", in any case, switches the icon to the voice
                    // drawable, and any other audio URL hides the icon. Without an audio URL, the
                    // icon keeps the visibility from the type "2" check and takes the video
                    // drawable. Example: "a.MP3" qualifies, but "mp3" alone is too short.
                    String audioUrl = thisMap.get("音频文件");
                    if (audioUrl != null && audioUrl.length() > 3) {
                        String subfix = audioUrl.substring(audioUrl.length() - 3, audioUrl.length());
                        Logger.warn("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            ((VideoViewHolder) holder).threeImagesTagIcon.setVisibility(View.VISIBLE);
                            ((VideoViewHolder) holder).threeImagesTagIcon.setBackgroundDrawable(voiceDrawable);
                        } else {
                            ((VideoViewHolder) holder).threeImagesTagIcon.setVisibility(View.GONE);
                        }
                    } else {
                        ((VideoViewHolder) holder).threeImagesTagIcon.setBackgroundDrawable(videoDrawable);
                    }
                    ((VideoViewHolder) holder).threeImagesPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    // Items already read, looked up by fileID, get a gray title. thisMap must be
                    // non-null here.
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(thisMap, "fileID"))) {
                        ((VideoViewHolder) holder).normalTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        ((VideoViewHolder) holder).normalTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(thisMap, "fileID"))) {
                            ((VideoViewHolder) holder).normalTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            ((VideoViewHolder) holder).normalTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                } else {
                    ((VideoViewHolder) holder).normalInclude.setVisibility(View.VISIBLE);
                    ((VideoViewHolder) holder).threeImagesInclude.setVisibility(View.GONE);
                    ((VideoViewHolder) holder).leftImageFrame.setVisibility(altLayout ? View.VISIBLE : View.GONE);
                    ((VideoViewHolder) holder).rightImageFrame.setVisibility(altLayout ? View.GONE : View.VISIBLE);
                    ((VideoViewHolder) holder).leftImage.setVisibility(altLayout ? View.VISIBLE : View.GONE);
                    ((VideoViewHolder) holder).rightImage.setVisibility(altLayout ? View.GONE : View.VISIBLE);
                    // altLayout puts the picture on the left, and otherwise it goes on the right.
                    // The unused side is hidden.
                    if ("1".equals(defaultImageFlag)) {
                        // With flag "1" and no picture, both the image and its frame are hidden.
                        if (!StringUtils.isEmpty(newPic1)) {
                            (altLayout ? ((VideoViewHolder) holder).leftImage : ((VideoViewHolder) holder).rightImage).setVisibility(View.VISIBLE);
                            Glide.with(context).load(newPic1 + (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))
                                            ? imageSuffix2 : imageSuffix))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(leftImage)
                                    .into(altLayout ? ((VideoViewHolder) holder).leftImage : ((VideoViewHolder) holder).rightImage);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(altLayout ? ((VideoViewHolder) holder).leftImage : ((VideoViewHolder) holder).rightImage);
                            }
                        } else {
                            (altLayout ? ((VideoViewHolder) holder).leftImage : ((VideoViewHolder) holder).rightImage).setVisibility(View.GONE);
                            (altLayout ? ((VideoViewHolder) holder).leftImageFrame : ((VideoViewHolder) holder).rightImageFrame).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {//占位图默认显示
                        (altLayout ? ((VideoViewHolder) holder).leftImage : ((VideoViewHolder) holder).rightImage).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(newPic1)) {
                            Glide.with(context).load(newPic1 + (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))
                                            ? imageSuffix2 : imageSuffix))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(leftImage)
                                    .into(altLayout ? ((VideoViewHolder) holder).leftImage : ((VideoViewHolder) holder).rightImage);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(altLayout ? ((VideoViewHolder) holder).leftImage : ((VideoViewHolder) holder).rightImage);
                            }
                        } else {
                            (altLayout ? ((VideoViewHolder) holder).leftImage : ((VideoViewHolder) holder).rightImage)
                                    .setImageResource(defaultImageRes);
                            (altLayout ? ((VideoViewHolder) holder).leftImage : ((VideoViewHolder) holder).rightImage)
                                    .setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {//无图
                        (altLayout ? ((VideoViewHolder) holder).leftImage : ((VideoViewHolder) holder).rightImage).setVisibility(View.GONE);
                    }

                    ((VideoViewHolder) holder).normalTitle.setText(StringUtils.formatTitle(title));
                    // tv_new_title is the title view of the single-picture card, and the click
                    // listener receives it.
                    tv_new_title = ((VideoViewHolder) holder).normalTitle;

                    ((VideoViewHolder) holder).normalCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        styleCopyright(((VideoViewHolder) holder).normalCopyright);
                    }
                    // Live items follow showLiveReadCount, and all others follow showReadCount.
                    // For special topics (type "3") the next step shows realPublishTime when
                    // present, and articleType must be non-null at that point.
                    if (articleType != null && articleType.equals("6")) {
                        ((VideoViewHolder) holder).readCountText.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        ((VideoViewHolder) holder).readCountText.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    ((VideoViewHolder) holder).readCountText.setText(readCount);
                    //专题取实际发布时间
                    if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                        ((VideoViewHolder) holder).normalPublishTime.setText(realPublishTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        ((VideoViewHolder) holder).normalPublishTime.setText(publishTime);
                    }
                    ((VideoViewHolder) holder).normalPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (!StringUtils.isEmpty(tag)) {
                        ((VideoViewHolder) holder).normalTag.setVisibility(View.VISIBLE);
                        ((VideoViewHolder) holder).normalTag.setText(tag);
                    } else {
                        ((VideoViewHolder) holder).normalTag.setVisibility(View.GONE);
                    }
                    if (articleType != null && articleType.equals("2")) {
                        ((VideoViewHolder) holder).normalTagIcon.setVisibility(View.VISIBLE);
                    } else {
                        ((VideoViewHolder) holder).normalTagIcon.setVisibility(View.GONE);
                    }
                    String audioUrl = thisMap.get("音频文件");
                    if (audioUrl != null && audioUrl.length() > 3) {
                        String subfix = audioUrl.substring(audioUrl.length() - 3, audioUrl.length());
                        Logger.warn("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            ((VideoViewHolder) holder).normalTagIcon.setVisibility(View.VISIBLE);
                            ((VideoViewHolder) holder).normalTagIcon.setBackgroundDrawable(voiceDrawable);
                        } else {
                            ((VideoViewHolder) holder).normalTagIcon.setVisibility(View.GONE);
                        }
                    } else {
                        ((VideoViewHolder) holder).normalTagIcon.setBackgroundDrawable(videoDrawable);
                    }
                    ((VideoViewHolder) holder).livingTimeText.setVisibility(View.GONE);
                    // Type "3" shows the special-topic label and type "6" shows the live status.
                    // Every other type hides the type label.
                    if (articleType != null && articleType.equals("3")) {
                        ((VideoViewHolder) holder).typeText.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                        } else if (themeData.themeGray == 0) {
                            ((VideoViewHolder) holder).typeText.setTextColor(Color.parseColor(themeData.themeColor));
                            ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                        } else {
                            ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                            ((VideoViewHolder) holder).typeText.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        ((VideoViewHolder) holder).typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    } else if (articleType != null && articleType.equals("6")) {
                        // livingStatus "0" means not started, "1" means live and "2" means ended.
                        // Any other number gives the generic live label. An empty status skips the
                        // time line and shows the generic label.
                        HashMap<String, String> livingStatusMap = getLivingStatus(thisMap, "living");
                        Logger.warn("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : "
                                + livingStatusMap.get("livingStatus"));
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            //有直播时间,展示时间
                            ((VideoViewHolder) holder).livingTimeText.setVisibility(View.VISIBLE);
                            ((VideoViewHolder) holder).livingTimeText.setText(livingStatusMap.get("showTime")
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            // The label colors set here are overwritten by the status branch
                            // below. themeGray 1 uses gray, 0 uses themeData.themeColor, and any
                            // other value uses the per-status resources.
                            if (themeData.themeGray == 1) {
                                ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                            } else if (themeData.themeGray == 0) {
                                ((VideoViewHolder) holder).typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                            } else {
                                ((VideoViewHolder) holder).typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            }
                            // Text that fails to parse is ignored and leaves -1, which falls to
                            // the generic label.
                            int livingStatus = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                                try {
                                    livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }
                            if (livingStatus == 0) {
                                ((VideoViewHolder) holder).typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                if (themeData.themeGray == 1) {
                                    ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                                } else if (themeData.themeGray == 0) {
                                    ((VideoViewHolder) holder).typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                                } else {
                                    ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                                    ((VideoViewHolder) holder).typeText.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                }
                                //根据配置隐藏或显示直播提醒
                                if (livingReminderMode == 0) {
                                    (altLayout ? ((VideoViewHolder) holder).livingReminderText : ((VideoViewHolder) holder).livingReminderRightText).setVisibility(View.VISIBLE);
                                } else {
                                    (altLayout ? ((VideoViewHolder) holder).livingReminderText : ((VideoViewHolder) holder).livingReminderRightText).setVisibility(View.GONE);
                                }
                                // The reminder text depends on whether an alarm is already
                                // scheduled for this fileID, so fileID must parse as an int.
                                if (!AlarmScheduler.isScheduled(context, Integer.valueOf(thisMap.get("fileID")))) {
                                    (altLayout ? ((VideoViewHolder) holder).livingReminderText : ((VideoViewHolder) holder).livingReminderRightText)
                                            .setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (altLayout ? ((VideoViewHolder) holder).livingReminderText : ((VideoViewHolder) holder).livingReminderRightText)
                                            .setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                TextView reminderView = altLayout ? ((VideoViewHolder) holder).livingReminderText
                                        : ((VideoViewHolder) holder).livingReminderRightText;
                                // The listener receives the same view chosen above, together with
                                // the row map.
                                reminderView.setOnClickListener(new LivingReminderClickListener(reminderView, thisMap));
                            } else if (1 == livingStatus) {
                                (altLayout ? ((VideoViewHolder) holder).livingReminderText : ((VideoViewHolder) holder).livingReminderRightText).setVisibility(View.GONE);
                                ((VideoViewHolder) holder).typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                if (themeData.themeGray == 1) {
                                    ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                                } else if (themeData.themeGray == 0) {
                                    ((VideoViewHolder) holder).typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                                } else {
                                    ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                    ((VideoViewHolder) holder).typeText.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }
                                ((VideoViewHolder) holder).livingTimeText.setVisibility(View.VISIBLE);
                                ((VideoViewHolder) holder).livingTimeText.setText(livingStatusMap.get("showTime")
                                        + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == livingStatus) {
                                (altLayout ? ((VideoViewHolder) holder).livingReminderText : ((VideoViewHolder) holder).livingReminderRightText).setVisibility(View.GONE);
                                ((VideoViewHolder) holder).typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                                if (themeData.themeGray == 1) {
                                    ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                                } else if (themeData.themeGray == 0) {
                                    ((VideoViewHolder) holder).typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                                } else {
                                    ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                    ((VideoViewHolder) holder).typeText.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }
                                ((VideoViewHolder) holder).livingTimeText.setVisibility(View.GONE);
                            } else {
                                (altLayout ? ((VideoViewHolder) holder).livingReminderText : ((VideoViewHolder) holder).livingReminderRightText).setVisibility(View.GONE);
                                ((VideoViewHolder) holder).typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                if (themeData.themeGray == 1) {
                                    ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                                } else if (themeData.themeGray == 0) {
                                    ((VideoViewHolder) holder).typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                    ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                                } else {
                                    ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                    ((VideoViewHolder) holder).typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }
                            }
                        } else {
                            //无直播时间,不展示时间
                            (altLayout ? ((VideoViewHolder) holder).livingReminderText : ((VideoViewHolder) holder).livingReminderRightText).setVisibility(View.GONE);
                            ((VideoViewHolder) holder).typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                            } else if (themeData.themeGray == 0) {
                                ((VideoViewHolder) holder).typeText.setTextColor(Color.parseColor(themeData.themeColor));
                                ((VideoViewHolder) holder).typeText.setBackgroundDrawable(commonGd);
                            } else {
                                ((VideoViewHolder) holder).typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                ((VideoViewHolder) holder).typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                        }
                        ((VideoViewHolder) holder).normalTag.setVisibility(View.GONE);
                        ((VideoViewHolder) holder).typeText.setVisibility(View.VISIBLE);
                        ((VideoViewHolder) holder).normalPublishTime.setVisibility(View.GONE);
                    } else {
                        ((VideoViewHolder) holder).typeText.setVisibility(View.GONE);
                    }
                    //设置浏览状态
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(thisMap, "fileID"))) {
                        ((VideoViewHolder) holder).normalTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        ((VideoViewHolder) holder).normalTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(thisMap, "fileID"))) {
                            ((VideoViewHolder) holder).normalTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            ((VideoViewHolder) holder).normalTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }
                ((VideoViewHolder) holder).normalParentLayout.setOnClickListener(new ArticleClickListener(tv_new_title, thisMap, position));
                ((VideoViewHolder) holder).normalTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                ((VideoViewHolder) holder).threeImagesTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                // isflag 0 gives a 0.5dp line inset 8dp on both sides. Every other value,
                // including -1 for a missing flag, gives a 4dp bar with no inset.
                if (isflag == 0) {
                    //设置分割线距左右边框的距离
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ((VideoViewHolder) holder).normalLine.getLayoutParams();
                    linearParams.height = DensityUtil2.dip2px(context, 0.5F);
                    linearParams.rightMargin = DensityUtil2.dip2px(context, 8.0F);
                    linearParams.leftMargin = DensityUtil2.dip2px(context, 8.0F);
                    ((VideoViewHolder) holder).normalLine.setLayoutParams(linearParams);
                } else {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ((VideoViewHolder) holder).normalLine.getLayoutParams();
                    linearParams.height = DensityUtil2.dip2px(context, 4.0F);
                    linearParams.rightMargin = DensityUtil2.dip2px(context, 0.0F);
                    linearParams.leftMargin = DensityUtil2.dip2px(context, 0.0F);
                    ((VideoViewHolder) holder).normalLine.setLayoutParams(linearParams);
                }
                break;
            }
            // Type 2 always shows all three picture slots. A missing picture shows the three-image
            // placeholder rather than hiding the slot.
            case 2: {
                ((ViewHolderImageNomal) holder).layNewsNomalTitle.setVisibility(View.GONE);
                ((ViewHolderImageNomal) holder).tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                TextView tv_new_title = ((ViewHolderImageNomal) holder).tvNewsItemTitle;

                ((ViewHolderImageNomal) holder).tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                ((ViewHolderImageNomal) holder).tvReadCount.setText(readCount);
                // The publish time is set only when present and enabled, and this case never
                // changes the view's visibility.
                if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                    ((ViewHolderImageNomal) holder).tvNewsItemPublishTime.setText(publishTime);
                }
                if (!StringUtils.isEmpty(tag)) {
                    ((ViewHolderImageNomal) holder).tvNewsItemTag.setVisibility(View.VISIBLE);
                    ((ViewHolderImageNomal) holder).tvNewsItemTag.setText(tag);
                } else {
                    ((ViewHolderImageNomal) holder).tvNewsItemTag.setVisibility(View.GONE);
                }
                ((ViewHolderImageNomal) holder).tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    styleCopyright(((ViewHolderImageNomal) holder).tvNewsItemCopyright);
                }

                ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setVisibility(View.VISIBLE);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setAdjustViewBounds(true);
                // GIF URLs get threeImageSuffix, and all others get imageSuffix3.
                if (!StringUtils.isEmpty(newPic1)) {
                    Glide.with(context).load(newPic1 + (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))
                                    ? threeImageSuffix : imageSuffix3))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawable)
                            .into(((ViewHolderImageNomal) holder).saImgNewsImageRou1);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderImageNomal) holder).saImgNewsImageRou1);
                    }
                } else {
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setImageDrawable(defaultDrawable);
                }

                ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setVisibility(View.VISIBLE);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(newPic2)) {
                    Glide.with(context).load(newPic2 + (newPic2 != null && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))
                                    ? threeImageSuffix : imageSuffix3))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawable)
                            .into(((ViewHolderImageNomal) holder).saImgNewsImageRou2);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderImageNomal) holder).saImgNewsImageRou2);
                    }
                } else {
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setImageDrawable(defaultDrawable);
                }

                ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setVisibility(View.VISIBLE);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(newPic3)) {
                    Glide.with(context).load(newPic3 + (newPic3 != null && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))
                                    ? threeImageSuffix : imageSuffix3))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawable)
                            .into(((ViewHolderImageNomal) holder).saImgNewsImageRou3);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderImageNomal) holder).saImgNewsImageRou3);
                    }
                } else {
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setImageDrawable(defaultDrawable);
                }

                // 设置图片
                LinearLayout.LayoutParams layoutParamsThree1 =
                        new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                layoutParamsThree1.rightMargin = DensityUtil2.dip2px(context, 6.0F);
                LinearLayout.LayoutParams layoutParamsThree2 =
                        new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                layoutParamsThree2.rightMargin = DensityUtil2.dip2px(context, 6.0F);
                LinearLayout.LayoutParams layoutParamsThree3 =
                        new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setLayoutParams(layoutParamsThree1);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setLayoutParams(layoutParamsThree2);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setLayoutParams(layoutParamsThree3);

                //设置浏览状态
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(thisMap, "fileID"))) {
                    ((ViewHolderImageNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    ((ViewHolderImageNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                ((ViewHolderImageNomal) holder).layNewsNomalContext.setOnClickListener(new ArticleClickListener(tv_new_title, thisMap, position));
                ((ViewHolderImageNomal) holder).tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                // The divider above the card follows the same isflag rule as the news cards: 0
                // gives the thin inset line, and anything else gives the 4dp bar.
                if (isflag == 0) {
                    //设置分割线距左右边框的距离
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ((ViewHolderImageNomal) holder).newsListNomalImgView.getLayoutParams();
                    linearParams.height = DensityUtil2.dip2px(context, 0.5F);
                    linearParams.rightMargin = DensityUtil2.dip2px(context, 8.0F);
                    linearParams.leftMargin = DensityUtil2.dip2px(context, 8.0F);
                    ((ViewHolderImageNomal) holder).newsListNomalImgView.setLayoutParams(linearParams);
                } else {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ((ViewHolderImageNomal) holder).newsListNomalImgView.getLayoutParams();
                    linearParams.height = DensityUtil2.dip2px(context, 4.0F);
                    linearParams.rightMargin = DensityUtil2.dip2px(context, 0.0F);
                    linearParams.leftMargin = DensityUtil2.dip2px(context, 0.0F);
                    ((ViewHolderImageNomal) holder).newsListNomalImgView.setLayoutParams(linearParams);
                }
                break;
            }
            // Activity, vote and ask items use the big-picture card. The status label and time
            // come from getActiveStatusMap.
            case 7: {
                Logger.info("SubDetailAdapter", "SubDetailAdapter-TYPES_7-title" + title);
                Logger.info("SubDetailAdapter", "SubDetailAdapter-TYPES_7-viewHolderBigActive:" + thisMap.toString());
                ((ViewHolderBig) holder).layNewsBigTitle.setVisibility(View.GONE);
                ((ViewHolderBig) holder).tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                TextView tv_new_title = ((ViewHolderBig) holder).tvNewsItemTitle;

                ((ViewHolderBig) holder).tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                ((ViewHolderBig) holder).tvReadCount.setText(readCount);

                // The Chinese label fields are used as keys into the row map, so they must match
                // the keys the list data carries.
                String activeEndTime = thisMap.get(activeEndLabel);
                String activeStartTime = thisMap.get(activeStartLabel);
                String voteStartTime = thisMap.get(voteStartLabel);
                String askStartTimes = thisMap.get(askStartLabel);
                String active_type = "";
                HashMap<String, String> activeStatusMap = null;
                String leftShowTime = activeEndTime;
                // The first non-empty start time decides the kind, in this order: activity, then
                // vote, then ask. The literal text "null" counts as absent. When one is found, the
                // start time shown is replaced by the formatted showTime that getActiveStatusMap
                // returns.
                if (activeStartTime != null && !"null".equalsIgnoreCase(activeStartTime) && activeStartTime.length() > 0) {
                    active_type = "active";
                    activeStatusMap = getLivingStatus(thisMap, active_type);
                    leftShowTime = activeStatusMap.get("showTime");
                    activeStartTime = leftShowTime;
                } else if (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) {
                    active_type = "vote";
                    activeStatusMap = getLivingStatus(thisMap, active_type);
                    leftShowTime = activeStatusMap.get("showTime");
                    activeStartTime = leftShowTime;
                } else if (askStartTimes != null && !"null".equalsIgnoreCase(askStartTimes) && askStartTimes.length() > 0) {
                    active_type = "ask";
                    activeStatusMap = getLivingStatus(thisMap, active_type);
                    leftShowTime = activeStatusMap.get("showTime");
                    activeStartTime = leftShowTime;
                }

                ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.VISIBLE);
                // activeStatusMap is assigned only when one of the three start times is present;
                // a type 7 row without any of them shows no status label.
                if (activeStatusMap != null && !StringUtils.isEmpty(activeStatusMap.get("livingStatus"))) {
                    if ("0".equals(activeStatusMap.get("livingStatus"))) {
                        ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        if (themeData.themeGray == 1) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else if (themeData.themeGray == 0) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        }
                        // Not-started items show the start time with the start suffix.
                        if (!StringUtils.isEmpty(leftShowTime)) {
                            ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(activeStartTime
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(activeStatusMap.get("livingStatus"))) {
                        ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        if (themeData.themeGray == 1) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else if (themeData.themeGray == 0) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }
                        // Running items show the time with the end suffix. Ask items replace the
                        // label with the ask-specific running text.
                        if (!StringUtils.isEmpty(leftShowTime)) {
                            ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(leftShowTime
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        if ("ask".equalsIgnoreCase(active_type)) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (activeStatusMap.get("livingStatus").equals("2")) {
                        // Ended items choose the replay label by kind.
                        if ("active".equalsIgnoreCase(active_type)) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(active_type)) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(active_type)) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        if (themeData.themeGray == 1) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else if (themeData.themeGray == 0) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else {
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        }
                        if (!StringUtils.isEmpty(leftShowTime)) {
                            ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(leftShowTime
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else if ("active".equalsIgnoreCase(active_type)) {
                        ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                    } else if ("vote".equalsIgnoreCase(active_type)) {
                        ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                    } else if ("ask".equalsIgnoreCase(active_type)) {
                        ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                    }
                }
                if (!StringUtils.isEmpty(tag)) {
                    ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).tvNewsItemTag.setText(tag);
                } else {
                    ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.GONE);
                }
                ((ViewHolderBig) holder).tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    styleCopyright(((ViewHolderBig) holder).tvNewsItemCopyright);
                }
                ((ViewHolderBig) holder).imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ViewHolderBig) holder).imgNewsItemBigImageRou.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(newPic1)) {
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    int sizeScale = 3;
                    // bigPic is parsed into the headerCount field, not a local. A row without
                    // bigPic therefore reuses the value left by the row bound before it. When
                    // bigPic is present it must be an integer string.
                    if (!StringUtils.isEmpty(MapUtils.getString(thisMap, "bigPic"))) {
                        headerCount = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
                    }
                    // Big-image activity rows default to scale 3. bigPic 2 keeps 3 and bigPic 1
                    // switches to 5. Scale 3 is requested at 720x240 (3:1) with the ad
                    // placeholder, and any other scale at 720x405 (16:9) with the big placeholder.
                    if (headerCount == 2) {
                        sizeScale = 3;
                    } else if (headerCount == 1) {
                        sizeScale = 5;
                    }
                    Logger.info("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + headerCount + ",sizeScale:" + sizeScale);
                    //针对大图需要设置布局大小
                    ((ViewHolderBig) holder).rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                    // GIF URLs get the same crop without the webp format step.
                    String imgUrl = newPic1 + (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))
                            ? sizeScale == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
                            : sizeScale == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp");
                    Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(sizeScale == 3 ? adImage : bigImage)
                            .error(sizeScale == 3 ? adImage : bigImage)
                            .into(((ViewHolderBig) holder).imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderBig) holder).imgNewsItemBigImageRou);
                    }
                } else {
                    // Without a picture the ratio still follows bigPic: 2 or 0 gives 3, 1 gives 5,
                    // and any other value leaves 0. The placeholder is the ad one only for scale
                    // 3.
                    int sizeScale = 0;
                    if (!StringUtils.isEmpty(MapUtils.getString(thisMap, "bigPic"))) {
                        headerCount = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
                    }
                    if (headerCount == 2 || headerCount == 0) {
                        sizeScale = 3;
                    } else if (headerCount == 1) {
                        sizeScale = 5;
                    }
                    ((ViewHolderBig) holder).rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImage : bigImage);
                }
                if (articleType != null && articleType.equals("2")) {
                    ((ViewHolderBig) holder).imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolderBig) holder).imgNewsItemTag.setVisibility(View.GONE);
                }
                String audioUrl = thisMap.get("音频文件");
                // Here any non-empty audio URL switches to the voice icon, without the mp3 check
                // used by the news cards.
                if (audioUrl != null && audioUrl.length() > 0) {
                    ((ViewHolderBig) holder).imgNewsItemTag.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).imgNewsItemTag.setBackgroundDrawable(voiceDrawable);
                } else {
                    ((ViewHolderBig) holder).imgNewsItemTag.setBackgroundDrawable(videoDrawable);
                }
                ((ViewHolderBig) holder).tvNewsItemLivingTime.setVisibility(View.GONE);
                ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.VISIBLE);
                //设置浏览状态
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(thisMap, "fileID"))) {
                    ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                ((ViewHolderBig) holder).layNewsItemBigLay.setOnClickListener(new ArticleClickListener(tv_new_title, thisMap, position));
                ((ViewHolderBig) holder).tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (isflag == 0) {
                    //设置分割线距左右边框的距离
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ((ViewHolderBig) holder).newsItemBigTopView.getLayoutParams();
                    linearParams.height = DensityUtil2.dip2px(context, 0.5F);
                    linearParams.rightMargin = DensityUtil2.dip2px(context, 8.0F);
                    linearParams.leftMargin = DensityUtil2.dip2px(context, 8.0F);
                    ((ViewHolderBig) holder).newsItemBigTopView.setLayoutParams(linearParams);
                } else {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ((ViewHolderBig) holder).newsItemBigTopView.getLayoutParams();
                    linearParams.height = DensityUtil2.dip2px(context, 4.0F);
                    linearParams.rightMargin = DensityUtil2.dip2px(context, 0.0F);
                    linearParams.leftMargin = DensityUtil2.dip2px(context, 0.0F);
                    ((ViewHolderBig) holder).newsItemBigTopView.setLayoutParams(linearParams);
                }
                break;
            }
            case 8: {
                //广告
                ((ViewHolderAd) holder).tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                ((ViewHolderAd) holder).vNewsItem.setVisibility(View.VISIBLE);
                ((ViewHolderAd) holder).imgNewsItemImage.setVisibility(View.GONE);
                ((ViewHolderAd) holder).imgNewsItemImageRou.setVisibility(View.VISIBLE);
                ((ViewHolderAd) holder).imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ViewHolderAd) holder).imgNewsItemImageRou.setAdjustViewBounds(true);
                // Non-GIF ads take their ratio from the row's sizeScale, which defaults to 3 and
                // stays 3 when it cannot be parsed. Their URL is always requested at 720x240. GIF
                // ads load their URL unchanged.
                if (!StringUtils.isEmpty(adImgUrl)) {
                    String imgUrl;
                    if (!adImgUrl.endsWith(".gif") && !adImgUrl.endsWith(".GIF")) {
                        //获取广告比例类型进行显示切换
                        int sizeScale = 3;
                        if (thisMap != null && !StringUtils.isEmpty(MapUtils.getString(thisMap, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(thisMap.get("sizeScale"));
                            } catch (Exception e) {
                            }
                        }
                        ((ViewHolderAd) holder).layoutAdRatio.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                        imgUrl = adImgUrl + (adImgUrl != null && (adImgUrl.endsWith(".gif") || adImgUrl.endsWith(".GIF"))
                                ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp");
                    } else {
                        imgUrl = adImgUrl;
                    }
                    Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(adImage).into(((ViewHolderAd) holder).imgNewsItemImageRou);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderAd) holder).imgNewsItemImageRou);
                    }
                } else {
                    ((ViewHolderAd) holder).imgNewsItemImageRou.setImageDrawable(adImage);
                }
                // vNeworold is shown only in columns whose style is "视频".
                if (column != null && "视频".equals(column.columnStyle)) {
                    ((ViewHolderAd) holder).vNeworold.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolderAd) holder).vNeworold.setVisibility(View.GONE);
                }
                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            // Types 9 to 15 share the big-picture card, with special-topic and live labels handled
            // as in the news cards.
            case 15: {
                ((ViewHolderBig) holder).layNewsBigTitle.setVisibility(View.GONE);
                ((ViewHolderBig) holder).tvNewsItemTitle.setText(StringUtils.formatTitle(title));
                TextView tv_new_title = ((ViewHolderBig) holder).tvNewsItemTitle;

                // Live items follow showLiveReadCount, and all others follow showReadCount.
                // articleType must be non-null for the special-topic time check that follows.
                if (articleType != null && articleType.equals("6")) {
                    ((ViewHolderBig) holder).tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    ((ViewHolderBig) holder).tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                ((ViewHolderBig) holder).tvReadCount.setText(readCount);
                //专题取实际发布时间
                if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                    ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(realPublishTime);
                } else if (!StringUtils.isEmpty(publishTime)) {
                    ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(publishTime);
                }
                ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                if (!StringUtils.isEmpty(tag)) {
                    ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).tvNewsItemTag.setText(tag);
                } else {
                    ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.GONE);
                }
                ((ViewHolderBig) holder).tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                    styleCopyright(((ViewHolderBig) holder).tvNewsItemCopyright);
                }
                ((ViewHolderBig) holder).tvNewsItemLivingTime.setVisibility(View.GONE);
                ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);
                if (articleType != null && articleType.equals("3")) {
                    ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                    } else if (themeData.themeGray == 0) {
                        ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                    } else {
                        ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                        ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    }
                    ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                } else if (articleType != null && articleType.equals("6")) {
                    //判断直播状态
                    HashMap<String, String> livingStatusMap = getLivingStatus(thisMap, "living");
                    // An empty live status shows no time and the generic live label.
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        //有直播时间,展示时间
                        ((ViewHolderBig) holder).tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        ((ViewHolderBig) holder).tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        if (themeData.themeGray == 1) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else if (themeData.themeGray == 0) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else {
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        }
                        // Not-started items prepare the reminder text and listener but keep the
                        // reminder hidden.
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            if (themeData.themeGray == 1) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else if (themeData.themeGray == 0) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else {
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            }
                            ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);
                            // The reminder text depends on whether an alarm is already scheduled
                            // for this fileID, so fileID must parse as an int.
                            if (!AlarmScheduler.isScheduled(context, Integer.valueOf(thisMap.get("fileID")))) {
                                ((ViewHolderBig) holder).tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                ((ViewHolderBig) holder).tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            ((ViewHolderBig) holder).tvNewsLivingReminder.setOnClickListener(new LivingReminderClickListener(((ViewHolderBig) holder).tvNewsLivingReminder, thisMap));
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            if (themeData.themeGray == 1) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else if (themeData.themeGray == 0) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            }
                            ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);
                            ((ViewHolderBig) holder).tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            ((ViewHolderBig) holder).tvNewsItemLivingTime.setVisibility(View.GONE);
                            if (themeData.themeGray == 1) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else if (themeData.themeGray == 0) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            }
                            ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (themeData.themeGray == 1) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else if (themeData.themeGray == 0) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                            ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        //无直播时间,不展示时间
                        ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        if (themeData.themeGray == 1) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else if (themeData.themeGray == 0) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                    }
                    ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.GONE);
                    ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.GONE);
                }

                ((ViewHolderBig) holder).imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ViewHolderBig) holder).imgNewsItemBigImageRou.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(newPic1)) {
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // The default scale here is 5, and only bigPic 2 selects 3. The rule differs
                    // from activity rows, which default to 3.
                    int sizeScale = 5;
                    if (!StringUtils.isEmpty(MapUtils.getString(thisMap, "bigPic"))) {
                        headerCount = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
                    }
                    if (headerCount == 2) {
                        sizeScale = 3;
                    }
                    Logger.info("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + headerCount + ",sizeScale:" + sizeScale);
                    //针对大图需要设置布局大小
                    ((ViewHolderBig) holder).rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                    String imgUrl = newPic1 + (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))
                            ? sizeScale == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
                            : sizeScale == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp");
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(sizeScale == 3 ? adImage : bigImage)
                            .error(sizeScale == 3 ? adImage : bigImage)
                            .into(((ViewHolderBig) holder).imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderBig) holder).imgNewsItemBigImageRou);
                    }
                } else {
                    // Without a picture the ratio follows bigPic: 2 or 0 gives 3, 1 gives 5, and
                    // any other value leaves 0.
                    int sizeScale = 0;
                    if (!StringUtils.isEmpty(MapUtils.getString(thisMap, "bigPic"))) {
                        headerCount = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
                    }
                    if (headerCount == 2 || headerCount == 0) {
                        sizeScale = 3;
                    } else if (headerCount == 1) {
                        sizeScale = 5;
                    }
                    ((ViewHolderBig) holder).rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adImage : bigImage);
                }
                if (articleType != null && articleType.equals("2")) {
                    ((ViewHolderBig) holder).imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolderBig) holder).imgNewsItemTag.setVisibility(View.GONE);
                }
                String audioUrl = thisMap.get("音频文件");
                // Any non-empty audio URL switches the icon to the voice drawable.
                if (audioUrl != null && audioUrl.length() > 0) {
                    ((ViewHolderBig) holder).imgNewsItemTag.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).imgNewsItemTag.setBackgroundDrawable(voiceDrawable);
                } else {
                    ((ViewHolderBig) holder).imgNewsItemTag.setBackgroundDrawable(videoDrawable);
                }
                //设置浏览状态
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(thisMap, "fileID"))) {
                    ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(thisMap, "fileID"))) {
                        ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                ((ViewHolderBig) holder).layNewsItemBigLay.setOnClickListener(new ArticleClickListener(tv_new_title, thisMap, position));
                ((ViewHolderBig) holder).tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (isflag == 0) {
                    //设置分割线距左右边框的距离
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ((ViewHolderBig) holder).newsItemBigTopView.getLayoutParams();
                    linearParams.height = DensityUtil2.dip2px(context, 0.5F);
                    linearParams.rightMargin = DensityUtil2.dip2px(context, 8.0F);
                    linearParams.leftMargin = DensityUtil2.dip2px(context, 8.0F);
                    ((ViewHolderBig) holder).newsItemBigTopView.setLayoutParams(linearParams);
                } else {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ((ViewHolderBig) holder).newsItemBigTopView.getLayoutParams();
                    linearParams.height = DensityUtil2.dip2px(context, 4.0F);
                    linearParams.rightMargin = DensityUtil2.dip2px(context, 0.0F);
                    linearParams.leftMargin = DensityUtil2.dip2px(context, 0.0F);
                    ((ViewHolderBig) holder).newsItemBigTopView.setLayoutParams(linearParams);
                }
                break;
            }
            case 16: {
                // The grid is built only while the gallery is empty. A recycled holder keeps the
                // grid it received first, and later changes to columnList are not shown in it.
                if (columnList != null && columnList.size() > 0) {
                    ViewPagerGridView subGalleryView =
                            new ViewPagerGridView(context, columnList, gridColumns, isflag);
                    if (((ViewHolderSubColumn) holder).layoutGallery.getChildCount() < 1) {
                        ((ViewHolderSubColumn) holder).layoutGallery.addView(subGalleryView);
                    }
                } else {
                    ((ViewHolderSubColumn) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            case 17: {
                //订阅栏目推荐
                if (subRecList.size() > 0) {
                    // Logged-in users see up to four fixed slots. Logged-out users see a grid of
                    // up to 20 columns with a follow button.
                    if (themeData.isLogins) {
                        ((ViewHolderRec) holder).itemSubHomeRecLogins.setVisibility(View.VISIBLE);
                        ((ViewHolderRec) holder).itemSubHomeRecLogouts.setVisibility(View.GONE);

                        // Only counts of exactly 1 to 4 adjust slots 2 to 4. Any other count
                        // leaves their visibility as it was, while slot 1 is always filled from
                        // the first entry.
                        if (subRecList.size() == 4) {
                            ((ViewHolderRec) holder).layRecItem2.setVisibility(View.VISIBLE);
                            ((ViewHolderRec) holder).layRecItem3.setVisibility(View.VISIBLE);
                            ((ViewHolderRec) holder).layRecItem4.setVisibility(View.VISIBLE);

                            ((ViewHolderRec) holder).tvRecItem2.setText(subRecList.get(1).getColumnName() != null
                                    && !subRecList.get(1).getColumnName().equals("")
                                    ? subRecList.get(1).getColumnName().toString() : "");
                            ((ViewHolderRec) holder).tvRecItem3.setText(subRecList.get(2).getColumnName() != null
                                    && !subRecList.get(2).getColumnName().equals("")
                                    ? subRecList.get(2).getColumnName().toString() : "");
                            ((ViewHolderRec) holder).tvRecItem4.setText(subRecList.get(3).getColumnName() != null
                                    && !subRecList.get(3).getColumnName().equals("")
                                    ? subRecList.get(3).getColumnName().toString() : "");

                            //加载栏目图片
                            ((ViewHolderRec) holder).ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ((ViewHolderRec) holder).ivRecItem2.setAdjustViewBounds(true);
                            ((ViewHolderRec) holder).ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ((ViewHolderRec) holder).ivRecItem3.setAdjustViewBounds(true);
                            ((ViewHolderRec) holder).ivRecItem4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ((ViewHolderRec) holder).ivRecItem4.setAdjustViewBounds(true);

                            // Off Wi-Fi no pictures are fetched, and the column placeholder is
                            // shown instead.
                            if (!isWifiConnected) {
                                ((ViewHolderRec) holder).ivRecItem2.setImageDrawable(topicImage);
                                ((ViewHolderRec) holder).ivRecItem3.setImageDrawable(topicImage);
                                ((ViewHolderRec) holder).ivRecItem4.setImageDrawable(topicImage);
                            } else {
                                Glide.with(context).load(subRecList.get(1).getImgUrl() != null
                                                && !subRecList.get(1).getImgUrl().equals("")
                                                ? subRecList.get(1).getImgUrl().toString() : "")
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(topicImage).into(((ViewHolderRec) holder).ivRecItem2);
                                Glide.with(context).load(subRecList.get(2).getImgUrl() != null
                                                && !subRecList.get(2).getImgUrl().equals("")
                                                ? subRecList.get(2).getImgUrl().toString() : "")
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(topicImage).into(((ViewHolderRec) holder).ivRecItem3);
                                Glide.with(context).load(subRecList.get(3).getImgUrl() != null
                                                && !subRecList.get(3).getImgUrl().equals("")
                                                ? subRecList.get(3).getImgUrl().toString() : "")
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(topicImage).into(((ViewHolderRec) holder).ivRecItem4);
                                // Grayscale is applied to the views right after the loads are
                                // started.
                                if (themeData.themeGray == 1) {
                                    ImageUtils.toGrayscale(((ViewHolderRec) holder).ivRecItem4);
                                    ImageUtils.toGrayscale(((ViewHolderRec) holder).ivRecItem3);
                                    ImageUtils.toGrayscale(((ViewHolderRec) holder).ivRecItem2);
                                }
                            }
                        } else if (subRecList.size() == 3) {
                            ((ViewHolderRec) holder).layRecItem2.setVisibility(View.VISIBLE);
                            ((ViewHolderRec) holder).layRecItem3.setVisibility(View.VISIBLE);
                            ((ViewHolderRec) holder).layRecItem4.setVisibility(View.GONE);

                            ((ViewHolderRec) holder).tvRecItem2.setText(subRecList.get(1).getColumnName() != null
                                    && !subRecList.get(1).getColumnName().equals("")
                                    ? subRecList.get(1).getColumnName().toString() : "");
                            ((ViewHolderRec) holder).tvRecItem3.setText(subRecList.get(2).getColumnName() != null
                                    && !subRecList.get(2).getColumnName().equals("")
                                    ? subRecList.get(2).getColumnName().toString() : "");

                            //加载栏目图片
                            ((ViewHolderRec) holder).ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ((ViewHolderRec) holder).ivRecItem2.setAdjustViewBounds(true);
                            ((ViewHolderRec) holder).ivRecItem3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ((ViewHolderRec) holder).ivRecItem3.setAdjustViewBounds(true);

                            if (!isWifiConnected) {
                                ((ViewHolderRec) holder).ivRecItem2.setImageDrawable(topicImage);
                                ((ViewHolderRec) holder).ivRecItem3.setImageDrawable(topicImage);
                            } else {
                                Glide.with(context).load(subRecList.get(1).getImgUrl() != null
                                                && !subRecList.get(1).getImgUrl().equals("")
                                                ? subRecList.get(1).getImgUrl().toString() : "")
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(topicImage).into(((ViewHolderRec) holder).ivRecItem2);
                                Glide.with(context).load(subRecList.get(2).getImgUrl() != null
                                                && !subRecList.get(2).getImgUrl().equals("")
                                                ? subRecList.get(2).getImgUrl().toString() : "")
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(topicImage).into(((ViewHolderRec) holder).ivRecItem3);
                                if (themeData.themeGray == 1) {
                                    ImageUtils.toGrayscale(((ViewHolderRec) holder).ivRecItem3);
                                    ImageUtils.toGrayscale(((ViewHolderRec) holder).ivRecItem2);
                                }
                            }
                        } else if (subRecList.size() == 2) {
                            //加载栏目图片
                            ((ViewHolderRec) holder).ivRecItem2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ((ViewHolderRec) holder).ivRecItem2.setAdjustViewBounds(true);

                            ((ViewHolderRec) holder).layRecItem2.setVisibility(View.VISIBLE);
                            ((ViewHolderRec) holder).layRecItem3.setVisibility(View.GONE);
                            ((ViewHolderRec) holder).layRecItem4.setVisibility(View.GONE);

                            ((ViewHolderRec) holder).tvRecItem2.setText(subRecList.get(1).getColumnName() != null
                                    && !subRecList.get(1).getColumnName().equals("")
                                    ? subRecList.get(1).getColumnName().toString() : "");

                            if (!isWifiConnected) {
                                ((ViewHolderRec) holder).ivRecItem2.setImageDrawable(topicImage);
                            } else {
                                Glide.with(context).load(subRecList.get(1).getImgUrl() != null
                                                && !subRecList.get(1).getImgUrl().equals("")
                                                ? subRecList.get(1).getImgUrl().toString() : "")
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(topicImage).into(((ViewHolderRec) holder).ivRecItem2);
                                if (themeData.themeGray == 1) {
                                    ImageUtils.toGrayscale(((ViewHolderRec) holder).ivRecItem2);
                                }
                            }
                        } else if (subRecList.size() == 1) {
                            ((ViewHolderRec) holder).layRecItem2.setVisibility(View.GONE);
                            ((ViewHolderRec) holder).layRecItem3.setVisibility(View.GONE);
                            ((ViewHolderRec) holder).layRecItem4.setVisibility(View.GONE);
                        }

                        ((ViewHolderRec) holder).tvRecItem1.setText(subRecList.get(0).getColumnName() != null
                                && !subRecList.get(0).getColumnName().equals("")
                                ? subRecList.get(0).getColumnName().toString() : "");
                        //加载栏目图片
                        ((ViewHolderRec) holder).ivRecItem1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ((ViewHolderRec) holder).ivRecItem1.setAdjustViewBounds(true);
                        if (!isWifiConnected) {
                            ((ViewHolderRec) holder).ivRecItem1.setImageDrawable(topicImage);
                        } else {
                            Glide.with(context).load(subRecList.get(0).getImgUrl() != null
                                            && !subRecList.get(0).getImgUrl().equals("")
                                            ? subRecList.get(0).getImgUrl().toString() : "")
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(topicImage).into(((ViewHolderRec) holder).ivRecItem1);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((ViewHolderRec) holder).ivRecItem1);
                            }
                        }

                        // Each slot's image view is captured and passed with the column ID when
                        // the detail page is started.
                        final ImageView item1 = ((ViewHolderRec) holder).ivRecItem1;
                        ((ViewHolderRec) holder).layRecItem1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ViewUtil.isFastClick()) {
                                    return;
                                }
                                // Each slot opens the subscription detail page for its column,
                                // passing the name twice and a 480x480 logo URL. GIF logos get the
                                // crop without the webp step.
                                Intent intent = new Intent();
                                intent.putExtra("cid", "" + subRecList.get(0).getColumnID() != null
                                        && !("" + subRecList.get(0).getColumnID()).equals("")
                                        ? "" + subRecList.get(0).getColumnID() : "");
                                intent.putExtra("news_title", subRecList.get(0).getColumnName() != null
                                        && !subRecList.get(0).getColumnName().equals("")
                                        ? subRecList.get(0).getColumnName().toString() : "");
                                intent.putExtra("columnFullName", subRecList.get(0).getColumnName() != null
                                        && !subRecList.get(0).getColumnName().equals("")
                                        ? subRecList.get(0).getColumnName().toString() : "");
                                intent.putExtra("logourl", (subRecList.get(0).getImgUrl() == null ? "" : subRecList.get(0).getImgUrl())
                                        + (subRecList.get(0).getImgUrl() != null
                                        && (subRecList.get(0).getImgUrl().toString().endsWith(".gif")
                                        || subRecList.get(0).getImgUrl().toString().endsWith(".GIF"))
                                        ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        androidx.core.util.Pair.<View, String>create(item1, "" + subRecList.get(0).getColumnID()));

                                // Subscribe_style 0 opens SubDetailActivityK, and any other value
                                // opens NewSubDetailActivityK.
                                int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                                if (subStyle == 0) {//老样式
                                    Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {//新样式
                                    Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }

                                // startActivity with an options Bundle exists from API 16, so
                                // older versions start the page without options.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    context.startActivity(intent, options.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        });
                        final ImageView item2 = ((ViewHolderRec) holder).ivRecItem2;
                        ((ViewHolderRec) holder).layRecItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ViewUtil.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("cid", "" + subRecList.get(1).getColumnID() != null
                                        && !("" + subRecList.get(1).getColumnID()).equals("")
                                        ? "" + subRecList.get(1).getColumnID() : "");
                                intent.putExtra("news_title", subRecList.get(1).getColumnName() != null
                                        && !subRecList.get(1).getColumnName().equals("")
                                        ? subRecList.get(1).getColumnName().toString() : "");
                                intent.putExtra("columnFullName", subRecList.get(1).getColumnName() != null
                                        && !subRecList.get(1).getColumnName().equals("")
                                        ? subRecList.get(1).getColumnName().toString() : "");
                                intent.putExtra("logourl", (subRecList.get(1).getImgUrl() == null ? "" : subRecList.get(1).getImgUrl())
                                        + (subRecList.get(1).getImgUrl() != null
                                        && (subRecList.get(1).getImgUrl().toString().endsWith(".gif")
                                        || subRecList.get(1).getImgUrl().toString().endsWith(".GIF"))
                                        ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        androidx.core.util.Pair.<View, String>create(item2, "" + subRecList.get(1).getColumnID()));

                                int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                                if (subStyle == 0) {//老样式
                                    Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {//新样式
                                    Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    context.startActivity(intent, options.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        });
                        final ImageView item3 = ((ViewHolderRec) holder).ivRecItem3;
                        ((ViewHolderRec) holder).layRecItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ViewUtil.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("cid", "" + subRecList.get(2).getColumnID() != null
                                        && !("" + subRecList.get(2).getColumnID()).equals("")
                                        ? "" + subRecList.get(2).getColumnID() : "");
                                intent.putExtra("news_title", subRecList.get(2).getColumnName() != null
                                        && !subRecList.get(2).getColumnName().equals("")
                                        ? subRecList.get(2).getColumnName().toString() : "");
                                intent.putExtra("columnFullName", subRecList.get(2).getColumnName() != null
                                        && !subRecList.get(2).getColumnName().equals("")
                                        ? subRecList.get(2).getColumnName().toString() : "");
                                intent.putExtra("logourl", (subRecList.get(2).getImgUrl() == null ? "" : subRecList.get(2).getImgUrl())
                                        + (subRecList.get(2).getImgUrl() != null
                                        && (subRecList.get(2).getImgUrl().toString().endsWith(".gif")
                                        || subRecList.get(2).getImgUrl().toString().endsWith(".GIF"))
                                        ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        androidx.core.util.Pair.<View, String>create(item3, "" + subRecList.get(2).getColumnID()));

                                int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                                if (subStyle == 0) {//老样式
                                    Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {//新样式
                                    Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    context.startActivity(intent, options.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        });
                        final ImageView item4 = ((ViewHolderRec) holder).ivRecItem4;
                        ((ViewHolderRec) holder).layRecItem4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (ViewUtil.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("cid", "" + subRecList.get(3).getColumnID() != null
                                        && !("" + subRecList.get(3).getColumnID()).equals("")
                                        ? "" + subRecList.get(3).getColumnID() : "");
                                intent.putExtra("news_title", subRecList.get(3).getColumnName() != null
                                        && !subRecList.get(3).getColumnName().equals("")
                                        ? subRecList.get(3).getColumnName().toString() : "");
                                intent.putExtra("columnFullName", subRecList.get(3).getColumnName() != null
                                        && !subRecList.get(3).getColumnName().equals("")
                                        ? subRecList.get(3).getColumnName().toString() : "");
                                intent.putExtra("logourl", (subRecList.get(3).getImgUrl() == null ? "" : subRecList.get(3).getImgUrl())
                                        + (subRecList.get(3).getImgUrl() != null
                                        && (subRecList.get(3).getImgUrl().toString().endsWith(".gif")
                                        || subRecList.get(3).getImgUrl().toString().endsWith(".GIF"))
                                        ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                        androidx.core.util.Pair.<View, String>create(item4, "" + subRecList.get(3).getColumnID()));

                                int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                                if (subStyle == 0) {//老样式
                                    Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {//新样式
                                    Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    context.startActivity(intent, options.toBundle());
                                } else {
                                    context.startActivity(intent);
                                }
                            }
                        });

                        // The "more" link appears only with four or more entries. It opens
                        // SubHomeMoreActivityK with pendingTitle as cid, which is the cid of the
                        // most recently bound row that had one.
                        if (subRecList.size() >= 4) {
                            ((ViewHolderRec) holder).tvRecTitle.setVisibility(View.VISIBLE);
                            ((ViewHolderRec) holder).layRecTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (ViewUtil.isFastClick()) {
                                        return;
                                    }
                                    Intent intent = new Intent();
                                    intent.setClass(context, SubHomeMoreActivityK.class);
                                    intent.putExtra("cid", pendingTitle);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            ((ViewHolderRec) holder).tvRecTitle.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolderRec) holder).itemSubHomeRecLogins.setVisibility(View.GONE);
                        ((ViewHolderRec) holder).itemSubHomeRecLogouts.setVisibility(View.VISIBLE);

                        itemList = new ArrayList<>();
                        int rec_list_length;
                        if (subRecList.size() > 0) {
                            // The logged-out grid is capped at 20 columns.
                            if (subRecList.size() >= 20) {
                                rec_list_length = 20;
                            } else {
                                rec_list_length = subRecList.size();
                            }
                        } else {
                            rec_list_length = 0;
                        }
                        for (int i = 0; i < rec_list_length; i++) {
                            HashMap<String, String> columnMap = new HashMap<>();
                            columnMap.put("id", "" + subRecList.get(i).getColumnID());
                            columnMap.put("url", "" + subRecList.get(i).getImgUrl());
                            columnMap.put("name", "" + subRecList.get(i).getColumnName());
                            itemList.add(columnMap);
                        }
                        // This adapter is passed in as the subscribe listener and receives the
                        // grid's subscribe events.
                        subscribeAdapter = new SubExpGridAdapter(itemList, context, activity, this);
                        ((ViewHolderRec) holder).subRecommendGv.setAdapter(subscribeAdapter);
                        ((ViewHolderRec) holder).subRecommendTv.setTextColor(themeColor);
                        ((ViewHolderRec) holder).subRecommendTv.setOnClickListener(new FollowClickListener(this, holder));
                        // The follow button's background must be a GradientDrawable, because its
                        // stroke is recolored in place.
                        GradientDrawable myGrad = (GradientDrawable) ((ViewHolderRec) holder).subRecommendTv.getBackground();
                        myGrad.setStroke(1, themeColor);

                        // Grid height is the number of rows, rounded up from the item count
                        // divided by 4, times 120dp, plus 20dp. Example: 10 items need 3 rows,
                        // giving 3 × 120 + 20 = 380dp. Zero items give 20dp.
                        int itemheight = DensityUtil2.dip2px(context, 120.0F);
                        int rownumi = itemList.size() / 4;
                        int rownumf = itemList.size() % 4;
                        if (rownumf > 0) {
                            rownumi++;
                        }
                        ViewGroup.LayoutParams params = ((ViewHolderRec) holder).subRecommendGv.getLayoutParams();
                        params.height = rownumi * itemheight + DensityUtil2.dip2px(context, 20.0F);
                        ((ViewHolderRec) holder).subRecommendGv.setLayoutParams(params);
                        subscribeAdapter.notifyDataSetChanged();
                    }
                } else {
                    View emptyView = new View(context);
                    emptyView.setMinimumHeight(0);
                }
                break;
            }
            case 18: {
                //快讯
                if (noticeJson != null) {
                    ((ViewHolderQuick) holder).quickMarquee.stopFlipping();
                    // noticeJson is parsed on every bind.
                    NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJson);
                    // noticeType 2 shows a scrolling marquee. Any other type shows up to three
                    // fixed rows.
                    if (noticeColumn.getColumn().getNoticeType() == 2) {
                        ((ViewHolderQuick) holder).newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        ((ViewHolderQuick) holder).newsListQuickNormalItem.setVisibility(View.GONE);
                        ((ViewHolderQuick) holder).vQuickTop.setVisibility(articleList != null && articleList.size() > 0 ? View.GONE : View.VISIBLE);
                        Glide.with(context).load(noticeColumn.getColumn().getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.new_list_quick_item_image)
                                .dontAnimate()
                                .into(((ViewHolderQuick) holder).imgQuickMarquee);
                        if (themeData.themeGray == 1) {
                            ImageUtils.toGrayscale(((ViewHolderQuick) holder).imgQuickMarquee);
                        }
                        List<String> titles = new ArrayList<>();
                        context.getResources().getInteger(R.integer.news_list_quick_number);
                        // The marquee shows as many titles as the smaller of noticeCount and the
                        // list size. Example: noticeCount 5 with 3 items gives 3 titles, and
                        // noticeCount 0 gives none.
                        int newsListQuickNumber = noticeColumn.getColumn().getNoticeCount();
                        int realNewsListQuickNumber = noticeColumn.getList().size();
                        if (realNewsListQuickNumber >= newsListQuickNumber) {
                            for (int i = 0; i < newsListQuickNumber; i++) {
                                titles.add(noticeColumn.getList().get(i).getTitle());
                            }
                        } else {
                            for (int i = 0; i < realNewsListQuickNumber; i++) {
                                titles.add(noticeColumn.getList().get(i).getTitle());
                            }
                        }

                        ((ViewHolderQuick) holder).quickMarquee.setOnClickListener(((ViewHolderQuick) holder).quickMarquee);
                        ((ViewHolderQuick) holder).quickMarquee.startNotices(titles);
                        ((ViewHolderQuick) holder).quickMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int index) {
                                // The marquee index selects the list entry, which is converted to
                                // a string map through Gson before opening.
                                Gson gson = new Gson();
                                String json = gson.toJson(noticeColumn.getList().get(index));
                                HashMap<String, String> columnsMap = parseJsonToMap(json);
                                if (columnsMap != null) {
                                    handleItemClick(null, columnsMap);
                                }
                            }
                        });
                        ((ViewHolderQuick) holder).imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ViewUtil.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                intent.putExtras(bundle);
                                intent.setClass(context, NewsColumnListActivity.class);
                                context.startActivity(intent);
                            }
                        });

                        // The "more" link appears only when the list holds more than one item.
                        if (realNewsListQuickNumber > 1) {
                            ((ViewHolderQuick) holder).txtMoreQuick.setVisibility(View.VISIBLE);
                            ((ViewHolderQuick) holder).txtMoreQuick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ViewUtil.isFastClick()) {
                                        return;
                                    }
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            ((ViewHolderQuick) holder).txtMoreQuick.setVisibility(View.GONE);
                        }
                        // Leaves the case, so the fixed-row layout below runs only when noticeType
                        // is not 2.
                        break;
                    }
                    ((ViewHolderQuick) holder).newsListQuickMarqueeItem.setVisibility(View.GONE);
                    ((ViewHolderQuick) holder).newsListQuickNormalItem.setVisibility(View.VISIBLE);
                    //快讯标题最多六个汉字
                    String tag_title = noticeColumn.getColumn().getColumnName();
                    // The column name is cut to 6 characters and each tag to 3.
                    if (tag_title.length() > 6) {
                        tag_title = tag_title.substring(0, 6);
                    }
                    //快讯标签最多显示三个汉字
                    String tag_1 = noticeColumn.getList().get(0).getTag();
                    if (tag_1 != null && tag_1.length() > 3) {
                        tag_1 = tag_1.substring(0, 3);
                    }
                    ((ViewHolderQuick) holder).vQuickTop.setVisibility(articleList != null && articleList.size() > 0 ? View.GONE : View.VISIBLE);
                    ((ViewHolderQuick) holder).tvQuickTitle.setText(tag_title);
                    if (themeData.themeGray == 1) {
                        ((ViewHolderQuick) holder).vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                    } else {
                        ((ViewHolderQuick) holder).vQuickTitle.setBackgroundColor(themeColor);
                    }
                    // articleSize decides how many rows show: 3 or more shows three rows with a
                    // "more" link, 2 shows two and 1 shows one. The list must hold at least that
                    // many entries.
                    if (noticeColumn.getColumn().getArticleSize() >= 3) {
                        ((ViewHolderQuick) holder).layQuickMore.setVisibility(View.VISIBLE);
                        ((ViewHolderQuick) holder).layQuickItem3.setVisibility(View.VISIBLE);
                        ((ViewHolderQuick) holder).layQuickItem2.setVisibility(View.VISIBLE);
                        ((ViewHolderQuick) holder).tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                        ((ViewHolderQuick) holder).tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                        ((ViewHolderQuick) holder).tvQuickItem3.setText(noticeColumn.getList().get(2).getTitle());
                        ((ViewHolderQuick) holder).tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                        ((ViewHolderQuick) holder).tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                        ((ViewHolderQuick) holder).tvQuickTag3.setVisibility(noticeColumn.getList().get(2).getTag() != null && !noticeColumn.getList().get(2).getTag().equals("") ? View.VISIBLE : View.GONE);
                        String tag_2 = noticeColumn.getList().get(1).getTag();
                        String tag_3 = noticeColumn.getList().get(2).getTag();
                        if (tag_2 != null && tag_2.length() > 3) {
                            tag_2 = tag_2.substring(0, 3);
                        }
                        if (tag_3 != null && tag_3.length() > 3) {
                            tag_3 = tag_3.substring(0, 3);
                        }
                        ((ViewHolderQuick) holder).tvQuickTag1.setText(tag_1);
                        ((ViewHolderQuick) holder).tvQuickTag2.setText(tag_2);
                        ((ViewHolderQuick) holder).tvQuickTag3.setText(tag_3);
                        ((ViewHolderQuick) holder).layQuickItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Gson gson = new Gson();
                                String json = gson.toJson(noticeColumn.getList().get(1));
                                HashMap<String, String> columnsMap = parseJsonToMap(json);
                                if (columnsMap != null) {
                                    handleItemClick(null, columnsMap);
                                }
                            }
                        });
                        ((ViewHolderQuick) holder).layQuickItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Gson gson = new Gson();
                                String json = gson.toJson(noticeColumn.getList().get(2));
                                HashMap<String, String> columnsMap = parseJsonToMap(json);
                                if (columnsMap != null) {
                                    handleItemClick(null, columnsMap);
                                }
                            }
                        });
                        ((ViewHolderQuick) holder).layQuickMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ViewUtil.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(noticeColumn));
                                intent.putExtras(bundle);
                                intent.setClass(context, NewsColumnListActivity.class);
                                context.startActivity(intent);
                            }
                        });

                        // Tag backgrounds must be GradientDrawables, because their strokes are
                        // recolored in place.
                        if (themeData.themeGray == 1) {
                            ((ViewHolderQuick) holder).tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((ViewHolderQuick) holder).tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((ViewHolderQuick) holder).tvQuickTag3.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            GradientDrawable myGrad1 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag1.getBackground();
                            myGrad1.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            GradientDrawable myGrad2 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag2.getBackground();
                            myGrad2.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            GradientDrawable myGrad3 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag3.getBackground();
                            myGrad3.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            ((ViewHolderQuick) holder).tvQuickTag1.setTextColor(themeColor);
                            ((ViewHolderQuick) holder).tvQuickTag2.setTextColor(themeColor);
                            ((ViewHolderQuick) holder).tvQuickTag3.setTextColor(themeColor);
                            GradientDrawable myGrad1 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag1.getBackground();
                            myGrad1.setStroke(1, themeColor);
                            GradientDrawable myGrad2 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag2.getBackground();
                            myGrad2.setStroke(1, themeColor);
                            GradientDrawable myGrad3 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag3.getBackground();
                            myGrad3.setStroke(1, themeColor);
                        }
                    } else {
                        ((ViewHolderQuick) holder).layQuickMore.setVisibility(View.GONE);
                        ((ViewHolderQuick) holder).layQuickItem3.setVisibility(View.GONE);
                        if (noticeColumn.getColumn().getArticleSize() == 2) {
                            String tag_2 = noticeColumn.getList().get(1).getTag();
                            if (tag_2 != null && tag_2.length() > 3) {
                                tag_2 = tag_2.substring(0, 3);
                            }
                            ((ViewHolderQuick) holder).layQuickItem2.setVisibility(View.VISIBLE);
                            ((ViewHolderQuick) holder).tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            ((ViewHolderQuick) holder).tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                            ((ViewHolderQuick) holder).tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            ((ViewHolderQuick) holder).tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() != null && !noticeColumn.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                            ((ViewHolderQuick) holder).tvQuickTag1.setText(tag_1);
                            ((ViewHolderQuick) holder).tvQuickTag2.setText(tag_2);
                            ((ViewHolderQuick) holder).layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Gson gson = new Gson();
                                    String json = gson.toJson(noticeColumn.getList().get(1));
                                    HashMap<String, String> columnsMap = parseJsonToMap(json);
                                    if (columnsMap != null) {
                                        handleItemClick(null, columnsMap);
                                    }
                                }
                            });
                            if (themeData.themeGray == 1) {
                                ((ViewHolderQuick) holder).tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((ViewHolderQuick) holder).tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                GradientDrawable myGrad1 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag1.getBackground();
                                myGrad1.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                                GradientDrawable myGrad2 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag2.getBackground();
                                myGrad2.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                ((ViewHolderQuick) holder).tvQuickTag1.setTextColor(themeColor);
                                ((ViewHolderQuick) holder).tvQuickTag2.setTextColor(themeColor);
                                GradientDrawable myGrad1 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag1.getBackground();
                                myGrad1.setStroke(1, themeColor);
                                GradientDrawable myGrad2 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag2.getBackground();
                                myGrad2.setStroke(1, themeColor);
                            }
                        } else if (noticeColumn.getColumn().getArticleSize() == 1) {
                            ((ViewHolderQuick) holder).layQuickItem2.setVisibility(View.GONE);
                            ((ViewHolderQuick) holder).tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            ((ViewHolderQuick) holder).tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() != null && !noticeColumn.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            ((ViewHolderQuick) holder).tvQuickTag1.setText(tag_1);
                            if (themeData.themeGray == 1) {
                                ((ViewHolderQuick) holder).tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                GradientDrawable myGrad1 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag1.getBackground();
                                myGrad1.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                ((ViewHolderQuick) holder).tvQuickTag1.setTextColor(themeColor);
                                GradientDrawable myGrad1 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag1.getBackground();
                                myGrad1.setStroke(1, themeColor);
                            }
                        }
                    }
                    ((ViewHolderQuick) holder).layQuickItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gson gson = new Gson();
                            String json = gson.toJson(noticeColumn.getList().get(0));
                            HashMap<String, String> columnsMap = parseJsonToMap(json);
                            if (columnsMap != null) {
                                handleItemClick(null, columnsMap);
                            }
                        }
                    });
                }
                break;
            }
            case 19: {
                //专题
                if (specialJson != null) {
                    // The special-topic header is built from specialJson. Without it nothing in
                    // the holder is set.
                    NewsSpecialDataResponse.ColumnEntity columnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);
                    String isShowReadCountStr = context.getString(R.string.isShowReadCount);
                    String isShowLiveReadCountStr = context.getString(R.string.isShowLiveReadCount);
                    // These branches write adapter fields, not locals. Binding a special-topic
                    // header therefore changes read-count and publish-time visibility for every
                    // row bound after it. Precedence: the hide-all flags in themeData first, then
                    // the column's own showColRead and showColPubTime set to "1", then the app
                    // string resources, where "0" hides.
                    if (themeData != null && themeData.isHideAllReadCount) {
                        showReadCount = false;
                        showLiveReadCount = false;
                    } else if (themeData != null && !themeData.isHideAllReadCount) {
                        if (columnEntity != null && columnEntity.showColRead != null && columnEntity.showColRead.equals("1")) {
                            showReadCount = false;
                            showLiveReadCount = false;
                        } else {
                            if (!StringUtils.isEmpty(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
                                showReadCount = false;
                            } else {
                                showReadCount = true;
                            }
                            if (!StringUtils.isEmpty(isShowLiveReadCountStr) && isShowLiveReadCountStr.equals("0")) {
                                showLiveReadCount = false;
                            } else {
                                showLiveReadCount = true;
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
                            showReadCount = false;
                        } else {
                            showReadCount = !hideReadCount;
                        }
                        if (!StringUtils.isEmpty(isShowLiveReadCountStr) && isShowLiveReadCountStr.equals("0")) {
                            showLiveReadCount = false;
                        } else {
                            showLiveReadCount = !hideReadCount;
                        }
                    }

                    String isShowPublishTimeStr = context.getString(R.string.isShowPublishTime);
                    if (themeData != null && themeData.isHideAllPublishDate) {
                        showPublishTime = false;
                    } else if (themeData != null && !themeData.isHideAllPublishDate) {
                        if (columnEntity != null && columnEntity.showColPubTime != null && columnEntity.showColPubTime.equals("1")) {
                            showPublishTime = false;
                        } else if (!StringUtils.isEmpty(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0")) {
                            showPublishTime = false;
                        } else {
                            showPublishTime = true;
                        }
                    } else if (!StringUtils.isEmpty(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0")) {
                        showPublishTime = false;
                    } else {
                        showPublishTime = true;
                    }

                    // With specialSub present, the number is shown in the theme color and the
                    // title reads "/" plus specialCount plus the column name. specialCount is the
                    // number of special headers with a specialSub in the list, one a group.
                    // Example: specialSub "2" and specialCount 5 show "2" and "/5   Name".
                    // hasMore false uses INVISIBLE, so the link keeps its space.
                    if (columnEntity != null) {
                        if (specialSub != null) {
                            specialCount = 0;
                            for (HashMap<String, String> row : dataList) {
                                if (row.get("specialSub") != null) {
                                    specialCount++;
                                }
                            }
                            ((ViewHolderSpecial) holder).tvSpecialNum.setVisibility(View.VISIBLE);
                            ((ViewHolderSpecial) holder).tvSpecialNum.setText(specialSub);
                            if (themeData.themeGray == 1) {
                                ((ViewHolderSpecial) holder).tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                ((ViewHolderSpecial) holder).tvSpecialNum.setTextColor(themeColor);
                            }
                            ((ViewHolderSpecial) holder).tvSpecialTitle.setText("/" + specialCount + "   " + columnEntity.getColumnName());
                        } else {
                            ((ViewHolderSpecial) holder).tvSpecialNum.setVisibility(View.GONE);
                            ((ViewHolderSpecial) holder).tvSpecialTitle.setText(columnEntity.getColumnName());
                        }
                        ((ViewHolderSpecial) holder).tvSpecialMore.setVisibility(columnEntity.hasMore ? View.VISIBLE : View.INVISIBLE);
                        ((ViewHolderSpecial) holder).tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ViewUtil.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(columnEntity));
                                intent.putExtras(bundle);
                                intent.setClass(context, NewsColumnListActivity.class);
                                context.startActivity(intent);
                            }
                        });
                    }
                }
                break;
            }
            case 20: {
                if (subRecList.size() > 0) {
                    // The old views are removed first, so a recycled holder shows only this row's
                    // list.
                    subHorizontalList = new SubHorizotalList(activity, context, recName, recParentID, subRecList,
                            2, recTag, 2);
                    if (((ViewHolderRecSub) holder).layoutGallery != null) {
                        ((ViewHolderRecSub) holder).layoutGallery.removeAllViews();
                    }
                    if (subHorizontalList != null && ((ViewHolderRecSub) holder).layoutGallery.getChildCount() < 1) {
                        ((ViewHolderRecSub) holder).layoutGallery.addView(subHorizontalList);
                    }
                } else {
                    ((ViewHolderRecSub) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            case 21: {
                //封面
                if (subRecList.size() > 0) {
                    // The cover is the first column's image.
                    String coverUrl = subRecList.get(0).getImgUrl();
                    Glide.with(context).load(coverUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.new_list_nomal_item_image_big)
                            .into(((ViewHolderSingleSub) holder).itemSingleSubTitleCiv);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderSingleSub) holder).itemSingleSubTitleCiv);
                    }
                }
                //显示标题
                ((ViewHolderSingleSub) holder).singleSubTv.setText(!StringUtils.isEmpty(recName) ? recName : "");
                //点击更多跳转
                final int style = context.getResources().getInteger(R.integer.Subscribe_style);
                ((ViewHolderSingleSub) holder).singleSubMore.setOnClickListener(new View.OnClickListener() {
                    // The click opens the first column, so subRecList must not be empty when this
                    // row is tapped.
                    @Override
                    public void onClick(View view) {
                        if (ViewUtil.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("cid", "" + subRecList.get(0).getColumnID());
                        intent.putExtra("news_title", "" + subRecList.get(0).getColumnName());
                        intent.putExtra("columnFullName", "" + subRecList.get(0).getColumnName());
                        intent.putExtra("logourl", (subRecList.get(0).getImgUrl() == null ? "" : subRecList.get(0).getImgUrl())
                                + (subRecList.get(0).getImgUrl() != null
                                && (subRecList.get(0).getImgUrl().toString().endsWith(".gif")
                                || subRecList.get(0).getImgUrl().toString().endsWith(".GIF"))
                                ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                        if (style == 0) {//老样式
                            Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：" + style);
                            intent.setClass(context, SubDetailActivityK.class);
                        } else {//新样式
                            Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + style);
                            intent.setClass(context, NewSubDetailActivityK.class);
                        }

                        androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                androidx.core.util.Pair.<View, String>create(((ViewHolderSingleSub) holder).itemSingleSubTitleCiv,
                                        "" + subRecList.get(0).getColumnID()));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, options.toBundle());
                        } else {
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            }
            case 22:
            case 25: {
                if (recArticlesList.size() > 0) {
                    // The gallery is cleared and rebuilt on every bind from the filtered
                    // recommended articles.
                    SingleSpecialHorizotalList specialHorizotalList = new SingleSpecialHorizotalList(context,
                            recName, recType, recParentID, recArticlesList, 1, subRecList, hideReadCount,
                            recTag, liveStartLabel, liveEndLabel, thisMap, activeStartLabel, showReadCount,
                            showPublishTime, 2);
                    if (((ViewHolderSingleSpecial) holder).layoutGallery != null) {
                        ((ViewHolderSingleSpecial) holder).layoutGallery.removeAllViews();
                    }
                    if (((ViewHolderSingleSpecial) holder).layoutGallery.getChildCount() < 1) {
                        ((ViewHolderSingleSpecial) holder).layoutGallery.addView(specialHorizotalList);
                    }
                } else {
                    ((ViewHolderSingleSpecial) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            case 23: {
                if (subRecList.size() > 0) {
                    // The gallery is cleared and rebuilt on every bind from the filtered
                    // subscription list.
                    MoreSpecialHorizotalList specialHorizotalList = new MoreSpecialHorizotalList(context,
                            recName, recParentID, subRecList, 1, recTag, 2);
                    if (((ViewHolderMoreSpecial) holder).layoutGallery != null) {
                        ((ViewHolderMoreSpecial) holder).layoutGallery.removeAllViews();
                    }
                    if (((ViewHolderMoreSpecial) holder).layoutGallery.getChildCount() < 1) {
                        ((ViewHolderMoreSpecial) holder).layoutGallery.addView(specialHorizotalList);
                    }
                } else {
                    ((ViewHolderMoreSpecial) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            case 24: {
                //单订阅 一条推荐文章
                ((ViewHolderOneSubRec) holder).newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                // The recommended-article area starts hidden and is shown only when an article
                // survives the isTop filter.
                if (subRecList.size() > 0) {
                    final RecSubColumn.RecSubsBean oneSubRecColumn = subRecList.get(0);
                    ((ViewHolderOneSubRec) holder).subColItemNameIv.setText(oneSubRecColumn.getColumnName());
                    ((ViewHolderOneSubRec) holder).subColItemDesIv.setText(oneSubRecColumn.getDescription());
                    //栏目图片
                    final String columnImg = oneSubRecColumn.getImgUrl();
                    if (!StringUtils.isEmpty(columnImg)) {
                        final ViewHolderOneSubRec imageHolder = (ViewHolderOneSubRec) holder;
                        // The icon is requested at 160x160, and the result is set on the image
                        // view by the target's callback.
                        Glide.with(context).load(columnImg + (columnImg != null && (columnImg.endsWith(".gif") || columnImg.endsWith(".GIF"))
                                        ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(topicImage)
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                        imageHolder.subColItemIv.setImageDrawable(resource);
                                    }
                                });
                        if (themeData.themeGray == 1) {
                            ImageUtils.toGrayscale(imageHolder.subColItemIv);
                        }
                    }

                    GradientDrawable gradient = (GradientDrawable) ((ViewHolderOneSubRec) holder).subColItemDyIv.getBackground();
                    // The subscribe button shows its state: subscribed uses gray text and border,
                    // and otherwise the theme color. The stroke width is 1dp.
                    if (oneSubRecColumn.isIsSubscribed()) {
                        ((ViewHolderOneSubRec) holder).subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                        ((ViewHolderOneSubRec) holder).subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        gradient.setStroke(DensityUtil2.dip2px(context, 1.0F), context.getResources().getColor(R.color.text_color_aaa));
                        ((ViewHolderOneSubRec) holder).subColItemDyIv.setBackgroundDrawable(gradient);
                    } else {
                        ((ViewHolderOneSubRec) holder).subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                        ((ViewHolderOneSubRec) holder).subColItemDyIv.setTextColor(themeColor);
                        gradient.setStroke(DensityUtil2.dip2px(context, 1.0F), themeColor);
                        ((ViewHolderOneSubRec) holder).subColItemDyIv.setBackgroundDrawable(gradient);
                    }
                    ((ViewHolderOneSubRec) holder).subColItemDyRv.setRippleColor(themeColor, 0);

                    final ViewHolderOneSubRec oneSubRecHolder = (ViewHolderOneSubRec) holder;
                    ((ViewHolderOneSubRec) holder).subColItemDyIv.setOnClickListener(new SubscribeClickListener(this, oneSubRecColumn, oneSubRecHolder, subRecList));
                    ((ViewHolderOneSubRec) holder).subColItemClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ViewUtil.isFastClick()) {
                                return;
                            }
                            //将要跳转的栏目信息封装到Intent中
                            Intent intent = new Intent();
                            intent.putExtra("cid", "" + oneSubRecColumn.getColumnID());
                            intent.putExtra("news_title", "" + oneSubRecColumn.getColumnName());
                            intent.putExtra("columnFullName", "" + oneSubRecColumn.getColumnName());
                            intent.putExtra("logourl", (columnImg == null ? "" : columnImg) + (columnImg != null
                                    && (columnImg.toString().endsWith(".gif") || columnImg.toString().endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                    : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                            int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                            if (subStyle == 0) {
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                    androidx.core.util.Pair.<View, String>create(oneSubRecHolder.subColItemIv, "" + oneSubRecColumn.getColumnID()));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                context.startActivity(intent, options.toBundle());
                            } else {
                                context.startActivity(intent);
                            }
                        }
                    });
                    //订阅推荐下的推荐文章
                    if (recArticlesList.size() > 0) {
                        ((ViewHolderOneSubRec) holder).newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);
                        // Only the first recommended article is shown.
                        RecSubColumn.RecArticlesBean recArticle = recArticlesList.get(0);
                        String recPublishDate = recArticle.getPublishTime();
                        if (recPublishDate != null && !recPublishDate.equals("")) {
                            ((ViewHolderOneSubRec) holder).tvNewsItemPublishTime.setText(DateUtils2.formatPublishTime(recPublishDate));
                        }
                        final String oneSubRecTitle = StringUtils.formatTitle(recArticle.getTitle());
                        ((ViewHolderOneSubRec) holder).tvNewsItemTitle.setText(oneSubRecTitle);
                        if (ReadStatusHelper.isNewsRead(context, recArticle.getFileID())) {
                            ((ViewHolderOneSubRec) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            ((ViewHolderOneSubRec) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                        // The click data is parsed from recArticles with its first and last
                        // characters removed, turning "[{...}]" into "{...}". It therefore expects
                        // a one-element array.
                        HashMap<String, String> recArticle2 = JSON.parseObject(thisMap.get("recArticles")
                                .substring(1, thisMap.get("recArticles").length() - 1), HashMap.class);
                        ((ViewHolderOneSubRec) holder).newsListItemOneSubscribeRecommendArticle
                                .setOnClickListener(new ArticleClickListener(((ViewHolderOneSubRec) holder).tvNewsItemTitle, recArticle2, position));

                        //标题超过四行时截断并显示更多图标
                        ViewTreeObserver observer = ((ViewHolderOneSubRec) holder).tvNewsItemTitle.getViewTreeObserver();
                        // The four-line cut runs once, either here when the title is already laid
                        // out or in the first layout pass afterwards. The flag keeps the two from
                        // both applying.
                        final boolean[] isSetedLines = {false};
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (!isSetedLines[0]) {
                                    ViewTreeObserver obs = oneSubRecHolder.tvNewsItemTitle.getViewTreeObserver();
                                    obs.removeGlobalOnLayoutListener(this);
                                    if (oneSubRecHolder.tvNewsItemTitle.getLineCount() > 4) {
                                        // The title is cut 4 characters before the end of the
                                        // fourth line, and "..." is appended. Example: if line
                                        // four ends at index 120, the first 116 characters are
                                        // kept.
                                        int indexLast = oneSubRecHolder.tvNewsItemTitle.getLayout().getLineEnd(3);//获取行末位置的值
                                        String tiTextNew = oneSubRecTitle.subSequence(0, indexLast - 4) + "...";//重新修改文本
                                        oneSubRecHolder.tvNewsItemTitle.setText(tiTextNew);
                                        oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                                    } else {
                                        oneSubRecHolder.tvNewsItemAbstractShow.setVisibility(View.GONE);
                                    }
                                    isSetedLines[0] = true;
                                }
                            }
                        });

                        if (((ViewHolderOneSubRec) holder).tvNewsItemTitle.getLayout() != null && !isSetedLines[0]) {
                            if (((ViewHolderOneSubRec) holder).tvNewsItemTitle.getLineCount() > 4) {
                                int tiLastLeft = ((ViewHolderOneSubRec) holder).tvNewsItemTitle.getLayout().getLineEnd(3);//获取行末位置的下标
                                String tiTextNew = oneSubRecTitle.subSequence(0, tiLastLeft - 4) + "...";//重新修改文本
                                ((ViewHolderOneSubRec) holder).tvNewsItemTitle.setText(tiTextNew);
                                ((ViewHolderOneSubRec) holder).tvNewsItemAbstractShow.setVisibility(View.VISIBLE);
                            } else {
                                ((ViewHolderOneSubRec) holder).tvNewsItemAbstractShow.setVisibility(View.GONE);
                            }
                            isSetedLines[0] = true;
                        }
                        ((ViewHolderOneSubRec) holder).tvNewsItemAbstractShow.setTextColor(themeColor);

                        ((ViewHolderOneSubRec) holder).includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                        ((ViewHolderOneSubRec) holder).includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                        ((ViewHolderOneSubRec) holder).includeNewsListItemIncludeBigImage.setVisibility(View.GONE);

                        // bigPic 0 picks the three-picture layout when all three pictures exist or
                        // the article type is 1, and otherwise the single-picture layout if pic1
                        // exists. Either way the case ends there.
                        if (recArticle.getBigPic() == 0) {
                            if (!StringUtils.isEmpty(recArticle.getPic1()) && !StringUtils.isEmpty(recArticle.getPic2())
                                    && !StringUtils.isEmpty(recArticle.getPic3()) || recArticle.getArticleType() == 1) {
                                loadImage(recArticle.getPic1(), ((ViewHolderOneSubRec) holder).saImgNewsRoundImage1);
                                loadImage(recArticle.getPic2(), ((ViewHolderOneSubRec) holder).saImgNewsRoundImage2);
                                loadImage(recArticle.getPic3(), ((ViewHolderOneSubRec) holder).saImgNewsRoundImage3);
                                ((ViewHolderOneSubRec) holder).includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                                break;
                            }
                            if (!StringUtils.isEmpty(recArticle.getPic1())) {
                                ((ViewHolderOneSubRec) holder).includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        // 大图新闻
                        int sizeScale = 5;
                        // Big-picture articles use scale 5 unless bigPic is 2, which selects 3.
                        if (recArticle.getBigPic() == 2) {
                            sizeScale = 3;
                        }
                        //针对大图需要设置布局大小
                        ((ViewHolderOneSubRec) holder).includeNewsListItemIncludeBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                        ((ViewHolderOneSubRec) holder).imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ((ViewHolderOneSubRec) holder).imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                        if (!StringUtils.isEmpty(recArticle.getPic1())) {
                            String imgUrl = recArticle.getPic1() + (recArticle.getPic1() != null
                                    && (recArticle.getPic1().endsWith(".gif") || recArticle.getPic1().endsWith(".GIF"))
                                    ? sizeScale == 3
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
                                    : sizeScale == 3
                                    ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                                    : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp");
                            // Off Wi-Fi the placeholder is shown and no picture is fetched.
                            if (!isWifiConnected) {
                                ((ViewHolderOneSubRec) holder).imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adImage : bigImage);
                            } else if (themeData.themeGray == 1) {
                                Glide.with(context)
                                        .load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(sizeScale == 3 ? adImage : bigImage)
                                        .error(sizeScale == 3 ? adImage : bigImage)
                                        .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                                new CornerTransformation(context, 5)})
                                        .into(((ViewHolderOneSubRec) holder).imgNewsListItemBigRivImage);
                                //设置图像的颜色饱和度
                                ColorMatrix matrix = new ColorMatrix();
                                // In gray mode this image is desaturated with a color filter
                                // rather than through ImageUtils.
                                matrix.setSaturation(0.0F);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                ((ViewHolderOneSubRec) holder).imgNewsListItemBigRivImage.setColorFilter(filter);
                            } else {
                                Glide.with(context)
                                        .load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(sizeScale == 3 ? adImage : bigImage)
                                        .error(sizeScale == 3 ? adImage : bigImage)
                                        .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                                new CornerTransformation(context, 5)})
                                        .into(((ViewHolderOneSubRec) holder).imgNewsListItemBigRivImage);
                            }
                        } else {
                            ((ViewHolderOneSubRec) holder).imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adImage : bigImage);
                        }
                        ((ViewHolderOneSubRec) holder).includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case 26: {
                //推荐评论
                if (thisMap.containsKey("recArticles")) {
                    ((ViewHolderRecComments) holder).rec_comments_parent_layout.setVisibility(View.VISIBLE);
                    // Comments are parsed from the same recArticles key used for articles.
                    final List<RecCommentsBean> commentsList = RecCommentsBean.arrayListBeanFromData(thisMap.get("recArticles"));
                    ((ViewHolderRecComments) holder).rec_comments_title.setText(thisMap.containsKey("recName") ? thisMap.get("recName") : "推荐评论");
                    ((ViewHolderRecComments) holder).rec_comments_title.setTextColor(themeColor);

                    Drawable mDrawable = context.getResources().getDrawable(R.drawable.rec_border_color_bg);
                    mDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                    ((ViewHolderRecComments) holder).linearlayout_1.setBackgroundDrawable(mDrawable);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((ViewHolderRecComments) holder).rec_comments_flipper_1.getLayoutParams();
                    // The flipper is fixed at 156dp high with 18dp, 32dp and 20dp padding on the
                    // left, top and right.
                    layoutParams.height = CommonUtil.dpToPx(context, 156.0F);
                    ((ViewHolderRecComments) holder).rec_comments_flipper_1.setPadding(CommonUtil.dpToPx(context, 18.0F),
                            CommonUtil.dpToPx(context, 32.0F), CommonUtil.dpToPx(context, 20.0F), 0);
                    ((ViewHolderRecComments) holder).rec_comments_flipper_1.setLayoutParams(layoutParams);
                    ((ViewHolderRecComments) holder).rec_comments_flipper_1.removeAllViews();
                    // Old comment views are removed first, so rebinding does not stack duplicates.
                    for (View view : buildCommentViews(commentsList)) {
                        ((ViewHolderRecComments) holder).rec_comments_flipper_1.addView(view);
                    }
                    // 设置自动切换时间
                    ((ViewHolderRecComments) holder).rec_comments_flipper_1.setFlipInterval(3000);
                    // 进入和退出动画设置渐变
                    ((ViewHolderRecComments) holder).rec_comments_flipper_1.setInAnimation(AnimationUtils.loadAnimation(context,
                            android.R.anim.fade_in));
                    ((ViewHolderRecComments) holder).rec_comments_flipper_1.setOutAnimation(AnimationUtils.loadAnimation(context,
                            android.R.anim.fade_out));
                    // Flipping runs every 3 seconds and starts only with more than one comment.
                    if (commentsList.size() > 1) {
                        ((ViewHolderRecComments) holder).rec_comments_flipper_1.startFlipping();
                    }
                    final ViewHolderRecComments finalViewHolderRecComments = (ViewHolderRecComments) holder;
                    final int finalPosition1 = position;
                    ((ViewHolderRecComments) holder).click_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The displayed child index selects the comment, so the views must
                            // stay in list order.
                            int currentPosition = finalViewHolderRecComments.rec_comments_flipper_1.getDisplayedChild();
                            HashMap<String, String> pageData = new HashMap<>();
                            pageData.put("fileID", "" + commentsList.get(currentPosition).getFileID());
                            pageData.put("title", "" + commentsList.get(currentPosition).getTitle());
                            pageData.put("countPraise", "" + commentsList.get(currentPosition).getCountPraise());
                            pageData.put("articleType", "" + commentsList.get(currentPosition).getArticleType());
                            onArticleSelected(pageData);
                            // The click is recorded and the row refreshed before the detail page
                            // opens.
                            onItemSelected(finalPosition1);
                            NewsViewPagerFragment.pendingAudioArticle = true;
                            handleItemClick(null, pageData);
                        }
                    });
                } else {
                    ((ViewHolderRecComments) holder).rec_comments_parent_layout.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }
    private String titleText;
    private NewsColumnListPresenter listPresenter;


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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed() || aliyunPlayerView == null) {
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
                if (getPlayingPosition() + 1 >= dataList.size()) {
                    return;
                }
                playingPos++;
                if(autoPlayEnabled){
                    recyclerView.smoothScrollToPosition(getPlayingPosition()-1);
                    layoutManager.scrollToPositionWithOffset(getPlayingPosition()-1,-(scrollOffset/2));
                    View view = recyclerView.getLayoutManager().findViewByPosition(
                            getPlayingPosition());
                    Logger.verbose("视频列表", "onCompletion=====播放下一条.index=" + getPlayingPosition());
                    if (view != null) {
                        Logger.verbose("视频列表", "onCompletion=====有view对象");
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                        if (holder != null) {//下一条可见，无论是视频还是稿件

                            showNormalLayout();//视频播放暂停图标
                            // A visible next video is started through its own play button, so the
                            // same click path sets it up as for a user tap.
                            if (holder instanceof VideoViewHolder) {
                                currentHolder = (VideoViewHolder) holder;
                                currentHolder.stopPlayButton.performClick();
                                // 获取最后一个可见view视频信息
                                View lastVisibiltyView = layoutManager.findViewByPosition(
                                        layoutManager.findLastVisibleItemPosition());
                                if (lastVisibiltyView != null) {
                                    RecyclerView.ViewHolder lastViewHolder = recyclerView.getChildViewHolder(lastVisibiltyView);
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
            public void onVolumeChange(float volumePercent) {
                // The listener reports a percentage; the player takes a fraction, so 50 becomes
                // 0.5.
                aliyunPlayerView.setCurrentVolume(volumePercent / 100);
            }
        });

        aliyunPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnNetAlertListener() {
            @Override
            public void onNetAlert() {
                holder.videoTopLayout.setVisibility(View.GONE);
            }
        });

        aliyunPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onPlayerInfo(long currPos) {
                // Positions past the media duration are ignored, so the bar never exceeds the
                // maximum set at first frame.
                if (((int) currPos) > aliyunPlayerView.getCurrentMediaInfo().getDuration()) {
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
            View lastVisibiltyView = layoutManager.findViewByPosition(
                    layoutManager.findLastVisibleItemPosition());
            if (lastVisibiltyView != null) {
                RecyclerView.ViewHolder lastViewHolder = recyclerView.getChildViewHolder(lastVisibiltyView);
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
                // GIF URLs get threeImageSuffix and all others get imageSuffix3. Only ".gif" and ".GIF"
                // match, so a mixed-case ".Gif" gets imageSuffix3.
                Glide.with(context).load(Url + ((Url != null && (Url.endsWith(".gif") || Url.endsWith(".GIF"))) ? threeImageSuffix : imageSuffix3)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawable).into(imageView);
                ColorMatrix cm = new ColorMatrix();
                // Zero saturation renders the loaded image in grayscale for the gray theme.
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                imageView.setColorFilter(grayColorFilter);
            } else {
                Glide.with(context).load(Url + ((Url != null && (Url.endsWith(".gif") || Url.endsWith(".GIF"))) ? threeImageSuffix : imageSuffix3)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawable).into(imageView);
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

  /** 根据数据计算条目类型 */
  private int resolveViewType(int realPosition, boolean hasHeaderView) {
    // 99 is returned when no branch sets a type, including an articleType the switch does not
    // list.
    int mType = 99;

    HashMap<String, String> map = null;
    if (realPosition == 0) {
      map = dataList.get(realPosition);
      if (columnList != null && columnList.size() > 0 && topArticleNum == 0
          && hasHeaderView && realPosition == 0) {
        hasColumnHeader = true;
        mType = 16;
      }
    } else if (topArticleNum == 0) {
      map = dataList.get(realPosition);
      if (columnList != null && columnList.size() > 0 && hasHeaderView
          && realPosition == 0) {
        hasColumnHeader = true;
        mType = 16;
      }
    } else if (dataList.size() >= realPosition) {
      // 要包括置顶文章
      if (dataList.size() == realPosition && dataList.size() >= realPosition - 1) {
        map = dataList.get(realPosition - 1);
      } else {
        map = dataList.get(realPosition);
      }
      if (columnList != null && columnList.size() > 0 && realPosition == 1
          && hasHeaderView) {
        hasColumnHeader = true;
        mType = 16;
      }
    }
    // The column header row takes no article data, so no article type below can override type 16.
    if (mType == 16) {
      map = null;
    }

    if (map != null) {
      String tmpType = MapUtils.getString(map, "articleType");
      if (!StringUtils.isBlank(MapUtils.getString(map, "bigPic"))) {
        // A row without bigPic resets headerCount to 0. A non-numeric bigPic throws
        // NumberFormatException here.
        headerCount = Integer.parseInt(MapUtils.getString(map, "bigPic"));
      } else {
        headerCount = 0;
      }
      switch (tmpType) {
        case "0":
          // bigPic 1 or 2 selects the big-picture variant. For example, articleType "0" with
          // bigPic "2" gives 9, and otherwise 1.
          mType = headerCount == 1 || headerCount == 2 ? 9:1;
          break;
        case "1":
          mType = headerCount == 1 || headerCount == 2 ? 10:2;
          break;
        case "2":
          // While videoPlayerMode is set, articleType "2" always maps to 3, even when bigPic asks for
          // the big-picture variant.
          if (videoPlayerMode) {
            mType = 3;
          } else {
            mType = headerCount == 1 || headerCount == 2 ? 11:3;
          }
          break;
        case "3":
          mType = headerCount == 1 || headerCount == 2 ? 12:4;
          break;
        case "4":
          mType = headerCount == 1 || headerCount == 2 ? 13:5;
          String voteStartTime = MapUtils.getString(map, voteStartLabel);
          String askStartTime = MapUtils.getString(map, askStartLabel);
          // A vote or question start time turns an articleType "4" row into type 7 instead of 5 or
          // 13.
          if (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0
              || (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0)) {
            mType = 7;
          }
          break;
        case "5":
          mType = headerCount == 1 || headerCount == 2 ? 9:1;
          break;
        case "6":
          mType = headerCount == 1 || headerCount == 2 ? 14:6;
          break;
        case "7":
          mType = headerCount == 1 || headerCount == 2 ? 15:7;
          break;
        case "8":
          mType = 8;
          break;
        case "109":
          mType = 17;
          break;
        case "110":
          mType = 18;
          break;
        case "111":
          mType = 19;
          break;
        case "9":
          mType = 20;
          break;
        case "10":
          mType = 21;
          break;
        case "11":
          mType = 22;
          break;
        case "12":
          mType = 23;
          break;
        case "13":
          mType = 24;
          break;
        case "14":
          mType = 25;
          break;
        case "15":
          mType = 26;
          break;
      }

      // Any non-blank activity start time forces type 7, whatever articleType gave above.
      String activeStartTime = MapUtils.getString(map, activeStartLabel);
      if (activeStartTime != null && !"null".equalsIgnoreCase(activeStartTime) && activeStartTime.length() > 0) {
        mType = 7;
      }
    }

    return mType;
  }

  @Override
  public long getItemId(int position) {
    // The id is the position, so ids shift whenever rows are inserted or removed.
    return position;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return dataList == null ? 0 : dataList.size();
  }

  /** 对轮播 滚动时长 进行定义设置*/
  public void applyHeaderScrollDelay() {
    if (headerHolder != null && headerHolder.headerView != null) {
      // The delay is read from a string resource and parsed, so a non-numeric value throws
      // NumberFormatException.
      headerHolder.headerView.viewPager.setPlayDelay(Integer.parseInt(context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
    }
  }

  /** 停止轮播 */
  public void stopHeaderAutoScroll() {
    if (headerHolder != null && headerHolder.headerView != null) {
      headerHolder.headerView.viewPager.pause();
    }
  }

  /*********************以下是视频部分********************************************/
  /**
   * 查找有视频的item位置（curr_pos为起始检查位置，0向下，1向上）
   *
   * @param curr_pos
   * @param next_or_up
   * @return
   */
  public int findPlayableItem(int curr_pos, int next_or_up) {
    // The start is clamped into the list. On an empty list it becomes 0, and get(0) throws
    // IndexOutOfBoundsException.
    if (curr_pos >= dataList.size()) {
      curr_pos = dataList.size() - 1;
    }
    if (curr_pos < 0) {
      curr_pos = 0;
    }
    if (!StringUtils.isBlank(dataList.get(curr_pos).get("videoUrl"))) {
      return curr_pos;
    }

    // 找出屏幕以下有视频的item位置
    if (next_or_up == 0) {
      for (int i = curr_pos; i < dataList.size(); i++) {
        if (!StringUtils.isBlank(dataList.get(i).get("videoUrl"))) {
          Logger.verbose("视频列表", "后一条视频下标为：" + i + "===URL：" + dataList.get(i).get("videoUrl"));
          return i;
        }
      }
    } else { // 找出屏幕以上有视频的item位置
      for (int i = curr_pos; i > 0; i--) {
        if (!StringUtils.isBlank(dataList.get(i).get("videoUrl"))) {
          Logger.verbose("视频列表", "前一条视频下标为：" + i + "===URL：" + dataList.get(i).get("videoUrl"));
          return i;
        }
      }
    }

    // 0 is returned both for a video at row 0 and when no video is found. The upward loop never
    // checks index 0 itself.
    return 0;
  }

  /**
   * 跳转播放进度，仅当记录的位置与当前播放位置一致时生效
   *
   * @param currentPos
   */
  public void seekToPosition(long currentPos) {
    // The seek applies only when the recorded position matches the playing one. Otherwise the call
    // is ignored.
    if (clickedPosition != getPlayingPosition()) {
      return;
    }
    if (aliyunPlayerView != null) {
      isPlayerPaused = true;
      // The long offset is narrowed to int, so values above Integer.MAX_VALUE wrap.
      aliyunPlayerView.seekTo((int) currentPos);
    }
  }

  /**
   * 滚动停止后，若当前视频没有播放，更新播放位置并触发自动播放（1向上，2向下）
   * @param scrollState
   */
  public void onScrollIdle(int scrollState) {
    // 1 means an upward scroll ended and 2 a downward one. Any other state does nothing.
    if (scrollState == 1) {//向上滑动停止
      if (currentHolder != null
          && ((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0)) != null
          && ((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0)).getPlayerState() == 0) {
        int i = layoutManager.findLastVisibleItemPosition();
        // playingPos is updated before startAutoPlay is called, with the direction passed on.
        playingPos = i;//更新最新下标
        fragment.setScrollDirection(1);
        Logger.warn("视频列表",
            "向上滑动停止后，没有播放," + "pos===" + i + "===="
                + ((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0))
                .getPlayerState());
      }
    }
    if (scrollState == 2) {//向下滑动停止
      // The player is the first child of playerLayout. Without a current holder or player there is
      // nothing to check.
      if (currentHolder == null ||
          ((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0)) == null) return;

      if (((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0)).getPlayerState()
          == 0) {
        int pp = layoutManager.findFirstVisibleItemPosition();

        playingPos = pp;//更新最新下标
        fragment.setScrollDirection(2);
        Logger.warn("视频列表",
            "向下滑动停止后，没有播放," + "pos===" + pp + "===="
                + ((AliyunVodPlayerView) currentHolder.playerLayout.getChildAt(0))
                .getPlayerState());
      }
    }
  }

  /**
   * 设置是否为全屏播放状态
   *
   * @param value
   */
  public void setFullVideo(boolean value) {
    this.fullVideo = value;
  }

  /**
   * 更新当前 播放中/准备播放 的位置
   *
   * @param position 当前 播放中/准备播放 的位置
   */
  public void setPlayingPosition(int position) {
    this.playingPos = position;
  }

  /**
   * 设置是否允许自动播放
   * @param enabled
   */
  public void setAutoPlayEnabled(boolean enabled) {
    this.autoPlayEnabled = enabled;
  }

  /**
   * 自动播放指定位置item
   *
   * @param position
   */
  public void autoPlayFrom(int position, int scrollType) {
    if (!autoPlayEnabled) return;
    //避免重复开启同一个的情况出现
    if (position == getPlayingPosition()) {
      autoPlayFrom(scrollType == 2 ? (position + 1) : (position - 1), scrollType);
      return;
    }

    //填写当前正在开启播放的
    setPlayingPosition(position + 1);

    View itemView = recyclerView.getLayoutManager().findViewByPosition(playingPos);
    if (itemView != null) {
      RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
      //如果当前是 视频item 则直接出发点击
      if (viewHolder instanceof VideoViewHolder) {
        //暂停 播放中的
        if (scrollType == 1) {//向上滚动
          // Scrolling up pauses the item below, and scrolling down pauses the one above.
          stopPlayingBelow(playingPos + 1);
        } else if (scrollType == 2) {//向下滚动
          stopPlayingAbove(playingPos - 1);
        }

        currentHolder = (VideoViewHolder) viewHolder;
        currentHolder.stopPlayButton.performClick();

      } else {
        Logger.verbose("视频列表", "不是视频  playThisItem");
        if (scrollType == 2) {//向下滚动
          // When scrolling down, this steps the stored position back before searching from
          // position for the next video.
          playingPos = position - 1;
        }
        autoPlayFrom(findPlayableItem(position, (scrollType == 2 ? 0 : 1)), scrollType);
      }
    }
  }

  /**
   * 若上方该位置是视频条目，暂停播放器
   *
   * @param belowPosition
   */
  private void stopPlayingAbove(int belowPosition) {
    // The position only decides whether to pause. pausePlayer() always acts on the single shared
    // player.
    View itemView = recyclerView.getLayoutManager().findViewByPosition(belowPosition);
    if (itemView != null) {
      RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
      if (viewHolder instanceof VideoViewHolder) {

        pausePlayer();

        Logger.verbose("视频列表", "停止播放上面的" + belowPosition);
      }
    }
  }

  /**
   * 若下方该位置是视频条目，暂停播放器
   *
   * @param abovePosition
   */
  private void stopPlayingBelow(int abovePosition) {
    View itemView = recyclerView.getLayoutManager().findViewByPosition(abovePosition);
    if (itemView != null) {
      RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
      if (viewHolder instanceof VideoViewHolder) {

        pausePlayer();

        Logger.verbose("视频列表", "停止播放下面的" + abovePosition);
      }
    }
  }

  /**
   * 获取当前正在播放/准备播放的位置
   *
   * @return
   */
  public int getPlayingPosition() {
    return playingPos;
  }

  /**
   * 自动播放
   *
   * @param cloumnsize
   */
  public void onAutoPlayAt(int cloumnsize) {
    if (!autoPlayEnabled) return;
    if (recyclerView != null && dataList.size() > 0) {
      //先过滤出当前第一个视频并开始播放
      int first_video_pos = findPlayableItem(cloumnsize, 0);
      Logger.warn("视频列表", "切换到视频列表，自动播放索引第" + first_video_pos + "条视频，已过滤其他条目");

      // The view is looked up one past the data index, the same offset autoPlayFrom uses.
      View itemView = recyclerView.getLayoutManager().findViewByPosition(first_video_pos + 1);
      // Autoplay starts only while videoPlayerMode is set and the row type is 6 or 3.
      if (itemView != null && videoPlayerMode && (getItemViewType(first_video_pos) == 6
          || getItemViewType(first_video_pos) == 3)) {
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);

        if (viewHolder != null && viewHolder instanceof VideoViewHolder) {

          // Player state 4 is resumed. Otherwise playback is started by a click only when nothing
          // is playing.
          if (aliyunPlayerView != null && aliyunPlayerView.getPlayerState() == 4) {
            resumePlayer();//播放暂停后，直接继续播放
            Logger.verbose("视频列表", "继续播放=======================");
          } else if (aliyunPlayerView == null || !aliyunPlayerView.isPlaying()) {
            //没有正在播放的视频 就开启
            ((VideoViewHolder) viewHolder).stopPlayButton.performClick();
            Logger.verbose("视频列表", "自动播放开始=======================");
          }
        }
      }
    }
  }

  /**
   * 切换到正常窗口播放界面
   */
  public void showNormalLayout() {
    if (currentHolder == null) return;
    currentHolder.titleText.setVisibility(View.VISIBLE);
    currentHolder.shareText.setVisibility(View.VISIBLE);
    currentHolder.wechatIcon.setVisibility(View.VISIBLE);
    currentHolder.wechatMomentsIcon.setVisibility(View.VISIBLE);
    currentHolder.tagText.setVisibility(View.GONE);
    currentHolder.videoCopyrightText.setVisibility(View.GONE);
    currentHolder.sourceText.setVisibility(View.GONE);
    currentHolder.eyeIcon.setVisibility(View.GONE);
    releaseVideoPlayer();
  }

  /**
   * 释放播放器，重新显示封面、开始按钮
   */
  public void releaseVideoPlayer() {
    // Without a current holder nothing is released, even if a player exists.
    if (currentHolder == null) return;
    // The reference is cleared after release, so later pause, resume and restart calls do nothing
    // until a new player is set.
    if (aliyunPlayerView != null) {
      aliyunPlayerView.onDestroy();
      aliyunPlayerView = null;
    }
    //播放器停掉后，界面再恢复
    currentHolder.playerLayout.setVisibility(View.GONE);
    currentHolder.videoTopLayout.setVisibility(View.VISIBLE);
    currentHolder.stopPlayButton.setVisibility(View.VISIBLE);
    currentHolder.topShadow.setVisibility(View.VISIBLE);
    currentHolder.progressBar.setVisibility(View.GONE);

  }

  /**
   * 重新开始播放视频
   */
  public void restartPlayer() {
    if (aliyunPlayerView != null) {
      aliyunPlayerView.start();
    }
  }

  /**
   * 判断播放器是否在播放
   *
   * @return
   */
  public boolean isPlayerPlaying() {
    if (aliyunPlayerView != null && aliyunPlayerView.isPlaying()) {
      return true;
    }
    return false;
  }

  /**
   * 暂停播放视频
   */
  public void pausePlayer() {
    if (aliyunPlayerView == null) return;
    aliyunPlayerView.pause();
  }

  /**
   * 恢复播放视频
   */
  public void resumePlayer() {
    if (aliyunPlayerView == null) return;
    aliyunPlayerView.start();
  }

  /*********************以上是视频部分********************************************/
  /** 设置点赞图标 */
  public void updatePraiseIcon(boolean isPrises, VideoViewHolder holder) {
    // Exactly one of the like and cancel buttons is visible at a time.
    holder.praiseButton.setVisibility(!isPrises ? View.VISIBLE : View.GONE);
    holder.cancelPraiseButton.setVisibility(!isPrises ? View.GONE : View.VISIBLE);
    if (isPrises) {
      // The cancel icon is tinted with themeColor each time it is shown.
      Drawable drawable = DrawableUtils.tintDrawable(context.getResources()
          .getDrawable(R.drawable.great_cancel_button), themeColor);
      holder.cancelPraiseButton.setImageDrawable(drawable);
    }
  }

  /** 点赞*/
  public void onPraiseClick(final boolean isPrises, final VideoViewHolder holderNomal, final String newsID,
      final int countPraise , String isViewStatistics) {
    // "2" is a user like, and "0" only sends the same request and logs the result. Other values do
    // nothing, and a null value throws NullPointerException.
    switch (isViewStatistics){
      case "2":
        // Only an unliked item sends the request. Otherwise a notice says it was already liked.
        if (isPrises) {
          // 发送点赞请求
          RequestManager.getInstance()
              .requestMapRaw(getEventUrl(), buildEventParams("" + newsID, isViewStatistics), new ResultCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String postResult) {
                  // isPlaying holds whatever markPraised returns and drives the icon state.
                  isPlaying = PraiseManager.getInstance().markPraised(newsID);
                  updatePraiseIcon(isPlaying, holderNomal);
                  ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                      context.getResources().getString(R.string.prise_sucess));
                  if (postResult != null && !postResult.equals("")) {
                    try {
                      JSONObject jsonObject = new JSONObject(postResult);
                      // The server count shadows the parameter. If it is missing or unparsable,
                      // the parameter plus one is shown.
                      int countPraise = jsonObject.getInt("countPraise");
                      holderNomal.praiseCountText.setText("" + countPraise);
                      holderNomal.praiseCountText.setVisibility(View.VISIBLE);
                      // 点赞 数据采集
                      DataAnalysisService.getInstance().onArticleLike(channelId, "" + newsID);
                    } catch (JSONException e) {
                      holderNomal.praiseCountText.setText("" + (countPraise + 1));
                    }
                  } else {
                    holderNomal.praiseCountText.setText("" + (countPraise + 1));
                  }
                }

                @Override
                public void onFailure(String error) {
                  // A failed request updates local state, the icon and the count the same way as a
                  // success.
                  isPlaying = PraiseManager.getInstance().markPraised("" + newsID);
                  updatePraiseIcon(isPlaying, holderNomal);
                  ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                      context.getResources().getString(R.string.prise_sucess));
                  holderNomal.praiseCountText.setText("" + (countPraise + 1));
                }
              });
        } else {
          // 已点赞，不能再设置为点赞
          ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
              context.getResources().getString(R.string.had_prise));
        }
        break;
      case "0":
        RequestManager.getInstance()
            .requestMapRaw(getEventUrl(), buildEventParams("" + newsID, isViewStatistics), new ResultCallback<String>() {
              @Override
              public void onStart() {
              }

              @Override
              public void onSuccess(String postResult) {
                if (postResult != null && !postResult.equals("")) {
                  try {
                    JSONObject jsonObject = new JSONObject(postResult);
                    jsonObject.getInt("countPraise");
                    Logger.warn("访问量","访问量加1成功");
                  } catch (JSONException e) {
                  }
                }
              }

              @Override
              public void onFailure(String error) {
              }
            });
        break;
    }

  }

    public void onItemSelected(int positon) {
    }

    public void handleSubscribeAdd(CommonMessages.ColumnAddEvent subRecAddMessEvent) {
        subHorizontalList.updateSubscribeState(subRecAddMessEvent);
    }

    public void onArticleSelected(HashMap model) {

    }

    private static String getEventUrl() {
        return "https://h5.newsportal.example/api/event";
    }

    /**
     * type is always "0". The sid comes from the post_sid string resource.
     */
    private static HashMap buildEventParams(String newsId, String event_type) {
        HashMap<String, String> priseMap = new HashMap<>();
        priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id", newsId);
        priseMap.put("type", "0");
        priseMap.put("eventType", event_type);
        return priseMap;
    }

    /**
     * Computes a live status for one item from two minute-precision times in data. The type picks
     * the key pair, and "ask" is matched case-sensitively while the others ignore case. The result
     * holds livingStatus "0" before the start, "1" between start and end, "2" after the end, and
     * "" when the current minute equals the start or end exactly. For example, with a start of
     * 10:00 and an end of 11:00, the status is "0" at 09:59 and "" at 10:00. The map comes back
     * empty if the type is unknown, either time is missing or fails to parse, or the end is not
     * after the start.
     */
    private HashMap<String, String> getLivingStatus(HashMap<String, String> data, String type) {
        HashMap<String, String> livingStatusMap = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        String livingStartData = "";
        String livingEndData = "";
        if ("living".equalsIgnoreCase(type)) {
            livingStartData = data.get(liveStartLabel);
            livingEndData = data.get(liveEndLabel);
        } else if ("active".equalsIgnoreCase(type)) {
            livingStartData = data.get(activeStartLabel);
            livingEndData = data.get(activeEndLabel);
        } else if ("vote".equalsIgnoreCase(type)) {
            livingStartData = data.get(voteStartLabel);
            livingEndData = data.get(voteEndLabel);
        } else if ("ask".equals(type)) {
            livingStartData = data.get(askStartLabel);
            livingEndData = data.get(askEndLabel);
        }
        if (!StringUtils.isEmpty(livingStartData) && !StringUtils.isEmpty(livingEndData)) {
            startTimeStr = livingStartData;
            endTimeStr = livingEndData;
            Logger.info("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
            // The current time is cut to minutes in the same pattern so that all three dates
            // compare at the same granularity.
            Date currentTime = DateUtils2.parseDate(DateUtils2.currentDateTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils2.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils2.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");

            // An end equal to or before the start leaves the map empty rather than marking the
            // item ended.
            if (startTime != null && endTime != null && endTime.after(startTime)) {
                // Only "0" and "1" carry showTime, the gap from now to the next boundary. "2" and
                // "" carry no showTime.
                if (currentTime.before(startTime)) {
                    String time = DateUtils2.compressDataTime(null, currentTime, startTime);
                    livingStatusMap.put("livingStatus", "0");
                    livingStatusMap.put("showTime", time);
                    Logger.info("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + time);
                } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                    String time = DateUtils2.compressDataTime(null, currentTime, endTime);
                    livingStatusMap.put("livingStatus", "1");
                    livingStatusMap.put("showTime", time);
                } else if (currentTime.after(endTime)) {
                    DateUtils2.compressDataTime(null, currentTime, endTime);
                    livingStatusMap.put("livingStatus", "2");
                } else {
                    livingStatusMap.put("livingStatus", "");
                }
            }
        }
        return livingStatusMap;
    }

    /**
     * Flattens one JSON object into string pairs. Nested objects and arrays are kept as their JSON
     * text, and JSON null becomes the text "null". Input that cannot be parsed gives an empty map
     * instead of an exception.
     */
    private HashMap<String, String> parseJsonToMap(String strJson) {
        HashMap<String, String> columnsMap = new HashMap<String, String>();
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(strJson);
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

    /**
     * 处理列表点击
     */
    private void handleItemClick(TextView textViewTitle, HashMap<String, String> data) {
        if (textViewTitle != null) {
            textViewTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        String headerType = MapUtils.getString(data, "articleType");


        String askTime = data.get(askStartLabel);

        if (headerType != null) {
            String nowColumnFullName = "";
            // channelId wins over the column's full node name, and the name stays "" if neither is
            // set. When channelId is empty, column must not be null.
            if (!StringUtils.isEmpty(channelId)) {
                nowColumnFullName = channelId;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                nowColumnFullName = column.getFullNodeName();
            }

            // This local hides the logoUrl field, so the field is not changed here.
            String logoUrl = data.get("suburl");

            data.put("columnFullColumn", nowColumnFullName);
            // A GIF keeps its format and is only resized to fill 480x480. Any other image also
            // gets format,webp appended.
            data.put(
                    "logourl",
                    logoUrl
                            + (logoUrl!=null&&(logoUrl.endsWith(".gif")||logoUrl.endsWith(".GIF"))
                            ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")
            );

            // This check must stay ahead of the type dispatch below. Type "4" also appears there,
            // so an item with a non-empty ask start time, other than the literal text "null",
            // opens as a question. Any other "4" opens as an article.
            if (headerType.equalsIgnoreCase("4") && (null != askTime) && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                NewsIntentLauncher.openAsk(context, data);
            } else {
                if (headerType.equalsIgnoreCase("0")) {
                    NewsIntentLauncher.openNewsDetail(context, data, activeIndex);
                } else if (headerType.equalsIgnoreCase("2")) {
                    NewsIntentLauncher.openNewsItem(context, data);
                } else if (headerType.equalsIgnoreCase("1")) {
                    NewsIntentLauncher.openImageView(context, data, activeIndex);
                } else if (headerType.equalsIgnoreCase("3")) {
                    NewsIntentLauncher.openSpecial(context, data);
                } else if (headerType.equalsIgnoreCase("4")) {
                    NewsIntentLauncher.openArticle(context, data, headerType);
                } else if (headerType.equalsIgnoreCase("6")) {
                    NewsIntentLauncher.openLiving(context, data);
                } else if (headerType.equals("7")) {
                    NewsIntentLauncher.openNewsDetail(context, data, activeIndex);
                } else if (headerType.equals("8")) {
                    NewsIntentLauncher.openArticle(context, data, headerType);
                }
            }

            Logger.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);
            DataAnalysisService.getInstance().onArticleListItemClick(nowColumnFullName, MapUtils.getString(data, "fileID"));
        }
    }

    /**
     * The border is 0.5 dp and the corners are 3 dp. A themeGray of 1 uses the grey resource for
     * both the border and the text. Any other value uses the adapter's resolved themeColor.
     */
    private void styleCopyright(TextView tvNewsItemCopyright) {
        GradientDrawable bgCopyright = new GradientDrawable();
        bgCopyright.setStroke(DensityUtil2.dpToPx(context, 0.5f), themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : themeColor);
        bgCopyright.setCornerRadius(DensityUtil2.dpToPx(context, 3.0f));
        tvNewsItemCopyright.setBackgroundDrawable(bgCopyright);
        tvNewsItemCopyright.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : themeColor);
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }

    /**
     * Click handler bound to one list row. It keeps the row's map and position and sends the click
     * through the same dispatch as handleItemClick.
     */
    public class ArticleClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> itemData;
        int position;

        public ArticleClickListener(TextView textView, HashMap<String, String> data, int position) {
            this.textView = textView;
            itemData = data;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onArticleSelected(itemData);
            onItemSelected(position);
            // This sets a static flag on NewsViewPagerFragment, so it stays set for every instance
            // after any article click.
            NewsViewPagerFragment.pendingAudioArticle = true;
            String headerType = MapUtils.getString(itemData, "articleType");
            if (textView != null) {
                textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            String askTime = itemData.get(askStartLabel);
            if (headerType != null) {
                String nowColumnFullName = "";
                if (!StringUtils.isEmpty(channelId)) {
                    nowColumnFullName = channelId;
                } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                    nowColumnFullName = column.getFullNodeName();
                }

                itemData.put("columnFullColumn", nowColumnFullName);

                // This uses the adapter's logoUrl field, which starts as "", not the
                // suburl-derived value that handleItemClick builds.
                itemData.put("logourl", logoUrl);


                if (headerType.equalsIgnoreCase("4") && (null != askTime) && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                    NewsIntentLauncher.openAsk(context, itemData);
                } else {
                    if (headerType.equalsIgnoreCase("0")) {
                        NewsIntentLauncher.openNewsDetail(context, itemData, activeIndex);
                    } else if (headerType.equalsIgnoreCase("2")) {
                        NewsIntentLauncher.openNewsItem(context, itemData);
                    } else if (headerType.equalsIgnoreCase("1")) {
                        NewsIntentLauncher.openImageView(context, itemData, activeIndex);
                    } else if (headerType.equalsIgnoreCase("3")) {
                        NewsIntentLauncher.openSpecial(context, itemData);
                    } else if (headerType.equalsIgnoreCase("4")) {
                        NewsIntentLauncher.openArticle(context, itemData, headerType);
                    } else if (headerType.equalsIgnoreCase("6")) {
                        NewsIntentLauncher.openLiving(context, itemData);
                    } else if (headerType.equals("7")) {
                        NewsIntentLauncher.openNewsDetail(context, itemData, activeIndex);
                    } else if (headerType.equals("8")) {
                        NewsIntentLauncher.openArticle(context, itemData, headerType);
                    }
                }

                Logger.info("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + itemData);
                DataAnalysisService.getInstance().onArticleListItemClick(nowColumnFullName, MapUtils.getString(itemData, "fileID"));
            }
        }
    }

    /**
     * Toggles a start reminder for a live item. The start time is parsed once when the listener is
     * created, so later edits to the map's start time are not seen.
     */
    public class LivingReminderClickListener implements View.OnClickListener {
        TextView reminderView;
        HashMap<String, String> itemData;
        Date alarmTime;

        public LivingReminderClickListener(TextView tvNewsLivingReminder, HashMap<String, String> hashMap) {
            reminderView = tvNewsLivingReminder;
            itemData = hashMap;
            alarmTime = DateUtils2.parseDate(hashMap.get(liveStartLabel), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminderBean = new ReminderBean();
            // fileID and linkID must be decimal integers and the live start time must parse.
            // Otherwise the click throws.
            reminderBean.setFileId(Integer.valueOf(itemData.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(itemData.get("linkID")));
            reminderBean.setTitle(itemData.get("title"));
            reminderBean.setAlarm(alarmTime.getTime());
            // Whether an alarm is already scheduled for this fileID decides the toggle. If none
            // is, an alarm is set and a database row inserted. If one is, both are removed.
            if (!AlarmScheduler.isScheduled(context, Integer.valueOf(itemData.get("fileID")))) {
                // remind two minutes before the start
                AlarmScheduler.scheduleAt(context, reminderBean, alarmTime.getTime() - (2 * 60 * 1000));
                ReminderDbHelper.getDefault().insert(reminderBean);
                reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderDbHelper.getDefault().delete(reminderBean);
                AlarmScheduler.cancel(context, reminderBean);
                reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;

        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;

        /**
         * The binding runs in the constructor so the fields are set before any bind call. Every
         * annotated id must exist in the inflated layout.
         */
        ViewHolderOneSubRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder is static and keeps no reference to the adapter. It only holds the bound views
     * of the recommendation row.
     */
    static class ViewHolderRec extends RecyclerView.ViewHolder {
        @Bind(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @Bind(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @Bind(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @Bind(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @Bind(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @Bind(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @Bind(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @Bind(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @Bind(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @Bind(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @Bind(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
        @Bind(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @Bind({R.id.sub_recommend_tv})
        TextView subRecommendTv;
        @Bind(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @Bind(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @Bind(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @Bind(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        @Bind(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;

        ViewHolderRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The quick-news row has both a marquee variant and a normal variant in one layout. Both sets
     * of views are bound, so the layout must include every listed id.
     */
    static class ViewHolderQuick extends RecyclerView.ViewHolder {
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @Bind(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @Bind(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @Bind(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;
        @Bind(R.id.news_quick_top_v)
        View vQuickTop;

        ViewHolderQuick(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is an inner class, not a static one, because onClick reads the adapter's
     * itemClickListener through RvNewsAdapter.this. Making it static would break that access.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind({R.id.img_comment_count_ico})
        ImageView imgCommentCountIco;
        @Bind({R.id.img_news_item_big_riv_image})
        ImageView imgNewsItemBigImageRou;
        @Bind({R.id.img_news_item_tag})
        ImageView imgNewsItemTag;
        @Bind({R.id.img_news_item_time_icon})
        ImageView imgNewsItemTimeIcon;
        @Bind({R.id.img_read_count_ico})
        ImageView imgReadCountIco;
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @Bind({R.id.news_item_big_top_view})
        View newsItemBigTopView;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind({R.id.tv_comment_count})
        TextView tvCommentCount;
        @Bind({R.id.tv_news_item_abstract})
        TextView tvNewsItemAbstract;
        @Bind({R.id.tv_news_item_copyright})
        TextView tvNewsItemCopyright;
        @Bind({R.id.tv_news_item_living_time})
        TextView tvNewsItemLivingTime;
        @Bind({R.id.tv_news_item_publish_time})
        TextView tvNewsItemPublishTime;
        @Bind({R.id.tv_news_item_tag})
        TextView tvNewsItemTag;
        @Bind({R.id.tv_news_item_title})
        TextView tvNewsItemTitle;
        @Bind({R.id.tv_news_item_type})
        TextView tvNewsItemType;
        @Bind({R.id.tv_news_living_reminder})
        TextView tvNewsLivingReminder;
        @Bind({R.id.tv_read_count})
        TextView tvReadCount;

        public ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is the click target. The listener is this holder, so no separate
            // listener object is created for each row.
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // The outer field is read once into a local, so the null check and the call see the
            // same listener even if the field is reassigned between them.
            ItemClickListener itemClickListener = RvNewsAdapter.this.itemClickListener;
            if (itemClickListener != null) {
                // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the item was
                // removed or the layout is pending, so the listener can receive -1 and must check
                // for it before indexing its data.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * This is also inner, for the same reason as ViewHolderBig. Its ids (tv_news_item_title,
     * tv_comment_count and others) repeat those in ViewHolderBig, so each holder only sees the
     * views of the layout it is built with.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind({R.id.image_station})
        LinearLayout imageStation;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind({R.id.img_comment_count})
        ImageView imgCommentCount;
        @Bind({R.id.img_read_count})
        ImageView imgReadCount;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.item_sub_home_nomal_context_lay)
        LinearLayout layNewsNomalContext;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind({R.id.news_list_nomal_img_view})
        View newsListNomalImgView;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @Bind({R.id.tv_comment_count})
        TextView tvCommentCount;
        @Bind({R.id.tv_news_item_copyright})
        TextView tvNewsItemCopyright;
        @Bind({R.id.tv_news_item_publish_time})
        TextView tvNewsItemPublishTime;
        @Bind({R.id.tv_news_item_tag})
        TextView tvNewsItemTag;
        @Bind({R.id.tv_news_item_title})
        TextView tvNewsItemTitle;
        @Bind({R.id.tv_read_count})
        TextView tvReadCount;

        public ViewHolderImageNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is the click target, as in ViewHolderBig.
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            ItemClickListener itemClickListener = RvNewsAdapter.this.itemClickListener;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Unlike the ButterKnife holders, this one looks views up by hand. Lookups for ids absent from
     * a layout yield null instead of an error.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        String title;
        /**
         * These field initializers run right after super(view) returns, so itemView is already set
         * when each findViewById call reads it. If a lookup is moved to a static context or ahead
         * of super, it would have no itemView to search. findViewById returns null when the
         * inflated layout lacks the id, and a cast of null does not throw, so any of these fields
         * can be null for a layout that omits the view.
         */
        RatioFrameLayout videoFrame = (RatioFrameLayout) this.itemView.findViewById(R.id.ratio_framelayout);
        RelativeLayout playerLayout = (RelativeLayout) this.itemView.findViewById(R.id.player_layout);
        RelativeLayout videoTopLayout = (RelativeLayout) this.itemView.findViewById(R.id.video_top_layout);
        ImageView videoCover = (ImageView) this.itemView.findViewById(R.id.video_top_bg);
        ImageButton stopPlayButton = (ImageButton) this.itemView.findViewById(R.id.controller_stop_play2);
        SeekBar progressBar = (SeekBar) this.itemView.findViewById(R.id.bottom_progress_bar2);
        View topShadow = this.itemView.findViewById(R.id.nor_top_shadow2);
        LinearLayout videoLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_videoplayer);
        TypefaceTextView titleText = (TypefaceTextView) this.itemView.findViewById(R.id.videoplayer_title);
        TextView tagText = (TextView) this.itemView.findViewById(R.id.videoplayer_tag);
        TextView sourceText = (TextView) this.itemView.findViewById(R.id.videoplayer_source);
        ImageView eyeIcon = (ImageView) this.itemView.findViewById(R.id.videoplayer_eye);
        ImageView praiseButton = (ImageView) this.itemView.findViewById(R.id.like_nor_icon);
        ImageView cancelPraiseButton = (ImageView) this.itemView.findViewById(R.id.like_sel_icon);
        TypefaceTextView praiseCountText = (TypefaceTextView) this.itemView.findViewById(R.id.videoplayer_like_count);
        TextView moreText = (TextView) this.itemView.findViewById(R.id.videoplayer_more);
        View detailLayout = this.itemView.findViewById(R.id.videoplayer_view);
        TextView shareText = (TextView) this.itemView.findViewById(R.id.videoplayer_Shareto);
        ImageView wechatMomentsIcon = (ImageView) this.itemView.findViewById(R.id.videoplayer_wechatmoments);
        ImageView wechatIcon = (ImageView) this.itemView.findViewById(R.id.videoplayer_wechat);
        LinearLayout likeLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_like);
        LinearLayout normalTitleLayout = (LinearLayout) this.itemView.findViewById(R.id.item_sub_home_nomal_title_lay);
        LinearLayout normalParentLayout = (LinearLayout) this.itemView.findViewById(R.id.news_list_nomal_par_lay);
        FrameLayout leftImageFrame = (FrameLayout) this.itemView.findViewById(R.id.fl_news_list_nomal_left_image);
        FrameLayout rightImageFrame = (FrameLayout) this.itemView.findViewById(R.id.fl_news_list_nomal_right_image);
        ImageView leftImage = (ImageView) this.itemView.findViewById(R.id.sa_img_news_image_rou);
        ImageView rightImage = (ImageView) this.itemView.findViewById(R.id.sa_img_news_image_right_rou);
        ImageView threeImage1 = (ImageView) this.itemView.findViewById(R.id.sa_img_news_round_image1);
        ImageView threeImage2 = (ImageView) this.itemView.findViewById(R.id.sa_img_news_round_image2);
        ImageView threeImage3 = (ImageView) this.itemView.findViewById(R.id.sa_img_news_round_image3);
        TextView normalTitle = (TextView) this.itemView.findViewById(R.id.tv_news_item_title);
        TextView threeImagesTitle = (TextView) this.itemView.findViewById(R.id.tv_news_item_title_1);
        ImageView normalTagIcon;
        ImageView threeImagesTagIcon;
        TextView normalTag;
        TextView threeImagesTag;
        TextView readCountText;
        TextView threeImagesReadCount;
        TextView normalPublishTime;
        TextView threeImagesPublishTime;
        TextView typeText;
        TextView livingTimeText;
        TextView livingReminderText;
        TextView livingReminderRightText;
        View normalInclude;
        View threeImagesInclude;
        View normalLine;
        LinearLayout bottomLayout;
        TextView normalCopyright;
        TextView threeImagesCopyright;
        TextView videoCopyrightText;
        ImageView readCountIcon;

        /**
         * These lookups follow the same rule as the field initializers above: a missing id leaves
         * the target null rather than failing.
         */
        public VideoViewHolder(View view) {
            super(view);
            TextView abstractText = (TextView) this.itemView.findViewById(R.id.tv_news_item_abstract);
            this.normalTagIcon = (ImageView) this.itemView.findViewById(R.id.img_news_item_tag);
            this.threeImagesTagIcon = (ImageView) this.itemView.findViewById(R.id.img_news_item_tag_1);
            this.normalTag = (TextView) this.itemView.findViewById(R.id.tv_news_item_tag);
            this.threeImagesTag = (TextView) this.itemView.findViewById(R.id.tv_news_item_tag_1);
            ImageView commentIcon = (ImageView) this.itemView.findViewById(R.id.img_comment_ico);
            TextView commentCountText = (TextView) this.itemView.findViewById(R.id.tv_comment_count);
            TextView commentCountText1 = (TextView) this.itemView.findViewById(R.id.tv_comment_count_1);
            this.readCountIcon = (ImageView) this.itemView.findViewById(R.id.readCount_ico);
            this.readCountText = (TextView) this.itemView.findViewById(R.id.tv_read_count);
            this.threeImagesReadCount = (TextView) this.itemView.findViewById(R.id.tv_read_count_1);
            this.normalPublishTime = (TextView) this.itemView.findViewById(R.id.tv_news_item_publish_time);
            this.threeImagesPublishTime = (TextView) this.itemView.findViewById(R.id.tv_news_item_publish_time_1);
            this.typeText = (TextView) this.itemView.findViewById(R.id.tv_news_item_type);
            this.livingTimeText = (TextView) this.itemView.findViewById(R.id.tv_news_item_living_time);
            this.livingReminderText = (TextView) this.itemView.findViewById(R.id.tv_news_living_reminder);
            this.livingReminderRightText = (TextView) this.itemView.findViewById(R.id.tv_news_living_reminder_right);
            this.normalInclude = this.itemView.findViewById(R.id.include_news_list_item_include_nomal);
            this.threeImagesInclude = this.itemView.findViewById(R.id.include_news_list_item_include_nomal_three_images);
            this.normalLine = this.itemView.findViewById(R.id.view_nomal_line);
            this.bottomLayout = (LinearLayout) this.itemView.findViewById(R.id.video_bottom_layout);
            this.normalCopyright = (TextView) this.itemView.findViewById(R.id.tv_news_item_copyright);
            this.threeImagesCopyright = (TextView) this.itemView.findViewById(R.id.tv_news_item_copyright_1);
            this.videoCopyrightText = (TextView) this.itemView.findViewById(R.id.tv_video_item_copyright);
        }
    }
}
