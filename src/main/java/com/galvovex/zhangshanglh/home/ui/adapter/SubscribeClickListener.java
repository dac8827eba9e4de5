/*
 * Handles a tap on a column's subscribe button. It checks login, may send the user to log in or to
 * bind a phone, and otherwise posts a signed request that toggles the subscription. One
 * constructor serves a NewsAdapter holder and the other an RvNewsAdapter holder; each leaves the
 * other adapter's fields null. onClick picks the endpoint and the reply handler by whether
 * rvAdapter is set. The NewsAdapter branch replies to SubscribeCallback, which reads this object's
 * viewHolder, adapter and recSubList.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.igexin.sdk.PushManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

class SubscribeClickListener implements View.OnClickListener {
    /**
     * The tapped column; its isIsSubscribed flag decides whether the request subscribes or
     * unsubscribes.
     */
    final RecSubColumn.RecSubsBean recSubsBean;
    /**
     * Set only by the NewsAdapter constructor, and read by SubscribeCallback to restyle the
     * button.
     */
    final NewsAdapter.ViewHolderOneSubRec viewHolder;
    final NewsAdapter adapter;
    final List<RecSubColumn.RecSubsBean> recSubList;
    /**
     * 外部类
     */
    final RvNewsAdapter rvAdapter;
    /**
     * Raw list passed in by the RvNewsAdapter constructor; it is null when the listener is built
     * for a NewsAdapter.
     */
    final List subRecList;

    final RvNewsAdapter.ViewHolderOneSubRec oneSubRecHolder;
    final Context context;

    SubscribeClickListener(NewsAdapter adapter, RecSubColumn.RecSubsBean recSubsBean, NewsAdapter.ViewHolderOneSubRec viewHolder, List<RecSubColumn.RecSubsBean> recSubList) {
        this.adapter = adapter;
        this.recSubsBean = recSubsBean;
        this.viewHolder = viewHolder;
        this.recSubList = recSubList;
        this.rvAdapter = null;
        this.subRecList = null;
        this.oneSubRecHolder = null;
        // context is taken from the adapter passed in, so that adapter must not be null.
        this.context = adapter.context;
    }

    SubscribeClickListener(RvNewsAdapter rvNewsAdapter, RecSubColumn.RecSubsBean subsBean, RvNewsAdapter.ViewHolderOneSubRec oneSubRecHolder, List oneSubRecList) {
        this.rvAdapter = rvNewsAdapter;
        this.recSubsBean = subsBean;
        this.oneSubRecHolder = oneSubRecHolder;
        this.subRecList = oneSubRecList;
        this.adapter = null;
        this.viewHolder = null;
        this.recSubList = null;
        this.context = rvNewsAdapter.context;
    }

    @Override
    public void onClick(View v) {
        Intent login = new Intent();
        if (ReaderApplication.getInstace().isLogins && ReaderApplication.getInstace().getAccountInfo() != null) {
            Account account = ReaderApplication.getInstace().getAccountInfo();
            // A user with uType above 0 and no mobile number is sent to NewRegisterActivity2 to
            // bind a phone, but only when the isMustBingPhone string resource is "1". No request
            // is sent in that case.
            if (account != null && account.getuType() > 0 && StringUtils.isEmpty(account.getMobile()) && context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                login.putExtras(bundle);
                login.setClass(context, NewRegisterActivity2.class);
                context.startActivity(login);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
            } else {
                String uid = String.valueOf(account.getUid());
                String cid = String.valueOf(recSubsBean.getColumnID());
                String type;
                // The request toggles the current state: "0" for a subscribed column, "1" for one
                // that is not.
                if (recSubsBean.isIsSubscribed()) {
                    type = "0";
                } else {
                    type = "1";
                }
                String deviceID = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
                HashMap<String, String> params = new HashMap<>();
                try {
                    // The signed text joins post_sid, uid, cid, deviceID and type in that order
                    // with no separator. The same values go into params, so the two must stay in
                    // step.
                    String sign = SignUtil.sign("YOUR_SIGN_KEY", context.getResources().getString(R.string.post_sid) + uid + cid + deviceID + type);
                    params.put("sid", context.getResources().getString(R.string.post_sid));
                    params.put("cid", cid);
                    params.put("uid", uid);
                    params.put("type", type);
                    params.put("deviceID", deviceID);
                    params.put("sign", sign);
                    String url = "https://h5.news-service.example/api/";
                    // Removing "api/" from the base and appending subscribe/subColFollow? gives
                    // the endpoint; params are passed separately to requestMap.
                    url = url.replace("api/", "");
                    String selfSubColFollow = url + "subscribe/" + "subColFollow?";
                    // RvNewsAdapter holders use another base and SubscribeResultCallback.
                    if (rvAdapter != null) {
                        url = "https://news.example/api/".replace("api/", "") + "subscribe/subColFollow?";
                        RequestManager.getInstance().requestMap(url, params, new SubscribeResultCallback(SubscribeClickListener.this));
                    } else {
                        RequestManager.getInstance().requestMap(selfSubColFollow, params, new SubscribeCallback(this));
                    }
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Reached when the logged-in flag is off or there is no account.
            login.setClass(context, NewLoginActivity.class);
            context.startActivity(login);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }
}
