/*
 * Connects the seven @Bind fields of TopicPlusColumnDetailFragment to views in its inflated
 * layout, and clears them again afterwards. bind looks up each id with findRequiredView, then
 * castView narrows the view to the field's declared widget type. unbind nulls the same fields so
 * the fragment stops holding views once its view is gone; the fragment triggers it through
 * ButterKnife.unbind in onDestroyView.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.ListViewOfNews;
import com.galvovex.zhangshanglh.widget.TypefaceButton;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicPlusColumnDetailFragment$$ViewBinder<T extends TopicPlusColumnDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // This is a required lookup: if the id is absent from the layout, ButterKnife fails here
        // with the quoted field description in its message rather than leaving the field null.
        View topicDetailFragment = (View) finder.findRequiredView(source, R.id.topic_detail_fragment, "field 'topicDetailFragment'");
        // castView fails the same way when the view found is not the widget type the field
        // expects, for example if the layout uses a plain ListView here.
        target.topicDetailFragment = (ListViewOfNews) finder.castView(topicDetailFragment, R.id.topic_detail_fragment, "field 'topicDetailFragment'");
        View btnRefresh = (View) finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
        target.btnRefresh = (TypefaceButton) finder.castView(btnRefresh, R.id.btn_refresh, "field 'btnRefresh'");
        View layoutError = (View) finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
        target.layoutError = (LinearLayout) finder.castView(layoutError, R.id.layout_error, "field 'layoutError'");
        View errorIv = (View) finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
        target.errorIv = (ImageView) finder.castView(errorIv, R.id.error_iv, "field 'errorIv'");
        View errorTv = (View) finder.findRequiredView(source, R.id.error_tv, "field 'errorTv'");
        target.errorTv = (TextView) finder.castView(errorTv, R.id.error_tv, "field 'errorTv'");
        View avloadingprogressbar = (View) finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        target.avloadingprogressbar = (AVLoadingIndicatorView) finder.castView(avloadingprogressbar, R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
        View tvTopicDetailITake = (View) finder.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'");
        target.tvTopicDetailITake = (TextView) finder.castView(tvTopicDetailITake, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'");
    }

    @Override
    public void unbind(T target) {
        // These lines mirror bind field for field. Any field added to bind needs a matching null
        // here, or the fragment keeps a reference to a destroyed view.
        target.topicDetailFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.errorTv = null;
        target.avloadingprogressbar = null;
        target.tvTopicDetailITake = null;
    }
}
