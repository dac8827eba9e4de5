/*
 * Maps one column record from the server's JSON onto public fields that Gson fills by name. It
 * carries navigation type, images, hide flag, first-screen count, subscription relation, live and
 * mini-program link data, and display flags. The static factories mirror AdvBean's: single or
 * list, whole string or keyed value, each with its own failure result.
 * ExchangeColumnBean.exchangeNewColumn later turns the record into a Column.
 */
package com.galvovex.zhangshanglh.bean;

import com.galvovex.zhangshanglh.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewColumn implements Serializable {
    public String colNaviType;
    public boolean hasMore = false;


    public int columnID;
    public String imgUrlUncheck;
    public String channelType;

    public String columnName;

    public String imgUrl;    //栏目图片

    public int isHide;   // 是否禁用

    public int topCount;      //首屏上的栏目数
    public int defaultShow;

    public String description;

    public int hasSubColumn;

    public String linkUrl;

    public String columnStyle;

    public String fullColumn;//全栏目名字
    public int colSubType;//栏目子类型
    /**
     * The default of "0" applies when a NewColumn is built with new. Gson may leave the field null
     * when the JSON omits it, which is why the getter below checks again.
     */
    public String colSubRelID = "0";//栏目关系编号
    public String colLifeBg; //生活栏目背景图
    public String liveAddress;
    public String liveBackground;
    public String homePoster;
    public String keyword;
    public String showColRead;
    public String showColPubTime;
    public int linkAppType;//链接应用类型
    public String linkappAndroidpkg;// 链接应用包名
    public String linkmpUserName;//链接应用UserName
    public String linkmpPath;//链接应用路径
    public String version;//版本号

    public boolean colSubRelHome = false;
    public String imgBigUrl;


    public int defaultSwitchPostion;

    public int fixedPosition;//固定位置

    /**
     * Returns "0" whenever StringUtils.isEmpty reports the stored value as empty, so
     * exchangeNewColumn's Integer.valueOf always receives at least "0".
     */
    public String getColSubRelID() {
        if (!StringUtils.isEmpty(colSubRelID)) return colSubRelID;
        else return "0";
    }

    public void setColSubRelID(String colSubRelID) {
        this.colSubRelID = colSubRelID;
    }

    public boolean isChosenColumn;

    //是否显示当前
    public boolean showcolumn;

    public boolean isClicked;


    /**
     * Swallows every exception and returns null on bad input.
     */
    public static NewColumn objectFromData(String str) {
        NewColumn newColumn = null;
        try {
            newColumn = new Gson().fromJson(str, NewColumn.class);
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        return newColumn;
    }

    /**
     * Catches only org.json errors, which print a trace and return null. Gson errors in the keyed
     * value propagate.
     */
    public static NewColumn objectFromData(String str, String key) {
        NewColumn newColumn = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            newColumn = new Gson().fromJson(jsonObject.getString(key),
                    NewColumn.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return newColumn;
    }

    /**
     * Has no catch, so a parse failure throws to the caller.
     */
    public static List<NewColumn> arrayNewColumnFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewColumn>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * On an org.json failure the result stays the initial empty list, not null.
     */
    public static List<NewColumn> arrayNewColumnFromData(String str, String key) {
        List<NewColumn> newColumnList = new ArrayList<NewColumn>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<NewColumn>>() {
            }.getType();

            newColumnList = new Gson().fromJson(jsonObject.getString(key),
                    listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return newColumnList;
    }

    /**
     * Shows only the name and hide flag, enough to spot hidden columns in logs.
     */
    @Override
    public String toString() {
        return "NewColumn{" +
                "columnName=" + columnName +
                ",isHide=" + isHide +
                '}';
    }
}
