// Stand-in for the Aliyun player SDK's PlayerConfig: the network settings its callers set.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
}
