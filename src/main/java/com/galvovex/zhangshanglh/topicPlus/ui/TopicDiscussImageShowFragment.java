/*
 * Shows one forum image full screen, choosing between a zoomable PhotoView for ordinary images and
 * a tiling SubsamplingScaleImageView for long ones. initViews reads the address from the
 * arguments. For http or https addresses it appends an OSS resize query for display and asks
 * OssImageInfoPresenter for the image's width and height. The answer arrives in getOssImageInfo,
 * which sets isLongImage and calls showImage. Local paths are decoded on the spot and passed
 * straight to showImage. The loading indicator stays visible until Glide delivers the image, and a
 * tap on the frame or on either image view finishes the host activity.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.zhangshanglh.common.OssImageInfoCommon.OssImageInfoPresenter;
import com.galvovex.zhangshanglh.common.OssImageInfoCommon.OssImageInfoView;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * 论坛看大图
 *
 */

public class TopicDiscussImageShowFragment extends BaseAccountFragment implements OssImageInfoView {

    //普通图片
    @Bind(R.id.img_topic_discuss_image_show)
    PhotoView imgTopicDiscussImageShow;

    //长图
    @Bind(R.id.img_topic_discuss_image_show_big)
    SubsamplingScaleImageView imgTopicDiscussImageShowBig;

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @Bind(R.id.fl_topic_discuss_image_show)
    FrameLayout flTopicDiscussImageShow;

    /**
     * The address Glide actually loads: the original for local paths, or the original plus the OSS
     * processing query for web addresses.
     */
    private String imageDisplayUrl;
    /**
     * The address exactly as received; the size lookup is made on this unmodified form.
     */
    private String topicImageUrl;
    private ThemeData themeData;
    //判断该图片是不是长图
    private boolean isLongImage = false;
    /**
     * Created only for web addresses, so it stays null for local files. Both teardown callbacks
     * check for null before calling release.
     */
    private OssImageInfoPresenter ossImageInfoLoader;

    public TopicDiscussImageShowFragment() {
        // The cast needs the application object to be a ThemeData. Its themeGray and themeColor
        // drive the indicator color and the grey filter.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // Yields null when the key is missing. Neither URL check passes for null, so the
        // local-file branch runs.
        topicImageUrl = bundle.getString("topic_discuss_image_url");
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topicdiscuss_imageshow;
    }

    @Override
    protected void initViews() {

        // A themeGray value of 1 selects the grey theme and 0 the configured themeColor, which
        // must be a string Color.parseColor accepts. Any other value uses theme_color.
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
        } else {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "topicDisucssImageUrl:" + topicImageUrl);


        //原始url
        imageDisplayUrl = topicImageUrl;
        // Only web addresses get the query. Example: a path ending in .gif or .GIF gets the resize
        // to width 720 without the webp conversion, while a .jpg path gets both. A mixed-case .Gif
        // counts as non-GIF.
        if (URLUtil.isHttpsUrl(imageDisplayUrl) || URLUtil.isHttpUrl(imageDisplayUrl)) {
            imageDisplayUrl = topicImageUrl
                    + ((topicImageUrl != null && (topicImageUrl.endsWith(".gif") || topicImageUrl.endsWith(".GIF"))) ?
                    "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" :
                    "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp");
        }

        // Tests topicImageUrl rather than imageDisplayUrl. Both pass or fail together, because the
        // query is only ever added to web addresses.
        if (URLUtil.isHttpsUrl(topicImageUrl) || URLUtil.isHttpUrl(topicImageUrl)) {
             /*
            利用oss获取图片的宽高
            */
            ossImageInfoLoader = new OssImageInfoPresenter(this);
            ossImageInfoLoader.loadImageInfo(topicImageUrl);
        } else {
            // The bitmap is decoded only to read its size and is recycled at once; if decoding
            // yields null, both sizes stay 0. isLongImage is never set on this path, so local
            // images always land in the PhotoView.
            Bitmap bitmap = BitmapUtils.decodeFile(imageDisplayUrl);
            int imgWidthInt = 0;
            int imgHeightInt = 0;
            if (bitmap != null) {
                imgWidthInt = bitmap.getWidth();
                imgHeightInt = bitmap.getHeight();
                //回收加载本地图片资源
                bitmap.recycle();
            }

            showImage(imgWidthInt, imgHeightInt);
        }

