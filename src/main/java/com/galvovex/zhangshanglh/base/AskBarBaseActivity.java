/*
 * Adds to the comment activities a slide-up sheet for asking a question, together with the request
 * that sends it. showAskBarQuestionCommit stores the question's context (title, publish status,
 * aid, uid, result view) in fields, then inflates and binds the sheet and builds the keyboard and
 * dialog helpers. The ViewHolder's buttons and the submit callback later read those same fields.
 * So showAskBarQuestionCommit must run before any button is pressed, and a subclass must assign
 * detailAskBarPlusPresenterIml before the send button is used, since submitQuestion calls it
 * directly.
 */
package com.galvovex.zhangshanglh.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.askbar.presenter.AskBarPlusDetailPresenter;
import com.galvovex.zhangshanglh.comment.ui.SlideUpDialog;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.newsdetail.view.AskBarDetailView;
import com.galvovex.zhangshanglh.util.ColorUtil;
import com.galvovex.zhangshanglh.util.SoftKeyboard;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import org.json.JSONObject;

public abstract class AskBarBaseActivity extends  CommentBaseActivity{
    public String aid ;
    public String askbarTitle ;
    public String publishStatus ;
    public AskBarDetailView detailAskBarPlusView ;
    public AskBarPlusDetailPresenter detailAskBarPlusPresenterIml ;
    public Account account = null;
    public String  uid ;
    /**
     * Tint colour for the comment edit box, recomputed from the theme each time the sheet is
     * built.
     */
    private int colorValue;
    /**
     * Cast of the application context to ThemeData, made once when the activity object is created;
     * its themeGray and themeColor choose the tint.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Keyboard helper for the question box; it is hidden on cancel, after a submit reply and on a
     * failed request.
     */
    public         SoftKeyboard softInputManagerAskBar ;
    public   SlideUpDialog.SlideUpDialogHelper mAskBarMyBottomSheetDialog;

    /**
     * Holds the views of one inflated sheet. As an inner class, its click handler reads the
     * enclosing activity's fields, so it acts on the keyboard and dialog helpers from the most
     * recent showAskBarQuestionCommit.
     */
    class  ViewHolder {
        @Bind(R.id.bottom_sheet_dialog_layout_askbar_question)
        LinearLayout   bottomSheetDialogLayoutAskbarQuestion;
        @Bind(R.id.tv_askbar_title)
        TextView tvAskbarTitle;

        @Bind(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @Bind(R.id.CommentHeader)
        LinearLayout CommentHeader;

        @Bind(R.id.set_comment_textview)
        TypefaceTextView setCommentTextview;
        @Bind(R.id.set_comment_edittext)
        TypefaceEditText setCommentEdittext;
        @Bind(R.id.linear_comment_textview)
        LinearLayout linearCommentTextview;
        @Bind(R.id.comment_bottom)
        LinearLayout commentBottom;
        @Bind(R.id.edit_askbar_question_content)
        TypefaceEditText editAskbarQuestionContent;//问题编辑框

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The left button cancels and the right button sends; the title is registered too but
         * falls through to default and is ignored.
         */
        @OnClick({ R.id.comment_btn_left,  R.id.comment_btn_right,
                 R.id.comment_title_text})
        public void onClick(View view)
        {
            switch (view.getId()) {
                case R.id.comment_btn_left://dismiss
                    softInputManagerAskBar.hideKeyboard();
                    if (mAskBarMyBottomSheetDialog != null) {
                        mAskBarMyBottomSheetDialog.dismissDialog();
                    }
                    break;
                case R.id.comment_btn_right:
                    // The text is trimmed before both the check and the submit, so input of only
                    // spaces counts as empty and shows the not-null toast; for example "  why?  "
                    // is sent as "why?".
                    if (!editAskbarQuestionContent.getText().toString().trim().equals("")) {
                        submitQuestion(
                                editAskbarQuestionContent.getText().toString().trim(),uid,
                                publishStatus,aid
                        );
                    }
                    else {
                        ToastUtils.showShort(
                                ReaderApplication.getInstace().getApplicationContext(),
                                AskBarBaseActivity.this.getString(R.string.comment_not_null)
                        );
                    }
                    break;
                default:
                    break;
            }
        }

    }

