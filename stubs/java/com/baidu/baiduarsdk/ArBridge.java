// Stand-in for the Baidu DuMix AR SDK com.baidu.baiduarsdk.ArBridge: the engine's native bridge (none here); it only records that the user resumed.
package com.baidu.baiduarsdk;

public class ArBridge {
    private static final ArBridge instance = new ArBridge();
    private boolean resumedByUser;

    public static ArBridge getInstance() {
        return instance;
    }

    public void onResumeByUser() {
        resumedByUser = true;
    }
}
