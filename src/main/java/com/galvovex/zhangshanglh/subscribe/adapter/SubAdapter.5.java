package com.galvovex.zhangshanglh.subscribe.adapter;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.util.RoundAngleFrameLayout;
import com.galvovex.zhangshanglh.util.RoundCornerImageView;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.NewHeaderView;
import com.galvovex.zhangshanglh.widget.RoundImageView;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;

/**
 * Adapter with one view holder type per row layout. It implements
 * SubExpGridAdapter.OnSubscribeListener so it can be passed to that grid adapter as its subscribe
 * callback.
 */
public class SubAdapter extends BaseAdapter implements SubExpGridAdapter.OnSubscribeListener {

    boolean hasSelection = false;

    /**
     * Holder for the normal news row. The holders are static so a cached holder keeps no reference
     * to the adapter. Bound fields stay non-private because ButterKnife's generated binder assigns
     * them directly.
     */
    static class ViewHolderNomal {
        @Bind(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @Bind(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;
        @Bind(R.id.center_play_icon2)
        ImageView center_play_icon2;
        @Bind(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @Bind(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @Bind(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @Bind(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @Bind(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @Bind(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @Bind(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @Bind(R.id.readCount_ico)
        ImageView readCountIco;
        @Bind(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @Bind(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @Bind(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @Bind(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @Bind(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        /**
         * The same title ids are also bound by the big, image and ad holders. Each holder must be
         * built on its own row view, because one inflated view cannot serve two holder types with
         * different field sets.
         */
        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleNomal;
        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleNomal;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @Bind(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @Bind(R.id.view_nomal_line)
        View viewNomalLine;
        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;

        ViewHolderNomal(View view) {
            // ButterKnife finds every @Bind id inside this view and casts it to the field type. If
            // an id is missing from the inflated layout, or its widget has another type, this
            // constructor throws. Pass only a view inflated from the matching normal-row layout.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the big-image row, which also carries the inline video player controls.
     */
    static class ViewHolderBig {
        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleBig;
        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleBig;
        @Bind(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @Bind(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @Bind(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @Bind(R.id.center_play_icon)
        ImageView center_play_icon;
        @Bind(R.id.bottom_shape)
        ImageView bottom_shape; //阴影
        @Bind(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2; //滚动条
        @Bind(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @Bind(R.id.video_top_layout)
        RelativeLayout video_top_layout; //上层布局
        @Bind(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title; //上层布局标题
        @Bind(R.id.player_layout)
        RelativeLayout player_layout;
        @Bind(R.id.nor_top_shadow2)
        View nor_top_shadow2;
        @Bind(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @Bind(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        /**
         * This id is a FrameLayout here but a LinearLayout in the normal and image holders. The
         * big-row layout must declare it as a FrameLayout, or binding fails with a cast error.
         */
        @Bind(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @Bind(R.id.img_news_item_big_riv_image)
        RoundCornerImageView imgNewsItemBigImageRou;
        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @Bind(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @Bind(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @Bind(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @Bind(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @Bind(R.id.news_bottom_layout)
        LinearLayout news_bottom_layout;
        @Bind(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @Bind(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @Bind(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        @Bind(R.id.new_style_top_margin)
        View new_style_top_margin;
        @Bind(R.id.new_style_bottom_margin)
        View new_style_bottom_margin;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;

        /**
         * Same binding rule as the normal holder: the view must contain every id above with the
         * declared widget types.
         */
        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the image-gallery row. It binds the same three-image old and new style containers
     * as the normal holder, plus the image count label.
     */
    static class ViewHolderImageNomal {
        @Bind(R.id.item_sub_title_riv)
        ImageView ivTitleImageNomal;
        @Bind(R.id.item_sub_title_tv)
        TextView tvTitleImageNomal;
        @Bind(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @Bind(R.id.image_station)
        LinearLayout imageStation;
        @Bind(R.id.img_time_ico)
        ImageView imgTimeIco;
        @Bind(R.id.img_comment_count)
        ImageView imgCommentCount;
        @Bind(R.id.img_read_count)
        ImageView imgReadCount;
        @Bind(R.id.imagelist_count)
        TextView imagelistCount;
        @Bind(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @Bind(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @Bind(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @Bind(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @Bind(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @Bind(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @Bind(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        /**
         * Bound as a LinearLayout, like the normal holder and unlike the big holder. Keep the
         * layout's widget type in step with this field.
         */
        @Bind(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @Bind(R.id.new_style_images_layout)
        LinearLayout new_style_images_layout;
        @Bind(R.id.new_style_images_1)
        RoundImageView new_style_images_1;
        @Bind(R.id.new_style_images_2)
        RoundImageView new_style_images_2;
        @Bind(R.id.new_style_images_3)
        RoundImageView new_style_images_3;
        @Bind(R.id.tv_read_count)
        TextView tvReadCount;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @Bind(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;

        /**
         * Throws if the view lacks any id above, so only the image-row layout may be passed.
         */
        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holder for the subscribed-column row. Only the gallery container is bound.
     */
    static class ViewHolderSubColumn {

        @Bind(R.id.ll_gallery)
        LinearLayout layoutGallery;


        /**
         * Needs just ll_gallery in the passed view. Any other ids in it are ignored.
         */
        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 推荐专刊频道
     */
    static class ViewHolderRec {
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

        /**
         * Both the logouts and logins containers are required bindings. The layout must contain
         * both ids even if only one is visible at a time.
         */
        @Bind(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;

        @Bind(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;

        @Bind(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @Bind(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @Bind(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @Bind(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;

        @Bind(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @Bind(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @Bind(R.id.sub_recommend_tv)
        TextView subRecommendTv;
        @Bind(R.id.sub_recommend_gv)
        GridView subRecommendGv;

        ViewHolderRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the ad row. It shares the title ids with the news holders, so it needs its own
     * inflated view.
     */
    static class ViewHolderAd {
        @Bind(R.id.img_news_item_round_image)
        ImageView imgNewsItemImage;
        @Bind(R.id.item_sub_title_riv)
        ImageView ivAdTitle;
        @Bind(R.id.item_sub_title_tv)
        TextView tvAdTitle;
        @Bind(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @Bind(R.id.item_sub_home_ad_title_lay)
        LinearLayout layNewsItemTitle;
        @Bind(R.id.tv_sub_home_ad)
        TextView tvSubHomeAd;
        @Bind(R.id.news_list_ad_item_v)
        View vSubHomeAd;
        @Bind(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        /**
         * Throws unless the ad layout holds every id above with the declared widget types.
         */
        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Not bound with ButterKnife and has no constructor. headerView is null until the code
     * creating the header row assigns it.
     */
    private static class HeaderHolder {
        NewHeaderView headerView;
    }
}
