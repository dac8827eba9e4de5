/*
 * Shows one news column as a pull-to-refresh, load-more XRecyclerView list that can autoplay
 * video. initViews finds the views, applies theme colours and starts a NewsColumnListPresenter,
 * whose callbacks replace or extend the shared dataList and newColumns and then build or update
 * the RvNewsAdapter. showPageResult saves paging cursors that loadNextPage sends back. Lifecycle
 * and visibility callbacks switch looperEnabled through updatePlayback, and a scroll listener uses
 * it with playPosition and scrollDirection to pick the row to play once scrolling settles.
 * EventBus handlers, registered in loadData and unregistered in onDestroy, scroll, reload, update
 * subscriptions and control the player, and orientation changes move the player into video_layout.
 */
package com.galvovex.zhangshanglh.home.ui.newsFragments;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.BaseNewsListFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.column.presenter.NewsColumnListPresenter;
import com.galvovex.zhangshanglh.view2.HomeView;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.home.ui.adapter.RvNewsAdapter;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglh.widget.VideoListCallback;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsColumnRvListFragment extends BaseNewsListFragment implements HomeView, XRecyclerView.LoadingListener, VideoListCallback {

    /**
     * Looked up by id in initViews rather than bound through the ViewBinder, so they are null
     * until initViews has run.
     */
    AVLoadingIndicatorView loadingIndicator;
    XRecyclerView recyclerView;
    /**
     * Filled by the generated ViewBinder's bind and set back to null by its unbind;
     * setPortraitLayout swaps this frame's visibility with video_layout.
     */
    @Bind(R.id.fl_newslist_fragment)
    FrameLayout fl_newslist_fragment;

    LinearLayout noDataLayout;
    TextView noDataText;
    ImageView noDataImage;
    /**
     * Created in initColumnData; onRefresh, loadNextPage, refreshColumn and the no-data click cast
     * it to NewsColumnListPresenter, so it must be set before any of them run.
     */
    private BasePresenter presenter;
    /**
     * Null until initAdapter first runs from a presenter list callback; refreshColumn sets it back
     * to null so the next list builds a fresh adapter. Most callers check for null first.
     */
    public RvNewsAdapter adapter = null;
    public Column column = null;
    public Column childColumn = null;
    /**
     * Paging cursors saved by showPageResult and sent back by loadNextPage; both start at 0.
     */
    private int lastDocId = 0;
    private int adLastId = 0;
    /**
     * Handed to the adapter as its data list, so it is changed in place with clear and addAll
     * rather than replaced.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Filled by showNewColumns and assigned to adapter.columnList as the same object, so clearing
     * it in refreshColumn also empties the adapter's list.
     */
    private ArrayList<NewColumn> newColumns = new ArrayList<>();
    /**
     * themeGray and themeColor from this object decide the spinner and image colours set in
     * initViews.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Stays -1 unless the bundle has TopCount; only the value 0, together with videoPlayerMode,
     * makes initAdapter use the video-capable adapter constructor.
     */
    private int topCount = -1;
    private Boolean videoPlayerMode = false;
    private boolean autoPlayEnabled = false;
    @Bind(R.id.rvlist_linearlayout)
    LinearLayout rvlist_linearlayout;

    /**
     * 滑动方向：0 静止，1 下滑，2 上滑
     */
    private int scrollDirection = 0;
    /**
     * Gates scroll tracking: updatePlayback sets it true when the page shows with data and false
     * when it is hidden, and onScrolled returns at once while it is false.
     */
    private boolean looperEnabled = false;
    /**
     * Layout position of the row chosen to play, or -1 before any choice; onResume and
     * updatePlayback fall back to 0 then, and the idle handler skips autoplay while it is -1.
     */
    public int playPosition = -1;
    @Bind(R.id.video_layout)
    RelativeLayout video_layout;
    /**
     * The player view moved into video_layout for landscape, kept so the portrait branch of
     * setPortraitLayout can hand it back to the adapter.
     */
    private AliyunVodPlayerView videoPlayer;
    /**
     * HomeActivity.currentIndex as read in initViews; later compared with the activity's live
     * index to tell whether this fragment's home tab is the one showing.
     */
    private int homeTabIndex;
    public boolean visibleToUser = false;
    /**
     * Set by a type 640 message; onResume restarts the player once when the page is active and
     * nothing is playing, then clears it.
     */
    public boolean pendingResume = false;
    /**
     * Read from the bundle and compared with the parent NewsViewPagerFragment's getCurrentPosition
     * to decide whether this page is the one shown.
     */
    private int fragmentIndex;

    @Override
    public void showLoading() {
        // pendingLoad comes from the base class; the spinner is shown only while it is set and the
        // view exists.
        if (pendingLoad) {
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(View.VISIBLE);
            }
        }
        Logger.warn("NewsColumnRvListFragment", "showLoading");
    }

    @Override
    public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void parseArguments(Bundle bundle) {
        Logger.warn("NewsColumnRvListFragment", "getBundleExtras");
        // column is read without a containsKey check, and later methods such as onVisible,
        // initAdapter and showNewsList call its members, so the bundle must carry it; the other
        // keys are optional and keep their defaults when absent.
        column = (Column) bundle.getSerializable("column");
        if (bundle.containsKey("childColumn")) {
            childColumn = (Column) bundle.getSerializable("childColumn");
        }
        if (bundle.containsKey("TopCount")) {
            topCount = bundle.getInt("TopCount");
        }
        if (bundle.containsKey("videoPlayer")) {
            videoPlayerMode = bundle.getBoolean("videoPlayer");
        }
        if (bundle.containsKey("fragmentIndex")) {
            fragmentIndex = bundle.getInt("fragmentIndex");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.info("NewsColumnRvListFragment", "-onHiddenChanged-" + hidden);
        // Becoming shown again goes through setUserVisibleHint(true) so updatePlayback can resume
        // autoplay; becoming hidden only switches the adapter back to its normal layout.
        if (!hidden) {
            setUserVisibleHint(true);
        } else if (adapter != null) {
            adapter.showNormalLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("NewsColumnRvListFragment", "-onResume-=====" + getUserVisibleHint());
        // Autoplays at the last chosen row, or row 0 when none was chosen, but only when
        // isPageActive confirms this page is on screen; a restart requested by a 640 message is
        // then honoured once if nothing is playing.
        if (isPageActive()) {
            adapter.onAutoPlayAt(playPosition == -1 ? 0 : playPosition);
        }
        if (isPageActive() && pendingResume && !adapter.isPlayerPlaying()) {
            adapter.restartPlayer();
            pendingResume = false;
        }
    }

    /**
     * Requires an adapter, a resumed and user-visible fragment, a HomeActivity whose currentIndex
     * equals homeTabIndex and, when the parent is a NewsViewPagerFragment, its current position
     * equal to fragmentIndex. For example, fragmentIndex 2 with the pager on page 1 gives false.
     * Hosted by any other activity, it returns false.
     */
    public boolean isPageActive() {
        if (adapter == null) {
            return false;
        }
        if (isResumed() && getUserVisibleHint()) {
            Fragment parentFragment = getParentFragment();

            if (getActivity() instanceof HomeActivity && homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                if (parentFragment == null || !(parentFragment instanceof NewsViewPagerFragment)) {
                    return true;
                } else {
                    if (fragmentIndex == ((NewsViewPagerFragment) parentFragment).getCurrentPosition()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info("NewsColumnRvListFragment", "-onPause-");
        // Only a playing player is touched; the adapter is switched back to its normal layout.
        if (adapter != null && adapter.isPlayerPlaying()) {
            adapter.showNormalLayout();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Both the visibility flag and the playback state follow every hint change, including the
        // one onHiddenChanged sends.
        super.setUserVisibleHint(isVisibleToUser);
        Logger.warn("NewsColumnRvListFragment", "-setUserVisibleHint-" + isVisibleToUser);
        visibleToUser = isVisibleToUser;
        updatePlayback();
    }

    /**
     * @return 是否需要自动播放视频, 如果父窗口是 NewsViewPagerFragment, 则由所选定的视图子项决定
     */
    public boolean isParentAutoPlayVideo() {
        // Without a NewsViewPagerFragment parent, including no parent at all, the answer is true;
        // otherwise it is the current page's videoPlayerMode, or false when that page is another
        // fragment type.
        if (getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment vp = (NewsViewPagerFragment) getParentFragment();
            if (vp.getCurrentFragment() instanceof NewsColumnRvListFragment) {
                NewsColumnRvListFragment colFrag = (NewsColumnRvListFragment) vp.getCurrentFragment();
                return colFrag.videoPlayerMode;
            }
            return false;
        } else {
            return true;
        }
    }

    private void updatePlayback() {
        // A detached fragment is left alone. Visible, resumed and holding data: autoplay the
        // chosen row (0 if none) and start scroll tracking. Invisible with an adapter: normal
        // layout and tracking off. Visible but not resumed, or with an empty list, changes
        // nothing.
        if (isDetached()) {
            return;
        }

        if (visibleToUser && isResumed() && adapter != null && dataList.size() > 0) {
            adapter.onAutoPlayAt(playPosition != -1 ? playPosition : 0);
            setLooperEnabled(true);
        } else if (!visibleToUser && adapter != null) {
            Logger.verbose("NewsColumnRvListFragment", "\u7528\u6237\u5207\u6362\u5217\u8868\u9875\u81f3\u4e0d\u53ef\u89c1\uff0c\u5e94\u79fb\u9664\u6b63\u5728\u64ad\u653e\u7684\u89c6\u9891");
            adapter.showNormalLayout();
            setLooperEnabled(false);
        }
        Logger.warn("NewsColumnRvListFragment", "play");
    }

    @Override
    protected void loadData() {
        // EventBus rejects a second register call for the same object, so this must run only once
        // before onDestroy unregisters; the subscriber methods below receive nothing until it has
        // run.
        EventBus.getDefault().register(this);
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onFirstUserVisible-");
        Logger.warn("NewsColumnRvListFragment", "onFirstUserVisible");
    }

    @Override
    protected void onVisible() {
        // column must already be set from the bundle; the adapter call is skipped until an adapter
        // exists.
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onUserVisible-" + column.getColumnName());
        Logger.warn("NewsColumnRvListFragment", "onUserVisible");
        if (adapter != null) {
            Logger.warn("NewsColumnRvListFragment", "onUserVisible");
            if (adapter != null) {
                adapter.applyHeaderScrollDelay();
            }
        }
    }

    @Override
    protected void onInvisible() {

        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onUserInvisible-");
        if (adapter != null) {
            // Counterpart of onVisible: stops the adapter's header auto-scroll while the page is
            // not visible.
            adapter.stopHeaderAutoScroll();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_rvlist_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Inflates the layout itself when the base class left rootView null, so the lookups below
        // have a root.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.news_column_rvlist_fragment, null);
        }
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.list);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading_indicator);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.error_layout);
        noDataText = (TextView) rootView.findViewById(R.id.error_info);
        noDataImage = (ImageView) rootView.findViewById(R.id.error_image);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        // Pull-down and bottom-reached gestures call back onRefresh and onLoadMore on this
        // fragment.
        recyclerView.setLoadingListener(this);

        // Grey mode desaturates the error image with saturation 0 and greys the spinners.
        // themeGray 0 puts themeColor through Color.parseColor, which throws
        // IllegalArgumentException on a malformed colour string; any other value uses theme_color.
        if (theme.themeGray == 1) {
            //灰度模式
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
            noDataImage.setColorFilter(filter);
            recyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            loadingIndicator.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (theme.themeGray == 0) {
            //非灰度模式
            loadingIndicator.setIndicatorColor(Color.parseColor(theme.themeColor));
            recyclerView.setLoadingColor(Color.parseColor(theme.themeColor));
        } else {
            loadingIndicator.setIndicatorColor(getResources().getColor(R.color.theme_color));
            recyclerView.setLoadingColor(getResources().getColor(R.color.theme_color));
        }

        // Captured once; isPageActive, PlayerSwitch and listenerColumSwitch compare it with the
        // live index later.
        if (getActivity() instanceof HomeActivity) {
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        }

        // Must follow the lookups above because initColumnData attaches a click listener to
        // noDataLayout; it also creates and starts the presenter.
        initColumnData();

        setupAutoCheckScroll();


        Logger.warn("NewsColumnRvListFragment", "initViewsAndEvents");
    }

    /**
     * 自动定位滚动
     */
    private void setupAutoCheckScroll() {
        // Applies only when the isAutoCheckLocationColumn resource is true and the parent is a
        // NewsViewPagerFragment with isHomeLocation set. Scrolling content up (dy > 0) hides the
        // parent's location button; any other dy, including 0, shows it.
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) return;
        if (getParentFragment() == null) return;
        if (getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
            if (parentFragment.isHomeLocation) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dy > 0) {//向上滑动
                            parentFragment.setLocationButtonVisible(false);
                        } else {//向下滑动
                            parentFragment.setLocationButtonVisible(true);
                        }

                    }
                });
            }
        }


    }

    @Override
    public void showLoadFlags(boolean isNeedHead, boolean isNeedFoot) {
        // Stores the base class's refreshing and footerShown flags from the presenter's request.
        refreshing = isNeedHead;
        if (isNeedHead) {
            if (NetworkUtil.isNetworkAvailable(context) && !NetworkUtil.isNetworkAvailable(context)) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.network_error));
            }
        }
        footerShown = isNeedFoot;
        Logger.warn("NewsColumnRvListFragment", "startLoadNetData====");
    }

    @Override
    public void showNewsList(ArrayList<HashMap<String, String>> dataLists) {
        Date curDate = new Date(System.currentTimeMillis());
        Logger.warn("NewsColumnRvListFragment", "getNewData====" + curDate.toString());
        // Both branches replace dataList's contents and run initAdapter, so an empty result clears
        // rows already shown; they differ only in hiding or showing the no-data panel.
        if (dataLists.size() > 0) {
            refreshing = false;
            dataList.clear();
            dataList.addAll(dataLists);
            initAdapter();
            if (noDataLayout != null)
                noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(R.string.sub_detail_no_data);
            Logger.verbose("========", "dataLists\u7684\u957f\u5ea6\uff1a" + dataLists.size());
            dataList.clear();
            dataList.addAll(dataLists);
            initAdapter();
        }

        // Records the refresh time in milliseconds under a key that embeds the column id, e.g.
        // column 12 uses key_news_column_update_time_12, then ends the pull-to-refresh animation.
        cacheManager.put("key_news_column_update_time_" + column.columnId, System.currentTimeMillis() + "");
        if (recyclerView != null) {
            Logger.verbose("zzz", "key_news_column_update_time_");
            recyclerView.refreshComplete();
        }
        Logger.warn("NewsColumnRvListFragment", "getNewData====");
    }

    @Override
    public void showPageResult(boolean hasMore, int thisLastdocID, int rowNumber, int adLastID) {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-setHasMoretData-" + hasMore + "," + thisLastdocID);
        // hasMore becomes the footer flag; the two ids are kept for the next loadNextPage request.
        footerShown = hasMore;
        lastDocId = thisLastdocID;
        adLastId = adLastID;
        Logger.warn("NewsColumnRvListFragment", "setHasMoretData====");
    }


    @Override
    public void showMoreNewsList(ArrayList<HashMap<String, String>> dataLists) {
        Date curDate = new Date(System.currentTimeMillis());
        if (recyclerView != null) {
            // The load-more footer is finished first so it stops on every result; an empty page
            // then marks the list as having no more data instead of appending.
            recyclerView.loadMoreComplete();
        }
        if (dataLists.size() > 0) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-getNextData-" + dataLists.size());
            // Appended after existing rows; updateAdapterView only pushes them when an adapter
            // already exists.
            dataList.addAll(dataLists);
            updateAdapterView();
        } else {
            Logger.verbose("getNextData", "\u6ca1\u6709\u66f4\u591a\u6570\u636e");

            recyclerView.setNoMore(true);
        }
        Logger.warn("NewsColumnRvListFragment", "getNextData====");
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
    public void onRefresh() {
        // Refreshing is flagged before the network check; offline, a toast is shown and no request
        // is made.
        refreshing = true;
        if (NetworkUtil.isNetworkAvailable(context)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onMyRefresh-");
            ((NewsColumnListPresenter) presenter).refresh();
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
        }
        Logger.warn("NewsColumnRvListFragment", "onRefresh====");
    }

    @Override
    public void onLoadMore() {
        refreshing = false;
        refreshing = false;
        if (NetworkUtil.isNetworkAvailable(context)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onLoadMore-");
            loadNextPage();
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            // Offline, the footer state is reset through the base class and no page is requested.
            updateLoadingFooter(false);
        }
        Logger.warn("NewsColumnRvListFragment", "onLoadMore====");
    }


    private void initAdapter() {
        // This local shadows the topCount field: the field, with videoPlayerMode, only chooses the
        // constructor, while the value passed to the plain constructor and to setTopArticleNum is
        // this local 0.
        int topCount = 0;
        if (adapter == null) {
            if ((this.topCount == 0) && videoPlayerMode) {
                // The video constructor also receives the list and this fragment as its
                // VideoListCallback.
                adapter = new RvNewsAdapter(context, dataList, 0, column, "", videoPlayerMode, recyclerView, this);
            } else {
                adapter = new RvNewsAdapter(context, dataList, topCount, column, "");
            }
            // The adapter and the list are both tagged with this column's id before the adapter is
            // attached.
            adapter.activeIndex = column.getColumnId();
            adapter.columnList = newColumns;
            recyclerView.setCurrentColumnID(String.valueOf(column.getColumnId()));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.columnList = newColumns;
            adapter.setTopArticleNum(topCount);
            // Reusing the adapter: the same dataList and newColumns objects are handed over again
            // and the whole list is redrawn.
            adapter.updateData(dataList, "");
            adapter.notifyDataSetChanged();

        }

        // Drives autoplay from scrolling. onScrolled, while looperEnabled, checks the row at
        // playPosition + 1 and, once it is more than half hidden, records the direction (2 for dy
        // > 0, 1 for dy < 0) and switches the adapter to its normal layout. When scrolling
        // settles, the direction selects the matching update method, the adapter autoplays from
        // playPosition - 1 and gets onScrollIdle, and scrollDirection returns to 0.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && looperEnabled && scrollDirection != 0) {
                    LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    switch (scrollDirection) {
                        case 1:// 下滑
                            // Direction 1 (content pulled down) picks from the bottom of the
                            // screen; direction 2 picks from the top.
                            updateLastVisiblePlayPosition(mLinearLayoutManager);
                            break;
                        case 2:// 上滑
                            updateFirstVisiblePlayPosition(mLinearLayoutManager);
                            break;
                    }
                    Logger.warn("NewsColumnRvListFragment", "onScrollStateChanged:\u5e94\u64ad\u653e\u7684\u4e0b\u6807\u4e3a\uff1a " + (playPosition - 1));
                    // With playPosition 5, the adapter is asked to autoplay from 4 in the settled
                    // direction.
                    if (playPosition != -1) {
                        adapter.autoPlayFrom(playPosition - 1, scrollDirection);
                    }

                    if (scrollDirection != 0 && looperEnabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        adapter.onScrollIdle(scrollDirection);
                    }

                    // Reset so a later idle state only acts after another row crosses the
                    // half-hidden line.
                    scrollDirection = 0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!looperEnabled) {
                    return;
                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (dy > 0) {
                    // dy > 0 moves content up, so the upward test of isItemHalfHidden is used; the
                    // dy < 0 branch passes false for the downward test.
                    boolean isScrollHalf = isItemHalfHidden(playPosition + 1, linearLayoutManager, dy > 0, NewsColumnRvListFragment.this.recyclerView);
                    if (isScrollHalf) {
                        scrollDirection = 2;
                        Logger.verbose("NewsColumnRvListFragment", "\u4e0a\u6ed1\u6d88\u5931\u4e86\u4e00\u534a\u4e86" + playPosition);
                        adapter.showNormalLayout();
                    }
                } else if (dy < 0) {
                    boolean isScrollHalf = isItemHalfHidden(playPosition + 1, linearLayoutManager, dy > 0, NewsColumnRvListFragment.this.recyclerView);
                    if (isScrollHalf) {
                        scrollDirection = 1;
                        Logger.verbose("NewsColumnRvListFragment", "\u4e0b\u6ed1\u6d88\u5931\u4e86\u4e00\u534a\u4e86" + playPosition);
                        adapter.showNormalLayout();
                    }
                }
            }
        });
    }

    /**
     * 判断指定位置的条目是否已滑出 RecyclerView 一半以上
     *
     * @param startPosition       条目位置
     * @param linearLayoutManager 指定RecyclerView的LayoutManager
     * @param scrollOri           区分是向上还是向下滚动       onScrolled的dy是否大于0
     * @param newsListFragment    参照的 RecyclerView
     */

    public boolean isItemHalfHidden(int startPosition, LinearLayoutManager linearLayoutManager,
                                    boolean scrollOri, RecyclerView newsListFragment) {


        int lastPosition = startPosition;

        //获取需要播放的view
        View child = linearLayoutManager.findViewByPosition(lastPosition);
        // A row with no laid-out view, such as a position off screen, counts as not hidden. Edges
        // come from the y value at index 1 of StatusBarUtil.getViewLocation, compared with the
        // list's top and bottom.
        if (child != null) {
            // rv  y轴起止点
            int y_t_rv = StatusBarUtil.getViewLocation(newsListFragment)[1];// top
            int y_b_rv = y_t_rv + newsListFragment.getHeight();// bottom
            // need 条件1：正在进入视野的条目顶部已滑过 RecycleView 顶部，并且超过 自身一半的了

            int y_t_view = StatusBarUtil.getViewLocation(child)[1];//top
            int height_view = child.getHeight();
            int y_b_view = y_t_view + height_view;//bottom

            // Upward: hidden once the row's top is above the list's top by more than (height -
            // adapter.firstVisiblePos) / 2. For example, list top 200, row top 0, height 300,
            // firstVisiblePos 100: 200 > 100, so true.
            if (scrollOri) {
                // go up and hide +
                if ((y_t_rv > y_t_view) && (y_t_rv - y_t_view) > (1.0f * (height_view - adapter.firstVisiblePos) / 2)) {
                    return true;
                }
                // need 条件2：正在进入视野的条目底部未滑过 RecycleView 底部，需要超过 一半了的
            } else if (!scrollOri && (y_b_view > y_b_rv) && ((y_b_view - y_b_rv) > (1.0f * (height_view + adapter.firstVisiblePos) / 2))) {
                // Downward: hidden once the row's bottom is past the list's bottom by more than
                // (height + firstVisiblePos) / 2. For example, list bottom 1800, row bottom 2050,
                // height 300, firstVisiblePos 100: 250 > 200, so true.
                return true;
            }
        }
        return false;
    }

    /**
     * Used after settling with scrollDirection 1. It starts from the index llm.findLastVisibleItemPosition() returns and
     * steps back one if that item is more than half below the bottom edge. When llm.findFirstVisibleItemPosition() equals 1,
     * the item at llm.findFirstVisibleItemPosition() wins instead if |top| is at most adapter.scrollOffset / 2. For example,
     * scrollOffset 300 means any |top| of 150 or less picks it.
     */
    public void updateLastVisiblePlayPosition(LinearLayoutManager llm) {
        int position_lastVisible = llm.findLastVisibleItemPosition();
        // 最后一个可见条目滑出一半以上时，播放它的前一个
        if (isItemHalfHidden(position_lastVisible, llm, false, recyclerView)) {
            Logger.verbose("NewsColumnRvListFragment", "\u5e95\u90e8\u7684view \u6d88\u5931\u4e86\u4e00\u534a\u4e86" + playPosition);
            // Example: last visible position 7 more than half below the bottom gives playPosition
            // 6; otherwise 7 is kept.
            playPosition = position_lastVisible - 1;
        } else {
            playPosition = position_lastVisible;
            Logger.verbose("NewsColumnRvListFragment", "\u5e95\u90e8\u7684view \u53ef\u4ee5\u64ad\u653e\uff0c" + playPosition);

        }

        if (llm.findFirstVisibleItemPosition() - 1 == 0) {//第一个未完全占满屏幕
            Logger.warn("NewsColumnRvListFragment", "\u5e94\u8be5\u64ad\u7b2c\u4e00\u4e2a");
            //获取顶置view的 y距离，小于 一半，不显示在屏幕上的
            if (Math.abs(llm.findViewByPosition(llm.findFirstVisibleItemPosition()).getTop()) > Math.abs(adapter.scrollOffset * 1.0f / 2)) {
                Logger.warn("NewsColumnRvListFragment", "===============\u6ca1\u5230\u4e00\u534a" + llm.findViewByPosition(llm.findFirstVisibleItemPosition()).getTop());
            } else {
                Logger.warn("NewsColumnRvListFragment", "===============\u5230\u4e00\u534a\u4e86\u554a" + llm.findViewByPosition(llm.findFirstVisibleItemPosition()).getTop());
                // Overrides the bottom-based choice made above.
                playPosition = llm.findFirstVisibleItemPosition();
            }
        } else {
            Logger.warn("\u7b2c\u4e00\u4e2a", llm.findFirstVisibleItemPosition() + "===");
        }


    }

    /**
     * Used after settling with scrollDirection 2. The item at llm.findFirstVisibleItemPosition() is kept if |top| < (height -
     * adapter.firstVisiblePos) / 2, otherwise the next one is chosen. For example, height 400 and
     * firstVisiblePos 100 keep it while |top| is below 150.
     */
    public void updateFirstVisiblePlayPosition(LinearLayoutManager llm) {
        // 找到屏幕上第一个可见的item fisrtItem
        int position_firstVisible = llm.findFirstVisibleItemPosition();
        // 判断Item的一半是否已经显示在屏幕上。
        View firstVisiableChildView = llm.findViewByPosition(position_firstVisible);
        // Calls getHeight on the view that findViewByPosition returns for the reported first
        // visible position, so that view is expected to be attached.
        int itemHeight = firstVisiableChildView.getHeight();
        int itemGetTop = Math.abs(firstVisiableChildView.getTop());
        if (itemGetTop < 1.0f * (itemHeight - adapter.firstVisiblePos) / 2) {
            // Item已经显示了一半以上了,mPlayPosition赋值为fisrtItem
            Logger.warn("NewsColumnRvListFragment", "\u7b2c\u4e00\u4e2a\u53ef\u89c1,\u5e94\u64ad\u653e\u7684\u4e0b\u6807\u4e3a:" + position_firstVisible);
            playPosition = position_firstVisible;
        } else {
            // Item没有显示一半以上，mPlayPosition赋值为fisrtItem+1
            Logger.warn("NewsColumnRvListFragment", "\u7b2c\u4e00\u4e2a\u4e0d\u53ef\u89c1\uff0c\u5e94\u64ad\u653e\u7684\u4e0b\u6807\u4e3a:" + (position_firstVisible + 1));

            playPosition = position_firstVisible + 1;
        }

        // 如果播放的是最后一页
        if (llm.findLastVisibleItemPosition() - 1 == dataList.size()) {
            Logger.warn("NewsColumnRvListFragment", "\u5e94\u8be5\u64ad\u6700\u540e\u4e00\u4e2a");
            // When the last visible position is one past dataList.size(), e.g. 21 with 20 rows,
            // playPosition becomes 20 and replaces the top-based choice.
            playPosition = llm.findLastVisibleItemPosition() - 1;
        } else {
            Logger.warn("NewsColumnRvListFragment", llm.findLastVisibleItemPosition() + "=====" + dataList.size());
        }
    }

    public void setLooperEnabled(boolean isLooper) {
        looperEnabled = isLooper;
    }

    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled;
    }


    public void setScrollDirection(int looperFlag) {
        scrollDirection = looperFlag;
    }


    public void setPlayPosition(int position_play) {
        playPosition = position_play;
    }

    /**
     * Without an adapter the rows stay in dataList only and appear when initAdapter next runs.
     */
    private void updateAdapterView() {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-updateAdapterView-dataLists.size-" + dataList.size());
        if (adapter != null) {
            adapter.columnList = newColumns;
            adapter.updateData(dataList, "");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the saved doc and ad cursors plus dataList.size(), the number of rows already held.
     */
    private void loadNextPage() {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-getNextData-" + "thisLastdocID:" + lastDocId);
        ((NewsColumnListPresenter) presenter).loadMore(lastDocId, dataList.size(), adLastId);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.verbose("NewsColumnRvListFragment", "onDestroy");
        // Switches the adapter to its normal layout before the fragment goes, then drops the
        // EventBus registration made in loadData.
        if (adapter != null) {
            adapter.showNormalLayout();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showNewColumns(ArrayList<NewColumn> data) {
        // Rebuilds newColumns in place, keeping only entries with isHide 0 whose columnStyle ends
        // with one of five fixed suffixes; the adapter holds this same list as columnList.
        newColumns.clear();
        for (NewColumn column : data) {
            if ((column.isHide == 0) &&
                    (column.columnStyle.endsWith("\u65b0\u95fb") || column.columnStyle.endsWith("\u65b0\u95fbicon") || column.columnStyle.endsWith("\u5916\u94fe") || column.columnStyle.endsWith("\u62a5\u6599") || column.columnStyle.endsWith("\u5173\u8054\u8ba2\u9605"))) {
                newColumns.add(column);
            }
        }
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    public void initColumnData() {

        // Created and started on each initViews call, with this fragment as its HomeView;
        // onRefresh, loadNextPage and refreshColumn rely on it existing.
        presenter = new NewsColumnListPresenter(context, this, column, application);
        presenter.start();
        // Tapping the no-data panel hides it and asks the presenter for a fresh list.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noDataLayout.setVisibility(View.GONE);
                ((NewsColumnListPresenter) presenter).refresh();
            }
        });
        Logger.warn("NewsColumnRvListFragment", "initColumnData====");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(CommonMessages.ColumnTopEvent listViewToTopMessageEvent) {
        // ListViewToTop and ListLocationViewToTop both subscribe to the sticky ColumnTopEvent and
        // each removes its sticky copy; this handler then logs the event and its column match.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + listViewToTopMessageEvent.columnId);
        if (isVisible() && recyclerView != null && listViewToTopMessageEvent.columnId.equalsIgnoreCase(column.columnId + "")) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
        }
    }

    //定位view列表回到顶部
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListLocationViewToTop(CommonMessages.ColumnTopEvent columnTopEvent) {
        // Scrolls to the top only when the event carries a childId equal to childColumn's id and
        // the list is visible; a missing childId or childColumn leaves the list as is.
        EventBus.getDefault().removeStickyEvent(columnTopEvent);
        if (columnTopEvent != null && columnTopEvent.childId != null) {
            if (childColumn != null) {
                if (isVisible() && recyclerView != null && columnTopEvent.childId.equals(childColumn.columnId + "")) {
                    recyclerView.scrollToPosition(0);
                }
                EventBus.getDefault().removeStickyEvent(columnTopEvent);
            }
        }
    }

    //切换地区，重新刷新本地子栏目
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumn(CommonMessages.LocationInfo locationBean) {
        // Acts only for state bottom_tab with a cached localTabBean. It scans every second-level
        // column of that cache for an id equal to locationId and one of three accepted styles and
        // copies it into childColumn (created if null; the last match wins). It then clears
        // columns and rows, passes the no-data text to updateFooterState, drops the adapter and
        // asks the presenter to reload with 0, 0, 0.
        EventBus.getDefault().removeStickyEvent(locationBean);
        if (locationBean != null && cacheManager.getAsObject("localTabBean") != null) {
            if (locationBean.state.equals("bottom_tab")) {
                ColumnClassifyResponse tempBean = (ColumnClassifyResponse) cacheManager.getAsObject("localTabBean");
                for (int i = 0; i < tempBean.getColumns().size(); i++) {
                    for (int j = 0; j < tempBean.getColumns().get(i).getColumns().size(); j++) {
                        if (("" + tempBean.getColumns().get(i).getColumns().get(j).getColumnID()).equals(locationBean.locationId) &&
                                ("\u65b0\u95fb".equalsIgnoreCase(tempBean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "\u65b0\u95fbicon".equalsIgnoreCase(tempBean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "\u751f\u6d3b".equalsIgnoreCase(tempBean.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                            if (childColumn == null) {
                                childColumn = new Column();
                            }
                            childColumn.columnStyle = tempBean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = tempBean.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(tempBean.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(tempBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(tempBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = tempBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = tempBean.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(tempBean.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
                if (newColumns != null) {
                    newColumns.clear();
                }
                if (adapter != null && adapter.columnList != null) {
                    adapter.columnList.clear();
                }
                if (dataList != null) {
                    dataList.clear();
                }
                updateFooterState(0, getResources().getString(R.string.sub_detail_no_data), 100);

                // Cleared so the next showNewsList goes through the construction branch of
                // initAdapter.
                adapter = null;
                if (this.recyclerView != null)
                    ((NewsColumnListPresenter) presenter).loadNewsListData(0, 0, 0);

            }
        }
        EventBus.getDefault().removeStickyEvent(locationBean);
    }

    //刷新订阅和取消订阅
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(CommonMessages.ConfigState configState) {
        // Acts only when state is true. Every row holding both recID and recSubs has its recSubs
        // JSON parsed, the entry whose column id equals cid marked subscribed unless type is "0",
        // and the list written back as JSON even when nothing matched. The adapter is not notified
        // here.
        if (configState != null) {
            boolean ifSubscribed;
            if (configState.state) {

                if (dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).containsKey("recID") && dataList.get(i).containsKey("recSubs")) {
                            List<RecSubColumn.RecSubsBean> recSubsList = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(dataList.get(i).get("recSubs").toString());
                            for (int j = 0; j < recSubsList.size(); j++) {
                                String cid = configState.cid;
                                if (cid != null && cid.equals(recSubsList.get(j).getColumnID() + "")) {
                                    ifSubscribed = !configState.type.equals("0");
                                    recSubsList.get(j).setIsSubscribed(ifSubscribed);
                                }
                            }
                            Gson gson = new Gson();
                            dataList.get(i).put("recSubs", gson.toJson(recSubsList));
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(CommonMessages event) {
        // Type 6190 seeks the adapter's player to message read as a long; a blank message means 0,
        // and non-numeric text makes Long.valueOf throw.
        if (event.type == 6190) {
            adapter.seekToPosition(Long.valueOf(StringUtils.isBlank(event.message) ? "0" : event.message));
        }
    }

    /**
     * With no threadMode this runs on the posting thread. Type 630 sets the adapter's autoplay
     * flag, true only when message equals one fixed text, and only in video mode with an adapter;
     * type 640 sets pendingResume for onResume.
     */
    @Subscribe(sticky = true)
    public void changeIsAutoPlay(CommonMessages event) {
        if (event.type == 630 &&
                adapter != null && videoPlayerMode) {
            String message = event.message;
            adapter.setAutoPlayEnabled(message.equals("\u5f00\u542f\u81ea\u52a8\u64ad\u653e"));
        }
        if (event.type == 640) {
            pendingResume = true;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(CommonMessages.ViewPagerState viewPagerState) {
        // Handles one fixed state name, and only when this fragment's home tab is showing, it has
        // an adapter in video mode, and isParentAutoPlayVideo is true; hide pauses, otherwise the
        // player resumes.
        if (viewPagerState.stateName.equals("\u5e7f\u64ad\u7535\u89c6")) {
            //下面的代码，是为了当前的fragment这时候为显示页面的时候才有效=====
            if (getActivity() instanceof HomeActivity && homeTabIndex == ((HomeActivity) getActivity()).currentIndex) {
                //隐藏广播页面的时候，栏目切换的fragment也必须是当前fragment
                if (adapter != null && videoPlayerMode && isParentAutoPlayVideo()) {
                    if (viewPagerState.hide) {
                        adapter.pausePlayer();
                    } else {
                        adapter.resumePlayer();
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(CommonMessages.IndexChange indexChange) {
        // Ignores events that keep the same index and pages without an adapter or video mode.
        // Moving to another tab switches this page to its normal layout; moving to this tab
        // resumes the player only when this is the parent pager's current page, otherwise normal
        // layout. With a parent that is not a NewsViewPagerFragment, arriving on this tab does
        // nothing.
        if (indexChange.lastIndex != indexChange.newIndex)
            if (adapter != null && videoPlayerMode && adapter != null)
                if (homeTabIndex == indexChange.newIndex) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                            adapter.resumePlayer();
                        } else {
                            adapter.showNormalLayout();
                        }
                    }
                } else {
                    adapter.showNormalLayout();
                }
    }

    public HomeActivity getHomeActivity() {
        return ((HomeActivity) getActivity());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, such as landscape, takes the full-screen path.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        setPortraitLayout(isPortrait);
    }

    private void setPortraitLayout(boolean isPortrait) {
        // The host's tab bar is shown only in portrait; VideoListFragmentActivity is also told
        // about full-screen mode.
        if (getActivity() instanceof HomeActivity) {
            getHomeActivity().setTabViewVisible(isPortrait);
        } else if (getActivity() instanceof VideoListFragmentActivity) {
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(isPortrait);
            ((VideoListFragmentActivity) getActivity()).changeFullFlag(!isPortrait);
        }
        // Landscape moves the adapter's player from its row into video_layout and keeps it in
        // videoPlayer; portrait, when video_layout holds children, clears it and returns
        // videoPlayer to the adapter. Both paths then swap the list frame and video_layout
        // visibility and set screen mode, controls and gestures to match.
        if (adapter != null && adapter.getVideoPlayer() != null) {

            if (isPortrait) {
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    adapter.setVideoPlayer(videoPlayer);
                }
            } else {
                AliyunVodPlayerView aliPlayer = adapter.getVideoPlayer();
                ViewGroup parent = (ViewGroup) aliPlayer.getParent();
                // removeAllViews detaches every child of the player's current parent, not only the
                // player, before it is re-added.
                parent.removeAllViews();
                videoPlayer = aliPlayer;
                video_layout.removeAllViews();
                video_layout.addView(aliPlayer);
            }

            fl_newslist_fragment.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            adapter.setFullVideo(!isPortrait);
            adapter.getVideoPlayer().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getVideoPlayer().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getVideoPlayer().refreshLayout();
            adapter.getVideoPlayer().setOpenGesture(!isPortrait);
        }
    }

    /**
     * Forwarded only when an adapter exists; otherwise this handler does nothing with the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subMoreAddEV(CommonMessages.ColumnAddEvent subRecAddMessEvent) {
        if (adapter != null) {
            adapter.handleSubscribeAdd(subRecAddMessEvent);
        }
    }

}
