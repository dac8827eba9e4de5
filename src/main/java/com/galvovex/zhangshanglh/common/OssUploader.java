/*
 * Uploads local files to OSS object storage using upload parameters fetched from the server.
 * loadUploadParams first applies any cached parameters, then requests encrypted parameters,
 * decrypts them and caches them. configure copies the parameters into static fields and builds the
 * OSS client. uploadFile and uploadFiles depend on that state: they build object keys from
 * uploadDir and uploadFileName, upload through AliyunUploader, and report picRoot plus the key as
 * the resulting address. Parameters must be loaded first; while accessKeyId is empty, both upload
 * methods report failure instead of uploading.
 */
package com.galvovex.zhangshanglh.common;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.aliyun.AliyunUploader;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.home.model.UploadEnCodingResponse;
import com.galvovex.zhangshanglh.home.model.UploadParamsResponse;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OssUploader {
    /**
     * Set true once parameters are applied, and false after a failed fetch, a configure error or
     * an upload failure. It is read only as the return value of loadUploadParams.
     */
    private boolean ready = false;
    private OSS ossClient;
    /**
     * Double-checked locking singleton; volatile makes the fully constructed instance visible to
     * other threads.
     */
    private volatile static OssUploader instance;
    private UploadParamsResponse uploadParams;
    private UploadEnCodingResponse encodingResponse;
    /**
     * These static upload settings are empty until parameters load, are overwritten by each
     * configure call, and are shared by every upload.
     */
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFileName = "";
    private static String picRoot = "";
    private CacheManager cache;
    /**
     * Part of the cache key and the key passed to SignUtil.decrypt.
     */
    private String userId = "";

    private OssUploader() {
        cache = CacheManager.get(ReaderApplication.getInstace());
    }

    public static OssUploader getInstance() {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }

    /**
     * The sid resource is appended directly after "?", not as a named parameter.
     */
    private String getOssInfoUrl() {
        return "https://h5.newsapp.example/api/getOSSInfo?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    /**
     * Loads parameters in two stages. With a cached copy, it configures, marks ready and calls
     * onSuccess(true) at once; the network result then only refreshes the cache and ready, a fresh
     * response is not applied until a later call, and a network failure produces no callback.
     * Without a cache, the listener hears onSuccess(true) or onFailure(false) from the network
     * result.
     */
    public boolean loadUploadParams(final ResultCallback mCallBackListener) {
        uploadParams = (UploadParamsResponse) cache.getAsObject("baoliao_cache_"+userId);
        boolean isCall = false;
        if (uploadParams != null) {
            configure(uploadParams);
            isCall = true;
            ready = true;
            mCallBackListener.onSuccess(true);
        }
        final boolean finalIsCall = isCall;
        RequestManager.getInstance().getSimple(getOssInfoUrl(), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Only a body that starts with { and ends with } is parsed; null, empty or other
                // bodies take the failure path.
                if (result != null && result.length() > 0 && result.startsWith("{") && result.endsWith("}")) {
                    encodingResponse = UploadEnCodingResponse.objectFromData(result);
                    try {
                        if (encodingResponse != null) {
                            // The response's info field is decrypted with userId, and the
                            // resulting text is parsed as the parameter object.
                            String message = SignUtil.decrypt(userId, encodingResponse.info);
                            // 解密结果含访问密钥，不写入日志
                            Logger.info("message", "oss-message decoded");
                            uploadParams = UploadParamsResponse.objectFromData(message);
                            cache.put("baoliao_cache_"+userId, uploadParams);
                        }
                    } catch (Exception e) {
                        System.out.print(e.toString());
                        ready = false;
                    }
                    if (uploadParams == null) {
                        // 回复无法解密或解析：按失败处理（已用缓存参数回调过成功时，onFailure 不再回调）
                        onFailure("");
                        return;
                    }
                    // finalIsCall prevents a second onSuccess when cached parameters already
                    // triggered one.
                    if (!finalIsCall) {
                        configure(uploadParams);
                        mCallBackListener.onSuccess(true);
                    }
                    ready = true;
                } else {
                    onFailure("");
                }
            }

            @Override
            public void onFailure(String result) {
                // When cached parameters were applied, a failure leaves ready and the listener
                // untouched.
                if (!finalIsCall) {
                    ready = false;
                    mCallBackListener.onFailure(false);
                }
            }
        });
        // If getSimple completes later, this value reflects only the cached path, so the listener
        // callbacks carry the real outcome.
        return ready;
    }

    /**
     * A null response changes nothing. Otherwise the static fields are overwritten before the
     * client is built. If client construction throws, the fields hold the new values, ossClient
     * keeps its previous value and ready becomes false.
     */
    public void configure(UploadParamsResponse response) {
        if (response != null) {
            endpoint = response.endpoint;
            accessKeyId = response.accessKeyId;
            accessKeySecret = response.accessKeySecret;
            bucket = response.bucket;
            uploadDir = response.uploadDir;
            uploadFileName = response.uploadFile;
            String webRoot = response.webRoot;
            picRoot = response.picRoot;
            try {
                OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(30 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket 超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                // Enables the OSS SDK's logging for all later OSS calls.
                OSSLog.enableLog();
                ossClient = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                ready = false;
            }
        }
    }


    /**
     * Uploads one file and reports picRoot + "/" + object key. The key is uploadDir +
     * uploadFileName + the path's last four characters; for example, "/sdcard/a.jpg" gives
     * uploadDir + uploadFileName + ".jpg". Every call with the same suffix therefore targets the
     * same key until configure changes uploadFileName. Paths shorter than four characters return
     * without any callback.
     */
    public void uploadFile(String uploadFilePath, final ResultCallback callBackListener) {
        // An empty accessKeyId means parameters were never applied, and the failure message comes
        // from the init_fail string.
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            if (callBackListener != null)
                callBackListener.onFailure(ReaderApplication.getInstace().getString(R.string.init_fail));
            return;
        }
        if (uploadFilePath.length() >= 4) {
            String suffix = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
            final String uploadPath = uploadDir + uploadFileName + suffix;

            AliyunUploader.getInstance(ossClient, bucket).uploadAsync(uploadPath, uploadFilePath,
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            Logger.verbose("PutObject", "UploadSuccess");
                            Logger.verbose("ETag", result.getETag());
                            Logger.verbose("RequestId", result.getRequestId());
                            try {
                                // The returned address joins picRoot and the object key with a
                                // slash.
                                String resultImagePath = picRoot + "/" + uploadPath;
                                Logger.info("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                                callBackListener.onSuccess(resultImagePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // When both exceptions are present, the listener receives two
                            // onFailure calls. Any failure also clears ready.
                            if (callBackListener != null) {
                                if (clientExcepion != null) {
                                    // 本地异常如网络异常等
                                    clientExcepion.printStackTrace();
                                    callBackListener.onFailure(clientExcepion.getMessage());
                                }
                                if (serviceException != null) {
                                    // 服务异常
                                    Logger.warn("ErrorCode", serviceException.getErrorCode());
                                    Logger.warn("RequestId", serviceException.getRequestId());
                                    Logger.warn("HostId", serviceException.getHostId());
                                    Logger.warn("RawMessage", serviceException.getRawMessage());
                                    callBackListener.onFailure(serviceException.getMessage());
                                }
                            }
                            ready = false;
                        }
                    }, new OSSProgressCallback<PutObjectRequest>() {
                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                            Logger.verbose("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        }
                    });
        }
    }

    /**
     * Uploads each entry of a map from key to local path, calling onSuccess once per file with a
     * map that holds only that file's original key and resulting address; there is no single
     * combined callback. Entries whose path starts with "http" are passed back unchanged without
     * uploading. Paths shorter than four characters are skipped with no callback and do not
     * advance the index.
     */
    public void uploadFiles(HashMap<String, String> uploadFilesPaths, final ResultCallback<HashMap<String, String>> callBackListener) {
        HashMap<String, String> uploadFilesPathsTemp = new HashMap<String, String>();
        if (uploadFilesPaths != null && uploadFilesPaths.size() > 0) {
            Iterator<Map.Entry<String, String>> iter = uploadFilesPaths.entrySet().iterator();
            int index = 0;
            while (iter.hasNext()) {
                Map.Entry entry = iter.next();
                String key = entry.getKey().toString();

                final String uploadFilePath = entry.getValue().toString();
                // 记录本地路径与原键的对应关系
                uploadFilesPathsTemp.put(uploadFilePath, key);
                if (uploadFilePath.length() >= 4) {
                    String suffix = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
                    Logger.verbose("uploadPath", "uploadPath-dis-> " + suffix);
                    // index makes keys distinct within one call; for example, the first ".jpg"
                    // file gets uploadDir + uploadFileName + "_0.jpg.png". Numbering follows
                    // HashMap iteration order, so which file gets which index is not fixed.
                    final String uploadPath = uploadDir + uploadFileName + "_" + (index++) + suffix+".png";
                    Logger.verbose("uploadPath", "uploadPath-> " + uploadPath);
                    // Each file gets its own map, which is captured by that file's callback, so
                    // each success reports a single entry.
                    final HashMap<String, String> resultHashMap = new HashMap<String, String>();
                    //将网络图片直接返回 并且不上传
                    if(!uploadFilePath.startsWith("http")) {
                        if (accessKeyId == null || accessKeyId.length() <= 0) {
                            if (callBackListener != null)
                                callBackListener.onFailure(new HashMap<String, String>());
                            continue; // 上传参数未加载：每个本地文件各回调一次失败；网络图片照常返回
                        }
                        AliyunUploader.getInstance(ossClient, bucket).uploadAsync(uploadPath, uploadFilePath,
                                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                    @Override
                                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                        Logger.verbose("PutObject", "UploadSuccess");
                                        Logger.verbose("getUploadFilePath", request.getUploadFilePath());
                                        Logger.verbose("ETag", result.getETag());
                                        Logger.verbose("RequestId", result.getRequestId());
                                        Logger.verbose("getStatusCode", "" + result.getStatusCode());
                                        // A completed upload with any status other than 200
                                        // produces no callback at all.
                                        if (result.getStatusCode() == 200) {
                                            try {
                                                String resultImagePath = picRoot + "/" + uploadPath;
                                                // The caller's key is looked up through the inverse
                                                // map using the local path recorded in the request.
                                                resultHashMap.put(uploadFilesPathsTemp.get(request.getUploadFilePath()), resultImagePath);
                                                Logger.info("uploadUserHead", "uploadUserHead-resultImagePath:" + resultImagePath);
                                                callBackListener.onSuccess(resultHashMap);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                        if (callBackListener != null) {
                                            if (clientExcepion != null) {
                                                // 本地异常如网络异常等
                                                clientExcepion.printStackTrace();
                                                // As in uploadFile, when both exceptions are present
                                                // the listener gets two onFailure calls, each with
                                                // an empty map.
                                                callBackListener.onFailure(new HashMap<String, String>());
                                            }
                                            if (serviceException != null) {
                                                // 服务异常
                                                Logger.warn("ErrorCode", serviceException.getErrorCode());
                                                Logger.warn("RequestId", serviceException.getRequestId());
                                                Logger.warn("HostId", serviceException.getHostId());
                                                Logger.warn("RawMessage", serviceException.getRawMessage());
                                                callBackListener.onFailure(new HashMap<String, String>());
                                            }
                                        }
                                        ready = false;
                                    }
                                }, new OSSProgressCallback<PutObjectRequest>() {
                                    @Override
                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        Logger.verbose("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                    }
                                });
                    }else{
                        // A remote path is passed back under its original key without any upload.
                        resultHashMap.put(key,uploadFilePath);
                        callBackListener.onSuccess(resultHashMap);
                    }
                }
            }
        }
    }


}
