// Stand-in for the Baidu DuMix AR SDK com.baidu.ar.util.SystemInfoUtil: screen facts.
package com.baidu.ar.util;

import android.content.Context;
import android.content.res.Configuration;

public class SystemInfoUtil {
    public static boolean isScreenOrientationLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
