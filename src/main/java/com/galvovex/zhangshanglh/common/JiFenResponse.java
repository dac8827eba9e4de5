package com.galvovex.zhangshanglh.common;

import com.google.gson.Gson;

/**
 * Reply of scoreEvent: whether the event counted and the score it earned.
 */
public class JiFenResponse {

    private boolean success;
    private int score;

    public static JiFenResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, JiFenResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public int getScore() {
        return score;
    }
}
