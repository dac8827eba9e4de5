package com.galvovex.zhangshanglh.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class SubDetailAdapter$ViewHolderImageNomal$$ViewBinder<T extends SubDetailAdapter.ViewHolderImageNomal> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so the item layout has to contain all 16 ids. The first missing or
     * wrongly typed view stops binding and leaves the earlier fields already set.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        target.layNewsNomalTitle = ((LinearLayout) finder.castView(view, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'"));
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_nomal_context_lay, "field 'layNewsNomalContext'");
        target.layNewsNomalContext = ((LinearLayout) finder.castView(view, R.id.item_sub_home_nomal_context_lay, "field 'layNewsNomalContext'"));
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = ((TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"));
        view = (View) finder.findRequiredView(source, R.id.imagelist_count, "field 'imagelistCount'");
        target.imagelistCount = ((TextView) finder.castView(view, R.id.imagelist_count, "field 'imagelistCount'"));
        // The three image fields come from three fixed ids, so this holder always binds exactly
        // three image slots.
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        target.saImgNewsImageRou1 = ((ImageView) finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'"));
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        target.saImgNewsImageRou2 = ((ImageView) finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'"));
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        target.saImgNewsImageRou3 = ((ImageView) finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'"));
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = ((TextView) finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'"));
        // imageStation is typed as a LinearLayout, so the view under image_station must be a
        // LinearLayout or a subclass.
        view = (View) finder.findRequiredView(source, R.id.image_station, "field 'imageStation'");
        target.imageStation = ((LinearLayout) finder.castView(view, R.id.image_station, "field 'imageStation'"));
        // These icon ids differ from the Big binder's (img_comment_count_ico, img_read_count_ico,
        // img_news_item_time_icon), while the paired TextView ids are the same.
        view = (View) finder.findRequiredView(source, R.id.img_comment_count, "field 'imgCommentCount'");
        target.imgCommentCount = ((ImageView) finder.castView(view, R.id.img_comment_count, "field 'imgCommentCount'"));
        view = (View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = ((TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'"));
        view = (View) finder.findRequiredView(source, R.id.img_read_count, "field 'imgReadCount'");
        target.imgReadCount = ((ImageView) finder.castView(view, R.id.img_read_count, "field 'imgReadCount'"));
        view = (View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = ((TextView) finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'"));
        view = (View) finder.findRequiredView(source, R.id.img_time_ico, "field 'imgTimeIco'");
        target.imgTimeIco = ((ImageView) finder.castView(view, R.id.img_time_ico, "field 'imgTimeIco'"));
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = ((TextView) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"));
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = ((TextView) finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"));
    }

    /**
     * Releases the 16 references set in bind, in the same order. A field added to bind without a
     * line here keeps its view after unbind.
     */
    @Override
    public void unbind(T target) {
        target.layNewsNomalTitle = null;
        target.layNewsNomalContext = null;
        target.tvNewsItemTitle = null;
        target.imagelistCount = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou3 = null;
        target.tvNewsItemTag = null;
        target.imageStation = null;
        target.imgCommentCount = null;
        target.tvCommentCount = null;
        target.imgReadCount = null;
        target.tvReadCount = null;
        target.imgTimeIco = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemCopyright = null;
    }
}
