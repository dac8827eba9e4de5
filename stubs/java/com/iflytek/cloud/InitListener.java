// Stand-in for the iFlytek MSC SDK com.iflytek.cloud.InitListener: the result of starting an engine (0 = ready).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
