/*
 * Formats durations and Unix timestamps as text.
 */
package com.nornezo.nxgd.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * 格式化毫秒数为 时:分:秒
     */
    public static String formatDuration(int millis) {
        int second = millis / 1000;
        int sec = second % 60;
        int min = second / 60 % 60;
        // Hours are not wrapped at 24: 3725000 ms gives 01:02:05, and 90000 s gives 25:00:00.
        int hour = second / 3600;
        StringBuilder builder = new StringBuilder();
        String formatStr = "%02d:%02d:%02d";
        builder.append(String.format(formatStr, hour, min, sec));
        return builder.toString();
    }

    /**
     * @param time unix时间戳（秒）
     * @return yyyy-MM-dd
     */
    public static String formatDate(String time) {
        return formatTimestamp(time, "yyyy-MM-dd");
    }

    /**
     * @param time      unix时间戳
     * @param formatStr 时间格式
     * @return 根据时间格式的不同获得不同的时间 yyyy-MM-dd
     */
    private static String formatTimestamp(String time, String formatStr) {
        // Non-numeric input throws NumberFormatException. Seconds are multiplied by 1000 because
        // Date takes milliseconds, and formatting uses the device's default time zone.
        long unixTime = Long.parseLong(time);
        Date date = new Date(unixTime * 1000);
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(date);
    }
}
