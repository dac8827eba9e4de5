/*
 * Extends ActivateEcardResponse, so code and msg are parsed alongside a card count and a list of
 * card number and active pairs. Its own static objectFromData hides the parent's and returns null
 * when parsing throws.
 */
package com.galvovex.zhangshanglh.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class UserCardListResponse extends ActivateEcardResponse {

    public int num;
    public List<Card> cardList;

    public static UserCardListResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, UserCardListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public class Card implements Serializable {

        public String no;
        public String active;
    }
}
