/*
 * Gson model of a tip-off with its reply. The reply body is a JSON array, so the static parser
 * returns a list of this class rather than a wrapper object. Attachments are a nested object
 * holding three lists of strings.
 */
package com.galvovex.zhangshanglh.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One of my tip-offs (getMyTipOffsDy "list" entries) with the editors' reply.
 */
public class MySourceReplyListResponse implements Serializable {
    private int id;
    private String content;
    private String createTime;
    private int replyStatus;
    private String replyContent;
    private String replyTime;
    /**
     * Null when the entry has no "attachments" object. Inside it, each of the three lists is null
     * when its key is missing.
     */
    private AttachmentsBean attachments;

    /**
     * The anonymous TypeToken subclass keeps the generic type
     * ArrayList<MySourceReplyListResponse>, so Gson builds elements of this class instead of
     * generic maps.
     */
    public static List<MySourceReplyListResponse> arrayTipoffsDiscussListResponseFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<ArrayList<MySourceReplyListResponse>>() {
        }.getType());
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public AttachmentsBean getAttachments() {
        return attachments;
    }

    public static class AttachmentsBean implements Serializable {
        private ArrayList<String> pics;
        private ArrayList<String> videos;
        private ArrayList<String> videoPics;

        public ArrayList<String> getPics() {
            return pics;
        }

        public ArrayList<String> getVideos() {
            return videos;
        }

        public ArrayList<String> getVideoPics() {
            return videoPics;
        }
    }
}
