/*
 * Shows one submitted topic discussion and its review outcome: title, content, submit time, status
 * icon, and attached pictures. The discussion arrives as a serializable bean in the intent extras,
 * and initData fills the bound views from it. A rejected discussion gets a theme-coloured edit
 * button, which opens the change screen, and a rejection reason line. One picture is shown in a
 * single ImageView, and several pictures go into a grid through an inner adapter. Tapping a
 * picture opens the full-screen preview with the list of all picture URLs and the tapped index.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.MyGridView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 我参与的话题讨论详情及审核状态
 */
public class TopicDiscussDetailVerifyActivity extends BaseActivity {
    @Bind(R.id.topic_discuss_detail_change_tv)
    TextView detailChangeTv;
    @Bind(R.id.topic_discuss_detail_state_iv)
    ImageView detailStateIv;
    @Bind(R.id.topic_discuss_detail_state_tv)
    TextView detailStateTv;
    @Bind(R.id.topic_discuss_detail_title_tv)
    TextView detailTitleTv;
    @Bind(R.id.topic_discuss_detail_content_tv)
    TextView detailContentTv;
    @Bind(R.id.topic_discuss_detail_url_iv)
    ImageView detailUrlIv;
    @Bind(R.id.topic_discuss_detail_url_gv)
    MyGridView detailUrlGv;
    @Bind(R.id.topic_discuss_detail_time_tv)
    TextView detailTimeTv;
    @Bind(R.id.topic_discuss_detail_reason_tv)
    TextView detailReasonTv;

