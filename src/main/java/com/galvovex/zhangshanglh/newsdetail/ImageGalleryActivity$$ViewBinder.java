/*
 * Connects an ImageGalleryActivity's view fields to its layout views by id, and wires its back and
 * download buttons to the activity's onClick. bind looks up each required view in source and casts
 * it into the matching field. For the two clickable views, it attaches a listener before the
 * shared local is reused. unbind clears the same seven fields so the activity stops referring to
 * those views.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

/**
 * T may be ImageGalleryActivity or a subclass, so the activity's package-visible fields and
 * onClick can be set and called directly.
 */
public class ImageGalleryActivity$$ViewBinder<T extends ImageGalleryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_page_header, "field 'tvPageHeader'");
        target.tvPageHeader = finder.castView(view, R.id.tv_page_header, "field 'tvPageHeader'");
        view = finder.findRequiredView(source, R.id.see_image_gallery_viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.see_image_gallery_viewpager, "field 'viewPager'");
        // The listener below goes on this view, so it has to be attached before the local is
        // reassigned to the next lookup.
        view = finder.findRequiredView(source, R.id.see_image_gallery_back, "field 'seeImageGalleryBack' and method 'onClick'");
        target.seeImageGalleryBack = finder.castView(view, R.id.see_image_gallery_back, "field 'seeImageGalleryBack'");
        // The debouncing listener drops repeat clicks that arrive in quick succession before
        // forwarding to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
        target.layoutDetailDownloadImage = finder.castView(view, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'");
        view = finder.findRequiredView(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
        target.tvPageHeaderSingle = finder.castView(view, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'");
        view = finder.findRequiredView(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
        target.tvPageHeaderSum = finder.castView(view, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'");
        // The download button's clicks reach the same onClick as the back button, which tells them
        // apart by view id.
        view = finder.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews' and method 'onClick'");
        target.imgBtnDetailPhotoDownloadNews = finder.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownloadNews'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tvPageHeader = null;
        target.viewPager = null;
        target.seeImageGalleryBack = null;
        target.layoutDetailDownloadImage = null;
        target.tvPageHeaderSingle = null;
        target.tvPageHeaderSum = null;
        target.imgBtnDetailPhotoDownloadNews = null;
    }
}
