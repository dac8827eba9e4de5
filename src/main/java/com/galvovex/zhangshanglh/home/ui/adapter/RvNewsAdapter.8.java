package com.galvovex.zhangshanglh.home.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.share.ShareHelper;
import com.galvovex.zhangshanglh.subscribe.adapter.SubExpGridAdapter;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.MarqueeView;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglh.widget.SubHorizotalList;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

/**
 * This adapter mixes several row kinds, each with its own holder class below. Only ViewHolderBig
 * and ViewHolderImageNomal forward row clicks to itemClickListener; the other holders register no
 * click listener here.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubExpGridAdapter.OnSubscribeListener {
    private boolean fullVideo;
    /**
     * This field is public and may stay null. The click handlers check for null and then ignore
     * the click.
     */
    public ItemClickListener itemClickListener;
    private Drawable mDefaultDrawable;
    private ShareHelper mItemShare;
    private SubHorizotalList mSubHorizotalList;

    /**
     * This is the callback for row taps from the holders that register one.
     */
    public interface ItemClickListener {
        /**
         * The argument is the adapter position of the tapped row, which may be
         * RecyclerView.NO_POSITION.
         */
        void onItemClick(int i);
    }

    /**
     * This holder binds views only and sets no click listener, so taps on it never reach
     * itemClickListener.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @Bind(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.v_neworold)
        View vNeworold;
        @Bind(R.id.news_list_ad_item_v)
        View vNewsItem;

        public ViewHolderAd(View view) {
            super(view);
            // ButterKnife fills every @Bind field from this view. It has to run after super(view),
            // and the layout must contain each bound id.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder is static and keeps no reference to the adapter. It only holds the bound views
     * of the recommendation row.
     */
    static class ViewHolderRec extends RecyclerView.ViewHolder {
        @Bind(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @Bind(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @Bind(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @Bind(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @Bind(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @Bind(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @Bind(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @Bind(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @Bind(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @Bind(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @Bind(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
        @Bind(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @Bind({R.id.sub_recommend_tv})
        TextView subRecommendTv;
        @Bind(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @Bind(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @Bind(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @Bind(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        @Bind(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;

        ViewHolderRec(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The quick-news row has both a marquee variant and a normal variant in one layout. Both sets
     * of views are bound, so the layout must include every listed id.
     */
    static class ViewHolderQuick extends RecyclerView.ViewHolder {
        @Bind(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @Bind(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @Bind(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @Bind(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @Bind(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @Bind(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @Bind(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @Bind(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @Bind(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @Bind(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @Bind(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @Bind(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @Bind(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @Bind(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @Bind(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @Bind(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @Bind(R.id.news_quick_title_v)
        View vQuickTitle;
        @Bind(R.id.news_quick_top_v)
        View vQuickTop;

        ViewHolderQuick(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder is static. It binds three text views and attaches no click handling.
     */
    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @Bind(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;
        @Bind(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @Bind(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;

        ViewHolderSpecial(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is an inner class, not a static one, because onClick reads the adapter's
     * itemClickListener through RvNewsAdapter.this. Making it static would break that access.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind({R.id.img_comment_count_ico})
        ImageView imgCommentCountIco;
        @Bind({R.id.img_news_item_big_riv_image})
        ImageView imgNewsItemBigImageRou;
        @Bind({R.id.img_news_item_tag})
        ImageView imgNewsItemTag;
        @Bind({R.id.img_news_item_time_icon})
        ImageView imgNewsItemTimeIcon;
        @Bind({R.id.img_read_count_ico})
        ImageView imgReadCountIco;
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @Bind({R.id.news_item_big_top_view})
        View newsItemBigTopView;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @Bind({R.id.tv_comment_count})
        TextView tvCommentCount;
        @Bind({R.id.tv_news_item_abstract})
        TextView tvNewsItemAbstract;
        @Bind({R.id.tv_news_item_copyright})
        TextView tvNewsItemCopyright;
        @Bind({R.id.tv_news_item_living_time})
        TextView tvNewsItemLivingTime;
        @Bind({R.id.tv_news_item_publish_time})
        TextView tvNewsItemPublishTime;
        @Bind({R.id.tv_news_item_tag})
        TextView tvNewsItemTag;
        @Bind({R.id.tv_news_item_title})
        TextView tvNewsItemTitle;
        @Bind({R.id.tv_news_item_type})
        TextView tvNewsItemType;
        @Bind({R.id.tv_news_living_reminder})
        TextView tvNewsLivingReminder;
        @Bind({R.id.tv_read_count})
        TextView tvReadCount;

        public ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is the click target. The listener is this holder, so no separate
            // listener object is created for each row.
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // The outer field is read once into a local, so the null check and the call see the
            // same listener even if the field is reassigned between them.
            ItemClickListener itemClickListener = RvNewsAdapter.this.itemClickListener;
            if (itemClickListener != null) {
                // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the item was
                // removed or the layout is pending, so the listener can receive -1 and must check
                // for it before indexing its data.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * This is also inner, for the same reason as ViewHolderBig. Its ids (tv_news_item_title,
     * tv_comment_count and others) repeat those in ViewHolderBig, so each holder only sees the
     * views of the layout it is built with.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind({R.id.image_station})
        LinearLayout imageStation;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind({R.id.img_comment_count})
        ImageView imgCommentCount;
        @Bind({R.id.img_read_count})
        ImageView imgReadCount;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.item_sub_home_nomal_context_lay)
        LinearLayout layNewsNomalContext;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind({R.id.news_list_nomal_img_view})
        View newsListNomalImgView;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @Bind({R.id.tv_comment_count})
        TextView tvCommentCount;
        @Bind({R.id.tv_news_item_copyright})
        TextView tvNewsItemCopyright;
        @Bind({R.id.tv_news_item_publish_time})
        TextView tvNewsItemPublishTime;
        @Bind({R.id.tv_news_item_tag})
        TextView tvNewsItemTag;
        @Bind({R.id.tv_news_item_title})
        TextView tvNewsItemTitle;
        @Bind({R.id.tv_read_count})
        TextView tvReadCount;

        public ViewHolderImageNomal(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is the click target, as in ViewHolderBig.
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            ItemClickListener itemClickListener = RvNewsAdapter.this.itemClickListener;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * This is the holder for the header row. Its item view is the header widget itself.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            // The cast requires the view given to this holder to be a NewHeaderView itself, not a
            // container holding one. Any other view type throws ClassCastException here.
            this.headerView = (NewHeaderView) view;
        }
    }

    /**
     * This holder binds R.id.ll_gallery, the same id as ViewHolderSubColumn, so the two can share
     * a gallery container id across their layouts.
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Unlike the ButterKnife holders, this one looks views up by hand. Lookups for ids absent from
     * a layout yield null instead of an error.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        String videoId;
        /**
         * These field initializers run right after super(view) returns, so itemView is already set
         * when each findViewById call reads it. If a lookup is moved to a static context or ahead
         * of super, it would have no itemView to search. findViewById returns null when the
         * inflated layout lacks the id, and a cast of null does not throw, so any of these fields
         * can be null for a layout that omits the view.
         */
        RatioFrameLayout ratioFrame = (RatioFrameLayout) this.itemView.findViewById(R.id.ratio_framelayout);
        RelativeLayout playerLayout = (RelativeLayout) this.itemView.findViewById(R.id.player_layout);
        RelativeLayout videoTopLayout = (RelativeLayout) this.itemView.findViewById(R.id.video_top_layout);
        ImageView videoTopBg = (ImageView) this.itemView.findViewById(R.id.video_top_bg);
        ImageButton stopPlayButton = (ImageButton) this.itemView.findViewById(R.id.controller_stop_play2);
        SeekBar progressBar = (SeekBar) this.itemView.findViewById(R.id.bottom_progress_bar2);
        View topShadow = this.itemView.findViewById(R.id.nor_top_shadow2);
        LinearLayout videoPlayerLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_videoplayer);
        TypefaceTextView titleText = (TypefaceTextView) this.itemView.findViewById(R.id.videoplayer_title);
        TextView videoTagText = (TextView) this.itemView.findViewById(R.id.videoplayer_tag);
        TextView sourceText = (TextView) this.itemView.findViewById(R.id.videoplayer_source);
        ImageView eyeIcon = (ImageView) this.itemView.findViewById(R.id.videoplayer_eye);
        ImageView likeNormalIcon = (ImageView) this.itemView.findViewById(R.id.like_nor_icon);
        ImageView likeSelectedIcon = (ImageView) this.itemView.findViewById(R.id.like_sel_icon);
        TypefaceTextView likeCountText = (TypefaceTextView) this.itemView.findViewById(R.id.videoplayer_like_count);
        TextView moreText = (TextView) this.itemView.findViewById(R.id.videoplayer_more);
        View playerOverlay = this.itemView.findViewById(R.id.videoplayer_view);
        TextView shareText = (TextView) this.itemView.findViewById(R.id.videoplayer_Shareto);
        ImageView wechatMomentsIcon = (ImageView) this.itemView.findViewById(R.id.videoplayer_wechatmoments);
        ImageView wechatIcon = (ImageView) this.itemView.findViewById(R.id.videoplayer_wechat);
        LinearLayout likeLayout = (LinearLayout) this.itemView.findViewById(R.id.ll_like);
        LinearLayout normalTitleLayout = (LinearLayout) this.itemView.findViewById(R.id.item_sub_home_nomal_title_lay);
        LinearLayout normalParentLayout = (LinearLayout) this.itemView.findViewById(R.id.news_list_nomal_par_lay);
        FrameLayout leftImageFrame = (FrameLayout) this.itemView.findViewById(R.id.fl_news_list_nomal_left_image);
        FrameLayout rightImageFrame = (FrameLayout) this.itemView.findViewById(R.id.fl_news_list_nomal_right_image);
        ImageView imageRound = (ImageView) this.itemView.findViewById(R.id.sa_img_news_image_rou);
        ImageView imageRightRound = (ImageView) this.itemView.findViewById(R.id.sa_img_news_image_right_rou);
        ImageView roundImage1 = (ImageView) this.itemView.findViewById(R.id.sa_img_news_round_image1);
        ImageView roundImage2 = (ImageView) this.itemView.findViewById(R.id.sa_img_news_round_image2);
        ImageView roundImage3 = (ImageView) this.itemView.findViewById(R.id.sa_img_news_round_image3);
        TextView titleView = (TextView) this.itemView.findViewById(R.id.tv_news_item_title);
        TextView titleView1 = (TextView) this.itemView.findViewById(R.id.tv_news_item_title_1);
        ImageView tagIcon;
        ImageView tagIcon1;
        TextView tagTextView;
        TextView tagTextView1;
        TextView readCountText;
        TextView readCountText1;
        TextView publishTimeText;
        TextView publishTimeText1;
        TextView typeText;
        TextView livingTimeText;
        TextView livingReminderText;
        TextView livingReminderRightText;
        View normalInclude;
        View threeImagesInclude;
        View normalLine;
        LinearLayout bottomLayout;
        TextView copyrightText;
        TextView copyrightText1;
        TextView videoCopyrightText;

        /**
         * These lookups follow the same rule as the field initializers above: a missing id leaves
         * the target null rather than failing.
         */
        public VideoViewHolder(View view) {
            super(view);
            TextView abstractText = (TextView) this.itemView.findViewById(R.id.tv_news_item_abstract);
            this.tagIcon = (ImageView) this.itemView.findViewById(R.id.img_news_item_tag);
            this.tagIcon1 = (ImageView) this.itemView.findViewById(R.id.img_news_item_tag_1);
            this.tagTextView = (TextView) this.itemView.findViewById(R.id.tv_news_item_tag);
            this.tagTextView1 = (TextView) this.itemView.findViewById(R.id.tv_news_item_tag_1);
            ImageView commentIcon = (ImageView) this.itemView.findViewById(R.id.img_comment_ico);
            TextView commentCountText = (TextView) this.itemView.findViewById(R.id.tv_comment_count);
            TextView commentCountText1 = (TextView) this.itemView.findViewById(R.id.tv_comment_count_1);
            ImageView readCountIcon = (ImageView) this.itemView.findViewById(R.id.readCount_ico);
            this.readCountText = (TextView) this.itemView.findViewById(R.id.tv_read_count);
            this.readCountText1 = (TextView) this.itemView.findViewById(R.id.tv_read_count_1);
            this.publishTimeText = (TextView) this.itemView.findViewById(R.id.tv_news_item_publish_time);
            this.publishTimeText1 = (TextView) this.itemView.findViewById(R.id.tv_news_item_publish_time_1);
            this.typeText = (TextView) this.itemView.findViewById(R.id.tv_news_item_type);
            this.livingTimeText = (TextView) this.itemView.findViewById(R.id.tv_news_item_living_time);
            this.livingReminderText = (TextView) this.itemView.findViewById(R.id.tv_news_living_reminder);
            this.livingReminderRightText = (TextView) this.itemView.findViewById(R.id.tv_news_living_reminder_right);
            this.normalInclude = this.itemView.findViewById(R.id.include_news_list_item_include_nomal);
            this.threeImagesInclude = this.itemView.findViewById(R.id.include_news_list_item_include_nomal_three_images);
            this.normalLine = this.itemView.findViewById(R.id.view_nomal_line);
            this.bottomLayout = (LinearLayout) this.itemView.findViewById(R.id.video_bottom_layout);
            this.copyrightText = (TextView) this.itemView.findViewById(R.id.tv_news_item_copyright);
            this.copyrightText1 = (TextView) this.itemView.findViewById(R.id.tv_news_item_copyright_1);
            this.videoCopyrightText = (TextView) this.itemView.findViewById(R.id.tv_video_item_copyright);
        }
    }

    /**
     * This holder binds the same ll_gallery id as ViewHolderRecSub. The layout it is created with
     * decides which container is found.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
