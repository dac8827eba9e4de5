/*
 * Builds one recommended-column block: it inflates a single item layout, shows the block title
 * with either a coloured tag badge or a plain accent bar, and then fills the content area in one
 * of several modes. The mode comes from the "titleType" entry of paramMap and the article count: a
 * four-slot story layout when titleType is 5 with exactly four articles, typed horizontal cards
 * for 2, 3 or 4, and plain horizontal cards otherwise. Only the long constructor builds content;
 * it sets every field before initView, bindSubColumnClicks and initTheme run in that order. Every
 * article tap ends in openArticle, which chooses a destination screen from the article type and
 * passes it a Bundle. The titleViews list, filled only in plain-card mode, lets openArticle grey a
 * tapped title by its position.
 */
package com.galvovex.zhangshanglh.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.common.ReadStatusHelper;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.jifenMall.CreditActivity;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.newsdetail.ImageViewActivity;
import com.galvovex.zhangshanglh.newsdetail.LinkAndAdvDetailService;
import com.galvovex.zhangshanglh.newsdetail.LivingListItemDetailActivity;
import com.galvovex.zhangshanglh.newsdetail.LivingPicListItemDetailActivity;
import com.galvovex.zhangshanglh.newsdetail.NewsDetailService;
import com.galvovex.zhangshanglh.newsdetail.NewsSpecialActivity;
import com.galvovex.zhangshanglh.newsdetail.bean.SeeLiving;
import com.galvovex.zhangshanglh.subscribe.view.SubscribeBaseView;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.CornerDrawableFactory;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil;
import com.galvovex.zhangshanglh.util.RoundCornerImageView;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 横向滚动版
 */
public class SingleSpecialHorizotalList extends LinearLayout implements SubscribeBaseView, View.OnClickListener {
    /**
     * Application-wide cache. getAccountInfo reads its "login" entry.
     */
    private CacheManager cacheManager = CacheManager
            .get(ReaderApplication.applicationContext);
    private Context context;
    private String recName;
    private String recType;
    /**
     * Article data. openArticle indexes it by card position, and bindStoryLayout reads fixed slots
     * 0 to 3.
     */
    private List<RecSubColumn.RecArticlesBean> articles;
    /**
     * Sub-column data. Only element 0 is read, by the two "more" click handlers, and only when the
     * list is non-empty.
     */
    private List<RecSubColumn.RecSubsBean> subColumns;
    /**
     * Any value other than 1 adds a 4dp bottom padding in initView. The default of 1 matters only
     * for the XML constructors, which build nothing.
     */
    private int listStyle = 1;
    /**
     * A non-null, non-empty tag shows a filled badge beside the title instead of the plain accent
     * bar.
     */
    private String tag;
    private LinearLayout specialHomeLayout;
    private TextView titleTv, titleTv2, moreTv, moreTv2, itemTitleTv;
    private LinearLayout contextLayout, titleTypeLayout;
    private LinearLayout newStyleParentLayout;
    private HorizontalScrollView horizontalScroll;
    private RelativeLayout moreLayout, moreLayout2;
    /**
     * Rounded outline with a 1px stroke, built in initTheme. applyLivingStatus uses it as the
     * status-tag background under the grey theme.
     */
    private GradientDrawable borderDrawable;
    private ImageView storyType1Icon, storyType1PlayIcon, storyType4PlayIcon, storyType4PlayIconRight,storyType4Icon;
    private RoundCornerImageView storyType1Img, storyType4Img, storyType4ImgRight;
    private TypefaceTextView storyType1Title, storyType2Title, storyType3Title, storyType4Title;
    private TypefaceTextView storyType1See, storyType2See, storyType3See, storyType4See;
    private TypefaceTextView storyType1Time, storyType2Time, storyType3Time, storyType4Time;
    private EllipsisTextView storyType4LivingTag;
    private LinearLayout storyType1Click, storyType4Click;
    private RelativeLayout storyType2Click, storyType3Click;
    /**
     * Derived from theme.themeGray: 1 gives the grey colour resource, 0 gives the parsed
     * themeColor string, and any other value gives the theme_color resource.
     */
    private int accentColor;
    /**
     * Extra item parameters read by key: titleType, imgUrl, advID, columnID, the audio key and the
     * value of activeStartKey. It must be non-null whenever articles is non-empty, because
     * initView calls containsKey on it.
     */
    private HashMap<String, String> paramMap;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * livingStartKey is passed unchanged to the live detail screen as "liveStartTime".
     * activeStartKey is not a time itself; it is used as a key into paramMap in the vote branch of
     * openArticle.
     */
    private String livingStartKey, activeStartKey;
    private String livingEndKey;
    private RatioFrameLayout ratio2Layout, ratio2LayoutRight;
    private boolean showReadCount;
    private boolean showPublishTime;
    /**
     * True when the newListImageIsLeft string resource is exactly "0". It chooses which of the two
     * image slots in story slot 4 is filled.
     */
    private boolean isImageLeft;
    /**
     * Filled only by addColumnItems, in article order, so index i holds card i's title. In the
     * story and typed modes it stays empty, and openArticle checks for that before greying a
     * title.
     */
    List<TextView> titleViews = new ArrayList<TextView>();

    /**
     * Inflation constructor. It inflates no layout and binds no data, so a view created from XML
     * stays empty.
     */
    public SingleSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same as the two-argument constructor: no content is built.
     */
    public SingleSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Assigns the fields first, because initView reads articles, paramMap, tag and listStyle.
     * bindSubColumnClicks then needs the views that initView found, and initTheme runs last.
     */
    public SingleSpecialHorizotalList(Context context,
                                      String recName,
                                      String recType,
                                      String recParentID,
                                      List<RecSubColumn.RecArticlesBean> recArticlesList,
                                      int listStyle,
                                      List<RecSubColumn.RecSubsBean> recSubList,
                                      boolean hideReadCountFromServer,
                                      String tag,
                                      String livingKeyStartData,
                                      String livingKeyEndData,
                                      HashMap<String, String> thisMap,
                                      String activeStartTime,
                                      boolean isShowReadCount, boolean isShowPublishTime, int line) {
        super(context);
        this.context = context;
        this.recName = recName;
        this.recType = recType;
        this.articles = recArticlesList;
        this.listStyle = listStyle;
        this.subColumns = recSubList;
        this.tag = tag;
        this.livingStartKey = livingKeyStartData;
        this.livingEndKey = livingKeyEndData;
        this.paramMap = thisMap;
        this.activeStartKey = activeStartTime;
        this.showReadCount = isShowReadCount;
        this.showPublishTime = isShowPublishTime;
        initView();
        bindSubColumnClicks();
        initTheme();
    }

