/*
 * Shows a special-topic page: a list whose header holds the topic abstract, cover image and
 * sub-column shortcuts, built from the column tree of linkId. initView inflates the header and
 * finds its views, and initData starts loadColumns. That callback counts the visible sub-columns
 * and picks a mode: one sub-column is paged through loadArticles, several arrive together through
 * the presenter in getSpecialData, and a hidden parent or no visible sub-column gives a
 * header-only list. onMyRefresh and onMyGetBootom reuse the chosen mode through singleColumnMode,
 * columnLinkId and the paging cursor. On rotation, applyOrientation moves a list video's player
 * between its row and playerContainer, and onDestroy cancels the pending requests.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.NewsListBaseActivity;
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.ColumnHelper;
import com.galvovex.zhangshanglh.common.ReadStatusHelper;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.ui.adapter.NewsAdapter;
import com.galvovex.zhangshanglh.newsdetail.adapter.NewsSpecialAdapter2;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.zhangshanglh.newsdetail.view.SpecialDetailView;
import com.galvovex.zhangshanglh.newsdetail.model.UserBehaviorManager;
import com.galvovex.zhangshanglh.newsdetail.presenter2.SpecialDetailPresenter;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.subscribe.adapter.SubAdapter;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.MyGridView;
import com.galvovex.zhangshanglh.widget.WordWrapView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 专题的详情页面
 */
public class NewsSpecialActivity extends NewsListBaseActivity implements SpecialDetailView, NewsListBaseActivity.ListViewOperationInterface {
    /**
     * Column name from the extras. It is used as the statistics key for the open report, the exit
     * report and the share report.
     */
    public String columnFullName;
    @Bind(R.id.lv_special)
    ListViewOfNews lvSpecial;
    @Bind(R.id.img_special_back)
    ImageView imgSpecialBack;
    @Bind(R.id.img_special_share)
    ImageView imgSpecialShare;
    @Bind(R.id.contentInitProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Header inflated in initView and added to lvSpecial once loadColumns picks a mode. It carries
     * the abstract, cover image, sub-column grid and the column-name row.
     */
    private View topView;
    private TextView abstractView;
    private TextView abstractShowView;
    private ImageView topImage;
    private MyGridView subColumnGrid;
    private LinearLayout topColumnLayout;
    private Drawable placeholderDrawable;
    private TextView subColumnNameView;
    private String titleImageUrl;
    /**
     * Grouped payload from the presenter. getSpecialData clears it and then reassigns it to a
     * freshly parsed list on every call.
     */
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();
    /**
     * True while the abstract shows in full. The show/hide link flips it after each accepted tap.
     */
    private boolean abstractExpanded = false;
    /**
     * Full formatted abstract. It is kept so the cut three-line view can be expanded again or cut
     * again.
     */
    private StringBuffer abstractBuffer;
    private NewsSpecialAdapter2 specialAdapter;
    private SpecialDetailPresenter presenter;
    /**
     * Rows for single-column mode. loadArticles grows this list page by page, or replaces it on
     * refresh.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> subArticleList = new ArrayList<>();
    /**
     * One entry per sub-column that produced rows. Each entry holds the title (cut to six chars)
     * and the list position where that group starts, which the grid uses to jump to the group.
     */
    private ArrayList<HashMap<String, Object>> subColumnPosList = new ArrayList<>();
    /**
     * Cells of the sub-column grid. It holds all of subColumnPosList, or the first five entries
     * plus a more cell with pos -1 when there are more than six.
     */
    private ArrayList<HashMap<String, Object>> gridItems = new ArrayList<>();
    private NewsAdapter multiNewsAdapter;//用来装 subArticleList
    private NewsAdapter newsAdapter;//用来装 articleList
    private SubAdapter singleSubAdapter;
    private SubAdapter multiSubAdapter;
    /**
     * Set in loadColumns. It decides whether refresh and load-more page one sub-column or reload
     * the grouped data.
     */
    private boolean singleColumnMode = false;
    private String linkId;
    private String fileId;
    /**
     * Paging cursor: the fileID of the last loaded article. Together with theRowNumber it is sent
     * by onMyGetBootom as the start of the next page.
     */
    public int theLastFileID = 0;
    /**
     * Total rows loaded so far in single-column mode.
     */
    public int theRowNumber = 0;
    private int defaultPageIndex = 1;
    /**
     * columnID of the single visible sub-column, as a string. It is set only in single-column
     * mode.
     */
    private String columnLinkId;
    private LinearLayout topLayout;
    private RelativeLayout playerContainer;
    /**
     * Player moved into playerContainer for landscape. It is handed back to the adapter on return
     * to portrait and destroyed in onDestroy.
     */
    private AliyunVodPlayerView playerView;
    private String specialTitle;
    private String abstractText;
    private String imageUrl;
    private boolean hideReadCount = false;//是否隐藏阅读数(true:隐藏，false：不隐藏)

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Call arrays returned by RequestManager. onDestroy cancels only element 0 of each array.
     */
    private Call[] columnCalls;
    private Call[] articleCalls;
    /**
     * Read from R.integer.news_list_style. A value of 1 or 2 puts a SubAdapter on the list, and
     * any other value a NewsAdapter.
     */
    private int listStyle = 0;
    private int themeColor;
    private SimpleAdapter gridAdapter;
    /**
     * Window y of the list's bottom edge. It is recomputed on every scroll event while a video
     * plays.
     */
    private int visibleBottomLimit;

    @OnClick({R.id.img_special_back, R.id.img_special_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_special_back:
                finish();
                break;
            case R.id.img_special_share:
                shareShow();
                break;
        }
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setIndicatorColor(themeColor);
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Hides the indicator 700 ms later. The Timer task runs on a background thread, so the
        // visibility change is posted back with runOnUiThread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                NewsSpecialActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        }, 700);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    public void showException(String msg) {

    }

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.special_title);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        linkId = extras.getString("linkID");//ID
        fileId = extras.getString("fileID");//ID
        specialTitle = extras.getString("specialTitle");//标题
        abstractText = extras.getString("abstract");// 摘要
        extras.getBoolean("isFromGeTui");// 消息推送
        titleImageUrl = extras.getString("titleImageUrl");
        columnFullName = extras.getString("columnFullName");

