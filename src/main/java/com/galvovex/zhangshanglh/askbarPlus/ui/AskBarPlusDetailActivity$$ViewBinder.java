/*
 * Binds the views of the ask-bar detail screen to the activity's fields and releases them again.
 * The bind method resolves each layout id against the given source and stores the cast view in the
 * matching field. The unbind method clears those same sixteen fields, so it must only run after
 * bind and once the views are no longer used.
 */
package com.galvovex.zhangshanglh.askbarPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.view.CircleImageView;
import com.galvovex.zhangshanglh.view.SelfadaptionImageView;
import com.galvovex.zhangshanglh.widget.RippleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AskBarPlusDetailActivity$$ViewBinder<T extends AskBarPlusDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView and then castView. The quoted field name is only
     * used to describe the view in the error ButterKnife throws when an id is absent or the view
     * has the wrong type. A layout change that drops any of these ids therefore fails here, before
     * initView runs.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.askbar_plus_toolbar, "field 'askbarPlusToolbar'");
        target.askbarPlusToolbar = (Toolbar) finder.castView(view, R.id.askbar_plus_toolbar, "field 'askbarPlusToolbar'");
        view = (View) finder.findRequiredView(source, R.id.appbar_layout_askbar_plus, "field 'appbarLayoutAskbarPlus'");
        target.appbarLayoutAskbarPlus = (AppBarLayout) finder.castView(view, R.id.appbar_layout_askbar_plus, "field 'appbarLayoutAskbarPlus'");
        view = (View) finder.findRequiredView(source, R.id.collapsing_askbar_plus, "field 'collapsingAskbarPlus'");
        target.collapsingAskbarPlus = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_askbar_plus, "field 'collapsingAskbarPlus'");
        view = (View) finder.findRequiredView(source, R.id.rl_ask_bar_plus_top_info, "field 'rlAskBarPlusTopInfo'");
        target.rlAskBarPlusTopInfo = (RelativeLayout) finder.castView(view, R.id.rl_ask_bar_plus_top_info, "field 'rlAskBarPlusTopInfo'");
        view = (View) finder.findRequiredView(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
        target.imgAskbarPlusDetailTopImg = (SelfadaptionImageView) finder.castView(view, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_askbar_plus_title, "field 'tvAskBarPlusTitle'");
        target.tvAskBarPlusTitle = (TextView) finder.castView(view, R.id.tv_askbar_plus_title, "field 'tvAskBarPlusTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_askbar_plus_toolbar_title, "field 'tvAskbarPlusToolbarTitle'");
        target.tvAskbarPlusToolbarTitle = (TextView) finder.castView(view, R.id.tv_askbar_plus_toolbar_title, "field 'tvAskbarPlusToolbarTitle'");
        // Using separate locals here does not change the result: each lookup stands on its own, so
        // the order of these pairs only decides which missing view is reported first.
        View view1 = (View) finder.findRequiredView(source, R.id.roung_img_askbar_plus_photo, "field 'roungImgAskbarPlusPhoto'");
        target.roungImgAskbarPlusPhoto = (CircleImageView) finder.castView(view1, R.id.roung_img_askbar_plus_photo, "field 'roungImgAskbarPlusPhoto'");
        View view2 = (View) finder.findRequiredView(source, R.id.img_askbar_plus_detail_toobar_top_img, "field 'imgAskbarPlusDetailToobarTopImg'");
        target.imgAskbarPlusDetailToobarTopImg = (ImageView) finder.castView(view2, R.id.img_askbar_plus_detail_toobar_top_img, "field 'imgAskbarPlusDetailToobarTopImg'");
        view2 = (View) finder.findRequiredView(source, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'");
        target.lvAskbarPlus1uestionList = (XRecyclerView) finder.castView(view2, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'");
        view2 = (View) finder.findRequiredView(source, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'");
        target.tvAskbarPlusFollowNum = (TextView) finder.castView(view2, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'");
        view2 = (View) finder.findRequiredView(source, R.id.tv_askbar_plus_is_follow, "field 'tvAskbarPlusIsFollow'");
        target.tvAskbarPlusIsFollow = (TextView) finder.castView(view2, R.id.tv_askbar_plus_is_follow, "field 'tvAskbarPlusIsFollow'");
        view2 = (View) finder.findRequiredView(source, R.id.rv_askbar_plus_is_follow, "field 'rvAskbarPlusIsFollow'");
        target.rvAskbarPlusIsFollow = (RippleView) finder.castView(view2, R.id.rv_askbar_plus_is_follow, "field 'rvAskbarPlusIsFollow'");
        view2 = (View) finder.findRequiredView(source, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
        target.edtAskbarPlusInputAsk = (TextView) finder.castView(view2, R.id.edt_askbar_plus_input_ask, "field 'edtAskbarPlusInputAsk'");
        // The back and share targets are kept as plain View, so any widget type in the layout is
        // accepted and no cast is checked.
        view2 = (View) finder.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack'");
        target.llDetailBack = view2;
        view2 = (View) finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
        target.imgBtnDetailShare = view2;
    }

    /**
     * Sets every bound field back to null so the activity no longer holds its view hierarchy. It
     * is the counterpart of bind, field for field. Code that reads these fields after unbind gets
     * null.
     */
    @Override
    public void unbind(T target) {
        target.askbarPlusToolbar = null;
        target.appbarLayoutAskbarPlus = null;
        target.collapsingAskbarPlus = null;
        target.rlAskBarPlusTopInfo = null;
        target.imgAskbarPlusDetailTopImg = null;
        target.tvAskBarPlusTitle = null;
        target.tvAskbarPlusToolbarTitle = null;
        target.roungImgAskbarPlusPhoto = null;
        target.imgAskbarPlusDetailToobarTopImg = null;
        target.lvAskbarPlus1uestionList = null;
        target.tvAskbarPlusFollowNum = null;
        target.tvAskbarPlusIsFollow = null;
        target.rvAskbarPlusIsFollow = null;
        target.edtAskbarPlusInputAsk = null;
        target.llDetailBack = null;
        target.imgBtnDetailShare = null;
    }
}
