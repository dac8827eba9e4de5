/*
 * Shows the topics the user follows in a paged pull-to-refresh list. Refresh, scroll-to-bottom and
 * sticky TopicEvent posts set the isRefresh/isLoadMore flags and pageNo, then call the presenter,
 * which answers through getTopicFollow. The adapter reads from topicData, a map whose "topiclist"
 * entry is the shared topicList and whose "topicconfig" entry is replaced by each response's
 * config. The EventBus subscription lasts from initViews to onDestroy, so updates are received
 * while the fragment is paused as well.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseNewsListFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.photo.upload.presenter.MyTopicPresenter;
import com.galvovex.zhangshanglh.topicPlus.adapter.MyTopicFollowListAdatper;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicListBean;
import com.galvovex.zhangshanglh.topicPlus.view.TopicFollowView;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTopicFollowFragment extends BaseNewsListFragment implements TopicFollowView, BaseNewsListFragment.ListOperation {

    @Bind(R.id.lv_my_topic_follow)
    ListViewOfNews lvMyTopicFollow;

    private MyTopicPresenter presenter;
    private MyTopicFollowListAdatper adapter;

    /**
     * Replaced by the argument list in parseArguments. Refresh and load-more then change this same
     * object, which topicData also holds.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    /**
     * Seeds the "topicconfig" entry as null until the first response supplies a config.
     */
    private TopicListBean.ConfigBean config = null;
    private HashMap<String, Object> topicData = new HashMap<>();
    private String uid;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private int pageNo = 1;
    private String columnName;
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    @Override
    public void getTopicFollow(TopicListBean resultData) {
        // A non-null but empty list still takes this branch: it advances pageNo and hides the
        // footer because 0 is below 10. Only a null response or a null list reaches the else
        // branch.
        if (resultData != null && resultData.getList() != null) {
            pageNo++;
            if (isRefresh) {
                topicList.clear();
                topicList.addAll(resultData.getList());

            }
            if (isLoadMore) {
                topicList.addAll(resultData.getList());
            }
            // The test uses this page's size, not the total. For example, a refresh returning 7
            // entries moves pageNo from 0 to 1, replaces the list with those 7 and hides the
            // footer.
            updateLoadingFooter(resultData.getList().size() < 10 ? false : true);
            //刷新完毕关闭刷新标志
            isRefresh = false;
            isLoadMore = false;
            // The list entry is the whole list loaded so far; the config is this response's.
            topicData.put("topiclist", topicList);
            topicData.put("topicconfig", resultData.getConfig());
            adapter.notifyDataSetChanged();
        } else {
            if (isRefresh) {
                topicList.clear();
                adapter.notifyDataSetChanged();
            }
            updateLoadingFooter(false);
        }
        // Runs for every response, null included, so the pull spinner stops.
        lvMyTopicFollow.finishRefresh();
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onMyRefresh-");
            isRefresh = true;
            isLoadMore = false;
            // The request is for page 0, and the handler then moves pageNo to 1 for the next
            // load-more.
            pageNo = 0;
            presenter.loadMyFollow(uid + "", pageNo + "");
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvMyTopicFollow.finishRefresh();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            isRefresh = false;
            isLoadMore = true;
            // Uses pageNo as it was advanced by the last non-null response.
            presenter.loadMyFollow(uid + "", pageNo + "");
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
        return R.layout.fragment_my_topic_follow_list;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        topicList = (ArrayList<TopicListBean.ListBean>) bundle.getSerializable("my_topic_follow_list_data");
        // The stored value must be a String for this cast to succeed. A missing key gives null,
        // which is passed to the adapter unchanged.
        columnName = (String) bundle.getSerializable("column_name");
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        bindList(lvMyTopicFollow, this);
        // themeGray 1 uses a grey loading colour, 0 uses the parsed themeColor string, and any
        // other value uses the default theme colour resource.
        if (themeData.themeGray == 1) {
            lvMyTopicFollow.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            lvMyTopicFollow.setLoadingColor(Color.parseColor(themeData.themeColor));
        } else {
            lvMyTopicFollow.setLoadingColor(getResources().getColor(R.color.theme_color));
        }
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        } else {
            uid = "-1";
        }
        presenter = new MyTopicPresenter(context, this);
        // Both entries are put before the adapter is built, so the adapter starts with the
        // argument list and a null config.
        topicData.put("topiclist", topicList);
        topicData.put("topicconfig", config);
        adapter = new MyTopicFollowListAdatper(getActivity(), context, topicData, columnName);
        lvMyTopicFollow.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)//可以有sticky 的Event
    public void UpdateMyFollows(CommonMessages.TopicEvent myTopicFollowsDataMessageEvent) {
        refreshFollows(myTopicFollowsDataMessageEvent.isUpdate);
    }

    public void refreshFollows(boolean isUpdate) {
        // A false flag changes nothing, and no connectivity check is made on this path.
        if (isUpdate) {
            isRefresh = true;
            isLoadMore = false;
            pageNo = 0;
            presenter.loadMyFollow(uid + "", pageNo + "");
        }
    }
}
