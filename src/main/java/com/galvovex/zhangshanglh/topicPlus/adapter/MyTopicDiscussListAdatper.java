/*
 * Supplies the rows of a list of the current user's own topic discussions, each showing a review
 * state, title, text, time and up to three picture thumbnails. The constructor works out the
 * screen width and picks four placeholder drawables once, and getView reuses both for every row.
 * getView recycles rows through a ViewHolder stored in the view tag, then branches first on
 * discussStatus (0, 1, 2) to set the state icon, counters and row click target, then on the
 * picture count to choose the one-, two- or three-picture block and its sizes. Tapping a picture
 * opens an image viewer at that index via showImageViewer. setConfig replaces the bean held in
 * config, which is read on the status-1 row click.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicDiscussDetailActivity;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicDiscussDetailVerifyActivity;
import com.galvovex.zhangshanglh.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.util.ArrayList;

public class MyTopicDiscussListAdatper extends BaseAdapter {
    private Context context;
    private ThemeData theme;
    private Drawable placeholder54;
    private Drawable placeholder11;
    private Drawable placeholder32;
    private Drawable placeholder21;
    /**
     * The constructor replaces this empty list with the caller's list instance, so changes the
     * caller makes to that list are what getCount and getView read after the adapter is notified.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    /**
     * Width in pixels of the default display, read once in the constructor; all picture-block
     * sizes below are derived from it.
     */
    private int screenWidth;
    /**
     * When true, rows hide their title and the flag is forwarded to the detail screen as
     * isFromTopicDetail.
     */
    private boolean hasTopicDetail;
    private Account account;
    /**
     * Starts as an empty bean, so a status-1 row tapped before setConfig is called copies empty
     * values rather than failing on null.
     */
    private TopicDetailDiscussListResponse.ConfigBean config = new TopicDetailDiscussListResponse.ConfigBean();

    public MyTopicDiscussListAdatper(Context context, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, Account account, boolean isHasTopicDetail) {
        CacheManager.init(ReaderApplication.applicationContext);
        // Requires the application object to be a ThemeData; getView later reads themeGray and
        // themeColor from it.
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.discussList = discussList;
        this.account = account;
        this.hasTopicDetail = isHasTopicDetail;
        // The context must be an Activity, since its window manager supplies the display; any
        // other Context fails this cast.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Display.getSize fills size with the display's width and height in pixels; only x is
        // kept.
        screenWidth = size.x;
        screenWidth -= DensityUtil2.dip2px(context, 0.0F);
        Logger.info("displayWithPx", "displayWithPx:" + screenWidth);
        // Each placeholder uses the themed bitmap under AppPaths.storageDir only when the theme
        // names a placeholder image and that file exists. Otherwise it uses the bundled drawable.
        // The suffix matches the aspect of the slot it fills (5:4, 2:1, 3:2, 1:1).
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md54.png").exists()) {
            placeholder54 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md54.png"));
        } else {
            placeholder54 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
        }
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md21.png").exists()) {
            placeholder21 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md21.png"));
        } else {
            placeholder21 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
        }
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md32.png").exists()) {
            placeholder32 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md32.png"));
        } else {
            placeholder32 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
        }
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md11.png").exists()) {
            placeholder11 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md11.png"));
        } else {
            placeholder11 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image11);
        }

    }

    /**
     * Takes effect on the next status-1 row tap, because the click handler reads the config field
     * at tap time.
     */
    public void setConfig(TopicDetailDiscussListResponse.ConfigBean config) {
        this.config = config;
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
        // Positions double as ids, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The entity is captured by the click listeners below, so each listener acts on the item
        // for this position even after the row is recycled.
        final TopicDetailDiscussListResponse.ListEntity listBean = discussList.get(position);

        final ViewHolder viewHolder;
        // A recycled row is reused only if it carries a holder tag; otherwise a new row is
        // inflated and tagged, so later calls skip the id lookups.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_topic_discuss_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Because rows are recycled, both branches set the visibility: the view is shown on the
        // first row only and hidden on every other row.
        if (position == 0) {
            viewHolder.discussView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.discussView.setVisibility(View.GONE);
        }
        // size stays 0 when attUrls or its pics list is null or empty, and that value selects the
        // text-only branch further down.
        int size = 0;
        if (listBean.getAttUrls() != null && listBean.getAttUrls().getPics() != null && listBean.getAttUrls().getPics().size() != 0) {
            size = listBean.getAttUrls().getPics().size();
        }
        viewHolder.discussTimeTv.setText(listBean.getCreateTime());
        // Each status branch sets the state icon, label, counters, reason and row click listener
        // itself, so a recycled row shows none of the previous item's state; status 0 hides the
        // praise and comment counters and opens the verify screen with the whole entity.
        if (listBean.getDiscussStatus() == 0) {
            Glide.with(context).load(R.drawable.icon_dsh).into(viewHolder.discussStateIv);
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(viewHolder.discussStateIv);
            }
            viewHolder.discussStateTv.setText("待审查");
            viewHolder.discussReasonTv.setVisibility(View.GONE);
            viewHolder.discussGreatIv.setVisibility(View.GONE);
            viewHolder.discussGreatTv.setVisibility(View.GONE);
            viewHolder.discussCommentIv.setVisibility(View.GONE);
            viewHolder.discussCommentTv.setVisibility(View.GONE);
            // The listener is replaced on every bind, so the tap always opens the entity for the
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("discussTitle", "我的话题");
                    bundle.putSerializable("discussBean", listBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        } else if (listBean.getDiscussStatus() == 1) {
            Glide.with(context).load(R.drawable.icon_ytg).into(viewHolder.discussStateIv);
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(viewHolder.discussStateIv);
            }
            viewHolder.discussStateTv.setText("已通过");
            viewHolder.discussReasonTv.setVisibility(View.GONE);
            viewHolder.discussGreatIv.setVisibility(View.VISIBLE);
            viewHolder.discussGreatTv.setVisibility(View.VISIBLE);
            viewHolder.discussCommentIv.setVisibility(View.VISIBLE);
            viewHolder.discussCommentTv.setVisibility(View.VISIBLE);
            viewHolder.discussGreatTv.setText(String.valueOf(listBean.getPraiseCount()));
            viewHolder.discussCommentTv.setText(String.valueOf(listBean.getCommentCount()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailMainInfoResponse.ConfigEntity configEntity = new TopicDetailMainInfoResponse.ConfigEntity();
                    configEntity.setTopic(config.getTopic());
                    configEntity.setAttention(config.getAttention());
                    configEntity.setHasAttention(config.getHasAttention());
                    configEntity.setParticipate(config.getParticipate());
                    configEntity.setTalkAbout(config.getTalkAbout());
                    configEntity.setMyTopic(config.getMyTopic());
                    configEntity.setMyAttention(config.getMyAttention());
                    configEntity.setMyParticipate(config.getMyParticipate());
                    configEntity.setGovImage(config.getGovImage());
                    configEntity.setGovName(config.getGovName());

                    // Writes the current account's uid, nickname and face URL into the list entity
                    // itself before leaving, so account must be non-null when a status-1 row is
                    // tapped.
                    listBean.setUid(account.getUid());
                    listBean.setNickName(account.getNickName());
                    listBean.setFaceUrl(account.getFaceUrl());
                    Intent intent = new Intent(context, TopicDiscussDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", "我的话题");
                    bundle.putInt("discussID", listBean.getDiscussID());
                    // The topic id is passed as a string, built by concatenating with an empty
                    // string, while the discussion id is passed as an int.
                    bundle.putString("topicID", "" + listBean.getTopicID());
                    bundle.putBoolean("isFromTopicDetail", hasTopicDetail);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        } else if (listBean.getDiscussStatus() == 2) {
            Glide.with(context).load(R.drawable.icon_wtg).into(viewHolder.discussStateIv);
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(viewHolder.discussStateIv);
            }
            viewHolder.discussStateTv.setText("未通过");
            viewHolder.discussGreatIv.setVisibility(View.GONE);
            viewHolder.discussGreatTv.setVisibility(View.GONE);
            viewHolder.discussCommentIv.setVisibility(View.GONE);
            viewHolder.discussCommentTv.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(listBean.getReason())) {
                viewHolder.discussReasonTv.setVisibility(View.VISIBLE);
                viewHolder.discussReasonTv.setText(listBean.getReason());
            } else {
                viewHolder.discussReasonTv.setVisibility(View.GONE);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TopicDiscussDetailVerifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("discussTitle", "我的话题");
                    bundle.putSerializable("discussBean", listBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }

        // The title is hidden when hasTopicDetail is true and shown otherwise.
        viewHolder.discussTitleTv.setVisibility(hasTopicDetail ? View.GONE : View.VISIBLE);
        viewHolder.discussTitleTv.setText(listBean.getTitle());
        viewHolder.discussContentTv.setText(listBean.getContent());
        // Text-only rows allow 4 lines of content; rows with any picture cut it to 2 so the
        // picture block fits.
        if (size == 0) {
            viewHolder.discussContentTv.setMaxLines(4);
            viewHolder.discussOneLay.setVisibility(View.GONE);
        } else if (size == 1) {
            viewHolder.discussContentTv.setMaxLines(2);
            viewHolder.discussOneLay.setVisibility(View.VISIBLE);
            viewHolder.discussOneUrlIv.setVisibility(View.VISIBLE);
            viewHolder.discussTwoLay.setVisibility(View.GONE);
            viewHolder.discussThreeLay.setVisibility(View.GONE);
            // The one-picture block is full width with a 16:9 height; integer division comes
            // first, so for a width of 1080 the height is 1080 / 16 = 67, then 67 × 9 = 603.
            LinearLayout.LayoutParams layoutParamsOne = new LinearLayout.LayoutParams(screenWidth, screenWidth / 16 * 9);
            viewHolder.discussOneLay.setLayoutParams(layoutParamsOne);

            // The single picture always gets the OSS fill-resize to 480×240 with webp output, and
            // uses the 2:1 placeholder to match.
            Glide.with(context).load(listBean.getAttUrls().getPics().get(0).getUrl() + "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,0/format,webp").centerCrop().placeholder(placeholder21).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.discussOneUrlIv);

            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(viewHolder.discussOneUrlIv);
            }
            viewHolder.discussOneUrlIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImageViewer(listBean.getAttUrls(), 0);
                }
            });

        } else if (size == 2) {
            viewHolder.discussContentTv.setMaxLines(2);
            viewHolder.discussOneLay.setVisibility(View.VISIBLE);
            viewHolder.discussOneUrlIv.setVisibility(View.GONE);
            viewHolder.discussTwoLay.setVisibility(View.VISIBLE);
            viewHolder.discussThreeLay.setVisibility(View.GONE);

            // For the two-picture case, URLs ending in .gif or .GIF get the same 480×480
            // fill-resize but leave off the format,webp step; any other URL is also converted to
            // webp. Both pictures use the square placeholder.
            Glide.with(context).load(listBean.getAttUrls().getPics().get(0).getUrl() + (listBean.getAttUrls().getPics().get(0).getUrl()!=null&&(listBean.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listBean.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ?"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(placeholder11).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.discussTwoUrlIv1);
            Glide.with(context).load(listBean.getAttUrls().getPics().get(1).getUrl() + (listBean.getAttUrls().getPics().get(1).getUrl()!=null&&(listBean.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || listBean.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))?"?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(placeholder11).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.discussTwoUrlIv2);
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(viewHolder.discussTwoUrlIv1);
                ImageUtils.toGrayscale(viewHolder.discussTwoUrlIv2);
            }
            // Each picture opens the viewer on its own index in the full picture list.
            viewHolder.discussTwoUrlIv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImageViewer(listBean.getAttUrls(), 0);
                }
            });
            viewHolder.discussTwoUrlIv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImageViewer(listBean.getAttUrls(), 1);
                }
            });
        } else if (size > 2) {
            viewHolder.discussContentTv.setMaxLines(2);
            viewHolder.discussOneLay.setVisibility(View.VISIBLE);
            viewHolder.discussOneUrlIv.setVisibility(View.GONE);
            viewHolder.discussTwoLay.setVisibility(View.GONE);
            viewHolder.discussThreeLay.setVisibility(View.VISIBLE);

            // The three-picture block is full width and half as tall, for example 1080 × 540.
            LinearLayout.LayoutParams layoutParamsThree = new LinearLayout.LayoutParams(screenWidth, screenWidth / 2);
            viewHolder.discussThreeLay.setLayoutParams(layoutParamsThree);

            // The usable width minus 16 px is split into eighths: the first picture takes 5
            // eighths wide and 4 eighths plus 16 tall, the other two take 3 eighths by 2 eighths
            // each. For a width of 1080, 1064 / 8 = 133, giving 665×548 for the first and 399×266
            // for the others.
            LinearLayout.LayoutParams layoutParamsOneImage = new LinearLayout.LayoutParams((screenWidth - 16) / 8 * 5, (screenWidth - 16) / 8 * 4 + 16);
            viewHolder.discussThreeUrlIv1.setLayoutParams(layoutParamsOneImage);
            LinearLayout.LayoutParams layoutParamsTwoImage = new LinearLayout.LayoutParams((screenWidth - 16) / 8 * 3, (screenWidth - 16) / 8 * 2);
            viewHolder.discussThreeUrlIv2.setLayoutParams(layoutParamsTwoImage);
            LinearLayout.LayoutParams layoutParamsThreeImage = new LinearLayout.LayoutParams((screenWidth - 16) / 8 * 3, (screenWidth - 16) / 8 * 2);
            viewHolder.discussThreeUrlIv3.setLayoutParams(layoutParamsThreeImage);

            // The large first picture requests 400×320 (5:4) at quality 90 with the 5:4
            // placeholder; the smaller two request 480×320 (3:2) with the 3:2 placeholder. GIF
            // URLs skip webp conversion in all three.
            Glide.with(context).load(listBean.getAttUrls().getPics().get(0).getUrl() + (listBean.getAttUrls().getPics().get(0).getUrl()!=null&&(listBean.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || listBean.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF"))?"?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90" : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,0/quality,q_90/format,webp")).centerCrop().placeholder(placeholder54).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.discussThreeUrlIv1);
            Glide.with(context).load(listBean.getAttUrls().getPics().get(1).getUrl() + (listBean.getAttUrls().getPics().get(1).getUrl()!=null&&(listBean.getAttUrls().getPics().get(1).getUrl().endsWith(".gif") || listBean.getAttUrls().getPics().get(1).getUrl().endsWith(".GIF"))?"?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(placeholder32).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.discussThreeUrlIv2);
            Glide.with(context).load(listBean.getAttUrls().getPics().get(2).getUrl() + (listBean.getAttUrls().getPics().get(2).getUrl()!=null&&(listBean.getAttUrls().getPics().get(2).getUrl().endsWith(".gif") || listBean.getAttUrls().getPics().get(2).getUrl().endsWith(".GIF"))?"?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,0/format,webp")).centerCrop().placeholder(placeholder32).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.discussThreeUrlIv3);
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(viewHolder.discussThreeUrlIv1);
                ImageUtils.toGrayscale(viewHolder.discussThreeUrlIv2);
                ImageUtils.toGrayscale(viewHolder.discussThreeUrlIv3);
            }
            viewHolder.discussThreeUrlIv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImageViewer(listBean.getAttUrls(), 0);
                }
            });
            viewHolder.discussThreeUrlIv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImageViewer(listBean.getAttUrls(), 1);
                }
            });
            viewHolder.discussThreeUrlIv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImageViewer(listBean.getAttUrls(), 2);
                }
            });

        }
        // The reason text is grey when themeGray is 1, uses the theme's color string when it is 0,
        // and uses the bundled theme color for any other value; Color.parseColor throws if
        // themeColor cannot be parsed.
        if (theme.themeGray == 1) {
            viewHolder.discussReasonTv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (theme.themeGray == 0) {
            viewHolder.discussReasonTv.setTextColor(Color.parseColor(theme.themeColor));
        } else {
            viewHolder.discussReasonTv.setTextColor(context.getResources().getColor(R.color.theme_color));
        }
        return convertView;
    }

    /**
     * Collects every picture URL in list order and starts the image viewer with that list and the
     * tapped index. attUrlsEntity and its pics must be non-null; the callers here run only when
     * size is above 0.
     */
    private void showImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrlsEntity,
                                 int currentImagePositon, View... view) {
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
     * Holds one row's views so that a recycled row skips the id lookups; every field is filled by
     * the matching binder when the holder is constructed.
     */
    static class ViewHolder {
        @Bind(R.id.topic_discuss_view)
        View discussView;
        @Bind(R.id.topic_discuss_state_iv)
        ImageView discussStateIv;
        @Bind(R.id.topic_discuss_state_tv)
        TextView discussStateTv;
        @Bind(R.id.topic_discuss_title_tv)
        TextView discussTitleTv;
        @Bind(R.id.topic_discuss_content_tv)
        TextView discussContentTv;
        @Bind(R.id.topic_discuss_time_tv)
        TextView discussTimeTv;
        @Bind(R.id.topic_discuss_one_lay)
        LinearLayout discussOneLay;
        @Bind(R.id.topic_discuss_one_pic_iv)
        ImageView discussOneUrlIv;
        @Bind(R.id.topic_discuss_two_lay)
        LinearLayout discussTwoLay;
        @Bind(R.id.topic_discuss_tow_pic_iv1)
        ImageView discussTwoUrlIv1;
        @Bind(R.id.topic_discuss_tow_pic_iv2)
        ImageView discussTwoUrlIv2;
        @Bind(R.id.topic_discuss_three_lay)
        LinearLayout discussThreeLay;
        @Bind(R.id.topic_discuss_three_pic_iv1)
        ImageView discussThreeUrlIv1;
        @Bind(R.id.topic_discuss_three_pic_iv2)
        ImageView discussThreeUrlIv2;
        @Bind(R.id.topic_discuss_three_pic_iv3)
        ImageView discussThreeUrlIv3;
        @Bind(R.id.topic_discuss_great_iv)
        ImageView discussGreatIv;
        @Bind(R.id.topic_discuss_great_tv)
        TextView discussGreatTv;
        @Bind(R.id.topic_discuss_comment_iv)
        ImageView discussCommentIv;
        @Bind(R.id.topic_discuss_comment_tv)
        TextView discussCommentTv;
        @Bind(R.id.topic_discuss_reason_tv)
        TextView discussReasonTv;
        @Bind(R.id.topic_discuss_more_tv)
        TextView discussMoreTv;

        /**
         * Binds all annotated fields against the inflated row at once; a missing id or wrong view
         * type fails here rather than later in getView.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
