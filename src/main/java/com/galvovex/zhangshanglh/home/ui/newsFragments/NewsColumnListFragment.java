/*
 * Shows one news column as a pull-to-refresh, load-more list inside the home pager, the video-list
 * activity or a standalone column activity. A NewsColumnListPresenter fetches pages and reports
 * back through showNewsList, showMoreNewsList, showPageResult and showNewColumns, which fill the
 * shared dataList and push it into one of two adapters chosen by listStyle. A "本地" column first
 * resolves a child column, either from a sub-column request (getSunColumnsX) or from a sticky
 * location event (refreshColumn), and only then builds the presenter. A "推荐" column pages older
 * items out of locally cached records instead of the network. Lifecycle, scroll, orientation and
 * EventBus callbacks decide when the adapters' embedded video player starts, pauses, is released
 * or moves full screen.
 */
package com.galvovex.zhangshanglh.home.ui.newsFragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.BaseNewsListFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.common.ColumnHelper;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.column.presenter.LocationPresenter;
import com.galvovex.zhangshanglh.column.presenter.NewsColumnListPresenter;
import com.galvovex.zhangshanglh.view2.HomeView;
import com.galvovex.zhangshanglh.view2.SunColumnsView;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.home.ui.LocationActivityK;
import com.galvovex.zhangshanglh.home.ui.adapter.NewsAdapter;
import com.galvovex.zhangshanglh.provider.RecommendDao;
import com.galvovex.zhangshanglh.search.ui.SearchNewsActivity;
import com.galvovex.zhangshanglh.subscribe.adapter.SubAdapter;
import com.galvovex.zhangshanglh.util.LocationUtil;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.LocationBar;
import com.galvovex.zhangshanglh.widget.SearchBar;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves three callback roles: HomeView receives presenter results, ListOperation supplies the
 * refresh and bottom-reached handlers, and SunColumnsView receives the sub-column response that
 * getSunColumnsX parses.
 */
public class NewsColumnListFragment extends BaseNewsListFragment implements HomeView, BaseNewsListFragment.ListOperation, SunColumnsView {
    /**
     * Used only when listStyle is neither 1 nor 2; created lazily by updateAdapter and set back to
     * null by refreshColumn so that the next result builds a new one.
     */
    public NewsAdapter newsAdapter = null;
    /**
     * Used only when listStyle is 1 or 2, with the same lazy creation and reset as newsAdapter.
     */
    public SubAdapter subAdapter = null;

    /**
     * Read unconditionally from the "column" argument and dereferenced by most methods, so every
     * caller must supply it.
     */
    public Column column = null;
    /**
     * Optional child of column; for local columns it is filled or overwritten in place by
     * getSunColumnsX and refreshColumn, and it replaces column as the presenter's source when its
     * style is 新闻, 新闻icon or 生活.
     */
    public Column childColumn = null;
    /**
     * Declared as BasePresenter but cast to NewsColumnListPresenter at every use; it stays null
     * until initPresenterAndListeners runs.
     */
    private BasePresenter columnPresenter;//上拉下拉加载
    /**
     * Paging cursor from showPageResult (or from the last cached item in loadCachedPage), passed
     * back to the presenter on the next load-more.
     */
    private int lastDocId = 0;
    /**
     * Starts at -1 so the first load-more is allowed; once showPageResult reports 0, loadNextPage
     * stops asking for pages.
     */
    private int rowNumber = -1;
    private int adLastId = 0;
    /**
     * One list instance shared with whichever adapter is built; it is cleared and refilled in
     * place rather than replaced, so the adapter's reference stays current.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Filtered result of showNewColumns, handed to the adapter as its columns on every update.
     */
    private ArrayList<NewColumn> columnList = new ArrayList<>();
    /**
     * Cache of earlier list data; for recommend columns, count() sets where loadCachedPage starts
     * reading backwards.
     */
    private RecommendDao articleProvider; //缓存上次的列表数据
    /**
     * Index just past the next cached record to read: loadCachedPage decrements it before each
     * read and stops at 0.
     */
    private int lastFileIndex;
    private String pushClientId;
    private String userId;
    private boolean hasSearchBar = false;//搜索栏控制
    private SearchBar searchBar;//搜索栏控制
    private LocationBar locationBar;
    /**
     * True only during a touch drag; idle and fling both set it false, and onScroll uses it to
     * decide when the search bar may be hidden or shown.
     */
    private boolean isScrolling;
    /**
     * Set from column style "本地" in initPresenterAndListeners; it changes top-count selection,
     * empty-result handling and adds the location header.
     */
    private boolean isLocalColumn = false;
    /**
     * Only posts the delayed search-bar hide in initPresenterAndListeners; other delayed refreshes
     * use fresh Handler instances.
     */
    private Handler handler = new Handler();
    private boolean isRecommendColumn = false;
    /**
     * Once true, the reverse fallback scan in getSunColumnsX stops picking further children.
     */
    boolean subColumnSelected = false;
    FrameLayout listContainer;
    RelativeLayout fullscreenContainer;
    /**
     * Set when getSunColumnsX matches a child by saved id or by location; when it stays false, the
     * fallback scan runs.
     */
    boolean columnSelected;//是否已匹配到选中的子栏目
    private String clickFrom;//标记点击位置
    /**
     * Holds the player view while it sits in fullscreenContainer, so portrait mode can hand it
     * back to the adapter and onDestroy can destroy it.
     */
    private AliyunVodPlayerView playerView;//阿里播放器


    /**
     * Window y coordinate at or beyond which a playing video's anchor counts as scrolled out of
     * view; computed once in initViews.
     */
    private int visibleBottomLimit;//可停靠的绝对底部位置
    /**
     * topCountOverride stays -1 unless the "TopCount" argument is given; updateAdapter only checks
     * whether it equals 0, and any other value leaves the computed top count in effect.
     */
    private int headStyle = 0, listStyle = 0, topCountOverride = -1;

    ListViewOfNews newsListView;
    AVLoadingIndicatorView loadingView;
    LinearLayout emptyLayout;
    TextView emptyText;
    ImageView emptyImage;//无数据显示

