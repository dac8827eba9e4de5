/*
 * Shows a slide-up dialog for writing a comment or a reply, sends it through presenter and reports
 * the outcome. A subclass sets presenter, calls setCommentTarget before a reply, and calls
 * showCommentDialog to build the dialog. The send button in ViewHolder checks the text and calls
 * submitComment or submitReply. Each gathers account and id values and passes the buildParams map
 * to presenter.commitComment. The answer arrives in isCommitCommentSucess, which shows a toast,
 * tells the subclass through onCommentCommitted and closes the dialog held in bottomSheet.
 */
package com.galvovex.zhangshanglh.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.comment.presenter.CommitCommentPresenter;
import com.galvovex.zhangshanglh.comment.ui.SlideUpDialog;
import com.galvovex.zhangshanglh.comment.view.CommentCommitView;
import com.galvovex.zhangshanglh.common.UserScoreManager;
import com.galvovex.zhangshanglh.util.ColorUtil;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.HashMap;

/**
 * 评论基类
 */
public abstract class CommentBaseFragment extends BaseAccountFragment implements CommentCommitView {

    @Override
    protected void parseArguments(Bundle bundle) {
        // The subclass hook runs before arguments is assigned, so inside onParseArguments the
        // arguments field still holds its previous value, which is null the first time.
        onParseArguments(bundle);
        arguments = bundle;
    }

