/*
 * Builds the home screen from one column made in code. loadHomeColumns creates a NewColumn from
 * string resources, and setupTabs turns the visible columns into NewsViewPagerFragments, adds a
 * user-center tab when the config asks for it, and creates one bottom TextView per tab. switchTab
 * adds fragments on first use and shows one at a time, leaving visible only the toolbar column
 * strip registered under that tab's column id. ColumnCache.columns, tabFragments and the bottom
 * bar's children share one order, so an index means the same tab in all three. Leaf fragments
 * reach back through the public setters to control the strip, the title and the bottom bar.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.activity.HelpActivity;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.ColumnCache;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.home.ui.adapter.ChannelAdapter;
import com.galvovex.zhangshanglh.home.ui.adapter.ColumnGridAdapter;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.jifenMall.CreditActivity;
import com.galvovex.zhangshanglh.jifenMall.MallUrlPresenter;
import com.galvovex.zhangshanglh.jifenMall.MallView;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.DragGridView;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglh.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.Bind;

/**
 * Home screen: the home tab (a NewsViewPagerFragment with its column strip in the toolbar), an
 * optional "me" tab from the config, the left drawer and the column editor panel.
 */
public class HomeActivity extends BaseActivity implements MallView, NavigationDrawerFragment.NavigationDrawerCallbacks {

