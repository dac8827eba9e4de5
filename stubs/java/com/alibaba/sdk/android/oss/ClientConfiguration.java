// Stand-in for the Aliyun OSS SDK com.alibaba.sdk.android.oss.ClientConfiguration: connection settings (kept; the local stand-in makes no connection).
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    /**
     * Timeouts and retries go unread; the real client applies them to requests.
     */
    private int connectionTimeout;
    private int socketTimeout;
    private int maxConcurrentRequest;
    private int maxErrorRetry;

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }

    int getMaxConcurrentRequest() {
        return maxConcurrentRequest;
    }
}
