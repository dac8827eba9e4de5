/*
 * Shows a live item as two pager pages, a picture fragment and a comment list, switched by two
 * pill-shaped tab buttons in a themed header. setupWithExtras reads the SeeLiving item and launch
 * extras. initView colours the header and tabs from ThemeData. initData builds both fragments,
 * attaches the adapter, and records the view through commitJifenUserBehavior, the read mark and
 * UserBehaviorManager. Tab clicks and page swipes both end in updateTabs, which restyles the two
 * tabs for position 0 or 1, while the comment and share buttons branch on login state or build a
 * live_detail link.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.CommentBaseActivity;
import com.galvovex.zhangshanglh.comment.presenter.CommitCommentPresenter;
import com.galvovex.zhangshanglh.comment.ui.CommentListFragment;
import com.galvovex.zhangshanglh.common.ReadStatusHelper;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.newsdetail.bean.SeeLiving;
import com.galvovex.zhangshanglh.newsdetail.fragments.DetailLivingPicFragment;
import com.galvovex.zhangshanglh.newsdetail.model.UserBehaviorManager;
import com.galvovex.zhangshanglh.share.BaseUrlProvider;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

public class LivingPicListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener  {
    @Bind(R.id.living_list_item_detail_rl)
    RelativeLayout seeListItemRlay;
    @Bind(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @Bind(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @Bind(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @Bind(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @Bind(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @Bind(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;
    @Bind(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    /**
     * Set from extras in setupWithExtras and read by initData, initFragment, recordLiveView and
     * shareShow. Its fileId and linkID go through Integer.valueOf, so both must be numeric
     * strings.
     */
    private SeeLiving seeLiving;
    /**
     * Index 0 is the picture fragment and index 1 the comment list, matching the positions used by
     * updateTabs, setCurrentItem and onPageSelected.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * The application context cast to ThemeData; themeGray and themeColor drive every colour
     * choice here, and initView may write themeGray back into this shared object.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private CommentListFragment commentFragment;
    private DetailLivingPicFragment picFragment;
    /**
     * The launch bundle is kept so initFragment can add comment keys to it and hand the same
     * bundle to the comment fragment.
     */
    private Bundle extras;
    /**
     * Passed to ShareHelper.setStatInfo in shareShow.
     */
    public String columnFullName;
    @Override
    protected void setupWithExtras(Bundle extras) {
        this.extras = extras;
        seeLiving = (SeeLiving) extras.getSerializable("seeLiving");
        boolean isMyComment = extras.getBoolean("isMyComment");
        boolean isFromGeTui = extras.getBoolean("isFromGeTui");
        columnFullName=extras.getString("columnFullName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.living_list_item_detail_activity;
    }

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "直播";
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
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if(themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)){//如果没有变灰并且themeColor没数据，统一按默认主题色处理
                // Setting 2 makes themeColorValue fall through to R.color.theme_color instead of
                // parsing an empty colour string. The change stays on the shared ThemeData, so
                // later reads see 2.
                themeData.themeGray = 2;
            }
            int statusBarColor = themeData.themeGray == 1?  getResources().getColor(R.color.one_key_grey): themeData.themeGray == 0?  Color.parseColor(themeData.themeColor):  getResources().getColor(R.color.theme_color);//当前正常模式的主题色
            updateStatusBar();
        }
        // The presenter gets this activity as its view; commitCommentPresenterIml is inherited
        // from CommentBaseActivity.
        commitCommentPresenterIml = new CommitCommentPresenter(this);
        // themeGray 1 is the grey mode, 0 styles from themeColor and any other value from the
        // default theme colour. Color.parseColor throws IllegalArgumentException if themeColor is not a valid colour.
        if(themeData                        .themeGray == 1){
            // Grey mode fills the header and both tab shapes with one_key_grey; the else branch
            // does the same with themeColorValue().
            seeListItemRlay                            .setBackgroundColor(activityContext.getResources().getColor(R.color.one_key_grey));
            GradientDrawable  gdLeftHalfSelected = new GradientDrawable();
            gdLeftHalfSelected.setColor(activityContext.getResources().getColor(R.color.one_key_grey)); // 内部颜色
            // setCornerRadii takes four (x, y) pairs for top-left, top-right, bottom-right and
            // bottom-left. {60,60,0,0,0,0,60,60} therefore rounds only the left corners, giving
            // the left half of a pill, and the right tab's array rounds only its right corners
            // with radius 30.
            gdLeftHalfSelected.setCornerRadii(new float[]{60,60,0,0,0,0,60,60});
            gdLeftHalfSelected.setStroke(1,activityContext.getResources().getColor(R.color.white));
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, gdLeftHalfSelected,R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createColorStateList(activityContext.getResources().getColor(R.color.white),activityContext.getResources().getColor(R.color.one_key_grey),activityContext.getResources().getColor(R.color.one_key_grey),activityContext.getResources().getColor(R.color.one_key_grey)));

            GradientDrawable  gdRightHalfSelected = new GradientDrawable();
            gdRightHalfSelected.setColor(activityContext.getResources().getColor(R.color.one_key_grey));
            gdRightHalfSelected.setCornerRadii(new float[]{0,0,30,30,30,30,0,0});
            gdRightHalfSelected.setStroke(1,activityContext.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, gdRightHalfSelected,R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected));

            // updateTabs then replaces both tabs' backgrounds and text colours with its position-0
            // styling, so the start state on screen is what updateTabs draws.
            updateTabs(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing,0);

        }else{
            seeListItemRlay                            .setBackgroundColor(themeColorValue());
            GradientDrawable  gdLeftHalfSelected = new GradientDrawable();
            gdLeftHalfSelected.setColor(themeColorValue()); // 内部颜色
            gdLeftHalfSelected.setCornerRadii(new float[]{60,60,0,0,0,0,60,60});
            gdLeftHalfSelected.setStroke(1,activityContext.getResources().getColor(R.color.white));
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, gdLeftHalfSelected,R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createColorStateList(activityContext.getResources().getColor(R.color.white),themeColorValue(),themeColorValue(),themeColorValue()));

            GradientDrawable  gdRightHalfSelected = new GradientDrawable();
            gdRightHalfSelected.setColor(themeColorValue());
            gdRightHalfSelected.setCornerRadii(new float[]{0,0,30,30,30,30,0,0});
            gdRightHalfSelected.setStroke(1,activityContext.getResources().getColor(R.color.white));
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createStateDrawable(activityContext, gdRightHalfSelected,R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected));

            updateTabs(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing,0);
        }
    }



    @Override
    protected void initData() {
        seeListItemDetailBtnLiving.setSelected(true);
        // initFragment must fill fragments before the adapter is attached, since getCount reads
        // the list size.
        initFragment();
        // With only two pages, a limit of 1 keeps both fragment views alive, so switching tabs
        // does not rebuild the other page.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        pagerAdapter = new LivingPicListItemDetailActivity.PicPagerAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(pagerAdapter);
        // Integer.valueOf throws NumberFormatException for a non-numeric fileId, which would also
        // stop the read mark and behaviour event below.
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        recordLiveView();
        UserBehaviorManager.getInstance().postEvent(seeLiving.fileId + "", "0", "0", "0");
    }

    private void initFragment() {
        // picFragment gets its own bundle b with the item and its id under "aid"; keys written to
        // extras below never reach it.
        picFragment = new DetailLivingPicFragment();
        Bundle b = new Bundle();
        b.putSerializable("seeLiving", seeLiving);
        b.putString("aid",seeLiving.fileId);

        // Integer.valueOf throws for a non-numeric linkID. The same four keys are written again
        // further down with the same values, so the comment fragment's arguments end up the same
        // either way.
        extras.putInt("newsid",Integer.valueOf(seeLiving.linkID));
        extras.putInt("sourceType",1);
        extras.putInt("articleType",6);
        extras.putString("topic",seeLiving.title);
        picFragment.setArguments(b);
        fragments.add(picFragment);

        commentFragment = new CommentListFragment();
        extras.putBoolean("showSubmitFrame",true);
        extras.putBoolean("canReply",false);

        extras.putInt("newsid",Integer.valueOf(seeLiving.linkID));
        extras.putInt("sourceType",1);
        extras.putInt("articleType",6);
        extras.putString("topic",seeLiving.title);

        // The whole launch bundle, now extended with newsid, sourceType, articleType, topic,
        // showSubmitFrame and canReply, becomes the comment fragment's arguments, so every launch
        // extra also reaches it.
        commentFragment.setArguments(extras);
        fragments.add(commentFragment);
    }





    @OnClick({R.id.see_list_item_detail_share, R.id.see_list_item_detail_back, R.id.see_list_item_detail_btn_discussing, R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_comment})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            case R.id.see_list_item_detail_back:
                finish();
                break;
            case R.id.see_list_item_detail_btn_discussing:
                updateTabs(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing,1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                break;
            case R.id.see_list_item_detail_btn_living:
                updateTabs(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing,0);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                 break;
             case R.id.see_list_item_detail_comment:
                    // Not logged in opens NewLoginActivity with isRedirectLogin. A logged-in
                    // account with uType above 0, no mobile and isMustBingPhone set to "1" opens
                    // NewRegisterActivity2 in bind mode. Any other logged-in user, including one
                    // whose account info is null, gets the comment sheet.
                    Intent intent = new Intent();
                    if (readApp.isLogins) {//如果已经登录
                        if (getAccountInfo() != null) {
                            if (getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")){//配置要求绑定手机号且账号未绑定
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone",true);
                                bundle.putBoolean("isChangePhone",false);
                                intent.putExtras(bundle);
                                intent.setClass(activityContext, NewRegisterActivity2.class);
                                startActivity(intent);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                                // Returning here keeps the comment sheet from opening until the
                                // phone is bound.
                                return;
                            }
                        }
                        showCommentComit(false);//引入自定义弹框
                        mMyBottomSheetDialog.show();

                    } else{
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        bundle.putBoolean("isRedirectLogin", true);
                        intent.putExtras(bundle);
                        intent.setClass(activityContext, NewLoginActivity.class);
                        startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                    }
                    break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
        } else if (position == 1) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
        }
        updateTabs(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, position);
    }
    /**
     * Serves the prebuilt fragments by index. FragmentPagerAdapter keeps instances in the fragment
     * manager and calls getItem only when none exists for a position, so the list must keep the
     * same two fragments in the same order.
     */
    private class PicPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public PicPagerAdapter(FragmentManager fm) {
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
    private void recordLiveView() {
        // The read mark is written only when ReadStatusHelper reports the feature enabled. fileId
        // is parsed as in initData.
        if (ReadStatusHelper.isReadMarkEnabled(activityContext)) {
            ReadStatusHelper.markNewsRead(activityContext, Integer.valueOf(seeLiving.fileId));
        }
    }
    private LivingPicListItemDetailActivity.PicPagerAdapter pagerAdapter;
    /**
     * headlineTab is the left tab and discussionTab the right. The selected tab gets a fixed shape
     * drawable with coloured text, and the other gets a freshly built filled GradientDrawable with
     * white text. For example, position 1 with themeGray 0 gives the left tab a theme-filled left
     * pill with white text and the right tab shape_right_half_selected with theme-coloured text.
     * Each call builds a new drawable, and any other position changes nothing.
     */
    private void updateTabs(TextView headlineTab, TextView discussionTab, int position) {
        switch (position) {
            case 0:
                headlineTab.setSelected(true);
                discussionTab.setSelected(false);
                if(themeData.themeGray == 1){
                    GradientDrawable  gdRightHalfSelected = new GradientDrawable();
                    gdRightHalfSelected.setColor(activityContext.getResources().getColor(R.color.one_key_grey));
                    gdRightHalfSelected.setCornerRadii(new float[]{0,0,30,30,30,30,0,0});
                    gdRightHalfSelected.setStroke(1,activityContext.getResources().getColor(R.color.white));
                    headlineTab.setBackgroundDrawable(activityContext.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    headlineTab.setTextColor(activityContext.getResources().getColor(R.color.one_key_grey));
                    discussionTab.setBackgroundDrawable(gdRightHalfSelected);
                    discussionTab.setTextColor(activityContext.getResources().getColor(R.color.white));

                }else{
                    GradientDrawable  gdRightHalfSelected = new GradientDrawable();
                    gdRightHalfSelected.setColor(themeColorValue());
                    gdRightHalfSelected.setCornerRadii(new float[]{0,0,30,30,30,30,0,0});
                    gdRightHalfSelected.setStroke(1,activityContext.getResources().getColor(R.color.white));
                    headlineTab.setBackgroundDrawable(activityContext.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    headlineTab.setTextColor(themeColorValue());
                    discussionTab.setBackgroundDrawable(gdRightHalfSelected);
                    discussionTab.setTextColor(activityContext.getResources().getColor(R.color.white));

                }

                break;
            case 1:
                headlineTab.setSelected(false);
                discussionTab.setSelected(true);
                if(themeData.themeGray == 1){

                    GradientDrawable  gdLeftHalfSelected = new GradientDrawable();
                    gdLeftHalfSelected.setColor(activityContext.getResources().getColor(R.color.one_key_grey)); // 内部颜色
                    gdLeftHalfSelected.setCornerRadii(new float[]{60,60,0,0,0,0,60,60});
                    gdLeftHalfSelected.setStroke(1,activityContext.getResources().getColor(R.color.white));
                    headlineTab.setBackgroundDrawable(gdLeftHalfSelected);
                    headlineTab.setTextColor(activityContext.getResources().getColor(R.color.white));
                    discussionTab.setBackgroundDrawable(activityContext.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    discussionTab.setTextColor(activityContext.getResources().getColor(R.color.one_key_grey));

                }else{

                    GradientDrawable  gdLeftHalfSelected = new GradientDrawable();
                    gdLeftHalfSelected.setColor(themeColorValue()); // 内部颜色
                    gdLeftHalfSelected.setCornerRadii(new float[]{60,60,0,0,0,0,60,60});
                    gdLeftHalfSelected.setStroke(1,themeColorValue());
                    headlineTab.setBackgroundDrawable(gdLeftHalfSelected);
                    headlineTab.setTextColor(activityContext.getResources().getColor(R.color.white));
                    discussionTab.setBackgroundDrawable(activityContext.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    discussionTab.setTextColor(themeColorValue());

                }
                break;
            default:
                break;
        }
    }

    private int themeColorValue() {
        // themeGray 0 parses themeColor, so themeColor must then hold a colour string such as
        // "#3366FF". Any other value, including 1 and the 2 set in initView, returns
        // R.color.theme_color, so callers check for grey mode first.
        return themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String result) {

    }

    public void showException(String result) {

    }

    @Override
    public void showNetError() {

    }
    public void shareShow() {
        // The link is base URL + "/live_detail?newsid=" + fileId + "_" + post_sid; for example,
        // fileId "42" with post_sid "7" gives the query newsid=42_7.
        String shareUrl = BaseUrlProvider.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_" + getResources().getString(R.string.post_sid);
        // Stat info is set on the ShareHelper instance before shareWebPage is called on it.
        ShareHelper.getInstance(this).setStatInfo(columnFullName, seeLiving.fileId + "", "0", "3");
        // An empty content or top image from picFragment is passed as "". picFragment must already
        // exist, which initData ensures through initFragment.
        ShareHelper.getInstance(this).shareWebPage(StringUtils.isEmpty(picFragment.getContent()) ? "" : picFragment.getContent(), seeLiving.title,  "", StringUtils.isEmpty(picFragment.getTopImage())?"":picFragment.getTopImage(), shareUrl,(WebView) null);
    }
}
