/*
 * Turns each backend request into a single DataCallback notification. Every load method gets the
 * cached ApiService from RetrofitManager, enqueues the matching call and wraps it in a
 * ResultCallback. Its onSuccess hands the unwrapped getData() payload to one DataCallback method,
 * and its onError hands null to that same method. Callers therefore treat a null argument as
 * failure, whether it came from a network error, a non-2xx status or a nonzero code in the JSON
 * envelope. No per-request state is kept here; everything a result needs travels in the callback,
 * plus the echoed pos for loadChangeData.
 */
package com.nornezo.nxgd.network;

import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.beans.ChanelListBean;
import com.nornezo.nxgd.beans.ChangeBean;
import com.nornezo.nxgd.beans.ColumnDataItem;
import com.nornezo.nxgd.beans.FilterInfoBean;
import com.nornezo.nxgd.beans.RDJJDO;
import com.nornezo.nxgd.network.response.ApiResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ApiRequester {
    private static ApiRequester instance;

    /**
     * Creates the shared instance lazily; synchronized so two threads calling first at the same
     * time cannot each build one.
     */
    public synchronized static ApiRequester getInstance() {
        if (instance == null) {
            instance = new ApiRequester();
        }
        return instance;
    }

    public void release() {
    }


    /**
     * cid fills the {cid} segment of the home/cid/{cid} path, which is resolved against
     * RetrofitManager's apiUrl.
     */
    public void loadHomeColumnData(String cid,DataCallback callback) {
        RetrofitManager.getService(ApiService.class)
                .getHomeColumnData(cid)
                .enqueue(new ResultCallback<ApiResponse<List<ColumnDataItem>>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<List<ColumnDataItem>>> call, Response<ApiResponse<List<ColumnDataItem>>> response) {
                        // Only a 2xx response reaches here; when the body or its data is null the
                        // DataCallback gets no call at all, unlike onError, which reports null.
                        if (response.body()!=null&&response.body().getData()!=null)
                        callback.getChanelHomeData(response.body().getData());
                    }
                    @Override
                    public void onError(String msg) {
                        // Reached for transport failures, non-2xx statuses and nonzero envelope
                        // codes alike; msg is dropped and null alone signals the failure.
                        callback.getChanelHomeData(null);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * pos is not sent to the server; the anonymous callback captures it and echoes it back with
     * the result, so a caller issuing several loads can tell which position each reply belongs to.
     */
    public void loadChangeData(String url,String pos,DataCallback callback) {
        RetrofitManager.getService(ApiService.class)
                .getChangeData(url)
                .enqueue(new ResultCallback<ApiResponse<ChangeBean>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<ChangeBean>> call, Response<ApiResponse<ChangeBean>> response) {
                        if (response.body()!=null&&response.body().getData()!=null)
                        callback.getChangeData(response.body().getData(),pos);
                    }
                    @Override
                    public void onError(String msg) {
                        callback.getChangeData(null,pos);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loadChannelList(String cid,DataCallback callback) {
        RetrofitManager.getService(ApiService.class)
                .getChannelList(cid)
                .enqueue(new ResultCallback<ApiResponse<ChanelListBean>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<ChanelListBean>> call, Response<ApiResponse<ChanelListBean>> response) {
                        if (response.body()!=null&&response.body().getData()!=null)
                        callback.getChanelListData(response.body().getData());
                    }

                    @Override
                    public void onError(String msg) {
                        callback.getChanelListData(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike loadChannelList, cid here fills the checkIndex/cid/{cid} path template.
     */
    public void loadCheckIndex(String cid,DataCallback callback) {
        RetrofitManager.getService(ApiService.class)
                .getCheckIndex(cid)
                .enqueue(new ResultCallback<ApiResponse<FilterInfoBean>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<FilterInfoBean>> call, Response<ApiResponse<FilterInfoBean>> response) {
                        if (response.body()!=null&&response.body().getData()!=null)
                            callback.getCheckIndex(response.body().getData());
                    }

                    @Override
                    public void onError(String msg) {
                        callback.getCheckIndex(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns the same RDJJDO type as loadVideoInfo but reports through getFilmVideoInfo, so a
     * shared DataCallback can tell which request answered.
     */
    public void loadFilmVideoInfo(String url,DataCallback callback) {
        RetrofitManager.getService(ApiService.class)
                .getFilmVideoInfo(url)
                .enqueue(new ResultCallback<ApiResponse<RDJJDO>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<RDJJDO>> call, Response<ApiResponse<RDJJDO>> response) {
                        if (response.body()!=null&&response.body().getData()!=null)
                            callback.getFilmVideoInfo(response.body().getData());
                    }

                    @Override
                    public void onError(String msg) {
                        callback.getFilmVideoInfo(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loadRelatedDataList(String url,DataCallback callback) {
        RetrofitManager.getService(ApiService.class)
                .getRelatedDataList(url)
                .enqueue(new ResultCallback<ApiResponse<List<AssetItemBean>>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<List<AssetItemBean>>> call, Response<ApiResponse<List<AssetItemBean>>> response) {
                        if (response.body()!=null&&response.body().getData()!=null)
                            callback.getRelatedDataList(response.body().getData());
                    }

                    @Override
                    public void onError(String msg) {
                        callback.getRelatedDataList(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loadVideoInfo(String url,DataCallback callback) {
        RetrofitManager.getService(ApiService.class)
                .getVideoInfo(url)
                .enqueue(new ResultCallback<ApiResponse<RDJJDO>>() {
                    @Override
                    public void onSuccess(Call<ApiResponse<RDJJDO>> call, Response<ApiResponse<RDJJDO>> response) {
                        if (response.body()!=null&&response.body().getData()!=null)
                            callback.getVideoInfo(response.body().getData());
                    }

                    @Override
                    public void onError(String msg) {
                        callback.getVideoInfo(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
