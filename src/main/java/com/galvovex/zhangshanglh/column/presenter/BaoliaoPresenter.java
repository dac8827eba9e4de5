/*
 * Runs the tip-off submission screen. start() applies cached upload settings at once, then fetches
 * an encrypted settings payload, decrypts it, caches it and builds an OSS client from it. One of
 * the two upload methods then sends each local file asynchronously and records the remote path in
 * the post's attachment lists. Each finished file goes through countUploaded, and when the count
 * reaches the list size, submitBaoliao signs the post with a fresh app token and sends it. The
 * settings live in static fields, so every instance shares the configuration applied last, and
 * many failure paths end in showUploadFailure.
 */
package com.galvovex.zhangshanglh.column.presenter;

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
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.api.ApiService;
import com.galvovex.zhangshanglh.api.RetrofitClient;
import com.galvovex.zhangshanglh.common.ApiRequestHelper;
import com.galvovex.zhangshanglh.common.WebHeaderUtils;
import com.galvovex.zhangshanglh.core.aliyun.AliyunFileUpload;
import com.galvovex.zhangshanglh.core.aliyun.AliyunUploader;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.digital.click.JsonUtil;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.home.model.BaoliaoPostBean;
import com.galvovex.zhangshanglh.home.model.BaoliaoResponse;
import com.galvovex.zhangshanglh.home.model.UploadEnCodingResponse;
import com.galvovex.zhangshanglh.home.model.UploadParamsResponse;
import com.galvovex.zhangshanglh.home.ui.HomeBaoliaoFragment;
import com.galvovex.zhangshanglh.common.reminder.NotificationHelper;
import com.galvovex.zhangshanglh.util.FileTypeUtil;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;
import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaoliaoPresenter implements BasePresenter {
    /**
     * Built by applyUploadConfig. The upload methods check accessKeyId, not this field, to decide
     * whether configuration has happened.
     */
    private OSS ossClient;
    private HomeBaoliaoFragment view;
    private CacheManager cacheManager;
    /**
     * The decrypted settings, also kept in cacheManager under BaoliaoParamsCacheKey plus
     * cacheKeySuffix so the next start() can apply them before the network answers.
     */
    private UploadParamsResponse uploadParams;
    private Call requestCall;
    /**
     * OSS配置信息
     */
    private static String endpoint = "";

    /**
     * Static, so these values are shared by all presenters. An empty accessKeyId is what the
     * upload methods read as "not configured yet".
     */
    private static String accessKeyId = "";
    private static String accessKeySecret = "";

    /**
     * 上传到OSS的具体信息
     */
    private static String bucket = "";
    private static String uploadDir = "";
    private static String uploadFile = "";
    private static String webRoot = "";
    private static String picRoot = "";
    /**
     * Number of files of the current batch that are finished. Each upload call resets it to 0, and
     * only countUploaded advances it, under the presenter's lock.
     */
    private int uploadedCount = 0;
    private UploadEnCodingResponse encodingResponse;
    /**
     * Used both in the cache key and as the key argument to SignUtil.decrypt, so the cached
     * settings and the decryption stay tied to the same value.
     */
    private String cacheKeySuffix = "";
    private ApiService apiService;
    /**
     * The latest post request; its cancellation state is checked before any result touches the
     * view.
     */
    private Call tipOffCall;

    /**
     * Only stores the view and the cache. No upload is possible until start() has applied
     * settings.
     */
    public BaoliaoPresenter(HomeBaoliaoFragment baoliaoView) {
        this.view = baoliaoView;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {
        // True once cached settings have been applied; copied into a final local so the anonymous
        // callback can read it.
        boolean isCall = false;
        uploadParams = (UploadParamsResponse)cacheManager.get(BaoliaoParamsCacheKey + cacheKeySuffix);
        if (uploadParams != null) {
            applyUploadConfig(uploadParams);
            isCall = true;
        }
        boolean finalIsCall = isCall;
        // The fetch runs even when a cache hit was applied, so the cached settings get refreshed.
        RequestManager.getInstance().getSimple(buildOssInfoUrl(), new ResultCallback<String>() {
            @Override
            public void onStart() {
                view.setProgressVisible(true);
                view.setErrorVisible(false);
            }

            @Override
            public void onSuccess(String result) {
                view.setProgressVisible(false);
                view.setErrorVisible(false);

                // Only a body framed as a JSON object is parsed. For example, an empty body or an
                // HTML error page is passed to onFailure instead.
                if (result != null && result.length() > 0 && result.startsWith("{") && result.endsWith("}")) {
                    encodingResponse = UploadEnCodingResponse.objectFromData(result);
                    try {
                        if (encodingResponse != null) {
                            // If decryption or parsing throws, the catch below leaves uploadParams
                            // as it was (the cached value or null) and leaves the cache unchanged.
                            String decodes = SignUtil.decrypt(cacheKeySuffix, encodingResponse.info);
                            uploadParams = UploadParamsResponse.objectFromData(decodes);
                            cacheManager.put(BaoliaoParamsCacheKey + cacheKeySuffix, uploadParams);
                        }
                    } catch (Exception e) {
                        System.out.print(e.toString());
                    }
                    // With cached settings already in use, the fresh values are only cached and
                    // take effect on the next start(). A null uploadParams here makes
                    // applyUploadConfig do nothing.
                    if (!finalIsCall) {
                        applyUploadConfig(uploadParams);
                    }

                } else {
                    onFailure("");
                }
                // Runs after both branches, so the marquee check follows every successful HTTP
                // callback, even a malformed one.
                checkTipOffConfig();
            }

            @Override
            public void onFailure(String result) {
                // When cached settings are in use, a failed refresh leaves the screen as it is.
                if (!finalIsCall) {
                    view.setErrorVisible(true);
                    view.setProgressVisible(false);
                }
            }
        });
    }

    /**
     * 根据返回来的配置参数设置OSS上传的参数
     */
    public void applyUploadConfig(UploadParamsResponse uploadParam) {

        // A null argument keeps the previous static settings and client unchanged.
        if (uploadParam != null) {
            endpoint = uploadParam.endpoint;
            accessKeyId = uploadParam.accessKeyId;
            accessKeySecret = uploadParam.accessKeySecret;
            bucket = uploadParam.bucket;
            uploadDir = uploadParam.uploadDir;
            uploadFile = uploadParam.uploadFile;
            webRoot = uploadParam.webRoot;
            picRoot = uploadParam.picRoot;
            try {
                OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(30 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                OSSLog.disableLog();
                // Each call replaces the client. Uploads already queued keep whatever client
                // AliyunUploader or AliyunFileUpload was given.
                ossClient = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                // Any error while building the client is reported with the same toast as a failed
                // upload.
                showUploadFailure();
            }
        }
    }

    /**
     * 上传失败的一些处理
     */
    public void showUploadFailure() {
        // Clears the fragment's submitting flag and dismisses both the fragment's loading dialog
        // and the notification dialog, if shown, before the toast.
        view.submitting = false;
        if (view.loadingDialog != null) {
            view.loadingDialog.cancel();
        }
        if (NotificationHelper.getInstance().dialog != null) {
            NotificationHelper.getInstance().dialog.cancel();
        }
        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                ReaderApplication.getInstace().getString(R.string.upload_fail));
    }

    private String buildOssInfoUrl() {
        return "https://h5.newsreader.example/api/getOSSInfo?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    /**
     * Prefix of the settings cache key; both get and put append cacheKeySuffix to it.
     */
    private static final String BaoliaoParamsCacheKey = "baoliao_cache_";

    /**
     * @param mediaType : picture, video
     */
    public void uploadImagesToOss(final BaoliaoPostBean baoliaoPostBean, final ArrayList<String> baoliaoImageFileMap, final String mediaType) {
        // No applied settings means there is no usable client, so the error view is shown and
        // nothing is uploaded or submitted.
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            view.setErrorVisible(true);
            view.setProgressVisible(false);
            return;
        }

        // The attachment lists are recreated on every call, so a repeated submission starts from
        // empty lists.
        baoliaoPostBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        baoliaoPostBean.attachmentBean.pics = new ArrayList<>();
        baoliaoPostBean.attachmentBean.videos = new ArrayList<>();
        baoliaoPostBean.attachmentBean.videoPics = new ArrayList<>();
        // With no files, the post is submitted at once, with three empty attachment lists.
        if (baoliaoImageFileMap == null || baoliaoImageFileMap.size() <= 0) {
            submitBaoliao(baoliaoPostBean);
            return;
        }
        uploadedCount = 0;
        try {
            for (int i = 0; i < baoliaoImageFileMap.size(); i++) {
                final String myUploadFile = baoliaoImageFileMap.get(i);
                // Paths shorter than four characters are skipped but still counted, so the counter
                // can still reach the list size.
                if (myUploadFile.length() < 4) {
                    countUploaded(baoliaoPostBean, baoliaoImageFileMap);
                    continue;
                }
                // The last four characters, dot included. For example, "/sdcard/a.jpg" gives
                // ".jpg", while a ".jpeg" file gives "jpeg".
                String suffix = myUploadFile.substring(myUploadFile.length() - 4, myUploadFile.length());
                // For example, uploadDir "tip/", uploadFile "x" and index 2 give "tip/x_2.jpg".
                // The index keeps names distinct within one batch.
                final String uploadPath = uploadDir + uploadFile + "_" + i + suffix;// 上传指定的文件夹名字
                // Queues the upload and returns; the loop does not wait, so callbacks may arrive
                // in any order and on other threads.
                AliyunUploader.getInstance(ossClient, bucket).uploadAsync(uploadPath, myUploadFile, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Locks the same monitor as the synchronized countUploaded, which it
                        // re-enters, so list additions and the count happen together.
                        synchronized (BaoliaoPresenter.this) {
                            try {
                                // In picture mode every file goes to pics. Otherwise ".jpg" files
                                // go to videoPics and all others to videos. All paths are prefixed
                                // with picRoot.
                                if ("picture".equalsIgnoreCase(mediaType)) {
                                    baoliaoPostBean.attachmentBean.pics.add(picRoot + "/" + uploadPath);
                                } else {
                                    if (".jpg".equalsIgnoreCase(suffix)) {
                                        baoliaoPostBean.attachmentBean.videoPics.add(picRoot + "/" + uploadPath);
                                    } else {
                                        baoliaoPostBean.attachmentBean.videos.add(picRoot + "/" + uploadPath);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            countUploaded(baoliaoPostBean, baoliaoImageFileMap);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        // A failed file is not counted, so the batch never reaches its total and
                        // the post is never submitted.
                        showUploadFailure();
                    }
                }, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        Logger.verbose("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
            }
        } catch (Exception e) {
            // An exception while queuing, such as a null entry, reports failure, but uploads
            // queued earlier keep running.
            showUploadFailure();
            e.printStackTrace();
        }
    }

    /**
     * Same batch flow as uploadImagesToOss, but each file goes through AliyunFileUpload with a
     * Content-Type taken from its path. Non-".jpg" results are recorded under webRoot instead of
     * picRoot.
     */
    public void uploadMediaToAliyun(final BaoliaoPostBean baoliaoPostBean, final ArrayList<String> baoliaoImageFileMap, final String mediaType) {
        if (accessKeyId == null || accessKeyId.length() <= 0) {
            view.setErrorVisible(true);
            view.setProgressVisible(false);
            return;
        }

        baoliaoPostBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
        baoliaoPostBean.attachmentBean.pics = new ArrayList<>();
        baoliaoPostBean.attachmentBean.videos = new ArrayList<>();
        baoliaoPostBean.attachmentBean.videoPics = new ArrayList<>();
        if (baoliaoImageFileMap == null || baoliaoImageFileMap.size() <= 0) {
            submitBaoliao(baoliaoPostBean);
            return;
        }
        uploadedCount = 0;
        try {
            for (int i = 0; i < baoliaoImageFileMap.size(); i++) {
                final String myUploadFile = baoliaoImageFileMap.get(i);
                if (myUploadFile.length() < 4) {
                    countUploaded(baoliaoPostBean, baoliaoImageFileMap);
                    continue;
                }
                String suffix = myUploadFile.substring(myUploadFile.length() - 4, myUploadFile.length());
                final String uploadPath = uploadDir + uploadFile + "_" + i + suffix;// 上传指定的文件夹名字
                Logger.warn("successLocation",myUploadFile);
                // 创建ObjectMetadata对象
                ObjectMetadata metadata = new ObjectMetadata();
                //获取上传文件类型
                String mimeType = FileTypeUtil.getMIMETypeFromUrl(myUploadFile);
                Logger.info("","video-mIMEType:" + mimeType);
                // 指定内容类型
                if (!StringUtils.isEmpty(mimeType)) {
                    metadata.setContentType(mimeType);
                }
                AliyunFileUpload fileUpload = new AliyunFileUpload(ossClient, bucket, uploadPath, myUploadFile);
                final String finalSuffix = suffix;
                fileUpload.upload("", metadata, 0.0F, suffix, null, new ResultCallback<String>() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(String result) {
                        // Only the exact string "success" counts the file. Any other result leaves
                        // it uncounted, so the batch is not submitted.
                        if (result.equals("success")) {
                            synchronized (BaoliaoPresenter.this) {
                                //上传成功后，图片返回结果处理
                                if(".jpg".equalsIgnoreCase(finalSuffix)) {
                                    String successLocation = picRoot + "/" + uploadPath;
                                    baoliaoPostBean.attachmentBean.videoPics.add(successLocation);
                                    Logger.warn("successLocation",successLocation);
                                }else{
                                    // Videos are addressed under webRoot, while ".jpg" covers use
                                    // picRoot.
                                    String successLocation = webRoot + "/" + uploadPath;
                                    baoliaoPostBean.attachmentBean.videos.add(successLocation);
                                    Logger.warn("successLocation",successLocation);
                                }
                                // 视频和缩略图都上传完后才提交一次
                                countUploaded(baoliaoPostBean, baoliaoImageFileMap);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        //上传失败：视频失败时不会提交，按失败处理（缩略图失败不影响视频成功后的提交）
                        if (!".jpg".equalsIgnoreCase(finalSuffix)) {
                            // For example, with a video and a cover: the cover fails and counts as
                            // 1 of 2, then the video succeeds as 2 of 2 and the post is submitted.
                            showUploadFailure();
                        } else {
                            countUploaded(baoliaoPostBean, baoliaoImageFileMap);
                        }
                    }

                });
            }
        } catch (Exception e) {
            showUploadFailure();
            e.printStackTrace();
        }
    }

    /**
     * Counts one file of the tip-off as answered, under the presenter's lock; the last one submits
     * it.
     */
    private synchronized void countUploaded(BaoliaoPostBean baoliaoPostBean, ArrayList<String> baoliaoImageFileMap) {
        // For example, with three files the third call makes the count 3, equal to the size, and
        // submits once. Later calls pass 3 and never submit again.
        if (++uploadedCount == baoliaoImageFileMap.size()) {
            submitBaoliao(baoliaoPostBean);
        }
    }

    private void submitBaoliao(final BaoliaoPostBean baoliaoPostBean) {
        // Serialized before signing, because the attachment JSON is part of the signed string.
        baoliaoPostBean.attachment = JsonUtil.toJson(baoliaoPostBean.attachmentBean);
        if (apiService == null) {
            // Created on first submission and reused afterwards.
            apiService = RetrofitClient.createService(ApiService.class);
        }
        // A token is fetched for every submission; it is used both to sign and as a request
        // argument.
        RequestManager.getInstance().fetchAppToken(new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String appToken) {
                if (view != null) {
                    view.showLoading();
                }

                // The common request headers also supply the identity fields copied into the post
                // body.
                HashMap<String, String> params = ApiRequestHelper.getRequestHeaders();
                baoliaoPostBean.sid = params.get("sid");
                baoliaoPostBean.userID = params.get("uid");
                baoliaoPostBean.deviceID = params.get("deviceID");
                baoliaoPostBean.source = params.get("source");

                String signResult = null;
                try {
                    // The server must rebuild this exact concatenation order. If signing throws,
                    // sign stays null and the post is still sent.
                    signResult = SignUtil.sign(appToken, params.get("tenant") + params.get("nonce")
                            + params.get("timeStamp") + params.get("version")
                            + baoliaoPostBean.userID + baoliaoPostBean.userName + baoliaoPostBean.phone
                            + baoliaoPostBean.topic + baoliaoPostBean.content
                            + baoliaoPostBean.attachment
                            + params.get("deviceID") + params.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                baoliaoPostBean.sign = signResult;

                tipOffCall = apiService.postBaoliao(params.get("tenant"), appToken,
                        params.get("timeStamp"), params.get("nonce"), params.get("version"),
                        buildTipOffUrl(), baoliaoPostBean, WebHeaderUtils.getUserAgent());

                tipOffCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response result) {
                        Logger.warn("test55","onResponse:" + result.body());

                        try {
                            // 服务器返回错误状态时 body 为 null，按无法解析处理
                            JSONObject jsonObject = new JSONObject(String.valueOf(result.body()));
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // The view is only updated while the call is not cancelled and the
                                // fragment is attached. The notification is completed in either
                                // case.
                                if (!tipOffCall.isCanceled() && view != null && view.isAdded()) {
                                    // The view receives a locally built result with an empty msg,
                                    // not the server body.
                                    BaoliaoResponse response = new BaoliaoResponse();
                                    response.msg = "";
                                    response.success = success;
                                    Gson gson = new Gson();
                                    String resultJson = gson.toJson(response);
                                    view.onSubmitResult(resultJson);
                                    view.hideLoading();
                                }
                                NotificationHelper.getInstance().complete("");
                            } else {
                                if (!tipOffCall.isCanceled() && view != null
                                        && view.isAdded()) {
                                    //显示下请稍后重试那里
                                    //接口返回false的现在界面显示有误
                                    view.onSubmitResult(appToken);
                                    view.showError("");
                                    // A server "success": false is shown as an error and also
                                    // resets the upload state.
                                    showUploadFailure();

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparsable body is handled the same way as a network failure.
                            onFailure(call, e);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable e) {
                        if (!call.isCanceled() && view != null && view.isAdded()) {
                            view.onSubmitResult(appToken);
                            view.showError("");
                            showUploadFailure();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String result) {
                // tipOffCall may still be null here, because the token fetch can fail before the
                // first post.
                if ((tipOffCall == null || !tipOffCall.isCanceled()) && view != null && view.isAdded()) {
                    view.onSubmitResult(result);
                    view.showError(result);
                    showUploadFailure();
                }
            }
        });
    }

    /**
     * Loads the marquee notice. Text is only set when "success" is true and "configValue" is
     * non-empty. Parse errors and network failures leave the marquee unchanged.
     */
    public void checkTipOffConfig() {
        RequestManager.getInstance().getSimple(buildTipOffMsgUrl(), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    //{"success":true,"configValue":"测试测试测试测试"}
                    try {
                        // 获取根的对象
                        JSONObject jsonObject = new JSONObject(result);
                        boolean isHas = jsonObject.getBoolean("success");
                        if (isHas && !StringUtils.isEmpty(jsonObject.getString("configValue"))) {
                            view.setMarqueeText(jsonObject.getString("configValue"));
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String result) {
            }
        });
    }

    private String buildTipOffUrl() {
        // Passed into postBaoliao as an argument rather than built into the service interface.
        return "https://h5.newsreader.example/api/tipOffDy?";
    }

    private String buildTipOffMsgUrl() {
        return "https://h5.newsreader.example/api/getTipOffMsg?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    public void cancelRequest() {
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
        }
    }
}
