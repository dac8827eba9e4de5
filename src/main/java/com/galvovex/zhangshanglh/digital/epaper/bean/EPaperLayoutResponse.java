/*
 * Data holder for a JSON response that Gson parses. It has a date, a version and a list of
 * layouts. Each layout has size strings, image and PDF URLs, its EPaperPerResponse entries, and
 * HotLayout records that pair an article ID with a list of strings.
 */
package com.galvovex.zhangshanglh.digital.epaper.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：电子报版面
 */

public class EPaperLayoutResponse implements Serializable {

    public String date;
    public long version;
    public List<EpaperLayout> layouts;

    /**
     * Any parse failure is caught and turned into null, so callers must check for null before
     * reading the fields.
     */
    public static EPaperLayoutResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, EPaperLayoutResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public class EpaperLayout implements Serializable {

        public String date;
        public String height;
        public String width;
        public String picUrl;
        public String pdfUrl;
        public int id;
        public String name;
        public List<EPaperPerResponse> list;
        public List<HotLayout> mapping;
    }

    public class HotLayout implements Serializable {

        public long articleID;
        public List<String> mapping;
    }
}
