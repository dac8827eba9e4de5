/*
 * Video detail screen contract: BaseView plus one callback receiving the parsed
 * VideoDetailResponse, which the presenter may pass as null.
 */
package com.galvovex.zhangshanglh.videodetail.view;

import com.galvovex.zhangshanglh.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.zhangshanglh.view.base.BaseView;

public interface VideoDetailView extends BaseView {
    /**
     * 成功接口
     */
    void getVideoDetailsData(VideoDetailResponse videoDetail);

}