        //魔窗模式打开这个页面
        try {
            // A non-empty magic_window_id other than the text null overrides both ids. For
            // example, an id of 123 makes linkId and fileId both "123".
            String magicParamsID = getIntent().getStringExtra("magic_window_id");
            if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
                linkId = magicParamsID;
                fileId = magicParamsID;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_special_activity;
    }

    @Override
    protected void initView() {
//        状态栏字体变暗
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        contentInitProgressbar.setIndicatorColor(themeColor);
        // Must be read before loadColumns' callback, which picks the adapter type from it.
        listStyle = getResources().getInteger(R.integer.news_list_style);
        // Stays visible until a request callback hides it.
        contentInitProgressbar.setVisibility(View.VISIBLE);
        presenter = new SpecialDetailPresenter(this);

        // Inflated without a parent and attached later with addHeaderView, in every mode of
        // loadColumns.
        topView = LayoutInflater.from(activityContext).inflate(R.layout.news_special_top, null);
        abstractView = (TextView) ButterKnife.findById(topView, R.id.tv_special_abstract);
        abstractShowView = (TextView) ButterKnife.findById(topView, R.id.tv_special_abstract_show);
        topImage = (ImageView) ButterKnife.findById(topView, R.id.img_special_top);
        subColumnGrid = (MyGridView) ButterKnife.findById(topView, R.id.mygv_special_sub_column);
        WordWrapView subColumnWrap = (WordWrapView) ButterKnife.findById(topView, R.id.vg_special_sub_column);
        topColumnLayout = (LinearLayout) ButterKnife.findById(topView, R.id.ll_newlist_top_column_name);
        subColumnNameView = (TextView) ButterKnife.findById(topView, R.id.tv_special_sub_column_name);
        topLayout = (LinearLayout) findViewById(R.id.special_top_layout);
        playerContainer = (RelativeLayout) findViewById(R.id.player_container);

        // Passes the list and this ListViewOperationInterface to the base class, which is where
        // onMyRefresh and onMyGetBootom are declared.
        setListView(lvSpecial, this);
        abstractShowView.setTextColor(themeColor);
        lvSpecial.setLoadingColor(themeColor);
        // Kept hidden until the first result or a failure arrives.
        lvSpecial.setVisibility(View.GONE);

        // Uses the downloaded placeholder image when the theme names one and the file exists on
        // disk. Otherwise it falls back to the bundled drawable.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = activityContext.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
    }

