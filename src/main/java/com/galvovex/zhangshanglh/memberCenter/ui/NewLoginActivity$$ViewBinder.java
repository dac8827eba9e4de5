/*
 * Binds the login screen's views into NewLoginActivity's fields and sends their clicks to the
 * activity's single onClick method. bind looks up each view by resource id through the Finder and
 * casts it to the field's declared type. For clickable ids it also installs a listener that
 * forwards the clicked view to target.onClick, which then dispatches on the view id. unbind nulls
 * the same fields, so both methods must list the same set of fields. findRequiredView fails when
 * an id is absent from the inflated layout, so every layout that getLayoutId can return must
 * contain all of these ids.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

/**
 * The type parameter is bounded to NewLoginActivity so bind and unbind can write its
 * package-private fields directly; this class shares the activity's package for that reason.
 */
public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through a find-then-cast pair. The quoted field and method names are only used
   * to describe a failure when a view is missing or has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone'");
    target.edtLoginPhone = finder.castView(view, R.id.edt_login_phone, "field 'edtLoginPhone'");
    view = finder.findRequiredView(source, R.id.edt_login_password, "field 'edtLoginPassword'");
    target.edtLoginPassword = finder.castView(view, R.id.edt_login_password, "field 'edtLoginPassword'");
    view = finder.findRequiredView(source, R.id.newlogin_forget_password, "field 'newloginForgetPassword' and method 'onClick'");
    target.newloginForgetPassword = finder.castView(view, R.id.newlogin_forget_password, "field 'newloginForgetPassword'");
    // Every clickable view gets its own debouncing listener, and all of them call the same
    // onClick. The activity tells the sources apart only by view.getId(), so a new clickable id
    // also needs a case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv' and method 'onClick'");
    target.newLoginForgetPasswordTv = finder.castView(view, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only and get no click listener: the third-party heading, the
    // protocol text and the four platform icons.
    view = finder.findRequiredView(source, R.id.tv_thrid_login_top_msg, "field 'tvThridLoginTopMsg'");
    target.tvThridLoginTopMsg = finder.castView(view, R.id.tv_thrid_login_top_msg, "field 'tvThridLoginTopMsg'");
    // The checkbox receives both this click forwarding and, in initView, an
    // OnCheckedChangeListener that re-tints it. The click case in onClick is the one that flips
    // privacyApproved and persists it.
    view = finder.findRequiredView(source, R.id.img_checkbox, "field 'imgCheckbox' and method 'onClick'");
    target.imgCheckbox = finder.castView(view, R.id.img_checkbox, "field 'imgCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'");
    target.tvLoginUserprotocolText = finder.castView(view, R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'");
    view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_newlogin_qq, "field 'llNewloginQq' and method 'onClick'");
    target.llNewloginQq = finder.castView(view, R.id.ll_newlogin_qq, "field 'llNewloginQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_newlogin_wx, "field 'llNewloginWx' and method 'onClick'");
    target.llNewloginWx = finder.castView(view, R.id.ll_newlogin_wx, "field 'llNewloginWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_newlogin_wb, "field 'llNewloginWb' and method 'onClick'");
    target.llNewloginWb = finder.castView(view, R.id.ll_newlogin_wb, "field 'llNewloginWb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_newlogin_facebook, "field 'll_newlogin_facebook' and method 'onClick'");
    target.ll_newlogin_facebook = finder.castView(view, R.id.ll_newlogin_facebook, "field 'll_newlogin_facebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The platform icons are only held so that initView can load and grayscale them. Taps on a
    // platform are taken by the enclosing LinearLayout rows bound above.
    view = finder.findRequiredView(source, R.id.iv_newlogin_qq, "field 'ivNewLoginQq'");
    target.ivNewLoginQq = finder.castView(view, R.id.iv_newlogin_qq, "field 'ivNewLoginQq'");
    view = finder.findRequiredView(source, R.id.iv_newlogin_wx, "field 'ivNewloginWx'");
    target.ivNewloginWx = finder.castView(view, R.id.iv_newlogin_wx, "field 'ivNewloginWx'");
    view = finder.findRequiredView(source, R.id.iv_newlogin_wb, "field 'ivNewloginWb'");
    target.ivNewloginWb = finder.castView(view, R.id.iv_newlogin_wb, "field 'ivNewloginWb'");
    view = finder.findRequiredView(source, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook'");
    target.ivNewloginFacebook = finder.castView(view, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook'");
    view = finder.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
    target.tvLoginCountryCode = finder.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol_html, "field 'tvProtocolHtml' and method 'onClick'");
    target.tvProtocolHtml = finder.castView(view, R.id.tv_protocol_html, "field 'tvProtocolHtml'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privcay_html, "field 'tv_privcay_html' and method 'onClick'");
    target.tv_privcay_html = finder.castView(view, R.id.tv_privcay_html, "field 'tv_privcay_html'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned. The click listeners stay attached to the views, which
   * still point at the target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.edtLoginPhone = null;
    target.edtLoginPassword = null;
    target.newloginForgetPassword = null;
    target.newLoginForgetPasswordTv = null;
    target.tvThridLoginTopMsg = null;
    target.imgCheckbox = null;
    target.tvLoginUserprotocolText = null;
    target.btnRegist = null;
    target.btnLogin = null;
    target.llNewloginQq = null;
    target.llNewloginWx = null;
    target.llNewloginWb = null;
    target.ll_newlogin_facebook = null;
    target.ivNewLoginQq = null;
    target.ivNewloginWx = null;
    target.ivNewloginWb = null;
    target.ivNewloginFacebook = null;
    target.tvLoginCountryCode = null;
    target.tvProtocolHtml = null;
    target.tv_privcay_html = null;
  }
}
