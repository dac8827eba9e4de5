/*
 * Adapts Retrofit's two-way Callback into onSuccess, onError and onComplete. 2xx responses go to
 * onSuccess, while non-2xx statuses and every thrown failure are reduced to a user-facing message
 * for onError. onComplete runs last on every path.
 */
package com.nornezo.nxgd.network;

import android.util.Log;

import com.nornezo.nxgd.request.exception.ApiException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResultCallback<T> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        String msg;
        // ApiException comes from the response converter when the envelope code is nonzero, so the
        // server's own msg is shown.
        if (t instanceof ApiException) {
            ApiException exception = (ApiException) t;
            exception.getCode();
            msg = exception.getMsg();
        } else if (t instanceof IOException) {

            // SocketTimeoutException is a subclass of IOException, so it must be tested inside
            // this branch to get the timeout message rather than the generic connection one.
            if (t instanceof SocketTimeoutException) {
                msg = "网络链接超时!";
            } else {
                msg = "网络链接错误，请查看网络是否已连接!";
            }

        } else {
            msg = t.getMessage();
        }
        onError(msg);
        onComplete();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            onHttpError(call, response);
        }
        // Runs after either branch, so onComplete follows onSuccess or onError exactly once per
        // response.
        onComplete();
    }

    private void onHttpError(Call<T> call, Response<T> response) {
        Log.e("RDClient",response.code()+"-"+response.message());
        onError("服务器错误，请稍后再试");
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onError(String msg);

    public abstract void onComplete();


}
