/*
 * Fills the six view fields of one list row's ViewHolder from that row's view, and clears them
 * again. The ViewHolder constructor calls ButterKnife.bind(this, view), so source is a row
 * inflated from home_political_list_item. Each id is required and cast to the field's declared
 * type: a LinearLayout for the article container, ImageViews for the two images, and
 * TypefaceTextViews for the name, description and more-tag texts.
 */
package com.galvovex.zhangshanglh.home.ui.political;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

public class HomePoliticalListActivity$HomePoliticalAdapter$ViewHolder$$ViewBinder<T extends HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is independent of the others, and the first missing id ends binding with an
   * exception.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'");
    target.listPoliticalArticlesContainer = finder.castView(view, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'");
    view = finder.findRequiredView(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
    target.imgHomePoliticalItemHead = finder.castView(view, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
    view = finder.findRequiredView(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
    target.tvHomePoliName = finder.castView(view, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
    view = finder.findRequiredView(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
    target.tvHomePoliJob = finder.castView(view, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
    view = finder.findRequiredView(source, R.id.img_political_image, "field 'imgPoliticalImage'");
    target.imgPoliticalImage = finder.castView(view, R.id.img_political_image, "field 'imgPoliticalImage'");
    view = finder.findRequiredView(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
    target.tvPoliticalShowMoreTag = finder.castView(view, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
  }

  /**
   * Clears exactly the six fields that bind set, so a released row holds no views.
   */
  @Override public void unbind(T target) {
    target.listPoliticalArticlesContainer = null;
    target.imgHomePoliticalItemHead = null;
    target.tvHomePoliName = null;
    target.tvHomePoliJob = null;
    target.imgPoliticalImage = null;
    target.tvPoliticalShowMoreTag = null;
  }
}
