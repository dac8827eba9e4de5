/*
 * Shows the child columns of one parent column as swipeable pages, with an audio control bar on
 * top. loadData starts a ColumnListPresenter, and its showColumnPair callback supplies the chosen
 * and unchosen columns. createFragments turns each chosen column into a page by its style, and
 * setupViewPager installs the pages and hooks up HomeActivity's tab strip. A chosen 本地 column
 * delays this until getSunColumnsX resolves its child column and updateLocalColumn rebuilds. The
 * editor grids change the column lists in place, and EventBus audio events drive the bar, progress
 * polling and next-article auto-play.
 */
package com.galvovex.zhangshanglh.home.ui.newsFragments;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.column.presenter.ColumnListPresenter;
import com.galvovex.zhangshanglh.column.presenter.LocationPresenter;
import com.galvovex.zhangshanglh.view2.ColumnPairView;
import com.galvovex.zhangshanglh.view2.SunColumnsView;
import com.galvovex.zhangshanglh.common.ColumnCache;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.digital.epaper.ui.EpaperFragment;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.home.ui.HomeBaoliaoFragment;
import com.galvovex.zhangshanglh.home.ui.HomeScoreMallFragment;
import com.galvovex.zhangshanglh.home.ui.HomeUserCenterFragment;
import com.galvovex.zhangshanglh.home.ui.adapter.ChannelAdapter;
import com.galvovex.zhangshanglh.home.ui.adapter.ClassifyAdapter;
import com.galvovex.zhangshanglh.home.ui.adapter.ColumnGridAdapter;
import com.galvovex.zhangshanglh.home.ui.adapter.HomePagerAdapter;
import com.galvovex.zhangshanglh.home.ui.adapter.NewsAdapter;
import com.galvovex.zhangshanglh.home.ui.political.HomePoliticalFragment;
import com.galvovex.zhangshanglh.home.ui.service.HomeServiceFragment;
import com.galvovex.zhangshanglh.home.ui.service.HomeServiceFragment2;
import com.galvovex.zhangshanglh.newsdetail.NewsAgentDetailActivity;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsDetailResponse;
import com.galvovex.zhangshanglh.newsdetail.model.AudioDurationEvent;
import com.galvovex.zhangshanglh.newsdetail.model.AudioMessageEvent;
import com.galvovex.zhangshanglh.newsdetail.model.NewsDetailInfoEvent;
import com.galvovex.zhangshanglh.newsdetail.service.AudioService;
import com.galvovex.zhangshanglh.subscribe.adapter.SubAdapter;
import com.galvovex.zhangshanglh.subscribe.ui.SubListFragment;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.zhangshanglh.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.zhangshanglh.tvcast.ui.TvCastParentFragment;
import com.galvovex.zhangshanglh.util.BackButtonAnimator;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.LocationUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.DragGridView;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglh.widget.MyDialog;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.ViewPagerSlide;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.google.gson.Gson;
import com.belratix.android.MAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻栏目列表页面   --- viewPager
 */
