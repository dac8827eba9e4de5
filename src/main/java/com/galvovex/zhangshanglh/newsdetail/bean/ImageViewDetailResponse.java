/*
 * Parses a photo-set article in one Gson pass, filling the image pages and the separate advert
 * list from the same reply. objectFromData returns null on bad JSON, so callers must check the
 * result before paging through it.
 */
package com.galvovex.zhangshanglh.newsdetail.bean;

import com.galvovex.zhangshanglh.bean.AdvBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo-set article from getArticle: its pictures and the adverts shown between them.
 */
public class ImageViewDetailResponse implements Serializable {

    private int fileID;
    private String title;
    /**
     * Declared as ArrayList but handed out by getImages as a List; a missing images key leaves it
     * null.
     */
    private ArrayList<ImagesEntity> images;
    public List<AdvBean> adv;

    /**
     * Any parse failure returns null.
     */
    public static ImageViewDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ImageViewDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    /**
     * One page of the viewer: a picture with its summary, or an advert (imageType 1).
     */
    public static class ImagesEntity implements Serializable {
        private String imageUrl;
        private String summary;
        /**
         * The advert fields are public and filled only where the reply has those keys. On a
         * picture page they stay null and 0.
         */
        public String type;
        public int imageType;
        public int advID;
        public String advTitle;
        public String contentUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
