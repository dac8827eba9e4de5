/*
 * Loads a TV channel's column list and then a chosen column's programme list for a
 * TvcastProgrammeView. Each load first fetches an app token through RequestManager, signs the
 * request header values joined with the column ID through SignUtil, and issues a GET with those
 * headers. The reply text is cached under "cache_allColumns_" plus the column ID and parsed into
 * TvcastProgrammeBean objects for the view. A JSON object reply with success false and a message
 * mentioning appToken removes the cached "app_token" and restarts the same load. start triggers
 * loadAllColumns, and detach cancels the latest calls and drops the view.
 */
package com.galvovex.zhangshanglh.programme.presenter;

import android.content.Context;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.programme.view.TvcastProgrammeView;
import com.galvovex.zhangshanglh.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class TvcastProgrammePresenter  implements BasePresenter {

    private Context context;
    private TvcastProgrammeView tvcastView;
    private int parentColumnId;//所有栏目列表栏目ID，当前频道的ID
    private CacheManager cache;
    /**
     * Call arrays returned by getWithHeaders for the latest column and programme requests; each is
     * replaced by the next request of its kind and cleared by detach.
     */
    private Call[] allColumnsCalls;
    private Call[] programmeCalls;

    public TvcastProgrammePresenter(Context context,TvcastProgrammeView tvcastView,int parentColumnId,ReaderApplication readApp){
        this.context = context;
        this.tvcastView= tvcastView;
        this.parentColumnId = parentColumnId;
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {
        //刷新相关数据
        loadAllColumns();
    }

    /**请求所有栏目*/
    public void loadAllColumns(){
        // 请求APPToken
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            boolean isLoadLocal;
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String appToken) {
                //请求AppToken 成功
                HashMap<String, String> headParams = ApiRequestHelper.getRequestHeaders();
                String sign = null;

                try{
                    // The signed string joins tenant, nonce, timeStamp, version, the parent column
                    // ID, deviceID and source in that order; the signature covers this exact
                    // string, and a missing header is joined as the text "null".
                    sign = SignUtil.sign(appToken, headParams.get("tenant")+ headParams.get("nonce")+headParams.get("timeStamp")+headParams.get("version")+parentColumnId+ headParams.get("deviceID") + headParams.get("source"));

                    // The URL carries sid, the column ID, deviceID, uid, source and the signature,
                    // while appToken is passed separately to getWithHeaders.
                    String url = ApiRequestHelper.getSvaProListUrl(headParams.get("sid"),parentColumnId+"",headParams.get("deviceID"),
                            headParams.get("uid"),headParams.get("source"),sign);
                    //调用需要APPToken 的接口

                    allColumnsCalls = RequestManager.getInstance().getWithHeaders(url,headParams, appToken, new ResultCallback<String>() {
                        @Override
                        public void onStart() {
                            //...加载中
                            if(tvcastView!=null) tvcastView.showLoading();
                        }

                        @Override
                        public void onSuccess(String data) {
                            if(tvcastView!=null) tvcastView.hideLoading();
                            //加载成功
                            if (!StringUtils.isBlank(data)) {
                                //非json或token过期
                                try {
                                    // A reply beginning with { is handled as a JSON status object;
                                    // anything else is taken as the column list, so an empty JSON
                                    // array "[]" goes down the list path.
                                    if (data.substring(0, 1).equalsIgnoreCase("{")) {
                                        JSONObject parseObject = new JSONObject(data);
                                        // A JSON object lacking either success or msg ends here
                                        // with loading already hidden and no error shown on the
                                        // view.
                                        if (parseObject.has("success") && parseObject.has("msg")) {
                                            boolean success = parseObject.optBoolean("success");
                                            if (!success) {
                                                //成功获得错误信息
                                                String msg = parseObject.optString("msg");
                                                // The retry restarts the whole token-then-columns
                                                // sequence; each further reply mentioning appToken
                                                // repeats the cycle.
                                                if (msg.contains("appToken")) {
                                                    //appToken过期 ,清空appToken,重新获取appToken,重新加载数据
                                                    cache.remove("app_token");
                                                    loadAllColumns();
                                                } else {
                                                    //其他错误信息
                                                    onFailure(msg);
                                                }
                                            } else {
                                                // A JSON object with success true, rather than a
                                                // list, is still reported as a failure with an empty
                                                // message.
                                                onFailure("");
                                            }
                                        }
                                    } else {
                                        //成功返回所有栏目列表
                                        cache.put("cache_allColumns_" + parentColumnId, data);
                                        // The raw text is cached before parsing, so a reply that
                                        // fails to parse is still stored; parsing errors in this
                                        // branch are only printed, not shown on the view.
                                        if (!isLoadLocal) {
                                            try{
                                                ArrayList<TvcastProgrammeBean> allColumnBeans = TvcastProgrammeBean.objectFromData2(data);
                                                //成功返回所有栏目列表
                                                tvcastView.showAllColumns(allColumnBeans);
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                        return;
                                    }
                                } catch (Exception e) {
                                    // Any exception while reading a status reply ends as an
                                    // empty-message error on the view.
                                    onFailure("");
                                    e.printStackTrace();
                                }

                            } else {
                                onFailure("");
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            //请求失败
                            if(tvcastView!=null) tvcastView.showError(errMsg);
                        }
                    });

                }catch (Exception e){
                    // Reached when signing or URL building throws; the cached column list is
                    // removed as well, but only while a view is attached.
                    e.printStackTrace();
                    //如果获取不到节目单，则显示无节目列表
                    if(tvcastView!=null){
                        cache.remove("cache_allColumns_" + parentColumnId);
                        tvcastView.showError(context.getResources().getString(R.string.no_program_data_content));
                    }
                }
            }

            // A failed token fetch leaves the view unchanged in this method.
            @Override
            public void onFailure(String errMsg) {
                //请求失败
            }
        });
    }

    //查询 子栏目
    public void loadProgrammes(int childColumnId){
        // 请求APPToken
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            boolean isLoadLocal;
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String appToken) {
                //请求AppToken 成功
                HashMap<String, String> headParams = ApiRequestHelper.getRequestHeaders();

                String sign2 = null;
                try{
                    // Same signing scheme as loadAllColumns, with the child column ID in place of
                    // the parent's.
                    sign2 = SignUtil.sign(appToken, headParams.get("tenant")+ headParams.get("nonce")+headParams.get("timeStamp")+headParams.get("version")+childColumnId+ headParams.get("deviceID") + headParams.get("source"));

                    String url = ApiRequestHelper.getSvaListUrl(headParams.get("sid"),childColumnId+"",headParams.get("deviceID"),headParams.get("uid"),headParams.get("source"),sign2);

                    programmeCalls = RequestManager.getInstance().getWithHeaders(url,headParams, appToken, new ResultCallback<String>() {
                        @Override
                        public void onStart() {
                            //...加载中
                        }

                        @Override
                        public void onSuccess(String data) {
                            //查询子栏目数据成功
                            if (data != null && !StringUtils.isBlank(data)) {
                                //非json或token过期
                                if (data.substring(0, 1).equalsIgnoreCase("[")) {
                                    // The check is the reverse of loadAllColumns: a reply starting
                                    // with [ is the programme list, and everything else is parsed
                                    // as a JSON status object.
                                    try {
                                        // Cached under the "cache_allColumns_" prefix plus the
                                        // child column ID, before parsing.
                                        cache.put("cache_allColumns_" + childColumnId, data);
                                        if (!isLoadLocal) {
                                            ArrayList<TvcastProgrammeBean.SvaListBean> tvcastListBeans = TvcastProgrammeBean.SvaListBean.arrayTvcastListBeanFromData(data);
                                            if (tvcastView != null) {
                                                // An empty array, for example "[]", reaches
                                                // showEmpty rather than showProgrammes.
                                                if (tvcastListBeans.size() > 0) {
                                                    //显示节目单列表
                                                    tvcastView.showProgrammes(tvcastListBeans);
                                                } else {
                                                    //显示暂无节目列表
                                                    tvcastView.showEmpty();
                                                }
                                            }
                                        }
                                        return;
                                    } catch (Exception e) {
                                        onFailure("");
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        // Replies that are not valid JSON throw here and land in
                                        // onFailure, which shows the empty state.
                                        JSONObject parseObject = new JSONObject(data);
                                        if (parseObject.has("success") && parseObject.has("msg")) {
                                            boolean success = parseObject.optBoolean("success");
                                            if (!success) {
                                                //成功获得错误信息
                                                String msg = parseObject.optString("msg");
                                                if (msg.contains("appToken")) {
                                                    //appToken过期 ,清空appToken,重新获取appToken,重新加载数据
                                                    cache.remove("app_token");
                                                    // A reply mentioning appToken restarts this method
                                                    // with the same child column ID.
                                                    loadProgrammes(childColumnId);
                                                } else {
                                                    //其他错误信息
                                                    onFailure(msg);
                                                }
                                            } else {
                                                onFailure("");
                                            }
                                        }
                                    } catch (Exception e) {
                                        onFailure("");
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                onFailure("");
                            }
                        }

                        // Every failure on this path shows the empty state whatever the message;
                        // errMsg is not passed to the view.
                        @Override
                        public void onFailure(String errMsg) {
                            //请求AppToken 成功, 查询所有栏目数据失败
                            if (tvcastView != null) {
                                //显示空列表
                                tvcastView.showEmpty();
                            }
                        }

                    });
                }
                catch (Exception e){
                    // Failures while signing or building the URL are only printed, and the view
                    // receives no callback.
                    e.printStackTrace();
                }

            }

            // Unlike loadAllColumns, a failed token fetch here shows the empty state.
            @Override
            public void onFailure(String errMsg) {
                //请求AppToken 失败, 查询所有栏目数据失败
                if (tvcastView != null) {
                    //显示空列表
                    tvcastView.showEmpty();
                }
            }
        });
    }

    /**
     * Cancels the call at index 0 of each stored array and clears the view; tvcastView is only
     * assigned in the constructor, so a detached presenter cannot show results again.
     */
    public void detach(){
        if(allColumnsCalls!=null){
            allColumnsCalls[0].cancel();
            allColumnsCalls = null;
        }
        if(programmeCalls!=null){
            programmeCalls[0].cancel();
            programmeCalls = null;
        }
        if(tvcastView!=null){
            tvcastView = null;
        }
    }
}
