/*
 * Carries the server's error code and message as an IOException, so handlers for network I/O
 * errors also catch failed API replies.
 */
package com.nornezo.nxgd.request.exception;

import java.io.IOException;

/**
 * 接口返回 code 非 0 时抛出，带服务端的 code 和 msg。
 */
public class ApiException extends IOException {
    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
