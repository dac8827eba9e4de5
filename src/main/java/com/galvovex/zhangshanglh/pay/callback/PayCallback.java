/*
 * Reports a payment result as a success flag with an error string.
 */
package com.galvovex.zhangshanglh.pay.callback;

public interface PayCallback {
    void payCallback(boolean succeed, String error);
}
