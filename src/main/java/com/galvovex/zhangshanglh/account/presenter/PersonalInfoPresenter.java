/*
 * Submits profile changes through ProfileService and reports back to a ModifyInfoView, showing
 * loading while the request runs.
 */
package com.galvovex.zhangshanglh.account.presenter;

import com.galvovex.zhangshanglh.account.ProfileService;
import com.galvovex.zhangshanglh.login.view.ModifyInfoView;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.HashMap;

public class PersonalInfoPresenter implements BasePresenter,
		ResultCallback<String> {
	private ModifyInfoView view;

	public PersonalInfoPresenter(ModifyInfoView view) {
		super();
		this.view = view;
	}

	@Override
	public void start() {

	}

	public void submitModifyInfo(HashMap modifyInfo) {
		if (null != modifyInfo) {
			// The whole map is logged when present, and a null map is still passed to modifyInfo.
			Logger.warn("modifyLoginInfo", "" + modifyInfo.toString());
		}
		ProfileService.getInstance().modifyInfo(modifyInfo, this);
	}

	@Override
	public void onStart() {
		view.showLoading();
	}

	@Override
	public void onSuccess(String content) {
			// Success and failure both pass the raw response text to modifyInfo, so the view tells
			// them apart only by the content.
			view.hideLoading();
			view.modifyInfo(content);

	}

	@Override
	public void onFailure(String content) {
			view.hideLoading();
			view.modifyInfo(content);
	}
}
