/*
 * Builds the e-paper screen: a themed header with a drawer or back button, a history button, a
 * refresh button and two tabs, one for the layout view and one for the list view. When epaperType
 * is 0 and the isBottomEpaperVerticalLoad string is "1", the two child fragments are pages of a
 * ViewPager; otherwise switchFragment swaps them into ll_container with child fragment
 * transactions. refreshView builds that arrangement, creates and attaches an
 * EPaperHistoryPresenter once, and asks it to load; showHistory, tab clicks, swipes and page
 * changes keep the tab styling in step through updateTabs. currentDate is shared state: it is set
 * from the history activity's result and pushed into both child fragments. EventBus registration
 * in onCreateView is undone in onDestroy, which also detaches the presenter.
 */
package com.galvovex.zhangshanglh.digital.epaper.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.digital.PaperLayoutFragment;
import com.galvovex.zhangshanglh.digital.history.presenter.EPaperHistoryPresenter;
import com.galvovex.zhangshanglh.digital.history.presenter.HistoryPresenter;
import com.galvovex.zhangshanglh.digital.history.view.HistoryView;
import com.galvovex.zhangshanglh.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.memberCenter.beans.AccountBaseInfo;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.VerticalViewPager;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's HistoryView, the click listener for its header views, and the
 * touch-distance listener that turns a long vertical swipe into a move to the list page.
 */
public class EpaperFragment extends PaperLayoutFragment implements HistoryView, View.OnClickListener, VerticalViewPager.TouchDistanceListener {

    private ViewPager viewPager;

    private LinearLayout containerLayout;
    private LinearLayout layoutTab;
    private LinearLayout listTab;
    private RelativeLayout slideLeftLayout;
    private View toolbarTopView;
    private RelativeLayout titleLayout;
    private ImageView backButton;
    private ImageView redDot;
    private ImageView historyButton;
    private ImageView indicatorLeft;
    private ImageView indicatorRight;
    /**
     * Right-edge overscroll glow read from the ViewPager by reflection. It stays null if that
     * lookup throws, which turns off opening the history screen on overscroll in
     * onPageScrollStateChanged.
     */
    private EdgeEffect edgeEffect;

    private TextView tabTextLeft;
    private TextView tabTextRight;

    private MaterialProgressBar progressBar;

    private HistoryPresenter presenter;
    private EPaperListFragment listFragment;
    private EPaperLayoutFragment pageFragment;


    /**
     * Rebuilt on each refreshView call in vertical-load mode. Index 0 is the page fragment and
     * index 1 is the list fragment, matching the positions used by setCurrentItem and
     * onPageSelected.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Created only when epaper_news_indicator_style is 1, so it is null otherwise. updateTabs
     * applies it only under that same condition.
     */
    private GradientDrawable indicatorDrawable;
    /**
     * When this is 1 and epaper_title_bg_style is 1, the title bar takes epaper_title_bg_color
     * instead of the toolbar color.
     */
    private int fromState = 0;
    private int statusBarHeight = 0;
    private View dividerLine;

    private int epaperType;

    /**
     * 开始时的位置
     */
    private int startPosition;

    /**
     * 结束时的位置
     */
    private int endPosition;

    /**
     * 具体位置
     */
    private int currentPage;
    private boolean homeLeft = false;    //是否是首页左边Epaper
    private boolean backVisible = false;    //返回按钮是否可见
    private boolean showDotStarted = false;
    /**
     * Resolved once in onCreateView from the gray mode: 1 gives one_key_grey, 0 parses
     * themeData.themeColor, and any other value uses the theme_color resource.
     */
    private int themeColor;
    /**
     * Tint for the header icons. Gray mode 1 forces white.
     */
    private int iconColor;
    private int statusBarColor;
    /**
     * Bundle.getString returns null when the key is absent, so this can become null despite its
     * default. That is why every comparison checks for null first, and a null value behaves like
     * neither "0" nor "1".
     */
    private String leftOrTab = "0";
    /**
     * Stays empty until the history activity returns a selection. It is sent to that activity and
     * copied into pageFragment.currentLayoutKey and listFragment.setCurrentData.
     */
    private String currentDate = "";

