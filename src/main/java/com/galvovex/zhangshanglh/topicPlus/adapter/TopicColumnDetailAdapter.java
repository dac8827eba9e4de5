/*
 * Binds a list of topic discussion entries to list rows, each showing the author's avatar, name
 * and date, collapsible text, up to three pictures, and praise and comment counts. The constructor
 * measures the usable row width once and picks four placeholder images. getView then reuses or
 * inflates a row, fills it through ViewHolder and lays out the pictures by their count. Tapping a
 * picture opens the image viewer through showImageViewer, and tapping the row opens the discussion
 * detail. Tapping the praise area updates the row, records the praise in TopicDiscussDao and posts
 * it using getPraiseUrl and buildPraiseParams. themeData's themeGray and themeColor choose the
 * colours throughout.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.PraiseCallback;
import com.galvovex.zhangshanglh.common.watchImages.PhotoView;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.provider.TopicDiscussDao;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicDiscussDetailActivity;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.MoreTextView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class TopicColumnDetailAdapter extends BaseAdapter {

    private Context context;
    private TopicDetailMainInfoResponse topicDetail;
    private TopicDiscussDao praiseStore;//点赞持久化
    private PraiseCallback praiseView;//点赞回调
    /**
     * Only the reference is stored, not a copy, so changes the caller makes to this list show up
     * on the next getCount or getView. The row click also reads it at click time.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
    /**
     * A scratch value, rewritten each time an already-praised row is bound; it carries no per-row
     * state between binds.
     */
    private int greatCountColor;
    private String columnFullName;
    /**
     * Screen width in pixels minus 42 dp, computed once in the constructor; the three-picture
     * layout sizes all its cells from it.
     */
    private int contentWidth;
    private ThemeData themeData;
    /**
     * Placeholder for the large cell of the three-picture layout, whose image request is 400 by
     * 320, a 5:4 shape.
     */
    private Drawable placeholder54Drawable;
    /**
     * Placeholder for the single-picture slot, whose image request is 480 by 240, a 2:1 shape.
     */
    private Drawable placeholder21Drawable;
    /**
     * Placeholder for the two-picture slots, whose image requests are 480 by 480, a square shape.
     */
    private Drawable placeholder11Drawable;
    /**
     * Placeholder for the two small cells of the three-picture layout, whose image requests are
     * 480 by 320, a 3:2 shape.
     */
    private Drawable placeholder32Drawable;

    /**
     * context must be an Activity, because it is cast to one to read the display size. The
     * application context must be a ThemeData, because it is cast to one too. Either cast throws
     * ClassCastException otherwise. The constructor stores the list reference and opens a
     * TopicDiscussDao on context.
     */
    public TopicColumnDetailAdapter(Activity mActivity, Context context, PraiseCallback priaseView, TopicDetailMainInfoResponse topicDetailMainInfoResponse, ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntityList, String columnFullName) {
        CacheManager.init(ReaderApplication.applicationContext);
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.praiseView = priaseView;
        this.topicDetail = topicDetailMainInfoResponse;
        this.columnFullName = columnFullName;
        this.discussList = listEntityList;
        praiseStore = new TopicDiscussDao(context);
        //显示大小初始化
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        contentWidth = size.x;
        // Example: on a display 1080 px wide where 42 dp converts to 126 px, contentWidth becomes
        // 954.
        contentWidth -= DensityUtil2.dip2px(context, 42.0F);
        Logger.info("displayWithPx", "displayWithPx:" + contentWidth);
        // A themed placeholder is used only when themeData is set, placeholderImg is non-empty and
        // the bitmap file exists under AppPaths.storageDir. Otherwise the bundled drawable is
        // used. The same test repeats below for the other three sizes.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md54.png").exists()) {
            placeholder54Drawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md54.png"));
        } else {
            placeholder54Drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md21.png").exists()) {
            placeholder21Drawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md21.png"));
        } else {
            placeholder21Drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
            placeholder11Drawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"));
        } else {
            placeholder11Drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md32.png").exists()) {
            placeholder32Drawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md32.png"));
        } else {
            placeholder32Drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
    }

    /**
     * Replaces the topic whose title and ID the row click copies into the detail Intent. Rows
     * already bound read this field at click time, so they pick up the new value without a rebind.
     */
    public void setTopicDetail(TopicDetailMainInfoResponse topicDetail) {
        this.topicDetail = topicDetail;
    }

    @Override
    public int getCount() {
        return discussList.size();
    }

    @Override
    public Object getItem(int position) {
        return discussList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so an ID follows the slot and not the discussion when
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        final TopicDetailDiscussListResponse.ListEntity listEntity = discussList.get(position);

        if (listEntity != null) {

            // A new, empty array is passed to MoreTextView on every bind, so this method keeps no
            // expand state from one bind to the next.
            final SparseBooleanArray mTogglePositions = new SparseBooleanArray();
            holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            holder.tvTopicDicussName.setText(listEntity.getNickName());
            // themeGray 1 picks grey, 0 parses themeColor as a colour string, and any other value
            // uses theme_color. The same three-way rule repeats for the praise and comment colours
            // below.
            if (themeData.themeGray == 1) {
                holder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else if (themeData.themeGray == 0) {
                holder.tvTopicDicussName.setTextColor(Color.parseColor(themeData.themeColor));
            } else {
                holder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.theme_color));
            }
            // picCount is 0 when attUrls or its picture list is null or empty, so rows without
            // pictures take the 4-line branch below.
            int picCount = (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0) ?
                    listEntity.getAttUrls().getPics().size() : 0;
            // With more than three pictures the text collapses to 2 lines and the "more" label
            // shows; otherwise it collapses to 4 lines. Example: 5 pictures give 2 lines with the
            // label visible, while the picture area below shows only the first three.
            holder.tvTopicDiscussContent.setText(listEntity.getContent(), mTogglePositions, position, picCount > 3 ? 1 : 0);
            holder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 3 ? 2 : 4);
            Logger.info("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);
            holder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);
            if (!StringUtils.isEmpty(listEntity.getFaceUrl())) {
                // The appended query asks for a 160 by 160 resize. The webp conversion is added
                // only when the URL does not end in ".gif" or ".GIF", and only those two spellings
                // are matched.
                Glide.with(context).load(listEntity.getFaceUrl() + (listEntity.getFaceUrl() != null && (listEntity.getFaceUrl().endsWith(".gif") || listEntity.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.me_icon_head).into(holder.imgTopicDiscussFace);
                if (themeData.themeGray == 1) {
                    ImageUtils.toGrayscale(holder.imgTopicDiscussFace);//黑白
                }
            } else {
                holder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);//默认
            }
            //日期
            if (!StringUtils.isEmpty(listEntity.getCreateTime())) {
                holder.tvTopicDiscussDate.setText(DateUtils2.formatTime(listEntity.getCreateTime()));
            }
            //图片
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0) {
                int imageSize = listEntity.getAttUrls().getPics().size();
                if (imageSize == 1) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    final ViewHolder finalHolder = holder;
                    // The anonymous target only logs, then hands the drawable on to the normal
                    // ImageView target behaviour.
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(0).getUrl() + (listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(placeholder21Drawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new DrawableImageViewTarget(finalHolder.imgTopicDiscussOnePic) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Logger.info("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:");
                            super.onResourceReady(resource, transition);
                        }
                    });
                    // When themeGray is 1, the view is passed to ImageUtils.toGrayscale right
                    // after its load has been queued.
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(holder.imgTopicDiscussOnePic);//黑白
                    }
                    // Each picture's click passes that slot's index, so the viewer opens on the
                    // tapped picture.
                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(listEntity.getAttUrls(), 0);
                        }
                    });
                } else if (imageSize == 2) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(0).getUrl() + (listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(placeholder11Drawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTopicDiscussTow1Pic);
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(1).getUrl() + (listEntity.getAttUrls().getPics().get(1).getUrl() != null && (listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(placeholder11Drawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTopicDiscussTow2Pic);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(holder.imgTopicDiscussTow2Pic);//黑白
                        ImageUtils.toGrayscale(holder.imgTopicDiscussTow1Pic);//黑白
                    }
                    holder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(listEntity.getAttUrls(), 0);
                        }
                    });
                    holder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(listEntity.getAttUrls(), 1);
                        }
                    });
                } else if (imageSize >= 3) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.VISIBLE);
                    // These sizes are recomputed from contentWidth on every bind. Example with
                    // contentWidth 954: the container is 954 by 477. (954 - 16) / 8 is 117 in
                    // integer division, so the large cell is 585 by 484 and each small cell is 351
                    // by 234.
                    LinearLayout.LayoutParams llTopicDiscussThreeParams = new LinearLayout.LayoutParams(contentWidth, contentWidth / 2);
                    holder.llTopicDiscussThree.setLayoutParams(llTopicDiscussThreeParams);
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 5,
                            (contentWidth - 16) / 8 * 4 + 16);
                    holder.imgTopicDiscussThree1Pic.setLayoutParams(textParams);
                    LinearLayout.LayoutParams textParamsNew = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3,
                            (contentWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree2Pic.setLayoutParams(textParamsNew);
                    LinearLayout.LayoutParams textParamsNew3 = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3,
                            (contentWidth - 16) / 8 * 2);
                    holder.imgTopicDiscussThree3Pic.setLayoutParams(textParamsNew3);
                    // The large cell asks for 400 by 320 at quality 90, and the two small cells
                    // ask for 480 by 320. As above, GIF URLs skip the webp conversion.
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(0).getUrl() + (listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90" : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp")).centerCrop().placeholder(placeholder54Drawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTopicDiscussThree1Pic);
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(1).getUrl() + (listEntity.getAttUrls().getPics().get(1).getUrl() != null && (listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(placeholder32Drawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTopicDiscussThree2Pic);
                    Glide.with(context).load(listEntity.getAttUrls().getPics().get(2).getUrl() + (listEntity.getAttUrls().getPics().get(2).getUrl() != null && (listEntity.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(placeholder32Drawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTopicDiscussThree3Pic);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(holder.imgTopicDiscussThree2Pic);//黑白
                        ImageUtils.toGrayscale(holder.imgTopicDiscussThree1Pic);//黑白
                        ImageUtils.toGrayscale(holder.imgTopicDiscussThree3Pic);//黑白
                    }
                    holder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(listEntity.getAttUrls(), 0);
                        }
                    });
                    holder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(listEntity.getAttUrls(), 1);
                        }
                    });
                    holder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(listEntity.getAttUrls(), 2);
                        }
                    });
                } else {
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llTopicDiscussThree.setVisibility(View.GONE);
            }
            //点赞
            if (praiseStore.getPraiseCount(listEntity.getDiscussID()) > 0) {//大于0,代表已经点过赞
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));

                if (themeData.themeGray == 1) {//设置黑白主题
                    greatCountColor = context.getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    greatCountColor = Color.parseColor(themeData.themeColor);
                } else {
                    greatCountColor = context.getResources().getColor(R.color.theme_color);//换成主题颜色
                }
                holder.tvTopicDiscussGreatCount.setTextColor(greatCountColor);
                // The pressed praise icon is tinted with greatCountColor and shown in place of the
                // plain icon. The click handler below checks this icon's visibility to detect a
                // repeat praise.
                Bitmap plabit = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press));//将Drawable转化为Bitmap
                plabit = BitmapUtils.tintBitmap(plabit, greatCountColor);//传入颜色色值
                Drawable drawable3 = new BitmapDrawable(plabit);//将处理好颜色色值的bitmap转化为drawable并传入ImageView
                holder.imgTopicDiscussCancelImage.setImageDrawable(drawable3);
                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            holder.tvTopicDiscussGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));
            // With replies, the count and icon start in theme_color with the pressed icon, and are
            // then re-tinted when themeGray is 1 or 0.
            if (listEntity.getCommentCount() > 0) {//大于0,代表已有回复
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                if (themeData.themeGray == 1) {//设置黑白主题
                    holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    Bitmap plabit = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));//将Drawable转化为Bitmap
                    plabit = BitmapUtils.tintBitmap(plabit, context.getResources().getColor(R.color.one_key_grey));//传入颜色色值
                    Drawable drawable3 = new BitmapDrawable(plabit);//将处理好颜色色值的bitmap转化为drawable并传入ImageView
                    holder.imgTopicDiscussCommentImage.setImageDrawable(drawable3);
                } else if (themeData.themeGray == 0) {
                    // themeColor must be a colour string Color.parseColor can read, or it throws
                    // while the row is being bound. Other values keep the theme_color set above.
                    holder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(themeData.themeColor));
                    Bitmap plabit = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));//将Drawable转化为Bitmap
                    plabit = BitmapUtils.tintBitmap(plabit, Color.parseColor(themeData.themeColor));//传入颜色色值
                    Drawable drawable3 = new BitmapDrawable(plabit);//将处理好颜色色值的bitmap转化为drawable并传入ImageView
                    holder.imgTopicDiscussCommentImage.setImageDrawable(drawable3);
                }
            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            holder.tvTopicDiscussCommentCount.setText(String.valueOf(listEntity.getCommentCount()));

            // The floating praise label is hidden at bind time; the animation below shows it only
            // while it runs.
            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            final ViewHolder finalHolder1 = holder;
            // The listener holds this bind's holder and entity. Rebinding the row replaces the
            // listener, so a reused row never praises an earlier entry.
            holder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler does anything only when the view reports itself as pressed.
                    if (v.isPressed()) {
                        // A visible cancel icon means this row is already praised, so a repeat tap
                        // only shows a toast and sends no request.
                        if (finalHolder1.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            ToastUtils.showShort(context, context.getString(R.string.comment_dianzan_des));
                            return;
                        }

                        if (finalHolder1.tvTopicDiscussGreatCount != null) {
                            finalHolder1.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                            finalHolder1.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                            Animation anim = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // The animation starts on a later frame, after this handler
                                    // has run the increment below, so the label shows the new
                                    // count.
                                    finalHolder1.tvTopicDiscussGreatCount.setText("" + listEntity.getPraiseCount());
                                    finalHolder1.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    finalHolder1.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                    finalHolder1.tvTopicDiscussDianzan1.clearAnimation();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            finalHolder1.tvTopicDiscussDianzan1.startAnimation(anim);
                        }

                        // With a themeGray other than 0 or 1, the count keeps this jhd_theme_blue
                        // colour.
                        finalHolder1.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                        if (themeData.themeGray == 1) {//设置黑白主题
                            finalHolder1.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else if (themeData.themeGray == 0) {
                            finalHolder1.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(themeData.themeColor));
                        }
                        // The count is raised on the entity before the request is sent, so a later
                        // rebind shows the new value. insert stores it under the discussion ID,
                        // which makes getPraiseCount above return more than zero on later binds.
                        listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                        praiseStore.insert(listEntity.getDiscussID(), listEntity.getPraiseCount());//点赞数持久化

                        //提交点赞数
                        RequestManager.getInstance().requestMapWithParams(getPraiseUrl(), buildPraiseParams("" + listEntity.getDiscussID()), new ResultCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                Logger.info("AAA", "prise-onSuccess:" + result);
                                if (!StringUtils.isEmpty(result)) {
                                    praiseView.priaseResult(result);
                                }
                            }

                            @Override
                            public void onFailure(String result) {
                                Logger.info("AAA", "prise-onFail-0:" + result);
                                ToastUtils.showShort(context, context.getString(R.string.base_operator_fail));
                            }
                        });

                    }
                }
            });

            // The row click reads the entry again at the captured position when tapped. It opens
            // the discussion detail with the topic title, sent twice as topicTitle and newsTitle,
            // the topic ID as text, the discussion ID, the column name and a flag marking the
            // topic detail as the origin. topicDetail must be non-null by then.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TopicDetailDiscussListResponse.ListEntity listEntity = discussList.get(position);
                    Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", topicDetail.getTitle());
                    bundle.putString("topicID", "" + topicDetail.getTopicID());
                    bundle.putInt("discussID", listEntity.getDiscussID());
                    bundle.putString("newsTitle", topicDetail.getTitle());
                    bundle.putString("columnFullName", columnFullName);
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        return view;
    }

    /**
     * Collects the plain picture URLs, without the resize queries used in the list, and opens the
     * viewer at the given index. Every caller here passes an entity whose picture list is
     * non-empty.
     */
    private void showImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int currentImagePositon) {
        ArrayList<String> imageShowArrayList = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : attUrlsEntity.getPics()) {
            imageShowArrayList.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
        bundle.putInt("current_image_positon", currentImagePositon);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Holds a row's child views. The constructor fills every field through ButterKnife.bind, which
     * fails if the layout lacks any of them. getView stores the holder as the row's tag, so a
     * recycled row is bound only once.
     */
    public class ViewHolder {

        @Bind(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;
        @Bind(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @Bind(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        @Bind(R.id.tv_topic_discuss_content)
        MoreTextView tvTopicDiscussContent;
        @Bind(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;
        @Bind(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @Bind(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        @Bind(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        @Bind(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        @Bind(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;
        @Bind(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @Bind(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;
        @Bind(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @Bind(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        @Bind(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @Bind(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @Bind(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @Bind(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        @Bind(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @Bind(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @Bind(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;
        @Bind(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Strips the "api/" segment from the base address and appends the praise endpoint path.
     * replace removes every occurrence of "api/" in the string, not only the last one.
     */
    private String getPraiseUrl() {
        String url = "https://h5.newsapp.example/api/";
        url = url.replace("api/", "");//去掉URL中的api/二级目录
        url = url + "topicApi/discussPraise";
        return url;

    }

    /**
     * The sign covers the post_sid string followed by the discussion ID, in that order, passed
     * through SignUtil. The map then carries sid, discussID and sign. post_sid is read once
     * through the application and once through context. If any step inside throws, the method
     * returns null instead of a map.
     */
    private HashMap buildPraiseParams(String discussID) {
        try {
            HashMap<String, String> map = new HashMap();
            //sid+discussID
            String sign = SignUtil.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + discussID);
            map.put("sid", context.getResources().getString(R.string.post_sid));
            map.put("discussID", discussID);
            map.put("sign", sign);
            return map;
        } catch (Exception e) {
        }
        return null;
    }
}
