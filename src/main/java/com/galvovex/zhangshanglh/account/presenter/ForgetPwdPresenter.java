/*
 * Sends a forgot-password request through AccountService.registerUser and reports the outcome to a
 * ForgetPwdView. The presenter is its own callback, so every response returns to onSuccess or
 * onFailure on this object, and each ends in exactly one view.forgetComplete call.
 */
package com.galvovex.zhangshanglh.account.presenter;

import com.galvovex.zhangshanglh.account.AccountService;
import com.galvovex.zhangshanglh.login.view.ForgetPwdView;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.HashMap;

public class ForgetPwdPresenter implements BasePresenter,
		ResultCallback<String> {

	private static final String TAG = LoginPresenter.class.getSimpleName();
	private ForgetPwdView view;

	public ForgetPwdPresenter(ForgetPwdView forgetView) {
		super();
		this.view = forgetView;
	}

	@Override
	public void start() {

	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String result) {
		// Account.objectFromData parses the response text, and its result goes to the view without
		// any isSuccess check.
		Account account = Account.objectFromData(result);
		view.forgetComplete(account);
	}

	@Override
	public void onFailure(String content) {
		// A failure reaches the view as forgetComplete without an account, which it shows as failed.
		Logger.info(TAG, TAG + "forgetPwd-onFail-" + content);
		view.forgetComplete(null);
	}

	public void submitForgetPwd(HashMap<String, String> registMap) {
		AccountService.getInstance().registerUser(registMap, this);
		// 只记录字段名，不记录密码等内容
		Logger.verbose(TAG, "forgetPwd: " + (registMap != null ? registMap.keySet() : null));
	}

}
