/*
 * Hosts a single NewsColumnListFragment for one column and passes it the column plus the head and
 * list style values. It also tints the status bar from the shared ThemeData. handleIntentExtras
 * runs before initView, so the column and both styles are already set when the fragment's
 * arguments are built. The activity also tracks a full-screen state: rotating to landscape hides
 * the system UI, and returning to portrait restores the status bar color computed in initView.
 * When changeFullFlag has marked full screen, the back key first leaves full screen instead of
 * closing.
 */
package com.galvovex.zhangshanglh.home.ui.newsFragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.util.StatusBarUtil;
import com.galvovex.zhangshanglh.util.StringUtils;

/**
 * 栏目新闻列表页
 */
public class NewsColumnListActivity extends BaseActivity {
    private Column column;
    private int topStyle = 0, listStyle = 0;
    /**
     * The shared application object is cast to ThemeData. Its themeGray and themeColor choose the
     * status bar color, and initView may write themeGray back to it.
     */
    private ThemeData themeData=(ThemeData) ReaderApplication.applicationContext;
    /**
     * Computed once in initView and reapplied in onConfigurationChanged when returning to
     * portrait. It stays 0 below Lollipop, where initView skips the color logic.
     */
    private int statusBarColor;
    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_activity;
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // Callers must supply a Column under "column", because getTitleText and the fragment
        // arguments both read it. Both style extras fall back to integer resources when the caller
        // omits them.
        column = (Column) bundle.getSerializable("column");
        //未传入样式时使用默认样式
        if(bundle.containsKey("topStyle")){
            topStyle = bundle.getInt("topStyle");
        }else {
            topStyle = getResources().getInteger(R.integer.news_head_style);
        }
        if(bundle.containsKey("listStyle")){
            listStyle = bundle.getInt("listStyle");
        }else {
            listStyle = getResources().getInteger(R.integer.news_list_style);
        }
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        // A blank column name yields an empty title.
        return StringUtils.isBlank(column.getColumnName()) ? "" : column.getColumnName();
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The value 2 means neither grey mode nor a custom color. It is written into the
            // shared ThemeData, so every later reader of themeGray sees 2 and not 0.
            if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
                //不是灰白模式，并且颜色为空
                themeData.themeGray = 2;
            }
            // Example: themeGray 0 with themeColor "#FF0000" parses that string. themeGray 1 uses
            // one_key_grey. Anything else, including the 2 set above, falls through to the
            // theme_color resource.
            if (themeData.themeGray == 1) {
                statusBarColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0 && ! StringUtils.isBlank(themeData.themeColor)) {
                statusBarColor = Color.parseColor(themeData.themeColor);
            } else {
                statusBarColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        NewsColumnListFragment columnFragment = new NewsColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topStyle",topStyle);
        bundle.putInt("listStyle",listStyle);
        bundle.putSerializable("column", column);
        columnFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.fl_newColumnList_container, columnFragment);
        // The fragment is committed only while the activity is neither destroyed nor finishing,
        // because committing a transaction on a dead activity throws.
        if (!isDestroyed() && !isFinishing() && fragmentTransaction != null) {
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void initData() {

    }

    @butterknife.Bind(R.id.img_left_navagation_back)
    android.widget.ImageView imgLeftNavagationBack;
    @butterknife.Bind(R.id.toorbar_back_lay)
    android.widget.RelativeLayout toorbar_back_lay;

    @butterknife.OnClick(R.id.img_left_navagation_back)
    public void onClick(View view) {
        if (view.getId() == R.id.img_left_navagation_back) {
            onBackPressed();
        }
    }
    //隐藏部分自定义顶部的布局
    public void hideShowFullScreenViews(boolean flag){
        // true shows the back-button bar. false sets it to GONE, so it takes no layout space.
        toorbar_back_lay.setVisibility(flag?View.VISIBLE:View.GONE);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape is treated as full screen: the system bars are hidden and FLAG_FULLSCREEN is
        // set. Portrait reverses both and reapplies the statusBarColor chosen in initView.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //全屏显示
            StatusBarUtil.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else {
            //退出全屏，恢复状态栏
            StatusBarUtil.showSystemUI(getWindow().getDecorView());
            StatusBarUtil.setStatusBarColor(this, statusBarColor, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    /**
     * Written only by changeFullFlag. It decides whether the back key leaves full screen or leaves
     * the activity.
     */
    private boolean fullScreen=false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. In full screen it forces portrait and clears the
        // flag; otherwise it calls onBackPressed. All other keys go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(fullScreen){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreen=false;
            }else{
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void changeFullFlag(boolean isFullCreen) {
        // Only records the state; it neither rotates the screen nor hides any views.
        fullScreen=isFullCreen;
    }
}
