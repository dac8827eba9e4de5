/*
 * Callbacks for two phases, compressing and uploading images, each with a start call, an integer
 * progress call, and an end call delivering a string map.
 */
package com.galvovex.zhangshanglh.topicPlus.view;

import java.util.HashMap;

/**
 * 给外部提供的接口,做一些回调
 */

public interface ImageUploadCallback {
    void onStartCompressImages();

    void onCompressImagesProgress(int progress);

    void onEndCompressImages(HashMap<String, String> imgList);

    void onStartUploadedImages();

    void onUploadImagesProgress(int progress);

    void onEndUploadedImages(HashMap<String, String> imgList);
}
