package com.galvovex.zhangshanglh.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A stable id for this install (ANDROID_ID, else a UUID kept in preferences), and fresh ids for
 * notifications.
 */
public class DeviceIdGenerator {

    private static final AtomicInteger NEXT_ID = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private final Context context;

    public DeviceIdGenerator(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getDeviceId() {
        SharedPreferences prefs = context.getSharedPreferences("device_id_generator", Context.MODE_PRIVATE);
        String id = prefs.getString("uuid", null);
        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            id = androidId != null && androidId.length() > 0 && !"9774d56d682e549c".equals(androidId)
                    ? androidId : UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uuid", id).apply();
        }
        return id;
    }

    public static int nextId() {
        return NEXT_ID.incrementAndGet();
    }
}
