/*
 * Static helpers for media screens: unit conversion, size and play-count formatting, episode text
 * trimming, URL segment extraction, and building playback addresses through the VOD controller
 * singleton. The methods share no state.
 */
package com.nornezo.nxgd.util;

import android.content.Context;
import android.text.TextUtils;

import com.nornezo.vod.WasuVodController;

public class MediaUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 文件大小单位换算
     *
     * @return 文件大小（单位：B/K/M/G/T）
     */
    public static String formatFileSize(long filesize) {

        if (filesize <= 0) {
            return "0";
        }

        String[] units = {"B", "K", "M", "G", "T"};

        // Floor of log base 1024 picks the unit: 1536 gives 1.06, so index 1 (K).
        int digitGroups = (int) (Math.log10(filesize) / Math.log10(1024));

        // The cast truncates, so 1536 bytes yields 1 and the result "1K", not 1.5K.
        int result = (int) (filesize / Math.pow(1024, digitGroups));

        return "" + result + units[digitGroups];

    }

    /**
     * 创建VOD播放地址
     *
     * @param context       上下文
     * @param url           播放地址
     * @param vodid         播放内容的vodid
     * @param isFormatM3U8  为 true 时不转换为 m3u8，按 MP4 格式创建
     * @return 创建的播放地址，失败时为空字符串
     */
    public static String createPlayUrl(Context context, String url, long timestamp, boolean autoPlay, boolean
            isFullScreen, String vodid, String vvStartUrl, boolean isFormatM3U8) {

        String playUrl = "";

        if (!TextUtils.isEmpty(url)) {
            try {
                // Unless MP4 is requested, an .mp4 address is rewritten to a playlist under the
                // same base: .../v.mp4 becomes .../v/playlist.m3u8.
                if (!isFormatM3U8) {
                    if (url.endsWith(".mp4")) {
                        String withoutExtension = url.substring(0, url.lastIndexOf("."));
                        url = withoutExtension + "/playlist.m3u8";
                    }

                }

                WasuVodController.VODFORMAT format = WasuVodController.VODFORMAT.M3U8;
                if (isFormatM3U8) {
                    format = WasuVodController.VODFORMAT.MP4;
                }

                // Any exception from the controller leaves playUrl as the empty string set above.
                playUrl = WasuVodController.getInstance(context).create(url, vodid, vvStartUrl, null, format);
                LogUtil.log("播放地址:" + playUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return playUrl;
    }

    /**
     * 集数以 "|共集" 结尾时去掉这部分
     */
    public static String stripEpisodeSuffix(String sourceString) {

        // Only the first '|' is considered; the text after it must equal the suffix exactly, or
        // the input is returned unchanged.
        int index = sourceString.indexOf('|');

        String targetString = sourceString;

        if (index != -1) {
            if (sourceString.substring(index + 1).equals("\u5171\u96c6")) {
                targetString = sourceString.substring(0, index);
            }
        }

        return targetString;
    }

    /**
     * 格式化播放量
     *
     * @return 播放量 例：154592~15.5万
     */
    public static String formatPlayCount(String playcount) {
        String strPlayCount = "1.0万";
        try {
            if (TextUtils.isEmpty(playcount) || playcount.equals("0")) {
                // Empty, "0" and anything unparsable all land in the catch and yield the "1.0万"
                // default.
                throw new Exception();
            }
            // Five or more characters are scaled to units of ten thousand with one decimal:
            // "154592" gives 15.4592, printed as "15.5".
            if (playcount.length() > 4) {
                double d = Double.valueOf(playcount).doubleValue() / 10000.0;
                strPlayCount = String.format("%.1f", d) + "万";
            } else {
                // Up to four digits is shown as the number itself: "1234" gives "1234", "7" gives
                // "7".
                strPlayCount = String.valueOf(Integer.parseInt(playcount));
            }
        } catch (Exception e) {
            strPlayCount = "1.0万";
        }
        return strPlayCount;
    }

    /**
     * 取地址中最后一个 "/" 之后的部分
     */
    public static String extractLastPathSegment(String url) {

        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.length() > 0 && url.lastIndexOf("/") > 0) {
            int start = url.lastIndexOf("/");
            int end = url.length();
            String path = url.substring(start, end);
            return path.replaceAll("/", "");
        } else {
            return "";
        }

    }

}
