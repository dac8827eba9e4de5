/*
 * Handles the config response. A body without a status envelope is cached under cache_config and
 * delivered; an envelope whose failure msg names appToken drops the cached token and restarts the
 * load; every other outcome falls back to the last cached config. Retries go through
 * ColumnRepository.loadConfig, so they fetch a token and sign the headers again.
 */
package com.galvovex.zhangshanglh.column.sync;

import com.galvovex.zhangshanglh.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConfigResponseCallback implements Callback {
    final ConfigLoadCallback loadCallback;
    /**
     * When true, both success and failure are kept from the listener.
     */
    final boolean isLoadLocal;

    ConfigResponseCallback(ConfigLoadCallback loadCallback, boolean isLoadLocal) {
        this.loadCallback = loadCallback;
        this.isLoadLocal = isLoadLocal;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        String result = response.body().toString();

        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                // An object carrying both success and msg is handled as a status message rather
                // than as config.
                if (jsonObject.has("success") && jsonObject.has("msg")) {
                    boolean isSuccess = jsonObject.optBoolean("success");
                    String msg = "";
                    if (!isSuccess) {
                        msg = jsonObject.optString("msg");
                    }
                    // msg is read only for failures, so this retry branch is taken only when
                    // success is false.
                    if (!isSuccess && msg.contains("appToken")) {
                        loadCallback.repository.cache.remove("app_token");
                        loadCallback.repository.loadConfig(loadCallback.callBackListener);
                    } else {
                        onFailure(null, null);
                    }
                } else {
                    // The raw body is cached before delivery, so later failures can serve it.
                    loadCallback.repository.cache.put("cache_config", result);
                    if (!isLoadLocal && loadCallback.callBackListener != null) {
                        loadCallback.callBackListener.onSuccess(result);
                    }
                }
            } catch (Exception e) {
                onFailure(null, null);
                e.printStackTrace();
            }
        } else {
            onFailure(null, null);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The fallback is skipped entirely when isLoadLocal is set.
        if (!isLoadLocal && loadCallback.callBackListener != null) {
            String cachedConfig = loadCallback.repository.cache.getAsString("cache_config");
            // The text "null" in any case is rejected as well as null and empty; for example, a
            // stored "NULL" leads to onFailure with an empty message.
            if (cachedConfig != null && !"null".equalsIgnoreCase(cachedConfig) && cachedConfig.length() > 0) {
                loadCallback.callBackListener.onSuccess(cachedConfig);
            } else {
                loadCallback.callBackListener.onFailure("");
            }
        }
    }
}
