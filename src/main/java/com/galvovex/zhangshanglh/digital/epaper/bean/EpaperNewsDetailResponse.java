/*
 * Data holder for one article's detail, filled by Gson from JSON. It holds text fields, metadata,
 * attachments, images and a list of related articles. The nested RelatedEntity and AttachmentBean
 * types offer the same static parsing helpers. Most helpers turn failures into null, and the keyed
 * list helper returns an empty list instead.
 */
package com.galvovex.zhangshanglh.digital.epaper.bean;

import com.galvovex.zhangshanglh.newsdetail.bean.NewsDetailResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EpaperNewsDetailResponse implements Serializable {

    /**
     * Unlike the other fields this one is private, so other code must use the accessors below.
     * Gson fills it by reflection either way.
     */
    private ArrayList<RelatedEntity> related;

    public ArrayList<RelatedEntity> getRelated() {
        return related;
    }

    public void setRelated(ArrayList<RelatedEntity> related) {
        this.related = related;
    }

    public String title;
    public long version;
    public int discussClosed;
    public String subtitle;
    public String source;
    public String author;
    public String publishtime;
    public String fileId;
    public String layout;
    public String shareUrl;
    public String layoutId;
    public String content;
    public String collaborator;
    public int articleType;
    public String attAbstract;
    public String editor;
    public List<AttachmentBean> attachment;
    /**
     * The element type is reused from NewsDetailResponse rather than declared here.
     */
    public ArrayList<NewsDetailResponse.ImagesBean> images;

    /**
     * Every exception, including Gson syntax errors, is caught, so a null result covers any parse
     * failure.
     */
    public static EpaperNewsDetailResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, EpaperNewsDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Because it is a static nested class, Gson can build it without an enclosing instance. Its
     * fields are private and exposed only through the getters and setters.
     */
    public static class RelatedEntity implements Serializable {

        private String title;
        private String publishtime;
        private String source;
        private String relUrl;
        private int sourceID;
        private int relId;
        private int articleType;

        public static RelatedEntity objectFromData(String str) {

            try {
                Gson gson = new Gson();
                return gson.fromJson(str, RelatedEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Parses str with org.json, reads the value under key as a string and passes it to Gson.
         * Only JSONException is caught; it prints the trace and returns null.
         */
        public static RelatedEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), RelatedEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * This helper has no guard, so malformed input throws to the caller rather than returning
         * null.
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Uses the same two-step lookup as the keyed single-object helper. A missing key yields an
         * empty list rather than null, so callers can iterate without a check.
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }

        public int getSourceID() {
            return sourceID;
        }

        public void setSourceID(int sourceID) {
            this.sourceID = sourceID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public void setRelUrl(String relUrl) {
            this.relUrl = relUrl;
        }

        public int getRelId() {
            return relId;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }
    }

    /**
     * Static nested bean for one attachment. Its type code is stored as a plain int, and no
     * meaning for it is defined here.
     */
    public static class AttachmentBean implements Serializable {

        public int type;
        public String content;
        public String url;

        public static AttachmentBean objectFromData(String str) {

            try {
                Gson gson = new Gson();
                return gson.fromJson(str, AttachmentBean.class);
            } catch (Exception e) {
                return null;
            }
        }
    }

}
