// Stand-in for PictureSelector's com.luck.picture.lib.entity.LocalMedia: one picked image or video.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String androidQToPath;
    private final String cutPath;
    private final String compressPath;

    /**
     * @param path           the media as picked (a content:// address, or a file path)
     * @param androidQToPath a copy of it in the app's own storage, readable as a file
     * @param cutPath        the cropped image, null when no crop was asked for
     * @param compressPath   the compressed image, null when no compression was asked for
     */
    public LocalMedia(String path, String androidQToPath, String cutPath, String compressPath) {
        this.path = path;
        this.androidQToPath = androidQToPath;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
