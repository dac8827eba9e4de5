/*
 * Lets a user set a new password for the phone number passed in the launching intent. Clicking the
 * button runs validatePassword: a failed check posts a CommonMessages event of type 5, 7 or 8,
 * while valid input is built into a signed parameter map and handed to ForgetPwdPresenter. The
 * presenter answers through the ForgetPwdView callbacks: showLoading and hideLoading toggle the
 * button, and forgetComplete posts type 9 or 10 and then closes the screen. The activity registers
 * on EventBus in initView and unregisters in onDestroy, and receivedForgetPwdEvent turns each
 * event type into a toast on the main thread. validatePassword relies on the presenter created in
 * initData.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.base.BaseActivity;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.account.presenter.ForgetPwdPresenter;
import com.galvovex.zhangshanglh.login.view.ForgetPwdView;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.util.CodecUtil;
import com.galvovex.zhangshanglh.widget.TypefaceButton;
import com.galvovex.zhangshanglh.widget.TypefaceEditText;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理忘记密码Activity
 */
public class DealForgetPWActivity extends BaseActivity implements ForgetPwdView{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.forgetpw_password)
    TypefaceEditText forgetpwPassword;
    @Bind(R.id.forgetpw_two_password)
    TypefaceEditText forgetpwTwoPassword;
    @Bind(R.id.forgetpwBtn)
    TypefaceButton forgetpwBtn;

    public String PASSWORD;
    public String PASSWORD_CONFIRM;

    private ForgetPwdPresenter forgetPwdPresenter;

    private String phoneNumber;
    private String signKey = "YOUR_SIGN_KEY";

    ThemeData themeData = new ThemeData();

    @Override
    protected void handleIntentExtras(Bundle extras) {
        // phoneNumber is read from the "phone" extra and goes both into the map and into the
        // signed string, so a missing extra gives null in the map and the text "null" in the
        // signed string.
        phoneNumber = extras.getString("phone");//获取手机号
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean needsBackButton() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.modify_password);
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * Only this handler closes the screen; leftMoveEvent does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forgetpdactivity;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The Application object is cast to ThemeData, replacing the instance made at field
            // setup; the cast throws ClassCastException if the application class is not a
            // ThemeData.
            themeData = (ThemeData) getApplication();
            // themeGray picks the color: 1 uses the grey resource, 0 parses themeData.themeColor
            // as a color string such as "#FF0000", and any other value uses the theme color
            // resource; Color.parseColor throws IllegalArgumentException on a string it cannot
            // parse.
            if (themeData.themeGray == 1) {
                int themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                int themeColor = Color.parseColor(themeData.themeColor);
            } else {
                int themeColor = getResources().getColor(R.color.theme_color);
            }
            updateStatusBar();
        }
        // Registering here lets the activity receive the events it posts itself from
        // validatePassword and forgetComplete.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        forgetPwdPresenter = new ForgetPwdPresenter(this);
    }

    @Override
    public void showLoading() {
        // Disabling the button while a request runs blocks a second submit until hideLoading
        // enables it again.
        forgetpwBtn.setEnabled(false);
        forgetpwBtn.setFocusable(false);
    }

    @Override
    public void hideLoading() {
        forgetpwBtn.setEnabled(true);
        forgetpwBtn.setFocusable(true);
    }

    @Override
    public void showNetError() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * 填充忘记密码参数
     *
     * @return
     */
    private HashMap buildForgetPwdParams() {
        // The map holds mobile, the encoded password, sid and a sign computed over those same
        // three values.
        HashMap returnMap = new HashMap();
        try {
            //添加参数
            returnMap.put("mobile", phoneNumber);// 手机号
            returnMap.put("password", CodecUtil.encode(forgetpwPassword.getText().toString()));  // 密码
            returnMap.put("sid", getResources().getString(R.string.post_sid));
            //添加签名
            String b_sign = getResources().getString(R.string.post_sid)
                    + "|" + phoneNumber
                    + "|" +  CodecUtil.encode(forgetpwPassword.getText().toString());
            String a_sign = "";
            a_sign = SignUtil.sign(signKey, b_sign);
            returnMap.put("sign", a_sign);
            return returnMap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 接收忘记密码Event事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedForgetPwdEvent(CommonMessages event) {
        // Event types without a case here, anything outside 3 to 10, are ignored without a toast.
        switch (event.type) {
            case 3: //服务器响应错误
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.SERVER_ERROR_INFO));
                break;
            case 4:  // 网络错误
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.NET_ERROR_INFO));
                break;
            case 5:  // 用户名为空或密码为空
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO));
                break;
            case 6:  // 邮箱格式错误
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.EMAIL_FORMATE_ERROR_INFO));
                break;
            case 7:   // 密码长度错误
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.PASSWORD_LENTH_ERROR_INFO));
                break;
            case 8:   // 密码确认错误
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.PASSWORD_CONFIRM_ERROR_INFO));
                break;
            case 9:  // 重置密码成功
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.FORGETPW_SUCCESS_INFO));
                break;
            case 10:   // 重置密码失败
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.RORGETPW_FAIL_INFO));
                break;
        }
    }

    /**
     * 重置密码完成，发送通知
     * @param account
     */
    @Override
    public void forgetComplete(Account account) {
        // A null account counts as a failure and posts type 10; in both branches finish runs after
        // the post.
        if (account != null && account.isSuccess()) {
            EventBus.getDefault().post(new CommonMessages(9,getString(R.string.FORGETPW_SUCCESS_INFO)));
        } else {
            EventBus.getDefault().post(new CommonMessages(10,getString(R.string.RORGETPW_FAIL_INFO)));
        }
        finish();
    }

    /**
     * 验证密码
     */
    private void validatePassword(){

        PASSWORD = forgetpwPassword.getText().toString();
        PASSWORD_CONFIRM = forgetpwTwoPassword.getText().toString();

        // Checks run in order and only the first failure posts: an empty password gives 5, a
        // length outside 6 to 15 characters gives 7 (5 or 16 characters fail, 6 and 15 pass), and
        // a confirmation that differs gives 8, so the confirmation is compared only once the
        // length passes.
        if(PASSWORD.equals("")){
            EventBus.getDefault().post(new CommonMessages(5,getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO)));
        } else if (PASSWORD.length() < 6 || PASSWORD.length() > 15) {
            EventBus.getDefault().post(new CommonMessages(7,getString(R.string.PASSWORD_LENTH_ERROR_INFO)));
        } else if(!PASSWORD.equals(PASSWORD_CONFIRM)){
            EventBus.getDefault().post(new CommonMessages(8,getString(R.string.PASSWORD_CONFIRM_ERROR_INFO)));
        } else{
            forgetPwdPresenter.submitForgetPwd(buildForgetPwdParams());//重置密码
        }
    }

    @OnClick({R.id.forgetpwBtn})
    public void onClick(View v){
        // The click is handled only for the submit button's id.
        if(v.getId() == R.id.forgetpwBtn) {
            validatePassword();//验证密码
        }
    }
    /**
     * 界面消失后，注销通知
     */
    @Override
    protected void onDestroy() {
        // Unregistering here balances the register call in initView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
