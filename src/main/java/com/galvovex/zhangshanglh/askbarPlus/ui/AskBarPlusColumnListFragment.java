/*
 * Shows an ask-bar channel list that first pages a user-keyed feed and switches to column-based
 * paging when that feed returns five rows or fewer. Pull-to-refresh, bottom loads and the
 * error-layout retry all call AskBarColumnPresenter. The presenter reports back through
 * showListState with the paging cursors and through showAskBarList with the rows, and both feed
 * listData, which the adapter renders directly. The flags refreshing, isRefreshing, isLoadingMore
 * and refreshingFromLogin are set when a request starts and are cleared together at the end of
 * showAskBarList. EventBus events for login, logout, follow changes and scroll-to-top arrive on
 * the main thread and work on the same list and flags.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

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
import com.galvovex.zhangshanglh.askbar.presenter.AskBarColumnPresenter;
import com.galvovex.zhangshanglh.askbar.view.AskBarListView;
import com.galvovex.zhangshanglh.askbarPlus.adapter.AskBarPlusAdapter;
import com.galvovex.zhangshanglh.base.BaseNewsListFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.model.AskBarListResponse;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 问吧频道列表Fragment
 */
public class AskBarPlusColumnListFragment extends BaseNewsListFragment
        implements AskBarListView, AskBarPlusAdapter.AskBarFollowListener,
                BaseNewsListFragment.ListOperation{
    @Bind(R.id.askbar_list_fragment)
    ListViewOfNews askbarListFragment;
    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    private AskBarColumnPresenter presenter;
    private AskBarPlusAdapter adapter;
    private View headerView;
    private String userId;
    private int loadingColor;

    // 当前栏目
    public Column column = null;
    /**
     * showListState stores these cursors. A type 0 result moves latestDocId, which is used for
     * feed paging, and a type 1 result moves olderDocId, which is used for column paging.
     */
    private int latestDocId=0;
    private int olderDocId=0;
    /**
     * listData holds every row the adapter shows. pagedListData holds only the rows that came back
     * as type 1, so its size is the offset for the next column page.
     */
    private ArrayList<AskBarListResponse.ListEntity> listData = new ArrayList<>();
    private ArrayList<AskBarListResponse.ListEntity> pagedListData = new ArrayList<>();

    /**
     * Set when a login or logout event starts a refresh. While it is set, a second event-driven
     * refresh and the first load in initViews are both skipped, until showAskBarList clears it.
     */
    private boolean refreshingFromLogin = false;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    private boolean addTopImage = false;
    private boolean fromMyAskbar = false;
    /**
     * Decides which presenter call requestAskBarList makes. It turns on when the feed returns five
     * rows or fewer, or none outside My Askbar, and each pull-to-refresh turns it off again.
     */
    private boolean useColumnFetch = false;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    /**
     * The full-screen spinner appears only when neither a pull-to-refresh nor a load-more is
     * running. Its color follows themeGray: 1 gives the gray resource, 0 gives the parsed
     * themeColor string, and any other value gives the default theme color.
     */
    @Override
    public void showLoading() {
        if(!isRefreshing && !isLoadingMore){
            if (themeData.themeGray == 1) {
                loadingColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                loadingColor = Color.parseColor(themeData.themeColor);
            } else {
                loadingColor =  getResources().getColor(R.color.theme_color);
            }
            proNewslist.setIndicatorColor(loadingColor);
            proNewslist.setVisibility(View.VISIBLE);//显示进度条
        }

    }

    @Override
    public void hideLoading() {
        if(proNewslist!=null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        setErrorState(true);

    }

    /**
     * Switches between the error view and the list. True hides the spinner and the list and shows
     * the error layout; false hides the error layout, shows the list and starts the spinner
     * through showLoading.
     */
    public void setErrorState(boolean isShowError) {
        if(isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if(themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                // A saturation of 0 turns the error image grayscale to match the gray theme.
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }
            askbarListFragment.setVisibility(View.GONE);
        }else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            askbarListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.askbar_column_list_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sticky events already posted are delivered during this call, before the adapter and
        // presenter below exist. updateLocalData's null check on adapter and onMyRefresh's null
        // check on presenter cover that case.
        EventBus.getDefault().register(this);
        bindList(askbarListFragment,this);
        if (themeData.themeGray == 1) {
            loadingColor = getResources().getColor(R.color.one_key_grey);
        }  else if (themeData.themeGray == 0) {

            loadingColor = Color.parseColor(themeData.themeColor);
        } else {
            loadingColor = getResources().getColor(R.color.theme_color);
        }
        askbarListFragment.setLoadingColor(loadingColor);
        // The account uid as a string, or empty when no account is available. onMyRefresh reads it
        // again, so a login after this point is picked up.
        userId = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
        if (addTopImage){//添加fragment_my_askbar_recommend_top_image头布局（图片）
            headerView = LayoutInflater.from(context).
                    inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            askbarListFragment.addHeaderView(headerView);
        }

        // The adapter works on the listData object itself, so later changes to the list only need
        // notifyDataSetChanged. The column name is empty when no column argument was given.
        adapter = new AskBarPlusAdapter(activity, context, this, listData , column != null ? column.getColumnName() : "");

        askbarListFragment.setAdapter(adapter);
        presenter = new AskBarColumnPresenter(this);
        // When logged in outside My Askbar, nothing loads here. The first load comes from a
        // refresh, for example the sticky AccountEvent handled in AskBarLogin; when that refresh
        // has already started (on register above), it is the first load and none is sent here.
        if ((!application.isLogins || fromMyAskbar) && !refreshingFromLogin) {
            Logger.info(LazyFragment.fragmentName,LazyFragment.fragmentName+"-initViewsAndEvents-get-0-");
            requestAskBarList();
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("column");
        addTopImage = bundle.getBoolean("isAddTopImage");
        fromMyAskbar = bundle.getBoolean("isFromMyAskbar");
    }

    /**
     * Fast repeated taps on the error layout are ignored. Otherwise a tap restores the list view
     * and runs a full refresh.
     */
    @OnClick(R.id.layout_error)
    public void onClick(View view) {
        if(view.getId() == R.id.layout_error){
            if(ViewUtil.isFastClick()){
                return;
            }
            setErrorState(false);
            onMyRefresh();
        }
    }

    @Override
    public void onMyRefresh() {

        // 下拉刷新动作
        isRefreshing = true;
        // A pull-to-refresh always restarts from the user feed with offset 0 and cursor 0, and
        // column paging stays off until the result decides again. The refreshing flag, shared with
        // the base class, marks a pending refresh: showAskBarList then clears old rows, and
        // load-more is held back.
        isLoadingMore = false;
        useColumnFetch = false;
        refreshing = true;

        if (NetworkUtil.isNetworkAvailable(context)) {
            Logger.info(LazyFragment.fragmentName,LazyFragment.fragmentName+"---AAAA--onMyRefresh-");
            userId = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "";
            // The presenter can still be null when a sticky login event arrives during
            // registration in initViews, because the presenter is created only after that.
            if (presenter == null) {
                presenter = new AskBarColumnPresenter(this);
            }
            Logger.info(LazyFragment.fragmentName,LazyFragment.fragmentName+"-onMyRefresh-get-");
            presenter.loadAskBarList(userId, 0, 0);

        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            // With no network the pull indicator is stopped and the error layout replaces the
            // list.
            askbarListFragment.finishRefresh();//停止松开刷新
            setErrorState(true);
        }
    }

    @Override
    public void onMyGetBootom() {
        // 加載更多動作
        isRefreshing = false;
        isLoadingMore = true;
        // A bottom load runs only when no refresh is pending. Otherwise, as with no network, the
        // toast is shown and the loading footer is removed.
        if (NetworkUtil.isNetworkAvailable(context) && !refreshing) {
            Logger.info(LazyFragment.fragmentName,LazyFragment.fragmentName+"---AAAA--onMyGetBootom-get-");
            requestAskBarList();
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            updateLoadingFooter(false);
        }
    }

    @Override
    public void showListState(boolean isHasMore, int thisLastdocID, int type) {
       // footerShown records whether more rows exist, and the cursor for this result type is kept
       // for the next request.
       footerShown = isHasMore;
        if (type == 0) {
            latestDocId = thisLastdocID;
        } else if (type == 1) {
            olderDocId = thisLastdocID;
        }
        updateLoadingFooter(isHasMore);
    }


    /**
     * Feed requests pass the current row count and latestDocId. Column requests pass the column id
     * (empty when there is no column), olderDocId and the number of column rows so far. Example:
     * with 3 feed rows and 20 column rows loaded, the next column page is requested with
     * olderDocId and offset 20.
     */
    private void requestAskBarList() {
        if (!useColumnFetch) {
            presenter.loadAskBarList(userId , listData.size(), latestDocId);
        }else {
            presenter.loadMoreAskBarList(column != null ? String.valueOf(column.getColumnId()) : "", olderDocId, pagedListData.size());
        }
    }
    /**
     * Merges a presenter result into the list. Type 0 is the feed loaded by loadAskBarList, and a
     * short or empty type 0 result starts column paging. Rows are appended in arrival order, and
     * all request flags are reset at the end whatever the outcome.
     */
    @Override
    public void showAskBarList(ArrayList<AskBarListResponse.ListEntity> dataList, int type) {
        // Results that arrive after the fragment is detached are dropped before they touch any
        // view or resource.
        if (!isAdded())
            return;
        if (dataList != null && dataList.size() > 0) {
            Logger.info(LazyFragment.fragmentName,LazyFragment.fragmentName+"-setAskBarColumnListData-0-"+dataList.size()+"，type："+type);

            // Old rows are cleared when a refresh's type 0 result has data, or is empty outside
            // My Askbar.
            if (refreshing && type == 0) {
                listData.clear();
                pagedListData.clear();
            }
            listData.addAll(dataList);
            Logger.info(LazyFragment.fragmentName,LazyFragment.fragmentName+"-setAskBarColumnListData-dataList-0-"+listData.size()+"，type："+type);
            adapter.notifyDataSetChanged();//数据变化,通知adapter刷新
            if (type == 1) {
                pagedListData.addAll(dataList);
            }
            // Example: a refresh that returns 4 rows shows those 4, sets useColumnFetch and asks
            // for the first column page with cursor 0 and offset 0. With 6 rows, the feed keeps
            // doing its own paging.
            if (dataList.size() <= 5 && type == 0){//数据不足5条时改为按栏目加载
                useColumnFetch = true;
                presenter.loadMoreAskBarList(column != null ? String.valueOf(column.getColumnId()) : "", 0, 0);
            }else {
                // dataList is non-empty in this branch, so the loading footer is always turned on
                // here.
                updateLoadingFooter(dataList.size() < 1 ? false : true);
            }
        }else {//问吧列表为空
            // Outside My Askbar, an empty feed still falls back to the first column page, and an
            // empty type 1 result ends paging with the no-data footer. In My Askbar, an empty
            // result only hides the spinner and shows that footer.
            if (!fromMyAskbar) {
                if (type == 0) {
                    Logger.info(LazyFragment.fragmentName,LazyFragment.fragmentName+"-setAskBarColumnListData-1-type == 0");
                    if (refreshing) {
                        listData.clear();
                        pagedListData.clear();
                        adapter.notifyDataSetChanged();
                    }
                    useColumnFetch = true;
                    presenter.loadMoreAskBarList(column != null ? column.getColumnId() + "" : "", 0, 0);

                    updateLoadingFooter(true);
                } else if (type == 1) {
                    updateLoadingFooter(false);
                    updateNoDataFooter(true,getResources().getColor(R.color.bg_gray));
                    Logger.info(LazyFragment.fragmentName,LazyFragment.fragmentName+"-setAskBarColumnListData-1-type == 1");
                }
            }else {
                proNewslist.setVisibility(View.GONE);//隐藏进度条
                updateLoadingFooter(false);
                updateNoDataFooter(true,getResources().getColor(R.color.bg_gray));
            }
        }

        Logger.info(LazyFragment.fragmentName,LazyFragment.fragmentName+"-setAskBarColumnListData-1-"+listData.size());

        if (askbarListFragment != null) {
            askbarListFragment.finishRefresh();//停止松开刷新

        }
        // These are reset here, after any follow-up column request has been sent, so the next
        // load-more is allowed and a later login or logout event can refresh again.
        refreshingFromLogin = false;
        isRefreshing = false;
        isLoadingMore = false;
        refreshing = false;
    }


    /**
     * The adapter calls this to follow or unfollow one ask bar under the current account uid, and
     * the outcome arrives in followResult.
     */
    @Override
    public void onFollowToggled(int aid, int authorId, int followType) {
        presenter.followAskBar(getAccountInfo().getUid() + "",
                 aid + "",  authorId + "", followType);

    }

    /**
     * On success, the first row whose aid matches the response takes type as its follow state and
     * takes the response's interestCount, which optInt reads as 0 when absent. Bad JSON, a missing
     * aid or an aid that is not a number lands in the catch and shows the failure toast.
     */
    @Override
    public void followResult(String result, int type) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                int aid = Integer.valueOf(jsonObject.getString("aid"));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        type == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                for (int i = 0; i < listData.size(); i++) {
                    AskBarListResponse.ListEntity listEntity = listData.get(i);
                    if (listEntity.getAid() == aid) {
                        listData.get(i).setIsFollow(type);
                        listData.get(i).setInterestCount(jsonObject.optInt("interestCount"));
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else {

                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), type == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), type == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage());
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Applies a follow change made elsewhere to the matching row without reloading. Example:
     * unfollowing a row with count 1 gives 1-1=0, which is not above 0, so the count becomes 0; a
     * row already at 0 also stays at 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLocalData(CommonMessages.ArticleEvent myAskBarFollowsDataMessageEvent) {
        if (!myAskBarFollowsDataMessageEvent.isUpdate) {
            return;
        }
        for (int i = 0; i < listData.size(); i++) {
            AskBarListResponse.ListEntity listEntity = listData.get(i);
            if (listEntity.getAid() == Integer.valueOf(myAskBarFollowsDataMessageEvent.aid)) {
                listData.get(i).setIsFollow(myAskBarFollowsDataMessageEvent.type);
                if (myAskBarFollowsDataMessageEvent.type==1){
                    listData.get(i).setInterestCount(listData.get(i).getInterestCount()+1);
                }else {
                    listData.get(i).setInterestCount(listData.get(i).getInterestCount() - 1 > 0 ? listData.get(i).getInterestCount()-1: 0);
                }
                break;
            }
        }
        if (adapter !=null)
            adapter.notifyDataSetChanged();
    }

    /**
     * The sticky event is removed first, so later subscribers do not receive it again. The list is
     * scrolled only when the fragment is visible, has a column and has a bound list.
     */
    @Subscribe(sticky = true, threadMode =ThreadMode.MAIN)
    public void ListViewToTop(CommonMessages.ColumnTopEvent listViewToTopMessageEvent) {
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        if (column == null || !isVisible() || askbarListFragment==null)
            return;
        Logger.info(LazyFragment.fragmentName,LazyFragment.fragmentName+"-ListViewToTop-"+listViewToTopMessageEvent.toTop);
        askbarListFragment.resetToTop();
    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void onStop() {
        super.onStop();



    }

    /**
     * Outstanding presenter requests are cancelled once the views are torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != presenter)
            presenter.cancelRequests();
    }

    /**
     * Login and logout each start one refresh. The flag keeps repeated events from starting
     * another refresh until showAskBarList clears it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AskBarLogin(CommonMessages.AccountEvent event) {
        Logger.info(LazyFragment.fragmentName,LazyFragment.fragmentName+"-AskBarLogin-isGetInRefresh-"+refreshingFromLogin);
        if (!refreshingFromLogin) {
            refreshingFromLogin = true;
            onMyRefresh();

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(CommonMessages.OutEvent event) {
        Logger.info(LazyFragment.fragmentName,LazyFragment.fragmentName+"-loginout-isGetInRefresh-"+refreshingFromLogin);
        if (!refreshingFromLogin) {
            refreshingFromLogin = true;
            onMyRefresh();
        }
    }
}
