/*
 * Picks a base directory for stored files: from Android 10 (API Q) on, where scoped storage
 * applies, the app-specific external directory named files; below that, the root of shared
 * external storage.
 */
package com.galvovex.zhangshanglhCommon.log;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

public class StorageUtils {
    public static boolean isScopedStorage(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static String getStoragePath(Context ctx){
        if(isScopedStorage()){
            return ctx.getApplicationContext().
                    getExternalFilesDir("files").getAbsolutePath();
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
