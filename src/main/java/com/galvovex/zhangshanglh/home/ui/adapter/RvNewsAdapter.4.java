package com.galvovex.zhangshanglh.home.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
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
import com.galvovex.zhangshanglh.common.AspectRatioHelper;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.common.ReadStatusHelper;
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.common.reminder.AlarmScheduler;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.zhangshanglh.newsdetail.model.PraiseManager;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.zhangshanglh.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubDetailActivityK;
import com.galvovex.zhangshanglh.subscribe.ui.SubHomeMoreActivityK;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.CornerTransformation;
import com.galvovex.zhangshanglh.widget.MarqueeView;
import com.galvovex.zhangshanglh.widget.MoreSpecialHorizotalList;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglh.widget.ShareFunctionHorizotalList;
import com.galvovex.zhangshanglh.widget.ShareRouteHorizotalList;
import com.galvovex.zhangshanglh.widget.SingleSpecialHorizotalList;
import com.galvovex.zhangshanglh.widget.SubHorizotalList;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.ViewPagerGridView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 功能:栏目首页列表适配器
 */
public class RvNewsAdapter extends RecyclerView.g<RecyclerView.b0> implements SubExpGridAdapter.OnSubscribeListener {
    private AliyunVodPlayerView aliyunPlayerView;
    /**
     * Holds the cid of the most recently bound row that had one.
     */
    String pendingTitle;
    private SubExpGridAdapter subscribeAdapter;
    private String channelId;
    private ArrayList<HashMap<String, String>> itemList;
    public VideoViewHolder currentHolder;
    public ArrayList<NewColumn> columnList;
    private SubHorizotalList subHorizontalList;
    /**
     * The first topArticleNum entries are the header items, and the list rows follow them.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();//列表数据
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();//头图数据
    /**
     * Type 3 rows use the video layout only while this is true.
     */
    private Boolean isLoading2 = false;
    /**
     * Reused to hold the parsed bigPic of the last big-picture row bound.
     */
    private int headerCount = 0;
    /**
     * Number of columns per row passed to the column grid.
     */
    private int gridColumns = 4;//栏目列表每行栏目个数
    // 直播和活动开始结束的时间
    private String liveStartLabel = "直播开始时间";
    /**
     * These labels are also used as keys into the row map.
     */
    private String liveEndLabel = "直播结束时间";
    private String activeStartLabel = "活动开始时间";
    private String activeEndLabel = "活动结束时间";
    private String voteStartLabel = "投票开始时间";
    private String voteEndLabel = "投票结束时间";
    private String askStartLabel = "提问开始时间";
    private String askEndLabel = "提问结束时间";
    /**
     * Rewritten when a special-topic header is bound.
     */
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    private String defaultImageFlag;
    private boolean hasHeader;
    private boolean hideReadCount;
    private boolean altLayout;
    private int itemOffset;
    public ItemCallback callback;
    private boolean isWifiConnected;
    ThemeData themeData;
    private int specialCount;
    private List<ShareRouteBean> shareRoutes;
    private List<ShareFunctionBean> shareFunctions;
    /**
     * Adapter position of the row whose player was last started.
     */
    private volatile int playingPos;
    private int clickedPosition;
    public int bottomLayoutHeight;
    public int videoFrameHeight;
    private VideoViewHolder previousHolder;
    public boolean autoPlayEnabled;
    /**
     * Video holders keyed by the position that was playing when they started.
     */
    private HashMap<Integer, VideoViewHolder> holderMap;
    private Activity activity;
    Context context;
    public int topArticleNum;
    Column column;
    /**
     * Rewritten at the start of every bind from themeData.
     */
    int themeColor;
    private int livingReminderMode;
    private String imageSuffix;
    private String gifImageSuffix;
    private int defaultImageRes;
    private Drawable normalPlaceholder;
    private Drawable bigPlaceholder;
    private Drawable adPlaceholder;
    private Drawable columnPlaceholder;
    private Drawable smallPlaceholder;
    private Drawable voiceIcon;
    private Drawable videoIcon;
    private int videoBottomHeight;
    private float videoPlayMargin;
    private String threeImageSuffix;
    private String threeImageGifSuffix;
    private Drawable threeImagePlaceholder;
    private int threeImageWidth;
    private int threeImageHeight;
    private NewsColumnRvListFragment fragment;
    private LinearLayoutManager layoutManager;
    private ShareHelper shareHelper;

