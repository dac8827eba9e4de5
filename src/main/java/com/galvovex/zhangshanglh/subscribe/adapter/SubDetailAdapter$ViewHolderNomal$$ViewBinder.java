/*
 * Fills the view fields of a SubDetailAdapter.ViewHolderNomal holder under ButterKnife's
 * ViewBinder contract, and clears them again later. bind looks up each id under the given source
 * through the Finder, casts the view to the field's widget type and stores it on the target.
 * unbind sets the same fields to null. The holder's fields are the only state the two methods
 * share, so the adapter may read them only after bind and before unbind. Every lookup is required,
 * so the layout under source must contain all the listed ids.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

/**
 * Because T is bounded by ViewHolderNomal rather than fixed to it, a subclass of that holder can
 * reuse this binder unchanged, as long as it keeps the same field names and types.
 */
public class SubDetailAdapter$ViewHolderNomal$$ViewBinder<T extends SubDetailAdapter.ViewHolderNomal>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id takes two steps. findRequiredView fails if the id is absent under source, and
        // castView fails if the view is not the field's type. In both cases the quoted "field
        // '...'" text names the holder field in the error, so it should match the field name.
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        target.layNewsNomalTitle = (LinearLayout) finder.castView(view, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        // This field keeps its snake_case name, so the description text spells it the same way; a
        // rename has to change the field, this line and the matching line in unbind together.
        view = (View) finder.findRequiredView(source, R.id.ll_videoplayer, "field 'll_videoplayer'");
        target.ll_videoplayer = (LinearLayout) finder.castView(view, R.id.ll_videoplayer, "field 'll_videoplayer'");
        view = (View) finder.findRequiredView(source, R.id.news_list_nomal_par_lay, "field 'layNewsNomalContext'");
        target.layNewsNomalContext = (LinearLayout) finder.castView(view, R.id.news_list_nomal_par_lay, "field 'layNewsNomalContext'");
        view = (View) finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
        target.flNewsListNomalLeftImage = (FrameLayout) finder.castView(view, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
        view = (View) finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
        target.flNewsListNomalRightImage = (FrameLayout) finder.castView(view, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
        // Five ImageView fields are bound in a row here: two single images and three numbered
        // ones. Each has its own id, so a layout that drops one of them makes the whole bind fail.
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'");
        target.saImgNewsImageRou = (ImageView) finder.castView(view, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'");
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'");
        target.saImgNewsImageRightRou = (ImageView) finder.castView(view, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'");
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        target.saImgNewsImageRou1 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        target.saImgNewsImageRou2 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        target.saImgNewsImageRou3 = (ImageView) finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = (TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        // findRequiredView already returns View, so leaving out the explicit (View) cast from here
        // on makes no difference to the result.
        view = finder.findRequiredView(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
        target.tvNewsItemTitle1 = (TextView) finder.castView(view, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
        view = finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        target.tvNewsItemAbstract = (TextView) finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        view = finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        target.imgNewsItemTag = (ImageView) finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        // The ids ending in _1 are separate views from their unsuffixed twins. Both of each pair
        // are bound to their own field, and both must be present in the layout.
        view = finder.findRequiredView(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
        target.imgNewsItemTag1 = (ImageView) finder.castView(view, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
        view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = (TextView) finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        view = finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
        target.tvNewsItemTag1 = (TextView) finder.castView(view, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
        view = finder.findRequiredView(source, R.id.img_comment_ico, "field 'imgCommentIco'");
        target.imgCommentIco = (ImageView) finder.castView(view, R.id.img_comment_ico, "field 'imgCommentIco'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = (TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'");
        target.tvCommentCount1 = (TextView) finder.castView(view, R.id.tv_comment_count_1, "field 'tvCommentCount1'");
        view = finder.findRequiredView(source, R.id.readCount_ico, "field 'readCountIco'");
        target.readCountIco = (ImageView) finder.castView(view, R.id.readCount_ico, "field 'readCountIco'");
        view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = (TextView) finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
        view = finder.findRequiredView(source, R.id.tv_read_count_1, "field 'tvReadCount1'");
        target.tvReadCount1 = (TextView) finder.castView(view, R.id.tv_read_count_1, "field 'tvReadCount1'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = (TextView) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
        target.tvNewsItemPublishTime1 = (TextView) finder.castView(view, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
        view = finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        target.tvNewsItemType = (TextView) finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        view = finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        target.tvNewsItemLivingTime = (TextView) finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        view = finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        target.tvNewsLivingReminder = (TextView) finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        view = finder.findRequiredView(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
        target.tvNewsLivingReminderRight = (TextView) finder.castView(view, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
        // The two include roots are stored as plain View without castView, because their fields
        // are typed View. No type check is done, and only the lookup can fail.
        view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.includeNewsListItemIncludeNomal = view;
        view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images,
                "field 'includeNewsListItemIncludeNomalThreeImages'");
        target.includeNewsListItemIncludeNomalThreeImages = view;
        view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = (TextView) finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        view = finder.findRequiredView(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
        target.tvNewsItemCopyright1 = (TextView) finder.castView(view, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
    }

    @Override
    public void unbind(T target) {
        target.layNewsNomalTitle = null;
        target.ll_videoplayer = null;
        target.layNewsNomalContext = null;
        target.flNewsListNomalLeftImage = null;
        target.flNewsListNomalRightImage = null;
        target.saImgNewsImageRou = null;
        target.saImgNewsImageRightRou = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou3 = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemTitle1 = null;
        target.tvNewsItemAbstract = null;
        target.imgNewsItemTag = null;
        target.imgNewsItemTag1 = null;
        target.tvNewsItemTag = null;
        target.tvNewsItemTag1 = null;
        target.imgCommentIco = null;
        target.tvCommentCount = null;
        target.tvCommentCount1 = null;
        target.readCountIco = null;
        target.tvReadCount = null;
        target.tvReadCount1 = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemPublishTime1 = null;
        target.tvNewsItemType = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsLivingReminderRight = null;
        // The include roots are cleared along with the cast widgets, since the holder holds them
        // as well.
        target.includeNewsListItemIncludeNomal = null;
        target.includeNewsListItemIncludeNomalThreeImages = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemCopyright1 = null;
    }
}
