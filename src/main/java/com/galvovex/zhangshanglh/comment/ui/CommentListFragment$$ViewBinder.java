/*
 * Wires the comment list fragment's layout views into its fields and releases them again. bind
 * looks up each view by resource ID through the supplied finder with findRequiredView, which fails
 * when the view is missing, and then casts it to the field's declared type. The quoted field text
 * passed with each lookup is only used to describe that field if the lookup or cast fails. unbind
 * nulls the same eight fields, so the fragment stops holding the views once the layout is gone.
 * bind must run after the layout exists and before the fragment reads any of these fields.
 */
package com.galvovex.zhangshanglh.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentListFragment$$ViewBinder<T extends CommentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed at once by its cast, and the single local view is reused for every
    // field, so each pair must stay together.
    view = finder.findRequiredView(source, R.id.comment_list, "field 'lvCommentList'");
    target.lvCommentList = finder.castView(view, R.id.comment_list, "field 'lvCommentList'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
    view = finder.findRequiredView(source, R.id.tv_no_data_living, "field 'tv_no_data_living'");
    target.tv_no_data_living = finder.castView(view, R.id.tv_no_data_living, "field 'tv_no_data_living'");
    view = finder.findRequiredView(source, R.id.iv_no_data_living, "field 'iv_no_data_living'");
    target.iv_no_data_living = finder.castView(view, R.id.iv_no_data_living, "field 'iv_no_data_living'");
    view = finder.findRequiredView(source, R.id.listview_top, "field 'listview_top'");
    target.listview_top = finder.castView(view, R.id.listview_top, "field 'listview_top'");
    view = finder.findRequiredView(source, R.id.living_no_data_layout, "field 'living_no_data_layout'");
    target.living_no_data_layout = finder.castView(view, R.id.living_no_data_layout, "field 'living_no_data_layout'");
  }

  /**
   * Clears exactly the fields that bind sets, so a field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.lvCommentList = null;
    target.contentInitProgressbar = null;
    target.tvNoData = null;
    target.ivNoData = null;
    target.tv_no_data_living = null;
    target.iv_no_data_living = null;
    target.listview_top = null;
    target.living_no_data_layout = null;
  }
}
