/*
 * Handles the reply to a subscribe or unsubscribe request that SubscribeClickListener sends for a
 * NewsAdapter holder. onSuccess parses the reply into a FolSubscribeBean. For each result in
 * getCids it restyles the listener's button, flips the subscribed flag in the listener's list,
 * shows a toast and posts two EventBus messages. The viewHolder, adapter and recSubList it reads
 * are set only by the listener's NewsAdapter constructor. onStart and onFailure do nothing, so a
 * failed request leaves the button unchanged.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.subscribe.bean.FolSubscribeBean;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class SubscribeCallback implements ResultCallback<String> {

    private final SubscribeClickListener clickListener;

    SubscribeCallback(SubscribeClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String t) {
        // An empty reply is ignored. A reply that parses to null or has no cids list also returns
        // before any change to the UI.
        if (!StringUtils.isEmpty(t)) {
            FolSubscribeBean subFolBean = FolSubscribeBean.objectFromData(t);
            if (subFolBean == null || subFolBean.getCids() == null) {
                return;
            }
            for (int k = 0; k < subFolBean.getCids().size(); k++) {
                if (subFolBean.getCids().get(k).isSuccess()) {
                    // The listener sends type "0" for a column that is already subscribed. On
                    // success, entry k is marked not subscribed and the button gets the sub_jdy
                    // text in the theme color. Otherwise the button gets sub_ydy in grey and the
                    // entry is marked subscribed.
                    if (subFolBean.getType().equals("0")) {
                        clickListener.viewHolder.subColItemDyIv.setText(clickListener.adapter.context.getResources().getString(R.string.sub_jdy));
                        clickListener.viewHolder.subColItemDyIv.setTextColor(clickListener.adapter.themeColor);
                        // The background must be a GradientDrawable or this cast throws. Its
                        // stroke is reset to 1dp, converted to pixels by dip2px, in the new color.
                        GradientDrawable drawable = (GradientDrawable) clickListener.viewHolder.subColItemDyIv.getBackground();
                        drawable.setStroke(DensityUtil2.dip2px(clickListener.adapter.context, 1.0F), clickListener.adapter.themeColor);
                        clickListener.viewHolder.subColItemDyIv.setBackgroundDrawable(drawable);
                        clickListener.recSubList.get(k).setIsSubscribed(false);
                    } else {
                        clickListener.viewHolder.subColItemDyIv.setText(clickListener.adapter.context.getResources().getString(R.string.sub_ydy));
                        clickListener.viewHolder.subColItemDyIv.setTextColor(clickListener.adapter.context.getResources().getColor(R.color.text_color_999));
                        GradientDrawable drawable = (GradientDrawable) clickListener.viewHolder.subColItemDyIv.getBackground();
                        drawable.setStroke(DensityUtil2.dip2px(clickListener.adapter.context, 1.0F), clickListener.adapter.context.getResources().getColor(R.color.text_color_aaa));
                        clickListener.viewHolder.subColItemDyIv.setBackgroundDrawable(drawable);
                        clickListener.recSubList.get(k).setIsSubscribed(true);
                    }
                    // Appending an empty string makes the message a String even when it is null.
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), subFolBean.getCids().get(k).getMsg() + "");
                    EventBus.getDefault().post(new CommonMessages.EnabledFlag(true));
                    // ConfigState carries the result's column id and the request type to any
                    // EventBus subscriber.
                    EventBus.getDefault().post(new CommonMessages.ConfigState(true, subFolBean.getCids().get(k).getCid(), subFolBean.getType()));
                } else {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), clickListener.context.getResources().getString(R.string.sub_dy_fail));
                }
            }
        }
    }

    @Override
    public void onFailure(String t) {

    }
}
