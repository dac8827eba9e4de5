package com.galvovex.zhangshanglh.bean;

import java.io.Serializable;

/**
 * 分享面板中的一个分享渠道：图标、渠道名、分享图与链接。
 */
public class ShareRouteBean implements Serializable {

    private int shareRouteImg;
    private String shareRouteTitle;
    private String pic1;
    private String url;

    public ShareRouteBean(int shareRouteImg, String shareRouteTitle, String pic1, String url) {
        this.shareRouteImg = shareRouteImg;
        this.shareRouteTitle = shareRouteTitle;
        this.pic1 = pic1;
        this.url = url;
    }

    public int getShareRouteImg() {
        return shareRouteImg;
    }

    public String getShareRouteTitle() {
        return shareRouteTitle;
    }

    public String getPic1() {
        return pic1;
    }

    public String getUrl() {
        return url;
    }
}
