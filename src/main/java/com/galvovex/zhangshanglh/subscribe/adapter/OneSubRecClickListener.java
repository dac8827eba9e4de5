/*
 * Handles a tap on the subscribe button of one recommended column row. The tap goes to the login
 * screen when the app is not logged in or has no account. It goes to the phone-binding screen when
 * the account has a positive uType, no mobile number and the isMustBingPhone resource is "1".
 * Otherwise it builds a signed follow request for the row's column and passes it to RequestManager
 * with a OneSubRecSubscribeCallback. Once the server answers, that callback reads this listener's
 * adapter, view holder and list fields to update the row.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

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

class OneSubRecClickListener implements View.OnClickListener {
        /**
         * These fields are package-visible so that OneSubRecSubscribeCallback can reach the
         * adapter's context and highlightColor, the holder's button and the recommended list.
         */
        final SubAdapter adapter;
        final RecSubColumn.RecSubsBean recSubsBean;
        final SubAdapter.ViewHolderOneSubRec viewHolderOneSubRec;
        final List<RecSubColumn.RecSubsBean> recSubList;

        OneSubRecClickListener(SubAdapter subAdapter, RecSubColumn.RecSubsBean recSubsBean, SubAdapter.ViewHolderOneSubRec viewHolderOneSubRec, List<RecSubColumn.RecSubsBean> recSubList) {
            this.adapter = subAdapter;
            this.recSubsBean = recSubsBean;
            this.viewHolderOneSubRec = viewHolderOneSubRec;
            this.recSubList = recSubList;
        }

        @Override
        public void onClick(View view) {
            // One Intent serves every branch; only the target class and the extras differ.
            Intent intent = new Intent();
            if (ReaderApplication.getInstace().isLogins) {
                Account account = ReaderApplication.getInstace().getAccountInfo();
                // The binding check is tested first, but it short-circuits on account != null, so
                // a null account falls through to the login branch below. The phone requirement
                // applies only when the isMustBingPhone resource equals "1".
                if (account != null && account.getuType() > 0 && StringUtils.isEmpty(account.getMobile()) && adapter.context.getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone",true);
                    bundle.putBoolean("isChangePhone",false);
                    intent.putExtras(bundle);
                    intent.setClass(adapter.context, NewRegisterActivity2.class);
                    adapter.context.startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_bing_phone_msg));
                } else if (account == null) {
                    intent.setClass(adapter.context, NewLoginActivity.class);
                    adapter.context.startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_login));
                } else {
                    String sign = null;
                    String uid = String.valueOf(account.getUid());
                    String cid = String.valueOf(recSubsBean.getColumnID());
                    String type;
                    // The type reverses the current state: a subscribed column sends "0" and an
                    // unsubscribed one sends "1". OneSubRecSubscribeCallback chooses the row
                    // styling from the type echoed back in the response.
                    if (recSubsBean.isIsSubscribed()) {
                        type = "0";
                    } else {
                        type = "1";
                    }
                    // The push client id is the device id both in the signed text and in the
                    // deviceID parameter, so the two must carry the same value.
                    String deviceID = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
                    HashMap<String, String> paramsMap = new HashMap<>();
                    // Signing shares the try block with the request, so if SignUtil.sign throws,
                    // the trace is printed and no request is sent. For uid 12, cid 305, device id
                    // d1 and type 1, the signed text is the post_sid resource followed by
                    // 12305d11.
                    try {
                        // request signature over sid, uid, cid, device id and type
                        sign = SignUtil.sign("SIGN_SECRET_PLACEHOLDER", adapter.context.getResources().getString(R.string.post_sid) + uid + cid + deviceID + type);
                        paramsMap.put("sid", adapter.context.getResources().getString(R.string.post_sid));
                        paramsMap.put("cid", cid);
                        paramsMap.put("uid", uid);
                        paramsMap.put("type", type);
                        paramsMap.put("deviceID", deviceID);
                        paramsMap.put("sign", sign);
                        // The endpoint is the base address with its api/ segment removed, followed
                        // by subscribe/subColFollow?; paramsMap supplies the query values.
                        RequestManager.getInstance().requestMap("https://h5.newsapp.example/api/".replace("api/", "") + "subscribe/subColFollow?", paramsMap, new OneSubRecSubscribeCallback(this));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // isLogins is checked before any account lookup, so a logged-out state always
                // opens login, whatever account data is held.
                intent.setClass(adapter.context, NewLoginActivity.class);
                adapter.context.startActivity(intent);
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_login));
            }

        }
    }
