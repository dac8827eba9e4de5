/*
 * Shows a topic's discussion entries in a RecyclerView; each row has an avatar, name, time,
 * collapsible text, up to three picture tiles, a praise counter and a comment counter. The
 * constructor measures the usable width and resolves four placeholder images once, and
 * onBindViewHolder fills a recycled holder from listEntities, colouring text and icons by the
 * theme. Tapping a tile opens TopicDiscussImageShowActivity with the entry's picture list. Tapping
 * the praise area records the praise in TopicDiscussDao, raises the count and posts a signed
 * request whose reply goes to the PraiseCallback.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.PraiseCallback;
import com.galvovex.zhangshanglh.common.watchImages.PhotoView;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.provider.TopicDiscussDao;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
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

/**
 * Only one view type is used: every row inflates the same layout, and the bind decides which
 * picture container is visible.
 */
public class DetailTopicRVListAdapter extends  RecyclerView.Adapter<DetailTopicRVListAdapter.ViewHolder>{

    /**
     * Must be an Activity. The constructor casts it to read the display size, and showImageViewer
     * starts an activity from it with no new-task flag.
     */
    private Context context;
    /**
     * Receives the response body of a successful praise request, and only when that body is not
     * empty.
     */
    private PraiseCallback praiseView;
    /**
     * Stored by reference, not copied, and read by position on every bind, so a caller that
     * changes this list must notify the adapter.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntities;

    //占位图
    private Drawable placeholderDrawable54;
    /**
     * How the four placeholders are used: 54 for the large tile of the three-picture row, 11 for
     * both tiles of the two-picture row, 21 for a single picture, and 32 for the two small tiles.
     * Each is resolved once in the constructor.
     */
    private Drawable placeholderDrawable11;
    private Drawable placeholderDrawable21;
    private Drawable placeholderDrawable32;
    /**
     * The application context is cast to ThemeData, so creating the adapter fails if it is not
     * one. themeGray and themeColor are read from it on each bind and not cached.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Width in pixels used to size the three-picture row; it is set once in the constructor and
     * read only in the count >= 3 branch.
     */
    private int contentWidth;

    /**
     * Recomputed at the top of every bind from the theme, then reused for the name, the "more"
     * label, and the praise and comment icons of that same row.
     */
    private int currentTextColor;

    /**
     * Local record of praises made here, looked up by discussion id; a count above zero is what
     * makes a row show as already praised.
     */
    private TopicDiscussDao praiseProvider;

