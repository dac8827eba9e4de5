/*
 * Handles registration, SMS and voice verification codes, password reset and invite-code
 * activation for a RegisterView. Apart from the invite code, each request sets requestType and
 * uses this object as its callback, and onSuccess and onFailure route the response to the view
 * method for that type. Invite codes use their own callback and a signed URL built from the push
 * client id.
 */
package com.galvovex.zhangshanglh.account.presenter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.account.AccountApi;
import com.galvovex.zhangshanglh.account.AccountService;
import com.galvovex.zhangshanglh.login.view.RegisterView;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.igexin.sdk.PushManager;

import java.util.HashMap;

public class RegistPresenter implements BasePresenter,
		ResultCallback<String> {

	private static final String TAG = LoginPresenter.class.getSimpleName();
	private RegisterView view;
	/**
	 * The key given to SignUtil.sign for both signatures in the invite URL.
	 */
	private String signKey = "YOUR_SIGN_KEY";
	/**
	 * Read when a response arrives, so the type set by the most recent request decides where any
	 * response goes.
	 */
	private int requestType = 0;

	// 0-regist; 1-验证码; 2-forgetPwd; 3-语音验证码

	public RegistPresenter(RegisterView view) {
		super();
		this.view = view;
	}

	@Override
	public void start() {

	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String content) {
		Logger.info(TAG, TAG + "-regist-onSuccess-" + content);
		// Type 2, and any value other than 0, 1 or 3, falls through to forgetPwd.
		if (requestType == 0) {
			Account account = Account.objectFromData(content);
			Logger.info(TAG, TAG + "-regist-onSuccess-0-" + content);
			view.registComplete(account, "");
		} else if (requestType == 1) {
			view.loadvalidateCode(content);
		} else if (requestType == 3) {// 语音验证码
			view.loadVoiceCode(content);
		} else {
			view.forgetPwd(content);
		}
	}

	@Override
	public void onFailure(String content) {
		Logger.info(TAG, TAG + "-regist-onFail-" + content);
		if (requestType == 0) {
			Logger.info(TAG, TAG + "-regist-onFail-" + content);
			// A failed registration passes a null account with the failure text, while success
			// passes an empty message.
			view.registComplete(null, content);
		} else if (requestType == 1) {
			view.loadvalidateCode(content);
		} else if (requestType == 3) {// 语音验证码
			view.loadVoiceCode(content);
		} else {
			view.forgetPwd(content);
		}
	}

	public void regist(HashMap<String, String> registMap) {
		// 只记录字段名，不记录密码等内容
		Logger.verbose(TAG, "regist: " + (registMap != null ? registMap.keySet() : null));
		requestType = 0;
		AccountService.getInstance().regist(registMap, this);
	}

	public void submitInvitedCode(String uid, String invitedCode) {
		AccountService.getInstance().getInvitedCode(
				buildInvitedCodeUrl(uid, invitedCode),
				new ResultCallback<String>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(String content) {

					    // An empty success body reaches no view method, but a failure is always
					    // forwarded.
					    if (!StringUtils.isEmpty(content)) {
							view.registInvitedCode(content);
						}
					}

					@Override
					public void onFailure(String content) {
						view.registInvitedCode(content);
					}
				});
	}

	public void loadValidateCode(HashMap<String, String> dataMap) {
		requestType = 1;
		AccountService.getInstance().bindApp(dataMap, this);
	}

	public void loadVoiceCode(HashMap<String, String> dataMap) {
		requestType = 3;
		AccountService.getInstance().verifyPhone(dataMap, this);
	}

	// 忘记密码
	public void forgetPwd(HashMap<String, String> registMap) {
		requestType = 2;
		AccountService.getInstance().registerUser(registMap, this);
		// 只记录字段名，不记录密码等内容
		Logger.verbose(TAG, "forgetPwd: " + (registMap != null ? registMap.keySet() : null));
	}

	private String buildInvitedCodeUrl(String uid, String invitedCode) {
		try {
			String deviceId = "";
			// The device id stays empty when the push client id is empty; otherwise the client id
			// is fetched a second time to fill it.
			if (!StringUtils.isEmpty(PushManager.getInstance()
					.getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
				deviceId = ""
						+ PushManager.getInstance()
						.getClientid(ReaderApplication.getInstace().getApplicationContext());
			}
			String postDeviceid = SignUtil.sign(signKey,
					deviceId);
			// The request signature covers the post_sid resource string followed by invitedCode
			// and then uid, in that order.
			String signStr = SignUtil
					.sign(
							signKey,
							ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
									+ invitedCode + uid);
			// The query follows this order: the sid resource appended directly to the base URL,
			// then uid, code, the raw device id, its signature as xky_sign, and finally the
			// request signature.
			return AccountApi.getInstance().getActivateInviteUrl()
					+ ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&uid=" + uid
					+ "&code=" + invitedCode + "&xky_deviceid="
					+ deviceId + "&xky_sign=" + postDeviceid + "&sign="
					+ signStr;
		} catch (Exception e) {
			// Any exception while signing or building yields null, and submitInvitedCode passes
			// that null on as the URL.
			return null;
		}
	}
}
