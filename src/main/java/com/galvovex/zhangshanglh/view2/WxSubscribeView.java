/*
 * Callback receiving the result string of a subscription message send.
 */
package com.galvovex.zhangshanglh.view2;

/**
 * 公众号关注
 */
public interface WxSubscribeView {

    void sendWxSubMsgResult(String result);
}
