package com.galvovex.zhangshanglh.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.widget.BaseAdapter;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglhCommon.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * 订阅adapter
 */
public class SubAdapter extends BaseAdapter implements SubExpGridAdapter.OnSubscribeListener {

    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> topList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> normalList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> subRecList = new ArrayList<>();//推荐订阅
    private ArrayList<HashMap<String, String>> itemList;
    private SubExpGridAdapter listener;
    public int newsType = 0;

    public ArrayList<NewColumn> columns;
    private String columnId;
    /**
     * The default of 4 applies unless the column keyword JSON carries showCols. The second
     * constructor never reads the keyword, so it always keeps 4.
     */
    private int maxColumns = 4;
    private boolean headerShown = false;
    // 视频播放器
    private AliyunVodPlayerView videoPlayer;
    private int playingPosition;

    private Activity activity;
    Context context;
    int highlightColor;
    /**
     * Holds the number of top articles passed in as topArticleNum, not a page number.
     * splitTopArticles lowers it to the rows actually pinned, and getCount subtracts it from the
     * data size.
     */
    public int pageIndex;
    int topStyle = 0;
    int listStyle = 1;
    boolean hasSelection = false;
    boolean isLoading = false;
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    String subtitle;
    String recTitle;
    Column column;
    private String lifeBg = "";
    private String columnFullName;

    private int currentPosition;
    private int selectedPosition = -1;
    private int itemOffset = 0;

    private ViewHolderQuick quickHolder = null;
    private ViewHolderRec recHolder;
    private HeaderHolder headerHolder;
    private ViewHolderBig bigHolder;
    private View topView = null;
    private View bottomView = null;

    private Drawable leftPlaceholder;
    private Drawable bigPlaceholder;
    private Drawable adPlaceholder;
    private Drawable discussPlaceholder;
    private String liveStartKey = "直播开始时间", liveEndKey = "直播结束时间";
    private String activeStartKey = "活动开始时间", activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间", voteEndKey = "投票结束时间";
    private String askStartKey = "提问开始时间", askEndKey = "提问结束时间";
    private String imageProcessWebp;
    private String imageProcess;
    private boolean showReadCount = true;
    private boolean showFlag = true;
    private boolean showAll = true;
    private String showDefaultImage = "1";//是否显示默认图片
    private boolean hideReadCount = false;//从接口获取的配置
    private boolean newListImageIsLeft = true;
    private int paddingDp = 28;

    private HashMap<String, String> extraInfo;

    String subTitle = null;

    HashMap<String, String> extraMap = null;
    //是否在列表中隐藏标题
    boolean hideTitle = true;

    private Drawable smallPlaceholder;
    private Drawable voiceIcon;
    private Drawable videoIcon;
    private int livingShowVideo;

    private int specialAllNum = 0;
    private String gifSuffix;
    private String normalSuffix;
    private int threeImageWidth;
    private int threeImageHeight;
    private Drawable placeholder;
    private float threeImageRatio;
    private boolean showDivider = true;

    private int displayWidth;

