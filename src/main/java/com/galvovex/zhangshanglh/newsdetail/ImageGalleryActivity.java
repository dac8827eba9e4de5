/*
 * Full-screen gallery that pages through image URLs passed in the launching intent, one
 * ImageGalleryFragment per URL, and can save the shown image. handleIntentExtras must fill
 * imageUrls and currentPosition before initData builds the pager. onPageSelected then keeps
 * currentUrl and the page counters in step with the visible page. The download button hands
 * currentUrl to RequestManager and reports the outcome with toasts. setButtonBarInvisible toggles
 * between the header and back button on one side and the download bar on the other.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.newsdetail.fragments.ImageGalleryFragment;
import com.galvovex.zhangshanglh.util.FileUtils2;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.ArrayList;

public class ImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.tv_page_header)
    TextView tvPageHeader;
    @Bind(R.id.see_image_gallery_viewpager)
    ViewPager viewPager;
    @Bind(R.id.see_image_gallery_back)
    ImageView seeImageGalleryBack;
    @Bind(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;
    @Bind(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;
    @Bind(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;
    @Bind(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownloadNews;

    /**
     * URL of the page on screen: set from the extras, updated on each page selection, and read by
     * downloadImage.
     */
    private String currentUrl;

    private ArrayList<String> imageUrls;
    private int currentPosition;
    /**
     * True while the header and back button are shown and the download bar is hidden, which is the
     * state initData sets up.
     */
    private boolean barsVisible = true;

    @OnClick({R.id.img_btn_detail_photo_download_news, R.id.see_image_gallery_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_detail_photo_download_news:
                downloadImage();
                break;
            case R.id.see_image_gallery_back:
                finish();
                break;
        }
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // The "urls" list is required: if it is missing, imageUrls is null and the get below
        // throws. The position must also be a valid index into the list.
        imageUrls = extras.getStringArrayList("urls");
        currentPosition = extras.getInt("position", 0);
        currentUrl = imageUrls.get(currentPosition);
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_image_gallery;
    }

    @Override
    protected boolean needsBackButton() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "Image Gallery";
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right-move event closes the gallery just like the back button; a left-move event does
     * nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // The adapter has to be set before setCurrentItem, since ViewPager ignores that call
        // without one. The listener is added first, so a non-zero start position also runs
        // onPageSelected.
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(this);

        viewPager.setCurrentItem(currentPosition);
        // Positions are zero-based and the counter is one-based; for example, position 2 of 5 URLs
        // shows "3/5".
        tvPageHeader.setText((currentPosition + 1) + "/" + imageUrls.size());
        // The total is shown separately as "/5", and onPageSelected fills in the single page
        // number beside it.
        tvPageHeaderSum.setText("/"+imageUrls.size());

        layoutDetailDownloadImage.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Refreshes both counter styles and the download target for the newly selected page.
        tvPageHeader.setText((position + 1) + "/" + imageUrls.size());
        tvPageHeaderSingle.setText(""+(position + 1));
        currentUrl = imageUrls.get(position);
    }

    /**
     * Toggles the bars rather than only hiding them. Each 300 ms animation moves a view by a
     * multiple of its own height: -1 to 0 slides the header in from one height above, and 0 to 1
     * slides a view out by one height downward.
     */
    public void setButtonBarInvisible() {

        Animation animTopShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animTopShow.setDuration(300);
        Animation animTopHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animTopHide.setDuration(300);

        Animation animShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animShow.setDuration(300);//动画时间毫秒数
        Animation animHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animHide.setDuration(300);//动画时间毫秒数

        // Bars shown: hide the header and back button, and bring in the download bar.
        if (barsVisible) {
            tvPageHeader.setVisibility(View.GONE);
            seeImageGalleryBack.setVisibility(View.GONE);
            layoutDetailDownloadImage.setVisibility(View.VISIBLE);
            barsVisible = false;

            // setAnimation attaches each animation to its view, to run when that view is next
            // drawn after the visibility change.
            seeImageGalleryBack.setAnimation(animHide);
            layoutDetailDownloadImage.setAnimation(animShow);
            tvPageHeader.setAnimation(animTopHide);
        } else {
            tvPageHeader.setVisibility(View.VISIBLE);
            seeImageGalleryBack.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
            barsVisible = true;
            seeImageGalleryBack.setAnimation(animShow);
            layoutDetailDownloadImage.setAnimation(animHide);
            tvPageHeader.setAnimation(animTopShow);
        }
    }


    /**
     * Creates one ImageGalleryFragment per URL. The fragment receives its image URL and
     * currentPosition, the starting index from the intent, rather than its own page index.
     */
    private class ImagePagerAdapter extends FragmentPagerAdapter {

        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            ImageGalleryFragment imageGalleryFragment = new ImageGalleryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgGalleryUrl", imageUrls.get(position));
            bundle.putInt("mImgGalleryPosition", currentPosition);
            imageGalleryFragment.setArguments(bundle);
            return imageGalleryFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Added fragments report POSITION_NONE, so notifyDataSetChanged would remove and
            // rebuild them; all other fragments use the superclass result.
            if (((Fragment) object).isAdded()) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

    /**
     * Tries to download the currently displayed image from the ViewPager.
     * This method is triggered by the Download-Button.
     */
    private void downloadImage() {

        Logger.info(simpleClassName, simpleClassName + "-downloadImage-imageUrl:" + currentUrl);

        String imageUrl = currentUrl;

        // A null or empty URL does nothing, with no toast.
        if (imageUrl != null && !imageUrl.equals("")) {

            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down));

            // The file name is the last path segment: "a/b/c.jpg" gives "c.jpg". For "a/b/", split
            // drops the trailing empty string and gives "b". Any query string stays part of the
            // name.
            String[] temp = currentUrl.split("/");
            String imgName = temp[temp.length - 1];

            // When AppPaths reports no usable storage, no request is made and the down_fail toast
            // is shown.
            if (AppPaths.isAvailable()) {
                RequestManager.getInstance().downloadFileIfOnline(currentUrl, imgName, new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger.info(simpleClassName, simpleClassName + "-downloadImage-result:" + result);
                        // A null or empty result is logged but produces neither a gallery notice
                        // nor a toast.
                        if (result != null && !result.equals("")) {
                            // The callbacks post to the UI thread so the toast and gallery notice
                            // run there, whichever thread delivers the result.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The result string is passed to FileUtils2.notifyGallery as
                                    // the saved file.
                                    FileUtils2.notifyGallery(activityContext, result);
                                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_down_success));
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.down_fail_2));
                            }
                        });
                    }
                });
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.down_fail));
            }
        }
    }

}
