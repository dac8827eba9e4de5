/*
 * Returns one random 32-character hex id per install. The first call creates a UUID without
 * hyphens and stores it in the private "device_uuid" preferences; later calls read it back until
 * the app data is cleared.
 */
package com.galvovex.zhangshanglh.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.zhangshanglh.ReaderApplication;

import java.util.UUID;

/**
 * 设备唯一标识的替代：首次生成 UUID 并保存，之后读取同一个值
 */
public class UuidUtil {

    public static String getUuid() {
        SharedPreferences prefs = ReaderApplication.applicationContext.getSharedPreferences("device_uuid", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
