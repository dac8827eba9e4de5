// Stand-in for the Aliyun OSS SDK com.alibaba.sdk.android.oss.OSS: the object-storage client interface.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Declares only single-object upload and public-URL presigning, unlike the Aliyun SDK's OSS
 * interface, which also has download, delete and listing calls.
 */
public interface OSS {
    PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException;

    OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
                                                 OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback);

    String presignPublicObjectURL(String bucketName, String objectKey);
}
