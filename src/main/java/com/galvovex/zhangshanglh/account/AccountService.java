/*
 * Sends the account requests (comment pages, phone login, third-party login, registration, app
 * binding, invite code lookup, a password form and voice-call verification) and reports each
 * outcome through a ResultCallback. Four calls (login, loginOthers, regist, bindApp) first get an
 * app token from RequestManager. They then sign the shared request headers plus chosen form
 * fields, add deviceID, source and sign to the caller's map, and post it through ApiService with
 * those header values. If the server answers success false with a message containing appToken, the
 * cached app_token is removed and the same method starts again from the token fetch. The other
 * calls go through AccountApi or RequestManager without a token.
 */
package com.galvovex.zhangshanglh.account;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.EPaperRepository;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitClient;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账户管理
 */
public class AccountService {
    /**
     * Single lazily created instance; volatile so the double-checked lock in getInstance hands
     * other threads a fully constructed object.
     */
    private static volatile AccountService instance;
    /**
     * Shared cache: getComment writes my_comment pages, regist writes the login key, and the
     * signed calls remove app_token before retrying.
     */
    public CacheManager cache;
    /**
     * Static client, built in the constructor and built again by each signed call just before it
     * posts.
     */
    private static ApiService apiService;

    /**
     * Private, so instances come only from getInstance; the cache is bound to
     * ReaderApplication.applicationContext at first construction.
     */
    private AccountService() {
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        apiService = RetrofitClient.createService(ApiService.class);
    }

