/*
 * Connects the activity's layout to its fields and click handling. bind looks up each required
 * view by id in the given source, casts it to the field's type and stores it on the target. For
 * four of the views it also installs a debounced listener that passes the tap to the target's
 * single onClick method, which tells the views apart by id. unbind clears the same nine fields so
 * the target stops holding the views.
 */
package com.galvovex.zhangshanglh.topicPlus.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

public class TopicDiscussDetailChangeActivity$$ViewBinder<T extends TopicDiscussDetailChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source. The quoted description names
    // the field and, where present, the method, so the error says which binding broke.
    view = finder.findRequiredView(source, R.id.detail_title_tv, "field 'detailTitleTv'");
    target.detailTitleTv = finder.castView(view, R.id.detail_title_tv, "field 'detailTitleTv'");
    view = finder.findRequiredView(source, R.id.detail_content_tv, "field 'detailContentTv'");
    target.detailContentTv = finder.castView(view, R.id.detail_content_tv, "field 'detailContentTv'");
    view = finder.findRequiredView(source, R.id.detail_home_title_tv, "field 'detailHomeTitleTv'");
    target.detailHomeTitleTv = finder.castView(view, R.id.detail_home_title_tv, "field 'detailHomeTitleTv'");
    // The description names both a field and a method because this view fills the field and also
    // feeds the click handler below.
    view = finder.findRequiredView(source, R.id.detail_sure_tv, "field 'detailSureTv' and method 'onClick'");
    target.detailSureTv = finder.castView(view, R.id.detail_sure_tv, "field 'detailSureTv'");
    // DebouncingOnClickListener drops a repeated tap that arrives right after another, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_url_iv, "field 'detailUrlIv' and method 'onClick'");
    target.detailUrlIv = finder.castView(view, R.id.detail_url_iv, "field 'detailUrlIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_url_rv, "field 'detailUrlRv'");
    target.detailUrlRv = finder.castView(view, R.id.detail_url_rv, "field 'detailUrlRv'");
    view = finder.findRequiredView(source, R.id.discuss_change_name_rb, "field 'detailNameRb' and method 'onClick'");
    target.detailNameRb = finder.castView(view, R.id.discuss_change_name_rb, "field 'detailNameRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_line_v, "field 'detailLineV'");
    // detailLineV is declared as a plain View, so it is stored without a cast.
    target.detailLineV = view;
    view = finder.findRequiredView(source, R.id.detail_back_iv, "field 'detailBackIv' and method 'onClick'");
    target.detailBackIv = finder.castView(view, R.id.detail_back_iv, "field 'detailBackIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // All nine fields set in bind are cleared here, so a later bind must fill them again before
    // use.
    target.detailTitleTv = null;
    target.detailContentTv = null;
    target.detailHomeTitleTv = null;
    target.detailSureTv = null;
    target.detailUrlIv = null;
    target.detailUrlRv = null;
    target.detailNameRb = null;
    target.detailLineV = null;
    target.detailBackIv = null;
  }
}
