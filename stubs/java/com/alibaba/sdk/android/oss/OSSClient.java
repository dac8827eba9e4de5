// Stand-in for the Aliyun OSS SDK com.alibaba.sdk.android.oss.OSSClient: stores each uploaded object as a file under <app files>/oss/<bucket>/<objectKey>.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {

    private final File root;
    private final ExecutorService executor;

    /**
     * Endpoint and credentials are ignored: objects are written under the app's files folder
     * rather than sent over the network, and only conf's request limit is used, as the thread
     * count (1 when conf is null or the limit is not above 0).
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.root = new File(context.getFilesDir(), "oss");
        int threads = conf != null && conf.getMaxConcurrentRequest() > 0 ? conf.getMaxConcurrentRequest() : 1;
        this.executor = Executors.newFixedThreadPool(threads);
    }

    private File objectFile(String bucketName, String objectKey) {
        return new File(new File(root, bucketName), objectKey);
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        File target = objectFile(request.getBucketName(), request.getObjectKey());
        target.getParentFile().mkdirs();
        try {
            long total = request.getUploadData() != null ? request.getUploadData().length : new File(request.getUploadFilePath()).length();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            try (InputStream in = request.getUploadData() != null ? new ByteArrayInputStream(request.getUploadData())
                    : new FileInputStream(request.getUploadFilePath());
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    md5.update(buf, 0, n);
                    done += n;
                    if (request.getProgressCallback() != null) {
                        request.getProgressCallback().onProgress(request, done, total);
                    }
                }
            }
            StringBuilder eTag = new StringBuilder();
            for (byte b : md5.digest()) {
                eTag.append(String.format("%02X", b));
            }
            OSSLog.logDebug("stored " + target);
            // The request id is a random UUID rather than one given by the service, which is never
            // contacted, so ServiceException is never thrown.
            return new PutObjectResult(eTag.toString(), UUID.randomUUID().toString());
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new ClientException(e.getMessage(), e);
        }
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
                                                        final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return new OSSAsyncTask<>(executor.submit(new Callable<PutObjectResult>() {
            @Override
            public PutObjectResult call() {
                try {
                    PutObjectResult result = putObject(request);
                    if (callback != null) {
                        callback.onSuccess(request, result);
                    }
                    return result;
                } catch (ClientException e) {
                    if (callback != null) {
                        callback.onFailure(request, e, null);
                    }
                } catch (ServiceException e) {
                    if (callback != null) {
                        callback.onFailure(request, null, e);
                    }
                }
                return null;
            }
        }));
    }

    /** The stored object's address: its local file. */
    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return Uri.fromFile(objectFile(bucketName, objectKey)).toString();
    }
}
