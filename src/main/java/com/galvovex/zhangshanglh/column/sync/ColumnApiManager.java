/*
 * Lazily creates one shared manager that builds Retrofit calls for the column list and the
 * template download without enqueuing them; callers such as ColumnRepository enqueue the returned
 * Call themselves. It also assembles the config URL that ConfigLoadCallback passes to
 * getWithHeaders.
 */
package com.galvovex.zhangshanglh.column.sync;

import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitClient;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 栏目 API 管理器，单例模式
 */
public class ColumnApiManager {
    
    private static volatile ColumnApiManager instance;
    /**
     * Static, so it is shared by every caller; it is set when the instance is first built and
     * replaced again at the start of each request method.
     */
    private static ApiService service;
    
    private ColumnApiManager() {}
    
    /**
     * 获取 ColumnApiManager 实例
     */
    public static ColumnApiManager getInstance() {
        if (instance == null) {
            synchronized (ColumnApiManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two instances; volatile makes the finished instance visible to the
                // unlocked first check.
                if (instance == null) {
                    instance = new ColumnApiManager();
                    service = RetrofitClient.createService(ApiService.class);
                }
            }
        }
        return instance;
    }
    
    /**
     * 构建配置 URL
     */
    public String buildConfigUrl(String sid, String uid, String deviceID, String source, String sign) {
        // Values are joined in the order sid, uid, deviceID, source, sign; the caller computes the
        // sign beforehand from the header values.
        return "https://h5.portal.example/api/getConfigDy?&sid=" + sid + "&uid=" + uid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }
    
    /**
     * 获取所有栏目
     * @param url 完整 URL（已包含所有参数）
     * @param headers 请求头
     * @param token 访问令牌
     */
    public Call getAllColumns(String url, HashMap<String, String> headers, String token) {
        Logger.info("getAllColumns","-getAllColumns-:"+url);
        // A new service is created on every call, so the one made in getInstance is replaced
        // before it is used here.
        service = RetrofitClient.createService(ApiService.class);
        // Each header is read from the map by key, so a missing key passes null for that argument.
        return service.getWithHeaders(
                url,
                headers.get("tenant"),
                token,
                headers.get("timeStamp"),
                headers.get("nonce"),
                headers.get("version"),
                headers.get("UserAgent")
        );
    }
    
    /**
     * 下载模板
     */
    public Call downloadTemplate(String url, String filename) {
        Logger.warn("dTemplateFileUrl:", "url: " + url);
        service = RetrofitClient.createService(ApiService.class);
        return service.downloadFile(url, WebHeaderUtils.getUserAgent());
    }
}
