/*
 * Shows a service column as swipeable tabs, one page per visible sub-column. initView themes the
 * toolbar, title, back icon and tab strip, then creates the presenter with the column id and asks
 * it to load sub-columns. getServiceViewPagerColumns receives them, drops hidden entries and
 * passes them to setupPages. setupPages builds one fragment per news, political or external-link
 * column into index-aligned lists that feed the pager adapter and the tab strip. Rotating to
 * landscape hides the toolbar, tabs and system bars and stops swiping, and a key press in
 * landscape turns the screen back to portrait.
 */
package com.galvovex.zhangshanglh.home.ui.service;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.column.presenter.ViewPagerNewsListPresenter;
import com.galvovex.zhangshanglh.view2.ServiceViewPagerView;
import com.galvovex.zhangshanglh.home.ui.adapter.HomePagerAdapter;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.tabSlideLayout.TabSlideLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;

public class HomeServiceViewPagerNewsListActivity extends BaseActivity implements ServiceViewPagerView, ViewPager.OnPageChangeListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    @Bind(R.id.tv_home_title)
    TypefaceTextView tvHomeTitle;

    @Bind(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;

    @Bind(R.id.contentInit_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @Bind(R.id.fl_news_nice_tab_contaner)
    FrameLayout flNewsNiceTabContaner;

    @Bind(R.id.vp_service_news)
    com.galvovex.zhangshanglh.widget.ViewPagerSlide vpServiceNews;
    @Bind(R.id.main_slide_layout)

    TabSlideLayout mainSlideLayout;

    private int toolbarIconColor;//topbar图标颜色

    private ViewPagerNewsListPresenter columnPresenter;

    private Column column;
    private String columnName;

    private HomePagerAdapter pagerAdapter;
    /**
     * fragments, titles and imageUrls are filled together in setupPages, so index i in each refers
     * to the same tab. Nothing in this class clears them.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Passed to the adapter and the tab strip; nothing in this class adds to it.
     */
    private ArrayList<String> tabTags = new ArrayList<>();

    int themeColor;
    private ThemeData theme = (ThemeData)ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_viewpager_newlist_activity;
    }

    @Override
    protected String getTitleText() {
        return columnName;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        if (extras.containsKey("thisAttID")) {
            int mColumnId = Integer.parseInt(extras.getString("thisAttID"));
        }
        columnName = extras.getString("columnName");
        // initView reads column.columnId from this bean to build the presenter.
        column = ExchangeColumnBean.exchangeNewColumn((NewColumn) extras.getSerializable("column"));
    }
    /**顶部左右滑动**/
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
    @Override
    public void showLoading() {
        // The tab container is hidden while loading. The indicator colour follows the same
        // themeGray rule as initView.
        flNewsNiceTabContaner.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        if(theme.themeGray == 1){
            contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));//一键换灰
        } else if (theme.themeGray == 0) {
            contentInitProgressbar.setIndicatorColor(Color.parseColor(theme.themeColor));
        } else {
            contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
        }
    }

    @Override
    public void hideLoading() {
        // A single page gets no tab strip, matching setupPages.
        if (fragments.size() > 1) {
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
        }

        contentInitProgressbar.setVisibility(View.GONE);
    }

    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void initView() {
        // Same themeGray rule as the colour choice elsewhere: 1 is grey, 0 is the theme string,
        // other values use the resource. Below Lollipop, themeColor and toolbarIconColor stay 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (theme.themeGray == 1) {
                themeColor = activityContext.getResources().getColor(R.color.one_key_grey);//一键换灰
            } else if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = activityContext.getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
            // If the icon colour resource equals the theme_color resource, the icons follow the
            // runtime themeColor; otherwise they keep the fixed resource. Grey mode then forces
            // white.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                toolbarIconColor = themeColor;
            } else {
                toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            if (theme.themeGray == 1) {
                toolbarIconColor = getResources().getColor(R.color.white);
            }
        }

        // Title and back-icon tinting apply only when the header colour resource is white.
        // isShowLogoThemeColor makes both white; otherwise the title uses themeColor or
        // toolbar_font_bg by the same equality test as the icons. The title text is also set only
        // inside this branch.
        if (getResources().getColor(R.color.toolsbar_header_theme_color) == getResources().getColor(R.color.white)) {
            if(getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
                tvHomeTitle.setTextColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : themeColor);
            } else {
                tvHomeTitle.setTextColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.toolbar_font_bg));
            }
            if (theme.themeGray == 1) {
                tvHomeTitle.setTextColor(getResources().getColor(R.color.white));//一键换灰
            }
            imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : toolbarIconColor)));
            tvHomeTitle.setText(columnName);
        }
        // A tab strip background that equals the theme_color resource is replaced with the runtime
        // themeColor, so grey mode and custom themes carry through. Non-colour backgrounds are
        // left as they are.
        if(mainSlideLayout.getBackground() instanceof ColorDrawable){//背景颜色判断是否为主题色 是的话设置背景为主题色
            ColorDrawable colordDrawable = (ColorDrawable)mainSlideLayout.getBackground();
            int mainLayoutColor = colordDrawable.getColor();
            if(mainLayoutColor == getResources().getColor(R.color.theme_color)){
                mainSlideLayout.setBackgroundColor(themeColor);
            }
        }

        // Indicator style 0 gets a fixed indicator width of 20.
        if (mainSlideLayout.getIndicatorStyle() == 0) {
            mainSlideLayout.setIndicatorWidth(20);
        }

        // The presenter takes the column id as a string. The results arrive through this class's
        // ServiceViewPagerView callbacks.
        columnPresenter = new ViewPagerNewsListPresenter(activityContext, column.columnId + "", this);
        columnPresenter.loadViewPagerColumns();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void getServiceViewPagerColumns(NewColumn newColumn, ArrayList<NewColumn> mLists) {
        // Hidden sub-columns, those with isHide other than 0, are removed from the received list
        // in place through the iterator, which avoids ConcurrentModificationException.
        Iterator<NewColumn> ite = mLists.iterator();
        while ((ite.hasNext())) {
            if (ite.next().isHide != 0) {
                ite.remove();
            }
        }
        // If exactly one visible sub-column remains and its style is 快讯公告, the parent column
        // itself becomes the only page. An empty list leads to an adapter with no pages.
        if (mLists.size() == 1 && mLists.get(0).columnStyle.equals("快讯公告")) {
            ArrayList<NewColumn> newColumnArrayList = new ArrayList<>();
            newColumnArrayList.add(newColumn);
            setupPages(newColumnArrayList);
        } else {
            setupPages(mLists);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the system UI, goes fullscreen, hides the toolbar and tabs, and stops
        // the pager from swiping.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            StatusBarUtil.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
            flNewsNiceTabContaner.setVisibility(View.GONE);
            vpServiceNews.setSlide(false);//禁止滑动
        } else {//竖屏
            // Portrait restores the system UI, the status bar colour themeColor and the toolbar.
            // The tab container is shown here whatever the page count is.
            StatusBarUtil.showSystemUI(getWindow().getDecorView());
            StatusBarUtil.setStatusBarColor(HomeServiceViewPagerNewsListActivity.this, themeColor, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
            vpServiceNews.setSlide(true);//可以滑动
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape any key, including back, is consumed and only requests portrait. Normal key
        // handling runs only in portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void setupPages(ArrayList<NewColumn> lists) {
        Fragment fragment;

        if (lists != null && lists.size() > 0) {
            // Columns of other styles, and hidden ones, add no page. The isHide test matters for
            // the parent column passed in the 快讯公告 case, which was not filtered. News pages get
            // the Column bean, political pages get the id and name, and link pages get the id,
            // name, URL and bean.
            for (NewColumn theColumn : lists) {
                // 按栏目类型创建对应的Fragment：新闻列表、政情或外链网页
                if ("新闻".equalsIgnoreCase(theColumn.columnStyle)) {
                    if (theColumn.isHide == 0) {
                        imageUrls.add(theColumn.imgUrl);
                        titles.add(theColumn.columnName);
                        fragment = new NewsColumnListFragment();
                        Bundle data = new Bundle();
                        data.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(theColumn));
                        fragment.setArguments(data);
                        fragments.add(fragment);
                    }
                } else if ("政情".equalsIgnoreCase(theColumn.columnStyle)) {
                    if (theColumn.isHide == 0) {
                        imageUrls.add(theColumn.imgUrl);
                        titles.add(theColumn.columnName);
                        fragment = new com.galvovex.zhangshanglh.home.ui.political.HomePoliticalFragment();
                        Bundle data = new Bundle();
                        //数据ID
                        data.putInt("thisAttID", theColumn.columnID);
                        data.putString("theParentColumnName", theColumn.columnName);
                        fragment.setArguments(data);
                        fragments.add(fragment);
                    }
                } else if ("外链".equalsIgnoreCase(theColumn.columnStyle)) {
                    if (theColumn.isHide == 0) {
                        imageUrls.add(theColumn.imgUrl);
                        titles.add(theColumn.columnName);
                        fragment = new com.galvovex.zhangshanglh.home.ui.newsFragments.NewsWebViewFragment();
                        Bundle data = new Bundle();
                        //数据ID
                        data.putInt("theParentColumnID", theColumn.columnID);
                        data.putString("theParentColumnName", theColumn.columnName);
                        data.putString("URL", theColumn.linkUrl);
                        data.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(theColumn));
                        fragment.setArguments(data);
                        fragments.add(fragment);
                    }
                }
            }
        }

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments, titles, imageUrls,tabTags);
        vpServiceNews.setAdapter(pagerAdapter);
        vpServiceNews.addOnPageChangeListener(this);
        // Keeps two pages on each side of the current page alive.
        vpServiceNews.setOffscreenPageLimit(2);

        String isSubColumnIconColor = getResources().getString(R.string.isSubColumnIconColor);
        // In grey mode a configured value of 0 is replaced by 2 before it reaches the tab strip.
        if (theme.themeGray == 1 && isSubColumnIconColor.equals("0")) {
            isSubColumnIconColor = "2";
        }
        // The tab strip starts at index 0 and takes the icon urls and tags in the same order as
        // the pages.
        mainSlideLayout.setViewPager(vpServiceNews, 0, imageUrls,tabTags, isSubColumnIconColor);

        // With one page the tabs are hidden and the toolbar title becomes that page's title.
        // titles has an entry at this point because it grows together with fragments.
        if (fragments.size() == 1) {
            flNewsNiceTabContaner.setVisibility(View.GONE);
            tvHomeTitle.setText(titles.get(0));
        }
    }
}
