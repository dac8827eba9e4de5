// Stand-in for lzyzsd JsBridge (renamed com.nornezo.jsbridge): CallBackFunction.
package com.nornezo.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
