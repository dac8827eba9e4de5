// Stand-in for the galnetra analytics SDK's (obfuscated) entry class, here named AnalyticsAgent: init and event reporting.
package com.galnetra.analytics;

import android.content.Context;
import android.location.Location;

import com.galnetra.analytics.location.LocationHelper;
import com.galnetra.analytics.report.green.ReportUploader;
import com.galnetra.analytics.util.Logger;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnalyticsAgent {
    private static Context context;
    private static ReportUploader uploader;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void init(Context ctx, AnalyticsConfig config) {
        context = ctx.getApplicationContext();
        Logger.setEnabled(config.debug);
        ApiConfig.setHost(config.host);
        uploader = new ReportUploader(context);
        Analytics.updateLocation(LocationHelper.getInstance().getLastKnownLocation(context));
        LocationHelper.getInstance().requestLowFrequencyUpdates(context);
    }

    public static void reportEvent(String event, Map<String, String> params) {
        reportEvent(event, params, false);
    }

    /** immediately: sent at once; otherwise kept in the NORMAL batch and sent with the next upload. */
    public static void reportEvent(String event, Map<String, String> params, final boolean immediately) {
        if (uploader == null) {
            Logger.info("SHWAnalytics", "not initialized, drop event " + event);
            return;
        }
        final String content = toJson(event, params);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (immediately) {
                    uploader.reportContent(content);
                } else {
                    SinkProtocols.getBatch(SinkProtocols.Level.NORMAL).write(context, content);
                    uploader.uploadReports(false);
                }
            }
        });
    }

    private static String toJson(String event, Map<String, String> params) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("time", System.currentTimeMillis());
            JSONObject p = new JSONObject();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    p.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            json.put("params", p);
            Location loc = Analytics.getLocation();
            if (loc != null) {
                json.put("lat", loc.getLatitude());
                json.put("lon", loc.getLongitude());
            }
        } catch (Exception e) {
            Logger.error("SHWAnalytics", "build event failed", e);
        }
        return json.toString();
    }
}
