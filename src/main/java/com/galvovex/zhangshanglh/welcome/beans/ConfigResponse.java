/*
 * Carries the app configuration that SplashDownloadService downloads at start-up, mapped from JSON
 * by Gson onto fields of the same names, with ThemeBean for colours and display switches and
 * AdvEntity for the items of the adv array. Static factories parse either a whole JSON text or the
 * text stored under one key of a JSON object, and return a single object or a list. Public and
 * private fields are filled alike by reflection, so fields without accessors still receive values.
 * Being Serializable lets the service pass a parsed instance to the presenter inside a Bundle.
 */
package com.galvovex.zhangshanglh.welcome.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:配置信息实体
 */
public class ConfigResponse implements Serializable {

    // 最新安卓版本号、App名称
    private String androidVer, androidDes, androidUrl, appName;
    // 强制更新开关
    private int forceUpdate;
    private String founderBDAppID, founderBDUrl;
    private String ucTabisShow, ucTabPosition, ucTabString, ucTabIcon;
    /**
     * ucTabOut and ucTabUncheckIcon have no accessors and are read directly; Gson still fills them
     * because it matches JSON keys to field names regardless of visibility.
     */
    public String ucTabOut;
    public String ucTabUncheckIcon;
    private String payChannel;
    // 广告页地址
    private List<AdvEntity> adv;
    private String ucUrl;//个人中心地址
    private String mallUrl;//商城地址
    private String configUrl;//配置接口地址
    private String officialIcon;//官方icon图标

    /**
     * SplashDownloadService copies privateTitle, privateText, privateUpdateVersion, closeAppTitle
     * and closeAppContent onto the application object in applyConfig, and reads closeApp itself to
     * decide between the close-app and splash results.
     */
    public String templateUrl;//模板地址
    public String youZanMallUrl;//有赞商城地址
    public String privateTitle;//隐私政策标题
    public String privateText;//隐私政策内容
    public String privateUpdateVersion;//隐私政策内容更新的版本
    public String closeAppTitle;//关闭APP标题
    public String closeAppContent;//关闭APP 描述
    /**
     * The check calls equalsIgnoreCase on the literal "1", so null or any other text counts as not
     * closing.
     */
    public String closeApp;//是否关闭APP。（0，不关闭；1，关闭）
    public String webUrl;//首页web地址
    public String activityUrl;//活动页跳转地址

    /**
     * Catches every exception, so malformed JSON yields null instead of throwing; callers must
     * handle null.
     */
    public static ConfigResponse objectFromData(String str) {
        try{
            return new Gson().fromJson(str, ConfigResponse.class);
        }catch (Exception e){
            return null;
        }

    }

    /**
     * Only JSONException is caught: input that is not a JSON object, or a missing key, gives null.
     * A Gson error while parsing the value under key is not caught and reaches the caller.
     */
    public static ConfigResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ConfigResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * The anonymous TypeToken subclass keeps ArrayList<ConfigResponse> as the runtime type, so
     * Gson builds ConfigResponse elements rather than maps; parse errors are not caught here.
     */
    public static List<ConfigResponse> arrayConfigResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<ConfigResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Unlike the single-object version, a JSONException here gives an empty list, not null.
     */
    public static List<ConfigResponse> arrayConfigResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ConfigResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
    public String getOfficialIcon()
    {
        return officialIcon;
    }
    public void setOfficialIcon(String officialIcon)
    {
        this.officialIcon=officialIcon;
    }
    public String getUcUrl()
    {
        return ucUrl;
    }
    public void setUcUrl(String ucUrl)
    {
        this.ucUrl=ucUrl;
    }
    public String getMallUrl()
    {
        return mallUrl;
    }
    public void setMallUrl(String mallUrl)
    {
        this.mallUrl=mallUrl;
    }
    public String getConfigUrl()
    {
        return configUrl;
    }
    public void setConfigUrl(String configUrl)
    {
        this.configUrl=configUrl;
    }

    /**
     * Null when the JSON has no adv key, since Gson does not create an empty list for an absent
     * field.
     */
    public List<AdvEntity> getAdv() {
        return adv;
    }

    public void setAdv(List<AdvEntity> adv) {
        this.adv = adv;
    }

