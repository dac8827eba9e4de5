/*
 * Builds the event upload URLs by appending fixed path names to one base computed from
 * StatsReporter.appKey.
 */
package com.galvovex.sdk;

/**
 * 上报地址，由 StatsReporter.appKey（配置的大数据地址）拼出；未配置时用默认地址。
 */
public class ApiUrls {
    /**
     * Static initializers run in text order, so base exists before the URL fields below use it.
     * All values are fixed when the class first loads, so appKey must be set before any field here
     * is read.
     */
    private static final String base = baseUrl();

    public static String url = base + "events";
    public static String appInitUrl = base + "appInit";
    public static String appCloseUrl = base + "appClose";
    public static String columnClickUrl = base + "columnClick";
    public static String articleClickUrl = base + "articleClick";
    public static String articleViewUrl = base + "articleView";
    public static String articleCommentUrl = base + "articleComment";
    public static String articleShareUrl = base + "articleShare";
    public static String articleFavoriteUrl = base + "articleFavorite";
    public static String articleReturnUrl = base + "articleReturn";
    public static String articleLikeUrl = base + "articleLike";

    private static String baseUrl() {
        String b = StatsReporter.appKey;
        // A null or empty key falls back to the default base.
        if (b == null || "".equals(b)) {
            b = "https://bigdata.newsapp.example/api/";
        }
        // A trailing slash is added only when missing, so "a/api" and "a/api/" both give
        // "a/api/events".
        return b.endsWith("/") ? b : b + "/";
    }
}