        // A click on the surrounding frame closes the viewer, but only when the frame reports a
        // pressed state at click time.
        flTopicDiscussImageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.isPressed()) {
                    getActivity().finish();
                }
            }
        });


        imgTopicDiscussImageShowBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });


        // Taps on the PhotoView arrive through its view-tap listener, which also passes the tap
        // position; the position is not used here.
        imgTopicDiscussImageShow.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean model, int code) {

        // A null model means no size came back. The else branch then loads the image into the
        // PhotoView with no long-image check.
        if (model != null) {
            int imgWidthInt = 0;
            int imgHeightInt = 0;
            String imgWidth = model.getImageWidth().getValue();
            String imgHeight = model.getImageHeight().getValue();
            // Sizes arrive as strings. If either is blank both stay 0, and 0 > 0 is false, so the
            // image is treated as ordinary.
            if (!StringUtils.isBlank(imgWidth) && !StringUtils.isBlank(imgHeight)) {
                imgWidthInt = Integer.valueOf(imgWidth);
                imgHeightInt = Integer.valueOf(imgHeight);
            }
            // Long means strictly taller than twice the width. For example, 720x1500 gives 1500 >
            // 1440 and counts as long, while 720x1440 does not.
            if (imgHeightInt > imgWidthInt * 2) {
                isLongImage = true;
            }
            showImage(imgWidthInt, imgHeightInt);
        } else {//拿不到宽高
            // In grey mode a zero-saturation color filter is set before loading, and
            // ImageUtils.toGrayscale is also applied once the drawable arrives.
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();// 创建颜色矩阵
                matrixpic.setSaturation(0);// 1表示饱和度不变，设置为0就灰度图了
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);// 创建颜色过滤矩阵
                imgTopicDiscussImageShow.setColorFilter(filter);//颜色过滤器
            }
            // DiskCacheStrategy.RESOURCE keeps the decoded, transformed result in the disk cache
            // rather than the source data.
            Glide.with(this).load(imageDisplayUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                    avloadingprogressbar.setVisibility(View.GONE);
                    imgTopicDiscussImageShow.setImageDrawable(resource);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(imgTopicDiscussImageShow);
                    }

                }
            });
        }
    }

    /**
     * 图片显示
     */
    private void showImage(int imgWidthInt, int imgHeightInt) {


        // The choice of view rests on isLongImage alone, which getOssImageInfo sets before this
        // call.
        if (isLongImage) {
            // In this branch no grey filter is applied, whatever themeGray holds.
            imgTopicDiscussImageShowBig.setVisibility(View.VISIBLE);
            imgTopicDiscussImageShow.setVisibility(View.GONE);
            //设置长图显示策略
            imgTopicDiscussImageShowBig.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            // With CENTER_CROP as the minimum scale type the image fills the view at its smallest
            // zoom, and zoom is bounded between 0.5x and 10x.
            imgTopicDiscussImageShowBig.setMinScale(0.5f);
            imgTopicDiscussImageShowBig.setMaxScale(10f);
            //加载长图
            Glide.with(this).download(imageDisplayUrl).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
                    avloadingprogressbar.setVisibility(View.GONE);
                    // download hands over the cached source file, and the view reads it from a
                    // file URI. The saved state opens it at scale 1, centred on source point
                    // (0,0), with orientation 0.
                    imgTopicDiscussImageShowBig.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1f, new PointF(0, 0), 0));
                }
            });

        } else {
            // For ordinary images the tiling view is hidden and the resized address is loaded into
            // the PhotoView, which gets a grey filter in grey mode.
            imgTopicDiscussImageShowBig.setVisibility(View.GONE);
            imgTopicDiscussImageShow.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();// 创建颜色矩阵
                matrixpic.setSaturation(0);// 1表示饱和度不变，设置为0就灰度图了
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);// 创建颜色过滤矩阵
                imgTopicDiscussImageShow.setColorFilter(filter);//颜色过滤器
            }
            Glide.with(this).load(imageDisplayUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> glideAnimation) {
                    avloadingprogressbar.setVisibility(View.GONE);
                    imgTopicDiscussImageShow.setImageDrawable(resource);
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Here the presenter is released but the reference is kept; onDetach releases it and then
        // sets it to null.
        if (ossImageInfoLoader != null) {
            ossImageInfoLoader.release();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (ossImageInfoLoader != null) {
            ossImageInfoLoader.release();
            ossImageInfoLoader = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
