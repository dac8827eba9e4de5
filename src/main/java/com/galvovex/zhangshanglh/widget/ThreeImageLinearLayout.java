/*
 * Lays out three images side by side in one row and loads them from URLs; each image has the same
 * fixed width and a height derived from a configured aspect ratio. initLayout computes the sizes
 * from the cached screen width, creates the three SelfadaptionImageView children and adds them
 * with a 6dp gap after each of the first two. setImageViewResouce then loads each URL into its
 * slot through Glide, with a resize query appended. It needs those children, which only the
 * two-argument constructor creates by calling initLayout.
 */
package com.galvovex.zhangshanglh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.view.SelfadaptionImageView;
import com.galvovex.zhangshanglhCommon.log.Logger;

public class ThreeImageLinearLayout extends LinearLayout {
    private Context context;

    private SelfadaptionImageView imageView1;
    private SelfadaptionImageView imageView2;
    private SelfadaptionImageView imageView3;
    private float ratio; // 宽和高的比值 w/h
    private int itemWidthTotal;
    /**
     * Total horizontal space, in dp, subtracted from the screen width before it is split three
     * ways.
     */
    private int marginDp = 28;
    private int itemWidth;
    private int itemHeight;

    public void setRatio(float ratio) {
    }

    public ThreeImageLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ThreeImageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout(context, attrs);
    }

    public ThreeImageLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 横向排列三张等宽的图片
     *
     * @param context
     * @param attrs
     */
    private void initLayout(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        // The screen width is read as a string cached under "phoneDisplayWith"; Integer.valueOf
        // throws NumberFormatException if it is missing or not numeric, and Float.valueOf does the
        // same for the ratio resource.
        itemWidthTotal = Integer.valueOf(ReaderApplication.getInstace().mCache.getString("phoneDisplayWith"));
        ratio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));

        // If the cached width is 1080 and 28dp converts to 84px, each item is (1080 - 84) / 3 =
        // 332px wide, and a ratio of 1.5 gives 332 / 1.5 = 221.3, truncated to 221px high.
        itemWidth = (itemWidthTotal-DensityUtil2.dip2px(context, marginDp))/3; //  动态计算拦目宽度
        itemHeight = (int) (itemWidth / ratio); // 动态计算拦目高度

        Logger.info("ThreeImageLinearLayout", "ThreeImageLinearLayout-displayWith-" + itemWidth + "，listThreeImageHeightPx：" + itemHeight);
        Logger.info("ThreeImageLinearLayout", "listThreeArticalImageShowNormalRatio-" + ratio);

        imageView1 = new SelfadaptionImageView(context, attrs, ratio);
        imageView2 = new SelfadaptionImageView(context, attrs, ratio);
        imageView3 = new SelfadaptionImageView(context, attrs, ratio);

        imageView1.setRatio(ratio);
        imageView2.setRatio(ratio);
        imageView3.setRatio(ratio);

        // The first two views share one params object carrying the 6dp right margin, while the
        // last gets its own params without a margin, so the row ends flush.
        LayoutParams layoutParamsThree1 = new LayoutParams(itemWidth, itemHeight);
        layoutParamsThree1.rightMargin = DensityUtil2.dip2px(context, 6);
        LayoutParams layoutParamsThree3 = new LayoutParams(itemWidth, itemHeight);

        addView(imageView1, 0, layoutParamsThree1);
        addView(imageView2, 1, layoutParamsThree1);
        addView(imageView3, 2, layoutParamsThree3);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setImageViewResouce(String newPic1, String newPic2, String newPic3){
        // Each URL gets a 240x180 fill resize query, plus a webp format step unless it ends in
        // .gif or .GIF. Glide caches only the resulting resource on disk and shows the default
        // list image while loading.
        Glide.with(context).load(newPic1 + (newPic1 != null && (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image).into(imageView1);
        Glide.with(context).load(newPic2 + (newPic2 != null && (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image).into(imageView2);
        Glide.with(context).load(newPic3 + (newPic3 != null && (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.new_list_nomal_item_image).into(imageView3);
    }
}
