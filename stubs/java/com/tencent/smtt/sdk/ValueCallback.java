// Stand-in for Tencent X5 (TBS) com.tencent.smtt.sdk.ValueCallback: a value handed back by the web view.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
