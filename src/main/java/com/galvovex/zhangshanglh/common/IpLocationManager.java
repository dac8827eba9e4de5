/*
 * Resolves the device's IP-based location at most once per process and publishes it through
 * ReaderApplication.iplbsAddressBean and an optional listener. requestIpLocation is gated by a
 * boolean resource and by that static bean already being set. It first gets an app token from
 * RequestManager, signs header values with SignUtil, then sends an asynchronous Retrofit request
 * using headers from ApiRequestHelper. A reply carrying both "success" and "msg" is treated as an
 * error. If its message mentions appToken, the cached token is cleared and the whole request is
 * repeated. The listener must be set before the reply arrives to be told.
 */
package com.galvovex.zhangshanglh.common;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitClient;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.IplbsAddressBean;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IpLocationManager {

    /**
     * Receives the bean only when the service reports success.
     */
    public interface OnGetIpDataListener{
        void onIpData(IplbsAddressBean iplbsAddressBean);
    }

    private static volatile IpLocationManager instance = null;
    /**
     * Created on the first token success and reused for later requests.
     */
    private ApiService ipService = null;
    private OnGetIpDataListener listener;
    /**
     * Captured when the instance is created.
     */
    ReaderApplication application = ReaderApplication.getInstace();

    // 获取实例(双重锁定模式)
    public static IpLocationManager getInstance() {
        if (instance == null) {
            synchronized (IpLocationManager.class) {
                if (instance == null) {
                    instance = new IpLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setListener(OnGetIpDataListener listener) {
        this.listener = listener;
    }

    public void requestIpLocation() {
        if (!application.getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
            return;
        }
        // Once a location is stored, further calls do nothing until that static field is cleared.
        if (ReaderApplication.iplbsAddressBean != null) {
            return;
        }
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onFailure(String message) {
                Logger.warn("ipaddress:",message);
            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiRequestHelper.getRequestHeaders();
                try {
                    // The signature covers tenant, nonce, timeStamp, version, deviceID and source
                    // concatenated in this order; a missing header contributes the text "null".
                    String sign = SignUtil.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") +
                            headers.get("version") + headers.get("deviceID") + headers.get("source"));

                    if (ipService == null) {
                        ipService = RetrofitClient.createService(ApiService.class);
                    }
                    // The URL carries sid, deviceID, source "4" and the signature, while the
                    // token, time, nonce, version and user agent travel as separate arguments.
                    Call call = ipService.getWithHeaders(buildIpUrl(headers.get("sid"), headers.get("deviceID"), "4", sign),
                            headers.get("tenant"), appToken, headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // A failed or missing HTTP response is routed into onFailure, which
                            // only logs.
                            if (response == null || !response.isSuccessful()) {
                                Logger.warn("ipaddress:","result is failure!");
                                onFailure(null, null);
                                return;
                            }
                            String result = response.body().toString();
                            if (!StringUtils.isEmpty(result)) {
                                try {
                                    JSONObject jsonObj = new JSONObject(result);
                                    // A body with both keys is an error envelope, never an
                                    // address.
                                    if (jsonObj.has("success") && jsonObj.has("msg")) {
                                        boolean success = jsonObj.optBoolean("success");
                                        if (!success) {
                                            String msg = jsonObj.optString("msg");
                                            // After "app_token" is removed, fetchAppToken has to
                                            // obtain a new token, and each such reply starts
                                            // another full request.
                                            if (msg.contains("appToken")) {
                                                // 清空token之后，重新请求
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                requestIpLocation();
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        // Any other body is parsed as an address; only a
                                        // successful one is stored and handed to the listener,
                                        // otherwise its address text is logged.
                                        IplbsAddressBean iplbsAddressBean = IplbsAddressBean.objectFromData(result);
                                        Logger.warn("ipaddress","=========="+iplbsAddressBean);
                                        if (iplbsAddressBean.isSuccess()) {
                                            if (iplbsAddressBean != null) {
                                                ReaderApplication.iplbsAddressBean = iplbsAddressBean;
                                                if (listener != null)
                                                    listener.onIpData(ReaderApplication.iplbsAddressBean);
                                            }
                                        } else {
                                            Logger.warn("ipaddress",iplbsAddressBean.getAddress());
                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse errors are logged and routed to onFailure.
                                    Logger.info("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            } else {
                                // A blank body is only logged; the listener is not called.
                                Logger.warn("ipaddress:","result is blank!");
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            Logger.warn("ipaddress:","result is failure!");
                        }
                    });

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Values are appended as given, e.g. sid a, deviceID d, source 4, sign s ends the URL with
     * ?sid=a&deviceID=d&source=4&sign=s.
     */
    private static String buildIpUrl(String sid, String deviceID, String source, String sign){
        StringBuilder urlSb = new StringBuilder();
        urlSb.append("https://h5.app-cloud.example/api/appIPLBSAddress?sid=")
                .append(sid)
                .append("&deviceID=")
                .append(deviceID)
                .append("&source=")
                .append(source)
                .append("&sign=")
                .append(sign);
        String url = urlSb.toString();
        return url;
    }

    /**
     * The next getInstance builds a fresh manager with no listener or service; the stored static
     * bean is untouched, so requests still stop early if it is set.
     */
    public void clearInstance(){
        if (instance != null) {
            instance = null;
        }
    }

}
