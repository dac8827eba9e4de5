/*
 * Receives the template download response and hands the body to TemplateSaveTask on a new thread,
 * so the stream is written outside the Retrofit callback. A missing body or stream, and transport
 * failures, are reported to the listener with an empty message.
 */
package com.galvovex.zhangshanglh.column.sync;

import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TemplateDownloadCallback implements Callback<ResponseBody> {
    final ColumnRepository repository;
    final ResultCallback callBackListener;
    final String templateName;

    TemplateDownloadCallback(ColumnRepository repository, ResultCallback callBackListener, String templateName) {
        this.repository = repository;
        this.callBackListener = callBackListener;
        this.templateName = templateName;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Needs a response, a body and its byte stream; anything else counts as a failure.
        if (response != null && response.body() != null
                && response.body().byteStream() != null) {
            Logger.info("downloadTemplateFile", "downloadTemplateFile-onResponse-" + response.body().byteStream());
            // Each save runs on its own new thread, and the listener is later called from that
            // thread.
            new Thread(new TemplateSaveTask(this, response)).start();
        } else {
            if (callBackListener != null) {
                callBackListener.onFailure("");
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (callBackListener != null) {
            callBackListener.onFailure("");
        }
    }
}