    /**
     * Recomputes accentColor with the same three-way rule used in initView, and creates
     * borderDrawable with an 8px corner radius and a 1px stroke.
     */
    private void initTheme() {
        borderDrawable = new GradientDrawable();
        borderDrawable.setCornerRadius(8);
        if (theme.themeGray == 1) {
            borderDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            accentColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException when themeColor is not a colour
            // string such as "#RRGGBB". The same applies wherever themeColor is parsed below.
            borderDrawable.setStroke(1, Color.parseColor(theme.themeColor));
            accentColor = Color.parseColor(theme.themeColor);
        } else {
            borderDrawable.setStroke(1, context.getResources().getColor(R.color.theme_color));
            accentColor = context.getResources().getColor(R.color.theme_color);
        }
    }

    @SuppressLint("NewApi")
    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
        specialHomeLayout = (LinearLayout) v.findViewById(R.id.item_special_home_zong);

        titleTv = (TextView) v.findViewById(R.id.item_special_title_tv);
        titleTv2 = (TextView) v.findViewById(R.id.item_special_title_tv2);
        contextLayout = (LinearLayout) v.findViewById(R.id.news_special_context_lay);
        moreLayout = (RelativeLayout) v.findViewById(R.id.rl_news_item_single_special_more);
        moreLayout2 = (RelativeLayout) v.findViewById(R.id.rl_news_item_single_special_more2);
        moreTv = (TextView) v.findViewById(R.id.news_sub_item_more_tv);
        moreTv2 = (TextView) v.findViewById(R.id.news_sub_item_more_tv2);
        TextView singlesub_type = (TextView) v.findViewById(R.id.news_list_item_single_sub_type);
        TextView singlesub_type2 = (TextView) v.findViewById(R.id.news_list_item_single_sub_type2);
        View singlesub_view = v.findViewById(R.id.news_list_item_single_sub_view);
        View singlesub_view2 = v.findViewById(R.id.news_list_item_single_sub_view2);

        //标题图4类布局
        titleTypeLayout = (LinearLayout) v.findViewById(R.id.titleTypeLayout);   //标题的类型
        newStyleParentLayout = (LinearLayout) v.findViewById(R.id.new_style_parent_layout);  //父布局
        horizontalScroll = (HorizontalScrollView) v.findViewById(R.id.horizontal_scrollview);//横向滚动布局
        storyType1Img = (RoundCornerImageView) v.findViewById(R.id.story_tpye_1_img);
        storyType1Title = (TypefaceTextView) v.findViewById(R.id.story_tpye_1_tv);
        TypefaceTextView storyType1Abs = (TypefaceTextView) v.findViewById(R.id.story_tpye_1_abs);
        storyType1See = (TypefaceTextView) v.findViewById(R.id.story_tpye_1_see);
        storyType1Time = (TypefaceTextView) v.findViewById(R.id.story_tpye_1_time);
        storyType2Title = (TypefaceTextView) v.findViewById(R.id.story_tpye_2_tv);
        TypefaceTextView storyType2Abs = (TypefaceTextView) v.findViewById(R.id.story_tpye_2_abs);
        storyType2See = (TypefaceTextView) v.findViewById(R.id.story_tpye_2_see);
        storyType2Time = (TypefaceTextView) v.findViewById(R.id.story_tpye_2_time);
        storyType3Title = (TypefaceTextView) v.findViewById(R.id.story_tpye_3_tv);
        TypefaceTextView storyType3Abs = (TypefaceTextView) v.findViewById(R.id.story_tpye_3_abs);
        storyType3See = (TypefaceTextView) v.findViewById(R.id.story_tpye_3_see);
        storyType3Time = (TypefaceTextView) v.findViewById(R.id.story_tpye_3_time);
        storyType4Img = (RoundCornerImageView) v.findViewById(R.id.story_tpye_4_img);
        storyType4ImgRight = (RoundCornerImageView) v.findViewById(R.id.story_tpye_4_img_right);
        storyType4Title = (TypefaceTextView) v.findViewById(R.id.story_tpye_4_tv);
        TypefaceTextView storyType4Abs = (TypefaceTextView) v.findViewById(R.id.story_tpye_4_abs);
        storyType4See = (TypefaceTextView) v.findViewById(R.id.story_tpye_4_see);
        storyType4Time = (TypefaceTextView) v.findViewById(R.id.story_tpye_4_time);
        storyType1LivingTag = (TypefaceTextView) v.findViewById(R.id.story_tpye_1_living_tag);
        storyType4LivingTag = (EllipsisTextView) v.findViewById(R.id.story_tpye_4_living_tag);
        storyType1LivingTime = (TypefaceTextView) v.findViewById(R.id.story_tpye_1_living_time);
        storyType4LivingTime = (TypefaceTextView) v.findViewById(R.id.story_tpye_4_living_time);
        storyType1Click = (LinearLayout) v.findViewById(R.id.story_type1_click);
        storyType2Click = (RelativeLayout) v.findViewById(R.id.story_type2_click);
        storyType3Click = (RelativeLayout) v.findViewById(R.id.story_type3_click);
        storyType4Click = (LinearLayout) v.findViewById(R.id.story_type4_click);
        storyType1Icon = (ImageView) v.findViewById(R.id.story_tpye_1_icon);
        storyType1PlayIcon = (ImageView) v.findViewById(R.id.story_tpye_1_playicon);
        storyType4PlayIcon = (ImageView) v.findViewById(R.id.story_tpye_4_playicon);
        storyType4PlayIconRight = (ImageView) v.findViewById(R.id.story_tpye_4_playicon_right);
        storyType4Icon = (ImageView) v.findViewById(R.id.story_tpye_4_icon);
        storyType4Icon = (ImageView) v.findViewById(R.id.story_tpye_4_icon);
        ratio2Layout = (RatioFrameLayout) v.findViewById(R.id.ratio2_layout);
        ratio2LayoutRight = (RatioFrameLayout) v.findViewById(R.id.ratio2_layout_right);
        // All four story click areas share this view's onClick, which routes by view id to a fixed
        // article index.
        storyType1Click.setOnClickListener(this);
        storyType2Click.setOnClickListener(this);
        storyType3Click.setOnClickListener(this);
        storyType4Click.setOnClickListener(this);
        // Any style other than 1 gets 4dp of bottom spacing. A px value from dip2px is used
        // because setPadding takes pixels.
        if (listStyle != 1) {
            specialHomeLayout.setPadding(0, 0, 0, DensityUtil.dip2px(context, 4));
        }

        // accentColor is needed right here for the badge or bar colour, before initTheme runs at
        // the end of the constructor.
        if (theme.themeGray == 1) {
            accentColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            accentColor = Color.parseColor(theme.themeColor);
        } else {
            accentColor = getResources().getColor(R.color.theme_color);
        }

