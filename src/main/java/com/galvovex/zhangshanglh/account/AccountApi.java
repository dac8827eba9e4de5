/*
 * Holds the account endpoints. Getters return fixed URL strings. Request methods turn a URL and an
 * optional form map into a Retrofit Call<String>, sent with the headers from WebHeaderUtils. The
 * instance is a lazily created singleton, but the static ApiService is rebuilt by every request
 * method before use. Calls are returned unexecuted, so the caller runs or enqueues them.
 */
package com.galvovex.zhangshanglh.account;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitClient;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Description：登录注册相关的http接口
 */

public class AccountApi {

    private static final String tag = AccountApi.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AccountApi instance = null;

    private static ApiService apiService;

    private AccountApi() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static AccountApi getInstance() {
        if (instance == null) {
            synchronized (AccountApi.class) {
                if (instance == null) {
                    instance = new AccountApi();
                    // 创建service
                    apiService = RetrofitClient.createService(ApiService.class);
                }
            }
        }
        return instance;
    }

    public Call getCall(String uri) {
        // Rebuilds the shared service before each request, so this method works even if
        // getInstance never ran.
        apiService = RetrofitClient.createService(ApiService.class);
        Call<String> call = apiService.getText(uri, WebHeaderUtils.getHeaders());
        return call;
    }

    /**
     * Appends the sid string resource right after the question mark, then userID and rowNumber;
     * for userId 42 and currentNum 20 the tail is &userID=42&rowNumber=20. The full URL is logged
     * before it is returned.
     */
    public String getMyCommentUrl(String userId, int currentNum) {
        String url = "https://h5.portal.example/api/getMyComment?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&userID=" + userId;
        url += "&rowNumber=" + currentNum;
        Logger.info(tag, tag + "-loadingData-" + url);
        return url;
    }

    /***************************** 注册登录相提供url ************************************/
    public String getRegisterUrl() {
        // Each URL getter returns a fixed address ending in a question mark, ready for query
        // parameters.
        String httpUrl = "https://h5.portal.example/api/registerDy?";
        return httpUrl;
    }

    public String getActivateInviteUrl() {
        String httpUrl = "https://h5.portal.example/api/activateInviteEx?";
        return httpUrl;
    }

    public String getLoginUrl() {
        String httpUrl = "https://h5.portal.example/api/loginDy?";
        return httpUrl;
    }

    public String getLoginByOtherUrl() {
        String httpUrl = "https://h5.portal.example/api/loginByOtherDy?";
        return httpUrl;
    }

    /**
     * Sends loginInfo as form fields via postForm, the same path postRegistInfo uses.
     */
    public  Call postLoginInfo(String httpUrl, HashMap loginInfo) {
        apiService = RetrofitClient.createService(ApiService.class);
        Call<String> call = apiService.postForm(httpUrl, loginInfo, WebHeaderUtils.getHeaders());
        return call;
    }

    public String getModifyUserInfoUrl(){
        String httpUrl = "https://h5.portal.example/api/modifyUserInfo?";
        return httpUrl;
    }

    public  Call postRegistInfo(String httpUrl, HashMap<String, String> registInfo) {
        apiService = RetrofitClient.createService(ApiService.class);
        Call<String> call = apiService.postForm(httpUrl, registInfo, WebHeaderUtils.getHeaders());
        return call;
    }

    public  Call getCallByUrl(String httpUrl) {
        apiService = RetrofitClient.createService(ApiService.class);
        Call<String> call = apiService.getText(httpUrl, WebHeaderUtils.getHeaders());
        return call;
    }

    public String getForgetPasswordUrl() {
        String httpUrl = "https://h5.portal.example/api/forgetPassword?";
        return httpUrl;
    }

    public String getSmsVerifyCodeUrl(){
        String httpUrl = "https://h5.portal.example/api/getSMSVerifyCode?";
        return httpUrl;
    }
    public String getVoiceCallUrl(){
        // Unlike the other endpoints, this one is on the h5cms host.
        return "https://h5cms.portal.example/voiceservice/callbytts?";
    }

}
