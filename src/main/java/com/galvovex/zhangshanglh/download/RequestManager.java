/*
 * Singleton gateway that turns the app's requests into Retrofit calls on one shared ApiService and
 * reports each outcome through a ResultCallback as onStart, then onSuccess or onFailure. Plain GET
 * and form-POST methods enqueue at once. The signed GET methods first get an app token from
 * fetchAppToken, which either serves it from CacheManager under "app_token" or posts a
 * device-signed request for a new one. They then sign the query with that token and send it with
 * tenant, timestamp, nonce, version and user-agent headers; a reply whose msg mentions appToken
 * drops the cached token and reruns the whole method. GET calls are recorded in callMap by their
 * URL string, and downloads hand the body to a worker thread that writes a file or decodes a
 * bitmap.
 */
package com.galvovex.zhangshanglh.download;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitClient;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import android.graphics.BitmapFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One instance per process, holding a single ApiService and CacheManager that every method reuses;
 * the request methods re-create apiService if it is null before use, while the three download
 * methods use it as it stands.
 */
public class RequestManager {
    /**
     * Public so the nested BitmapDecodeTask can store decoded bitmaps in it; fetchAppToken also
     * reads and writes the "app_token" entry here.
     */
    public CacheManager cacheManager;
    ApiService apiService;

    /**
     * Keyed by the URL string (or, in getSignedWithToken, the URL prefix) each GET was sent with;
     * a second request with the same key replaces the earlier entry, and the form POSTs and
     * downloads never add to it.
     */
    private HashMap<String, retrofit2.Call> callMap;

    /**
     * volatile is what makes the double-checked locking in getInstance hold: a thread that reads a
     * non-null value also sees the fully constructed object.
     */
    private static volatile RequestManager instance;


