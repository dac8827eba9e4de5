/*
 * Loads e-paper data through EPaperApi and reports it through ResultCallback, keeping lists in a
 * CacheManager so stored data can stand in when the network fails. loadPapers and loadLayouts read
 * the cache first: a non-empty cached entry is delivered at once, and the later network result
 * then only refreshes the cache. In those two loads the cache is offered again after a failure
 * only when nothing was delivered first. loadPerPaper has no cache and maps each outcome straight
 * to onSuccess or onFailure. Every load calls onStart synchronously, before its request is
 * enqueued.
 */
package com.galvovex.zhangshanglh.digital.api;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.zhangshanglh.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.zhangshanglh.digital.epaperhistory.bean.PerEpaperResponse;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EPaperRepository {


    /**
     * volatile, together with the synchronized second check in getInstance, keeps other threads
     * from seeing a partly built instance.
     */
    private static volatile EPaperRepository instance;

    private EPaperRepository() {
    }

    public static EPaperRepository getInstance() {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    instance = new EPaperRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Shared by all loads. The paper list is stored under the fixed key getEpaperList_response,
     * and layouts under that key followed by the id, "_" and a date.
     */
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);


    /**
     * Reads the same entry that loadPapers writes, without any network call.
     */
    public EPaperResponse getCachedPapers() {
        return (EPaperResponse) cache.get("getEpaperList_response");
    }

    /**
     * 获取报纸列表
     *
     * @param callback
     */
    public void loadPapers(final ResultCallback<EPaperResponse> callback) {
        // callback must not be null, since onStart is called on it unconditionally. The later
        // callback != null checks therefore always pass.
        callback.onStart();

        Call call;
        boolean isLoadLocal = false;

        EPaperResponse response = (EPaperResponse) cache.get("getEpaperList_response");
        if(response != null){
            List<EPaperResponse.Paper> news = response.papers;
            // Only a non-empty papers list counts as a cache hit. A null or empty list is ignored,
            // and the network result is awaited instead.
            if(news != null && news.size() > 0 && callback != null){
                isLoadLocal = true;
                // 先加载本地数据
                callback.onSuccess(response);
            }
        }

        final boolean finalIsLoadLocal = isLoadLocal;

        call = EPaperApi.getInstance().getPapers();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // If cached data was already delivered, a failure is silent: the UI keeps the
                // cached list and gets no onFailure. Otherwise the cache is read again rather than
                // reusing the earlier lookup, and onFailure with an empty response is sent only if
                // that read is still empty.
                if (callback != null && !finalIsLoadLocal) {
                    EPaperResponse response = (EPaperResponse) cache.get("getEpaperList_response");
                    if(response != null){
                        List<EPaperResponse.Paper> news = response.papers;
                        if(news != null && news.size() > 0){
                            callback.onSuccess(response);
                            return;
                        }
                    }
                    callback.onFailure(new EPaperResponse());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A response that is unsuccessful or has a null body takes the same path as a network error.
                if (response != null && response.body() != null && response.isSuccessful()) {
                    // 解析数据
                    EPaperResponse result = EPaperResponse.objectFromData(response.body().toString());

                    // A parsed list is cached only when it is non-empty, so an empty reply never
                    // overwrites a good cached list. After a cache hit, fresh data is only stored
                    // and reaches the UI on the next load.
                    if (result != null) {
                        List<EPaperResponse.Paper> news = result.papers;
                        if(news != null && news.size() > 0){
                            // 缓存数据
                            cache.put("getEpaperList_response", result);
                            if (callback != null && !finalIsLoadLocal) {
                                callback.onSuccess(result);
                            }
                            return;
                        }
                    }

                    // 加载本地数据
                    if (callback != null && !finalIsLoadLocal) {
                        EPaperResponse cached = (EPaperResponse) cache.get("getEpaperList_response");
                        if(cached != null){
                            List<EPaperResponse.Paper> news = cached.papers;
                            if(news != null && news.size() > 0){
                                callback.onSuccess(cached);
                                return;
                            }
                        }
                        callback.onFailure(new EPaperResponse());
                    }
                }else {
                    // Passing null as the Throwable works because onFailure never reads it.
                    onFailure(call,null);
                }
            }
        });
    }

    /**
     * Fetches the dates available for paper id, using the type from the epaper_type string
     * resource. Nothing here is cached.
     */
    public void loadPerPaper(String id, final ResultCallback<PerEpaperResponse> callback) {
        callback.onStart();

        Call call;

        String type = ReaderApplication.getInstace().getResources().getString(R.string.epaper_type);

        call = EPaperApi.getInstance().getPaperDates(id, type);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFailure(new PerEpaperResponse());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A null response object produces no callback after onStart.
                if (response != null) {
                    // An unsuccessful status takes the same path as a network error.
                    if(response.isSuccessful()){
                        Logger.warn("getPerepaperList ： ",response.body().toString());

                        String resultStr = response.body().toString();

                        // The body is sorted by its text. Empty text or "null" in any case gives
                        // onFailure with an empty response. Text not wrapped in braces gives
                        // onFailure(null), so receivers must accept a null argument. A body
                        // wrapped in braces is parsed, and if parsing returns null, no callback
                        // fires.
                        if (!"".equals(resultStr) && !"null".equalsIgnoreCase(resultStr) ) {
                            if(resultStr.startsWith("{") && resultStr.endsWith("}")){
                                // 解析数据
                                PerEpaperResponse result = PerEpaperResponse.objectFromData(response.body().toString());

                                if (result != null && callback != null) {
                                    callback.onSuccess(result);
                                }
                            }else {
                                if (callback != null ) {
                                    callback.onFailure(null);
                                }
                            }
                        }else {
                            if (callback != null ) {
                                callback.onFailure(new PerEpaperResponse());
                            }
                        }
                    }else {
                        onFailure(call,null);
                    }

                }
            }
        });
    }

    /**
     * Loads the page layouts of paper id for the given date. An empty date is still sent to the
     * server as is, but its result is cached under today's date.
     */
    public void loadLayouts(String id, String date, final ResultCallback<EPaperLayoutResponse> callBackListener) {
        callBackListener.onStart();

        Call call;
        boolean isLoadLocal = false;
        String cacheKey = date;
        // Today's date in yyyy-MM-dd form. It is used as the cache key only when date is empty;
        // for id "5" the key is then getEpaperList_response5_ followed by that date.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String curData = sDateFormat.format(new Date());

        // 未指定日期时按当天缓存
        if ("".equals(date)) {
            cacheKey = curData;
        }

        EPaperLayoutResponse response = (EPaperLayoutResponse) cache.get("getEpaperList_response" + id + "_" + cacheKey);
        if(response != null){
            List<EPaperLayoutResponse.EpaperLayout> layouts = response.layouts;
            if(layouts != null && layouts.size() > 0 && callBackListener != null){
                isLoadLocal = true;
                // 先加载本地数据
                callBackListener.onSuccess(response);
            }
        }

        final boolean finalIsLoadLocal = isLoadLocal;
        // Keeping the key in a final copy ensures the callback reads and writes the same cache
        // entry that was checked above, including when date was empty.
        final String finalCacheKey = cacheKey;
        call = EPaperApi.getInstance().getLayouts(id, date);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null && !finalIsLoadLocal) {
                    EPaperLayoutResponse response = (EPaperLayoutResponse) cache.get("getEpaperList_response" + id + "_" + finalCacheKey);
                    if(response != null){
                        List<EPaperLayoutResponse.EpaperLayout> layouts = response.layouts;
                        if(layouts != null && layouts.size() > 0){
                            callBackListener.onSuccess(response);
                            return;
                        }
                    }
                    callBackListener.onFailure(new EPaperLayoutResponse());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    String resultStr = response.body().toString();
                    // A body not wrapped in braces is handled as a network failure, which falls
                    // back to the cache when nothing has been delivered yet.
                    if( resultStr.endsWith("}")  && resultStr.startsWith("{")){
                        // 解析数据
                        EPaperLayoutResponse result = EPaperLayoutResponse.objectFromData(response.body().toString());

                        if (result != null) {
                            List<EPaperLayoutResponse.EpaperLayout> layouts = result.layouts;
                            // Follows the same rule as loadPapers: only non-empty layouts are
                            // cached, and the callback is reached only if no cached layouts were
                            // shown earlier.
                            if(layouts != null && layouts.size() > 0){
                                // 缓存数据
                                cache.put("getEpaperList_response" + id + "_" + finalCacheKey, result);
                                if (callBackListener != null && !finalIsLoadLocal) {
                                    callBackListener.onSuccess(result);
                                }
                                return;
                            }
                        }

                        // 加载本地数据
                        if (callBackListener != null && !finalIsLoadLocal) {
                            EPaperLayoutResponse cached = (EPaperLayoutResponse) cache.get("getEpaperList_response" + id + "_" + finalCacheKey);
                            if(cached != null){
                                List<EPaperLayoutResponse.EpaperLayout> layouts = cached.layouts;
                                if(layouts != null && layouts.size() > 0){
                                    callBackListener.onSuccess(cached);
                                    return;
                                }
                            }
                            callBackListener.onFailure(new EPaperLayoutResponse());
                        }
                    }else {
                        onFailure(call,null);
                    }
                }else {
                    onFailure(call,null);
                }
            }
        });
    }
}
