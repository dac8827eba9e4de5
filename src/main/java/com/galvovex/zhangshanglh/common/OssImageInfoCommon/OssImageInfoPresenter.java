/*
 * Fetches metadata for one image by requesting its URL with an image-info processing parameter
 * appended, then hands the parsed bean to a view. Every callback, success or failure, bumps a
 * counter that is passed along so the view can tell how many responses have arrived. release()
 * detaches the view, so late callbacks skip it, and cancels the pending request.
 */
package com.galvovex.zhangshanglh.common.OssImageInfoCommon;

import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.util.StringUtils;

import retrofit2.Call;

public class OssImageInfoPresenter {

    private OssImageInfoView view;
    /**
     * Holds only the call from the latest loadImageInfo, so release cancels that one alone.
     */
    private Call call;

    /**
     * 已完成的请求次数，回调时传给 view
     */
    public static int requestCount;

    public OssImageInfoPresenter(OssImageInfoView view) {
        this.view = view;
    }

    public void loadImageInfo(String imgUrl) {
        call = RequestManager.getInstance().getSimple(buildInfoUrl(imgUrl), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                requestCount += 1;
                // An empty response still counts but never reaches the view, unlike a failure,
                // which reports null.
                if (!StringUtils.isEmpty(data) && view != null) {
                    OssImageInfoBean objImageInfoBean = OssImageInfoBean.objectFromData(data);
                    view.getOssImageInfo(objImageInfoBean,requestCount);
                }


            }

            @Override
            public void onFailure(String msg) {
                requestCount += 1;
                if (view != null) {
                    view.getOssImageInfo(null,requestCount);
                }
            }
        });
    }

    private String buildInfoUrl(String imgurl) {
        StringBuilder imgFormatUrl = new StringBuilder();
        imgFormatUrl.append(imgurl);
        imgFormatUrl.append("?x-oss-process=image/info");
        return imgFormatUrl.toString();
    }

    public void release() {
        if (view != null) {
            view = null;
        }
        if (null != call) {
            call.cancel();
        }
    }
}
