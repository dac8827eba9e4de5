// Stand-in for the galnetra analytics SDK's ReportStorage: retry scheduling and rejected files.
package com.galnetra.analytics.report;

import android.content.Context;

import com.galnetra.analytics.report.green.ReportUploader;
import com.galnetra.analytics.util.Logger;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class ReportStorage {
    private static final Timer timer = new Timer("SHWReportTimer", true);

    /** Uploads again at the time (epoch ms) the server's rate limit resets. */
    public static void scheduleNextReport(final Context context, long resetTime) {
        long delay = Math.max(0L, resetTime - System.currentTimeMillis());
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                new ReportUploader(context).uploadReports(false);
            }
        }, delay);
    }

    /** The file stays where it is and is sent again with the next upload. */
    public static void onReportIoFailure(Context context, File file) {
        Logger.info("SHWReport", "keep " + file.getName() + " for the next upload");
    }

    /** The server refused the file: it is dropped. */
    public static void onReportRejected(Context context, File file) {
        Logger.info("SHWReport", "rejected " + file.getName());
        file.delete();
    }
}
