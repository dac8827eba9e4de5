/*
 * Binds the views of the subscription recommendation item to SubAdapter.ViewHolderRec, and clears
 * them in unbind. bind fills 18 fields: a title, four numbered slots of layout, image and text, a
 * recommendation view pair, and a logins view and a logouts view. Every lookup is required, so the
 * inflated layout must contain each id with a compatible view type or bind throws.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

/**
 * T is bounded by ViewHolderRec so subclasses can use this binder; it writes the holder's fields
 * directly.
 */
public class SubAdapter$ViewHolderRec$$ViewBinder<T extends SubAdapter.ViewHolderRec> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in source by id, cast to the field's declared type, and stored on target;
   * the description string only labels the field in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title row's layout and text are bound first.
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'");
    target.layRecTitle = finder.castView(view, R.id.item_sub_home_rec_lay, "field 'layRecTitle'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'");
    target.tvRecTitle = finder.castView(view, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'");
    // The four recommendation slots are bound one kind at a time: layouts 1 to 4, then images 1 to
    // 4, then texts 1 to 4.
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'");
    target.layRecItem1 = finder.castView(view, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'");
    target.layRecItem2 = finder.castView(view, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'");
    target.layRecItem3 = finder.castView(view, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'");
    target.layRecItem4 = finder.castView(view, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'");
    target.ivRecItem1 = finder.castView(view, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'");
    target.ivRecItem2 = finder.castView(view, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'");
    target.ivRecItem3 = finder.castView(view, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'");
    target.ivRecItem4 = finder.castView(view, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'");
    target.tvRecItem1 = finder.castView(view, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'");
    target.tvRecItem2 = finder.castView(view, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'");
    target.tvRecItem3 = finder.castView(view, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'");
    target.tvRecItem4 = finder.castView(view, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'");
    view = finder.findRequiredView(source, R.id.sub_recommend_gv, "field 'subRecommendGv'");
    target.subRecommendGv = finder.castView(view, R.id.sub_recommend_gv, "field 'subRecommendGv'");
    // subRecommendTv is looked up with a literal integer id rather than a named R.id constant. The
    // same literal is passed to both calls, and it must equal the id of the matching view in the
    // inflated layout.
    view = finder.findRequiredView(source, 2131298114, "field 'subRecommendTv'");
    target.subRecommendTv = finder.castView(view, 2131298114, "field 'subRecommendTv'");
    // Both the logins and logouts views are required, so the layout must hold both ids at the same
    // time.
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'");
    target.itemSubHomeRecLogins = finder.castView(view, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'");
    view = finder.findRequiredView(source, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'");
    target.itemSubHomeRecLogouts = finder.castView(view, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'");
  }

  /**
   * Clears all 18 fields set in bind, so after this call every view field on the holder reads null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.layRecTitle = null;
    target.tvRecTitle = null;
    target.layRecItem1 = null;
    target.layRecItem2 = null;
    target.layRecItem3 = null;
    target.layRecItem4 = null;
    target.ivRecItem1 = null;
    target.ivRecItem2 = null;
    target.ivRecItem3 = null;
    target.ivRecItem4 = null;
    target.tvRecItem1 = null;
    target.tvRecItem2 = null;
    target.tvRecItem3 = null;
    target.tvRecItem4 = null;
    target.subRecommendGv = null;
    target.subRecommendTv = null;
    target.itemSubHomeRecLogins = null;
    target.itemSubHomeRecLogouts = null;
  }
}
