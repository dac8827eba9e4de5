/*
 * Declares the GET endpoints as Retrofit calls, each returning the ApiResponse envelope that
 * GsonResponseBodyConverter decodes only after checking its code field. Methods with @Url take a
 * complete or relative address from the caller; the two with templates build theirs from a cid
 * under apiUrl.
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
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Call<ApiResponse<ChanelListBean>> getChannelList(@Url String url);

    /**
     * For example, cid 12 resolves to apiUrl followed by home/cid/12.
     */
    @GET("home/cid/{cid}")
    Call<ApiResponse<List<ColumnDataItem>>> getHomeColumnData(@Path("cid") String cid);

    @GET
    Call<ApiResponse<RDJJDO>> getVideoInfo(@Url String url);
    @GET
    Call<ApiResponse<List<AssetItemBean>>> getRelatedDataList(@Url String url);

    @GET
    Call<ApiResponse<ChangeBean>> getChangeData(@Url String url);

    @GET
    Call<ApiResponse<RDJJDO>> getFilmVideoInfo(@Url String url);

    @GET("checkIndex/cid/{cid}")
    Call<ApiResponse<FilterInfoBean>> getCheckIndex(@Path("cid") String cid);
}
