/*
 * Shows one gallery image full screen. The image entity arrives in the arguments bundle, and
 * onResume loads its url with Glide. Gif urls go into a plain ImageView; all others go into the
 * zoomable PhotoView. Both paths hide the progress bar and the percentage text once loading
 * succeeds or fails, apply a zero-saturation filter when the app's gray theme is on, and hide the
 * hosting ImageViewActivity's button bar on tap. imageEntity must be non-null by onResume, which
 * dereferences it without a check. A progress listener formats download progress as a percentage
 * for the text view and is removed from ProgressListeners on destroy.
 */
package com.galvovex.zhangshanglh.newsdetail.fragments;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseAccountFragment;
import com.galvovex.zhangshanglh.base.LazyFragment;
import com.galvovex.zhangshanglh.core.glide.ProgressListener;
import com.galvovex.zhangshanglh.core.glide.ProgressListeners;
import com.galvovex.zhangshanglh.newsdetail.ImageViewActivity;
import com.galvovex.zhangshanglh.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerFragment extends BaseAccountFragment {
    /**
     * Set only from the "imgEntity" argument and left null when no arguments bundle is passed.
     */
    private ImageViewDetailResponse.ImagesEntity imageEntity;
    /**
     * The cast requires the application object to be a ThemeData. Its themeGray value of 1
     * switches on gray rendering below.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * These four fields are filled by the view binder and nulled again on unbind.
     */
    @Bind(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @Bind(R.id.img_detail_imageview_gif)
    ImageView imgDetailImageviewGif;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_detail_progress)
    TextView tvDetailProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_fragment;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        if (arguments != null) {
            // getSerializable returns null for a missing key, which also leaves imageEntity null.
            imageEntity = (ImageViewDetailResponse.ImagesEntity) arguments.getSerializable("imgEntity");
        }
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // The cast assumes the fragment is hosted by ImageViewActivity. Any other host fails with
        // a ClassCastException on the first tap.
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImageViewActivity) activity).setButtonBarInvisible();
            }
        });
    }

    @Override
    public void onResume() {
        // Loading runs on every resume, so coming back to this fragment issues the Glide request
        // again.
        super.onResume();

        String url = imageEntity.getImageUrl();
        Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-0-url-" + url);

        // With an empty url nothing is loaded, and the progress views are left as they are.
        if (StringUtils.isEmpty(url)) return;


        // The gif test is case-sensitive. "a.gif" and "a.GIF" take this branch, but "a.Gif" goes
        // to the static-image branch.
        if (url.endsWith(".gif") || url.endsWith("GIF")) {
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-1-url-" + url);
            imgDetailImageviewGif.setVisibility(View.VISIBLE);
            imgDetailImageview.setVisibility(View.GONE);
            imgDetailImageview.setVisibility(View.VISIBLE);

            // A saturation of 0 turns the matrix into a grayscale transform. In this branch it is
            // applied to the gif view only.
            if (themeData.themeGray == 1) {/*灰度模式*/
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0F);//饱和度 0为灰色
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                imgDetailImageviewGif.setColorFilter(filter);
            }

            RequestBuilder<Drawable> gifRequest = Glide.with(this).load(url);

            // Both callbacks return false, so Glide still hands the result or failure on to the
            // target. They only hide the progress views.
            gifRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    contentInitProgressbar.setVisibility(View.GONE);
                    tvDetailProgress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    contentInitProgressbar.setVisibility(View.GONE);
                    tvDetailProgress.setVisibility(View.GONE);
                    return false;
                }
            });
            // DiskCacheStrategy.RESOURCE stores the decoded, transformed result on disk rather
            // than the original downloaded data.
            gifRequest.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgDetailImageviewGif);
            // The plain ImageView has no view-tap listener, so an ordinary click listener hides
            // the button bar instead.
            imgDetailImageviewGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ImageViewActivity) activity).setButtonBarInvisible();
                }
            });
        } else {
            imgDetailImageviewGif.setVisibility(View.GONE);
            imgDetailImageview.setVisibility(View.VISIBLE);
            /*拼接url获取webp图片*/
            if (url.contains("imagehost.example")) {
                // For urls on the image host, a processing query is appended before loading.
                // Non-gif urls get the variant that also requests webp format.
                String webp = "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0";
                if (url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) {//过滤gif
                    webp = "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0";
                } else {
                    webp = "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp";
                }
                url = url + webp;
            }
            Logger.info(LazyFragment.fragmentName, LazyFragment.fragmentName + "-1-url-" + url);

            // Same grayscale filter as in the gif branch, applied here to the PhotoView.
            if (themeData.themeGray == 1) {/*灰度模式*/
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0F);//饱和度 0为灰色
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                imgDetailImageview.setColorFilter(filter);
            }

            // The drawable is set by hand in onResourceReady. The progress indicators are hidden
            // when a resource arrives or the load fails.
            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    imgDetailImageview.setImageDrawable(resource);
                    contentInitProgressbar.setVisibility(View.GONE);
                    tvDetailProgress.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // Glide passes null here when the request sets no error drawable, as this one
                    // does, so the view is cleared.
                    imgDetailImageview.setImageDrawable(errorDrawable);
                    contentInitProgressbar.setVisibility(View.GONE);
                    tvDetailProgress.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops ProgressListeners from keeping a reference to this fragment
        // through the anonymous listener after destroy.
        ProgressListeners.removeListener(imageLoadListener);
    }

    /**
     * Text updates are posted to the view's message queue, so they run on the thread that owns the
     * view, whichever thread reports the progress.
     */
    ProgressListener imageLoadListener = new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long expectedLength, boolean isDone) {
            // Example: 512 of 2048 bytes gives 0.25, which the percent format prints as "25%".
            double progress = bytesRead / (double) expectedLength;
            NumberFormat nt = NumberFormat.getPercentInstance();
            nt.setMinimumFractionDigits(0);
            final String progressStr = "" + nt.format(progress);
            if (tvDetailProgress != null) {
                tvDetailProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the runnable because unbind may null the field
                        // between posting and running.
                        if (tvDetailProgress != null) {
                            tvDetailProgress.setText(progressStr);
                        }
                    }
                });
            }
        }
    };
}
