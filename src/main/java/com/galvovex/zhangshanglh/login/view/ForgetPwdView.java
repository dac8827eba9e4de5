/*
 * Declares the view callback that receives an Account when the forgotten-password request
 * completes.
 */
package com.galvovex.zhangshanglh.login.view;

import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.view.base.BaseView;

public interface ForgetPwdView extends BaseView {
    /**忘记密码*/
    void forgetComplete(Account account);
}
