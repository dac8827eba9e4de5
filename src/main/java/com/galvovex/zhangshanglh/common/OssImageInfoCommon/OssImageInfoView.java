/*
 * Callback receiving parsed image info, or null on failure, plus the shared response count.
 */
package com.galvovex.zhangshanglh.common.OssImageInfoCommon;

public interface OssImageInfoView {

    void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int requestCount);
}
