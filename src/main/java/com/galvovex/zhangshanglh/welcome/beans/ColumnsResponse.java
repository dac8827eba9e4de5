/*
 * Gson-mapped payload carrying a close-app flag with its title and text, one NewColumn and a list
 * of them; objectFromData catches any parsing exception, logs its message as a warning and returns
 * null.
 */
package com.galvovex.zhangshanglh.welcome.beans;

import com.galvovex.zhangshanglh.bean.NewColumn;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class ColumnsResponse implements Serializable {

    public String closeApp;//是否关闭应用，2关闭客户端应用 3关闭APP
    public String closeAppTitle;
    public String closeAppContent;

    public static ColumnsResponse objectFromData(String str) {
        try {

            return new Gson().fromJson(str, ColumnsResponse.class);
        }catch (Exception e){
            Logger.warn("test","====="+e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
    public NewColumn column;
    public ArrayList<NewColumn> columns;
}
