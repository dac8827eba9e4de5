/*
 * Carries the values a news detail screen is opened with: news and column ids, flag and title
 * strings, a starting position and an optional gallery image list.
 */
package com.galvovex.zhangshanglh.newsdetail.model;

import com.galvovex.zhangshanglh.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

public class NewsDetailParam {

    public int newsId;

    public int currentPosition;

    public String newDetailFlag;

    public String newDetailTitle;

    public int columnId;

    /**
     * Not set by the constructor, so it stays false until assigned directly.
     */
    public boolean isNewDetail;

    //图集数据
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageArray;

    /**
     * Argument order differs from field order: columnId comes second, between newsId and
     * newDetailFlag. The list is kept by reference, so later changes by the caller show through.
     */
    public NewsDetailParam(int newsId, int columnId, String newDetailFlag, String newDetailTitle, int currentPosition, ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageArray) {
        this.newsId = newsId;
        this.newDetailFlag = newDetailFlag;
        this.newDetailTitle = newDetailTitle;
        this.currentPosition = currentPosition;
        this.imageArray = imageArray;
        this.columnId = columnId;
    }

    /**
     * Getters exist for only some fields. columnId and isNewDetail have to be read from the public
     * fields.
     */
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> getImageArray() {
        return imageArray;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNewDetailFlag() {
        return newDetailFlag;
    }

    public String getNewDetailTitle() {
        return newDetailTitle;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
