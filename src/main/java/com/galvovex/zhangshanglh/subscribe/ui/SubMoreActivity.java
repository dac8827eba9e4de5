/*
 * Shows the columns within a category that the user can subscribe to. SubMorePresenter loads them,
 * and getSubColumnsView chooses between two layouts: a left tab strip with a ViewPager of
 * MoreSubscribeFragment pages when the response has sort groups, or a flat list backed by
 * SubExpListAdapter when it does not. pageChangeListener keeps the tabs and pages in step by
 * highlighting the selected tab and scrolling it to the middle. Follow requests arrive as sticky
 * EventBus ColumnAddEvents and go through login and phone-binding checks before SubFollowPresenter
 * sends them. ColumnUpdate events flip stored subscription states and redraw, and EnabledFlag
 * events reload everything.
 */
package com.galvovex.zhangshanglh.subscribe.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.subscribe.presenter.SubFollowPresenter;
import com.galvovex.zhangshanglh.subscribe.presenter.SubMorePresenter;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpListAdapter;
import com.galvovex.zhangshanglh.subscribe.bean.FolSubscribeBean;
import com.galvovex.zhangshanglh.subscribe.bean.MoreSubscribeBean;
import com.galvovex.zhangshanglh.subscribe.view.SubColumnsView;
import com.galvovex.zhangshanglh.subscribe.view.SubscribeBaseView;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.igexin.sdk.PushManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubMoreActivity extends BaseActivity implements SubColumnsView, SubscribeBaseView {

    @Bind(R.id.sub_more_search_lay)
    LinearLayout subMoreSearchLay;
    @Bind(R.id.sub_more_search_et)
    EditText subMoreSearchEt;
    @Bind(R.id.sub_more_search_iv)
    ImageView subMoreSearchIv;
    @Bind(R.id.sub_more_lv)
    ListViewOfNews subMoreLv;
    @Bind(R.id.sub_more_sort_lay)
    LinearLayout subMoreSortLay;
    @Bind(R.id.sub_more_sort_left_lay)
    LinearLayout subSortLeftLay;
    @Bind(R.id.sub_more_sort_sv)
    ScrollView subSortLeftSv;
    @Bind(R.id.sub_more_sort_vp)
    ViewPager subSortRightVp;

    @Bind(R.id.sub_error_lay)
    LinearLayout subErrorLay;
    @Bind(R.id.error_iv)
    ImageView errorIv;
    @Bind(R.id.sub_error_tv)
    TextView subErrorTv;

    @Bind(R.id.loading_bar)
    AVLoadingIndicatorView loadingBar;

    /**
     * Copied from each ColumnAddEvent; it only decides whether followFlag becomes "1" or "0".
     */
    private boolean isFollowing = false;
    /**
     * Set only when the first follow result succeeds, and reset right after its toast is shown.
     */
    private boolean hasFollowResult = false;
    /**
     * Once set it stays set; onDestroy then posts EnabledFlag so other subscribers reload.
     */
    private boolean subscriptionChanged = false;

    /**
     * The "cid" extra. It is sent with each load, handed to search and to every fragment, and
     * compared with column IDs to choose the starting tab.
     */
    private String categoryId;
    private String userId;
    /**
     * followedId and followFlag are written by subMoreAddEV before subColFollow reads them.
     */
    private String followedId;
    private String followFlag;
    private String followMessage;
    /**
     * The same list object is held by subMoreAdapter, so initSubCols refills it in place instead
     * of replacing it.
     */
    private ArrayList<HashMap<String, String>> subMoreItems = new ArrayList<>();
    private SubExpListAdapter subMoreAdapter = null;
    private SubSortPagerAdapter sortPagerAdapter = null;

    /**
     * Replaced on every parsed load; subFreshRecState changes its subscription flags in place.
     */
    private MoreSubscribeBean moreSubscribeBean = new MoreSubscribeBean();
    FolSubscribeBean followResultBean = new FolSubscribeBean();
    private SubMorePresenter subMorePresenter = null;
    private SubFollowPresenter followPresenter = null;

    /**
     * These three arrays run parallel, indexed by tab position and sized to the number of sort
     * groups.
     */
    private TextView[] sortTextViews;
    private View[] sortItemViews;
    private View[] sortIndicatorViews;
    /**
     * Last selected tab; onPageSelected compares against it to skip re-highlighting the same tab.
     */
    private int currentSortPosition = 0;
    /**
     * A zero here means not yet measured; the first non-zero measurement is kept for later calls.
     */
    private int cachedListHeight = 0;
    private int cachedHalfHeight = 0;

    /**
     * The application context cast to ThemeData; themeGray 1 selects the grey colour and 0 selects
     * the parsed themeColor string.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void initView() {
        // The handlers are sticky, so events posted before this call are delivered as soon as it
        // runs.
        EventBus.getDefault().register(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 取消透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) ;
            // On API 21 and up, mode 0 with no colour string becomes mode 2, so later code does
            // not parse an empty colour (which Color.parseColor rejects).
            if (themeData.themeGray == 0 && StringUtils.isNullOrEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }

            if (themeData.themeGray == 1) {
                getResources().getColor(R.color.one_key_grey );
            } else if (themeData.themeGray == 0) {
                Color.parseColor(themeData.themeColor);
            } else {
                getResources().getColor(R.color.theme_color);
            }
        }

        updateStatusBar();

        // Grey mode uses the fixed grey; every other mode parses the theme colour string when one is set.
        if (themeData.themeGray == 1) {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (!StringUtils.isNullOrEmpty(themeData.themeColor)) {
            loadingBar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        } else {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.theme_color));
        }
        // The indicator stays visible until getSubColumnsView or an error path hides it.
        loadingBar.setVisibility(View.VISIBLE);

        // The field acts only as a button; tapping it opens search through onClick.
        subMoreSearchEt.setInputType( InputType.TYPE_NULL); // 禁止键盘弹出
    }

    @Override
    protected void initData() {
        // The uid as text, or an empty string when there is no account.
        userId = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";

        // The adapter receives the activity as both context and third argument; its rows come from
        // subMoreItems.
        subMoreAdapter = new SubExpListAdapter(subMoreItems, SubMoreActivity.this, this);
        subMoreLv.setAdapter(subMoreAdapter);
        if (themeData.themeGray == 1) {
            subMoreLv.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else if (!StringUtils.isNullOrEmpty(themeData.themeColor)) {
            subMoreLv.setLoadingColor(Color.parseColor(themeData.themeColor));
        } else {
            subMoreLv.setLoadingColor(getResources().getColor(R.color.theme_color));
        }
        subMorePresenter = new SubMorePresenter(this);

        // The reply arrives in getSubColumnsView.
        subMorePresenter.loadSubColumns(categoryId, userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_more;
    }

    @Override
    protected void handleIntentExtras(Bundle mBundle) {
        // Appending "" turns a missing cid into the text "null" rather than Java null.
        categoryId = mBundle.getString("cid") + "";
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.subscribe_search);
    }

    /**
     * All three search views do the same thing: pass categoryId on to SearchSubActivityK.
     */
    @OnClick({R.id.sub_more_search_lay, R.id.sub_more_search_et, R.id.sub_more_search_iv})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.sub_more_search_iv:
            case R.id.sub_more_search_lay:
            case R.id.sub_more_search_et:
                // A second tap within ViewUtil's fast-click window is ignored, so search opens
                // only once.
                if (ViewUtil.isFastClick()) {
                    return;
                }
                intent.setClass(this, SearchSubActivityK.class);
                intent.putExtra("cid", categoryId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty result leaves every layout as it was and only hides the loading bar at the
     * end. Otherwise the parsed bean picks the sort layout, the flat list or the error layout.
     */
    @Override
    public void getSubColumnsView(final String result) {

        if (null != result && !result.equals("")) {
            moreSubscribeBean = MoreSubscribeBean.objectFromData(result);
            if (null != moreSubscribeBean) {
                if (moreSubscribeBean.isSuccess()) {

                    // Sort groups take priority; the flat subCols list is used only when there are
                    // no groups.
                    if (moreSubscribeBean.getSortSubCols() != null && moreSubscribeBean.getSortSubCols().size() > 0) {
                        subMoreSortLay.setVisibility(View.VISIBLE);
                        subMoreLv.setVisibility(View.GONE);
                        subErrorLay.setVisibility(View.GONE);
                        // The no-data text is set while the error layout is hidden, so it is
                        // already in place if that layout is shown later.
                        subErrorTv.setText(activityContext.getResources().getString(R.string.sub_no_data));

                        //sort
                        if (moreSubscribeBean.getSortSubCols() != null && moreSubscribeBean.getSortSubCols().size() > 0) {
                            sortTextViews = new TextView[moreSubscribeBean.getSortSubCols().size()];
                            sortItemViews = new View[moreSubscribeBean.getSortSubCols().size()];
                            sortIndicatorViews = new View[moreSubscribeBean.getSortSubCols().size()];
                            if (subSortLeftLay != null) {
                                // Clearing first stops a reload from appending a second set of
                                // tabs.
                                subSortLeftLay.removeAllViews();
                            }

                            // 点击左侧分类TabItem页面滚动到指定页；此外，当且仅当在TabItem初始化时，实现默认跳转到传入colId的标签对应的TabItem
                            int enterPosition = 0;
                            for (int i = 0; i < moreSubscribeBean.getSortSubCols().size(); i++) {
                                final int curPosition = i;
                                View item = LayoutInflater.from(this).inflate(R.layout.item_sub_sort, null);
                                // The tab's view id is its index, and onItemClick uses that id as
                                // the page number.
                                item.setId(i);
                                final TextView itemTv = (TextView) item.findViewById(R.id.item_sub_sort_tv);
                                final View itemV = item.findViewById(R.id.item_sub_sort_v);
                                //排版原因，title长度大于3则在第二个字后换行
                                String subNameStr = moreSubscribeBean.getSortSubCols().get(i).getSortSubColum().getColumnName();
                                // Example: a four-character name splits two plus two; a
                                // three-character name stays on one line.
                                if (subNameStr.length() > 3) {
                                    subNameStr = subNameStr.substring(0, 2) + "\n" + subNameStr.substring(2, subNameStr.length());
                                }
                                itemTv.setText(subNameStr);
                                sortTextViews[i] = itemTv;
                                sortItemViews[i] = item;
                                sortIndicatorViews[i] = itemV;

                                subSortLeftLay.addView(item);
                                item.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onItemClick(v, curPosition);
                                    }
                                });

                                // The last group whose column ID equals categoryId wins; if none
                                // matches, the first tab opens.
                                if (categoryId != null && StringUtils.toInt(categoryId) == moreSubscribeBean.getSortSubCols().get(i).getSortSubColum().getColumnID()) {
                                    enterPosition = i;
                                }
                            }

                            highlightSortTab(enterPosition);    //高亮左侧菜单项
                            scrollSortTabTo(enterPosition); //滚动到指定位置
                            // Called directly, before the listener is attached, so
                            // currentSortPosition already equals enterPosition. When the pager
                            // later reports that page, the tab is not highlighted a second time.
                            pageChangeListener.onPageSelected(enterPosition);

                            subSortRightVp.addOnPageChangeListener(pageChangeListener);
                            // The adapter reads moreSubscribeBean itself, so the bean must already
                            // have been replaced above.
                            sortPagerAdapter = new SubSortPagerAdapter(getSupportFragmentManager());
                            subSortRightVp.setAdapter(sortPagerAdapter);
                            subSortRightVp.setCurrentItem(enterPosition);
                        }
                    } else {
                        // Without sort groups, the flat list is rebuilt from subCols and the
                        // adapter is told to redraw.
                        subMoreSortLay.setVisibility(View.GONE);
                        subMoreLv.setVisibility(View.VISIBLE);
                        subErrorLay.setVisibility(View.GONE);

                        initSubCols(moreSubscribeBean);
                        subMoreAdapter.notifyDataSetChanged();
                    }

                } else {
                    // A response that reports failure shows the error layout. In grey mode,
                    // saturation 0 removes all colour from the error image.
                    subMoreSortLay.setVisibility(View.GONE);
                    subMoreLv.setVisibility(View.GONE);
                    subErrorLay.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        ColorMatrix matrixpic = new ColorMatrix();
                        matrixpic.setSaturation(0);
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                                matrixpic);
                        errorIv.setColorFilter(filter);
                    }
                    subErrorTv.setText(activityContext.getResources().getString(R.string.sub_no_data));
                }
            } else {
                // A result that could not be parsed gets the same error display as a failed
                // response.
                subMoreSortLay.setVisibility(View.GONE);
                subMoreLv.setVisibility(View.GONE);
                subErrorLay.setVisibility(View.VISIBLE);
                if (themeData.themeGray == 1) {
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                            matrixpic);
                    errorIv.setColorFilter(filter);
                }
                subErrorTv.setText(activityContext.getResources().getString(R.string.sub_no_data));
            }
        }
        // Runs on every path, including an empty result.
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        if (themeData.themeGray == 1) {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (!StringUtils.isNullOrEmpty(themeData.themeColor)) {
            loadingBar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        } else {
            loadingBar.setIndicatorColor(getResources().getColor(R.color.theme_color));
        }
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }


    @Override
    public void showError(String msg) {
        // Shows the error layout and a fixed network-error toast from string resources.
        showError(true);
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
    }

    public void showException(String msg) {

    }

    /**
     * true switches to the error state; false shows loading and hides the error layout.
     */
    public void showError(boolean is) {
        if (is) {
            hideLoading();
            subErrorLay.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        } else {
            showLoading();
            subErrorLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //发送页面是否有改变Message
        if (subscriptionChanged) {
            // Posted before unregistering, so this activity's own EnabledFlag handler is still
            // registered at that moment.
            EventBus.getDefault().post(new CommonMessages.EnabledFlag(true));
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * followPresenter must exist before this runs; subMoreAddEV creates it just before calling.
     * The uid is read again because the login state may have changed since initData.
     */
    public void subColFollow() {
        userId = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";

        // Sends the push client id together with the user, the column and the "1"/"0" follow flag.
        followPresenter.followColumn(userId, followedId, followFlag, PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (null != result && !result.equals("")) {
                    followResultBean = FolSubscribeBean.objectFromData(result);
                    if (null != followResultBean) {
                        // 只处理第一条结果
                        int i = 0;
                        // The size check covers an empty cid list. A successful first entry posts
                        // ColumnUpdate with that cid as text, which subFreshRecState here also
                        // receives.
                        if (i < followResultBean.getCids().size() && followResultBean.getCids().get(i).isSuccess()) {
                            subscriptionChanged = true;//发送页面改变Message,状态设为改变
                            //修改栏目ID，订阅状态
                            EventBus.getDefault().post(new CommonMessages.ColumnUpdate(true,followResultBean.getCids().get(i).getCid()+""));

                            followMessage = followResultBean.getCids().get(i).getMsg().toString();
                            hasFollowResult = true;
                        }

                        // The toast shows only after a success, and the flag is cleared so the
                        // next result starts fresh.
                        if (hasFollowResult) {
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), followMessage);
                            hasFollowResult = false;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                // Any failure shows the same follow-failed toast, whatever the result text says.
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.sub_dy_fail));
            }
        });
    }

    /**
     * id must be a valid tab index. Every other tab gets grey text and the default backgrounds;
     * the chosen one gets a white background and a text colour picked by theme mode: 1 grey, 0 the
     * parsed themeColor, else colorPrimary.
     */
    private void highlightSortTab(int id) {
        for (int i = 0; i < sortTextViews.length; i++) {
            if (i != id) {
                sortIndicatorViews[i].setBackgroundResource(R.color.text_color_ddd);
                sortTextViews[i].setBackgroundResource(R.color.bg_live_item);
                sortTextViews[i].setTextColor(getResources().getColor(R.color.text_color_333));
            }
        }
        sortIndicatorViews[id].setBackgroundResource(R.color.bg_live_item);
        sortTextViews[id].setBackgroundResource(R.color.white);
        if(themeData.themeGray == 1){
            sortTextViews[id].setTextColor(getResources().getColor(R.color.one_key_grey ));
        } else if(themeData.themeGray == 0){
            sortTextViews[id].setTextColor(Color.parseColor(themeData.themeColor));
        } else {
            sortTextViews[id].setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    private void scrollSortTabTo(int clickPosition) {
        // Centres the tab in the scroll view. Example: tab top 300, tab height 80, scroll view
        // height 600 → 300 − 300 + 40 = 40.
        int x = sortItemViews[clickPosition].getTop() - getCachedHalfHeight() + getViewHeight(sortItemViews[clickPosition]) / 2;
        subSortLeftSv.smoothScrollTo(0, x);
    }

    private int getCachedHalfHeight() {
        // Zero means not yet measured; once non-zero, the half height is never recomputed, even if
        // the scroll view resizes.
        if (cachedHalfHeight == 0) {
            cachedHalfHeight = getListHeight() / 2;
        }
        return cachedHalfHeight;
    }

    private int getListHeight() {
        if (cachedListHeight == 0) {
            cachedListHeight = subSortLeftSv.getBottom() - subSortLeftSv.getTop();
        }
        return cachedListHeight;
    }

    private int getViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    public void onItemClick(View view, int curPosition) {
        // Moves the pager, and the pager's listener then highlights the tab and scrolls it into
        // view.
        subSortRightVp.setCurrentItem(view.getId());
    }

    /**
     * Holds one MoreSubscribeFragment per sort group. Each fragment gets the whole bean, its
     * group's column ID and categoryId.
     */
    public class SubSortPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> pageFragments;

        public SubSortPagerAdapter(FragmentManager fm) {
            super(fm);
            setSubscribeData(moreSubscribeBean);
        }

        /**
         * Reads the activity's moreSubscribeBean field to build one page per sort group.
         */
        public void setSubscribeData(MoreSubscribeBean subscribeBean) {
            ArrayList<Fragment> boardListFragments = new ArrayList();
            int boardsSize = moreSubscribeBean.getSortSubCols().size();
            for (int i = 0; i < boardsSize; i++) {
                Fragment subSortFragmentK = new MoreSubscribeFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("submorebean", moreSubscribeBean);
                bundle.putInt("col_id", moreSubscribeBean.getSortSubCols().get(i).getSortSubColum().getColumnID());
                bundle.putString( "cid", categoryId);
                subSortFragmentK.setArguments(bundle);
                boardListFragments.add(subSortFragmentK);
            }
            setFragments(boardListFragments);
        }

        /**
         * Empties the old list before swapping in the new one, then asks the pager to rebuild.
         */
        private void setFragments(ArrayList<Fragment> fragments) {
            if (pageFragments != null) {
                pageFragments.clear();
            }
            pageFragments = fragments;
            //告知更新
            notifyDataSetChanged();
        }

        /**
         * Marks every page as changed, so notifyDataSetChanged re-adds them all and the fragments
         * redraw from the updated bean.
         */
        @Override
        public int getItemPosition(Object object) {
            //关键代码
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }
    }

    /**
     * Keeps the left tab strip following the pager, whether a page is swiped or set in code.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int clickPosition) {
            // The guard prevents calling setCurrentItem again when the pager is already on that
            // page.
            if (subSortRightVp.getCurrentItem() != clickPosition) {
                subSortRightVp.setCurrentItem(clickPosition);
            }
            if (currentSortPosition != clickPosition) {
                highlightSortTab(clickPosition);
                scrollSortTabTo(clickPosition);
            }
            currentSortPosition = clickPosition;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Rebuilds the flat-list rows from subCols. Every value is stored as text, so a null field
     * becomes "null" and the state is "true" or "false".
     */
    public void initSubCols(MoreSubscribeBean subMoreBean) {
        if (subMoreItems != null) {
            subMoreItems.clear();
        }
        for (int i = 0; i < subMoreBean.getSubCols().size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", subMoreBean.getSubCols().get(i).getColumnID() + "");
            map.put("url", subMoreBean.getSubCols().get(i).getImgUrl() + "");
            map.put("name", subMoreBean.getSubCols().get(i).getColumnName() + "");
            map.put("context", subMoreBean.getSubCols().get(i).getDescription() + "");
            map.put("state", subMoreBean.getSubCols().get(i).isIsSubscribed() + "");
            subMoreItems.add(map);
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subMoreAddEV(CommonMessages.ColumnAddEvent subRecAddMessEvent) {
        isFollowing = subRecAddMessEvent.isAdd;
        followedId = subRecAddMessEvent.colsId;
        if (isFollowing) {
            followFlag = "1";
        } else {
            followFlag = "0";
        }

        // 判断是否已登录
        if (readApp.isLogins) {
            // Logged-in users are sent to phone binding when all four hold: an account exists, its
            // uType is above 0, it has no mobile, and the isMustBingPhone resource is "1". In that
            // case no follow request is sent.
            if (null != getAccountInfo()
                    && getAccountInfo().getuType() > 0
                    && StringUtils.isNullOrEmpty(getAccountInfo().getMobile())
                && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                /**
                 * 是手机号绑定界面
                 */
                bundle.putBoolean("isBingPhone", true);
                /**
                 * 是来改变手机号的
                 */
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(activityContext, NewRegisterActivity2.class);
                startActivity(intent);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                // A new presenter is created for each event before subColFollow uses it.
                followPresenter = new SubFollowPresenter(this);
                subColFollow();
            }
        } else {
            // Without a login, the login screen opens and this follow is not retried afterwards.
            Intent intent = new Intent();
            intent.setClass(this, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
        }


    }

    //事件：改变订阅状态后发送的事件，此处更新状态（根据栏目id）
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecState(CommonMessages.ColumnUpdate event) {
        Logger.warn("====subFreshRecState====", "====SubMoreActivity====" + event.state);
        // Only events with state true change anything; all others are just logged.
        if (event.state) {
            if (moreSubscribeBean.getSortSubCols() != null && moreSubscribeBean.getSortSubCols().size() > 0) {
                for (int i = 0; i < moreSubscribeBean.getSortSubCols().size(); i++) {
                    for (int j = 0; j < moreSubscribeBean.getSortSubCols().get(i).getSubCols().size(); j++) {
                        // Ids are compared as text, so column id 12 matches only event.colsId
                        // "12". Each match is flipped, not set, so every event inverts the stored
                        // state once.
                        if ((moreSubscribeBean.getSortSubCols().get(i).getSubCols().get(j).getColumnID()+"").equals(event.colsId)){
                            boolean state = moreSubscribeBean.getSortSubCols().get(i).getSubCols().get(j).isIsSubscribed();
                            moreSubscribeBean.getSortSubCols().get(i).getSubCols().get(j).setIsSubscribed(!state);
                        }
                    }
                }
                // The position is unchanged, so this only makes sure the pager is on the current
                // tab; the adapter refresh then redraws the pages.
                pageChangeListener.onPageSelected(currentSortPosition);
                sortPagerAdapter.notifyDataSetChanged();
            } else {
                // Flat-list case: flip the matching column, then rebuild the row maps and redraw.
                for (int i = 0; i < moreSubscribeBean.getSubCols().size(); i++) {
                    if ((moreSubscribeBean.getSubCols().get(i).getColumnID()+"").equals(event.colsId)){
                        boolean state = moreSubscribeBean.getSubCols().get(i).isIsSubscribed();
                        moreSubscribeBean.getSubCols().get(i).setIsSubscribed(!state);
                    }
                }
                initSubCols(moreSubscribeBean);
                subMoreAdapter.notifyDataSetChanged();
            }
        }
    }

    //事件：订阅页面关闭时接收事件----此时重新加载栏目
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subFreshRecBackState(CommonMessages.EnabledFlag event) {
        Logger.warn("====subFreshRecBackState====", "====SubMoreActivity====" + event.state);

        // The uid is read again, so a login or logout since the first load takes effect in this
        // reload.
        userId = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        // A sticky event can arrive while the presenter is still null, so it is created here when
        // needed.
        if (subMorePresenter == null) {
            subMorePresenter = new SubMorePresenter(this);
        }
        subMorePresenter.loadSubColumns(categoryId, userId);
    }
}