public class NewsViewPagerFragment extends BaseAccountFragment implements ColumnPairView, ViewPager.OnPageChangeListener,
        ColumnGridAdapter.ColumnsDeleteListener, SunColumnsView {
    /**
     * Custom pager holding one page per chosen column. setupViewPager gives it a new adapter on
     * every rebuild and binds HomeActivity's tab strip to it.
     */
    @Bind(R.id.vp_news)
    ViewPagerSlide vpNews;
    /**
     * Container of the audio bar. It is shown and hidden through BackButtonAnimator, and
     * showAudioBar also makes it visible directly.
     */
    @Bind(R.id.layout_voice)
    LinearLayout layoutVoice;//新闻详情音频按钮栏
    @Bind(R.id.icon_iv_voice)
    ImageView voiceImage;//音频按钮图片
    /**
     * Re-read from voiceImage's drawable before every start or stop. The cast requires that
     * drawable to be an AnimationDrawable.
     */
    AnimationDrawable voiceAnimation;//音频播放动画
    /**
     * Switched between icon_voice_play while paused and icon_voice_pause while playing, both by
     * onClick and by closeCurPageAudioController.
     */
    @Bind(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;//音频暂停或播放按钮
    @Bind(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;//音频标题
    @Bind(R.id.audioProgressBar)
    ProgressBar audioProgressBar;//音频进度条
    /**
     * Visible from the start only on home location pages. Its click opens showLocationDialog, and
     * setLocationButtonVisible can show or hide it later.
     */
    @Bind(R.id.btn_check_home_location)
    Button btn_check_home_location;//首页选择地区按钮

    /**
     * Only ever set to true in this class. Once a chosen column has style 本地, showColumnPair
     * leaves page building to the local-column path until localDataLoaded turns true.
     */
    boolean isLocalColumnSelected;
    /**
     * Replaced for each 本地 column found in showColumnPair. Every request reports back through
     * getSunColumnsX, because this fragment is its view.
     */
    private LocationPresenter localColumnPresenter;

    /**
     * Recreated in each setupViewPager call. It is null until the first build, which is why the
     * audio handler checks it before asking it for the current page.
     */
    private HomePagerAdapter pagerAdapter;
    /**
     * Title shown in single-column mode through setIsShowNiceTab. A blank name is passed on as an
     * empty string.
     */
    private String parentColumnName = "";//父栏目名称
    /**
     * Index of the page on screen, used for both fragments and chosenColumns. It can point past
     * the end until setupViewPager clamps it.
     */
    private int currentPosition = 0;//当前的位置
    /**
     * Kept parallel to chosenColumns: updateTitlesAndImages rebuilds titles and imageUrls so that
     * index i holds the name and image URL of page i.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ArrayList<String> tabTags = new ArrayList<>();//  栏目标签
    /**
     * Columns shown as pages, in page order. The grid listeners in setupColumnGrids reorder, add
     * and remove entries in this very list, and refreshAfterDismiss rebuilds pages from it.
     */
    private ArrayList<NewColumn> chosenColumns = new ArrayList<>();
    private ArrayList<NewColumn> unChosenColumns = new ArrayList<>();
    /**
     * One page per chosen column, in the same order, replaced as a whole by createFragments.
     * currentPosition indexes into it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Column whose ID openArticle and the auto-play checks use. createFragments sets it to the
     * last news-type or 本地 column it builds, and each audio event sets it to the column at
     * currentPosition.
     */
    private NewColumn currentColumn;
    /**
     * Raw argument string. setupViewPager uses it as a number only when StringUtils.isNumeric
     * accepts it, and otherwise uses 0.
     */
    private String isShowIcon;// 是否显示判断 TAB 上的 小icon
    /**
     * Article map that a tap on the audio title opens. showAudioBar sets it from the adapter's
     * model, and auto-play sets it to the next article.
     */
    private HashMap<String, String> currentArticle;

    /**
     * Parent column whose children are listed. It also forms the cache keys
     * cache_selected_columns_ and cache_unselected_columns_ and the key for the tab-strip lookup.
     */
    public int parentColumnId = 0;
    /**
     * Dirty flag for the column editor. Grid edits set it, refreshAfterDismiss consumes it, and
     * onColumnsChanged overwrites it.
     */
    public boolean columnsChanged = false;
    /**
     * True only when the logo_toolbar_home_news_one_column_ishow resource is "1". It is passed to
     * setIsShowNiceTab as the single-column mode.
     */
    boolean isOneColumnShown;
    /**
     * Static, so every instance shares it. While it is false, the next news or 本地 page built
     * claims it, so at most one page gets the searchbar flag between resets; getSunColumnsX resets
     * it.
     */
    private static boolean searchBarInitialized;
    /**
     * Lets the defaultSwitchPostion column choose the start page only on the first build, so later
     * rebuilds keep the page the user is on.
     */
    private boolean defaultPositionSet = false;
    private BasePresenter presenter = null;
    /**
     * These two are set together when getSunColumnsX finds a matching visible child column, and
     * only ever to true. Once a match has happened, later calls skip the fallback child search.
     */
    boolean subColumnMatched = false;
    boolean columnNameMatched = false;
    /**
     * Reset to false when a chosen 本地 column is found, and set to true at the end of
     * getSunColumnsX. showColumnPair builds pages itself only if no local column is chosen or this
     * is already true.
     */
    boolean localDataLoaded = false;
    /**
     * 判断当前某个 Fragment 是否为自动播放下一篇操作
     */
    public static boolean pendingAudioArticle;//实际为自动播放下一篇标识
    /**
     * 判断当前是否正在播放 true 为播放  false 为暂停
     */
    private boolean isAudioPlaying = true;
    /**
     * 判断是否需要自动播放下一篇  适配文章列表中的自动播放下一篇标识
     */
    private boolean isNextArticlePending;
    /**
     * Position in audioArticleList of the article auto-play last started. It is refreshed from the
     * adapter position while pendingAudioArticle is set, and advanced by one before each lookup.
     */
    int nextArticleIndex = 0;//下一篇文章索引
    /**
     * Selected child of the 本地 column. getSunColumnsX and updateLocalColumn fill it;
     * createFragments hands it to the 本地 page and stores its ID under selectTabID.
     */
    private Column childColumn = new Column();
    /**
     * The cast requires the application context to implement ThemeData. Its themeGray value
     * changes the tab icon colour type in setupViewPager.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Set once a TV or radio page is built and never cleared here. It gates the ViewPagerState
     * broadcast in onHiddenChanged.
     */
    private boolean hasTvCastFragment = false;
    /**
     * Assigned the active news page's dataList reference, not a copy. Edits made in refreshList
     * therefore change the same list that page holds.
     */
    public ArrayList<HashMap<String, String>> audioArticleList = new ArrayList<>();    //可自动播放新闻列表
    /**
     * Taken from the active news page on each audio event. showAudioBar, auto-play and the refresh
     * handlers prefer newsAdapter and fall back to subAdapter.
     */
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String e) {
        // Uses the application context rather than this fragment's context, so the toast can be
        // shown even when the fragment's context is gone.
        ToastUtils.showLong(ReaderApplication.getInstace().getApplicationContext(), e);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_view_pager;
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void loadData() {
        Logger.info(fragmentName, fragmentName + "-onFirstUserVisible-");
        // The presenter gets this fragment as its ColumnPairView, so the loaded column lists come
        // back through showColumnPair, which builds the pages.
        presenter = new ColumnListPresenter(context, this, parentColumnId, application);

        //加载子栏目数据
        presenter.start();
    }

    @Override
    protected void initViews() {
        Logger.info(fragmentName, fragmentName + "-initViewsAndEvents-");
        // Registration lasts until onDestroy. Every subscriber here is sticky, so any sticky event
        // already posted for these six event types is delivered as soon as this call runs.
        EventBus.getDefault().register(this);

        // The button text comes from HomeLocationButtonName, the same string the location dialog
        // uses for its title.
        if (isHomeLocation) {
            btn_check_home_location.setVisibility(View.VISIBLE);
            btn_check_home_location.setText(getResources().getString(R.string.HomeLocationButtonName));
        } else {
            btn_check_home_location.setVisibility(View.GONE);
        }
        // Any resource value other than "1" turns the single-column title mode off.
        isOneColumnShown = context.getResources().getString(R.string.logo_toolbar_home_news_one_column_ishow).equals("1");
        // Keeps two pages on each side of the current one alive, so swiping to a neighbouring
        // column does not recreate its page.
        vpNews.setOffscreenPageLimit(2);
        setSlideEnabled(true);
    }

    public void setSlideEnabled(boolean mode) {
        // Turns swiping between pages on or off on the custom pager. initViews turns it on.
        vpNews.setSlide(mode);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public boolean isHomeLocation;

    @Override
    protected void parseArguments(Bundle data) {
        // Reads from getArguments() rather than the data parameter. Missing keys give 0, null or
        // false. currentIndex goes into the static ColumnGridAdapter.selectedPosition, and
        // setupViewPager uses that to find this page's tab strip.
        parentColumnId = getArguments().getInt("thisAttID");
        parentColumnName = getArguments().getString("theParentColumnName");
        isShowIcon = getArguments().getString("isShowIcon");
        ColumnGridAdapter.selectedPosition = getArguments().getInt("currentIndex");

        isHomeLocation = getArguments().getBoolean("isHomeLocation");
    }

    /**
     * 请求栏目列表数据成功后的回调方法，这里，是加载栏目分页的数据内容
     */
    @Override
    public void showColumnPair(ArrayList<NewColumn> chosen, ArrayList<NewColumn> unChosen) {
        // Keeps references to the presenter's lists, not copies. The editor grids and
        // updateLocalColumn later change these same lists.
        this.chosenColumns = chosen;
        this.unChosenColumns = unChosen;

        // Any chosen 本地 column switches to the local path. It requests the child columns, and the
        // page build below is skipped until getSunColumnsX has replied.
        for (int i = 0; i < chosen.size(); i++) {
            if ("本地".equalsIgnoreCase(chosen.get(i).columnStyle)) {
                isLocalColumnSelected = true;
                localDataLoaded = false;
                localColumnPresenter = new LocationPresenter(this);
                localColumnPresenter.loadSunColumns("" + chosen.get(i).columnID);
            }
        }

        // 未选栏目中的本地栏目同样加载子栏目
        for (int i = 0; i < unChosen.size(); i++) {
            // Unchosen 本地 columns request child data too, without setting isLocalColumnSelected.
            // Their reply still reaches getSunColumnsX, which renames them and rebuilds the pages
            // again.
            if ("本地".equalsIgnoreCase(unChosen.get(i).columnStyle)) {
                localColumnPresenter = new LocationPresenter(this);
                localColumnPresenter.loadSunColumns("" + unChosen.get(i).columnID);
            }
        }

        // Example: chosen columns [新闻, 视频] are built here at once. Chosen columns [新闻, 本地] set
        // isLocalColumnSelected with localDataLoaded false, so nothing is built until
        // updateLocalColumn runs.
        if (isLocalColumnSelected == false || localDataLoaded == true) {
            ((HomeActivity) activity).setIsShowSubScribe(false);
            ((HomeActivity) activity).setIsShowNiceTab(isOneColumnShown, false, StringUtils.isBlank(parentColumnName) ? "" : parentColumnName);

            // Titles and images must be refreshed before setupViewPager, because the adapter and
            // the tab strip read titles and imageUrls.
            updateTitlesAndImages(chosen);
            fragments = createFragments(chosen);
            Logger.info(fragmentName, fragmentName + "-fragments-" + fragments.size());
            setupViewPager(fragments);
        }
    }

    /**
     * Clears both lists and refills them in column order, so index i matches page i of the next
     * build.
     */
    private void updateTitlesAndImages(ArrayList<NewColumn> chosenColumns) {
        titles.clear();
        imageUrls.clear();
        for (NewColumn item : chosenColumns) {
            imageUrls.add(item.imgUrl);
            titles.add(item.columnName);
        }
    }

    private void setupViewPager(ArrayList<Fragment> fragments) {
        // A new adapter is created on every rebuild. It receives the current fragments and the
        // title, image and tag lists by reference.
        pagerAdapter = new HomePagerAdapter(this.getChildFragmentManager(), fragments, titles,
                imageUrls, tabTags);

        // 设置适配器
        vpNews.setAdapter(pagerAdapter);
        // 页面切换的监听
        vpNews.addOnPageChangeListener(this);

        // Clamps a position left over from a longer list: currentPosition 4 with 3 pages becomes
        // 2. With no pages the position is left as it is.
        if (fragments.size() > 0 && currentPosition >= fragments.size()) {
            currentPosition = fragments.size() - 1;
        }

        // Jumps to the page without animation and stores the position even if vpNews is missing.
        setCurrentPosition(currentPosition);
        Logger.info(fragmentName, fragmentName + "--titles--" + titles.toString());

        // The tab strip is looked up by parent column ID and the static selected grid position. If
        // HomeActivity has none for that key, no tabs are attached.
        if (((HomeActivity) activity).getTabSlideLayout(parentColumnId + "", ColumnGridAdapter.selectedPosition) != null) {
            // Only a numeric isShowIcon is parsed: "1" gives 1, while a non-numeric value such as
            // "yes" gives 0.
            int isShowSubColumnIcon = StringUtils.isNumeric(isShowIcon) ? Integer.parseInt(isShowIcon) : 0;
            String showSubColumnIconType = getResources().getString(R.string.isSubColumnIconColor);
            // With the gray theme on, colour type "0" becomes "2". Other types are kept.
            if (themeData.themeGray == 1 && showSubColumnIconType.equals("0")) {
                showSubColumnIconType = "2";
            }
            ((HomeActivity) activity).getTabSlideLayout(parentColumnId + "", ColumnGridAdapter.selectedPosition)
                    .setViewPager(vpNews, isShowSubColumnIcon, imageUrls, tabTags, showSubColumnIconType);
        }
        updateTabBar();
    }

    /**
     * 根据当前展示的fragment以及栏目列表的信息变化tabbar是否需要隐藏
     */
    public void updateTabBar() {
        // Does nothing until both pages and chosen columns exist. With exactly one page, the
        // subscribe entry shows only if unchosen columns remain, and single-column mode shows that
        // column's name. With several pages, the entry also shows for more than three pages, so 4
        // pages with no unchosen columns still show it, and the tab strip is shown.
        if (fragments.size() > 0 && chosenColumns.size() > 0) {
            if (fragments.size() == 1 && chosenColumns.size() >= 1) {
                if (unChosenColumns != null && unChosenColumns.size() > 0) {
                    ((HomeActivity) activity).setIsShowSubScribe(true);
                } else {
                    ((HomeActivity) activity).setIsShowSubScribe(false);
                }
                ((HomeActivity) activity).setIsShowNiceTab(isOneColumnShown, false, chosenColumns.get(0).columnName);
            } else {
                if (unChosenColumns != null && unChosenColumns.size() > 0) {
                    ((HomeActivity) activity).setIsShowSubScribe(true);
                } else {
                    ((HomeActivity) activity).setIsShowSubScribe(fragments.size() > 3);
                }
                ((HomeActivity) activity).setIsShowNiceTab(true, fragments.size() > 1, null);
            }
        }
    }

    public void setCurrentPosition(int position) {
        // currentPosition is stored even when vpNews is null, so a later setupViewPager can apply
        // and clamp it.
        Logger.info(fragmentName, fragmentName + "-setCurrentPosition-" + position);
        if (vpNews != null)
            vpNews.setCurrentItem(position, false);
        currentPosition = position;
    }

    /**
     * 向前或向后切换当前栏目位置
     */
    public void movePosition(boolean direction) {
        Logger.warn("setCurrentPositionFromEpaper1", currentPosition + "");
        // true steps one page back and false one page forward, clamped to the range 0 to pages
        // minus 1. Going back from 0 stays at 0, and going forward from page 4 of 5 stays at 4.
        // With no pages, going forward gives 0.
        if (direction) {
            if (currentPosition <= 0) {
                currentPosition = 0;
            } else {
                currentPosition -= 1;
            }
        } else {
            if (currentPosition >= fragments.size() - 1) {
                currentPosition = Math.max(0, fragments.size() - 1);
            } else {
                currentPosition += 1;
            }
        }

        if (vpNews != null)
            vpNews.setCurrentItem(currentPosition, false);
        Logger.warn("setCurrentPositionFromEpaper2", currentPosition + "");
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        Logger.info(fragmentName, fragmentName + "-onPageScrollStateChanged-");
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        Logger.info(fragmentName, fragmentName + "-onPageScrolled-");
    }

    @Override
    public void onPageSelected(final int position) {
        Logger.info(fragmentName, fragmentName + "-onPageSelected-news-columns-position-" + position);

        if (chosenColumns == null || chosenColumns.size() <= currentPosition || chosenColumns.get(currentPosition) == null)
            return;

        // A final local copy for use in the analytics Runnable. It shadows the field, so the field
        // currentColumn is not changed here.
        final NewColumn currentColumn = chosenColumns.get(position);

        // On home location pages with auto-check enabled, selecting any page shows the location
        // button again.
        if (isHomeLocation && getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            setLocationButtonVisible(true);
        }

        // Only a real page change counts. The analytics call runs on its own thread so it stays
        // off the UI thread, and the tab bar is re-checked 500 ms later, only if the current page
        // is then an added, visible NewsColumnListFragment.
        if (currentPosition != position) {
            currentPosition = position;
            Logger.info(fragmentName, fragmentName + "-onPageSelected-news-columns-" + currentColumn.columnName);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    //统计点击栏目
                    DataAnalysisService.getInstance().onColumnClick(currentColumn.fullColumn);
                }
            }).start();

            // 判断 TAB 显示 或者隐藏
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Fragment mFragment =  getCurrentFragment();
                    if(mFragment instanceof NewsColumnListFragment && mFragment.isAdded() && mFragment.isVisible()){
                        updateTabBar();
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Runs only when a TV or radio page was built and one of those fragments is the current
        // page. The hidden state is posted as a sticky ViewPagerState with HomeActivity's tab
        // index, or -1 in another activity, plus this pager's position, so later subscribers still
        // receive the latest value.
        if (hasTvCastFragment && (getCurrentFragment() instanceof TvCastParentFragment
                || getCurrentFragment() instanceof TvCastDetailsFragment)) {
            int currentIndex = -1;
            if (getActivity() instanceof HomeActivity) {
                currentIndex = ((HomeActivity) getActivity()).currentIndex;
            }
            EventBus.getDefault().postSticky(new CommonMessages.ViewPagerState("广播电视",
                    hidden, currentIndex, getCurrentPosition()));
        }
    }

    public Fragment getCurrentFragment() {
        // Returns null while currentPosition is past the end, for example before any page is
        // built.
        return fragments.size() > currentPosition ? fragments.get(currentPosition) : null;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Builds one page per column, in order, and chooses the fragment type by a case-insensitive
     * match on columnStyle. Unknown styles fall back to a plain NewsColumnListFragment. It may
     * also set currentPosition, currentColumn, hasTvCastFragment, searchBarInitialized and the
     * selectTabID cache entry.
     */
    private ArrayList<Fragment> createFragments(ArrayList<NewColumn> channels) {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // A detached fragment or a missing context gives an empty page list. A null or empty
        // column list, checked just below, does the same.
        if (isDetached() || context == null) {
            return fragments;
        }

        if (channels == null || channels.size() <= 0) {
            return fragments;
        }

        for (int i = 0; i < channels.size(); i++) {
            NewColumn column = channels.get(i);
            // The first column with defaultSwitchPostion 1 becomes the start page, but only on the
            // first build. Flags [0, 1, 1] select index 1.
            if (defaultPositionSet == false && column.defaultSwitchPostion == 1) {
                currentPosition = i;
                defaultPositionSet = true;
            }

            Fragment newfragment = null;
            // 电视 and 广播 columns share the TV/radio parent page. It is told its own index in this
            // pager, the home tab index and that it sits in a news pager.
            if ("电视".equalsIgnoreCase(column.columnStyle) || "广播".equalsIgnoreCase(column.columnStyle)) {
                newfragment = new TvCastParentFragment();
                Bundle bd = new Bundle();
                bd.putInt("thisAttID", column.columnID);
                bd.putString("theParentColumnName", column.columnName);
                bd.putString("isShowIcon", isShowIcon);
                if (getActivity() instanceof HomeActivity) {
                    bd.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                }
                bd.putInt("currentViewpagerIndex", i);
                bd.putBoolean("isNewsViewPager", true);

                newfragment.setArguments(bd);
                hasTvCastFragment = true;
            } else if ("新闻".equalsIgnoreCase(column.columnStyle)
                    || "新闻icon".equalsIgnoreCase(column.columnStyle)
                    || "推荐".equalsIgnoreCase(column.columnStyle)) {
                // Only the first news-type or 本地 page built while searchBarInitialized is false
                // claims the flag. It gets searchbar true only if it is at index 0 and
                // isShowPullSearchBar is "1", and it is reported to analytics at build time. If
                // the first news page sits at index 2, no page gets the search bar.
                newfragment = new NewsColumnListFragment();
                Bundle bd = new Bundle();
                // 第一个新闻栏目，展示下拉框提示
                if (!searchBarInitialized) {
                    searchBarInitialized = true;
                    if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar)) && i == 0) {
                        bd.putBoolean("searchbar", true);
                    } else {
                        bd.putBoolean("searchbar", false);
                    }

                    //统计点击栏目
                    DataAnalysisService.getInstance().onColumnClick(column.fullColumn);
                } else {
                    bd.putBoolean("searchbar", false);
                }

                bd.putInt("fragmentIndex", i);//当前Fragment的识别数
                // Every column-based page gets the column converted through ExchangeColumnBean.
                // fragmentIndex lets the page know its place in this pager.
                bd.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                newfragment.setArguments(bd);
                // After the loop this holds the last news-type or 本地 column in the list.
                this.currentColumn = column;
            } else if ("问答+".equalsIgnoreCase(column.columnStyle)) {
                newfragment = new AskBarPlusColumnListFragment();
                Bundle bd = new Bundle();
                bd.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                newfragment.setArguments(bd);
            } else if ("话题+".equalsIgnoreCase(column.columnStyle)) {
                newfragment = new TopicPlusColumnListFragment();
                Bundle bd = new Bundle();
                bd.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                newfragment.setArguments(bd);
            } else if ("话题详情".equalsIgnoreCase(column.columnStyle)) {
                newfragment = new TopicPlusColumnDetailRvFragment();
                Bundle bd = new Bundle();
                bd.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                newfragment.setArguments(bd);
            } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                // Pages identified by ID get the column ID under thisAttID and, where they need a
                // title, the name under theParentColumnName.
                newfragment = new HomeBaoliaoFragment();
                Bundle bd = new Bundle();
                bd.putInt("thisAttID", column.columnID);
                bd.putString("theParentColumnName", column.columnName);
                newfragment.setArguments(bd);
            } else if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                new HomeUserCenterFragment();
                newfragment = new HomeUserCenterFragment();  // 个人中心
                Bundle bd = new Bundle();
                bd.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                newfragment.setArguments(bd);
            } else if ("服务".equalsIgnoreCase(column.columnStyle)) {
                // 服务 and 服务分类 map to two different service fragments that both receive only the
                // column ID.
                newfragment = new HomeServiceFragment();
                Bundle extras = new Bundle();
                extras.putInt("thisAttID", column.columnID);
                newfragment.setArguments(extras);
            } else if ("服务分类".equalsIgnoreCase(column.columnStyle)) {
                newfragment = new HomeServiceFragment2();
                Bundle extras = new Bundle();
                extras.putInt("thisAttID", column.columnID);
                newfragment.setArguments(extras);
            } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                // The e-paper page gets fixed flags and no column data at all.
                newfragment = new EpaperFragment();
                Bundle extras = new Bundle();
                extras.putInt("epaper", 1);
                extras.putInt("from_state", 1);
                newfragment.setArguments(extras);
            } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                // The external-link page receives the column's linkUrl under URL, along with its
                // ID, name and converted column.
                newfragment = new NewsWebViewFragment();
                Bundle bd = new Bundle();
                bd.putInt("theParentColumnID", column.columnID);
                bd.putString("theParentColumnName", column.columnName);
                bd.putString("URL", column.linkUrl);
                bd.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                newfragment.setArguments(bd);
            } else if ("政情".equalsIgnoreCase(column.columnStyle)) {
                newfragment = new HomePoliticalFragment();
                Bundle bd = new Bundle();
                bd.putInt("thisAttID", column.columnID);
                bd.putString("theParentColumnName", column.columnName);
                newfragment.setArguments(bd);
            } else if ("视频".equalsIgnoreCase(column.columnStyle)) {
                // 视频栏目
                newfragment = new NewsColumnRvListFragment();
                // Video columns reuse NewsColumnRvListFragment with videoPlayer set and TopCount
                // 0.
                Bundle bd = new Bundle();
                bd.putBoolean("videoPlayer", true);
                bd.putInt("TopCount", 0);
                bd.putInt("fragmentIndex", i);//当前Fragment的识别数
                bd.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                newfragment.setArguments(bd);
            } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                // Sets up the news SDK and takes its channel fragment. The class name is the
                // channel key shared by setUpChannel and getChannelFragment, and detail pages are
                // registered under the class name plus _viewpage_detail.
                com.belratix.newssdk.NewsSdkManager.init(getActivity());
                MAgent.setDebugMode(false);
                com.belratix.newssdk.NewsSdkManager.setDebug(false);
                com.belratix.newssdk.NewsSdkManager.registerContentView(new NewsAgentDetailActivity(), this.getClass().getName() + "_viewpage_detail");
                com.belratix.newssdk.NewsSdkManager.setUpChannel(getClass().getName(), getResources().getString(R.string.mana_dspot_tag),
                        this.getClass().getName() + "_viewpage_detail");
                newfragment = com.belratix.newssdk.NewsSdkManager.getChannelFragment(getClass().getName());
            } else if ("订阅".equalsIgnoreCase(column.columnStyle)) {
                // Subscription columns get their index and converted column, like the default
                // branch.
                newfragment = new SubListFragment();
                Bundle bd = new Bundle();
                bd.putInt("fragmentIndex", i);
                bd.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                newfragment.setArguments(bd);
            } else if ("积分商城".equalsIgnoreCase(column.columnStyle)) {
                newfragment = new HomeScoreMallFragment();
                Bundle bd = new Bundle();
                bd.putInt("thisAttID", column.columnID);
                newfragment.setArguments(bd);
            // 本地栏目处理
            } else if ("本地".equalsIgnoreCase(column.columnStyle)) {
                // Same as the news branch, except that isShowSearchIcon "1" forces searchbar back
                // to false. The page also receives childColumn and clickFrom top_tab.
                newfragment = new NewsColumnListFragment();
                Bundle bd = new Bundle();
                // 第一个新闻栏目，展示下拉框提示
                if (!searchBarInitialized) {
                    searchBarInitialized = true;
                    if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isShowPullSearchBar)) && i == 0) {
                        bd.putBoolean("searchbar", true);
                    } else {
                        bd.putBoolean("searchbar", false);
                    }

                    if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))) {
                        bd.putBoolean("searchbar", false);
                    }

                    //统计点击栏目
                    DataAnalysisService.getInstance().onColumnClick(column.fullColumn);
                } else {
                    bd.putBoolean("searchbar", false);
                }
                bd.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                bd.putSerializable("childColumn", childColumn);
                bd.putString("clickFrom", "top_tab");
                bd.putInt("fragmentIndex", i);//当前Fragment的识别数
                // Records the selected child's ID. On the next child-data reply, getSunColumnsX
                // looks for this ID before falling back to the location address.
                cacheManager.putString("selectTabID", childColumn.columnId + "");
                newfragment.setArguments(bd);
                currentColumn = column;
            } else {
                // 默认的栏目
                newfragment = new NewsColumnListFragment();
                // Default pages get only their index and the converted column.
                Bundle bd = new Bundle();
                bd.putInt("fragmentIndex", i);//当前Fragment的识别数
                bd.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                newfragment.setArguments(bd);
            }

            fragments.add(newfragment);
        }
        return fragments;
    }

    //// ----------- For GridView --------------

    public void setupColumnGrids() {
        // Publishes the page on screen as the grid's selected item, then gives HomeActivity new
        // adapters each time. The upper grid shows chosenColumns and the lower grid shows
        // unChosenColumns, both backed by the same lists this fragment holds.
        ColumnGridAdapter.selectedPosition = getCurrentPosition();

        ((HomeActivity) activity).aboveAdapter = new ColumnGridAdapter(context, parentColumnId, this);
        ((HomeActivity) activity).underColumnAdapter = new ChannelAdapter(context);

        ((HomeActivity) activity).aboveAdapter.setColumns(chosenColumns, unChosenColumns);
        ((HomeActivity) activity).customGridviewAbove.setGridViewAdapter(((HomeActivity) activity).aboveAdapter,
                ((HomeActivity) activity).underColumnAdapter, chosenColumns);
        ((HomeActivity) activity).aboveAdapter.setChannelAdapter(((HomeActivity) activity).underColumnAdapter);
        ((HomeActivity) activity).aboveAdapter.setGridView(((HomeActivity) activity).customGridviewUnder);
        ((HomeActivity) activity).customGridviewAbove.setAdapter(((HomeActivity) activity).aboveAdapter);

        ((HomeActivity) activity).tvColumnComplete.setVisibility(ColumnGridAdapter.editMode ? View.VISIBLE : View.INVISIBLE);
        ((HomeActivity) activity).customGridviewAbove.setOnChangeListener(new DragGridView.OnChangeListener() {
            @Override
            public void onItemSwap(int form, int to) {
                Logger.warn("test55", "onChange   form:" + form + "---- to:" + to);
                //如果有变化就重新加载
                columnsChanged = true;

                // A negative source index moves nothing, but columnsChanged has already been set
                // above.
                if (form < 0)
                    return;

                // The dragged column is saved first because the swaps below move it. set(to, ...)
                // places it at its target at the end.
                NewColumn myNewColumn = chosenColumns.get(form);
                // Moves by adjacent swaps. With no fixed columns, [A, B, C, D] from 0 to 2 becomes
                // [B, A, C, D] and then [B, C, A, D], and set(2, A) keeps A there.
                if (form < to) {
                    for (int i = form; i < to; i++) {
                        // A fixed column at i+1 is jumped over: i and i+2 swap and i advances an
                        // extra step. [A, F, C] with F fixed, from 0 to 2, gives [C, F, A].
                        if (chosenColumns.get(i + 1).fixedPosition == 1) {
                            Logger.warn("test55", "固定的栏目： i :" + i + "----- " + chosenColumns.get(i).columnName);
                            Collections.swap(chosenColumns, i, i + 2);
                            i = i + 1;
                        } else {
                            Logger.warn("test55", "不是固定的栏目： i :" + i + "----- " + chosenColumns.get(i).columnName);
                            Collections.swap(chosenColumns, i, i + 1);
                        }
                    }
                } else if (form > to) {
                    for (int i = form; i > to; i--) {
                        // Mirror of the forward case. A fixed column at i-1 makes i swap with i-2
                        // and skips one extra step down.
                        if (chosenColumns.get(i - 1).fixedPosition == 1) {
                            Logger.warn("test55", "固定的栏目： i :" + i + "----- " + chosenColumns.get(i).columnName);
                            Collections.swap(chosenColumns, i, i - 2);
                            i = i - 1;
                        } else {
                            Logger.warn("test55", "不是固定的栏目： i :" + i + "----- " + chosenColumns.get(i).columnName);
                            Collections.swap(chosenColumns, i, i - 1);
                        }
                    }
                }

                chosenColumns.set(to, myNewColumn);
                ((HomeActivity) activity).aboveAdapter.refresh(to);

                // The new order is cached under cache_selected_columns_<parentColumnId> right
                // away. The pages themselves are rebuilt only in refreshAfterDismiss.
                ColumnsResponse chosenColumnsResponse = new ColumnsResponse();
                chosenColumnsResponse.columns = new ArrayList<>();
                chosenColumnsResponse.columns.addAll(chosenColumns);
                cacheManager.putObject("cache_selected_columns_" + parentColumnId, chosenColumnsResponse);
            }

            @Override
            public void onDragStateChanged(boolean longClick) {
                // Only a long press shows the complete button here. It is hidden again by its own
                // click listener.
                Logger.info(fragmentName, fragmentName + "-column-onLongClick-" + longClick);
                //长按时显示完成按钮
                if (longClick) {
                    ((HomeActivity) activity).tvColumnComplete.setVisibility(longClick ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });

        ((HomeActivity) activity).underColumnAdapter.setColumns(unChosenColumns);
        ((HomeActivity) activity).customGridviewUnder.setAdapter(((HomeActivity) activity).underColumnAdapter);
        ((HomeActivity) activity).customGridviewUnder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果有变化就重新加载
                columnsChanged = true;

                // When the unchosen list starts with an entry whose columnID is -1 and has more
                // than one entry, the grid position shifts by one, so grid position 0 picks
                // unChosenColumns[1].
                if (unChosenColumns.size() > 1 && unChosenColumns.get(0).columnID == -1) {
                    position++;
                }
                boolean isAdd = false;
                NewColumn tempColumn = unChosenColumns.get(position);
                // Walks the chosen list backwards so that removing entries does not shift indexes
                // not yet visited. It notes a column with the same name as already present and
                // drops every column named 测试.
                for (int i = chosenColumns.size() - 1; i >= 0; i--) {
                    NewColumn column = chosenColumns.get(i);
                    if (column.columnName.equals(tempColumn.columnName)) {
                        isAdd = true;
                    }
                    if (column.columnName.equals("测试")) {
                        chosenColumns.remove(i);
                    }
                }

                // A column whose name is already chosen is not added twice, but it is still
                // removed from the unchosen list below.
                if (!isAdd) {
                    chosenColumns.add(tempColumn);
                }

                unChosenColumns.remove(position);
                ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();

                // Both lists are cached under keys that include parentColumnId, so the edit
                // survives reloads of this parent column.
                ColumnsResponse chosenColumnsResponse = new ColumnsResponse();
                chosenColumnsResponse.columns = new ArrayList<>();
                chosenColumnsResponse.columns.addAll(chosenColumns);
                cacheManager.putObject("cache_selected_columns_" + parentColumnId, chosenColumnsResponse);

                ColumnsResponse unChosenColumnsResponse = new ColumnsResponse();
                unChosenColumnsResponse.columns = new ArrayList<>();
                unChosenColumnsResponse.columns.addAll(unChosenColumns);
                cacheManager.putObject("cache_unselected_columns_" + parentColumnId, unChosenColumnsResponse);
            }
        });

        ((HomeActivity) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves edit mode and redraws both grids. The pages are not rebuilt until
                // refreshAfterDismiss.
                ColumnGridAdapter.editMode = false;
                ((HomeActivity) activity).aboveAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).underColumnAdapter.notifyDataSetChanged();
                ((HomeActivity) activity).tvColumnComplete.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 如果栏目有变化，就重新加载页面
     */
    public void refreshAfterDismiss() {
        //如果有变化，就重新加载页面
        if (columnsChanged) {
            // Rebuilds only if an edit happened since the last rebuild. Edit mode ends either way,
            // below.
            columnsChanged = false;
            Logger.info(fragmentName, fragmentName + "-onDismiss-click_item-" + chosenColumns);

            Logger.info(fragmentName, fragmentName + "-onDismiss-click_item--0");

            fragments.clear();
            // All pages are created anew from the edited chosenColumns. currentPosition is kept
            // and clamped by setupViewPager.
            fragments = createFragments(chosenColumns);
            updateTitlesAndImages(chosenColumns);
            setupViewPager(fragments);

            Logger.info(fragmentName, fragmentName + "-onDismiss-click_item--1");
        }

        ColumnGridAdapter.editMode = false;
    }

    /**
     * 如果有增减，那么栏目列表就有变化
     */
    @Override
    public void onColumnsChanged(boolean isDelete) {
        // Overwrites the flag, so a false here cancels an earlier true set by grid edits.
        columnsChanged = isDelete;
    }


    //// --------- audio controller ---------------

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AudioMessageEvent audioEvent) {
        Logger.warn("audioController", "onEventMainThread");

        // Stamps the event with the current page's column ID as audioPosition, so the ID checks in
        // handleAudioEvent compare against the page on screen.
        if(audioEvent != null && chosenColumns != null && chosenColumns.size() > currentPosition && chosenColumns.get(currentPosition) != null){
            currentColumn = chosenColumns.get(currentPosition);
            audioEvent.audioPosition = chosenColumns.get(currentPosition).columnID;
            handleAudioEvent(audioEvent);
        }

        // When the current page is a news list, its adapters and dataList are adopted, and
        // handleAudioEvent runs again with them. For other pages, only the call above runs.
        Fragment activeFragment = pagerAdapter == null ? null : pagerAdapter.getItem(currentPosition);
        if (activeFragment instanceof NewsColumnListFragment) {
            newsAdapter = ((NewsColumnListFragment) activeFragment).newsAdapter;
            subAdapter = ((NewsColumnListFragment) activeFragment).subAdapter;
            audioArticleList = ((NewsColumnListFragment) activeFragment).dataList;
            handleAudioEvent(audioEvent);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void killAudioPlaying(AudioDurationEvent audioEvent) {
        // Only an event flagged isKill hides the bar.
        if (audioEvent != null && audioEvent.isKill) {
            BackButtonAnimator.hideBackButton(layoutVoice);
        }
    }

    public void handleAudioEvent(AudioMessageEvent audioEvent) {
        // The bar is refreshed first for every event. A completion event then turns auto-play on:
        // when currentColumn matches audioPosition, the next entry after the adapter's playing
        // position is taken from audioArticleList and played if its 音频文件 URL ends in mp3.
        showAudioBar(audioEvent);

        if (!isNextArticlePending && audioEvent != null && audioEvent.isNewDetail && audioEvent.isPlaying &&
                currentColumn.columnID == audioEvent.audioPosition) {
            showAudioBar(audioEvent);  // 显示音频控制条
        } else if (audioEvent != null && audioEvent.isAudioCompletion) {
            // 标记为自动播放下一篇
            isNextArticlePending = true;
            // Without a detail response the bar is left as it is and pendingAudioArticle stays
            // unset, so the adapter-position lookup below is skipped.
            if (audioEvent.newsDetailResponse != null) {
                showAudioBar(audioEvent);  // 显示音频控制条
                pendingAudioArticle = true;  // 实际为自动播放下一篇
            }

            Logger.warn("nextArticle", audioEvent.audioPosition + " : " + ReaderApplication.currentColumnID + " : " + currentColumn.columnID + " : ");

            // 自动播放下一篇
            if (currentColumn.columnID == audioEvent.audioPosition) {
                // The playing item's index comes from newsAdapter if present, otherwise from
                // subAdapter. When neither is used, the stored nextArticleIndex is advanced
                // instead.
                if (newsAdapter != null && pendingAudioArticle) {
                    nextArticleIndex = newsAdapter.getPosition();
                } else if (subAdapter != null && pendingAudioArticle) {
                    nextArticleIndex = subAdapter.getPosition();
                }

                HashMap<String, String> tempArticle = null;
                // The pre-increment moves past the playing item. Position 3 in a list of 5 takes
                // index 4, while position 4 leaves no next article and nothing further happens.
                if (audioArticleList != null && audioArticleList.size() > ++nextArticleIndex) {
                    tempArticle = audioArticleList.get(nextArticleIndex);
                    currentArticle = tempArticle;
                }

                //过滤  如果下一篇不是音频  自动停止播放
                if (tempArticle != null && tempArticle.size() > 0) {
                    String audioUrlStr = MapUtils.getString(tempArticle, "音频文件");
                    Logger.warn("audioUrlStr", audioUrlStr + " : " + MapUtils.getString(tempArticle, "title"));
                    if (audioUrlStr != null && audioUrlStr.length() > 0) {
                        // Only a URL longer than 3 characters that ends in mp3, in any case,
                        // plays. "a.mp3" plays, while "a.m4a", an empty URL or the bare "mp3" stop
                        // the audio.
                        if (audioUrlStr.length() > 3) {
                            String subfix = audioUrlStr.substring(audioUrlStr.length() - 3, audioUrlStr.length());
                            Logger.warn("subfix", subfix);

                            if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                                if (tempArticle != null && tvTitle != null) {
                                    tvTitle.setText(MapUtils.getString(tempArticle, "title"));
                                }

                                BackButtonAnimator.showBackButton(layoutVoice);
                                // The next article is started by posting a NewsDetailInfoEvent
                                // with its URL and article map. The title was already switched to
                                // that article's title.
                                NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                                audioServiceMessageEvent.isPlayNewsDetail = true;
                                audioServiceMessageEvent.audioUrl = audioUrlStr;
                                audioServiceMessageEvent.extraParams = currentArticle;
                                EventBus.getDefault().post(audioServiceMessageEvent);

                                // Cleared once the next item has been posted. The adapter-position
                                // lookup above only runs while this flag is true.
                                pendingAudioArticle = false;  // 实际为自动播放下一篇
                            } else {
                                stopAudio();
                            }
                        } else {
                            stopAudio();
                        }
                    } else {
                        stopAudio();
                    }
                }
            }
        }
    }

    /**
     * 显示音频控制条
     */
    public void showAudioBar(AudioMessageEvent audioEvent) {
        Logger.warn("=======showAudioBar=======", audioEvent.audioPosition + "");
        // The 音频标题 field wins over title when it is not blank. Without a detail response, the
        // previous title stays.
        NewsDetailResponse newsDetailResponse = audioEvent.newsDetailResponse;
        if (newsDetailResponse != null)
            if (!StringUtils.isBlank(newsDetailResponse.音频标题)) {
                tvTitle.setText(newsDetailResponse.音频标题);
            } else {
                tvTitle.setText(newsDetailResponse.title);
            }

        // currentArticle follows the adapter's model, preferring newsAdapter, so a tap on the
        // title opens the item that adapter reports.
        if (newsAdapter != null) {
            currentArticle = newsAdapter.getModel();
        } else if (subAdapter != null) {
            currentArticle = subAdapter.getModel();
        }
        // The flag comes from the event rather than from local clicks, so the next play/pause tap
        // issues the opposite of what the event reported.
        isAudioPlaying = audioEvent.isPlaying;

        layoutVoice.setVisibility(View.VISIBLE);
        BackButtonAnimator.showBackButton(layoutVoice);

        // 音频进度
        if (AudioService.currentUrl != null && AudioService.player != null) {
            //设置最大值
            audioProgressBar.setMax(AudioService.player.getDuration());
            // Polling starts only when the service has both a URL and a player. Its maximum is the
            // player's duration, and progressUpdater then reschedules itself.
            handler.post(progressUpdater);
        }
    }

    @OnTouch(R.id.voice_layout_item)
    public boolean onTouchEvent(View view) {
        // Returning true is enough to consume the touch. The view argument is not used.
        return true;
    }

    @OnClick({R.id.voice_layout_controller_play_pause, R.id.voice_tv_acticletitle, R.id.voice_layout_controller,
            R.id.icon_iv_voice, R.id.btn_check_home_location})
    public void onClick(View v) {
        // The play/pause control and the voice icon share the same toggle logic. The title opens
        // currentArticle, and the controller area stops playback.
        switch (v.getId()) {
            case R.id.btn_check_home_location:
                showLocationDialog();
                break;
            case R.id.voice_tv_acticletitle:
                openArticle(currentArticle);
                break;
            case R.id.voice_layout_controller_play_pause: {
                // isAudioPlaying is flipped locally before posting, so the next tap sends the
                // opposite command. closeCurPageAudioController also receives this post and
                // applies the same icon change.
                if (isAudioPlaying) {//暂停播放
                    // app control animation
                    voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
                    voiceAnimation.stop();
                    isAudioPlaying = false;

                    // audio button switches
                    NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                    audioServiceMessageEvent.isPause = true;
                    EventBus.getDefault().post(audioServiceMessageEvent);

                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                } else {//继续播放
                    // app control animation
                    voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
                    voiceAnimation.start();
                    isAudioPlaying = true;

                    // audio button switches
                    NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                    audioServiceMessageEvent.isResume = true;
                    EventBus.getDefault().post(audioServiceMessageEvent);

                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                }
                break;
            }
            case R.id.icon_iv_voice: {
                // Same toggle as the play/pause control: pausing stops the animation and posts
                // isPause, and resuming starts it and posts isResume.
                if (isAudioPlaying) {//暂停播放
                    // app control animation
                    voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
                    voiceAnimation.stop();
                    isAudioPlaying = false;

                    // audio button switches
                    NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                    audioServiceMessageEvent.isPause = true;
                    EventBus.getDefault().post(audioServiceMessageEvent);

                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                } else {//继续播放
                    // app control animation
                    voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
                    voiceAnimation.start();
                    isAudioPlaying = true;

                    // audio button switches
                    NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
                    audioServiceMessageEvent.isResume = true;
                    EventBus.getDefault().post(audioServiceMessageEvent);

                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                }
                break;
            }
            case R.id.voice_layout_controller: {//停止播放
                // Stopping hides the bar and ends progress polling, even when the audio service is
                // not running.
                stopAudio();
                break;
            }
        }
    }

    /**
     * Starts true and tracks the last state set by setLocationButtonVisible. It can differ from
     * the visibility initViews gave the button.
     */
    private boolean isLocationButtonShown = true;

    public void setLocationButtonVisible(boolean enabled) {
        // Skips a call that matches the stored state, a missing button, or any call while
        // auto-check is off. Calling with true while the flag is already true does nothing, even
        // if initViews hid the button.
        if (enabled == isLocationButtonShown || btn_check_home_location == null
                || !getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }

        if (enabled) {
            isLocationButtonShown = true;
            btn_check_home_location.setVisibility(View.VISIBLE);
        } else {
            isLocationButtonShown = false;
            btn_check_home_location.setVisibility(View.GONE);
        }
    }

    private void showLocationDialog() {
        // A fast repeat click is ignored, so the dialog is not opened twice.
        if (ViewUtil.isFastClick()) {
            return;
        }

        View locationView = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);
        final MyDialog mMyDialog = new MyDialog(context, 0, 0, locationView, R.style.DialogTheme);
        mMyDialog.setCancelable(true);
        mMyDialog.show();

        TypefaceTextView titleName = (TypefaceTextView) locationView.findViewById(R.id.dialog_title_name);
        final GridView locationGridview = (GridView) locationView.findViewById(R.id.LocationGridView);

        if (activity instanceof HomeActivity) {
            // The current home tab's column ID comes from ColumnCache by HomeActivity's
            // currentIndex. The adapter marks that column, and picking it again only closes the
            // dialog.
            final int columnID = ColumnCache.getInstance().columns.get(((HomeActivity) activity).currentIndex).columnID;
            final ArrayList<ColumnClassifyResponse.ColumnsBean> columns = ((HomeActivity) activity).getHomeLocationColumns();
            ClassifyAdapter homeLocationAdapter = new ClassifyAdapter(context, columns, columnID);
            locationGridview.setAdapter(homeLocationAdapter);
            ViewGroup.LayoutParams layoutParams = locationGridview.getLayoutParams();

            // Rows of three at 50 dp each, capped at 200 dp above 12 columns. 7 columns give 7 / 3
            // = 2.33, rounded up to 3 rows and 150 dp; 0 columns count as 1 and give 50 dp; 13
            // columns give 200 dp.
            int number = columns.size() == 0 ? 1 : columns.size();
            float f = (float) ((double) number / (double) 3);
            double numberDouble = (double) Float.valueOf(f);
            numberDouble = Math.ceil(numberDouble);
            int hangNumber = new Double(numberDouble).intValue();
            int height = CommonUtil.dpToPx(context, number <= 12 ? ((f > 0.0f ? hangNumber : 1) * 50) : 200);

            layoutParams.height = height;
            locationGridview.setLayoutParams(layoutParams);
            locationGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Fast repeat taps are ignored. A different column updates the home location
                    // data, and every accepted tap closes the dialog.
                    if (ViewUtil.isFastClick()) return;

                    if (columns.get(position).getColumnID() != columnID) {
                        ColumnClassifyResponse.ColumnsBean columnsBean = columns.get(position);
                        ((HomeActivity) activity).updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean));
                    }
                    mMyDialog.dismiss();
                }
            });

            ImageView btn_close = (ImageView) locationView.findViewById(R.id.btn_close);
            String btnName = getResources().getString(R.string.HomeLocationButtonName);
            // The title reuses the button's resource string, so the dialog and the button always
            // name the same thing.
            titleName.setText("点击" + btnName);

            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMyDialog.dismiss();
                }
            });
        }
    }

    /**
     * Map key of the ask start time. A non-blank value other than the text "null" sends a type "4"
     * article to the ask page.
     */
    private String askStartTimeKey = "提问开始时间";

    public void openArticle(HashMap<String, String> mapArticle) {
        // 开启文章详情
        if (this.isDetached() || mapArticle == null || mapArticle.isEmpty())
            return;

        // Type "4" with a non-blank ask start time opens the ask bar detail, and any other "4"
        // goes through openArticle. "7" opens like "0", and unmatched types do nothing. The
        // column ID is taken from currentColumn, which is set by fragment builds and audio events.
        String articleType = MapUtils.getString(mapArticle, "articleType");
        // currentColumn must be set before any call, because its ID is read even for types that do
        // not use it.
        int thisParentColumnId = currentColumn.columnID;
        String askTime = mapArticle.get(askStartTimeKey);

        if ("4".equalsIgnoreCase(articleType) && askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0) {
            NewsIntentLauncher.openAsk(context, mapArticle);
        } else if ("0".equalsIgnoreCase(articleType)) {
            NewsIntentLauncher.openNewsDetail(context, mapArticle, thisParentColumnId);
        } else if ("2".equalsIgnoreCase(articleType)) {
            NewsIntentLauncher.openNewsItem(context, mapArticle);
        } else if ("1".equalsIgnoreCase(articleType)) {
            NewsIntentLauncher.openImageView(context, mapArticle, thisParentColumnId);
        } else if ("3".equalsIgnoreCase(articleType)) {
            NewsIntentLauncher.openSpecial(context, mapArticle);
        } else if ("4".equalsIgnoreCase(articleType)) {
            NewsIntentLauncher.openArticle(context, mapArticle, articleType);
        } else if ("6".equalsIgnoreCase(articleType)) {
            NewsIntentLauncher.openLiving(context, mapArticle);
        } else if ("7".equals(articleType)) {
            NewsIntentLauncher.openNewsDetail(context, mapArticle, thisParentColumnId);
        } else if ("8".equals(articleType)) {
            NewsIntentLauncher.openArticle(context, mapArticle, articleType);
        }
    }

    private void stopAudio() {
        BackButtonAnimator.hideBackButton(layoutVoice);
        // Only the stop command and the playing flag depend on the service running. Hiding the bar
        // and stopping the polling happen in every case.
        if (AudioService.isServiceRunning(context)) {
            NewsDetailInfoEvent audioServiceMessageEvent = new NewsDetailInfoEvent();
            audioServiceMessageEvent.isStop = true;
            EventBus.getDefault().post(audioServiceMessageEvent);

            isAudioPlaying = false;
        }
        //停止更新线程
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment,
     * and progressUpdater runs on that looper.
     */
    Handler handler = new Handler();

    /**
     * Reschedules itself every 100 ms while the service has a URL and a player. If either is null,
     * or the update throws, it stops without rescheduling.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if(AudioService.currentUrl != null && AudioService.player != null) {
                try {
                    // 更新进度
                    audioProgressBar.setProgress(AudioService.player.getCurrentPosition());
                    handler.postDelayed(progressUpdater, 100); // 100 milliseconds
                } catch (Exception ex) {
                    Logger.warn("updateThread", "updateThread_");
                }
            }
        }
    };

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void closeCurPageAudioController(NewsDetailInfoEvent audioServiceMessageEvent) {
        // Applies stop, resume and pause commands to the bar, whether this fragment posted them or
        // another sender did. Resume is checked before pause, so an event with both flags shows
        // the playing state.
        if (audioServiceMessageEvent != null && audioServiceMessageEvent.isStop) {
            BackButtonAnimator.hideBackButton(layoutVoice);
            isAudioPlaying = false;
            //停止更新线程
            handler.removeCallbacks(progressUpdater);
        }

        if (audioServiceMessageEvent != null && audioServiceMessageEvent.isResume) {  // 播放
            // app control animation
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.start();

            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else if (audioServiceMessageEvent != null && audioServiceMessageEvent.isPause) {  // 播放暂停
            // app control animation
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.stop();

            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    @Override
    public void getSunColumnsX(String sunColumns) {
        // Returns early without touching localDataLoaded when the fragment is detached or the data
        // is null or empty. A null parse result still sets localDataLoaded at the end but builds
        // no pages.
        if (isDetached() || !isAdded() || activity == null)
            return;

        if (sunColumns == null || sunColumns.equals("")) {
            return;
        }

        ColumnClassifyResponse columnsResponse = ColumnClassifyResponse.objectFromData(sunColumns);
        if (columnsResponse != null) {
            // childColumn is created anew only if it was null. Otherwise the same object, already
            // passed to an earlier 本地 page, is overwritten in place.
            if (childColumn == null) {
                childColumn = new Column();
            }

            String columnName = "";
            String columnUrl = "";
            // The nested search runs only when the parent reports sub columns and the response
            // lists groups. Otherwise the parent column itself becomes the child, further below.
            if (columnsResponse.getColumn() != null // 判断有子栏目
                    && columnsResponse.getColumn().getHasSubColumn() > 0 && columnsResponse.getColumns().size() > 0) {
                for (int i = 0; i < columnsResponse.getColumns().size(); i++) {
                    // Each visible group that has children is searched. With a cached selectTabID
                    // only that ID can match; without one, the child's name must appear in
                    // LocationUtil's address. Only 新闻, 新闻icon and 生活 styles qualify, and since
                    // later matches overwrite earlier ones, the last match wins.
                    if (columnsResponse.getColumns().get(i).getIsHide() == 0 &&
                            columnsResponse.getColumns().get(i).getColumns() != null &&
                            columnsResponse.getColumns().get(i).getColumns().size() > 0) {

                        for (int j = 0; j < columnsResponse.getColumns().get(i).getColumns().size(); j++) {
                            /**
                             *  查询显示默认栏目
                             */
                            if (cacheManager.getAsString("selectTabID") != null) {
                                //如果当前栏目为 显示 && （新闻icon  或者 新闻 或者 生活）
                                if (columnsResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 &&
                                        cacheManager.getAsString("selectTabID").equals(
                                                columnsResponse.getColumns().get(i).getColumns().get(j).getColumnID()
                                                        + "") &&
                                        ("新闻".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                                || "新闻icon".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                                || "生活".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                    subColumnMatched = true;
                                    columnNameMatched = true;
                                    this.childColumn.setColumnStyle(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                    this.childColumn.setColumnId(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                    this.childColumn.setColumnName(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                    this.childColumn.setColumnImgUrl(columnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                    this.childColumn.setFullNodeName(columnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                    this.childColumn.hasSubColumn = columnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                    this.childColumn.topCount = columnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                    this.childColumn.setDescription(columnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                    columnName = columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                    columnUrl = columnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                }
                            } else {
                                //如果当前栏目为 显示 && 名称在定位信息中 && （新闻icon  或者 新闻 或者 生活）
                                if (columnsResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0
                                        && LocationUtil.getLocationAddress().indexOf(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName()) != -1
                                        && ("新闻".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                        || "新闻icon".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                        || "生活".equalsIgnoreCase(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                    subColumnMatched = true;
                                    columnNameMatched = true;
                                    this.childColumn.setColumnStyle(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                    this.childColumn.setColumnId(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnID());
                                    this.childColumn.setColumnName(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                    this.childColumn.setColumnImgUrl(columnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                    this.childColumn.setFullNodeName(columnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                    this.childColumn.hasSubColumn = columnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                    this.childColumn.topCount = columnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                    this.childColumn.setDescription(columnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                    columnName = columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                    columnUrl = columnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                }
                            }
                        }
                    } else {
                        // A hidden or empty group makes the parent column the candidate for now. A
                        // match in a later group can still replace it.
                        if (columnsResponse != null && columnsResponse.getColumn() != null) {
                            this.childColumn.columnStyle = columnsResponse.getColumn().getColumnStyle();
                            this.childColumn.columnId = columnsResponse.getColumn().getColumnID();
                            this.childColumn.columnName = columnsResponse.getColumn().getColumnName();
                            this.childColumn.setColumnImgUrl(columnsResponse.getColumn().getImgUrl());
                            this.childColumn.setFullNodeName(columnsResponse.getColumn().getFullColumn());
                            this.childColumn.hasSubColumn = columnsResponse.getColumn().getHasSubColumn();
                            this.childColumn.topCount = columnsResponse.getColumn().getTopCount();
                            this.childColumn.setDescription(columnsResponse.getColumn().getDescription());
                            columnName = columnsResponse.getColumn().getColumnName();
                            columnUrl = columnsResponse.getColumn().getImgUrl();
                        }
                    }
                }

                // Fallback that walks groups and children from the end, each visible child
                // overwriting the last. The lowest group decides the result: groups [G0 with
                // visible c1 and c2, G1 hidden] end with c1, while a hidden G0 ends with the
                // parent column.
                if (!subColumnMatched) {
                    //倒序双重循环定位默认子栏目
                    for (int i = columnsResponse.getColumns().size() - 1; i >= 0; i--) {
                        if (columnsResponse.getColumns().get(i).getIsHide() == 0
                                && columnsResponse.getColumns().get(i).getColumns() != null
                                && columnsResponse.getColumns().get(i).getColumns().size() > 0) {
                            for (int j = columnsResponse.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                /**
                                 *  查询显示第一个显示的栏目
                                 */
                                if (columnsResponse.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && !columnNameMatched) {
                                    this.childColumn.columnStyle = columnsResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                    this.childColumn.columnId = columnsResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                                    this.childColumn.setColumnName(columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                                    this.childColumn.setColumnImgUrl(columnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                                    this.childColumn.setFullNodeName(columnsResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                                    this.childColumn.hasSubColumn = columnsResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                    this.childColumn.topCount = columnsResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                                    this.childColumn.setDescription(columnsResponse.getColumns().get(i).getColumns().get(j).getDescription());
                                    columnName = columnsResponse.getColumns().get(i).getColumns().get(j).getColumnName();
                                    columnUrl = columnsResponse.getColumns().get(i).getColumns().get(j).getImgUrl();
                                }
                            }
                        } else {
                            this.childColumn.columnStyle = columnsResponse.getColumn().getColumnStyle();
                            this.childColumn.columnId = columnsResponse.getColumn().getColumnID();
                            this.childColumn.columnName = columnsResponse.getColumn().getColumnName();
                            this.childColumn.setColumnImgUrl(columnsResponse.getColumn().getImgUrl());
                            this.childColumn.setFullNodeName(columnsResponse.getColumn().getFullColumn());
                            this.childColumn.hasSubColumn = columnsResponse.getColumn().getHasSubColumn();
                            this.childColumn.topCount = columnsResponse.getColumn().getTopCount();
                            this.childColumn.setDescription(columnsResponse.getColumn().getDescription());
                            columnName = columnsResponse.getColumn().getColumnName();
                            columnUrl = columnsResponse.getColumn().getImgUrl();
                        }
                    }
                }
            } else {
                // With no child groups, the parent column itself is used, unless the response has
                // no column at all, in which case nothing is built.
                if (columnsResponse.getColumn() == null) {
                    return;
                }
                this.childColumn.columnStyle = columnsResponse.getColumn().getColumnStyle();
                this.childColumn.columnId = columnsResponse.getColumn().getColumnID();
                this.childColumn.columnName = columnsResponse.getColumn().getColumnName();
                this.childColumn.setColumnImgUrl(columnsResponse.getColumn().getImgUrl());
                this.childColumn.setFullNodeName(columnsResponse.getColumn().getFullColumn());
                this.childColumn.hasSubColumn = columnsResponse.getColumn().getHasSubColumn();
                this.childColumn.topCount = columnsResponse.getColumn().getTopCount();
                this.childColumn.setDescription(columnsResponse.getColumn().getDescription());
                columnName = columnsResponse.getColumn().getColumnName();
                columnUrl = columnsResponse.getColumn().getImgUrl();
            }

            // Clearing the static flag lets one page of the rebuild claim the search bar again.
            searchBarInitialized = false;
            // The ID passed is "0", so the cache lookup in updateLocalColumn only matches a child
            // whose ID is 0. The response is cached after this call, so that lookup sees the
            // previously cached localBean.
            updateLocalColumn(columnName, "" + 0, columnUrl);
            cacheManager.putObject("localBean", columnsResponse);
        }

        localDataLoaded = true;
    }

    private void updateLocalColumn(String columnName, String columnID, String columnIconUrl) {
        // If a localBean is cached, childColumn is re-picked from it by ID. Then every 本地 entry in
        // both lists is renamed to the given name and icon, and all pages are rebuilt as in
        // showColumnPair.
        if (cacheManager.getAsObject("localBean") != null) {
            ColumnClassifyResponse tempBean = (ColumnClassifyResponse) cacheManager.getAsObject("localBean");

            for (int i = 0; i < tempBean.getColumns().size(); i++) {
                if (tempBean.getColumns().get(i).getColumns() != null) {
                    for (int j = 0; j < tempBean.getColumns().get(i).getColumns().size(); j++) {
                        // IDs are compared as strings, so child ID 12 matches "12". Every match
                        // overwrites childColumn, so the last one wins.
                        if ((tempBean.getColumns().get(i).getColumns().get(j).getColumnID() + "").equals(columnID)) {
                            this.childColumn.columnStyle = tempBean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            this.childColumn.columnId = tempBean.getColumns().get(i).getColumns().get(j).getColumnID();
                            this.childColumn.setColumnName(tempBean.getColumns().get(i).getColumns().get(j).getColumnName());
                            this.childColumn.setColumnImgUrl(tempBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                            this.childColumn.setFullNodeName(tempBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                            this.childColumn.hasSubColumn = tempBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            this.childColumn.topCount = tempBean.getColumns().get(i).getColumns().get(j).getTopCount();
                            this.childColumn.setDescription(tempBean.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
        }

        // The name and icon change on the shared column objects, so the grids and the tab titles
        // of the rebuild pick them up.
        for (int i = 0; i < chosenColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(chosenColumns.get(i).columnStyle)) {
                chosenColumns.get(i).columnName = columnName;
                chosenColumns.get(i).imgUrl = columnIconUrl;
            }
        }

        for (int i = 0; i < unChosenColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(unChosenColumns.get(i).columnStyle)) {
                unChosenColumns.get(i).columnName = columnName;
                unChosenColumns.get(i).imgUrl = columnIconUrl;
            }
        }

        ((HomeActivity) activity).setIsShowSubScribe(false);
        ((HomeActivity) activity).setIsShowNiceTab(isOneColumnShown, false, StringUtils.isBlank(parentColumnName) ? "" : parentColumnName);
        // A full rebuild. Every page is created again, and currentPosition is clamped to the new
        // page count.
        updateTitlesAndImages(chosenColumns);
        fragments = createFragments(chosenColumns);
        Logger.info(fragmentName, fragmentName + "-fragments-" + fragments.size());
        setupViewPager(fragments);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(final CommonMessages.LocationInfo event) {
        // Only location changes tagged top_tab apply. Because the subscription is sticky, the last
        // such event is replayed on registering and triggers a rebuild straight away.
        if (event != null && event.state.equals("top_tab")) {
            updateLocalColumn(event.locationName, event.locationId, event.locationUrl);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(CommonMessages.ConfigState event) {
        // Updates the subscription flags stored as JSON in each recommendation item's recSubs. For
        // a matching column ID, type "0" means unsubscribed and any other type subscribed, so cid
        // "15" with type "1" marks column 15 as subscribed.
        if (event != null && event.state) {
            final CommonMessages.ConfigState eventChange = event;
            if (audioArticleList != null) {
                // 刷新内存中的数据
                for (int i = 0; i < audioArticleList.size(); i++) {
                    if (audioArticleList.get(i).containsKey("recID") && audioArticleList.get(i).containsKey("recSubs")) {
                        List<RecSubColumn.RecSubsBean> recSubsBeans = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(audioArticleList.get(i).get("recSubs").toString());
                        for (int j = 0; j < recSubsBeans.size(); j++) {
                            if (eventChange.cid != null && eventChange.cid.equals(recSubsBeans.get(j).getColumnID() + ""))
                                recSubsBeans.get(j).setIsSubscribed(!eventChange.type.equals("0"));

                        }
                        // The beans are turned back into JSON with Gson and written into the same
                        // map that the news page's list holds.
                        String jsonOutput = new Gson().toJson(recSubsBeans);
                        audioArticleList.get(i).put("recSubs", jsonOutput);
                    }
                }
            }
            // Only the preferred adapter is redrawn: newsAdapter when present, otherwise
            // subAdapter.
            if (newsAdapter != null)
                newsAdapter.notifyDataSetChanged();
            else if (subAdapter != null)
                subAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(CommonMessages.AccountEvent event) {
        // Account changes only redraw the list, using the same adapter preference as above.
        if (event != null && newsAdapter != null)
            newsAdapter.notifyDataSetChanged();
        else if (event != null && subAdapter != null)
            subAdapter.notifyDataSetChanged();
    }
}
