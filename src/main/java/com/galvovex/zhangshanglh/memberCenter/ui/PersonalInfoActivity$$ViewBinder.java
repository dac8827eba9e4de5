/*
 * Connects each view field of PersonalInfoActivity to its view in the inflated layout, then sends
 * clicks on five of those views to the activity's single onClick handler. bind looks up every id
 * in source, so it can only run once the layout is inflated. A required view that is missing stops
 * binding with an error built from the description string. unbind clears the same 23 fields that
 * bind sets, so the activity keeps no references to the views once they are torn down.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;

// Generated code from Butter Knife. Do not modify!
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast to its field's type. When the same id also backs a
   * click method, its listener is attached to the view that was just found, before the next lookup
   * replaces the local view variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears only in the error raised when this id is absent from source.
    // It does not affect binding itself.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    // The debouncing listener drops extra clicks that fire in quick succession and passes only the
    // first one to the activity. The activity also calls ViewUtil.isFastClick on two of the ids as
    // a second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through unchanged, so the activity's onClick can choose its
        // action with a switch on the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_head, "field 'personalInfoHead'");
    target.personalInfoHead = finder.castView(view, R.id.personal_info_head, "field 'personalInfoHead'");
    view = finder.findRequiredView(source, R.id.personal_info_change_head, "field 'personalInfoChangeHead' and method 'onClick'");
    target.personalInfoChangeHead = finder.castView(view, R.id.personal_info_change_head, "field 'personalInfoChangeHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'");
    target.personalInfoEtNickname = finder.castView(view, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'");
    view = finder.findRequiredView(source, R.id.personal_info_et_email, "field 'personalInfoEtEmail'");
    target.personalInfoEtEmail = finder.castView(view, R.id.personal_info_et_email, "field 'personalInfoEtEmail'");
    view = finder.findRequiredView(source, R.id.personal_info_et_adress, "field 'personalInfoEtAdress'");
    target.personalInfoEtAdress = finder.castView(view, R.id.personal_info_et_adress, "field 'personalInfoEtAdress'");
    view = finder.findRequiredView(source, R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'");
    target.personalInfoOldpassword = finder.castView(view, R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'");
    view = finder.findRequiredView(source, R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'");
    target.personalInfoEtNewpassword = finder.castView(view, R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'");
    view = finder.findRequiredView(source, R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'");
    target.personalInfoEtRepeatPassword = finder.castView(view, R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'");
    view = finder.findRequiredView(source, R.id.personal_info_confirm, "field 'personalInfoConfirm' and method 'onClick'");
    target.personalInfoConfirm = finder.castView(view, R.id.personal_info_confirm, "field 'personalInfoConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_password_old, "field 'layout_password_old'");
    target.layout_password_old = finder.castView(view, R.id.layout_password_old, "field 'layout_password_old'");
    view = finder.findRequiredView(source, R.id.layout_password_new, "field 'layout_password_new'");
    target.layout_password_new = finder.castView(view, R.id.layout_password_new, "field 'layout_password_new'");
    view = finder.findRequiredView(source, R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'");
    target.layout_password_new_repeat = finder.castView(view, R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'layout_phone'");
    target.layout_phone = finder.castView(view, R.id.layout_phone, "field 'layout_phone'");
    view = finder.findRequiredView(source, R.id.tv_others_phone, "field 'tvOthersPhone'");
    target.tvOthersPhone = finder.castView(view, R.id.tv_others_phone, "field 'tvOthersPhone'");
    // Here the layout id is tv_bing_phone_btn but the field is tvOthersPhoneBtn. Renaming either
    // one means updating both the lookup and the cast on this pair of lines.
    view = finder.findRequiredView(source, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn' and method 'onClick'");
    target.tvOthersPhoneBtn = finder.castView(view, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The fields v1 to v4 are declared as plain View, so the found view is assigned directly with
    // no castView step.
    view = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v1 = view;
    view = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v2 = view;
    view = finder.findRequiredView(source, R.id.v3, "field 'v3'");
    target.v3 = view;
    view = finder.findRequiredView(source, R.id.v4, "field 'v4'");
    target.v4 = view;
    view = finder.findRequiredView(source, R.id.lay_person_pwd_show, "field 'layPwdShow' and method 'onClick'");
    target.layPwdShow = finder.castView(view, R.id.lay_person_pwd_show, "field 'layPwdShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_person_pwd_show, "field 'ivPwdShow'");
    target.ivPwdShow = finder.castView(view, R.id.iv_person_pwd_show, "field 'ivPwdShow'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imgRightSubmit = null;
    target.personalInfoHead = null;
    target.personalInfoChangeHead = null;
    target.personalInfoEtNickname = null;
    target.personalInfoEtEmail = null;
    target.personalInfoEtAdress = null;
    target.personalInfoOldpassword = null;
    target.personalInfoEtNewpassword = null;
    target.personalInfoEtRepeatPassword = null;
    target.personalInfoConfirm = null;
    target.layout_password_old = null;
    target.layout_password_new = null;
    target.layout_password_new_repeat = null;
    target.layout_phone = null;
    target.tvOthersPhone = null;
    target.tvOthersPhoneBtn = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.layPwdShow = null;
    target.ivPwdShow = null;
  }
}
