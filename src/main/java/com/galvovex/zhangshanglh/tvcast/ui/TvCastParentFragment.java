/*
 * Decides whether a tv-cast column shows a list of child columns or a single details page.
 * initViews registers with EventBus, picks the theme colour and asks LocationPresenter for the
 * sub-columns of columnId. getSunColumnsX drops hidden entries. If visible children remain, it
 * adds a TvCastFragment into the list container; if the list is empty, it adds a
 * TvCastDetailsFragment into the details container, and only that container is made visible.
 * Lifecycle hooks and the ViewPagerState event then use detailsFragment to hide, pause, start or
 * create its player. onDestroy cancels the presenter and unregisters from EventBus.
 */
package com.galvovex.zhangshanglh.tvcast.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.column.presenter.LocationPresenter;
import com.galvovex.zhangshanglh.view2.SunColumnsView;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广播电视列表、详情的父页面
 */
public class TvCastParentFragment extends BaseAccountFragment implements SunColumnsView {

    @Bind(R.id.container_child_tvcast_list)
    FrameLayout container_child_tvcast_list;

    @Bind(R.id.container_child_tvcast_details)
    FrameLayout container_child_tvcast_details;

    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    @Bind(R.id.loading_layout)
    LinearLayout loading_layout;

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Stays 0 when "thisAttID" is absent, so the request is then sent for "0".
     */
    private int columnId;
    /**
     * Stays -1 unless the host is HomeActivity. It is compared with the index carried by
     * ViewPagerState events.
     */
    private int homeIndex = -1;
    private int currentIndex;//当前viewpagerfragment的index
    private int viewpagerIndex;//二级页的index

