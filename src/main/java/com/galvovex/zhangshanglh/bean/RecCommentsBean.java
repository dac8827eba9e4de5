package com.galvovex.zhangshanglh.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐评论：稿件列表 recArticles 中的一条评论（评论内容、评论人、原文稿件的编号、类型、标题与点赞数）。
 */
public class RecCommentsBean implements Serializable {

    private int fileID;
    private int articleType;
    private int countPraise;
    private String content;
    private String userName;
    private String title;

    public static List<RecCommentsBean> arrayListBeanFromData(String str) {
        Type listType = new TypeToken<ArrayList<RecCommentsBean>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public int getFileID() {
        return fileID;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getTitle() {
        return title;
    }
}
