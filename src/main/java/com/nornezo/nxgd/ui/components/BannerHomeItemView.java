/*
 * A banner page view that inflates a rounded image container and loads an asset's picture into it
 * with Glide. When the channel name is "宠物", the container's own corner radius does the rounding.
 * For any other channel the container radius is set to zero and Glide rounds the bitmap instead.
 * initData stores the asset and loads its picture, and it needs initView to have inflated the
 * views first.
 */
package com.nornezo.nxgd.ui.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.beans.AssetItemBean;

public class BannerHomeItemView extends LinearLayout {

    ImageView mAssert_image;
    Context mContext;
    AssetItemBean mData;
    private RoundRectLayout mRelativeLayout;
    /**
     * Set only by the constructor that takes it. It decides which of the two corner-rounding paths
     * toDealPic uses.
     */
    private String channelName;  //频道名称

    int mIndex = 0;

    public BannerHomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        if (mData != null)
            initData(mData);
    }

    public BannerHomeItemView(Context context) {
        super(context);
        initView(context);
        if (mData != null)
            initData(mData);
    }

    public BannerHomeItemView(Context context,String channelName) {
        super(context);
        this.channelName = channelName;
        initView(context);
        if (mData != null)
            initData(mData);
    }

    /**
     * The index is stored after initData runs. getIndex returns 0 for views built by any other
     * constructor.
     */
    public BannerHomeItemView(Context context,AssetItemBean data,int index) {
        super(context);
        initView(context);
        initData(data);
        mIndex = index;
    }

    private void initView(Context context){
        this.mContext = context;
        // With a null context nothing is inflated, and mAssert_image and mRelativeLayout stay
        // null.
        if(mContext != null){
            View mLayout = LayoutInflater.from(mContext).inflate(R.layout.wasu_item_assert_home_banner, this, true);
            mRelativeLayout = (RoundRectLayout) mLayout.findViewById(R.id.assert_sub);
            mAssert_image = mLayout.findViewById(R.id.assert_image);
        }
    }

    /**
     * pic comes first and intropic is the fallback when pic is empty. The corner radius comes from
     * the x15 dimension in both paths.
     */
    private void toDealPic(AssetItemBean data) {
        String showPic = data.pic;
        if (TextUtils.isEmpty(showPic)) {
            showPic = data.intropic;
        }
        float radius = getResources().getDimension(R.dimen.x15);
        if ("宠物".equals(channelName)){
            Glide.with(mContext).load(showPic).placeholder(R.drawable.wasu_default_logo_vp)
                    .error(R.drawable.wasu_default_logo_vp).into(mAssert_image);
            // In this path the RoundRectLayout clips the corners, so the Glide request has no
            // transform.
            mRelativeLayout.setCornerRadius((int) radius);
        }else {
            // The container radius is reset to 0 here so that only the RoundedCorners bitmap
            // transform rounds the image.
            mRelativeLayout.setCornerRadius(0);
            Glide.with(mContext).load(showPic).placeholder(R.drawable.wasu_default_logo_vp)
                    .error(R.drawable.wasu_default_logo_vp)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners((int) radius))).into(mAssert_image);
        }

    }

    public int getIndex() {
        return mIndex;
    }
    /**
     * 返回当前实体数据
     *
     */
    public AssetItemBean getItemData(){
        // Holds whatever the last initData call stored, and null until then.
        return mData;
    }

    public void initData(AssetItemBean item) {
        mData = item;
        toDealPic(mData);
    }
}
