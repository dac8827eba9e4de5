/*
 * Plain Serializable holder with no logic; all three values, the ids included, are strings.
 */
package com.galvovex.zhangshanglh.newsdetail.bean;

import java.io.Serializable;

/**
 * The live room to open, handed on as the "seeLiving" extra.
 */
public class SeeLiving implements Serializable {

    public String fileId;
    public String linkID;
    public String title;
}
