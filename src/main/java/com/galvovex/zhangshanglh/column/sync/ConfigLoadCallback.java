/*
 * Receives the app token for a config load, signs the request headers with it and starts the
 * config request, whose response ConfigResponseCallback handles. It stores the new service and
 * call in the repository, so cancelRequests can cancel that request.
 */
package com.galvovex.zhangshanglh.column.sync;

import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitClient;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ConfigLoadCallback implements ResultCallback<String> {
    final ColumnRepository repository;
    final ResultCallback callBackListener;

    ConfigLoadCallback(ColumnRepository repository, ResultCallback callBackListener) {
        this.repository = repository;
        this.callBackListener = callBackListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String appToken) {
        // onStart is sent before signing, so a signing failure leaves the listener with onStart
        // and no further callback.
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        // Always false here, so ConfigResponseCallback never suppresses its callbacks for this
        // load.
        boolean isLoadLocal = false;
        HashMap<String, String> headers = ApiRequestHelper.getRequestHeaders();
        try {
            // The signed text is tenant, nonce, timeStamp, version, deviceID and source, joined in
            // that order; unlike column loads, it has no column id.
            String newSign = SignUtil.sign(appToken,
                    headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + headers.get("deviceID") + headers.get("source"));

            // 重新创建 repository 的 service
            repository.service = RetrofitClient.createService(ApiService.class);
            repository.configCall = repository.service.getWithHeaders(
                    ColumnApiManager.getInstance().buildConfigUrl(
                            headers.get("sid"),
                            headers.get("uid"),
                            headers.get("deviceID"),
                            headers.get("source"),
                            newSign
                    ),
                    headers.get("tenant"),
                    appToken,
                    headers.get("timeStamp"),
                    headers.get("nonce"),
                    headers.get("version"),
                    headers.get("UserAgent")
            );
            // The response callback keeps this object to reach the repository and the listener,
            // and to retry through loadConfig.
            repository.configCall.enqueue(new ConfigResponseCallback(this, isLoadLocal));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (callBackListener != null) {
            callBackListener.onFailure(errorMsg);
        }
    }
}
