/*
 * Shows one article's paged live-room message list, which LivingDetailPresenter requests and
 * DetailLivingListAdapter draws. onRefresh, onGetBottom, changeOrder and the error-layout click
 * set pageOffset, lastFileId, isFirstLoad and isRefreshing before they call requestLivingList.
 * showLiving reads the same flags to decide whether to replace or append rows. On a first load or
 * refresh, the live-room header data is copied into the shared livingEvent and posted as a sticky
 * EventBus event; failures post it with flag -1. Touches slide the listview_top bar with the
 * finger, and an upward release posts flag 1 once, until the next first-load or refresh response
 * clears livingEventSent.
 */
package com.galvovex.zhangshanglh.newsdetail.fragments;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.newsdetail.LivingListItemDetailActivity;
import com.galvovex.zhangshanglh.newsdetail.adapter.DetailLivingListAdapter;
import com.galvovex.zhangshanglh.newsdetail.bean.LivingResponse;
import com.galvovex.zhangshanglh.newsdetail.bean.SeeLiving;
import com.galvovex.zhangshanglh.newsdetail.view.LivingDetailView;
import com.galvovex.zhangshanglh.newsdetail.model.LivingResponseEvent;
import com.galvovex.zhangshanglh.newsdetail.presenter2.LivingDetailPresenter;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.widget.FooterView;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天室展示内容 聊天室列表，每页20条
 */
