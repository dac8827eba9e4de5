/*
 * Declares the view callback that receives the Account after login, plus a flag passed as
 * isNorLogin.
 */
package com.galvovex.zhangshanglh.login.view;

import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.view.base.BaseView;

public interface LoginView extends BaseView {

    /**登录*/
    void loginComplete(Account account, boolean isNorLogin);
}
