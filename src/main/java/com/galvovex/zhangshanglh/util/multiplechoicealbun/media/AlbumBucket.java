/*
 * Immutable pair of a media bucket id and its display name; toString returns only the name.
 */
package com.galvovex.zhangshanglh.util.multiplechoicealbun.media;

import android.content.Context;

import com.galvovex.zhangshanglh.R;

public class AlbumBucket {


    private final String bucketId;

    private final String displayName;


    public AlbumBucket(String bucketId, String displayName) {
        this.bucketId = bucketId;
        this.displayName = displayName;
    }


    public String getBucketId() {
        return bucketId;
    }


    public String getDisplayName() {
        return displayName;
    }


    @Override
    public String toString() {
        return displayName;
    }


    /**
     * The "all" bucket carries a null id, which sets it apart from the real buckets built from the
     * image query.
     */
    public static AlbumBucket createAllBucket(Context context) {
        return new AlbumBucket(null, context.getString(R.string.album_all));
    }
}