        // Both title rows (the plain one and the "2" one) are kept in step. A non-empty tag shows
        // white text on a 5px-radius accent fill and hides the bar; otherwise the bar shows in the
        // accent colour and the badge is hidden.
        if (tag != null && !tag.equals("")) {
            singlesub_type.setVisibility(View.VISIBLE);
            singlesub_type2.setVisibility(View.VISIBLE);
            singlesub_view.setVisibility(View.GONE);
            singlesub_view2.setVisibility(View.GONE);
            singlesub_type.setText(tag);
            singlesub_type2.setText(tag);
            singlesub_type.setTextColor(context.getResources().getColor(R.color.white));
            singlesub_type2.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable cornerRadius = new GradientDrawable();
            cornerRadius.setCornerRadius(5);
            cornerRadius.setColor(accentColor);
            singlesub_type.setBackgroundDrawable(cornerRadius);
            singlesub_type2.setBackgroundDrawable(cornerRadius);
        } else {
            singlesub_view.setVisibility(View.VISIBLE);
            singlesub_view2.setVisibility(View.VISIBLE);
            singlesub_type.setVisibility(View.GONE);
            singlesub_type2.setVisibility(View.GONE);
            singlesub_view.setBackgroundColor(accentColor);
            singlesub_view2.setBackgroundColor(accentColor);
        }


