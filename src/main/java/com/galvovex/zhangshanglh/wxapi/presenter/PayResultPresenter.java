/*
 * Queries the server for the state of a payment order and passes the outcome to the payment
 * modules' result hooks. Both public methods first fetch an app token through RequestManager, sign
 * the header values plus the order number with it, then request the order-result URL with those
 * headers and the signed parameters. A failure reply whose msg mentions appToken removes the
 * cached app_token entry and restarts the whole query from the token fetch. queryTradeState also
 * drives a PayResultView and reports to WxPay; getTradeStateWithoutView touches no view and sends
 * a decoded order state to AliPay.
 */
package com.galvovex.zhangshanglh.wxapi.presenter;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.wxapi.view.PayResultView;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhMultipay.alipay.AliPay;
import com.galvovex.zhangshanglhMultipay.wxpay.WxPay;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayResultPresenter {
    private PayResultView view;
    /**
     * Shared cache whose app_token entry is removed when the server rejects the token; it is
     * obtained when the presenter is built.
     */
    public CacheManager cacheManager= CacheManager.getInstance(ReaderApplication.applicationContext);
    public PayResultPresenter(PayResultView view) {
        this.view = view;
    }
    /**
     * With this constructor view stays null, and queryTradeState calls view.showLoading first, so
     * only getTradeStateWithoutView suits this form.
     */
    public PayResultPresenter() {
    }
    /**
     * isAppPaySuccessful is the client-side payment outcome; it is passed through unchanged to
     * WxPay.onPayResult next to the server's state.
     */
    public void  queryTradeState(final String out_trade_no, final boolean isAppPaySuccessful) {
        view.showLoading();
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiRequestHelper.getRequestHeaders();
                String sign ="";
                try {
                    // The signature covers tenant, nonce, timeStamp, version, the order number,
                    // deviceID and source in this fixed order; a missing header is concatenated as
                    // the text null.
                    sign = SignUtil.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp")+headers. get("version") +out_trade_no+ headers.get("deviceID")+headers.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    // A signing failure shows the error tip and stops here without calling any
                    // result hook.
                    view.showTips("查询订单失败！");
                    return;
                }
                String urlParams = ApiRequestHelper.getOrderResultUrl();
                // The query repeats sid, uid, deviceID and source from the headers and adds the
                // order number and signature.
                HashMap<String, String> pubParams = new HashMap<>();
                pubParams.put("sid", headers.get("sid"));
                pubParams.put("out_trade_no", out_trade_no);
                pubParams.put("uid", headers.get("uid"));
                pubParams.put("deviceID", headers.get("deviceID"));
                pubParams.put("source", headers.get("source"));
                pubParams.put("sign", sign);
                Logger.info("simpleGetRequest urlParams ", urlParams);
                RequestManager.getInstance().requestMapWithHeaders(urlParams, pubParams, headers,appToken,new ResultCallback<String>() {

                    @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String result) {
                            Logger.info("WXPayEntryPresenterIml", result);
                            // An empty or null body counts as a failed query.
                            if (StringUtils.isNullOrEmpty(result)) {
                                // 请求出错
                                onFailure(result);
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // Two reply shapes are handled: a success/msg envelope, which
                                    // here ends as failure or a token retry even when success is
                                    // true, and an order reply carrying status and order_msg.
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        boolean success = jsonObject.optBoolean("success");
                                        if (success == false) {
                                            if(jsonObject.optString("msg").contains("appToken")){
                                                cacheManager.remove("app_token");//清除缓存
                                                // Restarts from the token fetch, so showLoading runs
                                                // again; nothing limits how often this repeats.
                                                queryTradeState(out_trade_no, isAppPaySuccessful);
                                                return;
                                            }
                                            onFailure(result);
                                        } else {
                                            onFailure(result);
                                        }
                                    }else if(jsonObject.has("status") && jsonObject.has("order_msg")){
                                        // The tip joins the raw status and order_msg with a
                                        // full-width colon, for example status 1 shows as "1："
                                        // followed by the message, and the view is closed before
                                        // the hook runs.
                                        view.showTips(jsonObject.getString("status")+"："+jsonObject.getString("order_msg"));
                                        view.finish();
                                        String content = result;
                                        // The order counts as paid only when status is the integer
                                        // 1; optInt gives 0 for a missing or non-numeric status,
                                        // which reports unpaid.
                                        WxPay.onPayResult(content,isAppPaySuccessful,jsonObject.optInt("status")==1,false);
                                    }else {
                                        onFailure(result);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    onFailure(result);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String result) {
                            Logger.warn("WXPayEntryPresenterIml", result);
                            String content = result;
                            WxPay.onPayResult(content,false,false,false);
                            view.showTips("查询订单失败！");
                        }
                    });
                }

                @Override
                public void onFailure(String result) {
                    Logger.warn("WXPayEntryPresenterIml", result);
                    WxPay.onPayResult(result,false,false,false);
                    view.showTips("查询订单失败！");
                }
        });
    }
    /**
     * Same token, sign and query chain as queryTradeState but with no view calls, so a signing
     * failure simply returns with nothing reported.
     */
    public void getTradeStateWithoutView(final String out_trade_no, final boolean isAppPaySuccessful){
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiRequestHelper.getRequestHeaders();
                String sign ="";
                try {
                    sign = SignUtil.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp")+headers. get("version") +out_trade_no+ headers.get("deviceID")+headers.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    return;
                }
                String urlParams = ApiRequestHelper.getOrderResultUrl();
                HashMap<String, String> pubParams = new HashMap<>();
                pubParams.put("sid", headers.get("sid"));
                pubParams.put("out_trade_no", out_trade_no);
                pubParams.put("uid", headers.get("uid"));
                pubParams.put("deviceID", headers.get("deviceID"));
                pubParams.put("source", headers.get("source"));
                pubParams.put("sign", sign);
                Logger.info("simpleGetRequest urlParams ", urlParams);
                RequestManager.getInstance().requestMapWithHeaders(urlParams, pubParams, headers,appToken,new ResultCallback<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger.info("WXPayEntryPresenterIml", result);
                        if (StringUtils.isNullOrEmpty(result)) {
                            // 请求出错
                            onFailure(result);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.has("success") && jsonObject.has("msg")) {
                                    boolean success = jsonObject.optBoolean("success");
                                    if (success == false) {
                                        if(jsonObject.optString("msg").contains("appToken")){
                                            cacheManager.remove("app_token");//清除缓存
                                            getTradeStateWithoutView(out_trade_no, isAppPaySuccessful);
                                            return;
                                        }
                                        onFailure(result);
                                    } else {
                                        onFailure(result);
                                    }
                                }else if(jsonObject.has("status") && jsonObject.has("order_msg")){
                                    String content = result;
                                    // A decoded order state goes to AliPay, while the failure
                                    // paths below report to WxPay.
                                    AliPay.onPayResult(content,isAppPaySuccessful,jsonObject.optInt("status")==1,false);
                                }else {
                                    onFailure(result);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onFailure(result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        // Failures log and report all-false to WxPay without any tip.
                        Logger.warn("WXPayEntryPresenterIml", result);
                        String content = result;
                        WxPay.onPayResult(content,false,false,false);
                    }
                });
            }

            @Override
            public void onFailure(String result) {
                // A token failure is logged and reported to WxPay as a failed result.
                Logger.warn("WXPayEntryPresenterIml", result);
                WxPay.onPayResult(result,false,false,false);
            }
        });
    }

}