    @Override
    protected void initData() {
        // The column request is only started here, while the reports run at once. Integer.valueOf
        // parses fileId, so a missing or non-numeric fileID throws in this method.
        loadColumns();
        commitJifenUserBehavior(Integer.valueOf(fileId));
        markNewsReadIfEnabled();

        /**行为分析 - 用户的所有行为*/
        UserBehaviorManager.getInstance().reportEvent("" + fileId, "0", "0", "0");

        /**********保存点击阅读数据**************/
        commitDataShowAnalysis(columnFullName, fileId);
    }

    /**
     * Fetches linkId's column tree and builds the list around it. Only sub-columns with isHide ==
     * 0 count, and their number selects the mode.
     */
    private void loadColumns() {
        columnCalls = RequestManager.getInstance().getByCidVersion(linkId, "", new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A null or empty body does nothing, so the indicator keeps showing and the list
                // stays hidden.
                if (result != null && result.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                    if (columnsResponse != null) {
                        NewColumn parentColumn = columnsResponse.column;
                        ArrayList<NewColumn> columns = columnsResponse.columns;
                        ArrayList<NewColumn> columnsTemp = new ArrayList<>();
                        for (int i = 0; i < columns.size(); i++) {
                            if (columns.get(i).isHide == 0) {
                                columnsTemp.add(columns.get(i));
                            }
                        }
                        // The parent's keyword may hold JSON such as {"hideReadCount":1}. A value
                        // of 1 hides read counts in every adapter created below. A missing key,
                        // another value or bad JSON leaves the counts shown.
                        String keyword = parentColumn.keyword;
                        if (!StringUtils.isBlank(keyword)) {
                            try {
                                JSONObject obj = new JSONObject(keyword);
                                int byteCount = obj.getInt("hideReadCount");
                                if (1 == byteCount) {
                                    hideReadCount = true;
                                }
                            } catch (Exception e) {
                            }
                        }

                        // Mode choice. For example, 3 visible sub-columns give grouped mode and 1
                        // gives single-column paging of that one. A hidden parent or 0 visible
                        // sub-columns gives the header-only branch at the end.
                        if (parentColumn.isHide == 0 && columnsTemp.size() > 0) {
                            if (columnsTemp.size() == 1) {
                                singleColumnMode = true;
                                // Added before setAdapter, which older ListView versions require
                                // for header views.
                                lvSpecial.addHeaderView(topView);

                                // newsAdapter is assigned here even when a SubAdapter replaces it
                                // on the list below. The scroll listener and applyOrientation
                                // therefore still find it non-null in single-column mode.
                                newsAdapter = new NewsAdapter(activityContext, articleList, 0, ExchangeColumnBean.exchangeNewColumn(parentColumn));
                                lvSpecial.setAdapter(newsAdapter);
                                newsAdapter.setHideReadCount(hideReadCount);
                                if (listStyle == 1 || listStyle == 2) {
                                    singleSubAdapter = new SubAdapter(activityContext, articleList, 0, ExchangeColumnBean.exchangeNewColumn(parentColumn), defaultPageIndex, listStyle, true);
                                    lvSpecial.setAdapter(singleSubAdapter);
                                    lvSpecial.setDividerHeight(0);
                                    singleSubAdapter.setHideReadCount(hideReadCount);
                                } else {
                                    newsAdapter = new NewsAdapter(activityContext, articleList, 0, ExchangeColumnBean.exchangeNewColumn(parentColumn));
                                    lvSpecial.setAdapter(newsAdapter);
                                    newsAdapter.setHideReadCount(hideReadCount);
                                }

                                // Kept for refresh and paging. The first page is requested with
                                // the cursor at 0, 0.
                                columnLinkId = "" + columnsTemp.get(0).columnID;
                                applyHeader(parentColumn);
                                topColumnLayout.setVisibility(View.VISIBLE);
                                bindColumnName(columnsTemp.get(0));
                                // Loading ends in this request's callback, not here.
                                loadArticles(columnLinkId, 0, 0);

                                Logger.info(simpleClassName, simpleClassName + ",hideReadCountFromServer-0:" + hideReadCount);
                            } else if (columnsTemp.size() > 1) {
                                singleColumnMode = false;
                                lvSpecial.addHeaderView(topView);

                                if (listStyle == 1 || listStyle == 2) {
                                    // Grouped rows all go into subArticleList, which
                                    // getSpecialData fills later.
                                    multiSubAdapter = new SubAdapter(activityContext, subArticleList, 0, ExchangeColumnBean.exchangeNewColumn(parentColumn), defaultPageIndex, listStyle, true);
                                    lvSpecial.setAdapter(multiSubAdapter);
                                    lvSpecial.setDividerHeight(0);
                                    multiSubAdapter.setHideReadCount(hideReadCount);
                                } else {
                                    multiNewsAdapter = new NewsAdapter(activityContext, subArticleList, 0, ExchangeColumnBean.exchangeNewColumn(parentColumn));
                                    lvSpecial.setAdapter(multiNewsAdapter);
                                    multiNewsAdapter.setHideReadCount(hideReadCount);
                                }

                                topColumnLayout.setVisibility(View.GONE);
                                // The grouped data for every sub-column arrives later in
                                // getSpecialData.
                                presenter.loadSpecialData(true, presenter.buildSubColumnsUrl(linkId));
                            } else {
                                lvSpecial.addHeaderView(topView);
                                specialAdapter = new NewsSpecialAdapter2(NewsSpecialActivity.this, activityContext, specialDataList);
                                specialAdapter.setHideReadCount(hideReadCount);
                                lvSpecial.setAdapter(specialAdapter);

                                singleColumnMode = false;
                                topColumnLayout.setVisibility(View.GONE);

                                presenter.loadSpecialData(true, presenter.buildSubColumnsUrlForType(linkId, 3));

                                Logger.info(simpleClassName, simpleClassName + ",hideReadCountFromServer-1:" + hideReadCount);
                            }
                        } else {
                            // Nothing more will load, so the indicator is hidden and an empty list
                            // is shown under the header.
                            hideLoading();
                            lvSpecial.addHeaderView(topView);
                            newsAdapter = new NewsAdapter(activityContext, new ArrayList<HashMap<String, String>>(), 0, ExchangeColumnBean.exchangeNewColumn(parentColumn));
                            lvSpecial.setAdapter(newsAdapter);
                            newsAdapter.setHideReadCount(hideReadCount);
                            applyHeader(parentColumn);
                            topColumnLayout.setVisibility(View.GONE);
                            lvSpecial.setVisibility(View.VISIBLE);
                        }

                        // Set only when newsAdapter exists, which happens in single-column or
                        // header-only mode. In grouped mode no video-release listener is attached.
                        if (lvSpecial != null && newsAdapter != null) {
                            lvSpecial.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView absListView, int i) {

                                }

                                @Override
                                public void onScroll(AbsListView absListView, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
//正在播放的视频滑出可见区域时将其关闭
                                    if (newsAdapter != null && newsAdapter.isVideoPlaying()) {
                                        int[] list_location = new int[2];
                                        absListView.getLocationInWindow(list_location);
                                        // For example, a list at window y 200 with height 1000
                                        // gives a limit of 1200.
                                        visibleBottomLimit = list_location[1] + absListView.getHeight();
                                        View BottomAnChorView = newsAdapter.getTopView();
                                        if (BottomAnChorView != null) {
                                            int[] bottom_location = new int[2];
                                            BottomAnChorView.getLocationInWindow(bottom_location);
                                            // The video is released once the anchor's top is at or
                                            // above the window top, or at or below the limit. With
                                            // the limit of 1200, an anchor at y -40 or y 1250
                                            // releases it.
                                            if (bottom_location[1] <= 0 || bottom_location[1] >= visibleBottomLimit) {
                                                newsAdapter.releaseVideo();
                                                Logger.warn("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                                            }
                                        }

                                        View TopAnChorView = newsAdapter.getBottomView();
                                        if (TopAnChorView != null) {
                                            int[] top_location = new int[2];
                                            TopAnChorView.getLocationInWindow(top_location);
                                            // The second anchor is checked only against the bottom
                                            // limit.
                                            if (top_location[1] >= visibleBottomLimit) {
                                                newsAdapter.releaseVideo();
                                                Logger.warn("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                // Ends the spinner and reveals the list. No header or adapter has been set on it
                // at this point.
                hideLoading();
                lvSpecial.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Requests one page of linkID after the given cursor, with 0, 0 asking for the first page. The
     * base class's isRefresh decides whether the page replaces articleList or extends it.
     */
    private void loadArticles(String linkID, int lastFileID, int rowNumber) {
        articleCalls = RequestManager.getInstance().getPagedList(linkID, lastFileID, rowNumber, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    ArrayList<HashMap<String, String>> dataLists1 = new ArrayList<>();
                    HashMap<String, Object> map1 = new HashMap<>();
                    // Only a body whose text contains "list" is parsed. Otherwise map1 stays empty
                    // and buildColumnArticleList receives no articles.
                    if (!StringUtils.isBlank(result) && result.contains("list")) {
                        JSONObject jsonObj = new JSONObject(result);
                        String articles = jsonObj.getString("list");
                        if (!StringUtils.isBlank(articles)) {
                            map1.put("version", "0");
                            map1.put("hasMore", true);
                            map1.put("articles", articles);
                        }
                    }

                    // A refresh clears the rows before appending, so the first page replaces the
                    // old ones. A load-more keeps them.
                    if (isRefresh) {
                        articleList.clear();
                    }
                    ArrayList<HashMap<String, String>> dataListsTemp = ColumnHelper.buildColumnArticleList(map1, 0);
                    if (dataListsTemp != null && dataListsTemp.size() > 0) {
                        articleList.addAll(dataListsTemp);
                        // Cursor for the next page: the last row's fileID and the running row
                        // count. For example, after two pages of 10 rows, theRowNumber is 20.
                        HashMap<String, String> articleMap = dataListsTemp.get(dataListsTemp.size() - 1);
                        if (articleMap != null && articleMap.containsKey("fileID")) {
                            theLastFileID = Integer.parseInt(articleMap.get("fileID"));
                            theRowNumber = articleList.size();
                        }


                        // The footer gets true for a page of 10 or more rows. It gets false for a
                        // shorter page or an empty result.
                        if (dataListsTemp.size() >= 10) {
                            addFootViewForListView(true);
                        } else {
                            addFootViewForListView(false);
                        }
                        // Updates whichever adapter loadColumns put on the list for this
                        // listStyle.
                        if (listStyle == 1 || listStyle == 2) {
                            singleSubAdapter.updateData(articleList);
                            singleSubAdapter.notifyDataSetChanged();
                        } else {
                            newsAdapter.setDataList(articleList);
                            newsAdapter.notifyDataSetChanged();
                        }
                        Logger.info(simpleClassName, simpleClassName + dataListsTemp.size() + " , theLastFileID:" + theLastFileID + ",theRowNumber:" + theRowNumber);
                    } else {
                        addFootViewForListView(false);
                    }
                } catch (Exception e) {
                }

                // Runs whether parsing succeeded or threw, so the spinner always ends and the list
                // is shown.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    lvSpecial.finishRefresh();
                }
            }

            @Override
            public void onFailure(String result) {
                // On failure the existing rows stay, and only the loading state ends.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    lvSpecial.finishRefresh();
                }
            }
        });
    }

    private void markNewsReadIfEnabled() {
        // The read mark depends on the user's setting, and fileId must parse as an int.
        if (ReadStatusHelper.isReadMarkEnabled(activityContext)) {
            ReadStatusHelper.markNewsRead(activityContext, Integer.valueOf(fileId));
        }
    }

    @Override
    public void getSpecialData(HashMap<String, String> specialData) {
        Logger.info(simpleClassName, simpleClassName + "-getSpecialData-" + specialData);
        if (specialData != null && specialData.size() > 0) {
            String parentColumnStr = specialData.get("parentColumn");
            String columnDataList = specialData.get("columnDataList");

            NewColumn parentColumn = NewColumn.objectFromData(parentColumnStr);

            // Everything derived from the previous result is cleared before the rebuild, so a
            // refresh does not duplicate rows or grid cells.
            specialDataList.clear();
            specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnDataList);
            if (subArticleList != null) {
                subArticleList.clear();
            }

            if (subColumnPosList != null) {
                subColumnPosList.clear();
            }


            if (gridItems != null) {
                gridItems.clear();
            }

            // The first group's position is taken as 2 and each later group starts after the rows
            // before it. For example, groups of 4 and 3 rows get positions 2 and 6, which
            // setSelection later receives.
            int sumPos = 2;
            int subNum = 0;
            for (int i = 0; i < specialDataList.size(); i++) {
                Gson gson = new Gson();
                String columnStr = gson.toJson(specialDataList.get(i).getColumn());
                String listStr = gson.toJson(specialDataList.get(i).getList());

                String title = specialDataList.get(i).getColumn().getColumnName();
                // The grid title is cut to six chars, while the row title put into map1 keeps the
                // full name.
                if (!StringUtils.isBlank(title) && title.length() > 6) {
                    title = title.substring(0, 6);
                }

                HashMap<String, Object> map1 = new HashMap<>();
                if (!StringUtils.isBlank(listStr)) {
                    map1.put("version", "0");
                    map1.put("hasMore", true);
                    map1.put("articles", listStr);
                    map1.put("title", specialDataList.get(i).getColumn().getColumnName());
                    map1.put("special", columnStr);
                }

                // The first build only tests whether this sub-column yields rows. Sub-columns with
                // none get no number, no rows and no grid cell.
                ArrayList<HashMap<String, String>> dataListsTemp = ColumnHelper.buildColumnArticleList(map1, 0);
                if (dataListsTemp != null && dataListsTemp.size() > 0) {
                    subNum += 1;
                    // The rows are rebuilt with their group number, which runs from 1 over the
                    // non-empty groups. subNum also tells the adapter how many groups exist.
                    map1.put("specialsub", "" + subNum);
                    ArrayList<HashMap<String, String>> dataListsTemp1 = ColumnHelper.buildColumnArticleList(map1, 0);

                    subArticleList.addAll(dataListsTemp1);

                    HashMap<String, Object> posMap = new HashMap<>();
                    posMap.put("title", title);
                    posMap.put("pos", sumPos);
                    subColumnPosList.add(posMap);
                    sumPos = sumPos + dataListsTemp1.size();
                }
            }

            if (subColumnPosList != null) {
                // More than six groups become the first five plus a more cell with pos -1, while
                // six or fewer are all shown. For example, 8 groups show 5 plus more, and tapping
                // more shows all 8.
                if (subColumnPosList.size() > 6) {
                    for (int i = 0; i < 5; i++) {
                        gridItems.add(subColumnPosList.get(i));
                    }
                    HashMap<String, Object> posMap = new HashMap<>();
                    posMap.put("title", getResources().getString(R.string.str_more));
                    posMap.put("pos", -1);
                    gridItems.add(posMap);
                } else {
                    gridItems.addAll(subColumnPosList);
                }
            }

            applyHeader(parentColumn);// 设置摘要和背景图
            // Relies on the grouped adapter that loadColumns created for the same listStyle.
            if (listStyle == 1 || listStyle == 2) {
                multiSubAdapter.updateData(subArticleList, subNum);
                multiSubAdapter.notifyDataSetChanged();
            } else {
                multiNewsAdapter.setDataListWithSpecialNum(subArticleList, subNum);
                multiNewsAdapter.notifyDataSetChanged();
            }
            subColumnGrid.setVisibility(View.VISIBLE);
            // Only title is bound. SimpleAdapter fills as many views as there are ids in the last
            // argument, and one id is given.
            gridAdapter = new SimpleAdapter(
                    this,
                    gridItems,//数据来源
                    R.layout.special_sub_column_gridview_item,//item的XML实现
                    new String[]{"title", "pos"},
                    new int[]{R.id.sp_sub_column_gv_item});
            subColumnGrid.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();

            subColumnGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    //“更多”展开全部子栏目，其余项定位到对应的子栏目
                    if ((int) gridItems.get(i).get("pos") == -1) {
                        // Replaces the five cells plus more with every group, and the more cell is
                        // gone after this.
                        gridItems.clear();
                        gridItems.addAll(subColumnPosList);
                        gridAdapter.notifyDataSetChanged();
                    } else {
                        // Jumps to the stored start position of that group.
                        lvSpecial.setSelection((int) gridItems.get(i).get("pos"));
                    }
                }
            });

            if (specialData.size() > 0) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }
        }

        // Grouped mode has no paging. The footer is therefore always marked ended and a pending
        // refresh finished, even for null or empty data.
        addFootViewForListView(false);
        if (isRefresh) {
            lvSpecial.finishRefresh();
        }
    }

    @Override
    protected boolean shouldAnimateExit() {
        return true;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Pull-to-refresh. Single-column mode reloads page one of that sub-column. Grouped mode
     * reloads the grouped data. With no grouped list the refresh just ends.
     */
    @Override
    public void onMyRefresh() {
        if (singleColumnMode) {
            loadArticles(columnLinkId, 0, 0);
        } else if (multiSubAdapter != null || multiNewsAdapter != null) {
            presenter.loadSpecialData(true, presenter.buildSubColumnsUrl(linkId));
        } else {
            lvSpecial.finishRefresh();
        }
    }

    @Override
    public void onMyGetBootom() {
        // Only single-column mode pages, from the cursor left by the last page.
        if (singleColumnMode) {
            loadArticles(columnLinkId, theLastFileID, theRowNumber);
        }
    }

    /**
     * Fills the header from the parent column. It sets the abstract, cut to three lines with a
     * show/hide link, and loads the cover image.
     */
    private void applyHeader(NewColumn parentColumn) {
//        摘要默认显示三行
        if (parentColumn.description != null && !parentColumn.description.trim().equals("")) {
            abstractView.setVisibility(View.VISIBLE);
            abstractView.setText(StringUtils.formatText(parentColumn.description));
            abstractBuffer = new StringBuffer(StringUtils.formatText(parentColumn.description));
            /**异步操作*/
            ViewTreeObserver vto = abstractView.getViewTreeObserver();
//            给abstractView设置布局监听，布局完成后超过三行的摘要被截断
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = abstractView.getViewTreeObserver();
                    // Removed on its first call, so the cut is applied once and not on every later
                    // layout.
                    obs.removeGlobalOnLayoutListener(this);
                    if (abstractView.getLineCount() > 3) {
                        // getLineEnd(2) is the end offset of the third line, and four chars are
                        // dropped to make room for the dots. For example, an end of 90 keeps the
                        // first 86 chars plus "...".
                        int lineEndIndex = abstractView.getLayout().getLineEnd(2);
                        String text = abstractBuffer.subSequence(0, lineEndIndex - 4) + "...";
                        abstractView.setText(text);
                        abstractShowView.setText(getResources().getString(R.string.special_abstract_show));
                        abstractShowView.setVisibility(View.VISIBLE);
                    } else {
                        abstractShowView.setVisibility(View.GONE);
                    }
                }
            });

            // 展开更多/关闭更多
            abstractShowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isFastClick filters double taps, so a single tap toggles only once.
                    if (!ViewUtil.isFastClick()) {
                        String descriptionStrTemp = "";
                        if (!abstractExpanded) {
                            abstractView.setText(abstractBuffer);
                            int count1 = abstractView.getLineCount();//获取替换后的行数

                            // Two extra characters test whether the full text's last line is
                            // filled. If they raise the line count, a newline is appended to the
                            // shown text.
                            descriptionStrTemp = abstractBuffer + "你好";
                            abstractView.setText(descriptionStrTemp);
                            int count2 = abstractView.getLineCount();//获取在内容末尾添加其他字符后的行数

                            if (count1 < count2) { // 说明是自动换行，操作无效
                                abstractView.setText(abstractBuffer + "\n");
                            } else {
                                abstractView.setText(abstractBuffer);
                            }

                            abstractShowView.setText(getResources().getString(R.string.special_abstract_hide));
                        } else {
                            // The cut point comes from the expanded layout, whose first three
                            // lines match the collapsed ones.
                            int lineEndIndex = abstractView.getLayout().getLineEnd(2);
                            String text = abstractBuffer.subSequence(0, lineEndIndex - 4) + "...";
                            abstractView.setText(text);
                            abstractShowView.setText(getResources().getString(R.string.special_abstract_show));
                        }

                        // Flips only when the tap passed the fast-click filter.
                        abstractExpanded = !abstractExpanded;
                    }
                }
            });
        } else {
            abstractView.setVisibility(View.GONE);
        }

        imageUrl = parentColumn.imgUrl;
        // Images load unless the theme's Wi-Fi-only flag is on and the device is not on Wi-Fi. In
        // that case the bundled drawable is shown instead of the cover URL.
        boolean isWifi = true;
        if (themeData != null) {
            if (themeData.isWiFi) {
                isWifi = NetworkUtil.isWifiConnected(activityContext);
            }
        }

