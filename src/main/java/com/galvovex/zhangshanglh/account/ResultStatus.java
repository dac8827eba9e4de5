/*
 * Holds an integer result type set by its constructor.
 */
package com.galvovex.zhangshanglh.account;

public class ResultStatus {
    public int type;

    public ResultStatus(int type, String desc) {
        this.type = type;
    }
}