        // The inflated tree is attached before the content is filled; the card builders then add
        // children to contextLayout inside it.
        this.addView(v);
        isImageLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        // Cards are laid out side by side in all modes that use contextLayout.
        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Null or empty articles leave the content area unfilled. Only the title row and the
        // "more" links show.
        if (articles != null && articles.size() > 0) {
            boolean findStyle = paramMap.containsKey("titleType");
            // titleType "5" uses the story layout only for exactly four articles, because
            // bindStoryLayout reads indexes 0 to 3. For example, "5" with three articles falls
            // back to plain cards.
            if (findStyle && paramMap.get("titleType").equalsIgnoreCase("5")) {
                if (articles.size() != 4) {
                    addColumnItems(v, contextLayout);
                } else {
                    bindStoryLayout();
                }
            } else {
                // Types "2", "3" and "4" go to the typed card builder. A missing key or any other
                // value gets plain cards.
                if (findStyle && paramMap.get("titleType").equalsIgnoreCase("2")) {
                    addTypedColumnItems("2", v, contextLayout);
                } else if (findStyle && paramMap.get("titleType").equalsIgnoreCase("3")) {
                    addTypedColumnItems("3", v, contextLayout);
                } else if (findStyle && paramMap.get("titleType").equalsIgnoreCase("4")) {
                    addTypedColumnItems("4", v, contextLayout);
                } else {
                    addColumnItems(v, contextLayout);
                }
            }
        }
    }

    /**
     * Shows one typed card per article in contextLayout and hides the story layout and the second
     * "more" row. Unlike addColumnItems, it does not set horizontalScroll's visibility, so that
     * keeps its layout default.
     */
    private void addTypedColumnItems(String type, View view, LinearLayout ll) {
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        moreLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < articles.size(); i++) {
            final RecSubColumn.RecArticlesBean bean = articles.get(i);
            View v = View.inflate(context, R.layout.news_list_special_col_item_new, null);
            // The card is added to ll before its params are read. itemLay's params are then those
            // of its parent in the card, or LinearLayout params from ll if itemLay is the card
            // root.
            ll.addView(v);
            ImageView special_col_item_iv = (ImageView) v.findViewById(R.id.special_col_item_iv);
            TypefaceTextView special_col_item_bottom_tv = (TypefaceTextView) v.findViewById(R.id.special_col_item_bottom_tv);
            LinearLayout itemLay = (LinearLayout) v.findViewById(R.id.special_col_item_lay);
            LinearLayout plain_text_layout = (LinearLayout) v.findViewById(R.id.plain_text_layout);
            TypefaceTextViewNoPadding special_col_item_plain_tv = (TypefaceTextViewNoPadding) v.findViewById(R.id.special_col_item_plain_tv);
            TypefaceTextView special_col_item_plain_time = (TypefaceTextView) v.findViewById(R.id.special_col_item_plain_time);
            TypefaceTextView special_col_item_plain_see = (TypefaceTextView) v.findViewById(R.id.special_col_item_plain_see);

            // With exactly two cards, each takes half of the screen width left after 31dp. For
            // example, a 1080px screen where 31dp is 93px gives (1080 - 93) * 0.5 = 493.5, cast
            // down to 493px.
            if (articles.size() == 2) {
                DisplayMetrics metric = getResources().getDisplayMetrics();
                int screenwidth = metric.widthPixels;
                int width = (int) ((screenwidth - DensityUtil.dip2px(context, 31)) * 0.5);
                ViewGroup.LayoutParams lp = itemLay.getLayoutParams();
                lp.width = width;
                itemLay.setLayoutParams(lp);
            }
            // Only the last card gets an 8dp right margin so the row does not end flush with the
            // edge. The cast needs itemLay to sit in a LinearLayout.
            if (i == (articles.size() - 1)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemLay.getLayoutParams();
                lp.rightMargin = CommonUtil.dpToPx(context, 8);
                itemLay.setLayoutParams(lp);
            }

            special_col_item_bottom_tv.setText(bean.getTitle());
            special_col_item_plain_tv.setText(bean.getTitle());
            // Read-count visibility follows the constructor flag. The text is still set, so
            // toggling visibility later shows a correct value.
            special_col_item_plain_see.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
            // Type 6 items show the count with the participation suffix; all others use the read
            // suffix.
            if ("6".equals(String.valueOf(bean.getArticleType()))) {
                special_col_item_plain_see.setText(bean.getCountClick() + "参与");
            } else {
                special_col_item_plain_see.setText(bean.getCountClick() + "阅读");
            }
            special_col_item_plain_time.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
            special_col_item_plain_time.setText(DateUtils2.formatPublishTime(bean.getPublishTime()));
            // Requests a server-side 240x135 fill crop of pic1 by appending a query. Files ending
            // in ".gif" or ".GIF" skip the format conversion that other images get. Only the
            // decoded resource is disk-cached, and the placeholder shows until loading completes.
            Glide.with(context).load(articles.get(i).getPic1() + (bean.getPic1() != null && (bean.getPic1().endsWith(".gif") || bean.getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_big).into(special_col_item_iv);
            //图片模式为灰色
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(special_col_item_iv);
            }
            // Type 2 shows the image with the title below it. Type 3 shows only the text block
            // with time and count. Type 4 shows only the image. The image is still loaded in type
            // 3 even though it is hidden.
            if (type.equalsIgnoreCase("2")) {
                special_col_item_iv.setVisibility(View.VISIBLE);
                special_col_item_bottom_tv.setVisibility(View.VISIBLE);
                plain_text_layout.setVisibility(View.GONE);
            } else if (type.equalsIgnoreCase("3")) {
                special_col_item_iv.setVisibility(View.GONE);
                special_col_item_bottom_tv.setVisibility(View.GONE);
                plain_text_layout.setVisibility(View.VISIBLE);
            } else if (type.equalsIgnoreCase("4")) {
                special_col_item_bottom_tv.setVisibility(View.GONE);
                plain_text_layout.setVisibility(View.GONE);
                special_col_item_iv.setVisibility(View.VISIBLE);
            }
            // A final copy of the loop index is needed for capture by the anonymous listener.
            final int finalI = i;
            itemLay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openArticle(finalI);
                }
            });
        }
    }

    /**
     * Builds one plain card per article and records each card's title view in titleViews.
     * Read-state colouring and the click handler both look the title up there by position.
     */
    private void addColumnItems(View view, LinearLayout ll) {
        titleTypeLayout.setVisibility(View.GONE);
        newStyleParentLayout.setVisibility(View.GONE);
        moreLayout2.setVisibility(View.GONE);
        horizontalScroll.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < articles.size(); i++) {
            View v = View.inflate(context, R.layout.news_list_special_col_item, null);
            ll.addView(v);
            final ImageView specialColItemIv = (ImageView) v.findViewById(R.id.special_col_item_iv);
            // The field is overwritten on each pass and ends up holding the last card's title.
            // Per-card access goes through titleViews.
            itemTitleTv = (TextView) v.findViewById(R.id.special_col_item_name_title);

            final TextView specialColItemTime = (TextView) v.findViewById(R.id.special_col_item_des_time);

            final TextView specialColtemReadnum = (TextView) v.findViewById(R.id.special_col_item_des_readnum);

            final LinearLayout itemLay = (LinearLayout) v.findViewById(R.id.special_col_item_lay);

            // titleViews is empty when this builder starts (initView calls it once), so this add
            // keeps list index equal to i.
            titleViews.add(itemTitleTv);

            // Same half-width rule as the typed cards: (screen width - 31dp) / 2, truncated to
            // whole pixels.
            if (articles.size() == 2) {
                DisplayMetrics metric = getResources().getDisplayMetrics();
                int screenwidth = metric.widthPixels;
                int width = (int) ((screenwidth - DensityUtil.dip2px(context, 31)) * 0.5);
                ViewGroup.LayoutParams lp = itemLay.getLayoutParams();
                lp.width = width;
                itemLay.setLayoutParams(lp);
            }

            LinearLayout itemHomeLay = (LinearLayout) v.findViewById(R.id.special_col_item_home_lay);
            // The title goes through StringUtils.formatTitle here, while typed cards show the raw
            // title.
            itemTitleTv.setText(StringUtils.formatTitle(articles.get(i).getTitle()));
            String showtime = articles.get(i).getPublishTime();
            int countClick = articles.get(i).getCountClick();
            Logger.verbose("zzz", "点击数：" + countClick);
            // Time and count visibility follow the constructor flags; the formatted time comes
            // from DateUtils2.formatPublishTime.
            specialColItemTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
            showtime = DateUtils2.formatPublishTime(showtime);
            specialColItemTime.setText(showtime);
            specialColtemReadnum.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
            if ("6".equals(String.valueOf(articles.get(i).getArticleType()))) {//直播，只显示参加人数
                specialColtemReadnum.setText(countClick + "参与");
            } else {
                specialColtemReadnum.setText(countClick + "阅读");
            }

            // A final index captured by the click listener below and used to look up the title in
            // titleViews.
            final int position = i;
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) Glide.with(context)
                    .load(articles.get(position).getPic1() + (articles.get(position).getPic1() != null && (articles.get(position).getPic1().endsWith(".gif") || articles.get(position).getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).placeholder(R.drawable.new_list_nomal_item_image_big))
                    .into(specialColItemIv);
            //图片模式为灰色
            if (theme.themeGray == 1) {
                // Under the grey theme the image view is passed to ImageUtils.toGrayscale right
                // after its load is queued.
                ImageUtils.toGrayscale(specialColItemIv);
            }
            //文章状态
            if (ReadStatusHelper.isNewsRead(context, articles.get(position).getFileID())) {
                //阅读后状态
                titleViews.get(position).setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                //阅读前状态
                titleViews.get(position).setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
            }
            // Tapping a card delegates to openArticle, which also greys this card's title through
            // titleViews.
            itemLay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.verbose("zzz", "点击的值：" + titleViews.size() + "==" + position + "==" + articles.get(position).getFileID());
                    openArticle(position);
                }
            });

            // The last card gets 30px of right padding in raw pixels, not dp. Other cards are
            // reset to 0 so no padding is left from the item layout.
            if (articles.size() == position + 1) {
                itemHomeLay.setPadding(0, 0, 30, 0);
            } else {
                itemHomeLay.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Returns a map with "livingStatus" and, when there is one, "showTime". The start/end field
     * pair is chosen by type: "living" uses 直播开始时间/直播结束时间, "active" uses 活动开始时间/活动结束时间, and "vote"
     * uses 投票开始时间/投票结束时间, matched without regard to case. An unknown type leaves both times empty
     * and yields an empty map.
     */
    private HashMap<String, String> buildLivingStatus(RecSubColumn.RecArticlesBean data,
                                                      String type) {
        HashMap<String, String> livingStatusMap = new HashMap<>();
        String livingStartData = "", livingEndData = "";
        if ("living".equalsIgnoreCase(type)) {
            livingStartData = data.直播开始时间;
            livingEndData = data.直播结束时间;
        } else if ("active".equalsIgnoreCase(type)) {
            livingStartData = data.活动开始时间;
            livingEndData = data.活动结束时间;
        } else if ("vote".equalsIgnoreCase(type)) {
            livingStartData = data.投票开始时间;
            livingEndData = data.投票结束时间;
        }
        // Both times must be present; otherwise the map stays empty and applyLivingStatus does
        // nothing.
        if (!StringUtils.isEmpty(livingStartData) && !StringUtils.isEmpty(livingEndData)) {
            String startTimeStr = livingStartData, endTimeStr = livingEndData;
            // The current time goes through the same "yyyy-MM-dd HH:mm" parse as the stored times,
            // so all three comparisons are made in the same minute form.
            Date currentTime = DateUtils2.parseDate(DateUtils2.currentDateTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils2.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils2.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
            // An unparseable time, or an end that is not strictly after the start, leaves the map
            // empty.
            if (startTime != null && endTime != null && endTime.after(startTime)) {
                String showTime = "";
                // Before start gives status "0", with showTime measured up to the start. For
                // example, start 10:00, end 12:00 and now 09:30 gives "0".
                if (currentTime.before(startTime)) {
                    showTime = DateUtils2.compressDataTime(null, currentTime, startTime);
                    livingStatusMap.put("livingStatus", "0");
                    livingStatusMap.put("showTime", showTime);
                } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                    showTime = DateUtils2.compressDataTime(null, currentTime, endTime);
                    livingStatusMap.put("livingStatus", "1");
                    livingStatusMap.put("showTime", showTime);
                } else if (currentTime.after(endTime)) {
                    showTime = DateUtils2.compressDataTime(null, currentTime, endTime);
                    livingStatusMap.put("livingStatus", "2");
                } else {
                    livingStatusMap.put("livingStatus", "");
                }
            }
        }
        return livingStatusMap;
    }

    /**
     * Renders a buildLivingStatus result into a status tag (tv) and a time line (tv_time). type is
     * 6 for live, 7 for vote and 0 for activity, as bindStoryLayout passes them. A missing or
     * empty status leaves both views untouched, so they keep their layout defaults.
     */
    private void applyLivingStatus(HashMap<String, String> livingStatusMap,
                                   TypefaceTextView tv,
                                   TypefaceTextView tv_time,
                                   int type) {
        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
            tv.setVisibility(View.VISIBLE);
            // Default text and style, set first. Each state below replaces the text only for types
            // 6, 0 and 7, so any other type keeps this default.
            tv.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            tv.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
            tv.setTextColor(context.getResources().getColor(R.color.news_zt_text_color));

            // Stays -1 if parsing fails and then falls through to the generic label branch.
            // buildLivingStatus itself writes only "0", "1", "2" or "".
            int livingSign = -1;
            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                try {
                    livingSign = Integer.parseInt(livingStatusMap.get("livingStatus"));
                } catch (Exception e) {
                }
            }

            // Not started: a type-specific waiting label, a pre-start background (or the grey
            // outline under the grey theme), and the time line with showTime plus the start
            // suffix.
            if (livingSign == 0) {//未开始
                if (type == 6) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                } else if (type == 0) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                } else if (type == 7) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                }
                if (theme.themeGray == 1) {
                    tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tv.setBackgroundDrawable(borderDrawable);
                } else {
                    tv.setBackgroundResource(R.drawable.news_item_type_pre_start);
                }
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            } else if (1 == livingSign) {//进行中
                if (type == 6) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                } else if (type == 0) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                } else if (type == 7) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                }
                if (theme.themeGray == 1) {
                    tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tv.setBackgroundDrawable(borderDrawable);
                } else {
                    tv.setBackgroundResource(R.drawable.news_item_type_starting);
                }
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
            } else if (2 == livingSign) {//已结束
                if (type == 6) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                } else if (type == 0) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                } else if (type == 7) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                }

                if (theme.themeGray == 1) {
                    tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tv.setBackgroundDrawable(borderDrawable);
                } else {
                    tv.setBackgroundResource(R.drawable.news_item_type_ending);
                }
                tv_time.setVisibility(View.GONE);
            } else {
                tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                if (theme.themeGray == 1) {
                    tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    tv.setBackgroundDrawable(borderDrawable);
                } else {
                    tv.setTextColor(context.getResources().getColor(R.color.white));
                    tv.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                }

            }
            // List style 2 overrides whatever background and colour the state branches chose: an
            // accent-coloured rounded border, accent text, and 5dp by 1.5dp padding.
            if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
                tv.setBackgroundDrawable(CornerDrawableFactory.createRoundedBorderDrawable(30, 0, accentColor, 1));
                tv.setTextColor(accentColor);
                tv.setPadding(CommonUtil.dpToPx(context, 5), CommonUtil.dpToPx(context, 1.5f), CommonUtil.dpToPx(context, 5), CommonUtil.dpToPx(context, 1.5f));
            }
        }
    }

    /**
     * These are assigned in initView and used only by story slots 1 and 4 as status tag and time
     * line.
     */
    private TypefaceTextView storyType1LivingTag, storyType1LivingTime, storyType4LivingTime;

    /**
     * Returns null when the cached "login" string is absent or blank; otherwise it returns the
     * Account built by Account.objectFromData.
     */
    public Account getAccountInfo() {
        Account account = null;
        String account_str = cacheManager.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {     // 将缓存的数据转化成为对象
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    /**
     * Fills the fixed four-slot layout from articles 0 to 3. initView calls it only when there are
     * exactly four articles. It hides the horizontal cards and the first "more" row, and onClick
     * maps the four click areas back to the same indexes.
     */
    private void bindStoryLayout() {
        titleTypeLayout.setVisibility(View.VISIBLE);
        newStyleParentLayout.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);
        horizontalScroll.setVisibility(View.GONE);

        RecSubColumn.RecArticlesBean bean1 = articles.get(0);
        // Status precedence for slot 1: live times for a type 6 article first, then vote times,
        // then activity times. A type 6 article without live times but with vote times therefore
        // shows the vote status.
        if (bean1.getArticleType() == 6 &&
                !StringUtils.isEmpty(bean1.直播开始时间) &&
                !StringUtils.isEmpty(bean1.直播结束时间)) {
            HashMap<String, String> beanMap = buildLivingStatus(bean1, "living");
            applyLivingStatus(beanMap,
                    storyType1LivingTag,
                    storyType1LivingTime, 6);
        } else if (!StringUtils.isEmpty(bean1.投票开始时间) &&
                !StringUtils.isEmpty(bean1.投票结束时间)) {
            HashMap<String, String> beanMap = buildLivingStatus(bean1, "vote");
            applyLivingStatus(beanMap,
                    storyType1LivingTag,
                    storyType1LivingTime, 7);
        } else if (!StringUtils.isEmpty(bean1.活动开始时间) &&
                !StringUtils.isEmpty(bean1.活动结束时间)) {
            HashMap<String, String> beanMap = buildLivingStatus(bean1, "active");
            applyLivingStatus(beanMap,
                    storyType1LivingTag,
                    storyType1LivingTime, 0);
        }
        // Slot 1 loads pic1 as is, with a centre crop and no resize query, unlike the other image
        // loads in this class.
        Glide.with(context).load(bean1.getPic1()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_ad).into(storyType1Img);
        storyType1Title.setText(StringUtils.formatTitle(bean1.getTitle()));
        storyType1Time.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        storyType1Time.setText(DateUtils2.formatPublishTime(bean1.getPublishTime()));
        storyType1See.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        if ("6".equals(String.valueOf(bean1.getArticleType()))) {
            storyType1See.setText(bean1.getCountClick() + "参与");
        } else {
            storyType1See.setText(bean1.getCountClick() + "阅读");
        }
        // The type icon is grayscaled under the grey theme and tinted otherwise, using the same
        // three-way theme rule as accentColor.
        if (theme.themeGray == 1) {
            ImageUtils.toGrayscale(storyType1Img);
            ImageUtils.toGrayscale(storyType1Icon);
        } else if (theme.themeGray == 0) {
            storyType1Icon.setColorFilter(Color.parseColor(theme.themeColor));
        } else {
            storyType1Icon.setColorFilter(getResources().getColor(R.color.theme_color));
        }
        // The icon and play overlay show only for article type 2.
        if (bean1.getArticleType() == 2) {
            storyType1Icon.setVisibility(View.VISIBLE);
            storyType1PlayIcon.setVisibility(View.VISIBLE);
        } else {
            storyType1Icon.setVisibility(View.GONE);
            storyType1PlayIcon.setVisibility(View.GONE);
        }
        // Slot 2 has no image; it shows title, time and count only.
        RecSubColumn.RecArticlesBean bean2 = articles.get(1);
        storyType2Title.setText(StringUtils.formatTitle(bean2.getTitle()));
        storyType2Time.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        storyType2Time.setText(DateUtils2.formatPublishTime(bean2.getPublishTime()));
        storyType2See.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        if ("6".equals(String.valueOf(bean2.getArticleType()))) {
            storyType2See.setText(bean2.getCountClick() + "参与");
        } else {
            storyType2See.setText(bean2.getCountClick() + "阅读");
        }

        RecSubColumn.RecArticlesBean bean3 = articles.get(2);
        // The title is set before the pre-draw listener below, so the line count it reads reflects
        // this text.
        storyType3Title.setText(StringUtils.formatTitle(bean3.getTitle()));
        // 第二、三条标题行数对齐
        storyType3Title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs once after layout, when line counts are known. Both titles are fixed to the
                // larger count, and the title that had fewer lines gets 2dp of bottom padding. For
                // example, slot 2 with 3 lines and slot 3 with 1 line both become 3 lines, with
                // the padding on slot 3. Equal counts change nothing.
                int type2Lines = storyType2Title.getLineCount();
                int type3Lines = storyType3Title.getLineCount();
                if (type2Lines != type3Lines) {
                    if (type2Lines > type3Lines) {
                        storyType2Title.setLines(type2Lines);
                        storyType3Title.setPadding(0, 0, 0, CommonUtil.dpToPx(context, 2));
                    } else {
                        storyType2Title.setLines(type3Lines);
                        storyType3Title.setPadding(0, 0, 0, CommonUtil.dpToPx(context, 0));
                    }
                    if (type2Lines > type3Lines) {
                        storyType3Title.setLines(type2Lines);
                        storyType2Title.setPadding(0, 0, 0, CommonUtil.dpToPx(context, 0));
                    } else {
                        storyType3Title.setLines(type3Lines);
                        storyType2Title.setPadding(0, 0, 0, CommonUtil.dpToPx(context, 2));
                    }
                }
                // The listener removes itself so it runs once. Returning false cancels this draw,
                // so the next pass draws with the new line settings.
                storyType3Title.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        storyType3Time.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        storyType3Time.setText(DateUtils2.formatPublishTime(bean3.getPublishTime()));
        storyType3See.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        if ("6".equals(String.valueOf(bean3.getArticleType()))) {
            storyType3See.setText(bean3.getCountClick() + "参与");
        } else {
            storyType3See.setText(bean3.getCountClick() + "阅读");
        }
        // Slot 4 uses the same live, vote, activity precedence as slot 1.
        RecSubColumn.RecArticlesBean bean4 = articles.get(3);
        if (bean4.getArticleType() == 6 &&
                !StringUtils.isEmpty(bean4.直播开始时间) &&
                !StringUtils.isEmpty(bean4.直播结束时间)) {
            HashMap<String, String> beanMap = buildLivingStatus(bean4, "living");
            applyLivingStatus(beanMap,
                    storyType4LivingTag,
                    storyType4LivingTime, 6);
        } else if (!StringUtils.isEmpty(bean4.投票开始时间) &&
                !StringUtils.isEmpty(bean4.投票结束时间)) {
            HashMap<String, String> beanMap = buildLivingStatus(bean4, "vote");
            applyLivingStatus(beanMap,
                    storyType4LivingTag,
                    storyType4LivingTime, 7);
        } else if (!StringUtils.isEmpty(bean4.活动开始时间) &&
                !StringUtils.isEmpty(bean4.活动结束时间)) {
            HashMap<String, String> beanMap = buildLivingStatus(bean4, "active");
            applyLivingStatus(beanMap,
                    storyType4LivingTag,
                    storyType4LivingTime, 0);
        }
        storyType4Title.setText(StringUtils.formatTitle(bean4.getTitle()));
        storyType4Time.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
        storyType4Time.setText(DateUtils2.formatPublishTime(bean4.getPublishTime()));
        // When the status tag reports that its text is ellipsized, the publish time is hidden to
        // give it room. The time is also hidden when showPublishTime is off.
        storyType4LivingTag.setOnEllipsisListener(new EllipsisTextView.EllipsisListener() {
            @Override
            public void onEllipsisStateChanged(boolean isEllipsis, int ellipsisCount) {
                storyType4Time.setVisibility(isEllipsis||!showPublishTime ? View.GONE : View.VISIBLE);
            }
        });
        storyType4See.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
        if ("6".equals(String.valueOf(bean4.getArticleType()))) {
            storyType4See.setText(bean4.getCountClick() + "参与");
        } else {
            storyType4See.setText(bean4.getCountClick() + "阅读");
        }
        // Same resize and format query as the cards. The image goes only into the side chosen by
        // isImageLeft; the other image view is not loaded.
        Glide.with(context).load(bean4.getPic1() + (bean4.getPic1() != null && (bean4.getPic1().endsWith(".gif") || bean4.getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image_big).into(isImageLeft ? storyType4Img : storyType4ImgRight);

        // An empty pic1 hides the chosen side's ratio container. The other side's container is not
        // touched here.
        if (StringUtils.isEmpty(bean4.getPic1())) {
            if (isImageLeft) {
                ratio2Layout.setVisibility(GONE);
            } else {
                ratio2LayoutRight.setVisibility(GONE);
            }
        } else {
            if (isImageLeft) {
                ratio2Layout.setVisibility(VISIBLE);
            } else {
                ratio2LayoutRight.setVisibility(VISIBLE);
            }
        }

        // Only the image actually used by this slot is grayscaled under the grey theme.
        if (theme.themeGray == 1) {
            ImageUtils.toGrayscale(isImageLeft ? storyType4Img : storyType4ImgRight);
            ImageUtils.toGrayscale(storyType4Icon);
        } else if (theme.themeGray == 0) {
            storyType4Icon.setColorFilter(Color.parseColor(theme.themeColor));
        } else {
            storyType4Icon.setColorFilter(getResources().getColor(R.color.theme_color));
        }
        // The play overlay is shown or hidden on the same side as the loaded image; the shared
        // icon follows article type 2.
        if (bean4.getArticleType() == 2) {
            storyType4Icon.setVisibility(View.VISIBLE);
            if (isImageLeft) {
                storyType4PlayIcon.setVisibility(View.VISIBLE);
            } else {
                storyType4PlayIconRight.setVisibility(View.VISIBLE);
            }
        } else {
            storyType4Icon.setVisibility(View.GONE);
            if (isImageLeft) {
                storyType4PlayIcon.setVisibility(View.GONE);
            } else {
                storyType4PlayIconRight.setVisibility(View.GONE);
            }
        }

        // Each slot's title is coloured by read state from ReadStatusHelper, keyed by the
        // article's file id.
        if (ReadStatusHelper.isNewsRead(context, bean1.getFileID())) {
            //阅读后
            storyType1Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            //阅读前
            storyType1Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if (ReadStatusHelper.isNewsRead(context, bean2.getFileID())) {
            //阅读后
            storyType2Title.setTextColor(context.getResources().getColor(R.color.dark_gray));

        } else {
            //阅读前
            storyType2Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if (ReadStatusHelper.isNewsRead(context, bean3.getFileID())) {
            //阅读后
            storyType3Title.setTextColor(context.getResources().getColor(R.color.dark_gray));

        } else {
            //阅读前
            storyType3Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if (ReadStatusHelper.isNewsRead(context, bean4.getFileID())) {
            //阅读后
            storyType4Title.setTextColor(context.getResources().getColor(R.color.dark_gray));

        } else {
            //阅读前
            storyType4Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
    }

    /**
     * @return 获得可用的宽度
     */
    private int getAvailableWidth() {
        // getWidth is 0 until the view has been laid out, so before then this returns zero or
        // less.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * 列表操作
     */
    private void openArticle(int position) {
        // Precondition: position is a valid index into articles. The title is greyed through
        // titleViews only in plain-card mode; story slots grey their own titles in onClick.
        if (titleViews.size() > 0 && titleViews.get(position) != null) {
            titleViews.get(position).setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        // Dispatch on article type: 6 goes to live detail, 1 to the image gallery, 2 to video
        // details when the isUseNewOriginalVideDetails flag is on, 3 to the special page, 7 to the
        // web-template detail, and 4 to an ad or link. Everything else, including type 2 with the
        // flag off, goes to the news detail in the final branch.
        int articleType = articles.get(position).getArticleType();
        if (articleType == 6) {
            SeeLiving seeLiving = new SeeLiving();
            seeLiving.fileId = String.valueOf(articles.get(position).getFileID());
            seeLiving.linkID = String.valueOf(articles.get(position).getLinkID());
            seeLiving.title = articles.get(position).getTitle();
            if (!ViewUtil.isFastClick()) {
                Intent intent;
                // The isLivingShowVideo string resource set to "0" selects the picture-list live
                // screen; any other value selects the video live screen.
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                    intent = new Intent(context, LivingPicListItemDetailActivity.class);
                } else {
                    intent = new Intent(context, LivingListItemDetailActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("seeLiving", seeLiving);
                bundle.putInt("column_id", articles.get(position).getColumnID());
                // The start and end values sent here are the keys given to the constructor, not
                // the article's own time fields.
                bundle.putSerializable("liveStartTime", livingStartKey);
                bundle.putSerializable("liveEndTime", livingEndKey);
                bundle.putSerializable("liveJoinCount", articles.get(position).getCountClick());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else if (articleType == 1) {
            if (!ViewUtil.isFastClick()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("news_id", articles.get(position).getFileID());
                bundle.putString("news_title", articles.get(position).getTitle());
                bundle.putString("news_abstract", articles.get(position).getAbstractX());
                bundle.putInt("countComment", articles.get(position).getCountDiscuss());
                bundle.putInt("countPraise", articles.get(position).getCountPraise());
                bundle.putInt("discussClosed", articles.get(position).getDiscussClosed());
                bundle.putInt("column_id", articles.get(position).getColumnID());
                intent.putExtras(bundle);

                //跳转图片新闻详情
                intent.setClass(context, ImageViewActivity.class);
                context.startActivity(intent);
            }
        } else if (articleType == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
            // This branch and the final default branch start the screen without the
            // ViewUtil.isFastClick check used by the others.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", articles.get(position).getCountPraise());
            bundle.putInt("countComment", articles.get(position).getCountDiscuss());
            Logger.warn("dealItemClick", "" + articles.get(position).getCountDiscuss());
            bundle.putInt("news_id", articles.get(position).getFileID());
            bundle.putString("news_title", articles.get(position).getTitle());
            bundle.putString("news_abstract", articles.get(position).getAbstractX());
            String imageUrl = articles.get(position).getPic1();

            bundle.putString("leftImageUrl", imageUrl);
            bundle.putString("column_url", articles.get(position).getContentUrl());
            bundle.putInt("discussClosed", articles.get(position).getDiscussClosed());
            bundle.putInt("column_id", articles.get(position).getColumnID());

            /* 传递参数：文章类型 */
            bundle.putString("article_type", String.valueOf(2));
            intent.putExtras(bundle);
            //使用新版视频详情界面
            intent.setClass(context, VideoDetailsActivity.class);
            context.startActivity(intent);
        } else if (articleType == 3) {//新闻专辑
            if (!ViewUtil.isFastClick()) {
                Intent newsSpecialIntent = new Intent(context, NewsSpecialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("specialTitle", articles.get(position).getTitle());
                bundle.putString("abstract", articles.get(position).getAbstractX());
                bundle.putString("linkID", articles.get(position).getLinkID() + "");
                bundle.putString("fileID", articles.get(position).getFileID() + "");
                bundle.putInt("column_id", articles.get(position).getColumnID());
                bundle.putString("titleImageUrl", articles.get(position).getPic1());
                newsSpecialIntent.putExtras(bundle);
                context.startActivity(newsSpecialIntent);
            }
        } else if (articleType == 7) { // 投票
            if (!ViewUtil.isFastClick()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("countPraise", articles.get(position).getCountPraise());
                bundle.putInt("countComment", articles.get(position).getCountDiscuss());
                Logger.warn("dealItemClick", "" + articles.get(position).getCountDiscuss());
                bundle.putInt("news_id", articles.get(position).getFileID());
                bundle.putString("news_title", articles.get(position).getTitle());
                bundle.putString("news_abstract", articles.get(position).getAbstractX());
                String imageUrl = articles.get(position).getPic1();
                // A missing pic1, whether null, empty or the text "null", falls back to the
                // "imgUrl" entry of paramMap.
                if (imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equalsIgnoreCase(imageUrl)) {
                    imageUrl = MapUtils.getString(paramMap, "imgUrl");
                }
                bundle.putString("leftImageUrl", imageUrl);
                bundle.putString("column_url", articles.get(position).getContentUrl());
                bundle.putInt("discussClosed", articles.get(position).getDiscussClosed());
                bundle.putInt("column_id", articles.get(position).getColumnID());
                bundle.putString("article_version", "" + articles.get(position).getVersion());
                bundle.putString("article_audiourl", MapUtils.getString(paramMap, "音频文件"));
                // The value stored in paramMap under activeStartKey decides the flag. Any
                // non-empty value other than "null" adds isactive = 1.
                String isactiveTemp = MapUtils.getString(paramMap, activeStartKey);//活动的开始时间
                if (isactiveTemp != null && !"null".equalsIgnoreCase(isactiveTemp) && isactiveTemp.length() > 0) {//有值表示是活动帖子
                    bundle.putInt("isactive", 1);
                }
                intent.putExtras(bundle);
                //跳转网页模板的详情模式
                intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                context.startActivity(intent);
            }

        } else if (articleType == 4) {//广告
            if (!ViewUtil.isFastClick()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                Logger.verbose("zzz", "dfjdakf:" + articles.get(position).getTitle());
                bundle.putString("news_title", articles.get(position).getTitle());
                bundle.putString("news_abstract", articles.get(position).getAbstractX());
                bundle.putString("article_type", articleType + "");
                bundle.putInt("countPraise", articles.get(position).getCountPraise());
                bundle.putInt("countComment", articles.get(position).getCountDiscuss());
                if (4 == articleType) {
                    bundle.putInt("news_id", articles.get(position).getFileID());
                    bundle.putString("newsLink", articles.get(position).getContentUrl());
                } else {
                    bundle.putInt("news_id", MapUtils.getInt(paramMap, "advID"));
                }
                // Same image fallback as the vote branch: the paramMap "imgUrl" entry replaces a
                // null, empty or "null" pic1.
                String itemImg = articles.get(position).getPic1();
                if (itemImg == null || "null".equalsIgnoreCase(itemImg) || "".equalsIgnoreCase(itemImg)) {
                    itemImg = MapUtils.getString(paramMap, "imgUrl");
                }
                bundle.putString("leftImageUrl", itemImg);
                bundle.putInt("discussClosed", articles.get(position).getDiscussClosed());
                // The column id comes from the article but is added only when paramMap has a
                // "columnID" key.
                if (paramMap.containsKey("columnID")) {
                    bundle.putInt("column_id", articles.get(position).getColumnID());
                }
                intent.putExtras(bundle);
                String url = articles.get(position).getContentUrl();
                // A content URL containing that marker substring has the logged-in uid appended
                // with "&", so it is expected to carry a query already. It then opens
                // CreditActivity after registering the credits listener. Other non-empty URLs open
                // the link detail, and a missing URL only shows a toast.
                if (url != null && url.toLowerCase() != null && url.contains("duiba")) {
                    Account account = ReaderApplication.getInstace().getAccountInfo();
                    if (account != null) {
                        url = url + "&uid=" + account.getUid();
                    }
                    intent.putExtra("url", url);
                    Logger.warn("duiba url", url);
                    intent.setClass(context, CreditActivity.class);
                    NewsIntentLauncher.setCreditsListener(context);
                    context.startActivity(intent);
                } else if (url != null && !url.equals("")) {//打开广告
                    intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), "暂无信息");
                }
            }

        } else {
            // Default destination for all other article types: the news detail screen with counts,
            // text, image and column id.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", articles.get(position).getCountPraise());
            bundle.putInt("countComment", articles.get(position).getCountDiscuss());
            Logger.warn("dealItemClick", "" + articles.get(position).getCountDiscuss());
            bundle.putInt("news_id", articles.get(position).getFileID());
            bundle.putString("news_title", articles.get(position).getTitle());
            bundle.putString("news_abstract", articles.get(position).getAbstractX());
            String imageUrl = articles.get(position).getPic1();
            bundle.putString("leftImageUrl", imageUrl);
            bundle.putString("column_url", articles.get(position).getContentUrl());
            bundle.putInt("discussClosed", articles.get(position).getDiscussClosed());
            bundle.putInt("column_id", articles.get(position).getColumnID());
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Sets both title rows to recName, or to empty text when recName is empty. recType and
     * subColumns must be non-null here. recType "5" hides both "more" labels and attaches no
     * listeners to the "more" rows.
     */
    private void bindSubColumnClicks() {
        titleTv.setText(!StringUtils.isEmpty(recName) ? recName : "");
        titleTv2.setText(!StringUtils.isEmpty(recName) ? recName : "");
        if (recType.equals("5")) {
            moreTv.setVisibility(View.GONE);
            moreTv2.setVisibility(View.GONE);
        } else {
            moreTv.setVisibility(View.VISIBLE);
            moreTv2.setVisibility(View.VISIBLE);
            // Opens the special page for the first sub-column. An empty subColumns list starts it
            // with an empty bundle.
            moreLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!ViewUtil.isFastClick()) {
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();
                        if (subColumns.size() > 0) {
                            bundle.putString("fileID", subColumns.get(0).getFileID() + "");
                            bundle.putString("specialTitle", subColumns.get(0).getColumnName());
                            bundle.putString("linkID", subColumns.get(0).getColumnID() + "");
                            bundle.putString("titleImageUrl", subColumns.get(0).getImgUrl());
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
            // Same handler as the first "more" row, for the alternate title row.
            moreLayout2.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!ViewUtil.isFastClick()) {
                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();
                        if (subColumns.size() > 0) {
                            bundle.putString("fileID", subColumns.get(0).getFileID() + "");
                            bundle.putString("specialTitle", subColumns.get(0).getColumnName());
                            bundle.putString("linkID", subColumns.get(0).getColumnID() + "");
                            bundle.putString("titleImageUrl", subColumns.get(0).getImgUrl());
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Only the four story click areas register this listener. Each id maps to a fixed index from 0
     * to 3 matching bindStoryLayout's slots; the title is greyed first, then the article is
     * opened.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.story_type1_click:
                if (storyType1Title != null)
                    storyType1Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                openArticle(0);
                break;
            case R.id.story_type2_click:
                if (storyType2Title != null)
                    storyType2Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                openArticle(1);
                break;
            case R.id.story_type3_click:
                if (storyType3Title != null)
                    storyType3Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                openArticle(2);
                break;
            case R.id.story_type4_click:
                if (storyType4Title != null)
                    storyType4Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                openArticle(3);
                break;

        }

    }
}
