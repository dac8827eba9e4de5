package com.galvovex.zhangshanglh.bean;

import android.app.Dialog;

import java.util.HashMap;

/**
 * 分享面板中的一个功能项（评论、收藏）：图标、名称、所在行位置与该行稿件数据，以及所在对话框。
 */
public class ShareFunctionBean {

    public int shareFunctioImg;
    public String shareFunctioTitle;
    public int position;
    private HashMap<String, String> itemMap;
    private Dialog dialog;

    public ShareFunctionBean(int shareFunctioImg, String shareFunctioTitle, int position, HashMap<String, String> itemMap) {
        this.shareFunctioImg = shareFunctioImg;
        this.shareFunctioTitle = shareFunctioTitle;
        this.position = position;
        this.itemMap = itemMap;
    }

    public HashMap<String, String> getItemMap() {
        return itemMap;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
