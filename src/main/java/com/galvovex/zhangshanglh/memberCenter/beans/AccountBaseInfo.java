/*
 * Gson model of a user's base-info reply. objectFromData returns null rather than throwing on bad
 * JSON. A missing interaction object leaves getInteraction null, so callers must check both before
 * reading the reply flags.
 */
package com.galvovex.zhangshanglh.memberCenter.beans;

import com.google.gson.Gson;

/**
 * Reply of getUserBaseInfoDy: score, invitations, red dots of the user's interactions.
 */
public class AccountBaseInfo {

    /**
     * All counts are ints, so a key absent from the reply reads as 0.
     */
    private int scores;
    private int inviteNum;
    private String nickName;
    private String address;
    private String faceUrl;
    private InteractionEntity interaction;

    public static AccountBaseInfo objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AccountBaseInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getScores() {
        return scores;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAddress() {
        return address;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public InteractionEntity getInteraction() {
        return interaction;
    }

    /** 1 where the user has an unread reply of that kind, else 0. */
    public static class InteractionEntity implements java.io.Serializable {
        /**
         * Each flag is read as an int; a kind the server leaves out reads as 0, the same as no
         * unread reply.
         */
        private int commentReply;
        private int tipoffReply;
        private int askPlusReply;
        private int activityReply;
        private int couponReply;

        public int getCommentReply() {
            return commentReply;
        }

        public int getTipoffReply() {
            return tipoffReply;
        }

        public int getAskPlusReply() {
            return askPlusReply;
        }

        public int getActivityReply() {
            return activityReply;
        }

        public int getCouponReply() {
            return couponReply;
        }
    }
}
