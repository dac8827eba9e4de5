package com.galvovex.zhangshanglh.ar.camera;

//标记接口
public interface CameraLifecycle {
}
