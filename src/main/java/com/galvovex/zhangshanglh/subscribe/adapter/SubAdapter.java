/*
 * Supplies the rows of a subscription news list: an optional carousel of pinned articles, an
 * optional grid of child columns, and article rows whose layout is chosen from each item's
 * articleType and bigPic values. The constructors read resource switches, column settings and
 * stored placeholder bitmaps once, then split the incoming list into pinned and normal articles;
 * updateData repeats that split for new data. getCount, getItemViewType and getItem share one
 * position scheme that maps a row to an index in dataList or normalList, and getView inflates one
 * holder per view type and binds it. Clicks go through handleItemClick to the matching detail
 * screen, while inline video, live reminders and the recommended-subscription grid keep their own
 * state in fields such as bigHolder, videoPlayer, dataList2 and columnId.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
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
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.bean.NoticeColumn;
import com.galvovex.zhangshanglh.bean.RecCommentsBean;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.common.reminder.AlarmScheduler;
import com.galvovex.zhangshanglh.common.reminder.ReminderBean;
import com.galvovex.zhangshanglh.common.reminder.ReminderDbHelper;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.zhangshanglh.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubDetailActivityK;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.RoundAngleFrameLayout;
import com.galvovex.zhangshanglh.util.RoundCornerImageView;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.HeaderClickListener;
import com.galvovex.zhangshanglh.widget.MarqueeView;
import com.galvovex.zhangshanglh.widget.MoreSpecialHorizotalList;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglh.widget.RippleView;
import com.galvovex.zhangshanglh.widget.RoundImageView;
import com.galvovex.zhangshanglh.widget.SingleSpecialHorizotalList;
import com.galvovex.zhangshanglh.widget.SubHorizotalList;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewNoPadding;
import com.galvovex.zhangshanglh.widget.ViewPagerGridView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.StorageUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅adapter
 */
public class SubAdapter extends BaseAdapter implements SubExpGridAdapter.OnSubscribeListener {

    /**
     * Shared cache; getAccount reads the stored login string from it.
     */
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Full article list as handed in. Rows read it directly on page 0 and for indexes below
     * pageIndex; updateData replaces the reference rather than copying.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Pinned articles picked by splitTopArticles and shown in the carousel row; it is cleared and
     * refilled only when pageIndex is non-zero.
     */
    private ArrayList<HashMap<String, String>> topList = new ArrayList<>();
    /**
     * Articles left once the pinned ones are taken out; when pageIndex is 0 it is the same list
     * object as dataList.
     */
    private ArrayList<HashMap<String, String>> normalList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> subRecList = new ArrayList<>();//推荐订阅
    private ArrayList<HashMap<String, String>> itemList;
    /**
     * Grid adapter built by bindRecommend; onSubscribeClick calls notifyDataSetChanged on it after
     * toggling a cell.
     */
    private SubExpGridAdapter listener;
    /**
     * Passed to the news-detail and image-view launchers in handleItemClick.
     */
    public int newsType = 0;

    /**
     * Child columns for the grid row; when this is non-empty every row count and index shifts by
     * one row for the grid.
     */
    public ArrayList<NewColumn> columns;
    // comma-separated ids of the selected recommended columns
    String columnId;
    /**
     * Columns per grid page, 4 unless the column keyword JSON carries showCols.
     */
    private int maxColumns = 4;
    /**
     * Set by resolveViewType when it returns the grid type. getItemViewType only shifts later
     * positions once this is true, so the grid row has to be typed before the rows below it.
     */
    private boolean headerShown = false;
    // 视频播放器
    private AliyunVodPlayerView videoPlayer;
    /**
     * Row whose play button was pressed last.
     */
    private int playingPosition;

    /**
     * The constructor casts the context, so both constructors need an Activity; it supplies the
     * window size, window brightness and shared-element transitions.
     */
    private Activity activity;
    Context context;
    /**
     * Recomputed at the start of every getView from the theme's gray mode, then used for borders,
     * titles and the player tint.
     */
    int highlightColor;
    /**
     * Number of pinned articles shown in the carousel; 0 means no carousel row. splitTopArticles
     * lowers it to the count actually pinned.
     */
    public int pageIndex;
    int topStyle = 0;
    int listStyle = 1;
    /**
     * True while at least one recommended column is ticked; the grid button then reads finish
     * instead of explore more.
     */
    boolean hasSelection = false;
    boolean isLoading = false;
    /**
     * Application object cast to ThemeData; it supplies colors, gray mode, login state and the
     * global hide switches.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    String subtitle;
    /**
     * Optional heading for the recommendation row; a blank value leaves the layout's own text.
     */
    String recTitle;
    Column column;
    /**
     * Column background color text, empty when the column or its value is null.
     */
    private String lifeBg = "";
    /**
     * Set only by the second constructor; handleItemClick prefers it over the column's full node
     * name.
     */
    private String columnFullName;

    private int currentPosition;
    private int selectedPosition = -1;
    private int itemOffset = 0;

    /**
     * Holder of the most recently inflated quick-news row, driven by startQuickMarquee and
     * stopQuickMarquee.
     */
    private ViewHolderQuick quickHolder = null;
    /**
     * Holder of the recommendation row whose button text onSubscribeClick changes; it must be set
     * before any grid tap arrives.
     */
    private ViewHolderRec recHolder;
    /**
     * Carousel holder kept for applyHeaderScrollDelay and stopHeaderScroll.
     */
    private HeaderHolder headerHolder;
    /**
     * Holder currently hosting the inline player; null while nothing plays.
     */
    private ViewHolderBig bigHolder;
    private View bottomView = null;

    /**
     * Placeholder for single-image rows, picked from the left-image ratio in the constructor.
     */
    private Drawable leftPlaceholder;
    private Drawable bigPlaceholder;
    private Drawable adPlaceholder;
    private Drawable discussPlaceholder;
    /**
     * Map keys under which items carry start and end times as yyyy-MM-dd HH:mm text, read by
     * getLivingStatus, isLinkable and the reminder listener.
     */
    private String liveStartKey = "直播开始时间", liveEndKey = "直播结束时间";
    private String activeStartKey = "活动开始时间", activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间", voteEndKey = "投票结束时间";
    private String askStartKey = "提问开始时间", askEndKey = "提问结束时间";
    /**
     * Resize query appended to a single-image URL; the variant without webp conversion is used
     * when the URL ends in .gif or .GIF.
     */
    private String imageProcessWebp;
    private String imageProcess;
    /**
     * Whether read counts show in normal rows, set by refreshDisplayFlags and setHideReadCount.
     */
    private boolean showReadCount = true;
    /**
     * Read-count switch for live items (articleType 6) in big rows.
     */
    private boolean showFlag = true;
    /**
     * Whether publish times show in rows.
     */
    private boolean showAll = true;
    private String showDefaultImage = "1";//是否显示默认图片
    private boolean hideReadCount = false;//从接口获取的配置
    private boolean newListImageIsLeft = true;
    /**
     * Horizontal space in dp taken off the screen width before it is shared among three images.
     */
    private int paddingDp = 28;

    /**
     * Data map of the last clicked or carousel-tapped item, read back through getModel.
     */
    private HashMap<String, String> extraInfo;

    String subTitle = null;

    HashMap<String, String> extraMap = null;
    //是否在列表中隐藏标题
    boolean hideTitle = true;

    private Drawable smallPlaceholder;
    private Drawable voiceIcon;
    private Drawable videoIcon;
    /**
     * Parsed from a resource string; stays 0 if that string is not an integer.
     */
    private int livingShowVideo;

    /**
     * Total shown after the slash in a special-topic head: specialSub 2 with a total of 5 reads
     * 2/5.
     */
    private int specialAllNum = 0;
    /**
     * Resize queries for three-image cells; GIF URLs get gifSuffix, which leaves out the webp
     * conversion.
     */
    private String gifSuffix;
    private String normalSuffix;
    /**
     * Three-image cell size in pixels, worked out once in the constructor from the screen width
     * and the ratio resource.
     */
    private int threeImageWidth;
    private int threeImageHeight;
    /**
     * Placeholder for three-image cells, matching their aspect ratio.
     */
    private Drawable placeholder;
    private float threeImageRatio;
    /**
     * When false, loadImage shows only the placeholder; it starts true.
     */
    private boolean showDivider = true;

    private int displayWidth;

    /**
     * 栏目配置
     */
    private static final int TYPE_CODE_HEADER = 16;
    /**
     * 类型数
     */
    private static final int TYPE_COUNT = 27;
    /**
     * Scratch value written by resolveViewType for the item being typed; 1 or 2 selects a big
     * layout.
     */
    private int bigPicType = 0;
    private int lastPosition = -1;
    private int defaultCount = 4;
    /**
     * Position of the last clicked row, exposed through getPosition and setPosition.
     */
    private int adapterType;
    /**
     * Carousel row view returned by getTopView; null until the carousel has been bound.
     */
    private View headerViewRoot = null;
    String columnName;
    /**
     * Cell maps with the keys id, name, url and state backing the recommendation grid; state holds
     * the text true or false.
     */
    private ArrayList<HashMap<String, String>> dataList2;

