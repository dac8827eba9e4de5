/*
 * Binds the follow fragment's single list field: bind looks the list up by id and casts it into
 * the field, and unbind sets the field back to null.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;

public class MyTopicFollowFragment$$ViewBinder<T extends com.galvovex.zhangshanglh.topicPlus.ui.MyTopicFollowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'");
    target.lvMyTopicFollow = finder.castView(view, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'");
  }

  @Override
  public void unbind(T target) {
    target.lvMyTopicFollow = null;
  }
}
