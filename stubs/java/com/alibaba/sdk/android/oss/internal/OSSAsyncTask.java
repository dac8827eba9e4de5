// Stand-in for the Aliyun OSS SDK com.alibaba.sdk.android.oss.internal.OSSAsyncTask: a running upload that can be waited for or cancelled.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class OSSAsyncTask<T> {
    private final Future<T> future;

    public OSSAsyncTask(Future<T> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(true);
    }

    public boolean isCompleted() {
        return future.isDone();
    }

    public void waitUntilFinished() {
        try {
            future.get();
        } catch (InterruptedException | ExecutionException e) {
            // the outcome went to the callback
        }
    }
}
