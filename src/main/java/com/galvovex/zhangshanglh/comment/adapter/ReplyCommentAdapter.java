/*
 * Declares a BaseAdapter over Comment items, with a ViewHolder of three TypefaceTextView fields
 * for author, content and time. The fields carry @Bind ids, and the matching generated ViewBinder
 * fills them by id and clears them on unbind.
 */
package com.galvovex.zhangshanglh.comment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.comment.bean.Comment;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

import java.util.ArrayList;

public class ReplyCommentAdapter extends BaseAdapter {

    public void setComments(ArrayList<Comment> comments) {
        throw null;
    }

    @Override
    public int getCount() {
        throw null;
    }

    @Override
    public Object getItem(int position) {
        throw null;
    }

    @Override
    public long getItemId(int position) {
        throw null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        throw null;
    }

    /**
     * The fields are package-private so the binder in the same package can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.text_newcomment_author) TypefaceTextView textNewcommentAuthor;
        @Bind(R.id.text_newcomment_content) TypefaceTextView textNewcommentContent;
        @Bind(R.id.text_newcomment_time) TypefaceTextView textNewcommentTime;
    }
}
