package com.galvovex.zhangshanglh.home.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.igexin.sdk.PushManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

/**
 * @class describe 订阅公共号
 */
class SubscribeClickListener implements View.OnClickListener{
    /**
     * 外部类
     */
    final RvNewsAdapter adapter;
    /**
     * Raw list; its entries are cast to RecSubColumn.RecSubsBean in SubscribeResultCallback.
     */
    final List subRecList;

    final RvNewsAdapter.ViewHolderOneSubRec oneSubRecHolder;
    final RecSubColumn.RecSubsBean recSubsBean;

    SubscribeClickListener(RvNewsAdapter rvNewsAdapter, RecSubColumn.RecSubsBean subsBean, RvNewsAdapter.ViewHolderOneSubRec oneSubRecHolder, List oneSubRecList) {
        this.adapter = rvNewsAdapter;
        this.recSubsBean = subsBean;
        this.oneSubRecHolder = oneSubRecHolder;
        this.subRecList = oneSubRecList;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        // Logged-out users are sent to NewLoginActivity with a toast, and nothing is posted.
        if (ReaderApplication.getInstace().isLogins) {
            Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
            String postDeviceId = "1";
            //是否绑定手机号码
            if(accountInfo!=null && (accountInfo.getuType() >0 && StringUtils.isEmpty(accountInfo.getMobile())) &&
                    adapter.context.getResources().getString(R.string.isMustBingPhone).equals("1")){
                // Reached when the account's uType is above 0, it has no mobile number, and
                // isMustBingPhone is "1". This opens registration in phone-binding mode instead of
                // subscribing.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                mIntent.putExtras(bundle);
                mIntent.setClass(adapter.context, NewRegisterActivity2.class);
                adapter.context.startActivity(mIntent);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_bing_phone_msg));
            }else{
                String mUid = String.valueOf(accountInfo.getUid());              //用户ID
                String mCid = String.valueOf(recSubsBean.getColumnID());              //公共号ID
                // An already-subscribed entry makes this tap an unsubscribe, type "0"; otherwise
                // it stays "1".
                if (recSubsBean.isIsSubscribed()) postDeviceId = "0";                 //1订阅, 0取消订阅
                String mDeviceID = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);

                HashMap<String, String> map = new HashMap<>();
                String newSign = null;
                try {
                    String sid = adapter.context.getResources().getString(R.string.post_sid);
                    // The sign covers sid, uid, cid, deviceID and type joined in this order. The
                    // map entries below must hold exactly these values.
                    newSign = SignUtil.sign("YOUR_SIGN_KEY", sid + mUid + mCid + mDeviceID + postDeviceId);
                    map.put("sid", adapter.context.getResources().getString(R.string.post_sid));
                    map.put("cid", mCid);
                    map.put("uid", mUid);
                    map.put("type", postDeviceId);                        //1订阅, 0取消订阅
                    map.put("deviceID", mDeviceID);
                    map.put("sign", newSign);
                    String url = "https://news.example/api/".replace("api/", "") + "subscribe/subColFollow?";

                    // The request is sent only if signing succeeded.
                    RequestManager.getInstance().requestMap(url, map, new SubscribeResultCallback(SubscribeClickListener.this));
                } catch (GeneralSecurityException e) {
                    // On a signing error nothing is sent and nothing is shown to the user.
                    e.printStackTrace();
                }
            }

        }else {
            mIntent.setClass(adapter.context, NewLoginActivity.class);
            adapter.context.startActivity(mIntent);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_login));
        }
    }
}
