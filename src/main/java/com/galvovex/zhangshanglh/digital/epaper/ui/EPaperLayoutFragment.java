/*
 * Shows one issue of a digital newspaper as a pager of page images with tappable article areas,
 * plus a date header. onCreateView sets the theme colour, the placeholder images and either the
 * vertical or the horizontal pager, then calls reloadIfNeeded. loadLayout needs the repository's
 * cached paper list; if the list is empty it goes through loadEpaperList first, and once the page
 * data arrives showLayout builds one MapAreaView per page. Only page 0 gets its image at build
 * time; other pages load theirs when selected. A tap on an article area reaches messageHandler,
 * and openArticle then starts the detail screen and sets pendingRefresh so the next reload is
 * skipped.
 */
package com.galvovex.zhangshanglh.digital.epaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.digital.PaperLayoutFragment;
import com.galvovex.zhangshanglh.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.zhangshanglh.digital.epaper.bean.EPaperPerResponse;
import com.galvovex.zhangshanglh.digital.epaper.ui.view.MapAreaView;
import com.galvovex.zhangshanglh.digital.epaper.ui.view.NewsViewPager;
import com.galvovex.zhangshanglh.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.zhangshanglh.digital.api.EPaperRepository;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.VerticalViewPager;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.util.Calendar;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Relies on the base fragment's container, paperLayout and the showPaperLayout and hidePaperLayout
 * methods, which show and hide the error or retry view.
 */
public class EPaperLayoutFragment extends PaperLayoutFragment {
    private MaterialProgressBar loadingBar;
    private TypefaceTextView dateView;
    private EPaperLayoutResponse layoutResponse;
    /**
     * Holds one view per page, at the same index as layoutResponse.layouts, and is rebuilt by
     * every successful showLayout. The adapter reads its length, so it stays null until the first
     * non-empty result.
     */
    private MapAreaView[] layoutViews;
    /**
     * Uses the form "layoutId:date"; an empty key means the first cached paper with an empty date.
     */
    public String currentLayoutKey = "";
    private Activity activity;
    private ViewPager viewPager;
    /**
     * Set when an article is opened so that the next onResume or reloadIfNeeded skips one reload,
     * then cleared there.
     */
    private boolean pendingRefresh = false;
    private Drawable placeholderDrawable;
    private Drawable defaultDrawable;
    private int currentPage = 0;
    private int themeColorValue;
    /**
     * Index 0 is empty because Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
     * the value returned indexes this array directly.
     */
    String[] weekdayNames = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Stops parent views from taking over the gesture while the pager is scrolling, so
            // outer containers cannot steal the swipe.
            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageSelected(int position) { // 当滑动了后,进行的处理...
            currentPage = position;
            Logger.warn("onPageSelected : ", position + "");

            EPaperLayoutResponse.EpaperLayout pageInfo = null;
            if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > 0) {
                // get(position) assumes the list is still the one layoutViews was built from, with
                // the same size.
                pageInfo = layoutResponse.layouts.get(position);
            }
            if (pageInfo != null) {
                String imageUrl = pageInfo.picUrl;
                if (StringUtils.isBlank(imageUrl)) {
                    layoutViews[position].setImageDrawable(defaultDrawable);
                } else {
                    if (layoutViews[position] != null) {
                        try {
                            // The query added depends on the extension: "a.gif" gets only the
                            // 480-wide resize, while "a.jpg" also asks for webp. Any exception,
                            // such as Glide failing once the fragment has no activity, is
                            // swallowed and the page keeps its current image.
                            Glide.with(getActivity())
                                    .load(imageUrl + (imageUrl !=
                                            null && (imageUrl.endsWith(".gif")
                                            || imageUrl.endsWith(".GIF")) ?
                                            "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0"
                                            : "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp"))
                                    .placeholder(placeholderDrawable)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(layoutViews[position]);
                            // With the gray theme the page view is turned grayscale after the load
                            // is requested.
                            if(themeData.themeGray == 1){
                                ImageUtils.toGrayscale(layoutViews[position]);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }

                // Sleeps 5 ms on the calling thread before the pager is pointed at the new page
                // view.
                SystemClock.sleep(5);

                // This test must agree with the cast chosen in onCreateView; a mismatch would
                // throw ClassCastException.
                if (sourceType == 1 ||"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    if (layoutViews[position] != null) {
                        ((VerticalViewPager) viewPager).setImageView(layoutViews[position]);
                    }
                } else {
                    if (layoutViews[position] != null) {
                        ((NewsViewPager) viewPager).setImageView(layoutViews[position]);
                    }
                }
                // Keeps the pager's current item in line with the selected position.
                viewPager.setCurrentItem(position);
                Logger.warn("imageUrl : ", position + " : " + imageUrl);
            }
        }
    }