public class DetailLivingFragment extends BaseAccountFragment implements ListViewOfNews.OnRefreshListener,
        ListViewOfNews.OnGetBottomListener, LivingDetailView {

    /**
     * These fields are filled by DetailLivingFragment$$ViewBinder and set back to null by
     * ButterKnife.unbind in onDestroyView. The touch handler checks listview_top for null for that
     * reason.
     */
    @Bind(R.id.see_detail_living_list) ListViewOfNews seeDetailLivingList;
    @Bind(R.id.empty) TextView empty;
    @Bind(R.id.view_error_tv) TypefaceTextView view_error_tv;
    @Bind(R.id.layout_error) LinearLayout layout_error;
    @Bind(R.id.listview_top) TextView listview_top;
    @Bind(R.id.md_pro_living_progressbar) AVLoadingIndicatorView mdProLivingProgressbar;
    @Bind(R.id.layout_living_list) FrameLayout
            layoutContent;
    private DetailLivingListAdapter listAdapter;
    private FooterView footerView;
    private String articleId, topImageUrl, contentText;
    private LivingDetailPresenter presenter;
    private SeeLiving seeLiving;
    /**
     * Holds the rows shown in the list. It is passed to the adapter at creation and again through
     * setLivingList after each page. showLiving clears it on refresh and appends every page to it,
     * so its order is the display order.
     */
    private ArrayList<LivingResponse.MainEntity> livingItems = new ArrayList<>();
    /**
     * pageSize is also the full-page test: a page of exactly 20 rows sets hasMore, and a shorter
     * page ends paging. pageOffset grows by pageSize with each bottom load (0, 20, 40), and
     * lastFileId holds the fileID of the last row received. A refresh sets both back to 0.
     */
    private int pageOffset = 0, pageSize = 20, lastFileId = 0;
    /**
     * isFirstLoad marks the first load that loadData starts, and isRefreshing marks a reload from
     * the top. When both are false, the request is a next-page load. Only the first two rebuild
     * and post the header event.
     */
    private boolean isFirstLoad = false, isRefreshing = false, hasMore = false;
    /**
     * One event object is reused and changed for every post, so a field set by an earlier post,
     * such as headerImgUrl or liveStream, stays until something overwrites it.
     */
    LivingResponseEvent livingEvent = new LivingResponseEvent();
    /**
     * The field is static, so every instance of this fragment shares the once-only guard for the
     * flag-1 event.
     */
    public static boolean livingEventSent = false;
    /**
     * touchDownY and lastTouchY hold the Y of the press and of the previous move. lastMoveDeltaY
     * is the last move step, and its sign decides what the release does.
     */
    private float touchDownY = 0, lastTouchY = 0, lastMoveDeltaY;
    /**
     * The application context is cast to ThemeData. A themeGray of 1 picks the grey color in each
     * coloring branch below.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    // 是否有全局滚动刷新的请求
    private boolean pendingScrollRefresh;

    public DetailLivingFragment() { // 必须保留无参数构造函数
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // seeLiving must be present: initViews parses its fileId and requestLivingList reads its linkID.
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        articleId = bundle.getString("aid");
        Logger.warn("DetailLivingFragment aid ",articleId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void showLoading() {
        // The indicator and footer are recolored on every call. The centre indicator appears only
        // on the first load, while the footer spinner is shown for every request. This relies on
        // footerView, which initViews creates.
        if (themeData.themeGray == 1) {
            mdProLivingProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            mdProLivingProgressbar.setIndicatorColor(themeColorValue());
            footerView.setGrayColor(themeColorValue());
        }
        if (isFirstLoad) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
        // The footer shows the loading text only when another page is expected.
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Only the centre indicator is hidden here; this method leaves the footer spinner as it
        // is.
        if (isFirstLoad) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        // An error only posts the shared event with flag -1. The list, the footer and the paging
        // flags are left as they are.
        livingEvent.flag = -1;
        EventBus.getDefault().postSticky(livingEvent);
    }

    @Override
    protected void loadData() {
        // requestLivingList does nothing while presenter is null, so the first request from
        // initViews goes out only if this method has already run.
        activity = getActivity();
        presenter = new LivingDetailPresenter(this);
        presenter.start();
        isRefreshing = false;
        isFirstLoad = true;
    }

    @Override
    protected void initViews() {
        if (themeData.themeGray == 1) {
            seeDetailLivingList.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            seeDetailLivingList.setLoadingColor(themeColorValue());
        }
        view_error_tv.setTextSize(14);
        view_error_tv.setTextColor(getResources().getColor(R.color.gray));

        // fileId must be a numeric string, or Integer.parseInt throws NumberFormatException; a
        // null seeLiving throws before that.
        seeDetailLivingList.setDateByColumnId(Integer.parseInt(seeLiving.fileId));
        seeDetailLivingList.setOnRefreshListener(this);
        seeDetailLivingList.setOnGetBottomListener(this);

        // Finishes a scrollToTopAndRefresh. When scrolling stops at the first row while a refresh
        // is pending, it shows the refresh header, reloads, and then clears the pending request so
        // later idle events do nothing.
        seeDetailLivingList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        int position = seeDetailLivingList.getFirstVisiblePosition();
                        if (position == 0 && pendingScrollRefresh) {
                            seeDetailLivingList.showRefreshing();
                            onRefresh();
                            pendingScrollRefresh = false;
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // footerView must exist before requestLivingList, because showLiving calls updateFooter, which
        // uses it.
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        if (themeData.themeGray == 1) {
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            footerView.setGrayColor(themeColorValue());
        }
        listAdapter = new DetailLivingListAdapter(context, activity, livingItems);
        seeDetailLivingList.setAdapter(listAdapter);
        requestLivingList();
        // Returning false lets the list still handle and scroll with the touch. Once the fragment
        // is detached or the bar is unbound, the handler returns true and consumes the event.
        seeDetailLivingList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isDetached() && listview_top != null) {
                    float touchY = event.getY();
                    float translationY = listview_top.getTranslationY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownY = touchY;
                            lastTouchY = touchDownY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Example: with a bar 60 px tall at translation -10, a 4 px downward
                            // move gives -6, which is applied. A move that would go above 0 or
                            // below -60 is dropped, so the bar stays between fully shown and fully
                            // hidden.
                            float mDeltaY = touchY - lastTouchY;
                            float newTansY = translationY + mDeltaY;
                            if (newTansY <= 0 && newTansY >= -listview_top.getHeight()) {
                                listview_top.setTranslationY(newTansY);
                            }
                            lastTouchY = touchY;
                            // Only the last move step is kept, so a drag that ends with a small
                            // upward step counts as upward, even after a long downward drag.
                            lastMoveDeltaY = mDeltaY;
                            break;
                        case MotionEvent.ACTION_UP:
                            // A negative step means the finger last moved up.
                            if (lastMoveDeltaY < 0) {
                                Logger.warn("listview touch ", "aaaaaaaaaa" + livingEventSent);
                                if (!livingEventSent) {
                                    livingEventSent = true;
                                    livingEvent.flag = 1;
                                    Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "---1--" + "点击屏幕重新加载");
                                    Logger.warn("livingResponseEvent", livingEvent.toString());
                                    EventBus.getDefault().postSticky(livingEvent);
                                }
                            } else {
                                Logger.warn("listview touch ", "bbbbbb");
                            }
                            break;
                    }
                    return false;
                } else {
                    return true;
                }
            }
        });
    }

    @Override
    public void showLiving(LivingResponse livingResponse) {
        // A null response does nothing here.
        if (livingResponse != null) {
            layoutContent.setVisibility(View.VISIBLE);
            if (seeDetailLivingList != null) seeDetailLivingList.setVisibility(View.VISIBLE);

            if (livingResponse.getMain() != null) {
                // Header fields are rebuilt only for a first load or refresh; next-page responses
                // leave the event as it was.
                if (isRefreshing || isFirstLoad) {
                    livingEvent.flag = 0;
                    livingEvent.liveState = livingResponse.getMain().getLiveStatus();
                    livingEvent.isLoading = isRefreshing;
                    if (livingResponse.getMain() != null) {
                        livingEvent.liveStream = livingResponse.getMain().getLiveStream();
                        livingEvent.articleInfo = livingResponse.getMain().articleInfo;
                    }
                    contentText = livingResponse.getMain().getContent();
                    livingEvent.liveTitle = contentText;
                    // Only the first picture is used as the header image. A null or empty first
                    // URL posts an empty header URL but keeps the earlier topImageUrl. If there
                    // are no pictures at all, both keep their values from the previous response.
                    if (livingResponse.getMain().getAttachments() != null && livingResponse.getMain().getAttachments().getPics() != null && livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                        String topImage = livingResponse.getMain().getAttachments().getPics().get(0);
                        if (topImage != null && !topImage.equals("")) {
                            topImageUrl = topImage;
                            livingEvent.headerImgUrl = topImage;
                        } else {
                            livingEvent.headerImgUrl = "";
                        }
                    }
                }
            } else {
                // With no main entry, the title becomes the not-submitted text and liveType
                // becomes 0. flag keeps whatever the previous post set.
                if (isRefreshing || isFirstLoad) {
                    livingEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                    livingEvent.liveType = 0;
                    livingEvent.isLoading = isRefreshing;
                }
            }
            if (isRefreshing || isFirstLoad) {
                // The guard is cleared before posting, so the next upward release after fresh
                // content can post flag 1 again.
                livingEventSent = false;
                EventBus.getDefault().postSticky(livingEvent);
            }
            List<LivingResponse.MainEntity> dataListResult = livingResponse.getList();
            if (dataListResult != null && dataListResult.size() > 0) {
                if (isRefreshing) {
                    livingItems.clear();
                }
                // Example: a page of 20 rows keeps the footer and lets onGetBottom ask for more,
                // while a page of 7 rows removes the footer and stops paging.
                hasMore = dataListResult.size() == pageSize ? true : false;
                updateFooter(hasMore);
                livingItems.addAll(livingResponse.getList());
                // The next request sends the fileID of the last row of this page.
                lastFileId = livingResponse.getList().get(livingResponse.getList().size() - 1).getFileID();
                listAdapter.setLivingList(livingItems);

                layout_error.setVisibility(View.GONE);
                seeDetailLivingList.setVisibility(View.VISIBLE);
            } else {
                // An empty or missing list shows the error layout in place of the list. Rows are
                // cleared only on a refresh.
                if (isRefreshing) livingItems.clear();
                updateFooter(false);
                layout_error.setVisibility(View.VISIBLE);
                seeDetailLivingList.setVisibility(View.GONE);
            }

            /** 隐藏掉已加载菊花 **/
            seeDetailLivingList.finishRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Without a network, this only shows a toast and posts flag -1. The paging state is left
        // alone.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showShort(context.getApplicationContext(), getResources().getString(R.string.base_check_net_setting));
            livingEvent.flag = -1;
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "--1--" + "点击屏幕重新加载");
            EventBus.getDefault().postSticky(livingEvent);
            return;
        }
        // A refresh starts again from offset 0 and lastFileId 0. isRefreshing makes showLiving
        // clear the old rows before it adds the new page.
        pageOffset = 0;
        lastFileId = 0;
        isRefreshing = true;
        isFirstLoad = false;
        requestLivingList();
    }

    @Override
    public void onGetBottom() {
        if (NetworkUtil.isNetworkAvailable(context.getApplicationContext())) {
            // A next page is requested only while the last page was full. Example: the third page
            // asks for offset 40, together with the fileID of the second page's last row.
            if (hasMore) {
                isRefreshing = false;
                isFirstLoad = false;
                pageOffset += pageSize;
                requestLivingList();
            }
        } else {
            ToastUtils.showShort(context.getApplicationContext(), getResources().getString(R.string.base_check_net_setting));
        }
    }

    /**
     * Adds the footer while more pages remain and removes it otherwise. The count is compared with
     * 1, so this footer is counted as the list's only footer.
     */
    private void updateFooter(boolean hasMore) {
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_text));
            if (seeDetailLivingList.getFooterViewsCount() != 1) {//防止重复添加
                // 添加底部提示视图
                seeDetailLivingList.addFooterView(footerView);
            }
        } else {
            if (seeDetailLivingList != null && footerView != null)
                seeDetailLivingList.removeFooterView(footerView);
        }
    }

    private void requestLivingList() {
        if (presenter != null) {
            // The current display size is passed to the presenter before each request.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            presenter.setViewSize(size);
            // The host activity must be a LivingListItemDetailActivity, or the cast throws
            // ClassCastException; its isDesc field supplies the sort order.
            presenter.loadLivingList(seeLiving.linkID, lastFileId, pageOffset, articleId, ((LivingListItemDetailActivity) getActivity()).isDesc);
        }
    }

    //获取直播间文章的内容
    public String getContent() {
        return contentText;
    }

    //获取直播间文章的头部图片
    public String getTopImageUrl() {
        return topImageUrl;
    }

    @Override public void onDestroyView() {
        // The in-flight request is cancelled and the presenter dropped before the views are
        // unbound, so later requestLivingList calls do nothing. presenter is used here without a
        // null check, so this expects loadData to have run.
        presenter.cancelRequest();
        presenter = null;
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * At the top, this refreshes at once; otherwise it scrolls up and leaves the refresh to the
     * idle scroll callback. pendingScrollRefresh is set in both cases, and only that callback
     * clears it.
     */
    public void scrollToTopAndRefresh(){
        pendingScrollRefresh = true;
        if(seeDetailLivingList.getFirstVisiblePosition() == 0) {
            seeDetailLivingList.showRefreshing();
            onRefresh();
        }else{
            seeDetailLivingList.resetToTop();
        }
    }

    /**
     * Resets paging the same way a refresh does, and scrolls to the top if needed. It passes the
     * activity the flipped order: 0 becomes 1, and any other value becomes 0. The activity is
     * updated before requestLivingList reads its isDesc.
     */
    public void changeOrder(final int isDesc) {
        pageOffset = 0;
        lastFileId = 0;
        isRefreshing = true;            //是否刷新
        isFirstLoad = false;
        if (seeDetailLivingList.getFirstVisiblePosition() > 0) {
            seeDetailLivingList.resetToTop();
        }
        ((LivingListItemDetailActivity) getActivity()).updateLiveOrderInfo(isDesc == 0 ? 1 : 0);
        requestLivingList();
    }

    @OnClick({ R.id.layout_error })
    public void onViewClicked(View view) {
        // Does the same as onRefresh: without a network it posts flag -1, and otherwise it reloads
        // from offset 0.
        switch (view.getId()) {
            case R.id.layout_error:
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtils.showShort(context, getResources().getString(R.string.base_check_net_setting));
                    livingEvent.flag = -1;
                    Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "--1--" + "点击屏幕重新加载");
                    EventBus.getDefault().postSticky(livingEvent);
                    return;
                }
                pageOffset = 0;
                lastFileId = 0;
                isRefreshing = true;            //是否刷新
                isFirstLoad = false;
                requestLivingList();
                break;
        }
    }

    /**
     * A themeGray of 0 parses themeColor, which must be a color string that Color.parseColor
     * accepts, or it throws IllegalArgumentException. Any other value uses the theme_color
     * resource.
     */
    private int themeColorValue() {
        return themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color);
    }
}