    /***
     * 提交评论结果
     * @param b      是否提交成功
     * @param audit  为1时表示无需审核
     */
    @Override
    public void isCommitCommentSucess(boolean isSuccess, int audit) {
        if (isSuccess) {
            // An audit value of 1 picks the message for comments that need no review; any other
            // value, including -1, picks the standard success message.
            if (audit != -1 && audit == 1) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_success_noAudit));
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_success));
            }

            onCommentCommitted(true);

            /****互动积分统计 start *****/
            if (ReaderApplication.getInstace().isLogins && account != null) {
                UserScoreManager.getInstance().commitScoreBehavior("3",  account.getUid()+"");  // 发表评论：3
            }
            /****互动积分统计 end *****/

        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_fail));
        }
        // This runs on both success and failure, so showCommentDialog must have created
        // bottomSheet before any commit is reported.
        bottomSheet.dismissDialog();
    }
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    class ViewHolder {
        @Bind(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @Bind(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @Bind(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;

        /**
         * Decides, when the user presses send, between posting a new comment and posting a reply.
         */
        boolean isReply = false;

        ViewHolder(View view,boolean isReply) {
            ButterKnife.bind(this, view);
            this.isReply = isReply;
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right,R.id.comment_init_edit,R.id.comment_title_text})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    bottomSheet.dismissDialog();
                    break;
                case R.id.comment_btn_right:
                    // Blank or whitespace-only text shows a toast and sends nothing.
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        // 请求网络提交评论

                        if(!isReply) {
                            submitComment(commentInitEdit.getText().toString().trim());
                        }else {
                            submitReply(commentInitEdit.getText().toString().trim(),parentId,newsId);
                        }

                        // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the
                        // keyboard is hidden only after a send has been attempted.
                        InputMethodManager inputManger = (InputMethodManager) context.getSystemService("input_method");
                        inputManger.hideSoftInputFromWindow(view.getWindowToken(),
                                0);

                    } else {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                    }
                    break;

            }
        }
    }

    public SlideUpDialog.SlideUpDialogHelper bottomSheet;
    /**
     * 提交评论
     */
    public CommitCommentPresenter presenter;
    private int currentColor;

    private String newsTitle;

    /**
     * These ids are set only by setCommentTarget and read only on the reply path.
     */
    private int parentId;
    private int newsId;
    private String hintText;
    private Bundle arguments;


    /**
     * Must be called before a reply: submitReply reads parentId and newsId, buildParams reads
     * newsTitle for both kinds of post, and the reply dialog shows hintText.
     */
    public void setCommentTarget(int parentID,int newsid,String newsTitle,String hintText){
        this.parentId = parentID;
        this.newsId = newsid;
        this.newsTitle = newsTitle;
        this.hintText = hintText;
    }

    public void showCommentDialog(boolean isReply) {

        // Each call inflates a new layout and ViewHolder and replaces bottomSheet with a new
        // dialog helper.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog, null);

        ViewHolder viewHolder = new ViewHolder(linearLayout,isReply);
        // A themeGray of 1 tints the edit field grey, 0 uses the parsed themeColor string, and any
        // other value uses the default theme color.
        if (themeData.themeGray == 1) {
            currentColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            currentColor = Color.parseColor(themeData.themeColor);
        } else {
            currentColor = getResources().getColor(R.color.theme_color);
        }
        ColorUtil.tintEditText(viewHolder.commentInitEdit, currentColor);
        if(isReply){
            // 回复时显示提示文字
            viewHolder.commentInitEdit.setHint(hintText);
        }
        bottomSheet = new SlideUpDialog.SlideUpDialogHelper(context, linearLayout, viewHolder.bottom_sheet_dialog_layout);
    }

    /**
     * 提交评论
     * @param commentMsg  评论
     */
    private void submitComment(String commentMsg) {
        // Length is counted in chars after trimming: a 141-character text shows a toast and
        // returns, while 140 still goes through.
        if(commentMsg.length()>140){
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_total140));

            return;
        }

        // Anonymous senders are sent with userID "-1" and a localized anonymous name.
        String userId="-1";
        String userName="";
        int sourceType=0;
        if (account != null) {
            userId = ""+account.getUid();
            userName = account.getNickName();
        }else{
            userName = getString(R.string.comment_niming);
        }

        // New comments take their ids from the arguments bundle, while replies use the values from
        // setCommentTarget; sourceType stays 0 here.
        int parentID = arguments.getInt("parentID");
        int newsid = arguments.getInt("newsid");
        int articleType = arguments.getInt("articleType");

        presenter.commitComment(buildParams(parentID,newsid,commentMsg,sourceType,articleType,userId,userName));
    }

    private void submitReply(String commentMsg,int parentID,int newsid) {
        if(commentMsg.length()>140){
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_total140));

            return;
        }

        // lazyLoad returns the account parsed in onCreate, not a fresh read of the cache.
        account = lazyLoad();
        String userId="-1";
        String userName="";
        if (account != null) {
            userId = ""+account.getUid();
            userName = account.getNickName();
        }else{
            userName = getString(R.string.comment_mobile);
        }

        // Replies take sourceType from arguments and use a different fallback name for anonymous
        // senders than new comments.
        int sourceType = arguments.getInt("sourceType");
        int articleType = arguments.getInt("articleType");

        presenter.commitComment(buildParams(parentID,newsid,commentMsg,sourceType,articleType,userId,userName));
    }

    public HashMap buildParams(int parentID,int newsid,String commentMsg,int sourceType,int articleType,String userId,String userName){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sid",getResources().getString(R.string.post_sid)); //sid
        params.put("rootID",newsid+""); // 设置稿件id
        // parentID is sent only when it is positive: 0 leaves the key out, and 57 sends "57".
        if(parentID>0){
            params.put("parentID",String.valueOf(parentID));//回复时需要添加
        }
        params.put("sourceType",sourceType+"");//模块ID：
        params.put("articleType",articleType+"");//文章类型：

        // topic is the newsTitle from setCommentTarget, or null if that method was never called.
        params.put("topic",newsTitle);//主题：
        params.put("content",commentMsg);//内容：

        params.put("userID",userId);//会员id：
        params.put("userName",userName);//会员昵称

        Logger.info(fragmentName, fragmentName + "-map-" + params);
        return  params;
    }

    protected abstract void onParseArguments(Bundle bundle);

    protected abstract void onCommentCommitted(boolean isSuccessful);
}
