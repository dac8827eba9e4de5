/*
 * Connects the seven views of a topic list row to a holder's fields: bind finds each required view
 * by id in the source and casts it to the field's type, and unbind sets every field back to null.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.RippleView;

public class MyTopicFollowListAdatper$ViewHolder$$ViewBinder<T extends MyTopicFollowListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, so both row layouts
    // used by the adapter must contain every id listed here.
    view = finder.findRequiredView(source, R.id.topic_item_tv_gz, "field 'topicGZtv'");
    target.topicGZtv = finder.castView(view, R.id.topic_item_tv_gz, "field 'topicGZtv'");
    view = finder.findRequiredView(source, R.id.topic_item_tv_cy, "field 'topicCYtv'");
    target.topicCYtv = finder.castView(view, R.id.topic_item_tv_cy, "field 'topicCYtv'");
    view = finder.findRequiredView(source, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
    target.topicGZbtn = finder.castView(view, R.id.topic_item_btn_gz, "field 'topicGZbtn'");
    view = finder.findRequiredView(source, R.id.topic_item_rv_gz, "field 'topicGZrv'");
    target.topicGZrv = finder.castView(view, R.id.topic_item_rv_gz, "field 'topicGZrv'");
    view = finder.findRequiredView(source, R.id.topic_item_tv_title, "field 'topictitle'");
    target.topictitle = finder.castView(view, R.id.topic_item_tv_title, "field 'topictitle'");
    view = finder.findRequiredView(source, R.id.topic_item_iv, "field 'topicUrl'");
    target.topicUrl = finder.castView(view, R.id.topic_item_iv, "field 'topicUrl'");
    view = finder.findRequiredView(source, R.id.topic_item_view, "field 'topicView'");
    // No cast is needed here because the field is declared as a plain View.
    target.topicView = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the views once the row is released.
    target.topicGZtv = null;
    target.topicCYtv = null;
    target.topicGZbtn = null;
    target.topicGZrv = null;
    target.topictitle = null;
    target.topicUrl = null;
    target.topicView = null;
  }
}
