/*
 * Downloads a URL to a cached file and can also write a JavaScript copy of the JSON for local page
 * templates. downloadFile gets the bytes through openStream and stores them with AppPaths. When a
 * jsonName is given, it passes the text to saveArticlesJs, which writes "var articleJson=..." plus
 * extra variables into both the given folder and a fixed template folder. Column article list
 * files that were written less than five minutes ago are skipped unless
 * ReaderApplication.isManualFlush is set. That flag is cleared whenever an existing file is
 * fetched again.
 */
package com.galvovex.zhangshanglh.common;

import android.content.Context;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvovex.zhangshanglh.core.network.httpclient.ServerRewrite;

public class ArticleDownloader {

    private final static String TAG = ArticleDownloader.class.getSimpleName();
    /**
     * Overwritten by every openStream call, so it holds the most recently opened URL for this
     * instance.
     */
    private URL url = null;

    /**
     * 功能：打开url并返回InputStream，失败时返回null
     */
    public InputStream openStream(String urlStr) {
        // The rewrite runs before the scheme check, so the check below applies to the rewritten
        // string.
        urlStr = ServerRewrite.rewrite(urlStr);
        Logger.info(TAG, "getInputStreamFromUrl:--->" + urlStr);
        InputStream inputStream = null;
        // Only http, https or empty strings get past this check; anything else is logged and null
        // is returned.
        if (urlStr != null && ("".equals(urlStr) || urlStr.startsWith("http://") || urlStr.startsWith("https://"))) {
            try {
                url = new URL(urlStr);

                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                // 设置连接和读取超时
                urlConn.setConnectTimeout(5000);
                urlConn.setReadTimeout(10000);

                // The caller owns the returned stream and must close it; downloadFile does this in
                // its finally block.
                inputStream = urlConn.getInputStream();

            } catch (MalformedURLException e) {
                Logger.info(TAG, "getInputStreamFromUrl:MalformedURLException, url=== " + urlStr);
            } catch (IOException e) {
                Logger.info(TAG, "getInputStreamFromUrl: IOException, " + e.toString());
            }
        } else {
            Logger.info(TAG, "getInputStreamFromUrl: url error, url=== " + urlStr);
        }
        return inputStream;
    }