//无图模式
        if (!isWifi) {
            Glide.with(ReaderApplication.getInstace()).load(R.drawable.new_list_nomal_item_image_ad).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(topImage);
        } else {
            Glide.with(ReaderApplication.getInstace()).load(parentColumn.imgUrl).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)
                    .into(topImage);

            if (themeData.themeGray == 1) {
                //黑白模式
                ImageUtils.toGrayscale(topImage);
            }
        }
    }


    private void bindColumnName(NewColumn newsColumn) {
        subColumnNameView.setText(newsColumn.columnName);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new orientation is passed on, and applyOrientation moves the player accordingly.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        applyOrientation(isPortrait);
    }

    /**
     * 处理屏幕的旋转，顶部导航栏的恢复移动，并将原来播放的view设置到新的容器里面去
     *
     * @param portrait 是否为竖屏
     */
    private void applyOrientation(boolean portrait) {
        // Nothing happens unless newsAdapter exists and currently holds a player view.
        if (newsAdapter == null || newsAdapter.getPlayerView() == null) {
            return;
        }

        if (portrait) {
//            从全屏到竖屏,判断容器里面是否有view，有的话，移除，并重新赋值给adapter里面的playView
            if (playerContainer.getChildCount() > 0) {
                playerContainer.removeAllViews();
                // Gives the same player instance back to the adapter, so playback continues in the
                // list row.
                newsAdapter.setPlayerView(playerView);
            }
            // Lollipop and later get a transparent status bar drawn over by the layout. Older
            // versions go through StatusBarUtil.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                StatusBarUtil.showSystemUI(getWindow().getDecorView());
                StatusBarUtil.setStatusBarColor(this, 0, 255);
            }
        } else {
//            切换到横屏，将播放view移到 player_container 中
            StatusBarUtil.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Detaches the player from its row, whose parent is emptied entirely by
            // removeAllViews. The player is kept in playerView for the way back.
            AliyunVodPlayerView aliPlayer = newsAdapter.getPlayerView();
            ViewGroup parent = (ViewGroup) aliPlayer.getParent();
            parent.removeAllViews();
            playerView = aliPlayer;

            playerContainer.removeAllViews();
            playerContainer.addView(aliPlayer);
        }
