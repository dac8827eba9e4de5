/*
 * Hosts one TvCastParentFragment for the column passed in the intent extra "column". The top bar
 * starts black and switches to the theme colour when the child calls initTopView(false).
 * handleIntentExtras must set column before initView runs, because initFragment reads it without a
 * null check. Turning to landscape hides the top bar and makes the window fullscreen. In
 * landscape, both the back key and the back image request portrait instead of leaving.
 */
package com.galvovex.zhangshanglh.tvcast.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

public class TvCastDetailsActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    @Bind(R.id.view_toolbar_bottom_line)
    View view_toolbar_bottom_line;

    @Bind(R.id.tvcast_child_con)
    FrameLayout tvcast_child_con;

    /**
     * Set only from the "column" extra. It stays null when that key is absent.
     */
    private ColumnClassifyResponse.ColumnBean column;
    private String columnTitle;

    /**
     * Taken from the application context when the activity is created. On API 21 and above,
     * initTopView replaces it with getApplication().
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private FragmentManager fragmentManager;
    /**
     * Assigned only inside the API 21 check, so on older devices it stays 0, which is fully
     * transparent, and that colour is used when showFull is false.
     */
    int barColor;

    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tv_home_title;

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return columnTitle;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Passing true paints the bar black at first. TvCastParentFragment later repaints it with
        // the theme colour when the column has sub-columns.
        initTopView(true);
        initFragment();
    }

    /**
     * When showFull is true, the status bar, toolbar, back image and bottom line all become black.
     * Otherwise they take barColor. Only the themeGray == 0 branch sets the status bar colour. The
     * grey branch sets LAYOUT_STABLE instead, and any other value falls back to black.
     */
    public void initTopView(boolean showFull) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Adding and then clearing the flag leaves FLAG_TRANSLUCENT_STATUS unset, whatever its
            // earlier state was.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            themeData = ((ThemeData) getApplication());
            if (themeData.themeGray == 1) {//灰色主题
                barColor = getResources().getColor(R.color.one_key_grey);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else if (themeData.themeGray == 0) {
                // Color.parseColor throws IllegalArgumentException if themeColor is not a valid
                // colour string.
                barColor = Color.parseColor(themeData.themeColor);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(showFull ? getResources().getColor(R.color.black) : barColor);
                }
            } else {
                barColor = getResources().getColor(R.color.black);
            }
        }

        // All three pieces get the same colour so they read as a single bar. The title is null
        // when no "column" extra arrived.
        toolbar.setBackgroundColor(showFull ? getResources().getColor(R.color.black) : barColor);
        img_left_navagation_back.setBackgroundColor(showFull ? getResources().getColor(R.color.black) : barColor);
        view_toolbar_bottom_line.setBackgroundColor(showFull ? getResources().getColor(R.color.black) : barColor);
        tv_home_title.setText(columnTitle);
    }

    /**
     * 捕捉屏幕变化
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mOrientation = newConfig.orientation;
        // Only landscape counts as fullscreen. Portrait and any other orientation value bring the
        // bar back.
        boolean isFullscreen = mOrientation == Configuration.ORIENTATION_LANDSCAPE ? true : false;
        setFullScreen(isFullscreen);
    }

    private void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            // Hiding toorbar_back_lay removes the whole top bar from the layout, not just the back
            // image.
            toorbar_back_lay.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            toorbar_back_lay.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 初始化详情页fragment
     */
    private void initFragment() {
        // The child receives the column id, the column name and a NewColumn built from the bean.
        // The container's id is replaced by the column id, and the same id is used as the fragment
        // tag. For example, column 42 gives container id 42 and tag "42". setId must come before
        // replace, because replace looks up its container by that id.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        TvCastParentFragment newNewsListFragment = new TvCastParentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", column.getColumnID());
        bundle.putString("theParentColumnName", column.getColumnName());
        bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(column));
        newNewsListFragment.setArguments(bundle);
        tvcast_child_con.setId(column.getColumnID());
        ft.replace(tvcast_child_con.getId(), newNewsListFragment, column.getColumnID() + "");
        ft.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_details_activity_layout;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // extras itself is dereferenced, so it must be non-null. Without the key, column stays
        // null and initFragment will fail.
        if (extras.containsKey("column")) {
            column = (ColumnClassifyResponse.ColumnBean) extras.getSerializable("column");
            columnTitle = column.getColumnName();
        }
    }

    @OnClick(R.id.img_left_navagation_back)
    public void onViewClicked(View v) {
        // The switch only acts on the back image, the one view bound to this method.
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                onBackIconClicked();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back first rotates to portrait and consumes the key instead of closing the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Returning true consumes the key so the default back handling, which closes the
            // activity, does not run.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * In portrait the back icon acts like the back key; in landscape it returns to portrait
     * instead of leaving, as the back key does.
     */
    private void onBackIconClicked() {
        int mOrientation = this.getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            onBackPressed();
        }
    }

}
