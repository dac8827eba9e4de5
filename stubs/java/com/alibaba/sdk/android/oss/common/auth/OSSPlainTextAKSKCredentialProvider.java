// Stand-in for the Aliyun OSS SDK com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider: access key id and secret given as text.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSPlainTextAKSKCredentialProvider implements OSSCredentialProvider {
    /**
     * Keys are kept unread; the real provider signs requests.
     */
    private final String accessKeyId;
    private final String accessKeySecret;

    public OSSPlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }
}
