/*
 * Copies each required view of the inflated report layout into the matching package-visible field
 * of the target fragment, and clears those same fields again on unbind. The two methods form a
 * pair: every field that bind assigns is set back to null in unbind, so the fragment holds no view
 * references once unbound. A field added to one method has to be added to the other. The
 * fragment's @Bind annotations carry the same ids as the lookups here.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.ButterKnife;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.MarQueeTextView;
import com.galvovex.zhangshanglh.widget.MyGridView;
import com.galvovex.zhangshanglh.widget.TypefaceButton;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * The type parameter lets the same assignments serve the fragment or any subclass of it, since
 * every field written here is declared on HomeBaoliaoFragment itself.
 */
public class HomeBaoliaoFragment$$ViewBinder<T extends HomeBaoliaoFragment> implements
        ButterKnife.ViewBinder<T> {
  /**
   * Each lookup pairs findRequiredView with castView. The first fails with an error naming the
   * field when the id is not found under source. The second fails the same way when the view is
   * not of the field's declared type. So a layout change surfaces at bind time rather than as a
   * later null dereference.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; only the cast result is kept.
    View view;

    view= finder.findRequiredView(source, R.id.radio_btn01_bl, "field 'radioBtn01Bl'");
    target.radioBtn01Bl = finder.castView(view, R.id.radio_btn01_bl, "field 'radioBtn01Bl'");

    view = finder.findRequiredView(source, R.id.radio_btn02_bl, "field 'radioBtn02Bl'");
    target.radioBtn02Bl = finder.castView(view, R.id.radio_btn02_bl, "field 'radioBtn02Bl'");

    view = finder.findRequiredView(source, R.id.radio_btn03_bl, "field 'radioBtn03Bl'");
    target.radioBtn03Bl = finder.castView(view, R.id.radio_btn03_bl, "field 'radioBtn03Bl'");

    view = finder.findRequiredView(source, R.id.rg_top_type_bl, "field 'rgTopTypeBl'");
    target.rgTopTypeBl = finder.castView(view, R.id.rg_top_type_bl, "field 'rgTopTypeBl'");

    view = finder.findRequiredView(source, R.id.et_baoliao_content, "field 'etBaoliaoContent'");
    target.etBaoliaoContent = finder.castView(view, R.id.et_baoliao_content, "field 'etBaoliaoContent'");

    view = finder.findRequiredView(source, R.id.grideview_images_bl, "field 'grideviewImagesBl'");
    target.grideviewImagesBl = finder.castView(view, R.id.grideview_images_bl, "field 'grideviewImagesBl'");

    view = finder.findRequiredView(source, R.id.et_baoliao_name, "field 'etBaoliaoName'");
    target.etBaoliaoName = finder.castView(view, R.id.et_baoliao_name, "field 'etBaoliaoName'");

    view = finder.findRequiredView(source, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'");
    target.etBaoliaoPhone = finder.castView(view, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'");

    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cb_agreement, "field 'cbAgreement'");

    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view,  R.id.tv_agreement, "field 'tvAgreement'");

    view = finder.findRequiredView(source, R.id.btn_commit_bl, "field 'btnCommitBl'");
    target.btnCommitBl = finder.castView(view,  R.id.btn_commit_bl, "field 'btnCommitBl'");

    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view,  R.id.progress_bar, "field 'progressBar'");

    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = finder.castView(view,  R.id.layout_error, "field 'layoutError'");

    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = finder.castView(view,  R.id.error_iv, "field 'errorIv'");

    // The marquee row, its text and its icon are bound as three separate views, so the fragment
    // can hide the whole row while still setting text on the inner view.
    view = finder.findRequiredView(source, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'");
    target.llBaoLiaoMarquee = finder.castView(view,  R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'");

    view = finder.findRequiredView(source, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'");
    target.tvBaoLiaoMarquee = finder.castView(view,  R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'");

    view = finder.findRequiredView(source, R.id.iv_baoliao_marquee, "field 'ivBaoLiaoMarquee'");
    target.ivBaoLiaoMarquee = finder.castView(view,  R.id.iv_baoliao_marquee, "field 'ivBaoLiaoMarquee'");

    view = finder.findRequiredView(source, R.id.tv_baoliao1, "field 'tvBaoliao1'");
    target.tvBaoliao1 = finder.castView(view,  R.id.tv_baoliao1, "field 'tvBaoliao1'");

    view = finder.findRequiredView(source, R.id.tv_baoliao2, "field 'tvBaoliao2'");
    target.tvBaoliao2 = finder.castView(view,  R.id.tv_baoliao2, "field 'tvBaoliao2'");

    view = finder.findRequiredView(source, R.id.tv_baoliao3, "field 'tvBaoliao3'");
    target.tvBaoliao3 = finder.castView(view,  R.id.tv_baoliao3, "field 'tvBaoliao3'");

    view = finder.findRequiredView(source, R.id.tv_baoliao4, "field 'tvBaoliao4'");
    target.tvBaoliao4 = finder.castView(view,  R.id.tv_baoliao4, "field 'tvBaoliao4'");

    view = finder.findRequiredView(source, R.id.tv_baoliao5, "field 'tvBaoliao5'");
    target.tvBaoliao5 = finder.castView(view,  R.id.tv_baoliao5, "field 'tvBaoliao5'");


  }

  /**
   * Nulls the fields in the same order bind set them. The views themselves are not touched, only
   * the fragment's references to them.
   */
  @Override
  public void unbind(T target) {
    target.radioBtn01Bl = null;
    target.radioBtn02Bl = null;
    target.radioBtn03Bl = null;
    target.rgTopTypeBl = null;
    target.etBaoliaoContent = null;
    target.grideviewImagesBl = null;
    target.etBaoliaoName = null;
    target.etBaoliaoPhone = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnCommitBl = null;
    target.progressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.llBaoLiaoMarquee = null;
    target.tvBaoLiaoMarquee = null;
    target.ivBaoLiaoMarquee = null;
    target.tvBaoliao1 = null;
    target.tvBaoliao2 = null;
    target.tvBaoliao3 = null;
    target.tvBaoliao4 = null;
    target.tvBaoliao5 = null;
  }
}
