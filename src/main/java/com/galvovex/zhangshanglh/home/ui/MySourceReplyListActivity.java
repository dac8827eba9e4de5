/*
 * Hosts MySourceReplyFragment in the my_tipoffs_list frame, titled with the columnName extra,
 * which it also forwards in the fragment's arguments. initView colours the status bar from the
 * theme on Lollipop and later, and builds two layered backgrounds. initData adds the fragment only
 * when the container is still empty.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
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

public class MySourceReplyListActivity extends BaseActivity {

    /**
     * Read from the "columnName" extra; used as the title and passed on to the fragment.
     */
    private String columnName;
    @Bind(R.id.my_tipoffs_list)
    FrameLayout myTipoffsFrameLayout;
    private MySourceReplyFragment replyFragment;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private LayerDrawable headerBackground, listBackground;
    /**
     * Grey for themeGray 1, parsed themeColor for 0, and the default theme colour otherwise; below
     * Lollipop it stays 0 (transparent) when the header layer is painted.
     */
    private int barColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_source_reply;
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        columnName = bundle.getString("columnName");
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
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    private void addReplyFragment() {

        // The fragment reads columnName back in parseArguments.
        replyFragment = new MySourceReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("columnName", columnName);
        replyFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.my_tipoffs_list, replyFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to draw its own
            // status-bar colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (theme.themeGray == 1) {
                barColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                barColor = Color.parseColor(theme.themeColor);
            } else {
                barColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }

        ShapeDrawable shapeDrawableBg0 = new ShapeDrawable();
        shapeDrawableBg0.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg0.getPaint().setColor(barColor);

        ShapeDrawable shapeDrawableBg2 = new ShapeDrawable();
        shapeDrawableBg2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

        ShapeDrawable shapeDrawableBg1 = new ShapeDrawable();
        shapeDrawableBg1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg1.getPaint().setColor(getResources().getColor(R.color.white));

        Drawable[] array1 = {shapeDrawableBg0, shapeDrawableBg1};
        Drawable[] array2 = {shapeDrawableBg2, shapeDrawableBg1};

        // Layer 0 is the bar colour, and the white layer 1 is inset 2 px at the bottom, so a 2 px
        // bar-coloured line shows beneath the white fill.
        headerBackground = new LayerDrawable(array1);
        headerBackground.setLayerInset(0, 0, 0, 0, 0);
        headerBackground.setLayerInset(1, 0, 0, 0, 2);


        // Same two-layer layout, with the text_color_ddd grey as the bottom line.
        listBackground = new LayerDrawable(array2);
        headerBackground.setLayerInset(0, 0, 0, 0, 0);
        listBackground.setLayerInset(1, 0, 0, 0, 2);

    }

    @Override
    protected void initData() {

        String userId = "-1";

        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }

        // Checking the container first avoids adding a second fragment when the activity is
        // recreated and the fragment manager has already restored the old one.
        if (getSupportFragmentManager().findFragmentById(R.id.my_tipoffs_list) == null) {
            addReplyFragment();
        }


    }
}
