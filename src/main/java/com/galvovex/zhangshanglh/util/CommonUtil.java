/*
 * Static helpers for unit conversion, phone and email checks, phone masking, file suffixes, a
 * permission check, character sorting and screen height. Two methods keep state: shouldShowHelp in
 * the "helpMsg" preferences file, and getRealScreenHeight in a static per-orientation cache that
 * later calls reuse. getRealScreenHeight falls back to getDisplayHeightPixels on old platform
 * versions or when no window manager is found.
 */
package com.galvovex.zhangshanglh.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {
    /**
     * Slot 0 holds the real display size measured in portrait and slot 1 the size in any other
     * orientation; getRealScreenHeight fills each slot on first use, and nothing in this class
     * clears them.
     */
    private static volatile Point[] cachedDisplaySizes = new Point[2];

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative input to the nearest pixel, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28.
        int value = (int) ((dpValue * scale) + 0.5f);
        return value;
    }

    public static boolean isMobileNumber(String mobiles) {

        // Accepts exactly 11 digits, the first being 1 and the second one of 3, 4, 5, 7 or 8.
        String telRegex = "^[1][34578]\\d{9}$";

        if (StringUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);

    }

    public static String maskMobileNumber(String mobile){
        String maskedMobile = mobile;
        if(isMobileNumber(mobile)){
            // This is reached only for an 11-digit match, so the first three and last four digits
            // stay and the middle four are hidden, e.g. 13800001234 becomes 138****1234; other
            // input is returned unchanged.
            maskedMobile = mobile.substring(0,3)+"****"+ mobile.substring(7);
        }
        return maskedMobile;
    }

    public static boolean shouldShowHelp(Context context,boolean isUpdatePkgShow) {

        boolean isShowHelp = true;
        SharedPreferences sp = context.getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
        isShowHelp = sp.getBoolean("isShowHelp", isShowHelp);
        SharedPreferences.Editor editor = sp.edit();
        if(isUpdatePkgShow) {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = null;
            try {
                appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
                String appFile = appInfo.sourceDir;
                long last_installed_time = new File(appFile).lastModified(); // 获得最后安装时间

                long last_installed_time_temp = sp.getLong("last_installed_time", 0);
                Logger.info("AAA","AAA----last_installed_time_temp:"+last_installed_time_temp);
                // The APK file's modification time is compared with the last one recorded, which
                // starts at 0. A newer time means a fresh install or update, so help is shown and
                // that time is stored; later calls with the same APK return false.
                if (last_installed_time > last_installed_time_temp) {
                    isShowHelp = true;
                    editor.putLong("last_installed_time", last_installed_time);
                } else {
                    isShowHelp = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // If the package cannot be looked up, help is not shown.
                isShowHelp = false;
            }
        }
        // The result is written back after either branch. With isUpdatePkgShow false, the stored
        // flag is returned and kept: it defaults to true until an update check writes false. apply
        // saves asynchronously.
        editor.putBoolean("isShowHelp", isShowHelp);
        editor.apply();

        return isShowHelp;
    }

    public static boolean isValidEmail(String str) {
        // The whole string must match, and a null argument throws from Pattern.matcher.
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher mc = pattern.matcher(str);

        return mc.matches();
    }

    public static String getFileExtension(String str) {
        String endSuffix=str;
        //判断是否是文件
        if(str != null && str.length() > 0){
            //判断文件后缀名
            int dot = str.lastIndexOf('.');
            // Only text after the last dot counts, and only when that dot is not the final
            // character. So "a.tar.gz" gives "gz", while "notes." and "README" come back whole, as
            // do null and empty input.
            if ((dot >-1) && (dot < (str.length() - 1))) {
                endSuffix=str.substring(dot + 1);
            }
        }
        return endSuffix;
    }
    /**
     * 常用文件后缀
     */
    public static boolean isCommonFileSuffix(String str){
        String nomalEndSuffix = "apk|APK|zip|ZIP|rar|RAR|txt|TXT|doc|DOC|docs|DOCS|xlsx|XLSX|ppt|PPTX|mp4|MP4|mp3|MP3|png|PNG|jpg|JPG|gif|GIF";
        String[] nomalEndSuffixArray = nomalEndSuffix.split("\\|");
        if (nomalEndSuffixArray.length > 0) {
            for (String endSuffix : nomalEndSuffixArray) {
                // Matching is exact and case-sensitive against dotless entries, the form
                // getFileExtension returns, so "Jpg" does not match.
                if (endSuffix.equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断当前应用程序是否有指定的权限
     */
    public static boolean hasPermission(String permission) {
        PackageManager pm = ReaderApplication.getInstace().getPackageManager();
        boolean hasPermission = (pm.checkPermission(permission, ReaderApplication.getInstace().getPackageName()) == PackageManager.PERMISSION_GRANTED);
        return hasPermission;
    }

    /**
     * 字符串排序
     */
    public static String sortCharacters(String data) {
        String sortData="";
        // Splitting on the empty pattern yields one-character strings; any empty element sorts
        // first and adds nothing. Order is by UTF-16 code unit, so "cab" yields "abc".
        String[] dataArray = data.split("");
        Arrays.sort(dataArray);
        for (String dataStr : dataArray) {
            sortData=sortData+dataStr;
        }
        return sortData;
    }

    /**
     * 获取真实高度（包含了虚拟按键高度）
     */
    public static int getRealScreenHeight(final Context activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getDisplayHeightPixels(activity);
        }
        int index = 0;
        if (activity != null) {
            // A null context falls back to the application's configuration.
            index = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;
        } else {
            index = ReaderApplication.getInstace().getResources().getConfiguration()
                    .orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;
        }
        if (cachedDisplaySizes[index] == null) {
            WindowManager wm = null;
            if (activity != null) {
                wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            } else {
                wm = (WindowManager) ReaderApplication.getInstace().getSystemService(Context.WINDOW_SERVICE);
            }
            if (wm == null){
                // Without a window manager the result is the display metrics height, or 0 when the
                // context is null.
                return getDisplayHeightPixels(activity);
            }
            Display defaultDisplay = wm.getDefaultDisplay();
            Point point = new Point();
            // getRealSize includes system decoration such as the navigation bar, which the display
            // metrics height leaves out.
            defaultDisplay.getRealSize(point);
            cachedDisplaySizes[index] = point;
        }
        return cachedDisplaySizes[index].y;
    }

    /**
     * 获取应用显示高度
     *
     * @param activity 上下文
     */
    public static int getDisplayHeightPixels(final Context activity) {
        if (activity != null) {
            return activity.getResources().getDisplayMetrics().heightPixels;
        }
        return 0;
    }
}
