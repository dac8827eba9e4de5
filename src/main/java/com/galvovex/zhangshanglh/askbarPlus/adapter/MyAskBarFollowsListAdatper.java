/*
 * Fills a list of followed ask-bar items, one row each, and opens a detail screen when a row is
 * tapped. getView reuses each row's ViewHolder through the row tag, reads the entity at the
 * position, and fills in the author, title, avatar and cover image. It also works out a
 * not-started, in-progress or ended status by comparing the current time with the item's begin and
 * end times, and sets the follow label. When the application theme's gray flag is set, images, the
 * status badge and the follow label are grayed. The tap listener copies item fields and the row's
 * shown time into a Bundle and starts AskBarPlusDetailActivity with a shared-element transition.
 */
package com.galvovex.zhangshanglh.askbarPlus.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.zhangshanglh.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.ImageUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.util.Date;
import java.util.List;

public class MyAskBarFollowsListAdatper extends BaseAdapter {

    private Context context;
    /**
     * Holds the same object as context, cast in the constructor, so the adapter must be built with
     * an Activity or the constructor throws ClassCastException.
     */
    private Activity activity;
    private List<MyAskBarFollowsBean.ListEntity> follows;
    /**
     * The application context cast to ThemeData; its themeGray and placeholderImg values drive the
     * gray styling and the cover placeholder.
     */
    private ThemeData theme;

    /**
     * Written again on every getView call, so it only ever holds the placeholder for the row bound
     * most recently.
     */
    private Drawable placeholderDrawable;
    public MyAskBarFollowsListAdatper(Context context, List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanLis) {
        CacheManager.get(ReaderApplication.applicationContext);
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.activity = (Activity) context;
        this.context = context;
        this.follows = myAskBarFollowsBeanLis;
    }

    @Override
    public int getCount() {
        // The list passed in is used directly, not copied, so callers that change it must notify
        // the adapter.
        return follows.size();
    }

