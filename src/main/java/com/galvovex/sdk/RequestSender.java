package com.galvovex.sdk;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.NameValuePair;

/**
 * Posts a parameter list on a separate thread and waits a bounded time for the reply.
 */
public class RequestSender {
    // 发送请求
    public String sendRequest(Context ctx, List<NameValuePair> paramList, String url, String appId) {
        String result = "";

        Log.i("REC","--------实时提交------");
        Log.i("REC","请求url："+url);
        Log.i("REC","请求参数："+paramList.toString());
        // A new executor is created per call. shutdown() still lets the submitted task finish, and
        // the thread then ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        PostTask task = new PostTask(url, paramList);  // construct your Callable with its parameters
        Future<String> future = executor.submit(task);
        executor.shutdown(); // turns off the executor now that there's no work to do

        try {
            // On timeout the post keeps running in the background, but its reply is discarded.
            // Every failure path returns "".
            result = future.get(5, TimeUnit.SECONDS);  // waits up to 5 seconds for the result
        } catch (InterruptedException e) {
            // You'll come here if you were interrupted while waiting
            e.printStackTrace();
            Log.e("REC",e.toString());
        } catch (ExecutionException e) {
            // You'll come here if the Callable threw an exception (like connection problem)
            e.printStackTrace();
            Log.e("REC",e.toString());
        } catch (TimeoutException e) {
            // You'll come here if the task isn't finished after 5 seconds
            e.printStackTrace();
            Log.e("REC",e.toString());
        }
        Log.i("REC","返回结果："+result);
        return result;
    }

}
