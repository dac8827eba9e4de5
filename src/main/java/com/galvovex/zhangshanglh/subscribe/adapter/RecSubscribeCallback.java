/*
 * Handles the reply to the follow request sent by RecSubscribeClickListener. It sets the adapter's
 * isLoading flag when any cid in the parsed response succeeded. When that flag is set, it clears
 * hasSelection, resets the recommend button text to sub_explore_more and shows sub_dy_success.
 * Otherwise, and whenever the request fails, it shows sub_dy_fail.
 */
package com.galvovex.zhangshanglh.subscribe.adapter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.subscribe.bean.FolSubscribeBean;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

class RecSubscribeCallback implements ResultCallback<String> {
        final RecSubscribeClickListener listener;

        RecSubscribeCallback(RecSubscribeClickListener recSubscribeClickListener) {
            this.listener = recSubscribeClickListener;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String response) {
            // A null body, or the empty-string literal, returns early with no toast.
            if (response == null || response == "")
                return;
            FolSubscribeBean mFolSubBean = FolSubscribeBean.objectFromData(response);
            if (mFolSubBean != null) {
                for (int i = 0; i < mFolSubBean.getCids().size(); i++) {
                    if (mFolSubBean.getCids().get(i).isSuccess()) {
                        // One successful cid is enough. This callback only ever sets the flag to
                        // true, so a true value left by an earlier response also leads into the
                        // success branch below.
                        listener.adapter.isLoading = true;
                    }
                }

            }
            if (listener.adapter.isLoading) {
                // Clearing hasSelection sends the next tap on this button to SubMoreActivity
                // instead of another follow request.
                listener.adapter.hasSelection = false;
                listener.viewHolderRec.subRecommendTv.setText(listener.adapter.context.getResources().getString(R.string.sub_explore_more));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), listener.adapter.context.getResources().getString(R.string.sub_dy_success));
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), listener.adapter.context.getResources().getString(R.string.sub_dy_fail));
            }
        }

        @Override
        public void onFailure(String string) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), listener.adapter.context.getResources().getString(R.string.sub_dy_fail));
        }
    }
