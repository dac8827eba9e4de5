// Stand-in for the multipay module's Alipay payment (AliPay): no Alipay client here, so every payment answers unpaid.
package com.galvovex.zhangshanglhMultipay.alipay;

import android.app.Activity;

public class AliPay {
    public interface PayResultListener {
        void onPayResult(String content, boolean appPaySuccessful, boolean paid, boolean cancelled);
    }

    private static PayResultListener listener;

    /** order: the server's order JSON; the result comes to listener through onPayResult. */
    public static void pay(Activity activity, String order, PayResultListener resultListener) {
        listener = resultListener;
        onPayResult(order, false, false, false);
    }

    public static void onPayResult(String content, boolean appPaySuccessful, boolean paid, boolean cancelled) {
        PayResultListener l = listener;
        listener = null;
        if (l != null) {
            l.onPayResult(content, appPaySuccessful, paid, cancelled);
        }
    }
}
