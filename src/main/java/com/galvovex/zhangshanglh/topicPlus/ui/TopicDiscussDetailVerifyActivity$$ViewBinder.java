/*
 * Binds the views of the discussion detail and review status screen to the activity's fields, and
 * clears those fields again on unbind. bind looks up each view by id in the layout source and
 * casts it to the field's type. It attaches one shared debounced click handler to the edit button
 * and to the single-image view, and that handler forwards to the activity's onClick. unbind sets
 * all nine fields back to null.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.MyGridView;

public class TopicDiscussDetailVerifyActivity$$ViewBinder<T extends TopicDiscussDetailVerifyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv' and method 'onClick'");
        target.detailChangeTv = finder.castView(view, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. Both
        // clickable views route into the same target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.topic_discuss_detail_state_iv, "field 'detailStateIv'");
        target.detailStateIv = finder.castView(view, R.id.topic_discuss_detail_state_iv, "field 'detailStateIv'");

        view = (View) finder.findRequiredView(source, R.id.topic_discuss_detail_state_tv, "field 'detailStateTv'");
        target.detailStateTv = finder.castView(view, R.id.topic_discuss_detail_state_tv, "field 'detailStateTv'");

        view = (View) finder.findRequiredView(source, R.id.topic_discuss_detail_title_tv, "field 'detailTitleTv'");
        target.detailTitleTv = finder.castView(view, R.id.topic_discuss_detail_title_tv, "field 'detailTitleTv'");

        view = (View) finder.findRequiredView(source, R.id.topic_discuss_detail_content_tv, "field 'detailContentTv'");
        target.detailContentTv = finder.castView(view, R.id.topic_discuss_detail_content_tv, "field 'detailContentTv'");

        view = (View) finder.findRequiredView(source, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv' and method 'onClick'");
        target.detailUrlIv = finder.castView(view, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.topic_discuss_detail_url_gv, "field 'detailUrlGv'");
        target.detailUrlGv = finder.castView(view, R.id.topic_discuss_detail_url_gv, "field 'detailUrlGv'");

        view = (View) finder.findRequiredView(source, R.id.topic_discuss_detail_time_tv, "field 'detailTimeTv'");
        target.detailTimeTv = finder.castView(view, R.id.topic_discuss_detail_time_tv, "field 'detailTimeTv'");

        view = (View) finder.findRequiredView(source, R.id.topic_discuss_detail_reason_tv, "field 'detailReasonTv'");
        target.detailReasonTv = finder.castView(view, R.id.topic_discuss_detail_reason_tv, "field 'detailReasonTv'");
    }

    /**
     * Only the field references are nulled here. The click listeners set in bind stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.detailChangeTv = null;
        target.detailStateIv = null;
        target.detailStateTv = null;
        target.detailTitleTv = null;
        target.detailContentTv = null;
        target.detailUrlIv = null;
        target.detailUrlGv = null;
        target.detailTimeTv = null;
        target.detailReasonTv = null;
    }
}
