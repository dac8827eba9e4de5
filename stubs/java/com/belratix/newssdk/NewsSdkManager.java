// Stand-in for the belratix news SDK's (obfuscated) facade, here named NewsSdkManager: setup and the channel fragment.
package com.belratix.newssdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;

import com.belratix.newssdk.activity.ContentViewActivity;
import com.belratix.newssdk.config.ConfigHandle;
import com.belratix.newssdk.ui.OtherViewFragment;
import com.belratix.newssdk.ui.RecomViewFragment;
import com.belratix.newssdk.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class NewsSdkManager {
    private static Context context;
    private static final Map<String, String[]> channels = new HashMap<String, String[]>();

    /** init */
    public static void init(Activity activity) {
        context = activity.getApplicationContext();
        ConfigHandle.refreshInstance(context);
    }

    /** debug log */
    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    /** registers the screen that shows an article, under a name */
    public static void registerContentView(ContentViewActivity activity, String contentVcName) {
        NewsSdk.contentViewActivities.put(contentVcName, activity);
    }

    /** sets up a channel: its menu id and the name of its article screen */
    public static void setUpChannel(String channel, String menuId, String contentVcName) {
        channels.put(channel, new String[]{menuId, contentVcName});
    }

    /** the channel's fragment: the recommended page, or the waiting ("1") / error ("2") page */
    public static Fragment getChannelFragment(String channel) {
        String[] c = channels.get(channel);
        if (context == null || c == null || !NewsSdk.contentViewActivities.containsKey(c[1])) {
            return new OtherViewFragment("", "", "", "1");
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new OtherViewFragment("", "", "", "2");
        }
        return new RecomViewFragment(c[0], c[1], ConfigHandle.getInstance(context));
    }
}
