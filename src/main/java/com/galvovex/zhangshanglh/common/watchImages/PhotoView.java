package com.galvovex.zhangshanglh.common.watchImages;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可缩放查看的图片，即开源控件 PhotoView（uk.co.senab.photoview）
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