    /**
     * Builds the adapter for a column page: reads the column settings, splits out pinned articles,
     * fixes the display switches and prepares placeholders and resize queries once, so getView
     * does no resource work per row. The context must be an Activity and column must be non-null,
     * since its keyword is read straight away.
     */
    public SubAdapter(Context mContext, ArrayList<HashMap<String, String>> dataList, int topArticleNum,
                      Column column, int topStyle, int listStyle, boolean isHideTitle) {
        activity = (Activity) mContext;
        context = mContext;
        this.dataList = dataList;
        this.pageIndex = topArticleNum;
        this.column = column;
        this.topStyle = topStyle;
        this.listStyle = listStyle;
        this.hideTitle = isHideTitle;
        // The keyword holds a JSON object: showCols sets the grid width and hideReadCount equal to
        // 1 hides read counts. A missing hideReadCount makes getInt throw, so the empty catch
        // leaves hideReadCount false while a showCols already read still applies.
        String keyword = column.keyword;
        if (!StringUtils.isBlank(keyword)) {
            try {
                JSONObject jsonObject = new JSONObject(keyword);
                if (jsonObject.has("showCols")) {
                    maxColumns = jsonObject.getInt("showCols");
                }
                if (1 == jsonObject.getInt("hideReadCount")) {
                    hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        // A value of 1 keeps the image frame of a single-image row even when pic1 is empty, so the
        // placeholder fills it.
        showDefaultImage = mContext.getResources().getString(R.string.isShowArticleDefaultImage);
        // 将置顶稿件和普通稿件分离
        this.splitTopArticles(dataList);

        // Runs after column and hideReadCount are set, because the column's showColRead and
        // showColPubTime and the server value decide the switches.
        refreshDisplayFlags();

        // The ratio resource picks the resize box: 1.3334 asks for 240x180, 1.7778 for 240x135,
        // and anything else falls back to 240x180. The match is on the text, so a value written as
        // 1.333 takes the fallback.
        String leftImageShowNormalRatioFloat = mContext.getResources().getString(R.string.leftImageShowNormalRatio);
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {
            imageProcessWebp = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0/format,webp";
            imageProcess = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0";
            // A theme placeholder bitmap in storage wins over the bundled drawable, but only when
            // the theme names a placeholder and the file is present.
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {
            imageProcessWebp = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 135 + ",limit_0/auto-orient,0/format,webp";
            imageProcess = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 135 + ",limit_0/auto-orient,0";
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            imageProcessWebp = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0/format,webp";
            imageProcess = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0";
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        // True when the resource reads 0; single-image rows then put the picture in the left
        // frame, otherwise in the right one.
        newListImageIsLeft = mContext.getResources().getString(R.string.newListImageIsLeft).equals("0");
        // The big, ad, discussion and small placeholders follow the same rule: the stored theme
        // bitmap if present, the bundled drawable otherwise.
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
        } else {
            bigPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md31.png").exists()) {
            adPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md31.png"));
        } else {
            adPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
            discussPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"));
        } else {
            discussPlaceholder = mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
            smallPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
        } else {
            smallPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }

        voiceIcon = mContext.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = mContext.getResources().getDrawable(R.drawable.icon_sub_video);
        String colLifeBg;
        // The assignment inside the condition reads colLifeBg once; a null column or a null value
        // gives an empty string.
        if (column == null || (colLifeBg = column.colLifeBg) == null) {
            colLifeBg = "";
        }
        lifeBg = colLifeBg;//背景色

        // Screen width in pixels, the base for sizing three-image cells.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        Logger.info("SubAdapter", "SubAdapter-displayWith-" + displayWidth);
        // Float.valueOf throws on text that is not a number, so this resource must hold a plain
        // decimal.
        threeImageRatio = Float.valueOf(mContext.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String listThreeArticalImageShowNormalRatioStr = mContext.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // Three-image cells choose their suffix and placeholder from their own ratio; 1.7778 uses
        // the wide placeholder, other values the small one.
        if (listThreeArticalImageShowNormalRatioStr.equals("1.3334")) {
            normalSuffix = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0";
            placeholder = smallPlaceholder;
        } else if (listThreeArticalImageShowNormalRatioStr.equals("1.7778")) {
            normalSuffix = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 135 + ",limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 135 + ",limit_0/auto-orient,0";
            placeholder = bigPlaceholder;
        } else {
            normalSuffix = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0";
            placeholder = smallPlaceholder;
        }
        // Worked example: a 1080 px screen and 28 dp at density 3 (84 px) give (1080 - 84) / 3 =
        // 332 px per image; a ratio of 1.3334 then gives 332 / 1.3334 = 248.99, truncated to 248
        // px high.
        threeImageWidth = (displayWidth - DensityUtil2.dip2px(mContext, paddingDp)) / 3;
        threeImageHeight = (int) (threeImageWidth / threeImageRatio);
        Logger.info("SubAdapter", "SubAdapter-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx：" + threeImageHeight);
    }

    /**
     * Builds the adapter for a subscription home list: same setup as the column constructor, but
     * it also keeps the recommended columns and the full column name. It reads no keyword JSON, so
     * maxColumns stays 4, hideReadCount false and topStyle 0.
     */
    public SubAdapter(Context mContext, ArrayList<HashMap<String, String>> dataList, int topArticleNum,
                      String columnFullName, ArrayList<HashMap<String, String>> subRecList, int listStyle, boolean isHideTitle, Column column) {
        activity = (Activity) mContext;
        context = mContext;
        this.dataList = dataList;
        this.columnFullName = columnFullName;
        this.pageIndex = topArticleNum;
        this.subRecList = subRecList;
        this.listStyle = listStyle;
        this.hideTitle = isHideTitle;
        this.column = column;
        try {
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        showDefaultImage = mContext.getResources().getString(R.string.isShowArticleDefaultImage);
        // 将置顶稿件和普通稿件分离
        splitTopArticles(dataList);

        // hideReadCount is still false here, so with a null theme read counts show unless the
        // resource flag is 0.
        refreshDisplayFlags();

        String leftImageShowNormalRatioFloat = mContext.getResources().getString(R.string.leftImageShowNormalRatio);
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {
            imageProcessWebp = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0/format,webp";
            imageProcess = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0";
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {
            imageProcessWebp = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 135 + ",limit_0/auto-orient,0/format,webp";
            imageProcess = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 135 + ",limit_0/auto-orient,0";
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            imageProcessWebp = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0/format,webp";
            imageProcess = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0";
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
        } else {
            bigPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md31.png").exists()) {
            adPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md31.png"));
        } else {
            adPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
            discussPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"));
        } else {
            discussPlaceholder = mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
            smallPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
        } else {
            smallPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }
        voiceIcon = mContext.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = mContext.getResources().getDrawable(R.drawable.icon_sub_video);
        newListImageIsLeft = mContext.getResources().getString(R.string.newListImageIsLeft).equals("0");
        String colLifeBg;
        if (column == null || (colLifeBg = column.colLifeBg) == null) {
            colLifeBg = "";
        }
        lifeBg = colLifeBg;

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        threeImageRatio = Float.valueOf(mContext.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
        String listThreeArticalImageShowNormalRatioStr = mContext.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        if (listThreeArticalImageShowNormalRatioStr.equals("1.3334")) {
            normalSuffix = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0";
            placeholder = smallPlaceholder;
        } else if (listThreeArticalImageShowNormalRatioStr.equals("1.7778")) {
            normalSuffix = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 135 + ",limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 135 + ",limit_0/auto-orient,0";
            placeholder = bigPlaceholder;
        } else {
            normalSuffix = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0";
            placeholder = smallPlaceholder;
        }
        threeImageWidth = (displayWidth - DensityUtil2.dip2px(mContext, paddingDp)) / 3;
        threeImageHeight = (int) (threeImageWidth / threeImageRatio);
    }

    /**
     * 更新数据
     *
     * @param dataList
     */
    public void updateData(ArrayList<HashMap<String, String>> dataList) {

        // The new list replaces the old reference; splitting again refreshes topList and
        // normalList and releases any inline video. Nothing here calls notifyDataSetChanged.
        this.dataList = dataList;
        // 将置顶稿件和普通稿件分离
        this.splitTopArticles(dataList);
    }

    public void updateData(ArrayList<HashMap<String, String>> dataList, int specialAllNum) {

        this.dataList = dataList;
        // Total number shown in special-topic heads.
        this.specialAllNum = specialAllNum;
        // 将置顶稿件和普通稿件分离
        this.splitTopArticles(dataList);
    }


    /**
     * 设置置顶文章数
     *
     * @param topArticleNum
     */
    public void setTopArticleNum(int topArticleNum) {
        // Only stores the count; topList and normalList are not rebuilt until the next updateData
        // splits with it.
        this.pageIndex = topArticleNum;
    }

    /**
     * 设置是否显示阅读数
     */
    public void setHideReadCount(boolean hideReadCountFromServer) {
        // Priority: the theme's global hide first, then the column's showColRead of 1, then the
        // isShowReadCount resource flag of 0; the server value counts only when theme is null.
        // This changes showReadCount but leaves showFlag as it was.
        this.hideReadCount = hideReadCountFromServer;

        final String isShowReadCountStr = context.getString(R.string.isShowReadCount);
        if (null != theme && theme.isHideAllReadCount) {//全局设置
            showReadCount = false;
        } else if (null != theme && !theme.isHideAllReadCount) {
            // Returning early skips the flag check, so the column setting cannot be undone by the
            // resource.
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                //栏目配置不显示阅读量（优先级最高）
                showReadCount = false;
                return;
            }
            //flag开关
            if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = true;
            }
        } else {
            //flag开关
            if (!StringUtils.isBlank(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !hideReadCountFromServer;
            }
        }
    }

    /**
     * 将置顶文章和普通文章分离
     */
    private void splitTopArticles(ArrayList<HashMap<String, String>> dataList) {
        // With no pinned count every article is normal and normalList shares dataList's object;
        // topList keeps whatever it held before.
        if (pageIndex == 0) {
            // 如果为0，则普通稿件列表即为全部
            normalList = dataList;
        } else {
            // Walks the list in order and pins the first topNO articles whose articleType is a
            // number from 0 to 8; the others, and any beyond the cap, stay normal in their
            // original order. Example: pageIndex 2 with types 109, 0, 1, 0 pins the 0 and the 1
            // and leaves 109 and the last 0 normal.
            int topNO = Math.min(pageIndex, dataList.size());
            topList.clear();
            normalList = new ArrayList<>();

            HashMap<String, String> dataMap;
            for (int i = 0; i < dataList.size(); i++) {
                dataMap = dataList.get(i);
                String articleType = MapUtils.getString(dataMap, "articleType");
                if (topList.size() < topNO && StringUtils.isNumeric(articleType)
                        && Integer.parseInt(articleType) >= 0
                        && Integer.parseInt(articleType) <= 8) {
                    // 置顶
                    topList.add(dataMap);
                } else {
                    // 普通
                    normalList.add(dataMap);
                }
            }

            // If fewer items qualified the count shrinks to match, so getCount and the index math
            // stay in step with normalList; pageIndex 3 with one pinnable item becomes 1.
            pageIndex = Math.min(pageIndex, topList.size());
        }

        // A new split changes what each row shows, so any playing inline video is released.
        resetVideoHolder();
    }

    @Override
    public int getCount() {
        // With a grid: carousel, grid, then normal rows. Example: 10 items and pageIndex 3 give 2
        // + 7 = 9 rows; pageIndex 0 gives 11, the grid plus every item.
        if (columns != null && columns.size() > 0) {
            if (pageIndex <= 0) {
                return dataList != null ? 1 + dataList.size() : 1;
            } else {
                return dataList != null && dataList.size() > pageIndex ? 2 + (dataList.size() - pageIndex) : 2;
            }

        }
        // Without a grid an empty list yields no rows at all, not even the carousel.
        if (dataList == null || dataList.size() == 0) {
            return 0;
        }
        //顶部不存在卡片
        if (pageIndex <= 0) {
            return dataList.size();
        } else {
            // The carousel stands in for the pinned items: 10 items with pageIndex 3 give 1 + 7 =
            // 8 rows.
            return dataList != null && dataList.size() > pageIndex ? 1 + (dataList.size() - pageIndex) : 1;
        }
    }

    /**
     * @Description: 返回条目类型
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Turns a row position into the index resolveViewType expects by undoing the carousel and
        // grid rows; getItem applies the same shift, and the two must stay in step or a row would
        // be typed by one item and bound with another.
        int tempPosition = position;
        if (tempPosition == 0) {
            // Row 0 is the carousel when anything is pinned; otherwise it is the grid when columns
            // exist, or the first article.
            if (pageIndex == 0) {
                return resolveViewType(tempPosition, true);
            } else {
                return 0;
            }
        }
        // Carousel plus grid: row 1 is the grid, so rows from 2 move to index row - 2 + pageIndex.
        // Example: pageIndex 3, row 4 gives index 5, read from normalList slot 2.
        if (pageIndex > 0 && headerShown && columns != null && columns.size() > 0) {
            // With one pinned item row 2 would shift to index 1, which resolveViewType would claim
            // as the grid again, so it is typed with the grid check off.
            if (pageIndex == 1 && tempPosition == 2) {
                return resolveViewType(1, false);
            }
            if (tempPosition >= 2) {
                tempPosition -= 2;
                tempPosition += pageIndex;
            }
        }
        // Grid without carousel: rows after the grid read index row - 1, typed with the grid check
        // off.
        if (pageIndex == 0 && headerShown && columns != null && columns.size() > 0) {
            if (tempPosition > 0) {
                tempPosition -= 1;
                return resolveViewType(tempPosition, false);
            }
        }
        // Carousel without grid: row 1 reads index pageIndex, the first normal article; row 3 with
        // pageIndex 2 reads index 4.
        if (columns == null || columns.size() <= 0) {
            if (pageIndex != 0) {
                if (pageIndex > 0) {
                    tempPosition -= 1;
                    tempPosition += pageIndex;
                }
            }
        }
        return resolveViewType(tempPosition, true);
    }

    /**
     * Returns the view type for an index into the article data. With random true, index 0 on page
     * 0, or index 1 with a carousel, is claimed as the grid row, and that is the only place
     * headerShown is set. Article types without a case keep 99, which getView binds as a normal
     * row.
     */
    private int resolveViewType(int position, boolean random) {
        HashMap<String, String> thisMap = null;
        int code = 99;
        if (position == 0) {
            thisMap = dataList.get(position);
            if (columns != null && columns.size() > 0 && pageIndex == 0 && random) {
                if (position == 0) {
                    headerShown = true;
                    code = TYPE_CODE_HEADER;
                }
            }
        } else {
            if (pageIndex == 0) {
                thisMap = dataList.get(position);
                if (columns != null && columns.size() > 0 && random) {
                    if (position == 0) {
                        headerShown = true;
                        code = TYPE_CODE_HEADER;
                    }
                }
            } else {
                // When the index equals the list size the previous index is read instead; larger
                // indexes leave thisMap null and the code at 99.
                if (dataList.size() >= position) {
                    if (dataList.size() == position && dataList.size() >= position - 1) {
                        thisMap = articleAt(position - 1);
                    } else {
                        thisMap = articleAt(position);
                    }
                    if (columns != null && columns.size() > 0) {
                        if (position == 1 && random) {
                            headerShown = true;
                            code = TYPE_CODE_HEADER;
                        }
                    }
                }
            }
        }
        if (code == TYPE_CODE_HEADER) {
            thisMap = null;
        }
        if (thisMap != null) {
            String articleType = MapUtils.getString(thisMap, "articleType");
            if (!StringUtils.isBlank(MapUtils.getString(thisMap, "bigPic"))) {
                // An item with a blank bigPic resets bigPicType to 0. A non-numeric value throws
                // NumberFormatException.
                bigPicType = Integer.parseInt(MapUtils.getString(thisMap, "bigPic"));
            } else {
                bigPicType = 0;
            }
            // 按稿件类型与大图标记确定条目类型
            switch (articleType) {
                // Types 0 to 7 have a small code 1 to 7 and a big code 9 to 15; type 5 shares type
                // 0's codes, 8 is the ad row, 109 to 111 map to 17 to 19, and 9 to 15 map to 20 to
                // 26.
                case "0":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 9;
                    } else {
                        code = 1;
                    }
                    break;
                case "1":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 10;
                    } else {
                        code = 2;
                    }
                    break;
                case "2":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 11;
                    } else {
                        code = 3;
                    }
                    break;
                case "3":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 12;
                    } else {
                        code = 4;
                    }
                    break;
                case "4":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 13;
                    } else {
                        code = 5;
                    }
                    // A type 4 item with a vote or ask start time takes code 7 even when it is
                    // marked big.
                    String voteTime = MapUtils.getString(thisMap, voteStartKey);
                    String askTime = MapUtils.getString(thisMap, askStartKey);
                    if (voteTime != null && !"null".equalsIgnoreCase(voteTime) && voteTime.length() > 0) {
                        code = 7;
                    } else if (askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
                        code = 7;
                    }
                    break;
                case "5":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 9;
                    } else {
                        code = 1;
                    }
                    break;
                case "6":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 14;
                    } else {
                        code = 6;
                    }
                    break;
                case "7":
                    if (bigPicType == 1 || bigPicType == 2) {
                        code = 15;
                    } else {
                        code = 7;
                    }
                    break;
                case "8":
                    code = 8;
                    break;
                case "109":
                    code = 17;
                    break;
                case "110":
                    code = 18;
                    break;
                case "111":
                    code = 19;
                    break;
                case "9":
                    code = 20;
                    break;
                case "10":
                    code = 21;
                    break;
                case "11":
                    code = 22;
                    break;
                case "12":
                    code = 23;
                    break;
                case "13":
                    code = 24;
                    break;
                case "14":
                    code = 25;
                    break;
                case "15":
                    code = 26;
                    break;
                default:
                    break;
            }
            // 带活动/投票/提问开始时间的条目统一使用类型 7
            String activeStartTime = MapUtils.getString(thisMap, activeStartKey);
            String voteStartTime = MapUtils.getString(thisMap, voteStartKey);
            String askStartTime = MapUtils.getString(thisMap, askStartKey);
            // This runs after the switch, so a time here overrides every code, ads and
            // recommendation rows included; the text null counts as no time.
            if (activeStartTime != null && !"null".equalsIgnoreCase(activeStartTime) && activeStartTime.length() > 0) {
                code = 7;
            } else if (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) {
                code = 7;
            } else if (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                code = 7;
            }
        }
        return code;
    }

