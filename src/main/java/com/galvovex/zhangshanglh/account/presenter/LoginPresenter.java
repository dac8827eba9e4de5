/*
 * Drives account login for a LoginView, either a normal login or a third-party one that may first
 * upload the user's photo. login sends the map straight to AccountService. With a photo URL,
 * loginOthers chains a download, loading of upload parameters with up to three attempts, the photo
 * upload, and then the third-party login with faceUrl added. The isThirdParty flag set by the last
 * login method decides how each response is judged.
 */
package com.galvovex.zhangshanglh.account.presenter;

import android.app.Activity;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.account.AccountService;
import com.galvovex.zhangshanglh.login.view.LoginView;
import com.galvovex.zhangshanglh.common.OssUploader;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.HashMap;

public class LoginPresenter implements BasePresenter,
		ResultCallback<String> {

	private static final String TAG = LoginPresenter.class.getSimpleName();
	private LoginView view;
	private Activity activity;
	/**
	 * Holds the request map for the third-party photo chain; loginOthers replaces it and
	 * loginWithPhoto adds faceUrl to it before sending.
	 */
	private HashMap loginInfo = new HashMap();
	private boolean isThirdParty = false;
	/**
	 * Counts attempts to load upload parameters; it is reset to 0 after each successful photo
	 * download.
	 */
	private int photoRetryCount = 0;

	public LoginPresenter(Activity context, LoginView view) {
		super();
		this.activity = context;
		this.view = view;
	}

	@Override
	public void start() {

	}

	public void login(HashMap loginInfo) {
		this.isThirdParty = false;

		AccountService.getInstance().login(loginInfo, this);
	}

	// 第三方登录
	public void loginOthers(HashMap loginInfo, String userPhoto) {
		this.isThirdParty = true;
		this.loginInfo = loginInfo;
		// The photo chain starts only for a non-empty string that StringUtils accepts as a URL;
		// otherwise the map is sent unchanged.
		if (!StringUtils.isEmpty(userPhoto) && StringUtils.isUrl(userPhoto)) {// 需要上传用户头像
			Logger.info(TAG, TAG + "-loginOthers-0-");
			downloadUserPhoto(userPhoto);
		} else {
			Logger.info(TAG, TAG + "-loginOthers-1-");
			AccountService.getInstance().loginOthers(this.loginInfo, this);
		}
	}

	@Override
	public void onStart() {
		view.showLoading();
	}

	//登录回调
	@Override
	public void onSuccess(String content) {
		Account account = Account.objectFromData(content);
		// A third-party result counts only if an account was parsed and reports isSuccess. A
		// normal login accepts any parsed account, and if none was parsed it makes no
		// loginComplete call before hiding loading.
		if (isThirdParty) {
			if (account != null && account.isSuccess()) {
				account.setIsThirdPartyLogin(true);
				view.loginComplete(account, isThirdParty);
			} else {
				view.loginComplete(null, isThirdParty);
			}

		} else {
			if (account != null) {
				account.setIsThirdPartyLogin(false);
				view.loginComplete(account, isThirdParty);
			}
		}
		view.hideLoading();
	}

	@Override
	public void onFailure(String content) {
		Logger.info(TAG, TAG + "-login-onFail-" + content);
		// Shows the server's message and falls back to the localized retry text when that message
		// is empty.
		view.showError(!StringUtils.isEmpty(content) ? content : activity
				.getString(R.string.login_fail_try_again));
		view.hideLoading();
	}

	//第三方平台中头像
	public void downloadUserPhoto(String userPhotoPathUrl) {
		// The file is saved as userphoto.png, and the success content is used as the file's path
		// for verifyAndLogin.
		RequestManager.getInstance().downloadFile(userPhotoPathUrl,
				"userphoto.png", new ResultCallback<String>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String content) {
				if (content != null && !content.equals("")) {
					Logger.info(TAG, TAG + "-userPhotoFile-path-"
							+ content);
					// Resetting here gives each download a fresh run: successive failures raise
					// the count from 0 to 1, 2 and 3, and the next entry finds 3 and ends the
					// login with null.
					photoRetryCount = 0;
					verifyAndLogin(content);
				} else {
					view.loginComplete(null, isThirdParty);
				}

			}

			@Override
			public void onFailure(String content) {
				Logger.info(TAG, TAG
						+ "-downloadLoginOthersUserPhoto-onFail-" + content);

				view.loginComplete(null, isThirdParty);
			}
		});
	}

	// 加载上传参数，最多重试三次
	private void verifyAndLogin(final String result) {
		// Three attempts in total. Each failed load calls back here, and once the count reaches 3
		// the third-party login ends with a null account.
		if (photoRetryCount < 3) {
			photoRetryCount++;
			OssUploader.getInstance().loadUploadParams(
					new ResultCallback<Boolean>() {

						@Override
						public void onStart() {

						}

						@Override
						public void onSuccess(Boolean content) {
							// Parameters that load but report false end the login at once; only
							// onFailure retries.
							if (content) {
								loginWithPhoto(result);
							} else {
								view.loginComplete(null, isThirdParty);
							}
						}

						@Override
						public void onFailure(Boolean content) {

							// Retries with the same local file path, and the counter was already
							// raised for this attempt.
							verifyAndLogin(result);
						}
					});

		} else {
			view.loginComplete(null, isThirdParty);
		}
	}

	// 上传用户头像
	private void loginWithPhoto(final String userPhoto) {
		Logger.info(TAG, TAG + "start loging other:result-0:"+userPhoto);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				OssUploader.getInstance().uploadFile(userPhoto,
						new ResultCallback<String>() {

							@Override
							public void onStart() {
							}

							@Override
							public void onSuccess(String content) {
								if (!StringUtils.isEmpty(content)) {
									// Without a returned URL the login still goes ahead, just
									// without faceUrl in the map.
									loginInfo.put("faceUrl", content);
									Logger.info(TAG, TAG + "start login other:result-1:"+loginInfo.toString());
								}
								AccountService.getInstance().loginOthers(
										loginInfo, new ResultCallback<String>() {
									@Override
									public void onStart() {

									}

									@Override
									public void onSuccess(String content) {
										Account account = Account.objectFromData(content);
										// Applies the same rule as onSuccess above; isThirdParty
										// is true here unless login has run in the meantime.
										if (isThirdParty) {
											if (account != null && account.isSuccess()) {
												account.setIsThirdPartyLogin(true);
												view.loginComplete(account, isThirdParty);
											} else {
												view.loginComplete(null, isThirdParty);
											}

										} else {
											if (account != null) {
												account.setIsThirdPartyLogin(false);
												view.loginComplete(account, isThirdParty);
											}
										}
										view.hideLoading();
									}

									@Override
									public void onFailure(String content) {
										view.loginComplete(null, isThirdParty);
									}
								});
							}

							@Override
							public void onFailure(String content) {
								view.loginComplete(null, isThirdParty);
							}

						});
			}
		});

	}

}
