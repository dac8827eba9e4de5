/*
 * Fills and clears the seven view fields of the topic list adapter's ViewHolder. bind looks up
 * each view by its resource id inside source through the ButterKnife finder, which requires the
 * view to be present and casts it to the field's type, with the quoted field name used in its
 * error message; unbind sets the same fields back to null so the holder stops referencing the
 * row's views.
 */
package com.galvovex.zhangshanglh.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.view.RatioFrameLayout;

public class TopicColumnListAdapter$ViewHolder$$ViewBinder<T extends TopicColumnListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder,
			final T target, Object source) {
		target.topicGZtv = finder.castView((View) finder.findRequiredView(source,
				R.id.topic_item_tv_gz, "field 'topicGZtv'"), R.id.topic_item_tv_gz, "field 'topicGZtv'");
		target.topicCYtv = finder.castView((View) finder.findRequiredView(source,
				R.id.topic_item_tv_cy, "field 'topicCYtv'"), R.id.topic_item_tv_cy, "field 'topicCYtv'");
		target.topicGZbtn = finder.castView((View) finder.findRequiredView(source,
				R.id.topic_item_btn_gz, "field 'topicGZbtn'"), R.id.topic_item_btn_gz, "field 'topicGZbtn'");
		target.topictitle = finder.castView((View) finder.findRequiredView(source,
				R.id.topic_item_tv_title, "field 'topictitle'"), R.id.topic_item_tv_title, "field 'topictitle'");
		target.topicUrl = finder.castView((View) finder.findRequiredView(source,
				R.id.topic_item_iv, "field 'topicUrl'"), R.id.topic_item_iv, "field 'topicUrl'");
		target.topicFramLayout = finder.castView((View) finder.findRequiredView(source, R.id.topic_item_rfl, "field 'topicFramLayout'"), R.id.topic_item_rfl, "field 'topicFramLayout'");
		// topicView is declared as a plain View, so the found view is assigned without the
		// castView step.
		target.topicView = (View) finder.findRequiredView(source,
				R.id.topic_item_view, "field 'topicView'");
	}

	@Override
	public void unbind(T target) {
		// Every field set in bind is cleared here; a field added to bind must also be nulled here.
		target.topicGZtv = null;
		target.topicCYtv = null;
		target.topicGZbtn = null;
		target.topictitle = null;
		target.topicUrl = null;
		target.topicFramLayout = null;
		target.topicView = null;
	}
}
