// Stand-in for the Aliyun OSS SDK com.alibaba.sdk.android.oss.model.PutObjectResult: the stored object's ETag (MD5 of its bytes) and the request id.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;
    private final String requestId;

    public PutObjectResult(String eTag, String requestId) {
        this.eTag = eTag;
        this.requestId = requestId;
    }

    public String getETag() {
        return eTag;
    }

    public String getRequestId() {
        return requestId;
    }

    // HTTP status of the put: a result is only made for a stored object.
    public int getStatusCode() {
        // Fixed here; the real result gives the status the service answered.
        return 200;
    }
}
