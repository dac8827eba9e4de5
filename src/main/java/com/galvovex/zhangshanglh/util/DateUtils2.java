/*
 * Date and time helpers built on SimpleDateFormat and Date. They format the current time, reparse
 * "yyyy-MM-dd HH:mm:ss" or ISO-style UTC strings into other patterns, measure gaps between
 * instants, and turn those gaps into Chinese relative labels such as minutes ago or days later.
 * formatPublishTime is the main chain: it parses a publish time and gets a relative label from
 * describeTimeAgo, and for older items it replaces that label with a date from convertUtcTime or
 * formatDateTimeString. Each method builds its own formatters, so calls share no state, and
 * formatters with no explicit zone use the device's default time zone.
 */
package com.galvovex.zhangshanglh.util;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具
 */
public class DateUtils2 {

    /**
     * 当前日期时间
     */
    public static final String currentDateTime() {
        Date currentdata = new Date();
        // Formatting uses the device's default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = formatter.format(currentdata);
        return currentTime;
    }

    /**
     * 当前日期
     */
    public static final String currentDate() {
        Date currentdata = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = formatter.format(currentdata);
        return currentTime;
    }

    //取得小时加分钟2014-08-23 08:46:24
    public static String toHourMinute(String pubtime) {
        String tempTime = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = df.parse(pubtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null)
            return null;
        SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");
        tempTime = df2.format(date);
        return tempTime;
    }

