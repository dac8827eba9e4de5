/*
 * Holds a reply list view bound to reply_comment_list, together with the reply data and an
 * adapter; setReplyData is where a new list of comments is handed to that adapter.
 */
package com.galvovex.zhangshanglh.comment.view;

import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.comment.adapter.ReplyCommentAdapter;
import com.galvovex.zhangshanglh.comment.bean.Comment;
import com.galvovex.zhangshanglh.widget.MyListView;

import java.util.ArrayList;

/**
 * 类描述：查看回复页面
 */

public class ReplyCommentView extends LinearLayout {

    @Bind(R.id.reply_comment_list)
    MyListView replyCommentList;

    private ArrayList<Comment> comments;
    private ReplyCommentAdapter adapter;


    public void setReplyData(ArrayList<Comment> mCommentData) {
        // The caller's list is stored by reference and passed as that same reference to the
        // adapter.
        this.comments = mCommentData;
        adapter.setComments(comments);
        throw null;
    }

    protected ReplyCommentView() {
        super(null);
    }

}
