package com.galvovex.zhangshanglh.share;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;

public class BaseUrlProvider {
    private static volatile BaseUrlProvider instance = null;
    public CacheManager cacheManager;
    private static String baseUrl = "";

    public static BaseUrlProvider getInstance(){
        if(instance == null){
            synchronized (BaseUrlProvider.class){
                if(instance == null){
                    instance = new BaseUrlProvider();
                }
            }
        }
        return instance;
    }

    private BaseUrlProvider() {
    }

    // Reads the web URL from the cached config; falls back to the default API address
    private String loadBaseUrl(){
        if (cacheManager == null) {
            cacheManager = CacheManager.get(ReaderApplication.getInstace());
        }

        ConfigResponse configResponse = null;
        String configStr = cacheManager.getAsString("cache_config");
        // A missing or empty cache entry leaves configResponse null and falls through to the
        // default.
        if (configStr != null && configStr.length() > 0) {
            configResponse = ConfigResponse.objectFromData(configStr);
        }
        String defaultBaseUrl = "https://h5.newsapp.example/api/";
        if(configResponse != null && configResponse.webUrl != null && configResponse.webUrl.length() > 0) {
            // A webUrl reading "null" in any letter case counts as absent.
            if (!configResponse.webUrl.equalsIgnoreCase("null")) {
                baseUrl = configResponse.webUrl;
                return baseUrl;
            }
        }
        return defaultBaseUrl;
    }

    public String getBaseUrl(){
        if(baseUrl.length() <= 0){
            // The default is cached as well, so a config saved later is not read again while the
            // process lives. A loaded value is never blank, so this runs only once.
            baseUrl = loadBaseUrl();
        }
        return baseUrl;
    }

}
