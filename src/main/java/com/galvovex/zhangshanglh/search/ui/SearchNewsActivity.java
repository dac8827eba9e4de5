/*
 * Searches news by keyword and shows the results as a paged list. A search starts from the search
 * button or the keyboard's search action; both set the inherited isFirst flag, reset offset to 0
 * and ask SearchNewsPresenter for results. The presenter replies through loadSearchData, which
 * replaces the rows for a first page and appends them otherwise. Reaching the list's bottom
 * requests the next page, starting at the current row count, while the last reply reported more.
 * Tapping a row opens a screen chosen by that row's articleType.
 */
package com.galvovex.zhangshanglh.search.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.NewsListBaseActivity;
import com.galvovex.zhangshanglh.common.MapUtils;
import com.galvovex.zhangshanglh.common.NewsIntentLauncher;
import com.galvovex.zhangshanglh.search.SearchNewsAdapter;
import com.galvovex.zhangshanglh.search.net.SearchNewsPresenter;
import com.galvovex.zhangshanglh.search.view.SearchView;
import com.galvovex.zhangshanglh.util.ColorUtil;
import com.galvovex.zhangshanglh.util.SoftKeyboard;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchNewsActivity extends NewsListBaseActivity implements SearchView, NewsListBaseActivity.ListViewOperationInterface,
        TextView.OnEditorActionListener {
    @Bind(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @Bind(R.id.et_search_keyword)
    TypefaceEditText etSearchKeyword;
    @Bind(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;
    @Bind(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;
    @Bind(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;

    /**
     * Wraps the keyword field so the keyboard can be hidden when a search is submitted from it.
     */
    private SoftKeyboard searchHelper;
    /**
     * Trimmed text of the last submitted search; later pages and adapter updates reuse it, so
     * editing the field without submitting does not change what further pages fetch.
     */
    private String keyword;
    /**
     * Null until initData runs; onClick, onEditorAction, onMyGetBootom and onDestroy all call it
     * without a check.
     */
    private SearchNewsPresenter presenter = null;
    /**
     * The same list object is handed to the adapter, every page accumulates in it, and row clicks
     * index into it.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();
    private SearchNewsAdapter adapter;
    protected int offset = 0;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set in initView by the same rule as the progress tint in showLoading, then used for the
     * status bar, the list's loading colour and the cursor.
     */
    private int themeColor;

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }
    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.base_search);
    } // 设置标题

    @Override
    public void showLoading() {
        // Only the first page of a search shows the mask; later pages load with the list still
        // visible.
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.VISIBLE);
            // themeGray 1 gives grey; themeGray 0 with a non-empty themeColor string gives that
            // parsed colour; anything else, including a null theme, gives R.color.theme_color.
            if (theme != null &&theme.themeGray == 1) {
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (theme != null &&theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
            } else {
                searchLoadingPb.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
            }
        }
    }

    @Override
    public void hideLoading() {
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.GONE);
        }
    }

    public void showException(String errorType) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), msg);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @OnClick({R.id.bt_search_searchbt, R.id.bt_search_clearbt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_searchbt:
                // Setting isFirst makes the next reply replace the rows; unlike the keyboard path,
                // the old rows stay on screen until that reply arrives.
                isFirst = true;
                offset = 0;
                keyword = etSearchKeyword.getText().toString().trim();
                // The last argument is true only when the isSearchPaper string resource is exactly
                // "1".
                presenter.loadSearchResults(keyword, offset, getResources().getString(R.string.isSearchPaper).equals("1"));
                break;
            case R.id.bt_search_clearbt:
                // Clears the text only; results already shown stay in the list.
                etSearchKeyword.setText(null);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    // Load-more on, pull-to-refresh off (onMyRefresh does nothing).
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected void initView() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);

            } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        } //android 5.0- 或-4.4- 不可用
        lvSearchSearchresult.setLoadingColor(themeColor);
        ColorUtil.setCursorColor(etSearchKeyword, themeColor);
        searchHelper = SoftKeyboard.forView(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);

        // Passes this as the list callback, whose onMyRefresh and onMyGetBootom methods handle the
        // list's refresh and bottom events.
        setListView(lvSearchSearchresult, this);
        // The adapter is built over mData itself, so rows added to mData belong to the list the
        // adapter shows.
        setupSearchAdapter();

        lvSearchSearchresult.setOnItemClickListener(new ItemClickListener());

    };

    @Override
    protected void initData() {
        super.initData();
        presenter = new SearchNewsPresenter(activityContext, this);

    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> result, boolean mHasMore) {
        Logger.info(TAG, TAG + "-loadSearchData-0-" + result.size() + "-mHasMore-" + mHasMore);
        // isHashMore is replaced on every reply and gates onMyGetBootom, so a reply reporting no
        // more pages stops further requests.
        isHashMore=mHasMore;
        // Clearing on a first page drops rows left from an earlier keyword before the new ones are
        // added.
        if (isFirst) {
            mData.clear();
        }
        // An empty later page leaves the list and the no-data label untouched; an empty first page
        // shows the emptied list with the label, e.g. a first reply of 0 rows leaves mData empty
        // and tvNoData visible.
        if (result.size() > 0) {
            mData.addAll(result);
            adapter.updateData(mData, keyword);
            tvNoData.setVisibility(View.GONE);
        } else if (isFirst) {
            adapter.updateData(mData, keyword);
            tvNoData.setVisibility(View.VISIBLE);
        }
        // From here on the same search is paging, so following replies append.
        if (isFirst) {
            isFirst = false;
        }
        lvSearchSearchresult.finishRefresh();
        // The base class receives mHasMore to update the list footer.
        addFootViewForListView(mHasMore);

    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    public void onMyGetBootom() {
        // Without more pages the bottom event is ignored.
        if (isHashMore) {
            // The next page starts after the rows already loaded: 20 rows give offset 20, 40 give 40.
            offset = mData.size();
            presenter.loadSearchResults(keyword, offset, getResources().getString(R.string.isSearchPaper).equals("1"));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions return false and keep the field's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            isFirst = true;
            offset = 0;
            // Old rows are cleared and the adapter refreshed at once, so stale results vanish
            // before the reply arrives.
            mData.clear();
            adapter.notifyDataSetChanged();
            keyword = etSearchKeyword.getText().toString().trim();
            // The keyboard is hidden before the request so the results are not covered.
            searchHelper.hideKeyboard();
            presenter.loadSearchResults(keyword, offset, getResources().getString(R.string.isSearchPaper).equals("1"));
            return true;
        }
        return false;
    }

    protected void setupSearchAdapter() {
        adapter = new SearchNewsAdapter(this, mData);

        lvSearchSearchresult.setAdapter(adapter);
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the list's first row is a header
            int realPosition = position - 1;
            final HashMap<String, String> data = mData.get(realPosition);
            Logger.info(TAG, TAG + "-onClick: " + data.toString());
            // 0 and 7 call openNewsDetail with columnID, 1 openImageView, 2 openNewsItem, 3
            // openSpecial, 4 and 8 openArticle with the type passed on, 6 openLiving and 99
            // openEpaper; any other value opens nothing.
            String type = MapUtils.getString(data, "articleType");
            int columnID = MapUtils.getInt(data, "columnID");
            if (type.equalsIgnoreCase("0")) {
                NewsIntentLauncher.openNewsDetail(activityContext, data, columnID);
            } else if (type.equalsIgnoreCase("2")) {
                NewsIntentLauncher.openNewsItem(activityContext, data);
            } else if (type.equalsIgnoreCase("1")) {
                NewsIntentLauncher.openImageView(activityContext, data, columnID);
            } else if (type.equalsIgnoreCase("3")) {
                NewsIntentLauncher.openSpecial(activityContext, data);
            } else if (type.equalsIgnoreCase("4")) {
                NewsIntentLauncher.openArticle(activityContext, data, type);
            } else if (type.equalsIgnoreCase("6")) {
                NewsIntentLauncher.openLiving(activityContext, data);
            } else if (type.equals("7")) {
                NewsIntentLauncher.openNewsDetail(activityContext, data, columnID);
            } else if (type.equals("8")) {
                NewsIntentLauncher.openArticle(activityContext, data, type);
            } else if (type.equals("99")) {
                NewsIntentLauncher.openEpaper(activityContext, data);
            }
        }
    }

}
