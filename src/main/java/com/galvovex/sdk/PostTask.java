/*
 * A Callable that form-encodes a parameter list as UTF-8, posts it to the url after passing it
 * through ServerRewrite.rewrite, and returns the response body as text. RequestSender runs it on a
 * single-thread executor and enforces the wait limit. Network errors are logged and rethrown, so
 * they reach the waiting caller as an ExecutionException from the Future.
 */
package com.galvovex.sdk;

import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.galvovex.zhangshanglh.core.network.httpclient.ServerRewrite;

public class PostTask implements Callable<String> {
    private String url;
    private List<NameValuePair> paramList;
    /**
     * The list is kept by reference and encoded only when call runs, so it should not be changed
     * after the task is submitted.
     */
    public PostTask(String url, List<NameValuePair> paramList) {
        this.url = url;
        this.paramList = paramList;
    }
    @Override
    public String call() throws Exception {
        // Stays null when the url is empty, so the caller receives the text "null". A failed
        // request is thrown on to the caller.
        String strResult = null;

        // An empty or null url skips the request entirely.
        if(!"".equals(url)&&url!=null) {
            HttpPost httpPost = new HttpPost(ServerRewrite.rewrite(url));

            // A new client is created for every call, so no connection state is shared between
            // tasks.
            HttpClient httpClient = new DefaultHttpClient();

            try {
                HttpEntity entity = new UrlEncodedFormEntity(paramList, "UTF-8");

                httpPost.setEntity(entity);

                HttpResponse httpResponse = httpClient.execute(httpPost);

                // The body is decoded as UTF-8, whatever charset the response declares.
                if (null != httpResponse) strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");

            } catch (ClientProtocolException e) {
                e.printStackTrace();

                Log.e("REC", e.toString());

                // The exception is rethrown after logging so that the Future fails instead of
                // returning a result.
                throw e;

            } catch (IOException e) {
                e.printStackTrace();

                Log.e("REC", e.toString());

                throw e;

            }
        }
        return String.valueOf(strResult);
    }
}
