/*
 * Requests a token and a login from two fixed endpoints through RequestManager.requestMap, sending
 * signed parameter maps, and passes the result text to a ResultView. initToken reports both
 * success and failure through showSuccess, and login reports both through showError. A success
 * with an empty body makes no view call in either method. The constructor keeps only the view.
 */
package com.galvovex.zhangshanglh.column.presenter;

import android.content.Context;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.view2.ResultView;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.youzan.androidsdk.event.AbsAuthEvent;

import java.util.HashMap;

public class YouzanPresenter implements BasePresenter {

    private ResultView youzanView;

    public YouzanPresenter(Context context, AbsAuthEvent absAuthEvent, ResultView youzanView) {
        this.youzanView = youzanView;
    }

    /**
     * Both outcomes reach showSuccess, so the view tells success from failure only by the text.
     */
    public void initToken(String sid, String deviceID) {
        RequestManager.getInstance().requestMap(getInitTokenUrl(), buildInitTokenParams(sid, deviceID), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    Logger.warn("===onSuccess===", "" + result);
                    youzanView.showSuccess(result);
                }
            }

            @Override
            public void onFailure(String result) {
                Logger.warn("===onFail===", "" + result);
                youzanView.showSuccess(result);
            }
        });
    }

    /**
     * Every outcome reaches showError, including a non-empty success body.
     */
    public void login(String sid, String uid, String deviceID) {
        RequestManager.getInstance().requestMap(getLoginUrl(), buildLoginParams(sid, uid, deviceID), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    Logger.warn("===onSuccess===", "" + result);
                    youzanView.showError(result);
                }
            }

            @Override
            public void onFailure(String result) {
                Logger.warn("===onFail===", "" + result);
                youzanView.showError(result);
            }
        });
    }

    private String getInitTokenUrl() {
        return "https://h5.cloud.example/api/youzanInitToken?";
    }

    private String getLoginUrl() {
        return "https://h5.cloud.example/api/youzanLogin?";
    }

    /**
     * If the resource lookup or SignUtil.sign throws, null is returned and that null is passed to
     * requestMap. This map names the key "deviceID", while buildLoginParams sends "deviceid".
     */
    private HashMap buildInitTokenParams(String sid, String deviceID) {
        try {
            String signValue = "YOUR_SIGN_KEY";
            // The signed text is the post_sid string resource followed by deviceID; sid is sent
            // but not signed.
            String sign = SignUtil.sign(signValue, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + deviceID);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("sid", sid);
            hashMap.put("deviceID", deviceID);
            hashMap.put("sign", sign);
            Logger.info("====initTokenHashMap====", "initTokenHashMap-hashMap:" + hashMap);
            return hashMap;
        } catch (Exception e) {
            return null;
        }
    }

    private HashMap buildLoginParams(String sid, String uid, String deviceID) {
        try {
            String signValue = "YOUR_SIGN_KEY";
            // The signed text joins post_sid, uid and deviceID with no separator. For example,
            // "S", "42" and "d1" sign "S42d1".
            String sign = SignUtil.sign(signValue, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + deviceID);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("sid", sid);
            hashMap.put("uid", uid);
            hashMap.put("deviceid", deviceID);
            hashMap.put("sign", sign);
            Logger.info("====loginHashMap====", "loginHashMap-hashMap:" + hashMap);
            return hashMap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Nothing runs on start; requests happen only when initToken or login is called.
     */
    @Override
    public void start() {

    }
}
