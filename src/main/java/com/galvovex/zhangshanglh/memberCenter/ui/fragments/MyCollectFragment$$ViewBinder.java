/*
 * Binds MyCollectFragment's three view fields to their layout views and releases them. bind finds
 * each ID in source with findRequiredView, which fails and names the quoted field if the view is
 * missing, then casts it to the field's type.
 */
package com.galvovex.zhangshanglh.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;

public class MyCollectFragment$$ViewBinder<T extends com.galvovex.zhangshanglh.memberCenter.ui.fragments.MyCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_collect, "field 'lvMyCollect'");
    target.lvMyCollect = finder.castView(view, R.id.lv_my_collect, "field 'lvMyCollect'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same three fields that bind set, so the fragment no longer holds the views.
    target.lvMyCollect = null;
    target.tvNoData = null;
    target.ivNoData = null;
  }
}
