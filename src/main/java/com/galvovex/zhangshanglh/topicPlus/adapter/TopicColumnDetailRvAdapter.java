/*
 * Shows a topic column's discussion entries in a RecyclerView, one row per entry. Each row has the
 * author, time, collapsible text, zero to three pictures and praise and comment counts. Theme
 * settings read from the application decide text and icon tints and whether images are turned
 * gray. The constructor measures usable screen width and chooses picture placeholders.
 * onBindViewHolder then fills each row from listEntities and wires picture taps to a full-screen
 * image viewer. A praise tap updates the count, records it in TopicDiscussDao and posts a signed
 * request whose non-empty reply goes to the PraiseCallback. Tapping the row opens the discussion
 * detail screen with the topic info set through the constructor or setTopicDetailMainInfo.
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
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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

public class TopicColumnDetailRvAdapter extends RecyclerView.Adapter<TopicColumnDetailRvAdapter.ViewHolder> {
    private Context context;
    /**
     * Scratch value recomputed inside each bind that finds a praised entry. It carries no state
     * between rows.
     */
    private int greatCountColor;
    private ThemeData themeData;
    private String columnFullName;
    private TopicDetailMainInfoResponse topicDetailMainInfo;
    /* 内容是列表 */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntities;
    /**
     * Receives the raw response text of a praise request, but only when that text is non-empty.
     */
    private PraiseCallback praiseView;
    /**
     * Local record of praised discussion ids. A stored praise count above zero makes a row show
     * the praised icon and blocks a second praise tap.
     */
    private TopicDiscussDao praiseDao;
    private Drawable placeholderDrawable54, placeholderDrawable21, placeholderDrawable11, placeholderDrawable32;
    /**
     * Usable row width in pixels: screen width less 42dp. Only the three-picture layout reads it.
     */
    private int screenWidth;

    /**
     * context1 is cast to Activity to read the display, so callers must pass an Activity there.
     */
    public TopicColumnDetailRvAdapter(Activity context, Context context1, PraiseCallback priaseView, TopicDetailMainInfoResponse templatedescriptionData, ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntities, String columnFullName) {
        CacheManager.init(ReaderApplication.applicationContext);
        // The application object is cast to ThemeData, so the app's Application class must be a
        // ThemeData. Every bind reads themeGray and themeColor from it.
        themeData = (ThemeData) ReaderApplication.applicationContext;
        this.context = context1;
        this.praiseView = priaseView;
        this.topicDetailMainInfo = templatedescriptionData;
        this.columnFullName = columnFullName;
        this.listEntities = listEntities;
        praiseDao = new TopicDiscussDao(context1);
        Display display = ((Activity) context1).getWindowManager().getDefaultDisplay();//得到显示器
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // Worked example: on a 1080 px wide screen where dip2px(context1, 42) returns 126,
        // screenWidth becomes 954.
        screenWidth = screenWidth - DensityUtil2.dip2px(context1, 42);
        Logger.info("displayWithPx", "displayWithPx:" + screenWidth);

        // Each placeholder comes from a file under AppPaths.storageDir only when themeData names a
        // placeholder image and that file exists; otherwise the bundled drawable is used. The
        // suffix matches the request shape it goes with. 21 goes with the single 480x240 picture
        // and 11 with the two 480x480 pictures. In the three-picture layout, 54 goes with the
        // first 400x320 picture and 32 with the other two 480x320 pictures.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md54.png").exists()){
            // The decoded bitmap is wrapped once here and shared by every row that shows this
            // placeholder.
            placeholderDrawable54 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md54.png"));
        }else {
            placeholderDrawable54 = context1.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md21.png").exists()) {
            placeholderDrawable21 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md21.png"));
        } else {
            placeholderDrawable21 = context1.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md11.png").exists()){
            placeholderDrawable11 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"));
        }else {
            placeholderDrawable11 = context1.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md32.png").exists()){
            placeholderDrawable32 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md32.png"));
        }else {
            placeholderDrawable32 = context1.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
    }

    /**
     * onClick reads the topic title and id from this value, so it must be non-null before any row
     * is tapped.
     */
    public void setTopicDetailMainInfo(TopicDetailMainInfoResponse templatedescriptionData) {
        this.topicDetailMainInfo = templatedescriptionData;
    }

    @Override
    public int getItemCount() {
        // listEntities must be non-null. Rows equal list size, and the list is read directly, so
        // callers change it and then notify the adapter.
        return listEntities.size();
    }

    @Override
    public long getItemId(int position) {
        // Id equals position, so an entry's id changes whenever rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        ViewHolder viewHolder = new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // Indexes listEntities by the raw bind position, unlike onClick, which subtracts one.
        final TopicDetailDiscussListResponse.ListEntity listEntity = listEntities.get(position);
        // A null entry skips all binding, so the holder keeps whatever it showed before.
        if (listEntity != null) {
            // A new SparseBooleanArray on every bind, so no expand or collapse toggle state
            // carries from one bind to the next.
            SparseBooleanArray mTogglePositions = new SparseBooleanArray();
            //内容收缩
            viewHolder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
            //姓名
            viewHolder.tvTopicDicussName.setText(listEntity.getNickName());

            // themeGray 1 means gray mode and 0 sends themeColor through Color.parseColor, which
            // throws IllegalArgumentException for a string it cannot parse. Any other value uses
            // the theme_color resource.
            if (themeData.themeGray == 1) {
                viewHolder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else if (themeData.themeGray == 0) {
                viewHolder.tvTopicDicussName.setTextColor(Color.parseColor(themeData.themeColor));
            } else {
                viewHolder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.theme_color));
            }
            //图片
            int picCount = 0;
            // picCount stays 0 when there are no attachments or the picture list is null or empty.
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0){
                picCount = listEntity.getAttUrls().getPics().size();
            }
            // Worked example: with 4 pictures the flag is 1, the text collapses to 2 lines and the
            // "more" marker shows. With 3 pictures the flag is 0, it collapses to 4 lines and the
            // marker is hidden.
            viewHolder.tvTopicDiscussContent.setText(listEntity.getContent(), mTogglePositions, position, (picCount > 3 ? 1 : 0));
            viewHolder.tvTopicDiscussContent.setMaxCollapsedLines((picCount > 3 ? 2 : 4));//设置折叠的行数
            Logger.info("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:" + picCount);
            viewHolder.tvTopicContentMore.setVisibility((picCount > 3 ? View.VISIBLE : View.GONE));//标记


            //头像
            if (!StringUtils.isEmpty(listEntity.getFaceUrl())) {
                /**
                 * 如果加载gif的话，头像地址后面加并添加相应参数
                 */
                String headFaceUrl = listEntity.getFaceUrl() + (listEntity.getFaceUrl() != null && (listEntity.getFaceUrl().endsWith(".gif") || listEntity.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp");
                // RESOURCE caching stores the decoded, transformed image on disk, and the head
                // placeholder shows until the load finishes.
                Glide.with(context).load(headFaceUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.me_icon_head).into(viewHolder.imgTopicDiscussFace);
                // Grayscale is applied to the view right after the load is queued. This happens
                // only when themeGray is 1.
                if (themeData.themeGray == 1) {
                    ImageUtils.toGrayscale(viewHolder.imgTopicDiscussFace);
                }
            } else {
                // No face URL resets the recycled view to the default head icon.
                viewHolder.imgTopicDiscussFace.setImageResource(R.drawable.me_icon_head);
            }
            //时间
            if (!StringUtils.isEmpty(listEntity.getCreateTime())) {
                viewHolder.tvTopicDiscussDate.setText(DateUtils2.formatPublishTime(listEntity.getCreateTime()));
            }
            // Repeats the picCount test, so imageSize equals picCount whenever this branch runs.
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0) {
                int imageSize = listEntity.getAttUrls().getPics().size();
                // Each picture branch sets all four picture visibilities, so a recycled row never
                // shows a layout left over from its previous entry.
                if (imageSize == 1) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                    // The single picture is requested at 480x240 (2:1) and loaded straight into
                    // the view.
                    Glide.with(context)
                            .load(listEntity.getAttUrls().getPics().get(0).getUrl() + (listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp")
                            )
                            .centerCrop()
                            .placeholder(placeholderDrawable21)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussOnePic);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(viewHolder.imgTopicDiscussOnePic);
                    }

                    viewHolder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the single picture opens the viewer at index 0.
                            openImagePreview(listEntity.getAttUrls(), 0);
                        }
                    });

                } else if (imageSize == 2) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);

                    Glide.with(context)
                            .load(listEntity.getAttUrls().getPics().get(0).getUrl() + (listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")
                            )
                            .centerCrop()
                            .placeholder(placeholderDrawable11)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussTow1Pic);

                    Glide.with(context)
                            .load(listEntity.getAttUrls().getPics().get(1).getUrl() + (listEntity.getAttUrls().getPics().get(1).getUrl() != null && (listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")
                            )
                            .centerCrop()
                            .placeholder(placeholderDrawable11)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussTow2Pic);
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(viewHolder.imgTopicDiscussTow2Pic);
                        ImageUtils.toGrayscale(viewHolder.imgTopicDiscussTow1Pic);
                    }

                    viewHolder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each of the two pictures opens the viewer at its own index, 0 or 1.
                            openImagePreview(listEntity.getAttUrls(), 0);
                        }
                    });

                    viewHolder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(listEntity.getAttUrls(), 1);
                        }
                    });

                } else if (imageSize >= 3) {
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.VISIBLE);
                    // 三图布局：按可用宽度计算容器和各图尺寸
                    LinearLayout.LayoutParams layoutParamsThree = new LinearLayout.LayoutParams(screenWidth, screenWidth / 2);
                    // Container is screenWidth by half of it. With screenWidth 954 that is
                    // 954x477.
                    viewHolder.llTopicDiscussThree.setLayoutParams(layoutParamsThree);
                    // The first picture takes 5/8 of the width less a 16 px gap, rounded down to a
                    // multiple of an eighth. It is 16 px taller than a small picture's doubled
                    // height. For 954: (954-16)/8 = 117 by integer division, giving 585x484.
                    LinearLayout.LayoutParams layoutParamsOneImage = new LinearLayout.LayoutParams((screenWidth - 16) / 8 * 5, (screenWidth - 16) / 8 * 4 + 16);
                    viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParamsOneImage);
                    // Each of the other two is 3/8 wide and 2/8 high. For 954 that is 351x234, and
                    // two of them plus the 16 px gap equal 484, the first picture's height.
                    LinearLayout.LayoutParams layoutParamsTwoImage = new LinearLayout.LayoutParams((screenWidth - 16) / 8 * 3, (screenWidth - 16) / 8 * 2);
                    viewHolder.imgTopicDiscussThree2Pic.setLayoutParams(layoutParamsTwoImage);
                    LinearLayout.LayoutParams layoutParamsThreeImage = new LinearLayout.LayoutParams((screenWidth - 16) / 8 * 3, (screenWidth - 16) / 8 * 2);
                    viewHolder.imgTopicDiscussThree3Pic.setLayoutParams(layoutParamsThreeImage);


                    // The large picture is requested at 400x320 and quality 90 to match its
                    // roughly 5:4 box. The two small ones below are requested at 480x320.
                    Glide.with(context)
                            .load(listEntity.getAttUrls().getPics().get(0).getUrl() + (listEntity.getAttUrls().getPics().get(0).getUrl() != null && (listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90" : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp")
                            )
                            .centerCrop()
                            .placeholder(placeholderDrawable54)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussThree1Pic);

                    Glide.with(context)
                            .load(listEntity.getAttUrls().getPics().get(1).getUrl() + (listEntity.getAttUrls().getPics().get(1).getUrl() != null && (listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp")
                            )
                            .centerCrop()
                            .placeholder(placeholderDrawable32)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussThree2Pic);

                    Glide.with(context)
                            .load(listEntity.getAttUrls().getPics().get(2).getUrl() + (listEntity.getAttUrls().getPics().get(2).getUrl() != null && (listEntity.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || listEntity.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp")
                            )
                            .centerCrop()
                            .placeholder(placeholderDrawable32)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussThree3Pic);

                    // Grayscale runs on all three pictures, but only when themeGray is 1.
                    if (themeData.themeGray == 1) {
                        ImageUtils.toGrayscale(viewHolder.imgTopicDiscussThree3Pic);
                        ImageUtils.toGrayscale(viewHolder.imgTopicDiscussThree2Pic);
                        ImageUtils.toGrayscale(viewHolder.imgTopicDiscussThree1Pic);
                    }

                    // Each of the three pictures opens the viewer at its own index: 0, 1 or 2.
                    viewHolder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(listEntity.getAttUrls(), 0);
                        }
                    });

                    viewHolder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(listEntity.getAttUrls(), 1);
                        }
                    });

                    viewHolder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(listEntity.getAttUrls(), 2);
                        }
                    });
                } else {
                    viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                }
            } else {
                // No pictures hides the container and every layout inside it.
                viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
            }

            /** 点赞数量*/
            if (praiseDao.getPraiseCount(listEntity.getDiscussID()) > 0) {
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                // This color is replaced a few lines later by greatCountColor.
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                if (themeData.themeGray == 1) {
                    greatCountColor = context.getResources().getColor(R.color.one_key_grey);
                } else if (themeData.themeGray == 0) {
                    greatCountColor = Color.parseColor(themeData.themeColor);
                } else {
                    greatCountColor = context.getResources().getColor(R.color.theme_color);
                }
                viewHolder.tvTopicDiscussGreatCount.setTextColor(greatCountColor);
                // The pressed praise drawable is turned into a bitmap, tinted with the count's
                // color and wrapped again. Icon and number therefore share one tint.
                Bitmap plabit = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press));
                plabit = BitmapUtils.tintBitmap(plabit, greatCountColor);
                Drawable drawable = new BitmapDrawable(plabit);
                viewHolder.imgTopicDiscussCancelImage.setImageDrawable(drawable);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                // Not praised: the plain praise icon shows, the tinted one is hidden, and the
                // count turns gray.
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            /** 点赞*/
            viewHolder.tvTopicDiscussGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));
            // A nonzero comment count tints the comment icon and count: grey for themeGray 1,
            // themeColor for 0, and the theme_color defaults set first for any other value.
            if (listEntity.getCommentCount() > 0) {
                // Defaults for a nonzero count. The branches below override both text and icon
                // only for themeGray 1 or 0.
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                if (themeData.themeGray == 1) {
                    viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    Bitmap plabit = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                    plabit = BitmapUtils.tintBitmap(plabit, context.getResources().getColor(R.color.one_key_grey));
                    Drawable drawable = new BitmapDrawable(plabit);
                    viewHolder.imgTopicDiscussCommentImage.setImageDrawable(drawable);
                } else if (themeData.themeGray == 0) {
                    viewHolder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(themeData.themeColor));
                    Bitmap plabit = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
                    plabit = BitmapUtils.tintBitmap(plabit, Color.parseColor(themeData.themeColor));
                    Drawable drawable = new BitmapDrawable(plabit);
                    viewHolder.imgTopicDiscussCommentImage.setImageDrawable(drawable);
                }
            } else {
                // Zero comments uses the gray count and the normal comment icon.
                viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            viewHolder.tvTopicDiscussCommentCount.setText(String.valueOf(listEntity.getCommentCount()));
            // The floating "+1" label stays hidden except during the praise animation.
            viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            /**点赞图标*/
            viewHolder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap acts only while v reports the pressed state.
                    if (v.isPressed() == true) {
                        // A visible tinted icon means this entry is already praised. The tap only
                        // shows a toast and sends no request.
                        if (viewHolder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                            ToastUtils.showShort(context, context.getString(R.string.comment_dianzan_des));
                        } else {
                            if (viewHolder.tvTopicDiscussGreatCount != null) {
                                // The icons swap at once, so a second tap during the request hits
                                // the already-praised branch above.
                                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        // Runs when the animation starts on a later frame, after
                                        // the increment further down, so a count of 5 shows 6.
                                        viewHolder.tvTopicDiscussGreatCount.setText("" + listEntity.getPraiseCount());
                                        viewHolder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // At the end the "+1" label is hidden again and its
                                        // animation cleared so it does not replay.
                                        viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                        viewHolder.tvTopicDiscussDianzan1.clearAnimation();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                viewHolder.tvTopicDiscussDianzan1.startAnimation(animation);
                            }
                            // Default praised color. The branches below override it for themeGray
                            // 1 or 0, and any other value keeps it.
                            viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                            if (themeData.themeGray == 1) {
                                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else if (themeData.themeGray == 0) {
                                viewHolder.tvTopicDiscussGreatCount.setTextColor(Color.parseColor(themeData.themeColor));
                            }
                            // The count is raised and saved locally before the request. A rebind
                            // then shows the praised state even if the request has not answered.
                            listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                            praiseDao.insert(listEntity.getDiscussID(), listEntity.getPraiseCount());
                            // Posts the signed parameters for this discussion id. A failure only
                            // shows a toast, and the local increment and DAO record stay.
                            RequestManager.getInstance().requestMapWithParams(getPraiseUrl(), buildPraiseParams(listEntity.getDiscussID() + ""), new ResultCallback<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String response) {
                                    Logger.info("AAA", "prise-onSuccess:" + response);
                                    if (!StringUtils.isEmpty(response)) {
                                        // The callback receives the raw response, and this adapter
                                        // does not read it.
                                        praiseView.priaseResult(response);
                                    }
                                }

                                @Override
                                public void onFailure(String e) {
                                    Logger.info("AAA", "prise-onFail-0:" + e);
                                    ToastUtils.showShort(context, context.getString(R.string.base_operator_fail));
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * 看图
     * @param attUrlsEntity
     * @param currentImagePositon
     */
    private void openImagePreview(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity, int currentImagePositon) {
        // The viewer gets the stored URLs, without the resize suffixes the row thumbnails use, in
        // list order. currentImagePositon picks the one shown first.
        ArrayList<String> imageShowArrayList = new ArrayList<>();
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : attUrlsEntity.getPics()) {
            imageShowArrayList.add(picsEntity.getUrl());
        }
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        // These extra keys must match the ones TopicDiscussImageShowActivity reads.
        bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
        bundle.putInt("current_image_positon", currentImagePositon);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 点赞接口地址
     */
    private String getPraiseUrl() {
        String adminUrl = "https://h5.newsplatform.example/api/";
        // Removes "api/" from the base and appends the praise path. A base ending in "api/"
        // becomes its root plus "topicApi/discussPraise".
        return adminUrl.replace("api/", "") + "topicApi/discussPraise";
    }

    private HashMap buildPraiseParams(String discussID) {
        // Any exception while building the map returns null instead of the parameters.
        try {
            HashMap<String, String> priseMap = new HashMap<String, String>();
            // The signature covers the post_sid string immediately followed by the discussion id.
            // For id 42 the signed text is the sid followed by "42".
            String sign = SignUtil.sign("YOUR_SIGN_SECRET", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + discussID);
            // sid is read through the adapter context while the signed value above reads the same
            // resource through the application. Both must resolve to the same text.
            priseMap.put("sid", context.getResources().getString(R.string.post_sid));
            priseMap.put("discussID", discussID);
            priseMap.put("sign", sign);
            return priseMap;
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Inner class, so each holder reads the adapter's listEntities, context, topic info and column
     * name when its row is tapped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * 头像
         */
        @Bind(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;
        /**
         * 姓名
         */
        @Bind(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        /**
         * 时间
         */
        @Bind(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        /**
         * 内容
         */
        @Bind(R.id.tv_topic_discuss_content)
        MoreTextView tvTopicDiscussContent;
        /**
         * 分割线
         */
        @Bind(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;
        /**
         * 点赞布局
         */
        @Bind(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        /**
         * 点赞数量
         */
        @Bind(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        /**
         * 点赞后动画
         */
        @Bind(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        /**
         * 点赞图标
         */
        @Bind(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        /**
         * 点赞cancel
         */
        @Bind(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;
        /**
         * 评论数量
         */
        @Bind(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        /**
         * 评论图标
         */
        @Bind(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;
        /**
         * 图片容器
         */
        @Bind(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        /**
         * 单张图
         */
        @Bind(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;
        /**
         * Two-picture row. It and the three-picture row below are shown or hidden as units by
         * onBindViewHolder.
         */
        @Bind(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;
        @Bind(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @Bind(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;

        @Bind(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;
        /**
         * The three-picture views are PhotoViews, and onBindViewHolder resizes them with
         * LinearLayout parameters on every bind.
         */
        @Bind(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @Bind(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @Bind(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;

        /**
         * 多行显示标记--查看全部
         */
        @Bind(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;

        /**
         * Fields are bound before the row listener is set, so onClick always finds them populated.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position counts XRecyclerView's refresh header, so the first row is at 1.
            int positon = getAdapterPosition();
            // Accepts positions 1 through size. With 10 entries, position 10 maps to index 9, and
            // position 0 or a stale -1 does nothing.
            if (positon > 0 && positon <= listEntities.size()) {
                TopicDetailDiscussListResponse.ListEntity listEntity = listEntities.get(positon - 1);
                Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                Bundle bundle = new Bundle();
                // topicDetailMainInfo must be non-null here. Its title is sent under both
                // topicTitle and newsTitle.
                bundle.putString("topicTitle", topicDetailMainInfo.getTitle());
                bundle.putString("topicID", "" + topicDetailMainInfo.getTopicID());
                bundle.putInt("discussID", listEntity.getDiscussID());
                bundle.putString("newsTitle", topicDetailMainInfo.getTitle());
                bundle.putString("columnFullName", columnFullName);
                // Tells the detail screen it was opened from a topic's detail list.
                bundle.putBoolean("isFromTopicDetail", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }
}
