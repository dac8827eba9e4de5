// Stand-in for PictureSelector's com.luck.picture.lib.config.PictureMimeType: the kinds of media a picker opens.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    static final int TYPE_IMAGE = 1;
    static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
