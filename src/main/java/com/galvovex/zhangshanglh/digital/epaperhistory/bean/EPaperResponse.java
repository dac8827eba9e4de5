/*
 * Gson bean for a version number and a list of papers, each with a code, id and name.
 * objectFromData returns null on any exception.
 */
package com.galvovex.zhangshanglh.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperResponse implements Serializable {

    public long version;
    public List<Paper> papers;

    public class Paper implements Serializable {

        public String code;
        public long id;
        public String name;
    }


    public static EPaperResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, EPaperResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
