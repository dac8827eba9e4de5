/*
 * Shows the user's questions and followed items as two tabs, or a recommendation column list when
 * both are empty. initView picks the theme color, hides the content behind a loading view and
 * builds the two tab background drawables. initData then starts both first-page requests through
 * the presenter. Each of the two callbacks appends its results and sets its own flag, and
 * refreshContent runs once both have arrived, choosing either the tabbed ViewPager or the
 * recommendation fragment. Tab clicks and page swipes both go through selectTab, and the pager's
 * fragments receive the collected lists as arguments.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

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
import com.galvovex.zhangshanglh.askbar.presenter.MyAskBarPresenter;
import com.galvovex.zhangshanglh.askbar.view.MyAskBarFollowsView;
import com.galvovex.zhangshanglh.askbar.view.MyAskBarQuestionView;
import com.galvovex.zhangshanglh.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.zhangshanglh.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.base.BaseAppCompatActivity;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

/*                      活动页面,存在两个tab分别handel问题列表和关注列表                                                                                                */

public class MyAskBarPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MyAskBarFollowsView,MyAskBarQuestionView {

    /**
     * Holds the recommendation column fragment, shown only when both the question list and the
     * follow list come back empty.
     */
    @Bind(R.id.my_askbar_plus_recommend_list)
    FrameLayout myAskbarPlusRecommendList;
    /**
     * Holds the tab labels and the ViewPager, shown when either list has data.
     */
    @Bind(R.id.my_askbar_data_list)
    LinearLayout myAskbarDataList;
    /**
     * Visible from initView until refreshContent picks one of the two content containers.
     */
    @Bind(R.id.ll_my_askbar_plus_loading)
    View llMyAskbarPlusLoading;

    @Bind(R.id.tv_my_askbar_plus_question)
    TextView tvMyAskbarPlusQuestion;
    @Bind(R.id.tv_my_askbar_plus_follow)
    TextView tvMyAskbarPlusFollow;
    @Bind(R.id.my_askbar_plus_question_follow)
    LinearLayout myAskbarPlusQuestionFollow;
    @Bind(R.id.vp_my_askbar_plus)
    ViewPager vpMyAskbarPlus;

    private MyAskBarPresenter myAskBarPresenter;

    private MyAskBarFollowsListFragment followsFragment;
    private MyAskBarQuestionListFragment questionFragment;
    private TabPagerAdapter pagerAdapter;
    /**
     * Background for whichever tab is selected: a white fill with a 2-pixel theme-colored strip
     * along the bottom. followTabBackground is the same with a gray strip, and selectTab swaps the
     * two between the labels.
     */
    private LayerDrawable questionTabBackground;
    private LayerDrawable followTabBackground;
    private int themeColor;
    /**
     * Page requested by initData; it is never changed, so the value sent is "0".
     */
    private int pageNumber = 0;
    private String userId = "-1";       //默认为游客
    /**
     * questionLoaded and followsLoaded mark which of the two initial responses has arrived;
     * refreshContent runs once both are true and then resets them.
     */
    private boolean questionLoaded = false;
    private boolean followsLoaded = false;

    /**
     * Collects the initial responses; these same list objects are handed to the tab fragments in
     * initFragments.
     */
    private List<MyAskBarFollowsBean.ListEntity> followsList = new ArrayList<MyAskBarFollowsBean.ListEntity>();
    private List<MyAskBarQuestionBean.ListEntity> questionList = new ArrayList<MyAskBarQuestionBean.ListEntity>();

