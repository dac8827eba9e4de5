/*
 * Builds a category's home page as a six-span grid of section titles, media items and swap rows,
 * with a banner header and a recommended header above them. onActivityCreated reads the category
 * from the arguments, initView wires the pull-to-refresh frame, the grid and the adapter, and then
 * column data is requested into myWasuDataListener, whose getChanelHomeData rebuilds itemBeans. A
 * swap row asks for a new batch, and getChangeData copies that batch into objects already shown,
 * so the adapter only has to redraw. A Handler moves the banner forward every 5000 ms while the
 * fragment is resumed and visible. Clicks go through goToPlay or gotoRecommended to the column,
 * web or player screens.
 */
package com.nornezo.nxgd.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.nxgd.CategoryConfig;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.listener.BannerListener;
import com.nornezo.nxgd.listener.CategoryClickListener;
import com.nornezo.nxgd.listener.ItemClickListener;
import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.beans.CategoryDO;
import com.nornezo.nxgd.beans.ChangeBean;
import com.nornezo.nxgd.beans.ChannelRecommendedBean;
import com.nornezo.nxgd.beans.ColumnDataItem;
import com.nornezo.nxgd.beans.FilterItemBean;
import com.nornezo.nxgd.network.DataCallback;
import com.nornezo.nxgd.network.RetrofitManager;
import com.nornezo.nxgd.ui.adapters.WasuChiceAdapter;
import com.nornezo.nxgd.ui.components.BannerView;
import com.nornezo.nxgd.ui.components.CusCommonPtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选视图
 */
public class WasuChoiceFragment extends BaseFragment {

    /**
     * The category this page shows. onActivityCreated sets it from the "category" argument or by
     * looking up the "column" name, and it stays null when that lookup fails. Its name picks the
     * header layout, the 综艺 row rule and the player category, and its type_name picks the shortcut
     * labels.
     */
    protected CategoryDO mCategoryType = null;
    private CusCommonPtrFrameLayout mPtrClassicFrame;
    private RecyclerView mRecyclerView;
    /**
     * The adapter is built over itemBeans, so adding to, clearing or editing that list changes
     * what it shows after a notify call.
     */
    private WasuChiceAdapter mAdapter;
    /**
     * The grid has 6 spans. Items take 6 spans for a full row, 3 for two per row or 2 for three
     * per row.
     */
    private GridLayoutManager layoutManager;
    /**
     * onCreateView inflates the layout only while this is null. onDestroyView detaches it and
     * clears it.
     */
    private View rootView;//当前布局的view

    /**
     * Armed just before a scroll to the top. onScrollListener reads it and clears it.
     */
    private boolean backTop;
    /**
     * Inflated and added once by addFooterView, so refreshes that call addFooterView again do not
     * stack footers.
     */
    private View footView;

    /**
     * The recommended header from addHeaderView. The slot fields below point into whichever header
     * layout was inflated last.
     */
    private View root;
    private LinearLayout ll1, ll2, ll3, ll4, ll5;
    private ImageView iv1, iv2, iv3, iv4, iv5;

    private TextView tvt1, tvt2, tvt3, tvt4, tvt5;
    /**
     * Only initTvView binds these, because only the TV header has description lines.
     */
    private TextView tvd1, tvd2, tvd3, tvd4;


    /**
     * The single list shared by the adapter, the span lookup and the item click handler. Adapter
     * positions are used directly as indices into it.
     */
    private List<AssetItemBean> itemBeans;
    // 可换一换栏目的数据
    private List<AssetItemBean> tbList = new ArrayList<AssetItemBean>();
    /**
     * Each cache list holds the same AssetItemBean objects that getChanelHomeData put into
     * itemBeans for one column id. refreshChangeData therefore changes the visible grid by editing
     * fields instead of replacing entries.
     */
    private List<AssetItemBean> jcList = new ArrayList<AssetItemBean>();
    private List<AssetItemBean> rmList = new ArrayList<AssetItemBean>();
    private List<AssetItemBean> gmList = new ArrayList<AssetItemBean>();
    private List<AssetItemBean> omList = new ArrayList<AssetItemBean>();
    private List<AssetItemBean> rbList = new ArrayList<AssetItemBean>();
    private List<AssetItemBean> tegList = new ArrayList<AssetItemBean>();
    private List<AssetItemBean> ccList = new ArrayList<AssetItemBean>();

    /**
     * The most recent recommended list. The slot click listeners read it when a click happens, not
     * when they are set.
     */
    private List<ChannelRecommendedBean> beans;
    private RelativeLayout rl_column_all;
    private TextView rl_column_1, rl_column_2, rl_column_3;