//        当全屏，顶部的 title 消失
        topLayout.setVisibility(portrait ? View.VISIBLE : View.GONE);
//        当全屏,播放容器出现
        playerContainer.setVisibility(portrait ? View.GONE : View.VISIBLE);
//需要显示控制器
        newsAdapter.getPlayerView().setScreenMode(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        // The player and its control view are switched to the same screen mode. Gestures are
        // enabled only in landscape.
        newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        newsAdapter.getPlayerView().refreshLayout();
        newsAdapter.getPlayerView().setOpenGesture(!portrait);
    }

    /**
     * 全屏模式下，退出全屏模式，而不是退出页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int orientation = getResources().getConfiguration().orientation;
        // The value 2 is Configuration.ORIENTATION_LANDSCAPE. While in landscape, any key press
        // rotates back to portrait and is consumed instead of leaving the page.
        if (orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the fullscreen player, cancels the pending requests and sends the exit report.
        super.onDestroy();

        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }

        if (columnCalls != null) {
            // Only the first call in each array is cancelled.
            columnCalls[0].cancel();
            columnCalls = null;
        }

        if (articleCalls != null) {
            articleCalls[0].cancel();
            articleCalls = null;
        }

        //保存结束读取阅读数据
        commitDataBackAnalysis(columnFullName, fileId);

        if (presenter != null) {
            presenter.cancelRequest();
        }
    }

    public void shareShow() {
        // Picture priority: titleImageUrl from the extras, then the parent column's imgUrl, and
        // otherwise an empty string.
        String sharePicUrl = "";
        if (!StringUtils.isBlank(titleImageUrl)) {
            sharePicUrl = titleImageUrl;
        } else if (!StringUtils.isBlank(imageUrl)) {
            sharePicUrl = imageUrl;
        }
        // For example, the link has the form <base>/special_detail?newsid=<fileId>_<post_sid>.
        String shareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_" + getResources().getString(R.string.post_sid);
        // Stat info is set on the helper first, then shareWebPage sends the abstract, title,
        // picture and link.
        ShareHelper
                .getInstance(NewsSpecialActivity.this)
                .setStatInfo(columnFullName, "" + fileId, "0", "3");
        ShareHelper
                .getInstance(NewsSpecialActivity.this)
                .shareWebPage(abstractText, specialTitle, "", sharePicUrl, shareUrl, (WebView) null);
    }
}
