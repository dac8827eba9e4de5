/*
 * Fills the 26 view fields of SubDetailAdapter.ViewHolderBig from one list item's layout. The
 * fields are LinearLayouts, a RatioFrameLayout, ImageViews and TextViews for the item text. For
 * the video player part there are RelativeLayouts, an ImageButton, a SeekBar and
 * TypefaceTextViews. Every field goes through the same two steps: findRequiredView locates the
 * view by resource id in the source, then castView checks it against the field's declared type
 * before the assignment. unbind later nulls the same 26 fields, so afterwards the holder no longer
 * holds any of these views.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

public class SubDetailAdapter$ViewHolderBig$$ViewBinder<T extends SubDetailAdapter.ViewHolderBig>
  implements ButterKnife.ViewBinder<T>

{
    /**
     * Lookups run in field order and stop at the first failure. Fields assigned before that point
     * stay set, so a layout missing any one of these 26 ids leaves the holder partly bound.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // The third argument only describes the field when the view is missing or has the wrong
        // type. Keeping it equal to the field name keeps such errors pointing at the right field.
        View view = (View) finder.findRequiredView(source, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
        target.layNewsBigTitle = ((LinearLayout) finder.castView(view, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'"));
        view = (View) finder.findRequiredView(source, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'");
        target.layNewsItemBigLay = ((LinearLayout) finder.castView(view, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'"));
        // This frame is held as RatioFrameLayout rather than a generic layout, so the layout must
        // declare that class or a subclass under this id or castView fails.
        view = (View) finder.findRequiredView(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
        target.rflNewsItemBigImage = ((RatioFrameLayout) finder.castView(view, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'"));
        view = (View) finder.findRequiredView(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
        target.imgNewsItemBigImageRou = ((ImageView) finder.castView(view, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'"));
        // The same title, comment count, read count and publish time ids are also looked up by the
        // ad and image-list binders. Each lookup searches only the item view passed as source, so
        // the holders do not clash.
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = ((TextView) finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'"));
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        target.tvNewsItemAbstract = ((TextView) finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'"));
        view = (View) finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        target.imgNewsItemTag = ((ImageView) finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'"));
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = ((TextView) finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'"));
        view = (View) finder.findRequiredView(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
        target.imgCommentCountIco = ((ImageView) finder.castView(view, R.id.img_comment_count_ico, "field 'imgCommentCountIco'"));
        view = (View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = ((TextView) finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'"));
        view = (View) finder.findRequiredView(source, R.id.img_read_count_ico, "field 'imgReadCountIco'");
        target.imgReadCountIco = ((ImageView) finder.castView(view, R.id.img_read_count_ico, "field 'imgReadCountIco'"));
        view = (View) finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = ((TextView) finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'"));
        view = (View) finder.findRequiredView(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
        target.imgNewsItemTimeIcon = ((ImageView) finder.castView(view, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'"));
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = ((TextView) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'"));
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        target.tvNewsItemType = ((TextView) finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'"));
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        target.tvNewsItemLivingTime = ((TextView) finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'"));
        view = (View) finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        target.tvNewsLivingReminder = ((TextView) finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'"));
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = ((TextView) finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'"));
        // From here on the fields belong to the embedded player views. They are required like the
        // rest, so every layout bound with this holder must include them.
        view = (View) finder.findRequiredView(source, R.id.center_play_icon, "field 'center_play_icon'");
        target.center_play_icon = ((ImageView) finder.castView(view, R.id.center_play_icon, "field 'center_play_icon'"));


        view = (View) finder.findRequiredView(source, R.id.small_player_layout, "field 'small_player_layout'");
        target.small_player_layout = ((RelativeLayout) finder.castView(view, R.id.small_player_layout, "field 'small_player_layout'"));


        view = (View) finder.findRequiredView(source, R.id.player_layout, "field 'player_layout'");
        target.player_layout = ((RelativeLayout) finder.castView(view, R.id.player_layout, "field 'player_layout'"));


        view = (View) finder.findRequiredView(source, R.id.video_top_layout, "field 'video_top_layout'");
        target.video_top_layout = ((RelativeLayout) finder.castView(view, R.id.video_top_layout, "field 'video_top_layout'"));
        // controller_stop_play2 must be an ImageButton, not just any ImageView, for the cast to
        // pass.
        view = (View) finder.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2'");

        target.controller_stop_play2 = ((ImageButton) finder.castView(view, R.id.controller_stop_play2, "field 'controller_stop_play2'"));


        // videoplayer_title and right_bottom_time are typed as TypefaceTextView, so plain
        // TextViews under these ids fail the cast.
        view = (View) finder.findRequiredView(source, R.id.videoplayer_title, "field 'videoplayer_title'");
        target.videoplayer_title = ((TypefaceTextView) finder.castView(view, R.id.videoplayer_title, "field 'videoplayer_title'"));

        // bottom_progress_bar2 is cast to SeekBar, so the layout must use a SeekBar or a subclass
        // here rather than a plain ProgressBar.
        view = (View) finder.findRequiredView(source, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'");
        target.bottom_progress_bar2 = ((SeekBar) finder.castView(view, R.id.bottom_progress_bar2, "field 'bottom_progress_bar2'"));
        view = (View) finder.findRequiredView(source, R.id.right_bottom_time, "field 'right_bottom_time'");
        target.right_bottom_time = ((TypefaceTextView) finder.castView(view, R.id.right_bottom_time, "field 'right_bottom_time'"));

    }

    /**
     * Clears every field set in bind, in the same order, so the holder stops referencing the
     * item's views. Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.layNewsBigTitle = null;
        target.layNewsItemBigLay = null;
        target.rflNewsItemBigImage = null;
        target.imgNewsItemBigImageRou = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemAbstract = null;
        target.imgNewsItemTag = null;
        target.tvNewsItemTag = null;
        target.imgCommentCountIco = null;
        target.tvCommentCount = null;
        target.imgReadCountIco = null;
        target.tvReadCount = null;
        target.imgNewsItemTimeIcon = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemType = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsItemCopyright = null;
        target.center_play_icon = null;
        target.small_player_layout =null;
         target.player_layout = null;
         target.video_top_layout = null;
         target.controller_stop_play2 =null;
        target.videoplayer_title=null;
        target.bottom_progress_bar2 =null;
         target.right_bottom_time =null;
    }
}
