/*
 * Callbacks through which a presenter hands an image-detail view the article's statistics counts
 * and the loaded image detail response.
 */
package com.galvovex.zhangshanglh.newsdetail.view;

import com.galvovex.zhangshanglh.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.zhangshanglh.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.zhangshanglh.view.base.BaseView;

public interface ImageDetailView extends BaseView {

    void getArticleStatCount(ArticalStatCountBean articalStatCountBean);

    void getImageViewData(ImageViewDetailResponse imageViewDetailResponse);
}