    /**
     * ButterKnife fills the annotated fields from the item view.
     */
    static class ViewHolderRecComments extends RecyclerView.b0 {
        @Bind(R.id.click_layout)
        LinearLayout click_layout;
        @Bind(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @Bind(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @Bind(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @Bind(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;

        ViewHolderRecComments(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderMoreSpecial extends RecyclerView.b0 {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.b0 {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderSingleSub extends RecyclerView.b0 {
        @Bind(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @Bind(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @Bind(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;

        ViewHolderSingleSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderRecSub extends RecyclerView.b0 {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The item view itself must be a NewHeaderView.
     */
    class HeaderViewHolder extends RecyclerView.b0 {
        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            headerView = (NewHeaderView) view;
        }
    }

    /**
     * Binds one list row. The row's data map is found by turning the adapter position into a
     * dataList index, and the switch on view type then fills the matching holder. Adapter fields
     * such as themeColor, pendingTitle, headerCount and the show-count flags are rewritten during
     * binding, so binding one row can change how later rows look.
     */
    @Override
    public void onBindViewHolder(RecyclerView.b0 holder, int position) {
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
        if (topArticleNum > 0 && hasHeader) {
            if (columnList != null && columnList.size() > 0 && itemPosition >= 2) {
                itemPosition -= 2;
            }
        }
        // With no top articles but a header and a column row, positions above 0 shift back by one.
        // Example: position 4 reads dataList index 3.
        if (topArticleNum == 0 && hasHeader) {
            if (columnList != null && columnList.size() > 0 && itemPosition > 0) {
                itemPosition--;
            }
        }
        // Without a column row, any positive topArticleNum shifts every position back by one,
        // whatever hasHeader says. Example: topArticleNum 2 and position 1 give itemPosition 0,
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
                // Type 3 rows use the video layout only while isLoading2 is set. Otherwise they
                // fall through to the news-card layout further down, like types 1, 4, 5 and 6.
                if (isLoading2 && type == 3) {
                    // 视频列表样式
                    if (bottomLayoutHeight == 0) {
                        ((VideoViewHolder) holder).bottomLayout.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        bottomLayoutHeight = ((VideoViewHolder) holder).bottomLayout.getHeight();
                                        if (Build.VERSION.SDK_INT >= 16) {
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
                                        if (Build.VERSION.SDK_INT >= 16) {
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
                        showCopyright(((VideoViewHolder) holder).videoCopyrightText);
                    }
                    ((VideoViewHolder) holder).videoTitleText.setText(StringUtils.formatTitle(title));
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
                        ((VideoViewHolder) holder).likeCountText.setVisibility(View.INVISIBLE);
                    } else {
                        ((VideoViewHolder) holder).likeCountText.setVisibility(View.VISIBLE);
                    }
                    ((VideoViewHolder) holder).likeCountText.setText(countPraise);
                    // The praise state is looked up by the fileID at the raw adapter position.
                    String VideoItemNewsID = dataList.get(position).get("fileID");
                    boolean praised = PraiseManager.getInstance().isPraised(VideoItemNewsID);
                    updatePraiseIcon(praised, (VideoViewHolder) holder);
                    ((VideoViewHolder) holder).videoCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.e(context).a(newPic1)
                            .a(com.bumptech.glide.load.engine.h.d)
                            .b(R.drawable.new_list_nomal_item_image_big)
                            .a(((VideoViewHolder) holder).videoCover);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((VideoViewHolder) holder).videoCover);
                    }
                    ((VideoViewHolder) holder).playButton.setOnClickListener(new View.OnClickListener() {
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
                                            : (AliyunVodPlayerView) currentHolder.playerContainer.getChildAt(0),
                                    finalVideoUrl, videoTitle);
                        }
                    });
                    // Rebinding the playing row restarts it only while auto-play is on, the
                    // fragment is visible and the list is idle. Binding during a fling or in a
                    // hidden page therefore does not start video. performClick runs the play
                    // listener set just above, so this check must stay after that listener.
                    if (autoPlayEnabled && position == playingPos && fragment.isFragmentVisible() && fragment.isListIdle()) {
                        ((VideoViewHolder) holder).playButton.performClick();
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
                            // URLs ending in .gif or .GIF get threeImageGifSuffix appended, and
                            // all others get threeImageSuffix.
                            Glide.e(context).a(newPic1 + (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))
                                            ? threeImageGifSuffix : threeImageSuffix))
                                    .a(com.bumptech.glide.load.engine.h.d).b(threeImagePlaceholder)
                                    .a(((VideoViewHolder) holder).threeImage1);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((VideoViewHolder) holder).threeImage1);
                            }
                        } else {
                            ((VideoViewHolder) holder).threeImage1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {//占位图默认显示
                        ((VideoViewHolder) holder).threeImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(newPic1)) {
                            Glide.e(context).a(newPic1 + (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))
                                            ? threeImageGifSuffix : threeImageSuffix))
                                    .a(com.bumptech.glide.load.engine.h.d).b(threeImagePlaceholder)
                                    .a(((VideoViewHolder) holder).threeImage1);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((VideoViewHolder) holder).threeImage1);
                            }
                        } else {
                            ((VideoViewHolder) holder).threeImage1.setImageDrawable(threeImagePlaceholder);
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
                            Glide.e(context).a(newPic2 + (newPic2 != null && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))
                                            ? threeImageGifSuffix : threeImageSuffix))
                                    .a(com.bumptech.glide.load.engine.h.d).b(threeImagePlaceholder)
                                    .a(((VideoViewHolder) holder).threeImage2);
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
                            Glide.e(context).a(newPic2 + (newPic2 != null && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))
                                            ? threeImageGifSuffix : threeImageSuffix))
                                    .a(com.bumptech.glide.load.engine.h.d).b(threeImagePlaceholder)
                                    .a(((VideoViewHolder) holder).threeImage2);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((VideoViewHolder) holder).threeImage2);
                            }
                        } else {
                            ((VideoViewHolder) holder).threeImage2.setImageDrawable(threeImagePlaceholder);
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
                            Glide.e(context).a(newPic3 + (newPic3 != null && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))
                                            ? threeImageGifSuffix : threeImageSuffix))
                                    .a(com.bumptech.glide.load.engine.h.d).b(threeImagePlaceholder)
                                    .a(((VideoViewHolder) holder).threeImage3);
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
                            Glide.e(context).a(newPic3 + (newPic3 != null && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))
                                            ? threeImageGifSuffix : threeImageSuffix))
                                    .a(com.bumptech.glide.load.engine.h.d).b(threeImagePlaceholder)
                                    .a(((VideoViewHolder) holder).threeImage3);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(((VideoViewHolder) holder).threeImage3);
                            }
                        } else {
                            ((VideoViewHolder) holder).threeImage3.setImageDrawable(threeImagePlaceholder);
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
                        showCopyright(((VideoViewHolder) holder).threeImagesCopyright);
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
                            Glide.e(context).a(newPic1 + (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))
                                            ? gifImageSuffix : imageSuffix))
                                    .a(com.bumptech.glide.load.engine.h.d).b(normalPlaceholder)
                                    .a(altLayout ? ((VideoViewHolder) holder).leftImage : ((VideoViewHolder) holder).rightImage);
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
                            Glide.e(context).a(newPic1 + (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))
                                            ? gifImageSuffix : imageSuffix))
                                    .a(com.bumptech.glide.load.engine.h.d).b(normalPlaceholder)
                                    .a(altLayout ? ((VideoViewHolder) holder).leftImage : ((VideoViewHolder) holder).rightImage);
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
                        showCopyright(((VideoViewHolder) holder).normalCopyright);
                    }
                    // Live items follow showLiveReadCount, and all others follow showReadCount.
                    // For special topics (type "3") the next step shows realPublishTime when
                    // present, and articleType must be non-null at that point.
                    if (articleType != null && articleType.equals("6")) {
                        ((VideoViewHolder) holder).normalReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        ((VideoViewHolder) holder).normalReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    ((VideoViewHolder) holder).normalReadCount.setText(readCount);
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
                        HashMap<String, String> livingStatusMap = getActiveStatusMap(thisMap, "living");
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
                ((VideoViewHolder) holder).normalParentLayout.setOnClickListener(new NewsItemClickListener(tv_new_title, dataList.get(position), position));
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
                    showCopyright(((ViewHolderImageNomal) holder).tvNewsItemCopyright);
                }

                ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setVisibility(View.VISIBLE);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setAdjustViewBounds(true);
                // GIF URLs get threeImageGifSuffix, and all others get threeImageSuffix.
                if (!StringUtils.isEmpty(newPic1)) {
                    Glide.e(context).a(newPic1 + (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF"))
                                    ? threeImageGifSuffix : threeImageSuffix))
                            .a(com.bumptech.glide.load.engine.h.d).b(threeImagePlaceholder)
                            .a(((ViewHolderImageNomal) holder).saImgNewsImageRou1);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderImageNomal) holder).saImgNewsImageRou1);
                    }
                } else {
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou1.setImageDrawable(threeImagePlaceholder);
                }

                ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setVisibility(View.VISIBLE);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(newPic2)) {
                    Glide.e(context).a(newPic2 + (newPic2 != null && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF"))
                                    ? threeImageGifSuffix : threeImageSuffix))
                            .a(com.bumptech.glide.load.engine.h.d).b(threeImagePlaceholder)
                            .a(((ViewHolderImageNomal) holder).saImgNewsImageRou2);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderImageNomal) holder).saImgNewsImageRou2);
                    }
                } else {
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou2.setImageDrawable(threeImagePlaceholder);
                }

                ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setVisibility(View.VISIBLE);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(newPic3)) {
                    Glide.e(context).a(newPic3 + (newPic3 != null && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF"))
                                    ? threeImageGifSuffix : threeImageSuffix))
                            .a(com.bumptech.glide.load.engine.h.d).b(threeImagePlaceholder)
                            .a(((ViewHolderImageNomal) holder).saImgNewsImageRou3);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderImageNomal) holder).saImgNewsImageRou3);
                    }
                } else {
                    ((ViewHolderImageNomal) holder).saImgNewsImageRou3.setImageDrawable(threeImagePlaceholder);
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
                ((ViewHolderImageNomal) holder).layNewsNomalContext.setOnClickListener(new NewsItemClickListener(tv_new_title, dataList.get(position), position));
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
                    activeStatusMap = getActiveStatusMap(thisMap, active_type);
                    leftShowTime = activeStatusMap.get("showTime");
                    activeStartTime = leftShowTime;
                } else if (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) {
                    active_type = "vote";
                    activeStatusMap = getActiveStatusMap(thisMap, active_type);
                    leftShowTime = activeStatusMap.get("showTime");
                    activeStartTime = leftShowTime;
                } else if (askStartTimes != null && !"null".equalsIgnoreCase(askStartTimes) && askStartTimes.length() > 0) {
                    active_type = "ask";
                    activeStatusMap = getActiveStatusMap(thisMap, active_type);
                    leftShowTime = activeStatusMap.get("showTime");
                    activeStartTime = leftShowTime;
                }

                ((ViewHolderBig) holder).tvNewsItemType.setVisibility(View.VISIBLE);
                // activeStatusMap is assigned only when one of the three start times is present,
                // so type 7 rows are expected to carry at least one of them.
                if (!StringUtils.isEmpty(activeStatusMap.get("livingStatus"))) {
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
                    showCopyright(((ViewHolderBig) holder).tvNewsItemCopyright);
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
                    Glide.e(context).a(imgUrl).a(com.bumptech.glide.load.engine.h.d)
                            .b(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                            .a(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                            .a(((ViewHolderBig) holder).imgNewsItemBigImageRou);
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
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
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
                ((ViewHolderBig) holder).layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(tv_new_title, dataList.get(position), position));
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
                    Glide.e(context).a(imgUrl).a(com.bumptech.glide.load.engine.h.d)
                            .b(adPlaceholder).a(((ViewHolderAd) holder).imgNewsItemImageRou);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(((ViewHolderAd) holder).imgNewsItemImageRou);
                    }
                } else {
                    ((ViewHolderAd) holder).imgNewsItemImageRou.setImageDrawable(adPlaceholder);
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
                    showCopyright(((ViewHolderBig) holder).tvNewsItemCopyright);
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
                    HashMap<String, String> livingStatusMap = getActiveStatusMap(thisMap, "living");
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
                    Glide.e(context).a(imgUrl).a(com.bumptech.glide.load.engine.h.d)
                            .b(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                            .a(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                            .a(((ViewHolderBig) holder).imgNewsItemBigImageRou);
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
                    ((ViewHolderBig) holder).imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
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
                ((ViewHolderBig) holder).layNewsItemBigLay.setOnClickListener(new NewsItemClickListener(tv_new_title, dataList.get(position), position));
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
                                ((ViewHolderRec) holder).ivRecItem2.setImageDrawable(columnPlaceholder);
                                ((ViewHolderRec) holder).ivRecItem3.setImageDrawable(columnPlaceholder);
                                ((ViewHolderRec) holder).ivRecItem4.setImageDrawable(columnPlaceholder);
                            } else {
                                Glide.e(context).a(subRecList.get(1).getImgUrl() != null
                                                && !subRecList.get(1).getImgUrl().equals("")
                                                ? subRecList.get(1).getImgUrl().toString() : "")
                                        .a(com.bumptech.glide.load.engine.h.d)
                                        .b(columnPlaceholder).a(((ViewHolderRec) holder).ivRecItem2);
                                Glide.e(context).a(subRecList.get(2).getImgUrl() != null
                                                && !subRecList.get(2).getImgUrl().equals("")
                                                ? subRecList.get(2).getImgUrl().toString() : "")
                                        .a(com.bumptech.glide.load.engine.h.d)
                                        .b(columnPlaceholder).a(((ViewHolderRec) holder).ivRecItem3);
                                Glide.e(context).a(subRecList.get(3).getImgUrl() != null
                                                && !subRecList.get(3).getImgUrl().equals("")
                                                ? subRecList.get(3).getImgUrl().toString() : "")
                                        .a(com.bumptech.glide.load.engine.h.d)
                                        .b(columnPlaceholder).a(((ViewHolderRec) holder).ivRecItem4);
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
                                ((ViewHolderRec) holder).ivRecItem2.setImageDrawable(columnPlaceholder);
                                ((ViewHolderRec) holder).ivRecItem3.setImageDrawable(columnPlaceholder);
                            } else {
                                Glide.e(context).a(subRecList.get(1).getImgUrl() != null
                                                && !subRecList.get(1).getImgUrl().equals("")
                                                ? subRecList.get(1).getImgUrl().toString() : "")
                                        .a(com.bumptech.glide.load.engine.h.d)
                                        .b(columnPlaceholder).a(((ViewHolderRec) holder).ivRecItem2);
                                Glide.e(context).a(subRecList.get(2).getImgUrl() != null
                                                && !subRecList.get(2).getImgUrl().equals("")
                                                ? subRecList.get(2).getImgUrl().toString() : "")
                                        .a(com.bumptech.glide.load.engine.h.d)
                                        .b(columnPlaceholder).a(((ViewHolderRec) holder).ivRecItem3);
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
                                ((ViewHolderRec) holder).ivRecItem2.setImageDrawable(columnPlaceholder);
                            } else {
                                Glide.e(context).a(subRecList.get(1).getImgUrl() != null
                                                && !subRecList.get(1).getImgUrl().equals("")
                                                ? subRecList.get(1).getImgUrl().toString() : "")
                                        .a(com.bumptech.glide.load.engine.h.d)
                                        .b(columnPlaceholder).a(((ViewHolderRec) holder).ivRecItem2);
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
                            ((ViewHolderRec) holder).ivRecItem1.setImageDrawable(columnPlaceholder);
                        } else {
                            Glide.e(context).a(subRecList.get(0).getImgUrl() != null
                                            && !subRecList.get(0).getImgUrl().equals("")
                                            ? subRecList.get(0).getImgUrl().toString() : "")
                                    .a(com.bumptech.glide.load.engine.h.d)
                                    .b(columnPlaceholder).a(((ViewHolderRec) holder).ivRecItem1);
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
                                intent.putExtra("logourl", subRecList.get(0).getImgUrl().toString()
                                        + (subRecList.get(0).getImgUrl() != null
                                        && (subRecList.get(0).getImgUrl().toString().endsWith(".gif")
                                        || subRecList.get(0).getImgUrl().toString().endsWith(".GIF"))
                                        ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                androidx.core.app.b_2 options = androidx.core.app.b_2.a(activity,
                                        androidx.core.f.d_2.a(item1, "" + subRecList.get(0).getColumnID()));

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
                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, options.a());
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
                                intent.putExtra("logourl", subRecList.get(1).getImgUrl().toString()
                                        + (subRecList.get(1).getImgUrl() != null
                                        && (subRecList.get(1).getImgUrl().toString().endsWith(".gif")
                                        || subRecList.get(1).getImgUrl().toString().endsWith(".GIF"))
                                        ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                androidx.core.app.b_2 options = androidx.core.app.b_2.a(activity,
                                        androidx.core.f.d_2.a(item2, "" + subRecList.get(1).getColumnID()));

                                int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                                if (subStyle == 0) {//老样式
                                    Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {//新样式
                                    Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }

                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, options.a());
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
                                intent.putExtra("logourl", subRecList.get(2).getImgUrl().toString()
                                        + (subRecList.get(2).getImgUrl() != null
                                        && (subRecList.get(2).getImgUrl().toString().endsWith(".gif")
                                        || subRecList.get(2).getImgUrl().toString().endsWith(".GIF"))
                                        ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                androidx.core.app.b_2 options = androidx.core.app.b_2.a(activity,
                                        androidx.core.f.d_2.a(item3, "" + subRecList.get(2).getColumnID()));

                                int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                                if (subStyle == 0) {//老样式
                                    Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {//新样式
                                    Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }

                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, options.a());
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
                                intent.putExtra("logourl", subRecList.get(3).getImgUrl().toString()
                                        + (subRecList.get(3).getImgUrl() != null
                                        && (subRecList.get(3).getImgUrl().toString().endsWith(".gif")
                                        || subRecList.get(3).getImgUrl().toString().endsWith(".GIF"))
                                        ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                androidx.core.app.b_2 options = androidx.core.app.b_2.a(activity,
                                        androidx.core.f.d_2.a(item4, "" + subRecList.get(3).getColumnID()));

                                int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                                if (subStyle == 0) {//老样式
                                    Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {//新样式
                                    Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle);
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }

                                if (Build.VERSION.SDK_INT >= 16) {
                                    context.startActivity(intent, options.a());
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
                        Glide.e(context).a(noticeColumn.getColumn().getImgUrl()).a(com.bumptech.glide.load.engine.h.d)
                                .b(R.drawable.new_list_quick_item_image)
                                .d()
                                .a(((ViewHolderQuick) holder).imgQuickMarquee);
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
                                HashMap<String, String> columnsMap = jsonToMap(json);
                                if (columnsMap != null) {
                                    openNewsDetail(null, columnsMap);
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
                        ((ViewHolderQuick) holder).vQuickTitle.setBackgroundColor(Color.parseColor(themeData.themeColor));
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
                                HashMap<String, String> columnsMap = jsonToMap(json);
                                if (columnsMap != null) {
                                    openNewsDetail(null, columnsMap);
                                }
                            }
                        });
                        ((ViewHolderQuick) holder).layQuickItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Gson gson = new Gson();
                                String json = gson.toJson(noticeColumn.getList().get(2));
                                HashMap<String, String> columnsMap = jsonToMap(json);
                                if (columnsMap != null) {
                                    openNewsDetail(null, columnsMap);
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
                            ((ViewHolderQuick) holder).tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                            ((ViewHolderQuick) holder).tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
                            ((ViewHolderQuick) holder).tvQuickTag3.setTextColor(Color.parseColor(themeData.themeColor));
                            GradientDrawable myGrad1 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag1.getBackground();
                            myGrad1.setStroke(1, Color.parseColor(themeData.themeColor));
                            GradientDrawable myGrad2 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag2.getBackground();
                            myGrad2.setStroke(1, Color.parseColor(themeData.themeColor));
                            GradientDrawable myGrad3 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag3.getBackground();
                            myGrad3.setStroke(1, Color.parseColor(themeData.themeColor));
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
                                    HashMap<String, String> columnsMap = jsonToMap(json);
                                    if (columnsMap != null) {
                                        openNewsDetail(null, columnsMap);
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
                                ((ViewHolderQuick) holder).tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                                ((ViewHolderQuick) holder).tvQuickTag2.setTextColor(Color.parseColor(themeData.themeColor));
                                GradientDrawable myGrad1 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag1.getBackground();
                                myGrad1.setStroke(1, Color.parseColor(themeData.themeColor));
                                GradientDrawable myGrad2 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag2.getBackground();
                                myGrad2.setStroke(1, Color.parseColor(themeData.themeColor));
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
                                ((ViewHolderQuick) holder).tvQuickTag1.setTextColor(Color.parseColor(themeData.themeColor));
                                GradientDrawable myGrad1 = (GradientDrawable) ((ViewHolderQuick) holder).tvQuickTag1.getBackground();
                                myGrad1.setStroke(1, Color.parseColor(themeData.themeColor));
                            }
                        }
                    }
                    ((ViewHolderQuick) holder).layQuickItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gson gson = new Gson();
                            String json = gson.toJson(noticeColumn.getList().get(0));
                            HashMap<String, String> columnsMap = jsonToMap(json);
                            if (columnsMap != null) {
                                openNewsDetail(null, columnsMap);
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
                    // title reads "/" plus specialCount plus the column name. Example: specialSub
                    // "2" and specialCount 5 show "2" and "/5   Name". hasMore false uses
                    // INVISIBLE, so the link keeps its space.
                    if (columnEntity != null) {
                        if (specialSub != null) {
                            ((ViewHolderSpecial) holder).tvSpecialNum.setVisibility(View.VISIBLE);
                            ((ViewHolderSpecial) holder).tvSpecialNum.setText(specialSub);
                            if (themeData.themeGray == 1) {
                                ((ViewHolderSpecial) holder).tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                ((ViewHolderSpecial) holder).tvSpecialNum.setTextColor(Color.parseColor(themeData.themeColor));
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
                    Glide.e(context).a(coverUrl)
                            .a(com.bumptech.glide.load.engine.h.d).b(R.drawable.new_list_nomal_item_image_big)
                            .a(((ViewHolderSingleSub) holder).itemSingleSubTitleCiv);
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
                        intent.putExtra("logourl", subRecList.get(0).getImgUrl().toString()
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

                        androidx.core.app.b_2 options = androidx.core.app.b_2.a(activity,
                                androidx.core.f.d_2.a(((ViewHolderSingleSub) holder).itemSingleSubTitleCiv,
                                        "" + subRecList.get(0).getColumnID()));
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, options.a());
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
                        Glide.e(context).a(columnImg + (columnImg != null && (columnImg.endsWith(".gif") || columnImg.endsWith(".GIF"))
                                        ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                                .a(com.bumptech.glide.load.engine.h.d)
                                .b(columnPlaceholder)
                                .b(new com.bumptech.glide.request.h.g<Drawable>() {
                                    @Override
                                    public void a(Drawable resource, com.bumptech.glide.request.i.d_2<? super Drawable> transition) {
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
                            intent.putExtra("logourl", columnImg.toString() + (columnImg != null
                                    && (columnImg.toString().endsWith(".gif") || columnImg.toString().endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0"
                                    : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                            int subStyle = context.getResources().getInteger(R.integer.Subscribe_style);
                            if (subStyle == 0) {
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            androidx.core.app.b_2 options = androidx.core.app.b_2.a(activity,
                                    androidx.core.f.d_2.a(oneSubRecHolder.subColItemIv, "" + oneSubRecColumn.getColumnID()));
                            if (Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(intent, options.a());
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
                                .setOnClickListener(new NewsItemClickListener(((ViewHolderOneSubRec) holder).tvNewsItemTitle, recArticle2, position));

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
                                ((ViewHolderOneSubRec) holder).imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
                            } else if (themeData.themeGray == 1) {
                                Glide.e(context)
                                        .a(imgUrl).a(com.bumptech.glide.load.engine.h.d)
                                        .b(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                        .a(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                        .a(new com.bumptech.glide.load.i[]{new com.bumptech.glide.load.resource.bitmap.i(),
                                                new CornerTransformation(context, 5)})
                                        .a(((ViewHolderOneSubRec) holder).imgNewsListItemBigRivImage);
                                //设置图像的颜色饱和度
                                ColorMatrix matrix = new ColorMatrix();
                                // In gray mode this image is desaturated with a color filter
                                // rather than through ImageUtils.
                                matrix.setSaturation(0.0F);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                ((ViewHolderOneSubRec) holder).imgNewsListItemBigRivImage.setColorFilter(filter);
                            } else {
                                Glide.e(context)
                                        .a(imgUrl).a(com.bumptech.glide.load.engine.h.d)
                                        .b(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                        .a(sizeScale == 3 ? adPlaceholder : bigPlaceholder)
                                        .a(new com.bumptech.glide.load.i[]{new com.bumptech.glide.load.resource.bitmap.i(),
                                                new CornerTransformation(context, 5)})
                                        .a(((ViewHolderOneSubRec) holder).imgNewsListItemBigRivImage);
                            }
                        } else {
                            ((ViewHolderOneSubRec) holder).imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? adPlaceholder : bigPlaceholder);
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
                            recordClick(pageData);
                            // The click is recorded and the row refreshed before the detail page
                            // opens.
                            refreshItem(finalPosition1);
                            NewsViewPagerFragment.autoPlayNext = true;
                            openNewsDetail(null, pageData);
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
}
