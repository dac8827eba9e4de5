/*
 * Shows discussion pictures full screen, one page each in a ViewPager, with an "n/total" counter.
 * The URL list and starting index come from the extras. initData builds one fragment per URL,
 * attaches a state pager adapter that shares that fragment list, and updates the counter as pages
 * change. Both the on-screen back button and the hardware back key finish through
 * finishWithImages, which returns the URL list with result code 200.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.util.StringUtils;

import java.util.ArrayList;

/**
 * 话题讨论大图预览Activity
 */
public class TopicDiscussImageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.fl_topic_discuss_imageshow_container)
    FrameLayout flTopicDiscussImageshowContainer;
    @Bind(R.id.vp_topic_discuss_imageshow)
    ViewPager vpTopicDiscussImageshow;
    @Bind(R.id.tv_topic_discuss_image_show_current)
    TextView tvTopicDiscussImageShowCurrent;
    @Bind(R.id.btn_back)
    ImageView btn_back;
    private TopicDiscussImageShowActivity.ImagePagerAdapter pagerAdapter;
    /**
     * Shared by reference with the pager adapter, so fragments.size() in the counter always equals
     * the page count.
     */
    private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList<TopicDiscussImageShowFragment>();
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Holds the starting page from the extras and then tracks the selected page.
     */
    private int currentIndex = 0;

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateExit() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topicdiscuss_imageshow;
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // Can be null if the extra is missing. initFragments checks for that, so no pages are
        // built.
        imageUrls = bundle.getStringArrayList("topic_discuss_images_list");
        // Bundle.getInt returns 0 when the key is missing, so the preview then starts on the first
        // picture.
        currentIndex = bundle.getInt("current_image_positon");
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "预览";
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // A custom theme with no colour string is switched to the default theme (2) before the
        // colour choice below, so parseColor is never handed an empty string. The change is made
        // to the application-wide ThemeData, so later screens see the new value too.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        int themeColorValue = 0;
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            //自定义颜色
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
    }

    @Override
    protected void initData() {
        initFragments();
        initViewPager();
        // Needed because the initial setCurrentItem runs before the page listener is added.
        // Example: an index of 2 with 5 URLs shows "3/5".
        tvTopicDiscussImageShowCurrent.setText((currentIndex + 1) + "/" + fragments.size());
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithImages();
            }
        });
    }

    /**
     * The list returned under "dataList" is the same list that was received, unchanged.
     */
    private void finishWithImages() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", imageUrls);
        intent.putExtras(bundle);
        setResult(200, intent);
        finish();
    }

    /**
     * Clearing first means repeated calls never pile up duplicate pages. Each fragment receives
     * its URL under "topic_discuss_image_url".
     */
    private void initFragments() {
        fragments.clear();
        if (imageUrls != null && imageUrls.size() > 0) {
            for (String imageUrl : imageUrls) {
                TopicDiscussImageShowFragment topicDiscussImageShowFragment = new TopicDiscussImageShowFragment();
                Bundle bundle = new Bundle();
                bundle.putString("topic_discuss_image_url", imageUrl);
                topicDiscussImageShowFragment.setArguments(bundle);
                fragments.add(topicDiscussImageShowFragment);
            }
        }
    }

    private void initViewPager() {
        // The fragments are rebuilt here, and since initFragments clears the list first, the list
        // still holds one fragment per URL.
        initFragments();
        pagerAdapter = new TopicDiscussImageShowActivity.ImagePagerAdapter(getSupportFragmentManager(), fragments);
        vpTopicDiscussImageshow.setAdapter(pagerAdapter);
        // The listener is added after this call, so jumping to the starting page does not trigger
        // onPageSelected.
        vpTopicDiscussImageshow.setCurrentItem(currentIndex);
        vpTopicDiscussImageshow.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example: moving to position 0 of 4 sets currentIndex to 0 and shows "1/4".
        currentIndex = position;
        tvTopicDiscussImageShowCurrent.setText((position + 1) + "/" + fragments.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the result is always set before finishing. Other keys
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithImages();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the fragments prepared in advance rather than creating them in getItem, so each page
     * keeps the instance that already holds its URL argument.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<TopicDiscussImageShowFragment> fragments = new ArrayList<TopicDiscussImageShowFragment>();

        private ImagePagerAdapter(FragmentManager fm, ArrayList<TopicDiscussImageShowFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        /**
         * The empty body replaces FragmentStatePagerAdapter's default removal, so pages scrolled
         * out of range are not removed or saved by this adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
