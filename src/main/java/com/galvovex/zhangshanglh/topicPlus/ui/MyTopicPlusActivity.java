/*
 * Shows the signed-in user's topics: on start it asks a presenter for both the user's discussions
 * and followed topics, then waits until both callbacks have arrived. It then picks one of three
 * displays: a single discussion fragment when opened with a topic detail, a two-page pager
 * (discussions, follows) when either list has items, or a recommended-column fragment when both
 * are empty. Two tab labels above the pager share one pair of layered backgrounds that are swapped
 * between them. Swipes and tab clicks both go through selectTab, so the labels always mirror the
 * current page.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.photo.upload.presenter.MyTopicPresenter;
import com.galvovex.zhangshanglh.topicPlus.view.TopicDiscussListView;
import com.galvovex.zhangshanglh.topicPlus.view.TopicFollowView;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicListBean;
import com.galvovex.zhangshanglh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTopicPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TopicDiscussListView, TopicFollowView {
    @Bind(R.id.my_topic_plus_recommend_list)
    FrameLayout myTopicPlusRecommendList;
    @Bind(R.id.my_topic_data_list)
    LinearLayout myTopicDataList;
    @Bind(R.id.ll_my_topic_plus_loading)
    View llMyTopicPlusLoading;
    @Bind(R.id.tv_my_topic_plus_discuss)
    TextView tvMyTopicPlusDiscuss;
    @Bind(R.id.tv_my_topic_plus_follow)
    TextView tvMyTopicPlusFollow;
    @Bind(R.id.my_topic_plus_question_follow)
    LinearLayout myTopicPlusQuestionFollow;
    @Bind(R.id.vp_my_topic_plus)
    ViewPager vpMyTopicPlus;
    /**
     * Sent to the presenter as the second argument of both load calls; it is never changed here,
     * so both requests send "0".
     */
    private int currentTab = 0;
    /**
     * Stays "-1" when no account info is available, and that value is then sent to the presenter.
     */
    private String userId = "-1";
    /**
     * Each flag records that its callback has arrived; onAllDataLoaded runs only once both are
     * true.
     */
    private boolean discussLoaded = false, followLoaded = false;
    private MyTopicPresenter topicPresenter;
    private List<TopicListBean.ListBean> followList = new ArrayList<>();
    private List<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    /**
     * Filled only by initFragments or showTopicDetailDiscuss, depending on which display is
     * chosen.
     */
    private MyTopicFollowFragment followFragment;
    private MyTopicDiscussFragment discussFragment;
    /**
     * Index 0 is the discussion fragment and index 1 the follow fragment, matching the tab indices
     * used by onClick and selectTab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TopicPagerAdapter pagerAdapter;
    /**
     * Despite the names, these two hold the selected look and the unselected look; selectTab gives
     * whichever label is active the first one.
     */
    private LayerDrawable discussBackground;
    private LayerDrawable followBackground;
    private int themeColor;
    private boolean hasTopicDetail = false;
    private String columnName;
    private String myTopicTitle;
    /**
     * Holds the application context cast to ThemeData, which supplies the theme gray mode and
     * color read in initView.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_topic_plus;
    }

    /**
     * Reads the extras once; a missing boolean gives false, and missing strings give null.
     */
    @Override
    protected void handleIntentExtras(Bundle extras) {
        columnName = extras.getString("columnName");
        hasTopicDetail = extras.getBoolean("isHasTopicDetail");
        myTopicTitle = extras.getString("myTopicTitle");
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    /**
     * The topic title is used only when entering with a topic detail and the title is non-empty;
     * otherwise the column name is shown, which may be null.
     */
    @Override
    protected String getTitleText() {
        if (hasTopicDetail && !StringUtils.isEmpty(myTopicTitle)) {
            return myTopicTitle;
        }
        return columnName;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * The follow list is appended only when non-empty; a null response still marks this half as
     * loaded so the page can continue.
     */
    @Override
    public void getTopicFollow(TopicListBean follow) {
        followLoaded = true;
        if (follow != null && follow.getList() != null && follow.getList().size() > 0) {
            followList.addAll(follow.getList());
        }
        // Whichever of the two callbacks arrives second triggers onAllDataLoaded; the first one
        // only sets its flag.
        if (followLoaded && discussLoaded) {
            onAllDataLoaded();
        }
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse list) {
        // A null response skips the label update but still counts as loaded.
        discussLoaded = true;
        if (list != null) {
            if (list.getList() != null && list.getList().size() > 0) {
                discussList.addAll(list.getList());
            }
            TopicDetailDiscussListResponse.ConfigBean config = list.getConfig();
            if (config != null) {
                // Each label uses the server-provided text when it is non-empty and falls back to
                // the fixed default label otherwise.
                tvMyTopicPlusDiscuss.setText(list.getConfig().getMyParticipate() != null && !StringUtils.isEmpty(list.getConfig().getMyParticipate()) ? list.getConfig().getMyParticipate() : "参与的话题");
                tvMyTopicPlusFollow.setText(list.getConfig().getMyAttention() != null && !StringUtils.isEmpty(list.getConfig().getMyAttention()) ? list.getConfig().getMyAttention() : "关注的话题");
            } else {
                tvMyTopicPlusDiscuss.setText("参与的话题");
                tvMyTopicPlusFollow.setText("关注的话题");
            }
        }
        if (discussLoaded && followLoaded) {
            onAllDataLoaded();
        }
    }

    /**
     * Resets both flags first so a later pair of callbacks would be needed to run this again. The
     * topic-detail case wins even when both lists are empty; otherwise any item in either list
     * selects the pager.
     */
    private synchronized void onAllDataLoaded() {
        discussLoaded = false;
        followLoaded = false;
        //带话题详情进入时，直接显示参与的话题
        if (hasTopicDetail) {
            showTopicDetailDiscuss();
        } else if ((discussList != null && discussList.size() > 0) || (followList != null && followList.size() > 0)) {
            showMyTopicPager();
        } else {
            //没有数据时显示推荐的话题栏目
            showRecommendColumns();
        }
    }

    /**
     * Both fragments receive the lists by reference as Serializable arguments; the casts hold
     * because both fields are created as ArrayList.
     */
    private void initFragments() {
        //参与
        discussFragment = new MyTopicDiscussFragment();
        Bundle bundleQuestionListBundle = new Bundle();
        bundleQuestionListBundle.putSerializable("my_topic_discuss_list_data", (ArrayList<TopicDetailDiscussListResponse.ListEntity>) discussList);
        discussFragment.setArguments(bundleQuestionListBundle);
        //关注
        followFragment = new MyTopicFollowFragment();
        Bundle bundleFollowsListBundle = new Bundle();
        bundleFollowsListBundle.putSerializable("my_topic_follow_list_data", (ArrayList<TopicListBean.ListBean>) followList);
        bundleFollowsListBundle.putSerializable("column_name", columnName);
        followFragment.setArguments(bundleFollowsListBundle);

        fragments.add(discussFragment);
        fragments.add(followFragment);
    }

    /**
     * Adds the recommendation fragment into the same container that the topic-detail case uses,
     * hiding the pager area and the loading view.
     */
    private void showRecommendColumns() {
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        TopicPlusColumnListFragment topicPlusColumnListFragment = new TopicPlusColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddTopImage", true);
        topicPlusColumnListFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.my_topic_plus_recommend_list, topicPlusColumnListFragment);
        // Allowing state loss lets this commit run even if the callback arrives after the activity
        // has saved its state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows only discussions, without tabs, and passes the topic-detail flag so the fragment can
     * adjust its own display.
     */
    private void showTopicDetailDiscuss() {
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        discussFragment = new MyTopicDiscussFragment();
        Bundle bundleQuestionListBundle = new Bundle();
        bundleQuestionListBundle.putSerializable("my_topic_discuss_list_data", (ArrayList<TopicDetailDiscussListResponse.ListEntity>) discussList);
        bundleQuestionListBundle.putBoolean("isHasTopicDetail", hasTopicDetail);
        discussFragment.setArguments(bundleQuestionListBundle);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.my_topic_plus_recommend_list, discussFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * The listener is added and the fragments created before the adapter is set, so the adapter
     * sees both fragments from its first query.
     */
    private void showMyTopicPager() {
        myTopicDataList.setVisibility(View.VISIBLE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        llMyTopicPlusLoading.setVisibility(View.GONE);

        //添加监听事件
        vpMyTopicPlus.addOnPageChangeListener(this);
        //创建两个fragment对象
        initFragments();

        //初始化UI
        selectTab(0);

        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager());
        vpMyTopicPlus.setAdapter(pagerAdapter);
    }

    /**
     * Refreshes userId on each resume in case the account changed, but the loads in initData are
     * not repeated here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
    }

    /**
     * Colors the status bar and builds the tab backgrounds; the pager area and recommendation area
     * stay hidden behind the loading view until both loads finish.
     */
    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //设置系统栏可用模式
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // themeGray 1 picks the grey resource, 0 parses the configured color string
            // (parseColor throws on a malformed value), and any other value uses the default theme
            // color resource.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }

        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        llMyTopicPlusLoading.setVisibility(View.VISIBLE);

        //选中时的状态
        ShapeDrawable shapeDrawableBg0 = new ShapeDrawable();
        shapeDrawableBg0.getPaint().setStyle(Paint.Style.FILL);   //实心
        shapeDrawableBg0.getPaint().setColor(themeColor);
        //未选中时的状态
        ShapeDrawable shapeDrawableBg2 = new ShapeDrawable();
        shapeDrawableBg2.getPaint().setStyle(Paint.Style.FILL);   //实心
        shapeDrawableBg2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));
        //白色覆盖层，底部留出2px作为下划线
        ShapeDrawable shapeDrawableBg1 = new ShapeDrawable();
        shapeDrawableBg1.getPaint().setStyle(Paint.Style.FILL);   //实心
        shapeDrawableBg1.getPaint().setColor(getResources().getColor(R.color.white));

        Drawable[] drawableBg1 = {shapeDrawableBg0, shapeDrawableBg1};
        Drawable[] drawableBg2 = {shapeDrawableBg2, shapeDrawableBg1};

        discussBackground = new LayerDrawable(drawableBg1);

        // Insets are left, top, right, bottom in pixels: layer 0 fills the whole label, while
        // layer 1 stops 2 px short of the bottom.
        discussBackground.setLayerInset(0, 0, 0, 0, 0);
        discussBackground.setLayerInset(1, 0, 0, 0, 2);

        followBackground = new LayerDrawable(drawableBg2);

        discussBackground.setLayerInset(0, 0, 0, 0, 0);
        followBackground.setLayerInset(1, 0, 0, 0, 2);

        tvMyTopicPlusDiscuss.setBackgroundDrawable(discussBackground);
        tvMyTopicPlusFollow.setBackgroundDrawable(followBackground);
    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
        // Passed as both the discussion view and the follow view, so the presenter reports each
        // result to one of this activity's two callbacks.
        topicPresenter = new MyTopicPresenter(activityContext, this, this);
        // Both requests start together; their replies may arrive in either order, which the loaded
        // flags handle.
        topicPresenter.loadMyDiscuss("" + userId, "" + currentTab);
        topicPresenter.loadMyFollow("" + userId, "" + currentTab);
    }

    @OnClick({R.id.tv_my_topic_plus_discuss, R.id.tv_my_topic_plus_follow})
    public void onClick(View view) {
        // After setCurrentItem moves to a new page, onPageSelected calls selectTab again with the
        // same index, so that repeat is harmless.
        switch (view.getId()) {
            case R.id.tv_my_topic_plus_discuss:
                selectTab(0);
                vpMyTopicPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_topic_plus_follow:
                selectTab(1);
                vpMyTopicPlus.setCurrentItem(1);
                break;
        }
    }

    /**
     * Swaps the two shared backgrounds between the labels, then sets selection state and text
     * color: index 0 gives the discussion label the theme color, and any other index gives it to
     * the follow label.
     */
    private void selectTab(int index) {
        tvMyTopicPlusDiscuss.setBackgroundDrawable(index == 0 ? discussBackground : followBackground);
        tvMyTopicPlusFollow.setBackgroundDrawable(index == 0 ? followBackground : discussBackground);
        tvMyTopicPlusDiscuss.setSelected(index == 0);
        tvMyTopicPlusFollow.setSelected(index != 0);
        if (index == 0) {
            tvMyTopicPlusDiscuss.setTextColor(themeColor);
            tvMyTopicPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        } else {
            tvMyTopicPlusFollow.setTextColor(themeColor);
            tvMyTopicPlusDiscuss.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the tab labels in step when the user swipes rather than tapping a label.
     */
    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Detaches the view from the presenter so later replies are not delivered to this destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        topicPresenter.detach();
    }

    /**
     * Serves the fragments built in initFragments; position 0 is discussions and 1 is follows.
     */
    private class TopicPagerAdapter extends FragmentStatePagerAdapter {
        private TopicPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