    /**
     * Index 0 is the question fragment and index 1 the follows fragment, matching the tab numbers
     * used by onClick and selectTab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String columnName;

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Title returned by getTitleText; it is null if the extra is absent.
        columnName = extras.getString("columnName");
    }

    @Override
    protected String getTitleText() {
        return columnName;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_askbar_plus;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the guest id with the logged-in user's uid, converted to a string.
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
    }

    @Override
    protected void initView() {

        // Status-bar coloring and the theme color are set only on Lollipop and later; on older
        // versions themeColor keeps its default of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 1 selects the gray palette, 0 a custom color string from ThemeData parsed
            // by Color.parseColor, and any other value the app's default theme color.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }

        // Both content containers start hidden behind the loading view until the two initial
        // requests finish.
        myAskbarDataList.setVisibility(View.GONE);
        myAskbarPlusRecommendList.setVisibility(View.GONE);
        llMyAskbarPlusLoading.setVisibility(View.VISIBLE);

        ShapeDrawable shapeDrawableBg0 = new ShapeDrawable();
        shapeDrawableBg0.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg0.getPaint().setColor(themeColor);

        ShapeDrawable shapeDrawableBg2 = new ShapeDrawable();
        shapeDrawableBg2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

        ShapeDrawable shapeDrawableBg1 = new ShapeDrawable();
        shapeDrawableBg1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg1.getPaint().setColor(getResources().getColor(R.color.white));

        Drawable layers1[] = {shapeDrawableBg0, shapeDrawableBg1};
        Drawable layers2[] = {shapeDrawableBg2, shapeDrawableBg1};

        // A bottom inset of 2 on the white top layer leaves the lower 2 pixels of the colored
        // bottom layer visible, which draws the tab underline.
        questionTabBackground = new LayerDrawable(layers1);
        questionTabBackground.setLayerInset(0, 0, 0, 0, 0);
        questionTabBackground.setLayerInset(1, 0, 0, 0, 2);

        followTabBackground = new LayerDrawable(layers2);
        questionTabBackground.setLayerInset(0, 0, 0, 0, 0);
        followTabBackground.setLayerInset(1, 0, 0, 0, 2);

        tvMyAskbarPlusQuestion.setBackgroundDrawable(questionTabBackground);
        tvMyAskbarPlusFollow.setBackgroundDrawable(followTabBackground);
    }

    @Override
    protected void initData() {
        // Reads the account here as well as in onResume, so the initial requests use the current
        // id rather than the guest default.
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
        // The activity is passed as both the follows view and the question view, so the presenter
        // reports each list to the matching callback below.
        myAskBarPresenter = new MyAskBarPresenter(activityContext, this, this);
        // Both first-page requests go out together and may answer in either order, which is why
        // each callback waits for the other's flag.
        myAskBarPresenter.loadMyAskBarFollows(pageNumber + "", userId + "");
        myAskBarPresenter.loadMyAskBarQuestions(pageNumber + "", userId + "");
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    /**
     * A click styles the tabs first and then moves the pager. Once showDataList has registered the
     * page listener, the page change also calls onPageSelected, which applies the same styling.
     */
    @OnClick({R.id.tv_my_askbar_plus_question, R.id.tv_my_askbar_plus_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_my_askbar_plus_question:
                selectTab(0);
                vpMyAskbarPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_askbar_plus_follow:
                selectTab(1);
                vpMyAskbarPlus.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList) {
        // A null or empty response still counts as arrived; it just adds nothing, so empty answers
        // can lead to the recommendation view.
        followsLoaded = true;
        if (myAskBarFollowsBeanList != null && myAskBarFollowsBeanList.size() > 0) {
            followsList.addAll(myAskBarFollowsBeanList);
        }
        // followsLoaded was just set, so this calls refreshContent only if the question response
        // already came in.
        if (followsLoaded && questionLoaded) {
            refreshContent();
        }
    }

    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList) {
        questionLoaded = true;
        if (myAskBarQuestionBeanList != null && myAskBarQuestionBeanList.size() > 0) {
            questionList.addAll(myAskBarQuestionBeanList);
        }
        if (questionLoaded && followsLoaded) {
            refreshContent();
        }
    }