    /**
     * Private so getInstance is the only way in; it reads ReaderApplication.applicationContext, so
     * that context must be set before the first getInstance call.
     */
    private RequestManager() {
        callMap = new HashMap<>();
        new WeakReference<>(callMap);

        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        apiService = RetrofitClient.createService(ApiService.class);
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner one stops two
     * threads that both passed the outer check from each building an instance.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * GET through apiService.getText with the common web headers. onStart runs synchronously on
     * the caller's thread before the call is enqueued, and the outcome arrives later through the
     * Retrofit callback. A 2xx reply with a body yields onSuccess(body.toString()), a missing body
     * yields onFailure("no return value : "), and a non-2xx status or transport error yields
     * onFailure("").
     */
    public Call getSimple(final String urlParams, final ResultCallback callBackListener) {
        Logger.info("simpleGetRequest urlParams ", urlParams);
        // A null listener is allowed here and in every callback below, each of which checks it
        // before use.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        retrofit2.Call call = apiService.getText(urlParams, WebHeaderUtils.getHeaders());
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFailure("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFailure("");
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFailure("");
                }
            }
        });
        // Stored only after enqueue, under the exact urlParams string, so the returned call and
        // the map entry are the same object.
        callMap.put(urlParams, call);
        return call;
    }

    /**
     * Signed GET. urlParamsPrefix must already carry the query, since deviceID, source and sign
     * are appended with "&". The signed text is
     * tenant+nonce+timeStamp+version+signParamsMid+deviceID+source; with values t, n, 1, v, mid x,
     * device d and source s it is "tn1vxds", and the URL becomes prefix +
     * "&deviceID=d&source=s&sign=" + the signature.
     */
    public Call[] getSignedWithToken(final String urlParamsPrefix, final String signParamsMid, final ResultCallback callBackListener) {
        // A one-element array lets the token callback store the call into a final local, and lets
        // the caller read it after that callback has run.
        final Call[] calls = new Call[1];
        // fetchAppToken may answer synchronously from the cache or later, after its own network
        // round trip, so everything below may run after this method has returned.
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String stringData) {
                final String appToken = stringData;
                // Fetched once inside the callback, so the values folded into the signature are
                // the same ones sent as headers.
                HashMap<String, String> assembleMap = ApiRequestHelper.getRequestHeaders();
                try {
                    // Built by string concatenation, so a missing map entry enters the signed text
                    // as "null".
                    String sign = SignUtil.sign(appToken, assembleMap.get("tenant") + assembleMap.get("nonce") + assembleMap.get("timeStamp") + assembleMap.get("version") + signParamsMid + assembleMap.get("deviceID") + assembleMap.get("source"));
                    String urlParams = urlParamsPrefix
                            + "&deviceID=" + assembleMap.get("deviceID") + "&source=" + assembleMap.get("source") + "&sign=" + sign;
                    Logger.info("simpleGetRequest urlParams ", urlParams);
                    if (callBackListener != null) {
                        // The caller's onStart fires only once a token is in hand; a failed token
                        // fetch reaches onFailure without any onStart.
                        callBackListener.onStart();
                    }
                    if (apiService == null) {
                        apiService = RetrofitClient.createService(ApiService.class);
                    }
                    // The token travels as a header, next to the other header values from the same
                    // map, while the signature sits in the query.
                    calls[0] = apiService.getWithHeaders(urlParams, assembleMap.get("tenant"), appToken, assembleMap.get("timeStamp"), assembleMap.get("nonce"), assembleMap.get("version"), assembleMap.get("UserAgent"));
                    calls[0].enqueue(new retrofit2.Callback() {
                        @Override
                        public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String result = response.body().toString();
                                    // A 2xx reply whose text is empty is reported as
                                    // onFailure("").
                                    if (!StringUtils.isEmpty(result)) {
                                        try {
                                            JSONObject jsonObj = new JSONObject(result);
                                            // Only a body carrying both "success" and "msg" is
                                            // read as a status reply; any other JSON body is
                                            // passed through unchanged to onSuccess.
                                            if (jsonObj.has("success") && jsonObj.has("msg")) {
                                                boolean success = jsonObj.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObj.optString("msg");
                                                    // A message mentioning appToken means the server
                                                    // rejected the token: removing "app_token" forces
                                                    // fetchAppToken to request a new one when the method
                                                    // reruns. The rerun builds its own array, which is
                                                    // discarded, so the caller's array keeps the first
                                                    // call.
                                                    if (msg.contains("appToken")) {
                                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                        getSignedWithToken(urlParamsPrefix, signParamsMid, callBackListener);
                                                    } else {
                                                        if (callBackListener != null) {
                                                            callBackListener.onFailure("");
                                                        }
                                                    }
                                                } else {
                                                    if (callBackListener != null) {
                                                        callBackListener.onFailure("");
                                                    }
                                                }
                                            } else {
                                                if (callBackListener != null) {
                                                    callBackListener.onSuccess(result);
                                                }
                                            }
                                        } catch (Exception e) {
                                            Logger.info("JSON", "JSON:" + e.getMessage());
                                            if (callBackListener != null) {
                                                callBackListener.onFailure("");
                                            }
                                        }
                                    } else {
                                        if (callBackListener != null) {
                                            callBackListener.onFailure("");
                                        }
                                    }
                                } else {
                                    if (callBackListener != null) {
                                        callBackListener.onFailure("no return value : ");
                                    }
                                }
                            } else {
                                if (callBackListener != null) {
                                    callBackListener.onFailure("");
                                }
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call call, Throwable t) {
                            if (callBackListener != null) {
                                callBackListener.onFailure("");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorData) {
                if (callBackListener != null) {
                    callBackListener.onFailure("");
                }
            }
        });
        // Runs right after fetchAppToken returns. With a cached token the call is already enqueued
        // and calls[0] is set; when the token must be fetched, calls[0] is still null here, so
        // null is stored, and the array slot is filled later.
        callMap.put(urlParamsPrefix, calls[0]);
        return calls;
    }

    /**
     * GET with caller-supplied header map and token: no token fetch and no signing happen here, so
     * urlParams must already hold any sign. The response is passed on without the JSON status
     * checks of the signed methods, and the one-element array is filled before returning, matching
     * the return type of the signed methods.
     */
    public Call[] getWithHeaders(final String urlParams, final HashMap<String, String> assembleMap, final String appToken, final ResultCallback callBackListener) {
        final Call[] calls = new Call[1];
        Logger.warn("simpleGetRequest urlParams ", urlParams);

        if (callBackListener != null) {
            callBackListener.onStart();
        }

        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }

        // assembleMap must be non-null; any key it lacks is passed to the service as null.
        retrofit2.Call call = apiService.getWithHeaders(urlParams, assembleMap.get("tenant"), appToken, assembleMap.get("timeStamp"), assembleMap.get("nonce"), assembleMap.get("version"), assembleMap.get("UserAgent"));
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFailure("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFailure("");
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFailure("");
                }
            }
        });
        callMap.put(urlParams, call);
        calls[0] = call;
        return calls;
    }

    /**
     * Same flow and outcomes as getSimple, sent through apiService.getWithReferer instead of
     * getText.
     */
    public Call getRaw(final String urlParams, final ResultCallback callBackListener) {
        Logger.info("simpleGetRequest urlParams ", urlParams);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        retrofit2.Call call = apiService.getWithReferer(urlParams, WebHeaderUtils.getHeaders());
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFailure("no return value : ");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFailure("");
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFailure("");
                }
            }
        });
        callMap.put(urlParams, call);
        return call;
    }

    /**
     * Signed GET for a paged list. The signed extra is cid, lastFileID and rowNumber concatenated
     * as text, so cid "12", lastFileID 0 and rowNumber 20 contribute "12020". The URL comes from
     * ApiRequestHelper.getArticlesUrl with sid, deviceID, uid, source and the signature.
     */
    public Call[] getPagedList(final String cid, final int lastFileID, final int rowNumber, final ResultCallback callBackListener) {
        final Call[] calls = new Call[1];
        // getInstance() returns this same singleton, so the token comes from the shared cache.
        getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> assembleMap = ApiRequestHelper.getRequestHeaders();

                try {
                    // Signed with the app token as key, over tenant+nonce+timeStamp+version, the
                    // paging values, then deviceID+source.
                    String sign = SignUtil.sign(appToken, assembleMap.get("tenant") + assembleMap.get("nonce") + assembleMap.get("timeStamp") + assembleMap.get("version") + cid + lastFileID + rowNumber + assembleMap.get("deviceID") + assembleMap.get("source"));
                    String urlParams = ApiRequestHelper.getArticlesUrl(assembleMap.get("sid"), cid, lastFileID, rowNumber, assembleMap.get("deviceID"), assembleMap.get("uid"), assembleMap.get("source"), sign);
                    Logger.info("simpleGetRequest urlParams ", urlParams);
                    if (callBackListener != null) {
                        callBackListener.onStart();
                    }
                    if (apiService == null) {
                        apiService = RetrofitClient.createService(ApiService.class);
                    }
                    retrofit2.Call call = apiService.getWithHeaders(urlParams, assembleMap.get("tenant"), appToken, assembleMap.get("timeStamp"), assembleMap.get("nonce"), assembleMap.get("version"), assembleMap.get("UserAgent"));
                    call.enqueue(new retrofit2.Callback() {
                        @Override
                        public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String result = response.body().toString();

                                    if (!StringUtils.isEmpty(result)) {
                                        try {
                                            JSONObject jsonObj = new JSONObject(result);
                                            if (jsonObj.has("success") && jsonObj.has("msg")) {
                                                boolean success = jsonObj.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObj.optString("msg");
                                                    if (msg.contains("appToken")) {
                                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                        getPagedList(cid, lastFileID, rowNumber, callBackListener);
                                                    } else {
                                                        // Here this is the anonymous Retrofit callback, so
                                                        // onFailure(null, null) routes through its own
                                                        // onFailure below and ends in the listener's
                                                        // onFailure(""); every failure branch shares that
                                                        // one path.
                                                        this.onFailure(null, null);
                                                    }
                                                } else {
                                                    this.onFailure(null, null);
                                                }
                                            } else {
                                                if (callBackListener != null) {
                                                    callBackListener.onSuccess(result);
                                                }
                                            }
                                        } catch (Exception e) {
                                            Logger.info("JSON", "JSON:" + e.getMessage());
                                            this.onFailure(null, null);
                                        }
                                    } else {
                                        this.onFailure(null, null);
                                    }
                                } else {
                                    // Only a missing body reports "no return value : "; the other
                                    // failures go through onFailure and report "".
                                    if (callBackListener != null) {
                                        callBackListener.onFailure("no return value : ");
                                    }
                                }
                            } else {
                                // A non-2xx status joins the shared failure path.
                                this.onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call call, Throwable t) {
                            if (callBackListener != null) {
                                callBackListener.onFailure("");
                            }
                        }
                    });
                    // Recorded inside the token callback, so the map entry and calls[0] appear
                    // only once the call exists; if the token is still being fetched when this
                    // method returns, or the fetch fails, the caller's array stays empty.
                    callMap.put(urlParams, call);
                    calls[0] = call;
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorData) {
                if (callBackListener != null) {
                    callBackListener.onFailure("");
                }
            }
        });

        return calls;
    }

    /**
     * Signed GET for a column. The signature covers cid only, not version; version only picks
     * which URL builder is used.
     */
    public Call[] getByCidVersion(final String cid, final String version, final ResultCallback callBackListener) {
        final Call[] calls = new Call[1];
        getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> assembleMap = ApiRequestHelper.getRequestHeaders();
                try {
                    String sign = SignUtil.sign(appToken, assembleMap.get("tenant") + assembleMap.get("nonce") + assembleMap.get("timeStamp") + assembleMap.get("version")
                            + cid + assembleMap.get("deviceID") + assembleMap.get("source"));
                    String urlParams;
                    // An empty version selects the builder that omits it; otherwise the version is
                    // put into the URL.
                    if (StringUtils.isEmpty(version)) {
                        urlParams = ApiRequestHelper.getColumnsUrlWithoutVersion(assembleMap.get("sid"), cid, assembleMap.get("deviceID"), assembleMap.get("uid")
                                , assembleMap.get("source"), sign);
                    } else {
                        urlParams = ApiRequestHelper.getColumnsUrl(assembleMap.get("sid"), cid, assembleMap.get("deviceID"), version, assembleMap.get("uid")
                                , assembleMap.get("source"), sign);
                    }
                    Logger.info("simpleGetRequest urlParams ", urlParams);
                    if (callBackListener != null) {
                        callBackListener.onStart();
                    }
                    if (apiService == null) {
                        apiService = RetrofitClient.createService(ApiService.class);
                    }
                    retrofit2.Call call = apiService.getWithHeaders(urlParams, assembleMap.get("tenant"), appToken, assembleMap.get("timeStamp"), assembleMap.get("nonce"), assembleMap.get("version"), assembleMap.get("UserAgent"));
                    call.enqueue(new retrofit2.Callback() {
                        @Override
                        public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String result = response.body().toString();

                                    if (!StringUtils.isEmpty(result)) {
                                        try {
                                            JSONObject jsonObj = new JSONObject(result);
                                            if (jsonObj.has("success") && jsonObj.has("msg")) {
                                                boolean success = jsonObj.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObj.optString("msg");
                                                    if (msg.contains("appToken")) {
                                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                        // Same recovery as in getSignedWithToken: drop the
                                                        // cached token and rerun with the same arguments,
                                                        // which fetches a new token first.
                                                        getByCidVersion(cid, version, callBackListener);
                                                    } else {
                                                        this.onFailure(null, null);
                                                    }
                                                } else {
                                                    this.onFailure(null, null);
                                                }
                                            } else {
                                                if (callBackListener != null) {
                                                    callBackListener.onSuccess(result);
                                                }
                                            }
                                        } catch (Exception e) {
                                            Logger.info("JSON", "JSON:" + e.getMessage());
                                            this.onFailure(null, null);
                                        }
                                    } else {
                                        this.onFailure(null, null);
                                    }
                                } else {
                                    if (callBackListener != null) {
                                        callBackListener.onFailure("no return value : ");
                                    }
                                }
                            } else {
                                this.onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call call, Throwable t) {
                            if (callBackListener != null) {
                                callBackListener.onFailure("");
                            }
                        }
                    });
                    callMap.put(urlParams, call);
                    calls[0] = call;
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorData) {
                if (callBackListener != null) {
                    callBackListener.onFailure("");
                }
            }
        });

        return calls;
    }

    /**
     * Form POST of map through postFormReferer with the common web headers. Unlike the GET
     * methods, a non-2xx status reports "no return value : " rather than "", and the call is
     * returned but not recorded in callMap.
     */
    public Call requestMapWithParams(String url, HashMap map, final ResultCallback callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        retrofit2.Call call = apiService.postFormReferer(url, map, WebHeaderUtils.getHeaders());
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                if (response != null && response.isSuccessful() ) {
                    if(response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else {
                        if (callBackListener != null) {
                            callBackListener.onFailure("no return value : ");
                        }
                    }
                }else {
                    if (callBackListener != null) {
                        callBackListener.onFailure("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFailure("");
                }
            }
        });
        return call;
    }

    /**
     * Same flow and outcomes as requestMapWithParams, sent through postForm.
     */
    public Call requestMap(String url, HashMap map, final ResultCallback callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        retrofit2.Call call = apiService.postForm(url, map, WebHeaderUtils.getHeaders());
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                if (response != null && response.isSuccessful() ) {
                    if(response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else {
                        if (callBackListener != null) {
                            callBackListener.onFailure("no return value : ");
                        }
                    }
                }else {
                    if (callBackListener != null) {
                        callBackListener.onFailure("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFailure("");
                }
            }
        });
        return call;
    }

    /**
     * Form POST with caller-supplied token and header map; nothing is signed here, so any sign the
     * server needs must already be in map. assembleMap must be non-null.
     */
    public Call requestMapWithHeaders(String url, HashMap map, HashMap<String, String> assembleMap, String token, final ResultCallback callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        // The same header values as the signed GETs, with the token passed by the caller rather
        // than fetched.
        retrofit2.Call call = apiService.postFormWithAuth(url, map, assembleMap.get("tenant"),
                token, assembleMap.get("timeStamp"), assembleMap.get("nonce"), assembleMap.get("version"), assembleMap.get("UserAgent"));
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                if (response != null && response.isSuccessful() ) {
                    if(response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else {
                        if (callBackListener != null) {
                            callBackListener.onFailure("no return value : ");
                        }
                    }
                }else {
                    if (callBackListener != null) {
                        callBackListener.onFailure("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFailure("");
                }
            }
        });
        return call;
    }

    /**
     * Same flow and outcomes as requestMapWithParams, sent through postFormPlain.
     */
    public Call requestMapRaw(String url, HashMap map, final ResultCallback callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = RetrofitClient.createService(ApiService.class);
        }
        retrofit2.Call call = apiService.postFormPlain(url, map, WebHeaderUtils.getHeaders());
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                if (response != null && response.isSuccessful() ) {
                    if(response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else {
                        if (callBackListener != null) {
                            callBackListener.onFailure("no return value : ");
                        }
                    }
                }else {
                    if (callBackListener != null) {
                        callBackListener.onFailure("no return value : ");
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFailure("");
                }
            }
        });
        return call;
    }

    /**
     * Downloads url and saves it as fileName on a worker thread; the listener must be non-null,
     * since the download callbacks call it without a check, and it gets the saved file's path on
     * success.
     */
    public void downloadFile(final String url, final String fileName, final ResultCallback callBackListener) {
        retrofit2.Call<ResponseBody> call = apiService.downloadFile(url, WebHeaderUtils.getHeaders());
        call.enqueue(new FileDownloadCallback(this, fileName, callBackListener));
    }

    /**
     * When AppPaths.isAvailable() is false, nothing is sent and only a toast is shown; the
     * listener gets no callback in that branch.
     */
    public void downloadFileIfOnline(final String url, final String fileName, final ResultCallback callBackListener) {
        if (AppPaths.isAvailable()) {
            retrofit2.Call<ResponseBody> call = apiService.downloadFile(url, WebHeaderUtils.getHeaders());
            call.enqueue(new UncheckedFileDownloadCallback(this, fileName, callBackListener));
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.down_fail));
        }
    }

    /**
     * Downloads url and decodes it as a bitmap on a worker thread; on success the Bitmap itself,
     * not a path, goes to onSuccess, and it is also cached under fileName.
     */
    public void downloadBitmap(final String url, final String fileName, final ResultCallback callBackListener) {
        retrofit2.Call<ResponseBody> call = apiService.downloadFile(url, WebHeaderUtils.getHeaders());
        call.enqueue(new BitmapDownloadCallback(this, fileName, callBackListener));
    }


    /**
     * Supplies the app token used by the signed methods. onStart always comes first. A non-empty
     * cached "app_token" is returned synchronously; otherwise a signed form POST asks the server
     * for one, caches it, and delivers it asynchronously. Every failure path except the cache hit
     * ends in onFailure("").
     */
    public void fetchAppToken(final ResultCallback callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        String strCache = cacheManager.get("app_token");
        // A cache hit calls onSuccess on the caller's thread before this method returns, so
        // callers must not rely on the callback running later.
        if (!StringUtils.isEmpty(strCache)) {
            if (callBackListener != null) {
                callBackListener.onSuccess(strCache);
                Logger.info("AppTokenMsg:", "result cache!");
            }
        } else {
            HashMap<String, String> assembleMap = ApiRequestHelper.getRequestHeaders();
            try {
                // With no token yet, the deviceID is the signing key; the signed text is
                // tenant+nonce+timeStamp+version+deviceID+source.
                String sign = SignUtil.sign(assembleMap.get("deviceID"), assembleMap.get("tenant") + assembleMap.get("nonce") + assembleMap.get("timeStamp") + assembleMap.get("version") + assembleMap.get("deviceID") + assembleMap.get("source"));
                // sid, deviceID, source and sign go as form fields; tenant, timestamp, nonce,
                // version and user-agent go as headers.
                HashMap<String, String> map = new HashMap<>();
                map.put("sid", assembleMap.get("sid"));
                map.put("deviceID", assembleMap.get("deviceID"));
                map.put("source", assembleMap.get("source"));
                map.put("sign", sign);
                if (apiService == null) {
                    apiService = RetrofitClient.createService(ApiService.class);
                }
                Call call = apiService.postFormWithHeaders("https://h5.newsapp.example/api/getAppToken?", map, assembleMap.get("tenant"), assembleMap.get("timeStamp"), assembleMap.get("nonce"), assembleMap.get("version"), assembleMap.get("UserAgent"));
                call.enqueue(new retrofit2.Callback() {
                    @Override
                    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (!StringUtils.isEmpty(result)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // optBoolean yields false when "success" is absent, so a reply
                                    // without it is treated as a refusal.
                                    boolean success = jsonObject.optBoolean("success");
                                    if (!success) {
                                        String msg = jsonObject.optString("msg");
                                        Logger.warn("AppTokenMsg:", msg);

                                        if (null != callBackListener) {
                                            callBackListener.onFailure("");
                                        }
                                        return;
                                    }
                                    String appToken = jsonObject.optString("authtoken");
                                    // cache slightly shorter than the server's expiry
                                    cacheManager.put("app_token", appToken, (int) (jsonObject.optInt("expires_in") * 0.98));

                                    Logger.info("AppTokenMsg:", "result is successful!");
                                    if (null != callBackListener) {
                                        callBackListener.onSuccess(appToken);
                                    }
                                } catch (Exception e) {
                                    Logger.warn("AppTokenMsg:", e.getMessage());
                                    if (null != callBackListener) {
                                        callBackListener.onFailure("");
                                    }
                                }
                            } else {
                                Logger.warn("AppTokenMsg:", "result is blank!");
                                if (null != callBackListener) {
                                    callBackListener.onFailure("");
                                }
                            }

                        } else {
                            Logger.warn("AppTokenMsg:", "result is failure! onFail");
                            Logger.warn("AppTokenMsg:", "result is failure! onFail的msg:" + response.message());
                            if (null != callBackListener) {
                                callBackListener.onFailure("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Logger.warn("AppTokenMsg:", "result is failure!");
                        Logger.warn("AppTokenMsg:", "result is failure! msg：" + t.getMessage());
                        if (null != callBackListener) {
                            callBackListener.onFailure("");
                        }
                    }
                });
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                if (null != callBackListener) {
                    Logger.warn("AppTokenMsg:", "GeneralSecurityException result is failure! msg：" + e.getMessage());
                    callBackListener.onFailure("");
                }
            }
        }
    }

    /**
     * Retrofit on Android delivers onResponse on the main thread, so the body is written to disk
     * on a new thread instead; the listener's onSuccess or onFailure then runs on that worker
     * thread. The RequestManager argument is not kept.
     */
    static class FileDownloadCallback implements retrofit2.Callback<ResponseBody> {
        final String fileName;
        final ResultCallback callBackListener;

        FileDownloadCallback(RequestManager p, String name, ResultCallback back) {
            fileName = name;
            callBackListener = back;
        }

        @Override
        public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
            // Retrofit's body() is null for a non-2xx response, so an error status falls through
            // to onFailure here.
            if (response != null && response.body() != null && response.body().byteStream() != null) {
                Logger.info("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
                new Thread(new FileSaveTask(this, response)).start();
            } else {
                // The listener is called without a null check, so it must be non-null.
                callBackListener.onFailure("");
            }
        }

        @Override
        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            callBackListener.onFailure("");
        }

        /**
         * Runs on its own thread; it reads fileName and the listener through owner and the stream
         * from the response it was given.
         */
        static class FileSaveTask implements Runnable {
            final FileDownloadCallback owner;
            final Response response;

            FileSaveTask(FileDownloadCallback o, Response r) {
                owner = o;
                response = r;
            }

            @Override
            public void run() {
                // Success is judged afterwards by whether the returned file exists on disk, not by
                // the save call itself.
                File file = AppPaths.saveFile(owner.fileName, ((ResponseBody) response.body()).byteStream());

                Logger.info("downloadFile", "-downloadFile-" + file.getAbsolutePath());
                if (file.exists()) {
                    Logger.info("downloadFile", "-downloadFile-" + "0");
                    // Reports the path of the saved file, not the file name that was passed in.
                    owner.callBackListener.onSuccess(file.getPath());
                } else {
                    Logger.info("downloadFile", "-downloadFile-" + "1");
                    owner.callBackListener.onFailure("");
                }
            }
        }
    }

    /**
     * Same flow as FileDownloadCallback but saves through saveFileUnchecked. A missing body or
     * stream fails at once, on the Retrofit callback.
     */
    static class UncheckedFileDownloadCallback implements retrofit2.Callback<ResponseBody> {
        /**
         * Used as the target name passed to AppPaths.saveFileUnchecked.
         */
        final String fileName;
        /**
         * Called without a null check on every path, so it must be non-null.
         */
        final ResultCallback callBackListener;

        UncheckedFileDownloadCallback(RequestManager p, String name, ResultCallback back) {
            fileName = name;
            callBackListener = back;
        }

        @Override
        public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
            if (response != null && response.body() != null && response.body().byteStream() != null) {
                Logger.info("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
                new Thread(new UncheckedFileSaveTask(this, response)).start();
            } else {
                callBackListener.onFailure("");
            }
        }

        @Override
        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            callBackListener.onFailure("");
        }

        /**
         * Same steps as FileSaveTask, but writing through AppPaths.saveFileUnchecked.
         */
        static class UncheckedFileSaveTask implements Runnable {
            final UncheckedFileDownloadCallback owner;
            final Response response;

            UncheckedFileSaveTask(UncheckedFileDownloadCallback o, Response r) {
                owner = o;
                response = r;
            }

            @Override
            public void run() {
                File file = AppPaths.saveFileUnchecked(owner.fileName, ((ResponseBody) response.body()).byteStream());

                Logger.info("downloadFile", "-downloadFile-" + file.getAbsolutePath());
                // As in FileSaveTask, the outcome rests on the file existing after the save.
                if (file.exists()) {
                    Logger.info("downloadFile", "-downloadFile-" + "0");
                    owner.callBackListener.onSuccess(file.getPath());
                } else {
                    Logger.info("downloadFile", "-downloadFile-" + "1");
                    owner.callBackListener.onFailure("");
                }
            }
        }
    }

    /**
     * Keeps the RequestManager so the worker thread can reach its cacheManager.
     */
    static class BitmapDownloadCallback implements retrofit2.Callback<ResponseBody> {
        final RequestManager requestManager;
        final String fileName;
        final ResultCallback callBackListener;

        BitmapDownloadCallback(RequestManager r, String name, ResultCallback back) {
            requestManager = r;
            fileName = name;
            callBackListener = back;
        }

        @Override
        public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
            // A thread is started for every response, even a non-2xx one; that case has a null
            // body and ends in onFailure inside the task.
            new Thread(new BitmapDecodeTask(this, response)).start();
        }

        @Override
        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            callBackListener.onFailure("");
        }

        static class BitmapDecodeTask implements Runnable {
            final BitmapDownloadCallback owner;
            final Response response;

            BitmapDecodeTask(BitmapDownloadCallback o, Response r) {
                owner = o;
                response = r;
            }

            @Override
            public void run() {
                // A null body covers both a missing response body and a non-2xx status.
                if (response != null && response.body() != null) {
                    android.graphics.Bitmap bitmap = null;
                    try {
                        // decodeStream returns null for data it cannot decode; an exception is
                        // caught so that it ends in the same null check.
                        bitmap = BitmapFactory.decodeStream(((ResponseBody) response.body()).byteStream());
                    } catch (Exception e) {
                        // a failed decode leaves bitmap null and is reported below
                    }
                    // A recycled bitmap cannot be drawn, so it is reported as a failure just like
                    // a failed decode.
                    if (bitmap == null || bitmap.isRecycled()) {
                        owner.callBackListener.onFailure("");
                    } else {
                        // Cached under fileName before the listener runs, so the bitmap is already
                        // in the cache when onSuccess fires.
                        owner.requestManager.cacheManager.put(owner.fileName, bitmap, 86400);
                        owner.callBackListener.onSuccess(bitmap);
                    }
                } else {
                    owner.callBackListener.onFailure("");
                }
            }
        }
    }
}