    public void showAskBarQuestionCommit(String askbarTitle,String publishStatus,String aid,String uid,AskBarDetailView  detailAskBarPlusView) {
        this.askbarTitle = askbarTitle ;
        this.publishStatus = publishStatus ;
        this.aid = aid ;
        this.uid = uid ;
        this.detailAskBarPlusView = detailAskBarPlusView;
        // Inflated with no parent, so the root element's layout_ attributes are not applied at
        // this point.
        LinearLayout commentViews = (LinearLayout)LayoutInflater.from(AskBarBaseActivity.this).inflate(R.layout.layout_bottom_sheet_dialog_askbar_question, null);
        final ViewHolder viewHolder = new ViewHolder(commentViews);
        // The title row is hidden when StringUtils.isEmpty reports the title empty, rather than
        // showing a blank line.
        if(!StringUtils.isEmpty(askbarTitle))
        {
            viewHolder.tvAskbarTitle.setText(askbarTitle);
            viewHolder.tvAskbarTitle.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.tvAskbarTitle.setVisibility(View.GONE);
        }


        // themeGray 1 gives the grey colour and 0 parses themeColor, so "#FF0000" gives opaque
        // red; any other value falls back to the theme_color resource. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (themeData.themeGray == 1) {
            colorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            colorValue = Color.parseColor(themeData.themeColor);
        } else {
            colorValue = getResources().getColor(R.color.theme_color);
        }

        // Only setCommentEdittext is tinted; the question box editAskbarQuestionContent keeps its
        // own styling.
        ColorUtil.tintEditText(viewHolder.setCommentEdittext,colorValue);

        // Bound to the question box, so hideKeyboard in the handlers closes the keyboard opened
        // for that field.
        softInputManagerAskBar = SoftKeyboard.forView(viewHolder.editAskbarQuestionContent);

        // Replaces any earlier helper; the cancel button and the submit callback dismiss whichever
        // helper this field holds at that moment.
        mAskBarMyBottomSheetDialog = new SlideUpDialog.SlideUpDialogHelper(
                activityContext,
                commentViews,
                viewHolder.bottomSheetDialogLayoutAskbarQuestion
        );
    }

    //提交问题
    private void submitQuestion(String askContent,String uid,String publishStatus,String aid)
    {
        // The presenter performs the request and reports through this callback; onStart does
        // nothing.
        detailAskBarPlusPresenterIml.submitQuestion(
                askContent,uid,publishStatus,aid, new ResultCallback<String>() {


                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String response) {
                       // An empty response skips parsing and goes straight to hiding the keyboard
                       // and dismissing the sheet, the same as a successful submit.
                       if(!StringUtils.isEmpty(response))
                       {
                           // Any parse exception is ignored and falls through to closing the
                           // sheet; when success is false, a toast is shown and the sheet stays
                           // open with the typed text.
                           try{   JSONObject jsonObject = new JSONObject(response);
                           // optBoolean yields false when the key is missing or not a boolean, so
                           // a reply without success is handled as a failed submit.
                           boolean  success =  jsonObject.optBoolean("success") ;
                           // optInt yields 0 when the key is missing, so only questionStatus 1
                           // shows the submitted-successfully message. A value of 0, 2 or an
                           // absent key shows the message saying the question awaits review.
                           int  questionStatus = jsonObject.optInt("questionStatus") ;
                           if(success)
                           {
                               // Notifies the detail view before the toast and before the sheet is
                               // dismissed below.
                               detailAskBarPlusView.commitAnswerSucess();
                               if(questionStatus==1){
                                   ToastUtils.showShort(
                                           ReaderApplication.getInstace().getApplicationContext(),
                                           "问题提交成功"
                                   );
                               }else{
                                   ToastUtils.showShort(
                                           ReaderApplication.getInstace().getApplicationContext(),
                                           "您的提问已经提交，请等待审核"
                                   );
                               }
                           }
                           else
                           {
                               ToastUtils.showShort(
                                       ReaderApplication.getInstace().getApplicationContext(),
                                       "问题提交失败"
                               );
                               softInputManagerAskBar.hideKeyboard();
                               return;
                           }
                           }
                           catch (Exception e)
                           {

                           }


                       }
                        softInputManagerAskBar.hideKeyboard();
                        mAskBarMyBottomSheetDialog.dismissDialog();
                    }

                    @Override
                    public void onFailure(String error) {
                        // On a failed request only the keyboard is hidden; the sheet and its text
                        // stay so the user can send again.
                        softInputManagerAskBar.hideKeyboard();
                    }

                }
        );
    }


}
