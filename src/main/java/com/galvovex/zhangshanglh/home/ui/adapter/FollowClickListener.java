/*
 * Handles a tap on the follow control of a news list row: it either opens SubMoreActivity for the
 * adapter's column or, when the adapter has a pending selection, posts a signed follow request and
 * passes the reply to FollowResultCallback. It reads state owned by RvNewsAdapter (hasSelection,
 * pendingTitle, column, themeData, context). The callback later writes back into that same adapter
 * and into the holder kept here.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
 * @class describe 关注公共号点击监听
 */
class FollowClickListener implements View.OnClickListener {
    /**
     * 外部类
     */
    final RvNewsAdapter adapter;
    /**
     * ViewHolder
     */
    final RecyclerView.ViewHolder holder;

    /**
     * 构造函数
     */
    FollowClickListener(RvNewsAdapter rvNewsAdapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = rvNewsAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Taps that ViewUtil.isFastClick reports as too quick are dropped, so a burst of taps
        // starts at most one activity launch or request.
        if (ViewUtil.isFastClick()) {
            return;
        }

        // With no selection the tap only navigates: the column id goes along as the string extra
        // "cid", and the method returns before any network work.
        if (!adapter.hasSelection) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, SubMoreActivity.class);

            intent.putExtra("cid", String.valueOf(adapter.column.columnId));
            adapter.context.startActivity(intent);
            return;
        }

        // The uid stays empty when there is no account info, so both the signature and the "uid"
        // field are built from an empty string for a guest.
        String mUid = "";

        if (adapter.themeData.getAccountInfo() != null) {
            mUid = mUid + adapter.themeData.getAccountInfo().getUid();
        }

        String postDeviceId = "1";
        HashMap<String, String> map = new HashMap<>();
        String newSign = null;
        // The signature input is sid + uid + cid + deviceID + type joined in that order; if
        // signing throws, the error is only printed and "sign" is sent as null.
        try {
            String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
            String cid = adapter.pendingTitle;
            String deviceID = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
            String signKey = SignUtil.sign("YOUR_SIGN_KEY", sid + mUid + cid + deviceID + postDeviceId);
            newSign = signKey;
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        map.put("cid", adapter.pendingTitle);
        map.put("uid", mUid);
        map.put("type", postDeviceId);                                             //1订阅, 0取消订阅
        map.put("deviceID", PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext));
        map.put("sign", newSign);

        // Removing "api/" from the base leaves the host root, so subscribe/subColFollow sits
        // directly under it.
        String url = "https://news.example/api/".replace("api/", "") + "subscribe/subColFollow?";

        RequestManager.getInstance().requestMap(url, map, new FollowResultCallback(FollowClickListener.this));
    }
}
