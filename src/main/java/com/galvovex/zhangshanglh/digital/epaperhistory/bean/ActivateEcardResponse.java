/*
 * Gson bean for a code and msg reply; objectFromData returns null instead of throwing when parsing
 * fails.
 */
package com.galvovex.zhangshanglh.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class ActivateEcardResponse implements Serializable {

    public String code;
    public String msg;


    public static ActivateEcardResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, ActivateEcardResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

}
