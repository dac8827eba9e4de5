/*
 * Sends a user's profile changes to the server and reports the outcome through a ResultCallback.
 * getInstance returns one lazily built instance. modifyInfo posts the caller's map through
 * AccountApi.postLoginInfo to the modify-user-info URL and passes the response body on as a
 * string.
 */
package com.galvovex.zhangshanglh.account;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.EPaperRepository;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账户管理
 */
public class ProfileService {
    private static volatile ProfileService instance;

    private ProfileService() {
        // Obtains the CacheManager for the application context; the result is not stored in this
        // class.
        CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public static ProfileService getInstance() {
        if (instance == null) {
            // Locks on the same EPaperRepository class object as AccountService.getInstance.
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    instance = new ProfileService();
                }
            }
        }
        return instance;
    }


    /**
     * onStart fires before the post. A null or unsuccessful response, or a transport failure,
     * gives onFailure with an empty message. A successful response with a null or empty body gives
     * no callback.
     */
    public void modifyInfo(HashMap inforedit, final ResultCallback callBackListener) {
        if (callBackListener != null)
            callBackListener.onStart();
        Call call = AccountApi.getInstance().postLoginInfo(AccountApi.getInstance().getModifyUserInfoUrl(), inforedit);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFailure("");
                    }
                    return;
                }
                if (response.body() != null && !response.body().toString().equals("")) {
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


}
