package com.galvovex.zhangshanglh.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.bean.ShareFunctionBean;
import com.galvovex.zhangshanglh.bean.ShareRouteBean;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglh.widget.SubHorizotalList;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SubExpGridAdapter.OnSubscribeListener {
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

    // 滚动停止后定位到下一条视频并开始播放，随后移除自身
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // State 0 is idle, so this runs only after a scroll has settled.
            if (newState == 0) {
                Logger.debug("视频列表", "新视频pos: " + RvNewsAdapter.this.layoutManager.H());
                RvNewsAdapter.this.layoutManager.f(RvNewsAdapter.this.currentPos + 1, RvNewsAdapter.this.scrollOffset / 2);
                RvNewsAdapter.this.recyclerView.k(RvNewsAdapter.this.currentPos + 1);
                // Playback stops before the play position changes, so the old item is halted
                // before startPlay reads the new playingPos.
                RvNewsAdapter.this.stopPlayback();
                RvNewsAdapter.this.updatePlayPosition(RvNewsAdapter.this.currentPos);
                // playingPos is read only after updatePlayPosition has run, so the order of these
                // two calls matters.
                RvNewsAdapter.this.startPlay(RvNewsAdapter.this.playingPos);
                RvNewsAdapter.this.recyclerView.b(RvNewsAdapter.this.scrollListener);
            }
        }
    };

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerView = (NewHeaderView) itemView;
        }
    }

    private HeaderViewHolder headerHolder;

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
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
                leftImage = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.rootDir + "/bitmap_md43.png"));
            } else {
                leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftImageShowNormalRatioStr.equals("1.7778")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            imageSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_big;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
                leftImage = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.rootDir + "/bitmap_md169.png"));
            } else {
                leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
                leftImage = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.rootDir + "/bitmap_md43.png"));
            } else {
                leftImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        // The alternate layout is on only when the resource is exactly "0".
        altLayout = context.getResources().getString(R.string.newListImageIsLeft).equals("0");

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md169.png").exists()) {
            bigImage = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.rootDir + "/bitmap_md169.png"));
        } else {
            bigImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md31.png").exists()) {
            adImage = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.rootDir + "/bitmap_md31.png"));
        } else {
            adImage = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md11.png").exists()) {
            topicImage = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.rootDir + "/bitmap_md11.png"));
        } else {
            topicImage = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.rootDir + "/bitmap_md43.png").exists()) {
            smallImage = new BitmapDrawable(BitmapUtils.getBitmap(AppPaths.rootDir + "/bitmap_md43.png"));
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

}