    class LayoutPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return layoutViews.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each item's key object is the page view itself, because instantiateItem returns
            // layoutViews[position].
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup viewPager, int position, Object object) {
            try {
                // Removes the view from the pager but keeps it in layoutViews, so instantiateItem
                // can add the same instance back later.
                viewPager.removeView(layoutViews[position]);
            } catch (Exception ex) {
            }
        }

        @Override
        public Object instantiateItem(ViewGroup viewPager, int position) {
            try {
                // Adding a view that already has a parent throws; the exception is printed and the
                // existing view is still returned.
                if (sourceType == 1 ||"1".equals(ReaderApplication.getInstace().getResources().getString(R.string
                        .isBottomEpaperVerticalLoad))) {
                    ((VerticalViewPager) viewPager).addView(layoutViews[position]);
                } else {
                    ((NewsViewPager) viewPager).addView(layoutViews[position]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return layoutViews[position];
        }
    }
    public boolean loaded = false;
    private LayoutPagerAdapter pagerAdapter;

    /**
     * themeGray values: 0 means a custom themeColor, 1 means gray, and any other value means the
     * app's default theme colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public int sourceType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        this.container = (LinearLayout) inflater.inflate(R.layout.fragment_epaperlayout, container, false);
        loadingBar = (MaterialProgressBar) this.container.findViewById(R.id.epapaer_loading);
        dateView = (TypefaceTextView) this.container.findViewById(R.id.main_date);
        Logger.warn("isFromWhere", sourceType+"");

        // Switches to the default branch when no custom colour is set. For example themeGray 0
        // with a blank themeColor becomes 2, so Color.parseColor never receives a blank string.
        if (themeData.themeGray == 0&&StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        if (themeData.themeGray==1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0){
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        dateView.setTextColor(themeColorValue);
        loadingBar.setProgressTintList(ColorStateList.valueOf(themeColorValue));

        // The downloaded placeholder is used only if placeholderImg is set and the file exists on
        // disk; otherwise the bundled drawable is used. The same rule applies to the default image
        // below.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) &&
                new File(AppPaths.storageDir +
                        "/bitmap_md11.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"));
        } else {
            placeholderDrawable = activity.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new
                File(AppPaths.storageDir + "/bitmap_md43.png").exists()) {
            defaultDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir +
                    "/bitmap_md43.png"));
        } else {
            defaultDrawable = activity.getResources().getDrawable(R.drawable.list_image_default);
        }
        // The pager type decides every later cast. sourceType 1 or the resource flag "1" selects
        // VerticalViewPager, and anything else selects NewsViewPager.
        if(sourceType == 1){
            viewPager = (VerticalViewPager) this.container.findViewById(R.id.viewPager_epaperlayout);
            ((VerticalViewPager)viewPager).setTouchCallBackListener((VerticalViewPager.TouchDistanceListener) getParentFragment());
            viewPager.setVisibility(View.VISIBLE);
        }else {
            if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                viewPager = (VerticalViewPager) this.container.findViewById(R.id.viewPager_epaperlayout);
                ((VerticalViewPager)viewPager).setTouchCallBackListener((VerticalViewPager.TouchDistanceListener) getParentFragment());
                // Forces sourceType to 1 so later checks take the vertical branch even without the
                // resource flag.
                sourceType = 1;
            } else {
                viewPager = (NewsViewPager) this.container.findViewById(R.id.viewPager_epaperlayout2);
            }
            viewPager.setVisibility(View.VISIBLE);
        }
        String isShowLayoutData = activity.getResources().getString(R.string.isShowEpaperLayoutData);

        // The date header is shown only when the isShowEpaperLayoutData resource equals "1".
        if ("1".equals(isShowLayoutData)) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }
        viewPager.setOnPageChangeListener(new PageChangeListener());

        if(sourceType == 1){
            ((VerticalViewPager)viewPager).setCurFragment(this);
        }
        // Returns false so the touch still reaches the children, after first telling the parent
        // not to intercept it.
        this.container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //当事件被传递到当前View时，会触发该方法
                //父 view 不拦截
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        Logger.info("upateLayout", "upateLayoutupateLayoutupateLayoutupateLayout");
        // The first load happens while the view is created, unless an article was just opened.
        reloadIfNeeded();
        return this.container;
    }

    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handles messages the page views post through the handler set in showLayout; what
            // 2000 carries the tapped article id as its obj.
            if (msg.what == 2000) { // 跳转到文章中
                openArticle((String) msg.obj);
            }
        }
    };

    /**
     * Finds the bar again if the reference was lost; this does nothing while there is no inflated
     * container.
     */
    public void setLoading(boolean loading) {
        if (loadingBar == null) {
            if (container != null) {
                loadingBar = (MaterialProgressBar) this.container.findViewById(R.id.epapaer_loading);
            } else {
                return;
            }
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showPaperLayout() {
        // A failure reported after the view is gone has nothing to show.
        if (container == null) return;
        super.showPaperLayout();
        paperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick ignores rapid repeated taps, so a single retry triggers one reload
                // of the current key.
                if (ViewUtil.isFastClick()) return;
                loadLayout(currentLayoutKey);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return only for a visible fragment with loaded set, only in the non-vertical
        // setup ("0"), and not right after an article was opened. The flag is cleared in both
        // cases.
        if (isVisible() && loaded) {
            if (getResources().getString(R.string.isBottomEpaperVerticalLoad).equals("0") && !pendingRefresh) {
                loadLayout(currentLayoutKey);
            }
            pendingRefresh = false;
        }
    }

    public void reloadIfNeeded() {
        if (!pendingRefresh) {
            // 正常的加载顺序
            loadLayout(currentLayoutKey);
        }
        // Cleared every time, so the skip applies to one call only.
        pendingRefresh = false;
    }

    public void loadLayout(final String curLayoutIdAndDate) {
        // Stays invisible until showLayout makes it visible again, on success or on an empty
        // result.
        viewPager.setVisibility(View.INVISIBLE);
        Logger.info("loadLayout","loadLayout-curLayoutIdAndDate:"+curLayoutIdAndDate);
        currentLayoutKey = curLayoutIdAndDate;
        String defaultLayoutId = "";
        String defaultDate = "";
        hidePaperLayout();
        EPaperResponse ePaperResponse = EPaperRepository.getInstance().getCachedPapers();
        // Without cached papers there is no layout id to request, so the paper list is fetched
        // first and loadEpaperList calls back into this method.
        if (ePaperResponse != null && ePaperResponse.papers != null && ePaperResponse.papers.size() > 0) {
            defaultLayoutId = ePaperResponse.papers.get(0).id + "";
        } else {
            setLoading(false);
            loadEpaperList();
            return;
        }
        //确保layoutKey有数据吧
        if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
            // Example: "7:x" gives layoutId "7" and date "x". A key with no colon gives length 1,
            // so the first cached paper's id and an empty date are kept; parts after a second
            // colon are ignored.
            String[] strs = curLayoutIdAndDate.split(":");
            if (strs != null && strs.length >= 2) {
                defaultLayoutId = strs[0];
                defaultDate = strs[1];
            }
        }
        // 获取版面数据
        EPaperRepository.getInstance().loadLayouts(defaultLayoutId, defaultDate, new ResultCallback<EPaperLayoutResponse>() {
            @Override
            public void onStart() {
                setLoading(true);
            }

            @Override
            public void onSuccess(EPaperLayoutResponse result) {
                // A result that arrives after the view is gone is dropped.
                if (container == null) return;
                setLoading(false);
                layoutResponse = result;
                if (layoutResponse != null) {
                    if (dateView == null) {
                        dateView = (TypefaceTextView) container.findViewById(R.id.main_date);
                    }
                    // Shows the date followed by its weekday name; the name is "" when the date
                    // cannot be parsed.
                    dateView.setText(layoutResponse.date + "   " + getWeekdayName(layoutResponse.date));
                }
                showLayout(result);
            }

            @Override
            public void onFailure(EPaperLayoutResponse result) {
                setLoading(false);
                showPaperLayout();
            }
        });

    }

    public void loadEpaperList() {
        EPaperRepository.getInstance().loadPapers(new ResultCallback<EPaperResponse>() {
            @Override
            public void onStart() {
                setLoading(true);
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                // Retries the layout request with the same key now that the paper list has been
                // loaded.
                loadLayout(currentLayoutKey);
            }

            @Override
            public void onFailure(EPaperResponse result) {
                setLoading(false);
                showPaperLayout();
            }
        });
    }

    public void showLayout(EPaperLayoutResponse result) {
        // Hides the error view before any new pages are built.
        super.hidePaperLayout();

        // On a detached fragment or an empty result no views are rebuilt, but the pager is still
        // made visible and the old adapter refreshed.
        if (!isDetached() && result != null && result.layouts != null && result.layouts.size() > 0) {
            layoutViews = new MapAreaView[result.layouts.size()];
            EPaperLayoutResponse.EpaperLayout epaperLayout;
            MapAreaView area;
            Logger.info("refreshView", "refreshView:-------");
            for (int j = 0; j < result.layouts.size(); j++) {
                area = new MapAreaView(activity, ReaderApplication
                        .getInstace());
                area.viewPager = viewPager;
                epaperLayout = result.layouts.get(j);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                        (FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);

                area.setLayoutParams(params);
                area.setBackgroundColor(getResources().getColor(R.color
                        .paper_layout_bg));
                layoutViews[j] = area;
                area.computeClipRect(viewPager);
                // Sets the zoom to width divided by height: "1000" and "1500" give about 0.667. A
                // non-numeric size throws NumberFormatException out of showLayout.
                float pageRate = Float.parseFloat(epaperLayout.width) / Float.parseFloat(epaperLayout.height);
                area.zoom = pageRate;
                area.loadLayout(epaperLayout);
                // The handler lets this page view post tapped article ids back to this fragment.
                area.setHandler(messageHandler);
            }

            {
                // Loads only the first page's image here, with the same URL and grayscale rules as
                // onPageSelected; other pages load when they are selected.
                epaperLayout = result.layouts.get(0);
                String imageUrl = epaperLayout.picUrl;
                if (StringUtils.isBlank(imageUrl)) {
                    layoutViews[0].setImageDrawable(defaultDrawable);
                } else {
                    if (layoutViews[0] != null) {
                        try {
                            Glide.with(getActivity())
                                    .load(imageUrl + (imageUrl !=
                                            null && (imageUrl.endsWith(".gif")
                                            || imageUrl.endsWith(".GIF")) ?
                                            "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0"
                                            : "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp"))
                                    .placeholder(placeholderDrawable)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(layoutViews[0]);
                            if (themeData.themeGray == 1) {
                                ImageUtils.toGrayscale(layoutViews[0]);
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
                // A new adapter is created for every result, so the pager drops views built for an
                // earlier issue.
                pagerAdapter = new LayoutPagerAdapter();
                viewPager.setAdapter(pagerAdapter);

                if (sourceType == 1 ||"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    ((VerticalViewPager) viewPager).setImageView
                            (layoutViews[0]);
                } else {
                    ((NewsViewPager) viewPager).setImageView
                            (layoutViews[0]);
                }
            }
        }
        viewPager.setVisibility(View.VISIBLE);
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    // 打开当前版面中被点击的文章
    public void openArticle(String newsId) {
        // 取消上次的选中状态
        if (layoutViews != null && layoutViews.length > currentPage) {
            // Clears the highlight on the page the user is leaving before the article opens.
            layoutViews[currentPage].selectedKeys.clear();
            layoutViews[currentPage].invalidate();
        }
        StringBuilder newsIds = (new StringBuilder());
        EPaperPerResponse ePaperPerResponse;
        if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > currentPage) {
            EPaperLayoutResponse.EpaperLayout currentLayout = layoutResponse.layouts.get(currentPage);
            EPaperLayoutResponse.EpaperLayout norLayout;
            // Scans layouts whose name equals the current page's name, ignoring case. The first
            // one with a non-empty list is searched and the outer loop then stops, whether or not
            // the id matched.
            for (int i = 0; i < layoutResponse.layouts.size(); i++) {
                norLayout = layoutResponse.layouts.get(i);
                if (norLayout.name.equalsIgnoreCase(currentLayout.name)) {
                    if (norLayout.list != null && norLayout.list.size() > 0) {
                        for (int k = 0; k < norLayout.list.size(); k++) {
                            ePaperPerResponse = norLayout.list.get(k);
                            newsIds.append(ePaperPerResponse.id).append(";");
                            // Compares the tapped id as a string, ignoring case, against each
                            // entry's numeric id.
                            if (ePaperPerResponse != null && newsId.equalsIgnoreCase(ePaperPerResponse.id + "")) {
                                // Set before the activity starts so that returning to this
                                // fragment does not reload the pages.
                                pendingRefresh = true;
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("news_id", ePaperPerResponse.id);
                                bundle.putInt("column_id", 999999999);
                                bundle.putString("news_title", ePaperPerResponse.title);
                                bundle.putString("column_url", ePaperPerResponse.curl);
                                bundle.putString("article_version", ePaperPerResponse.version);
                                bundle.putString("news_abstract", "");
                                intent.putExtras(bundle);
                                // FLAG_ACTIVITY_NEW_TASK is added to the intent before
                                // startActivity is called on the stored activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClass(getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                                activity.startActivity(intent);
                                Logger.warn("norLayout","break2");
                                break;
                            }
                        }
                        Logger.warn("norLayout","break1");
                        break;
                    }
                }
            }
        }
    }

    /**
     * 日期转换
     */
    public String getWeekdayName(String timeStr){
        // Expects three numeric parts separated by "-". The month is reduced by one because
        // Calendar months start at 0. Any other shape, such as "a-b-c", fails to parse, the
        // exception is caught and "" is returned.
        try{
            String[] timetemp = timeStr.split("-");
            if(timetemp!=null&&timetemp.length==3){
                int year = Integer.parseInt(timetemp[0]);
                int month = Integer.parseInt(timetemp[1]);
                int day = Integer.parseInt(timetemp[2]);
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month - 1, day);
                int number = calendar.get(Calendar.DAY_OF_WEEK);
                return weekdayNames[number];
            }
        }catch (Exception e){
        }
        return "";
    }
}
