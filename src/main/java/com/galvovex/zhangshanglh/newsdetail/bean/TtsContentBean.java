/*
 * Immutable pair set only by the constructor, with the paragraph index kept as a String.
 */
package com.galvovex.zhangshanglh.newsdetail.bean;

/**
 * One sentence for read-aloud with the index of its paragraph in the page.
 */
public class TtsContentBean {

    private String index;
    private String content;

    public TtsContentBean(String index, String content) {
        this.index = index;
        this.content = content;
    }

    public String getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }
}
