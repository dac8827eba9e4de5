/*
 * Applies the server's answer to the single-column follow request sent by OneSubRecClickListener.
 * It parses the body into a FolSubscribeBean and walks its cids list. For each successful entry it
 * restyles the row's subscribe button by the response type, records the new state in the
 * listener's list, shows the server message and posts two EventBus events. A failed entry shows
 * the sub_dy_fail toast. onStart and onFailure do nothing, so a failed request leaves the button
 * as it was.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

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

class OneSubRecSubscribeCallback implements ResultCallback<String> {
        final OneSubRecClickListener listener;

        OneSubRecSubscribeCallback(OneSubRecClickListener oneSubRecClickListener) {
            this.listener = oneSubRecClickListener;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String response) {
            // An empty or null body, or a bean or cids list that is null, ends the call with no
            // toast and no change.
            if (!StringUtils.isEmpty(response)) {
                FolSubscribeBean subFolBean = FolSubscribeBean.objectFromData(response);
                if (subFolBean != null && subFolBean.getCids() != null) {
                    for (int i = 0; i < subFolBean.getCids().size(); i++) {
                        if (subFolBean.getCids().get(i).isSuccess()) {
                            // Type "0" is what the click sends for an already subscribed column.
                            // In that case the entry is marked unsubscribed and the button shows
                            // sub_jdy with highlightColor text and border. Any other type shows
                            // sub_ydy in text_color_999 with a text_color_aaa border and marks the
                            // entry subscribed.
                            if (subFolBean.getType().equals("0")) {
                                listener.viewHolderOneSubRec.subColItemDyIv.setText(listener.adapter.context.getResources().getString(R.string.sub_jdy));
                                listener.viewHolderOneSubRec.subColItemDyIv.setTextColor(listener.adapter.highlightColor);
                                // The cast requires the button's background to be a
                                // GradientDrawable; the stroke width is 1dp converted to pixels
                                // for the device density.
                                GradientDrawable gradientDrawable = (GradientDrawable) listener.viewHolderOneSubRec.subColItemDyIv.getBackground();
                                gradientDrawable.setStroke(DensityUtil2.dpToPx(listener.adapter.context, 1f), listener.adapter.highlightColor);
                                listener.viewHolderOneSubRec.subColItemDyIv.setBackgroundDrawable(gradientDrawable);
                                listener.recSubList.get(i).setIsSubscribed(false);
                            } else {
                                listener.viewHolderOneSubRec.subColItemDyIv.setText(listener.adapter.context.getResources().getString(R.string.sub_ydy));
                                listener.viewHolderOneSubRec.subColItemDyIv.setTextColor(listener.adapter.context.getResources().getColor(R.color.text_color_999));
                                GradientDrawable gradientDrawable = (GradientDrawable) listener.viewHolderOneSubRec.subColItemDyIv.getBackground();
                                gradientDrawable.setStroke(DensityUtil2.dpToPx(listener.adapter.context, 1f), listener.adapter.context.getResources().getColor(R.color.text_color_aaa));
                                listener.viewHolderOneSubRec.subColItemDyIv.setBackgroundDrawable(gradientDrawable);
                                listener.recSubList.get(i).setIsSubscribed(true);
                            }

                            // Concatenating an empty string turns a null message into the text
                            // "null" instead of passing null to the toast.
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), subFolBean.getCids().get(i).getMsg() + "");
                            // Each success posts two events: EnabledFlag(true), then ConfigState
                            // carrying that entry's cid and the response type.
                            EventBus.getDefault().post(new CommonMessages.EnabledFlag(true));
                            EventBus.getDefault().post(new CommonMessages.ConfigState(true, subFolBean.getCids().get(i).getCid(), subFolBean.getType()));
                        } else {
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), listener.adapter.context.getResources().getString(R.string.sub_dy_fail));
                        }
                    }
                }

            }
        }

        @Override
        public void onFailure(String string) {
        }
    }
