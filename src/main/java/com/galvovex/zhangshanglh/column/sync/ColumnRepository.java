/*
 * Fetches column lists and the page template, and serves cached column JSON first before
 * refreshing it from the network. Every load first gets an app token from RequestManager, signs
 * the request headers with it and builds the URL through ApiRequestHelper; the call itself comes
 * from ColumnApiManager. Each column response is compared with the cached copy for the same parent
 * column, and a change flag is stored under serverColumnChange_ plus the id. Config loading runs
 * through ConfigLoadCallback and ConfigResponseCallback, and template downloading through
 * TemplateDownloadCallback and TemplateSaveTask, which read and write this object's cache and call
 * fields. Because there is one shared instance, the in-flight call fields are shared by all
 * callers.
 */
package com.galvovex.zhangshanglh.column.sync;

import android.content.res.AssetManager;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitClient;
import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.EPaperRepository;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 栏目数据仓库
 * 统一管理栏目相关的 API 请求，提供缓存代理
 */
public class ColumnRepository {
    
    private static volatile ColumnRepository instance;
    /**
     * Package-visible so that ConfigLoadCallback can replace it and build the config call from it.
     */
    ApiService service;
    /**
     * Public because the callbacks and TemplateSaveTask use it directly for keys such as
     * cache_config, app_token and cache_Template_Name_.
     */
    public CacheManager cache;
    
    /**
     * Set by ConfigLoadCallback. Only the latest config call and the latest columns call are held,
     * so cancelRequests reaches just those two.
     */
    Call configCall;
    private Call columnsCall;
    
    private ColumnRepository() {
        // Both are created once for the life of the singleton; config loads replace the service
        // later.
        cache = CacheManager.get(ReaderApplication.applicationContext);
        service = RetrofitClient.createService(ApiService.class);
    }
    
