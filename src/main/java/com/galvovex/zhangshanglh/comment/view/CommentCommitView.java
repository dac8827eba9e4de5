/*
 * Callback contract for the result of submitting a comment, reporting success together with the
 * comment type.
 */
package com.galvovex.zhangshanglh.comment.view;

import com.galvovex.zhangshanglh.view.base.BaseView;

public interface CommentCommitView extends BaseView {
    void isCommitCommentSucess(boolean isCommitSucess, int commentType); //是否提交成功

}
