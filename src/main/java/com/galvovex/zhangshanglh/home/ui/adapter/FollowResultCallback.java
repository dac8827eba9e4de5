/*
 * Receives the follow reply started by FollowClickListener and updates the same adapter and row
 * holder that listener holds. The reply counts as a success when any cid entry in the parsed
 * FolSubscribeBean reports success. On success the adapter leaves selection mode, the row label
 * switches to the explore-more text and a success toast shows; otherwise a failure toast shows.
 */
package com.galvovex.zhangshanglh.home.ui.adapter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.subscribe.bean.FolSubscribeBean;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

/**
 * @class describe 关注公共号
 */
class FollowResultCallback implements ResultCallback<String> {

    private final FollowClickListener listener;

    FollowResultCallback(FollowClickListener followClickListener) {
        this.listener = followClickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
        if (result != null && result != "") {
            FolSubscribeBean mFolSubBean = FolSubscribeBean.objectFromData(result);
            if (mFolSubBean != null) {
                // A single successful cid among several is enough to set adapter.isLoading, which
                // is the flag the branch below tests.
                for (int i=0; i < mFolSubBean.getCids().size(); i++){
                    if (mFolSubBean.getCids().get(i).isSuccess()) {
                        listener.adapter.isLoading = true;
                    }
                }
            }

            if (listener.adapter.isLoading) {
                // Clearing hasSelection makes the next tap on this row open SubMoreActivity
                // instead of posting again.
                listener.adapter.hasSelection = false;
                ((RvNewsAdapter.ViewHolderRec) listener.holder).subRecommendTv.setText(listener.adapter.context.getResources().getString(R.string.sub_explore_more));
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), listener.adapter.context.getResources().getString(R.string.sub_dy_success));
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), listener.adapter.context.getResources().getString(R.string.sub_dy_fail));
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // A failed request shows the same failure toast as a reply with no successful cid.
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), this.listener.adapter.context.getResources().getString(R.string.sub_dy_fail));
    }
}
