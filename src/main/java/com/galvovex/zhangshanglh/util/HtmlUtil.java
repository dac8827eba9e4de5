/*
 * Two independent string conversions; both return "" for null.
 */
package com.galvovex.zhangshanglh.util;

/**
 * 摘要文本与 HTML 之间的转换
 */
public class HtmlUtil {

    /**
     * 去掉 HTML 标签与常见实体，得到纯文本
     */
    public static String cleanHtml(String html) {
        if (html == null) {
            return "";
        }
        // &amp; is decoded last, so "&amp;lt;" becomes the text "&lt;" rather than "<".
        return html.replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&")
                .trim();
    }

    /**
     * 纯文本转为可由 Html.fromHtml 显示的 HTML：换行变为 <br/>
     */
    public static String toHtml(String text) {
        if (text == null) {
            return "";
        }
        // \r\n is replaced first so a Windows line break becomes one <br/>, not two.
        return text.replace("\r\n", "<br/>").replace("\n", "<br/>");
    }
}
