/*
 * Compresses a map of keyed image paths one image at a time, and separately uploads keyed files,
 * reporting progress and results to an ImageUploadCallback. compressImages starts a worker thread
 * that runs compressAll, which spins on two volatile flags and hands one entry at a time to
 * compressOne. Each completion path records the entry in compressedPaths, reports progress, and
 * sets readyForNext so the loop takes the next entry. When compressedPaths holds as many entries
 * as the input, the result is delivered and finished stops the loop. uploadImages passes its map
 * to OssUploader and counts successes and failures until every entry has answered.
 */
package com.galvovex.zhangshanglh.photo.upload.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.galvovex.zhangshanglh.common.OssUploader;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.topicPlus.view.ImageUploadCallback;
import com.galvovex.zhangshanglh.util.BitmapUtils;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.util.multiplechoicealbun.image.BitmapLoader;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.functions.Func1;

public class ImageCompressPresenter {

    private ImageUploadCallback view;
    /**
     * Set once every entry is recorded, which ends the loop in compressAll; volatile because
     * completion threads write it while the loop thread reads it.
     */
    private volatile boolean finished = false;
    /**
     * True while no image is in flight; compressAll clears it before each compressOne and every
     * completion path sets it back, so images are compressed one after another.
     */
    private volatile boolean readyForNext = true;
    /**
     * Key to output path for each entry handled in the current run. A skipped or failed image maps
     * to its original path, so every key ends up present, and the size of this map against the
     * input size drives both progress and completion.
     */
    private final HashMap<String, String> compressedPaths = new HashMap<>();

    private Context context;

    /**
     * The context supplies the cache directory where RxTaiShan output files are written.
     */
    public ImageCompressPresenter(Context context, ImageUploadCallback compressUploadView) {
        this.context = context;
        this.view = compressUploadView;
    }