    /**
     * The banner tick runs only while this is false (set in onStop, cleared in onResume) and
     * isVisibleToUser is true.
     */
    private boolean isStop;
    /**
     * Defaults to true, so a fragment that never gets setUserVisibleHint still animates its
     * banner.
     */
    private boolean isVisibleToUser = true;
    private boolean reback = false;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dropping any pending 0 first keeps at most one tick queued, even when several code
            // paths post ticks close together.
            handler.removeMessages(0);
            // When stopped or hidden, the tick is not posted again and the loop ends. onResume or
            // setUserVisibleHint(true) starts it again.
            if (msg.what == 0 && !isStop && isVisibleToUser) {
                if (mBannerView != null && mBannerView.mViewPager != null) {
                    // Moves the pager one page ahead of its current index. What happens past the
                    // last page depends on the banner's pager.
                    mBannerView.mViewPager.getViewPager().setCurrentItem(mBannerView.mViewPager.getViewPager().getCurrentItem() + 1);
                    // The next tick is posted only after a move succeeds, so with no banner the
                    // loop ends after one message.
                    handler.sendEmptyMessageDelayed(0, 5000);
                }
            }
        }
    };

    /**
     * Receives the network results for column data, swap batches and recommended slots that
     * mApiService calls back with.
     */
    DataCallback myWasuDataListener = new DataCallback() {
        @Override
        public void getChanelHomeData(List<ColumnDataItem> data) {

            // A null or empty result leaves the current grid as it is. The footer and
            // refreshComplete below still run, so the pull header always closes.
            if (data != null && data.size() > 0) {

                // The list is cleared and the headers removed so that a pull-to-refresh rebuilds
                // the page instead of adding to it.
                itemBeans.clear();
                List<AssetItemBean> tempItem;
                mAdapter.removeAllHeaderView();
                for (int j = 0; j < data.size(); j++) {
                    AssetItemBean bean = null;
                    ColumnDataItem columnDataItem = data.get(j);

                    //轮播图栏目
                    if (!TextUtils.isEmpty(columnDataItem.column_type) && columnDataItem.column_type.equals("lbt")) {
                        // Each "lbt" column creates a new BannerView that replaces mBannerView, so
                        // the tick always drives the newest banner. The continue skips the title
                        // and item handling for that column.
                        mBannerView = new BannerView(getActivity(), columnDataItem, mRecyclerView, mCategoryType.name);
                        mBannerView.setOnAssertItemClickListener(myOnAssertItemClickListener);
                        mBannerView.setOnPageSelectListener(myOnBannerSlecctedListener);
                        mAdapter.addHeaderView(mBannerView);
                        // Restarts the 5 s countdown for the new banner, dropping any tick that
                        // was aimed at the old one.
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 5000);
                        continue;
                    }

                    // A title row is built for any column with a name. It is held in bean so it
                    // can be removed later if the column has no items. "dys" columns get the bean
                    // but no row.
                    if (!TextUtils.isEmpty(columnDataItem.column_name)) {
                        bean = new AssetItemBean();
                        bean.name = bean.title = columnDataItem.column_name;
                        // Type 6 marks a title row. The click handler skips it, and its spanSize
                        // of 6 fills a whole grid row.
                        bean.itemTypes = 6;

                        bean.spanSize = 6;
                        if (!"dys".equals(columnDataItem.column_type)) {
                            itemBeans.add(bean);
                        }
                    }

                    //加入循环获得数据中的数组数据进行处理
                    if (columnDataItem.datas != null && columnDataItem.datas.size() > 0) {

                        // Items are changed in place (layout fields, divider, column_type), so the
                        // same objects appear in the caches and in itemBeans.
                        tempItem = columnDataItem.datas;

                        //缓存可换一换栏目的数据
                        if (!TextUtils.isEmpty(columnDataItem.column_type) ||
                                (!TextUtils.isEmpty(columnDataItem.column_id) && tempItem != null && tempItem.size() > 0)) {
                            // The whole datas list of a matched column is cached, not only the
                            // items shown. addAllElements replaces what a previous load cached.
                            if ("9705228".equals(columnDataItem.column_id)) {
                                addAllElements(tbList, tempItem);
                            } else if ("9705246".equals(columnDataItem.column_id)) {
                                addAllElements(jcList, tempItem);
                            } else if ("9705186".equals(columnDataItem.column_id)) {
                                addAllElements(gmList, tempItem);
                            } else if ("9705187".equals(columnDataItem.column_id)) {
                                addAllElements(rmList, tempItem);
                            } else if ("9705188".equals(columnDataItem.column_id)) {
                                addAllElements(omList, tempItem);
                            } else if ("9705062".equals(columnDataItem.column_id)) {
                                addAllElements(rbList, tempItem);
                            } else if ("9705065".equals(columnDataItem.column_id)) {
                                addAllElements(tegList, tempItem);
                            } else if ("9705068".equals(columnDataItem.column_id)) {
                                addAllElements(ccList, tempItem);
                            }

                        }

                        // count is the number of items per row: 6 items give 3 per row, 4 or 2
                        // give 2 per row, 1 gives the single-item layout. Any other size keeps
                        // count from the previous column or from onActivityCreated. For example, 5
                        // items after a 6-item column keep count 3.
                        if (tempItem.size() == 6) {
                            count = 3;
                        } else if ((tempItem.size() == 4) || tempItem.size() == 2) {
                            count = 2;
                        } else if (tempItem.size() == 1) {
                            count = 1;
                        }

                        // The 综艺 category always uses two per row, whatever the item count.
                        if ("综艺".equals(mCategoryType.name)) {
                            count = 2;
                        }

                        // Only the single-item branch uses this; the other branch uses its own
                        // local.
                        AssetItemBean assetItemBean;
                        //判断返回是否只有一条数据
                        if (tempItem.size() != 1) {
                            //循环拿数据
                            for (int i = 0; i < tempItem.size() && i < (count * 2); i++) {


                                // The loop stops at count*2, so at most two rows are shown. For
                                // example, 8 items with count 2 show the first 4, and the other 4
                                // stay only in the cache list.
                                AssetItemBean assetItemBeanTemp = tempItem.get(i);
                                // Every item except the first in its row gets a divider. With
                                // count 3, indices 0 and 3 get none, and 1, 2, 4 and 5 get one.
                                assetItemBeanTemp.isNeedDivider = !(i % count == 0);
                                // Type 0 with span 3 is the two-per-row cell and type 1 with span
                                // 2 is the three-per-row cell, so every full row adds up to 6
                                // spans.
                                assetItemBeanTemp.itemTypes = count == 2 ? 0 : 1;
                                assetItemBeanTemp.spanSize = count == 2 ? 3 : 2;
                                assetItemBeanTemp.column_type = columnDataItem.column_type;
                                // For this one column the two image fields are swapped on the
                                // shared bean itself, so the cache and the grid both see the
                                // swapped values.
                                if ("9704756".equals(columnDataItem.column_id)) {
                                    String temp = assetItemBeanTemp.pic;
                                    assetItemBeanTemp.pic = assetItemBeanTemp.intropic;
                                    assetItemBeanTemp.intropic = temp;
                                }

                                itemBeans.add(assetItemBeanTemp);
                            }
                            //可换一换的栏目加入换一换条目
                            if (!(TextUtils.isEmpty(columnDataItem.column_id)) && (
                                    ("9705228".equals(columnDataItem.column_id)) ||
                                            ("9705246".equals(columnDataItem.column_id)) ||
                                            ("9705186".equals(columnDataItem.column_id)) ||
                                            ("9705187".equals(columnDataItem.column_id)) ||
                                            ("9705188".equals(columnDataItem.column_id)) ||
                                            ("9705062".equals(columnDataItem.column_id)) ||
                                            ("9705065".equals(columnDataItem.column_id)) ||
                                            ("9705068".equals(columnDataItem.column_id))
                            )) {
                                 /* 在不等于空的时候并且存在换一行的数据源时 加入接口数据源 */
                                 if(columnDataItem.column_typestr != null
                                             && (columnDataItem.column_typestr.size() > 0 )
                                         && (columnDataItem.column_typestr.get(0) != null )
                                 && "换一换".equals(columnDataItem.column_typestr.get(0).key)
                                         && !TextUtils.isEmpty(columnDataItem.column_typestr.get(0).url)){
                                     // The swap row takes a full width with type 10. change_url is
                                     // apiUrl plus the first column_typestr url, and change_type
                                     // carries the column id that getChangeData later uses to pick
                                     // the cache list.
                                     AssetItemBean changeRow = new AssetItemBean();
                                     changeRow.spanSize = 6;
                                     changeRow.itemTypes = 10;
                                     changeRow.change_url = RetrofitManager.apiUrl + columnDataItem.column_typestr.get(0).url;
                                     changeRow.change_type = columnDataItem.column_id;
                                     itemBeans.add(changeRow);
                                 }
                             }
                        } else {
                            //循环拿数据
                            for (int i = 0; i < tempItem.size() && i < (count * 2); i++) {
                                // A column with one item shows it as a full-width type 9 row. The
                                // loop runs once, and i = 0 gives no divider.
                                assetItemBean = tempItem.get(i);
                                assetItemBean.isNeedDivider = !(i % count == 0);
                                assetItemBean.itemTypes = 9;
                                assetItemBean.spanSize = 6;
                                assetItemBean.column_type = columnDataItem.column_type;

                                itemBeans.add(assetItemBean);
                            }


                        }


                    } else {
                        // A column with no items drops its title row again, so no empty heading is
                        // left in the grid.
                        if (bean != null) {
                            itemBeans.remove(bean);
                        }
                    }
                }

                // The same itemBeans list is handed back, so the span lookup and the click handler
                // stay in step with the adapter.
                mAdapter.setNewData(itemBeans);

            }

            // Runs after every result, empty or not. addFooterView only adds the footer the first
            // time.
            addFooterView();
            mPtrClassicFrame.refreshComplete();
        }

        // type is the column id the swap request was sent with. The returned items overwrite the
        // cached beans field by field, index by index. Unknown ids, or a batch larger than the
        // cache, are dropped without a redraw, and any exception is printed and swallowed.
        @Override
        public void getChangeData(ChangeBean changeBean, String type) {
            try {
                if (changeBean != null && changeBean.data != null && changeBean.data.size() > 0) {
                    if ("9705228".equals(type)) {
                        // For example, a cache of 8 with a batch of 6 overwrites beans 0 to 5 and
                        // leaves 6 and 7. A batch of 10 is ignored.
                        if (tbList != null && tbList.size() >= changeBean.data.size()) {
                            refreshChangeData(tbList, changeBean.data);
                        } else {
                            return;
                        }
                    } else if ("9705246".equals(type)) {
                        if (jcList != null && jcList.size() >= changeBean.data.size()) {
                            refreshChangeData(jcList, changeBean.data);
                        } else {
                            return;
                        }
                    } else if ("9705186".equals(type)) {
                        if (gmList != null && gmList.size() >= changeBean.data.size()) {
                            refreshChangeData(gmList, changeBean.data);
                        } else {
                            return;
                        }
                    } else if ("9705187".equals(type)) {
                        if (rmList != null && rmList.size() >= changeBean.data.size()) {
                            refreshChangeData(rmList, changeBean.data);
                        } else {
                            return;
                        }
                    } else if ("9705188".equals(type)) {
                        if (omList != null && omList.size() >= changeBean.data.size()) {
                            refreshChangeData(omList, changeBean.data);
                        } else {
                            return;
                        }
                    } else if ("9705062".equals(type)) {
                        if (rbList != null && rbList.size() >= changeBean.data.size()) {
                            refreshChangeData(rbList, changeBean.data);
                        } else {
                            return;
                        }
                    } else if ("9705065".equals(type)) {
                        if (tegList != null && tegList.size() >= changeBean.data.size()) {
                            refreshChangeData(tegList, changeBean.data);
                        } else {
                            return;
                        }
                    } else if ("9705068".equals(type)) {
                        if (ccList != null && ccList.size() >= changeBean.data.size()) {
                            refreshChangeData(ccList, changeBean.data);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }

                    // Reached only after a successful copy. A full redraw is needed because the
                    // same objects changed, not the list.
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getChanneRecommendedInfo(List<ChannelRecommendedBean> beans) {
            // An empty list still reaches notifyDataSetChanged, but initRecommendedData adds no
            // header for it.
            if (beans != null) {

                initRecommendedData(beans);
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The footer is created and added once. Tapping it scrolls to the top and arms backTop, so the
     * scroll listener starts a refresh when the scroll settles at position 0.
     */
    private void addFooterView() {
        if (footView == null) {
            footView = View.inflate(getContext(), R.layout.wasu_ptr_common_foot, null);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backTop = true;
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });

            mAdapter.addFooterView(footView);
        }

    }

    /**
     * The latest banner header. It is null until a result with an "lbt" column arrives, and the
     * handler checks for that.
     */
    BannerView mBannerView;
    // 回到顶部后自动刷新
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // backTop is set just before scrolling up, either by the footer or by backTop(). On
            // the next idle state (0), a refresh starts only if layoutManager.findFirstCompletelyVisibleItemPosition() returns 0. The
            // flag is cleared either way, so a later ordinary scroll does not refresh.
            if (backTop && newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    initUpdateData();
                }
                backTop = false;
            }
        }

    };

    /**
     * 把bean的数据复制到bean1
     */
    private void changeBean(AssetItemBean bean, AssetItemBean bean1) {
        // Copies only content fields. itemTypes, spanSize, isNeedDivider and column_type stay as
        // getChanelHomeData set them, so the edited bean keeps its place and size in the grid.
        bean1.title = bean.title;
        bean1.name = bean.name;
        bean1.info = bean.info;
        bean1.mark_img = bean.mark_img;
        bean1.pic = bean.pic;
        bean1.series = bean.series;
        bean1.type = bean.type;
        bean1.desc = bean.desc;
        bean1.updatetime = bean.updatetime + "";
    }

    /**
     * 刷新换一换数据
     */
    private void refreshChangeData(List<AssetItemBean> list, List<AssetItemBean> targetBeans) {
        // Indexes by the batch size. getChangeData has already checked that the cache is at least
        // that long.
        for (int i = 0; i < targetBeans.size(); i++) {
            changeBean(targetBeans.get(i), list.get(i));
        }
    }

    /**
     * 请求跟新换一换的数据
     */
    private void getChangeData(String path, String cid) {
        // path already holds the page segment. The result comes back in the getChangeData callback
        // with cid as its type.
        Log.d("getChangeData", path);
        mApiService.loadChangeData(path, cid, myWasuDataListener);
    }

    /**
     * Replaces the cache contents with the given items (the same references, not copies). The
     * guard only skips clearing a list that is already empty.
     */
    private void addAllElements(List<AssetItemBean> list, List<AssetItemBean> list1) {
        if (list != null && list.size() > 0) {
            list.clear();
        }
        list.addAll(list1);
    }

    /**
     * Banner item clicks go to goToPlay with an empty cid. onMore does nothing.
     */
    CategoryClickListener myOnAssertItemClickListener = new CategoryClickListener() {
        @Override
        public void onClick(CategoryDO category, AssetItemBean item) {
            goToPlay(item, "");
        }

        public void onMore(CategoryDO category) {
        }
    };

    BannerListener myOnBannerSlecctedListener = new BannerListener() {

        // Starts the 5 s countdown again from zero when this callback fires, so autoplay waits a
        // full interval after it.
        public void onBannerSelect(int position, AssetItemBean bean) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5000);
        }

        @Override
        public void onBannerSelected(int position, AssetItemBean bean) {
            // Cancels the pending tick without posting a new one, so autoplay stays paused until
            // another path starts it.
            handler.removeMessages(0);
        }

        @Override
        public void onBannerScroll(int position, float positionOffset, int positionOffsetPixels) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept rootView is returned as it is, without binding the views again.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.wasu_fragment_choice, container, false);
            mPtrClassicFrame = (CusCommonPtrFrameLayout) rootView.findViewById(R.id.ptr_classic_frame_choic);
            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_choice);

            rl_column_all = (RelativeLayout) rootView.findViewById(R.id.rl_column_all);
            rl_column_1 = (TextView) rootView.findViewById(R.id.rl_column_1);
            rl_column_2 = (TextView) rootView.findViewById(R.id.rl_column_2);
            rl_column_3 = (TextView) rootView.findViewById(R.id.rl_column_3);

            // The "all" shortcut opens the column screen for 电影 when type_name is "dy" and for 电视剧
            // in every other case, without a typeName.
            rl_column_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCategoryType != null) {
                        Intent intent;
                        if (mCategoryType.type_name.equals("dy")) {
                            intent = new Intent(getContext(), WasuColumnActivity.class);
                            intent.putExtra("column", "电影");
                        } else {
                            intent = new Intent(getContext(), WasuColumnActivity.class);
                            intent.putExtra("column", "电视剧");

                        }
                        startActivity(intent);
                    }
                }
            });

            rl_column_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCategoryType != null) {
                        Intent intent;
                        if (mCategoryType.type_name.equals("dy")) {
                            intent = new Intent(getContext(), WasuColumnActivity.class);
                            intent.putExtra("column", "电影");
                        } else {
                            intent = new Intent(getContext(), WasuColumnActivity.class);
                            intent.putExtra("column", "电视剧");
                        }
                        // Also passes the label text as typeName. onActivityCreated sets that text
                        // after this listener exists.
                        intent.putExtra("typeName", WasuChoiceFragment.this.rl_column_1.getText().toString());
                        startActivity(intent);
                    }
                }
            });

            rl_column_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCategoryType != null) {
                        Intent intent;
                        if (mCategoryType.type_name.equals("dy")) {
                            intent = new Intent(getContext(), WasuColumnActivity.class);
                            intent.putExtra("column", "电影");

                        } else {
                            intent = new Intent(getContext(), WasuColumnActivity.class);
                            intent.putExtra("column", "电视剧");
                        }
                        intent.putExtra("typeName", WasuChoiceFragment.this.rl_column_2.getText().toString());
                        startActivity(intent);
                    }
                }
            });

            rl_column_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCategoryType != null) {
                        Intent intent;
                        if (mCategoryType.type_name.equals("dy")) {
                            intent = new Intent(getContext(), WasuColumnActivity.class);
                            intent.putExtra("column", "电影");
                        } else {
                            intent = new Intent(getContext(), WasuColumnActivity.class);
                            intent.putExtra("column", "电视剧");

                        }
                        intent.putExtra("typeName", WasuChoiceFragment.this.rl_column_3.getText().toString());
                        startActivity(intent);
                    }
                }
            });

        }
        return rootView;
    }
    /**
     * Five-slot header. Slots beyond the number of beans become INVISIBLE, so they keep their
     * space. For example, 3 beans hide ll4 and ll5 but the row stays the same width.
     */
    private void initFiveView(View root, List<ChannelRecommendedBean> beans) {

        ll1 = (LinearLayout) root.findViewById(R.id.ll_channel_five1);
        ll1.setVisibility(beans.size() > 0 ?View.VISIBLE:View.INVISIBLE);
        ll2 = (LinearLayout) root.findViewById(R.id.ll_channel_five2);
        ll2.setVisibility(beans.size() > 1 ?View.VISIBLE:View.INVISIBLE);
        ll3 = (LinearLayout) root.findViewById(R.id.ll_channel_five3);
        ll3.setVisibility(beans.size() > 2 ?View.VISIBLE:View.INVISIBLE);
        ll4 = (LinearLayout) root.findViewById(R.id.ll_channel_five4);
        ll4.setVisibility(beans.size() > 3 ?View.VISIBLE:View.INVISIBLE);
        ll5 = (LinearLayout) root.findViewById(R.id.ll_channel_five5);
        ll5.setVisibility(beans.size() >4 ?View.VISIBLE:View.INVISIBLE);

        iv1 = (ImageView) root.findViewById(R.id.iv_channel_five1);
        iv2 = (ImageView) root.findViewById(R.id.iv_channel_five2);
        iv3 = (ImageView) root.findViewById(R.id.iv_channel_five3);
        iv4 = (ImageView) root.findViewById(R.id.iv_channel_five4);
        iv5 = (ImageView) root.findViewById(R.id.iv_channel_five5);
        tvt1 = (TextView) root.findViewById(R.id.tv_channel_five1);
        tvt2 = (TextView) root.findViewById(R.id.tv_channel_five2);
        tvt3 = (TextView) root.findViewById(R.id.tv_channel_five3);
        tvt4 = (TextView) root.findViewById(R.id.tv_channel_five4);
        tvt5 = (TextView) root.findViewById(R.id.tv_channel_five5);
    }

    /**
     * Four-slot film header. Unused slots are GONE, and no description views are bound.
     */
    private void initFilmView(View root, List<ChannelRecommendedBean> beans) {

        ll1 = (LinearLayout) root.findViewById(R.id.ll_channel_four1);
        ll1.setVisibility(beans.size() > 0 ?View.VISIBLE:View.GONE);
        ll2 = (LinearLayout) root.findViewById(R.id.ll_channel_four2);
        ll2.setVisibility(beans.size() > 1 ?View.VISIBLE:View.GONE);
        ll3 = (LinearLayout) root.findViewById(R.id.ll_channel_four3);
        ll3.setVisibility(beans.size() > 2 ?View.VISIBLE:View.GONE);
        ll4 = (LinearLayout) root.findViewById(R.id.ll_channel_four4);
        ll4.setVisibility(beans.size() > 3 ?View.VISIBLE:View.GONE);

        iv1 = (ImageView) root.findViewById(R.id.iv_channel_four1);
        iv2 = (ImageView) root.findViewById(R.id.iv_channel_four2);
        iv3 = (ImageView) root.findViewById(R.id.iv_channel_four3);
        iv4 = (ImageView) root.findViewById(R.id.iv_channel_four4);
        tvt1 = (TextView) root.findViewById(R.id.tv_title_four1);
        tvt2 = (TextView) root.findViewById(R.id.tv_title_four2);
        tvt3 = (TextView) root.findViewById(R.id.tv_title_four3);
        tvt4 = (TextView) root.findViewById(R.id.tv_title_four4);

    }

    /**
     * Four-slot TV header. It is the same as the film header but also binds the four description
     * views.
     */
    private void initTvView(View root,List<ChannelRecommendedBean> beans) {
        ll1 = (LinearLayout) root.findViewById(R.id.ll_channel_four1);
        ll1.setVisibility(beans.size() > 0 ?View.VISIBLE:View.GONE);
        ll2 = (LinearLayout) root.findViewById(R.id.ll_channel_four2);
        ll2.setVisibility(beans.size() > 1 ?View.VISIBLE:View.GONE);
        ll3 = (LinearLayout) root.findViewById(R.id.ll_channel_four3);
        ll3.setVisibility(beans.size() > 2 ?View.VISIBLE:View.GONE);
        ll4 = (LinearLayout) root.findViewById(R.id.ll_channel_four4);
        ll4.setVisibility(beans.size() > 3 ?View.VISIBLE:View.GONE);

        iv1 = (ImageView) root.findViewById(R.id.iv_channel_four1);
        iv2 = (ImageView) root.findViewById(R.id.iv_channel_four2);
        iv3 = (ImageView) root.findViewById(R.id.iv_channel_four3);
        iv4 = (ImageView) root.findViewById(R.id.iv_channel_four4);
        tvt1 = (TextView) root.findViewById(R.id.tv_title_four1);
        tvt2 = (TextView) root.findViewById(R.id.tv_title_four2);
        tvt3 = (TextView) root.findViewById(R.id.tv_title_four3);
        tvt4 = (TextView) root.findViewById(R.id.tv_title_four4);

        tvd1 = (TextView) root.findViewById(R.id.tv_describe_four1);
        tvd2 = (TextView) root.findViewById(R.id.tv_describe_four2);
        tvd3 = (TextView) root.findViewById(R.id.tv_describe_four3);
        tvd4 = (TextView) root.findViewById(R.id.tv_describe_four4);

    }

    /**
     * Stores beans for the click listeners, adds the header matching the category and fills it.
     * The header branches here must match addHeaderView so that the slot fields point into the
     * layout just inflated. Beans past the last slot (4 or 5) are ignored.
     */
    private void initRecommendedData(List<ChannelRecommendedBean> beans) {
        this.beans = beans;
        if (beans != null && beans.size() > 0) {
            addHeaderView(beans);
            initClickEvent();
            // The TV header shows the name and abstract, the film header shows the abstract as the
            // title, and the five-slot header shows the name. Each uses its own placeholder and
            // error image.
            if ("电视剧".equals(mCategoryType.getName())) {
                for (int i = 0; i < beans.size(); i++) {
                    ChannelRecommendedBean bean = beans.get(i);

                    if (i == 0) {
                        tvt1.setText(bean.getColumn_name());
                        tvd1.setText(bean.getColumn_abstract());
                        Glide.with(context).load(bean.getColumn_pic()).placeholder(R.drawable.wasu_recommended_tv_default).error(R.drawable.wasu_recommended_tv_default).into(iv1);
                    } else if (i == 1) {
                        tvt2.setText(bean.getColumn_name());
                        tvd2.setText(bean.getColumn_abstract());
                        Glide.with(context).load(bean.getColumn_pic()).placeholder(R.drawable.wasu_recommended_tv_default).error(R.drawable.wasu_recommended_tv_default).into(iv2);
                    } else if (i == 2) {
                        tvt3.setText(bean.getColumn_name());
                        tvd3.setText(bean.getColumn_abstract());
                        Glide.with(context).load(bean.getColumn_pic()).placeholder(R.drawable.wasu_recommended_tv_default).error(R.drawable.wasu_recommended_tv_default).into(iv3);
                    } else if (i == 3) {
                        tvt4.setText(bean.getColumn_name());
                        tvd4.setText(bean.getColumn_abstract());
                        Glide.with(context).load(bean.getColumn_pic()).placeholder(R.drawable.wasu_recommended_tv_default).error(R.drawable.wasu_recommended_tv_default).into(iv4);
                    }
                }
            } else if ("电影".equals(mCategoryType.getName())) {
                for (int i = 0; i < beans.size(); i++) {
                    ChannelRecommendedBean bean = beans.get(i);
                    if (i == 0) {
                        tvt1.setText(bean.getColumn_abstract());
                        Glide.with(context).load(bean.getColumn_pic()).placeholder(R.drawable.wasu_recommended_film_default).error(R.drawable.wasu_recommended_film_default).into(iv1);
                    } else if (i == 1) {
                        tvt2.setText(bean.getColumn_abstract());
                        Glide.with(context).load(bean.getColumn_pic()).placeholder(R.drawable.wasu_recommended_film_default).error(R.drawable.wasu_recommended_film_default).into(iv2);
                    } else if (i == 2) {
                        tvt3.setText(bean.getColumn_abstract());
                        Glide.with(context).load(bean.getColumn_pic()).placeholder(R.drawable.wasu_recommended_film_default).error(R.drawable.wasu_recommended_film_default).into(iv3);
                    } else if (i == 3) {
                        tvt4.setText(bean.getColumn_abstract());
                        Glide.with(context).load(bean.getColumn_pic()).placeholder(R.drawable.wasu_recommended_film_default).error(R.drawable.wasu_recommended_film_default).into(iv4);
                    }
                }
            } else if ("动漫".equals(mCategoryType.getName()) || "综艺".equals(mCategoryType.getName())
                    || "少儿".equals(mCategoryType.getName())) {
                for (int i = 0; i < beans.size(); i++) {
                    ChannelRecommendedBean bean = beans.get(i);
                    if (i == 0) {
                        tvt1.setText(bean.getColumn_name());
                        Glide.with(context).load(bean.getColumn_pic()).placeholder(R.drawable.wasu_recommended_animation_default).error(R.drawable.wasu_recommended_animation_default).into(iv1);
                    } else if (i == 1) {
                        tvt2.setText(bean.getColumn_name());
                        Glide.with(context).load(bean.getColumn_pic()).placeholder(R.drawable.wasu_recommended_animation_default).error(R.drawable.wasu_recommended_animation_default).into(iv2);
                    } else if (i == 2) {
                        tvt3.setText(bean.getColumn_name());
                        Glide.with(context).load(bean.getColumn_pic()).placeholder(R.drawable.wasu_recommended_animation_default).error(R.drawable.wasu_recommended_animation_default).into(iv3);
                    } else if (i == 3) {
                        tvt4.setText(bean.getColumn_name());
                        Glide.with(context).load(bean.getColumn_pic()).placeholder(R.drawable.wasu_recommended_animation_default).error(R.drawable.wasu_recommended_animation_default).into(iv4);
                    } else if (i == 4) {
                        tvt5.setText(bean.getColumn_name());
                        Glide.with(context).load(bean.getColumn_pic()).placeholder(R.drawable.wasu_recommended_animation_default).error(R.drawable.wasu_recommended_animation_default).into(iv5);
                    }
                }
            }
        }
    }

    /**
     * Each slot listener reads this.beans when clicked and checks its size first, so a later,
     * shorter list cannot cause an index error.
     */
    private void initClickEvent() {
        //推荐位
        if (ll1 != null) {
            ll1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (beans != null && beans.size() > 0) {
                        if (beans.get(0) != null) {
                            gotoRecommended(beans.get(0));
                        }
                    }
                }
            });
        }

        if (ll2 != null) {
            ll2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (beans != null && beans.size() > 1) {
                        if (beans.get(1) != null) {
                            gotoRecommended(beans.get(1));
                        }
                    }
                }
            });
        }

        if (ll3 != null) {
            ll3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (beans != null && beans.size() > 2) {
                        if (beans.get(2) != null) {
                            gotoRecommended(beans.get(2));
                        }
                    }
                }
            });
        }
        if (ll4 != null) {
            ll4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (beans != null && beans.size() > 3) {
                        if (beans.get(3) != null) {
                            gotoRecommended(beans.get(3));
                        }
                    }
                }
            });
        }
        if (ll5 != null) {
            ll5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (beans != null && beans.size() > 4) {
                        if (beans.get(4) != null) {
                            gotoRecommended(beans.get(4));
                        }
                    }
                }
            });
        }
    }


    /**
     * "column" or 专辑 entries open the column screen with the current category. The name goes as
     * className when the url contains "class", otherwise as typeName. Any other entry is wrapped
     * in an AssetItemBean, with its url used for both url and info, and passed to goToPlay with
     * its cid.
     */
    private void gotoRecommended(ChannelRecommendedBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getColumn_type()) && (bean.getColumn_type().equals("column") || bean.getColumn_type().equals("专辑"))) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("CATEGORY", mCategoryType);
                if (!TextUtils.isEmpty(bean.getColumn_url()) && bean.getColumn_url().contains("class")) {
                    bundle.putString("className", bean.getColumn_name());
                } else {
                    bundle.putString("typeName", bean.getColumn_name());
                }
                Intent intent = new Intent(context, WasuColumnActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                AssetItemBean item = new AssetItemBean();
                item.type = bean.getColumn_type();
                item.url = bean.getColumn_url();
                item.title = bean.getColumn_name();
                item.name = bean.getColumn_name();
                item.info = bean.getColumn_url();
                goToPlay(item, bean.getColumn_cid());

            }
        }
    }

    /**
     * Chooses the screen. Type "column" opens the column screen for the category found by cid.
     * "zhuanti", or "other" with a null info or one ending in "/0", opens the web screen.
     * Everything else opens the player. For example, an "other" item whose info ends in "/0" goes
     * to the web screen, and one ending in "/5" goes to the player.
     */
    private void goToPlay(AssetItemBean item, String cid) {
        boolean isShell = false;
        if ("other".equals(item.type)) {
            if (item.info == null || item.info.endsWith("/0")) {
                isShell = true;
            }
        }
        if ("zhuanti".equals(item.type)) {
            isShell = true;
        }
        if ("column".equals(item.type)) {
            Bundle bundle = new Bundle();
            CategoryDO detailItem = CategoryConfig.findCategory(null, cid, null);
            bundle.putSerializable("CATEGORY", detailItem);
            Intent intent = new Intent(context, WasuColumnActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Bundle bundle;
            Intent intent;
            if (isShell) {
                bundle = new Bundle();
                bundle.putString("URL", item.url);
                // The title falls back to name and then to an empty string, so titleName is never
                // null.
                String title = (!TextUtils.isEmpty(item.title)) ? item.title : item.name;
                title = TextUtils.isEmpty(title) ? "" :
                        title;
                bundle.putString("titleName", title);
                intent = new Intent(context, WasuWebActivity.class);
            } else {
                bundle = new Bundle();
                bundle.putSerializable("DETAIL", item);
                bundle.putString("enter", "频道页");
                CategoryDO category;

                // Player items of type "other" use the news category. "art" items shown under 宠物
                // use the 综艺 category, and all others use this page's category.
                if (item != null && (!TextUtils.isEmpty(item.type) && item.type.equals("other"))) {
                    category = CategoryConfig.newsCategory();
                } else {
                    if ("宠物".equals(mCategoryType.name) && item != null && "art".equals(item.type)) {
                        category = CategoryConfig.findCategory("综艺", null, null);
                    } else {
                        category = mCategoryType;
                    }
                }
                bundle.putSerializable("DATA", category);
                intent = new Intent(context, WasuPlayerActivity.class);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * Inflates the header for the current category and adds it before binding its slots. Other
     * category names get no header, and the slot fields keep their earlier values.
     */
    private void addHeaderView(List<ChannelRecommendedBean> beans) {
        if ("电视剧".equals(mCategoryType.getName())) {
            root = View.inflate(getActivity(), R.layout.wasu_channel_tv, null);
            mAdapter.addHeaderView(root);
            initTvView(root,beans);
        } else if ("电影".equals(mCategoryType.getName())) {
            root = View.inflate(getActivity(), R.layout.wasu_channel_film, null);
            mAdapter.addHeaderView(root);
            initFilmView(root,beans);
        } else if ("动漫".equals(mCategoryType.getName()) || "综艺".equals(mCategoryType.getName())
                || "少儿".equals(mCategoryType.getName())) {
            root = View.inflate(getActivity(), R.layout.wasu_channel_five, null);
            mAdapter.addHeaderView(root);
            initFiveView(root,beans);
        }

    }

    /**
     * Items per row. onActivityCreated sets it from show_list_type (0 gives 2, otherwise 3), and
     * getChanelHomeData changes it for each column.
     */
    int count;

    /**
     * Must run after itemBeans is created, because the adapter, the span lookup and the click
     * handler all read that list.
     */
    private void initView() {
        mPtrClassicFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView != null ? mRecyclerView :
                        content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (null != mCategoryType) {
                    // A pull reloads the same category into the same callback. Without a category
                    // the header is closed at once.
                    mApiService.loadHomeColumnData(mCategoryType.cid, myWasuDataListener);
                } else {
                    mPtrClassicFrame.refreshComplete();
                }
            }

        });
        // Resistance 1.7, a trigger at 1.2 times the header height, 200 ms and 1000 ms close
        // animations, no pull on horizontal drags, a refresh on release rather than on reaching
        // the threshold, and a header that stays visible while loading.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        mPtrClassicFrame.setPullToRefresh(false);
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true); // 开始刷新时，刷新视图停留在窗口上面

        mAdapter = new WasuChiceAdapter(itemBeans, mCategoryType);
        mRecyclerView.addOnScrollListener(onScrollListener);
        // 6 spans is the least number that both 2-per-row (span 3) and 3-per-row (span 2) cells
        // fill exactly.
        layoutManager = new GridLayoutManager(getContext(), 6);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Reads the span straight from itemBeans by position, so this lookup and the
                // adapter must index the same list.
                return itemBeans.get(position).spanSize;
            }
        });

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssetItemBean assetItem = itemBeans.get(position);
                // Title rows (type 6) are not playable, so their clicks do nothing.
                if (assetItem.itemTypes != 6) {
                    goToPlay(assetItem, "");
                }
            }
        });
        mAdapter.setiChangeiLstener(new ItemClickListener() {
            @Override
            public void onclick(AssetItemBean assetItem) {
                // The request path is the swap url plus "/page/" and change_count, and the column
                // id goes along as the type.
                getChangeData(assetItem.change_url + "/page/" + assetItem.change_count, assetItem.change_type);
            }
        });

    }

    /**
     * Scrolls up and arms the refresh only when layoutManager.findFirstCompletelyVisibleItemPosition() is not 0; otherwise nothing
     * happens.
     */
    public void backTop() {
        // Already at the top, there is no scroll to end in an idle state, so the flag stays
        // cleared.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
            mRecyclerView.smoothScrollToPosition(0);
            backTop = true;
        }
    }

    /**
     * Passes the category itself. The other factory passes only a name for CategoryConfig to look
     * up.
     */
    public static WasuChoiceFragment newInstance(CategoryDO mCategoryType) {
        WasuChoiceFragment fragment = new WasuChoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", mCategoryType);
        fragment.setArguments(args);
        return fragment;
    }

    public static WasuChoiceFragment newInstance(String column) {
        WasuChoiceFragment fragment = new WasuChoiceFragment();
        Bundle args = new Bundle();
        args.putString("column", column);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            // Each factory sets only one key. If both were present, "column" would win because it
            // is read second.
            if (getArguments().containsKey("category")) {
                mCategoryType = (CategoryDO) getArguments().getSerializable("category");
                count = (mCategoryType.show_list_type == 0) ? 2 : 3;
            }
            if (getArguments().containsKey("column")) {
                String column = getArguments().getString("column");
                mCategoryType = CategoryConfig.findCategory(column, null, null);
                // The null check comes before show_list_type is read, and a failed lookup falls
                // back to two per row.
                count = (mCategoryType == null || mCategoryType.show_list_type == 0) ? 2 : 3;
                if (mCategoryType == null) {
                    Log.d("WasuChoiceFragment", "请传入正确栏目名称：" + column);
                }

            }

            if (mCategoryType != null) {
                // Labels for the three shortcut buttons that onCreateView made. Their click
                // listeners send this text as typeName.
                if (mCategoryType.type_name.equals("dy")) {
                    rl_column_1.setText("爱情");
                    rl_column_2.setText("动作");
                    rl_column_3.setText("科幻");
                } else {
                    rl_column_1.setText("偶像");
                    rl_column_2.setText("言情");
                    rl_column_3.setText("武侠");
                }
            }

        }
        // A fresh list for each activity creation. initView hands it to the new adapter, and the
        // first load fills it.
        itemBeans = new ArrayList<AssetItemBean>();
        initView();
        if (null != mCategoryType) {
            mApiService.loadHomeColumnData(mCategoryType.cid, myWasuDataListener);
        }
    }

    /**
     * autoRefresh shows the header and calls onRefreshBegin, which sends the load request.
     */
    public void initUpdateData() {
        if (null != mPtrClassicFrame) {
            mPtrClassicFrame.autoRefresh(true);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5000);
        } else {
            handler.removeMessages(0);
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before posting, so the first tick is not dropped by the isStop
        // check.
        isStop = false;
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 5000);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the queued tick, and isStop stops any tick that was already being handled from
        // posting another.
        handler.removeMessages(0);
        reback = true;
        isStop = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        // Drops any tick still queued so the handler no longer refers to this fragment's views.
        handler.removeMessages(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept view is detached from its parent and then cleared, so the next onCreateView
        // inflates and binds a new layout.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
    }
}
