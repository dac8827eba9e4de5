/*
 * Shows one content category as a paged grid that can be pulled to refresh, with top sort or
 * channel tabs and optional rows of filter options. onCreateView reads the fragment arguments and
 * then calls initView, initEvent and initData in that order. loadData builds a path from the
 * category id, the selected filter URL fragments, the sort, the page and the page size, and
 * getData sends it through mApiService. Responses arrive in myWasuDataListener: list pages go to
 * getAssetPageItemBean, which replaces or appends adapter data depending on mPageIndex, and filter
 * options go to initFilter, which builds the option rows. The filter fields (mFee, mArea, mYear,
 * mClass, mType), mSort and mPageIndex are shared by every reload path: tab clicks, filter clicks,
 * pull-to-refresh, load-more and back-to-top.
 */
package com.nornezo.nxgd.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.CategoryConfig;
import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.beans.CategoryDO;
import com.nornezo.nxgd.beans.ChanelListBean;
import com.nornezo.nxgd.beans.FilterInfoBean;
import com.nornezo.nxgd.beans.FilterItemBean;
import com.nornezo.nxgd.network.DataCallback;
import com.nornezo.nxgd.network.RetrofitManager;
import com.nornezo.nxgd.util.MediaUtils;
import com.nornezo.nxgd.ui.adapters.WasuColumnAdapter;
import com.nornezo.nxgd.ui.components.CusCommonPtrFrameLayout;
import com.nornezo.nxgd.ui.components.MyLoadMoreView;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道相关数据
 */
public class WasuColumnFragment extends BaseFragment implements View.OnClickListener {
    // 内容栏目
    CategoryDO mCategoryType;
    // 内容数据
    ChanelListBean mData;
    // 内容列表适配器
    WasuColumnAdapter mAdapter;
    // Item数据列表
    List<AssetItemBean> itemBeans;
    private String vip_url;
    /**
     * View id of the tab last passed to changeChannel. When filter options arrive, every tab
     * except this one becomes clickable again.
     */
    private int selectedChannel;
    /**
     * Filter options from the last loadCheckIndex response, or null when none have been received.
     * getFilterData and initData request options only while this is null. initFilter inserts an
     * "all" entry at index 0 of each of its lists.
     */
    private FilterInfoBean mFilterInfo;
    // 过滤器文本Layout
    LinearLayout filter_txt;
    // 过滤器layout
    LinearLayout filter_layout;
    // 最热管理
    private TextView hot_filter;
    // 时间管理
    private TextView time_filter;
    /**
     * Third top tab. initTextViews shows it only for the "付费" category and hides it for every
     * other category.
     */
    private TextView tv_filter;
    /**
     * The three top tabs, in the order time, hot, tv. changeChannel, getCheckIndex and initFilter
     * toggle their clickability together.
     */
    private ArrayList<TextView> textViews;    //用来存放标签