    /**
     * Resets the run state and compresses on a new thread, so the caller returns at once; calling
     * it again clears compressedPaths and the flags that an earlier run is still using.
     */
    public void compressImages(final HashMap<String, String> photosHashMap) {
        readyForNext = true;
        finished = false;
        compressedPaths.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Receives a copy of the entries, so a later run that clears compressedPaths
                // cannot empty the map the view was handed.
                final HashMap<String, String> uploadFilesPathsSuccess = new HashMap<>();
                compressAll(photosHashMap, new ResultCallback<HashMap<String, String>>() {

                    // Ensures the end is reported once; only the first onSuccess or onFailure that
                    // finds a view reaches onEndCompressImages.
                    private boolean done = false;

                    @Override
                    public void onStart() {
                        if (view != null) view.onStartCompressImages();
                    }

                    @Override
                    public void onSuccess(HashMap<String, String> result) {
                        if (view != null && !done) {
                            uploadFilesPathsSuccess.putAll(result);
                            done = true;
                            Logger.info("commitPublishPhotos", "-compressImages-onSuccess-all-" + uploadFilesPathsSuccess);
                            view.onEndCompressImages(uploadFilesPathsSuccess);
                        }
                    }

                    @Override
                    public synchronized void onFailure(HashMap<String, String> result) {
                        if (view != null && !done) {
                            uploadFilesPathsSuccess.putAll(result);
                            done = true;
                            Logger.info("commitPublishPhotos", "-compressImages-onSuccess-all-" + uploadFilesPathsSuccess);
                            view.onEndCompressImages(uploadFilesPathsSuccess);
                        }
                    }
                });
            }
        }).start();
    }

    // 逐个压缩图片，上一张处理完后再取下一张
    private void compressAll(HashMap<String, String> uploadFilesPaths, ResultCallback<HashMap<String, String>> callBackListener) {
        // A null or empty map returns at once, so the thread ends without any callback and the
        // view never receives onEndCompressImages.
        if (uploadFilesPaths == null || uploadFilesPaths.size() <= 0) return;
        Iterator<Map.Entry<String, String>> iterator = uploadFilesPaths.entrySet().iterator();
        // Spins without sleeping until a completion path sets finished; after the last entry
        // hasNext is false, and the loop keeps spinning until that entry completes.
        while (!finished) {
            if (readyForNext && iterator.hasNext()) {
                readyForNext = false;
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String uploadFilePath = entry.getValue();
                Logger.info("lubanCompress", "lubanCompress-in-0-1");
                // The total size is passed every time so compressOne can compute progress and
                // recognise the final entry.
                compressOne(uploadFilesPaths.size(), key, uploadFilePath, callBackListener);
            }
        }
    }

    /**
     * Picks one of three routes per image: keep the original path, compress with RxTaiShan, or
     * compress with BitmapLoader on a new thread. Each route records key to resulting path,
     * reports progress, calls onSuccess when the count reaches filesSize, and only then sets
     * readyForNext.
     */
    private synchronized void compressOne(final int filesSize,
                                          final String key,
                                          final String uploadFilePath,
                                          final ResultCallback<HashMap<String, String>> callBackListener) {
        Logger.info("lubanCompress", "lubanCompress-in-1");
        Bitmap bitmap = null;
        // 网络图片、空路径以及无法解码的本地图片（已删除或不是图片）都按原路径交出，不压缩
        if (StringUtils.isEmpty(uploadFilePath)
                || uploadFilePath.startsWith("http")
                || uploadFilePath.startsWith("https")
                || (bitmap = BitmapUtils.decodeFile(uploadFilePath)) == null) {
            // This route runs on the compressAll thread, so for it progress and the final
            // onSuccess are called synchronously from inside the loop.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(key, uploadFilePath);
            compressedPaths.putAll(hashMap);
            // Progress is the share of entries recorded; with 3 files the second gives 2 / 3 * 100
            // = 66.67, shown as 66 after the int cast.
            float progress = (float) compressedPaths.size() / filesSize * 100;
            if (view != null) view.onCompressImagesProgress((int) progress);

            // Completion is judged by count; because the input is a map, each key is recorded
            // once.
            if (compressedPaths.size() == filesSize) {
                Logger.info("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedPaths);
                callBackListener.onSuccess(compressedPaths);
                finished = true;
            }
            // Set last, so the loop cannot start the next entry before this one is recorded.
            readyForNext = true;
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer division gives whole ratios: 800x600 yields 1 and 0 and takes RxTaiShan, while
        // 1000x200 yields 5 and 0 and goes to BitmapLoader.
        int scale = width / height;
        int scale2 = height / width;
        // 宽高比小于 4 时用 taishan 压缩，否则用本地方式压缩
        if (scale < 4 && scale2 < 4) {
            com.lengyue524.rxtaishan.RxTaiShan compressor = com.lengyue524.rxtaishan.RxTaiShan.get();
            compressor.load(new com.lengyue524.taishan.BitmapInfo(bitmap));
            compressor.putGear(3);
            // Compression runs on the IO scheduler and results arrive on the Android main thread,
            // so in this route the view's progress and end callbacks run on the main thread,
            // unlike the other two routes.
            compressor.asObservable()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnError(new rx.functions.Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put(key, uploadFilePath);
                            compressedPaths.putAll(hashMap);
                            float progress = (float) compressedPaths.size() / filesSize * 100;
                            if (view != null) view.onCompressImagesProgress((int) progress);

                            if (compressedPaths.size() == filesSize) {
                                Logger.info("commitPublishPhotos", "-CompressImageForLuban-2:" + compressedPaths);
                                callBackListener.onSuccess(compressedPaths);
                                finished = true;
                            }
                            readyForNext = true;
                        }
                    })
                    .onErrorResumeNext(new Func1<Throwable, rx.Observable<? extends byte[]>>() {

                        @Override
                        public rx.Observable<? extends byte[]> call(Throwable throwable) {
                            return rx.Observable.empty();
                        }
                    })
                    .subscribe(new rx.functions.Action1<byte[]>() {
                        @Override
                        public void call(byte[] bytes) {
                            // The output file is named by the current time in milliseconds inside
                            // the app cache directory.
                            String path = context.getCacheDir() + File.separator + System.currentTimeMillis();
                            File file = com.lengyue524.taishan.TaiShan.saveImage(path, bytes);
                            HashMap<String, String> hashMap = new HashMap<>();
                            // The entry now points to the new cache file rather than the source
                            // image.
                            hashMap.put(key, file.getAbsolutePath());
                            compressedPaths.putAll(hashMap);
                            float progress = (float) compressedPaths.size() / filesSize * 100;
                            if (view != null) view.onCompressImagesProgress((int) progress);

                            Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-00:" + filesSize);
                            Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-01:" + compressedPaths);
                            if (compressedPaths.size() == filesSize) {
                                Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedPaths);
                                callBackListener.onSuccess(compressedPaths);
                                finished = true;
                            }
                            readyForNext = true;
                        }
                    });
        } else {
            // Wide or tall images are compressed off the loop thread; the path BitmapLoader
            // returns replaces the original for this key.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String uploadFilePathTemp = BitmapLoader.compressImage(uploadFilePath);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(key, uploadFilePathTemp);
                    compressedPaths.putAll(hashMap);
                    float progress = (float) compressedPaths.size() / filesSize * 100;
                    if (view != null) view.onCompressImagesProgress((int) progress);

                    Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-000:" + filesSize);
                    Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-001:" + compressedPaths);
                    if (compressedPaths.size() == filesSize) {
                        Logger.info("commitPublishPhotos", "-CompressImageForLuban-lubanCompress-1:" + compressedPaths);
                        callBackListener.onSuccess(compressedPaths);
                        finished = true;
                    }
                    readyForNext = true;
                }
            }).start();
        }
    }

    /**
     * Results collect in a map local to this call, so separate upload runs do not share them. The
     * end callback fires when successes plus failures equal the input size, which relies on one
     * callback per entry, and it receives only the entries that succeeded.
     */
    public void uploadImages(final HashMap<String, String> photosHashMap) {
        final HashMap<String, String> uploadFilesPathsSuccess = new HashMap<>();
        OssUploader.getInstance().uploadFiles(photosHashMap, new ResultCallback<HashMap<String, String>>() {
            @Override
            public void onStart() {
                if (view != null) view.onStartUploadedImages();
            }

            // Failures add nothing to the result map, so they are counted here for the completion
            // test.
            private int failed = 0;

            // Synchronized with onFailure on the same callback object, so the success map and the
            // failure count change one callback at a time.
            @Override
            public synchronized void onSuccess(HashMap<String, String> result) {
                uploadFilesPathsSuccess.putAll(result);
                Logger.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + result);
                Logger.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-" + result);
                Logger.info("commitPublishPhotos", "-commitPublishPhotos-in-size-" + photosHashMap.toString());
                Logger.info("commitPublishPhotos", "-commitPublishPhotos-out-size-" + uploadFilesPathsSuccess.toString());

                if (view != null) {
                    // Progress counts successes only: with 4 files, 1 success and 1 failure, it
                    // reads 25.
                    float progress = (float) uploadFilesPathsSuccess.size() / photosHashMap.size() * 100;
                    view.onUploadImagesProgress((int) progress);
                }

                if (uploadFilesPathsSuccess.size() + failed == photosHashMap.size()) {
                    Logger.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + uploadFilesPathsSuccess);
                    if (view != null) view.onEndUploadedImages(uploadFilesPathsSuccess);
                }
            }

            // 上传失败的也计数，全部有结果后把已上传的交给 onEndUploadedImages
            @Override
            public synchronized void onFailure(HashMap<String, String> result) {
                failed++;
                Logger.info("commitPublishPhotos", "-commitPublishPhotos-onFail-" + result);

                if (view != null) {
                    float progress = (float) uploadFilesPathsSuccess.size() / photosHashMap.size() * 100;
                    view.onUploadImagesProgress((int) progress);
                }

                // Same completion test as onSuccess, so if the last answer is a failure this call
                // delivers the end.
                if (uploadFilesPathsSuccess.size() + failed == photosHashMap.size()) {
                    Logger.info("commitPublishPhotos", "-commitPublishPhotos-onSuccess-all-" + uploadFilesPathsSuccess);
                    if (view != null) view.onEndUploadedImages(uploadFilesPathsSuccess);
                }
            }
        });
    }
}
