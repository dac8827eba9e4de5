// Stand-in for PLDroidPlayer's AVOptions (Qiniu, not on Maven Central): the player options its callers set, kept by key.
package com.pili.pldroid.player;

import java.util.HashMap;

public class AVOptions {
    private final HashMap<String, Object> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }

    public void setString(String key, String value) {
        options.put(key, value);
    }
}