    @Override
    public Object getItem(int position) {
        return follows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when no recycled one is offered; the holder kept in its tag
        // avoids looking up the views again on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_followslist_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyAskBarFollowsBean.ListEntity listEntity = follows.get(position);
        holder.tvAskbarAuthorName.setText(listEntity.getAuthorName());
        holder.tvAskbarJob.setText(listEntity.getAuthorDesc());
        holder.tvAskbarTitle.setText(listEntity.getTitle());
        //设置头像
        if (!StringUtils.isEmpty(listEntity.getAuthorFace())) {
            Glide.with(context).load(listEntity.getAuthorFace()).placeholder( R.drawable.me_icon_head)
                    .into(holder.loginHeadLeft);
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(holder.loginHeadLeft);
            }
        } else {
            // Loading a null model still goes through Glide, so a recycled row shows the default
            // head icon instead of the previous item's avatar.
            Glide.with(context).load((String) null).placeholder( R.drawable.me_icon_head)
                    .into(holder.loginHeadLeft);
        }
        // A cached placeholder image is used only when the theme names one and the file exists in
        // storage; otherwise the bundled drawable is used.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.storageDir + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.storageDir + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
        if (!StringUtils.isEmpty(listEntity.getImgUrl())) {
            Glide.with(context).load(listEntity.getImgUrl())
                    .centerCrop()
                    .placeholder(placeholderDrawable)
                    .into(holder.imgAskbarImage);
            if (theme.themeGray == 1) {
                ImageUtils.toGrayscale(holder.imgAskbarImage);
            }
        } else {
            holder.imgAskbarImage.setImageDrawable(placeholderDrawable);
        }
        // The current time is formatted and parsed with the same pattern as the begin and end
        // times, so all three compare at seconds precision.
        Date currentTime = DateUtils2.parseDate(DateUtils2.currentDateTime(), "yyyy-MM-dd HH:mm:ss");
        Date startTime = DateUtils2.parseDate(listEntity.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils2.parseDate(listEntity.getEndTime(), "yyyy-MM-dd HH:mm:ss");

        //判断是"未开始"，"进行中"还是"已结束"
        if (startTime != null && endTime != null && endTime.after(startTime)) {
            if (currentTime.before(startTime)) {        // 未开始
                String time = DateUtils2.compressDate(currentTime, startTime);
                holder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_start_time), time ));
                holder.tvAskbarTime.setVisibility(View.VISIBLE);
                holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_pre_start);
                holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_pre_start));
            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {        //进行中
                String time = DateUtils2.compressDate(currentTime, endTime);
                holder.tvAskbarTime.setText(String.format(context.getResources().getString(R.string.askbar_end_time), time ));
                holder.tvAskbarTime.setVisibility(View.VISIBLE);
                holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_starting);
                holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_starting));
            } else if (currentTime.after(endTime)) {        //已结束
                String time = DateUtils2.compressDate(currentTime, endTime);
                // An ended item shows no countdown, and INVISIBLE keeps the view's space in the
                // layout.
                holder.tvAskbarTime.setText("");
                holder.tvAskbarTime.setVisibility(View.INVISIBLE);
                holder.tvAskbarStatus.setBackgroundResource(R.drawable.news_item_type_ending);
                holder.tvAskbarStatus.setText(context.getResources().getString(R.string.askbar_status_end));
            }
        }
        Logger.info("AskBarPlusAdapter","AskBarPlusAdapter-getIsFollow-"+listEntity.getIsFollow());
        // An isFollow value of 1 means followed; any other value shows the follow label.
        holder.tvAskbarAskFollow.setText(listEntity.getIsFollow() == 1 ?
                context.getResources().getString(R.string.askbar_followed) :
                context.getResources().getString(R.string.askbar_follow));
        holder.tvAskbarAskFollow.setBackgroundResource(R.drawable.shape_askbar_follow_btn_normal);
        // In gray mode, the status background chosen above is replaced by a gray rounded rectangle
        // and the follow text turns gray.
        if (theme.themeGray == 1) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(context.getResources().getColor(R.color.one_key_grey));
            gd.setCornerRadius(4);
            gd.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            holder.tvAskbarStatus.setBackgroundDrawable(gd);
            holder.tvAskbarAskFollow.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            holder.tvAskbarAskFollow.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
            // A new listener replaces the old one on every bind, so a recycled row always opens
            // the item now at this position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    // Each shared view is paired with a transition name from resources, and the
                    // detail screen has to use the same names for the animation to connect.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                            Pair.create(holder.imgAskbarImage, context.getResources().getString(R.string.transitions_name1)),
                            Pair.create(holder.loginHeadLeft, context.getResources().getString(R.string.transitions_name2)),
                            Pair.create(holder.tvAskbarAskFollow, context.getResources().getString(R.string.transitions_name3)),
                            Pair.create(holder.tvAskbarTitle, context.getResources().getString(R.string.transitions_name4))
                    );
                    Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", listEntity.getTitle());
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", listEntity.getAid());
                    bundle.putString("article_type", String.valueOf(101));
                    // Passes the time text as the row currently shows it, which is empty for an
                    // ended item.
                    bundle.putString("askbar_time", holder.tvAskbarTime.getText().toString());

                    // Appends image-service resize parameters to the cover URL, 480×160 fill. A
                    // URL ending in .gif or .GIF keeps its format, and any other URL also asks for
                    // webp conversion.
                    bundle.putString("imageTopPathUrl", listEntity.getImgUrl()+(listEntity != null && !StringUtils.isEmpty(listEntity.getImgUrl()) && (listEntity.getImgUrl().endsWith(".gif") || listEntity.getImgUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"));
                    // Same rule for the avatar, resized to 480×480.
                    bundle.putString("imageAuthorPathUrl", listEntity.getAuthorFace()+(listEntity != null && !StringUtils.isEmpty(listEntity.getAuthorFace()) && (listEntity.getAuthorFace().endsWith(".gif") || listEntity.getAuthorFace().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                    intent.putExtras(bundle);
                    // Transition options are passed only from API 16, where startActivity accepts
                    // an options Bundle.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options.toBundle());
                    } else {
                        context.startActivity(intent);
                    }
                }
            });
        return convertView;
    }

    /**
     * Each field is filled by id when the constructor binds the row view.
     */
    static class ViewHolder {
        @Bind(R.id.tv_askbar_author_name)
        TypefaceTextView tvAskbarAuthorName;
        @Bind(R.id.tv_askbar_job)
        TextView tvAskbarJob;
        @Bind(R.id.tv_askbar_time)
        TypefaceTextView tvAskbarTime;
        @Bind(R.id.img_askbar_image)
        ImageView imgAskbarImage;
        @Bind(R.id.tv_askbar_status)
        TypefaceTextView tvAskbarStatus;
        @Bind(R.id.login_head_left)
        CircleImageView loginHeadLeft;
        @Bind(R.id.tv_askbar_title)
        TypefaceTextView tvAskbarTitle;
        @Bind(R.id.tv_askbar_ask_follow)
        TypefaceTextView tvAskbarAskFollow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
