/*
 * Converts objects to and from JSON through one shared Gson instance, with typed helpers for lists
 * of NewsSpecialDataResponse.ListEntity and Column.
 */
package com.galvovex.zhangshanglh.util;

import com.galvovex.zhangshanglh.bean.Column;
import com.galvovex.zhangshanglh.newsdetail.bean.NewsSpecialDataResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

    static Gson gson=new Gson();

    public static String toJson(Object object){
        return gson.toJson(object);
    }

    public static <T> T fromJson(String string,Class<T> type){
        return gson.fromJson(string,type);
    }

    public static String listToJson(List<NewsSpecialDataResponse.ListEntity> list){
        // Passing the captured list type makes Gson serialize by the declared element type.
        Type type = new TypeToken<List<NewsSpecialDataResponse.ListEntity>>(){}.getType();
        return gson.toJson(list,type);
    }

    public static String columnsToJson(ArrayList<Column> list){
        Type type = new TypeToken<ArrayList<Column>>(){}.getType();
        return gson.toJson(list,type);
    }

    public static ArrayList<Column> jsonToColumns(String json){
        // The anonymous TypeToken keeps the generic element type, so Gson builds Column objects
        // rather than generic maps; a plain Class argument, as in fromJson, cannot express that.
        Type type = new TypeToken<ArrayList<Column>>(){}.getType();
        return gson.fromJson(json,type);
    }
}
