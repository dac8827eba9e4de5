/*
 * Hosts one member-center list screen, chosen by an integer type passed in the launch extras. The
 * overridden hooks supply the layout, title and back-button settings. handleIntentExtras keeps the
 * bundle, and initData reads the type from it, sets the header text and adds the matching fragment
 * to the container. Only the comment and collect types map to a fragment; any other value leaves
 * the header blank and the container empty.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.fragments.MyCollectFragment;
import com.galvovex.zhangshanglh.memberCenter.ui.fragments.MyCommentListFragment;

/**
 * 会员中心容器Activity
 */

public class MyMemberCenterActivity  extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;

    /**
     * initData reads from this without a null check, so it must already hold the launch bundle
     * when initData runs.
     */
    private Bundle extras = null;

    public static final String MEMBER_CENTER_TYPE = "mctype";// 中心类型
    public static final int MEMBER_CENTER_TYPE_COMMENT = 1;// 我的评论
    public static final int MEMBER_CNETER_TYPE_COLLECT = 4;// 我的收藏
    public static final int MEMBER_CENTER_TYPE_PRIVATELETTER = 7; // 我的私信

    private int memberCenterType;

    /**
     * Application object cast to ThemeData; its themeGray and themeColor fields choose the status
     * bar color in initView.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private FragmentManager fragmentManager;



    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.person_center);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_center_activity_fullscreen;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


            // Clearing translucency and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window
            // draw its own status bar background instead of laying content under a translucent
            // bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int statusBarColor;

            // themeGray 1 selects the grey resource and 0 parses themeColor as a color string;
            // Color.parseColor throws IllegalArgumentException if that string is unparseable. Any
            // other value falls back to theme_color.
            if (themeData.themeGray == 1)
                statusBarColor = getResources().getColor(R.color.one_key_grey);
            else if (themeData.themeGray == 0)
                statusBarColor = Color.parseColor(themeData.themeColor);
            else {
                statusBarColor = getResources().getColor(R.color.theme_color);
            }

            updateStatusBar();

        }
    }

    @Override
    protected void initData() {
        // A missing key gives 0, which matches neither case below, and so does 7. In those cases
        // the title is set to null, which shows blank text, and no fragment is added.
        memberCenterType = extras.getInt(MEMBER_CENTER_TYPE, 0);
        fragmentManager = getSupportFragmentManager();
        setTitleForType(memberCenterType);
        showFragmentForType(memberCenterType);
    }

    private void setTitleForType(int type) {
        String title = null;
        switch (type) {
            case MEMBER_CNETER_TYPE_COLLECT:
                title = getString(R.string.my_save);
                break;
            case MEMBER_CENTER_TYPE_COMMENT:
                title = getString(R.string.my_comment);
                break;

        }
        tvHomeTitle.setText(title);
    }

    private void showFragmentForType(int type) {
        // If the container already holds a fragment, such as one the FragmentManager restored
        // after the activity was recreated, nothing is added. This keeps a restore from stacking a
        // second list on top of the first.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_member_center_container);
        if (fragment != null) {
            return;
        }
        switch (type) {
            case MEMBER_CNETER_TYPE_COLLECT:
                fragment = new MyCollectFragment();
                break;
            case MEMBER_CENTER_TYPE_COMMENT:
                fragment = new MyCommentListFragment();
                break;

        }
        if (null != fragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fl_member_center_container, fragment);
            transaction.commit();
        }
    }
}
