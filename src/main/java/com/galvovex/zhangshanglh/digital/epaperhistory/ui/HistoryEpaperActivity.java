/*
 * Shows the list of e-paper titles in a scrollable side column beside a ViewPager that holds one
 * EpaperHistoryFragment per paper. initView runs initUI, which resolves the theme colour and
 * paints the title bar and status bar. initData reads an optional preselected paper id, installs
 * the page listener and pager adapter, and starts an EPaperPresenter. The paper list reaches
 * setView through the LoadableView interface. setView builds one title row per paper and keeps
 * parallel arrays of those views. Page changes then highlight the matching row and scroll it to
 * the centre of the column, and tapping a row switches the page. When a fragment reports a chosen
 * date, the activity returns it as a result and finishes.
 */
package com.galvovex.zhangshanglh.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.digital.BaseFragmentActivity;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.digital.epaper.presenter.BasePresenter;
import com.galvovex.zhangshanglh.digital.epaper.presenter.EPaperPresenter;
import com.galvovex.zhangshanglh.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.zhangshanglh.digital.mvp.view.LoadableView;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.umeng.analytics.MobclickAgent;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HistoryEpaperActivity extends BaseFragmentActivity implements LoadableView<EPaperResponse>,
        EpaperHistoryFragment.SelectDateCallback {

    private MaterialProgressBar progressBar;
    private ScrollView scrollView;
    private BasePresenter presenter;
    private EPaperResponse response;
    private ViewPager viewPager;
    private LinearLayout layoutTop;
    /**
     * Parallel arrays indexed by paper position and filled in setView; they stay null until a
     * non-empty list arrives, and highlightItem and scrollToItem index into them.
     */
    private ImageView[] iconViews;
    private TextView[] titleViews;
    private View[] itemViews;

    /**
     * The last selected page; it starts at 0 to match setView highlighting the first row, so
     * reselecting the same page does no work.
     */
    private int currentPage = 0;

    /**
     * Measured lazily and cached; 0 means the height has not been read yet.
     */
    private int scrollViewHeight = 0;
    private int halfScrollHeight = 0;
    private EpaperPagerAdapter pagerAdapter;
    /**
     * The same shared theme object the fragments read, so initUI's change to themeGray is seen by
     * them too.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Resolved in initUI only on Lollipop and later; on older versions it stays 0.
     */
    private int themeColorValue;
    private int toolbarIconColor;
    private LinearLayout errorLayout;
    private ImageView errorImage;
    /**
     * 0 means no paper is preselected; it is set from the "currentEpaper" extra in initData.
     */
    private int initialPaperId;

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.slide_right_in, 0);
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.forward_epaper);
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateExit() {
        return true;
    }

    public void initUI() {

        // The translucent-status flag is added and then cleared, leaving it off, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set so that setStatusBarColor in updateStatusBar
        // takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 设置透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //清除FLAG_TRANSLUCENT_STATUS这个flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // With no colour string, mode 0 would pass an empty string to Color.parseColor. Mode 2
            // selects the theme_color resource instead, and because ThemeData is shared, the
            // fragments see 2 as well.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            if (themeData.themeGray == 1) {
                themeColorValue = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColorValue = Color.parseColor(themeData.themeColor);
            } else {
                themeColorValue = getResources().getColor(R.color.theme_color);
            }
            // A colour resource equal to theme_color acts as a marker meaning follow the theme, so
            // the resolved themeColorValue is used in its place; the same comparison repeats for
            // the toolbar background, line, title text and status bar.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                toolbarIconColor = themeColorValue;
            } else {
                toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            // Grey mode always uses white toolbar icons, whatever the icon colour resource says.
            if (themeData.themeGray == 1) {
                toolbarIconColor = getResources().getColor(R.color.white);
            }
        }
        errorLayout = (LinearLayout) findViewById(R.id.error);
        errorImage = (ImageView) findViewById(R.id.internet_error_image);

        RelativeLayout mTitleLay = (RelativeLayout) findViewById(R.id.title_bar_view_rl);
        View mLineV = findViewById(R.id.title_bar_view_line);
        TypefaceTextView title_view_title = (TypefaceTextView) findViewById(R.id.title_view_title);
        title_view_title.setText(getString(R.string.forward_epaper));
        FrameLayout title_btn_back = (FrameLayout) findViewById(R.id.title_btn_back);
        ImageView imageLeftBack  = (ImageView) findViewById(R.id.image_left_back);
        imageLeftBack.setImageDrawable(BitmapUtils.tintDrawable(
                getResources().getDrawable(R.drawable.new_title_imagebtn_back),ColorStateList.valueOf(toolbarIconColor)));
        title_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit animation is applied right after finish so the screen slides out to the
                // right.
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
            }
        });
        progressBar = (MaterialProgressBar) findViewById(R.id.progressbar);
        scrollView = (ScrollView) findViewById(R.id.scrlllview);
        viewPager = (ViewPager) findViewById(R.id.pager_layout);
        layoutTop = (LinearLayout) findViewById(R.id.layout_top);
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)){
            mTitleLay.setBackgroundColor(themeColorValue);
        } else {
            mTitleLay.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            // Grey mode overrides the fixed toolbar colour with the grey theme value.
            if (themeData.themeGray == 1) {
                mTitleLay.setBackgroundColor(themeColorValue);
            }
        }

        if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
            mLineV.setBackgroundColor(themeColorValue);
        } else {
            mLineV.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            if (themeData.themeGray == 1) {
                mLineV.setBackgroundColor(themeColorValue);
            }
        }

        if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
            title_view_title.setTextColor(themeColorValue);
        } else
            title_view_title.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        if (themeData.themeGray == 1) {
            title_view_title.setTextColor(getResources().getColor(R.color.white));
        }
        progressBar.setProgressTintList(ColorStateList.valueOf(themeColorValue));
        // Must run after themeColorValue is resolved, because the status bar colour can be
        // replaced by it.
        updateStatusBar();
    }

    /**
     * 改变状态栏颜色
     */
    @Override
    protected void updateStatusBar() {
        int mStatusBarColorNomal = getResources().getColor(R.color.toolbar_status_color);
        if (mStatusBarColorNomal == getResources().getColor(R.color.theme_color)) {
            mStatusBarColorNomal = themeColorValue;
        }
        // A white status bar gets the light-status-bar flag so its icons are drawn dark and stay
        // visible.
        if (mStatusBarColorNomal == getResources().getColor(R.color.white)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        if (themeData.themeGray == 1) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)) {
                // setSystemUiVisibility replaces all flags, so in grey mode this also removes the
                // light-status-bar flag set just above.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            mStatusBarColorNomal = themeColorValue;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(mStatusBarColorNomal);
        }

    }

    @Override
    public void initData() {
        try {

            // Expected format is "id:date"; for example, "7:D" gives initialPaperId 7. A
            // non-numeric id is ignored and leaves 0, and so does a value with fewer than two
            // parts.
            String epaperAndDate = getIntent().getStringExtra("currentEpaper");
            if (epaperAndDate != null
                    && !"null".equalsIgnoreCase(epaperAndDate) && epaperAndDate.length() > 0) {
                String[] str = epaperAndDate.split(":");
                if (str != null && str.length >= 2) {
                    try {
                        initialPaperId = Integer.parseInt(str[0]);
                    } catch (Exception e){

                    }

                }
            }
            // The listener is installed before the adapter, so page selections made once papers
            // load are always observed.
            viewPager.addOnPageChangeListener(pageChangeListener);
            pagerAdapter = new EpaperPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);

            // attachView must come before start so the presenter has this view to deliver results
            // to.
            presenter = new EPaperPresenter();
            presenter.attachView(this);
            presenter.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_historypaper;
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {

    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        progressBar.setVisibility(pullToRefresh ? View.VISIBLE:View.GONE);
    }

    @Override
    public void showError(Throwable throwable) {
        errorLayout.setVisibility(View.VISIBLE);
        if(themeData.themeGray == 1){
            ColorMatrix matrixpic = new ColorMatrix();
            // Saturation 0 turns the error image grey to match grey mode.
            matrixpic.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
            errorImage.setColorFilter(filter);
        }

        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error area retries the load through refreshView.
                refreshView();
            }
        });
    }

    public void refreshView() {
        // Throttles repeated retry taps; a presenter is recreated only if none exists, and it is
        // then restarted.
        if (ViewUtil.isFastClick()) {
            return;
        }
        if (presenter == null) {
            presenter = new EPaperPresenter();
            presenter.attachView(this);
        }
        presenter.start();
    }

    @Override
    public void setView(EPaperResponse response) {
        // The response is stored before pagerAdapter.notifyDataSetChanged because the adapter's
        // getCount and getItem read this.response.
        errorLayout.setVisibility(View.GONE);
        this.response = response;
        if (response != null && response.papers!= null && response.papers.size() > 0) {
            titleViews = new TextView[response.papers.size()];
            iconViews = new ImageView[response.papers.size()];
            itemViews = new View[response.papers.size()];

            for (int i = 0; i < response.papers.size(); i++) {
                final EPaperResponse.Paper paperInfo = response.papers.get(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
                // The row's view id equals its index, which onItemClick uses as the page number.
                view.setId(i);
                TextView text = (TextView) view.findViewById(R.id.text);
                ImageView leftIcon = (ImageView) view.findViewById(R.id.iv_itemhistory_lefticon);
                if (themeData.themeGray == 1) {
                    leftIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources()
                            .getDrawable(R.drawable.icon_vertical_read),ColorStateList.
                            valueOf(getResources().getColor(R.color.one_key_grey))));
                } else {
                    // Same three-way colour choice as elsewhere: grey, parsed themeColor for mode
                    // 0, or the theme_color resource.
                    leftIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources()
                                    .getDrawable(R.drawable.icon_vertical_read),ColorStateList.
                            valueOf(themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color))));
                }
                text.setText(paperInfo.name);
                titleViews[i] = text;
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(view, finalI);
                    }
                });
                iconViews[i] = leftIcon;
                itemViews[i] = view;
                layoutTop.addView(view);
            }
            // The first row starts highlighted, matching currentPage 0 and the pager's initial
            // page.
            iconViews[0].setVisibility(View.VISIBLE);
            iconViews[0].setBackgroundResource(R.color.white);
            titleViews[0].setBackgroundResource(R.color.white);
            pagerAdapter.notifyDataSetChanged();

            // Selecting the matching page fires onPageSelected, which highlights and scrolls to
            // that row; if no paper matches, the first page stays.
            if (initialPaperId != 0) {
                for (int i = 0; i < response.papers.size(); i++) {
                    EPaperResponse.Paper paper = response.papers.get(i);
                    if (paper.id == initialPaperId){
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    public void onItemClick(View view, int position) {

        // Fast repeat taps are ignored; the page index comes from the id set on the row in
        // setView.
        if(ViewUtil.isFastClick()){
            return;
        }
        EPaperResponse.Paper data = response.papers.get(position);
        viewPager.setCurrentItem(view.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onSelectDateListener(String str) {
        Logger.warn("onSelectDateListener : ", str);
        Intent i = new Intent();
        i.putExtra("selectData", str);
        setResult(2001, i);
        finish();
        overridePendingTransition(0,R.anim.slide_right_out);
    }

    /**
     * Creates each page's fragment when the pager first needs that position, passing the paper's
     * id and code as arguments; the count is 0 until a response with papers is stored.
     */
    private class EpaperPagerAdapter extends FragmentPagerAdapter {

        public EpaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            Fragment fragment = new EpaperHistoryFragment();//碎片页面显示信息
            Bundle bundle = new Bundle();
            long epaperId = response.papers.get(arg0).id;
            bundle.putLong("PER_EPAPER_ID", epaperId);
            bundle.putString("PER_EPAPER_CODE",response.papers.get(arg0).code);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return response!= null && response.papers!= null ? response.papers.size() : 0;
        }
    }

    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        public void onPageSelected(int arg0) {
            // Keeps the pager on the reported page.
            if (viewPager.getCurrentItem() != arg0) {
                viewPager.setCurrentItem(arg0);
            }
            // Highlighting and scrolling run only when the page actually changes.
            if (currentPage != arg0) {
                highlightItem(arg0);
                scrollToItem(arg0);
            }
            currentPage = arg0;
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Every other row gets the grey background, grey text colour and a hidden icon; the selected
     * row shows its icon and a white background.
     */
    private void highlightItem(int id) {
        for (int i = 0; i < titleViews.length; i++) {
            if (i == id) {
                continue;
            }
            iconViews[i].setVisibility(View.GONE);
            titleViews[i].setBackgroundResource(R.color.color_histroy_gray);
            titleViews[i].setTextColor(getResources().getColor(R.color.color_histroy_text));
        }
        iconViews[id].setVisibility(View.VISIBLE);
        iconViews[id].setBackgroundResource(R.color.white);
        titleViews[id].setBackgroundResource(R.color.white);
    }

    private void scrollToItem(int clickPosition) {
        // Centres the row in the scroll view: with a height of 600 (half 300), a row at top 900
        // with height 80 gives 900 - 300 + 40 = 640, so the row's centre at 940 sits mid-viewport.
        int x = itemViews[clickPosition].getTop() - getHalfScrollHeight();
        x += getItemHeight(itemViews[clickPosition]) / 2;
        scrollView.smoothScrollTo(0, x);
    }

    private int getHalfScrollHeight() {
        // If read before layout, the height is 0 and is measured again on the next call.
        if (halfScrollHeight == 0) {
            halfScrollHeight = getScrollViewHeight() / 2;
        }
        return halfScrollHeight;
    }

    private int getScrollViewHeight() {
        if (scrollViewHeight == 0) {
            scrollViewHeight = scrollView.getBottom() - scrollView.getTop();
        }
        return scrollViewHeight;
    }

    private int getItemHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    @Override
    public void onBackPressed(){
        // After the default back handling, finish is called again and the slide-out animation is
        // applied.
        super.onBackPressed();
        finish();
        overridePendingTransition(0,R.anim.slide_right_out);
    }
}
