/*
 * Models a live-room reply: one MainEntity for the room header and a list of MainEntity posts, all
 * built by a single Gson call that returns null on bad JSON. Because one class serves both roles,
 * header-only fields such as liveStatus, liveStream and articleInfo stay 0 or null on ordinary
 * posts. AttachmentsEntity is the only place with setters, so a size computed after parsing can be
 * stored on the parsed object and read back later.
 */
package com.galvovex.zhangshanglh.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getLiveList: the room's main entry (topic, stream, article info) and one page of posts.
 */
public class LivingResponse implements Serializable {

    /**
     * Absent keys leave main and list null, so isSuccess alone does not guarantee that either one
     * is present.
     */
    private boolean success;
    private String msg;
    private MainEntity main;
    private List<MainEntity> list;

    /**
     * Any parse failure returns null.
     */
    public static LivingResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LivingResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public MainEntity getMain() {
        return main;
    }

    public List<MainEntity> getList() {
        return list;
    }

    /**
     * One post of the room; the main entry also carries liveStatus, liveStream and articleInfo.
     */
    public static class MainEntity implements Serializable {
        /**
         * fileID is an int, so a non-numeric id in the reply fails the whole parse and makes
         * objectFromData return null.
         */
        private int fileID;
        private String content;
        private String publishTime;
        private String userName;
        private int userType;
        public String faceUrl;
        /**
         * Gson fills this only where the entry carries the key; on list posts it stays 0, and
         * liveStream stays null.
         */
        private int liveStatus;
        private LiveStream liveStream;
        public ArticleInfo articleInfo;
        private AttachmentsEntity attachments;

        public int getFileID() {
            return fileID;
        }

        public String getContent() {
            return content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserType() {
            return userType;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public LiveStream getLiveStream() {
            return liveStream;
        }

        public AttachmentsEntity getAttachments() {
            return attachments;
        }

        public static class LiveStream implements Serializable {
            /**
             * These public fields are read directly. Gson fills them by name, so the identifiers
             * must match the reply's keys.
             */
            public boolean disabled;
            public int playStatus;
            public String rtmpUrl;
            public String playbackUrl;
        }

        public static class ArticleInfo implements Serializable {
            public String title;
            public int countClick;
            public int praiseStatus;
            /**
             * praiseAmount is kept as text, while countClick and praiseStatus are ints.
             */
            public String praiseAmount;
            /**
             * Gson matches these two fields by their Chinese names, so they must stay spelled
             * exactly as the server's keys.
             */
            public String 直播开始时间;
            public String 直播结束时间;
        }

        /**
         * Pictures and videos of a post; pic1width/pic1height are the display size worked out for
         * a single picture.
         */
        public static class AttachmentsEntity implements Serializable {
            /**
             * Each media list is null when the post has no such key.
             */
            private List<String> pics;
            private List<String> videos;
            private List<String> videoPics;
            /**
             * Both sizes stay 0 until setPic1width and setPic1height store a size.
             */
            private int pic1width;
            private int pic1height;

            public List<String> getPics() {
                return pics;
            }

            public List<String> getVideos() {
                return videos;
            }

            public List<String> getVideoPics() {
                return videoPics;
            }

            public int getPic1width() {
                return pic1width;
            }

            public void setPic1width(int pic1width) {
                this.pic1width = pic1width;
            }

            public int getPic1height() {
                return pic1height;
            }

            public void setPic1height(int pic1height) {
                this.pic1height = pic1height;
            }
        }
    }
}
