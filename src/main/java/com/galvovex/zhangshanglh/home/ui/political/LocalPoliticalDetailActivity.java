/*
 * Shows the content of one sub-column chosen in LocalPoliticalActivity by placing a
 * HomePoliticalFragment inside a frame layout. handleIntentExtras reads the column id and name
 * that the list screen put in the intent. initView sets up the status bar and adds the fragment
 * with that id. initData sets the screen title from the name.
 */
package com.galvovex.zhangshanglh.home.ui.political;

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
import com.galvovex.zhangshanglh.util.StringUtils;

public class LocalPoliticalDetailActivity extends BaseActivity{
    @Bind(R.id.fl_local_political_detail_contaner)
    FrameLayout flLocalPoliticalDetailContaner;
    private String columnName;
    private int columnId;
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    @Override
    protected String getTitleText() {
        // No fixed title is given here. The title comes from the column name in initData.
        return null;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // These keys match the ones put in by LocalPoliticalActivity's item click listener. A
        // missing id reads as 0 and a missing name as null.
        columnId = extras.getInt("localColumnId");
        columnName = extras.getString("localColumnName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_political_detail;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            //设置状态栏背景颜色
            Window window = getWindow();
            //设置Window为透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The same theme rule as the list screen: a custom theme with no colour string is
            // switched to the default and stored on the shared ThemeData.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            int color;
            if (themeData.themeGray == 1) {
                color = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                color = Color.parseColor(themeData.themeColor);
            } else {
                color = getResources().getColor(R.color.theme_color);
            }
        }
        // Unlike the list screen, this call sits outside the version check, so it runs on every
        // API level.
        updateStatusBar();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        HomePoliticalFragment homePoliticalFragment = new HomePoliticalFragment();
        Bundle bundle = new Bundle();
        // The column id reaches the fragment only through its arguments, under the key
        // "thisAttID".
        bundle.putInt("thisAttID",columnId);
        homePoliticalFragment.setArguments(bundle);

        transaction.add(R.id.fl_local_political_detail_contaner,homePoliticalFragment);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        // In that case the added fragment may not be restored after the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        setTitle(columnName);
    }
}
