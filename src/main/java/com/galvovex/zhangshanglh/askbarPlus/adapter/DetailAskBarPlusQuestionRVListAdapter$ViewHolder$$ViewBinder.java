/*
 * Wires each view field of the question-row holder to its view in the inflated row. bind looks up
 * every id through the ButterKnife finder, casts it to the field's declared type where needed, and
 * stores it on the target; unbind clears the same fields. ButterKnife.bind, called from the
 * holder's constructor with the holder and its row view, supplies the finder, target and source.
 * bind has to run before the adapter reads any of these fields, and once unbind has run every one
 * of them is null again.
 */
package com.galvovex.zhangshanglh.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.widget.ExpandableTextView;

/**
 * The type bound lets this binder fill any holder of that type or a subclass, since it only
 * touches fields the holder declares.
 */
public class DetailAskBarPlusQuestionRVListAdapter$ViewHolder$$ViewBinder<T extends DetailAskBarPlusQuestionRVListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is the required lookup: the description string names the field in the error
   * raised when the id is missing from the source view. castView then checks the view against the
   * field's type, so a layout that uses a different widget class for an id fails here rather than
   * later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_askbar_plus_ask_face, "field 'imgAskbarPlusAskFace'");
    target.imgAskbarPlusAskFace = finder.castView(view, R.id.img_askbar_plus_ask_face, "field 'imgAskbarPlusAskFace'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_ask_name, "field 'tvAskbarPlusAskName'");
    target.tvAskbarPlusAskName = finder.castView(view, R.id.tv_askbar_plus_ask_name, "field 'tvAskbarPlusAskName'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_ask_date, "field 'tvAskbarPlusAskDate'");
    target.tvAskbarPlusAskDate = finder.castView(view, R.id.tv_askbar_plus_ask_date, "field 'tvAskbarPlusAskDate'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_ask_content, "field 'tvAskbarPlusAskContent'");
    target.tvAskbarPlusAskContent = finder.castView(view, R.id.tv_askbar_plus_ask_content, "field 'tvAskbarPlusAskContent'");
    view = finder.findRequiredView(source, R.id.img_askbar_plus_answer_face, "field 'imgAskbarPlusAnswerFace'");
    target.imgAskbarPlusAnswerFace = finder.castView(view, R.id.img_askbar_plus_answer_face, "field 'imgAskbarPlusAnswerFace'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_answer_name, "field 'tvAskbarPlusAnswerName'");
    target.tvAskbarPlusAnswerName = finder.castView(view, R.id.tv_askbar_plus_answer_name, "field 'tvAskbarPlusAnswerName'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_answer_date, "field 'tvAskbarPlusAnswerDate'");
    target.tvAskbarPlusAnswerDate = finder.castView(view, R.id.tv_askbar_plus_answer_date, "field 'tvAskbarPlusAnswerDate'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_answer_content, "field 'tvAskbarPlusAnswerContent'");
    target.tvAskbarPlusAnswerContent = finder.castView(view, R.id.tv_askbar_plus_answer_content, "field 'tvAskbarPlusAnswerContent'");
    // The answer block and the divider are declared as plain View, so the found view is stored
    // directly with no castView step.
    view = finder.findRequiredView(source, R.id.ll_askbar_plus_answer, "field 'llAskbarPlusAnswer'");
    target.llAskbarPlusAnswer = view;
    view = finder.findRequiredView(source, R.id.view_askbar_plus_line, "field 'viewAskbarPlusLine'");
    target.viewAskbarPlusLine = view;
    view = finder.findRequiredView(source, R.id.ll_askbar_plus_answer_great, "field 'llAskbarPlusAnswerGreat'");
    target.llAskbarPlusAnswerGreat = finder.castView(view, R.id.ll_askbar_plus_answer_great, "field 'llAskbarPlusAnswerGreat'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_answer_great_count, "field 'tvAskbarPlusAnswerGreatCount'");
    target.tvAskbarPlusAnswerGreatCount = finder.castView(view, R.id.tv_askbar_plus_answer_great_count, "field 'tvAskbarPlusAnswerGreatCount'");
    // This label is the one the adapter hides on each bind and shows only while the praise
    // animation runs.
    view = finder.findRequiredView(source, R.id.tv_askbar_anwser_dianzan_1, "field 'tvAskbarAnwserDianzan1'");
    target.tvAskbarAnwserDianzan1 = finder.castView(view, R.id.tv_askbar_anwser_dianzan_1, "field 'tvAskbarAnwserDianzan1'");
    view = finder.findRequiredView(source, R.id.img_askbar_anwser_great_image, "field 'imgAskbarAnwserGreatImage'");
    target.imgAskbarAnwserGreatImage = finder.castView(view, R.id.img_askbar_anwser_great_image, "field 'imgAskbarAnwserGreatImage'");
    view = finder.findRequiredView(source, R.id.img_askbar_anwser_cancel_image, "field 'imgAskbarAnwserCancelImage'");
    target.imgAskbarAnwserCancelImage = finder.castView(view, R.id.img_askbar_anwser_cancel_image, "field 'imgAskbarAnwserCancelImage'");
  }

  /**
   * Clears exactly the fields bind set, so the holder no longer references the row's views; any
   * later use of these fields before another bind throws a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.imgAskbarPlusAskFace = null;
    target.tvAskbarPlusAskName = null;
    target.tvAskbarPlusAskDate = null;
    target.tvAskbarPlusAskContent = null;
    target.imgAskbarPlusAnswerFace = null;
    target.tvAskbarPlusAnswerName = null;
    target.tvAskbarPlusAnswerDate = null;
    target.tvAskbarPlusAnswerContent = null;
    target.llAskbarPlusAnswer = null;
    target.viewAskbarPlusLine = null;
    target.llAskbarPlusAnswerGreat = null;
    target.tvAskbarPlusAnswerGreatCount = null;
    target.tvAskbarAnwserDianzan1 = null;
    target.imgAskbarAnwserGreatImage = null;
    target.imgAskbarAnwserCancelImage = null;
  }
}
