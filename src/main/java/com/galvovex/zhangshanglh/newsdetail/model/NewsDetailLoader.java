/*
 * Loads article data for a news item through two paths, both built on a shared CacheManager and
 * the NewsDetailApi singleton. loadNewsDetail returns a cached detail string at once. It still
 * sends a network request to refresh the cache, but reports that result only when the cache had
 * nothing. loadArticleFile downloads article JavaScript into the app's private "files" directory,
 * keyed by attId and newsId. It skips the network when both the file and a per-version "true" flag
 * exist; on any failure it hands off to downloadArticle with the OSS URL. Callers get onStart
 * first and then at most one onSuccess or onFailure, though the OSS fallback fires its own extra
 * onStart.
 */
package com.galvovex.zhangshanglh.newsdetail.model;

import android.content.Context;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailLoader {
    /**
     * Created lazily in getInstance; volatile so the double-checked lock publishes a fully
     * constructed object to other threads.
     */
    private static volatile NewsDetailLoader instance;
    /**
     * Shared by every method here. The same instance holds the detail strings under
     * "news_detail_<attId>_<newsId>" and the per-version download flags under that key plus
     * "_<articleVersion>".
     */
    public CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);

    private NewsDetailLoader() {
    }

    public static NewsDetailLoader getInstance() {
        if (instance == null) {
            synchronized (NewsDetailLoader.class) {
                if (instance == null) {
                    instance = new NewsDetailLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Example: attId 3 and newsId 42 read key "news_detail_3_42". A usable value goes to onSuccess
     * immediately; the request still runs, and its result only rewrites the cache. The returned
     * Call lets the caller cancel the refresh.
     */
    public Call loadNewsDetail(final int attId, final int newsId, final ResultCallback callBackListener) {

        if (callBackListener != null){
            callBackListener.onStart();
        }

        boolean isCallBack = false;
        String localDetail = cache.getAsString("news_detail_" + attId + "_" + newsId);
        // Empty text and the literal text "null" (in any case) count as a cache miss.
        if (localDetail != null && !"".equals(localDetail) && !"null".equalsIgnoreCase(localDetail)) {
            if (callBackListener != null) {
                isCallBack = true;
                callBackListener.onSuccess(localDetail);
            }
        }
        // Copied into a final local so the anonymous Callback can read it.
        final boolean finalIsCallBack = isCallBack;

        Call call = NewsDetailApi.getInstance().getNewsDetail(buildArticleUrl(newsId));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // The third argument is 7 * 24 * 60 * 60 = 604800, the number of seconds
                        // in a week. The body's toString() is what gets cached and delivered.
                        cache.put("news_detail_" + attId + "_" + newsId, response.body().toString(), 7 * 24 * 60 * 60);
                        // Suppressed when the cached copy was already delivered, so the listener
                        // never sees two results.
                        if (callBackListener != null && !finalIsCallBack) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null && !finalIsCallBack) {
                            callBackListener.onFailure("");
                        }
                    }
                }else {
                    if (callBackListener != null && !finalIsCallBack) {
                        callBackListener.onFailure("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Reads the cache again rather than reusing the first read, so an entry stored
                // since this call started can still be returned. Only an empty read leads to
                // onFailure.
                String localDetail = cache.getAsString("news_detail_" + attId + "_" + newsId);
                if (callBackListener != null && localDetail != null && localDetail.length() > 0 && !finalIsCallBack) {
                    callBackListener.onSuccess(localDetail);
                } else {
                    if (callBackListener != null && !finalIsCallBack) {
                        callBackListener.onFailure("");
                    }
                }
            }
        });
        return call;
    }

    // 获取文章详情  先尝试从contentUrl获取 失败后再从OSS获取
    public void loadArticleFile(String contentUrl, final int attId, final int newsId, final String articleVersion,  ResultCallback callBackListener) {

        if (callBackListener != null){
            callBackListener.onStart();
        }
        // A file on disk counts as current only when this flag reads "true" for this exact
        // articleVersion. A new version string therefore forces a download even though an older
        // file sits at the same path.
        String hasDownThisVersion = cache.getAsString("news_detail_" + attId + "_" + newsId+"_"+articleVersion);
        Logger.warn("=======getNewsJsonFromServer=hasDownThisVersion=", "" + hasDownThisVersion);

        // This is the same path the download writes to and that downloadArticle checks: <private
        // files dir>/<attId>/<newsId>_article.js. Callers receive this absolute path, not the file
        // contents.
        String fileDir =  ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + attId + "/" + newsId + "_article.js";
        Logger.warn("=======getNewsJsonFromServer=fileDir=", fileDir);
        File fileCache= new File(fileDir);
        boolean isLocalCache = false;
        if(fileCache.exists()) {
            isLocalCache = true;
        }

        if ("true".equalsIgnoreCase(hasDownThisVersion) && isLocalCache) {

            if (callBackListener != null) {
                Logger.warn("=======getNewsJsonFromServer=fileCache=", fileCache.getAbsolutePath());
                callBackListener.onSuccess(fileCache.getAbsolutePath());
            }
        } else {

            Call<ResponseBody> call = NewsDetailApi.getInstance().getNewsDetailByType(contentUrl);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A response that is not successful is handled like a network failure and
                    // falls back to OSS.
                    if (response != null && response.isSuccessful()) {
                        String fileFouder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + attId + "/";
                        Logger.warn("=======getNewsJsonFromServer=fileFouder=", "" + fileFouder);
                        // Streams the body into the file, replacing any earlier version at that
                        // path.
                        File file = AppPaths.writeToFile(fileFouder, newsId + "_article.js", response.body().byteStream());
                        if (file.exists()){

                            if (callBackListener != null) {
                                // The version flag is set only after the file is confirmed on
                                // disk, and only when a listener is present.
                                cache.put("news_detail_" + attId + "_" + newsId+"_"+articleVersion, "true", 7 * 24 * 60 * 60);
                                Logger.warn("=======getNewsJsonFromServer=file.getAbsolutePath()=", file.getAbsolutePath());
                                callBackListener.onSuccess(file.getAbsolutePath());
                            }
                        }else {
                            // Calling the callback's own onFailure reuses the OSS fallback below;
                            // t is null on these paths.
                            onFailure(call, null);

                        }
                    } else {
                        onFailure(call, null);
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // Without a listener the fallback is skipped entirely.
                    if (callBackListener != null) {
                        Logger.warn("=======getNewsJsonFromServer=onFailure=", "onFailure");
                        // The OSS URL is built from newsId alone; attId only decides where the
                        // file is stored.
                        downloadArticle(buildOssArticleUrl(newsId), attId, newsId,
                                articleVersion, callBackListener);
                    }

                }
            });
        }
    }

    /**
     * Offers any file already on disk before trying the given URL. If the file exists and the
     * version flag is "true", onSuccess fires once and the method returns without a request. If
     * the file exists but the flag is missing, onSuccess fires now, and the later download only
     * overwrites the file with no second callback. With no file, the network result is the only
     * callback.
     */
    public void downloadArticle(String contentUrl, final int attId, final int newsId, final String articleVersion, final ResultCallback callBackListener) {

        if (callBackListener != null){
            callBackListener.onStart();
        }

        String fileDir =  ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + attId + "/" + newsId + "_article.js";
        File fileCache= new File(fileDir);
        boolean isCallBack = false;
        if (fileCache.exists() && callBackListener != null){
            isCallBack = true;
            callBackListener.onSuccess(fileCache.getAbsolutePath());
        }

        String hasDownThisVersion = cache.getAsString("news_detail_" + attId + "_" + newsId+"_"+articleVersion);
        if (isCallBack && "true".equalsIgnoreCase(hasDownThisVersion)) {
            return;
        }

        Call<ResponseBody> call = NewsDetailApi.getInstance().getNewsDetailByType(contentUrl);
        final boolean finalIsCallBack = isCallBack;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    String fileFouder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + attId + "/";
                    File file = AppPaths.writeToFile(fileFouder, newsId + "_article.js", response.body().byteStream());
                    // The file is read back only so its contents can be logged.
                    String articalString = AppPaths.readFile(new File(fileFouder+newsId + "_article.js"));
                    Logger.info("AAA-article.json", "AAAA-AAAA-0:"+fileFouder+newsId + "_article.js");
                    Logger.info("AAA-article.json", "AAAA-AAAA-articalString:"+articalString);
                    // When the cached file was already reported, this branch falls to onFailure,
                    // which then stays silent because of the same finalIsCallBack check.
                    if (file.exists() && callBackListener != null && !finalIsCallBack){
                        cache.put("news_detail_" + attId + "_" + newsId+"_"+articleVersion, "true", 7 * 24 * 60 * 60);
                        callBackListener.onSuccess(file.getAbsolutePath());
                    }else {
                        onFailure(call, null);
                    }
                } else {
                    onFailure(call, null);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callBackListener != null && !finalIsCallBack) {
                    callBackListener.onFailure("");
                }

            }
        });
    }


    public static String buildOssArticleUrl(int aid) {
        String columnFileUrl = "https://h5.newsreader.example/api/getOSSArticle?"+ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(columnFileUrl);
        urlSB.append("&aid=");
        urlSB.append(aid);
        return urlSB.toString();
    }

    /**
     * Same shape as buildOssArticleUrl but on the getArticle endpoint; loadNewsDetail requests
     * this URL.
     */
    public static String buildArticleUrl(int newsId) {
        String columnFileUrl = "https://h5.newsreader.example/api/getArticle?"+ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuffer urlSB = new StringBuffer();
        urlSB.append(columnFileUrl);
        urlSB.append("&aid=");
        urlSB.append(newsId);
        return urlSB.toString();
    }

}