    /**
     * @Description: 返回条目类型数
     * @return
     */
    @Override
    public int getViewTypeCount() {
        // Codes 0 to 26 fit under this count.
        return TYPE_COUNT;
    }

    @Override
    public Object getItem(int position) {
        // With a null column list rows are read after the carousel: page 0 reads row p, otherwise
        // pageIndex + p - 1, so pageIndex 3 and row 2 read index 4, normalList slot 1.
        if (columns == null || columns.size() < 0) {
            return articleAt(pageIndex == 0 ? position : pageIndex + position - 1);
        } else {
            // The grid row has no article behind it.
            if (pageIndex == 0 && position == 0) {
                return null;
            }
            // Position 0 is the column row, so on page 0 position p reads index p - 1, as
            // getItemViewType resolves it. For example, pageIndex 3 and position 4 give index 5.
            return articleAt(pageIndex == 0 ? position - 1 : pageIndex + position - 2);
        }
    }

    /**
     * Indexes from pageIndex on are read from the normal list, so pinned articles are skipped
     * wherever they sit in the data.
     */
    private HashMap<String, String> articleAt(int index) {
        // Example: pageIndex 3 and index 5 read normalList.get(2).
        return index >= pageIndex ? normalList.get(index - pageIndex) : dataList.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds the row for the view type of this position: the pinned-article carousel (0), the
     * column grid (16), the recommended-subscription grid (17), quick news (18), the special-topic
     * head (19), the recommendation galleries (20-25), recommended comments (26), ads (8), big
     * pictures and inline video (7, 9-15) and the normal news rows (1-6).
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is resolved before the recycled view is looked at; the recycler only hands back
        // views of the same type, so the tag cast below matches.
        final int type = getItemViewType(position);
        // Gray mode 1 uses the grey color, 0 parses the theme's color text, any other value the
        // bundled theme color.
        highlightColor = theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : context.getResources().getColor(R.color.theme_color);
        // Holders are made only for fresh views and kept as the tag; recycled views bring the
        // holder of their type along.
        if (convertView == null) {
            Object holder;
            LayoutInflater inflater = LayoutInflater.from(context);
            switch (type) {
                case 0:
                    // The carousel is built in code with the pinned count, the column id (0
                    // without a column), the aspect ratio from resources and a callback that
                    // records the tapped article for getModel.
                    headerHolder = new HeaderHolder();
                    headerHolder.headerView = new NewHeaderView(context, pageIndex, column != null ? column.columnId : 0,
                            Double.valueOf(context.getResources().getString(R.string.headrViewRatio)), hideReadCount, topStyle, column,
                            new HeaderClickListener() {
                                @Override
                                public void onHeaderClick(HashMap<String, String> news) {
                                    setModel(news);
                                }
                            });
                    convertView = headerHolder.headerView;
                    holder = headerHolder;
                    break;
                case TYPE_CODE_HEADER:
                    convertView = inflater.inflate(R.layout.news_list_subcolumn_item, parent, false);
                    holder = new ViewHolderSubColumn(convertView);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.item_sub_home_nomal_image, parent, false);
                    holder = new ViewHolderImageNomal(convertView);
                    break;
                // Types 7 and 15 share the big holder class but use different layouts, so every id
                // bound in ViewHolderBig has to exist in both, and in the big layout below, or
                // ButterKnife throws.
                case 7:
                case 15:
                    convertView = inflater.inflate(type == 7 ? R.layout.item_sub_home_active : R.layout.news_list_active_item, parent, false);
                    holder = new ViewHolderBig(convertView);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    convertView = inflater.inflate(R.layout.item_sub_home_big, parent, false);
                    holder = new ViewHolderBig(convertView);
                    break;
                case 8:
                    convertView = inflater.inflate(R.layout.news_list_ad_item, parent, false);
                    holder = new ViewHolderAd(convertView);
                    break;
                case 17:
                    convertView = inflater.inflate(R.layout.item_sub_home_rec, parent, false);
                    // Also kept in a field so onSubscribeClick can relabel the row's button.
                    holder = recHolder = new ViewHolderRec(convertView);
                    break;
                case 18:
                    convertView = inflater.inflate(R.layout.news_list_quick_item, parent, false);
                    // Kept for the marquee controls; a quick row inflated later replaces it.
                    holder = quickHolder = new ViewHolderQuick(convertView);
                    break;
                case 19:
                    convertView = inflater.inflate(R.layout.news_list_special_item, parent, false);
                    holder = new ViewHolderSpecial(convertView);
                    break;
                case 20:
                    convertView = inflater.inflate(R.layout.news_list_subcolumn_item, parent, false);
                    holder = new ViewHolderRecSub(convertView);
                    break;
                case 21:
                    convertView = inflater.inflate(R.layout.news_list_item_single_subscribe, parent, false);
                    holder = new ViewHolderSingleSub(convertView);
                    break;
                case 22:
                case 25:
                    convertView = inflater.inflate(R.layout.news_list_subcolumn_item, parent, false);
                    holder = new ViewHolderSingleSpecial(convertView);
                    break;
                case 23:
                    convertView = inflater.inflate(R.layout.news_list_subcolumn_item, parent, false);
                    holder = new ViewHolderMoreSpecial(convertView);
                    break;
                case 24:
                    convertView = inflater.inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                    holder = new ViewHolderOneSubRec(convertView);
                    break;
                case 26:
                    convertView = inflater.inflate(R.layout.rec_comments_item_layout, parent, false);
                    holder = new ViewHolderRecComments(convertView);
                    break;
                // Types 1 and 3 to 6, and any code without its own case, use the normal row.
                default:
                    convertView = inflater.inflate(R.layout.item_sub_home_nomal, parent, false);
                    holder = new ViewHolderNomal(convertView);
                    break;
            }
            convertView.setTag(holder);
        }
        Object holder = convertView.getTag();
        // The carousel is rebound with the current pinned list every time it is shown, and its
        // root is kept for getTopView.
        if (type == 0) {
            headerHolder = (HeaderHolder) holder;
            headerHolder.headerView.setData(topList);
            headerHolder.headerView.setTopArticleNum(pageIndex);
            headerViewRoot = convertView;
            return convertView;
        }
        if (type == TYPE_CODE_HEADER) {
            // 栏目配置：子栏目宫格
            ViewHolderSubColumn subColumnHolder = (ViewHolderSubColumn) holder;
            // Clearing first keeps a recycled row from stacking grids.
            subColumnHolder.layoutGallery.removeAllViews();
            subColumnHolder.layoutGallery.addView(new ViewPagerGridView(context, columns, maxColumns, 0));
            return convertView;
        }
        if (type == 17) {
            bindRecommend((ViewHolderRec) holder);
            return convertView;
        }
        // Every remaining type reads an article map, so getItem must return non-null for these
        // rows.
        final HashMap<String, String> thisMap = (HashMap<String, String>) getItem(position);
        String title = MapUtils.getString(thisMap, "title");
        String articleType = MapUtils.getString(thisMap, "articleType");
        String publishTime = StringUtils.isEmpty(thisMap.get("publishTime")) ? "" : DateUtils2.formatPublishTime(thisMap.get("publishTime"));
        // Live items (articleType 6) count participants, other items readers; the number is the
        // raw countClick text.
        String readCount = StringUtils.isEmpty(thisMap.get("countClick")) ? "" : thisMap.get("countClick")
                + context.getResources().getString("6".equals(articleType) ? R.string.people_join : R.string.people_read);
        String tag = thisMap.get("tag");
        // Recommendation items carry their columns as JSON in recSubs; hidden ones, with isHide
        // other than 0, are dropped before any row uses them.
        List<RecSubColumn.RecSubsBean> subRecs = new ArrayList<>();
        if (thisMap.containsKey("recSubs")) {
            for (RecSubColumn.RecSubsBean bean : RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(thisMap.get("recSubs"))) {
                if (bean.getIsHide() == 0) {
                    subRecs.add(bean);
                }
            }
        }
        switch (type) {
            case 2: {
                ViewHolderImageNomal h = (ViewHolderImageNomal) holder;
                bindTitleBar(h.layNewsNomalTitle, h.ivTitleImageNomal, h.tvTitleImageNomal, thisMap, position);
                h.tvNewsItemTitle.setText(title);
                h.tvNewsItemPublishTime.setText(publishTime);
                h.tvNewsItemPublishTime.setVisibility(showAll ? View.VISIBLE : View.GONE);
                h.tvReadCount.setText(readCount);
                h.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                h.tvCommentCount.setText(MapUtils.getString(thisMap, "countDiscuss"));
                bindTag(h.tvNewsItemTag, tag);
                h.tvNewsItemCopyright.setVisibility(View.GONE);
                if ("1".equals(thisMap.get("isCopyright"))) {
                    styleCopyright(h.tvNewsItemCopyright);
                }
                h.imagelistCount.setText(MapUtils.getString(thisMap, "picCount"));
                loadImage(thisMap.get("pic1"), h.saImgNewsImageRou1);
                loadImage(thisMap.get("pic2"), h.saImgNewsImageRou2);
                loadImage(thisMap.get("pic3"), h.saImgNewsImageRou3);
                convertView.setOnClickListener(new ItemClickListener(h.tvNewsItemTitle, thisMap, position));
                break;
            }
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15: {
                final ViewHolderBig h = (ViewHolderBig) holder;
                bindTitleBar(h.layNewsBigTitle, h.ivTitleBig, h.tvTitleBig, thisMap, position);
                h.tvNewsItemTitle.setText(title);
                h.tvNewsItemPublishTime.setText(publishTime);
                h.tvNewsItemPublishTime.setVisibility(showAll ? View.VISIBLE : View.GONE);
                h.tvReadCount.setText(readCount);
                // Live items follow showFlag, all others showReadCount.
                h.tvReadCount.setVisibility(("6".equals(articleType) ? showFlag : showReadCount) ? View.VISIBLE : View.GONE);
                bindTag(h.tvNewsItemTag, tag);
                h.tvNewsItemCopyright.setVisibility(View.GONE);
                if ("1".equals(thisMap.get("isCopyright"))) {
                    styleCopyright(h.tvNewsItemCopyright);
                }
                // pic1 first, imgUrl as the fallback; the URL is loaded as given, without a resize
                // query.
                String bigUrl = !StringUtils.isEmpty(thisMap.get("pic1")) ? thisMap.get("pic1") : thisMap.get("imgUrl");
                Glide.with(context).load(bigUrl).placeholder(bigPlaceholder).into(h.imgNewsItemBigImageRou);
                // 直播、活动、投票、提问：显示状态与时间
                String statusType = "6".equals(articleType) || "3".equals(articleType) ? "living" : "active";
                HashMap<String, String> status = getLivingStatus(thisMap, statusType);
                h.tvNewsItemLivingTime.setText(MapUtils.getString(status, "showTime"));
                h.tvNewsLivingReminder.setVisibility("0".equals(status.get("livingStatus")) && "living".equals(statusType) ? View.VISIBLE : View.GONE);
                if ("0".equals(status.get("livingStatus")) && "living".equals(statusType)) {
                    h.tvNewsLivingReminder.setOnClickListener(new LivingReminderListener(h.tvNewsLivingReminder, thisMap));
                }
                final String videoUrl = thisMap.get("videoUrl");
                final String videoTitle = title;
                // Inline playback needs a video URL and the isOpenSmallWindowsPlayer switch;
                // without both the small player area and the play icon are hidden.
                boolean inlineVideo = !StringUtils.isEmpty(videoUrl) && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer);
                h.small_player_layout.setVisibility(inlineVideo ? View.VISIBLE : View.GONE);
                h.center_play_icon.setVisibility(inlineVideo ? View.VISIBLE : View.GONE);
                h.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 同一时间只播放一条
                        playingPosition = position;
                        // Restores the previous host row's cover and releases its player before
                        // the new player is built for this row.
                        resetVideoHolder();
                        initVideoPlayer(h, videoTitle);
                        setVideoSource(videoPlayer, videoUrl, videoTitle);
                    }
                });
                convertView.setOnClickListener(new ItemClickListener(h.tvNewsItemTitle, thisMap, position));
                break;
            }
            case 8: {
                ViewHolderAd h = (ViewHolderAd) holder;
                bindTitleBar(h.layNewsItemTitle, h.ivAdTitle, h.tvAdTitle, thisMap, position);
                h.tvNewsItemTitle.setText(title);
                Glide.with(context).load(thisMap.get("imgUrl")).placeholder(adPlaceholder).into(h.imgNewsItemImage);
                convertView.setOnClickListener(new ItemClickListener(h.tvNewsItemTitle, thisMap, position));
                break;
            }
            case 18: {
                // 快讯
                ViewHolderQuick h = (ViewHolderQuick) holder;
                // Flipping stops before rebinding so a recycled row does not go on cycling old
                // titles.
                h.quickMarquee.stopFlipping();
                if (thisMap.containsKey("noticeJson")) {
                    NoticeColumn noticeColumn = NoticeColumn.objectFromData(thisMap.get("noticeJson"));
                    List<String> titles = new ArrayList<>();
                    // Takes at most noticeCount titles: 8 notices with a count of 5 show the first
                    // 5.
                    for (int i = 0; i < noticeColumn.getList().size() && i < noticeColumn.getColumn().getNoticeCount(); i++) {
                        titles.add(noticeColumn.getList().get(i).getTitle());
                    }
                    h.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                    h.newsListQuickNormalItem.setVisibility(View.GONE);
                    h.quickMarquee.startNotices(titles);
                }
                break;
            }
            case 19: {
                // 专题
                ViewHolderSpecial h = (ViewHolderSpecial) holder;
                if (thisMap.containsKey("specialJson")) {
                    final NewsSpecialDataResponse.ColumnEntity columnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(thisMap.get("specialJson"));
                    h.tvSpecialNum.setVisibility(thisMap.containsKey("specialSub") ? View.VISIBLE : View.GONE);
                    h.tvSpecialNum.setText(thisMap.get("specialSub"));
                    h.tvSpecialNum.setTextColor(highlightColor);
                    // With specialSub the head reads like 2/5 followed by three spaces and the
                    // name, where 5 is specialAllNum; without it only the name shows.
                    h.tvSpecialTitle.setText(thisMap.containsKey("specialSub") ? "/" + specialAllNum + "   " + columnEntity.getColumnName() : columnEntity.getColumnName());
                    // INVISIBLE rather than GONE keeps the head's layout steady when there is no
                    // more link.
                    h.tvSpecialMore.setVisibility(columnEntity.hasMore ? View.VISIBLE : View.INVISIBLE);
                    h.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Double taps within the fast-click window are ignored so the list
                            // screen opens once.
                            if (ViewUtil.isFastClick()) {
                                return;
                            }
                            Intent intent = new Intent(context, NewsColumnListActivity.class);
                            intent.putExtra("column", ExchangeColumnBean.exchangeSpecialColumn(columnEntity));
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            }
            case 20:
            case 23: {
                // Both types reuse the gallery layout: type 20 adds a horizontal list of
                // subscription columns, type 23 a list of more special topics.
                LinearLayout gallery = type == 20 ? ((ViewHolderRecSub) holder).layoutGallery : ((ViewHolderMoreSpecial) holder).layoutGallery;
                gallery.removeAllViews();
                if (type == 20) {
                    gallery.addView(new SubHorizotalList(activity, context, thisMap.get("recName"), thisMap.get("parentID"), subRecs, 2, thisMap.get("recTag"), 2));
                } else {
                    gallery.addView(new MoreSpecialHorizotalList(context, thisMap.get("recName"), thisMap.get("parentID"), subRecs, 1, thisMap.get("recTag"), 2));
                }
                gallery.setVisibility(subRecs.size() > 0 ? View.VISIBLE : View.GONE);
                break;
            }
            case 21: {
                // 单个订阅号：封面、名称，点击进入订阅号
                ViewHolderSingleSub h = (ViewHolderSingleSub) holder;
                h.singleSubTv.setText(MapUtils.getString(thisMap, "recName"));
                // Only the first recommended column is shown and made clickable.
                if (subRecs.size() > 0) {
                    Glide.with(context).load(subRecs.get(0).getImgUrl()).placeholder(bigPlaceholder).into(h.itemSingleSubTitleCiv);
                    // The detail screen reads the id from the columnID key, so it is put into a
                    // one-key map.
                    HashMap<String, String> subData = new HashMap<>();
                    subData.put("columnID", "" + subRecs.get(0).getColumnID());
                    Bundle extras = new Bundle();
                    extras.putString("columnFullName", subRecs.get(0).getColumnName());
                    extras.putString("logourl", subRecs.get(0).getImgUrl());
                    h.singleSubMore.setOnClickListener(new SubscribeDetailClickListener(h.itemSingleSubTitleCiv, subData, position, extras));
                }
                break;
            }
            case 22:
            case 25: {
                ViewHolderSingleSpecial h = (ViewHolderSingleSpecial) holder;
                // Pinned recommended articles, with isTop other than 0, are left out; the gallery
                // hides when none remain.
                List<RecSubColumn.RecArticlesBean> recArticles = new ArrayList<>();
                if (thisMap.containsKey("recArticles")) {
                    for (RecSubColumn.RecArticlesBean bean : RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(thisMap.get("recArticles"))) {
                        if (bean.getIsTop() == 0) {
                            recArticles.add(bean);
                        }
                    }
                }
                h.layoutGallery.removeAllViews();
                h.layoutGallery.addView(new SingleSpecialHorizotalList(context, thisMap.get("recName"), thisMap.get("recType"), thisMap.get("parentID"),
                        recArticles, 1, subRecs, hideReadCount, thisMap.get("recTag"), liveStartKey, liveEndKey, thisMap, activeStartKey,
                        showReadCount, showAll, 2));
                h.layoutGallery.setVisibility(recArticles.size() > 0 ? View.VISIBLE : View.GONE);
                break;
            }
            case 24: {
                // 单订阅号推荐：关注按钮
                ViewHolderOneSubRec h = (ViewHolderOneSubRec) holder;
                // This container is hidden on every bind; only the subscribe card fields are
                // filled.
                h.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                if (subRecs.size() > 0) {
                    RecSubColumn.RecSubsBean recSub = subRecs.get(0);
                    h.subColItemNameIv.setText(recSub.getColumnName());
                    h.subColItemDesIv.setText(recSub.getDescription());
                    Glide.with(context).load(recSub.getImgUrl()).placeholder(discussPlaceholder).into(h.subColItemIv);
                    GradientDrawable gradient = new GradientDrawable();
                    gradient.setCornerRadius(DensityUtil2.dpToPx(context, 3.0f));
                    // Subscribed columns get a grey outline and the subscribed label, others the
                    // highlight color and the subscribe label.
                    int stateColor = recSub.isIsSubscribed() ? context.getResources().getColor(R.color.text_color_999) : highlightColor;
                    gradient.setStroke(DensityUtil2.dpToPx(context, 1f), stateColor);
                    h.subColItemDyIv.setTextColor(stateColor);
                    h.subColItemDyIv.setText(context.getResources().getString(recSub.isIsSubscribed() ? R.string.sub_ydy : R.string.sub_jdy));
                    h.subColItemDyIv.setBackgroundDrawable(gradient);
                    h.subColItemDyIv.setOnClickListener(new OneSubRecClickListener(this, recSub, h, subRecs));
                }
                break;
            }
            case 26: {
                // 推荐评论
                ViewHolderRecComments h = (ViewHolderRecComments) holder;
                h.rec_comments_parent_layout.setVisibility(thisMap.containsKey("recArticles") ? View.VISIBLE : View.GONE);
                if (thisMap.containsKey("recArticles")) {
                    List<RecCommentsBean> commentsList = RecCommentsBean.arrayListBeanFromData(thisMap.get("recArticles"));
                    // Falls back to a fixed heading when recName is missing.
                    h.rec_comments_title.setText(thisMap.containsKey("recName") ? thisMap.get("recName") : "推荐评论");
                    h.rec_comments_title.setTextColor(highlightColor);
                    // Old pages are removed before adding, so a recycled flipper shows only this
                    // item's comments.
                    h.rec_comments_flipper_1.removeAllViews();
                    for (View view : buildCommentViews(commentsList)) {
                        h.rec_comments_flipper_1.addView(view);
                    }
                    // Pages change every 3000 ms, but flipping starts only with two or more
                    // comments.
                    h.rec_comments_flipper_1.setFlipInterval(3000);
                    if (commentsList.size() > 1) {
                        h.rec_comments_flipper_1.startFlipping();
                    }
                }
                break;
            }
            default: {
                ViewHolderNomal h = (ViewHolderNomal) holder;
                bindTitleBar(h.layNewsNomalTitle, h.ivTitleNomal, h.tvTitleNomal, thisMap, position);
                // The three-image layout is used when pic2 and pic3 both exist, whatever pic1
                // holds; otherwise the single-image layout.
                String pic1 = thisMap.get("pic1"), pic2 = thisMap.get("pic2"), pic3 = thisMap.get("pic3");
                boolean threeImages = !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3);
                h.includeNewsListItemIncludeNomalThreeImages.setVisibility(threeImages ? View.VISIBLE : View.GONE);
                h.includeNewsListItemIncludeNomal.setVisibility(threeImages ? View.GONE : View.VISIBLE);
                TextView titleView = threeImages ? h.tvNewsItemTitle1 : h.tvNewsItemTitle;
                titleView.setText(title);
                (threeImages ? h.tvNewsItemPublishTime1 : h.tvNewsItemPublishTime).setText(publishTime);
                (threeImages ? h.tvNewsItemPublishTime1 : h.tvNewsItemPublishTime).setVisibility(showAll ? View.VISIBLE : View.GONE);
                (threeImages ? h.tvReadCount1 : h.tvReadCount).setText(readCount);
                (threeImages ? h.tvReadCount1 : h.tvReadCount).setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                bindTag(threeImages ? h.tvNewsItemTag1 : h.tvNewsItemTag, tag);
                h.tvNewsItemCopyright.setVisibility(View.GONE);
                if ("1".equals(thisMap.get("isCopyright"))) {
                    styleCopyright(threeImages ? h.tvNewsItemCopyright1 : h.tvNewsItemCopyright);
                }
                if (threeImages) {
                    loadImage(pic1, h.saImgNewsImageRou1);
                    loadImage(pic2, h.saImgNewsImageRou2);
                    loadImage(pic3, h.saImgNewsImageRou3);
                } else {
                    // The image frame shows when pic1 exists or the default-image switch is 1;
                    // with no pic1 Glide is given null and the placeholder stays.
                    boolean hasPic = !StringUtils.isEmpty(pic1) || "1".equals(showDefaultImage);
                    h.flNewsListNomalLeftImage.setVisibility(hasPic && newListImageIsLeft ? View.VISIBLE : View.GONE);
                    h.flNewsListNomalRightImage.setVisibility(hasPic && !newListImageIsLeft ? View.VISIBLE : View.GONE);
                    ImageView picView = newListImageIsLeft ? h.saImgNewsImageRou : h.saImgNewsImageRightRou;
                    // GIF URLs get the resize query without the webp conversion.
                    Glide.with(context).load(StringUtils.isEmpty(pic1) ? null : pic1 + (pic1.endsWith(".gif") || pic1.endsWith(".GIF") ? imageProcess : imageProcessWebp))
                            .placeholder(leftPlaceholder).into(picView);
                }
                // 直播预约
                HashMap<String, String> status = getLivingStatus(thisMap, "living");
                // Normal rows always check live-broadcast times; for items without both times the
                // map is empty, so no reminder shows.
                h.tvNewsItemLivingTime.setText(MapUtils.getString(status, "showTime"));
                h.tvNewsLivingReminder.setVisibility("0".equals(status.get("livingStatus")) ? View.VISIBLE : View.GONE);
                if ("0".equals(status.get("livingStatus"))) {
                    h.tvNewsLivingReminder.setOnClickListener(new LivingReminderListener(h.tvNewsLivingReminder, thisMap));
                }
                convertView.setOnClickListener(new ItemClickListener(titleView, thisMap, position));
                break;
            }
        }
        return convertView;
    }

    /**
     * 订阅号标题栏：行里带订阅号名称(subname)时显示，点击进入订阅号详情。
     */
    private void bindTitleBar(View titleLay, ImageView titleIv, TextView titleTv, HashMap<String, String> data, int position) {
        // The bar shows only when titles are not hidden and the item names a subscription; its
        // click opens that subscription with the name and logo URL in the extras.
        boolean showTitle = !hideTitle && !StringUtils.isEmpty(data.get("subname"));
        titleLay.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if (showTitle) {
            titleTv.setText(data.get("subname"));
            Glide.with(context).load(data.get("suburl")).placeholder(discussPlaceholder).into(titleIv);
            Bundle extras = new Bundle();
            extras.putString("columnFullName", data.get("subname"));
            extras.putString("logourl", data.get("suburl"));
            titleLay.setOnClickListener(new SubscribeDetailClickListener(titleIv, data, position, extras));
        }
    }

    private void bindTag(TextView tagView, String tag) {
        tagView.setVisibility(StringUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
        // Tags longer than 8 characters are cut to their first 8; a null tag stays null and its
        // view is hidden.
        tagView.setText(tag != null && tag.length() > 8 ? tag.substring(0, 8) : tag);
    }

    /**
     * 推荐订阅：宫格里选择栏目，按钮订阅所选或进入更多订阅。
     */
    private void bindRecommend(ViewHolderRec h) {
        // Always shows the logged-out variant of the row.
        h.itemSubHomeRecLogins.setVisibility(View.GONE);
        h.itemSubHomeRecLogouts.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(recTitle)) {
            h.tvRecTitle.setText(recTitle);
        }
        // The grid data is rebuilt on every bind, so ticks made earlier are lost and state
        // restarts from isIsSubscribed; a missing value becomes the text null, which counts as
        // unticked.
        dataList2 = new ArrayList<>();
        for (HashMap<String, String> rec : subRecList) {
            HashMap<String, String> cell = new HashMap<>();
            cell.put("id", rec.get("columnID"));
            cell.put("name", rec.get("columnName"));
            cell.put("url", rec.get("imgUrl"));
            cell.put("state", "" + rec.get("isIsSubscribed"));
            dataList2.add(cell);
        }
        hasSelection = false;
        columnId = "";
        h.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_more));
        h.subRecommendTv.setTextColor(highlightColor);
        // This adapter is passed as the grid's listener, so a tap on a cell comes back through
        // onSubscribeClick.
        listener = new SubExpGridAdapter(dataList2, context, activity, this);
        h.subRecommendGv.setAdapter(listener);
        h.subRecommendTv.setOnClickListener(new RecSubscribeClickListener(this, h));
    }

    /**
     * Click handler for article rows: records the item and row for getModel and getPosition, sets
     * the fragment's static pendingAudioArticle flag, then opens the article.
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
            setModel(data);
            setPosition(position);
            NewsViewPagerFragment.pendingAudioArticle = true;
            handleItemClick(titleView, data);
        }
    }

    /**
     * Inflates one page per comment for the flipper; each content box is fixed at 42 dp high and
     * the origin line capped at 220 dp wide.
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
            layoutParams.height = DensityUtil2.dip2px(context, 42.0f);
            recommend_top_content.setLayoutParams(layoutParams);
            RecCommentsBean comment = commentsList.get(i);
            recommend_top_content.setText(comment.getContent());
            String name = comment.getUserName();
            // 用户名过长时截断
            if (!StringUtils.isEmpty(name) && name.length() > 10) {
                // A 12-character name keeps its first 10 characters followed by three dots.
                name = name.substring(0, 10) + "...";
            }
            recommend_top_username.setText("用户" + name + "说：");
            recommend_bottom_content.setMaxWidth(DensityUtil2.dip2px(context, 220.0f));
            recommend_bottom_content.setText("原文：" + comment.getTitle());
            see_tv.setTextColor(highlightColor);
            flipperViews.add(view1);
        }
        return flipperViews;
    }

    /**
     * Loads a three-image cell with center crop, a suffix chosen by the GIF check, resource-only
     * disk caching and the ratio placeholder; in gray mode the view is then turned grayscale.
     */
    private void loadImage(String imgUrl,ImageView imageView){
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        if (!showDivider){
            imageView.setImageDrawable(placeholder);
        }else {
            Glide.with(context).load(imgUrl + (imgUrl != null && (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) ? gifSuffix : normalSuffix)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholder).into(imageView);
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(imageView);
            }
        }
    }


    /**
     * Greys the title to mark it read, adds the column name and logo to the item map and opens the
     * screen that matches its articleType.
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
            // The name sent to the target screen and to analytics comes from columnFullName if
            // set, else from the column, which must then be non-null.
            if (!StringUtils.isEmpty(columnFullName)) {
                nowColumnFullName = columnFullName;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                nowColumnFullName = column.getFullNodeName();
            }

            String logoUrl = data.get("suburl");
            // These keys are written into the item map itself, so they stay in the list data after
            // the click; logourl is rebuilt from suburl each time, so the suffix is never doubled.
            data.put("columnFullColumn", nowColumnFullName);
            // The logo is requested as a 480x480 fill; GIFs skip the webp conversion.
            data.put("logourl", logoUrl + (logoUrl != null && (logoUrl.endsWith(".gif") || logoUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
            // A type 4 item with an ask start time opens the question screen; other type 4 items
            // reach the article screen further down.
            if (headerType.equalsIgnoreCase("4") && (null != strStartTime) && !"null".equalsIgnoreCase(strStartTime) && strStartTime.length() > 0) {
                NewsIntentLauncher.openAsk(context, data);

            } else if (headerType.equalsIgnoreCase("0")) {
                // Types 0 and 7 open the news detail, 2 a news item, 1 the image viewer, 3 a
                // special, 4 and 8 the article screen, 6 the live screen; other types open nothing
                // but are still logged.
                NewsIntentLauncher.openNewsDetail(context, data, newsType);

            } else if (headerType.equalsIgnoreCase("2")) {
                NewsIntentLauncher.openNewsItem(context, data);

            } else if (headerType.equalsIgnoreCase("1")) {
                NewsIntentLauncher.openImageView(context, data, newsType);

            } else if (headerType.equalsIgnoreCase("3")) {
                NewsIntentLauncher.openSpecial(context, data);

            } else if (headerType.equalsIgnoreCase("4")) {
                NewsIntentLauncher.openArticle(context, data, headerType);
            } else if (headerType.equalsIgnoreCase("6")) {
                NewsIntentLauncher.openLiving(context, data);

            } else if (headerType.equals("7")) {
                NewsIntentLauncher.openNewsDetail(context, data, newsType);
            } else if (headerType.equals("8")) {
                NewsIntentLauncher.openArticle(context, data, headerType);
            }
            Logger.verbose("SubAdapter", "SubAdapter-news-list-item-onClick-" + "data-" + data);
            DataAnalysisService.getInstance().onArticleListItemClick(nowColumnFullName, MapUtils.getString(data, "fileID"));
        }
    }

    /**
     * Flattens one JSON object into a map of strings; nested values become their JSON text.
     * Malformed input is printed and gives an empty map.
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

    // 判断是否可以打开，根据时间和类型
    private boolean isLinkable(HashMap<String, String> thisMap) {
        // An item can open if it has both activity times, both vote times, or is a live item (type
        // 6) whose bigPic is not 0; an empty map cannot.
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


    /**
     * Acts only on the quick row inflated last.
     */
    public void startQuickMarquee() {
        if (quickHolder != null && quickHolder.quickMarquee != null) {
            quickHolder.quickMarquee.scheduleNext();
        }
    }

    public void stopQuickMarquee() {
        if (quickHolder != null && quickHolder.quickMarquee != null) {
            quickHolder.quickMarquee.stopFlipping();
        }
    }

    private void refreshDisplayFlags(){
        // Sets three switches with the same priority: theme-wide hide, then the column's hide
        // (showColRead or showColPubTime of 1), then a resource flag of 0. The server's
        // hideReadCount counts only when theme is null.
        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
        if (theme != null && theme.isHideAllReadCount){//后台隐藏所有阅读量
            showReadCount = false;
            showFlag = false;
        }else if (theme != null && !theme.isHideAllReadCount){
            if (column != null && column.showColRead != null && column.showColRead.equals("1")){//本栏目隐藏阅读量
                showReadCount = false;
                showFlag = false ;
            }else {
                if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0") ) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0") ) {
                    showFlag = false;
                } else {
                    showFlag = true;
                }
            }
        }else {
            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0") ) {
                showReadCount = false;
            } else {
                // Example: theme null, resource flag 1 and hideReadCount true leave read counts
                // hidden.
                showReadCount = !hideReadCount;
            }
            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0") ) {
                showFlag = false;
            } else {
                showFlag = !hideReadCount;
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
        // The delay comes from a resource string; a value that is not an integer makes parseInt
        // throw.
        if (headerHolder != null && headerHolder.headerView != null) {
            headerHolder.headerView.viewPager.setPlayDelay(Integer.parseInt(
                    context.getResources().getString(R.string.headrViewIsAutoScrollTime)));
        }
    }

    public void stopHeaderScroll() {
        if (headerHolder != null && headerHolder.headerView != null) {
            headerHolder.headerView.viewPager.stopPlay();
        }
    }

    /**
     * Puts the host row back to its cover (cover and small area shown, player area and progress
     * bar hidden), releases the player and clears both references; with no host row it does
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


    /**
     * Maps a level from 0 to 255 onto the window's 0 to 1 scale; 128 gives about 0.5.
     */
    private void setWindowBrightness(int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float f = brightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    /**
     * Hides the player surface and controls, then hands the URL and title to the player as a
     * source with a 5000 ms network timeout and one retry. A null player is ignored.
     */
    public void setVideoSource(AliyunVodPlayerView aliplayer, String video_url, String title) {
        if (aliplayer == null) return;
        if (aliplayer != null && aliplayer.getPlayerView() != null && aliplayer.getmControlView() != null) {
            aliplayer.getPlayerView().setVisibility(View.GONE);
            aliplayer.getmControlView().hide(ViewAction.HideType.Normal);
        }

        UrlSource source = new UrlSource();
        source.setUri(video_url);
        PlayerConfig config = aliplayer != null ? aliplayer.getPlayerConfig() : null;
        if (config != null) {
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            aliplayer.setPlayerConfig(config);
        }
        source.setTitle(title);
        aliplayer.setLocalSource(source, false);

    }

    /**
     * Moves a given player into the host row; bigHolder must already be set or this throws.
     */
    public void attachPlayerView(AliyunVodPlayerView aliyunVodPlayerView) {
        if (aliyunVodPlayerView != null) {
            videoPlayer = aliyunVodPlayerView;
            bigHolder.player_layout.removeAllViews();
            bigHolder.player_layout.addView(videoPlayer);

        }
    }

    public boolean isVideoPlaying() {

        // False when no player exists.
        return videoPlayer != null ? videoPlayer.isPlaying() : false;
    }

    public View getTopView() {
        return headerViewRoot;
    }

    public View getBottomView() {
        return bottomView;
    }

    /**
     * Makes this row the host, creates a new player tinted with the highlight color and gray mode,
     * puts it in the player area and wires its listeners; any earlier player has to be released
     * first, as the play click does.
     */
    private void initVideoPlayer(ViewHolderBig holder, String title) {

        this.bigHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        videoPlayer = new AliyunVodPlayerView(context, activity, highlightColor, theme.themeGray == 1);

        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }

        holder.player_layout.addView(videoPlayer);

        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);

        }
        holder.video_top_layout.setVisibility(View.GONE);

        if (holder.player_layout.getChildCount() > 0 || holder.player_layout.getChildAt(0) != null) {
            // Playback is set up as not live, keeps the screen on, caches under video_save_cache
            // in the storage path with limits of 3600 and 300, fits the video inside the frame and
            // does not start on its own.
            videoPlayer.setLiveStream(false);
            videoPlayer.setKeepScreenOn(true);
            String sdDir = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
            videoPlayer.setPlayingCache(true, sdDir, 60 * 60, 300);
            /**设置播放器缩放方式*/
            videoPlayer.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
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

                    // This callback can arrive after the activity is destroyed or the player was
                    // released; then any remaining player is released and nothing is shown.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()
                            || videoPlayer == null) {
                        if (videoPlayer != null) {
                            videoPlayer.release();
                        }
                        videoPlayer = null;
                        return;
                    }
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
                    // The bar's maximum is the media duration, so player positions can be set on
                    // it directly.
                    if (videoPlayer.getCurrentMediaInfo() != null) {
                        int duration = videoPlayer.getCurrentMediaInfo().getDuration();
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
                    // Finished playback returns the row to its cover, as resetVideoHolder does,
                    // but keeps the player.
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
                    videoPlayer.setCurrentVolume(percent / 100);
                }
            });
            //网络提示
            videoPlayer.setShowOrHideNetAlertListener(new AliyunVodPlayerView.OnNetAlertListener() {
                @Override
                public void onNetAlert() {
                    holder.video_top_layout.setVisibility(View.GONE);
                }
            });
            videoPlayer.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                @Override
                public void onPlayerInfo(long currPos) {

                    // Positions past the duration are ignored so the bar never overshoots.
                    if ((int) currPos > videoPlayer.getCurrentMediaInfo().getDuration()) {
                        return;
                    }
                    holder.bottom_progress_bar2.setProgress((int) currPos);
                }
            });
            if (videoPlayer == null || videoPlayer.getmControlView() == null) return;
            videoPlayer.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(boolean show) {
                    // While the cover shows, the bar is left as it is; otherwise the thin bar
                    // appears when the controls hide and hides when they show.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) return;
                    holder.bottom_progress_bar2.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });
            //返回按钮监听
            videoPlayer.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {

                @Override
                public void onBackClick() {
                    // Back in full screen returns to the small player; in other modes it does
                    // nothing.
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

    public Account getAccount() {
        // Null unless the cache holds a non-blank login string, which is parsed into an Account.
        String account_str = cache.getAsString("login");
        Account account = null;
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    public int getPosition() {
        return adapterType;
    }

    public void setPosition(int positon) {
        adapterType = positon;
    }

    public HashMap<String, String> getModel() {
        return extraInfo;
    }

    public void setModel(HashMap model) {
        extraInfo = model;
    }


    @Override
    public void onSubscribeClick(int position) {
        // Taps need a logged-in user; without one the login screen opens. Accounts with uType
        // above 0 and no mobile are sent to phone binding when isMustBingPhone is 1, and the tap
        // is not counted.
        if (theme.isLogins) {
            if (theme.getAccountInfo() != null && theme.getAccountInfo().getuType() > 0
                    && StringUtils.isEmpty(theme.getAccountInfo().getMobile())
                    && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent bindPhone = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                bindPhone.putExtras(bundle);
                bindPhone.setClass(context, NewRegisterActivity2.class);
                context.startActivity(bindPhone);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                // Flips the tapped cell between true and false.
                if (dataList2.get(position).get("state").equals("true")) {
                    dataList2.get(position).put("state", "false");
                    columnId = "";
                } else {
                    dataList2.get(position).put("state", "true");
                }

                // The id list is rebuilt from all ticked cells in grid order. Example: cells with
                // ids 11 and 40 ticked give ,11,40, and the leading comma is then cut to leave
                // 11,40.
                columnId = "";
                for (int j = 0; j < dataList2.size(); j++) {
                    if ("true".equals(dataList2.get(j).get("state"))) {
                        columnId += "," + dataList2.get(j).get("id");
                    }
                }
                if (columnId != null && !columnId.equals("")) {
                    if (columnId.substring(0, 1).equals(",")) {
                        columnId = columnId.substring(1, columnId.length());
                    }
                    recHolder.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_finish));
                    hasSelection = true;
                } else {
                    hasSelection = false;
                    recHolder.subRecommendTv.setText(context.getResources().getString(R.string.sub_explore_more));
                }
                // Redraws the grid so the new tick shows.
                listener.notifyDataSetChanged();
            }
        } else {
            context.startActivity(new Intent(context, NewLoginActivity.class));
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }

    }

    /**
     * Picks start and end keys by type (living, active, vote or ask) and compares them with now at
     * minute precision. The map is empty when a time is missing, unparsable or the end is not
     * after the start; otherwise livingStatus is 0 before the start, 1 while running, 2 after the
     * end, and empty text when now equals the start or end exactly.
     */
    private HashMap<String, String> getLivingStatus(HashMap<String, String> map, String type) {
        String livingStartData = "";
        String livingEndData = "";

        HashMap<String, String> livingStatusMap = new HashMap<>();
        if ("living".equalsIgnoreCase(type)) {
            // 直播
            livingStartData = map.get(liveStartKey);
            livingEndData = map.get(liveEndKey);
        } else if ("active".equalsIgnoreCase(type)) {
            // 活动
            livingStartData = map.get(activeStartKey);
            livingEndData = map.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(type)) {
            // 投票
            livingStartData = map.get(voteStartKey);
            livingEndData = map.get(voteEndKey);
        } else if ("ask".equals(type)) {
            // 提问
            livingStartData = map.get(askStartKey);
            livingEndData = map.get(askEndKey);

        }

        if (StringUtils.isEmpty(livingStartData) || StringUtils.isEmpty(livingEndData)) {
            return livingStatusMap;
        }
        String startTimeStr = livingStartData;
        String endTimeStr = livingEndData;

        Logger.info("SubAdapter", "SubAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        // Now is formatted and parsed back with the same pattern, so seconds are dropped before
        // comparing.
        Date currentTime = DateUtils2.parseDate(DateUtils2.currentDateTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtils2.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtils2.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startTime == null || endTime == null) {
            return livingStatusMap;
        }
        if (endTime.after(startTime)) {
            // Example: start 10:00, end 12:00 and now 09:30 give status 0 with a showTime built
            // from now and the start.
            if (currentTime.before(startTime)) {
                // "直播开始时间"
                String time = DateUtils2.compressDataTime(null, currentTime, startTime);
                livingStatusMap.put("livingStatus", "0");
                livingStatusMap.put("showTime", time);
                Logger.info("SubAdapter", "SubAdapter-sortLivingListData-1-" + time);
                return livingStatusMap;
            }
            if (currentTime.after(startTime) && currentTime.before(endTime)) {
                // "距直播结束："
                String time = DateUtils2.compressDataTime(null, currentTime, endTime);
                livingStatusMap.put("livingStatus", "1");
                livingStatusMap.put("showTime", time);
                return livingStatusMap;
            }
            // After the end no showTime is put in the map.
            if (currentTime.after(endTime)) {
                // "直播结束"
                DateUtils2.compressDataTime(null, currentTime, endTime);

                livingStatusMap.put("livingStatus", "2");
                return livingStatusMap;
            }
            livingStatusMap.put("livingStatus", "");
        }
        return livingStatusMap;
    }

    /**
     * Single-subscription row; ButterKnife binds each id below and throws if the layout lacks one.
     */
    static class ViewHolderSingleSub {
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecSub {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Quick-news row; getView only uses the marquee and the two item containers, switching the row
     * to its marquee variant.
     */
    static class ViewHolderQuick {
        @Bind(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;

        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;

        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;

        @Bind(R.id.news_quick_top_v)
        View vQuickTop;

        @Bind(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;

        @Bind(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;

        @Bind(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @Bind(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @Bind(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;

        @Bind(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;

        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;

        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderMoreSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Special-topic head with its title, count and more link.
     */
    static class ViewHolderSpecial {
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Recommended-comments row whose flipper holds one page per comment.
     */
    static class ViewHolderRecComments {
        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @Bind(R.id.click_layout)
        LinearLayout click_layout;
        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Card for one recommended subscription; getView fills its name, description, logo and
     * subscribe button.
     */
    static class ViewHolderOneSubRec {
        @Bind(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @Bind(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @Bind(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @Bind(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @Bind(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @Bind(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @Bind(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @Bind(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @Bind(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract_show)
        TypefaceTextView tvNewsItemAbstractShow;
        @Bind(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @Bind(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @Bind(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @Bind(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @Bind(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;


        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Turns the badge into a 3 dp rounded box with a 0.5 dp outline and text in the highlight
     * color, then shows it.
     */
    private void styleCopyright(TextView tvNewsItemCopyright) {
        if (context == null) {
            return;
        }
        GradientDrawable bgCopyright = new GradientDrawable();
        bgCopyright.setStroke(DensityUtil2.dpToPx(context, 0.5f),
                theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : context.getResources().getColor(R.color.theme_color));
        bgCopyright.setCornerRadius(DensityUtil2.dpToPx(context, 3.0f));
        tvNewsItemCopyright.setBackgroundDrawable(bgCopyright);
        tvNewsItemCopyright.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : context.getResources().getColor(R.color.theme_color));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }


    /**
     * Opens a subscription's detail screen with a shared-element transition from the logo, named
     * after the columnID value.
     */
    public class SubscribeDetailClickListener implements View.OnClickListener {

        ImageView imageView;
        HashMap<String, String> data;
        Bundle extras;
        int position;

        public SubscribeDetailClickListener(ImageView imageView, HashMap<String, String> data, int position, Bundle extras) {
            this.data = data;
            this.extras = extras;
            this.imageView = imageView;
            this.position = position;

        }

        @Override
        public void onClick(View v) {
            setModel(data);
            setPosition(position);
            String subCid = MapUtils.getString(data, "columnID");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    Pair.create(imageView, MapUtils.getString(data, "columnID")));
            if (!ViewUtil.isFastClick()) {
                // Style 0 opens SubDetailActivityK, any other value NewSubDetailActivityK; both
                // get cid plus the caller's extras.
                int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                Intent intent = new Intent();
                if(subStyle == 0){
                    Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                    intent.setClass(context, SubDetailActivityK.class);
                }
                else{
                    Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                    intent.setClass(context, NewSubDetailActivityK.class);
                }

                intent.putExtra("cid", subCid);
                intent.putExtras(extras);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, optionsCompat.toBundle());
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Toggles a start reminder for a live item; the start time is parsed once, when the row is
     * bound.
     */
    public class LivingReminderListener implements View.OnClickListener {
        TextView reminderTv;
        HashMap<String, String> data;
        Date startDate;

        public LivingReminderListener(TextView tv, HashMap<String, String> data) {
            this.reminderTv = tv;
            this.data = data;
            startDate = DateUtils2.parseDate(data.get(liveStartKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {

            ReminderBean reminderBean = new ReminderBean();
            // fileID and linkID must be integer text and the start time must have parsed, or the
            // tap throws.
            reminderBean.setFileId(Integer.valueOf(data.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(data.get("linkID")));
            reminderBean.setTitle(data.get("title"));
            reminderBean.setAlarm(startDate.getTime());
            // Not yet scheduled: the alarm is set 120000 ms (two minutes) before the start, so
            // 20:00 gives 19:58, and the reminder is stored. Already scheduled: the stored
            // reminder and the alarm are removed.
            if (!AlarmScheduler.isScheduled(context, Integer.valueOf(data.get("fileID")))) {
                AlarmScheduler.scheduleAt(context, reminderBean, startDate.getTime() - 120000L);
                ReminderDbHelper.getDefault().insert(reminderBean);
                reminderTv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderDbHelper.getDefault().delete(reminderBean);
                AlarmScheduler.cancel(context, reminderBean);
                reminderTv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }


    /**
     * Normal row holding both a single-image and a three-image layout; getView shows one of them
     * and binds the matching set of views.
     */
    static class ViewHolderNomal {
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;
        @Bind(R.id.center_play_icon2)
        ImageView center_play_icon2;
        @Bind(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @Bind(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @Bind(R.id.readCount_ico)
        ImageView readCountIco;
        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @Bind(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleNomal;
        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleNomal;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @Bind(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @Bind(R.id.view_nomal_line)
        View viewNomalLine;
        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for big-picture, activity and inline-video rows; the video fields are the ones
     * initVideoPlayer and resetVideoHolder switch.
     */
    static class ViewHolderBig {
        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleBig;
        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleBig;
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;
        @Bind(R.id.bottom_shape)
        ImageView bottom_shape; //阴影
        @Bind(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2; //滚动条
        @Bind(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @Bind(R.id.video_top_layout)
        RelativeLayout video_top_layout; //上层布局
        @Bind(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title; //上层布局标题
        @Bind(R.id.player_layout)
        RelativeLayout player_layout;
        @Bind(R.id.nor_top_shadow2)
        View nor_top_shadow2;
        @Bind(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @Bind(R.id.img_news_item_big_riv_image)
        RoundCornerImageView imgNewsItemBigImageRou;
        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @Bind(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.news_bottom_layout)
        LinearLayout news_bottom_layout;
        @Bind(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @Bind(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @Bind(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        @Bind(R.id.new_style_top_margin)
        View new_style_top_margin;
        @Bind(R.id.new_style_bottom_margin)
        View new_style_bottom_margin;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Picture-set row with three thumbnails and a picture count.
     */
    static class ViewHolderImageNomal {
        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleImageNomal;
        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleImageNomal;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @Bind(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;

        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Row that hosts the child-column grid in its gallery.
     */
    static class ViewHolderSubColumn {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;


        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 推荐专刊频道
     */
    static class ViewHolderRec {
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

        /**
         * Only the logged-out container is used; bindRecommend hides the logged-in one.
         */
        @Bind(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;

        @Bind(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;

        @Bind(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @Bind(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @Bind(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @Bind(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;

        @Bind(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @Bind(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @Bind(R.id.sub_recommend_tv)
        TextView subRecommendTv;
        @Bind(R.id.sub_recommend_gv)
        GridView subRecommendGv;

        ViewHolderRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Ad row with its image, title and subscription bar.
     */
    static class ViewHolderAd {
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.item_sub_title_riv)
        ImageView ivAdTitle;
        @Bind(R.id.item_sub_title_tv)
        TextView tvAdTitle;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.item_sub_home_ad_title_lay)
        LinearLayout layNewsItemTitle;
        @Bind(R.id.tv_sub_home_ad)
        TextView tvSubHomeAd;
        @Bind(R.id.news_list_ad_item_v)
        View vSubHomeAd;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 置顶稿件图文标题
     */
    private static class HeaderHolder {

        /**
         * The carousel is created in code rather than inflated, so the holder just keeps that
         * view.
         */
        NewHeaderView headerView;

    }
}
