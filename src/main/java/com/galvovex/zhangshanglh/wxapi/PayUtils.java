/*
 * Turns an appreciation link into a payment. The flow runs through a chain of asynchronous
 * callbacks: handlePayUrl reads the link's parameters and fetches the enabled pay channels,
 * showChannels lets the user pick one, createOrder signs and places the order, and pay hands the
 * returned order string to AliPay or WxPay. Every failure along the way, and the final result, go
 * to the single PayCallback given to the constructor. The request headers from ApiRequestHelper
 * supply sid, source and the other fields that both the config query and the order signature use.
 */
package com.galvovex.zhangshanglh.wxapi;

import android.app.Activity;
import android.view.View;

import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.pay.callback.PayCallback;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhMultipay.PaymentChannelPopup;
import com.galvovex.zhangshanglhMultipay.alipay.AliPay;
import com.galvovex.zhangshanglhMultipay.wxpay.WxPay;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 赞赏：goappreciate://?aid=..&money=.. 先取可用支付方式并弹出选择，下单后交给微信/支付宝，结果交给 PayCallback。
 */
public class PayUtils {
    private final Activity activity;
    private final View parentView;
    private final PayCallback callback;

    public PayUtils(Activity activity, View parentView, PayCallback callback) {
        this.activity = activity;
        this.parentView = parentView;
        this.callback = callback;
    }

    public void handlePayUrl(String url) {
        // Kept final so the channel callbacks created later in showChannels can still read aid and
        // money.
        final HashMap<String, String> params = StringUtils.parseUrlParams(url);
        HashMap<String, String> headers = ApiRequestHelper.getRequestHeaders();
        // The base URL is joined straight onto "sid=", so the base must already end in its own
        // query separator.
        String configUrl = ApiRequestHelper.getClientPayConfigUrl() + "sid=" + headers.get("sid") + "&source=" + headers.get("source");
        RequestManager.getInstance().getSimple(configUrl, new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                String[] channels;
                // Any parse error here falls through to onFailure with the raw body. That covers a
                // body that is not JSON, a missing payChannels key and a non-string entry, and the
                // caller then gets payCallback(false, body).
                try {
                    JSONArray array = new JSONObject(result).getJSONArray("payChannels");
                    channels = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        channels[i] = array.getString(i);
                    }
                } catch (Exception e) {
                    onFailure(result);
                    return;
                }
                showChannels(channels, params);
            }

            @Override
            public void onFailure(String result) {
                Logger.warn("PayUtils", "pay config failed: " + result);
                callback.payCallback(false, result);
            }
        });
    }

    private void showChannels(String[] channels, final HashMap<String, String> params) {
        // The popup reads its channel list from a static field, so this must be set before show is
        // called.
        PaymentChannelPopup.paymentChannels = channels;
        HashMap<String, PaymentChannelPopup.PaymentCallback> callbacks = new HashMap<>();
        for (final String channel : channels) {
            // Each callback captures its own channel name. A duplicate name replaces the earlier
            // map entry, so only one callback remains for it.
            callbacks.put(channel, new PaymentChannelPopup.PaymentCallback() {
                @Override
                public void onChannelSelected() {
                    PaymentChannelPopup.dismiss();
                    createOrder(channel, params);
                }
            });
        }
        PaymentChannelPopup.show(activity, parentView, callbacks);
    }

    /**
     * 下单：签名与 PayResultPresenter 相同（tenant nonce timeStamp version + 业务参数 + deviceID source）。
     */
    private void createOrder(final String channel, final HashMap<String, String> params) {
        // A fresh app token is fetched before every order, because it is both the signing key and
        // a credential sent with the order request.
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> headers = ApiRequestHelper.getRequestHeaders();
                // A missing aid or money becomes an empty string, so the signed text and the
                // posted parameters agree.
                String aid = StringUtils.nullToEmpty(params.get("aid"));
                String money = StringUtils.nullToEmpty(params.get("money"));
                String sign;
                try {
                    // The fields are joined with no separators, in the order tenant, nonce,
                    // timeStamp, version, aid, money, channel, deviceID, source. For example, aid
                    // "12", money "5" and channel "alipay" put "125alipay" in the middle. sid and
                    // uid are posted but are not signed.
                    sign = SignUtil.sign(appToken, headers.get("tenant") + headers.get("nonce") + headers.get("timeStamp") + headers.get("version")
                            + aid + money + channel + headers.get("deviceID") + headers.get("source"));
                } catch (GeneralSecurityException e) {
                    // Routes to the outer onFailure, so a signing error reports payCallback(false,
                    // message).
                    onFailure(e.toString());
                    return;
                }
                HashMap<String, String> orderParams = new HashMap<>();
                orderParams.put("sid", headers.get("sid"));
                orderParams.put("uid", headers.get("uid"));
                orderParams.put("deviceID", headers.get("deviceID"));
                orderParams.put("source", headers.get("source"));
                orderParams.put("aid", aid);
                orderParams.put("money", money);
                orderParams.put("payType", channel);
                orderParams.put("sign", sign);
                // The form map, the request headers and the app token all go out together in one
                // request.
                RequestManager.getInstance().requestMapWithHeaders(ApiRequestHelper.getPayUrl(), orderParams, headers, appToken, new ResultCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String order) {
                        // The response body is passed on unparsed as the order string for the
                        // payment SDK.
                        pay(channel, order);
                    }

                    @Override
                    public void onFailure(String result) {
                        callback.payCallback(false, result);
                    }
                });
            }

            @Override
            public void onFailure(String result) {
                callback.payCallback(false, result);
            }
        });
    }

    private void pay(String channel, String order) {
        AliPay.PayResultListener listener = new AliPay.PayResultListener() {
            @Override
            public void onPayResult(String content, boolean appPaySuccessful, boolean paid, boolean cancelled) {
                // Only the paid flag decides success. A cancelled or failed payment both report
                // false, with the SDK's content text.
                callback.payCallback(paid, content);
            }
        };
        // Only the exact string "alipay" selects AliPay. Every other channel name goes to WxPay.
        if ("alipay".equals(channel)) {
            AliPay.pay(activity, order, listener);
        } else {
            WxPay.pay(activity, order, listener);
        }
    }
}