    /**
     * 构造函数
     */
    public DetailTopicRVListAdapter(Activity activity, Context context, PraiseCallback praiseView, ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntities){
        this.context = context;
        this.praiseView = praiseView;
        this.listEntities = listEntities;
        // The DAO is built once from the same context and shared by all rows.
        praiseProvider = new TopicDiscussDao(context);

        // The context parameter is cast here, not the activity parameter, so context must itself
        // be an Activity. getSize fills pointSize in pixels, and only x is kept.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point pointSize = new Point();
        display.getSize(pointSize);
        contentWidth = pointSize.x;
        // Screen width in pixels minus DensityUtil2.dip2px(context, 42). Every three-image tile size
        // below derives from this value.
        contentWidth = contentWidth - DensityUtil2.dip2px(context, 42);
        Logger.info("displayWithPx", "displayWithPx:" + contentWidth);


        //主题配置了占位图且本地文件存在时使用本地占位图
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && (new File(AppPaths.storageDir + "/bitmap_md54.png").exists())) {
            // Decoding happens here, once per adapter, so binds only reuse the resulting drawable.
            Bitmap pgBt5 = BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md54.png");
            placeholderDrawable54 = new BitmapDrawable(pgBt5);
        } else {
            placeholderDrawable54 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }
        // The same test runs separately for each file name, so a theme may supply some placeholder
        // files and not others, and each missing file falls back to its own bundled drawable.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && (new File(AppPaths.storageDir + "/bitmap_md21.png").exists())) {
            Bitmap pgBt5 = BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md21.png");
            placeholderDrawable21 = new BitmapDrawable(pgBt5);
        } else {
            placeholderDrawable21 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && (new File(AppPaths.storageDir + "/bitmap_md11.png").exists())) {
            Bitmap pgBt5 = BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png");
            placeholderDrawable11 = new BitmapDrawable(pgBt5);
        } else {
            placeholderDrawable11 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && (new File(AppPaths.storageDir + "/bitmap_md32.png").exists())) {
            Bitmap pgBt5 = BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md32.png");
            placeholderDrawable32 = new BitmapDrawable(pgBt5);
        } else {
            placeholderDrawable32 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
    }




    /**
     * Inflated against parent to get its layout params but not attached, since RecyclerView adds
     * the view itself. viewType is ignored because there is a single row layout.
     */
    @Override
    public DetailTopicRVListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //添加布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_discuss_item, parent, false);
        // The ViewHolder constructor binds every field and registers the whole-row click before
        // this returns.
        ViewHolder viewHoder = new ViewHolder(view);
        return viewHoder;
    }

    @Override
    public void onBindViewHolder(final DetailTopicRVListAdapter.ViewHolder viewHolder, int position) {

        // position must be valid for listEntities. A null entry is skipped, so nothing on the
        // holder is updated for it.
        final TopicDetailDiscussListResponse.ListEntity listEntity = listEntities.get(position);

        if (listEntity != null){

            // A new, empty array is created on every bind and handed to MoreTextView together with
            // the position.
            SparseBooleanArray mTogglePositions = new SparseBooleanArray();

            viewHolder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            viewHolder.tvTopicDicussName.setText(listEntity.getNickName());

            // themeGray 1 selects the grey colour and 0 parses themeColor. Color.parseColor throws
            // IllegalArgumentException if themeColor is not a colour string. Any other value uses
            // the theme_color resource.
            if (themeData.themeGray == 1){
                currentTextColor = context.getResources().getColor(R.color.one_key_grey);
            }else if (themeData.themeGray == 0){
                currentTextColor = Color.parseColor(themeData.themeColor);
            }else{
                currentTextColor = context.getResources().getColor(R.color.theme_color);
            }
            viewHolder.tvTopicDicussName.setTextColor(currentTextColor);
            viewHolder.tvTopicContentMore.setTextColor(currentTextColor);

            // imageSize stays 0 when attUrls or its picture list is null or empty.
            int imageSize = 0;
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0){
                imageSize = listEntity.getAttUrls().getPics().size();
            }
            // More than three pictures collapse the text to 2 lines and show the "more" label;
            // otherwise the text collapses to 4 lines and the label is hidden. For example, 5
            // pictures give 2 lines with the label visible, and 3 pictures give 4 lines with the
            // label gone.
            viewHolder.tvTopicDiscussContent.setText(listEntity.getContent(), mTogglePositions, position, imageSize > 3);
            viewHolder.tvTopicDiscussContent.setMaxCollapsedLines(imageSize > 3 ? 2 : 4);

            Logger.info("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:" + "picCount:" + imageSize);

            viewHolder.tvTopicContentMore.setVisibility(imageSize > 3 ? View.VISIBLE : View.GONE);

            // The avatar URL gets a resize query for a 160 by 160 fill. URLs ending in .gif or
            // .GIF get the query without the webp conversion segment, and all others include it.
            // DiskCacheStrategy.RESOURCE caches the transformed result rather than the source
            // image.
            if (!StringUtils.isEmpty(listEntity.getFaceUrl())) {
                Glide.with(context)
                        .load(listEntity.getFaceUrl() + (listEntity.getFaceUrl() != null && (listEntity.getFaceUrl().endsWith(".gif") || listEntity.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.me_icon_head)
                        .into(viewHolder.imgTopicDiscussFace);

                if (themeData.themeGray == 1) {
                    ImageUtils.toGrayscale(viewHolder.imgTopicDiscussFace);
                }

            } else {
                // An empty avatar URL falls back to the default head icon, so a recycled holder
                // does not keep the previous author's face.
                viewHolder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }
            if (!StringUtils.isEmpty(listEntity.getCreateTime())){
                viewHolder.tvTopicDiscussDate.setText(DateUtils2.formatPublishTime(listEntity.getCreateTime()));
            }
            // Every branch below sets all four containers' visibility because holders are
            // recycled. For example, a holder that last showed three pictures and is rebound to a
            // one-picture row must hide llTopicDiscussThree.
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0){
                int count = listEntity.getAttUrls().getPics().size();
                if (count == 1) {

                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);

                    // The single picture is requested at 480 by 240 and centre-cropped, with
                    // placeholderDrawable21 shown while it loads.
                    Glide.with(context)
                            .load(listEntity.getAttUrls().getPics().get(0).getUrl() + (listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?
                                    "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholderDrawable21)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new DrawableImageViewTarget(viewHolder.imgTopicDiscussOnePic) {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                                    // The super call is what puts the loaded drawable on the view;
                                    // the override only adds a log line after it.
                                    super.onResourceReady(resource, transition);

                                    Logger.info("imgTopicDiscussOnePic", "imgTopicDiscussOnePic-Heigh:" );

                                }
                            });

                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(viewHolder.imgTopicDiscussOnePic);
                    }


                    // Listeners are set again on every bind so that each one captures this row's
                    // listEntity and not the entity of the row the holder showed before.
                    viewHolder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(listEntity.getAttUrls(), 0, viewHolder.imgTopicDiscussOnePic);
                        }
                    });

                } else if (count == 2) {

                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);

                    // Both tiles are requested as 480 by 480 squares with placeholderDrawable11,
                    // using pictures 0 and 1.
                    Glide.with(context)
                            .load(listEntity.getAttUrls().getPics().get(0).getUrl() + (listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?
                                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholderDrawable11)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussTow1Pic);
                    Glide.with(context)
                            .load(listEntity.getAttUrls().getPics().get(1).getUrl() + (listEntity.getAttUrls().getPics().get(1).getUrl() != null && (listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ?
                                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholderDrawable11)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussTow2Pic);

                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(viewHolder.imgTopicDiscussTow1Pic);
                        ImageUtils.toGrayscale(viewHolder.imgTopicDiscussTow2Pic);
                    }

                    // The index passed matches the tile's picture, so the viewer opens on the
                    // picture that was tapped.
                    viewHolder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(listEntity.getAttUrls(), 0, viewHolder.imgTopicDiscussTow1Pic);
                        }
                    });
                    viewHolder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(listEntity.getAttUrls(), 1, viewHolder.imgTopicDiscussTow2Pic);
                        }
                    });

                } else if (count >= 3) {

                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.VISIBLE);

                    // The container is contentWidth wide and half as tall; with contentWidth 954
                    // that is 954 by 477.
                    LinearLayout.LayoutParams layoutParamsThree = new LinearLayout.LayoutParams(contentWidth, contentWidth / 2);
                    viewHolder.llTopicDiscussThree.setLayoutParams(layoutParamsThree);

                    //左侧大图占5/8宽，右侧两张小图各占3/8宽
                    LinearLayout.LayoutParams layoutParamsOneImage = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 5, (contentWidth - 16) / 8 * 4 + 16);
                    // With contentWidth 954, (954 - 16) / 8 gives 117 after integer division, so
                    // the large tile is 117*5 = 585 wide and 117*4 + 16 = 484 high. Dividing
                    // before multiplying drops the remainder: 117*8 is 936, not 938.
                    viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParamsOneImage);
                    LinearLayout.LayoutParams layoutParamsTwoImage = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3, (contentWidth - 16) / 8 * 2);
                    // Each small tile is 117*3 = 351 by 117*2 = 234 for contentWidth 954. Two
                    // small heights plus 16 equal the large tile's 484, and 585 + 351 + 16 = 952
                    // fits in the 954.
                    viewHolder.imgTopicDiscussThree2Pic.setLayoutParams(layoutParamsTwoImage);
                    LinearLayout.LayoutParams layoutParamsThreeImage = new LinearLayout.LayoutParams((contentWidth - 16) / 8 * 3, (contentWidth - 16) / 8 * 2);
                    viewHolder.imgTopicDiscussThree3Pic.setLayoutParams(layoutParamsThreeImage);

                    // The large tile is requested at 400 by 320 with quality 90, and the two small
                    // tiles at 480 by 320. The GIF rule for dropping the webp segment is the same
                    // as for the avatar.
                    Glide.with(context)
                            .load(listEntity.getAttUrls().getPics().get(0).getUrl() + (listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?
                                    "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90" :
                                    "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp"))
                            .centerCrop()
                            .placeholder(placeholderDrawable54)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussThree1Pic);

                    Glide.with(context)
                            .load(listEntity.getAttUrls().getPics().get(1).getUrl() + (listEntity.getAttUrls().getPics().get(1).getUrl() != null && (listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ?
                                    "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholderDrawable32)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussThree2Pic);


                    Glide.with(context)
                            .load(listEntity.getAttUrls().getPics().get(2).getUrl() + (listEntity.getAttUrls().getPics().get(2).getUrl() != null && (listEntity.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ?
                                    "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" :
                                    "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp"))
                            .centerCrop()
                            .placeholder(placeholderDrawable32)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussThree3Pic);

                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(viewHolder.imgTopicDiscussThree3Pic);
                        ImageUtils.toGrayscale(viewHolder.imgTopicDiscussThree2Pic);
                        ImageUtils.toGrayscale(viewHolder.imgTopicDiscussThree1Pic);
                    }


                    viewHolder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(listEntity.getAttUrls(), 0, viewHolder.imgTopicDiscussThree1Pic);
                        }
                    });
                    viewHolder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(listEntity.getAttUrls(), 1, viewHolder.imgTopicDiscussThree2Pic);
                        }
                    });
                    viewHolder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showImageViewer(listEntity.getAttUrls(), 2, viewHolder.imgTopicDiscussThree3Pic);
                        }
                    });

                } else {

                    // Not taken in practice, since the enclosing test already requires at least
                    // one picture; it still hides everything for any other count.
                    viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            }else{
                // A row with no pictures hides the whole picture area and every container inside
                // it.
                viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                viewHolder.llTopicDiscussThree.setVisibility(View.GONE);

            }

            // A DAO count above zero hides the plain praise icon and shows the pressed icon,
            // tinted to currentTextColor. The tinted bitmap is rebuilt on each bind.
            if (praiseProvider.getPraiseCount(listEntity.getDiscussID()) > 0){
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(currentTextColor);

                Bitmap plabit = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press));
                //按主题色着色
                plabit = BitmapUtils.tintBitmap(plabit, currentTextColor);
                Drawable drawableDianzan =new BitmapDrawable(plabit);
                viewHolder.imgTopicDiscussCancelImage.setImageDrawable(drawableDianzan);

                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);

            }else{
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                // A row that has not been praised uses the plain icon and the neutral 999 text
                // colour.
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));

            }
            // Always shows the entity's own count, which the click handler below raises locally.
            viewHolder.tvTopicDiscussGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));

            // Comment icon and count colour follow the same rule: tinted when the count is above
            // zero, plain otherwise. Both cases are set because holders are recycled.
            if (listEntity.getCommentCount() > 0){
                viewHolder.tvTopicDiscussCommentCount.setTextColor(currentTextColor);

                Bitmap plabit = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
                //按主题色着色
                plabit = BitmapUtils.tintBitmap(plabit, currentTextColor);
                Drawable drawableDianzan =new BitmapDrawable(plabit);
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(drawableDianzan);
            }else{
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            viewHolder.tvTopicDiscussCommentCount.setText(String.valueOf(listEntity.getCommentCount()));

            // Hidden on every bind; it becomes visible only while the praise animation runs.
            viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);

            if (themeData.themeGray == 1){
                viewHolder.tvTopicDiscussDianzan1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else if (themeData.themeGray == 0){
                viewHolder.tvTopicDiscussDianzan1.setTextColor(Color.parseColor(themeData.themeColor));
            } else{
                viewHolder.tvTopicDiscussDianzan1.setTextColor(context.getResources().getColor(R.color.theme_color));
            }

            //赞操作
            viewHolder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is acted on only while the view reports itself pressed.
                    if (v.isPressed()){

                        // A visible pressed icon means this row is already praised, either from
                        // the DAO at bind time or from an earlier tap. A second tap then shows a
                        // toast and sends nothing.
                        if (viewHolder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE){
                            ToastUtils.showShort(context, context.getString(R.string.comment_dianzan_des));
                            return;
                        }
                        // The icon swap and the animation happen only here, but the colour change,
                        // the count increment and the request below run whether or not this check
                        // passes.
                        if (viewHolder.tvTopicDiscussGreatCount != null){
                            viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                            viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                    // Animation callbacks run when the animation first draws,
                                    // which is after this click handler returns. So the count read
                                    // here already includes the increment made below.
                                    viewHolder.tvTopicDiscussGreatCount.setText("" + listEntity.getPraiseCount());
                                    viewHolder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Hiding the label and clearing its animation leaves it ready
                                    // for the next tap; the next bind also hides it.
                                    viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                    viewHolder.tvTopicDiscussDianzan1.clearAnimation();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            viewHolder.tvTopicDiscussDianzan1.startAnimation(animation);
                        }
                        if (themeData.themeGray == 1){
                            viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        }else if (themeData.themeGray == 0) {
                            viewHolder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(themeData.themeColor));
                        }else{
                            viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                        }

                        // The count is raised first and then stored under the discussion id.
                        // Because bind checks getPraiseCount > 0, the row still shows as praised
                        // after it scrolls away and is rebound.
                        listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                        praiseProvider.insert(listEntity.getDiscussID(), listEntity.getPraiseCount());

                        // Sent after the local state has already changed; neither callback touches
                        // the row's views.
                        RequestManager.getInstance()
                                .requestMapWithParams(getPraiseUrl(), buildPraiseParams("" + listEntity.getDiscussID()),
                                        new ResultCallback<String>() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(String data) {
                                                Logger.info("AAA", "prise-onSuccess:" + data);
                                                if (!StringUtils.isEmpty(data)) {
                                                    // A null or empty body is not passed on to
                                                    // praiseView.
                                                    praiseView.priaseResult(data);
                                                }

                                            }

                                            @Override
                                            public void onFailure(String error) {

                                                Logger.info("AAA", "prise-onFail-0:" + error);
                                                // A failure only shows a toast; the raised count and
                                                // the DAO record written above stay as they are.
                                                ToastUtils.showShort(context, context.getString(R.string.base_operator_fail));

                                            }
                                        });
                    }
                }
            });

        }

    }



    /**
     * Collects every picture URL in list order, without any resize query, so currentImagePositon
     * indexes the same picture the tile showed. The two bundle keys must match what
     * TopicDiscussImageShowActivity reads.
     */
    private void showImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int currentImagePositon, View... view){

        ArrayList<String> imageShowArrayList = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity: attUrlsEntity.getPics()){
            imageShowArrayList.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
        bundle.putInt("current_image_positon", currentImagePositon);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static interface OnItemClickListener{
        public void onItemClick(int position);
    }

    /**
     * Null until a listener is set; whole-row taps are ignored while it is null.
     */
    public OnItemClickListener itemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * A null list reports zero rows, so onBindViewHolder is never reached with a null list.
     */
    @Override
    public int getItemCount() {
        //RecyclerView 需要展示条目数
        return listEntities != null ? listEntities.size() : 0;
    }

    /**
     * A non-static inner class, so its click handler can read the adapter's itemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The fields are package-private rather than private because the binder class in this
         * package assigns them directly.
         */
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must happen before any field is read. The listener covers the whole item
            // view; child views with their own click listeners, such as the tiles and the praise
            // area, take their own taps instead.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (itemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row has been
                // removed but not yet laid out again, so the listener may receive -1.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }


    /**
     * 获取点赞的URL
     */
    private String getPraiseUrl() {
        // The "api/" text is removed from the base address, and "topicApi/discussPraise" is
        // appended to what remains.
        String baseUrl = "https://h5.portal.example/api/".replace("api/",
                "");
        StringBuilder url = new StringBuilder();
        url.append(baseUrl).append("topicApi/discussPraise");
        return url.toString();
    }

    /**
     * 构建点赞请求体
     *
     * @param id 讨论ID
     * @return 请求参数，出错时为null
     */
    private HashMap buildPraiseParams(String id) {
        try {
            HashMap<String, String> requestParams = new HashMap<>();
            // The signed text is the post_sid string immediately followed by the id, with no
            // separator; the same post_sid value is sent unsigned as "sid". For id "42", the input
            // is the sid string with "42" appended.
            String sign = SignUtil.sign("SIGN_KEY_PLACEHOLDER", ReaderApplication.getInstace().getResources().getString(R
                    .string.post_sid)+id);
            requestParams.put("sid", context.getResources().getString(R.string.post_sid));
            requestParams.put("discussID", id);
            requestParams.put("sign" , sign);


            return requestParams;
        } catch (Exception e) {

        }
        return null;
    }


}
