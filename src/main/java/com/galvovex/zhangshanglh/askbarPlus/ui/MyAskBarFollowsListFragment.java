/*
 * Shows the user's followed ask bars, starting from a list passed in the arguments, and pages
 * further entries through MyAskBarPresenter; pull-to-refresh restarts from page 0. Results come
 * back in getMyAskBarFollowsList, which replaces or appends rows according to the isRefreshing and
 * isLoadingMore flags and advances pageIndex. While the fragment is resumed it listens on EventBus
 * for ArticleEvent, which triggers the same page-0 reload as a refresh.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.askbar.presenter.MyAskBarPresenter;
import com.galvovex.zhangshanglh.askbar.view.MyAskBarFollowsView;
import com.galvovex.zhangshanglh.askbarPlus.adapter.MyAskBarFollowsListAdatper;
import com.galvovex.zhangshanglh.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.zhangshanglh.base.BaseNewsListFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的关注列表
 */
public class MyAskBarFollowsListFragment extends BaseNewsListFragment
        implements MyAskBarFollowsView, BaseNewsListFragment.ListOperation {


    @Bind(R.id.lv_my_askbar_follows)
    ListViewOfNews lvMyAskbarFollows;

    private MyAskBarPresenter presenter;
    private MyAskBarFollowsListAdatper adapter;
    /**
     * parseArguments replaces this with the list from the bundle. The adapter is built in
     * initViews on whatever list object this field holds at that point.
     */
    private List<MyAskBarFollowsBean.ListEntity> followsList = new ArrayList<>();
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private String userId;
    /**
     * Index of the next page to request. Refreshes reset it to 0, and each non-empty result adds
     * one.
     */
    private int pageIndex = 1;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int loadingColor;

    @Override
    protected void parseArguments(Bundle bundle) {
        followsList = (ArrayList<MyAskBarFollowsBean.ListEntity>) bundle.getSerializable("my_askbar_follows_list_data");

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_askbar_followslist;
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindList(lvMyAskbarFollows,this);
        if (themeData.themeGray == 1) {
            loadingColor = getResources().getColor(R.color.one_key_grey);
        }  else if (themeData.themeGray == 0) {

            loadingColor = Color.parseColor(themeData.themeColor);
        } else {
            loadingColor = getResources().getColor(R.color.theme_color);
        }
        lvMyAskbarFollows.setLoadingColor(loadingColor);
        // Without an account, the uid sent to the presenter is "-1".
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        } else {
            userId = "-1";
        }
        presenter = new MyAskBarPresenter(context, this);
        adapter = new MyAskBarFollowsListAdatper(context, followsList);
        lvMyAskbarFollows.setAdapter(adapter);
    }
    /**
     * Registering on resume and unregistering on pause means events are handled only while the
     * fragment is resumed. Because UpdateMyFollows is sticky, the latest ArticleEvent is delivered
     * again on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        //注册eventbus
         EventBus.getDefault().register(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }
    /**
     * With no network, only the pull indicator is stopped and the list stays as it is.
     */
    @Override
    public void onMyRefresh() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onMyRefresh-");
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;
            presenter.loadMyAskBarFollows(pageIndex + "", userId);
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            lvMyAskbarFollows.finishRefresh();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            presenter.loadMyAskBarFollows(pageIndex + "", userId);
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            updateLoadingFooter(false);
        }
    }

    /**
     * Example: a refresh at page 0 that returns 10 rows replaces the list, moves pageIndex to 1
     * and keeps the footer. A later load-more that returns 4 rows appends them, moves pageIndex to
     * 2 and removes the footer, since fewer than 10 rows means no further page. An empty result
     * clears the list only during a refresh.
     */
    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList) {
        if (myAskBarFollowsBeanList != null && myAskBarFollowsBeanList.size() > 0) {
            pageIndex ++;
            if (isRefreshing) {
                followsList.clear();
                followsList.addAll(myAskBarFollowsBeanList);
            }
            if (isLoadingMore){
                followsList.addAll(myAskBarFollowsBeanList);
            }
            updateLoadingFooter(myAskBarFollowsBeanList.size() < 10 ? false : true);
            isRefreshing = false;
            isLoadingMore = false;

            adapter.notifyDataSetChanged();
        } else if (myAskBarFollowsBeanList == null || myAskBarFollowsBeanList.size() < 1) {
            if (isRefreshing) {
                followsList.clear();
                adapter.notifyDataSetChanged();
            }
            updateLoadingFooter(false);
        }
        lvMyAskbarFollows.finishRefresh();

    }

    /**
     * When isUpdate is true, reloads page 0 and replaces the list, like a pull-to-refresh but
     * without the network check.
     */
    public void refreshFollows(boolean isUpdate) {
        if (isUpdate) {
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;
            presenter.loadMyAskBarFollows(pageIndex + "", userId);
        }
    }


    /**
     * Runs on the thread that posted the event, since no thread mode is given.
     */
    @Subscribe(sticky = true)
    public void UpdateMyFollows(CommonMessages.ArticleEvent myAskBarFollowsDataMessageEvent) {
        refreshFollows(myAskBarFollowsDataMessageEvent.isUpdate);
    }

    /**
     * Detaches this view from the presenter when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

}
