/*
 * Records a sub-site's ID, its column attribute type and the version of that attribute set, as
 * plain getter/setter pairs over private fields.
 */
package com.galvovex.zhangshanglh.bean;

/**
 * 子站栏目属性
 *
 */
public class NewsColumnAttBean {


    public int getNewsSiteId() {
        return newsSiteId;
    }

    public void setNewsSiteId(int newsSiteId) {
        this.newsSiteId = newsSiteId;
    }

    public int getNewsColumnAttType() {
        return newsColumnAttType;
    }

    public void setNewsColumnAttType(int newsColumnAttType) {
        this.newsColumnAttType = newsColumnAttType;
    }

    /**
     * Uses a long, unlike the two int fields, so the version number can go past the int range.
     */
    public long getNewsColumnAttVersion() {
        return newsColumnAttVersion;
    }

    public void setNewsColumnAttVersion(long newsColumnAttVersion) {
        this.newsColumnAttVersion = newsColumnAttVersion;
    }

    /**
     * 子站id
     */
    private int newsSiteId;

    /**
     * 栏目属性
     */
    private int newsColumnAttType;


    /**
     * 子栏目属性的版本号
     */
    private long newsColumnAttVersion;


}