    public void setAndroidVer(String androidVer) {
        this.androidVer = androidVer;
    }

    public void setAndroidDes(String androidDes) {
        this.androidDes = androidDes;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setFounderBDAppID(String founderBDAppID) {
        this.founderBDAppID = founderBDAppID;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public String getAndroidDes() {
        return androidDes;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAppName() {
        return appName;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getFounderBDAppID() {
        return founderBDAppID;
    }


    public String getFounderBDUrl() {
        return founderBDUrl;
    }

    public void setFounderBDUrl(String founderBDUrl) {
        this.founderBDUrl = founderBDUrl;
    }
    public String getUcTabisShow()
    {
        return ucTabisShow;
    }
    public void setUcTabisShow(String ucTabisShow)
    {
        this.ucTabisShow=ucTabisShow;
    }
    public String getUcTabPosition()
    {
        return ucTabPosition;
    }
    public void setUcTabPosition(String ucTabPosition)
    {
        this.ucTabPosition=ucTabPosition;
    }
    public String getUcTabString() {
        return ucTabString;
    }
    public void setUcTabString(String ucTabString) {
        this.ucTabString = ucTabString;
    }
    public String getUcTabIcon() {
        return ucTabIcon;
    }
    public void setUcTabIcon(String ucTabIcon) {
        this.ucTabIcon = ucTabIcon;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    //主题实体类
    public static class ThemeBean implements Serializable {

        /**
         * Filled by Gson from the theme object of the config JSON; SplashDownloadService copies
         * each of these fields onto the ThemeData application after an online load.
         */
        public String themeColor;//主颜色
        public String themTopBg;//上部背景颜色
        public String placeholderImg;//设置占位图
        public String placeVoice;//设置音频占位
        public String placeVideo;//设置视频占位
        /**
         * Stays 0 when the key is absent; SplashDownloadService turns 0 into 2 when themeColor is
         * also empty.
         */
        public int themeGray = 0;//灰色模式，0，默认；1，正常模式；2，灰色模式
        /**
         * Both switches are false when their keys are absent.
         */
        public boolean isHideAllReadCount;//是否隐藏全部阅读数
        public boolean isHideAllPublishDate;//是否隐藏全部发布日期

        /**
         * No catch here, unlike the outer class: malformed JSON throws to the caller.
         */
        public static ThemeBean objectFromData(String str) {

            return new Gson().fromJson(str, ThemeBean.class);
        }

        public static List<ThemeBean> arrayThemeBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ThemeBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    //主题
    public ThemeBean theme;

    public ThemeBean getTheme() {
        return theme;
    }

    public void setTheme(ThemeBean themeBean) {
        this.theme = themeBean;
    }

    /**
     * One entry of the config's adv array; the numeric type and style codes are stored as read and
     * not interpreted in this class.
     */
    public static class AdvEntity implements Serializable {

        private int advID;//广告id
        private String title;//名字
        private int type;//广告类型
        private int style;//广告样式
        private String imgUrl;//图片广告路径
        private String imgUrl189;
        private String imgUrl199;
        private String contentUrl;//点击广告打开的页面
        private String videoUrl;//视频路径
        private String startTime;//广告显示起始时间
        private String endTime;//广告显示截至时间
        private int pageTime;//页面停留时间


        /**
         * Same contract as the outer objectFromData: any exception yields null.
         */
        public static AdvEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, AdvEntity.class);
            }catch (Exception e){
                return null;
            }
        }

        public static AdvEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), AdvEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<AdvEntity> arrayAdvEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<AdvEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * A JSONException, such as a missing key, gives an empty list rather than null.
         */
        public static List<AdvEntity> arrayAdvEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<AdvEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public int getAdvID() {
            return advID;
        }

        public void setAdvID(int advID) {
            this.advID = advID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl189() {
            return imgUrl189;
        }

        public void setImgUrl189(String imgUrl189) {
            this.imgUrl189 = imgUrl189;
        }

        public String getImgUrl199() {
            return imgUrl199;
        }

        public void setImgUrl199(String imgUrl199) {
            this.imgUrl199 = imgUrl199;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getPageTime() {
            return pageTime;
        }

        public void setPageTime(int pageTime) {
            this.pageTime = pageTime;
        }


    }
}
