/*
 * Looks up each view of the register screen in the given source by resource id, casts it to the
 * type of the matching field on the target activity, and stores it there. Six of those views also
 * get a click listener that forwards to the target's one onClick method, which tells them apart by
 * view id. bind must run before the activity reads any of these fields, and unbind clears every
 * reference bind set. The description string passed with each lookup names the field, and the
 * method where one is bound, for the error ButterKnife raises when a required view is missing or
 * has the wrong type.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglh.widget.TypefaceTextViewInCircle;

/**
 * Generic over NewRegisterActivity2 and its subclasses, so the same binder fills the fields a
 * subclass inherits.
 */
public class NewRegisterActivity2$$ViewBinder<T extends NewRegisterActivity2> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws instead of returning null, so once bind returns every listed field
     * is set. The local variable view is reused for each lookup, so each setOnClickListener call
     * applies to the view found just above it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
        target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
        // DebouncingOnClickListener ignores further clicks until a runnable it posts has run, so a
        // quick double tap reaches doClick once; doClick passes the clicked view on to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'");
        target.layRegistPwdOne = finder.castView(view, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'");
        view = finder.findRequiredView(source, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'");
        target.layRegistPwdTwo = finder.castView(view, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'");
        view = finder.findRequiredView(source, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'");
        target.layRegistSharetoCode = finder.castView(view, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'");
        view = finder.findRequiredView(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
        target.edtRegistPwdOne = finder.castView(view, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'");
        view = finder.findRequiredView(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
        target.edtRegistPwdTwo = finder.castView(view, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'");
        view = finder.findRequiredView(source, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'");
        target.edtRegistShareTToCode = finder.castView(view, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'");
        view = finder.findRequiredView(source, R.id.iv_regist_shareto_code, "field 'ivRegistShareToCode'");
        target.ivRegistShareToCode = finder.castView(view, R.id.iv_regist_shareto_code, "field 'ivRegistShareToCode'");
        // The register button, the get-code row, the country label, the voice-code link, the
        // password eye and the back image are the views wired to onClick. All of them land in the
        // activity's one onClick, which switches on the view id.
        view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
        target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_get_code, "field 'layoutGetCode' and method 'onClick'");
        target.layoutGetCode = finder.castView(view, R.id.layout_get_code, "field 'layoutGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_phone_num, "field 'editPhoneNum'");
        target.editPhoneNum = finder.castView(view, R.id.edit_phone_num, "field 'editPhoneNum'");
        view = finder.findRequiredView(source, R.id.edt_regist_code, "field 'edtRegistCode'");
        target.edtRegistCode = finder.castView(view, R.id.edt_regist_code, "field 'edtRegistCode'");
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetGode'");
        target.tvGetGode = finder.castView(view, R.id.tv_get_code, "field 'tvGetGode'");
        view = finder.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
        target.tvLoginCountryCode = finder.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_vercode_get_null, "field 'tvVercodeNull'");
        target.tvVercodeNull = finder.castView(view, R.id.tv_vercode_get_null, "field 'tvVercodeNull'");
        view = finder.findRequiredView(source, R.id.tv_voice_regist, "field 'tvVoiceCode' and method 'onClick'");
        target.tvVoiceCode = finder.castView(view, R.id.tv_voice_regist, "field 'tvVoiceCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_regist_pwd_show, "field 'layPwdShow' and method 'onClick'");
        target.layPwdShow = finder.castView(view, R.id.lay_regist_pwd_show, "field 'layPwdShow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_regist_pwd_show, "field 'ivPwdShow'");
        target.ivPwdShow = finder.castView(view, R.id.iv_regist_pwd_show, "field 'ivPwdShow'");
        view = finder.findRequiredView(source, R.id.tv_role_regist, "field 'tvRole'");
        target.tvRole = finder.castView(view, R.id.tv_role_regist, "field 'tvRole'");
    }

    /**
     * Sets back to null each field that bind assigned. The listeners stay attached to the views
     * themselves; only the activity's references to its views are dropped.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.imgLeftNavagationBack = null;
        target.layRegistPwdOne = null;
        target.layRegistPwdTwo = null;
        target.layRegistSharetoCode = null;
        target.edtRegistPwdOne = null;
        target.edtRegistPwdTwo = null;
        target.edtRegistShareTToCode = null;
        target.ivRegistShareToCode = null;
        target.btnRegist = null;
        target.layoutGetCode = null;
        target.editPhoneNum = null;
        target.edtRegistCode = null;
        target.tvGetGode = null;
        target.tvLoginCountryCode = null;
        target.tvVercodeNull = null;
        target.tvVoiceCode = null;
        target.layPwdShow = null;
        target.ivPwdShow = null;
        target.tvRole = null;
    }
}
