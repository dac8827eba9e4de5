/*
 * Shows a single gallery image whose URL comes from the "imgGalleryUrl" argument. The load happens
 * in onResume rather than in loadData, which is empty, so the image is fetched again each time the
 * fragment resumes. URLs ending in ".gif" or "GIF" go through Glide into a plain ImageView; all
 * others are loaded as resized images into a zoomable PhotoView. Either view hides the progress
 * bar when its load succeeds or fails, and a tap on the visible view calls setButtonBarInvisible
 * on the host ImageGalleryActivity. In the grey theme, a zero-saturation colour filter renders the
 * image in greyscale.
 */
package com.galvovex.zhangshanglh.newsdetail.fragments;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.newsdetail.ImageGalleryActivity;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;

public class ImageGalleryFragment extends BaseAccountFragment {
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @Bind(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;
    private String imageUrl;
    /**
     * The application context cast to ThemeData; themeGray 1 turns on the greyscale filter.
     */
    private ThemeData theme = ((ThemeData) ReaderApplication.applicationContext);

    @Override
    protected int getLayoutId() {
        return R.layout.image_gallery_fragment;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle != null) {
            // With a null bundle imageUrl stays null, and onResume then loads nothing.
            imageUrl = bundle.getString("imgGalleryUrl");
        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        // The cast requires the host activity to be an ImageGalleryActivity; any other host throws
        // ClassCastException on the first tap.
        imgDetailImageview.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImageGalleryActivity) activity).setButtonBarInvisible();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        final String url = imageUrl;
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-0-url-" + url);
        // For a null or empty URL nothing is loaded and the progress bar keeps whatever visibility
        // the layout gave it.
        if (!StringUtils.isEmpty(url)) {
            if (url.endsWith(".gif") || url.endsWith("GIF")) {
                Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-1-url-" + url);
                imgDetailImageviewGif.setVisibility(View.VISIBLE);
                imgDetailImageview.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);
                if (theme.themeGray==1) {
                    ColorMatrix matrixpic = new ColorMatrix();
                    // Saturation 0 removes all colour, so the filtered image appears in greyscale.
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    imgDetailImageviewGif.setColorFilter(filter);
                }
                RequestBuilder<Drawable> drawableTypeRequest = Glide.with(this).load(url);
                // Both callbacks return false, so Glide still places the result (or its error
                // drawable) into the target itself after the progress bar is hidden.
                drawableTypeRequest.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        return false;
                    }
                });
                drawableTypeRequest.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(imgDetailImageviewGif);
                // The plain ImageView has no PhotoView tap listener, so a click listener gives it
                // the same behaviour.
                imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ImageGalleryActivity) activity).setButtonBarInvisible();
                    }
                });
            } else {
                imgDetailImageviewGif.setVisibility(View.GONE);
                imgDetailImageview.setVisibility(View.VISIBLE);
                if (theme.themeGray==1) {
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    imgDetailImageview.setColorFilter(filter);
                }
                // Requests a fit-within resize to 720 px wide that keeps the aspect ratio, plus
                // webp conversion unless the URL ends in gif, e.g. "p.jpg" becomes
                // "p.jpg?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp".
                RequestBuilder<Drawable> drawableTypeRequest = Glide.with(this).load(url +
                        (url!=null&&(url.endsWith(".gif") || url.endsWith(".GIF")) ?
                                            "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0":
                                            "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp")
                );
                // The drawable is set by hand on the PhotoView, and the progress bar is hidden
                // once it arrives or the load fails.
                drawableTypeRequest.diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imgDetailImageview.setImageDrawable(resource);
                        contentInitProgressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // errorDrawable can be null when no error image is configured, in which
                        // case the PhotoView is cleared.
                        imgDetailImageview.setImageDrawable(errorDrawable);
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
}