    @Bind(R.id.rl_home_bottom_navigation_bottom)
    RelativeLayout rl_home_bottom_navigation_bottom;
    @Bind(R.id.content_init_progressbar)
    ProgressBar contentInitProgressbar;
    @Bind(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.layout_toolbar_container)
    FrameLayout layout_toolbar_container;
    @Bind(R.id.container)
    FrameLayout layoutContainer;
    @Bind(R.id.ll_column_custmer)
    View popViewSubScribe;
    @Bind(R.id.my_category_v)
    View vCateGory;
    @Bind(R.id.more_category_v)
    View vCateGoryMore;
    @Bind(R.id.tv_column_complete)
    public TextView tvColumnComplete;
    @Bind(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;
    @Bind(R.id.custom_gridview_under)
    public GridView customGridviewUnder;
    @Bind(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    @Bind(R.id.home_top_tb)
    Toolbar homeToolbar;
    @Bind(R.id.bottom_splite_line)
    View bottom_splite_line;
    @Bind(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    @Bind(R.id.btnSplashSkip)
    TextView btnSplashSkip;
    @Bind(R.id.huashu_splash_view)
    FrameLayout huashuSplashView;
    @Bind(R.id.huashu_splash_imageview)
    ImageView huashuSplashImgaeView;

    /**
     * Index of the shown tab. It is -1 only while setupTabs is rebuilding; every other method
     * range-checks it before use.
     */
    public int currentIndex = 0;
    public ColumnGridAdapter aboveAdapter;
    public ChannelAdapter underColumnAdapter;
    public NavigationDrawerFragment mNavigationDrawerFragment;

    private ConfigResponse configResponse;
    private boolean hasAdContent;
    private ConfigResponse.AdvEntity adEntity;
    /**
     * Tab fragments in bottom-bar order. Column tabs come first and the optional user-center tab
     * comes last.
     */
    private final ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * One toolbar strip per parent column id, created on demand by getTabSlideLayout. switchTab
     * and setIsShowNiceTab show only the strip of the current tab's column.
     */
    private final HashMap<String, TabSlideLayout> tabSlideLayouts = new HashMap<>();
    /**
     * Kept as a field and handed out by getHomeLocationColumns, so callers fill and read the same
     * list.
     */
    private final ArrayList<ColumnClassifyResponse.ColumnsBean> homeLocationColumns = new ArrayList<>();
    private MallUrlPresenter mallUrlPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return false;
    }

    /**
     * Each extra is type-checked with instanceof, so a missing or wrongly typed value leaves the
     * field unchanged instead of throwing.
     */
    @Override
    protected void handleIntentExtras(Bundle extras) {
        hasAdContent = extras.getBoolean("isHasAdArticalContent", false);
        Object ad = extras.getSerializable("AdArticalContent");
        if (ad instanceof ConfigResponse.AdvEntity) {
            adEntity = (ConfigResponse.AdvEntity) ad;
        }
        Object config = extras.getSerializable("configresponse");
        if (config instanceof ConfigResponse) {
            configResponse = (ConfigResponse) config;
        }
    }

    @Override
    protected void initView() {
        // The application's configResponse is the fallback when the extras carried none. If both
        // are missing, configResponse stays null and later code skips the user-center tab.
        if (configResponse == null) {
            configResponse = ((ThemeData) getApplication()).configResponse;
        }
        huashuSplashView.setVisibility(View.GONE);
        popViewSubScribe.setVisibility(View.GONE);
        ThemeData theme = (ThemeData) getApplication();
        // themeGray 1 forces the grey toolbar. 0 uses themeColor only when it is set. Any other
        // value keeps the layout's color. Color.parseColor throws IllegalArgumentException on an
        // unreadable color string.
        if (theme.themeGray == 1) {
            homeToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
        } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
            homeToolbar.setBackgroundColor(Color.parseColor(theme.themeColor));
        }
        layoutError.setVisibility(View.GONE);
        mNavigationDrawerFragment = new NavigationDrawerFragment();
        // commitNow runs the transaction synchronously, so the drawer fragment is attached before
        // setUp is called on the next line.
        getSupportFragmentManager().beginTransaction().replace(R.id.navigation_drawer, mNavigationDrawerFragment).commitNow();
        mNavigationDrawerFragment.setUp(this, homeToolbar, R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout),
                configResponse == null ? null : configResponse.getUcTabPosition());
        findViewById(R.id.img_home_column_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button toggles the editor: it opens when hidden and closes, applying
                // changes, when shown.
                showColumnEditor(popViewSubScribe.getVisibility() != View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        mallUrlPresenter = new MallUrlPresenter(this);
        // The guide pages, when they opened the home, close now that it is there.
        HelpActivity.finishHelpActivity();
        // The ad tapped on the splash opens once the home is there.
        if (hasAdContent && adEntity != null && !StringUtils.isEmpty(adEntity.getContentUrl())) {
            HashMap<String, String> ad = new HashMap<>();
            ad.put("fileID", String.valueOf(adEntity.getAdvID()));
            ad.put("advID", String.valueOf(adEntity.getAdvID()));
            ad.put("title", adEntity.getTitle());
            ad.put("contentUrl", adEntity.getContentUrl());
            // The splash ad is passed in the map shape the article launchers read, with advID also
            // used as fileID.
            NewsIntentLauncher.openArticle(this, ad, "4");
        }
        loadHomeColumns();
    }

    /**
     * The home tab is the column home_parent_column_id: its NewsViewPagerFragment shows the
     * site's top-level columns in the toolbar strip.
     */
    private void loadHomeColumns() {
        NewColumn home = new NewColumn();
        // Integer.parseInt throws NumberFormatException if the resource is not a plain integer.
        home.columnID = Integer.parseInt(getString(R.string.home_parent_column_id));
        home.columnName = getString(R.string.home_tab_home);
        ArrayList<NewColumn> columns = new ArrayList<>();
        columns.add(home);
        setupTabs(columns);
    }

    /**
     * Rebuilds every tab from scratch. Old fragments are removed first, then ColumnCache,
     * tabFragments and the bottom bar are refilled together so their indexes line up.
     */
    private void setupTabs(ArrayList<NewColumn> columns) {
        layoutError.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : tabFragments) {
            transaction.remove(fragment);
        }
        // Committed at once so the removed fragments are gone before new ones are created.
        // Allowing state loss lets this run even after the state has been saved.
        transaction.commitNowAllowingStateLoss();
        tabFragments.clear();
        llHomeBottomNavigationBottom.removeAllViews();
        ColumnCache.getInstance().columns.clear();
        ArrayList<String> names = new ArrayList<>();
        for (NewColumn column : columns) {
            // Columns with a non-zero isHide get no tab and no ColumnCache entry, so they do not
            // shift the indexes of the tabs after them.
            if (column.isHide != 0) {
                continue;
            }
            ColumnCache.getInstance().columns.add(column);
            tabFragments.add(newColumnFragment(column, tabFragments.size()));
            names.add(column.columnName);
        }
        // The user-center tab is appended after all column tabs. Its index therefore equals
        // ColumnCache.columns.size(), which the range checks in switchTab use to tell it apart.
        if (configResponse != null && "1".equals(configResponse.getUcTabisShow())) {
            tabFragments.add(new HomeUserCenterFragment());
            names.add(StringUtils.isEmpty(configResponse.getUcTabString()) ? getString(R.string.home_tab_me) : configResponse.getUcTabString());
        }
        for (int i = 0; i < names.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(names.get(i));
            tab.setGravity(Gravity.CENTER);
            // The tag stores the tab's index, and the click listener reads it back to call
            // switchTab.
            tab.setTag(i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab((Integer) v.getTag());
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the bar; for example, three
            // tabs each take a third.
            llHomeBottomNavigationBottom.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // With a single tab the bottom bar and its divider are hidden.
        setTabViewVisible(names.size() > 1);
        // Resetting to -1 keeps switchTab(0) from being skipped by its same-index guard when tab 0
        // was already current before the rebuild.
        currentIndex = -1;
        switchTab(0);
    }

    /**
     * The fragment learns its column and its tab index from these arguments.
     * updateHomeLocationData reuses this method so a replaced tab gets the same keys.
     */
    private Fragment newColumnFragment(NewColumn column, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", column.columnID);
        bundle.putString("theParentColumnName", column.columnName);
        bundle.putString("isShowIcon", "0");
        bundle.putInt("currentIndex", index);
        bundle.putBoolean("isHomeLocation", false);
        NewsViewPagerFragment fragment = new NewsViewPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Invalid indexes and the current tab are ignored, so tapping the selected tab does nothing.
     */
    private void switchTab(int index) {
        if (index == currentIndex || index < 0 || index >= tabFragments.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.size(); i++) {
            Fragment fragment = tabFragments.get(i);
            if (i == index) {
                // Fragments are added the first time they are shown and afterwards only shown or
                // hidden, so each tab keeps its state while away.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.container, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        currentIndex = index;
        // currentIndex is set before the synchronous commit, so fragments that query the activity
        // while being shown see the new tab.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < llHomeBottomNavigationBottom.getChildCount(); i++) {
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(i == index);
        }
        // The user-center tab has no ColumnCache entry, so columnId is empty and every strip
        // registered under a real column id is hidden.
        String columnId = index < ColumnCache.getInstance().columns.size() ? "" + ColumnCache.getInstance().columns.get(index).columnID : "";
        for (String key : tabSlideLayouts.keySet()) {
            tabSlideLayouts.get(key).setVisibility(key.equals(columnId) ? View.VISIBLE : View.GONE);
        }
        if (index < ColumnCache.getInstance().columns.size()) {
            // Only column tabs are counted, and the column's name is reported.
            AnalysisColumnClickCount("tab_function", "home_tab_select_click", ColumnCache.getInstance().columns.get(index).columnName);
        }
    }

    /** The column editor over the current tab's columns (its grids filled on opening); closing it applies what changed. */
    private void showColumnEditor(boolean show) {
        // Opening fills the current tab's editor grids before the panel appears. Closing asks that
        // tab to apply what changed. When the current tab is not a NewsViewPagerFragment, only the
        // panel's visibility changes.
        NewsViewPagerFragment news = getCurrentNewsViewPagerFragment();
        if (news != null) {
            if (show) {
                news.setupColumnGrids();
            } else {
                news.refreshAfterDismiss();
            }
        }
        popViewSubScribe.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the column editor's entry button. */
    public void setIsShowSubScribe(boolean isShow) {
        findViewById(R.id.img_home_column_custom).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /** The column strip (isShow: NewsViewPagerFragment passes true for several columns), else the one column's name as the title. */
    public void setIsShowNiceTab(boolean isShow, boolean isNewsViewPager, String title) {
        TextView titleView = (TextView) findViewById(R.id.tv_home_title);
        // The title shows only when there is no strip and the title is not empty, so a column
        // without a name leaves the toolbar blank.
        titleView.setVisibility(!isShow && !StringUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        // Works out the current tab's column id the same way switchTab does, so only that tab's
        // strip is affected.
        String columnId = currentIndex >= 0 && currentIndex < ColumnCache.getInstance().columns.size()
                ? "" + ColumnCache.getInstance().columns.get(currentIndex).columnID : "";
        TabSlideLayout tabs = tabSlideLayouts.get(columnId);
        if (tabs != null) {
            tabs.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /** The bottom tabs (hidden e.g. while a video plays in landscape). */
    public void setTabViewVisible(boolean visible) {
        rl_home_bottom_navigation_bottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottom_splite_line.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The column strip in the toolbar that belongs to the tab of parentColumnId. */
    public TabSlideLayout getTabSlideLayout(String parentColumnId, int selectedPosition) {
        // A strip is created once per parent column id and added to the toolbar holder with equal
        // weight. Later calls return the same instance.
        TabSlideLayout tabs = tabSlideLayouts.get(parentColumnId);
        if (tabs == null) {
            tabs = new TabSlideLayout(this);
            LinearLayout holder = (LinearLayout) findViewById(R.id.ll_home_tab_slide);
            holder.addView(tabs, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabSlideLayouts.put(parentColumnId, tabs);
        }
        String current = currentIndex >= 0 && currentIndex < ColumnCache.getInstance().columns.size()
                ? "" + ColumnCache.getInstance().columns.get(currentIndex).columnID : "";
        // A strip asked for by a tab that is not current is created hidden, so it does not show
        // over the current tab.
        tabs.setVisibility(parentColumnId.equals(current) ? View.VISIBLE : View.GONE);
        return tabs;
    }

    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        if (currentIndex >= 0 && currentIndex < tabFragments.size() && tabFragments.get(currentIndex) instanceof NewsViewPagerFragment) {
            return (NewsViewPagerFragment) tabFragments.get(currentIndex);
        }
        return null;
    }

    public ArrayList<ColumnClassifyResponse.ColumnsBean> getHomeLocationColumns() {
        return homeLocationColumns;
    }

    /** Puts the chosen local column in place of the current tab's column. */
    public void updateHomeLocationData(NewColumn column) {
        // Only column tabs can be replaced; on the user-center tab or during a rebuild the call
        // does nothing.
        if (currentIndex < 0 || currentIndex >= ColumnCache.getInstance().columns.size()) {
            return;
        }
        // The cache, the fragment list and the bottom label are all updated at the same index,
        // keeping the three in step.
        ColumnCache.getInstance().columns.set(currentIndex, column);
        Fragment old = tabFragments.get(currentIndex);
        Fragment fresh = newColumnFragment(column, currentIndex);
        tabFragments.set(currentIndex, fresh);
        // The old fragment is removed and the new one added in one transaction. A newly added
        // fragment is visible by default, so it takes the old one's place on screen at once.
        getSupportFragmentManager().beginTransaction().remove(old).add(R.id.container, fresh).commitNowAllowingStateLoss();
        ((TextView) llHomeBottomNavigationBottom.getChildAt(currentIndex)).setText(column.columnName);
    }

    /** Score mall: its address comes from MallUrlPresenter, then CreditActivity opens it. */
    public void getMalllUrlInfo() {
        Account account = getAccountInfo();
        if (readApp.isLogins && null != account) {
            // The uid is sent only when the user is logged in and an account exists; otherwise
            // both arguments are empty.
            mallUrlPresenter.fetchHomeMallUrl(account.getUid() + "", "");
        } else {
            mallUrlPresenter.fetchHomeMallUrl("", "");
        }
    }

    @Override
    public void getHomeMallUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(this, CreditActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            // Registered after the credit screen starts, so the launcher can call back into this
            // activity.
            NewsIntentLauncher.setCreditsListener(this);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                layoutError.setVisibility(View.GONE);
                // Retry from the error view rebuilds the tabs from the home column.
                loadHomeColumns();
                break;
            case R.id.img_wx_home_msg:
                if (mNavigationDrawerFragment.isDrawerOpen()) {
                    mNavigationDrawerFragment.closeDrawer();
                } else {
                    mNavigationDrawerFragment.openDrawer();
                }
                break;
            case R.id.img_score_rank:
                getMalllUrlInfo();
                break;
            default:
                // Any other view id is only logged.
                Logger.info("HomeActivity", "onClick " + view.getId());
        }
    }

    @Override
    public void onBackPressed() {
        if (mNavigationDrawerFragment != null && mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else if (popViewSubScribe.getVisibility() == View.VISIBLE) {
            showColumnEditor(false);
        } else {
            super.onBackPressed();
        }
    }
}
