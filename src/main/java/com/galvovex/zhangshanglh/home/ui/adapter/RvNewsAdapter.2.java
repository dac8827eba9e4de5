package com.galvovex.zhangshanglh.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.tts.tools.SharedPreferencesUtils;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.ShareFunctionBean;
import com.galvovex.zhangshanglh.bean.ShareRouteBean;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class RvNewsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapter.OnSubscribeListener {

    Context context;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
    private String logoUrl = "";
    private Activity activity;
    private Boolean isLoading2 = false;
    private RecyclerView recyclerView;
    private NewsColumnRvListFragment fragment;
    private ShareHelper shareHelper;
    public int topArticleNum;
    Column column;
    int themeColor;
    private int liveShowVideoFlag;
    private int gridColumns = 4;
    private String imageSuffix;
    private String selectedIds;
    private int defaultImageRes;//默认背景图
    private Drawable leftImage;//document左图
    private Drawable bigImage;//document大图
    private Drawable adImage;//ad大图
    private Drawable discussImage;//话题上的小图文
    private Drawable smallImage;
    private Drawable voiceIcon;//语音icon
    private Drawable videoIcon;//视频icon
    private int displayWidth;
    private float imageRatio;
    private int threeImageWidth;
    private int threeImageHeight;
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    private String defaultImageFlag = "1";
    private boolean hasColumnHeader = false;

    private boolean hideReadCount = false;
    private ArrayList<HashMap<String, String>> itemList;
    private SubExpGridAdapter subscribeAdapter;
    private boolean altLayout = true;
    private int listPaddingDp = 28;
    private LinearLayoutManager layoutManager;
    public ItemClickListener itemClickListener = null;
    private boolean isWifiConnected = true;

    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    boolean hasSelection = false;
    boolean isLoading = false;
    private int lastPlayPos = 0;
    private String columnFullName;
    private List<ShareRouteBean> shareRoutes = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctions = new ArrayList<>();
    private boolean isPlaying = false; //初始化false
    private int currentPos;
    /**
     * -1 means no item is marked for playback.
     */
    private volatile int playingPos = -1; //视频控制的播放position 初始化-1
    private int commentPosition = -1;
    public VideoViewHolder currentHolder; // 当前播放的view holder
    public int firstVisiblePos = 0;
    public int scrollOffset = 0;
    private VideoViewHolder lastVisibleHolder = null;
    public boolean autoPlayEnabled = true;
    private boolean isPlayerPaused = false;
    private HashMap<Integer, VideoViewHolder> holderMap = new HashMap<>();

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs only once scrolling has
            // settled, not on every frame.
            if (newState == 0) {

                Logger.verbose("视频列表", "新视频pos: " + layoutManager.H());
                layoutManager.f(currentPos + 1, scrollOffset / 2);
                RvNewsAdapter.this.recyclerView.k(currentPos + 1);
                showNormalLayout();
                // The playing position is set before onAutoPlayAt reads playingPos.
                setPlayingPosition(currentPos);
                onAutoPlayAt(playingPos);
                RvNewsAdapter.this.recyclerView.b(scrollListener);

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
        this.isLoading2 = isVideoPlayer;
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
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
                leftImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md43.png"));
            } else {
                leftImage = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        } else if (leftImageShowNormalRatioFloat.equals("1.7778")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_big;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()) {
                leftImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md169.png"));
            } else {
                leftImage = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
            }
        } else {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            defaultImageRes = R.drawable.new_list_nomal_item_image_left;
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
                leftImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md43.png"));
            } else {
                leftImage = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left);
            }
        }
        String isLeftImageStr = mContext.getResources().getString(R.string.newListImageIsLeft);
        // The alternate layout is on only when newListImageIsLeft is exactly "0".
        altLayout = isLeftImageStr.equals("0") ? true : false;
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()) {
            bigImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md169.png"));
        } else {
            bigImage = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md31.png").exists()) {
            adImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md31.png"));
        } else {
            adImage = mContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md11.png").exists()) {
            discussImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md11.png"));
        } else {
            discussImage = mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
            smallImage = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md43.png"));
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
                String articleType = MapUtils.getValue(map, "articleType");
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

}
