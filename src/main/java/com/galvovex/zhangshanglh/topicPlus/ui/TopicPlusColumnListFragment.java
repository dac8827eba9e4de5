/*
 * Shows a paged list of topics for one column, with follow and unfollow buttons, on top of the
 * shared news-list base class. initViews sets theme colors, builds the adapter around a map that
 * holds the topicItems list, and creates the two presenters; it requests the first page only when
 * not logged in. Pull-to-refresh and reaching the bottom call onMyRefresh and onMyGetBootom, and
 * the presenters answer through showTopicListPage, showTopicList and followResult. Sticky EventBus
 * subscriptions refresh on login or logout, scroll to the top, and copy follow changes made
 * elsewhere into the local items. onDestroy detaches the presenters and unregisters from the bus.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseNewsListFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.photo.upload.presenter.TopicColumnPresenter;
import com.galvovex.zhangshanglh.photo.upload.presenter.TopicFollowPresenter;
import com.galvovex.zhangshanglh.topicPlus.adapter.TopicColumnListAdapter;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicListBean;
import com.galvovex.zhangshanglh.topicPlus.view.TopicFollowResultView;
import com.galvovex.zhangshanglh.topicPlus.view.TopicListView;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TopicPlusColumnListFragment extends BaseNewsListFragment implements TopicListView, TopicFollowResultView,
        BaseNewsListFragment.ListOperation,TopicColumnListAdapter.TopicFollowListener{

    @Bind(R.id.topic_list_fragment)
    ListViewOfNews topicListFragment;

    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;

    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;

    private String userId;
    public Column currentColumn = null;
    private TopicColumnPresenter listPresenter;
    private TopicFollowPresenter followPresenter;
    private TopicColumnListAdapter adapter;

    /**
     * Paging cursor from the last page received; it is sent with the current item count when
     * loading more, while a refresh sends 0 for both.
     */
    private int lastDocId = 0;
    /**
     * The same list instance sits in adapterData, so it is cleared and appended in place and never
     * replaced.
     */
    private ArrayList<TopicListBean.ListBean> topicItems = new ArrayList<>();

    /**
     * Handed to the adapter at construction; the "topiclist" and "topicconfig" entries are put
     * again after each page so the map holds the latest config.
     */
    private HashMap<String, Object> adapterData = new HashMap<>();

    private TopicListBean.ConfigBean configBean = null;
    private TopicListBean topicListBean;
    private boolean isLoginRefreshing = false;// 登录状态变化引起的刷新是否正在进行
    /**
     * isPullRefresh and isLoadMore mark which kind of request is running; while either is set,
     * showLoading leaves the central spinner hidden.
     */
    private boolean isPullRefresh = false;
    private boolean isLoadMore=false;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Read from the "isAddTopImage" argument; when true, initViews adds a header image above the
     * list.
     */
    private boolean addTopImage = false;
    private View headerView;

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_list_fragment;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // A missing column leaves currentColumn null, and the adapter then gets an empty id and
        // name; a missing flag reads as false.
        currentColumn = (Column) bundle.getSerializable("column");
        addTopImage = bundle.getBoolean("isAddTopImage");
    }

    @Override
    public void showLoading() {

        // Pull refresh and load-more skip the central spinner. For the color, themeGray 1 uses the
        // grey resource, 0 parses the configured theme color string, and any other value falls
        // back to the default theme color resource.
        if (!isPullRefresh&&!isLoadMore) {
            if (theme.themeGray == 1) {
                proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else if (theme.themeGray == 0) {
                proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
            } else {
                proNewslist.setIndicatorColor(getResources().getColor(R.color.theme_color));
            }
            proNewslist.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {
            proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // Clearing both flags lets the next login event or retry start a new refresh and lets
        // showLoading show the spinner again.
        isLoginRefreshing = false;
        isPullRefresh = false;
        showErrorLayout(true);
    }

    public void showErrorLayout(boolean isShowError) {
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                //灰度，变成黑白
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(grayColorFilter);
            }
            topicListFragment.setVisibility(View.GONE);
        } else {
            // Retry path: the spinner and the list come back and the error layout is hidden before
            // the caller sends the request.
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicListFragment.setVisibility(View.VISIBLE);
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
    protected void initViews() {
        super.initViews();
        // Registering delivers any pending sticky events right away on the main thread, so a login
        // event can call onMyRefresh before the presenters below exist; onMyRefresh creates them
        // when they are null.
        EventBus.getDefault().register(this);
        bindList(topicListFragment, this);

        if (theme.themeGray == 1) {
            topicListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (theme.themeGray == 0) {
            proNewslist.setIndicatorColor(Color.parseColor(theme.themeColor));
            topicListFragment.setLoadingColor(Color.parseColor(theme.themeColor));
        } else {
            proNewslist.setIndicatorColor(getResources().getColor(R.color.theme_color));
            topicListFragment.setLoadingColor(getResources().getColor(R.color.theme_color));
        }
        proNewslist.setVisibility(View.VISIBLE);

        // With no account, requests carry an empty user id.
        userId = getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "";

        if (addTopImage) {
            headerView = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            topicListFragment.addHeaderView(headerView);
        }

        // configBean is still null here; showTopicList puts the real config once a page arrives.
        adapterData.put("topiclist", topicItems);
        adapterData.put("topicconfig", configBean);

        adapter = new TopicColumnListAdapter(activity, context, this, adapterData, currentColumn != null ? currentColumn.getColumnId() + "" : "", currentColumn != null ? currentColumn.getColumnName() : "");
        topicListFragment.setAdapter(adapter);
        setupLocationScroll();

        listPresenter = new TopicColumnPresenter(this);
        followPresenter = new TopicFollowPresenter(this);
        // Only a logged-out user gets a load here; when logged in, this method makes no request
        // and loading waits for a refresh, such as the one a login event starts.
        if (!application.isLogins) {
            loadTopicList();
        }
    }

    private void setupLocationScroll() {
        // Each guard returns early: the feature flag must be on, the parent must be a
        // NewsViewPagerFragment, and that parent must be the home location page.
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }

        if (null == getParentFragment()) {
            return;
        }

        if (!(getParentFragment() instanceof NewsViewPagerFragment)) {
            return;
        }

        final NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();

        if (!parentFragment.isHomeLocation) {
            return;
        }

        // The parent's location button shows while scrolling up or at the top, and hides while
        // scrolling down or at the bottom.
        topicListFragment.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
            @Override
            public void onScrollUp() {
                parentFragment.setLocationButtonVisible(true);
            }

            @Override
            public void onScrollDown() {
                parentFragment.setLocationButtonVisible(false);
            }

            @Override
            public void onScrollToTop() {
                parentFragment.setLocationButtonVisible(true);
            }

            @Override
            public void onScrollToBottom() {
                parentFragment.setLocationButtonVisible(false);
            }
        });
    }

    /*******************
     * TopicListView
     *******************/


    private void loadTopicList() {
        // Load-more request: the offset is the number of items already held, e.g. 20 after two
        // pages of 10, sent with the doc id that showTopicListPage stored.
        listPresenter.loadTopicList(userId, topicItems.size(), lastDocId, 0);
    }

    @Override
    public void showTopicListPage(boolean isCanLoadMore, int thisLastdocID, TopicListBean topicListBean) {
        // Stores the cursor and whether more pages exist for the next loadTopicList call.
        footerShown = isCanLoadMore;
        lastDocId = thisLastdocID;
        this.topicListBean = topicListBean;
        updateLoadingFooter(isCanLoadMore);
    }

    /**
     * 显示话题
     *
     * @param topicListBean
     */
    @Override
    public void showTopicList(TopicListBean topicListBean) {
        // An empty or missing page ends the list. On a refresh the old items are cleared; in every
        // case the load-more footer is turned off and the no-data footer shown.
        if ((topicListBean == null) || (topicListBean.getList() == null) || (topicListBean.getList().size() <= 0)) {
            if (refreshing) {
                topicItems.clear();
                adapter.notifyDataSetChanged();
            }
            updateLoadingFooter(false);
            updateNoDataFooter(true, getResources().getColor(R.color.bg_gray));
        } else {
            this.topicListBean = topicListBean;
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-getTopicColumnListData-0-" + topicListBean.getList().size());
            // A refresh replaces the items; a load-more appends to them.
            if (refreshing) {
                topicItems.clear();
            }
            topicItems.addAll(topicListBean.getList());
            configBean = topicListBean.getConfig();

            adapterData.put("topiclist", topicItems);
            adapterData.put("topicconfig", configBean);

            adapter.notifyDataSetChanged();

            // A page of 10 or more keeps load-more on; a page of 7, for example, is treated as the
            // last one.
            updateLoadingFooter(topicListBean.getList().size() >= 10);
        }

        // Both branches reset the refresh state and request flags, so the next login event, pull
        // or load-more can run.
        if(topicListFragment!=null){
            topicListFragment.finishRefresh();
        }
        isLoginRefreshing = false;
        isPullRefresh = false;
        isLoadMore=false;
    }

    /*******************
     * TopicFollowResultView
     *******************/
    @Override
    public void followResult(String result, int type) {
        try {
            // The reply is JSON with a success flag; topicID comes back as a string and is parsed,
            // and any parse or lookup error falls into the catch, which shows the failure toast.
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                int topicID = Integer.valueOf(jsonObject.getString("topicID"));

                // type 1 means follow and any other value unfollow; the toast text takes the
                // attention label from the current page config.
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        type == 1 ? getResources().getString(R.string.topic_follow_success, topicListBean.getConfig().getAttention())
                                : getResources().getString(R.string.topic_un_follow_success, topicListBean.getConfig().getAttention()));
                // Only the first item with that id is updated; its interestCount comes from the
                // reply and is 0 when the key is absent.
                for (int i = 0; i < topicItems.size(); i++) {
                    TopicListBean.ListBean listEntity = topicItems.get(i);
                    if (listEntity.getTopicID() == topicID) {
                        topicItems.get(i).setIsFollow(type);
                        topicItems.get(i).setInterestCount(jsonObject.optInt("interestCount"));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        type == 1 ? getResources().getString(R.string.topic_follow_fail, topicListBean.getConfig().getAttention())
                                : getResources().getString(R.string.topic_un_follow_fail, topicListBean.getConfig().getAttention()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    type == 1 ? getResources().getString(R.string.topic_follow_fail, topicListBean.getConfig().getAttention())
                            : getResources().getString(R.string.topic_un_follow_fail, topicListBean.getConfig().getAttention()));
        }
    }

    @Override
    public void onMyRefresh() {
        // Marks a pull refresh so showLoading skips the spinner, and sets refreshing so
        // showTopicList replaces the items instead of appending.
        isPullRefresh = true;
        isLoadMore=false;

        refreshing = true;
        if (NetworkUtil.isNetworkAvailable(context)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onMyRefresh-");
            // Read again because the account may have changed since initViews, for example after a
            // login event.
            userId = getAccountInfo() != null ? (getAccountInfo().getUid() + "") : "";
            if(listPresenter==null){
                listPresenter=new TopicColumnPresenter(this);
            }
            if(followPresenter==null){
                followPresenter=new TopicFollowPresenter(this);
            }
            // A refresh always starts from offset 0 and doc id 0.
            listPresenter.loadTopicList(userId, 0, 0, 0);

        } else {
            // Offline, the refresh is ended, the flags cleared and the error layout shown, and
            // tapping it retries.
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            topicListFragment.finishRefresh();
            isLoginRefreshing = false;
            isPullRefresh = false;

            showErrorLayout(true);
        }
    }

    @Override
    public void onMyGetBootom() {
        isPullRefresh = false;
        isLoadMore = true;

        if (NetworkUtil.isNetworkAvailable(context)) {
            loadTopicList();
        } else {
            // Offline, only a toast is shown and the load-more footer turned off; the items stay
            // as they are.
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            updateLoadingFooter(false);
        }

    }

    /**改变关注状态
     *
     * @param topicID 话题id
     * @param status 关注状态
     */
    @Override
    public void setFollowState(int topicID, int status) {
        // Sends the account uid, the topic id and the requested state; the reply arrives in
        // followResult.
        followPresenter.followTopic(getAccountInfo().getUid()+"",topicID+"",status);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     *  用户登录后，刷新话题列表
     * @param accountEvent
     */
    @Subscribe(threadMode= ThreadMode.MAIN,sticky = true)
    public void TopicLogin(CommonMessages.AccountEvent accountEvent){
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-AskBarLogin-isGetInRefresh-" + isLoginRefreshing);
        // isLoginRefreshing drops repeated login or logout events while a refresh they started is
        // pending; showTopicList, showError and the offline branch of onMyRefresh clear it.
        if (!isLoginRefreshing) {
            isLoginRefreshing = true;
            onMyRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void loginout(CommonMessages.OutEvent event){
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-loginout-isGetInRefresh-" + isLoginRefreshing);
        // Shares the guard with TopicLogin, so while one refresh is pending neither event starts
        // another.
        if (!isLoginRefreshing) {
            isLoginRefreshing = true;
            onMyRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void ListViewToTop(CommonMessages.ColumnTopEvent listViewToTopMessageEvent) {

        // Removed at once so this sticky event is not delivered again to this fragment or to any
        // subscriber that registers later.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId() + "," + listViewToTopMessageEvent.columnId);
        // Only a fragment that is visible now scrolls back to the top.
        if (isVisible() && topicListFragment != null) {//当前tab页面可视
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
            topicListFragment.resetToTop();

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void updateLocalData(CommonMessages.TopicEvent myTopicFollowsDataMessageEvent){

        /**关注、取消话题，本地数据跟随状态*/
        if (myTopicFollowsDataMessageEvent.isUpdate) {
            // Copies a follow change made elsewhere into the first item with that id. Its count
            // rises by one for type 1 and otherwise falls by one, floored at 0; e.g. a count of 1
            // becomes 0, and a count of 0 stays 0.
            for (int i = 0; i < topicItems.size(); i++) {
                TopicListBean.ListBean listEntity = topicItems.get(i);
                if (listEntity.getTopicID() == Integer.valueOf(myTopicFollowsDataMessageEvent.topicId)) {
                    topicItems.get(i).setIsFollow(myTopicFollowsDataMessageEvent.type);
                    if(myTopicFollowsDataMessageEvent.type==1){
                        topicItems.get(i).setInterestCount(topicItems.get(i).getInterestCount()+1);
                    }else {
                        topicItems.get(i).setInterestCount(topicItems.get(i).getInterestCount()-1>0?topicItems.get(i).getInterestCount()-1:0);
                    }
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.layout_error)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error:
                // Rapid repeat taps are ignored so a retry is not sent twice.
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // The error layout is hidden and the spinner shown before the refresh request goes
                // out.
                showErrorLayout(false);
                onMyRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what initViews set up: both presenters and the bus subscription.
        listPresenter.detach();
        followPresenter.detach();
        EventBus.getDefault().unregister(this);
    }
}
