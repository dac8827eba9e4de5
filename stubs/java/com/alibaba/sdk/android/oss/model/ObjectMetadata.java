// Stand-in for the Aliyun OSS SDK com.alibaba.sdk.android.oss.model.ObjectMetadata: the stored object's content type.
package com.alibaba.sdk.android.oss.model;

public class ObjectMetadata {
    private String contentType;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
