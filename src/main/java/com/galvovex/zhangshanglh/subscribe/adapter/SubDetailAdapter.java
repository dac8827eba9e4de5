/*
 * Builds the rows of a RecyclerView for one column's articles, each article a string map, plus an
 * optional sub-column grid header. getItemViewType shifts each adapter row past the pinned top
 * articles and the header. resolveViewType then picks a layout code from articleType, bigPic and
 * any activity, vote or ask start time. onBindViewHolder repeats the same shifts to fetch the
 * article, then fills in text, read counts, tags, Glide images and live or activity state. Binding
 * calls getItemViewType first, so the shared hasSubColumnHeader and bigPicMode fields are current
 * for the row. One inline video player at a time lives in vodPlayerView and playingHolder, and it
 * is released before another starts.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.AspectRatioHelper;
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
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.ViewPagerGridView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订阅栏目详情列表的适配器
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the sub-column grid row. resolveViewType returns it only for the header slot:
     * index 0 when there are no top articles, index 1 when there are. It does so only while
     * subColumns is non-empty, and onCreateViewHolder gives it a ViewHolderSubColumn.
     */
    public static final int TYPES_CONLUMN = 16;
    /**
     * Row that currently hosts the inline player. initVodPlayer sets it and releaseVodPlayer
     * clears it. setPlayerView dereferences it without a check, so a row must be playing before
     * that call.
     */
    private ViewHolderBig playingHolder;
    /**
     * The single inline player. Each play tap replaces it, releaseVodPlayer releases and nulls it,
     * and the prepared listener also drops it when the activity is already destroyed.
     */
    private AliyunVodPlayerView vodPlayerView;
    /**
     * Preferred column name attached to a clicked article; when blank, NewsItemClickListener falls
     * back to column.getFullNodeName().
     */
    private String columnFullName;
    private Context context;
    /**
     * The constructor casts the passed Context to Activity, so the adapter must be built with an
     * Activity. The Activity supplies the display size, the window whose brightness the player
     * changes, and the player's host.
     */
    private Activity activity;
    /**
     * Key-value cache that getLoginAccount reads under the key "login".
     */
    public CacheManager dataCache = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * Mapped article index of the last inline-play tap, -1 until one happens; exposed through
     * getSelectedPosition.
     */
    private int selectedPosition = -1;
    /**
     * Sub-column entries shown in the header grid. Every position and type check in the adapter
     * treats null and empty alike, as "no header".
     */
    public ArrayList<NewColumn> subColumns;
    /**
     * Holds the caller's list itself: the constructor stores the same reference it is given, so
     * changes the caller makes are seen on the next notify.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> topArticles = new ArrayList<>();
    /**
     * When topArticleNum is 0, splitArticles makes this the caller's list itself; otherwise it is
     * a separate list holding the articles after the top ones.
     */
    private ArrayList<HashMap<String, String>> normalArticles = new ArrayList<>();
    /**
     * Passed to the detail launchers for article types 0, 1 and 7; it stays 0 unless a caller
     * assigns it.
     */
    public int columnId = 0;
    private String logoUrl = "";
    /**
     * Number of pinned articles at the head of articleList. Both position mappings add it, so
     * without sub-columns row 0 shows article topArticleNum - 1.
     */
    public int topArticleNum;
    /**
     * This is shared across rows, not kept per row. resolveViewType sets it for every row it types,
     * 0 when the row carries no bigPic; onBindViewHolder overwrites it only when a row carries
     * bigPic.
     */
    private int bigPicMode = 0;
    /**
     * Column count for the sub-column grid: 4 unless the column keyword JSON carries showCols.
     */
    private int showColumns = 4;
    /**
     * Article-map keys for start and end times. getLivingStatus picks a pair by kind,
     * resolveViewType tests the vote, ask and activity start keys, and ReminderClickListener
     * parses the live start.
     */
    private String livingStartKey = "直播开始时间";
    private String livingEndKey = "直播结束时间";
    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间";
    private String voteEndKey = "投票结束时间";
    private String askStartKey = "提问开始时间";
    private String askEndKey = "提问结束时间";
    private Column column;
    /**
     * Visibility switches for read counts on ordinary rows, read counts on live rows, and publish
     * times. The constructor fixes them once from the theme, the column and string resources.
     */
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    /**
     * Parsed from a string resource. It stays 0 when parsing fails, and 0 is the value that shows
     * the reminder link on live rows that have not started.
     */
    private int livingShowVideo;
    /**
     * Controls rows that lack a picture: "1" hides the image slot, "2" shows a placeholder, and
     * any other value hides images even when they are present.
     */
    private String defaultImageFlag = "1";

    /**
     * Set true by resolveViewType when it types the header row and never reset here.
     * getItemViewType and onBindViewHolder apply their header shifts only once it is true.
     */
    private boolean hasSubColumnHeader = false;
    /**
     * Taken from the keyword JSON. It takes part only in the constructor branch reached when
     * themeData is null.
     */
    private boolean hideReadCount = false;

    /**
     * Chooses between the left and right image slot of the single-image layout, and the matching
     * reminder label. It is true when the newListImageIsLeft resource equals "0".
     */
    private boolean imageOnLeft = true;
    /**
     * Placeholders by shape: leftPlaceholder for the single-image slot, bigPlaceholder and
     * adPlaceholder for big images by size code, and threeImagePlaceholder for the three-image
     * strip. Each prefers a themed bitmap from storage when one exists.
     */
    private Drawable leftPlaceholder;
    private Drawable bigPlaceholder;
    private Drawable adPlaceholder;
    private Drawable threeImagePlaceholder;
    /**
     * Pixel size of each three-image cell, computed once in the constructor from the display width
     * and threeImageRatio.
     */
    private int threeImageWidth;
    private int threeImageHeight;
    private Drawable normalPlaceholder;
    /**
     * Resource drawn in the single-image slot when defaultImageFlag is "2" and pic1 is blank.
     */
    private int placeholderResId;
    /**
     * Resize query strings appended to image URLs. The webp variants go to every URL not ending in
     * .gif or .GIF, and the plain variants to GIF URLs, so GIFs keep their format.
     */
    private String webpImageParams;
    private String imageParams;
    private String threeImageWebpParams;
    private String threeImageParams;


    //图片显示位置的间距 dp
    private int gridPaddingDp = 28;

    /**
     * Optional callback. The holders' own item click handlers pass it the raw adapter position,
     * before any top-article or header shift.
     */
    public OnItemClickListener itemClickListener = null;
    /**
     * Width over height of the three-image cells, parsed from a string resource; Float.valueOf
     * throws if that string is not a number.
     */
    private float threeImageRatio;
    private int displayWidth;
    /**
     * Tag icons. Each bind copies them to bitmaps and wraps them in new drawables for the voice
     * and video tag views.
     */
    private Drawable voiceIcon;
    private Drawable videoIcon;

    /**
     * The application object cast to ThemeData. Throughout the adapter, themeGray 1 means grey
     * mode, 0 means the custom themeColor string, and any other value means the bundled
     * theme_color resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Colour handed to each new player, chosen in the constructor by the same three-way themeGray
     * rule.
     */
    private int themeColorValue;

    /**
     * Layout codes returned by getItemViewType. Each _BIG code is used when bigPic is 1 or 2.
     * TYPES_6 also marks articleType 4 rows with a vote or ask start, and any row with an activity
     * start.
     */
    public static final int TYPES_0 = 1;
    public static final int TYPES_1 = 2;
    public static final int TYPES_2 = 3;
    public static final int TYPES_3 = 4;//专题
    public static final int TYPES_4 = 5;
    public static final int TYPES_5 = 6;
    public static final int TYPES_6 = 7;//投票或问答
    public static final int TYPES_7 = 8;//广告
    public static final int TYPES_7_BIG = 9;
    public static final int TYPES_1_BIG = 10;
    public static final int TYPES_2_BIG = 11;
    public static final int TYPES_3_BIG = 12;//专题图 大图
    public static final int TYPES_4_BIG = 13;
    public static final int TYPES_5_BIG = 14;
    public static final int TYPES_6_BIG = 15;

    /**
     * Reads the column options, display metrics, resources and theme once, so binding only looks
     * them up. dataList is kept by reference, and mContext must be an Activity because of the
     * cast.
     */
    public SubDetailAdapter(Context mContext, ArrayList<HashMap<String, String>> dataList, int topArticleNum, Column column, String logoUrl) {
        activity = (Activity) mContext;
        context = mContext;
        articleList = dataList;
        this.topArticleNum = topArticleNum;
        this.column = column;
        this.logoUrl = logoUrl;

        // showCols is read before hideReadCount so that it still applies when hideReadCount is
        // missing. In that case getInt throws, and the empty catch ends the parse with only
        // showCols applied.
        String keyword = column.keyword;
        if (!StringUtils.isBlank(keyword)) {
            try {
                JSONObject jsonObject = new JSONObject(keyword);
                if (jsonObject.has("showCols")) {
                    showColumns = jsonObject.getInt("showCols");
                }
                if (1 == jsonObject.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }

        try {
            // If the resource is not an integer, the exception is swallowed and livingShowVideo
            // keeps its default of 0.
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        defaultImageFlag = mContext.getResources().getString(R.string.isShowArticleDefaultImage);
        // Runs after topArticleNum is assigned, because the split point depends on it.
        splitArticles(dataList);

        // Precedence for read counts: a theme-wide hide turns both counts off. Otherwise a column
        // showColRead of "1" turns them off. Otherwise each string resource hides its count only
        // when it is exactly "0", and a blank resource shows it.
        String isShowReadCountStr = mContext.getString(R.string.isShowReadCount);
        String isShowLiveReadCountStr = mContext.getString(R.string.isShowLiveReadCount);
        if (themeData != null && themeData.isHideAllReadCount) {//是否隐藏所有阅读数
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            //栏目是否隐藏阅读数
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                showReadCount = StringUtils.isBlank(isShowReadCountStr) || !isShowReadCountStr.equals("0");
                showLiveReadCount = StringUtils.isBlank(isShowLiveReadCountStr) || !isShowLiveReadCountStr.equals("0");
            }
        } else {//值为0 隐藏浏览数
            // Reached only when themeData is null. Here the keyword's hideReadCount can also
            // switch both counts off after the resource check.
            showReadCount = StringUtils.isBlank(isShowReadCountStr) || !isShowReadCountStr.equals("0");
            showReadCount = showReadCount && !hideReadCount;
            showLiveReadCount = StringUtils.isBlank(isShowLiveReadCountStr) || !isShowLiveReadCountStr.equals("0");
            showLiveReadCount = showLiveReadCount && !hideReadCount;
        }

        // Same precedence for publish times: a theme-wide hide, then the column's showColPubTime
        // of "1", then the resource, which hides only when it is "0".
        String isShowPublishTimeStr = mContext.getString(R.string.isShowPublishTime);
        if (themeData != null && themeData.isHideAllPublishDate) { //是否隐藏所有时间日期
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {//栏目是否隐藏发布时间
                showPublishTime = false;
            } else {
                showPublishTime = StringUtils.isBlank(isShowPublishTimeStr) || !isShowPublishTimeStr.equals("0");
            }
        } else {//值为0 隐藏
            showPublishTime = StringUtils.isBlank(isShowPublishTimeStr) || !isShowPublishTimeStr.equals("0");
        }
        // The ratio string picks the resize size for the single image: "1.3334" requests 240 by
        // 180 and "1.7778" requests 240 by 135, whose width-to-height ratios are about 1.333 and
        // 1.778. Any other value falls back to the 240 by 180 set.
        String leftImageShowNormalRatioFloat = mContext.getResources().getString(R.string.leftImageShowNormalRatio);
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {
            webpImageParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderResId = R.drawable.new_list_nomal_item_image_left;

            // A themed placeholder is used only when the theme names a placeholder image and the
            // bitmap file already exists in storage. Otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {
            webpImageParams = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            imageParams = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderResId = R.drawable.new_list_nomal_item_image_big;

            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            webpImageParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            imageParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderResId = R.drawable.new_list_nomal_item_image_left;

            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }

        // A resource value of "0" puts the image on the left; any other value puts it on the
        // right.
        imageOnLeft = mContext.getResources().getString(R.string.newListImageIsLeft).equals("0");

        // Big, ad and normal placeholders follow the same rule: the themed storage bitmap when the
        // theme names one and its file exists, else the bundled drawable.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
        } else {
            bigPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md31.png").exists()) {
            adPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md31.png"));
        } else {
            adPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }

        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
            normalPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
        } else {
            normalPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }

        voiceIcon = mContext.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = mContext.getResources().getDrawable(R.drawable.icon_sub_video);
        if (themeData != null && themeData.isWiFi) {
            NetworkUtil.isWifiConnected(mContext);
        }

        // Width of the Activity's default display in pixels; it sizes the three-image cells below.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        Logger.info("SubDetailAdapter", "SubDetailAdapter-displayWith-" + displayWidth);

        threeImageRatio = Float.valueOf(mContext.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String listThreeArticalImageShowNormalRatioStr = mContext.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // Same choice as for the single image, but driven by the three-image ratio. The
        // placeholder follows the shape: normalPlaceholder for 240 by 180 and bigPlaceholder for
        // 240 by 135.
        if (listThreeArticalImageShowNormalRatioStr.equals("1.3334")) {
            threeImageWebpParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            threeImagePlaceholder = normalPlaceholder;
        } else if (listThreeArticalImageShowNormalRatioStr.equals("1.7778")) {
            threeImageWebpParams = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            threeImageParams = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            threeImagePlaceholder = bigPlaceholder;
        } else {
            threeImageWebpParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            threeImageParams = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            threeImagePlaceholder = normalPlaceholder;
        }

        // Three equal cells across the width less gridPaddingDp. Example: a 1080 px display at
        // density 3, where 28 dp is 84 px, gives (1080 - 84) / 3 = 332 px per cell. With a ratio
        // of 1.3334 the height is (int)(332 / 1.3334) = 248 px.
        threeImageWidth = (displayWidth - DensityUtil2.dip2px(mContext, gridPaddingDp)) / 3;
        threeImageHeight = (int) (threeImageWidth / threeImageRatio);

        Logger.info("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx：" + threeImageHeight);

        // Same three-way theme rule as elsewhere. Color.parseColor throws when themeGray is 0 and
        // themeColor is not a valid colour string.
        int themeGray = themeData.themeGray;

        if (themeGray == 1) {
            themeColorValue = mContext.getResources().getColor(R.color.one_key_grey);
        } else if (themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = mContext.getResources().getColor(R.color.theme_color);
        }
    }

    /**
     * Puts the first min(topArticleNum, size) entries in topArticles and the rest in
     * normalArticles. Example: topArticleNum 3 with only 2 articles puts both in topArticles and
     * leaves normalArticles empty. With topArticleNum 0, normalArticles simply becomes the
     * caller's list.
     */
    private void splitArticles(ArrayList<HashMap<String, String>> dataList) {
        if (topArticleNum == 0) {
            normalArticles = dataList;
        } else {
            int topCount = Math.min(topArticleNum, dataList.size());
            topArticles.clear();
            normalArticles.clear();
            for (int i = 0; i < dataList.size(); i++) {
                HashMap<String, String> dataMap = dataList.get(i);
                // Equivalent to i < topCount, so exactly topCount entries go to the top list.
                if (i <= topCount - 1) {
                    topArticles.add(dataMap);
                } else {
                    normalArticles.add(dataMap);
                }
            }
        }
    }

    /**
     * Inflates one layout per code. TYPES_6, TYPES_6_BIG and the big codes all use ViewHolderBig
     * with different layouts, so each of those layouts must carry every id that ViewHolderBig
     * binds. Codes with no case, including 99 from resolveViewType, get null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = null;
        switch (viewType) {
            case TYPES_0:
            case TYPES_2:
            case TYPES_3:
            case TYPES_4:
            case TYPES_5:
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                return new ViewHolderNomal(convertView);
            case TYPES_1:
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                return new ViewHolderImageNomal(convertView);

            case TYPES_7_BIG:
            case TYPES_1_BIG:
            case TYPES_2_BIG:
            case TYPES_3_BIG:
            case TYPES_4_BIG:
            case TYPES_5_BIG:
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                return new ViewHolderBig(convertView);
            case TYPES_6_BIG:
                convertView = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                return new ViewHolderBig(convertView);
            case TYPES_7:
                convertView = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                return new ViewHolderAd(convertView);
            case TYPES_6:
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                return new ViewHolderBig(convertView);
            case TYPES_CONLUMN:
                convertView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                return new ViewHolderSubColumn(convertView);
            default:
                return null;
        }
    }

    /**
     * Recomputes the view type, which refreshes hasSubColumnHeader and bigPicMode. It then maps
     * the row to an article with the same shifts as getItemViewType and fills the holder for that
     * type. Holders are recycled and keep the previous row's state, so views are explicitly shown
     * or hidden on each path.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        HashMap<String, String> articalLine = null;
        TextView tv_new_title;
        String newTitle = null;
        String readCount = null;
        String newFlag = null;
        String newPublishTime = null;
        String newRealPublishTime = null;

        String newPic1 = null;
        String newPic2 = null;
        String newPic3 = null;
        String adimgUrl = null;
        String articleType = null;

        String isCopyright = null;

        // Outline background for type labels: 30 px corners and a 1 px stroke in the theme colour.
        // One instance is made per bind and shared by this row's labels.
        final GradientDrawable commonGd = new GradientDrawable();
        commonGd.setCornerRadius(30);
        // Each bind wraps the icons in new BitmapDrawables, so each row's tag view gets its own
        // drawable instance.
        Bitmap voicePlabit = BitmapUtils.drawableToBitmap(voiceIcon);
        Bitmap videoPlabit = BitmapUtils.drawableToBitmap(videoIcon);

        if (themeData.themeGray == 1) {
            commonGd.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            commonGd.setStroke(1, Color.parseColor(themeData.themeColor));
        } else {
            commonGd.setStroke(1, context.getResources().getColor(R.color.theme_color));
        }

        Drawable voiceDrawable = new BitmapDrawable(voicePlabit);
        Drawable videoDrawable = new BitmapDrawable(videoPlabit);

        // Maps the adapter row to an articleList index; these three shifts and the final add
        // mirror getItemViewType. With topArticleNum 3 and no sub-columns, row 0 gives 0 - 1 + 3 =
        // 2 and row 4 gives 6. With no top articles and a header, row 1 gives article 0.
        if (topArticleNum > 0 && hasSubColumnHeader && subColumns != null && subColumns.size() > 0 && position >= 2) {
            position = position - 2;
        }
        if (topArticleNum == 0 && hasSubColumnHeader && subColumns != null && subColumns.size() > 0 && position > 0) {
            position = position - 1;
        }
        if ((subColumns == null || subColumns.size() <= 0) && topArticleNum != 0 && topArticleNum > 0) {
            position = position - 1;
        }

        // Skips the pinned block. In every branch the net offset is topArticleNum minus the header
        // or lead row already subtracted.
        position = position + topArticleNum;

        // A row past the end leaves articalLine null. The header row needs no article, but the
        // article cases below read from the map.
        if (articleList.size() > position)
            articalLine = articleList.get(position);

        if (articalLine != null) {
            articalLine.get("fileID");
            newTitle = articalLine.get("title");
            newFlag = articalLine.get("tag");
            // Tags are cut to six characters: "ABCDEFGH" shows as "ABCDEF".
            if (newFlag != null && newFlag.length() > 6) {
                newFlag = newFlag.substring(0, 6);
            }
            String publishTimeStr = articalLine.get("publishTime");
            // Only non-empty times are formatted. Otherwise the strings stay null, and the time
            // views keep whatever text a recycled holder already had, unless they are hidden
            // below.
            if (publishTimeStr != null && !publishTimeStr.equals("")) {
                newPublishTime = DateUtils2.formatPublishTime(publishTimeStr);
            }
            String realPublishTimeStr = articalLine.get("realPublishTime");
            if (realPublishTimeStr != null && !realPublishTimeStr.equals("")) {
                newRealPublishTime = DateUtils2.formatPublishTime(realPublishTimeStr);
            }
            if (articalLine.containsKey("isCopyright")) {
                isCopyright = articalLine.get("isCopyright");
            }

            newPic1 = articalLine.get("pic1");
            newPic2 = articalLine.get("pic2");
            newPic3 = articalLine.get("pic3");

            adimgUrl = articalLine.get("imgUrl");
            articleType = articalLine.get("articleType");

            // Counts above 10000 are shown in units of 万 with one decimal, rounded half up. Live
            // rows (articleType "6") use the join suffix and others the read suffix. Example:
            // 12345 becomes 1.2345, shown as 1.2万 plus the suffix. Exactly 10000 is not above the
            // limit and shows as 10000. countClick must be an integer string, since parseInt here
            // is not guarded.
            if (!StringUtils.isBlank(articalLine.get("countClick"))) {

                int readCountNum = Integer.parseInt(articalLine.get("countClick").toString());
                if (readCountNum > 10000) {
                    if ("6".equals(articleType)) {
                        BigDecimal bigDecimal = new BigDecimal(readCountNum * 0.0001);
                        readCount = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP) + "万" + ReaderApplication.getInstace().getResources().getString(R.string.people_join);

                    } else {
                        BigDecimal bigDecimal = new BigDecimal(readCountNum * 0.0001);
                        readCount = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP) + "万" + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }

                } else {
                    if ("6".equals(articleType)) {
                        readCount = articalLine.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_join);
                    } else {
                        readCount = articalLine.get("countClick") + ReaderApplication.getInstace().getResources().getString(R.string.people_read);
                    }
                }
            }
        }
        // Each case casts the holder to the class that onCreateViewHolder made for the same code,
        // so the two switches must stay in step.
        switch (type) {
            // Picture rows (articleType "1" without a big picture) always show all three cells. A
            // missing picture shows threeImagePlaceholder, cropped to fill, instead of hiding the
            // cell; the defaultImageFlag rules of ordinary rows do not apply here.
            case TYPES_1:
                ((ViewHolderImageNomal) holder).layNewsNomalTitle.setVisibility(View.GONE);
                ((ViewHolderImageNomal) holder).tvNewsItemTitle.setText(StringUtils.formatTitle(newTitle));
                final TextView tv_new_title_image = ((ViewHolderImageNomal) holder).tvNewsItemTitle;
                ((ViewHolderImageNomal) holder).tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                ((ViewHolderImageNomal) holder).tvReadCount.setText(readCount);

                if (!StringUtils.isBlank(newPublishTime) && showPublishTime) {
                    ((ViewHolderImageNomal) holder).tvNewsItemPublishTime.setText(newPublishTime);
                }
                if (!StringUtils.isBlank(newFlag)) {
                    ((ViewHolderImageNomal) holder).tvNewsItemTag.setVisibility(View.VISIBLE);
                    ((ViewHolderImageNomal) holder).tvNewsItemTag.setText(newFlag);
                } else {
                    ((ViewHolderImageNomal) holder).tvNewsItemTag.setVisibility(View.GONE);
                }

                ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setVisibility(View.VISIBLE);

                // A URL ending in .gif or .GIF gets the parameter set without format,webp; other
                // URLs are converted to webp. DiskCacheStrategy.RESOURCE keeps the decoded,
                // resized result on disk.
                if (!StringUtils.isBlank(newPic1)) {
                    Glide.with(context)
                            .load(newPic1 + ((newPic1 != null && (newPic1.endsWith(".gif")
                                    || newPic1.endsWith(".GIF"))) ? threeImageParams : threeImageWebpParams))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).into(((ViewHolderImageNomal) holder).saImgNewsImageRou1);
                    // In grey theme mode, ImageUtils turns the target view grey after the load has
                    // been started.
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderImageNomal) holder).saImgNewsImageRou1);
                    }
                } else {
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setImageDrawable(threeImagePlaceholder);
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setAdjustViewBounds(true);
                }

                ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setVisibility(View.VISIBLE);

                if (!StringUtils.isBlank(newPic2)) {
                    Glide.with(context)
                            .load(newPic2 + ((newPic2 != null && (newPic2.endsWith(".gif")
                                    || newPic2.endsWith(".GIF"))) ? threeImageParams : threeImageWebpParams))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).into(((ViewHolderImageNomal) holder).saImgNewsImageRou2);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderImageNomal) holder).saImgNewsImageRou2);
                    }
                } else {
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setImageDrawable(threeImagePlaceholder);
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setAdjustViewBounds(true);
                }

                ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils.isBlank(newPic3)) {
                    Glide.with(context)
                            .load(newPic3 + ((newPic3 != null && (newPic3.endsWith(".gif")
                                    || newPic3.endsWith(".GIF"))) ? threeImageParams : threeImageWebpParams))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).into(((ViewHolderImageNomal) holder).saImgNewsImageRou3);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderImageNomal) holder).saImgNewsImageRou3);
                    }
                } else {
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setImageDrawable(threeImagePlaceholder);
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setAdjustViewBounds(true);
                }

                // Each cell gets the computed width and height, and the first two get a 6 dp right
                // margin as the gap between cells.
                LinearLayout.LayoutParams layoutParamsThree1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                layoutParamsThree1.rightMargin = DensityUtil2.dip2px(context, 6);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setLayoutParams(layoutParamsThree1);
                LinearLayout.LayoutParams layoutParamsThree2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                layoutParamsThree2.rightMargin = DensityUtil2.dip2px(context, 6);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setLayoutParams(layoutParamsThree2);
                LinearLayout.LayoutParams layoutParamsThree3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setLayoutParams(layoutParamsThree3);

                ((ViewHolderImageNomal) holder).tvNewsItemCopyright.setVisibility(View.GONE);
                // The tag is hidden first and shown by showCopyrightTag only for "1", so a
                // recycled holder never keeps another row's tag.
                if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                    showCopyrightTag(((ViewHolderImageNomal) holder).tvNewsItemCopyright);
                }

                // Titles of articles already opened, looked up by fileID, are drawn dark grey.
                // NewsItemClickListener also greys the title at tap time, before any rebind.
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(articalLine, "fileID"))) {
                    ((ViewHolderImageNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    ((ViewHolderImageNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                // Uses the mapped index, not the adapter row, so the click opens the same article
                // that was bound.
                final HashMap<String, String> finalArticalLine = articleList.get(position);
                ((ViewHolderImageNomal) holder).layNewsNomalContext.setOnClickListener(new NewsItemClickListener(tv_new_title_image, finalArticalLine, position));

                //设置标签字体颜色
                ((ViewHolderImageNomal) holder).tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));

                break;
            // Ordinary rows: types 0, 2, 3, 4 and 5 share one layout holding both a single-image
            // part and a three-image part. The two includes are toggled so only one is visible.
            case TYPES_0:
            case TYPES_3:
            case TYPES_4:
            case TYPES_2:
            case TYPES_5:
                ((ViewHolderNomal) holder).ll_videoplayer.setVisibility(View.GONE);
                ((ViewHolderNomal) holder).layNewsNomalTitle.setVisibility(View.GONE);
                ((ViewHolderNomal) holder).saImgNewsImageRou1.setVisibility(View.VISIBLE);
                ((ViewHolderNomal) holder).saImgNewsImageRou2.setVisibility(View.VISIBLE);
                ((ViewHolderNomal) holder).saImgNewsImageRou3.setVisibility(View.VISIBLE);
                // The three-image form is used only for plain articles (articleType "0") with
                // pic1, pic2 and pic3 all non-blank. Every other article takes the single-image
                // form further down.
                if ((articleType != null && articleType.equals("0")) && !StringUtils.isBlank(newPic1) && !StringUtils.isBlank(newPic2) && !StringUtils.isBlank(newPic3)) {//普通文章且有三张图时显示为三图样式
                    ((ViewHolderNomal) holder).includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    ((ViewHolderNomal) holder).includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                    // Inside this branch all three pictures are present, so flags "1" and "2" both
                    // load all three. Only a flag other than "1" or "2" hides the strip.
                    if ("1".equals(defaultImageFlag)) {
                        ((ViewHolderNomal) holder).saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(newPic1)) {
                            Glide.with(context)
                                    .load(newPic1 + ((newPic1 != null && (newPic1.endsWith(".gif")
                                            || newPic1.endsWith(".GIF"))) ? threeImageParams
                                            : threeImageWebpParams))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).
                                    into(((ViewHolderNomal) holder).saImgNewsImageRou1);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((ViewHolderNomal) holder).saImgNewsImageRou1);
                            }
                        } else {
                            ((ViewHolderNomal) holder).saImgNewsImageRou1.setVisibility(View.GONE);
                        }

                        if (!StringUtils.isBlank(newPic2)) {
                            ((ViewHolderNomal) holder).saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(newPic2 + ((newPic2 != null && (newPic2.endsWith(".gif")
                                            || newPic2.endsWith(".GIF"))) ? threeImageParams
                                            : threeImageWebpParams))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).
                                    into(((ViewHolderNomal) holder).saImgNewsImageRou2);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((ViewHolderNomal) holder).saImgNewsImageRou2);
                            }
                        } else {
                            ((ViewHolderNomal) holder).saImgNewsImageRou2.setVisibility(View.GONE);
                        }

                        if (!StringUtils.isBlank(newPic3)) {
                            ((ViewHolderNomal) holder).saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(newPic3 + ((newPic3 != null && (newPic3.endsWith(".gif")
                                            || newPic3.endsWith(".GIF"))) ? threeImageParams
                                            : threeImageWebpParams))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).
                                    into(((ViewHolderNomal) holder).saImgNewsImageRou3);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((ViewHolderNomal) holder).saImgNewsImageRou3);
                            }
                        } else {
                            ((ViewHolderNomal) holder).saImgNewsImageRou3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        ((ViewHolderNomal) holder).saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(newPic1)) {
                            Glide.with(context)
                                    .load(newPic1 + ((newPic1 != null && (newPic1.endsWith(".gif")
                                            || newPic1.endsWith(".GIF"))) ? threeImageParams
                                            : threeImageWebpParams))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).
                                    into(((ViewHolderNomal) holder).saImgNewsImageRou1);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((ViewHolderNomal) holder).saImgNewsImageRou1);
                            }
                        } else {
                            ((ViewHolderNomal) holder).saImgNewsImageRou1.setImageDrawable(threeImagePlaceholder);
                            ((ViewHolderNomal) holder).saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ((ViewHolderNomal) holder).saImgNewsImageRou1.setAdjustViewBounds(true);
                        }

                        ((ViewHolderNomal) holder).saImgNewsImageRou2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(newPic2)) {
                            ((ViewHolderNomal) holder).saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(newPic2 + ((newPic2 != null && (newPic2.endsWith(".gif")
                                            || newPic2.endsWith(".GIF"))) ? threeImageParams
                                            : threeImageWebpParams))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).
                                    into(((ViewHolderNomal) holder).saImgNewsImageRou2);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((ViewHolderNomal) holder).saImgNewsImageRou2);
                            }
                        } else {
                            ((ViewHolderNomal) holder).saImgNewsImageRou2.setImageDrawable(threeImagePlaceholder);
                            ((ViewHolderNomal) holder).saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ((ViewHolderNomal) holder).saImgNewsImageRou2.setAdjustViewBounds(true);
                        }

                        ((ViewHolderNomal) holder).saImgNewsImageRou3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(newPic3)) {
                            ((ViewHolderNomal) holder).saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(newPic3 + ((newPic3 != null && (newPic3.endsWith(".gif")
                                            || newPic3.endsWith(".GIF"))) ? threeImageParams
                                            : threeImageWebpParams))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(threeImagePlaceholder).
                                    into(((ViewHolderNomal) holder).saImgNewsImageRou3);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((ViewHolderNomal) holder).saImgNewsImageRou3);
                            }
                        } else {
                            ((ViewHolderNomal) holder).saImgNewsImageRou3.setImageDrawable(threeImagePlaceholder);
                            ((ViewHolderNomal) holder).saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ((ViewHolderNomal) holder).saImgNewsImageRou3.setAdjustViewBounds(true);
                        }
                    } else {
                        ((ViewHolderNomal) holder).saImgNewsImageRou1.setVisibility(View.GONE);
                        ((ViewHolderNomal) holder).saImgNewsImageRou2.setVisibility(View.GONE);
                        ((ViewHolderNomal) holder).saImgNewsImageRou3.setVisibility(View.GONE);
                    }
                    // Same cell sizing as the picture rows: computed width and height, with 6 dp
                    // gaps after the first two cells.
                    LinearLayout.LayoutParams layoutParamsThree1_1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    layoutParamsThree1_1.rightMargin = DensityUtil2.dip2px(context, 6);
                    ((ViewHolderNomal) holder).saImgNewsImageRou1.setLayoutParams(layoutParamsThree1_1);
                    LinearLayout.LayoutParams layoutParamsThree2_1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    layoutParamsThree2_1.rightMargin = DensityUtil2.dip2px(context, 6);
                    ((ViewHolderNomal) holder).saImgNewsImageRou2.setLayoutParams(layoutParamsThree2_1);
                    LinearLayout.LayoutParams layoutParamsThree3_1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    ((ViewHolderNomal) holder).saImgNewsImageRou3.setLayoutParams(layoutParamsThree3_1);

                    ((ViewHolderNomal) holder).tvNewsItemTitle1.setText(StringUtils.formatTitle(newTitle));
                    tv_new_title = ((ViewHolderNomal) holder).tvNewsItemTitle1;
                    ((ViewHolderNomal) holder).tvNewsItemCopyright1.setVisibility(View.GONE);
                    if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                        showCopyrightTag(((ViewHolderNomal) holder).tvNewsItemCopyright1);
                    }
                    // Live rows follow the live read-count switch; all other rows follow the
                    // ordinary one.
                    if (articleType != null && articleType.equals("6")) {//判断是否为直播
                        ((ViewHolderNomal) holder).tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        ((ViewHolderNomal) holder).tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }

                    ((ViewHolderNomal) holder).tvReadCount1.setText(readCount);
                    // The time text is set only when a formatted time exists and times are
                    // enabled; its visibility is set separately further down.
                    if (!StringUtils.isBlank(newPublishTime) && showPublishTime) {
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime1.setText(newPublishTime);
                    }
                    if (!StringUtils.isBlank(newFlag)) {
                        ((ViewHolderNomal) holder).tvNewsItemTag1.setVisibility(View.VISIBLE);
                        ((ViewHolderNomal) holder).tvNewsItemTag1.setText(newFlag);
                    } else {
                        ((ViewHolderNomal) holder).tvNewsItemTag1.setVisibility(View.GONE);
                    }

                    // The tag icon is first shown for articleType "2" only; the audio check below
                    // can then override its visibility and background.
                    if (articleType != null && articleType.equals("2")) {
                        ((ViewHolderNomal) holder).imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolderNomal) holder).imgNewsItemTag1.setVisibility(View.GONE);
                    }

                    // An audio URL ending in mp3 in any case shows the voice icon; for example
                    // "clip.MP3" ends in "MP3". A longer URL with another ending hides the icon. A
                    // URL of three characters or fewer, or no URL, keeps the visibility set above
                    // with the video icon.
                    String mp3Url = articalLine.get("音频文件");
                    if (mp3Url != null && mp3Url.length() > 3) {
                        String subfix = mp3Url.substring(mp3Url.length() - 3, mp3Url.length());
                        Logger.warn("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            ((ViewHolderNomal) holder).imgNewsItemTag1.setVisibility(View.VISIBLE);
                            ((ViewHolderNomal) holder).imgNewsItemTag1.setBackgroundDrawable(voiceDrawable);
                        } else {
                            ((ViewHolderNomal) holder).imgNewsItemTag1.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolderNomal) holder).imgNewsItemTag1.setBackgroundDrawable(videoDrawable);
                    }
                    ((ViewHolderNomal) holder).tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    // Read titles turn dark grey, unread ones take the normal list colour.
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(articalLine, "fileID"))) {
                        ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isBlank(articleType) && articleType.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(articalLine, "fileID"))) {
                            ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }

                } else {//否则为一个普通的新闻列表


                    ((ViewHolderNomal) holder).includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                    ((ViewHolderNomal) holder).includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);

                    ((ViewHolderNomal) holder).flNewsListNomalLeftImage.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    ((ViewHolderNomal) holder).flNewsListNomalRightImage.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    ((ViewHolderNomal) holder).saImgNewsImageRou.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    ((ViewHolderNomal) holder).saImgNewsImageRightRou.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);

                    // With flag "1", a row without pic1 hides both the image and its frame. With
                    // "2" it shows placeholderResId, cropped. Any other flag hides the image slot
                    // whether or not pic1 is set.
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isBlank(newPic1)) {
                            (imageOnLeft ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(newPic1 + ((newPic1 != null && (newPic1.endsWith(".gif")
                                            || newPic1.endsWith(".GIF"))) ? imageParams
                                            : webpImageParams))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(leftPlaceholder).
                                    into(imageOnLeft ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(imageOnLeft ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou);
                            }
                        } else {
                            (imageOnLeft ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou).setVisibility(View.GONE);
                            (imageOnLeft ? ((ViewHolderNomal) holder).flNewsListNomalLeftImage : ((ViewHolderNomal) holder).flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        (imageOnLeft ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                        if (!StringUtils.isBlank(newPic1)) {
                            (imageOnLeft ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(newPic1 + ((newPic1 != null && (newPic1.endsWith(".gif")
                                            || newPic1.endsWith(".GIF"))) ? imageParams
                                            : webpImageParams))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(leftPlaceholder).
                                    into(imageOnLeft ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(imageOnLeft ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou);
                            }
                        } else {
                            (imageOnLeft ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou).setImageResource(placeholderResId);
                            (imageOnLeft ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (imageOnLeft ? ((ViewHolderNomal) holder).saImgNewsImageRou : ((ViewHolderNomal) holder).saImgNewsImageRightRou).setVisibility(View.GONE);
                    }
                    ((ViewHolderNomal) holder).tvNewsItemTitle.setText(StringUtils.formatTitle(newTitle));
                    tv_new_title = ((ViewHolderNomal) holder).tvNewsItemTitle;
                    ((ViewHolderNomal) holder).tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                        showCopyrightTag(((ViewHolderNomal) holder).tvNewsItemCopyright);
                    }
                    if (articleType != null && articleType.equals("6")) {//判断是否为直播
                        ((ViewHolderNomal) holder).tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        ((ViewHolderNomal) holder).tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    ((ViewHolderNomal) holder).tvReadCount.setText(readCount);

                    // Specials (articleType "3") show realPublishTime when present, else
                    // publishTime. articleType must be non-null on this path, because equals is
                    // called on it directly.
                    if (articleType.equals("3") && !StringUtils.isBlank(newRealPublishTime)) {
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime.setText(newRealPublishTime);
                    } else if (!StringUtils.isBlank(newPublishTime)) {
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime.setText(newPublishTime);
                    }
                    ((ViewHolderNomal) holder).tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    if (!StringUtils.isBlank(newFlag)) {
                        ((ViewHolderNomal) holder).tvNewsItemTag.setVisibility(View.VISIBLE);
                        ((ViewHolderNomal) holder).tvNewsItemTag.setText(newFlag);
                    } else {
                        ((ViewHolderNomal) holder).tvNewsItemTag.setVisibility(View.GONE);
                    }

                    if (articleType != null && articleType.equals("2")) {
                        ((ViewHolderNomal) holder).imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolderNomal) holder).imgNewsItemTag.setVisibility(View.GONE);
                    }

                    String mp3Url = articalLine.get("音频文件");
                    if (mp3Url != null && mp3Url.length() > 3) {
                        String subfix = mp3Url.substring(mp3Url.length() - 3, mp3Url.length());
                        Logger.warn("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            ((ViewHolderNomal) holder).imgNewsItemTag.setVisibility(View.VISIBLE);
                            ((ViewHolderNomal) holder).imgNewsItemTag.setBackgroundDrawable(voiceDrawable);
                        } else {
                            ((ViewHolderNomal) holder).imgNewsItemTag.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolderNomal) holder).imgNewsItemTag.setBackgroundDrawable(videoDrawable);
                    }

                    ((ViewHolderNomal) holder).tvNewsItemLivingTime.setVisibility(View.GONE);
                    // Specials get the special label. Its colours come from the theme rule; the
                    // bundled special background applies outside grey and custom-colour modes.
                    if (articleType != null && articleType.equals("3")) {
                        ((ViewHolderNomal) holder).tvNewsItemType.setVisibility(View.VISIBLE);
                        int themeGray = themeData.themeGray;

                        if (themeGray == 1) {
                            ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else if (themeGray == 0) {
                            ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else {
                            ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                            ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        ((ViewHolderNomal) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));

                    } else if (articleType != null && articleType.equals("6")) {//判断是否为直播

                        // getLivingStatus gives livingStatus "0" before the start, "1" between
                        // start and end, "2" after the end, and "" or no key otherwise. showTime
                        // is present only with "0" and "1".
                        HashMap<String, String> statusMap = getLivingStatus(articalLine, "living");
                        Logger.warn("livingStatusMap", statusMap.get("showTime") + " : " + newTitle + " : " + statusMap.get("livingStatus"));
                        // With a status, the time line first shows showTime plus the start suffix;
                        // the branches below change that text for status 1 and hide the line for
                        // status 2.
                        if (!StringUtils.isBlank(statusMap.get("livingStatus"))) {
                            ((ViewHolderNomal) holder).tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            ((ViewHolderNomal) holder).tvNewsItemLivingTime.setText((statusMap.get("showTime")) + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            int themeGray = themeData.themeGray;

                            if (themeGray == 1) {
                                ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else if (themeGray == 0) {
                                ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else {
                                ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            }

                            // The status string is parsed to an int. A failed parse leaves -1,
                            // which falls to the last branch and shows the generic live label.
                            int livingstatus = -1;
                            if (!StringUtils.isBlank(statusMap.get("livingStatus"))) {
                                try {
                                    livingstatus = Integer.parseInt(statusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            }
                            if (livingstatus == 0) {
                                ((ViewHolderNomal) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));

                                int themeGray1 = themeData.themeGray;

                                if (themeGray1 == 1) {
                                    ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                                } else if (themeGray1 == 0) {
                                    ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                                } else {
                                    ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                                    ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                }

                                // The reminder link, left or right by imageOnLeft, appears only
                                // when livingShowVideo is 0.
                                if (livingShowVideo == 0) {
                                    (imageOnLeft ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setVisibility(View.VISIBLE);//显示提醒文字 直播未开始

                                } else {
                                    (imageOnLeft ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }

                                // The link text shows whether an alarm is already scheduled for
                                // this fileID, and ReminderClickListener flips both. fileID must
                                // be an integer string.
                                if (!AlarmScheduler.isScheduled(context, Integer.valueOf(articalLine.get("fileID")))) {
                                    (imageOnLeft ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (imageOnLeft ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                (imageOnLeft ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setOnClickListener(new ReminderClickListener(((ViewHolderNomal) holder).tvNewsLivingReminder, articleList.get(position)));
                            } else if (1 == livingstatus) {
                                (imageOnLeft ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setVisibility(View.GONE);
                                ((ViewHolderNomal) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                int themeGray1 = themeData.themeGray;

                                if (themeGray1 == 1) {
                                    ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                                } else if (themeGray1 == 0) {
                                    ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                                } else {
                                    ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                    ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }
                                ((ViewHolderNomal) holder).tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                ((ViewHolderNomal) holder).tvNewsItemLivingTime.setText((statusMap.get("showTime")) + ReaderApplication.getInstace().getResources().getString(R.string.special_end));

                            } else if (2 == livingstatus) {
                                (imageOnLeft ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setVisibility(View.GONE);

                                ((ViewHolderNomal) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                                int themeGray2 = themeData.themeGray;

                                if (themeGray2 == 1) {
                                    ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                                } else if (themeGray2 == 0) {
                                    ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                                } else {
                                    ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                    ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }
                                ((ViewHolderNomal) holder).tvNewsItemLivingTime.setVisibility(View.GONE);

                            } else {
                                (imageOnLeft ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setVisibility(View.GONE);

                                ((ViewHolderNomal) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                //设置直播字体颜色
                                int themeGray2 = themeData.themeGray;

                                if (themeGray2 == 1) {
                                    ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                                } else if (themeGray2 == 0) {
                                    ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                                } else {
                                    ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                    ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }
                            }
                        } else {
                            (imageOnLeft ? ((ViewHolderNomal) holder).tvNewsLivingReminder : ((ViewHolderNomal) holder).tvNewsLivingReminderRight).setVisibility(View.GONE);

                            ((ViewHolderNomal) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            int themeGray = themeData.themeGray;

                            if (themeGray == 1) {
                                ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else if (themeGray == 0) {
                                ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else {
                                ((ViewHolderNomal) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                ((ViewHolderNomal) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);

                            }
                        }

                        ((ViewHolderNomal) holder).tvNewsItemTag.setVisibility(View.GONE);
                        ((ViewHolderNomal) holder).tvNewsItemType.setVisibility(View.VISIBLE);
                        ((ViewHolderNomal) holder).tvNewsItemPublishTime.setVisibility(View.GONE);

                    } else {
                        ((ViewHolderNomal) holder).tvNewsItemType.setVisibility(View.GONE);
                    }
                    // Read titles turn dark grey, unread ones take the normal list colour, the
                    // same test as in the three-image form.
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(articalLine, "fileID"))) {
                        ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }

                    if (!StringUtils.isBlank(articleType) && articleType.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(articalLine, "fileID"))) {
                            ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            ((ViewHolderNomal) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }

                }

                // The click target is the mapped article and the title view of whichever form was
                // shown, so the tap greys the visible title.
                final HashMap<String, String> finalArticalLineNomal = articleList.get(position);
                ((ViewHolderNomal) holder).layNewsNomalContext.setOnClickListener(new NewsItemClickListener(tv_new_title, finalArticalLineNomal, position));
                //设置标签字体颜色
                ((ViewHolderNomal) holder).tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                ((ViewHolderNomal) holder).tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                break;
            // Big-picture rows. For TYPES_2_BIG with isOpenSmallWindowsPlayer on, bigPic chooses
            // between a play icon that forwards to the row click (bigPic other than 1) and inline
            // playback in the row (bigPic 1). All other big rows hide both controls.
            case TYPES_2_BIG:
            case TYPES_3_BIG:
            case TYPES_4_BIG:
            case TYPES_5_BIG:
            case TYPES_7_BIG:
            case TYPES_6_BIG:
            case TYPES_1_BIG:
                // Integer.valueOf throws on a blank or non-numeric bigPic. resolveViewType hands
                // out big codes only when bigPic parsed as 1 or 2.
                if (Integer.valueOf(MapUtils.getString(articalLine, "bigPic")) != 1 && type == TYPES_2_BIG && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    ((ViewHolderBig) holder).center_play_icon.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).small_player_layout.setVisibility(View.GONE);
                    ((ViewHolderBig) holder).center_play_icon.setOnClickListener(new View.OnClickListener() {
                        // Taps on the play icon and on the picture both forward to the row layout,
                        // whose listener opens the article.
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });

                } else if (Integer.valueOf(MapUtils.getString(articalLine, "bigPic")) == 1 && type == TYPES_2_BIG && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    ((ViewHolderBig) holder).center_play_icon.setVisibility(View.GONE);
                    ((ViewHolderBig) holder).small_player_layout.setVisibility(View.VISIBLE);
                    // The duration label appears only for a non-blank, positive videoTime,
                    // formatted by DateUtils2.formatDuration; otherwise it is hidden.
                    if (!StringUtils.isBlank(articleList.get(position).get("videoTime")) && Long.valueOf(articleList.get(position).get("videoTime")) > 0) {
                        ((ViewHolderBig) holder).right_bottom_time.setVisibility(View.VISIBLE);
                        ((ViewHolderBig) holder).right_bottom_time.setText(DateUtils2.formatDuration(Long.valueOf(articleList.get(position).get("videoTime"))));
                    } else {
                        ((ViewHolderBig) holder).right_bottom_time.setVisibility(View.GONE);
                    }
                    // Effectively final copies of the holder, title, URLs and fileID for the
                    // play-button listener to capture.
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    String title = newTitle;
                    String videoUrl = articleList.get(position).get("videoUrl");
                    int fileId = Integer.valueOf(articleList.get(position).get("fileID"));
                    String contentUrl = articleList.get(position).get("contentUrl");
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    final int finalPosition = position;
                    ((ViewHolderBig) holder).controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Order matters: the current player is released first, initVodPlayer
                            // then builds a new one in this row, and playVideo uses the
                            // vodPlayerView that initVodPlayer has just assigned.
                            selectedPosition = finalPosition;
                            // A logged-in user earns score behaviour "5" when playing an article
                            // not yet marked read. No score is sent when no cached account exists.
                            if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isNewsRead(context, fileId)) {

                                Account account = getLoginAccount();
                                if (account != null) {
                                    UserScoreManager.getInstance().commitScoreBehavior("5", "" + account.getUid());
                                }
                            }
                            releaseVodPlayer();
                            initVodPlayer(viewHolderBig, title);
                            // Without a videoUrl, the content page is fetched. The text after the
                            // marker "var gArticleJson = " is parsed as JSON, and the first entry
                            // of its videos array supplies the URL. An empty response, a failed
                            // request or any parse error leaves the new player without a source.
                            if (StringUtils.isBlank(videoUrl) && !StringUtils.isBlank(contentUrl)) {
                                RequestManager.getInstance().getSimple(contentUrl, new ResultCallback<String>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        if (!StringUtils.isBlank(response)) {
                                            String start = "var gArticleJson = ";
                                            // If the marker is absent, indexOf gives -1 and the
                                            // slice starts at index 18, which is -1 plus the
                                            // marker's 19 characters.
                                            String json = response.substring(response.indexOf(start) + start.length(), response.length());

                                            try {
                                                String videos = new JSONObject(json).getString("videos");
                                                JSONArray jsonArray = new JSONArray(videos);
                                                String playUrl = new JSONObject(jsonArray.get(0).toString()).getString("videoUrl");
                                                playVideo(vodPlayerView, playUrl, title);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                    }
                                });
                            } else {
                                // A direct videoUrl is handed to the player at once, with no
                                // request.
                                playVideo(vodPlayerView, videoUrl, title);

                            }
                        }
                    });
                } else {
                    ((ViewHolderBig) holder).small_player_layout.setVisibility(View.GONE);
                    ((ViewHolderBig) holder).center_play_icon.setVisibility(View.GONE);
                }
                ((ViewHolderBig) holder).layNewsBigTitle.setVisibility(View.GONE);

                ((ViewHolderBig) holder).tvNewsItemTitle.setText(StringUtils.formatTitle(newTitle));
                tv_new_title = ((ViewHolderBig) holder).tvNewsItemTitle;
                // Live rows follow the live read-count switch; every other big row follows the
                // ordinary one.
                if (articleType != null && articleType.equals("6")) {//判断是否为直播
                    ((ViewHolderBig) holder).tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    ((ViewHolderBig) holder).tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                ((ViewHolderBig) holder).tvReadCount.setText(readCount);

                // Specials prefer realPublishTime, as on ordinary rows. articleType must be
                // non-null here, because equals is called on it directly.
                if (articleType.equals("3") && !StringUtils.isBlank(newRealPublishTime)) {
                    ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(newRealPublishTime);
                } else if (!StringUtils.isBlank(newPublishTime)) {
                    ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(newPublishTime);
                }
                ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                if (!StringUtils.isBlank(newFlag)) {
                    ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).tvNewsItemTag.setText(newFlag);
                } else {
                    ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.GONE);
                }

                ((ViewHolderBig) holder).tvNewsItemCopyright.setVisibility(View.GONE);
                // Hidden first, then shown only for "1", so recycled holders do not keep the tag.
                if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                    showCopyrightTag(((ViewHolderBig) holder).tvNewsItemCopyright);
                }

                ((ViewHolderBig) holder).tvNewsItemLivingTime.setVisibility(View.GONE);
                ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);
                // Specials get the special label. Its colours come from the theme rule; the
                // bundled special background applies outside grey and custom-colour modes.
                if (articleType != null && articleType.equals("3")) {
                    ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.VISIBLE);
                    int themeGray = themeData.themeGray;

                    if (themeGray == 1) {
                        ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                    } else if (themeGray == 0) {
                        ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                        ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                    } else {
                        ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                        ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    }
                    ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));

                } else if (articleType != null && articleType.equals("6")) {//判断是否为直播

                    // Same status scheme as ordinary rows, but here the reminder link stays hidden
                    // in every state. Its text and click handler are still set for the not-started
                    // state.
                    HashMap<String, String> statusMap = getLivingStatus(articalLine, "living");

                    if (!StringUtils.isBlank(statusMap.get("livingStatus"))) {
                        ((ViewHolderBig) holder).tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        ((ViewHolderBig) holder).tvNewsItemLivingTime.setText((statusMap.get("showTime")) + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        int themeGray = themeData.themeGray;

                        if (themeGray == 1) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else if (themeGray == 0) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else {
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        }

                        // Statuses are compared as strings here rather than parsed, so any other
                        // non-blank value takes the generic live label.
                        if ("0".equals(statusMap.get("livingStatus"))) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));

                            int themeGray1 = themeData.themeGray;

                            if (themeGray1 == 1) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else if (themeGray1 == 0) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else {
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            }
                            ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!AlarmScheduler.isScheduled(context, Integer.valueOf(articalLine.get("fileID")))) {
                                ((ViewHolderBig) holder).tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                ((ViewHolderBig) holder).tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }

                            ((ViewHolderBig) holder).tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(((ViewHolderBig) holder).tvNewsLivingReminder, articleList.get(position)));
                        } else if ("1".equals(statusMap.get("livingStatus"))) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            int themeGray1 = themeData.themeGray;

                            if (themeGray1 == 1) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else if (themeGray1 == 0) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            }
                            ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);
                            ((ViewHolderBig) holder).tvNewsItemLivingTime.setText((statusMap.get("showTime")) + ReaderApplication.getInstace().getResources().getString(R.string.special_end));


                        } else if ("2".equals(statusMap.get("livingStatus"))) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            ((ViewHolderBig) holder).tvNewsItemLivingTime.setVisibility(View.GONE);
                            int themeGray2 = themeData.themeGray;

                            if (themeGray2 == 1) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else if (themeGray2 == 0) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            }
                            ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);

                        } else {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            int themeGray2 = themeData.themeGray;

                            if (themeGray2 == 1) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else if (themeGray2 == 0) {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                            } else {
                                ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                            ((ViewHolderBig) holder).tvNewsLivingReminder.setVisibility(View.GONE);

                        }
                    } else {
                        ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        int themeGray = themeData.themeGray;

                        if (themeGray == 1) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else if (themeGray == 0) {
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

                // The size code starts at 5 and becomes 3 when bigPic is 2. Code 3 pairs with the
                // 720 by 240 resize and adPlaceholder; code 5 pairs with 720 by 405 and
                // bigPlaceholder. The same code sets the frame ratio through AspectRatioHelper.
                if (!StringUtils.isBlank(newPic1)) {
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    int sizeScale1 = 5;
                    if (!StringUtils.isBlank(MapUtils.getString(articalLine, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(articalLine, "bigPic"));
                    }
                    if (bigPicMode == 2) {
                        sizeScale1 = 3;
                    }
                    Logger.info("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale1);
                    ((ViewHolderBig) holder).rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale1));
                    String url = newPic1 + ((newPic1 != null && (newPic1.endsWith(".gif")
                            || newPic1.endsWith(".GIF")))
                            ? (sizeScale1 == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (sizeScale1 == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp")
                    );
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(sizeScale1 == 3 ? adPlaceholder : bigPlaceholder).into(((ViewHolderBig) holder).imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderBig) holder).imgNewsItemBigImageRou);
                        ImageUtils.toGrayscale(((ViewHolderBig) holder).imgNewsItemBigImageRou);
                    }

                } else {
                    // Without pic1 the frame shows a cropped placeholder: bigPic 2 or 0 gives code
                    // 3 with adPlaceholder, 1 gives code 5 with bigPlaceholder, and any other
                    // value gives code 0 with bigPlaceholder.
                    int mode = 0;
                    if (!StringUtils.isBlank(MapUtils.getString(articalLine, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(articalLine, "bigPic"));
                    }

                    if (bigPicMode == 2 || bigPicMode == 0) {
                        mode = 3;
                    } else if (bigPicMode == 1) {
                        mode = 5;
                    }
                    ((ViewHolderBig) holder).rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(mode));
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setImageDrawable(mode == 3 ? adPlaceholder : bigPlaceholder);
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // The tag icon is shown for video articles (articleType "2"); the audio check
                // below may override it.
                if (articleType != null && articleType.equals("2")) {
                    ((ViewHolderBig) holder).imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolderBig) holder).imgNewsItemTag.setVisibility(View.GONE);
                }

                // Here any non-empty audio value shows the voice icon, whereas ordinary rows
                // require an mp3 ending. With no audio the video icon is set, and visibility stays
                // as decided above.
                String mp3Url = articalLine.get("音频文件");
                if (mp3Url != null && mp3Url.length() > 0) {
                    ((ViewHolderBig) holder).imgNewsItemTag.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).imgNewsItemTag.setBackgroundDrawable(voiceDrawable);
                } else {
                    ((ViewHolderBig) holder).imgNewsItemTag.setBackgroundDrawable(videoDrawable);
                }

                // Read titles turn dark grey, unread ones take the normal list colour.
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(articalLine, "fileID"))) {
                    ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                if (!StringUtils.isBlank(articleType) && articleType.equals("3")) {
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(articalLine, "fileID"))) {
                        ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }

                // The click target is the mapped article, so the tap opens what this row shows.
                final HashMap<String, String> finalArticalLineImage = articleList.get(position);
                ((ViewHolderBig) holder).layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(tv_new_title, finalArticalLineImage, position));
                //设置标签字体颜色
                ((ViewHolderBig) holder).tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                break;
            // Activity, vote and ask rows. The first non-empty start time decides the kind,
            // checked in the order activity, vote, ask; a literal "null" counts as empty.
            // getLivingStatus then gives the state, and its showTime is copied into both time
            // variables.
            case TYPES_6: {
                Logger.info("SubDetailAdapter", "SubDetailAdapter-TYPES_7-title" + newTitle);
                Logger.info("SubDetailAdapter", "SubDetailAdapter-TYPES_7-viewHolderBigActive:" + articalLine.toString());
                ((ViewHolderBig) holder).layNewsBigTitle.setVisibility(View.GONE);
                ((ViewHolderBig) holder).tvNewsItemTitle.setText(StringUtils.formatTitle(newTitle));
                tv_new_title = ((ViewHolderBig) holder).tvNewsItemTitle;
                ((ViewHolderBig) holder).tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                ((ViewHolderBig) holder).tvReadCount.setText(readCount);

                String activeEndTime = articalLine.get(activeEndKey);
                String activeStartTime = articalLine.get(activeStartKey);
                String voteStartTime = articalLine.get(voteStartKey);
                articalLine.get(voteEndKey);
                String askStartTime = articalLine.get(askStartKey);
                articalLine.get(askEndKey);
                HashMap<String, String> activeStatusMap = null;
                String tempType = "";
                if (activeStartTime != null && !"null".equalsIgnoreCase(activeStartTime) && activeStartTime.length() > 0) {
                    tempType = "active";
                    activeStatusMap = getLivingStatus(articalLine, tempType);
                    activeEndTime = activeStatusMap.get("showTime");
                    activeStartTime = activeEndTime;
                } else if (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) {
                    tempType = "vote";
                    activeStatusMap = getLivingStatus(articalLine, tempType);
                    activeEndTime = activeStatusMap.get("showTime");
                    activeStartTime = activeEndTime;
                } else if (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                    tempType = "ask";
                    activeStatusMap = getLivingStatus(articalLine, tempType);
                    activeEndTime = activeStatusMap.get("showTime");
                    activeStartTime = activeEndTime;
                }
                ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.VISIBLE);
                // State 0 shows a wait label with showTime plus the start suffix. State 1 shows a
                // running label with showTime plus the end suffix, using an ask label for asks.
                // State 2 shows a per-kind review label, and the time line ends up hidden. The
                // last branch gives a plain per-kind label.
                if (activeStatusMap != null && !StringUtils.isBlank(activeStatusMap.get("livingStatus"))) {
                    if ("0".equals(activeStatusMap.get("livingStatus"))) {
                        ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        int themeGray = themeData.themeGray;

                        if (themeGray == 1) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else if (themeGray == 0) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        }
                        if (!StringUtils.isBlank(activeEndTime)) {
                            ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(activeStartTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(activeStatusMap.get("livingStatus"))) {
                        ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        int themeGray = themeData.themeGray;

                        if (themeGray == 1) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else if (themeGray == 0) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }
                        if (!StringUtils.isBlank(activeEndTime)) {
                            ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(activeEndTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        if ("ask".equalsIgnoreCase(tempType)) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (activeStatusMap.get("livingStatus").equals("2")) {
                        if ("active".equalsIgnoreCase(tempType)) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(tempType)) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(tempType)) {
                            ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        int themeGray = themeData.themeGray;

                        if (themeGray == 1) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else if (themeGray == 0) {
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundDrawable(commonGd);
                        } else {
                            ((ViewHolderBig) holder).tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            ((ViewHolderBig) holder).tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        }
                        if (!StringUtils.isBlank(activeEndTime)) {
                            ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            ((ViewHolderBig) holder).tvNewsItemPublishTime.setText(activeEndTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        ((ViewHolderBig) holder).tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else if ("active".equalsIgnoreCase(tempType)) {
                        ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                    } else if ("vote".equalsIgnoreCase(tempType)) {
                        ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                    } else if ("ask".equalsIgnoreCase(tempType)) {
                        ((ViewHolderBig) holder).tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                    }
                }

                // A non-blank tag is shown and a blank one hidden, so recycled holders never keep
                // a stale tag.
                if (!StringUtils.isBlank(newFlag)) {
                    ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).tvNewsItemTag.setText(newFlag);
                } else {
                    ((ViewHolderBig) holder).tvNewsItemTag.setVisibility(View.GONE);
                }

                ((ViewHolderBig) holder).tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                    showCopyrightTag(((ViewHolderBig) holder).tvNewsItemCopyright);
                }

                // Unlike the big rows, the size code here starts at 3, and only bigPic 1 selects
                // 5. Code 3 pairs with 720 by 240 and adPlaceholder, code 5 with 720 by 405 and
                // bigPlaceholder.
                if (!StringUtils.isBlank(newPic1)) {
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    int sizeScale = 3;
                    if (!StringUtils.isBlank(MapUtils.getString(articalLine, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(articalLine, "bigPic"));
                    }
                    if (bigPicMode == 2) {
                        sizeScale = 3;
                    } else if (bigPicMode == 1) {
                        sizeScale = 5;
                    }
                    Logger.info("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + sizeScale);
                    ((ViewHolderBig) holder).rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale));
                    String activeImageUrl = newPic1 + ((newPic1 != null && (newPic1.endsWith(".gif")
                            || newPic1.endsWith(".GIF")))
                            ? (sizeScale == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (sizeScale == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp")
                    );
                    Glide.with(context)
                            .load(activeImageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(sizeScale == 3 ? adPlaceholder : bigPlaceholder).into(((ViewHolderBig) holder).imgNewsItemBigImageRou);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderBig) holder).imgNewsItemBigImageRou);
                    }
                } else {
                    // Same placeholder rule as the big rows: bigPic 2 or 0 gives code 3 with
                    // adPlaceholder, 1 gives code 5 with bigPlaceholder, and other values give
                    // code 0.
                    int mode = 0;
                    if (!StringUtils.isBlank(MapUtils.getString(articalLine, "bigPic"))) {
                        bigPicMode = Integer.parseInt(MapUtils.getString(articalLine, "bigPic"));
                    }

                    if (bigPicMode == 2 || bigPicMode == 0) {
                        mode = 3;
                    } else if (bigPicMode == 1) {
                        mode = 5;
                    }
                    ((ViewHolderBig) holder).rflNewsItemBigImage.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(mode));
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setImageDrawable(mode == 3 ? adPlaceholder : bigPlaceholder);
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                if (articleType != null && articleType.equals("2")) {
                    ((ViewHolderBig) holder).imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolderBig) holder).imgNewsItemTag.setVisibility(View.GONE);
                }

                // Any non-empty audio value shows the voice icon; otherwise the video icon is set
                // and visibility stays as decided by articleType.
                String audioUrl = articalLine.get("音频文件");
                if (audioUrl != null && audioUrl.length() > 0) {
                    ((ViewHolderBig) holder).imgNewsItemTag.setVisibility(View.VISIBLE);
                    ((ViewHolderBig) holder).imgNewsItemTag.setBackgroundDrawable(voiceDrawable);
                } else {
                    ((ViewHolderBig) holder).imgNewsItemTag.setBackgroundDrawable(videoDrawable);
                }
                ((ViewHolderBig) holder).tvNewsItemLivingTime.setVisibility(View.GONE);
                ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.VISIBLE);

                // Read titles turn dark grey, unread ones take the normal list colour.
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(articalLine, "fileID"))) {
                    ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    ((ViewHolderBig) holder).tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                final HashMap<String, String> finalArticalLineActive = articleList.get(position);
                ((ViewHolderBig) holder).layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(tv_new_title, finalArticalLineActive, position));
                //设置标签字体颜色
                ((ViewHolderBig) holder).tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                break;
            }
            // Ad rows. GIF URLs load as given and keep the frame ratio the holder already had.
            // Other URLs use the row's sizeScale code (3 when absent or not an integer) for the
            // frame ratio, and always get the 720 by 240 webp resize.
            case TYPES_7:
                if (!StringUtils.isBlank(adimgUrl)) {

                    if ((adimgUrl.endsWith(".gif")
                            || adimgUrl.endsWith(".GIF"))) {

                    } else {
                        int sizeScale4 = 3;
                        if (articalLine != null && !StringUtils.isBlank(MapUtils.getString(articalLine, "sizeScale"))) {
                            try {
                                sizeScale4 = Integer.parseInt(articalLine.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale4 = 3;
                            }
                        }
                        ((ViewHolderAd) holder).layoutAdRatio.setRatioCusCode(AspectRatioHelper.getInstance().getAspectRatio(sizeScale4));
                        adimgUrl = adimgUrl + ((adimgUrl != null && (adimgUrl.endsWith(".gif")
                                || adimgUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp");

                    }
                    // Loads with adPlaceholder shown until the image arrives, and greys it in grey
                    // theme mode. A blank image URL shows adPlaceholder, cropped, instead.
                    Glide.with(context)
                            .load(adimgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(adPlaceholder).into(((ViewHolderAd) holder).imgNewsItemImageRou);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderAd) holder).imgNewsItemImageRou);
                    }
                } else {
                    ((ViewHolderAd) holder).imgNewsItemImageRou.setImageDrawable(adPlaceholder);
                    ((ViewHolderAd) holder).imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ViewHolderAd) holder).imgNewsItemImageRou.setAdjustViewBounds(true);
                }
                ((ViewHolderAd) holder).tvNewsItemTitle.setText(StringUtils.formatTitle(newTitle));

                ((ViewHolderAd) holder).vNewsItem.setVisibility(View.VISIBLE);
                ((ViewHolderAd) holder).imgNewsItemImage.setVisibility(View.GONE);
                ((ViewHolderAd) holder).imgNewsItemImageRou.setVisibility(View.VISIBLE);
                break;
            // A new grid is built on every bind but attached only when the gallery is empty, so a
            // recycled header keeps its first grid. With no sub-columns the gallery is hidden.
            case TYPES_CONLUMN:
                if (subColumns != null && subColumns.size() > 0) {//加载子栏目
                    ViewPagerGridView viewPagerGridView = new ViewPagerGridView(context, subColumns, showColumns, 2);
                    if (((ViewHolderSubColumn) holder).layoutGallery.getChildCount() < 1) {
                        ((ViewHolderSubColumn) holder).layoutGallery.addView(viewPagerGridView);
                    }
                } else {
                    ((ViewHolderSubColumn) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Types each row by the article it will show, using the same shifts as onBindViewHolder. With
     * top articles, row 0 is typed by the article it shows and a header, if any, is row 1. Without
     * them the header is row 0.
     */
    @Override
    public int getItemViewType(int position) {
        // Starts at 0 and is replaced on every path by a resolveViewType result.
        int viewType = 0;
        if (position == 0) {//第一个有可能为subcolumn 需要特殊处理
            if (topArticleNum == 0) {
                viewType = resolveViewType(position, true);
            } else {
                // onBindViewHolder shows article topArticleNum - 1 here without sub-columns and
                // article topArticleNum with them.
                viewType = resolveViewType((subColumns == null || subColumns.size() <= 0) ? topArticleNum - 1 : topArticleNum, false);
            }
        } else {
            // With top articles and a header, rows from 2 on map to position - 2 + topArticleNum,
            // while row 1 stays 1 so resolveViewType can type it as the header. Example:
            // topArticleNum 3, row 5 gives article 6.
            if (topArticleNum > 0 && hasSubColumnHeader) {
                if (subColumns != null && subColumns.size() > 0) {
                    // With one top article, row 2 would map to index 1, which the flagged call
                    // would type as the header. Typing article 1 with the flag off avoids that.
                    if (topArticleNum == 1 && position == 2) {
                        return resolveViewType(1, false);
                    }

                    if (position >= 2) {
                        position = position - 2;
                        position = position + topArticleNum;
                    }
                }
            }

            // Without top articles, rows after the header type article position - 1. The flag is
            // off so that index 0 is never taken for the header again.
            if (topArticleNum == 0 && hasSubColumnHeader && subColumns != null && subColumns.size() > 0 && position > 0) {
                return resolveViewType(position - 1, false);
            }

            // Without sub-columns, rows map to position - 1 + topArticleNum. Example:
            // topArticleNum 2, row 3 gives article 4, matching onBindViewHolder.
            if ((subColumns == null || subColumns.size() <= 0) && topArticleNum != 0 && topArticleNum > 0) {
                position = position - 1;
                position = position + topArticleNum;
            }
            viewType = resolveViewType(position, true);
        }

        return viewType;
    }

    /**
     * Turns an article index into a layout code and overwrites bigPicMode. flag allows the header
     * code at index 0 (no top articles) or index 1 (with top articles) while sub-columns exist,
     * and then records hasSubColumnHeader. Returns 99 when no article is found or articleType
     * matches no case.
     */
    private int resolveViewType(int position, boolean flag) {

        int viewType = 99;

        HashMap<String, String> data = null;
        if (position == 0) {
            data = articleList.get(position);
            if (subColumns != null && subColumns.size() > 0 && topArticleNum == 0 && flag && position == 0) {
                viewType = TYPES_CONLUMN;
                hasSubColumnHeader = true;
            }
        } else {
            if (topArticleNum == 0) {
                data = articleList.get(position);
                if (subColumns != null && subColumns.size() > 0 && flag && position == 0) {
                    viewType = TYPES_CONLUMN;
                    hasSubColumnHeader = true;
                }
            } else {
                // With top articles, an index equal to the list size falls back to the last
                // article, and larger indexes leave data null and return code 99. Example: with 10
                // articles, index 10 reads article 9.
                if (articleList.size() >= position) {
                    if (articleList.size() == position && articleList.size() >= position - 1) {
                        data = articleList.get(position - 1);
                    } else {
                        data = articleList.get(position);
                    }

                    if (subColumns != null && subColumns.size() > 0 && position == 1 && flag) {
                        viewType = TYPES_CONLUMN;
                        hasSubColumnHeader = true;
                    }
                }
            }
        }

        // The header row carries no article, so its code must not be overwritten by the article
        // switch below.
        if (viewType == TYPES_CONLUMN) {
            data = null;
        }

        if (data != null) {
            String articleType = MapUtils.getString(data, "articleType");
            // bigPic must be numeric when present, since parseInt is not guarded. A missing bigPic
            // resets the shared mode to 0.
            if (!StringUtils.isBlank(MapUtils.getString(data, "bigPic"))) {
                bigPicMode = Integer.parseInt(MapUtils.getString(data, "bigPic"));
            } else {
                bigPicMode = 0;
            }
            // articleType must be present, since switching on a null String throws. Types 0 and 5
            // share the ordinary or TYPES_7_BIG code, 4 becomes TYPES_6 when it carries a vote or
            // ask start, and 8 is always an ad.
            switch (articleType) {
                case "0":
                    viewType = (bigPicMode == 1 || bigPicMode == 2) ? TYPES_7_BIG : TYPES_0;
                    break;
                case "1":
                    viewType = (bigPicMode == 1 || bigPicMode == 2) ? TYPES_1_BIG : TYPES_1;
                    break;
                case "2":
                    viewType = (bigPicMode == 1 || bigPicMode == 2) ? TYPES_2_BIG : TYPES_2;
                    break;
                case "3":
                    viewType = (bigPicMode == 1 || bigPicMode == 2) ? TYPES_3_BIG : TYPES_3;
                    break;
                case "4":
                    viewType = (bigPicMode == 1 || bigPicMode == 2) ? TYPES_4_BIG : TYPES_4;
                    String voteStartTime = MapUtils.getString(data, voteStartKey);
                    String askStartTime = MapUtils.getString(data, askStartKey);
                    if (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) {
                        viewType = TYPES_6;
                    } else {
                        if (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                            viewType = TYPES_6;
                        }
                    }
                    break;
                case "5":
                    viewType = (bigPicMode == 1 || bigPicMode == 2) ? TYPES_7_BIG : TYPES_0;
                    break;
                case "6":
                    viewType = (bigPicMode == 1 || bigPicMode == 2) ? TYPES_5_BIG : TYPES_5;
                    break;
                case "7":
                    viewType = (bigPicMode == 1 || bigPicMode == 2) ? TYPES_6_BIG : TYPES_6;
                    break;
                case "8":
                    viewType = TYPES_7;
                    break;
                default:
                    break;
            }

            // Any article with an activity start time becomes TYPES_6, overriding the code chosen
            // above, including ads and big types.
            String activeStartTime = MapUtils.getString(data, activeStartKey);
            if (activeStartTime != null && !"null".equalsIgnoreCase(activeStartTime) && activeStartTime.length() > 0) {
                viewType = TYPES_6;
            }
        }
        return viewType;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // One row per entry in articleList, pinned ones included. A null list gives 0, so
        // RecyclerView asks for no types or bindings.
        return articleList == null ? 0 : articleList.size();
    }

    /**
     * Reads the cached login string. Null or blank gives null; otherwise Account.objectFromData
     * builds the account from it.
     */
    public Account getLoginAccount() {
        Account user = null;
        String account_str = dataCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            user = Account.objectFromData(account_str);
        }
        return user;
    }

    /**
     * Returns the playing row to its cover state: small player layout and top bar shown, player
     * area and progress bar hidden. It then releases the player and forgets the row.
     */
    public void releaseVodPlayer() {
        if (playingHolder != null) {
            playingHolder.small_player_layout.setVisibility(View.VISIBLE);
            playingHolder.player_layout.setVisibility(View.GONE);
            playingHolder.bottom_progress_bar2.setVisibility(View.GONE);
            playingHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (vodPlayerView != null) {
                vodPlayerView.release();
                vodPlayerView = null;
            }
            playingHolder = null;
        }
    }

    /**
     * Maps a 0 to 255 level onto the window's 0 to 1 brightness scale: 128 gives about 0.502.
     */
    private void setWindowBrightness(int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float f = brightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    /**
     * Hides the player's render view and controls, then hands over a URL source carrying the
     * title. The network is first limited to a 5 * 1000 = 5000 ms timeout and one retry.
     */
    public void playVideo(AliyunVodPlayerView aliplayer, String videoUrl, String title) {
        if (aliplayer == null) {
            return;
        }
        if (aliplayer != null && aliplayer.getPlayerView() != null && aliplayer.getmControlView() != null) {
            aliplayer.getPlayerView().setVisibility(View.GONE);
            aliplayer.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);

        PlayerConfig playerConfig = aliplayer.getPlayerConfig();
        if (playerConfig != null) {
            playerConfig.mNetworkTimeout = 5 * 1000;
            //最大重试次数这里设为1次
            playerConfig.mNetworkRetryCount = 1;
            aliplayer.setPlayerConfig(playerConfig);
        }
        urlSource.setTitle(title);
        aliplayer.setLocalSource(urlSource, false);
    }


    /**
     * Adopts a player view supplied from outside and moves it into the playing row's player area,
     * replacing whatever was there.
     */
    public void setPlayerView(AliyunVodPlayerView aliyunVodPlayerView) {
        if (aliyunVodPlayerView != null) {
            vodPlayerView = aliyunVodPlayerView;
            playingHolder.player_layout.removeAllViews();
            playingHolder.player_layout.addView(vodPlayerView);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Makes the given row the playing one: hides its cover, shows the player area, and places a
     * freshly built player in it. It then configures caching, scaling and controls and wires the
     * listeners that keep the row's cover and progress bar in step.
     */
    private void initVodPlayer(final ViewHolderBig holder, final String title) {
        playingHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        // A new player on every call, given the theme colour and whether grey mode is on.
        vodPlayerView = new AliyunVodPlayerView(context, activity, themeColorValue, themeData.themeGray == 1);

        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(vodPlayerView);

        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }

        holder.video_top_layout.setVisibility(View.GONE);

        if (holder.player_layout.getChildCount() <= 0 && holder.player_layout.getChildAt(0) == null) {
            return;
        }

        vodPlayerView.setLiveStream(false);
        vodPlayerView.setKeepScreenOn(true);
        String sdDir = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        // Turns on playback caching in a video_save_cache folder under app storage, with the
        // limits 60 * 60 = 3600 and 300 passed to the library.
        vodPlayerView.setPlayingCache(true, sdDir, 60 * 60, 300L);
        vodPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // Autoplay and gestures are off, and the control bar hides clarity and speed and shows the
        // title.
        vodPlayerView.setAutoPlay(false);
        vodPlayerView.setOpenGesture(false);
        if (vodPlayerView.getmControlView() != null) {
            vodPlayerView.getmControlView().showClarity(false);
            vodPlayerView.getmControlView().hideSpeed(true);
            vodPlayerView.getmControlView().setTitleTxt(title);
        }
        /**
         * 设置播放器监听
         */
        vodPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.warn("小窗视频", "===onPrepared==");
                // If the activity is already destroyed (checked from API 17 on) or the player was
                // cleared, the player is released and dropped instead of shown.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) || vodPlayerView == null) {
                    if (vodPlayerView != null) {
                        vodPlayerView.release();
                    }
                    vodPlayerView = null;
                    return;
                }
                if (vodPlayerView.getPlayerView() != null && vodPlayerView.getVisibility() != View.VISIBLE) {
                    vodPlayerView.setVisibility(View.VISIBLE);
                }
            }
        });


        vodPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The seek bar's maximum is set to the media duration once the first frame
                // renders.
                if (vodPlayerView.getCurrentMediaInfo() != null) {
                    int duration = vodPlayerView.getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(duration);
                }
            }
        });
        vodPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
        vodPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Logger.verbose("小窗视频", "onCompletion=====播放结束");
                // At the end of playback the row goes back to its cover, the same state
                // releaseVodPlayer restores, but the player itself is kept.
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });

        //设置错误监听。
        vodPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.warn("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });


        //亮度监听
        vodPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                // The window brightness and the player's own brightness value are both updated
                // from the 0 to 255 level.
                setWindowBrightness(brightness);
                if (vodPlayerView != null) {
                    vodPlayerView.setScreenBrightness(brightness);
                }
            }
        });

        //声音
        vodPlayerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeChangeListener() {
            @Override
            public void onVolumeChange(float level) {
                // Converts a percent level to the player's 0 to 1 scale: 50 gives 0.5.
                vodPlayerView.setCurrentVolume(level / 100);
            }
        });

        // 网络提醒
        vodPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnNetAlertListener() {
            @Override
            public void onNetAlert() {
                // A network alert keeps the cover hidden, so the alert shows over the player area.
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });

        vodPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onPlayerInfo(long pos) {
                // Position updates move the thin progress bar; positions past the media duration
                // are ignored.
                int max = (int) pos;
                int duration = vodPlayerView.getCurrentMediaInfo().getDuration();
                if (max > duration) {
                    return;
                }

                holder.bottom_progress_bar2.setProgress(max);
            }
        });

        if (vodPlayerView != null && vodPlayerView.getmControlView() != null) {
            vodPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(boolean show) {
                    // While the cover shows, the bar is left alone. During playback it appears
                    // when the controls hide and disappears when they show.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            vodPlayerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    // Back from full screen returns to the small in-row mode; back in small mode
                    // does nothing.
                    if (vodPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                        vodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
                    } else if (vodPlayerView.getScreenMode() == AliyunScreenMode.Small) {
                    }
                }
            });
        }
    }

    public AliyunVodPlayerView getPlayerView() {
        return vodPlayerView;
    }

    public void setClickedPosition(int i) {
    }

    public void onArticleSelected(HashMap articalLine) {
    }

    /**
     * Captures the title view, the article map and the mapped index at bind time, so the tap acts
     * on the article that was bound.
     */
    public class NewsItemClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> articalLineData;
        int position;

        public NewsItemClickListener(TextView tv_new_title, HashMap<String, String> newMessgageMap, int position) {
            this.titleView = tv_new_title;
            this.articalLineData = newMessgageMap;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Greys the title at once and sets NewsViewPagerFragment.pendingAudioArticle. It adds
            // columnFullColumn and logourl to the article map itself, opens a screen chosen by
            // articleType and reports the click to DataAnalysisService. A null articleType stops
            // after the colour change.
            onArticleSelected(articalLineData);
            setClickedPosition(position);
            NewsViewPagerFragment.pendingAudioArticle = true;
            String articleType = MapUtils.getString(articalLineData, "articleType");
            if (titleView != null) {
                titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            String askStartTime = articalLineData.get(askStartKey);
            if (articleType != null) {
                String columnFullName = "";
                if (!StringUtils.isBlank(SubDetailAdapter.this.columnFullName)) {
                    columnFullName = SubDetailAdapter.this.columnFullName;
                } else if (!StringUtils.isBlank(column.getFullNodeName())) {
                    columnFullName = column.getFullNodeName();
                }
                articalLineData.put("columnFullColumn", columnFullName);
                articalLineData.put("logourl", logoUrl);

                // Asks are tested first because they share articleType "4" with the generic
                // article branch further down. Types 0 and 7 both open news detail with columnId,
                // and 4 and 8 both go to openArticle.
                if (articleType.equalsIgnoreCase("4") && (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0)) {//问答
                    NewsIntentLauncher.openAsk(context, articalLineData);
                } else if (articleType.equalsIgnoreCase("0")) {
                    NewsIntentLauncher.openNewsDetail(context, articalLineData, columnId);
                } else if (articleType.equalsIgnoreCase("2")) {
                    NewsIntentLauncher.openNewsItem(context, articalLineData);
                } else if (articleType.equalsIgnoreCase("1")) {
                    NewsIntentLauncher.openImageView(context, articalLineData, columnId);
                } else if (articleType.equalsIgnoreCase("3")) {
                    NewsIntentLauncher.openSpecial(context, articalLineData);
                } else if (articleType.equalsIgnoreCase("4")) {
                    NewsIntentLauncher.openArticle(context, articalLineData, articleType);
                } else if (articleType.equalsIgnoreCase("6")) {
                    NewsIntentLauncher.openLiving(context, articalLineData);
                } else if (articleType.equals("7")) {
                    NewsIntentLauncher.openNewsDetail(context, articalLineData, columnId);
                } else if (articleType.equals("8")) {
                    NewsIntentLauncher.openArticle(context, articalLineData, articleType);
                }

                Logger.info("SubDetailAdapter", "SubDetailAdapter-" + "news-list-item-onClick-data-" + articalLineData);
                DataAnalysisService.getInstance().onArticleListItemClick(columnFullName, MapUtils.getString(articalLineData, "fileID"));
            }
        }
    }

    /**
     * Toggles a reminder for the start of a live article, keeping the label text, the alarm and
     * the stored ReminderBean in step.
     */
    public class ReminderClickListener implements View.OnClickListener {
        TextView reminderText;
        HashMap<String, String> articleMap;
        Date alarmDate;

        public ReminderClickListener(TextView tvNewsLivingReminder, HashMap<String, String> articleMap) {
            this.reminderText = tvNewsLivingReminder;
            this.articleMap = articleMap;
            // Parsed once, when the listener is created, with the yyyy-MM-dd HH:mm pattern; the
            // live start string must match it.
            alarmDate = DateUtils2.parseDate(articleMap.get(livingStartKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            ReminderBean reminderBean = new ReminderBean();
            // fileID and linkID must be integer strings.
            reminderBean.setFileId(Integer.valueOf(articleMap.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(articleMap.get("linkID")));
            reminderBean.setTitle(articleMap.get("title"));
            reminderBean.setAlarm(alarmDate.getTime());
            if (!AlarmScheduler.isScheduled(context, Integer.valueOf(articleMap.get("fileID")))) {
                // The alarm fires 120 * 1000 ms, two minutes, before the start, so a 20:00 start
                // rings at 19:58. The reminder is also stored through ReminderDbHelper.
                AlarmScheduler.scheduleAt(context, reminderBean, alarmDate.getTime() - 120 * 1000);
                ReminderDbHelper.getDefault().insert(reminderBean);

                reminderText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                // When an alarm already exists, the stored reminder is deleted, the alarm
                // cancelled, and the label returns to the add text.
                ReminderDbHelper.getDefault().delete(reminderBean);
                AlarmScheduler.cancel(context, reminderBean);

                reminderText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }

    //提问，投票，活动，直播
    private HashMap<String, String> getLivingStatus(HashMap<String, String> data, String type) {
        // The kind picks the key pair. "living", "active" and "vote" match ignoring case, but
        // "ask" only in lower case. Any other kind leaves both strings empty and returns an empty
        // map.
        String startTimeStr = "";
        String endTimeStr = "";
        HashMap<String, String> statusMap = new HashMap<>();

        if ("living".equalsIgnoreCase(type)) {
            startTimeStr = data.get(livingStartKey);
            endTimeStr = data.get(livingEndKey);
        } else if ("active".equalsIgnoreCase(type)) {
            startTimeStr = data.get(activeStartKey);
            endTimeStr = data.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(type)) {
            startTimeStr = data.get(voteStartKey);
            endTimeStr = data.get(voteEndKey);
        } else if ("ask".equals(type)) {
            startTimeStr = data.get(askStartKey);
            endTimeStr = data.get(askEndKey);
        }
        // Both times must be present, both must parse, and the end must be after the start;
        // otherwise the map has no livingStatus.
        if (!StringUtils.isBlank(startTimeStr) && !StringUtils.isBlank(endTimeStr)) {
            Logger.info("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
            // Now is formatted and re-parsed with the same minute pattern, so seconds are dropped
            // before comparing.
            Date now = DateUtils2.parseDate(DateUtils2.currentDateTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils2.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils2.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
            if (startTime != null && endTime != null && endTime.after(startTime)) {
                // Example with start 10:00 and end 12:00: at 09:30 status "0" with showTime from
                // now to start, and at 11:00 "1" with showTime from now to end. At 12:30 it is "2"
                // with no showTime. At exactly 10:00 or 12:00 neither before nor after holds,
                // giving "".
                if (now.before(startTime)) {
                    String showTime = DateUtils2.compressDataTime(null, now, startTime);
                    statusMap.put("livingStatus", "0");
                    statusMap.put("showTime", showTime);
                    Logger.info("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);
                } else if (now.after(startTime) && now.before(endTime)) {
                    String showTime = DateUtils2.compressDataTime(null, now, endTime);
                    statusMap.put("livingStatus", "1");
                    statusMap.put("showTime", showTime);
                } else if (now.after(endTime)) {
                    DateUtils2.compressDataTime(null, now, endTime);
                    statusMap.put("livingStatus", "2");
                } else {
                    statusMap.put("livingStatus", "");
                }
            }
        }

        return statusMap;
    }

    private void showCopyrightTag(TextView tvNewsItemCopyright) {
        GradientDrawable bgCopyright = new GradientDrawable();
        int strokeWidth = DensityUtil2.dip2px(context, 0.5f);
        bgCopyright.setStroke(strokeWidth, themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
        bgCopyright.setCornerRadius(DensityUtil2.dip2px(context, 3.0f));
        tvNewsItemCopyright.setBackgroundDrawable(bgCopyright);
        tvNewsItemCopyright.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the raw adapter position from a holder tap, before any mapping to articleList.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Views of the three-image picture row, bound by ButterKnife. The whole item view forwards
     * taps to itemClickListener as well.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.item_sub_home_nomal_context_lay)
        LinearLayout layNewsNomalContext;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;

        public ViewHolderImageNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is the row, not the article index; a listener mapping it to
            // articleList must apply the same shifts.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Holds the container that receives the sub-column grid; it gets no click handling.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;

        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;


        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @Bind(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.readCount_ico)
        ImageView readCountIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;//直播的时间
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;

        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.news_list_nomal_par_lay)
        LinearLayout layNewsNomalContext;

        //3张图
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;

        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @Bind(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;

        @Bind(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;

        public ViewHolderNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Ad row views; no click handling is attached to them.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @Bind(R.id.news_list_ad_item_v)
        View vNewsItem;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by the big-picture, activity and big-activity layouts. It also carries the cover,
     * play button, player area and progress bar used for inline playback.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;//直播的时间
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        /**
         * Area that receives the player view; initVodPlayer shows it and releaseVodPlayer and
         * completion hide it.
         */
        @Bind(R.id.player_layout)
        RelativeLayout player_layout;
        @Bind(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title;
        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;
        @Bind(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @Bind(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;

        /**
         * Play button on the cover; in inline mode its listener starts playback for the row.
         */
        @Bind(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        /**
         * Thin progress bar whose maximum is the duration and whose progress is the play position.
         */
        @Bind(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        /**
         * Cover over the player area. Visible means not playing, which the control listener checks
         * before moving the progress bar.
         */
        @Bind(R.id.video_top_layout)
        RelativeLayout video_top_layout;

        public ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
