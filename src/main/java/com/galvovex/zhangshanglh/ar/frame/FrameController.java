package com.galvovex.zhangshanglh.ar.frame;

/**
 * Connection and lifecycle control for a frame source, from connect to release.
 */
public interface FrameController {
    //连接
    void connect();

    //连接到
    void connectTo(String ip, int port);

    //设置静音
    void setMuted(boolean mute);

    //断开
    void disconnect();

    //暂停
    void pause();

    //恢复
    void resume();

    //重置
    void reset();

    //释放
    void release();

}
