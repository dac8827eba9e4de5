/*
 * Gson fills this class from a getArticle JSON response through objectFromData, matching keys to
 * field names by reflection. A renamed field therefore stops being filled unless it carries
 * @SerializedName. Missing keys leave the defaults: 0 for the counts, null for the strings and
 * videos. The class and its entities are Serializable, so a parsed article can be passed in a
 * Bundle or Intent.
 */
package com.galvovex.zhangshanglh.videoPlayer.bean;

import com.galvovex.zhangshanglh.bean.AdvBean;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Video article from getArticle: the video, its counts, credits, related articles and adverts.
 */
public class VideoDetailResponse implements Serializable {

    private int fileID;
    private String title;
    private String content;
    /**
     * "abstract" is a Java keyword, so the field has a different name and this annotation binds it
     * to the JSON key.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String columnName;
    private String pic1;
    private String tag;
    private String keywords;
    private String publishtime;
    private String editor;
    private String reporter;
    private String author;
    private String liability;
    private int countClick;
    private int countDiscuss;
    private int countPraise;
    private int discussClosed;
    private List<VideosEntity> videos;
    /**
     * Starts as an empty list, so getRelated is not null when the key is missing; an explicit JSON
     * null still sets it to null.
     */
    private List<RelatedEntity> related = new ArrayList<>();
    /**
     * Public and read directly, unlike the other fields.
     */
    public List<AdvBean> adv;

    /**
     * Any parse failure returns null.
     */
    public static VideoDetailResponse objectFromData(String str) {
        // Null or empty input makes Gson return null, and malformed JSON throws into the catch, so
        // callers must check for null.
        try {
            return new Gson().fromJson(str, VideoDetailResponse.class);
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

    public String getContent() {
        return content;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getPic1() {
        return pic1;
    }

    public String getTag() {
        return tag;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getpublishtime() {
        return publishtime;
    }

    public String getEditor() {
        return editor;
    }

    public String getReporter() {
        return reporter;
    }

    public String getAuthor() {
        return author;
    }

    public String getLiability() {
        return liability;
    }

    public int getCountClick() {
        return countClick;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public List<VideosEntity> getVideos() {
        return videos;
    }

    public List<RelatedEntity> getRelated() {
        return related;
    }

    /**
     * One entry of videos; only the video address is kept.
     */
    public static class VideosEntity implements Serializable {
        private String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /**
     * One related article listed with the video.
     */
    public static class RelatedEntity implements Serializable {
        private int relId;
        private int columnID;
        private int articleType;
        private String title;
        private String publishtime;

        public int getRelId() {
            return relId;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getTitle() {
            return title;
        }

        public String getpublishTime() {
            return publishtime;
        }
    }
}
