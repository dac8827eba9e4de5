/*
 * Copies view references from an inflated quick-news item layout into the fields of a
 * NewsAdapter.ViewHolderQuick, and clears them again. bind looks up each view in source by
 * resource id through the ButterKnife Finder, casts it to the field's type and stores it on
 * target. unbind nulls the same eighteen fields. bind must run before the holder reads any of
 * these fields; after unbind they stay null until bind runs again.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

/**
 * The type bound lets one binder serve ViewHolderQuick and any subclass of it, since every field
 * it writes is reached through T.
 */
public class NewsAdapter$ViewHolderQuick$$ViewBinder<T extends NewsAdapter.ViewHolderQuick> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is kept only until it is cast and stored on
    // target.
    View view;
    // vQuickTop and vQuickTitle are stored without castView, so their fields hold a plain View.
    // findRequiredView still fails, with an error naming the field, if the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
    target.vQuickTop = view;
    view = finder.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
    target.vQuickTitle = view;
    view = finder.findRequiredView(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'");
    // castView casts to the field's declared type. The quoted description is only used in the
    // error message when the lookup or the cast fails.
    target.tvQuickTitle = finder.castView(view, R.id.news_quick_title_tv, "field 'tvQuickTitle'");
    view = finder.findRequiredView(source, R.id.news_quick_more_lay, "field 'layQuickMore'");
    target.layQuickMore = finder.castView(view, R.id.news_quick_more_lay, "field 'layQuickMore'");
    view = finder.findRequiredView(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'");
    target.layQuickItem1 = finder.castView(view, R.id.news_quick_item_lay1, "field 'layQuickItem1'");
    view = finder.findRequiredView(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'");
    target.layQuickItem2 = finder.castView(view, R.id.news_quick_item_lay2, "field 'layQuickItem2'");
    view = finder.findRequiredView(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'");
    target.layQuickItem3 = finder.castView(view, R.id.news_quick_item_lay3, "field 'layQuickItem3'");
    view = finder.findRequiredView(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
    target.tvQuickItem1 = finder.castView(view, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
    view = finder.findRequiredView(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
    target.tvQuickItem2 = finder.castView(view, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
    view = finder.findRequiredView(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
    target.tvQuickItem3 = finder.castView(view, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
    view = finder.findRequiredView(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
    target.tvQuickTag1 = finder.castView(view, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
    view = finder.findRequiredView(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
    target.tvQuickTag2 = finder.castView(view, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
    view = finder.findRequiredView(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");
    target.tvQuickTag3 = finder.castView(view, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");
    // The resource id and the field name differ here, as they do for quickMarqueeView below; the
    // description names the field, not the id.
    view = finder.findRequiredView(source, R.id.imgQuick, "field 'imgQuickMarquee'");
    target.imgQuickMarquee = finder.castView(view, R.id.imgQuick, "field 'imgQuickMarquee'");
    view = finder.findRequiredView(source, R.id.quickMarqueeView, "field 'quickMarquee'");
    target.quickMarquee = finder.castView(view, R.id.quickMarqueeView, "field 'quickMarquee'");
    view = finder.findRequiredView(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'");
    target.newsListQuickMarqueeItem = finder.castView(view, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'");
    // The marquee item and the normal item are both bound on every call, so source must contain
    // both ids.
    view = finder.findRequiredView(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'");
    target.newsListQuickNormalItem = finder.castView(view, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'");
    view = finder.findRequiredView(source, R.id.txt_more_quick, "field 'txtMoreQuick'");
    target.txtMoreQuick = finder.castView(view, R.id.txt_more_quick, "field 'txtMoreQuick'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, in the same order, so the holder keeps no reference to the
    // views once it is unbound.
    target.vQuickTop = null;
    target.vQuickTitle = null;
    target.tvQuickTitle = null;
    target.layQuickMore = null;
    target.layQuickItem1 = null;
    target.layQuickItem2 = null;
    target.layQuickItem3 = null;
    target.tvQuickItem1 = null;
    target.tvQuickItem2 = null;
    target.tvQuickItem3 = null;
    target.tvQuickTag1 = null;
    target.tvQuickTag2 = null;
    target.tvQuickTag3 = null;
    target.imgQuickMarquee = null;
    target.quickMarquee = null;
    target.newsListQuickMarqueeItem = null;
    target.newsListQuickNormalItem = null;
    target.txtMoreQuick = null;
  }
}