    public SubAdapter(Context mContext, ArrayList<HashMap<String, String>> dataList, int topArticleNum,
                      Column column, int topStyle, int listStyle, boolean isHideTitle) {
        // The context must be an Activity. The cast fails otherwise, and the window manager is
        // needed below to measure the screen width.
        activity = (Activity) mContext;
        context = mContext;
        this.dataList = dataList;
        this.pageIndex = topArticleNum;
        this.column = column;
        this.topStyle = topStyle;
        this.listStyle = listStyle;
        this.hideTitle = isHideTitle;
        // The column is dereferenced here, so this constructor needs a non-null Column.
        String keyword = column.keyword;
        if (!StringUtils.isBlank(keyword)) {
            try {
                JSONObject jsonObject = new JSONObject(keyword);
                // showCols is applied before hideReadCount is read, so a keyword without
                // hideReadCount still sets the column count. getInt throws on the missing key, and
                // the empty catch then leaves hideReadCount false. Malformed JSON leaves both
                // defaults.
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
            // A non-numeric resource leaves livingShowVideo at 0.
            livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }
        showDefaultImage = mContext.getResources().getString(R.string.isShowArticleDefaultImage);
        // 将置顶稿件和普通稿件分离
        this.splitTopArticles(dataList);

        refreshDisplayFlags();

        String leftImageShowNormalRatioFloat = mContext.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio resource is matched as an exact string. "1.3334" gives a 240x180 crop,
        // "1.7778" gives a 240x135 crop, and any other value falls back to 240x180. The webp
        // variant adds a format conversion; the plain one keeps the source format.
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {
            imageProcessWebp = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0/format,webp";
            imageProcess = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0";
            // A theme placeholder file is used only when the theme names one and the file already
            // exists on disk. Otherwise the bundled drawable is used.
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {
            imageProcessWebp = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 135 + ",limit_0/auto-orient,0/format,webp";
            imageProcess = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 135 + ",limit_0/auto-orient,0";
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md169.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md169.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            imageProcessWebp = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0/format,webp";
            imageProcess = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0";
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        // True only when the resource equals "0".
        newListImageIsLeft = mContext.getResources().getString(R.string.newListImageIsLeft).equals("0");
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md169.png").exists()) {
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md169.png"));
        } else {
            bigPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md31.png").exists()) {
            adPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md31.png"));
        } else {
            adPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md11.png").exists()) {
            discussPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md11.png"));
        } else {
            discussPlaceholder = mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md43.png").exists()) {
            smallPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md43.png"));
        } else {
            smallPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
        }

        voiceIcon = mContext.getResources().getDrawable(R.drawable.icon_sub_voice);
        videoIcon = mContext.getResources().getDrawable(R.drawable.icon_sub_video);
        String colLifeBg;
        // A missing column or background leaves lifeBg as an empty string rather than null.
        if (column == null || (colLifeBg = column.colLifeBg) == null) {
            colLifeBg = "";
        }
        lifeBg = colLifeBg;//背景色

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        LogUtils.info("SubAdapter", "SubAdapter-displayWith-" + displayWidth);
        // The resource must parse as a float, otherwise Float.valueOf throws and construction
        // fails. The same string also picks the crop suffixes below.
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
        // Three images share the screen width minus 28dp of padding. For example, 1080px at
        // density 3 gives (1080 - 84) / 3 = 332px wide, and at ratio 1.3334 a height of 248px
        // after truncation.
        threeImageWidth = (displayWidth - DensityUtil2.dip2px(mContext, paddingDp)) / 3;
        threeImageHeight = (int) (threeImageWidth / threeImageRatio);
        LogUtils.info("SubAdapter", "SubAdapter-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx：" + threeImageHeight);
    }

    /**
     * This constructor never parses the column keyword, so maxColumns stays 4, hideReadCount stays
     * false and topStyle stays 0. The column may be null here.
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

        refreshDisplayFlags();

        String leftImageShowNormalRatioFloat = mContext.getResources().getString(R.string.leftImageShowNormalRatio);
        if (leftImageShowNormalRatioFloat.equals("1.3334")) {
            imageProcessWebp = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0/format,webp";
            imageProcess = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0";
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {
            imageProcessWebp = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 135 + ",limit_0/auto-orient,0/format,webp";
            imageProcess = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 135 + ",limit_0/auto-orient,0";
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md169.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md169.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            imageProcessWebp = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0/format,webp";
            imageProcess = "?x-oss-process=image/resize,m_fill,w_" + 240 + ",h_" + 180 + ",limit_0/auto-orient,0";
            if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md43.png").exists()) {
                leftPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md43.png"));
            } else {
                leftPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md169.png").exists()) {
            bigPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md169.png"));
        } else {
            bigPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md31.png").exists()) {
            adPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md31.png"));
        } else {
            adPlaceholder = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md11.png").exists()) {
            discussPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md11.png"));
        } else {
            discussPlaceholder = mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (theme != null && !StringUtils.isBlank(theme.placeholderImg) && new File(AppPaths.basePath + "/bitmap_md43.png").exists()) {
            smallPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.basePath + "/bitmap_md43.png"));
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

        // The new list replaces the old reference. The split reuses the current pageIndex, which
        // an earlier split may already have lowered, so call setTopArticleNum first to allow more
        // pinned rows.
        this.dataList = dataList;
        // 将置顶稿件和普通稿件分离
        this.splitTopArticles(dataList);
    }

    public void updateData(ArrayList<HashMap<String, String>> dataList, int specialAllNum) {

        this.dataList = dataList;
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
        // Only stores the count; it takes effect at the next updateData, which splits the list
        // again.
        this.pageIndex = topArticleNum;
    }

    /**
     * 设置是否显示阅读数
     */
    public void setHideReadCount(boolean hideReadCountFromServer) {
        // Stored whichever branch below decides showReadCount.
        this.hideReadCount = hideReadCountFromServer;

        final String isShowReadCountStr = context.getString(R.string.isShowReadCount);
        // Priority is the global theme hide, then the column's showColRead "1", then the
        // isShowReadCount resource "0". The server value only counts when no theme is available.
        if (null != theme && theme.isHideAllReadCount) {//全局设置
            showReadCount = false;
        } else if (null != theme && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                //栏目配置不显示阅读量（优先级最高）
                showReadCount = false;
                // Returning here skips the resource flag, so the column setting wins over it.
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
        // With no top count, normalList becomes the same list object as dataList, so later changes
        // to either one show in both.
        if (pageIndex == 0) {
            // 如果为0，则普通稿件列表即为全部
            normalList = dataList;
        } else {
            int topNO = Math.min(pageIndex, dataList.size());
            topList.clear();
            normalList.clear();

            HashMap<String, String> dataMap;
            for (int i = 0; i < dataList.size(); i++) {
                dataMap = dataList.get(i);
                String articleType = MapUtils.getString(dataMap, "articleType");
                // Only items whose articleType is a number from 0 to 8 can be pinned, and they are
                // taken in list order until topNO is reached. An item with a non-numeric or
                // out-of-range type always goes to the normal list, even among the first rows.
                if (topList.size() < topNO && StringUtils.isNumber(articleType)
                        && Integer.parseInt(articleType) >= 0
                        && Integer.parseInt(articleType) <= 8) {
                    // 置顶
                    topList.add(dataMap);
                } else {
                    // 普通
                    normalList.add(dataMap);
                }
            }

            // Lowers the count to the rows actually pinned. For example, a count of 3 with only 2
            // eligible items becomes 2, so getCount counts 10 items as 8 normal rows plus one top
            // row.
            pageIndex = Math.min(pageIndex, topList.size());
        }

        // Runs after every split, including the path where the top count is 0.
        resetVideoHolder();
    }

    @Override
    public int getCount() {
        // When columns are present, one extra row is counted for them ahead of the articles.
        if (columns != null && columns.size() > 0) {
            if (pageIndex <= 0) {
                // A null list still yields the column row.
                return dataList != null ? 1 + dataList.size() : 1;
            } else {
                // Counts the column row, one row for all pinned articles, and one row per
                // remaining article. For example, 10 items with 3 pinned give 2 + 7 = 9. If the
                // list holds no more items than the top count, the result is 2.
                return dataList != null && dataList.size() > pageIndex ? 2 + (dataList.size() - pageIndex) : 2;
            }

        }
        // Without columns, an empty or null list shows nothing.
        if (dataList == null || dataList.size() == 0) {
            return 0;
        }
        //顶部不存在卡片
        if (pageIndex <= 0) {
            return dataList.size();
        } else {
            // For example, 10 items with 3 pinned give 1 + 7 = 8 rows, with the pinned articles
            // sharing one row.
            return dataList != null && dataList.size() > pageIndex ? 1 + (dataList.size() - pageIndex) : 1;
        }
    }

    /**
     * 置顶稿件图文标题
     */
    private static class HeaderHolder {

        /**
         * Holds the header view that shows the pinned articles' image titles.
         */
        NewHeaderView headerView;
    }

}
