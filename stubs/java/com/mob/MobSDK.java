// Stand-in for the MobTech SDK com.mob.MobSDK: keeps the application context and app key for the ShareSDK/SMSSDK stand-ins.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;
    private static String appKey;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void init(Context ctx, String key, String secret) {
        init(ctx);
        appKey = key;
    }
}
