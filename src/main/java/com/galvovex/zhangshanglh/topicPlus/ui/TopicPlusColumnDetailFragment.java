/*
 * Shows a topic's detail header and a paged list of its discussions inside a refreshable news-list
 * fragment. parseArguments derives topicId from the column's JSON keyword. initViews then picks
 * the theme colour, builds the adapter and presenter, and requests page 0. Results arrive through
 * the TopicDetailView callbacks. Pull-to-refresh and reaching the bottom set three flags that
 * decide whether the full-screen spinner shows and whether a page replaces or extends discussList.
 * Sticky EventBus events sync counts, scroll to top and reload after publishing; the registration
 * made in initViews is undone in onDestroyView.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.base.BaseNewsListFragment;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.common.PraiseCallback;
import com.galvovex.zhangshanglh.photo.upload.presenter.TopicDetailPresenter;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.topicPlus.adapter.TopicColumnDetailAdapter;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.zhangshanglh.topicPlus.view.TopicDetailView;
import com.galvovex.zhangshanglh.util.JsonUtil;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.TypefaceButton;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicPlusColumnDetailFragment extends BaseNewsListFragment implements TopicDetailView, PraiseCallback, BaseNewsListFragment.ListOperation {

    /**
     * Created in initViews, so it is still null for sticky events delivered during EventBus
     * registration; refreshTopicList checks for that.
     */
    private TopicDetailPresenter presenter;
    private TopicColumnDetailAdapter adapter;
    private String topicId;
    /**
     * Set by pull-to-refresh and by reaching the bottom, and cleared once a discussion page
     * arrives. While either is true, showLoading leaves the full-screen spinner hidden.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    @Bind(R.id.topic_detail_fragment)
    ListViewOfNews topicDetailFragment;
    @Bind(R.id.btn_refresh)
    TypefaceButton btnRefresh;
    @Bind(R.id.tv_topic_detail_i_take)
    TextView tvTopicDetailITake;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.error_tv)
    TextView errorTv;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    private int themeColor;

    /**
     * When true, the next discussion page replaces discussList instead of being appended to it.
     */
    private boolean isRefreshMode = false;
    public Column column = null;
    /**
     * Page number sent with the next request. It starts at 0, refresh and republish reset it, and
     * it only advances when a response contains items.
     */
    private int pageIndex = 0;
    private TopicDetailMainInfoResponse mainInfo;

    /**
     * The same list object is handed to the adapter. It is only changed in place (clear, addAll,
     * count updates), each time followed by notifyDataSetChanged.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    private ThemeData theme;

    public TopicPlusColumnDetailFragment() {
        super();
        // Shared application-wide theme state; initViews may rewrite its themeGray.
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("column");
        // The block below overwrites this on every path. A non-empty keyword such as
        // {"topicDetailID":"12"} yields "12", and a keyword without that key yields "". A null
        // column, an empty keyword or invalid JSON yields null.
        topicId = bundle.getString("topicID", "0");

        try {
            if (column != null) {
                String keyword = column.keyword;
                if (!StringUtils.isEmpty(keyword)) {
                    JSONObject object = new JSONObject(column.keyword);
                    topicId = object.optString("topicDetailID");
                } else {
                    topicId = null;
                }
            } else {
                topicId = null;
            }
        } catch (Exception e) {
            topicId = null;
        }
    }

    /**
     * Left empty: the first request is sent from initViews instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_fragment;
    }

    @Override
    public void showLoading() {
        // The spinner is shown only for initial and republish loads; refresh and load-more rely on
        // the list's own indicators.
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
    public void showError(String errorMsg) {
        // The message is ignored; the panel always shows the generic no-data text.
        updateErrorView(true);
    }

    /**
     * true swaps the list for the error panel. false hides the panel, shows the list again and
     * calls showLoading, which only shows the spinner when neither refresh flag is set.
     */
    public void updateErrorView(boolean showError) {
        if (showError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            // A grey theme desaturates the error image completely (saturation 0).
            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorMatrixColorFilter);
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
        EventBus.getDefault().register(this);

        bindList(topicDetailFragment, this);
        tvTopicDetailITake.setAlpha(0.8f);

        // A custom theme without a colour string falls back to the default theme, so the
        // parseColor branch below only runs with a colour present. Mapping: 1 uses grey, 0 uses
        // the custom colour, anything else uses theme_color.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }

        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(themeColor);
        // The radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the left side gets 80px rounding and the right edge stays square.
        drawable.setCornerRadii(new float[]{80, 80,
                0, 0,
                0, 0,
                80, 80});
        tvTopicDetailITake.setBackgroundDrawable(drawable);
        //下拉刷新加载更多的颜色值
        topicDetailFragment.setLoadingColor(themeColor);

        // The button stays hidden until the first discussion response makes it visible.
        tvTopicDetailITake.setVisibility(View.GONE);

        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor(themeColor);
        drawable1.setCornerRadii(new float[]{80, 80,
                0, 0,
                0, 0,
                80, 80});
        tvTopicDetailITake.setBackgroundDrawable(drawable1);

        // column must be non-null here; parseArguments leaves it null when the bundle has no
        // "column" entry.
        adapter = new TopicColumnDetailAdapter(getActivity(), context, this, mainInfo, discussList, column.getColumnName());
        topicDetailFragment.setAdapter(adapter);
        //绑定MVP管理者
        presenter = new TopicDetailPresenter(this);
        // A null topic, or an empty one from a missing topicDetailID key, sends no request and
        // goes straight to the error panel.
        if (topicId != null && !StringUtils.isEmpty(topicId)) {
            // When nobody is logged in, getAccountInfo is null and the uid is sent as an empty
            // string.
            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        } else {
            updateErrorView(true);
        }


        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Guests are sent to login with isRedirectLogin set. Logged-in users open the
                // publish screen with the topic id under "topicid".
                if (!application.isLogins) {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);
                } else {
                    intent.setClass(context, TopicPublishActivityK.class);
                    intent.putExtra("topicid", topicId);
                }
                startActivity(intent);

            }
        });
    }

    @Override
    public void onMyRefresh() {
        // A refresh reloads from page 0 in replace mode. When offline, it only stops the pull
        // indicator and sends nothing.
        isRefreshing = true;
        isLoadingMore = false;
        isRefreshMode = true;
        pageIndex = 0;
        //判断当前网络是否可用
        if (NetworkUtil.isNetworkAvailable(context)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onMyRefresh-");

            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            topicDetailFragment.finishRefresh();
        }
    }

    @Override
    public void onMyGetBootom() {
        // Load-more appends. When offline, the footer is switched off and pageIndex is left
        // unchanged.
        isRefreshing = false;
        isLoadingMore = true;
        isRefreshMode = false;
        if (NetworkUtil.isNetworkAvailable(context)) {
            //加载下一页
            loadNextPage();
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));

            updateLoadingFooter(false);
        }
    }

    private void loadNextPage() {

        // This sends the current pageIndex, which is already advanced past the last filled page.
        // For example, after page 0 returns items, pageIndex is 1 and this requests "1".
        presenter.loadDiscussList(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
    }

    //设置头部
    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailMainInfoResponse) {
        // Stored before the null check, so the adapter also receives a null header. The config is
        // cached as JSON under "topicDetailConfig".
        mainInfo = topicDetailMainInfoResponse;
        if (topicDetailMainInfoResponse != null) {
            if (topicDetailMainInfoResponse.getConfig() != null) {
                //缓存
                cacheManager.put("topicDetailConfig", JsonUtil.toJson(topicDetailMainInfoResponse.getConfig()));
            }
        }
        adapter.setTopicDetail(mainInfo);
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {

        // This assumes getList returns an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        ArrayList<TopicDetailDiscussListResponse.ListEntity> newItems = (ArrayList<TopicDetailDiscussListResponse.ListEntity>)
                topicDetailDiscussListResponse.getList();

        // The footer stays on while the total list holds at least 10 items; the size of this page
        // does not matter. A refresh returning 7 items gives 7 and switches it off, while two
        // pages of 10 give 20 and keep it on.
        if (newItems != null && newItems.size() > 0) {
            pageIndex++;
            if (isRefreshMode)
                discussList.clear();
            discussList.addAll(newItems);
            updateErrorView(false);
            adapter.notifyDataSetChanged();
            updateLoadingFooter(discussList.size() >= 10);
        } else {
            // An empty page clears the list only in refresh mode. The error panel appears only
            // when nothing is left, so an empty later page keeps the items already shown.
            if (isRefreshMode)
                discussList.clear();
            updateLoadingFooter(false);
            if (discussList.size() == 0) {
                updateErrorView(true);
            }
        }
        // These steps run after either branch: stop the pull indicator, clear both load flags and
        // reveal the publish button.
        topicDetailFragment.finishRefresh();
        isRefreshing = false;
        isLoadingMore = false;
        tvTopicDetailITake.setVisibility(View.VISIBLE);
    }


    @Override
    public void priaseResult(String publishResult) {
        // Expects JSON with integer praiseCount and discussID. A missing key or malformed text
        // throws JSONException, which is swallowed so nothing changes; only the first matching
        // entry is updated.
        if (!StringUtils.isEmpty(publishResult)) {
            try {
                JSONObject object = new JSONObject(publishResult);
                int preisedCount = object.getInt("praiseCount");
                int discussID = object.getInt("discussID");
                Logger.info("prise-onSuccess", "prise-onSuccess:" + preisedCount);
                for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                    if (entity.getDiscussID() == discussID) {
                        entity.setPraiseCount(preisedCount);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound, then the presenter is detached, then EventBus is unregistered;
        // initViews registers again when the view is recreated.
        ButterKnife.unbind(this);
        presenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onVisible() {
    }

    /**
     * Unlike most handlers here, this one does not remove its sticky event, so the event stays in
     * the bus after delivery.
     */
    @Subscribe(sticky = true)
    public void UpdateTopicList(CommonMessages.TopicUpdate topicPublishMessEvent) {
        refreshTopicList(topicPublishMessEvent.isUpdate);
    }

    /**
     * 页面重新加载
     */
    public void refreshTopicList(boolean isPublishSuc) {
        // Only a successful publish reloads, starting at page 0 and replacing the list. Delivered
        // at register, before initViews makes the presenter, it is skipped: page 0 loads then.
        if (isPublishSuc && presenter != null) {
            // isRefreshing stays false here, so showLoading may display the full-screen spinner
            // during this reload.
            isRefreshMode = true;
            pageIndex = 0;
            presenter.loadTopicDetail(topicId, getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "", String.valueOf(pageIndex));
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(CommonMessages.CountsEvent topicDataMessageEvent) {
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-updateTopicData-1");

        // Events with id 0 or below are ignored. Otherwise the first entry with that discussID
        // gets the new praise and comment counts.
        if (topicDataMessageEvent.id > 0) {
            for (TopicDetailDiscussListResponse.ListEntity entity : discussList) {
                if (entity.getDiscussID() == topicDataMessageEvent.id) {
                    entity.setPraiseCount(topicDataMessageEvent.praiseCount);
                    entity.setCommentCount(topicDataMessageEvent.commentCount);
                    break;
                }
            }

            // Sticky events are delivered while registering in initViews, before the adapter
            // exists, so the adapter can still be null here.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Removed whether or not an entry matched, so each count update is applied only once.
        EventBus.getDefault().removeStickyEvent(topicDataMessageEvent);
    }

    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(CommonMessages.TopicEvent myTopicFollowsDataMessageEvent) {
        if (myTopicFollowsDataMessageEvent != null) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "CCCCCCCCCc-2");
            // Only redraws rows; this event stays sticky.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(CommonMessages.ColumnTopEvent listViewToTopMessageEvent) {
        // Removed first, so the event is consumed even when this fragment ignores it.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + listViewToTopMessageEvent.columnId);
        // The event's columnId string is compared case-insensitively with this column's id; the
        // event is ignored while hidden or without a view.
        if (!isVisible() || topicDetailFragment == null || !listViewToTopMessageEvent.columnId.equalsIgnoreCase(column.columnId + "")) {
            return;
        } else {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
            topicDetailFragment.resetToTop();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(CommonMessages.RedirectEvent redirectLoginMessageEvent) {
        // The event is only removed from the sticky store; nothing else happens.
        EventBus.getDefault().removeStickyEvent(redirectLoginMessageEvent);
    }

}
