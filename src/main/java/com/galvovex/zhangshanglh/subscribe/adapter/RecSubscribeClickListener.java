/*
 * Handles taps on the recommend button under the subscribe list. Taps that ViewUtil.isFastClick
 * reports as too quick are ignored. The follow request always uses type "1", and its reply goes to
 * RecSubscribeCallback, which clears adapter.hasSelection on success. Clearing that flag switches
 * the next tap to the SubMoreActivity branch.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.subscribe.ui.SubMoreActivity;
import com.igexin.sdk.PushManager;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * With a selection it follows adapter.columnId. Without one it opens SubMoreActivity for the current
 * column.
 */
class RecSubscribeClickListener implements View.OnClickListener {
        final SubAdapter.ViewHolderRec viewHolderRec;
        final SubAdapter adapter;
        RecSubscribeClickListener(SubAdapter subAdapter, SubAdapter.ViewHolderRec viewHolderRec) {
            this.adapter = subAdapter;
            this.viewHolderRec = viewHolderRec;
        }

        @Override
        public void onClick(View view) {
            if (!ViewUtil.isFastClick()) {
                if (adapter.hasSelection) {
                    String type = "1";
                    // Without account info, uid stays empty, so both the signed text and the uid
                    // parameter carry an empty string.
                    String uid = "";
                    if (adapter.theme.getAccountInfo() != null) {
                        uid = adapter.theme.getAccountInfo().getUid() + "";
                    }
                    String sign = null;
                    HashMap<String, String> hashMap = new HashMap<>();
                    // Only the signing sits in the try block, so if SignUtil.sign throws, the
                    // trace is printed, sign stays null and the request below is still sent with
                    // that value.
                    try {
                        // request signature over sid, uid, cid, device id and type
                        sign = SignUtil.sign("SIGN_SECRET_PLACEHOLDER", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + adapter.columnId + PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext) + type);
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                    hashMap.put("cid", adapter.columnId);
                    hashMap.put("uid", uid);
                    hashMap.put("type", type);
                    // The push client id is fetched again for this parameter; it has to match the
                    // one used in the signed text.
                    hashMap.put("deviceID", PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext));
                    hashMap.put("sign", sign);
                    RequestManager.getInstance().requestMap("https://h5.newsapp.example/api/".replace("api/", "") + "subscribe/subColFollow?", hashMap, new RecSubscribeCallback(this));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(adapter.context, SubMoreActivity.class);
                    // The current column's numeric id is passed as a string in the cid extra.
                    intent.putExtra("cid", String.valueOf(adapter.column.columnId));
                    adapter.context.startActivity(intent);
                }
            }
        }
    }
