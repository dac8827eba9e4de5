/*
 * Builds the invitation page address from the signed-in account, a session id from string
 * resources, and the push client id with its signature. With no account, the user id, invite code
 * and invite count stay 0, empty and 0.
 */
package com.galvovex.zhangshanglh.util;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.igexin.sdk.PushManager;

public final class InviteUrlBuilder {
	public static String buildInviteUrl() {
		int userid = 0;
		String inviteCode = "";
		int inviteNum = 0;
		Account account = ReaderApplication.getInstace().getAccountInfo();
		if (account != null) {
			userid = account.getUid();
			inviteCode = account.inviteCode;
			inviteNum = account.getInviteNum();
		}
		String xky_deviceid="";
		String sid= ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
		// The replace drops the "api/" segment so the invitecode path sits directly under the
		// host. Query values are appended as they are.
		String url = "https://h5.newsapp.example/api/".replace("api/","") + "invitecode?" + "sid="+sid+"&uid=" + userid +
				"&code=" + inviteCode +"&inviteNum=" + inviteNum;

		try {
			if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
				xky_deviceid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
			}
			String xky_sign= SignUtil.sign("YOUR_SIGN_KEY",xky_deviceid);
			Logger.info("NavigationDrawerFragment","NavigationDrawerFragment-xky_deviceid-"+xky_deviceid);
			// Device parameters are added only when neither name already appears. If the push or
			// signing call throws, the URL is returned without them.
			if (!url.contains("xky_deviceid")&&!url.contains("xky_sign")) {
				url = url + "&xky_deviceid=" + xky_deviceid + "&xky_sign=" + xky_sign;
			}
		} catch (Exception e) {}
		return url;
	}
}
