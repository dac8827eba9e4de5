/*
 * Binds the three views of a SpecialItemView row onto its fields and clears them again. The bind
 * step finds each view by id and casts it to the field's type, and the unbind step nulls the same
 * three fields.
 */
package com.galvovex.zhangshanglh.newsdetail.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.MyListView;

public class SpecialItemView$$ViewBinder<T extends SpecialItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout missing any of these ids fails at bind time and never
   * leaves a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_news_specail_item, "field 'rlNewsSpecailItem'");
    target.rlNewsSpecailItem = finder.castView(view, R.id.rl_news_specail_item, "field 'rlNewsSpecailItem'");
    view = finder.findRequiredView(source, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
    target.tvSpecialSubColumnName = finder.castView(view, R.id.tv_special_sub_column_name, "field 'tvSpecialSubColumnName'");
    view = finder.findRequiredView(source, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");
    target.mlvSubColumnList = finder.castView(view, R.id.mlv_sub_column_list, "field 'mlvSubColumnList'");
  }

  /**
   * Nulls the same three fields that bind set, which releases the row's view references.
   */
  @Override public void unbind(T target) {
    target.rlNewsSpecailItem = null;
    target.tvSpecialSubColumnName = null;
    target.mlvSubColumnList = null;
  }
}
