/*
 * Shows a political news list that is filled by three chained network requests. The column request
 * runs first and sets the top-article count, column id and keyword JSON, then rebuilds the
 * adapter. Whether it succeeds or fails, it then starts the article request, which also fills the
 * header banner, and the political-list request. Each of these two stores its raw response and
 * sets a done flag, and the one that finishes second calls renderContent. Pull-to-refresh restarts
 * the whole chain, and onDestroy cancels the stored calls.
 */
package com.galvovex.zhangshanglh.home.ui.political;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseNewsListFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.bean.ExchangeColumnBean;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.common.ColumnHelper;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.home.ui.adapter.HomePoliticalAdapter;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglhCommon.util.GrayUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 政务
 */
public class HomePoliticalFragment extends BaseNewsListFragment implements BaseNewsListFragment.ListOperation {

    @Bind(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    @Bind(R.id.tv_area_political)
    TextView tvAreaPolitical;

    @Bind(R.id.btn_refresh)
    Button btnRefresh;
    @Bind(R.id.ll_error_layout)
    LinearLayout layoutError;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    /**
     * Recreated by rebuildAdapter after the column request succeeds; renderContent updates
     * whichever instance is current.
     */
    private HomePoliticalAdapter adapter;
    /**
     * Top articles, meaning the first topCount entries of the article response; this list object
     * is passed to each adapter and to updateData.
     */
    private ArrayList<HashMap<String, String>> articleItems;
    /**
     * Rows shown in the list: an optional "title" marker row followed by the political-list items.
     */
    private ArrayList<HashMap<String, String>> displayItems;
    private Context context2;
    /**
     * Handles returned by the request manager; onDestroy cancels only element 0 of each array.
     */
    private Call[] articleCalls;
    private Call[] columnCalls;
    private Call[] subscriptionCalls;
    private int themeColorValue;
    private ThemeData themeData;
    private int thisAttId;
    private int columnId;
    private String showReadCount;
    private String showPubTime;
    /**
     * Top-article count from the column response. It stays 0 if that request fails; with 0,
     * articleItems stays empty and the first article's picture becomes the header banner.
     */
    private int topCount;
    /**
     * Area column id parsed from the keyword JSON and passed to LocalPoliticalActivity when the
     * area label is tapped.
     */
    private int localAreaId;
    /**
     * Keyword JSON from the column response; the area label is shown only if this parses and
     * contains areaColumnID.
     */
    private String keywordJson;
    private ImageView topImage;
    private RatioFrameLayout topContainer;
    private String thumbnailUrl;
    private View headerView;
    /**
     * Set when the political-list request and the article request have answered; renderContent
     * runs only when both are true. Nothing here resets them, so after the first load each later
     * response renders on its own.
     */
    private boolean headersLoaded;
    private boolean dataLoaded;
    /**
     * Latest raw responses, kept so that whichever request finishes second can render both;
     * articlesJson also takes the result of a failed article request.
     */
    private String articlesJson;
    private String columnsJson;
    private NewColumn columnInfo;

    /**
     * The JSON strings start empty so renderContent skips any part whose response has not arrived.
     * themeData is the application object cast to ThemeData.
     */
    public HomePoliticalFragment() {
        super();
        articleItems = new ArrayList<HashMap<String, String>>();
        displayItems = new ArrayList<HashMap<String, String>>();
        columnId = 0;
        headersLoaded = false;
        dataLoaded = false;
        articlesJson = "";
        columnsJson = "";
        keywordJson = "";
        themeData = (ThemeData) ReaderApplication.applicationContext;

    }






    /**
     * The adapter's auto-scroll is only touched after initViews has created the adapter.
     */
    @Override
    protected void onVisible() {
        if (adapter != null) {
            adapter.applyAutoScrollDelay();
        }
    }

    /**
     * Same null guard as onVisible, since visibility changes can come before the views are set up.
     */
    @Override
    protected void onInvisible() {
        if (adapter != null) {
            adapter.startAutoScroll();
        }
    }

    /**
     * Empty because initViews and onMyRefresh start the loading.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Only the id is read here; the parent column name in the arguments is ignored. A missing key
     * gives 0.
     */
    @Override
    protected void parseArguments(Bundle arguments) {
        thisAttId = arguments.getInt("thisAttID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_fragment;
    }

    @Override
    protected void initViews() {

        // The column request starts first; its callback rebuilds the adapter that is created at
        // the end of this method.
        loadColumnInfo();

        context2 = getContext();

        // The header, a banner image inside a ratio frame, is added before setAdapter, which older
        // ListView versions require.
        headerView = LayoutInflater.from(context2).inflate(R.layout.home_political_list_top, null);
        topContainer = (RatioFrameLayout) ButterKnife.findById(headerView, R.id.rfl_home_political_top);
        topImage = (ImageView) ButterKnife.findById(headerView, R.id.img_home_political_top);
        lvHomePoliticalNewlist.addHeaderView(headerView);

        tvAreaPolitical.setAlpha(0.8f);

        // A themeGray of 1 selects the grey color, 0 parses themeColor, and any other value falls
        // back to the default theme color.
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }

        GradientDrawable rgd = new GradientDrawable();
        rgd.setColor(themeColorValue);
        // Only the two left corners get an 80px radius; the right edge stays square.
        rgd.setCornerRadii(new float[]{80, 80, 0, 0, 0, 0, 80, 80}); // 左上、右上、右下、左下，顺时针顺序，每个角两个半径值
        tvAreaPolitical.setBackgroundDrawable(rgd);

        lvHomePoliticalNewlist.setLoadingColor(themeColorValue);

        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 检查是否快速点击并拦截
                if (ViewUtil.isFastClick()) {
                    return;
                }
                // Passes the area id from the keyword JSON, which is still 0 if the column
                // response has not been parsed.
                Intent intent = new Intent(context2, LocalPoliticalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("localPoliticalID", localAreaId);
                bundle.putInt("localPoliticalName", localAreaId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // This first adapter has no column info; rebuildAdapter replaces it once the column
        // response arrives.
        adapter = new HomePoliticalAdapter(context2, displayItems, articleItems, keywordJson, columnId);
        lvHomePoliticalNewlist.setAdapter(adapter);
        bindList(lvHomePoliticalNewlist, this);
    }


    /**
     * 重新生成Adapter并绑定
     */
    private void rebuildAdapter() {
        // Uses the same lists as before plus the converted column info, and bindList is repeated
        // for the new adapter.
        adapter = new HomePoliticalAdapter(context2, displayItems, articleItems, keywordJson, columnId, ExchangeColumnBean.exchangeNewColumn(columnInfo));
        lvHomePoliticalNewlist.setAdapter(adapter);
        bindList(lvHomePoliticalNewlist, this);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * A refresh restarts the chain from the column request. Without a network the toast is shown
     * and the refresh indicator is stopped at once, because no callback would stop it.
     */
    @Override
    public void onMyRefresh() {
        // 网络错误恢复正常
        if (NetworkUtil.isNetworkAvailable(context2)) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-onMyRefresh-");
            loadColumnInfo();
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvHomePoliticalNewlist.finishRefresh();
        }
    }

    /**
     * Load more is disabled above, so reaching the bottom does nothing.
     */
    @Override
    public void onMyGetBootom() {

    }

    /**
     * 获取上部的图片信息
     */
    private void loadTopBanner() {
        // Requests page 0 of the article list for this id; the response fills both the header
        // banner and the top articles.
        articleCalls = RequestManager.getInstance().getPagedList(String.valueOf(thisAttId), 0, 0, new ResultCallback<String>() {
            @Override
            public void onStart() {
                // The full-screen progress indicator appears only on a first load, not during
                // pull-to-refresh, and uses the same theme color rule as initViews.
                if (!refreshing && !isDetached()) {
                    if (themeData != null && themeData.themeGray == 1) {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else if (themeData.themeGray == 0) {
                        contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                    } else {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                    }
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    dataLoaded = true;
                    articlesJson = result;

                    // The content is rendered before the banner is parsed, so a banner parse error
                    // does not stop the list update.
                    if (headersLoaded && dataLoaded) {
                        renderContent(articlesJson, columnsJson);
                    }
                    if (!StringUtils.isBlank(result)) {

                        if (!StringUtils.isBlank(result) && result.contains("list")) {
                            JSONObject jsonObj = new JSONObject(result);
                            JSONArray articlesArray = jsonObj.getJSONArray("list");
                            // With no top articles configured, the first article's pic1 becomes
                            // the banner. An empty list makes get(0) throw, and the catch block
                            // then hides the banner.
                            if (topCount == 0) {
                                JSONObject topData = (JSONObject) articlesArray.get(0);
                                thumbnailUrl = topData.getString("pic1");
                                if (topContainer != null && topImage != null && !StringUtils.isBlank(thumbnailUrl)) {
                                    topContainer.setVisibility(View.VISIBLE);
                                    // An image-processing query string is added to the URL to ask
                                    // for a cropped 480x192 webp version.
                                    Glide.with(context2).load(thumbnailUrl + "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0/format,webp").placeholder(R.drawable.new_list_nomal_item_image_political_top).centerCrop().into(topImage);
                                    if (themeData.themeGray == 1) {
                                        GrayUtils.toGrayscale(topImage);
                                    }
                                } else {
                                    topContainer.setVisibility(View.GONE);
                                }
                            } else {
                                if (topContainer != null) topContainer.setVisibility(View.GONE);
                            }
                        } else {
                            if (topContainer != null) topContainer.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Any parse error hides the banner, the progress indicator and the error
                    // layout alike.
                    if (topContainer != null) {
                        topContainer.setVisibility(View.GONE);
                    }
                    if (contentInitProgressbar != null) {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                    if (layoutError != null) {
                        layoutError.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                // On failure the error layout is shown, greyed out in the grey theme. The done
                // flag is still set, so the other response can still be rendered.
                if (topContainer != null) topContainer.setVisibility(View.GONE);
                if (contentInitProgressbar != null) contentInitProgressbar.setVisibility(View.GONE);
                if (layoutError != null) {
                    layoutError.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        ColorMatrix matrixpic = new ColorMatrix();
                        matrixpic.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                        errorIv.setColorFilter(filter);
                    }
                }
                dataLoaded = true;
                articlesJson = result;

                if (headersLoaded && dataLoaded) {
                    renderContent(articlesJson, columnsJson);
                }
            }
        });
    }

    // 加载column信息
    private void loadColumnInfo() {
        // The sid and uid from the request headers go into the column URL.
        HashMap<String, String> headers = ApiRequestHelper.getRequestHeaders();
        columnCalls = RequestManager.getInstance().getSignedWithToken(ApiRequestHelper.getColumnUrl(headers.get("sid"), thisAttId, headers.get("uid")), thisAttId + "", new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    NewColumn newColumn = NewColumn.objectFromData(result);
                    if (newColumn != null) {
                        // These must be set before the follow-up requests start, because
                        // renderContent and the banner code read topCount.
                        topCount = newColumn.topCount;
                        columnId = newColumn.columnID;
                        keywordJson = newColumn.keyword;
                        showReadCount = newColumn.showColRead;
                        showPubTime = newColumn.showColPubTime;
                        columnInfo = newColumn;

                        rebuildAdapter();

                        // keywordJson must be a JSON object with areaColumnID. Otherwise the
                        // exception goes to onFailure, which hides the area label but still starts
                        // both follow-up requests; the adapter has already been rebuilt by then.
                        JSONObject localPoliticalJson = new JSONObject(keywordJson);
                        localAreaId = localPoliticalJson.getInt("areaColumnID");
                        tvAreaPolitical.setVisibility(View.VISIBLE);
                    }

                    // Both follow-up requests start only after the column answer, so topCount is
                    // known when they render.
                    loadTopBanner();

                    loadSubscriptionState();

                } catch (Exception e) {
                    Logger.info("JSON", "JSON:" + e.getMessage());
                    // Calling onFailure means a parse error still loads the banner and the list.
                    onFailure("");
                }
            }

            @Override
            public void onFailure(String result) {
                if (tvAreaPolitical != null) tvAreaPolitical.setVisibility(View.GONE);

                loadTopBanner();

                loadSubscriptionState();

            }
        });
    }


    /**
     * 获取column
     */
    private void loadSubscriptionState() {
        HashMap<String, String> headers = ApiRequestHelper.getRequestHeaders();
        subscriptionCalls = RequestManager.getInstance().getSignedWithToken(ApiRequestHelper.getPoliticalListUrl(headers.get("sid"), thisAttId, headers.get("uid"), "0"), thisAttId + "0", new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // A null or empty response leaves headersLoaded unchanged, so nothing renders
                    // from it.
                    if (result != null && result.length() > 0) {
                        headersLoaded = true;
                        columnsJson = result;
                        if (headersLoaded && dataLoaded) {
                            renderContent(articlesJson, columnsJson);
                        }
                    }
                    // 下拉刷新 - 结束
                    if (refreshing) {
                        if (lvHomePoliticalNewlist != null) {
                            lvHomePoliticalNewlist.finishRefresh();
                        }
                    }
                    if (contentInitProgressbar != null) contentInitProgressbar.setVisibility(View.GONE);

                } catch (Exception e) {
                    if (contentInitProgressbar != null) contentInitProgressbar.setVisibility(View.GONE);
                    if (layoutError != null) layoutError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String result) {
                if (contentInitProgressbar != null) contentInitProgressbar.setVisibility(View.GONE);
                // 下拉刷新 - 结束
                if (refreshing) {
                    if (lvHomePoliticalNewlist != null) {
                        lvHomePoliticalNewlist.finishRefresh();
                    }
                }
            }
        });
    }


    /**
     * Builds the top articles and the displayed rows from the two raw responses, then hands both
     * to the adapter. With topCount 3, five parsed articles put items 0 to 2 in articleItems,
     * while two put both. A non-empty article list adds a "title" marker row, and the
     * political-list items are appended after it. With topCount 0, articleItems is emptied and the
     * marker row is removed before the items are added.
     */
    private void renderContent(String articleStr, String columnsStr) {
        try {
            if (!StringUtils.isBlank(articleStr)) {
                ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
                HashMap<String, Object> map = new HashMap<String, Object>();
                if (!StringUtils.isBlank(articleStr) && articleStr.contains("success")) {
                    JSONObject jsonObj1 = new JSONObject(articleStr);
                    boolean state = jsonObj1.getBoolean("success");
                    // An explicit success value of false clears both lists; the adapter is still
                    // updated below.
                    if (state == false) {
                        if (articleItems != null) articleItems.clear();
                        if (displayItems != null) displayItems.clear();
                    }
                }

                if (!StringUtils.isBlank(articleStr) && articleStr.contains("list")) {
                    JSONObject jsonObj = new JSONObject(articleStr);
                    String articles = jsonObj.getString("list");
                    if (!StringUtils.isBlank(articles)) {
                        map.put("version", "0");
                        map.put("hasMore", true);
                        map.put("articles", articles);
                    }
                    // ColumnHelper turns the raw list string into row maps, and topCount is passed
                    // through as well.
                    dataLists = ColumnHelper.buildColumnArticleList(map, topCount);
                    if (articleItems != null) articleItems.clear();
                    // Keeps at most topCount entries.
                    if (topCount > 0 && topCount >= dataLists.size()) {
                        articleItems.addAll(dataLists);
                    } else if (topCount > 0 && topCount < dataLists.size()) {
                        for (int i = 0; i < topCount; i++) {
                            articleItems.add(dataLists.get(i));
                        }
                    } else {
                        articleItems.clear();
                    }
                    // displayItems is rebuilt from scratch, and the marker row is added only when
                    // the article list produced at least one entry.
                    if (displayItems != null) displayItems.clear();
                    if (dataLists.size() > 0) {
                        HashMap<String, String> tempMap = new HashMap<>();
                        tempMap.put("type", "title");
                        displayItems.add(tempMap);
                    }
                }
            }

            if (!StringUtils.isBlank(columnsStr)) {
                ArrayList<HashMap<String, String>> dataLists = new ArrayList<HashMap<String, String>>();
                HashMap<String, Object> map = new HashMap<String, Object>();
                if (!StringUtils.isBlank(columnsStr) && columnsStr.contains("list")) {
                    JSONObject jsonObj = new JSONObject(columnsStr);
                    String articles = jsonObj.getString("list");
                    if (!StringUtils.isBlank(articles)) {
                        map.put("version", "0");
                        map.put("hasMore", true);
                        map.put("articles", articles);
                    }

                    dataLists = ColumnHelper.buildColumnArticleList(map, topCount);
                    // With no top articles the marker row is dropped, so the list starts straight
                    // away with the political-list items.
                    if (topCount == 0) {
                        displayItems.clear();
                    }
                    displayItems.addAll(dataLists);
                }
            }

            // Also reached when both strings are blank, in which case the adapter gets the current
            // lists unchanged. Any exception above is only printed, and the lists may then be
            // partly rebuilt.
            adapter.updateData(displayItems, articleItems, keywordJson, columnId, ExchangeColumnBean.exchangeNewColumn(columnInfo));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the first call of each stored request; arrays that are null, empty or start with
        // null are skipped.
        if (articleCalls != null && articleCalls.length > 0 && articleCalls[0] != null) {
            articleCalls[0].cancel();
        }
        if (columnCalls != null && columnCalls.length > 0 && columnCalls[0] != null) {
            columnCalls[0].cancel();
        }
        if (subscriptionCalls != null && subscriptionCalls.length > 0 && subscriptionCalls[0] != null) {
            subscriptionCalls[0].cancel();
        }
    }
}
