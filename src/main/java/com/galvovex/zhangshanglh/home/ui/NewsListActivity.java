/*
 * Shows a single news column. handleIntentExtras reads the Column from the incoming extras and
 * takes its name as the title. initView sets the status bar window flags using the shared theme.
 * initData then puts a NewsColumnListFragment carrying that Column into the content frame, so it
 * relies on column having been read first; otherwise the fragment receives a null column.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.zhangshanglh.util.StringUtils;

public class NewsListActivity extends BaseActivity {
    @Bind(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;

    private Column column;
    /**
     * Empty rather than null, so getTitleText still has a value when no column arrives in the
     * extras.
     */
    private String columnName = "";
    /**
     * Application-wide theme object; initView may change its themeGray, and every other reader
     * then sees the change.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return columnName;
    }

    @Override
    public void leftMoveEvent() {
        //无左滑事件
    }

    @Override
    public void rightMoveEvent() {
        //右滑关闭界面
        finish();
    }

    @Override
    protected void initView() {
        //沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // With no gray mode and no custom color, themeGray becomes 2, so the theme_color
            // branch is chosen instead of parsing an empty color string.
            if (theme.themeGray==0&&StringUtils.isEmpty(theme.themeColor)){
                theme.themeGray=2;
            }
            if (theme.themeGray == 1) {
                getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                Color.parseColor(theme.themeColor);
            } else {
                getResources().getColor(R.color.theme_color);
            }
        }
        updateStatusBar();
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        // A fragment already in the frame, for example one the manager restored after recreation,
        // is kept instead of stacking a second copy on top.
        if (fm.findFragmentById(R.id.layout_newslist_content) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        NewsColumnListFragment newsColumnListFragment = new NewsColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        newsColumnListFragment.setArguments(bundle);
        ft.add(R.id.layout_newslist_content, newsColumnListFragment);
        // Lets the add go through even after the activity state was saved, at the price of the add
        // not being kept in that saved state.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        if (null != extras) {
            // A missing "column" extra leaves column null and columnName empty.
            column = (Column)extras.getSerializable("column");
            if(null != column) {
                columnName = column.getColumnName();
            }
        }
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }
}
