/*
 * Shows one column's list as a single list fragment configured for video playback, under a toolbar
 * coloured from the shared theme data. handleIntentExtras keeps the column and its name, which
 * initView later uses for the title and createVideoFragment passes to the fragment. initView sets
 * the status bar, title and back icon colours, then adds the fragment. Callers can hide the
 * toolbar with setTabViewVisible and report full-screen state with changeFullFlag, which onKeyDown
 * checks so that Back first returns to portrait.
 */
package com.galvovex.zhangshanglh.videoPlayer.ui;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

public class VideoListFragmentActivity extends BaseActivity {


    @Bind(R.id.container)
    FrameLayout container;
    /**
     * Read from the "column" extra and handed unchanged to the fragment; it is null when the extra
     * is absent.
     */
    public Column currentColumn = null;
    /**
     * Assigned only inside the API 21+ branch of initView, so on older versions it keeps its
     * default of 0 when the title colour reads it.
     */
    int toolbarColor;
    /**
     * The application object doubles as the theme store; themeGray and themeColor decide the
     * toolbar and icon colours.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    // 图标颜色
    int iconColor;
    /**
     * Set only by changeFullFlag and cleared by onKeyDown when Back leaves full screen.
     */
    private boolean isFullScreen = false;

    /**
     * 栏目名称
     */
    private String columnName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list_fragment;
    }

    @Override
    protected void handleIntentExtras(Bundle intent) {
        // The keys must match the ones the launching code puts into the extras bundle.
        currentColumn = (Column) intent.getSerializable("column");
        columnName = intent.getString("columnName");
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return columnName;
    }

    @Override
    protected void initView() {
        // 沉浸式透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // themeGray 1 selects the grey colour, 0 parses the runtime theme colour string
            // (Color.parseColor throws on an unparsable string), and any other value uses the
            // theme_color resource.
            if (themeData.themeGray == 1) {//一键置灰
                toolbarColor = activityContext.getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {//默认主题
                toolbarColor = Color.parseColor(themeData.themeColor);
            } else {
                toolbarColor = activityContext.getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();

            // When the icon colour resource equals the theme colour resource, the icon follows the
            // runtime toolbar colour instead of the fixed resource.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                iconColor = toolbarColor;
            } else {
                iconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }

            // Grey mode overrides the choice above and forces white icons.
            if (themeData.themeGray == 1) {//一键置灰
                iconColor = getResources().getColor(R.color.white);
            }
        }


        // The title and back icon are only recoloured, and the title text only set here, when the
        // header colour resource is white; otherwise the layout's own values stay.
        if (getResources().getColor(R.color.toolsbar_header_theme_color) == getResources().getColor(R.color.white)) {

            if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
                tvHomeTitle.setTextColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : toolbarColor);
            } else {
                tvHomeTitle.setTextColor(getResources().getColor(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? R.color.white : R.color.toolbar_font_bg));
            }

            // Applied after the branch above so grey mode always ends with a white title.
            if (themeData.themeGray == 1) {//一键置灰
                tvHomeTitle.setTextColor(getResources().getColor(R.color.white));
            }

            imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), getResources().getBoolean(R.bool.isShowLogoThemeColor) ?
                    ColorStateList.valueOf(getResources().getColor(R.color.white)) : ColorStateList.valueOf(iconColor)));

            tvHomeTitle.setText(columnName);
        }

        // Runs on every initView call, adding a new fragment each time.
        createVideoFragment();

    }

    @Override
    protected void initData() {

    }


    /**
     * 创建视频碎片
     */
    private void createVideoFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        NewsColumnRvListFragment videoFragment = new NewsColumnRvListFragment();

        Bundle bundle = new Bundle();
        // TopCount 0 and the videoPlayer flag are read by the fragment; the column may be null if
        // no extra was passed.
        bundle.putBoolean("videoPlayer", true);
        bundle.putInt("TopCount", 0);
        bundle.putSerializable("column", currentColumn);
        videoFragment.setArguments(bundle);

        // add rather than replace, so any fragment already in the container stays underneath.
        transaction.add(R.id.container, videoFragment);
        transaction.commit();
    }

    @Bind(R.id.rv_toolbar)
    RelativeLayout rv_toolbar;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tvHomeTitle;
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    /**
     * 隐藏标题
     *
     * @param visible
     */
    public void setTabViewVisible(boolean visible) {
        // Hiding the toolbar also sets the window full-screen flag, which hides the status bar;
        // showing it clears the flag again.
        rv_toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int eventKeyCode = event.getKeyCode();
        // Back is always consumed here and never reaches super.onKeyDown.
        if (eventKeyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                // In full screen, Back only forces portrait and clears the flag; a second Back
                // then leaves through onBackPressed.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isFullScreen = false;
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void changeFullFlag(boolean flag) {
        isFullScreen = flag;
    }
}
