/*
 * Immutable pair of a media-store bucket id and its display name. toString returns the name so
 * list widgets can show it directly, and the all-images entry carries a null id.
 */
package com.galvovex.zhangshanglh.common.multiplechoicealbun.media;

import android.content.Context;

import com.galvovex.zhangshanglh.R;

/**
 * 相册信息实体类
 */

public class AlbumItem {

    private final String id;
    private final String name;

    public AlbumItem(String id, String displayName) {
        this.id = id;
        this.name = displayName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static AlbumItem createAllAlbum(Context context) {
        return new AlbumItem(null, context.getString(R.string.album_all));
    }
}
