/*
 * Fills the fragment's three view fields from the inflated layout and clears them again. bind must
 * run before the fragment uses these fields, and unbind drops the fragment's references to the
 * views.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;

public class MyTopicDiscussFragment$$ViewBinder<T extends com.galvovex.zhangshanglh.topicPlus.ui.MyTopicDiscussFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'");
    target.lvMyTopicDiscuss = finder.castView(view, R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'");
    view = finder.findRequiredView(source, R.id.ll_my_topic_discuss_no_data, "field 'llMyTopicDiscussNoData'");
    // No cast is needed because this field is a plain View.
    target.llMyTopicDiscussNoData = view;
    view = finder.findRequiredView(source, R.id.iv_my_topic_discuss_no_data, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.iv_my_topic_discuss_no_data, "field 'errorIv'");
  }

  @Override
  public void unbind(T target) {
    target.lvMyTopicDiscuss = null;
    target.llMyTopicDiscussNoData = null;
    target.errorIv = null;
  }
}
