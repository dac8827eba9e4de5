/*
 * Builds a header banner of featured news items for a news list, shown either as a single fixed
 * card or as a swiping pager with indicator dots. One of the two long constructors reads the
 * display switches from the theme, the column and string resources, then inflates the layout and
 * creates the dots. setData then chooses the single-card path, which fills the inflated views
 * through bindSingleItem, or the pager path, whose adapter inflates a fresh page per item in
 * getView. onPageSelected keeps currentIndex and the dot styles in step with the pager, and a tap
 * on a card or page reads currentIndex to route the item to a detail screen by its articleType.
 * The accent color is derived from the shared theme object in several places, and those places
 * rewrite the theme's themeGray to 2 when it is 0 with no themeColor.
 */
package com.galvovex.zhangshanglh.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.DynamicHeightImageView;
import com.galvovex.zhangshanglh.widget.RollViewPager.RollPagerAdapter;
import com.galvovex.zhangshanglh.widget.RollViewPager.RollPagerView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Draws itself at a fixed width-to-height ratio and listens to its own pager's page changes to
 * move the indicator dot.
 */
public class NewHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Only a layout lookup in initViews assigns this, so it is null after the one- and
     * two-argument constructors.
     */
    public RollPagerView viewPager;

    public ImageView topImage;
    /**
     * These belong to the single-item card. Each pager page has its own copies held in a
     * ViewHolder.
     */
    public TextView titleView, bottomTitle, tagView, tagTextView, readCountView, readCountView2, timeView, timeView2, copyrightView, copyrightView2, tagTgView;
    public TextView bottomTag;
    public FrameLayout tagFrame;
    public CornerTipView tagCorner;
    public LinearLayout bottomLayout1, bottomLayout2;
    public FrameLayout headerViewLay;
    private LinearLayout dotsLayout;
    private View contentView;
    private View bottomDivider;

    /**
     * Looked up only on the pager branch of initViews. At construction dataList is empty, so that
     * branch always runs and this is set.
     */
    private DynamicHeightImageView vignetteImage;

    /**
     * A fresh adapter is built by initViews and again by every setData, so the pager never keeps
     * the old one.
     */
    private HeaderPagerAdapter pagerAdapter;
    /**
     * Width divided by height. It sets the measured height and picks the 4:3 or 16:9 image size
     * and placeholder, with 1.34 as the cut-off.
     */
    private double ratio = 1.333f;//default ratio

    private NewHeaderView self = null;
    private Context context = null;
    /**
     * Sets how many indicator dots refreshDots builds and is the modulus that onPageSelected uses
     * to turn a pager position into a data index.
     */
    private int topArticleNum = 0;
    /**
     * The list passed to setData is stored here and handed by reference to the adapter, so both
     * see the same entries.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Called before any screen is opened, from every ItemClickListener this view creates.
     */
    private HeaderClickListener clickListener;
    /**
     * One dot view per slot, in the same order as their children in dotsLayout. Index i marks data
     * item i.
     */
    private ArrayList<View> dotViews = null;
    LayoutInflater inflater;
    /**
     * ItemClickListener reads this to pick the tapped item. setData and onPageSelected update it.
     */
    private int currentIndex = 0;//0~dataList.size()-1
    /**
     * The dot last drawn as selected, so onPageSelected can turn it back to the normal style.
     */
    private int lastIndex = 0;
    /**
     * Show flags fixed by the long constructors. The read-count pair is split so that live items
     * (articleType "6") can follow a separate switch.
     */
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    /**
     * When false, initViews sets the pager's play delay to 0.
     */
    private boolean autoScroll = true;
    /**
     * 1 selects the alternate style: second bottom bar, centered gray/white dots, divider shown
     * and no corner tag. 0 is the default.
     */
    private int topStyle = 0;

    /**
     * Recomputed from the theme before each use rather than cached once, so a theme change is
     * picked up on the next data bind or page build.
     */
    private int accentColor;
    private int columnId;
    /**
     * On a Wi-Fi-only theme this is true only while Wi-Fi is connected. Otherwise it is always
     * true.
     */
    private boolean imageLoadAllowed = true;
    /**
     * Small is shown when ratio is below 1.34 and large otherwise. Each one prefers a decoded file
     * from the app storage directory over the bundled drawable.
     */
    private Drawable placeholderSmall;
    private Drawable placeholderLarge;

    /**
     * The application context cast to the app's theme holder. It supplies the gray mode, theme
     * color and the hide-all switches.
     */
    private ThemeData theme;


    /**
     * Unlike the long constructors, this one neither inflates the layout nor creates the dots, so
     * every view field and pagerAdapter stay null.
     */
    public NewHeaderView(Context context) {
        super(context);
        CacheManager.init(ReaderApplication.applicationContext);

        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * Same limits as the one-argument constructor: no layout is inflated, so calls that touch
     * child views need an instance from a long constructor.
     */
    public NewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CacheManager.init(ReaderApplication.applicationContext);

        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * Same as the other short constructors: only the cache and the theme are set up.
     */
    public NewHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CacheManager.init(ReaderApplication.applicationContext);

        theme = (ThemeData) ReaderApplication.applicationContext;
    }


    /**
     * Long constructor with topStyle left at 0. Fields used by initViews (ratio, topArticleNum,
     * clickListener) are assigned before it runs, and the read-count and publish-time flags are
     * decided afterwards.
     */
    public NewHeaderView(Context context, int topArticleNum, int columnID, Double radio, boolean hideReadCountFromServer, Column mCurrentColumn, HeaderClickListener clickListener) {
        super(context);
        CacheManager.init(ReaderApplication.applicationContext);

        theme = (ThemeData) ReaderApplication.applicationContext;

        this.columnId = columnID;
        this.topArticleNum = topArticleNum;
        this.ratio = radio;
        this.clickListener = clickListener;
        // Only the exact value "1" enables automatic scrolling. An empty or any other value turns
        // it off.
        String headrViewIsAutoScrollStr = context.getResources().getString(R.string.headrViewIsAutoScroll);// 是否自动滚动
        if (!StringUtils.isEmpty(headrViewIsAutoScrollStr) && headrViewIsAutoScrollStr.equals("1")) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }

        String headrViewIsAutoScrollTimeStr = context.getResources().getString(R.string.headrViewIsAutoScrollTime); //滚动时间
        if (!StringUtils.isEmpty(headrViewIsAutoScrollTimeStr)) {
            Integer.valueOf(headrViewIsAutoScrollTimeStr);
        }

        // Checked again on every page build in getView, so a page built later follows the network
        // state at that moment.
        if (theme != null && theme.isWiFi) {
            imageLoadAllowed = NetworkUtil.isWifiConnected(context);
        } else {
            imageLoadAllowed = true;
        }

        // The stored bitmap replaces the bundled default only when the theme names a placeholder
        // image and the file is actually on disk.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
            placeholderSmall = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
        } else {
            placeholderSmall = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
        }

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
            placeholderLarge = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
        } else {
            placeholderLarge = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        // Must come before the getString calls below, because initViews is what assigns
        // this.context. initDotsContainer needs the contentView that initViews inflates.
        initViews(context);
        initDotsContainer();

        String isShowReadCountStr = this.context.getString(R.string.isHeadViewShowReadCount);//是否显示阅读数
        String isShowLiveReadCountStr = this.context.getString(R.string.isHeadViewLiveShowReadCount);//直播是否显示
        // Read counts follow a priority: the theme's hide-all switch, then the column's
        // showColRead "1", then the resource switch "0".
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            // A column value of "1" hides both the normal and the live read counts, whatever the
            // resource strings say.
            if (mCurrentColumn != null && mCurrentColumn.showColRead != null && mCurrentColumn.showColRead.equals("1")) {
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
            // Reached only when theme is null. This is the only branch where
            // hideReadCountFromServer counts, and a resource value of "0" still wins over it.
            if (!StringUtils.isEmpty(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = hideReadCountFromServer ? false : true;
            }
            if (!StringUtils.isEmpty(isShowLiveReadCountStr) && isShowLiveReadCountStr.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = hideReadCountFromServer ? false : true;
            }
        }

        String isShowPublishTimeStr = this.context.getString(R.string.isHeadViewShowPublishTime);//是否显示时间
        // Publish time follows the same order: theme hide-all, then the column's showColPubTime
        // "1", then the resource value "0". Otherwise it is shown.
        if (theme != null && theme.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) {
            if (mCurrentColumn != null && mCurrentColumn.showColPubTime != null && mCurrentColumn.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else if (!StringUtils.isEmpty(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }

        } else {
            if (!StringUtils.isEmpty(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }

        }


    }

    /**
     * Same setup as the other long constructor, except that topStyle is stored before initViews,
     * so the divider, dots and page bottom bars are built in the chosen style.
     */
    public NewHeaderView(Context context, int topArticleNum, int columnID, Double radio, boolean hideReadCountFromServer, int topStyle, Column mCurrentColumn, HeaderClickListener clickListener) {
        super(context);
        CacheManager.init(ReaderApplication.applicationContext);

        theme = (ThemeData) ReaderApplication.applicationContext;

        this.columnId = columnID;
        this.topArticleNum = topArticleNum;
        this.ratio = radio;
        // Must be set before initViews and initDotsContainer, which read it for the divider
        // visibility and dot centering.
        this.topStyle = topStyle;
        this.clickListener = clickListener;
        String headrViewIsAutoScrollStr = context.getResources().getString(R.string.headrViewIsAutoScroll);// 是否自动滚动
        if (!StringUtils.isEmpty(headrViewIsAutoScrollStr) && headrViewIsAutoScrollStr.equals("1")) {
            autoScroll = true;
        } else {
            autoScroll = false;
        }

        String headrViewIsAutoScrollTimeStr = context.getResources().getString(R.string.headrViewIsAutoScrollTime); //滚动时间
        if (!StringUtils.isEmpty(headrViewIsAutoScrollTimeStr)) {
            Integer.valueOf(headrViewIsAutoScrollTimeStr);
        }

        // Same Wi-Fi rule as the other long constructor.
        if (theme != null && theme.isWiFi) {
            imageLoadAllowed = NetworkUtil.isWifiConnected(context);
        } else {
            imageLoadAllowed = true;
        }

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
            placeholderSmall = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md43.png"));
        } else {
            placeholderSmall = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image);
        }

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md169.png").exists()) {
            placeholderLarge = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md169.png"));
        } else {
            placeholderLarge = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_big);
        }

        // Same order rule: initViews assigns this.context, which the resource reads below depend
        // on.
        initViews(context);
        initDotsContainer();

        String isShowReadCountStr = this.context.getString(R.string.isHeadViewShowReadCount);//是否显示阅读数
        String isShowLiveReadCountStr = this.context.getString(R.string.isHeadViewLiveShowReadCount);//直播是否显示
        // Same priority as before: theme hide-all, then column switch, then resource string.
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            if (mCurrentColumn != null && mCurrentColumn.showColRead != null && mCurrentColumn.showColRead.equals("1")) {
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
            // Theme-null fallback, where the server flag can still hide the counts.
            if (!StringUtils.isEmpty(isShowReadCountStr) && isShowReadCountStr.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = hideReadCountFromServer ? false : true;
            }
            if (!StringUtils.isEmpty(isShowLiveReadCountStr) && isShowLiveReadCountStr.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = hideReadCountFromServer ? false : true;
            }
        }

        String isShowPublishTimeStr = this.context.getString(R.string.isHeadViewShowPublishTime);//是否显示时间
        // Same publish-time priority as the other long constructor.
        if (theme != null && theme.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) {
            if (mCurrentColumn != null && mCurrentColumn.showColPubTime != null && mCurrentColumn.showColPubTime.equals("1")) {
                showPublishTime = false;
            } else if (!StringUtils.isEmpty(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }

        } else {
            if (!StringUtils.isEmpty(isShowPublishTimeStr) && isShowPublishTimeStr.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }

        }


    }

    /**
     * Updates the pager and vignette only. The ratio field, which onMeasure and the image size
     * choice read, keeps its old value. Example: radio 1.5 gives a vignette height ratio of about
     * 0.667.
     */
    public void setRatio(double radio) {
        viewPager.setRatio(radio);
        vignetteImage.setHeightRatio(1 / radio);
    }

    /**
     * vignetteImage is set only by initViews, so this needs an instance from a long constructor.
     */
    public void setVignetResource(int resid) {
        vignetteImage.setBackgroundResource(resid);
    }

    /**
     * 初始化轮播指示点
     */
    private void initDotsContainer() {
        // Must be created before refreshDots, which fills it.
        dotViews = new ArrayList<View>();
        dotsLayout = (LinearLayout) contentView.findViewById(R.id.header_ll_dots);
        refreshDots();
    }

    /**
     * 刷新小圆点个数
     */
    private void refreshDots() {
        // Clears old dots before rebuilding, so calling this again after topArticleNum changes
        // does not add duplicates.
        if (dotsLayout != null) {
            dotsLayout.removeAllViews();
        }
        // dotsLayout is used without a null check from here on, so the layout must contain
        // header_ll_dots.
        if (topStyle == 1) {
            dotsLayout.setGravity(Gravity.CENTER);
        }
        if (dotViews != null) {
            dotViews.clear();
        }
        // Gray mode 0 with no theme color falls back to mode 2. The write goes to the shared theme
        // object, so later readers also see 2.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }
        // Gray mode 1 uses one_key_grey, 0 the parsed theme color string, and any other mode the
        // theme_color resource.
        if (theme.themeGray == 1) {
            accentColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            accentColor = Color.parseColor(theme.themeColor);
        } else {
            accentColor = getResources().getColor(R.color.theme_color);
        }
        // One dot per expected item. With topArticleNum 0 no dot is built and the layout's
        // visibility is left unchanged.
        for (int i = 0; i < topArticleNum; i++) {
            View v = new View(context);
            // 5 dp square, converted to pixels for the screen density. The margins next to it are
            // raw pixels.
            int dotSize = CommonUtil.dpToPx(context, 5.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(6, 4, 6, 4);
            // The first dot starts selected, to match currentIndex 0. In style 1 it is the white
            // resource, except in gray mode, which keeps the accent-filled shape.
            if (i == 0) {
                GradientDrawable gradientDrawable1 = new GradientDrawable();
                gradientDrawable1.setColor(accentColor);
                gradientDrawable1.setCornerRadius(15);
                if (topStyle == 1) {
                    if (theme.themeGray == 1) {
                        v.setBackgroundDrawable(gradientDrawable1);
                    } else {
                        v.setBackgroundResource(R.drawable.focused_white);
                    }
                } else {
                    v.setBackgroundDrawable(gradientDrawable1);
                }

            } else {
                // Unselected dot in the default style: the same accent fill as the selected one,
                // plus a 4-pixel transparent stroke around it.
                GradientDrawable gradientDrawable1 = new GradientDrawable();
                gradientDrawable1.setCornerRadius(15);
                gradientDrawable1.setStroke(4, context.getResources().getColor(R.color.transparent));
                gradientDrawable1.setColor(accentColor);
                if (topStyle == 1) {
                    v.setBackgroundResource(R.drawable.normal_gray);
                } else {
                    v.setBackgroundDrawable(gradientDrawable1);
                }

            }
            dotsLayout.addView(v, params);
            dotViews.add(v);
        }

        // A lone dot would say nothing, so exactly one dot makes the row INVISIBLE, which keeps
        // its space. Two or more make it VISIBLE.
        if (dotViews != null && dotViews.size() == 1) {
            dotsLayout.setVisibility(INVISIBLE);
        } else if (dotViews == null || dotViews.size() <= 1) {

        } else {
            dotsLayout.setVisibility(VISIBLE);
        }

    }

    /**
     * 更新轮播条数
     *
     * @param newsize
     */
    public void setTopArticleNum(int newsize) {
        // Rebuilds the dots and notifies the adapter only when the count really changes. Passing
        // the current value does nothing.
        if (topArticleNum != newsize) {
            topArticleNum = newsize;
            refreshDots();

            // pagerAdapter is created in initViews, so a long constructor must have run before
            // this is called.
            pagerAdapter.notifyDataSetChanged();

        }

    }

    /**
     * 设置headerview数据
     *
     * @param list
     */
    public void setData(ArrayList<HashMap<String, String>> list) {
        // Log each incoming item's index, title and type. A null list skips the logging.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Logger.info("NewHeaderViewForNew", i + "-initHeaderInfo-" + list.get(i).get("title").toString() + "====" + list.get(i).get("articleType"));
                Logger.warn("NewHeaderViewForNew", i + "-initHeaderInfo-" + list.get(i).toString());
            }
        }
        // The caller's list is kept by reference and is not copied, so changes made to it later
        // show up here and in the adapter.
        dataList = list;
        // A fresh adapter on every call resets the pager to the new list.
        pagerAdapter = new HeaderPagerAdapter(viewPager, dataList);
        viewPager.setAdapter(pagerAdapter);

        // Same accent color rule as refreshDots, recomputed so the reset dots below use the
        // current theme.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }
        if (theme.themeGray == 1) {
            accentColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            accentColor = Color.parseColor(theme.themeColor);
        } else {
            accentColor = getResources().getColor(R.color.theme_color);
        }

        // Exactly one item uses the static card inside the header layout and hides the pager. The
        // static card gets its own click listener, which reads currentIndex 0.
        if (dataList != null && dataList.size() == 1) {
            headerViewLay.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            currentIndex = 0;

            bindSingleItem(dataList.get(0));
            headerViewLay.setOnClickListener(new ItemClickListener(clickListener));
        } else {
            // Zero or two and more items use the pager, and the dots are reset so the first one is
            // selected.
            headerViewLay.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

            currentIndex = 0;
            lastIndex = 0;
            // This walks the data, not the dots. Data entry i needs dot i, so the dots must have
            // been built from a topArticleNum of at least dataList.size().
            for (int i = 0; i < dataList.size(); i++) {
                if (i == 0) {
                    GradientDrawable gradientDrawable1 = new GradientDrawable();
                    gradientDrawable1.setColor(accentColor);
                    gradientDrawable1.setCornerRadius(15);
                    if (topStyle == 1) {
                        if (theme.themeGray == 1) {
                            dotViews.get(0).setBackgroundDrawable(gradientDrawable1);
                        } else {
                            dotViews.get(0).setBackgroundResource(R.drawable.focused_white);
                        }
                    } else {
                        dotViews.get(0).setBackgroundDrawable(gradientDrawable1);
                    }
                } else {
                    // An exception for a missing dot at index i is swallowed, and the loop goes on
                    // with the next index.
                    try {

                        GradientDrawable gradientDrawable1 = new GradientDrawable();
                        gradientDrawable1.setColor(accentColor);
                        gradientDrawable1.setCornerRadius(15);
                        gradientDrawable1.setStroke(4, context.getResources().getColor(R.color.transparent));
                        // This resource is always replaced by the branch just below. In style 1 it
                        // is normal_gray, otherwise the accent shape with the transparent stroke.
                        dotViews.get(i).setBackgroundResource(topStyle == 1 ? R.drawable.normal_gray : R.drawable.normal);

                        if (topStyle == 1) {
                            dotViews.get(i).setBackgroundResource(R.drawable.normal_gray);
                        } else {
                            dotViews.get(i).setBackgroundDrawable(gradientDrawable1);
                        }
                    } catch (Exception e) {
                    }

                }
            }

        }

    }

    /**
     * Called once from each long constructor. It assigns this.context and the inflater, attaches
     * new_headerview to this view, and looks up every child view used later.
     */
    private void initViews(Context context) {
        this.self = this;
        this.context = context;
        final Activity activity = (Activity) context;
        inflater = LayoutInflater.from(this.context);
        // Passing self as the root attaches the inflated children directly to this LinearLayout,
        // so contentView is this view itself.
        this.contentView = inflater.inflate(R.layout.new_headerview, self);
        this.viewPager = (RollPagerView) contentView.findViewById(R.id.viewpager);
        // Called only here, before dataList is filled, so the pager is sized from the ratio the
        // constructor passed in.
        viewPager.setRatio(ratio);
        this.titleView = (TextView) contentView.findViewById(R.id.title);
        this.bottomTitle = (TextView) contentView.findViewById(R.id.header_bottom_title2);
        this.topImage = (ImageView) contentView.findViewById(R.id.img_top_news_image);
        this.tagView = (TextView) contentView.findViewById(R.id.header_tag);
        this.tagFrame = (FrameLayout) contentView.findViewById(R.id.header_tag_fl);
        this.tagCorner = contentView.findViewById(R.id.header_tag_ctv);
        this.bottomTag = (TextView) contentView.findViewById(R.id.tv_bottom_tag);
        this.tagTextView = (TextView) contentView.findViewById(R.id.header_tag_tv);
        this.tagTgView = (TextView) contentView.findViewById(R.id.header_tag_tg);
        this.readCountView = (TextView) contentView.findViewById(R.id.read_count);
        this.readCountView2 = (TextView) contentView.findViewById(R.id.read_count_2);
        this.timeView = (TextView) contentView.findViewById(R.id.time);
        this.timeView2 = (TextView) contentView.findViewById(R.id.time_2);
        this.copyrightView = (TextView) contentView.findViewById(R.id.tv_news_item_copyright);
        this.copyrightView2 = (TextView) contentView.findViewById(R.id.tv_news_item_copyright2);
        this.headerViewLay = contentView.findViewById(R.id.header_view_lay);
        this.bottomLayout1 = contentView.findViewById(R.id.header_bottom_lay1);
        this.bottomLayout2 = contentView.findViewById(R.id.header_bottom_lay2);
        bottomDivider = contentView.findViewById(R.id.header_view_bottom_v);
        // The bottom divider shows only in the alternate style 1.
        bottomDivider.setVisibility(topStyle == 0 ? GONE : VISIBLE);

        // At construction dataList is the empty initial list, so this branch does not run here.
        // The pager branch below always does, and setData later decides between card and pager.
        if (dataList != null && dataList.size() == 1) {
            viewPager.setVisibility(View.GONE);
            headerViewLay.setVisibility(View.VISIBLE);

            bindSingleItem(dataList.get(0));
            headerViewLay.setOnClickListener(new ItemClickListener(clickListener));
        } else {
            headerViewLay.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

            // Built over the still-empty list. setData replaces it with an adapter over the real
            // data.
            pagerAdapter = new HeaderPagerAdapter(viewPager, dataList);
            viewPager.setAdapter(pagerAdapter);
            // Registers this view's onPageSelected so the dots and currentIndex follow page
            // changes.
            viewPager.getViewPager().addOnPageChangeListener(this);
            // Keeps one page on each side of the current one alive.
            viewPager.getViewPager().setOffscreenPageLimit(1);
            // A play delay of 0 is set when only one item is expected or when auto scroll is off
            // from the resource setting.
            if (topArticleNum == 1) {
                viewPager.setPlayDelay(0);
            } else if (!autoScroll) {
                viewPager.setPlayDelay(0);
            }

            // The vignette height is width divided by ratio, the same shape as the pager. For
            // example, ratio 1.333 gives about 0.75.
            vignetteImage = contentView.findViewById(R.id.vignetting);
            vignetteImage.setHeightRatio(1f / ratio);
        }

    }

    /**
     * Shared by the single card and by every pager page. The item comes from currentIndex at tap
     * time, not from the view that was tapped.
     */
    private class ItemClickListener implements View.OnClickListener {
        private HeaderClickListener listener;

        public ItemClickListener(HeaderClickListener clickListener) {
            listener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // Assumes dataList is non-null and holds an entry at currentIndex.
            HashMap<String, String> news = null;
            // currentIndex must be a valid index into dataList. Only onPageSelected and setData
            // set it.
            news = dataList.get(currentIndex);
            Logger.info("NewHeaderViewForNew", "NewHeaderViewForNew-onClick: " + news.toString());
            // The host listener is notified first, before any screen is launched.
            listener.onHeaderClick(news);
            // articleType picks the screen: "0" and "7" open news detail with the column id, "2" a
            // news item, "1" the image viewer, "3" a special, "4" and "8" an article with the
            // type, and "6" live. Any other value only notifies the listener.
            String articleType = MapUtils.getString(news, "articleType");
            if (articleType.equalsIgnoreCase("0")) {
                NewsIntentLauncher.openNewsDetail(context, news, columnId);
            } else if (articleType.equalsIgnoreCase("2")) {
                NewsIntentLauncher.openNewsItem(context, news);
            } else if (articleType.equalsIgnoreCase("1")) {
                NewsIntentLauncher.openImageView(context, news, columnId);
            } else if (articleType.equalsIgnoreCase("3")) {
                NewsIntentLauncher.openSpecial(context, news);
            } else if (articleType.equalsIgnoreCase("4")) {
                NewsIntentLauncher.openArticle(context, news, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                //直播
                NewsIntentLauncher.openLiving(context, news);
            } else if (articleType.equals("7")) {
                NewsIntentLauncher.openNewsDetail(context, news, columnId);
            } else if (articleType.equals("8")) {
                //广告类型
                NewsIntentLauncher.openArticle(context, news, articleType);
            }
        }
    }

    /**
     * Holds one pager page's views, found by the same ids as the header fields, so getView can
     * fill a page without touching the shared card fields.
     */
    static class ViewHolder {
        TextView titleView, bottomTitle, tagView, tagTgView, tagTextView, readCountView, readCountView2, timeView, timeView2, copyrightView, copyrightView2;
        TextView bottomTag;
        FrameLayout tagFrame;
        CornerTipView tagCorner;
        ImageView topImage;
        LinearLayout bottomLayout1, bottomLayout2;

        ViewHolder(View view) {
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.bottomTitle = (TextView) view.findViewById(R.id.header_bottom_title2);
            this.tagTgView = (TextView) view.findViewById(R.id.header_tag_tg);
            this.topImage = (ImageView) view.findViewById(R.id.img_top_news_image);
            this.tagView = (TextView) view.findViewById(R.id.header_tag);
            this.bottomTag = (TextView) view.findViewById(R.id.tv_bottom_tag);
            this.tagFrame = view.findViewById(R.id.header_tag_fl);
            this.tagCorner = view.findViewById(R.id.header_tag_ctv);
            this.copyrightView = (TextView) view.findViewById(R.id.tv_news_item_copyright);
            this.copyrightView2 = (TextView) view.findViewById(R.id.tv_news_item_copyright2);
            this.tagTextView = (TextView) view.findViewById(R.id.header_tag_tv);
            this.readCountView = (TextView) view.findViewById(R.id.read_count);
            this.readCountView2 = (TextView) view.findViewById(R.id.read_count_2);
            this.timeView = (TextView) view.findViewById(R.id.time);
            this.timeView2 = (TextView) view.findViewById(R.id.time_2);
            this.bottomLayout1 = view.findViewById(R.id.header_bottom_lay1);
            this.bottomLayout2 = view.findViewById(R.id.header_bottom_lay2);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Maps the pager position to a data index, moves the selected dot, and stores currentIndex for
     * taps.
     */
    @Override
    public void onPageSelected(int position) {

        // The modulus keeps the index inside the dots even when the pager reports a larger
        // position. With 3 items, position 7 gives 1. topArticleNum must be positive here.
        int newCurrentIndex = position % topArticleNum;

        this.currentIndex = newCurrentIndex;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(15);
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable.setColor(accentColor);
        gradientDrawable1.setColor(accentColor);
        gradientDrawable1.setCornerRadius(15);
        gradientDrawable1.setStroke(4, context.getResources().getColor(R.color.transparent));
        // Both resources are replaced below in every case, so the branch that follows sets the
        // final look.
        dotViews.get(newCurrentIndex).setBackgroundResource(topStyle == 1 ? R.drawable.focused_white : R.drawable.focused);
        dotViews.get(lastIndex).setBackgroundResource(topStyle == 1 ? R.drawable.normal_gray : R.drawable.normal);

        // In style 1 the selected dot is white, or accent-filled in gray mode, and the old one is
        // normal_gray. In the default style both are accent shapes, and the old one gets the
        // transparent stroke.
        if (topStyle == 1) {
            if (theme.themeGray == 1) {
                dotViews.get(newCurrentIndex).setBackgroundDrawable(gradientDrawable);
            } else {
                dotViews.get(newCurrentIndex).setBackgroundResource(R.drawable.focused_white);
            }
            dotViews.get(lastIndex).setBackgroundResource(R.drawable.normal_gray);
        } else {
            dotViews.get(newCurrentIndex).setBackgroundDrawable(gradientDrawable);
            dotViews.get(lastIndex).setBackgroundDrawable(gradientDrawable1);
        }

        // Remembered so that the next selection can reset this dot.
        lastIndex = newCurrentIndex;

    }

    /**
     * 按宽度和比例确定高度
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        View.MeasureSpec.toString(widthMeasureSpec);
        View.MeasureSpec.toString(heightMeasureSpec);
        // The height comes only from the width and ratio, whatever the parent allows. For example,
        // width 1080 with ratio 1.333 gives (int) 810.2 = 810.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width / ratio);

        MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        View.MeasureSpec.toString(widthMode);
        View.MeasureSpec.toString(height);


        // Children are then measured at exactly this size, so the pager and card fill the same box
        // as this view.
        setMeasuredDimension(width, height);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }


    /**
     * Supplies one freshly inflated page per data item. The item count is whatever the list given
     * to setData holds.
     */
    private class HeaderPagerAdapter extends RollPagerAdapter {

        /**
         * Replaced by the constructor argument, which is the header's dataList reference.
         */
        ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

        public HeaderPagerAdapter(RollPagerView mViewPager, ArrayList<HashMap<String, String>> data) {
            super(mViewPager);
            this.data = data;
        }

        @Override
        public int getRealCount() {
            return data.size();
        }

        @Override
        public View getView(ViewGroup parent, int position) {

            // A new page is inflated on every call, and its ViewHolder is stored as the view's
            // tag.
            View itemView = LayoutInflater.from(context).inflate(R.layout.top_new_viewpager_item, parent, false);
            ViewHolder holder = new ViewHolder(itemView);
            itemView.setTag(holder);

            // position indexes data directly, so it must lie between 0 and getRealCount() - 1.
            HashMap<String, String> thisMap = data.get(position);
            String articleType = thisMap.get("articleType");

            // The click count plus the localized suffix. Because the suffix is always appended,
            // this string is never empty, so the show flags and the article type decide whether it
            // appears.
            String readCount = thisMap.get("countClick") + context.getString(R.string.home_read_people);

            // Publish time is reformatted only when present. realPublishTime is formatted the same
            // way and is used only for specials (type "3").
            String publishTime = thisMap.get("publishTime");
            if (!StringUtils.isEmpty(publishTime)) {
                publishTime = DateUtils2.formatTime(publishTime);
            }

            String newImg = null;
            String realPublishTime = thisMap.get("realPublishTime");
            if (realPublishTime != null && !realPublishTime.equals("")) {
                realPublishTime = DateUtils2.formatTime(realPublishTime);
            }

            String isCopyright = null;
            if (thisMap.containsKey("isCopyright")) {
                isCopyright = thisMap.get("isCopyright");
            }

            // The first non-empty of pic1, pic2 and pic3 becomes the news image. Ads (type "8")
            // use imgUrl instead.
            newImg = thisMap.get("pic1");
            if (StringUtils.isEmpty(newImg)) {
                newImg = thisMap.get("pic2");
            }
            if (StringUtils.isEmpty(newImg)) {
                newImg = thisMap.get("pic3");
            }
            // 广告类型的图片
            String adImg = thisMap.get("imgUrl");

            // Exactly one of the two bottom bars is visible: the second one in style 1, the first
            // one otherwise.
            holder.bottomLayout1.setVisibility(topStyle == 1 ? View.GONE : View.VISIBLE);
            holder.bottomLayout2.setVisibility(topStyle == 1 ? View.VISIBLE : View.GONE);

            holder.titleView.setText(thisMap.get("title"));
            holder.bottomTitle.setText(thisMap.get("title"));

            // Same accent color derivation as refreshDots, redone per page. It also updates the
            // view-wide accentColor field.
            if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
                theme.themeGray = 2;
            }

            if (theme.themeGray == 1) {
                accentColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                accentColor = Color.parseColor(theme.themeColor);
            } else {
                accentColor = getResources().getColor(R.color.theme_color);
            }

            // The title rows resource: 1 allows two lines with vertically centered bars, 0 forces
            // a single line, and any other value keeps the layout's setting.
            if (getResources().getInteger(R.integer.news_head_title_rows) == 1) {
                holder.titleView.setMaxLines(2);
                holder.bottomTitle.setMaxLines(2);
                holder.bottomLayout1.setGravity(Gravity.CENTER_VERTICAL);
                holder.bottomLayout2.setGravity(Gravity.CENTER_VERTICAL);
            } else if (getResources().getInteger(R.integer.news_head_title_rows) == 0) {
                holder.titleView.setSingleLine();
                holder.bottomTitle.setSingleLine();
            }

            // A tag shows only when present and the style is not 1. headerTagPosition 0 puts it in
            // the bottom bar, and other values put it in the corner frame tinted with the accent
            // color.
            if (!StringUtils.isEmpty(thisMap.get("tag")) && topStyle != 1) {//topStyle=1 时不显示标签

                if (getResources().getInteger(R.integer.headerTagPosition) == 0) {
                    holder.tagView.setVisibility(View.GONE);
                    holder.tagFrame.setVisibility(View.GONE);
                    holder.bottomTag.setVisibility(View.VISIBLE);

                    String tag = thisMap.get("tag");
                    // Bottom tags are cut to 8 characters. For example, "ABCDEFGHIJ" becomes
                    // "ABCDEFGH".
                    int pos = 8;
                    if (tag != null && tag.length() > pos) {
                        tag = tag.substring(0, pos);
                    }
                    holder.bottomTag.setText(tag);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                    holder.tagFrame.setVisibility(View.VISIBLE);
                    holder.tagCorner.setText(thisMap.get("tag"));
                    holder.tagTextView.setText(thisMap.get("tag"));
                    holder.tagCorner.setTipBackgroundColor(accentColor);
                }

            } else {
                holder.tagView.setVisibility(View.GONE);
                holder.tagFrame.setVisibility(View.GONE);
            }

            // Re-evaluated per page, so pages built after a network change follow the current
            // Wi-Fi state.
            if (theme != null && theme.isWiFi) {
                imageLoadAllowed = NetworkUtil.isWifiConnected(context);
            } else {
                imageLoadAllowed = true;
            }

            // Ordinary items show a white read count under the flag for their kind. Ads and items
            // with no type go to the branch that shows the promotion label instead.
            if (articleType != null && !articleType.equals("8")) {

                if (!StringUtils.isEmpty(readCount) && showReadCount && !articleType.equals("6")) {
                    holder.readCountView.setVisibility(View.VISIBLE);
                    holder.readCountView.setTextColor(getResources().getColor(R.color.white));
                    holder.readCountView.setText(readCount);

                    holder.readCountView2.setVisibility(View.VISIBLE);
                    holder.readCountView2.setTextColor(getResources().getColor(R.color.white));
                    holder.readCountView2.setText(readCount);
                } else if (!StringUtils.isEmpty(readCount) && showLiveReadCount && articleType.equals("6")) {
                    holder.readCountView.setVisibility(View.VISIBLE);
                    holder.readCountView.setTextColor(getResources().getColor(R.color.white));
                    holder.readCountView.setText(readCount);

                    holder.readCountView2.setVisibility(View.VISIBLE);
                    holder.readCountView2.setTextColor(getResources().getColor(R.color.white));
                    holder.readCountView2.setText(readCount);
                } else {
                    holder.readCountView.setVisibility(View.GONE);
                    holder.readCountView2.setVisibility(View.GONE);
                }

            } else {
                // The promotion label replaces the read count and is drawn in the accent color.
                // The extra tag view shows only in style 1.
                holder.readCountView.setVisibility(View.VISIBLE);
                holder.readCountView.setTextColor(accentColor);
                holder.readCountView.setText(context.getString(R.string.base_tuiguang));
                holder.tagTgView.setVisibility(topStyle == 1 ? View.VISIBLE : View.GONE);
            }

            // Visibility depends only on the formatted publishTime and the flag, even for
            // specials, whose text is replaced just below.
            if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(publishTime);
                holder.timeView2.setVisibility(View.VISIBLE);
                holder.timeView2.setText(publishTime);
            } else {
                holder.timeView.setVisibility(View.GONE);
                holder.timeView2.setVisibility(View.GONE);
            }

            // Specials show the formatted realPublishTime in the time views. This can be null when
            // that field is missing.
            if (articleType != null && articleType.equals("3")) {
                holder.timeView.setText(realPublishTime);
                holder.timeView2.setText(realPublishTime);
            }

            holder.copyrightView.setVisibility(View.GONE);
            holder.copyrightView2.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                styleCopyright(holder.copyrightView);
                styleCopyright(holder.copyrightView2);
            }

            String imgTopUrl = null;
            // Ads take imgUrl and everything else takes the chosen pic. An empty or null result
            // shows the placeholder without a network request.
            String realImg = articleType != null && articleType.equals("8") ? adImg : newImg;

            if (realImg != null && !realImg.equals("")) {

                if (articleType != null && articleType.equals("8")) {
                    try {
                        Integer.parseInt(thisMap.get("sizeScale"));
                    } catch (Exception e) {
                    }

                    // Appends an image processing query that fill-resizes to width 720. A ratio
                    // below 1.34 gives height 540 (4:3), otherwise 405 (16:9). Non-GIF images also
                    // get a webp format step, while GIFs keep their format.
                    imgTopUrl = realImg + (realImg != null && (realImg.endsWith(".gif") || realImg.endsWith(".GIF"))
                            ? (ratio < 1.34 ?
                            "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (ratio < 1.34 ?
                            "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));

                } else {
                    // Same size rule for non-ad items. For example, ratio 1.333 with a .jpg gives
                    // h_540 plus format,webp, and ratio 1.777 with a .GIF gives h_405 with no
                    // format step.
                    imgTopUrl = realImg + (realImg != null && (realImg.endsWith(".gif") || realImg.endsWith(".GIF"))
                            ? (ratio < 1.34 ?
                            "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (ratio < 1.34 ?
                            "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));

                }

                // With loading off, the placeholder for this ratio is shown and no request is
                // made.
                if (imageLoadAllowed) {

                    // In gray mode ImageUtils.toGrayscale is applied to the page image right after
                    // the load is queued.
                    if (theme.themeGray == 1) {
                        Glide.with(context).load(imgTopUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(ratio < 1.34 ? placeholderSmall : placeholderLarge)
                                .into(holder.topImage);

                        ImageUtils.toGrayscale(holder.topImage);

                    } else {

                        Glide.with(context).load(imgTopUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(ratio < 1.34 ? placeholderSmall : placeholderLarge)
                                .into(holder.topImage);
                    }

                } else {
                    // Wi-Fi-only mode without Wi-Fi: only the placeholder for this ratio.
                    holder.topImage.setImageDrawable(ratio < 1.34 ? placeholderSmall : placeholderLarge);
                }

            } else {
                holder.topImage.setImageDrawable(ratio < 1.34 ? placeholderSmall : placeholderLarge);
            }

            // Each page gets a listener, but the item it opens comes from currentIndex, which
            // onPageSelected keeps equal to the shown page.
            itemView.setOnClickListener(new ItemClickListener(clickListener));

            return itemView;
        }

    }

    /**
     * 只有一条数据时直接显示在头部布局中
     */
    private void bindSingleItem(HashMap<String, String> thisMap) {
        String articleType = thisMap.get("articleType");

        String readCount = thisMap.get("countClick") + context.getString(R.string.home_read_people);

        String publishTime = thisMap.get("publishTime");
        if (!StringUtils.isEmpty(publishTime)) {
            publishTime = DateUtils2.formatTime(publishTime);
        }

        String newImg = null;
        String realPublishTime = thisMap.get("realPublishTime");
        if (realPublishTime != null && !realPublishTime.equals("")) {
            realPublishTime = DateUtils2.formatTime(realPublishTime);
        }

        String isCopyright = null;
        if (thisMap.containsKey("isCopyright")) {
            isCopyright = thisMap.get("isCopyright");
        }

        newImg = thisMap.get("pic1");
        if (StringUtils.isEmpty(newImg)) {
            newImg = thisMap.get("pic2");
        }
        if (StringUtils.isEmpty(newImg)) {
            newImg = thisMap.get("pic3");
        }
        // 广告类型的图片
        String adImg = thisMap.get("imgUrl");

        // The same bar choice by topStyle as on the pager pages.
        bottomLayout1.setVisibility(topStyle == 1 ? View.GONE : View.VISIBLE);
        bottomLayout2.setVisibility(topStyle == 1 ? View.VISIBLE : View.GONE);

        titleView.setText(thisMap.get("title"));
        bottomTitle.setText(thisMap.get("title"));

        // Title rows resource 1 allows two lines and 0 forces one line. Here the vertical
        // centering goes to bottomTitle, unlike the pager, which centers the bar layouts.
        if (getResources().getInteger(R.integer.news_head_title_rows) == 1) {
            titleView.setMaxLines(2);
            bottomTitle.setMaxLines(2);
            bottomTitle.setGravity(Gravity.CENTER_VERTICAL);
            bottomTitle.setGravity(Gravity.CENTER_VERTICAL);
        } else if (getResources().getInteger(R.integer.news_head_title_rows) == 0) {
            titleView.setSingleLine();
            bottomTitle.setSingleLine();
        }

        // Same tag rules as the pager: hidden in style 1, otherwise in the bottom bar (cut to 8
        // characters) or in the corner frame, by headerTagPosition.
        if (!StringUtils.isEmpty(thisMap.get("tag")) && topStyle != 1) {

            if (getResources().getInteger(R.integer.headerTagPosition) == 0) {
                tagView.setVisibility(View.GONE);
                tagFrame.setVisibility(View.GONE);
                bottomTag.setVisibility(View.VISIBLE);

                String tag = thisMap.get("tag");
                int pos = 8;
                if (tag != null && tag.length() > pos) {
                    tag = tag.substring(0, pos);
                }

                bottomTag.setText(tag);
            } else {
                tagView.setVisibility(View.GONE);
                tagFrame.setVisibility(View.VISIBLE);
                tagCorner.setText(thisMap.get("tag"));
                tagTextView.setText(thisMap.get("tag"));
                tagCorner.setTipBackgroundColor(accentColor);
            }

        } else {
            tagView.setVisibility(View.GONE);
            tagFrame.setVisibility(View.GONE);
        }

        // Same read-count choice as the pager: normal or live flag for typed non-ad items, and the
        // promotion label for ads or missing types.
        if (articleType != null && !articleType.equals("8")) {

            if (!StringUtils.isEmpty(readCount) && showReadCount && !articleType.equals("6")) {
                readCountView.setVisibility(View.VISIBLE);
                readCountView.setTextColor(getResources().getColor(R.color.white));
                readCountView.setText(readCount);

                readCountView2.setVisibility(View.VISIBLE);
                readCountView2.setTextColor(getResources().getColor(R.color.white));
                readCountView2.setText(readCount);
            } else if (!StringUtils.isEmpty(readCount) && showLiveReadCount && articleType.equals("6")) {
                readCountView.setVisibility(View.VISIBLE);
                readCountView.setTextColor(getResources().getColor(R.color.white));
                readCountView.setText(readCount);

                readCountView2.setVisibility(View.VISIBLE);
                readCountView2.setTextColor(getResources().getColor(R.color.white));
                readCountView2.setText(readCount);
            } else {
                readCountView.setVisibility(View.GONE);
                readCountView2.setVisibility(View.GONE);
            }

        } else {
            // Ad or untyped item: both count views show the promotion label. The later
            // setTextColor calls leave the final color at accentColor.
            readCountView.setVisibility(View.VISIBLE);
            readCountView.setTextColor(getResources().getColor(R.color.colorPrimary));
            readCountView.setText(context.getString(R.string.base_tuiguang));
            readCountView.setTextColor(accentColor);

            readCountView2.setVisibility(View.VISIBLE);
            readCountView2.setTextColor(getResources().getColor(R.color.colorPrimary));
            readCountView2.setText(context.getString(R.string.base_tuiguang));
            readCountView2.setTextColor(accentColor);
            // The extra tag label appears only in style 1.
            tagTgView.setVisibility(topStyle == 1 ? View.VISIBLE : View.GONE);
        }

        // Shown only with a non-empty formatted publishTime and the show flag on.
        if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(publishTime);
            timeView2.setVisibility(View.VISIBLE);
            timeView2.setText(publishTime);
        } else {
            timeView.setVisibility(View.GONE);
            timeView2.setVisibility(View.GONE);
        }

        // Specials swap in realPublishTime text without changing the visibility chosen above.
        if (articleType != null && articleType.equals("3")) {
            timeView.setText(realPublishTime);
            timeView2.setText(realPublishTime);
        }

        // Badges are shown only for the value "1". Nothing here hides them for other values.
        if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
            styleCopyright(copyrightView);
            styleCopyright(copyrightView2);
        }

        String imgTopUrl = null;
        // Ads use imgUrl, other items the first non-empty pic. An empty choice falls through to
        // the placeholder.
        String realImg = articleType != null && articleType.equals("8") ? adImg : newImg;

        if (realImg != null && !realImg.equals("")) {

            if (articleType != null && articleType.equals("8")) {
                try {
                    Integer.parseInt(thisMap.get("sizeScale"));
                } catch (Exception e) {
                }

                // Same resize query as the pager: 720x540 below ratio 1.34 and 720x405 otherwise,
                // with webp conversion except for GIFs.
                imgTopUrl = realImg + (realImg != null && (realImg.endsWith(".gif") || realImg.endsWith(".GIF"))
                        ? (ratio < 1.34 ?
                        "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0"
                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                        : (ratio < 1.34 ?
                        "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp"
                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));

            } else {
                imgTopUrl = realImg + (realImg != null && (realImg.endsWith(".gif") || realImg.endsWith(".GIF"))
                        ? (ratio < 1.34 ?
                        "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0"
                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                        : (ratio < 1.34 ?
                        "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp"
                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
            }

            if (imageLoadAllowed) {

                // Unlike the pager pages, the card image is center-cropped. Both use the ratio's
                // placeholder and RESOURCE disk caching.
                Glide.with(context).load(imgTopUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(ratio < 1.34 ? placeholderSmall : placeholderLarge)
                        .into(topImage);

                // ImageUtils.toGrayscale is applied to the card image in gray mode, after the load
                // is queued.
                if (theme.themeGray == 1) {
                    ImageUtils.toGrayscale(topImage);
                }

            } else {
                // With loading disallowed, only the placeholder for this ratio is set.
                topImage.setImageDrawable(ratio < 1.34 ? placeholderSmall : placeholderLarge);
            }

        } else {
            topImage.setImageDrawable(ratio < 1.34 ? placeholderSmall : placeholderLarge);
        }
    }

    /**
     * 涉及版权信息
     *
     * @param tvNewsItemCopyright
     */
    private void styleCopyright(TextView tvNewsItemCopyright) {
        // Border (0.5 dp, 3 dp corners) and text share one color: one_key_grey in gray mode,
        // otherwise the parsed themeColor, or theme_color when the site sets none.
        GradientDrawable bgCopyright = new GradientDrawable();
        // The color chain has no fallback for an empty themeColor in mode 0. Callers run after an
        // accent computation that has already changed that case to mode 2.
        bgCopyright.setStroke(DensityUtil2.dip2px(context, 0.5f), theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) :
                theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : context.getResources().getColor(R.color.theme_color));
        bgCopyright.setCornerRadius(DensityUtil2.dip2px(context, 3.0f));
        // Replaces any earlier background on the badge, so calling it twice leaves the same look.
        tvNewsItemCopyright.setBackgroundDrawable(bgCopyright);
        tvNewsItemCopyright.setTextColor(theme.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) :
                theme.themeGray == 0 ? Color.parseColor(theme.themeColor) : context.getResources().getColor(R.color.theme_color));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }


}