    int themeColor;
    private LocationPresenter presenter;
    private FragmentManager childFragmentManager;
    private String parentColumnName;
    private NewColumn column;
    /**
     * False unless the "isNewsViewPager" argument is present. It is forwarded to HomeActivity for
     * the subscribe and tab display.
     */
    private boolean isNewsViewPager;
    /**
     * True only when the string resource equals exactly "1".
     */
    boolean singleColumnShown;
    /**
     * Null until a response with no visible sub-columns arrives. Every player hook checks it
     * first.
     */
    public TvCastDetailsFragment detailsFragment = null;//直播详情

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_parent_layout;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        //注册eventbus
        EventBus.getDefault().register(this);
        // Takes a snapshot of HomeActivity's current index when the views are built. It is not
        // refreshed later.
        if (getActivity() instanceof HomeActivity) {
            homeIndex = ((HomeActivity) getActivity()).currentIndex;
        }
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        singleColumnShown = context.getResources().getString(R.string.logo_toolbar_home_news_one_column_ishow).equals("1");
        avloadingprogressbar.setIndicatorColor(themeColor);
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setIsShowSubScribe(isNewsViewPager);
            ((HomeActivity) activity).setIsShowNiceTab(singleColumnShown, isNewsViewPager, parentColumnName);
        }

        // Must be assigned before loadColumns, because getSunColumnsX adds the children through
        // this manager.
        childFragmentManager = getChildFragmentManager();
        loadColumns(columnId);

    }

    /**
     * 控制直播是否暂停
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pausePlayer(CommonMessages.ViewPagerState state) {
        // Only events whose stateName equals this page's label are handled. All others return at
        // once.
        if (!state.stateName.equals("广播电视")) return;
        if (detailsFragment != null) {
            // Acts only when the parent fragment is itself top level (it has no parent) and is a
            // NewsViewPagerFragment.
            if (getParentFragment() != null &&
                    getParentFragment().getParentFragment() == null) {
                Logger.warn("tvcast", "当前页面的parent fragment:" + getParentFragment().toString());
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    // A mismatch in either the home index or the pager index forces hide = true;
                    // otherwise state.hide is used. For example, homeIndex 2 with an event index
                    // of 3 hides the player whatever state.hide says.
                    detailsFragment.updatePlayerVisibility(homeIndex != state.index || state.viewPagerIndex != viewpagerIndex ? true : state.hide);//fragment不同时不要播放和显示控制条
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding goes through onPause, which also hides the player's controls via
        // updatePlayerVisibility(true).
        if (hidden) {
            onPause();
        }
        if(detailsFragment != null && detailsFragment.getVodPlayerView() != null) {
            if (hidden)
                detailsFragment.getVodPlayerView().pause();
            else
                detailsFragment.getVodPlayerView().start();
        } else {
            // 播放器尚未创建时，显示后初始化
            if (detailsFragment != null && !hidden && detailsFragment.getVodPlayerView() == null) {
                detailsFragment.initPlayer();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 判断视频不可见，即暂停。
        if (!isVisibleToUser) {
            onPause();
        } else if (isVisibleToUser) {
            if(detailsFragment != null && detailsFragment.getVodPlayerView() != null) {
                detailsFragment.getVodPlayerView().start();
            } else {
                // 播放器尚未创建时初始化
                if (detailsFragment != null)
                    detailsFragment.initPlayer();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the page always tells the details child to hide its player.
        if (detailsFragment != null) {
            detailsFragment.updatePlayerVisibility(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request is cancelled and then the details child's onDestroy is called directly from
        // here.
        if (null != presenter) {
            presenter.cancelRequest();
            presenter = null;
        }
        if (detailsFragment != null) {
            detailsFragment.onDestroy();
        }
        // Unregistering only when registered avoids acting on a subscriber that initViews never
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    private void loadColumns(int columnID) {
        if (null == presenter) {
            presenter = new LocationPresenter(this);
        }
        presenter.loadSunColumns("" + columnID);
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // column is read first so that it can supply the fallback name on the next lines. That
        // fallback applies only when the key maps to null, because the key is checked beforehand.
        if ((getArguments()).containsKey("column")) {
            column = (NewColumn) getArguments().getSerializable("column");
        }
        if ((getArguments()).containsKey("theParentColumnName"))
            parentColumnName = getArguments().getString("theParentColumnName", column == null ? null : column.columnName);
        if ((getArguments()).containsKey("thisAttID"))
            columnId = getArguments().getInt("thisAttID", -1);
        if ((getArguments()).containsKey("currentIndex"))
            currentIndex = getArguments().getInt("currentIndex", -1);
        if ((getArguments()).containsKey("currentViewpagerIndex"))
            viewpagerIndex = getArguments().getInt("currentViewpagerIndex", -1);
        if ((getArguments()).containsKey("isNewsViewPager"))
            isNewsViewPager = getArguments().getBoolean("isNewsViewPager");
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                break;
        }
    }

    @Override
    public void getSunColumnsX(String json) {
        // A null or empty json does nothing, so neither container becomes visible.
        if (json != null && !json.equals("")) {
            ColumnClassifyResponse columnsResponse = ColumnClassifyResponse.objectFromData(json);
            if (columnsResponse == null) return;
            List<ColumnClassifyResponse.ColumnsBean> list = columnsResponse.getColumns();
            if (list != null && list.size() > 0) {
                // remove(i--) deletes entry i and steps back, so the entry that shifts into that
                // slot is checked next.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIsHide() != 0) {
                        columnsResponse.getColumns().remove(i--);
                    }
                }
            }

            // The transaction is committed below even if neither branch added anything. The two
            // early returns leave it uncommitted.
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            //有子栏目
            if (columnsResponse != null && columnsResponse.getColumn() != null && columnsResponse.getColumns() != null && columnsResponse.getColumns().size() > 0) {
                TvCastFragment tvFragment = new TvCastFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", columnsResponse);
                tvFragment.setArguments(bundle);
                // The container takes the column id, and the fragment tag is the same number as a
                // string.
                container_child_tvcast_list.setId(columnsResponse.getColumn().getColumnID());

                //已经添加过的就不要再显示添加View
                if (tvFragment.isAdded()) {
                    return;
                }
                ft.add(container_child_tvcast_list.getId(), tvFragment, columnsResponse.getColumn().getColumnID() + "");
                // Inside TvCastDetailsActivity, this switches the top bar from black to the theme
                // colour.
                if (getActivity() instanceof TvCastDetailsActivity) {
                    ((TvCastDetailsActivity)getActivity()).initTopView(false);
                }
                // Exactly one container is left visible: the list here, the details container in
                // the other branch.
                container_child_tvcast_list.setVisibility(View.VISIBLE);
                container_child_tvcast_details.setVisibility(View.GONE);
                //无子栏目（加载详情页）
            } else if (columnsResponse != null && columnsResponse.getColumn() != null && columnsResponse.getColumns() != null && columnsResponse.getColumns().size() <= 0) {
                // detailsFragment is assigned before it is added, so the player hooks can reach it
                // from now on.
                this.detailsFragment = new TvCastDetailsFragment();
                Bundle bundle = new Bundle();
                ColumnClassifyResponse.ColumnBean column = columnsResponse.getColumn();
                bundle.putSerializable("column", column);
                // The details child receives the same indexes this fragment was given, and can
                // compare them with ViewPagerState events.
                bundle.putInt("currentIndex", currentIndex);
                bundle.putInt("currentViewpagerIndex", viewpagerIndex);
                detailsFragment.setArguments(bundle);
                container_child_tvcast_details.setId(columnsResponse.getColumn().getColumnID());

                if (null == this.detailsFragment || this.detailsFragment.isAdded()) {
                    //不要再次初始化启动播放的操作
                    return;
                }

                ft.add(container_child_tvcast_details.getId(), this.detailsFragment, columnsResponse.getColumn().getColumnID() + "");
                container_child_tvcast_list.setVisibility(View.GONE);
                container_child_tvcast_details.setVisibility(View.VISIBLE);
            }
            // commit is asynchronous, which is why pending transactions are flushed below.
            ft.commit();

            // Stops if the manager is missing, the fragment is detached or the response has no
            // column.
            if (childFragmentManager == null || isDetached() || columnsResponse.getColumn() == null) {
                return;
            }

            Fragment fragment = childFragmentManager.findFragmentByTag(columnsResponse.getColumn().getColumnID() + "");
            if (fragment == null) {
                return;
            }
            // Runs the pending add at once, but only when the child manager already knows a
            // fragment with the column-id tag.
            childFragmentManager.executePendingTransactions();

        }
    }

}
