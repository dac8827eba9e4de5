/*
 * Binds twelve views from the detail screen's layout into the matching fields of
 * AskBarPlusQuestionDetailActivity, and later clears them. The bind method looks up each view by
 * its resource ID in the given source and casts it to the field's declared type. The unbind method
 * sets the same twelve fields back to null. Bind must run before the activity reads these fields,
 * and after unbind every one of them holds null.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The type bound lets this binder fill a subclass of the activity too, since it only writes fields
 * declared on AskBarPlusQuestionDetailActivity.
 */
public class AskBarPlusQuestionDetailActivity$$ViewBinder<T extends AskBarPlusQuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup below is required: findRequiredView fails with the quoted field description
    // when the ID is absent from the source, so a layout that drops one of these IDs fails at bind
    // time instead of leaving a null field. The one local view is reused for each lookup, and
    // castView converts it to the type of the field it is assigned to.
    View view;
    view = finder.findRequiredView(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
    target.imgAskbarPlusDetailTopImg = finder.castView(view, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
    view = finder.findRequiredView(source, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'");
    target.tvAskbarPlusTitle = finder.castView(view, R.id.tv_askbar_plus_title, "field 'tvAskbarPlusTitle'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.lldetail_back, "field 'lldetailBack'");
    target.lldetailBack = finder.castView(view, R.id.lldetail_back, "field 'lldetailBack'");
    view = finder.findRequiredView(source, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'");
    target.edtAskbarPlusInputComment = finder.castView(view, R.id.edt_askbar_plus_input_comment, "field 'edtAskbarPlusInputComment'");
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    target.imgBtnDetailShare = finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    view = finder.findRequiredView(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
    target.llBtnDetailShare = finder.castView(view, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'");
    view = finder.findRequiredView(source, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.castView(view, R.id.avLoadingIndicatorView, "field 'avLoadingIndicatorView'");
    view = finder.findRequiredView(source, R.id.lv_askbar_question_comment, "field 'lvAskbarQuestionComment'");
    target.lvAskbarQuestionComment = finder.castView(view, R.id.lv_askbar_question_comment, "field 'lvAskbarQuestionComment'");
    view = finder.findRequiredView(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
    target.edtAskbarPlusInputAsk = finder.castView(view, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
    view = finder.findRequiredView(source, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'");
    target.llAskbarPlusDetailBottom = finder.castView(view, R.id.ll_askbar_plus_detail_bottom, "field 'llAskbarPlusDetailBottom'");
    view = finder.findRequiredView(source, R.id.content_botom, "field 'contentBotom'");
    target.contentBotom = finder.castView(view, R.id.content_botom, "field 'contentBotom'");
  }

  /**
   * Clears exactly the fields that bind assigns, so no bound view stays referenced after
   * unbinding. Any field added to bind needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.imgAskbarPlusDetailTopImg = null;
    target.tvAskbarPlusTitle = null;
    target.imgBack = null;
    target.lldetailBack = null;
    target.edtAskbarPlusInputComment = null;
    target.imgBtnDetailShare = null;
    target.llBtnDetailShare = null;
    target.avLoadingIndicatorView = null;
    target.lvAskbarQuestionComment = null;
    target.edtAskbarPlusInputAsk = null;
    target.llAskbarPlusDetailBottom = null;
    target.contentBotom = null;
  }
}
