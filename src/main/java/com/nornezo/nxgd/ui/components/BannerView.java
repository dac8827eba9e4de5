/*
 * Builds a horizontally paged, auto-turning banner from a ColumnDataItem. Each asset becomes a
 * NetworkImageHolderView page and a dot in an indicator row, and the title and description labels
 * follow the selected page. The constructor first inflates one of two layouts and sizes the pager.
 * initData then fills mAssetItems and mTipImageViews in step and attaches a page-change listener
 * that maps looping pager positions back onto item indexes before it updates the dots, the labels
 * and the optional BannerListener. Page clicks return through mCallBack and reach the
 * CategoryClickListener together with a category looked up from the column type.
 */
package com.nornezo.nxgd.ui.components;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.nornezo.banner.holder.CBViewHolderCreator;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.listener.BannerListener;
import com.nornezo.nxgd.listener.CategoryClickListener;
import com.nornezo.nxgd.listener.ItemActionListener;
import com.nornezo.nxgd.CategoryConfig;
import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.beans.CategoryDO;
import com.nornezo.nxgd.beans.ColumnDataItem;
import com.nornezo.nxgd.util.MediaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerView extends LinearLayout {
    /**
     * Interval passed to startTurning by initRunnable and resumeHandler.
     */
    static final int TIME = 5000;
    List<ImageView> mTipImageViews;
    LinearLayout mGroupLayout;
    public CusConvenientBanner mViewPager;
    Activity mContext;
    ViewGroup mParentView;
    TextView mAssert_title,mAssert_desc;
    ImageView mAssert_bg_iv;
    /**
     * Drawable ids for the active and inactive dots. They are set in initView or initView1, which
     * run before initData creates any dot.
     */
    private int selected, notSeleted;
    /**
     * The same list is handed to setPages, so page indexes and dot indexes refer to the same
     * items.
     */
    public List<AssetItemBean> mAssetItems;
    private ColumnDataItem data;
    private BannerHomeItemView oldView;
    public BannerHomeItemView currentView;
    CategoryClickListener mListener;

    RelativeLayout banner_rl;
    View v_line;

    ColumnDataItem mData;
    BannerListener bannerSlecctedListener;

    private String channelName;  //频道名称

    /**
     * The view setup must run before initData, because initData uses mViewPager and mGroupLayout.
     */
    public BannerView(Activity context,ColumnDataItem item,ViewGroup parentView){
        super(context);
        mContext = context;
        mParentView = parentView;
        initView();
        this.data = item;
        initData(item);
    }

    public BannerView(Activity context,ColumnDataItem item,ViewGroup parentView,String channelName){
        super(context);
        mContext = context;
        mParentView = parentView;
        this.channelName = channelName;
        // A channel name that starts with "http" is used as a background image URL and selects the
        // layout with a background image. The same string is still passed to each page holder as
        // the channel name.
        if (channelName.startsWith("http")) {
            initView1(channelName);
        }else {
            initView();
        }
        initData(item);

    }

    /**
     * Inserts the item at the given position and appends a 4dp dot with a 5dp left margin to both
     * the dot list and the dot row. Positions must arrive in ascending order from 0, as they do in
     * initData, so that the insert and the append stay aligned. Only the dot at index 0 starts out
     * selected.
     */
    private void addImageView(AssetItemBean item,int position) {
        mAssetItems.add(position,item);
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MediaUtils.dpToPx(mContext, 4f), MediaUtils.dpToPx(mContext, 4f));
        layoutParams.leftMargin = MediaUtils.dpToPx(mContext, 5f);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(notSeleted);
        mTipImageViews.add(imageView);
        mTipImageViews.get(position).setBackgroundResource(position==0?selected:notSeleted);
        mGroupLayout.addView(imageView);
    }

    private void initData(ColumnDataItem data) {
        mData = data;
        mTipImageViews = new ArrayList<>();
        mAssetItems = new ArrayList<>();
        // A null or empty data list creates no dots and gives setPages an empty item list.
        if (mData != null && mData.datas != null && mData.datas.size() > 0) {
            for (int i = 0; i < mData.datas.size(); i++) {
                addImageView(mData.datas.get(i),i);
            }
        }
        mViewPager.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                // Each holder receives the item count, the click callback and the channel name.
                return new NetworkImageHolderView(mAssetItems.size(),mCallBack,channelName);
            }
        }, mAssetItems);
        mViewPager.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(bannerSlecctedListener != null){
                    bannerSlecctedListener.onBannerScroll(position,positionOffset,positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The page view is found by a view tag equal to the raw pager position, before
                // that position is wrapped.
                currentView = (BannerHomeItemView)getmViewPager().findViewWithTag(position);
                // The pager position can run past the item count, so it is wrapped with a modulo.
                // With 5 items, position 7 maps to item 2.
                int selelcted = position>=mAssetItems.size() ? position % mAssetItems.size() : position;
                if(bannerSlecctedListener != null){
                    bannerSlecctedListener.onBannerSelected(selelcted,mAssetItems.get(selelcted));
                }
                setBannerCurTitle(selelcted);
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        mViewPager.setParentView(mParentView);
        // Shows the first item's title and selects the first dot before any page event arrives.
        setBannerCurTitle(0);
    }

    private void initRunnable() {
        mViewPager.startTurning(TIME);
    }

    private void initView() {

        View mLayout = LayoutInflater.from(mContext).inflate(R.layout.wasu_view_pager_floating, this, true);
        mViewPager = mLayout.findViewById(R.id.bannerviewPager);

        // Page height is (screen width - padding - margin) * 231 / 492 in integer math. For a
        // 1080px screen with padding 50 and margin 70, 960 * 231 / 492 gives 450. The side padding
        // with clipping off, together with the negative page margin, lets neighbouring pages show
        // and overlap at the edges.
        int padd = (int) mContext.getResources().getDimension(R.dimen.x50);
        int margin = (int) mContext.getResources().getDimension(R.dimen.x70);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        params.height = (getResources().getDisplayMetrics().widthPixels - padd - margin)*231/492;
        mViewPager.setLayoutParams(params);
        mViewPager.getViewPager().setPadding(padd, 0, padd, 0);
        mViewPager.getViewPager().setClipToPadding(false);
        mViewPager.getViewPager().setPageMargin(-margin);
        mViewPager.setPageTransformer(new ZoomOutPageTransformer(mContext,0.8f));

        selected = R.drawable.wasu_point_seleted;
        notSeleted = R.drawable.wasu_point_notselected;
        mGroupLayout = (LinearLayout)mLayout.findViewById(R.id.viewGroup);
        // The pager's built-in indicator is hidden because mGroupLayout holds this view's own
        // dots.
        mViewPager.setPointViewVisible(false);
        mAssert_title = mLayout.findViewById(R.id.assert_title);
        mAssert_desc = mLayout.findViewById(R.id.assert_desc);
        v_line = mLayout.findViewById(R.id.v_line);
        banner_rl = mLayout.findViewById(R.id.banner_rl);

    }
    /**
     * Same sizing and view lookups as initView, but with the background layout, plus loading
     * bg_url into the background image. v_line and banner_rl are not looked up in this path.
     */
    private void initView1(String bg_url) {

        View mLayout = LayoutInflater.from(mContext).inflate(R.layout.wasu_view_pager_floating_bg, this, true);
        mViewPager = mLayout.findViewById(R.id.bannerviewPager);

        int padd = (int) mContext.getResources().getDimension(R.dimen.x50);
        int margin = (int) mContext.getResources().getDimension(R.dimen.x70);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        params.height = (getResources().getDisplayMetrics().widthPixels - padd - margin)*231/492;
        mViewPager.setLayoutParams(params);
        mViewPager.getViewPager().setPadding(padd, 0, padd, 0);
        mViewPager.getViewPager().setClipToPadding(false);
        mViewPager.getViewPager().setPageMargin(-margin);
        mViewPager.setPageTransformer(new ZoomOutPageTransformer(mContext,0.8f));

        selected = R.drawable.wasu_point_seleted;
        notSeleted = R.drawable.wasu_point_notselected;
        mGroupLayout = (LinearLayout)mLayout.findViewById(R.id.viewGroup);
        mViewPager.setPointViewVisible(false);
        mAssert_title = mLayout.findViewById(R.id.assert_title);
        mAssert_desc = mLayout.findViewById(R.id.assert_desc);
        mAssert_bg_iv = mLayout.findViewById(R.id.background_iv);
        if (!TextUtils.isEmpty(bg_url)){
            Glide.with(mContext).load(bg_url).placeholder(R.drawable.wasu_default_logo_hot).into(mAssert_bg_iv);
        }

    }

    /**
     * 设置标题信息栏目 以及下面小点的状态
     *
     */
    private void setBannerCurTitle(int position) {
        // Any exception from either step is swallowed. This covers setBannerCurTitle(0) on an
        // empty banner, where mAssetItems.get(0) throws.
        try {
            setTipImage(position);
            setTitleAndDesc(mViewPager, position);
        }catch (Exception e){
        }
    }

    /**
     * 设置底部标签
     *
     * @param position
     */
    private void setTipImage(int position) {
        // Selects exactly the dot at the given position and resets all the others.
        for (int i = 0; i < mTipImageViews.size(); i++) {
            Object iv = mTipImageViews.get(i);
            if (i == position) {
                if (iv == null)
                    continue;
                mTipImageViews.get(i).setBackgroundResource(selected);
            } else {
                if (iv == null)
                    continue;
                mTipImageViews.get(i).setBackgroundResource(notSeleted);
            }
        }
    }

    private void setTitleAndDesc(View v, int position) {
        // When both title and name are non-empty, name wins because it is set last. Fields that
        // are empty leave the labels with the text they already had from an earlier page.
        AssetItemBean mData = mAssetItems.get(position);
        if (mData != null) {
            if (!TextUtils.isEmpty(mData.title)) {
                mAssert_title.setText(mData.title);
            }
            if (!TextUtils.isEmpty(mData.name)) {
                mAssert_title.setText(mData.name);
            }
            if (!TextUtils.isEmpty(mData.desc)) {
                mAssert_desc.setText(mData.desc);
            }
        }
    }

    /**
     * Receives page events from every NetworkImageHolderView. Only onClick does anything.
     */
    ItemActionListener mCallBack =  new ItemActionListener() {
        @Override
        public void refreshComplete() {}

        @Override
        public void onClick(View v, AssetItemBean data,int position) {
            if (mListener != null && data != null) {
                HashMap<String, String> mParams = new HashMap<>();
                mParams.put("name", data.title);
                mParams.put("id", data.id);
                // mData here is this banner's ColumnDataItem field, not a page item. The category
                // is resolved from its column_type alone, with the other two arguments null.
                CategoryDO categoryDO = CategoryConfig.findCategory(null, null, mData.column_type);
                // The listener is only called when it has been set and the clicked data is
                // non-null.
                mListener.onClick(categoryDO, data);
            }
        }

        @Override
        public void refreshIndex(View view, int index, AssetItemBean bean) {

        }
    };

    // The adapter of viewpager
    CBViewHolderCreator mViewHolderCreator = new CBViewHolderCreator<NetworkImageHolderView>() {

        @Override
        public NetworkImageHolderView createHolder() {
            return new NetworkImageHolderView(mAssetItems.size(),mCallBack,channelName);
        }
    };

    public void setOnAssertItemClickListener(CategoryClickListener listener) {
        mListener = listener;
    }

    // 注销handler
    public void removeHandler() {
        // Stops auto-turning. resumeHandler restarts it with TIME.
        mViewPager.stopTurning();
    }

    // 注册handler
    public void resumeHandler() {
        mViewPager.startTurning(TIME);
    }

    /**
     * 设置banner title 颜色字体
     *
     */
    public void settitleColor(String titleColor){
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
        // color string without its leading '#'.
        mAssert_title.setTextColor(Color.parseColor(titleColor));
        mAssert_desc.setTextColor(Color.parseColor(titleColor));
    }

    public void setOnPageSelectListener(BannerListener bannerSlecctedListener){
        this.bannerSlecctedListener = bannerSlecctedListener;
    }

    public BannerHomeItemView getOldView(){
        return oldView;
    }

    public BannerHomeItemView getCurrentView(){
        // Before the first page-selected event, the view tagged 0 stands in as the current page.
        if(currentView == null){
            currentView = (BannerHomeItemView)mViewPager.getViewPager().findViewWithTag(0);
        }
        return currentView;
    }

    /**
     * Switches the banner to a centered, title-only style. It hides the dots, the description and
     * the divider line, and it sizes the pager with the caller's padding and margin. Unlike
     * initView, the margin is applied as a positive page gap, and the transformer factor is 1f.
     */
    public void setModify(int padd,int margin,String textColor){
        mGroupLayout.setVisibility(View.GONE);
        mAssert_desc.setVisibility(View.GONE);
        mAssert_title.setTextColor(Color.parseColor(textColor));

        v_line.setVisibility(View.GONE);
        banner_rl.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        params.height = (getResources().getDisplayMetrics().widthPixels - padd - margin)*231/492;
        mViewPager.setLayoutParams(params);
        mViewPager.getViewPager().setPadding(padd, 0, padd, 0);
        mViewPager.getViewPager().setClipToPadding(false);
        mViewPager.getViewPager().setPageMargin(margin);
        mViewPager.setPageTransformer(new ZoomOutPageTransformer(mContext,1f));
    }

    public CusConvenientBanner getmViewPager() {
        return mViewPager;
    }

    public void setParentView(ViewGroup mParentView) {
        this.mParentView = mParentView;
    }

    public void stopHandler() {
        // Does the same as removeHandler.
        mViewPager.stopTurning();
    }
}
