/*
 * Connects each field of the question-list row holder to its view inside an inflated row. bind
 * looks up each required id through the finder, casts the view to the field's type and stores it
 * on the target. unbind sets the same five fields back to null so the holder no longer references
 * the row views. bind must run before any of the holder's fields are read; the holder's
 * constructor reaches it through ButterKnife.bind.
 */
package com.galvovex.zhangshanglh.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;

public class MyAskBarQuestionListAdatper$ViewHolder$$ViewBinder<T extends MyAskBarQuestionListAdatper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the row layout, and the quoted field name
    // is the text used in that failure message; the castView call after it likewise reports a view
    // whose type does not match the field.
    view = finder.findRequiredView(source, R.id.tv_my_askbar_question_tag, "field 'tvMyAskbarQuestionTag'");
    target.tvMyAskbarQuestionTag = finder.castView(view, R.id.tv_my_askbar_question_tag, "field 'tvMyAskbarQuestionTag'");
    view = finder.findRequiredView(source, R.id.tv_my_askbar_question_time, "field 'tvMyAskbarQuestionTime'");
    target.tvMyAskbarQuestionTime = finder.castView(view, R.id.tv_my_askbar_question_time, "field 'tvMyAskbarQuestionTime'");
    view = finder.findRequiredView(source, R.id.tv_my_askbar_question_content, "field 'tvMyAskbarQuestionContent'");
    target.tvMyAskbarQuestionContent = finder.castView(view, R.id.tv_my_askbar_question_content, "field 'tvMyAskbarQuestionContent'");
    view = finder.findRequiredView(source, R.id.tv_my_askbar_question_status, "field 'tvMyAskbarQuestionStatus'");
    target.tvMyAskbarQuestionStatus = finder.castView(view, R.id.tv_my_askbar_question_status, "field 'tvMyAskbarQuestionStatus'");
    view = finder.findRequiredView(source, R.id.img_my_askbar_question_repled, "field 'imgMyAskbarQuestionRepled'");
    target.imgMyAskbarQuestionRepled = finder.castView(view, R.id.img_my_askbar_question_repled, "field 'imgMyAskbarQuestionRepled'");
  }

  @Override
  public void unbind(T target) {
    target.tvMyAskbarQuestionTag = null;
    target.tvMyAskbarQuestionTime = null;
    target.tvMyAskbarQuestionContent = null;
    target.tvMyAskbarQuestionStatus = null;
    target.imgMyAskbarQuestionRepled = null;
  }
}
