/*
 * Activity that places one EpaperFragment into its content container, passing on the launching
 * intent's extras. It also colors the status bar from the application's theme settings. initView
 * picks a base color, then updateStatusBar decides the final color and icon style, so
 * statusBarColor must be set before updateStatusBar runs.
 */
package com.galvovex.zhangshanglh.digital.epaper.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.digital.BaseFragmentActivity;

/**
 * 描述：电子报
 */

public class EpapaerActivity extends BaseFragmentActivity {
    private int statusBarColor;

    /**
     * The cast runs when the activity is constructed, so the application context must be a
     * ThemeData or construction throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateExit() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme is set before the layout is inflated so that its attributes apply to the
        // inflated views.
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Adding and then clearing the translucent flag leaves it off.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // themeGray 1 selects grey and 0 parses the configured color string, where
            // Color.parseColor throws on a malformed value. Any other value falls back to the
            // theme color resource.
            if (themeData.themeGray == 1) {
                statusBarColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                statusBarColor = Color.parseColor(themeData.themeColor);
            } else {
                statusBarColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }
    }

    @Override
    protected void updateStatusBar() {

        // Starts from the toolbar status color resource and swaps in statusBarColor only when that
        // resource equals theme_color.
        int mStatusBarColor = getResources().getColor(R.color.toolbar_status_color);
        if (mStatusBarColor == getResources().getColor(R.color.theme_color)) {
            //自定义颜色
            mStatusBarColor = statusBarColor;
        }
        //修改主题颜色时,若statusBarColor为白色,则状态栏字体颜色改为灰色
        if (mStatusBarColor == getResources().getColor(R.color.white)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        //灰色模式
        if (themeData.themeGray == 1) {
            // setSystemUiVisibility replaces all flags, so in grey mode the light-status-bar flag
            // set just above gives way to LAYOUT_STABLE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            mStatusBarColor = statusBarColor;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置状态栏颜色
            this.getWindow().setStatusBarColor(mStatusBarColor);
        }

    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        EpaperFragment epaperFragment = new EpaperFragment();
        Bundle bundle = getIntent().getExtras();
        // Each key is written back with its own value. The Boolean casts unbox, so a missing
        // isHomeLeft or isBackVisible extra throws NullPointerException, and so do absent extras.
        bundle.putString("leftOrTab", bundle.getString("leftOrTab"));
        bundle.putBoolean("isHomeLeft", (Boolean) bundle.get("isHomeLeft"));
        bundle.putBoolean("isBackVisible", (Boolean) bundle.get("isBackVisible"));
        epaperFragment.setArguments(bundle);
        ft.add(R.id.fl_epager_content, epaperFragment);
        ft.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epaper;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

}