    /**
     * 获取 ColumnRepository 实例
     */
    public static ColumnRepository getInstance() {
        if (instance == null) {
            // Double-checked creation under a class-level monitor; volatile publishes the built
            // instance to the unlocked first check.
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    instance = new ColumnRepository();
                }
            }
        }
        return instance;
    }
    
    /**
     * 加载配置文件
     */
    public void loadConfig(final ResultCallback callBackListener) {
        // The config request is built only after the token arrives; ConfigLoadCallback passes
        // token failures straight to the listener.
        RequestManager.getInstance().fetchAppToken(new ConfigLoadCallback(this, callBackListener));
    }

    /**
     * 加载所有栏目
     */
    public void loadAllColumns(final String parentColumnId, final ResultCallback callBackListener) {
        // A token is fetched for every call. If the server later rejects it, the cached app_token
        // is removed and this method runs again from the top.
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {}
            
            @Override
            public void onSuccess(String validToken) {
                HashMap<String, String> headers = ApiRequestHelper.getRequestHeaders();
                try {
                    // The signed text is tenant, nonce, timeStamp, version, parentColumnId,
                    // deviceID and source, joined in that order with no separator. The URL takes
                    // its version from the version string resource rather than from the header
                    // map.
                    String newSign = SignUtil.sign(validToken,
                            headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version") + parentColumnId + headers.get("deviceID") + headers.get("source"));
                    String newUrl = ApiRequestHelper.getColumnsUrl(
                            headers.get("sid"),
                            parentColumnId,
                            headers.get("deviceID"),
                            ReaderApplication.getInstace().getResources().getString(R.string.version),
                            headers.get("uid"),
                            headers.get("source"),
                            newSign
                    );
                    // onStart fires only after signing succeeds. If SignUtil.sign throws, the
                    // catch at the end prints the trace and the listener gets no callback at all.
                    if (callBackListener != null) {
                        callBackListener.onStart();
                    }
                    
                    boolean isLoadLocal = false;
                    // A non-empty cached list for this parent is delivered before the network
                    // call. finalIsLoadLocal then suppresses the later success and failure
                    // callbacks, so the refreshed response only updates the cache.
                    String cachedData = cache.getAsString("cache_allColumns_" + parentColumnId);
                    if (cachedData != null && cachedData.length() > 0) {
                        isLoadLocal = true;
                        if (callBackListener != null) {
                            Logger.info("BBB","BBB:----8----"+parentColumnId);
                            callBackListener.onSuccess(cachedData);
                        }
                    }
                    
                    // 通过 ColumnApiManager 获取 API
                    columnsCall = ColumnApiManager.getInstance().getAllColumns(newUrl, headers, validToken);
                    // Overwrites any earlier columns call, so cancelRequests only reaches the most
                    // recent one; the flag is copied into a final local so the anonymous Callback
                    // can read it.
                    final boolean finalIsLoadLocal = isLoadLocal;
                    columnsCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // HTTP errors and a missing response take the failure path, which
                            // stays silent when cached data was already delivered.
                            if (response == null || !response.isSuccessful()) {
                                onFailure(null, null);
                                return;
                            }
                            // With no body, the callback returns without notifying the listener.
                            if (response.body() == null || response.body().toString() == null) return;
                            String result = response.body().toString();

                            if (!StringUtils.isEmpty(result)) {
                                try {
                                    JSONObject object = new JSONObject(result);

                                    // A JSON object that has both success and msg is handled as a
                                    // status message, not as column data; a column list is
                                    // recognised by lacking one of these keys.
                                    if (object.has("success") && object.has("msg")) {
                                        boolean isSuccess = object.optBoolean("success");
                                        if (!isSuccess) {
                                            String msg = object.optString("msg");
                                            // For an appToken message, the cached app_token is
                                            // dropped and the whole load restarts with the token
                                            // fetch. The restart calls onStart again and may
                                            // deliver the cached list again.
                                            if (msg.contains("appToken")) {
                                                CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                                loadAllColumns(parentColumnId, callBackListener);
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        // From here the body is the column list. The cache still
                                        // holds the previous response, because the new one is
                                        // written only after the comparison.
                                        boolean isServerDataChange = false;
                                        
                                        String localData = cache.getAsString("cache_allColumns_" + parentColumnId);
                                        Logger.info("BBB","BBB:----9--0--"+parentColumnId);
                                        Logger.info("BBB","BBB:----9--1--"+localData);
                                        // With no cached copy there is nothing to compare, so no
                                        // change flag is written on this load.
                                        if (!StringUtils.isEmpty(localData)) {
                                            // 解析本地数据
                                            ColumnsResponse dbResponseModel = ColumnsResponse
                                                    .objectFromData(localData);
                                            // 解析服务器数据
                                            ColumnsResponse serverResponseModel = ColumnsResponse
                                                    .objectFromData(response.body().toString());
                                            if (dbResponseModel != null && serverResponseModel != null) {
                                                if (dbResponseModel.columns != null && serverResponseModel.columns != null) {
                                                    // Columns are compared by position, each index
                                                    // against the same server index, so a reordered list
                                                    // counts as a change.
                                                    if (dbResponseModel.columns.size() == serverResponseModel.columns.size()) {
                                                        int count = 0;
                                                        for (int i = 0; i < dbResponseModel.columns.size(); i++) {
                                                            count = i;
                                                            NewColumn newColumnModel = dbResponseModel.columns.get(i);
                                                            NewColumn serverNewColumnModel = serverResponseModel.columns
                                                                    .get(i);
                                                            // A version difference counts only when both sides
                                                            // have a non-empty version; otherwise the check
                                                            // falls through to the name, id and keyword tests.
                                                            if (!StringUtils.isEmpty(newColumnModel.version)
                                                                    && !StringUtils.isEmpty(serverNewColumnModel.version) && !newColumnModel.version.equals(serverNewColumnModel.version)) {
                                                                isServerDataChange = true;
                                                                Logger.info("BBB","BBB:----1----"+parentColumnId);
                                                                // The first differing column stores "1" and breaks
                                                                // out, so later columns are not checked.
                                                                cache.put("serverColumnChange_"+parentColumnId,isServerDataChange ? "1" : "0");
                                                                break;
                                                            }
                                                            // Names are compared without regard to case, ids
                                                            // with !=, and keywords as present or absent and
                                                            // then by equals. For example, local "sports"
                                                            // against an empty server keyword counts as a
                                                            // change. A null local columnName throws and ends in
                                                            // the catch as a failure.
                                                            if (!newColumnModel.columnName.equalsIgnoreCase(serverNewColumnModel.columnName)
                                                                    || newColumnModel.columnID != serverNewColumnModel.columnID
                                                                    || (StringUtils.isEmpty(newColumnModel.keyword)
                                                                            && !StringUtils.isEmpty(serverNewColumnModel.keyword))
                                                                    || (!StringUtils.isEmpty(newColumnModel.keyword)
                                                                            && StringUtils.isEmpty(serverNewColumnModel.keyword))
                                                                    || (!StringUtils.isEmpty(newColumnModel.keyword)
                                                                            && !StringUtils.isEmpty(serverNewColumnModel.keyword)
                                                                            && !newColumnModel.keyword.equals(serverNewColumnModel.keyword))) {
                                                                isServerDataChange = true;
                                                                Logger.info("BBB","BBB:----2----"+parentColumnId);
                                                                cache.put("serverColumnChange_"+parentColumnId,isServerDataChange ? "1" : "0");
                                                                break;
                                                            }
                                                        }
                                                        Logger.warn("onResponse", count + " : " + dbResponseModel.columns.size() + "");
                                                        // The result is read back from the stored flag
                                                        // instead of being taken from the loop, so a "1"
                                                        // stored by an earlier load for this parent still
                                                        // counts as changed here.
                                                        isServerDataChange = "1".equals(getInstance().cache.getAsString("serverColumnChange_"+parentColumnId)) ? true : false;

                                                        if (!isServerDataChange) {
                                                            Logger.info("BBB","BBB:----3----"+parentColumnId);
                                                            cache.put("serverColumnChange_"+parentColumnId,isServerDataChange ? "1" : "0");
                                                        }
                                                    } else {
                                                        // Example: 3 cached columns against 4 from the
                                                        // server set the flag to "1" without comparing any
                                                        // column.
                                                        isServerDataChange = true;
                                                        Logger.warn("onResponse", "数据变化 size 不相等");
                                                        Logger.info("BBB","BBB:----0----"+parentColumnId);
                                                        cache.put("serverColumnChange_"+parentColumnId,isServerDataChange ? "1" : "0");
                                                    }
                                                } else {
                                                    Logger.info("BBB","BBB:----6----"+parentColumnId);
                                                }
                                            } else {
                                                Logger.info("BBB","BBB:----5----"+parentColumnId);
                                            }
                                        } else {
                                            Logger.info("BBB","BBB:----8----"+parentColumnId);
                                        }
                                        // The new body replaces the cached list whether or not
                                        // anything changed, so the next comparison runs against
                                        // this response.
                                        cache.put("cache_allColumns_" + parentColumnId, response.body().toString());
                                        // Delivered only when no cached list was sent earlier;
                                        // otherwise the caller sees this data on its next load,
                                        // through the cache.
                                        if (!finalIsLoadLocal && callBackListener != null) {
                                            callBackListener.onSuccess(response.body().toString());
                                        }
                                    }
                                } catch (Exception e) {
                                    // Parse errors, and any exception thrown during the
                                    // comparison, end in the failure path.
                                    Logger.info("JSON","JSON:"+e.getMessage());
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // A failure after cached data was delivered is swallowed; otherwise
                            // the listener receives an empty message.
                            if (!finalIsLoadLocal && callBackListener != null) {
                                callBackListener.onFailure("");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailure(String errorMsg) {
                // Token failures are passed on with their message; onStart has not been called in
                // this case.
                if (callBackListener != null) {
                    callBackListener.onFailure(errorMsg);
                }
            }
        });
    }

    /**
     * 下载模板
     */
    public Call downloadTemplate(String dTemplateFileUrl, final ResultCallback callBackListener) {
        // Stays null when the template is already current, so the caller receives null and no
        // request is made.
        Call<ResponseBody> call = null;

        // onStart fires before the currency check and is followed either by onSuccess(null) or by
        // the download callbacks.
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        String newName = "";
        if (dTemplateFileUrl != null) {
            // The template name is the text after the last "/": "a/b/tpl_v2.zip" gives
            // "tpl_v2.zip". A URL with no "/" gives the whole string, since lastIndexOf returns -1
            // and the start becomes 0. A null URL leaves the name empty.
            newName = (String) dTemplateFileUrl.subSequence(
                    dTemplateFileUrl.lastIndexOf("/") + 1,
                    dTemplateFileUrl.length());
        }

        // A matching recorded name plus an existing local file skips both the bundled copy and the
        // download.
        if (isTemplateCurrent(newName)) {
            if (callBackListener != null) {
                callBackListener.onSuccess(null);
            }
        } else {
            AssetManager assetManager = ReaderApplication.getInstace().getAssets();
            InputStream is = null;
            OutputStream os = null;
            // Before downloading, the template zip bundled in the assets is copied to
            // localTemplate.zip in templateZipDir and unpacked.
            try {
                is = assetManager.open("template/localClientTemplate.zip");
                File file = new File(AppPaths.templateZipDir, "localTemplate.zip");
                os = new FileOutputStream(file);
                // Copies in 1024-byte chunks and writes only the count read each time; read
                // returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer)) != -1) {
                    os.write(buffer, 0, count);
                }
                os.flush();
                // Same unzip arguments as TemplateSaveTask, except that no font stream is passed.
                AppPaths.unzipTemplate(ReaderApplication.getInstace(), AppPaths.getTemplateDir(), 0, null);
            } catch (IOException e) {
                // Copy and unzip errors are only printed; the download below still starts.
                e.printStackTrace();
            } finally {
                // The streams are closed here so that they are released on both the normal and the
                // exception path.
                if (os != null) {
                    try {
                        os.flush();
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 通过 ColumnApiManager 获取 API
            call = ColumnApiManager.getInstance().downloadTemplate(dTemplateFileUrl, newName);

            // The name is passed on so that TemplateSaveTask can record it under
            // cache_Template_Name_ once the download is saved.
            call.enqueue(new TemplateDownloadCallback(this, callBackListener, newName));
        }

        return call;
    }
    
    /**
     * 取消所有请求
     */
    public void cancelRequests() {
        // Each call is set to null after cancel, so a second cancelRequests does nothing.
        if (configCall != null) {
            configCall.cancel();
            configCall = null;
        }
        if (columnsCall != null) {
            columnsCall.cancel();
            columnsCall = null;
        }
    }

    /**
     * 本地已记录的模板名与服务器模板名一致且本地模板文件存在
     */
    public boolean isTemplateCurrent(String serverTemplateName) {
        // Written by TemplateSaveTask after a download is saved; until then it is absent and this
        // method returns false.
        String localTempName = cache.getAsString("cache_Template_Name_");
        File file = AppPaths.getFile(null, "FounderReader", "localClientTemplate",
                AppPaths.storageRoot());
        // All three conditions must hold: a deleted template file forces a new download even when
        // the recorded name matches.
        return localTempName != null
                && localTempName.equals(serverTemplateName) && file.exists();
    }
    
}