    /**
     * The first null check skips the lock once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from each building one. The lock is EPaperRepository's
     * class object, the same one ProfileService.getInstance uses.
     */
    public static AccountService getInstance() {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    instance = new AccountService();
                }
            }
        }
        return instance;
    }

    /**
     * Requests page rowNumber of uId's comments and returns the Call already enqueued. onStart
     * fires before the request. A non-empty body is cached per page and sent to onSuccess. A null
     * or unsuccessful response, or a transport failure, gives onFailure with an empty message. A
     * successful response with a null or empty body gives no callback.
     */
    public Call getComment(final int rowNumber, String uId, final ResultCallback callBackListener) {

        if (callBackListener != null)
            callBackListener.onStart();
        String commentStr = cache.getString("my_comment" + rowNumber);
        if (commentStr != null && !"null".equalsIgnoreCase(commentStr) && commentStr.length() > 0) {
        }


        // AccountApi builds the URL from uId and rowNumber and wraps it in a Call; nothing is sent
        // until enqueue runs.
        Call call = AccountApi.getInstance().getCall(AccountApi.getInstance().getMyCommentUrl(uId, rowNumber));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFailure("");
                    }
                    return;
                }
                // Each page is cached under its own key. Page 2, for example, is stored as
                // my_comment2, so pages do not overwrite each other.
                if (response.body() != null && !response.body().toString().equals("")) {
                    //保存评论缓存
                    cache.putString("my_comment" + rowNumber, response.body().toString());

                    if (callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFailure("");
                }
            }
        });
        // Returned after enqueue, so the caller holds a handle to a request that is already in
        // flight, for example to cancel it.
        return call;
    }

    /**
     * Logs in with the mobile and password in headMap. The caller's map is changed: deviceID,
     * source and sign are added and the whole map becomes the form body. A failed token fetch
     * passes its message straight to the listener, without onStart.
     */
    public void login(final HashMap<String, String> headMap, final ResultCallback callBackListener) {
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String appToken) {
                // onStart is sent only once a token exists, not when login is called. Each
                // appToken retry re-enters login, so the listener gets onStart again.
                if (callBackListener != null)
                    callBackListener.onStart();
                // Read once and used both in the signature and in the values sent, so what is
                // signed and what is sent come from the same map.
                HashMap<String, String> requestHeaders = ApiRequestHelper.getRequestHeaders();
                try {
                    // Signed text is tenant, nonce, timeStamp, version, mobile, password, deviceID
                    // and source joined in that order, keyed by appToken. With t, n, 1, v, m, p,
                    // d, s it is "tn1vmpds". A missing entry is joined as the text null.
                    String sign = SignUtil.sign(appToken, requestHeaders.get("tenant")
                            + requestHeaders.get("nonce") + requestHeaders.get("timeStamp")
                            + requestHeaders.get("version") + headMap.get("mobile") + headMap.get("password")
                            + requestHeaders.get("deviceID") + requestHeaders.get("source"));

                    // Added after signing, so sign never feeds its own input. On a retry the
                    // values left from the last attempt are overwritten.
                    headMap.put("deviceID", requestHeaders.get("deviceID"));
                    headMap.put("source", requestHeaders.get("source"));
                    headMap.put("sign", sign);
                    apiService = RetrofitClient.createService(ApiService.class);
                    // Posts headMap to the login URL with tenant, appToken, timeStamp, nonce and
                    // version. Unlike the other signed calls, the last argument is
                    // WebHeaderUtils.getHeaders() rather than the UserAgent request header.
                    Call call = apiService.postFormWithAuth(AccountApi.getInstance().getLoginUrl(), headMap, requestHeaders.get("tenant"), appToken, requestHeaders.get("timeStamp"),
                            requestHeaders.get("nonce"), requestHeaders.get("version"), WebHeaderUtils.getHeaders());
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // Only an HTTP success with a non-empty body reaches JSON parsing. The
                            // other branches log the response and send onFailure with an empty
                            // message.
                            if (response != null && response.isSuccessful()) {
                                String jsonString = response.body().toString();
                                if (!StringUtils.isNullOrEmpty(jsonString)) {
                                    try {
                                        JSONObject object = new JSONObject(jsonString);
                                        // A body holding both success and msg is read as the
                                        // server's verdict. A body without that pair counts as a
                                        // successful login. A verdict with success true still ends
                                        // in onFailure with an empty message.
                                        if (object.has("success") && object.has("msg")) {
                                            boolean success = object.optBoolean("success");
                                            if (!success) {
                                                String msg = object.optString("msg");
                                                // A message containing appToken means the token was
                                                // refused. The cached token is dropped and login
                                                // restarts with the same map and listener. No retry
                                                // count is kept, so this repeats for as long as the
                                                // server answers that way.
                                                if (msg.contains("appToken")) {
                                                    cache.remove("app_token");
                                                    login(headMap, callBackListener);
                                                } else {
                                                    // A non-empty msg is handed to the listener as the
                                                    // failure text; an empty one becomes an empty
                                                    // failure message.
                                                    if (!StringUtils.isNullOrEmpty(msg)) {
                                                        if (callBackListener != null) {
                                                            if (response != null) {
                                                                Logger.info("loginService", "loginService msg not null -onFailure:" + response.toString());
                                                            }

                                                            callBackListener.onFailure(msg);
                                                        }
                                                    } else {
                                                        if (callBackListener != null) {
                                                            if (response != null) {
                                                                Logger.info("loginService", "loginService-onFailure:" + response.toString());
                                                            }
                                                            callBackListener.onFailure("");
                                                        }

                                                    }

                                                }

                                            } else {
                                                if (callBackListener != null) {
                                                    if (response != null) {
                                                        Logger.info("loginService", "loginService-onFailure:" + response.toString());
                                                    }
                                                    callBackListener.onFailure("");
                                                }

                                            }
                                        } else {
                                            // Raw body string goes to onSuccess unchanged; the
                                            // caller parses it.
                                            Logger.info("loginService", "loginService-onResponse:" + response.toString());
                                            if (callBackListener != null) {
                                                callBackListener.onSuccess(response.body().toString());
                                            }

                                        }
                                    } catch (Exception e) {
                                        // Unparseable JSON ends as onFailure with an empty
                                        // message.
                                        if (callBackListener != null) {
                                            if (response != null) {
                                                Logger.info("loginService", "loginService-onFailure:" + response.toString());
                                            }
                                            callBackListener.onFailure("");
                                        }

                                        e.printStackTrace();
                                    }

                                } else {
                                    if (callBackListener != null) {
                                        if (response != null) {
                                            Logger.info("loginService", "loginService-onFailure:" + response.toString());
                                        }
                                        callBackListener.onFailure("");
                                    }
                                }
                            } else {
                                if (callBackListener != null) {
                                    if (response != null) {
                                        Logger.info("loginService", "loginService-onFailure:" + response.toString());
                                    }
                                    callBackListener.onFailure("");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Transport failure: the throwable's message is only logged, and the
                            // listener gets an empty message.
                            if (callBackListener != null) {
                                Logger.info("loginService", "loginService-onFailure:" + t.getMessage());
                                callBackListener.onFailure("");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing error is only printed. The listener has already had onStart and
                    // gets no further callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Token fetch failure: the fetcher's message is passed on unchanged.
                if (callBackListener != null) {
                    callBackListener.onFailure(errorMsg);
                }
            }
        });

    }


    /**
     * Third-party login, built like login. The signature covers code, uType and nickName, and the
     * post goes to the login-by-other URL with the UserAgent request header. Most failures inside
     * onResponse go through this callback's own onFailure with null arguments. The caller's map
     * gains deviceID, source and sign.
     */
    public void loginOthers(final HashMap<String, String> headMap, final ResultCallback callBackListener) {
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                if (callBackListener != null)
                    callBackListener.onStart();
                HashMap<String, String> requestHeaders = ApiRequestHelper.getRequestHeaders();
                try {
                    // Signed order: tenant, nonce, timeStamp, version, code, uType, nickName,
                    // deviceID, source. A missing entry is joined as the text null.
                    String sign = SignUtil.sign(appToken, requestHeaders.get("tenant")
                            + requestHeaders.get("nonce") + requestHeaders.get("timeStamp")
                            + requestHeaders.get("version") + headMap.get("code") + headMap.get("uType")
                            + headMap.get("nickName") + requestHeaders.get("deviceID") + requestHeaders.get("source"));

                    headMap.put("deviceID", requestHeaders.get("deviceID"));
                    headMap.put("source", requestHeaders.get("source"));
                    headMap.put("sign", sign);
                    apiService = RetrofitClient.createService(ApiService.class);
                    Call call = apiService.postFormWithAuth(AccountApi.getInstance().getLoginByOtherUrl(), headMap, requestHeaders.get("tenant"), appToken, requestHeaders.get("timeStamp"),
                            requestHeaders.get("nonce"), requestHeaders.get("version"), requestHeaders.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String jsonString = response.body().toString();
                                if (!StringUtils.isNullOrEmpty(jsonString)) {
                                    try {
                                        JSONObject object = new JSONObject(jsonString);
                                        // Unlike login, the server's msg is never forwarded. Every
                                        // verdict that is not an appToken refusal, success true
                                        // included, ends in onFailure(null, null), which sends an
                                        // empty message.
                                        if (object.has("success") && object.has("msg")) {
                                            boolean success = object.optBoolean("success");
                                            if (!success) {
                                                String msg = object.optString("msg");
                                                if (msg.contains("appToken")) {
                                                    cache.remove("app_token");
                                                    loginOthers(headMap, callBackListener);
                                                } else {
                                                    onFailure(null, null);

                                                }

                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            // No success/msg pair means success; the parsed-from
                                            // string itself goes to onSuccess.
                                            Logger.info("loginOthersService", "loginOthersService-onResponse:" + response.toString());
                                            if (callBackListener != null) {
                                                callBackListener.onSuccess(jsonString);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // JSON errors report first, then print the trace.
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }

                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                // An unsuccessful or null response reports directly with an empty
                                // message, without going through onFailure.
                                if (callBackListener != null) {
                                    if (response != null) {
                                        Logger.info("loginOthersService", "loginOthersService-onFailure:" + response.toString());
                                    }
                                    callBackListener.onFailure("");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (callBackListener != null) {
                                // onResponse reports failures here without a throwable
                                String errorMsg = t != null ? t.getMessage() : "";
                                Logger.info("loginOthersService", "loginOthersService-onFailure:" + errorMsg);
                                callBackListener.onFailure(errorMsg);
                            }
                        }
                    });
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
        });

    }

    /**
     * Registers with mobile, nickName, password and verifyCode from inforedit, which gains
     * deviceID, source and sign as in login. A body without the success/msg pair is cached under
     * the login key and then passed to onSuccess. An appToken refusal clears the token and
     * restarts regist with the same map and listener.
     */
    public void regist(final HashMap<String, String> inforedit, final ResultCallback callBackListener) {
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String appToken) {
                if (callBackListener != null)
                    callBackListener.onStart();
                HashMap<String, String> requestHeaders = ApiRequestHelper.getRequestHeaders();
                try {
                    // Signed order: tenant, nonce, timeStamp, version, mobile, nickName, password,
                    // verifyCode, deviceID, source. A missing entry is joined as the text null.
                    String sign = SignUtil.sign(appToken, requestHeaders.get("tenant")
                            + requestHeaders.get("nonce") + requestHeaders.get("timeStamp")
                            + requestHeaders.get("version") + inforedit.get("mobile")
                            + inforedit.get("nickName") + inforedit.get("password") + inforedit.get("verifyCode")
                            + requestHeaders.get("deviceID") + requestHeaders.get("source"));

                    inforedit.put("deviceID", requestHeaders.get("deviceID"));
                    inforedit.put("source", requestHeaders.get("source"));
                    inforedit.put("sign", sign);
                    apiService = RetrofitClient.createService(ApiService.class);
                    // Posts to the register URL with the UserAgent request header as the last
                    // argument.
                    Call call = apiService.postFormWithAuth(AccountApi.getInstance().getRegisterUrl(), inforedit, requestHeaders.get("tenant"), appToken, requestHeaders.get("timeStamp"),
                            requestHeaders.get("nonce"), requestHeaders.get("version"), requestHeaders.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            Logger.info("registService", "registService,onResponse:" + response.toString());
                            if ((response != null && response.isSuccessful())) {
                                String jsonString = response.body().toString();

                                if (!StringUtils.isNullOrEmpty(jsonString)) {
                                    try {
                                        JSONObject object = new JSONObject(jsonString);
                                        if (object.has("success") && object.has("msg")) {
                                            boolean success = object.optBoolean("success");
                                            if (!success) {
                                                String msg = object.optString("msg");
                                                // Same token refusal rule as login: the cache entry
                                                // is removed and registration restarts from the
                                                // token fetch.
                                                if (msg.contains("appToken")) {
                                                    cache.remove("app_token");
                                                    regist(inforedit, callBackListener);

                                                } else {
                                                    // A non-empty msg becomes the failure text. In the
                                                    // else branch msg is empty, so the ternary there
                                                    // always yields the empty string.
                                                    if (!StringUtils.isNullOrEmpty(msg)) {
                                                        if (callBackListener != null) {
                                                            if (response != null) {
                                                                Logger.info("loginService", "loginService msg not null -onFailure:" + response.toString());
                                                            }
                                                            callBackListener.onFailure(msg);
                                                        }
                                                    } else {
                                                        if (callBackListener != null) {
                                                            callBackListener.onFailure(StringUtils.isNullOrEmpty(msg) ? "" : msg);
                                                            Logger.info("MemberCenterMsg:", "result is failure!");
                                                        }

                                                    }

                                                }

                                            } else {
                                                // Success true still reports failure; only a body
                                                // without the success/msg pair counts as a completed
                                                // registration.
                                                if (callBackListener != null) {
                                                    callBackListener.onFailure("");
                                                    Logger.info("MemberCenterMsg:", "result is failure!");
                                                }

                                            }
                                        } else {
                                            // Cached before the listener hears of success, so a
                                            // listener that reads the login key sees the new body.
                                            cache.putString("login", response.body().toString());
                                            if (callBackListener != null) {
                                                callBackListener.onSuccess(response.body().toString());
                                                Logger.info("MemberCenterMsg:", "result is successful!");
                                            }

                                        }

                                    } catch (Exception e) {

                                        // JSON errors report an empty failure, then print the
                                        // trace.
                                        if (callBackListener != null) {
                                            callBackListener.onFailure("");
                                            Logger.info("MemberCenterMsg:", "result is failure!");
                                        }

                                        e.printStackTrace();
                                    }
                                } else {
                                    if (callBackListener != null) {
                                        callBackListener.onFailure("");
                                        Logger.info("MemberCenterMsg:", "result is failure!");
                                    }
                                }


                            } else {
                                // An unsuccessful or null response gives an empty failure message.
                                if (callBackListener != null) {
                                    callBackListener.onFailure("");
                                    Logger.info("MemberCenterMsg:", "result is failure!");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {

                            // Transport failure: only the throwable's message is logged; the
                            // listener gets an empty message.
                            Logger.info("registService", "registService,onResponse:" + t.getMessage());
                            if (callBackListener != null) {
                                callBackListener.onFailure("");
                                Logger.info("MemberCenterMsg:", "result is failure!");
                            }


                        }
                    });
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
        });

    }

    /**
     * Fetches url through RequestManager's plain GET, with no token or signing. onStart is sent
     * here, before the request, because the inner callback's onStart does nothing. A null or empty
     * result becomes onFailure with an empty message. A fetch error passes its own message on.
     */
    public void getInvitedCode(final String url, final ResultCallback callBackListener) {


        if (callBackListener != null)
            callBackListener.onStart();
        RequestManager.getInstance().getSimple(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isNullOrEmpty(result)) {
                    if (callBackListener != null) {
                        callBackListener.onSuccess(result);
                    }

                } else {
                    if (callBackListener != null) {
                        callBackListener.onFailure("");
                    }
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                if (callBackListener != null) {
                    callBackListener.onFailure(errorMsg);
                }

            }
        });
    }


    /**
     * Posts inforedit as given, without token or sign. A non-empty body is cached under login
     * before onSuccess. A null or empty body triggers neither callback. Its callers are the
     * forget-password screens, so it posts to the forget-password endpoint.
     */
    public void registerUser(HashMap<String, String> inforedit, final ResultCallback callBackListener) {
        if (callBackListener != null)
            callBackListener.onStart();
        // Form goes through AccountApi.postRegistInfo, so no tenant, token or nonce values are
        // added here.
        Call call = AccountApi.getInstance().postRegistInfo(AccountApi.getInstance().getForgetPasswordUrl(), inforedit);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                // A null or unsuccessful response ends with an empty failure message.
                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFailure("");
                    }
                    return;
                }
                if (response.body() != null && !response.body().toString().equals("")) {
                    cache.putString("login", response.body().toString());
                    if (callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFailure("");
                }
            }
        });
    }


    /**
     * Binds an app account to a mobile: signs the form and posts it to the SMS verify-code URL
     * with the UserAgent request header. bindinfo gains deviceID, source and sign. Every failure
     * inside onResponse goes through onFailure(null, null). That method ignores its arguments and
     * sends an empty message.
     */
    public void bindApp(final HashMap<String, String> bindinfo, final ResultCallback callBackListener) {
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String appToken) {
                if (callBackListener != null)
                    callBackListener.onStart();
                HashMap<String, String> requestHeaders = ApiRequestHelper.getRequestHeaders();
                try {
                    // Signed order: tenant, nonce, timeStamp, version, mobile, appName, mobile
                    // again, deviceID, source. With mobile m and appName a, the middle part is
                    // "mam".
                    String sign = SignUtil.sign(appToken, requestHeaders.get("tenant")
                            + requestHeaders.get("nonce") + requestHeaders.get("timeStamp")
                            + requestHeaders.get("version") + bindinfo.get("mobile") + bindinfo.get("appName")
                            + bindinfo.get("mobile") + requestHeaders.get("deviceID") + requestHeaders.get("source"));

                    bindinfo.put("deviceID", requestHeaders.get("deviceID"));
                    bindinfo.put("source", requestHeaders.get("source"));
                    bindinfo.put("sign", sign);
                    apiService = RetrofitClient.createService(ApiService.class);
                    Call call = apiService.postFormWithAuth(AccountApi.getInstance().getSmsVerifyCodeUrl(), bindinfo, requestHeaders.get("tenant"), appToken, requestHeaders.get("timeStamp"),
                            requestHeaders.get("nonce"), requestHeaders.get("version"), requestHeaders.get("UserAgent"));
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            // Unlike login, a null or unsuccessful response is reported through
                            // onFailure(null, null) rather than directly.
                            if (response == null || !response.isSuccessful()) {
                                onFailure(null, null);
                                return;
                            }

                            String jsonString = response.body().toString();
                            if (!StringUtils.isNullOrEmpty(jsonString)) {
                                try {
                                    JSONObject object = new JSONObject(jsonString);
                                    // Any body holding both success and msg ends in failure unless
                                    // the msg names appToken, which clears the token and restarts
                                    // bindApp with the same map.
                                    if (object.has("success") && object.has("msg")) {
                                        boolean success = object.optBoolean("success");
                                        if (!success) {
                                            String msg = object.optString("msg");
                                            if (msg.contains("appToken")) {
                                                cache.remove("app_token");
                                                bindApp(bindinfo, callBackListener);

                                            } else {
                                                onFailure(null, null);

                                            }

                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        // No success/msg pair: the body string goes to onSuccess.
                                        if (callBackListener != null) {
                                            callBackListener.onSuccess(jsonString);
                                            Logger.info("MemberCenterMsg:", "result is successful!");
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
                            // Arguments are never read, so the internal onFailure(null, null)
                            // calls are handled safely here.
                            if (callBackListener != null) {
                                callBackListener.onFailure("");
                                Logger.info("MemberCenterMsg:", "result is failure!");
                            }
                        }
                    });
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
        });

    }

    /**
     * 验证语音电话
     */
    public void verifyPhone(HashMap<String, String> map, final ResultCallback callBackListener) {
        // onStart fires before the URL is built and the request sent.
        if (callBackListener != null)
            callBackListener.onStart();
        // The voice-call address, to which the query is appended below.
        String url = AccountApi.getInstance().getVoiceCallUrl();
        // only the base address is logged, the query carries the code and sign
        Logger.warn("===============url===", url);
        // The query is appended directly to the address. Phone p, code 1234, sid s and sign g add
        // "phone=p&code=1234&sid=s&sign=g". A missing key adds the text null, as in sign=null.
        url = url + "phone=" + map.get("phone") + "&code=" + map.get("code") + "&sid=" + map.get("sid") + "&sign=" + map.get("sign");
        // The Call is enqueued but not returned, so the caller has no handle to cancel it.
        Call call = AccountApi.getInstance().getCallByUrl(url);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFailure("");
                    }
                    return;
                }
                // A successful response with a null or empty body gives no callback.
                if (response.body() != null && !response.body().toString().equals("")) {
                    if (callBackListener != null) {
                        callBackListener.onSuccess(response.body().toString());
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Transport failures reach the listener as an empty message.
                if (callBackListener != null) {
                    callBackListener.onFailure("");
                }
            }
        });
    }
}