    // 每页数据量
    private static final int PAGE_SIZE = 12;
    // 排序方式
    String mSort = "time";
    // 是否显示筛选条
    boolean isFilter = false;
    // 最新 最热 电影台排序名称
    String Sort_string = "最新";
    // 地区
    String mArea;
    // 年代
    String mYear;
    // 点击标签会用到
    String mFee;
    /**
     * Display key of the selected fee option, or empty when the "all" option is chosen. CreateText
     * appends it to the summary line, while mFee holds the matching URL fragment that goes into
     * the request path.
     */
    String Fee_string;
    /**
     * URL fragment of the selected class option, such as "/classstr/" followed by the key. An
     * empty string or null adds nothing to the request path. Class_string holds the key shown in
     * the summary line.
     */
    String mClass;
    String Class_string;
    /**
     * Value of the "className" argument. initFilter preselects the class option whose text
     * contains this value.
     */
    private String className;
    /**
     * URL fragment of the selected type option, such as "/typestr/" followed by the key. It is
     * appended after mClass in the request path.
     */
    String mType;
    String Type_string;
    /**
     * Value of the "typeName" argument. initFilter preselects the type option whose text contains
     * this value.
     */
    private String typeName;
    /**
     * When this holds a value without "全部", initFilter highlights the class options whose key
     * contains it, and initData stops sending mClass. changeChannel sets it to "全部类型", so the
     * class filter is sent again.
     */
    String initClass;
    /**
     * Read by initData and initFilter the same way initClass is, but for the type row.
     */
    String initType;
    /**
     * Display keys of the selected area and year options. CreateText appends each one only when it
     * is non-empty.
     */
    String Area_string;
    String Year_string;
    // 用来判断是否已经是付费或者免费
    String mPay = null;
    // 页数
    int mPageIndex = 1;
    // 为0时是横向item，否则是竖向item
    int mImageType = 0;
    // 是否还有更多。
    boolean hasMore = true;
    //是否正在回到顶部
    private boolean backTop;
    // 父布局
    private View rootView;
    // 刷新视图
    CusCommonPtrFrameLayout mPtrClassicFrame;
    // 子项列表
    RecyclerView recyclerView;
    /**
     * Grid manager created by initRecyclerView. backTop and the scroll listener read the first
     * completely visible position from it.
     */
    private GridLayoutManager layoutManager;
    /**
     * Size in sp for the option labels, while the summary line uses FILTER_TEXT_SIZE.
     */
    private static final int TEXT_SIZE = 14;
    private static final int FILTER_TEXT_SIZE = 11;
    // 距离左侧的距离
    private static final int PaddingLeft = 20;
    // 距离右边的距离
    private static final int PaddingRight = 20;
    /**
     * setPadding takes these padding values as pixels, not dp.
     */
    private static final int PaddingTop = 7;
    private static final int PaddingBottom = 7;
    private static final int FILTER_PaddingBottom = 11;
    /**
     * Scroll views holding the class row and the type row. Both are looked up again in each layout
     * that initFilter inflates, and they are used to center a preselected option.
     */
    HorizontalScrollView h_scrollview1;
    HorizontalScrollView h_scrollview2;
    /**
     * One LayoutParams instance shared by every option TextView. initFilter sets its leftMargin to
     * 10dp, and every label added afterwards uses that same object.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Saved in onCreateView so initFilter and addFooterView can inflate views later.
     */
    private LayoutInflater inflater;
    /**
     * Created on the first call to addFooterView. The null check keeps the footer from being added
     * to the adapter a second time.
     */
    private View footView;
    /**
     * Kept so that initRecyclerView can remove the old decoration before adding a new one. Because
     * rootView and recyclerView are reused across onCreateView calls, skipping this would stack
     * the offsets.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Kept for the same reason as itemDecoration: initEvent removes the old listener before it
     * registers a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Rebuilds the one-line summary shown above the list. It starts with Sort_string and appends
     * each non-empty display key with " · " in the order fee, class, type, area, year. For
     * example, Sort_string "最新" with Class_string "A" and Year_string "B" gives "最新 · A · B".
     */
    private void CreateText() {
        // Removes the previous summary so the layout only ever holds a single TextView.
        filter_txt.removeAllViews();
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FILTER_TEXT_SIZE);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_aaaaaa_color));
        String str_filter = Sort_string;
        if (!TextUtils.isEmpty(Fee_string)) {
            str_filter += " · " + Fee_string;
        }
        if (!TextUtils.isEmpty(Class_string)) {
            str_filter += " · " + Class_string;
        }
        if (!TextUtils.isEmpty(Type_string)) {
            str_filter += " · " + Type_string;
        }
        if (!TextUtils.isEmpty(Area_string)) {
            str_filter += " · " + Area_string;
        }
        if (!TextUtils.isEmpty(Year_string)) {
            str_filter += " · " + Year_string;
        }
        textView.setText(str_filter);
        textView.setPadding(PaddingLeft, PaddingTop, PaddingRight, FILTER_PaddingBottom);
        filter_txt.addView(textView);
    }

    /**
     * 触摸底部的时候显示底部一行文字
     */
    private void addFooterView() {
        // Only runs after load-more has reported that no pages remain. The footer acts as a tap
        // target for going back to the top.
        if (footView == null) {
            footView = inflater.inflate(R.layout.wasu_item_recommend_foot, recyclerView, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is set before scrolling so that the scroll listener, once scrolling
                    // stops at position 0, reloads page 1 through initUpdateData.
                    backTop = true;
                    recyclerView.smoothScrollToPosition(0);
                }
            });
            mAdapter.addFooterView(footView);
        }
    }

    /**
     * 此处切换标签
     *
     * @param id
     */
    private void changeChannel(int id) {
        // Used only for the "付费" category, whose tabs switch the category id instead of the sort.
        // All tabs are made unclickable until the filter options for the new id arrive and
        // getCheckIndex or initFilter enables them again.
        selectedChannel = id;
        for (TextView v : textViews) {
            v.setClickable(false);//设置所有按钮为不可点击
        }
        for (TextView v : textViews) {
            if (v.getId() == id) {
                v.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                v.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                // The chosen tab writes its own cid into mCategoryType. getFilterData then sends
                // that cid, and loadData uses it whenever the category has no parent tag.
                if (id == R.id.tv_time_filter) {
                    if (mCategoryType != null)
                        mCategoryType.cid = "1";
                }
                if (id == R.id.tv_hot_filter) {
                    if (mCategoryType != null)
                        mCategoryType.cid = "160";
                }
                if (id == R.id.tv_tv_filter) {
                    if (mCategoryType != null)
                        mCategoryType.cid = "11";
                }
                // Child 0 of filter_layout is kept. Removal only touches the later children, where
                // initFilter places its rows.
                if (filter_layout != null && filter_layout.getChildCount() > 0) {
                    for (int i = 0; i < filter_layout.getChildCount(); i++) {
                        if (i != 0) {
                            filter_layout.removeViewAt(i);
                        }
                    }
                }
                // Clearing the options makes the initData call below request filter options for
                // the new cid.
                mFilterInfo = null;
                // clearData resets the page to 1 and empties the list, so the response replaces
                // the data. Clearing mClass and mType and setting initClass to "全部类型" makes
                // initData send an empty class. initData also passes null for fee, area and year,
                // and loadData stores those nulls, so those three filters are dropped as well.
                clearData();
                mClass = "";
                mType = "";
                initClass = "全部类型";
                initData();
            } else {
                v.setBackground(null);
                v.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_474747_color));
            }
        }
    }

    /**
     * Single callback for both request kinds: loadChannelList answers through getChanelListData,
     * and loadCheckIndex answers through getCheckIndex.
     */
    DataCallback myWasuDataListener = new DataCallback() {

        @Override
        public void getChanelListData(ChanelListBean beans) {
            // A null page only stops the refresh animation. In that case hasMore and the adapter
            // contents stay as they were.
            if (beans != null) {
                try {
                    mData = beans;
                    // getAssetPageItemBean decides whether the page replaces or extends the list.
                    // Any exception it throws is caught below, and only the refresh header is
                    // closed.
                    getAssetPageItemBean(mData);
                } catch (Exception e) {
                    // 此处为空或处理异常时关闭动图
                    if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                        mPtrClassicFrame.refreshComplete();
                    }
                }
            } else {
                if (mPtrClassicFrame != null && mPtrClassicFrame.isRefreshing()) {
                    mPtrClassicFrame.refreshComplete();
                }
            }
        }

        /**
         * 获取筛选条件相关信息
         */
        @Override
        public void getCheckIndex(FilterInfoBean beans) {
            // A non-null response builds the option rows, and initFilter then re-enables the tabs.
            // With a null response there are no rows, so the tabs are re-enabled here instead,
            // keeping the selected tab unclickable.
            try {
                if (beans != null) {
                    mFilterInfo = beans;
                    initFilter();
                } else {
                    for (TextView v : textViews) {
                        v.setClickable(v.getId() != selectedChannel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * 获取数据
     */
    private void getData(String type_url_param) {
        // The request URL is RetrofitManager.apiUrl, then "lists/cid/", then the path built by
        // loadData. For example, cid "5" with sort time on page 1 gives apiUrl +
        // "lists/cid/5/sort/time/p/1/limit/12".
        String url;
        url = RetrofitManager.apiUrl + "lists/cid/" + type_url_param;
        mApiService.loadChannelList(url, myWasuDataListener);
    }

    /**
     * Starts the first loads. When filtering is enabled, a category is known and no options are
     * held yet, it shows the filter area, requests the options and writes the summary line. It
     * then requests the list.
     */
    private void initData() {
        if (isFilter) {
            if (mCategoryType != null) {
                if (mFilterInfo == null) {
                    filter_layout.setVisibility(View.VISIBLE);
                    getFilterData();
                    CreateText();
                }
            }
        }

        String areaclass = null;
        String typeMsg = null;
        // mClass and mType are sent only while initClass or initType is empty or contains "全部".
        // With initClass "全部类型" and initType null, both are sent. With initClass set to a specific
        // value, the class argument becomes null.
        if (TextUtils.isEmpty(initClass) || initClass.contains("全部")) {
            areaclass = mClass;
        }
        if (TextUtils.isEmpty(initType) || initType.contains("全部")) {
            typeMsg = mType;
        }
        // 分类和标签都已指定时不加载
        if (TextUtils.isEmpty(initClass) || initClass.contains("全部") || TextUtils.isEmpty(initType) || initType.contains("全部")) {
            loadData(null, null, null, areaclass, typeMsg);
        }
    }

    /**
     * Wires load-more, scroll handling and item clicks onto the adapter and list. initRecyclerView
     * must have created mAdapter before this runs.
     */
    private void initEvent() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // hasMore is false after a response with no items, so load-more ends and the
                // back-to-top footer appears. Otherwise the page number is raised before the
                // request, which makes getAssetPageItemBean append the result instead of replacing
                // the list.
                if (!hasMore) {
                    mAdapter.loadMoreEnd(true);
                    addFooterView();
                } else {
                    mPageIndex++;
                    loadData(mFee, mArea, mYear, mClass, mType);
                }
            }
        }, recyclerView);

        // onCreateView can run again with the cached rootView, and therefore the same
        // RecyclerView. Removing the old listener keeps scroll events from being handled twice.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // After a back-to-top scroll stops, page 1 is reloaded only if the first item is
                // fully visible. The flag is cleared either way, so a later scroll does not
                // trigger a reload.
                if (backTop && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        initUpdateData();
                    }
                    backTop = false;
                } else {
                    // For any other idle or dragging state, the summary line is hidden while item
                    // 0 is the first visible item and shown once the list has scrolled past it.
                    // GridLayoutManager is a LinearLayoutManager, so the instanceof check passes
                    // for this list.
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

                    int first = 0;
                    if (manager instanceof LinearLayoutManager) {
                        first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    }
                    if (first == 0) {
                        filter_txt.setVisibility(View.GONE);
                    } else {
                        filter_txt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        // Opens WasuPlayerActivity with the clicked item under "DETAIL", a category under "DATA"
        // when one is known, and "频道页" under "enter".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssetItemBean item = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                if (mCategoryType != null) {
                    // 当为宠物频道且点击综艺剧集时使用综艺栏目
                    if ("宠物".equals(mCategoryType.name) && item != null && "art".equals(item.type)) {
                        bundle.putSerializable("DATA", CategoryConfig.findCategory("综艺", null, null));
                    } else {
                        bundle.putSerializable("DATA", mCategoryType);
                    }
                }


                bundle.putSerializable("DETAIL", item);
                bundle.putString("enter", "频道页");
                Intent intent = new Intent(context, WasuPlayerActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Inflates a fresh filter layout with five rows, h_filter0 to h_filter4, for fee, class, type,
     * area and year. Each row starts with an "all" entry whose URL ends in "全部", followed by the
     * options from mFilterInfo. Each label's tag is its FilterItemBean, which selectText reads
     * back. A row whose list is null is hidden.
     */
    private void initFilter() {
        // 筛选条按钮的类型.
        View viewFilter = inflater.inflate(R.layout.wasu_filter_new, null);
        h_scrollview1 = viewFilter.findViewById(R.id.h_scrollview1);
        h_scrollview2 = viewFilter.findViewById(R.id.h_scrollview2);
        // Changing the shared params here sets the left margin of every label added below.
        params.leftMargin = MediaUtils.dpToPx(context, 10.0F);
        if (mFilterInfo != null) {
            final LinearLayout filter0 = viewFilter.findViewById(R.id.h_filter0);
            final LinearLayout filter1 = viewFilter.findViewById(R.id.h_filter1);
            final LinearLayout filter2 = viewFilter.findViewById(R.id.h_filter2);
            final LinearLayout filter3 = viewFilter.findViewById(R.id.h_filter3);
            final LinearLayout filter4 = viewFilter.findViewById(R.id.h_filter4);

            //筛选-付费
            if (mFilterInfo.fee != null) {
                FilterItemBean allBean = new FilterItemBean();
                allBean.key = "全部类型";
                allBean.url = "/fee/全部";
                final List<FilterItemBean> fs = mFilterInfo.fee;
                fs.add(0, allBean);
                for (int i = 0; i < fs.size(); i++) {
                    if (getContext() != null) {
                        final TextView txt = new TextView(getContext());
                        txt.setGravity(Gravity.CENTER);
                        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
                        txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_474747_color));
                        txt.setText(fs.get(i).key);
                        txt.setPadding(PaddingLeft, PaddingTop, PaddingRight, PaddingBottom);
                        if (i == 0) {
                            txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                            txt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                        }
                        txt.setTag(fs.get(i));
                        txt.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // selectText walks filter0 by the indexes of fs, so the row and
                                // the list must have the same length.
                                selectText(filter0, fs, txt);
                            }
                        });
                        txt.setLayoutParams(params);
                        filter0.addView(txt);
                    }
                }
            } else {
                filter0.setVisibility(View.GONE);
            }
            //筛选-分类
            if (mFilterInfo.classes != null) {
                FilterItemBean allBean = new FilterItemBean();
                allBean.key = "全部类型";
                allBean.url = "/classstr/全部";
                if (!"宠物".equals(mCategoryType.name)) {
                    "付费".equals(mCategoryType.name);
                }

                // 筛选-分类
                final List<FilterItemBean> fb = mFilterInfo.classes;
                if (fb != null) {
                    fb.add(0, allBean);
                    for (int i = 0; i < fb.size(); i++) {
                        if (getContext() != null) {
                            final TextView txt = new TextView(getContext());
                            txt.setGravity(Gravity.CENTER);
                            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
                            txt.setTextColor(ContextCompat.getColor(context, R.color.wasu_161616_color));

                            txt.setText(fb.get(i).key);
                            txt.setPadding(PaddingLeft, PaddingTop, PaddingRight, PaddingBottom);
                            // With a specific initClass, every option whose key contains it is
                            // highlighted, and so is the option matching mClass.
                            if (!TextUtils.isEmpty(initClass) && !initClass.contains("全部")) {
                                if (fb.get(i).key.contains(initClass)) {
                                    txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                                    txt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                                }
                                // mClass holds a URL such as "/classstr/A". Removing the prefix
                                // leaves "A", which is compared with the option key.
                                if (!TextUtils.isEmpty(mClass) && fb.get(i).key.equals(mClass.replace("/classstr/", ""))) {
                                    txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                                    txt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                                }
                            } else {
                                // With no specific initClass, the "all" entry is highlighted only
                                // while no class is selected. Otherwise the option matching mClass
                                // is highlighted.
                                if (i == 0 && TextUtils.isEmpty(mClass)) {
                                    txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                                    txt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                                }
                                if (!TextUtils.isEmpty(mClass) && fb.get(i).key.equals(mClass.replace("/classstr/", ""))) {
                                    txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                                    txt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                                }
                            }
                            txt.setTag(fb.get(i));
                            txt.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The label is highlighted before selectText runs. selectText
                                    // then highlights it again and greys the other labels in
                                    // filter1.
                                    txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                                    txt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                                    selectText(filter1, fb, txt);
                                }
                            });
                            txt.setLayoutParams(params);
                            filter1.addView(txt);
                        }
                    }
                    // Preselects a class passed in the arguments by choosing the first label whose
                    // text contains className. selectText also clears the list and sends a
                    // request. The posted runnable runs after layout and centers the label: with
                    // left 400, child width 100 and view width 300, scrollX is 400 - (300 - 100) /
                    // 2 = 300.
                    if (!TextUtils.isEmpty(className)) {
                        for (int i = 0; i < fb.size(); i++) {
                            final TextView childAt = (TextView) filter1.getChildAt(i);
                            if (childAt.getText().toString().contains(className)) {
                                selectText(filter1, fb, childAt);
                                h_scrollview1.post(new Runnable() {
                                    public void run() {
                                        int scrollX = (childAt.getLeft() - (h_scrollview1.getWidth() - childAt.getWidth()) / 2);
                                        h_scrollview1.smoothScrollTo(scrollX, 0);
                                    }
                                });
                                break;
                            }
                        }
                    }
                    // A second pass looks for a label whose text equals className exactly. Every
                    // match here calls selectText again, which sends another request.
                    if (!TextUtils.isEmpty(className)) {
                        for (int i = 0; i < fb.size(); i++) {
                            TextView childAt = (TextView) filter1.getChildAt(i);
                            if (className.equals(childAt.getText())) {
                                selectText(filter1, fb, childAt);
                                break;
                            }
                        }
                    }
                } else {
                    filter1.setVisibility(View.GONE);
                }
            } else {
                filter1.setVisibility(View.GONE);
            }

            //筛选-类型
            if (mFilterInfo.type != null) {
                FilterItemBean allBean = new FilterItemBean();
                allBean.key = "全部标签";
                allBean.url = "/typestr/全部";
                if (!"宠物".equals(mCategoryType.name)) {
                    "付费".equals(mCategoryType.name);
                }
                //筛选-标签
                final List<FilterItemBean> ta = mFilterInfo.type;
                if (ta != null) {
                    ta.add(0, allBean);
                    for (int i = 0; i < ta.size(); i++) {
                        if (getContext() != null) {
                            final TextView txt = new TextView(getContext());
                            txt.setGravity(Gravity.CENTER);
                            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
                            txt.setTextColor(ContextCompat.getColor(context, R.color.wasu_161616_color));
                            txt.setText(ta.get(i).key);
                            txt.setPadding(PaddingLeft, PaddingTop, PaddingRight, PaddingBottom);
                            if (!TextUtils.isEmpty(initType) && !initType.contains("全部")) {
                                if (ta.get(i).key.contains(initType)) {
                                    txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                                    txt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                                }
                                if (!TextUtils.isEmpty(mType) && ta.get(i).key.equals(mType.replace("/typestr/", ""))) {
                                    txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                                    txt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                                }
                            } else {
                                if (i == 0 && TextUtils.isEmpty(mType)) {
                                    txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                                    txt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                                }
                                if (!TextUtils.isEmpty(mType) && ta.get(i).key.equals(mType.replace("/typestr/", ""))) {
                                    txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                                    txt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                                }
                            }
                            txt.setTag(ta.get(i));
                            txt.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                                    txt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                                    selectText(filter2, ta, txt);

                                }
                            });
                            txt.setLayoutParams(params);
                            filter2.addView(txt);
                        }
                    }
                    // Preselects a type from typeName the same way the class row does, including
                    // the centering scroll after layout.
                    if (!TextUtils.isEmpty(typeName)) {
                        for (int i = 0; i < ta.size(); i++) {
                            final TextView childAt = (TextView) filter2.getChildAt(i);
                            if (childAt.getText().toString().contains(typeName)) {
                                selectText(filter2, ta, childAt);
                                h_scrollview2.post(new Runnable() {
                                    public void run() {
                                        int scrollX = (childAt.getLeft() - (h_scrollview1.getWidth() - childAt.getWidth()) / 2);
                                        h_scrollview2.smoothScrollTo(scrollX, 0);
                                    }
                                });
                                break;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(typeName)) {
                        for (int i = 0; i < ta.size(); i++) {
                            TextView childAt = (TextView) filter2.getChildAt(i);
                            if (typeName.equals(childAt.getText())) {
                                selectText(filter2, ta, childAt);
                                break;
                            }
                        }
                    }
                } else {
                    filter2.setVisibility(View.GONE);
                }
            } else {
                filter2.setVisibility(View.GONE);
            }

            // 筛选-地区
            if (mFilterInfo.area != null) {
                FilterItemBean allBean = new FilterItemBean();
                allBean.key = "全部地区";
                allBean.url = "/area/全部";
                final List<FilterItemBean> fc = mFilterInfo.area;
                fc.add(0, allBean);
                for (int i = 0; i < fc.size(); i++) {
                    if (getContext() != null) {
                        final TextView txt = new TextView(getContext());
                        txt.setGravity(Gravity.CENTER);
                        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
                        txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_474747_color));
                        txt.setText(fc.get(i).key);
                        txt.setPadding(PaddingLeft, PaddingTop, PaddingRight, PaddingBottom);
                        if (i == 0) {
                            txt.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                            txt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                        }
                        txt.setTag(fc.get(i));
                        txt.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                selectText(filter3, fc, txt);
                            }
                        });
                        txt.setLayoutParams(params);
                        filter3.addView(txt);
                    }
                }
            } else {
                filter3.setVisibility(View.GONE);
            }
            // 筛选-年代
            final List<FilterItemBean> fd = mFilterInfo.year;
            if (fd != null) {
                FilterItemBean allBean = new FilterItemBean();
                allBean.key = "全部时间";
                allBean.url = "/year/全部";
                fd.add(0, allBean);
                for (int i = 0; i < fd.size(); i++) {
                    if (getContext() != null) {
                        final TextView txt = new TextView(getContext());
                        txt.setGravity(Gravity.CENTER);
                        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE);
                        txt.setTextColor(ContextCompat.getColor(context, R.color.wasu_474747_color));
                        txt.setText(fd.get(i).key);
                        txt.setPadding(PaddingLeft, PaddingTop, PaddingRight, PaddingBottom);
                        if (i == 0) {
                            txt.setTextColor(ContextCompat.getColor(context, R.color.wasu_f45335_color));
                            txt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                        }
                        txt.setTag(fd.get(i));
                        txt.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                selectText(filter4, fd, txt);
                            }
                        });
                        txt.setLayoutParams(params);
                        filter4.addView(txt);
                    }
                }
            } else {
                filter4.setVisibility(View.GONE);
            }

            // The options have arrived, so every tab except the selected channel becomes clickable
            // again.
            for (TextView v : textViews) {
                if (v.getId() == selectedChannel) {
                    v.setClickable(false);
                } else {
                    v.setClickable(true);
                }
            }

            if (filter_layout.getChildCount() > 0) {
                for (int i = 0; i < filter_layout.getChildCount(); i++) {
                    if (i != 0) {
                        filter_layout.removeViewAt(i);
                    }
                }
            }

            // The new rows go after child 0 of filter_layout.
            filter_layout.addView(viewFilter);
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // mImageType 0 gives two columns with the horizontal item layout, and any other value
        // gives three columns with the vertical one. The adapter is built around itemBeans, which
        // is still null on the first run.
        int column;
        if (mImageType == 0) {
            column = 2;
            mAdapter = new WasuColumnAdapter(R.layout.wasu_item_asset_h, itemBeans, mCategoryType);
        } else {
            column = 3;
            mAdapter = new WasuColumnAdapter(R.layout.wasu_item_asset_v, itemBeans, mCategoryType);
        }
        layoutManager = new GridLayoutManager(getContext(), column);
        recyclerView.setLayoutManager(layoutManager);
        final int count = column;

        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a left gap to every item outside the first column. With 3 columns,
                // positions 1 and 2 get the gap and position 3 does not, because 3 % 3 == 0.
                int position = parent.getChildAdapterPosition(view);
                if (position > 0 && position % count != 0) {
                    outRect.left = getContext().getResources().getDimensionPixelOffset(R.dimen.x12);
                }
            }
        };
        recyclerView.addItemDecoration(itemDecoration);

        //设置空布局
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.wasu_empty_search_filter_view, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化顶部导航视图，最新 最热 电影台排序 等
     * @param rootview 父布局view
     */
    private void initTextViews(View rootview) {
        // Binds the three top tabs to onClick and sets their labels and visibility from the
        // category name.
        time_filter = rootview.findViewById(R.id.tv_time_filter);
        time_filter.setOnClickListener(this);
        hot_filter = rootview.findViewById(R.id.tv_hot_filter);
        hot_filter.setOnClickListener(this);
        tv_filter = rootview.findViewById(R.id.tv_tv_filter);
        tv_filter.setOnClickListener(this);
        textViews = new ArrayList<>();
        textViews.add(time_filter);
        textViews.add(hot_filter);
        textViews.add(tv_filter);
        // With no category, the labels and visibility from the layout are left as they are.
        if (mCategoryType != null) {
            // 是付费的话
            if ("付费".equals(mCategoryType.name)) {
                // For the 付费 category the tabs become 电影 and the third tab, with 最热 hidden. With
                // filter rows the tabs start unclickable and initFilter enables them.
                time_filter.setText("电影");
                hot_filter.setVisibility(View.GONE);
                tv_filter.setVisibility(View.VISIBLE);
                for (TextView v : textViews) {
                    v.setClickable(!isFilter);
                }
            } else {
                // 不是的话顶部导航栏：最新|最热
                tv_filter.setVisibility(View.GONE);
                time_filter.setText("最新");
                hot_filter.setText("最热");
            }
        }
    }

    /**
     * 初始化所有内容视图
     */
    private void initView() {
        // 第一个视图不移除。
        filter_layout = (LinearLayout) rootView.findViewById(R.id.filter_layout);
        if (filter_layout != null && filter_layout.getChildCount() > 0) {
            for (int i = 0; i < filter_layout.getChildCount(); i++) {
                if (i != 0) {
                    filter_layout.removeViewAt(i);
                }
            }
        }
        // Rows were removed above, so initData requests them again, and the new list from page 1.
        mFilterInfo = null;
        mPageIndex = 1;
        initTextViews(rootView);
        filter_layout.setVisibility(View.GONE);
        // A pull reloads page 1 with the current filters. getAssetPageItemBean closes the header
        // when the response arrives.
        mPtrClassicFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the content cannot scroll up any further.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndex = 1;
                loadData(mFee, mArea, mYear, mClass, mType);
            }
        });

        // The header must be pulled to 1.2 times its height, and a refresh starts only on release
        // (setPullToRefresh false). The header stays visible while refreshing and takes 1000 ms to
        // close.
        mPtrClassicFrame.setResistance(1.7f);
        mPtrClassicFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrame.setDurationToClose(200);
        mPtrClassicFrame.setDurationToCloseHeader(1000);
        mPtrClassicFrame.disableWhenHorizontalMove(true);
        //松手后才触发刷新
        mPtrClassicFrame.setPullToRefresh(false);
        //刷新时保持头部
        mPtrClassicFrame.setKeepHeaderWhenRefresh(true);
        initRecyclerView();
    }

    /**
     * Arguments set by the three factories are read back in onCreateView. This one passes only the
     * category, so filtering stays off.
     */
    public static WasuColumnFragment newInstance(CategoryDO categoryType) {
        WasuColumnFragment f = new WasuColumnFragment();
        Bundle args = new Bundle();
        args.putSerializable("CATEGORY", categoryType);
        f.setArguments(args);
        return f;
    }

    /**
     * Enables or disables the filter rows. type and category are stored only when non-empty and
     * become typeName and className, which preselect an option in initFilter.
     */
    public static WasuColumnFragment newInstance(CategoryDO categoryType, String type, String category, boolean filter) {
        WasuColumnFragment f = new WasuColumnFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFilter", filter);
        args.putSerializable("CATEGORY", categoryType);
        if (!TextUtils.isEmpty(type)) {
            args.putString("typeName", type);
        }
        if (!TextUtils.isEmpty(category)) {
            args.putString("className", category);
        }
        f.setArguments(args);
        return f;
    }

    /**
     * The column name is resolved with CategoryConfig.findCategory in onCreateView, and a failed
     * lookup is logged. A "CATEGORY" argument, when present, overrides it.
     */
    public static WasuColumnFragment newInstance(String column) {
        WasuColumnFragment f = new WasuColumnFragment();
        Bundle args = new Bundle();
        args.putSerializable("column", column);
        f.setArguments(args);
        return f;
    }

    /**
     * Highlights txt and greys every other label in the row, walking indexes 0 to fc.size()-1, so
     * the row must hold exactly one label per entry. The tag's URL then selects the field to
     * update by substring, checking "fee", "class", "type", "area" and "year" in that order, and
     * the first match wins. Choosing the row's "all" key clears both the fragment and the display
     * key. For example, "/classstr/全部" with key "全部类型" sets mClass and Class_string to "".
     */
    private void selectText(LinearLayout filter, List<FilterItemBean> fc, TextView txt) {

        for (int i = 0; i < fc.size(); i++) {
            TextView childAt = (TextView) filter.getChildAt(i);
            Context context = getContext();
            if (txt == childAt) {
                childAt.setTextColor(ContextCompat.getColor(context, R.color.wasu_f45335_color));
                childAt.setBackgroundResource(R.drawable.wasu_filter_text_shape);
            } else {
                childAt.setTextColor(ContextCompat.getColor(context, R.color.wasu_474747_color));
                childAt.setBackground(null);
            }
        }
        FilterItemBean filterItemBean = (FilterItemBean) txt.getTag();
        // The fee "all" entry uses the same key "全部类型" as the class one. The URL check decides
        // which pair of fields is cleared.
        if (filterItemBean.url.contains("fee")) {
            if (filterItemBean.key.equals("全部类型")) {
                mFee = "";
                Fee_string = "";
            } else {
                mFee = ((FilterItemBean) txt.getTag()).url;
                Fee_string = ((FilterItemBean) txt.getTag()).key;
            }
        } else if (filterItemBean.url.contains("class")) {
            if (filterItemBean.key.equals("全部类型")) {
                mClass = "";
                Class_string = "";
            } else {
                mClass = ((FilterItemBean) txt.getTag()).url;
                Class_string = ((FilterItemBean) txt.getTag()).key;
            }
        } else if (filterItemBean.url.contains("type")) {
            if (filterItemBean.key.equals("全部标签")) {
                mType = "";
                Type_string = "";
            } else {
                mType = ((FilterItemBean) txt.getTag()).url;
                Type_string = ((FilterItemBean) txt.getTag()).key;
            }
        } else if (filterItemBean.url.contains("area")) {
            if (filterItemBean.key.equals("全部地区")) {
                mArea = "";
                Area_string = "";
            } else {
                mArea = ((FilterItemBean) txt.getTag()).url;
                Area_string = ((FilterItemBean) txt.getTag()).key;
            }
        } else if (filterItemBean.url.contains("year")) {
            if (filterItemBean.key.equals("全部时间")) {
                mYear = "";
                Year_string = "";
            } else {
                mYear = ((FilterItemBean) txt.getTag()).url;
                Year_string = ((FilterItemBean) txt.getTag()).key;
            }
        } else if (filterItemBean.url.contains("class")) {
            if (filterItemBean.key.equals("全部时间")) {
                mYear = "";
            } else {
                mYear = ((FilterItemBean) txt.getTag()).url;
            }
        }

        // clearData sets the page to 1 before the request, so the response replaces the list
        // instead of appending to it. CreateText then shows the new selection.
        clearData();
        loadData(mFee, mArea, mYear, mClass, mType);
        CreateText();

    }

    /**
     * Scrolls back only when the list is not already at the top. The flag makes the scroll
     * listener reload page 1 once scrolling stops.
     */
    public void backTop() {
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
            recyclerView.smoothScrollToPosition(0);
            backTop = true;
        }
    }

    /**
     * Resets paging and empties the adapter. It is safe to call before initRecyclerView has
     * created the adapter.
     */
    public void clearData() {
        mPageIndex = 1;
        if (mAdapter != null) {
            mAdapter.setNewData(null);
        }
    }

    /**
     * A page with at least one item, received while context is non-null, becomes itemBeans and
     * keeps hasMore true. Anything else yields an empty list, sets hasMore false and ends
     * load-more. On page 1 the data replaces the adapter contents, and on later pages it is
     * appended. Refresh and load-more are then marked complete.
     */
    public void getAssetPageItemBean(ChanelListBean page) {
        mData = page;
        if (mData != null && mData.datas != null && mData.datas.size() > 0 && context != null) {
            itemBeans = mData.datas;
            hasMore = true;
        } else {
            itemBeans = new ArrayList<>();
            hasMore = false;
            mAdapter.loadMoreEnd(true);
        }
        if (mPageIndex == 1) {
            mAdapter.setNewData(itemBeans);
        } else {
            mAdapter.addData(itemBeans);
        }

        if (mPtrClassicFrame.isRefreshing()) {
            mPtrClassicFrame.refreshComplete();
        }
        mAdapter.loadMoreComplete();
    }

    // 获取列表的过滤信息
    public void getFilterData() {
        // Dereferences mCategoryType, so callers must ensure a category is set, as initData does.
        // The response reaches getCheckIndex.
        if (mFilterInfo == null) {
            mApiService.loadCheckIndex(mCategoryType.cid, myWasuDataListener);
        }
    }

    //获取更新后的数据
    public void initUpdateData() {
        mPageIndex = 1;
        loadData(mFee, mArea, mYear, mClass, mType);
        if (mPtrClassicFrame != null) {
            mPtrClassicFrame.autoRefresh(true);
        }
    }

    // 加载某一类别的内容信息。
    public void loadData(String mFee, String mArea, String mYear, CategoryDO categoryType, String mClass, String mType) {
        if (categoryType != null) {
            mCategoryType = categoryType;
        }
        StringBuilder sb = new StringBuilder();
        if (mCategoryType != null) {
            // 优先使用父级标签
            sb.append(!TextUtils.isEmpty(mCategoryType.getParent_tag()) ? mCategoryType.getParent_tag() : mCategoryType.cid);
        }
        this.mFee = mFee;
        // Fragments are appended as they are, since each one already starts with its own key
        // segment such as "/fee/". An empty string adds nothing.
        if (mFee != null) {
            sb.append(mFee);
        }
        this.mArea = mArea;
        if (mArea != null) {
            sb.append(mArea);
        }
        this.mYear = mYear;
        if (mYear != null) {
            sb.append(mYear);
        }
        this.mClass = mClass;
        if (mClass != null) {
            sb.append(mClass);
        }
        this.mType = mType;
        if (mType != null) {
            sb.append(mType);
        }
        if (!TextUtils.isEmpty(mSort)) {
            sb.append("/sort/");
            sb.append(mSort);
        }
        sb.append("/p/");
        sb.append(mPageIndex);
        sb.append("/limit/");
        sb.append(PAGE_SIZE);
        if (!TextUtils.isEmpty(mPay)) {
            sb.append("/vip/");
            sb.append(mPay);
        }
        getData(sb.toString());
    }

    /**
     * Same as the full overload, but leaves mCategoryType unchanged.
     */
    public void loadData(String mFee, String mArea, String mYear, String mClass, String mType) {
        loadData(mFee, mArea, mYear, null, mClass, mType);
    }

    /**
     * For the "付费" category, the time and tv tabs switch the channel through changeChannel. For
     * any other category, the time and hot tabs switch mSort. In that case the page is reset to 1
     * so the response replaces the list, the summary and tab colors are updated, and the list
     * reloads with the current filters. Clicking the tab that is already active does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_time_filter && mCategoryType != null) {
            if ("付费".equals(mCategoryType.name)) {
                changeChannel(R.id.tv_time_filter);
            } else if (!"time".equals(mSort)) {
                mSort = "time";
                mPageIndex = 1;
                Sort_string = "最新";
                CreateText();
                time_filter.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                time_filter.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                hot_filter.setBackground(null);
                hot_filter.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_474747_color));
                tv_filter.setBackground(null);
                tv_filter.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_474747_color));
                loadData(mFee, mArea, mYear, mClass, mType);
            }
        }

        // The hot tab is hidden for the "付费" category, so in practice this branch only sorts the
        // other categories.
        if (view.getId() == R.id.tv_hot_filter && mCategoryType != null) {
            if (!"hot".equals(mSort)) {
                mSort = "hot";
                mPageIndex = 1;
                Sort_string = "最热";
                CreateText();
                hot_filter.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_f45335_color));
                hot_filter.setBackgroundResource(R.drawable.wasu_filter_text_shape);
                time_filter.setBackground(null);
                time_filter.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_474747_color));
                tv_filter.setBackground(null);
                tv_filter.setTextColor(ContextCompat.getColor(getContext(), R.color.wasu_474747_color));
                loadData(mFee, mArea, mYear, mClass, mType);
            }
        }

        if (view.getId() == R.id.tv_tv_filter) {
            if (mCategoryType != null && "付费".equals(mCategoryType.name)) {
                changeChannel(R.id.tv_tv_filter);
            }
        }
    }

    /**
     * rootView and its child views are created once and reused on later calls. The arguments are
     * read again each time, with "CATEGORY" overriding "column". initView must run before
     * initEvent because it creates mAdapter, and initData runs last so its requests find the
     * listeners already in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.wasu_fragment_column, null);
            mPtrClassicFrame = (CusCommonPtrFrameLayout) rootView.findViewById(R.id.ptr_classic_frame_column);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_column);
            filter_txt = (LinearLayout) rootView.findViewById(R.id.filter_txt);
        }
        if (getArguments() != null) {
            if (getArguments().containsKey("column")) {
                String colum = getArguments().getString("column");
                // A name that CategoryConfig does not recognise leaves mCategoryType null and only
                // logs the name.
                mCategoryType = CategoryConfig.findCategory(colum, null, null);
                if (mCategoryType == null) {
                    Log.d("WasuColumnFragment", "请传入正确栏目名称：" + colum);
                }
            }

            if (getArguments().containsKey("CATEGORY")) {
                mCategoryType = (CategoryDO) getArguments().getSerializable("CATEGORY");
            }
            if (getArguments().containsKey("isFilter")) {
                isFilter = getArguments().getBoolean("isFilter");
            }
            if (getArguments().containsKey("className")) {
                className = getArguments().getString("className");
            }
            if (getArguments().containsKey("typeName")) {
                typeName = getArguments().getString("typeName");
            }
            if (mCategoryType != null) {
                // show_list_type picks the item layout and column count in initRecyclerView.
                mImageType = mCategoryType.show_list_type;
            }
        }
        this.inflater = inflater;
        // Created before initView so that initFilter, which runs when filter options arrive, has
        // the shared label params.
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        initView();
        initEvent();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * This override and the other lifecycle overrides above only call the superclass and add no
     * behaviour.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
