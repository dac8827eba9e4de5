// Stand-in for the belratix news SDK's settings holder NewsSdk.
package com.belratix.newssdk;

import com.belratix.newssdk.activity.ContentViewActivity;

import java.util.HashMap;
import java.util.Map;

public class NewsSdk {
    static String recomPageUrl = "https://h5.belratix.example/newssdk/recom";
    static final Map<String, ContentViewActivity> contentViewActivities = new HashMap<String, ContentViewActivity>();

    public static String getRecomPageUrl() {
        return recomPageUrl;
    }

    public static int getProgressBarHeight() {
        return 6;
    }

    public static String getProgressBarColor() {
        return "#d81e06";
    }

    public static boolean isProgressBarEnabled() {
        return true;
    }

    public static Map<String, ContentViewActivity> getContentViewActivities() {
        return contentViewActivities;
    }
}
