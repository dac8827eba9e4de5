package com.galvovex.zhangshanglh.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's User-Agent and the extra headers its web pages are loaded with.
 */
public class WebHeaderUtils {

    /** The system agent followed by "<app_name_en>/<versionName>". */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        Context context = ReaderApplication.applicationContext;
        String app = "";
        if (context != null) {
            String version = "";
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName == null ? "" : info.versionName;
            } catch (Exception e) {
                // no version known
            }
            app = context.getString(R.string.app_name_en) + "/" + version;
        }
        return ((agent == null ? "" : agent) + " " + app).trim();
    }

    /** The User-Agent value for a request. */
    public static String getHeaders() {
        return getUserAgent();
    }

    /** Extra headers for loading a page from url: the page itself as Referer. */
    public static Map<String, String> getHeaders(String url) {
        Map<String, String> headers = new HashMap<>();
        if (url != null && url.length() > 0) {
            headers.put("Referer", url);
        }
        return headers;
    }

    /** Whether a page may get the reader's data: a page of the site's host, and not over plain http when the site is https. */
    public static boolean isPageOfSite(String pageUrl, String siteUrl) {
        Uri page = Uri.parse(String.valueOf(pageUrl)), site = Uri.parse(String.valueOf(siteUrl));
        return page.getHost() != null && page.getHost().equalsIgnoreCase(site.getHost())
                && !("https".equalsIgnoreCase(site.getScheme()) && !"https".equalsIgnoreCase(page.getScheme()));
    }

    /** The script that hands the reader's data to the page, as a quoted string (a "%" would be read as an escape in the javascript: address). */
    public static String postUserInfoScript(String userInfo) {
        return "javascript: postUserInfo(" + JSONObject.quote(userInfo).replace("%", "%25") + ")";
    }
}
