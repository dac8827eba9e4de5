/*
 * Declares view callbacks for registration and related requests; apart from the Account in
 * registComplete, each callback receives the raw JSON reply as a string.
 */
package com.galvovex.zhangshanglh.login.view;

import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.view.base.BaseView;

public interface RegisterView extends BaseView {

    /**注册*/
    void registComplete(Account account, String json);
    /**短信验证码*/
    void loadvalidateCode(String json);
    /**语音验证码*/
    void loadVoiceCode(String json);
    /**注册邀请码*/
    void registInvitedCode(String json);
    /**重置密码*/
    void forgetPwd(String json);

}
