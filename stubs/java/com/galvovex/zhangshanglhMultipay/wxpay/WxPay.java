// Stand-in for the multipay module's WeChat payment (WxPay): no WeChat client here, so every payment answers unpaid.
package com.galvovex.zhangshanglhMultipay.wxpay;

import android.app.Activity;

import com.galvovex.zhangshanglhMultipay.alipay.AliPay;

public class WxPay {
    private static AliPay.PayResultListener listener;

    /** order: the server's order JSON; the result comes to listener through onPayResult. */
    public static void pay(Activity activity, String order, AliPay.PayResultListener resultListener) {
        listener = resultListener;
        onPayResult(order, false, false, false);
    }

    /** content: order or trade-state JSON; appPaySuccessful: the client said paid; paid: the server said paid. */
    public static void onPayResult(String content, boolean appPaySuccessful, boolean paid, boolean cancelled) {
        AliPay.PayResultListener l = listener;
        listener = null;
        if (l != null) {
            l.onPayResult(content, appPaySuccessful, paid, cancelled);
        }
    }
}
