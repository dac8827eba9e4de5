/*
 * Connects the fields of an RvNewsAdapter.ViewHolderQuick to views looked up by id through the
 * ButterKnife finder. The order is: the header views, the three numbered entry slots, the marquee
 * parts, then the two alternative item containers and the more button. bind fills eighteen fields,
 * and unbind resets those same eighteen to null. Any required id missing from the layout, or a
 * view of the wrong class, stops bind at that point.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.MarqueeView;

/**
 * Fields are written directly on the target, so each bound field of ViewHolderQuick must be at
 * least package-visible.
 */
public class RvNewsAdapter$ViewHolderQuick$$ViewBinder<T extends RvNewsAdapter.ViewHolderQuick> implements ButterKnife.ViewBinder<T> {
    public RvNewsAdapter$ViewHolderQuick$$ViewBinder() {
    }

    /**
     * The quoted strings carry the field name, not the id, so an error message names the Java
     * field even where the field name and the id differ.
     */
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // vQuickTop and vQuickTitle are declared as plain View, so they skip castView and take the
        // found view as is. Any widget class is accepted under these two ids, but a missing id
        // still fails.
        View view = (View)finder.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
        target.vQuickTop = view;
        view = (View)finder.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
        target.vQuickTitle = view;
        view = (View)finder.findRequiredView(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'");
        target.tvQuickTitle = (TextView)finder.castView(view, R.id.news_quick_title_tv, "field 'tvQuickTitle'");
        view = (View)finder.findRequiredView(source, R.id.news_quick_more_lay, "field 'layQuickMore'");
        target.layQuickMore = (LinearLayout)finder.castView(view, R.id.news_quick_more_lay, "field 'layQuickMore'");
        // The entry slots are bound as numbered sets, N from 1 to 3: all three layQuickItemN
        // containers first, then the tvQuickItemN texts, then the tvQuickTagN tags. A row with
        // fewer entries still needs all nine ids in its layout.
        view = (View)finder.findRequiredView(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'");
        target.layQuickItem1 = (LinearLayout)finder.castView(view, R.id.news_quick_item_lay1, "field 'layQuickItem1'");
        view = (View)finder.findRequiredView(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'");
        target.layQuickItem2 = (LinearLayout)finder.castView(view, R.id.news_quick_item_lay2, "field 'layQuickItem2'");
        view = (View)finder.findRequiredView(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'");
        target.layQuickItem3 = (LinearLayout)finder.castView(view, R.id.news_quick_item_lay3, "field 'layQuickItem3'");
        view = (View)finder.findRequiredView(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
        target.tvQuickItem1 = (TextView)finder.castView(view, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
        view = (View)finder.findRequiredView(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
        target.tvQuickItem2 = (TextView)finder.castView(view, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
        view = (View)finder.findRequiredView(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
        target.tvQuickItem3 = (TextView)finder.castView(view, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
        view = (View)finder.findRequiredView(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
        target.tvQuickTag1 = (TextView)finder.castView(view, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
        view = (View)finder.findRequiredView(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
        target.tvQuickTag2 = (TextView)finder.castView(view, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
        view = (View)finder.findRequiredView(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");
        target.tvQuickTag3 = (TextView)finder.castView(view, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");
        // The field imgQuickMarquee is bound from the id imgQuick, and quickMarquee is bound from
        // quickMarqueeView. When a lookup fails, search the layout for the id, not the field name.
        view = (View)finder.findRequiredView(source, R.id.imgQuick, "field 'imgQuickMarquee'");
        target.imgQuickMarquee = (ImageView)finder.castView(view, R.id.imgQuick, "field 'imgQuickMarquee'");
        view = (View)finder.findRequiredView(source, R.id.quickMarqueeView, "field 'quickMarquee'");
        // quickMarquee must be the app's MarqueeView class or a subclass, not just any view, or
        // castView fails.
        target.quickMarquee = (MarqueeView)finder.castView(view, R.id.quickMarqueeView, "field 'quickMarquee'");
        // The marquee row container (RelativeLayout) and the normal row container (LinearLayout)
        // are both required. Both must be present in the same layout, even though they look like
        // alternative presentations.
        view = (View)finder.findRequiredView(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'");
        target.newsListQuickMarqueeItem = (RelativeLayout)finder.castView(view, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'");
        view = (View)finder.findRequiredView(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'");
        target.newsListQuickNormalItem = (LinearLayout)finder.castView(view, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'");
        // txtMoreQuick is cast to RelativeLayout, not TextView, so the view under txt_more_quick
        // must be a RelativeLayout despite the text-like name.
        view = (View)finder.findRequiredView(source, R.id.txt_more_quick, "field 'txtMoreQuick'");
        target.txtMoreQuick = (RelativeLayout)finder.castView(view, R.id.txt_more_quick, "field 'txtMoreQuick'");
    }

    /**
     * Resets every field that bind set, including the two plain View fields, so the holder keeps
     * no view references until it is bound again.
     */
    public void unbind(T target) {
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
