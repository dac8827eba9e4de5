/*
 * Shows one topic's detail header and its paged discussion list inside a column, with
 * pull-to-refresh and load-more on an XRecyclerView. parseArguments derives the topic id from the
 * column's keyword JSON. initViews resolves the theme colour, builds the adapter over the shared
 * discussList, and asks TopicDetailPresenter for page 0. The presenter answers through
 * setTopicDetailBaseInfo and setTopicDetailDiscussListData. pageIndex and the three loading flags
 * link each request to that callback. EventBus subscriptions, registered in initViews and
 * unregistered in onDestroyView, patch counts, reload the list or scroll it to the top.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseNewsListFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.PraiseCallback;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.photo.upload.presenter.TopicDetailPresenter;
import com.galvovex.zhangshanglh.topicPlus.view.TopicDetailView;
import com.galvovex.zhangshanglh.topicPlus.adapter.TopicColumnDetailRvAdapter;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.zhangshanglh.util.JsonUtil;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.TypefaceButton;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPlusColumnDetailRvFragment extends BaseNewsListFragment implements TopicDetailView,
        PraiseCallback, XRecyclerView.LoadingListener {

    @Bind(R.id.topic_detail_fragment)
    XRecyclerView topicDetailFragment;

    private TopicDetailPresenter presenter;
    private TopicDetailMainInfoResponse topicDetailInfo;
    private TopicColumnDetailRvAdapter adapter;

    /**
     * Resolved once in initViews and reused for the loading indicator, the publish button
     * background and the list's loading colour.
     */
    private int themeColor;
    /**
     * In initViews, themeGray 1 selects grey mode, 0 selects the custom themeColor string, and any
     * other value selects the default theme colour.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * When set, the next discussion callback clears discussList before adding entries. It stays
     * set until onLoadMore clears it.
     */
    private boolean isReloadFirstPage = false;

    public Column column = null;
    /**
     * Index of the next page to request. It is reset to 0 on refresh or reload and advanced only
     * when a page comes back non-empty.
     */
    private int pageIndex = 0;

    private String topicId;
    /**
     * The adapter is given this same instance, so it is only mutated in place and then
     * notifyDataSetChanged is called.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();

    @Bind(R.id.btn_refresh)
    TypefaceButton btnRefresh;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.error_tv)
    TextView errorTv;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.tv_topic_detail_i_take)
    TextView tvTopicDetailITake;

    @Override
    public void showLoading() {
        // During pull-to-refresh or load-more the list shows its own header or footer progress, so
        // the centre indicator stays hidden.
        if (!isRefreshing && !isLoadingMore) {
            avloadingprogressbar.setIndicatorColor(themeColor);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        setErrorVisible(true);
    }

    /**
     * true swaps the list for the error layout and hides the indicator. false hides the error
     * layout, shows the list and goes through showLoading, which obeys the refresh and load-more
     * flags.
     */
    public void setErrorVisible(boolean isShowError) {
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix mColorMatrix = new ColorMatrix();
                // Saturation 0 renders the error icon in greyscale to match grey mode.
                mColorMatrix.setSaturation(0);
                ColorMatrixColorFilter mColorMatrixFilter = new ColorMatrixColorFilter(mColorMatrix);
                errorIv.setColorFilter(mColorMatrixFilter);
            }
            errorTv.setText(getResources().getString(R.string.map_no_data));
            topicDetailFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void parseArguments(Bundle extras) {
        // The "topicID" extra is overwritten on every path below. It comes from the keyword JSON,
        // e.g. keyword {"topicDetailID":"15"} gives "15". It becomes null when there is no column
        // or keyword, or when parsing fails, and initViews then shows the error view.
        column = (Column) extras.getSerializable("column");
        topicId = extras.getString("topicID", "0");

        try {
            if (column != null) {
                String keyWord = column.keyword;
                if (!StringUtils.isEmpty(keyWord)) {
                    JSONObject jsonObj = new JSONObject(keyWord);
                    topicId = jsonObj.optString("topicDetailID");
                } else {
                    topicId = null;
                }
            } else {
                topicId = null;
            }
        } catch (Exception ex) {
            topicId = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_rv_fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        EventBus.getDefault().register(this);

        tvTopicDetailITake.setAlpha(0.8f);

        // A custom theme with no colour string is moved to the default branch, so Color.parseColor
        // is never handed a missing value.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // 设置Backgroundt圆角弧度
        GradientDrawable rgd = new GradientDrawable();
        rgd.setColor(themeColor);// 设置背景颜色
        float leftTop = 80f;
        float rightTop = 0f;
        float leftButtom = 80f;
        float rigthButtom = 0f;
        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left.
        // Radius 80 on the left corners and 0 on the right gives a tab rounded on its left side.
        rgd.setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop, rigthButtom, rigthButtom, leftButtom, leftButtom});
        tvTopicDetailITake.setBackgroundDrawable(rgd);

        // The button stays hidden until the first discussion callback makes it visible.
        tvTopicDetailITake.setVisibility(View.GONE);
        // 设置Backgroundt圆角弧度
        GradientDrawable lgd = new GradientDrawable();
        lgd.setColor(themeColor);// 设置背景颜色
        float l_BL = 80f;
        float l_BR = 0f;
        float l_TL = 80f;
        float l_TR = 0f;
        lgd.setCornerRadii(new float[]{l_TL, l_TL, l_TR, l_TR, l_BR, l_BR, l_BL, l_BL});

        // This drawable has the same left-rounded shape and is the background that remains set.
        tvTopicDetailITake.setBackgroundDrawable(lgd);


        // column must already be set by parseArguments. topicDetailInfo is still null here; the
        // header arrives later through setTopicDetailMainInfo.
        adapter = new TopicColumnDetailRvAdapter(this.getActivity(), this.context, this, topicDetailInfo, discussList,column.getColumnName());
        topicDetailFragment.setCurrentColumnID(String.valueOf(column.getColumnId()));
        topicDetailFragment.setAdapter(adapter);
        topicDetailFragment.setLoadingListener(this);
        topicDetailFragment.setRefreshProgressStyle(22);
        topicDetailFragment.setLoadingMoreProgressStyle(22);
        topicDetailFragment.setLayoutManager(new LinearLayoutManager(context));
        topicDetailFragment.setNestedScrollingEnabled(true);
        topicDetailFragment.setLoadingColor(themeColor);

        setupScrollListener();

        presenter = new TopicDetailPresenter(this);
        // Logged-out users send an empty uid. Without a topic id no request is made and the error
        // view appears at once.
        if (topicId != null && !StringUtils.isEmpty(topicId)) {
            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        } else {
            setErrorVisible(true);
        }

        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Logged-out users get a toast and the login screen with isRedirectLogin set;
                // logged-in users open the publish screen for this topic.
                if(!application.isLogins){
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.please_login));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRedirectLogin",true);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);
                }else{
                    intent.setClass(context, TopicPublishActivityK.class);
                    intent.putExtra("topicid",topicId);
                }
                startActivity(intent);
            }
        });

    }

    /**
     * The listener is attached only when the resource flag is on and the parent is a
     * NewsViewPagerFragment with isHomeLocation set. Scrolling down (dy > 0) hides the parent's
     * location button, and any other dy, including 0, shows it.
     */
    private void setupScrollListener() {
        if(!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)){
            return;
        }
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
            if (!parentFragment.isHomeLocation) {
                return;
            }
            topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        //隐藏，包括自动回到所在频道按钮
                        parentFragment.setLocationButtonVisible(false);
                    } else {
                        //控制自动回到所在频道按钮显示
                        parentFragment.setLocationButtonVisible(true);
                    }
                }
            });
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
    public void onRefresh() {
        // Setting isRefreshing keeps showLoading from adding the centre indicator. Marking a
        // first-page reload makes the callback replace the list instead of appending to it.
        isRefreshing = true;
        isLoadingMore = false;
        isReloadFirstPage = true;

        pageIndex = 0;
        if (NetworkUtil.isNetworkAvailable(context)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onMyRefresh-");
            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            // When offline no request is sent, so refreshComplete is called here to stop the
            // header spinner.
            topicDetailFragment.refreshComplete();
        }
    }

    /**
     * Requests the page that pageIndex already points to. For example, after one non-empty page
     * pageIndex is 1, so load-more asks for "1".
     */
    @Override
    public void onLoadMore() {
        isRefreshing = false;
        isLoadingMore = true;
        isReloadFirstPage = false;
        if (NetworkUtil.isNetworkAvailable(context)) {
            requestDiscussPage();
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.network_error));
            updateLoadingFooter(false);
        }
    }

    private void requestDiscussPage() {
        presenter.loadDiscussList(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
    }

    /**
     * Stores the header data and hands it to the adapter even when it is null. A non-null config
     * is cached as JSON under "topicDetailConfig".
     */
    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailMainInfoResponse) {
        topicDetailInfo = topicDetailMainInfoResponse;

        //缓存配置项
        if (topicDetailMainInfoResponse!= null && topicDetailMainInfoResponse.getConfig() != null) {
            cacheManager.put("topicDetailConfig", JsonUtil.toJson(topicDetailMainInfoResponse.getConfig()));
        }
        adapter.setTopicDetailMainInfo(topicDetailInfo);
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        // The cast expects getList to return an ArrayList at runtime.
        ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) topicDetailDiscussListResponse.getList();

        // Example: a refresh returning 10 entries moves pageIndex from 0 to 1 and replaces the
        // list with those 10. A later empty load-more leaves the 10 in place and only marks the
        // list as having no more pages.
        if (listEntityList != null && listEntityList.size() > 0) {
            pageIndex++;
            if (isReloadFirstPage) {
                discussList.clear();
            }
            discussList.addAll(listEntityList);
            setErrorVisible(false);
            adapter.notifyDataSetChanged();
        } else {
            //没数据了
            Logger.verbose("==========", "setTopicDetailDiscussListData:" + (listEntityList != null ? listEntityList.size() : 0));
            if (isReloadFirstPage) {
                discussList.clear();
            }
            // An empty page after clearing, or on an empty list, means there is nothing to show,
            // so the error view replaces the list.
            if (discussList.size() == 0) {
                setErrorVisible(true);
            }
            topicDetailFragment.setNoMore(true);
            if (listEntityList != null) {
                Logger.verbose("==========", "setTopicDetailDiscussListData:" + listEntityList.size());
                if (discussList.size() == 0) {
                    setErrorVisible(true);
                }
                topicDetailFragment.setNoMore(true);
            }
        }
        // These steps run for both outcomes, so the refresh header stops and both loading flags
        // reset whatever the page held.
        topicDetailFragment.refreshComplete();
        isRefreshing = false;
        isLoadingMore = false;

        tvTopicDetailITake.setVisibility(View.VISIBLE);
    }

    @Override
    public void priaseResult(String result) {
        if(StringUtils.isEmpty(result)){
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
            int countPraise = jsonObject.getInt("praiseCount");
            int discussID = jsonObject.getInt("discussID");
            Logger.info("prise-onSuccess", "prise-onSuccess:" + countPraise);
            for(TopicDetailDiscussListResponse.ListEntity listEntity : discussList){
                if(listEntity.getDiscussID() == discussID){
                    listEntity.setPraiseCount(countPraise);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
        }
    }

    /**
     * Undoes the view binding, the presenter attachment and the EventBus registration made for
     * this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        presenter.detach();

        EventBus.getDefault().unregister(this);
    }

    /**
     * A sticky TopicUpdate is delivered as soon as initViews registers, as well as when it is
     * posted later.
     */
    @Subscribe(sticky = true)
    public void UpdateTopicList(CommonMessages.TopicUpdate topicPublishMessEvent) {
        reloadTopics(topicPublishMessEvent.isUpdate);
    }

    /**
     * Only a true flag triggers a reload. It resets to page 0 and marks a first-page reload, so
     * the callback replaces the current list.
     */
    public void reloadTopics(boolean isUpdate) {
        if (isUpdate) {
            isReloadFirstPage = true;

            pageIndex = 0;
            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        }
    }

    /**
     * Sticky events can be delivered during register(), which initViews calls before creating the
     * adapter, hence the null check. An id of 0 or below patches nothing. The sticky event is
     * removed so it is handled only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(CommonMessages.CountsEvent topicDataMessageEvent) {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-updateTopicData-1");
        if (topicDataMessageEvent.id > 0) {
            for(TopicDetailDiscussListResponse.ListEntity listEntity : discussList){
                if(listEntity.getDiscussID() == topicDataMessageEvent.id){
                    listEntity.setPraiseCount(topicDataMessageEvent.praiseCount);
                    listEntity.setCommentCount(topicDataMessageEvent.commentCount);
                    break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(topicDataMessageEvent);
    }


    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(CommonMessages.TopicEvent myTopicFollowsDataMessageEvent) {
        if (myTopicFollowsDataMessageEvent != null) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "CCCCCCCCCc-2");
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The sticky event is removed first so it is handled only once. The list scrolls to the top
     * only if this fragment is visible and the event's columnId matches this column's id as text,
     * ignoring case; for example "42" matches column id 42.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(CommonMessages.ColumnTopEvent listViewToTopMessageEvent) {
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + listViewToTopMessageEvent.columnId);

        if (isVisible() && topicDetailFragment != null && listViewToTopMessageEvent.columnId.equalsIgnoreCase("" + column.columnId)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
           topicDetailFragment.smoothScrollToPosition(0);
        }
    }


    /**
     * The only action is removing the sticky event, so it is not delivered again on a later
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(CommonMessages.RedirectEvent redirectLoginMessageEvent) {
        EventBus.getDefault().removeStickyEvent(redirectLoginMessageEvent);
    }
}