    /**
     * Bottom-tab index of the HomeActivity that held this fragment at initViews; compared against
     * tab-switch events to decide whether video may resume.
     */
    private int homeTabIndex;
    /**
     * This fragment's page position in its parent pager, from the "fragmentIndex" argument;
     * compared with the pager's current position and with event page indexes.
     */
    private int fragmentIndex;

    /**
     * The indicator appears only while the inherited pendingLoad flag is set, and only once the
     * view has been looked up.
     */
    @Override
    public void showLoading() {
        if (pendingLoad) {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorEvent) {
    }

    /**
     * The application context doubles as the ThemeData holder; initViews reads themeGray and
     * themeColor from it to tint the loading views.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    /**
     * Optional keys keep the field's previous value when absent, except headStyle and listStyle,
     * which fall back to integer resources; getBoolean yields false when "searchbar" is missing.
     */
    @Override
    protected void parseArguments(Bundle arguments) {
        column = (Column) arguments.getSerializable("column");
        if (arguments.containsKey("childColumn")) {
            childColumn = (Column) arguments.getSerializable("childColumn");
        }
        hasSearchBar = arguments.getBoolean("searchbar");
        if (arguments.containsKey("clickFrom")) {
            clickFrom = arguments.getString("clickFrom");
        }
        if (arguments.containsKey("topStyle")) {
            headStyle = arguments.getInt("topStyle");
        } else {
            headStyle = getResources().getInteger(R.integer.news_head_style);
        }
        if (arguments.containsKey("listStyle")) {
            listStyle = arguments.getInt("listStyle");
        } else {
            listStyle = getResources().getInteger(R.integer.news_list_style);
        }
        if (arguments.containsKey("TopCount")) {
            topCountOverride = arguments.getInt("TopCount");
        }
        if (arguments.containsKey("fragmentIndex")) {
            fragmentIndex = arguments.getInt("fragmentIndex");
        }

    }

    //   当Fragment隐藏时回调这个方法，如果show时fragment还在最顶层的话，那么回调此方法参数为false
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onHiddenChanged-" + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {//如果Fragment不是当前Fragment的时候，则停止视频播放
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                newsAdapter.releaseVideo();
            }
            if (subAdapter != null && subAdapter.getVideoPlayer() != null) {
                subAdapter.resetVideoHolder();
            }
        }

    }

    @Override
    protected void loadData() {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onFirstUserVisible-");
    }

    @Override
    protected void onVisible() {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onUserVisible-"+column.getColumnName());
        if (newsAdapter != null){
            newsAdapter.resetAutoScrollDelay();
        }
        if (subAdapter != null) {
            subAdapter.applyHeaderScrollDelay();
        }
    }

    @Override
    protected void onInvisible() {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onUserInvisible-");
        if (newsAdapter != null) {
            newsAdapter.stopHeaderScroll();
        }
        if (subAdapter != null) {
            subAdapter.stopHeaderScroll();
        }
    }


    @Override
    public void showLoadFlags(boolean refreshing, boolean footerShown) {
        this.refreshing = refreshing;
        if (refreshing && NetworkUtil.isNetworkAvailable(context)) {

            if (NetworkUtil.isNetworkAvailable(context)) {
                newsListView.showRefreshing();
            } else {
                ToastUtils.showShort(context.getApplicationContext(), getResources().getString(R.string.network_error));
            }
        }
        this.footerShown = footerShown;
    }

    @Override
    public void showNewsList(final ArrayList<HashMap<String, String>> dataLists) {
        if (isDetached()) return;
        if (context == null) return;
        // Recounting the cache here restarts recommend-column paging from the newest cached record
        // after every fresh list.
        articleProvider = new RecommendDao(context);
        lastFileIndex = articleProvider.count();

        if (dataLists.size() > 0) {
            // Clearing and refilling in place keeps the list object the adapter already holds.
            dataList.clear();
            dataList.addAll(dataLists);//一起读到最新数据
            updateAdapter();
            refreshing = false;
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            if (!isLocalColumn) {
                if (dataList.size() == 0) {
                    // The empty view is only shown while pendingLoad is set, so it does not flash
                    // before the page is actually loading.
                    if (pendingLoad) {//避免提前显示无数据的问题
                        if (emptyLayout != null) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText(context.getResources().getString(R.string.sub_detail_no_data));
                        }
                    }
                }
            } else {

                // For a local column an empty result must overwrite the old items, otherwise
                // switching to a child column with no news would keep showing the previous area's
                // list.
                dataList.clear();
                dataList.addAll(dataLists);//空结果覆盖原来数据
                updateAdapter();
            }
        }

        // Epoch milliseconds stored as a string, per column id; checkAutoRefresh parses it back to
        // decide whether the list is stale.
        cacheManager.put("key_news_column_update_time_" + column.columnId, "" + System.currentTimeMillis());
        if (newsListView != null) {
            newsListView.finishRefresh();
        }

    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void showPageResult(boolean footerShown, int lastDocId, int rowNumber, int adLastId) {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-setHasMoretData-" + footerShown + "," + lastDocId);
        this.footerShown = footerShown;
        this.lastDocId = lastDocId;
        this.rowNumber = rowNumber;
        this.adLastId = adLastId;
        updateLoadingFooter(footerShown);
    }

    @Override
    public void showMoreNewsList(ArrayList<HashMap<String, String>> dataLists) {
        if (isDetached() || context == null) return;
        if (dataLists.size() > 0) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-getNextData-" + dataLists.size());
            dataList.addAll(dataLists);
            updateAdapterView();
        }
    }

    @Override
    public void onMyRefresh() {
        if (newsAdapter != null) {
            newsAdapter.stopMarquee();
        }
        if (subAdapter != null) {
            subAdapter.stopQuickMarquee();
        }
        articleProvider = new RecommendDao(context);
        lastFileIndex = articleProvider.count();
        if (NetworkUtil.isNetworkAvailable(context)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onMyRefresh-");
            // A refresh before initPresenterAndListeners has run is silently dropped because the
            // presenter is still null.
            if (columnPresenter != null) {
                ((NewsColumnListPresenter) columnPresenter).refresh();
            }
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            if (newsListView != null) {
                newsListView.finishRefresh();
            }
        }

    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (isRecommendColumn) {//推荐栏目：缓存数据分页显示
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCachedPage();
                    }
                }, 500);
            } else {
                loadNextPage();
            }
        } else {

            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            updateLoadingFooter(false);
        }
    }

    /**
     * Number of leading items the adapter treats as top items; recomputed on every updateAdapter.
     */
    private int topCount;

    /**
     * Builds the adapter on the first result and refreshes it afterwards. The top count comes from
     * childColumn for local columns and from column otherwise, but any non-zero
     * ColumnHelper.topItemCount wins. Example: local column, childColumn.topCount 3, topItemCount
     * 5 gives 5; with only 2 items loaded it is clamped to 2; a recommend column forces 0.
     */
    private void updateAdapter() {
        if (isLocalColumn) {
            if (childColumn != null && childColumn.topCount != 0) {
                topCount = childColumn.topCount;

                if (ColumnHelper.topItemCount != 0) {
                    topCount = ColumnHelper.topItemCount;
                }
            } else {
                topCount = ColumnHelper.topItemCount;
            }
        } else {
            if (column != null && column.getColumnTopNum() != 0) {
                topCount = column.getColumnTopNum();

                if (ColumnHelper.topItemCount != 0) {
                    topCount = ColumnHelper.topItemCount;
                }
            } else {
                topCount = ColumnHelper.topItemCount;
            }
        }

        Logger.warn("ReaderHelper.topCount", "topCount:" + topCount);
        // Clamping keeps the top count within the loaded items, e.g. topCount 5 with 2 items
        // becomes 2.
        if (dataList.size() < topCount) topCount = dataList.size();

        if (isRecommendColumn) topCount = 0;
        // listStyle 1 and 2 use SubAdapter, every other value uses NewsAdapter; updateAdapterView,
        // refreshColumn and the orientation code follow the same split.
        if (listStyle == 1 || listStyle == 2) {
            if (subAdapter == null) {
                // A "TopCount" argument of 0 disables top items regardless of the computed
                // topCount.
                if (topCountOverride == 0) {
                    subAdapter = new SubAdapter(context, dataList, 0, column, headStyle, listStyle, true);
                } else {
                    subAdapter = new SubAdapter(context, dataList, topCount, column, headStyle, listStyle, true);
                }
                // The adapter and the list are keyed by the parent column's id, even when
                // childColumn supplies the presenter's data.
                subAdapter.newsType = column.getColumnId();
                subAdapter.columns = columnList;
                newsListView.setAdapter(subAdapter);
                newsListView.setDividerHeight(0);
                newsListView.setDateByColumnId(column.getColumnId());
            } else {
                // Later results reuse the adapter, re-applying columns and top count before
                // swapping in the data, so changes from showNewColumns or a new top count take
                // effect.
                subAdapter.columns = columnList;
                if (topCountOverride == 0) {
                    subAdapter.setTopArticleNum(0);
                } else {
                    subAdapter.setTopArticleNum(topCount);
                }
                subAdapter.updateData(dataList);
                subAdapter.notifyDataSetChanged();
            }
        } else {
            if (newsAdapter == null) {
                if (topCountOverride == 0) {
                    newsAdapter = new NewsAdapter(context, dataList, 0, column);
                } else {
                    newsAdapter = new NewsAdapter(context, dataList, topCount, column);
                }
                // headerOffset is assigned the column id here, as newsType is for SubAdapter.
                newsAdapter.headerOffset = column.getColumnId();
                newsAdapter.columns = columnList;
                newsListView.setAdapter(newsAdapter);
                newsListView.setDividerHeight(0);
                newsListView.setDateByColumnId(column.getColumnId());
            } else {
                newsAdapter.columns = columnList;
                if (topCountOverride == 0) {
                    newsAdapter.setTopArticleNum(0);
                } else {
                    newsAdapter.setTopArticleNum(topCount);
                }
                newsAdapter.setDataList(dataList);
                newsAdapter.notifyDataSetChanged();
            }
        }

        // getResources needs an attached fragment, so footer updates are skipped once it is
        // detached.
        if (!isAdded()) return;
        // The footer is first reset to state 0, then switched to state 2 only when there are
        // neither columns nor items and the list does not already carry exactly one footer view.
        updateFooterState(0, getResources().getString(R.string.map_no_data), 100);
        if (columnList.size() == 0 && dataList.size() == 0) {
            if (newsListView.getFooterViewsCount() != 1) {//避免重复显示
                updateFooterState(2, getResources().getString(R.string.map_no_data), 100);
            }
        }
    }

    /**
     * Refreshes only an adapter that already exists; pages appended before the first updateAdapter
     * stay in dataList until an adapter is built.
     */
    private void updateAdapterView() {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-updateAdapterView-dataLists.size-" + dataList.size());
        if (listStyle == 1 || listStyle == 2) {
            if (subAdapter != null) {
                subAdapter.columns = columnList;
                subAdapter.updateData(dataList);
                subAdapter.notifyDataSetChanged();
            }
        } else {
            if (newsAdapter != null) {
                newsAdapter.columns = columnList;
                newsAdapter.setDataList(dataList);
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    private void loadNextPage() {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-getNextData-thisLastdocID:" + lastDocId);
        // A reported rowNumber of 0 ends paging; otherwise the presenter gets the last document
        // id, the current item count as offset, and the last advert id.
        if (rowNumber == 0) {
            return;
        }
        ((NewsColumnListPresenter) columnPresenter).loadMore(lastDocId, dataList.size(), adLastId);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustForOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);

    }

    /**
     * Tells the host activity to show or hide its tabs and full-screen state, then moves the
     * adapter's video player between its list row and fullscreenContainer. In landscape the list
     * is hidden and the player fills the screen with gestures on; in portrait the player goes back
     * to the adapter.
     */
    private void adjustForOrientation(boolean isPortrait) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setTabViewVisible(isPortrait);

        } else if (getActivity() instanceof VideoListFragmentActivity) {
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(isPortrait);
            ((VideoListFragmentActivity) getActivity()).changeFullFlag(!isPortrait);

        } else if (getActivity() instanceof NewsColumnListActivity) {
            ((NewsColumnListActivity) getActivity()).hideShowFullScreenViews(isPortrait);
            ((NewsColumnListActivity) getActivity()).changeFullFlag(!isPortrait);
        }

        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isPortrait) {
                // The player is handed back only if an earlier landscape switch moved it into the
                // container.
                if (fullscreenContainer.getChildCount() > 0) {
                    fullscreenContainer.removeAllViews();
                    //将视频布局放回列表中
                    newsAdapter.setPlayerView(playerView);
                }
            } else {
                // The player's current parent is emptied to detach it, since a view can have only
                // one parent; it is remembered in playerView so portrait mode can return it.
                final AliyunVodPlayerView aliPlayer = newsAdapter.getPlayerView();
                final ViewGroup parent = (ViewGroup) aliPlayer.getParent();
                parent.removeAllViews();
                playerView = aliPlayer;
                fullscreenContainer.removeAllViews();
                fullscreenContainer.addView(aliPlayer);
            }

            listContainer.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            fullscreenContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            // Screen mode is set on both the player and its control view, then the layout is
            // refreshed so the controls redraw for the new size.
            newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshLayout();
            newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
            fullscreenContainer.bringToFront();
        }

        // Same move for a SubAdapter player, using its attach and getter methods.
        if (subAdapter != null && subAdapter.getVideoPlayer() != null) {
            if (isPortrait) {
                if (fullscreenContainer.getChildCount() > 0) {
                    fullscreenContainer.removeAllViews();
                    //将视频布局放回列表中
                    subAdapter.attachPlayerView(playerView);
                }
            } else {
                final AliyunVodPlayerView aliPlayer = subAdapter.getVideoPlayer();
                final ViewGroup parent = (ViewGroup) aliPlayer.getParent();
                parent.removeAllViews();
                playerView = aliPlayer;
                fullscreenContainer.removeAllViews();
                fullscreenContainer.addView(aliPlayer);
            }

            listContainer.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            fullscreenContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            subAdapter.getVideoPlayer().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getVideoPlayer().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getVideoPlayer().refreshLayout();
            subAdapter.getVideoPlayer().setOpenGesture(!isPortrait);
            fullscreenContainer.bringToFront();
        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (isDetached()) {
            return;
        }
        EventBus.getDefault().register(this);
        if (rootView == null) {
            // The layout is inflated here only if the base class has not already provided
            // rootView.
            rootView = LayoutInflater.from(context).inflate(R.layout.news_column_list_fragment, null);
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        // Real screen height plus the part of it the default display does not report; e.g. real
        // 2340 px and display 2200 px give 2340 + 140 = 2480.
        visibleBottomLimit = CommonUtil.getRealScreenHeight(context) + (CommonUtil.getRealScreenHeight(context) - display.getHeight());

        newsListView = (ListViewOfNews) rootView.findViewById(R.id.newslist_fragment);

        listContainer = (FrameLayout) rootView.findViewById(R.id.fl_newslist_fragment);
        fullscreenContainer = (RelativeLayout) rootView.findViewById(R.id.fullscreen_newslist_fragment);
        loadingView = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading_view);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.subdetail_empty_layout);
        emptyText = (TextView) rootView.findViewById(R.id.subdetail_empty_word);
        emptyImage = (ImageView) rootView.findViewById(R.id.subdetail_empty_image);


        // themeGray 1 desaturates the empty image and uses grey loaders, 0 uses the configured
        // theme colour string, and any other value uses the packaged theme colour.
        if (themeData.themeGray == 1) {
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);

            emptyImage.setColorFilter(filter);
            newsListView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            loadingView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            loadingView.setIndicatorColor(Color.parseColor(themeData.themeColor));
            newsListView.setLoadingColor(Color.parseColor(themeData.themeColor));
        } else {
            loadingView.setIndicatorColor(getResources().getColor(R.color.theme_color));
            newsListView.setLoadingColor(getResources().getColor(R.color.theme_color));
        }
        //当前底部按钮的Index
        if (getActivity() instanceof HomeActivity) {
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        }
        bindPagerScrollListener();


        // For the "bottom_tab" entry the sub-column list is fetched first; getSunColumnsX picks
        // childColumn and then calls initPresenterAndListeners, so the presenter is built with the
        // resolved child.
        if (clickFrom != null && !clickFrom.equals("") && clickFrom.equals("bottom_tab")) {

            LocationPresenter locPreImlK = new LocationPresenter(this);
            locPreImlK.loadSunColumns("" + column.columnId);

        } else initPresenterAndListeners();


    }

    //父Fragment为NewsViewPagerFragment时，根据列表滑动方向控制其定位按钮的显示
    private void bindPagerScrollListener() {
        if (getParentFragment() == null || !(getParentFragment() instanceof NewsViewPagerFragment)) {
            return;
        }
        final NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
        newsListView.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
            @Override
            public void onScrollUp() {
                if (parentFragment != null && parentFragment.isHomeLocation) {
                    parentFragment.setLocationButtonVisible(true);
                }
            }

            @Override
            public void onScrollDown() {
                if (parentFragment != null && parentFragment.isHomeLocation) {
                    parentFragment.setLocationButtonVisible(false);
                }
            }

            @Override
            public void onScrollToTop() {
                if (parentFragment != null && parentFragment.isHomeLocation) {
                    parentFragment.setLocationButtonVisible(true);
                }
            }

            @Override
            public void onScrollToBottom() {
                if (parentFragment != null && parentFragment.isHomeLocation) {
                    parentFragment.setLocationButtonVisible(false);
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            newsAdapter.releaseVideo();
        }
        if (subAdapter != null && subAdapter.getVideoPlayer() != null) {
            subAdapter.resetVideoHolder();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (newsAdapter != null) {
            newsAdapter.stopMarquee();
        }
        if (subAdapter != null) {
            subAdapter.stopQuickMarquee();
        }
    }

    //阿里播放资源释放
    @Override
    public void onDestroy() {
        // Destroys only a player moved into the full-screen container; players still inside the
        // adapters are not touched here.
        super.onDestroy();
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        EventBus.getDefault().unregister(this);
    }


    //栏目切换监听器
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(CommonMessages.IndexChange msg) {

        if (msg.lastIndex != msg.newIndex) {

            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                        if (homeTabIndex == msg.newIndex)
                            newsAdapter.getPlayerView().start();
                        else
                            newsAdapter.releaseVideo();
                    }
                } else {
                    newsAdapter.releaseVideo();
                    Logger.warn("aliplayer", "adapter aliplayer 直接销毁");
                }
            }
        }
        if (msg.lastIndex != msg.newIndex) {
            if (subAdapter != null && subAdapter.getVideoPlayer() != null) {
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                        if (homeTabIndex == msg.newIndex)
                            subAdapter.getVideoPlayer().start();
                        else
                            subAdapter.resetVideoHolder();
                    }
                } else {
                    subAdapter.resetVideoHolder();
                    Logger.warn("aliplayer", "adapter aliplayer 直接销毁");
                }
            }

        }
    }

    //广播电视切换监听器
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(CommonMessages.ViewPagerState s) {
        // Reacts only to the "广播电视" page inside a HomeActivity whose current tab is this
        // fragment's tab; hiding pauses the NewsAdapter player, and showing starts it only when
        // the event's page index equals fragmentIndex.
        if (s.stateName.equals("广播电视") && getActivity() instanceof HomeActivity
                && homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {

            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                if (s.hide) {
                    newsAdapter.getPlayerView().pause();
                } else {
                    if (fragmentIndex == s.viewPagerIndex)
                        newsAdapter.getPlayerView().start();
                }
            }

        }


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(CommonMessages.ColumnTopEvent listViewToTopMessageEvent) {
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + listViewToTopMessageEvent.columnId);
        if (isVisible() && newsListView != null && listViewToTopMessageEvent.columnId.equalsIgnoreCase("" + column.columnId)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
            newsListView.resetToTop();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListLocationViewToTop(final CommonMessages.ColumnTopEvent topEvent) {
        EventBus.getDefault().removeStickyEvent(topEvent);
        if (topEvent != null && topEvent.childId != null && childColumn != null) {//跳转片区判判定
            if (isVisible() && newsListView != null && topEvent.childId.equals("" + childColumn.columnId)) {
                newsListView.resetToTop();

                EventBus.getDefault().post(new CommonMessages.ColumnTitle(column.columnId, childColumn.getColumnName()));
            }
            EventBus.getDefault().removeStickyEvent(topEvent);
        }
    }

    @Override
    public void showNewColumns(ArrayList<NewColumn> columns) {

        if (isDetached()) return;
        if (context == null) return;
        columnList.clear();
        for (NewColumn columnAll : columns) {
            if (columnAll.isHide == 0) {
                String style = columnAll.columnStyle;
                if (style.endsWith("新闻") || style.endsWith("新闻icon") ||
                        style.endsWith("外链") || style.endsWith("报料")
                        || style.endsWith("关联订阅") || style.endsWith("话题+") ||
                        style.endsWith("问答+") || style.endsWith("视频") ||
                        style.endsWith("电视") || style.endsWith("广播") || style.endsWith("跳转App") || style.endsWith("话题详情")) {
                    columnList.add(columnAll);
                }
            }
        }
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) ((BaseActivity) activity).showCloseAppDialog();
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onResume-");
        //恢复当前栏目id缓存
        ReaderApplication.currentColumnID = column.columnId;
        if (newsAdapter != null) newsAdapter.startMarquee();
        if (subAdapter != null) subAdapter.startQuickMarquee();

    }

    /**
     * 距上次更新超过配置的间隔时，回到顶部并刷新栏目
     */
    public void checkAutoRefresh() {
        Long currentTime = System.currentTimeMillis();
        String lastUpdateTimeStr = cacheManager.getAsString("key_news_column_update_time_" + column.columnId);
        if (!StringUtils.isEmpty(lastUpdateTimeStr)) {
            Long lastUpdateTime = Long.valueOf(lastUpdateTimeStr);
            // The interval comes from a string resource and is parsed as an int of milliseconds.
            if (currentTime - lastUpdateTime >= Integer.valueOf(getResources().getString(R.string.newsColumnUpdateTime))) {
                Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-updateDataRefresh-new-column-list-updata-");

                newsListView.resetToTop();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onMyRefresh();
                    }
                }, 500);
            }


        }
    }


    /**
     * 推荐栏目：从缓存中分页读取数据
     */
    private void loadCachedPage() {
        if (lastFileIndex >= 1) {

            lastFileIndex = lastFileIndex - 1;
            String bigart = articleProvider.getRecord(lastFileIndex);
            updateLoadingFooter(true);
            HashMap<String, Object> result = new HashMap<String, Object>();

            result.put("version", "0");
            result.put("hasMore", true);
            // Records of two characters or fewer are not passed as articles, so the builder gets
            // only the version and hasMore entries.
            if (bigart != null && bigart.length() > 2) {
                result.put("articles", bigart);
            }
            // The same builder as network data turns the cached record into list items, using the
            // column's top-item number.
            ArrayList<HashMap<String, String>> dataLists = ColumnHelper.buildColumnArticleList(result,column.getColumnTopNum());
            int dataSize = dataLists.size();
            // The last item's fileID becomes the paging cursor; a record that yields no items
            // reports no more pages, though the empty page is still passed on.
            if (dataSize > 0) {
                HashMap<String, String> data = dataLists.get(dataSize - 1);
                if (data != null && data.containsKey("fileID")) {
                    lastDocId = Integer.parseInt(data.get("fileID"));
                }
            } else {
                showPageResult(false, lastDocId, 0, 0);
            }
            showMoreNewsList(dataLists);
            hideLoading();
        } else {
            updateLoadingFooter(false);
        }
    }

    @Override
    public void getSunColumnsX(String bean) {
        if (bean != null && !bean.equals("")) {
            ColumnClassifyResponse temp = ColumnClassifyResponse.objectFromData(bean);
            if (temp != null) {
                String localName = "";
                if (temp.getColumn() != null && temp.getColumn().getHasSubColumn() > 0 && temp.getColumns().size() > 0) {
                    for (int i = 0; i < temp.getColumns().size(); i++) {
                        if (temp.getColumns().get(i).getIsHide() == 0) {
                            if (temp.getColumns().get(i).getColumns() != null && temp.getColumns().get(i).getColumns().size() > 0) {
                                for (int j = 0; j < temp.getColumns().get(i).getColumns().size(); j++) {
                                    // Whenever a "selectBottomID" is cached, eligible children are
                                    // compared only by id, never by location name.
                                    if (cacheManager.getAsString("selectBottomID") != null && temp.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && ("新闻".equalsIgnoreCase(temp.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(temp.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(temp.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                        // The loops do not stop at a match, so a later matching
                                        // child overwrites an earlier one.
                                        if (cacheManager.getAsString("selectBottomID").equals(temp.getColumns().get(i).getColumns().get(j).getColumnID() + "")) {
                                            columnSelected = true;
                                            subColumnSelected = true;
                                            if (childColumn == null) {
                                                childColumn = new Column();
                                            }
                                            childColumn.setColumnStyle(temp.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                            childColumn.setColumnId(temp.getColumns().get(i).getColumns().get(j).getColumnID());
                                            childColumn.setColumnName(temp.getColumns().get(i).getColumns().get(j).getColumnName());
                                            childColumn.setColumnImgUrl(temp.getColumns().get(i).getColumns().get(j).getImgUrl());
                                            childColumn.setFullNodeName(temp.getColumns().get(i).getColumns().get(j).getFullColumn());
                                            childColumn.hasSubColumn = temp.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                            childColumn.topCount = temp.getColumns().get(i).getColumns().get(j).getTopCount();
                                            childColumn.setDescription(temp.getColumns().get(i).getColumns().get(j).getDescription());
                                            localName = temp.getColumns().get(i).getColumns().get(j).getColumnName();
                                        }
                                        //按当前定位匹配子栏目
                                    } else if (temp.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && ("新闻".equalsIgnoreCase(temp.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(temp.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(temp.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                        // Matching is a substring test: the child's name must
                                        // appear inside the located city name.
                                        if (LocationUtil.getLocCityName().indexOf(temp.getColumns().get(i).getColumns().get(j).getColumnName()) != -1) {
                                            columnSelected = true;
                                            subColumnSelected = true;
                                            if (childColumn == null) {
                                                childColumn = new Column();
                                            }
                                            childColumn.setColumnStyle(temp.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                            childColumn.setColumnId(temp.getColumns().get(i).getColumns().get(j).getColumnID());
                                            childColumn.setColumnName(temp.getColumns().get(i).getColumns().get(j).getColumnName());
                                            childColumn.setColumnImgUrl(temp.getColumns().get(i).getColumns().get(j).getImgUrl());
                                            childColumn.setFullNodeName(temp.getColumns().get(i).getColumns().get(j).getFullColumn());
                                            childColumn.hasSubColumn = temp.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                            childColumn.topCount = temp.getColumns().get(i).getColumns().get(j).getTopCount();
                                            childColumn.setDescription(temp.getColumns().get(i).getColumns().get(j).getDescription());
                                            localName = temp.getColumns().get(i).getColumns().get(j).getColumnName();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Scanning groups and children in reverse with subColumnSelected as a stop
                    // flag chooses the last eligible child in list order.
                    if (!columnSelected) {
                        //遍历选择最后一个选择子栏目
                        for (int i = temp.getColumns().size() - 1; i >= 0; i--) {
                            if (temp.getColumns().get(i).getIsHide() == 0) {
                                if (temp.getColumns().get(i).getColumns() != null && temp.getColumns().get(i).getColumns().size() > 0) {
                                    for (int j = temp.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                        if (temp.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && !subColumnSelected) {
                                            if ("新闻".equalsIgnoreCase(temp.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(temp.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(temp.getColumns().get(i).getColumns().get(j).getColumnStyle())) {
                                                if (childColumn == null) {
                                                    childColumn = new Column();
                                                }
                                                childColumn.columnStyle = temp.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                                childColumn.columnId = temp.getColumns().get(i).getColumns().get(j).getColumnID();
                                                childColumn.setColumnName(temp.getColumns().get(i).getColumns().get(j).getColumnName());
                                                childColumn.setColumnImgUrl(temp.getColumns().get(i).getColumns().get(j).getImgUrl());
                                                childColumn.setFullNodeName(temp.getColumns().get(i).getColumns().get(j).getFullColumn());
                                                childColumn.hasSubColumn = temp.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                                childColumn.topCount = temp.getColumns().get(i).getColumns().get(j).getTopCount();
                                                childColumn.setDescription(temp.getColumns().get(i).getColumns().get(j).getDescription());
                                                localName = temp.getColumns().get(i).getColumns().get(j).getColumnName();
                                                subColumnSelected = true;
                                            }

                                        }
                                    }
                                }
                            }

                        }
                    }
                    EventBus.getDefault().post(new CommonMessages.ColumnTitle(column.columnId, localName));
                } else {
                    // A column without visible sub-columns uses its own data as the child, so the
                    // presenter still receives a populated childColumn.
                    if (childColumn == null) {
                        childColumn = new Column();
                    }

                    childColumn.columnStyle = temp.getColumn().getColumnStyle();
                    childColumn.columnId = temp.getColumn().getColumnID();
                    childColumn.setColumnName(temp.getColumn().getColumnName());
                    childColumn.setColumnImgUrl(temp.getColumn().getImgUrl());
                    childColumn.setFullNodeName(temp.getColumn().getFullColumn());
                    childColumn.hasSubColumn = temp.getColumn().getHasSubColumn();
                    childColumn.topCount = temp.getColumn().getTopCount();
                    childColumn.setDescription(temp.getColumn().getDescription());
                    localName = temp.getColumn().getColumnName();
                }

                EventBus.getDefault().post(new CommonMessages.ColumnTitle(column.columnId, localName));
                // The presenter is built only after childColumn is settled, so it loads the chosen
                // child's list.
                initPresenterAndListeners();
            }
        }

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumn(CommonMessages.LocationInfo locationInfo) {
        EventBus.getDefault().removeStickyEvent(locationInfo);

        if (locationInfo != null && cacheManager.getAsObject("localTabBean") != null && locationInfo.state.equals("bottom_tab")) {
            ColumnClassifyResponse temp = (ColumnClassifyResponse) cacheManager.getAsObject("localTabBean");

            for (int i = 0; i < temp.getColumns().size(); i++) {
                for (int j = 0; temp.getColumns().get(i).getColumns() != null && j < temp.getColumns().get(i).getColumns().size(); j++) {
                    // Ids are compared as strings, so locationId must be the plain decimal id.
                    if ((temp.getColumns().get(i).getColumns().get(j).getColumnID() + "").equals(locationInfo.locationId)) {
                        if ("新闻".equalsIgnoreCase(temp.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(temp.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(temp.getColumns().get(i).getColumns().get(j).getColumnStyle())) {
                            if (childColumn == null) {
                                childColumn = new Column();
                            }
                            childColumn.columnStyle = temp.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = temp.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(temp.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(temp.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(temp.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = temp.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = temp.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(temp.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }

                }
            }

            if (columnList != null) {
                columnList.clear();
            }
            if (listStyle == 1 || listStyle == 2) {
                if (subAdapter != null && subAdapter.columns != null) {
                    subAdapter.columns.clear();
                }
            } else {
                if (newsAdapter != null && newsAdapter.columns != null) {
                    newsAdapter.columns.clear();
                }
            }
            if (dataList != null) {
                dataList.clear();
            }
            updateFooterState(0, getResources().getString(R.string.sub_detail_no_data), 100);
            // Dropping both adapters makes the next updateAdapter build new ones instead of
            // updating the old ones.
            newsAdapter = null;
            subAdapter = null;
            // The reload is skipped if views were never bound; it assumes the presenter already
            // exists.
            if (newsListView != null) {
                ((NewsColumnListPresenter) columnPresenter).loadNewsListData(0, 0, 0);
            }
        }
        EventBus.getDefault().removeStickyEvent(locationInfo);

    }



    /**
     * Sets the local and recommend flags from column style, builds and starts the presenter, reads
     * the cached-record count, and wires scroll, empty-view, search-bar and location-bar handlers.
     * It can run more than once (after sub-column loading), so headers are removed before they are
     * re-added.
     */
    public void initPresenterAndListeners() {
        if (column != null && column.columnStyle != null) {
            if ("本地".equalsIgnoreCase(column.columnStyle)) {
                isLocalColumn = true;
            } else {
                isLocalColumn = false;
            }
        } else {
            isLocalColumn = false;
        }
        if (column != null && column.columnStyle != null && column.columnStyle.equals("推荐")) {
            isRecommendColumn = true;
        } else {
            isRecommendColumn = false;
        }
        pushClientId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
        // An empty string stands for no logged-in account.
        userId = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";

        if (isRecommendColumn) {
            // A childColumn with a non-null style of 新闻, 新闻icon or 生活 is loaded in place of
            // column; the recommend variant also passes the push client id and user id.
            columnPresenter = new NewsColumnListPresenter(context, this,
                    childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活")) ? childColumn : column,
                    isRecommendColumn,
                    pushClientId,
                    userId,
                    application);
        } else {
            columnPresenter = new NewsColumnListPresenter(context, this, childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活")) ? childColumn : column, application);
        }
        columnPresenter.start();
        articleProvider = new RecommendDao(context);

        //==================控制事件==============================
        try {
            // If counting fails, lastFileIndex keeps its previous value, 0 on first run, and
            // cached paging simply yields nothing.
            lastFileIndex = articleProvider.count();
        } catch (Exception e) {
            e.printStackTrace();
        }

        newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isScrolling = false;
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isScrolling = true;
                        break;

                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isScrolling = false;
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount,
                                 int totalItemCount) {

                // Video visibility is checked only once the first row has scrolled off. The
                // playing row's top anchor at or above the window top, or either anchor at or past
                // visibleBottomLimit, releases the video.
                if (firstVisiableItem >= 1) {

                    if (newsAdapter != null && newsAdapter.isVideoPlaying()) {//正在播放视频
                        //获取到锚点View
                        View BottomAnChorView = newsAdapter.getTopView();
                        if (BottomAnChorView != null) {
                            int[] bottom_location = new int[2];
                            BottomAnChorView.getLocationInWindow(bottom_location);
                            //移出可见区域时关闭视频
                            if (bottom_location[1] <= 0 || bottom_location[1] >= visibleBottomLimit) {
                                newsAdapter.releaseVideo();
                                Logger.warn("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }

                        }
                        View TopAnChorView = newsAdapter.getBottomView();
                        if (TopAnChorView != null) {
                            int[] top_location = new int[2];
                            TopAnChorView.getLocationInWindow(top_location);
                            if (top_location[1] >= visibleBottomLimit) {
                                newsAdapter.releaseVideo();
                                Logger.warn("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }

                        }
                    }
                    if (subAdapter != null && subAdapter.isVideoPlaying()) {
                        //获取到锚点View
                        View BottomAnChorView = subAdapter.getTopView();
                        if (BottomAnChorView != null) {
                            int[] bottom_location = new int[2];
                            BottomAnChorView.getLocationInWindow(bottom_location);
                            //移出可见区域时关闭视频
                            if (bottom_location[1] <= 0 || bottom_location[1] >= visibleBottomLimit) {
                                subAdapter.resetVideoHolder();
                                Logger.warn("newsColumnListFragment subAdapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }

                        }
                        View TopAnChorView = subAdapter.getBottomView();
                        if (TopAnChorView != null) {
                            int[] top_location = new int[2];
                            TopAnChorView.getLocationInWindow(top_location);
                            if (top_location[1] >= visibleBottomLimit) {
                                subAdapter.resetVideoHolder();
                                Logger.warn("newsColumnListFragment subAdapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }

                        }
                    }
                }
                // Past the first row and not being dragged, the search bar is hidden once;
                // clearing the tag records that it is hidden.
                if (firstVisiableItem >= 1) {
                    if (!isScrolling) {
                        if (hasSearchBar) {
                            Object isAddtag = newsListView.getTag(R.id.search_bar_id);
                            if (isAddtag != null) {
                                Logger.warn("====NewsColumnListF==111===", newsListView.getHeaderViewsCount() + "");
                                searchBar.setBarVisible(false);
                                Logger.warn("====NewsColumnListF==666===", newsListView.getHeaderViewsCount() + "");
                                newsListView.setTag(R.id.search_bar_id, null);
                                Logger.warn("onScroll", "GONE 3 : " + firstVisiableItem);
                            }
                        }
                    }
                    //本地栏目逻辑 tag重复使用 这样便于判定
                    if (isLocalColumn) {
                        Object isAddtag = newsListView.getTag(R.id.location_bar_id);
                        if (isAddtag != null) {

                            locationBar.setHomeVisible(true);
                            newsListView.setTag(R.id.location_bar_id, null);
                        }
                    }
                } else {
                    // Dragging back to the top shows the search bar again and re-tags it, so the
                    // next scroll down can hide it once more.
                    if (isScrolling) {
                        if (hasSearchBar) {
                            Logger.warn("====NewsColumnListF==222===", newsListView.getHeaderViewsCount() + "");
                            searchBar.setBarVisible(true);
                            newsListView.setTag(R.id.search_bar_id, searchBar);
                        }
                    }

                }


            }
        });
        // Tapping the empty view hides it and asks the presenter for a fresh load.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.GONE);
                ((NewsColumnListPresenter) columnPresenter).refresh();
            }
        });

        // Hands the list and this fragment, as the ListOperation, to the base class.
        bindList(newsListView, this);
        newsListView.setHeaderDividersEnabled(false);
        // The search header opens the search screen with column id "0".
        searchBar = new SearchBar(context);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newsIntent = new Intent();
                newsIntent.putExtra("columnId", "0");
                newsIntent.setClass(NewsColumnListFragment.this.getContext(), SearchNewsActivity.class);
                NewsColumnListFragment.this.getContext().startActivity(newsIntent);
            }
        });
        if (locationBar == null) {
            locationBar = new LocationBar(context);
        }
        // Removing before adding keeps repeated calls from stacking duplicate location headers;
        // the tag marks the header as present for onScroll.
        if (isLocalColumn) {
            newsListView.removeHeaderView(locationBar);
            newsListView.addHeaderView(locationBar);
            newsListView.setTag(R.id.location_bar_id, locationBar);
        }
        locationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newsIntent = new Intent();
                newsIntent.setClass(context, LocationActivityK.class);
                newsIntent.putExtra("cid", "" + column.columnId);
                newsIntent.putExtra("clickFrom", !StringUtils.isEmpty(clickFrom) ? clickFrom : "null");
                // The chosen child id is saved under "selectBottomID" so getSunColumnsX can
                // restore the same child on return; "0" is stored when there is none.
                newsIntent.putExtra("selectID", childColumn == null ? 0 : childColumn.columnId);
                //当跳转到地方去的时候记得保持选择ID的存储
                cacheManager.put("selectBottomID", childColumn == null ? "0" : (childColumn.columnId + ""));
                context.startActivity(newsIntent);
            }
        });

        if (hasSearchBar) {
            Logger.warn("====NewsColumnListF==333===", newsListView.getHeaderViewsCount() + "");
            // Remove-then-add keeps exactly one search header across repeated calls.
            if (searchBar != null) newsListView.removeHeaderView(searchBar);
            newsListView.addHeaderView(searchBar);
            Logger.warn("====NewsColumnListF==555===", newsListView.getHeaderViewsCount() + "");
            newsListView.setTag(R.id.search_bar_id, searchBar);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Object isAddtag = newsListView.getTag(R.id.search_bar_id);
                    if (isAddtag != null) {
                        Logger.warn("====NewsColumnListF==444===", newsListView.getHeaderViewsCount() + "");
                        searchBar.setBarVisible(false);
                        Logger.warn("====NewsColumnListF==777===", newsListView.getHeaderViewsCount() + "");
                        newsListView.setTag(R.id.search_bar_id, null);
                    }
                }
            };
            // After two seconds the bar is hidden unless scrolling has already hidden it and
            // cleared the tag.
            handler.postDelayed(runnable, 2000);//延迟两秒
        }

    }

    //订阅状态刷新 -- type 0 取消订阅  1 订阅
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(CommonMessages.ConfigState event) {


        if (event == null || !event.state) return;

        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).containsKey("recID") && dataList.get(i).containsKey("recSubs")) {
                    Logger.warn("===6666====", "===6666===" + dataList.get(i).toString());
                    List<RecSubColumn.RecSubsBean> recSubsBeanList = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(dataList.get(i).get("recSubs").toString());
                    for (int j = 0; j < recSubsBeanList.size(); j++) {
                        if (event.cid != null && event.cid.equals(recSubsBeanList.get(j).getColumnID() + "")) {
                            // Any type other than "0" counts as subscribing, so "1" sets true and
                            // "0" sets false.
                            recSubsBeanList.get(j).setIsSubscribed(!event.type.equals("0"));
                            Logger.warn("===4444====", "===4444===" + dataList.get(i).toString());
                        }
                    }
                    dataList.get(i).put("recSubs", new Gson().toJson(recSubsBeanList));
                }
            }
        }

        // Only the adapter matching listStyle is notified, since the items were edited in place.
        if (listStyle == 0 && newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        } else if (listStyle == 1 || listStyle == 2) {
            if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }
    }


    //登入登出之后自动刷新
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(CommonMessages.AccountEvent accountEvent) {

        if (accountEvent == null) return;

        onMyRefresh();
        Logger.warn("=====NewsColumnListFragment====", "refreshListLogin");

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(CommonMessages.OutEvent outEvent) {

        if (outEvent == null) return;

        onMyRefresh();
        Logger.warn("=====NewsColumnListFragment====", "refreshListLogout");


    }

}