    /**
     * Resets both flags first so that a later pair of responses would trigger it again. Example:
     * follows returns no items and questions returns three, so the first branch runs and the
     * tabbed list is shown.
     */
    private synchronized void refreshContent() {
        questionLoaded = false;
        followsLoaded = false;
        if (((questionList != null && questionList.size() > 0)) || (followsList != null && followsList.size() > 0)) {
            showDataList();
            Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-setMyAskbarDataList-" + 0);
        } else {
            showRecommendList();
            Logger.info(BaseAppCompatActivity.simpleClassName, BaseAppCompatActivity.simpleClassName + "-setMyAskbarDataList-" + 1);
        }
    }

    /**
     * Each fragment's bundle is built from the lists gathered so far, so it starts with the items
     * already received; the fragments are added to fragments in tab order.
     */
    private void initFragments() {
        questionFragment = new MyAskBarQuestionListFragment();
        Bundle bundleQuestionListBundle = new Bundle();
        // The cast holds because the field is created as an ArrayList, which putSerializable
        // accepts as a Serializable value.
        bundleQuestionListBundle.putSerializable("my_askbar_question_list_data", (ArrayList) questionList);
        questionFragment.setArguments(bundleQuestionListBundle);

        followsFragment = new MyAskBarFollowsListFragment();
        Bundle bundleFollowsListBundle = new Bundle();
        bundleFollowsListBundle.putSerializable("my_askbar_follows_list_data", (ArrayList) followsList);
        followsFragment.setArguments(bundleFollowsListBundle);

        fragments.add(questionFragment);
        fragments.add(followsFragment);
    }

    private void showRecommendList() {
        myAskbarDataList.setVisibility(View.GONE);
        myAskbarPlusRecommendList.setVisibility(View.VISIBLE);
        llMyAskbarPlusLoading.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        AskBarPlusColumnListFragment askBarPlusColumnListFragment = new AskBarPlusColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddTopImage", true);
        bundle.putBoolean("isFromMyAskbar", true);
        askBarPlusColumnListFragment.setArguments(bundle);
        // 使用版本17及以上
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // isDestroyed exists only from API 17, hence the version split. On newer devices the
            // transaction is skipped if the activity is already gone when the responses arrive.
            if (!isDestroyed()) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.my_askbar_plus_recommend_list, askBarPlusColumnListFragment);
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state, where commit would throw.
                ft.commitAllowingStateLoss();
            }
        } else {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.my_askbar_plus_recommend_list, askBarPlusColumnListFragment);
            ft.commitAllowingStateLoss();
        }

    }

    private void showDataList() {
        myAskbarDataList.setVisibility(View.VISIBLE);
        myAskbarPlusRecommendList.setVisibility(View.GONE);
        llMyAskbarPlusLoading.setVisibility(View.GONE);
        // Registering this activity makes swipes call onPageSelected, which keeps the tab styling
        // in step with the page.
        vpMyAskbarPlus.addOnPageChangeListener(this);
        // The fragments must exist before the adapter is set, because the adapter reads from
        // fragments.
        initFragments();
        selectTab(0);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        vpMyAskbarPlus.setAdapter(pagerAdapter);
    }

    /**
     * num 0 selects the question tab and any other value the follow tab. Example: num 1 gives the
     * follow label the themed underline and theme text color, and gives the question label the
     * gray underline and the selector color.
     */
    private void selectTab(int num) {
        tvMyAskbarPlusQuestion.setBackgroundDrawable(num == 0 ? questionTabBackground : followTabBackground);
        tvMyAskbarPlusFollow.setBackgroundDrawable(num == 0 ? followTabBackground : questionTabBackground);
        tvMyAskbarPlusQuestion.setSelected(num == 0);
        tvMyAskbarPlusFollow.setSelected(num != 0);
        if (num == 0) {
            tvMyAskbarPlusQuestion.setTextColor(themeColor);
            tvMyAskbarPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        } else {
            tvMyAskbarPlusFollow.setTextColor(themeColor);
            tvMyAskbarPlusQuestion.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public void onPageSelected(int position) {
        // position equals the tab number because fragments holds the question fragment first and
        // the follows fragment second.
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the prebuilt fragments from the activity's list, so its count follows
     * fragments.size().
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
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
