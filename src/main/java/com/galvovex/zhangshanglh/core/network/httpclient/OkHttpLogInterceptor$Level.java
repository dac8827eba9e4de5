package com.galvovex.zhangshanglh.core.network.httpclient;

/**
 * Constants are declared from least to most log output.
 */
public enum OkHttpLogInterceptor$Level {
    /** No logs. 不输出日志*/
    NONE,

    BASIC, //输出基本日志

    HEADERS, //输出请求/响应 日志

    BODY //输出请求/响应 header 和 body 日志
}
