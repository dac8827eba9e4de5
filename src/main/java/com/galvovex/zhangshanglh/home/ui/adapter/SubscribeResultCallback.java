/*
 * Handles the reply to a subscribe or unsubscribe request made through SubscribeClickListener, and
 * updates that listener's row button, its backing list entry and other listeners. For each cid
 * entry that reports success, the reply's type picks the new state: "0" gives the unsubscribed
 * look in the adapter's theme colour and clears the entry's subscribed flag, and any other type
 * gives the grey subscribed look and sets the flag. Each successful entry then shows the server's
 * message as a toast and posts two EventBus events. Each entry that did not succeed shows a
 * failure toast.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.bean.RecSubColumn;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.subscribe.bean.FolSubscribeBean;
import com.galvovex.zhangshanglh.util.DensityUtil2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @class describe 订阅公共号
 */
class SubscribeResultCallback implements ResultCallback<String> {

    private final SubscribeClickListener listener;

    SubscribeResultCallback(SubscribeClickListener subscribeClickListener) {
        listener = subscribeClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
        if (!StringUtils.isEmpty(result)) {
            FolSubscribeBean subFolBean = FolSubscribeBean.objectFromData(result);
            // Both the parsed bean and its cid list are checked, so an unparsable reply or one
            // without cids changes nothing.
            if(subFolBean != null && subFolBean.getCids() != null) {
                for (int i=0; i<subFolBean.getCids().size(); i++) {
                    if (subFolBean.getCids().get(i).isSuccess()) {
                        // As with the request's type field (1 subscribe, 0 unsubscribe), "0" means
                        // an unsubscribe went through, so the button returns to the subscribe
                        // label.
                        if (subFolBean.getType().equals("0")){
                            listener.oneSubRecHolder.subColItemDyIv.setText(listener.rvAdapter.context.getResources().getString(R.string.sub_jdy));
                            listener.oneSubRecHolder.subColItemDyIv.setTextColor(listener.rvAdapter.themeColor);
                            // The existing background is reused as a GradientDrawable and only its
                            // stroke changes, to a 1dp border in the theme colour that matches the
                            // text; the cast needs the button's background to be a
                            // GradientDrawable.
                            GradientDrawable gd = (GradientDrawable) listener.oneSubRecHolder.subColItemDyIv.getBackground();
                            gd.setStroke(DensityUtil2.dip2px(listener.rvAdapter.context, 1.0F), listener.rvAdapter.themeColor);

                            listener.oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(gd);

                            ((RecSubColumn.RecSubsBean) listener.subRecList.get(i)).setIsSubscribed(false);

                        }else {
                            listener.oneSubRecHolder.subColItemDyIv.setText(listener.rvAdapter.context.getResources().getString(R.string.sub_ydy));
                            listener.oneSubRecHolder.subColItemDyIv.setTextColor(listener.rvAdapter.context.getResources().getColor(R.color.text_color_999));
                            GradientDrawable gd = (GradientDrawable) listener.oneSubRecHolder.subColItemDyIv.getBackground();
                            // The subscribed look uses text_color_999 for the text but
                            // text_color_aaa for the border.
                            gd.setStroke(DensityUtil2.dip2px(listener.rvAdapter.context, 1.0F), listener.rvAdapter.context.getResources().getColor(R.color.text_color_aaa));

                            listener.oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(gd);

                            ((RecSubColumn.RecSubsBean) listener.subRecList.get(i)).setIsSubscribed(true);
                        }

                        // Appending "" turns a null server message into the text "null" instead of
                        // throwing.
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), subFolBean.getCids().get(i).getMsg() + "");

                        // EnabledFlag(true) goes out first, then ConfigState with this cid and the
                        // reply type, for any EventBus subscribers that track subscription state.
                        EventBus.getDefault().post(new CommonMessages.EnabledFlag(true));
                        EventBus.getDefault().post(new CommonMessages.ConfigState(true,subFolBean.getCids().get(i).getCid(),subFolBean.getType()));

                    } else {
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), listener.context.getResources().getString(R.string.sub_dy_fail));
                    }
                }
            }
        }
    }

    /**
     * A failed request shows nothing and leaves the button as it was.
     */
    @Override
    public void onFailure(String errorMsg) { }

}
