/*
 * Hosts the comment list screen. Extras from the base activity arrive in setupWithExtras. initView
 * then picks a progress tint from the shared theme data, attaches a CommentListFragment built with
 * those extras, and creates the commit presenter. initData opens the comment input sheet when the
 * extras ask for it. Tapping the comment button checks login and phone binding before opening the
 * same sheet. fragmentArguments and savedExtras are set only in setupWithExtras, so initView and
 * initData depend on it having run first.
 */
package com.galvovex.zhangshanglh.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.CommentBaseActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.comment.presenter.CommitCommentPresenter;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity extends CommentBaseActivity {

    public CommentListFragment commentListFragment;
    private Bundle savedExtras;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.v_comment_content)
    View vCommentContent;
    @Bind(R.id.img_btn_comment)
    ImageView imgBtnComment;
    private int progressTintColor;
    /**
     * The application context is cast to ThemeData, so themeGray and themeColor are
     * application-wide state, and initView writes themeGray back into that shared object.
     */
    private ThemeData themeData = (ThemeData)ReaderApplication.applicationContext;
    private Bundle fragmentArguments;

    @OnClick({R.id.img_back, R.id.img_btn_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_btn_comment:
                //发表评论
                Intent intent = new Intent();
                // There are three outcomes. A user who is not logged in goes to the login screen
                // with a toast. A logged-in user with uType above 0, no mobile number and the
                // isMustBingPhone string equal to "1" goes to NewRegisterActivity2 with the
                // bind-phone flags. Everyone else gets the input sheet.
                if (readApp.isLogins) {
                    //未绑定手机号时需先绑定
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(activityContext, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // The sheet is prepared with showCommentComit(false) before
                        // mMyBottomSheetDialog.show(); initData uses the same pair of calls.
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {
                    intent.setClass(activityContext, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), activityContext.getResources().getString(R.string.please_login));
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showLoading() {
        // The tint is set on every show because progressTintColor is only known after initView has
        // chosen it.
        contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(progressTintColor));
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * showException, showNetError and showError have empty bodies, so errors reported to this view
     * show no message.
     */
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void setupWithExtras(Bundle extras) {
        // The same bundle is kept under two names: fragmentArguments goes to a newly created
        // fragment, and savedExtras is read for isInput. initData dereferences savedExtras, so
        // this method must receive a non-null bundle before initData runs.
        this.fragmentArguments = extras;
        this.savedExtras = extras;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_activity;
    }

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen; a left swipe does nothing.
        finish();
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtil.prepareStatusBar(this);

        StatusBarUtil.applyStatusBar(this);
        // 按状态栏高度调整内容视图
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId>0) {
            DensityUtil2.applyStatusBarHeight(vCommentContent, getResources().getDimensionPixelSize(resourceId));
        }
    }

    @Override
    protected void initView() {

        // A themeGray of 0 means use themeColor. With no themeColor set, themeGray is forced to 2,
        // which keeps Color.parseColor away from an empty color. For example, themeGray 0 with an
        // empty themeColor becomes 2 and uses R.color.theme_color, while themeGray 1 uses
        // one_key_grey.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        if (themeData.themeGray == 1) {
            progressTintColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one without a leading #.
            progressTintColor = Color.parseColor(themeData.themeColor);
        } else {
            progressTintColor = getResources().getColor(R.color.theme_color);
        }

        FragmentManager fm = getSupportFragmentManager();
        commentListFragment =
                (CommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);

        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // the container. A new fragment is added only when none is found, which keeps a single
        // list fragment.
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            commentListFragment.setArguments(fragmentArguments);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.comment_fragment_container, commentListFragment);
            ft.commit();
        }
        commitCommentPresenterIml = new CommitCommentPresenter(this);
    }

    @Override
    protected void initData() {
        // isInput defaults to false, so the input sheet opens at launch only when the caller set
        // that flag.
        Boolean isInput = savedExtras.getBoolean("isInput", false);
        if(isInput){
            showCommentComit(false);
            mMyBottomSheetDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commentListFragment = null;
    }
}
