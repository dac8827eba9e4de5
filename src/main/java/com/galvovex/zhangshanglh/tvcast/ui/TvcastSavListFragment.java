/*
 * Shows one day's programme schedule for a live TV column and keeps the currently airing item
 * highlighted. parseArguments picks the day's entry from the "column" list by index and copies its
 * programmes into svaList. initViews then themes the views, creates the timer handler and builds
 * the adapter. Tapping an item asks a parent TvCastDetailsFragment to play it. On today's page
 * (isToday with index 0), a delayed handler message fires at the next programme's start time,
 * advances the adapter's selection and auto-scrolls the list. Pull-to-refresh or a tap on the
 * error layout reloads the day through the presenter, whose results come back through
 * showProgrammes, showEmpty or showError.
 */
package com.galvovex.zhangshanglh.tvcast.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.programme.presenter.TvcastProgrammePresenter;
import com.galvovex.zhangshanglh.programme.view.TvcastProgrammeView;
import com.galvovex.zhangshanglh.tvcast.adapter.ProgrammeListAdapter;
import com.galvovex.zhangshanglh.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 视频直播列表
 */
public class TvcastSavListFragment extends BaseAccountFragment implements
        ListViewOfNews.OnRefreshListener,
        TvcastProgrammeView{


    /**
     * Created lazily on the first refresh and reused after that.
     */
    private TvcastProgrammePresenter presenter;
    /**
     * Holds every day of the column taken from the arguments; parseArguments guarantees it is
     * non-null.
     */
    private ArrayList<TvcastProgrammeBean> programmes;
    @Bind(R.id.sav_listview)
    ListViewOfNews sav_listview;

    private ProgrammeListAdapter adapter;
    private boolean isToday;
    private String todayLivingUrl;// 直播的视频地址


    private String parentPosterBg;
    private String parentHomeBg;
    private String columnStyle;
    /**
     * Set by applyTheme and handed to the adapter in setupList, so applyTheme must run first.
     */
    int themeColor;


    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);

    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    /* 需要用到的成员 */
    private ArrayList<TvcastProgrammeBean.SvaListBean> svaList = new ArrayList<>();// 数据
    /**
     * -1 means no day was supplied; refreshData then only ends the refresh, and the live-tracking
     * code never runs.
     */
    private int index = -1;// 用于标识当前按照第几天

    // onPause时标记，onResume时重新安排定时任务
    private boolean pendingResume = false;// 是否等待重启定时器
    /**
     * Set true after a message is posted and false by cancelSchedule or setSendingMessage; nothing
     * in this class reads it.
     */
    public boolean sendingMessage = false;// 标识现在是否发送了handler的消息
    /**
     * One-shot gate for auto-scrolling: autoScrollToNext clears it after scrolling, and it is
     * re-armed from adapter.isLiving() on data load, on visibility and when the timer fires.
     */
    private boolean canAutoScroll = true;
    /**
     * Start time in "HH:mm" form; the handler acts only on a message carrying this exact value, so
     * older pending messages are ignored.
     */
    private String scheduledTime = "";// 最近一次定时任务的时间点
    private SavHandler handler = null;// 计划任务handler

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_sav_fragment;
    }

    @Override
    protected void initViews() {
        // Order matters: the theme colour must exist before setupList builds the adapter, and the
        // handler must exist before anything schedules.
        applyTheme();
        // 初始化定时器
        initHandler();
        // 初始化列表
        setupList();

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

    private void applyTheme(){
        // themeGray 1 selects the grey palette, 0 parses the custom theme colour string, and any
        // other value uses the default theme colour.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        if (theme.themeGray == 1) {
            //列表加载样式
            sav_listview.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else {
            sav_listview.setLoadingColor(themeColor);
        }
        // The error image is resized to a 200dp square, and the text gets 14sp size with a 5dp top
        // margin.
        ViewGroup.LayoutParams params = view_error_iv.getLayoutParams();
        params.width = CommonUtil.dpToPx(context,200.0F);
        params.height = CommonUtil.dpToPx(context,200.0F);
        view_error_iv.setLayoutParams(params);
        view_error_tv.setTextSize(14);
        LinearLayout.LayoutParams tv_params = (LinearLayout.LayoutParams)view_error_tv.getLayoutParams();
        tv_params.setMargins(0,CommonUtil.dpToPx(context,5.0F),0,0);
        view_error_tv.setLayoutParams(tv_params);
    }

    public ProgrammeListAdapter getAdapter(){
        return  adapter;
    }

    /**
     * 初始化各种view，并设置属性
     */
    private void setupList() {
        // 判断是否当日的直播放
        boolean is_today = index == 0 && isToday;
        adapter = new ProgrammeListAdapter(context,this,svaList,themeColor,is_today);
        sav_listview.setAdapter(adapter);
        sav_listview.setRefreshable(true);
        sav_listview.setOnRefreshListener(this);
        // 初始化时，如果存在列表数据，展示列表，否则展示错误页面
        if (svaList.size() <= 0) {
            showError(context.getResources().getString(
                    R.string.no_program_data_content));
        } else {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
        }
        // 点击时，设置视频源和选中直播的位置
        adapter.setOnItemClickListener(new ProgrammeListAdapter.OnProgrammeClickListener() {
            @Override
            public void onProgrammeClick(final int pos, boolean isLiving, final TvcastProgrammeBean.SvaListBean ItemBean) {
                if (getParentFragment() instanceof TvCastDetailsFragment) {
                    ((TvCastDetailsFragment) getParentFragment()).refreshFragmentAdapters(pos);
                    // The video URL is the parent's live URL for the airing item, the publish URL
                    // for type 2 items, and the sva address otherwise. For the "电视" style a
                    // non-live item also uses its own poster, while other styles always use the
                    // parent poster.
                    if (columnStyle.equalsIgnoreCase("电视")) {
                        // 需要更换视频封面
                        ((TvCastDetailsFragment) getParentFragment()).setupVideoSource(isLiving ? todayLivingUrl : (ItemBean.getType() == 2 ?
                                        ItemBean.getPublishUrl() : ItemBean.getSvaAddress()),
                                isLiving ? parentPosterBg : ItemBean.getPoster(),
                                parentHomeBg, ItemBean.getTitle(), isLiving);
                    } else {

                        ((TvCastDetailsFragment) getParentFragment()).setupVideoSource(isLiving ? todayLivingUrl : (ItemBean.getType() == 2 ?
                                        ItemBean.getPublishUrl() : ItemBean.getSvaAddress()),
                                parentPosterBg, parentHomeBg, ItemBean.getTitle(), isLiving);
                    }
                }

            }
        });
        sav_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires repeatedly; canAutoScroll makes the scroll happen only once per
                // re-arm.
                autoScrollToNext();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible on today's first page re-arms auto-scroll if the adapter reports a live
        // programme.
        if (isToday && index == 0 && isVisibleToUser) {
            if (null != adapter) {
                canAutoScroll = adapter.isLiving();
            }
            autoScrollToNext();
        }

        if (isVisibleToUser) {
            if (adapter != null) {
                adapter.setLastClickPosition(-1);
            }
        }
    }

    private void autoScrollToNext() {
        // A last visible position of 0 or more means the list has laid out. The target is the item
        // after the live one: with the live item at 2 in a list of 5, the list scrolls to 3.
        if (sav_listview.getLastVisiblePosition() >= 0 && isToday && index == 0) {
            if (null != adapter && canAutoScroll && (adapter.getLivePosition() + 1 <= svaList.size())) {
                canAutoScroll = false;
                sav_listview.smoothScrollToPosition(adapter.getLivePosition() + 1);
            }
        }
    }


    /**
     * 初始化计划任务的handler
     */
    private void initHandler() {
        handler = new SavHandler(activity);
    }

    /**
     * Accepts an "HH:mm" start time and posts a message to fire at that time today. For example,
     * "20:30" requested at 20:00 gives a delay of 1,800,000 ms. Non-numeric parts make
     * Integer.valueOf throw.
     */
    public void scheduleProgramme(String time) {
        if (StringUtils.isEmpty(time))
            return;
        String[] split = time.split(":");
        if (split.length < 2 || handler == null)
            return;

        Long morning = millisUntil(Integer.valueOf(split[0]), Integer.valueOf(split[1]));
        // 时间差至少100毫秒，并且和之前的定时任务的时间点不一致时，才会进行schedule
        if (morning < 100 || scheduledTime.equalsIgnoreCase(time)) {
            return;
        } else {
            Logger.warn("tvcast", "距离下一个节目单的时间差：" + morning);
        }

        // The time is recorded before posting so that handleMessage's comparison matches this
        // message.
        scheduledTime = time;
        Message message = handler.obtainMessage(1, scheduledTime);
        handler.sendMessageDelayed(message, morning);
        sendingMessage = true;
    }

    // when goto background, call
    public void cancelSchedule() {
        // Only sets flags: pendingResume makes onResume call scheduleNext again.
        if (handler != null) {
            pendingResume = true;
            sendingMessage = false;
        }
    }

    // 定时任务Handler信息
    private class SavHandler extends Handler {

        /**
         * A weak reference keeps the activity collectable; messages are ignored once it is gone or
         * the fragment is detached.
         */
        WeakReference<Activity> activityRef = null;
        SavHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity == null || isDetached())
                return;

            switch (msg.what) {
                case 1:
                    // A message whose time differs from the latest schedule is stale and is only
                    // logged.
                    if (msg.obj.equals(scheduledTime)) {
                        Logger.warn("tvcast", "切换节目单：HANDLER_SEND_TAG："  + scheduledTime + "===" + msg.toString());
                        // Moves the highlighted selection to the programme after the live one,
                        // then re-evaluates auto-scrolling.
                        adapter.setInRange(true);
                        adapter.setSelectedPosition(adapter.getLivePosition() + 1);
                        if (null != adapter) {
                            canAutoScroll = adapter.isLiving();
                        }
                        autoScrollToNext();
                    } else {
                        Logger.warn("tvcast","HANDLER_SEND_TAG 不一致："  + scheduledTime);
                    }
                    break;
            }
        }
    }

    /**
     * calc millis until next schedule
     */
    public Long millisUntil(int num, int minute) {
        // Builds today's date at num:minute:00.000 and subtracts the current time. The result does
        // not roll over to tomorrow: 08:15 asked at 09:00 gives -2,700,000.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, num);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() - System.currentTimeMillis();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending what=1 messages keeps a scheduled switch from firing after destruction.
        if (null != handler) {
            handler.removeMessages(1);
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelSchedule();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingResume) {
            pendingResume = false;
            // Re-plans the next switch from the adapter's live position at resume time.
            scheduleNext();
        }
    }

    public void scheduleNext() {
        if (handler != null) {
            // Only today's first page schedules. The next item must exist: with 5 items and the
            // live one at 3, item 4's start time is scheduled; with the live one at 4, nothing is.
            if (isToday && index == 0) {
                if (svaList != null && adapter != null) {
                    if (adapter.getLivePosition() + 1 <= svaList.size() - 1) {
                        scheduleProgramme(DateUtils2.toHourMinute(svaList.get(adapter.getLivePosition() + 1).getStartTime()));
                    }
                }
            }
        }
    }

    public void setSendingMessage(boolean isSendHandlerMsg) {
        sendingMessage = isSendHandlerMsg;
    }


    @Override
    public void onRefresh() {
        // 下拉刷新时，重新获取数据
        refreshData();
    }

    /**
     * 重新获取该日期的直播列表信息
     */
    private void refreshData() {

        // index越界时结束刷新
        if (index < 0 || index > programmes.size() - 1) {
            sav_listview.finishRefresh();
            return;
        }
        TvcastProgrammeBean bean = programmes.get(index);

        if (presenter == null) {
            presenter = new TvcastProgrammePresenter(context, this, 0, application);
        }
        // The result arrives asynchronously via showProgrammes, showEmpty or showError.
        presenter.loadProgrammes(bean.getFileId());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAllColumns(ArrayList<TvcastProgrammeBean> bean) {

    }

    @Override
    public void showProgrammes(List<TvcastProgrammeBean.SvaListBean> list) {
        // An empty list leaves the current error or list visibility unchanged.
        if (list.size() > 0) {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
        }
        sav_listview.finishRefresh();
        // svaList is kept in step with the adapter because scheduleNext and autoScrollToNext check
        // bounds against it.
        svaList.clear();
        svaList.addAll(list);
        adapter.setData(list);
        if (null != adapter) {
            canAutoScroll = adapter.isLiving();
        }
    }

    @Override
    public void showError(String msg) {
        view_error_tv.setText(msg);
        layout_error.setVisibility(View.VISIBLE);
        sav_listview.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        sav_listview.finishRefresh();
        showError(context.getResources().getString(R.string.no_program_data_content));
    }

    @Override
    protected void parseArguments(Bundle extras) {
        // Every argument is optional; absent keys leave the field at its default.
        if (extras.containsKey("column")) {
            programmes = extras.getParcelableArrayList("column");
        }
        if (programmes == null) {
            programmes = new ArrayList<>();
        }
        if (extras.containsKey("index")) {
            index = extras.getInt("index", -1);
        }
        if (extras.containsKey("column_style")) {
            columnStyle = extras.getString("column_style");
        }
        if (extras.containsKey("isToday")) {
            isToday = extras.getBoolean("isToday");
        }
        if (extras.containsKey("parent_homeposter_bg")) {
            parentPosterBg = extras.getString("parent_homeposter_bg");
        }
        if (extras.containsKey("parent_homg_bg")) {
            parentHomeBg = extras.getString("parent_homg_bg");
        }
        if (extras.containsKey("TodayParentLivingUrl")) {
            todayLivingUrl = extras.getString("TodayParentLivingUrl");
        }

        // 初始化数据
        if (programmes != null && index != -1
                && index <= programmes.size() - 1) {
            svaList.addAll(programmes.get(index).getSvaList());
        }
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked() {
        refreshData();
    }

    /**
     * Bound to the text and image inside the error layout; applyTheme restyles both.
     */
    @Bind(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @Bind(R.id.view_error_iv)
    ImageView view_error_iv;
}
