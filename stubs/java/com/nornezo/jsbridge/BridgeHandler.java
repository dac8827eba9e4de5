// Stand-in for lzyzsd JsBridge (renamed com.nornezo.jsbridge): BridgeHandler.
package com.nornezo.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
