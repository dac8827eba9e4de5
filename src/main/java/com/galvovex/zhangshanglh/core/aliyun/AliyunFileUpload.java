package com.galvovex.zhangshanglh.core.aliyun;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;

/**
 * 把一个本地文件上传到阿里云 OSS 的 bucket/uploadPath，成功回调 "success"，失败回调错误信息
 */
public class AliyunFileUpload {

    private final OSS ossClient;
    private final String bucket;
    private final String uploadPath;
    private final String localFile;

    public AliyunFileUpload(OSS ossClient, String bucket, String uploadPath, String localFile) {
        this.ossClient = ossClient;
        this.bucket = bucket;
        this.uploadPath = uploadPath;
        this.localFile = localFile;
    }

    /**
     * @param taskName         上传任务名（日志用）
     * @param metadata         对象元数据（内容类型等），可为 null
     * @param progressBase     进度起点，加在回调的百分比上
     * @param extension        文件扩展名
     * @param progressCallback 上传进度，可为 null
     * @param callback         结果
     */
    public void upload(String taskName, ObjectMetadata metadata, float progressBase, String extension,
                       OSSProgressCallback<PutObjectRequest> progressCallback, final ResultCallback<String> callback) {
        PutObjectRequest request = new PutObjectRequest(bucket, uploadPath, localFile);
        if (metadata != null) {
            request.setMetadata(metadata);
        }
        if (progressCallback != null) {
            request.setProgressCallback(progressCallback);
        }
        if (callback != null) {
            callback.onStart();
        }
        ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    callback.onSuccess("success");
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (callback != null) {
                    callback.onFailure(clientException != null ? clientException.getMessage()
                            : serviceException != null ? serviceException.getMessage() : "");
                }
            }
        });
    }
}