    /**
     * Built only when there are two or more pictures; otherwise it stays null.
     */
    private TopicDiscussDetailVerifyActivity.PicGridAdapter picAdapter;
    private String discussTitle;
    /**
     * Read from the "discussBean" extra. The same key carries it on to the change screen.
     */
    private TopicDetailDiscussListResponse.ListEntity discussEntity;
    /**
     * Application-wide theme settings, shared with other screens. themeGray selects grey (1),
     * custom colour (0) or the default theme colour (anything else).
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Reassigned before every image load, in initData and in each grid getView call.
     */
    private Drawable placeholderDrawable;
    /**
     * Set only in initView on Lollipop and above. It keeps its default 0 otherwise, and initData
     * uses it as the edit button's fill.
     */
    private int themeColorValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_my_discuss_detail;
    }

    @Override
    protected void handleIntentExtras(Bundle bundle) {
        // The extra keys must match what the launching screen puts into the bundle. A missing key
        // leaves the field null.
        discussTitle = bundle.getString("discussTitle");
        discussEntity = (TopicDetailDiscussListResponse.ListEntity) bundle.getSerializable("discussBean");
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return discussTitle;
    }

    /**
     * Each branch reads discussEntity without a null check, so both assume the extras held a
     * discussion.
     */
    @OnClick({R.id.topic_discuss_detail_change_tv, R.id.topic_discuss_detail_url_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_discuss_detail_change_tv:
                Intent intent = new Intent(activityContext, TopicDiscussDetailChangeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("discussBean", discussEntity);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.topic_discuss_detail_url_iv:
                // Index 0 is passed because this ImageView is shown only when there is exactly one
                // picture.
                showImagePreview(discussEntity.getAttUrls(), 0);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        // The status bar colour work runs only on Lollipop and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // themeGray 0 parses the stored custom colour string. Any value other than 0 or 1
            // falls back to the bundled theme colour.
            if (themeData.themeGray == 1) {
                themeColorValue = activityContext.getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                //自定义颜色
                themeColorValue = Color.parseColor(themeData.themeColor);
            } else {
                themeColorValue = activityContext.getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }
    }

    @Override
    protected void initData() {
        // With no discussion in the extras, every view keeps its layout defaults.
        if (discussEntity != null) {
            //讨论标题
            detailTitleTv.setText(discussEntity.getTitle());
            //讨论内容
            detailContentTv.setText(discussEntity.getContent());
            //讨论状态
            detailStateTv.setVisibility(View.GONE);
            detailTimeTv.setText("提交时间：" + discussEntity.getCreateTime());
            // Status 2 alone shows the edit button and the reason line. Every other status hides
            // both.
            if (discussEntity.getDiscussStatus() == 2) {
                //被拒绝情况下
                GradientDrawable rgd = new GradientDrawable();
                // The radius of 50 rounds the button's ends into a pill for buttons up to about
                // 100 pixels tall.
                rgd.setColor(themeColorValue);
                rgd.setCornerRadius(50);
                if (detailChangeTv != null) {
                    // The theme-coloured shape goes first. The same pressed drawable fills the
                    // other three slots of BitmapUtils.createStateDrawable.
                    detailChangeTv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this,
                            rgd,
                            getResources().getDrawable(R.drawable.solid_change_btn_bg_press),
                            getResources().getDrawable(R.drawable.solid_change_btn_bg_press),
                            getResources().getDrawable(R.drawable.solid_change_btn_bg_press)));
                }
                detailChangeTv.setVisibility(View.VISIBLE);
                detailReasonTv.setVisibility(View.VISIBLE);
                detailReasonTv.setText("未通过原因：" + discussEntity.getReason());
                detailStateIv.setImageResource(R.drawable.icon_wtg);
            } else {
                detailChangeTv.setVisibility(View.GONE);
                detailReasonTv.setVisibility(View.GONE);
                // A status other than 0, 1 or 2 sets no icon, so detailStateIv keeps whatever
                // image the layout gave it.
                if (discussEntity.getDiscussStatus() == 1) {
                    //通过
                    detailStateIv.setImageResource(R.drawable.icon_ytg);
                } else if (discussEntity.getDiscussStatus() == 0) {
                    //待审核
                    detailStateIv.setImageResource(R.drawable.icon_dsh);
                }
            }
            // Saturation 0 turns each pixel into its grey luminance, so the coloured status icon
            // matches the grey theme.
            if (themeData.themeGray == 1) {
                //灰色主题下状态图标去色
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                detailStateIv.setColorFilter(filter);
            }
            // The downloaded placeholder is used only when a placeholder is configured and its
            // file is on disk. Otherwise the bundled drawable is used.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                    && new File(AppPaths.storageDir + "/bitmap_md32.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md32.png"));
            } else {
                placeholderDrawable = activityContext.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
            }
            // A null picture container or list hides both image views. An empty list changes
            // neither view, so both keep their layout visibility.
            if (discussEntity.getAttUrls() != null && discussEntity.getAttUrls().getPics() != null) {
                if (discussEntity.getAttUrls().getPics().size() > 0) {
                    if (discussEntity.getAttUrls().getPics().size() == 1) {
                        detailUrlGv.setVisibility(View.GONE);
                        detailUrlIv.setVisibility(View.VISIBLE);
                        // The same resize suffix goes on every URL. Only URLs ending in ".gif" or
                        // ".GIF" leave out the webp conversion, so animated images keep their
                        // format. RESOURCE disk caching stores the resized result rather than the
                        // source.
                        Glide.with(activityContext)
                                .load(discussEntity.getAttUrls().getPics().get(0).getUrl() + ((null != discussEntity.getAttUrls().getPics().get(0).getUrl() && (discussEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || discussEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                                .centerCrop()
                                .placeholder(placeholderDrawable)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(detailUrlIv);
                        // The greyscale call is made right after the asynchronous Glide request is
                        // queued, not when the image finishes loading.
                        if (themeData.themeGray == 1) {
                            ImageUtils.toGrayscale(detailUrlIv);
                        }
                    } else {
                        // With two or more pictures, the grid's adapter reads the list straight
                        // from discussEntity. This is why a new adapter is all the grid needs
                        // here.
                        detailUrlGv.setVisibility(View.VISIBLE);
                        detailUrlIv.setVisibility(View.GONE);
                        picAdapter = new PicGridAdapter();
                        detailUrlGv.setAdapter(picAdapter);
                        picAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Both views are hidden when no picture list exists at all.
                detailUrlGv.setVisibility(View.GONE);
                detailUrlIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the picture URLs in list order into the extras the preview screen reads. The keys
     * "topic_discuss_images_list" and "current_image_positon" must match that screen exactly. The
     * cellLayout varargs are not read.
     */
    private void showImagePreview(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int currentImagePositon, View... cellLayout) {
        ArrayList<String> imageShowArrayList = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : attUrlsEntity.getPics()) {
            imageShowArrayList.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(activityContext, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
        bundle.putInt("current_image_positon", currentImagePositon);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * This is a non-static inner class, so it reads discussEntity from the activity at every call
     * and cannot be built apart from an activity instance.
     */
    class PicGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is 0 when there is no entity or no picture container, which leaves the
            // grid empty.
            return (discussEntity != null && discussEntity.getAttUrls() != null) ? discussEntity.getAttUrls().getPics().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return discussEntity.getAttUrls().getPics().get(position).getUrl();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // View-holder pattern: a row is inflated once, its child views are cached in the tag,
            // and recycled rows reuse that cache.
            PicHolder holder;
            if (convertView == null) {
                convertView = View.inflate(activityContext, R.layout.baoliao_item_grid_img, null);
                holder = new PicHolder();
                holder.picView = convertView.findViewById(R.id.row_gridview_imageview);
                holder.videoIcon = convertView.findViewById(R.id.row_video);
                // The video badge is hidden only at inflation. Recycled rows keep it hidden
                // because nothing here shows it again.
                holder.videoIcon.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (PicHolder) convertView.getTag();
            }

            // The placeholder is resolved again for every cell, which includes a file-existence
            // check and a possible decode.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md32.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md32.png"));
            } else {
                placeholderDrawable = activityContext.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
            }

            // The URL suffix follows the same rule as the single-image case. For example,
            // ".../a.GIF" gets the resize suffix without "/format,webp".
            Glide.with(activityContext)
                    .load(discussEntity.getAttUrls().getPics().get(position).getUrl() + ((null != discussEntity.getAttUrls().getPics().get(position).getUrl() && (discussEntity.getAttUrls().getPics().get(position).getUrl().endsWith(".gif") || discussEntity.getAttUrls().getPics().get(position).getUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                    .centerCrop()
                    .placeholder(placeholderDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.picView);
            if (themeData.themeGray == 1) {
                ImageUtils.toGrayscale(holder.picView);
            }

            // The listener is replaced on every bind, so a recycled cell opens the preview at its
            // current position rather than the position it had before.
            holder.picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImagePreview(discussEntity.getAttUrls(), position);
                }
            });

            return convertView;
        }
    }

    /**
     * Static, so it holds no reference to the activity. It only caches the two child ImageViews of
     * a grid cell.
     */
    static class PicHolder {
        ImageView picView;
        ImageView videoIcon;
    }

}
