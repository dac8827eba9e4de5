/*
 * Declares the Retrofit endpoints the app calls. Each one takes a full @Url that overrides the
 * builder's base URL, and each sends a User-Agent supplied by the caller. The return type picks
 * the converter: Call<String> bodies are read whole into text by RetrofitConverterFactory, while
 * the Call<ResponseBody> download hands back the body itself. Implementations come from Retrofit's
 * create on a Retrofit built by RetrofitClient or FileDownloader.
 */
package com.galvovex.zhangshanglh.api;

import com.galvovex.zhangshanglh.home.model.BaoliaoPostBean;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService<T> {

    @GET
    Call<ResponseBody> downloadFile(@Url String url,
                                    @Header("User-Agent") String userAgent);

    @GET
    Call<String> getText(@Url String url,
                         @Header("User-Agent") String userAgent);

    @GET
    Call<String> getWithHeaderMap(@Url String url,
                                  @Header("User-Agent") String userAgent);

    @GET
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Call<String> getWithHeaders(@Url String url,
                                @Header("tenant") String tenant,
                                @Header("authtoken") String authToken,
                                @Header("timestamp") String timestamp,
                                @Header("nonce") String nonce,
                                @Header("version") String version,
                                @Header("User-Agent") String userAgent);

    @GET
    @Headers({"Referer: readhub.example"})
    Call<String> getWithReferer(@Url String url,
                                @Header("User-Agent") String userAgent);

    @POST
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "wToken:readhub"})
    Call<String> postForm(@Url String url,
                          @FieldMap HashMap<String, String> fields,
                          @Header("User-Agent") String userAgent);

    /**
     * This is the same form post, with no fixed headers beyond User-Agent.
     */
    @POST
    @FormUrlEncoded
    Call<String> postFormPlain(@Url String url,
                               @FieldMap HashMap<String, String> fields,
                               @Header("User-Agent") String userAgent);

    @POST
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Call<String> postFormWithHeaders(@Url String url,
                                     @FieldMap HashMap<String, String> fields,
                                     @Header("tenant") String tenant,
                                     @Header("timestamp") String timestamp,
                                     @Header("nonce") String nonce,
                                     @Header("version") String version,
                                     @Header("User-Agent") String userAgent);

    /**
     * It differs from postFormWithHeaders only by the authtoken header.
     */
    @POST
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    Call<String> postFormWithAuth(@Url String url,
                                  @FieldMap HashMap<String, String> fields,
                                  @Header("tenant") String tenant,
                                  @Header("authtoken") String authToken,
                                  @Header("timestamp") String timestamp,
                                  @Header("nonce") String nonce,
                                  @Header("version") String version,
                                  @Header("User-Agent") String userAgent);

    @POST
    @FormUrlEncoded
    @Headers({"Referer: readhub.example"})
    Call<String> postFormReferer(@Url String url,
                                 @FieldMap HashMap<String, String> fields,
                                 @Header("User-Agent") String userAgent);

    /**
     * RetrofitConverterFactory returns null for this bean type, so the Gson factory added after it
     * serializes the bean to JSON.
     */
    @POST
    Call<String> postBaoliao(@Header("tenant") String tenant,
                             @Header("authtoken") String authToken,
                             @Header("timestamp") String timestamp,
                             @Header("nonce") String nonce,
                             @Header("version") String version,
                             @Url String url,
                             @Body BaoliaoPostBean baoliaoPost,
                             @Header("User-Agent") String userAgent);
}
