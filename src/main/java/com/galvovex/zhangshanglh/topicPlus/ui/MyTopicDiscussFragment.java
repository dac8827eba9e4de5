/*
 * Shows the signed-in user's topic discussions in a paged pull-to-refresh list, with an
 * empty-state view when nothing is loaded. Pull-down, scroll-to-bottom and a sticky TopicEvent
 * from EventBus each set the isRefresh/isLoadMore flags and pageNo, then ask the presenter for a
 * page. The presenter answers through getTopicDiscussList, which merges the page into discussList
 * according to those flags and advances pageNo. The starting entries and the topic-detail flag
 * come from the fragment arguments.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseNewsListFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.photo.upload.presenter.MyTopicPresenter;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.topicPlus.adapter.MyTopicDiscussListAdatper;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.zhangshanglh.topicPlus.view.TopicDiscussListView;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTopicDiscussFragment extends BaseNewsListFragment implements TopicDiscussListView, BaseNewsListFragment.ListOperation {

    @Bind(R.id.lv_my_topic_discuss)
    ListViewOfNews lvMyTopicDiscuss;
    @Bind(R.id.ll_my_topic_discuss_no_data)
    View llMyTopicDiscussNoData;
    @Bind(R.id.iv_my_topic_discuss_no_data)
    ImageView errorIv;

    private MyTopicPresenter presenter;
    private MyTopicDiscussListAdatper adapter;

    /**
     * Starts empty but is replaced by the argument list in parseArguments. The same object is
     * handed to the adapter, and later responses clear and fill it in place before
     * notifyDataSetChanged is called.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList();
    public Account account;
    private String uid;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Page to request next. A refresh resets it to 0 and each non-empty response adds one, so a
     * refresh asks for page 0 and the following load-more asks for page 1.
     */
    private int pageNo = 1;
    private boolean hasTopicDetail = false;
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse resultDatas) {
        if (resultDatas != null) {
            adapter.setConfig(resultDatas.getConfig());
            // An empty or null list means no more data. A refresh then clears the list, a
            // load-more keeps it, and pageNo stays where it is.
            if (resultDatas.getList() != null && resultDatas.getList().size() > 0) {
                pageNo++;
                if (isRefresh) {
                    discussList.clear();
                    discussList.addAll(resultDatas.getList());
                } else {
                    updateLoadingFooter(false);
                }
                if (isLoadMore) {
                    discussList.addAll(resultDatas.getList());
                }
                // The footer stays on only when the accumulated list holds at least 10 entries.
                // For example, a refresh that returns 12 entries keeps the footer, while one that
                // returns 6 hides it.
                updateLoadingFooter(discussList.size() < 10 ? false : true);
                //刷新完毕关闭刷新标志
                isRefresh = false;
                isLoadMore = false;
                adapter.notifyDataSetChanged();
            } else {
                if (isRefresh) {
                    discussList.clear();
                    adapter.notifyDataSetChanged();
                }
                updateLoadingFooter(false);
            }
            // Visibility is recomputed only when a response object arrived. finishRefresh below
            // runs on every call, including a null response, so the pull spinner stops.
            llMyTopicDiscussNoData.setVisibility(discussList.size() > 0 ? View.GONE : View.VISIBLE);
            lvMyTopicDiscuss.setVisibility(discussList.size() > 0 ? View.VISIBLE : View.GONE);
        }
        lvMyTopicDiscuss.finishRefresh();
    }

    @Override
    public void onMyRefresh() {
        // When offline, no request is made: a toast explains why and the pull indicator is
        // stopped.
        if (NetworkUtil.isNetworkAvailable(context)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onMyRefresh-");
            isRefresh = true;
            isLoadMore = false;
            pageNo = 0;
            presenter.loadMyDiscuss(uid + "", pageNo + "");
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvMyTopicDiscuss.finishRefresh();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            isRefresh = false;
            isLoadMore = true;
            // Requests pageNo as the response handler last advanced it, which is the page after
            // the last non-empty one.
            presenter.loadMyDiscuss(uid + "", pageNo + "");
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            updateLoadingFooter(false);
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
    protected void loadData() {

    }

    @Override
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic_discuss_list;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // Bundle.getSerializable returns null for an absent key, and the null checks in initViews'
        // visibility lines allow for that.
        discussList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) bundle.getSerializable("my_topic_discuss_list_data");
        hasTopicDetail = bundle.getBoolean("isHasTopicDetail", false);

    }

    @Override
    protected void initViews() {
        super.initViews();
        bindList(lvMyTopicDiscuss, this);
        account = getAccountInfo();
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        } else {
            // Without an account, "-1" is the uid sent to the presenter.
            uid = "-1";
        }
        presenter = new MyTopicPresenter(context, this);
        adapter = new MyTopicDiscussListAdatper(context, discussList, account, hasTopicDetail);
        lvMyTopicDiscuss.setAdapter(adapter);
        // Whether the empty-state view or the list is shown is first decided from the arguments,
        // then again for each result.
        llMyTopicDiscussNoData.setVisibility(discussList != null && discussList.size() > 0 ? View.GONE : View.VISIBLE);
        lvMyTopicDiscuss.setVisibility(discussList != null && discussList.size() > 0 ? View.VISIBLE : View.GONE);
        // themeGray 1 shows the empty-state image in grayscale through zero saturation and uses a
        // grey loading colour. 0 uses the themeColor string, which Color.parseColor rejects with
        // IllegalArgumentException if it is not a colour. Any other value uses the default theme
        // colour resource.
        if (themeData.themeGray == 1) {
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
            errorIv.setColorFilter(filter);
            lvMyTopicDiscuss.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            lvMyTopicDiscuss.setLoadingColor(Color.parseColor(themeData.themeColor));
        } else {
            lvMyTopicDiscuss.setLoadingColor(getResources().getColor(R.color.theme_color));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initViews, so this relies on initViews having run.
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is repeated on every resume, so the latest sticky TopicEvent is delivered
        // again each time the fragment returns. Non-sticky events posted while paused are not
        // received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)//可以有sticky 的Event
    public void UpdateMyDiscuss(CommonMessages.TopicEvent myTopicFollowsDataMessageEvent) {
        refreshDiscuss(myTopicFollowsDataMessageEvent.isUpdate);
    }

    public void refreshDiscuss(boolean isUpdate) {
        // A false flag leaves all state unchanged. Unlike onMyRefresh, this path makes no
        // connectivity check.
        if (isUpdate) {
            isRefresh = true;
            isLoadMore = false;
            pageNo = 0;
            presenter.loadMyDiscuss(uid + "", pageNo + "");
        }
    }
}