    /**
     * The text is read as UTC but formatted in the device's default zone, so the output is shifted
     * to local time; for example, 10:00 UTC becomes 18:00 on a UTC+8 device. Any text after the
     * seconds is ignored, because parse(String) stops once the pattern has matched. A failed parse
     * returns null.
     */
    public static String convertUtcTime(String pubtime, String format) {
        String tempTime = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            // Every "Z" is removed, and the rest is read as UTC.
            date = df.parse(pubtime.replace("Z", ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null)
            return null;
        SimpleDateFormat df2 = new SimpleDateFormat(format);
        tempTime = df2.format(date);
        return tempTime;
    }

    /**
     * Does the same parse-then-reformat as toHourMinute, but with a caller-chosen output pattern.
     * Both formatters use the default zone, so no zone shift happens, and a failed parse returns
     * null.
     */
    public static String formatDateTimeString(String pubtime, String format) {
        String tempTime = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = df.parse(pubtime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null)
            return null;
        SimpleDateFormat df2 = new SimpleDateFormat(format);
        tempTime = df2.format(date);
        return tempTime;
    }

    /**
     * 两个时间相差的分钟数
     */
    public static long minutesBetween(Timestamp one, Timestamp two) {
        // The result is positive when two is later. Integer division truncates toward zero, so 119
        // seconds gives 1 and -119 seconds gives -1.
        long sub = two.getTime() - one.getTime();
        return (sub / (60 * 1000));
    }

    /**
     * Truncates twice, first to minutes and then to hours; for example, 150 minutes gives 2.
     */
    public static long hoursBetween(Timestamp one, Timestamp two) {
        long minute = minutesBetween(one, two);
        return minute / 60;
    }

    /**
     * 格式化时间字符串：转换为Timestamp类型
     *
     * @param pubtime 格式为2014-08-23 00:46:24
     */
    public static Timestamp parseTimestamp(String pubtime) {
        Timestamp tm = null;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // Removing "Z" lets strings with a trailing zone letter still match. The parsed date
            // is then formatted back into the exact shape Timestamp.valueOf reads, and a failed
            // parse leaves the result null.
            date = df.parse(pubtime.replace("Z", ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = df1.format(date);
            tm = Timestamp.valueOf(time);
        }
        return tm;
    }

    /**
     * Returns null when StringUtils.isEmpty reports the text empty or when parsing fails. A null
     * or empty format falls back to a pattern with milliseconds.
     */
    public static Date parseDate(String str, String format) {
        Date date = null;
        if (!StringUtils.isEmpty(str)) {
            String f = "yyyy-MM-dd HH:mm:ss.SSS";
            if (!(format == null || "".equals(format))) {
                f = format;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(f);
            try {
                date = sdf.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 时间间隔描述
     *
     * @param date1 当前时间
     * @param date2 传过来的时间
     */
    public static String describeTimeAgo(long date1, long date2) {
        // If either instant is zero, the result is the in-progress label.
        String strDate = "正在";
        if (date1 == 0L || date2 == 0L) {
            strDate = "正在";
        } else {
            //求出两个时间的时间差（秒）
            long mDate = (date1 - date2) / 1000;
            // The gap in whole seconds picks the unit. Under 60 seconds, which includes any
            // negative gap (a date2 later than date1), the R.string.gangang text is used;
            // otherwise the label is minutes under an hour, hours under a day, and days beyond
            // that. For example, a gap of 7,300 seconds gives 121 minutes, which is 60 or more, so
            // 121 / 60 = 2 gives "2 小时前".
            if (mDate >= 60) {
                if (mDate / 60 >= 60) {
                    if ((mDate / 60) / 60 >= 24) {
                        long dayDate = ((mDate / 60) / 60) / 24;
                        if (dayDate == 0) {
                            dayDate = 1;
                        }
                        strDate = String.valueOf(dayDate) + " 天前";
                    } else {
                        long hourDate = (mDate / 60) / 60;
                        if (hourDate == 0) {
                            hourDate = 1;
                        }
                        strDate = String.valueOf(hourDate) + " 小时前";
                    }
                } else {
                    long minDate = mDate / 60;
                    if (minDate == 0) {
                        minDate = 1;
                    }
                    strDate = String.valueOf(minDate) + " 分钟前";
                }
            } else {
                strDate = ReaderApplication.getInstace().getString(R.string.gangang);
            }
        }
        if (strDate.startsWith("-")) {
            strDate = ReaderApplication.getInstace().getString(R.string.gangang);
        }
        return strDate;
    }

    /**
     * cmDate compares only the day-of-month numbers. days is the signed gap from today to fDate in
     * whole days, truncated toward zero. When days is at most 1, a cmDate of 0, 1 or 2 gives
     * today, tomorrow or the day after plus HH:mm, and any other cmDate leaves the result empty.
     * Larger gaps give yy-MM-dd. For example, today at 10:00 on day 5 and fDate at 09:00 on day 7
     * give days = 47 / 24 = 1 and cmDate = 2, so the result is "后天09:00".
     */
    public static String compressDataTime(String type, Date today, Date fDate) {
        String strDate = "";
        //本地时间
        int todayTiday = today.getDate();
        //传过来的时间
        int pastDay = fDate.getDate();
        if (todayTiday != 0 || pastDay != 0) {
            //相隔天数
            int cmDate = pastDay - todayTiday;
            long days = (fDate.getTime() - today.getTime()) / (1000 * 60 * 60 * 24);
            Logger.info("compressDataTime", "compressDataTime-days-1:" + days + ",cmDate：" + cmDate);
            if (days <= 1) {
                if (cmDate == 0) {
                    // Hours and minutes are zero-padded by hand, so 8:05 shows as 08:05.
                    String hourPad = fDate.getHours() < 10 ? "0" : "";
                    String minutePad = fDate.getMinutes() < 10 ? "0" : "";
                    strDate = "今天" + hourPad + fDate.getHours() + ":" + minutePad + fDate.getMinutes();
                }
                else if (cmDate == 1) {
                    String hourPad = fDate.getHours() < 10 ? "0" : "";
                    String minutePad = fDate.getMinutes() < 10 ? "0" : "";
                    strDate = "明天" + hourPad + fDate.getHours() + ":" + minutePad + fDate.getMinutes();
                } else if (cmDate == 2) {
                    String hourPad = fDate.getHours() < 10 ? "0" : "";
                    String minutePad = fDate.getMinutes() < 10 ? "0" : "";
                    strDate = "后天" + hourPad + fDate.getHours() + ":" + minutePad + fDate.getMinutes();
                }
            } else {
                String strDay = "";
                if (fDate.getDate() < 10) {
                    strDay = "0" + fDate.getDate();
                } else {
                    strDay = "" + fDate.getDate();
                }
                int month = fDate.getMonth() + 1;
                String strMonth = "";
                if (month < 10) {
                    strMonth = "0" + month;
                } else {
                    strMonth = String.valueOf(month);
                }
                Logger.info("compressData", "-compressData-strMonth- : " + strMonth);
                strDate = (fDate.getYear() + 1900) + "-" + strMonth + "-" + strDay;
                // Dropping the first two characters of the four-digit year leaves a two-digit
                // year, which gives yy-MM-dd.
                strDate = strDate.substring(2, strDate.length());
            }
        }
        Logger.info("compressData", "-compressData-strDate- : " + strDate + ",,,,,strMonth:");
        return strDate;
    }

    /**
     * 未来时间距当前时间的间隔描述，超过3天时显示为“月.日”
     */
    public static String compressDate(Date today, Date fDate) {
        // Works like describeTimeAgo in the future direction, with the gap measured from today to
        // fDate. A gap under 60 seconds, or an fDate in the past, leaves the result empty. A days
        // label over 3 is replaced by month.day of fDate, with both parts padded to two digits.
        String strDate = "";
        //本地时间
        int todayTiday = today.getDate();
        //传过来的时间
        int pastDay = fDate.getDate();
        if (todayTiday != 0 || pastDay != 0) {
            //相隔天数
            int cmDate = pastDay - todayTiday;
            long data1 = fDate.getTime();
            long data2 = today.getTime();
            //求出两个时间的时间差（秒）
            long mDate = (data1 - data2) / 1000;
            if (mDate >= 60) {
                if (mDate / 60 >= 60) {
                    if ((mDate / 60) / 60 >= 24) {
                        long dayDate = ((mDate / 60) / 60) / 24;
                        if (dayDate == 0) {
                            dayDate = 1;
                        }
                        strDate = String.valueOf(dayDate) + " 天后";
                    } else {
                        long hourDate = (mDate / 60) / 60;
                        if (hourDate == 0) {
                            hourDate = 1;
                        }
                        strDate = String.valueOf(hourDate) + " 小时后";
                    }
                } else {
                    long minDate = mDate / 60;
                    if (minDate == 0) {
                        minDate = 1;
                    }
                    strDate = String.valueOf(minDate) + " 分钟后";
                }
            }
            if (strDate.contains("天后")) {
                // The day count is recovered by parsing the label text before "天", so this parsing
                // depends on the label format built above.
                int datnum = Integer.parseInt(String.valueOf(strDate.substring(0, strDate.indexOf("天"))).trim());
                if (datnum > 3) {
                    String strDay = "";
                    if (fDate.getDate() < 10) {
                        strDay = "0" + fDate.getDate();
                    } else {
                        strDay = "" + fDate.getDate();
                    }
                    if (fDate.getMonth() + 1 < 10) {
                        strDate = "0" + (fDate.getMonth() + 1) + "." + strDay;
                    } else {
                        strDate = (fDate.getMonth() + 1) + "." + strDay;
                    }
                }
            }
        }
        Logger.info("compressData", "-compressData-strDate- : " + strDate);
        return strDate;
    }

    /**
     * 未来时间距当前时间的间隔描述，超过3天时返回空串
     */
    public static String compressDateOrEmpty(Date today, Date fDate) {
        String strDate = "";
        //本地时间
        int todayTiday = today.getDate();
        //传过来的时间
        int pastDay = fDate.getDate();
        if (todayTiday != 0 || pastDay != 0) {
            //相隔天数
            int cmDate = pastDay - todayTiday;
            long data1 = fDate.getTime();
            long data2 = today.getTime();
            //求出两个时间的时间差（秒）
            long mDate = (data1 - data2) / 1000;
            if (mDate >= 60) {
                if (mDate / 60 >= 60) {
                    if ((mDate / 60) / 60 >= 24) {
                        long dayDate = ((mDate / 60) / 60) / 24;
                        if (dayDate == 0) {
                            dayDate = 1;
                        }
                        strDate = String.valueOf(dayDate) + " 天后";
                    } else {
                        long hourDate = (mDate / 60) / 60;
                        if (hourDate == 0) {
                            hourDate = 1;
                        }
                        strDate = String.valueOf(hourDate) + " 小时后";
                    }
                } else {
                    long minDate = mDate / 60;
                    if (minDate == 0) {
                        minDate = 1;
                    }
                    strDate = String.valueOf(minDate) + " 分钟后";
                }
            }
            // Builds the same labels as compressDate, but here a days label over 3 becomes the
            // empty string, so only gaps of up to 3 days get a label.
            if (strDate.contains("天后")) {
                int datnum = Integer.parseInt(String.valueOf(strDate.substring(0, strDate.indexOf("天"))).trim());
                if (datnum > 3) {
                    strDate = "";
                }
            }
        }
        Logger.info("compressData", "-compressData-strDate- : " + strDate);
        return strDate;
    }

    public static String formatPublishTime(String publishtimeStr) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        java.text.SimpleDateFormat format2 = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String tempTime = "";
        // If parsing fails, the method returns the empty string.
        try {
            Date date = null;
            // The ISO pattern is used only when the text contains "T" and ends with "Z".
            // DateFormat.parse ignores the trailing "Z", and the time is read as UTC.
            if (publishtimeStr.contains("T") && publishtimeStr.endsWith("Z")) {
                date = format.parse(publishtimeStr);
            } else {
                date = format2.parse(publishtimeStr);
            }
            // The label is measured against the current time. For day labels, 2 to 30 days switch
            // to MM-dd HH:mm and more than 30 days switch to yyyy-MM-dd, while "1 天前" and shorter
            // labels stay relative. The input is reparsed by the helper that matches its form, so
            // UTC input is shown in local time.
            tempTime = DateUtils2.describeTimeAgo(new Date().getTime(), date.getTime());
            if (tempTime != null && tempTime.contains("天前")) {
                int t = Integer.parseInt(String.valueOf(tempTime.substring(0, tempTime.indexOf("天"))).trim());
                if (t >= 2 && t <= 30) {
                    if (publishtimeStr.contains("T") && publishtimeStr.endsWith("Z")) {
                        tempTime = DateUtils2.convertUtcTime(publishtimeStr, "MM-dd HH:mm");
                    } else {
                        tempTime = DateUtils2.formatDateTimeString(publishtimeStr, "MM-dd HH:mm");
                    }
                } else if (t > 30) {
                    if (publishtimeStr.contains("T") && publishtimeStr.endsWith("Z")) {
                        tempTime = DateUtils2.convertUtcTime(publishtimeStr, "yyyy-MM-dd");
                    } else {
                        tempTime = DateUtils2.formatDateTimeString(publishtimeStr, "yyyy-MM-dd");
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tempTime;
    }

    /**
     * 毫秒转换为自定义格式时间
     */
    public static String formatMillis(long time, String formate) {
        SimpleDateFormat sdf = new SimpleDateFormat(formate);
        // format(Object) takes the long as epoch milliseconds and renders it in the default time
        // zone.
        String sDateTime = sdf.format(time);
        return sDateTime;
    }

    /**
     * 根据自定义格式，格式化时间
     */
    public static String formatDate(Date date, String format) {
        // An empty format falls back to the same millisecond pattern that parseDate uses, so text
        // made here can be read back by parseDate with no format.
        String f = "yyyy-MM-dd HH:mm:ss.SSS";
        if (!StringUtils.isEmpty(format)) {
            f = format;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(f);
        return sdf.format(date);
    }

    /**
     * 格式化时间长度
     */
    public static String formatDuration(long seconds) {
        StringBuffer sb = new StringBuffer();
        int temp = 0;
        // Hours appear only above 3600 seconds. Each field is padded to at least two digits; for
        // example, 3661 gives 01:01:01 and 125 gives 02:05.
        if (seconds > 3600) {
            sb.append((temp = (int) (seconds / 3600)) < 10 ? ("0" + temp + ":") : ("" + temp + ":"));
            sb.append((temp = (int) (seconds % 3600 / 60)) < 10 ? ("0" + temp + ":") : ("" + temp + ":"));
            temp = (int) (seconds % 3600 % 60);
            sb.append(temp < 10 ? "0" + temp : "" + temp);
        } else {
            sb.append((temp = (int) (seconds % 3600 / 60)) < 10 ? ("0" + temp + ":") : ("" + temp + ":"));
            temp = (int) (seconds % 3600 % 60);
            sb.append(temp < 10 ? "0" + temp : "" + temp);
        }
        return sb.toString();
    }

    /**
     * 发布时间的显示格式，同 formatPublishTime
     */
    public static String formatTime(String publishtimeStr) {
        return formatPublishTime(publishtimeStr);
    }

    /**
     * 当前日期时间 yyyy-MM-dd HH:mm:ss，同 currentDateTime
     */
    public static String getCurrentTimeString() {
        return currentDateTime();
    }

    /**
     * 两个时间之差，按 天/小时/分钟 显示（如 "2天3小时5分钟"），差值不为正时返回空串
     */
    public static String getRemainingTime(Date start, Date end) {
        // Works in whole minutes truncated toward zero, so a gap of 59 seconds also returns the
        // empty string. Days and hours appear only when nonzero, and minutes always appear; for
        // example, 1,505 minutes give 1天1小时5分钟, and 60 minutes give 1小时0分钟.
        long minutes = getTimeDifference(start, end) / (60 * 1000);
        if (minutes <= 0) {
            return "";
        }
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(minutes % 60).append("分钟");
        return sb.toString();
    }

    /**
     * 两个时间之差（毫秒）
     */
    public static long getTimeDifference(Date start, Date end) {
        return end.getTime() - start.getTime();
    }
}
