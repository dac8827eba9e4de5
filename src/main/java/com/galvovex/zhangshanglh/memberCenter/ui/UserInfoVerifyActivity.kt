/*
 * Collects an identity verification code and a name, sends them through UserInfoVerifyPresenter,
 * and opens NewRegisterActivity2 when the reply says the details are not yet registered. initView
 * creates the presenter and colours the status bar and the submit button from the theme. initData
 * wires the button click, which checks both fields, blocks repeat submits through isEnable and
 * calls verifyUserInfo. The presenter answers through verifyResult, which unblocks the button and
 * parses the JSON reply. Extras read in handleIntentExtras decide whether the next screen must log
 * the user in again.
 */
package com.galvovex.zhangshanglh.memberCenter.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.ThemeData
import com.galvovex.zhangshanglh.account.presenter.UserInfoVerifyPresenter
import com.galvovex.zhangshanglh.base.BaseActivity
import com.galvovex.zhangshanglh.digital.click.ViewUtil
import com.galvovex.zhangshanglh.login.view.VerifyView
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglh.widget.TypefaceEditText
import com.galvovex.zhangshanglh.widget.TypefaceTextView
import com.galvovex.zhangshanglhCommon.log.ToastUtils
import org.json.JSONObject

/**
 * 注册用户身份验证
 */
class UserInfoVerifyActivity : BaseActivity(), VerifyView {
    /**
     * 从登录页面跳转进来，则需要再次登录
     */
    var isNeedLoginIntoApp=false

    var userInfiVerifyPresentImpl: UserInfoVerifyPresenter? = null

    /**
     * Colour chosen in initView from the theme; below Lollipop it stays 0, and the button is still
     * filled with that value.
     */
    var dialogColor = 0

    /**
     * 是否是找回密码，还是注册
     */
    var isForgetOrRegist: Int = -1
    /**
     * Cleared just before a request is sent and set again at the start of verifyResult, so clicks
     * in between are ignored.
     */
    var isEnable=true
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    fun showException(msg: String?) {

    }

    override fun showNetError() {

    }

    override fun getTitleText(): String {
        return "注册用户身份验证"
    }

    override fun needsBackButton(): Boolean {
        return true
    }

    override fun handleIntentExtras(intentExtras: Bundle?) {
        // The login flag falls back to false when the "need_login_into_app" extra is absent.
        isForgetOrRegist = intentExtras?.getInt("isForgetOrRegist")!!
        isNeedLoginIntoApp=intentExtras?.getBoolean("need_login_into_app",false)!!
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info_verify
    }

    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // themeGray 1 picks the grey colour, 0 parses themeColor as a colour string, and any
            // other value falls back to theme_color.
            if (themeData.themeGray == 1) {
                dialogColor = resources.getColor(R.color.one_key_grey)
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor)
            } else {
                dialogColor = resources.getColor(R.color.theme_color)
            }
            window.setStatusBarColor(dialogColor)
        }
        // Relies on the button's background being a GradientDrawable; its fill is replaced with
        // dialogColor so the button matches the status bar.
        val myGrad = findViewById<TypefaceTextView>(R.id.btn_user_info_verify)!!.background as GradientDrawable
        myGrad.setColor(dialogColor)

        userInfiVerifyPresentImpl = UserInfoVerifyPresenter(this)
    }

    override fun initData() {
        findViewById<TypefaceTextView>(R.id.btn_user_info_verify)!!.setOnClickListener {
            // Checks run in order: pending request, too-fast click, empty code, empty name. Each
            // early return leaves isEnable unchanged.
            if(!isEnable)return@setOnClickListener
            if (ViewUtil.isFastClick()) {
                return@setOnClickListener
            }
            val verifyId = findViewById<TypefaceEditText>(R.id.edit_verify_pwd)!!

            if (StringUtils.isEmpty(verifyId.getText().toString())) {
                ToastUtils.showShort(applicationContext, "身份验证码不能为空")
                return@setOnClickListener
            }
            val verifyName = findViewById<TypefaceEditText>(R.id.edit_verify_name)!!

            if (StringUtils.isEmpty(verifyName.getText().toString())) {
                ToastUtils.showShort(applicationContext, "姓名不能为空")
                return@setOnClickListener
            }
            isEnable=false
            // Both fields are looked up again here instead of reusing verifyId and verifyName; the
            // code is passed first, then the name.
            userInfiVerifyPresentImpl?.verifyUserInfo(findViewById<TypefaceEditText>(R.id.edit_verify_pwd)!!.getText().toString(), findViewById<TypefaceEditText>(R.id.edit_verify_name)!!.getText().toString())


        }
    }

    override fun verifyResult(result: String?) {
        isEnable=true
        // The reply must be JSON with a boolean "success"; when it is false only its "msg" is
        // shown and the screen stays open.
        val verifyResult=JSONObject(result)
        if(!verifyResult.getBoolean("success")){
            ToastUtils.showLong(applicationContext,verifyResult.getString("msg"))
            return
        }

        var otherID=verifyResult.getString("otherID")
        var isRegister=verifyResult.getBoolean("isRegister")
        // A false isRegister means the verified details are unused: the registration screen gets
        // mode 0, the returned otherID, isFromVerify and the login flag, and this screen finishes.
        // A true value only shows a notice and keeps the user here.
        if(!isRegister){
            ToastUtils.showShort(applicationContext, "验证成功，请开始注册")

            val toLogin = Intent(activityContext, NewRegisterActivity2::class.java)
            val bundle = Bundle()
            bundle.putInt("isForgetOrRegist", 0)
            bundle.putString("otherID", otherID)
            bundle.putBoolean("isFromVerify",true)
            bundle.putBoolean("need_login_into_app",isNeedLoginIntoApp)
            toLogin.putExtras(bundle)
            startActivity(toLogin)
            finish()
        }else{
            ToastUtils.showLong(applicationContext, "该验证信息已被验证过，请确认后再提交。")
        }


    }

}
