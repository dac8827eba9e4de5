/*
 * Event kinds whose name() is the stored key. ordinal() follows declaration order, so keep the
 * names and their order stable.
 */
package com.galvovex.sdk;

/**
 * 事件类型，名称即数据库中的 urlsign，EventSender 按此顺序打包。
 */
public enum AppEvents {
    appinit, appclose, columnclick, articleclick, articleview, articlecomment,
    articleshare, articlefavorite, articlereturn, articlelike, recshow, nofavarticle
}
