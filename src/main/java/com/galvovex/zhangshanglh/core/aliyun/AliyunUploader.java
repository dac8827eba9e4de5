package com.galvovex.zhangshanglh.core.aliyun;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Puts local files into one bucket of an OSS client.
 */
public class AliyunUploader {

    private final OSS oss;
    private final String bucket;

    private AliyunUploader(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    public static AliyunUploader getInstance(OSS oss, String bucket) {
        return new AliyunUploader(oss, bucket);
    }

    /** Uploads the file at uploadFilePath as object key uploadPath; progress may be null. */
    public OSSAsyncTask<PutObjectResult> uploadAsync(String uploadPath, String uploadFilePath,
                                                     OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback,
                                                     OSSProgressCallback<PutObjectRequest> progress) {
        PutObjectRequest request = new PutObjectRequest(bucket, uploadPath, uploadFilePath);
        if (progress != null) {
            request.setProgressCallback(progress);
        }
        return oss.asyncPutObject(request, callback);
    }
}
