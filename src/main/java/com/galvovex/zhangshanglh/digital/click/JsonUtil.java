/*
 * Serializes any object to a JSON string through one shared, reused Gson instance.
 */
package com.galvovex.zhangshanglh.digital.click;

import com.google.gson.Gson;

public class JsonUtil {
    private static  final Gson gson = new Gson();

    public static final String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
