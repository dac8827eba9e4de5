/*
 * Holds the views of one news item layout, and @Bind ties each field to a resource id that
 * ButterKnife resolves when the holder is bound.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.RoundImageView;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;

/**
 * The fields stay package-private because the ViewHolderOneNomal binder in this package assigns
 * and clears them directly. Their order here differs from the binder's order and has no effect.
 */
class NewsSingleSubHorizotalAdater$ViewHolderOneNomal {
    @Bind(R.id.tv_news_item_title)
    TextView tvNewsItemTitle;
    @Bind(R.id.img_news_item_tag)
    ImageView imgNewsItemTag;
    @Bind(R.id.tv_news_item_tag)
    TextView tvNewsItemtime;
    @Bind(R.id.fl_news_list_nomal_right_image)
    FrameLayout flNewsListNomalRightImage;
    @Bind(R.id.fl_news_list_nomal_left_image)
    FrameLayout flNewsListNomalLeftImage;
    @Bind(R.id.tv_news_item_type)
    TypefaceTextViewInCircle newsItemType;
    @Bind(R.id.sa_img_news_image_right_rou)
    RoundImageView newsItemRightRou;
    @Bind(R.id.tv_comment_count)
    TextView tvCommenttag;
}