    /**
     * The cast requires the application context object to be a ThemeData. Writes to it, such as
     * the themeGray fallback below, change the shared application-wide instance.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    public EpaperFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container is a superclass field. setLoading and refreshView depend on it being set here.
        this.container = (LinearLayout) inflater.inflate(R.layout.fragment_epaper, container, false);

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 when the key is missing. A value of 1 selects the transaction-based
            // child swapping, and 0 allows the pager mode.
            epaperType = bundle.getInt("epaper");
            homeLeft = bundle.getBoolean("isHomeLeft");    //是否是首页左边Epaper
            backVisible = bundle.getBoolean("isBackVisible");    //返回按钮是否可见
            showDotStarted = bundle.getBoolean("showDotStarted");
            leftOrTab = bundle.getString("leftOrTab");
            // Only overrides the default of 0 when present. Outside leftOrTab "1" it sets the
            // height of the status-bar spacer view.
            if (bundle.containsKey("staBarHeight"))
                statusBarHeight = bundle.getInt("staBarHeight");
            if (bundle.containsKey("from_state"))
                fromState = bundle.getInt("from_state");
        }
        progressBar = (MaterialProgressBar) this.container.findViewById(R.id.progress_loading);
        progressBar.setVisibility(View.GONE);
        dividerLine = this.container.findViewById(R.id.divide_line);
        //去灰图标的色值
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        if (themeData.themeGray == 1) {
            themeColor = application.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // A resource color equal to theme_color works as a marker meaning "follow the runtime
        // theme color". The same comparison is repeated below for the tab texts, toolbar, status
        // bar and divider.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = themeColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (themeData.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }

        /**
         *周刊样式设置
         */
        if (getResources().getInteger(R.integer.epaper_news_indicator_style) == 1) {
            // A filled rounded rectangle with a 1-pixel stroke in the same color, used as the
            // selected tab's background in indicator style 1.
            indicatorDrawable = new GradientDrawable();
            indicatorDrawable.setColor(getResources().getColor(R.color.epaper_news_indicator_bg));
            indicatorDrawable.setStroke(1, getResources().getColor(R.color.epaper_news_indicator_bg));
            indicatorDrawable.setCornerRadius(8);
        }
        progressBar.setProgressTintList(ColorStateList.valueOf(themeColor));
        viewPager = (ViewPager) this.container.findViewById(R.id.viewpager_epaper_content);
        // Reads the ViewPager's private mRightEdge EdgeEffect. getDeclaredField throws if the
        // field is not present, and the catch then leaves edgeEffect null.
        try {
            Class<?> viewPagerClass = viewPager.getClass();
            Field leftFiled = viewPagerClass.getDeclaredField("mLeftEdge");
            Field rightFiled = viewPagerClass.getDeclaredField("mRightEdge");
            if (leftFiled != null && rightFiled != null) {
                leftFiled.setAccessible(true);
                rightFiled.setAccessible(true);
                edgeEffect = (EdgeEffect) rightFiled.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        containerLayout = (LinearLayout) this.container.findViewById(R.id.ll_container);
        layoutTab = (LinearLayout) this.container.findViewById(R.id.l2);
        layoutTab.setOnClickListener(this);
        listTab = (LinearLayout) this.container.findViewById(R.id.l3);
        listTab.setOnClickListener(this);
        slideLeftLayout = (RelativeLayout) this.container.findViewById(R.id.home_slideleft);
        toolbarTopView = this.container.findViewById(R.id.epaper_toolbar_top_v);
        titleLayout = (RelativeLayout) this.container.findViewById(R.id.epaper_title_lay);
        backButton = (ImageView) this.container.findViewById(R.id.img_epaper_back);
        redDot = (ImageView) this.container.findViewById(R.id.left_drawer_red_dot);
        slideLeftLayout.setOnClickListener(EpaperFragment.this);
        // The spacer is hidden for leftOrTab "1", or for "0" when isShowToolsBarHeader is "1". A
        // null leftOrTab leaves it visible.
        int toolbarVisible = View.VISIBLE;
        if (leftOrTab != null && leftOrTab.equals("1")) {
            toolbarVisible = View.GONE;
        } else if (leftOrTab != null && leftOrTab.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
            toolbarVisible = View.GONE;
        }
        toolbarTopView.setVisibility(toolbarVisible);
        // In mode "1" the drawer button shows only when backVisible is set. Otherwise the spacer
        // is sized to the status bar, the button is hidden for epaperType 1, and the red dot shows
        // only when showDotStarted is set and a user is logged in.
        if (leftOrTab != null && leftOrTab.equals("1")) {
            slideLeftLayout.setVisibility(View.GONE);
            if (backVisible)
                slideLeftLayout.setVisibility(View.VISIBLE);
        } else {
            DensityUtil2.setViewHeight(toolbarTopView, statusBarHeight);
            if (1 == epaperType) {
                slideLeftLayout.setVisibility(View.GONE);
            } else {
                slideLeftLayout.setVisibility(View.VISIBLE);
            }
            if (showDotStarted && application.isLogins) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
        }


        // homeLeft picks the back arrow, because in that case onClick finishes the activity.
        // Otherwise one of two menu icons is chosen by news_head_icon_style, and either icon is
        // tinted with iconColor.
        backButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(homeLeft ? R.drawable.new_title_imagebtn_back : (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu)), ColorStateList.valueOf(iconColor)));
        historyButton = (ImageView) this.container.findViewById(R.id.main_history_btn);
        historyButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.epaper_header_right), ColorStateList.valueOf(iconColor)));
        historyButton.setOnClickListener(this);
        this.container.findViewById(R.id.btn_refresh).setOnClickListener(this);
        indicatorLeft = (ImageView) this.container.findViewById(R.id.v2);
        // The triangle indicator starts tinted with epaper_news_indicator_bg and may be retinted
        // once the header color is known.
        Drawable indicator = getResources().getDrawable(R.drawable.news_tab_indicator);
        indicator = BitmapUtils.tintDrawable(indicator, ColorStateList.valueOf(getResources().getColor(R.color.epaper_news_indicator_bg)));
        indicatorRight = (ImageView) this.container.findViewById(R.id.v3);
        TextView time = (TextView) this.container.findViewById(R.id.main_date);
        tabTextLeft = (TextView) this.container.findViewById(R.id.tv2);
        tabTextRight = (TextView) this.container.findViewById(R.id.tv3);
        //选中颜色
        if (getResources().getColor(R.color.digitalNaviSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
            tabTextLeft.setTextColor(themeColor);
        } else {
            tabTextLeft.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
        }
        //未选中颜色
        if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
            tabTextRight.setTextColor(themeColor);
        } else {
            tabTextRight.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
        }
        // In gray mode both tab labels are white, so only the indicator marks which tab is
        // selected.
        if (themeData.themeGray == 1) {
            tabTextLeft.setTextColor(getResources().getColor(R.color.white));
            tabTextRight.setTextColor(getResources().getColor(R.color.white));
        }
        //底部菜单背景颜色
        layoutTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);
        listTab.setBackgroundDrawable(null);

        // Must run after every view lookup above, because refreshView and updateTabs use the
        // pager, container, indicators and tab texts. The empty type is what the first load
        // request is sent with.
        refreshView("");
        /**
         *头部背景色设置
         */
        GradientDrawable rgd = new GradientDrawable();
        GradientDrawable lgd = new GradientDrawable();
        //头部背景色值
        int ti = 0;
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            ti = themeColor;
            titleLayout.setBackgroundColor(ti);
            rgd.setColor(ti);
        } else {
            titleLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            rgd.setColor(getResources().getColor(R.color.toolbar_bg));
            ti = getResources().getColor(R.color.toolbar_bg);

            if (themeData.themeGray == 1) {
                ti = themeColor;
                titleLayout.setBackgroundColor(ti);
                rgd.setColor(ti);
            }
        }
        // If the indicator would vanish against a header of the same color, it is tinted white
        // instead. If the header itself is white, a fixed color literal is used. For example,
        // toolbar_bg and epaper_news_indicator_bg both white leads to the literal.
        if (ti == getResources().getColor(R.color.epaper_news_indicator_bg)) {//解决周刊图标颜色与头部背景同色
            if (ti != getResources().getColor(R.color.white)) {
                indicator = BitmapUtils.tintDrawable(indicator, ColorStateList.valueOf(getResources().getColor(R.color.white)));
            } else {
                indicator = BitmapUtils.tintDrawable(indicator, ColorStateList.valueOf(Color.parseColor("#CFCFCF")));
            }

        }
        indicatorLeft.setImageDrawable(indicator);
        indicatorRight.setImageDrawable(indicator);

        if (getResources().getColor(R.color.toolbar_status_color) == getResources().getColor(R.color.theme_color)) {

            statusBarColor = themeColor;
        } else {
            statusBarColor = getResources().getColor(R.color.toolbar_status_color);

        }
        toolbarTopView.setBackgroundColor(statusBarColor);
        // On API 23 and above, a white status bar gets the light-status-bar flag so its icons are
        // drawn dark. setSystemUiVisibility replaces any other flags on the decor view.
        if (statusBarColor == getResources().getColor(R.color.white) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //android版本大于等于6.0
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }

        if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
            dividerLine.setBackgroundColor(themeColor);

        } else {
            dividerLine.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));

            if (themeData.themeGray == 1) {
                dividerLine.setBackgroundColor(themeColor);
            }
        }

        //返回按钮文字框背景
        lgd.setColor(getResources().getColor(R.color.selector_press));
        slideLeftLayout.setBackgroundDrawable(BitmapUtils.createStateDrawable(getContext(),rgd, lgd, lgd, lgd));


        //epaper和数字报头部图片样式设置
        if (getResources().getInteger(R.integer.epaper_title_bg_style) == 1) {
            if (fromState == 1) {
                titleLayout.setBackgroundColor(getResources().getColor(R.color.epaper_title_bg_color));
                if (themeData.themeGray == 1) {
                    titleLayout.setBackgroundColor(themeColor);
                }
            }
        }

        return this.container;
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Looks up the progress bar lazily if it is not cached yet. Before the view exists,
        // container is null and the call does nothing.
        if (progressBar == null) {
            if (container != null) {
                progressBar = (MaterialProgressBar) container.findViewById(R.id.progress_loading);
            }
        }
        if (progressBar != null) {
            if (isLoading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void refreshView(String rtype) {
        Logger.info("EpaperFragment", "EpaperFragment-refreshView:" + rtype);
        // Vertical-load mode. Each call builds a new fragment list and adapter but reuses the
        // existing page and list fragment instances, resets their fields, and returns the pager to
        // page 0.
        if (epaperType == 0&&"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            viewPager.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
            fragments = new ArrayList();
            if (pageFragment == null)
                pageFragment = new EPaperLayoutFragment();
            // In pager mode the page fragment always gets sourceType 0. switchFragment sets 1 when
            // epaperType is 1.
            pageFragment.loaded = homeLeft;    //是否是首页左边Epaper
            pageFragment.sourceType = 0;
            pageFragment.currentLayoutKey = currentDate;
            if (listFragment == null) listFragment = new EPaperListFragment();
            fragments.add(pageFragment);
            fragments.add(listFragment);

            // The adapter uses the child fragment manager, so both pages belong to this fragment
            // rather than to the activity.
            viewPager.setAdapter(new EpaperPagerAdapter(this.getChildFragmentManager(), fragments));
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new EpaperPageChangeListener());
        } else {
            viewPager.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        }
        hidePaperLayout();
        // The presenter is created and attached only once. Later calls reuse it and just issue a
        // new load.
        if (presenter == null) {
            presenter = new EPaperHistoryPresenter();
            presenter.attachView(this);
        }
        updateTabs(true);

        // The first argument is always 1 here, and rtype is "" for a plain refresh or the selected
        // value from the history screen.
        presenter.loadEPaper(1, rtype);
    }

    /**
     * flg true marks the first (layout) tab as selected and false the second (list) tab. Style 0
     * shows a triangle image under the selected tab, and style 1 puts indicatorDrawable behind it
     * instead. Each label takes the selected or unselected resource color, or themeColor when that
     * resource equals theme_color. Gray mode 1 then turns both labels white.
     */
    private void updateTabs(boolean flg) {
        if (flg) {//如果是选中第一个
            //是否显示选中状态三角形标识
            indicatorLeft.setVisibility(getResources().getInteger(R.integer.epaper_news_indicator_style) == 0 ? View.VISIBLE : View.INVISIBLE);
            indicatorRight.setVisibility(View.INVISIBLE);
            layoutTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);
            listTab.setBackgroundDrawable(null);
            //选中颜色
            if (getResources().getColor(R.color.digitalNaviSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                tabTextLeft.setTextColor(themeColor);
            } else {
                tabTextLeft.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
            }
            if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                tabTextRight.setTextColor(themeColor);
            } else {
                tabTextRight.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
            }
            if (themeData.themeGray == 1) {
                tabTextLeft.setTextColor(getResources().getColor(R.color.white));
                tabTextRight.setTextColor(getResources().getColor(R.color.white));
            }
        } else {//如果是选中第二个
            indicatorLeft.setVisibility(View.INVISIBLE);
            indicatorRight.setVisibility(getResources().getInteger(R.integer.epaper_news_indicator_style) == 0 ? View.VISIBLE : View.INVISIBLE);

            layoutTab.setBackgroundDrawable(null);
            listTab.setBackgroundDrawable(getResources().getInteger(R.integer.epaper_news_indicator_style) == 1 ? indicatorDrawable : null);
            //选中颜色
            if (getResources().getColor(R.color.digitalNaviSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                tabTextRight.setTextColor(themeColor);
            } else {
                tabTextRight.setTextColor(getResources().getColor(R.color.digitalNaviSelectedFontColor));
            }
            if (getResources().getColor(R.color.digitalNaviUnSelectedFontColor) == getResources().getColor(R.color.theme_color)) {
                tabTextLeft.setTextColor(themeColor);
            } else {
                tabTextLeft.setTextColor(getResources().getColor(R.color.digitalNaviUnSelectedFontColor));
            }
            if (themeData.themeGray == 1) {
                tabTextLeft.setTextColor(getResources().getColor(R.color.white));
                tabTextRight.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void showHistory(Object value, int flg) {
        Logger.info("EpaperFragment", "EpaperFragment-flg:" + flg);
        if (flg == 1) {
            updateTabs(true);
            switchFragment(true);
        } else {
            updateTabs(false);
            switchFragment(false);
        }
    }

    public void onLayoutClick(View view) {
        // In vertical-load mode this moves the pager. Any exception from setCurrentItem is ignored
        // and the tab state is still updated. Both epaperType and the resource flag are checked
        // here.
        if (epaperType == 0 && "1".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            try {
                viewPager.setCurrentItem(0);
            } catch (Exception e) {
            }
        } else {
            // Outside pager mode the child container is swapped, although switchFragment commits a
            // transaction only when epaperType is 1 or the flag is "0".
            switchFragment(true);
        }
        updateTabs(true);
    }

    /**
     * Mirrors onLayoutClick. Pager position 1 is the list fragment, and the tab state is updated
     * even if setCurrentItem throws.
     */
    public void onListClick(View view) {
        if (epaperType == 0 && "1".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
            try {
                viewPager.setCurrentItem(1);
            } catch (Exception e) {
            }
        } else {
            switchFragment(false);
        }
        updateTabs(false);
    }

    /**
     * view is not used, so the page listener can call this with null. The current date goes to the
     * history screen as "currentEpaper", with request code 2001.
     */
    public void onHistoryClick(View view) {
        Intent intent = new Intent(getActivity(), HistoryEpaperActivity.class);
        intent.putExtra("currentEpaper", currentDate);
        startActivityForResult(intent, 2001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2001 && data != null) {
            try {
                EventBus.getDefault().post( new CommonMessages.StateFlag(true));
                String date = data.getStringExtra("selectData");
                currentDate = date;
                Logger.info("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + date);
                refreshView(date);
                updateTabs(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Makes sure the presenter exists, then pushes currentDate into the chosen fragment and into
     * the list fragment if it exists. For epaperType 1 it replaces ll_container and adds a
     * back-stack entry on every call. For other types it commits only when
     * isBottomEpaperVerticalLoad is "0"; in other cases only the fragment fields are updated.
     */
    public void switchFragment(boolean isLayout) {
        if (presenter == null) {
            presenter = new EPaperHistoryPresenter();
            presenter.attachView(this);
        }
        if (isLayout) {
            if (pageFragment == null) {
                pageFragment = new EPaperLayoutFragment();
            }
            pageFragment.currentLayoutKey = currentDate;
            if (listFragment != null) {
                listFragment.setCurrentData(currentDate);
            }
            if (1 == epaperType) {
                Logger.info("EpaperFragment", "-EpaperFragment-child");
                pageFragment.loaded = homeLeft;    //是否是首页左边Epaper
                // sourceType 1 marks the page fragment as embedded through a child transaction,
                // while 0 is used in the other paths.
                pageFragment.sourceType = 1;
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.ll_container, pageFragment);
                fragmentTransaction.commit();
            } else {
                Logger.info("EpaperFragment", "-EpaperFragment-activity");
                pageFragment.loaded = homeLeft;    //是否是首页左边Epaper
                pageFragment.sourceType = 0;
                if ("0".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.ll_container, pageFragment);
                    fragmentTransaction.commit();
                }
            }
        } else {
            if (listFragment == null) {
                listFragment = new EPaperListFragment();
            }
            // The list fragment always gets the current date before it is shown, whichever mode is
            // active.
            listFragment.setCurrentData(currentDate);
            if (1 == epaperType) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.ll_container, listFragment);
                fragmentTransaction.commit();
            } else {
                if ("0".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.replace(R.id.ll_container, listFragment);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    /**
     * Reloads only when asked to and only when the page fragment is attached and visible.
     * Otherwise the call does nothing.
     */
    public void refreshPageFragment(boolean needReload) {
        if (needReload && pageFragment != null && pageFragment.isAdded() && pageFragment.isVisible()) {
            pageFragment.reloadIfNeeded();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky and main-thread, so it receives the latest posted ScoreEvent and can touch views
     * directly. A tipoffReply of 1 shows the red dot, other values hide it, and a null interaction
     * leaves it unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(CommonMessages.ScoreEvent jiFenMessageEvent) {
        AccountBaseInfo.InteractionEntity redDots = jiFenMessageEvent.interaction;
        if (redDots != null) {
            //显示红点逻辑
            // 1:表示显示红点
            if (redDots.getTipoffReply() == 1) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
        }

    }


    /**
     * The parameter is inverted: true hides the dot and false shows it.
     */
    public void setRedDotVisible(boolean isClose) {
        redDot.setVisibility(isClose ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh: {
                refreshView("");
                break;
            }
            //      左上按钮
            case R.id.home_slideleft: {
                // homeLeft means this screen was opened as a standalone page, so the button closes
                // the host activity instead of opening the drawer.
                if (homeLeft) {
                    getActivity().finish();
                } else {
                    toggleDrawer(v);
                }
                break;
            }
            case R.id.main_history_btn: {
                onHistoryClick(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.forward_epaper));
                break;
            }
            case R.id.l2: {
                onLayoutClick(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_layout));
                break;
            }
            case R.id.l3: {
                onListClick(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_list));
                break;
            }
        }
    }

    /**
     * Hides the soft keyboard first when a view is given. The casts require the host activity to
     * be a HomeActivity, otherwise they throw ClassCastException.
     */
    public void toggleDrawer(View view) {
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        //左侧划出层
        if (((HomeActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen()) {
            ((HomeActivity) getActivity()).mNavigationDrawerFragment.closeDrawer();
        } else {
            ((HomeActivity) getActivity()).mNavigationDrawerFragment.openDrawer();
        }
    }

    @Override
    public int onSwipeDistance(float offsetPixels) {
        if (offsetPixels > 200) {
            try {
                viewPager.setCurrentItem(1);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Page listener installed by refreshView in pager mode. It keeps the tabs in sync with the
     * visible page and opens history on an overscroll past the end.
     */
    public class EpaperPageChangeListener implements ViewPager.OnPageChangeListener {

        public EpaperPageChangeListener() {
            int midPosition = endPosition - ((endPosition - startPosition) / 2);
        }

        /**
         * This method will be invoked when the current page is scrolled, either as part
         * of a programmatically initiated smooth scroll or a user initiated touch scroll.
         *
         * @param position             Position index of the first page currently being displayed.
         *                             Page position+1 will be visible if positionOffset is nonzero.
         * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
         * @param positionOffsetPixels Value in pixels indicating the offset from position.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Callback method to be invoked when the scroll state changes.
         *
         * @param state The new scroll state, one of
         *              {@link ViewPager#SCROLL_STATE_IDLE},
         *              {@link ViewPager#SCROLL_STATE_DRAGGING} or
         *              {@link ViewPager#SCROLL_STATE_SETTLING}.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            // A scroll-state change while the right-edge glow is still running means the user has
            // pulled past the last page. In vertical-load mode that opens the history screen.
            if (edgeEffect != null && !edgeEffect.isFinished() && epaperType == 0 && "1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                onHistoryClick(null);
            }
        }

        /**
         * This method will be invoked when a new page becomes selected. Animation is not
         * necessarily complete.
         *
         * @param position Position index of the new selected page.
         */
        @Override
        public void onPageSelected(int position) {
            // Position 0 is the layout page. Any other position selects the list tab and refreshes
            // the list with currentDate.
            currentPage = position;
            if (position == 0) {
                updateTabs(true);
            } else {
                updateTabs(false);
                if (listFragment != null) {
                    listFragment.setCurrentData(currentDate);
                }
            }
        }
    }

    /**
     * Holds the list passed in by refreshView, not a copy, and serves its entries by index.
     */
    public class EpaperPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public EpaperPagerAdapter(FragmentManager fm, ArrayList<Fragment> data) {
            super(fm);
            this.fragments = data;
        }


        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Builds a one-entry map from EventKey to EventKeyName, logs it, and sends it under eventID
     * through MobclickAgent with this fragment's context.
     */
    public void trackEvent(String eventID, String EventKey, String EventKeyName) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(EventKey, EventKeyName);
        Logger.info("eventID", "eventID=" + eventID + ",hashMap=" + hashMap.toString());
        MobclickAgent.onEvent(getContext(), eventID, hashMap);
    }

}
