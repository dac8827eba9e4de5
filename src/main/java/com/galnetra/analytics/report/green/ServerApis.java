/*
 * Builds the two HTTP calls used by the uploader, each wrapped as an ApiCall. Its execute runs
 * synchronously on the caller's thread and returns the raw OkHttp Response, or null on any local
 * failure. KeyFetchApi sends a GET with a hash of the package name plus the manifest app key, the
 * package name and the device unique id. SubmitApi encrypts its payload with the given key and
 * POSTs it as plain text, with the unique id and package in the query. Both use the shared client
 * from ApiClient, and closing the returned Response is left to the caller.
 */
package com.galnetra.analytics.report.green;

import android.content.Context;
import android.net.Uri;

import com.galnetra.analytics.ApiConfig;
import com.galnetra.analytics.util.AESUtils;
import com.galnetra.analytics.util.AppMetaUtils;
import com.galnetra.analytics.util.DeviceIdUtils;
import com.galnetra.analytics.util.HashUtils;
import com.galnetra.analytics.util.Logger;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

final class ServerApis {

    public static ApiCall keyFetchApi() {
        return new KeyFetchApi();
    }

    public static ApiCall submitApi(String data, String encryptKey) {
        return new SubmitApi(data, encryptKey);
    }

    public interface ApiCall {
        Response execute(Context context);
    }

    static final class KeyFetchApi implements ApiCall {
        public KeyFetchApi() {
        }

        @Override
        public Response execute(Context context) {
            // Missing or empty "SHWANALYTICS_APPKEY" metadata returns null without logging.
            String appKeyX = AppMetaUtils.getMetaData(context, "SHWANALYTICS_APPKEY");
            if (appKeyX != null && appKeyX.length() > 0) {
                String packageName = context.getPackageName();

                try {
                    // The hash input is the package name followed by the raw app key; only the
                    // hash goes into the URL.
                    appKeyX = HashUtils.hash(packageName + appKeyX);
                } catch (NoSuchAlgorithmException e) {
                    Logger.debug("ServerApis", "KeyFetchApi: failed to make hash for appKey", e);
                    return null;
                }

                // Without a unique id no request is made.
                String uniqueId = DeviceIdUtils.getUniqueId(context);
                if (uniqueId != null && uniqueId.length() > 0) {
                    Request request = (new Request.Builder()).get().url(buildKeyFetchUrl(appKeyX, packageName, uniqueId)).build();
                    Call call = ApiClient.getInstance().getHttpClient().newCall(request);

                    try {
                        // OkHttp returns a Response for any HTTP status; only transport errors
                        // reach the catch and give null.
                        return call.execute();
                    } catch (IOException e) {
                        Logger.debug("ServerApis", "KeyFetchApi: query key failed", e);
                        return null;
                    }
                } else {
                    Logger.error("ServerApis", "KeyFetchApi: unable to obtain uniqueId for this device");
                    return null;
                }
            } else {
                return null;
            }
        }

        private static String buildKeyFetchUrl(String appKeyX, String packageName, String uniqueId) {
            StringBuilder sb = new StringBuilder();
            // KEY_URL is followed directly by "appkeyx=", so it must already end with a query
            // separator; each value is percent-encoded with Uri.encode.
            sb.append(ApiConfig.KEY_URL).append("appkeyx=").append(Uri.encode(appKeyX)).append("&").append("pkg").append("=").append(Uri.encode(packageName)).append("&").append("uid").append("=").append(Uri.encode(uniqueId));
            return sb.toString();
        }
    }

    static final class SubmitApi implements ApiCall {
        private final String data;
        private final String encryptKey;

        private static final MediaType CONTENT_TYPE = MediaType.parse("text/plain; charset=utf-8");

        public SubmitApi(String data, String encryptKey) {
            this.data = data;
            this.encryptKey = encryptKey;
        }

        @Override
        public Response execute(Context context) {
            String uniqueId = DeviceIdUtils.getUniqueId(context);
            if (uniqueId != null && uniqueId.length() > 0) {
                String encryptStr;
                try {
                    // An encryption error or an empty result ends the call before any network use.
                    encryptStr = AESUtils.encrypt(this.encryptKey, this.data);
                } catch (AESUtils.SymmetricEncrpytionException e) {
                    Logger.debug("ServerApis", "SubmitApi: failed to encrypt data", e);
                    return null;
                }

                if (encryptStr != null && encryptStr.length() > 0) {
                    String packageName = context.getPackageName();
                    RequestBody requestBody = RequestBody.create(CONTENT_TYPE, encryptStr);

                    Request request = (new Request.Builder()).post(requestBody).url(buildSubmitUrl(uniqueId, packageName)).build();
                    Call call = ApiClient.getInstance().getHttpClient().newCall(request);

                    try {
                        return call.execute();
                    } catch (IOException e) {
                        Logger.debug("ServerApis", "SubmitApi: submit content failed", e);
                        return null;
                    }
                } else {
                    Logger.error("ServerApis", "SubmitApi: encryption result is empty string");
                    return null;
                }
            } else {
                Logger.error("ServerApis", "SubmitApi: unable to obtain uniqueId for this device");
                return null;
            }
        }

        /**
         * SUBMIT_URL must likewise end with a query separator; type is always 1 here.
         */
        private static String buildSubmitUrl(String uniqueId, String packageName) {
            return ApiConfig.SUBMIT_URL + "type=1"
                    + "&" + "uid"
                    + "=" + Uri.encode(uniqueId)
                    + "&" + "pkg"
                    + "=" + Uri.encode(packageName);
        }
    }
}
