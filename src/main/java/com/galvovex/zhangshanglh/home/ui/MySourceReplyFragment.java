/*
 * Lists the user's replies in a list with pull-to-refresh and load-more, using
 * MySourceReplyPresenter for the requests with this fragment as its view. initViews binds the list
 * to the base fragment, applies the theme colours, works out the user id and issues the first
 * load. The presenter then calls back into showMySourceReplies, showError and the loading methods.
 * isRefreshing and isFirstLoad decide whether a result replaces the adapter data or is appended to
 * it. After each replacing result, a signed request clears the "tipOffReply" interaction state on
 * the server.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseNewsListFragment;
import com.galvovex.zhangshanglh.column.presenter.MySourceReplyPresenter;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.view2.MySourceReplyView;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.home.model.MySourceReplyListResponse;
import com.galvovex.zhangshanglh.home.ui.adapter.MySourceReplyListAdatper;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.NetworkUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class MySourceReplyFragment extends BaseNewsListFragment
        implements BaseNewsListFragment.ListOperation, MySourceReplyView, View.OnClickListener {

    @Bind(R.id.lv_my_tipoffs)
    ListViewOfNews lvMyTipoffs;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;
    @Bind(R.id.view_error_tv)
    TypefaceTextView view_error_tv;


    /**
     * Backing list given to the adapter at construction; later data reaches the adapter only
     * through setData and addData.
     */
    private ArrayList<MySourceReplyListResponse> replyList = new ArrayList<>();
    private MySourceReplyListAdatper replyAdapter;
    private MySourceReplyPresenter replyPresenter;
    private String userId;
    /**
     * Set true by pull-to-refresh and by a tap on the error layout, and false by load-more;
     * together with isFirstLoad it picks replace or append in showMySourceReplies.
     */
    private boolean isRefreshing = false;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private String signKey = "YOUR_SIGN_KEY";
    /**
     * Lets the first result replace the data even though isRefreshing starts false; it is cleared
     * after that first replacing result.
     */
    private boolean isFirstLoad = true;

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorResult) {
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        // Shows the error layout, whose tap in onClick reloads from the first page.
        view_error_tv.setText("暂无更多数据");
    }

    @Override
    public void showMySourceReplies(ArrayList<MySourceReplyListResponse> meyTipoffsAll) {

        if (isRefreshing || isFirstLoad) {

            // An empty replacing result hides the list and shows the error layout instead of an
            // empty list.
            if (meyTipoffsAll.size() <= 0) {
                showError("");
                lvMyTipoffs.setVisibility(View.GONE);
            } else {
                replyAdapter.setData(meyTipoffsAll);

                lvMyTipoffs.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);

            }

            clearInteractionStatus("tipOffReply");

            isFirstLoad = false;
        } else {

            // Load-more results are appended, and the list stays visible even when the page is
            // empty.
            replyAdapter.addData(meyTipoffsAll);
            lvMyTipoffs.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);

        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtil.isNetworkAvailable(context)) {

            Logger.info(fragmentName, fragmentName + "-onMyRefresh-");
            isRefreshing = true;
            // Arguments 0, 0 request the first page; the refresh header is closed at once, not
            // when the data arrives.
            replyPresenter.loadMySourceReplies(userId, 0, 0);
            lvMyTipoffs.finishRefresh();
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvMyTipoffs.finishRefresh();

        }

    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtil.isNetworkAvailable(context)) {

            isRefreshing = false;
            // The next page is keyed by the id of the last adapter item and the current item
            // count, so it needs at least one loaded item; with 20 items loaded it passes item
            // 19's id and 20.
            replyPresenter.loadMySourceReplies(userId, ((MySourceReplyListResponse) replyAdapter.getData().get(replyAdapter.getCount() - 1)).getId(), replyAdapter.getData().size());

        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Without a network, the loading footer is switched off instead of a request being
            // sent.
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
    protected void onVisible() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tipoffs_list;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        String columnName = bundle.getString("columnName");

    }

    @Override
    protected void initViews() {
        super.initViews();
        bindList(lvMyTipoffs, this);

        // Both branches set a 1 dp divider, so news_list_style leaves the divider unchanged here.
        if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
            lvMyTipoffs.setDividerHeight(DensityUtil2.dp2px(context, 1f));
        } else {
            lvMyTipoffs.setDividerHeight(DensityUtil2.dp2px(context, 1f));
        }

        // themeGray 1 uses grey, 0 parses theme.themeColor, and any other value uses the default
        // theme colour, for both the list's loading colour and the indicator.
        if (theme.themeGray == 1) {
            lvMyTipoffs.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));

        } else if (theme.themeGray == 0) {
            lvMyTipoffs.setLoadingColor(Color.parseColor(theme.themeColor));
            avloadingprogressbar.setIndicatorColor(Color.parseColor(theme.themeColor));

        } else {
            lvMyTipoffs.setLoadingColor(getResources().getColor(R.color.theme_color));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
        }

        // getAccountInfo() supplies the account. With no account, the user id sent is "-1".
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        } else {
            userId = "-1";
        }

        // The adapter has to exist before the first load, because showMySourceReplies writes into
        // it.
        replyAdapter = new MySourceReplyListAdatper(activity, context, replyList);
        lvMyTipoffs.setAdapter(replyAdapter);

        replyPresenter = new MySourceReplyPresenter(context, this);
        // First page load; because isFirstLoad is still true, its result replaces the adapter
        // data.
        replyPresenter.loadMySourceReplies(userId, 0, 0);

        layout_error.setOnClickListener(this);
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
        replyPresenter.cancelRequest();
    }

    /**
     * 消除互动状态 key reply
     */
    private void clearInteractionStatus(final String key) {
        String url = buildClearUrl(key);

        // Nothing is sent when building the address failed and returned null, or when the result
        // does not pass StringUtils.isUrl.
        if (StringUtils.isBlank(url)) {
            return;
        }

        if (!StringUtils.isUrl(url)) {
            return;
        }

        // The server's reply is only logged, and a failure is ignored.
        RequestManager.getInstance().getSimple(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                Logger.info(fragmentName, fragmentName + "-clearNewData-" + response);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private String buildClearUrl(String key) {

        String sign;

        try {
            // The signature covers the uid followed directly by the key, so uid 42 with key
            // tipOffReply signs "42tipOffReply"; any exception while signing returns null and
            // skips the request.
            sign = SignUtil.sign(signKey, getAccountInfo().getUid() + "" + key);
        } catch (Exception e) {
            return null;
        }

        String url = "https://h5.service-host.example/api/removeInteractionStatus?" +
                "&uid=" + getAccountInfo().getUid() +
                "&key=" + key +
                "&sign=" + sign;

        return url;

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.layout_error) {
            if (replyPresenter != null) {
                // Tapping the error layout reloads the first page, marked as a refresh so that the
                // result replaces the list.
                isRefreshing = true;
                replyPresenter.loadMySourceReplies(userId, 0, 0);
            }
        }

    }
}