    /**
     * 功能：原文章数据Json添加isAttention字段及附加变量，然后存入jsonName文件
     */
    public boolean saveArticlesJs(String sourceStr, Context context, String jsonName, Map<String, String> mapAddToContent, String cacheFolder) {
        String newsourceStr = null;
        try {
            // If sourceStr is not a JSON object (for example a top-level array), the exception is
            // printed and newsourceStr stays null, so the script becomes "var articleJson =null;".
            JSONObject json = new JSONObject(sourceStr);
            json.put("isAttention", false);
            newsourceStr = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String articlesJs = "var articleJson =" + newsourceStr + ";";
        if (mapAddToContent != null) {
            Set<String> setKey = mapAddToContent.keySet();
            for (Iterator<String> it = setKey.iterator(); it.hasNext(); ) {
                String key = it.next();
                String value = mapAddToContent.get(key);
                // Each extra entry becomes a string variable, e.g. key cid with value 12 gives var
                // cid="12"; and a null value gives the string "null". Variables follow the map's
                // iteration order.
                articlesJs += ("var " + key + "=" + JSONObject.quote(String.valueOf(value)) + ";");
            }
        }
        // The result of this first write is ignored.
        AppPaths.writeFile(context, cacheFolder, jsonName, articlesJs.getBytes(), AppPaths.getStorePlace());
        String folderName = "FounderReader" + File.separator + "localClientTemplate";
        // A second copy goes into the fixed template folder, and only this write decides the
        // return value.
        boolean flag = AppPaths.writeFile(context, folderName, jsonName, articlesJs.getBytes(), AppPaths.getStorePlace());
        return flag;
    }

    /**
     * 从服务器获取字符流保存到本地，返回值为0表示成功，1表示上次加载距现在少于5分钟，跳过，-1表示失败。
     */
    public int downloadFile(Context context, String urlStr, String folderName, String fileName, int storePlace, String jsonName, Map<String, String> mapAddToContent, boolean testJson) {

        // Starts as failure, so any exception caught below also yields -1.
        int downFileResult = -1;
        InputStream in = null;
        try {
            //栏目文章列表文件若在最近五分钟内下载过且非手动刷新就跳过
            if (AppPaths.fileExists(context, folderName, fileName, storePlace)) {
                Logger.warn("AAA", "AAA---download-column-0:" + urlStr);
                File tmpFile = AppPaths.getFile(context, folderName, fileName, storePlace);
                Date fileDate = new Date(tmpFile.lastModified());

                Date dateNow = new Date();
                // Returns 1 without touching the network only for column list files modified
                // within 300000 ms. For example, a file written 4 minutes ago is skipped, while
                // one written 6 minutes ago is fetched again.
                if (fileName.indexOf("getArticles_columnId_") != -1 && (dateNow.getTime() - fileDate.getTime() < 300000) && !ReaderApplication.isManualFlush) {
                    Logger.warn("AAA", "AAA-download-column-0.1:");
                    return 1;
                }
                // Clearing the flag means one manual refresh forces only one re-download.
                ReaderApplication.isManualFlush = false;
                Logger.warn("AAA", "AAA-download-column-0.2:");
                in = this.openStream(urlStr);// 在这里爬网页源代码
                if (in != null) {
                    byte[] buffer = AppPaths.readBytes(in);
                    String string = new String(buffer, "UTF-8");
                    string = string.trim();
                    // The shape check runs on trimmed text; failing it returns -1 before anything
                    // is written, and the finally block still closes the stream.
                    if (testJson) {
                        boolean isJson = isJsonLike(string);
                        if (!isJson) {
                            return -1;
                        }
                    }
                    // A body that is exactly "null" after trimming counts as failure, so the
                    // existing cached file is kept.
                    if (buffer != null && buffer.length > 0 && !string.equals("null")) {
                        boolean saved = AppPaths.writeFile(context, folderName, fileName, buffer, storePlace);
                        if (jsonName != null) {
                            // The untrimmed text is decoded again for the script copy.
                            string = new String(buffer, "UTF-8");
                            saveArticlesJs(string, context, jsonName, mapAddToContent, folderName);
                        }
                        // Success depends only on writing the raw file; the result of
                        // saveArticlesJs does not affect it.
                        if (saved) {
                            Logger.warn("AAA", "AAA-download-column-0.3:");
                            downFileResult = 0;
                        }

                    } else {
                        downFileResult = -1;
                    }
                } else downFileResult = -1;
            } else {
                // With no cached file there is no freshness check, no "null" body check and no
                // reset of the manual flag.
                Logger.warn("AAA", "AAA---download-column-1:" + urlStr);
                in = this.openStream(urlStr);
                byte[] buffer = AppPaths.readBytes(in);
                if (buffer != null && buffer.length > 0) {
                    String string = new String(buffer, "UTF-8").trim();
                    if (testJson) {
                        boolean isJson = isJsonLike(string);
                        if (!isJson) {
                            return -1;
                        }
                    }
                    boolean saved = AppPaths.writeFile(context, folderName, fileName, buffer, storePlace);
                    if (jsonName != null) {
                        // This branch passes the trimmed text to saveArticlesJs.
                        saveArticlesJs(string, context, jsonName, mapAddToContent, folderName);
                    }
                    if (saved) {
                        downFileResult = 0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the early returns of 1 and -1 as well, so the stream is always closed if
            // it was opened.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return downFileResult;
    }

    /**
     * Only compares the first and last characters, e.g. "[1,2]" and "{x}" pass, "[1,2}" and an
     * empty string fail.
     */
    private boolean isJsonLike(String string) {
        boolean isJson = false;
        if (string.startsWith("[")) {
            if (string.endsWith("]")) {
                isJson = true;
            }
        } else if (string.startsWith("{")) {
            if (string.endsWith("}")) {
                isJson = true;
            }
        }
        return isJson;
    }
}
