/*
 * Holds the title, three images, tag icon, time text and comment count of one news item layout,
 * and @Bind ties each field to a resource id.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;

class NewsSingleSubHorizotalAdater$ViewHolderThreeNomal {
    /**
     * Package-private so the binder in this package can assign and null it.
     */
    @Bind(R.id.tv_news_item_title_1)
    TextView newsItemTitle1;
    @Bind(R.id.sa_img_news_round_image1)
    ImageView saImgNewsRoundImage1;
    @Bind(R.id.sa_img_news_round_image2)
    ImageView saImgNewsRoundImage2;
    @Bind(R.id.sa_img_news_round_image3)
    ImageView saImgNewsRoundImage3;
    @Bind(R.id.img_news_item_tag_1)
    ImageView imgNewsItemTag;
    @Bind(R.id.tv_news_item_tag_1)
    TextView tvNewsItemTime;
    @Bind(R.id.tv_comment_count_1)
    TextView tvCommentTag;
}
