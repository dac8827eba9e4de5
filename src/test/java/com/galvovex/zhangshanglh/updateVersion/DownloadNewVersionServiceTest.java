/*
 * Runs the update download service against a file the test server serves, and watches the result
 * codes the service sends back through a ResultReceiver. The assertions read code 0 as the start,
 * 3 as progress, 1 as success and 2 as failure. A success must come with a bundle holding the
 * saved path, and that path must also be in the CacheManager. The second test downloads the same
 * version twice, each time with a new receiver.
 */
package com.galvovex.zhangshanglh.updateVersion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.core.cache.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Update: DownloadNewVersionService fetches the new version, telling its receiver the start, progress and end; a missing file ends in failure. */
public class DownloadNewVersionServiceTest extends AppTestBase {

    @Test
    public void theNewVersionIsDownloadedWithItsProgressAndAMissingOneFails() {
        // the file the site's download host serves (the sample data names no new version)
        StringBuilder apk = new StringBuilder("PK");
        while (apk.length() < 64 * 1024) apk.append("zhangshanglh-2-");
        // The body is "PK" plus 15-character chunks until it reaches 64 KiB: 2 + 15 × 4369 = 65537
        // characters, which is the length the file on disk must match.
        server.route("zhangshanglh_2.apk", r -> apk.toString());
        // Copy-on-write lists, because the waiting loop reads them while the receiver callbacks
        // append to them.
        List<Integer> codes = new CopyOnWriteArrayList<>();
        List<Bundle> results = new CopyOnWriteArrayList<>();
        // The receiver posts to the main looper, so callbacks arrive only as that looper runs.
        // Codes and bundles are appended in pairs, so one index finds both.
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
                results.add(resultData);
            }
        };
        // what BaseActivity hands over when the reader accepts the update
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadNewVersionService.class)
                .putExtra("new_version_code", "2").putExtra("new_version_url", "https://download.newsapp.example/app/zhangshanglh_2.apk")
                .putExtra("receiver", receiver);
        // The service goes through Robolectric's create step, and then onHandleIntent is called
        // directly on the test thread instead of through the intent queue.
        DownloadNewVersionService service = Robolectric.buildService(DownloadNewVersionService.class, intent).create().get();
        service.onHandleIntent(intent);

        // The wait ends on either end code, so a failed download stops waiting early, and the next
        // assertion shows every code that came in.
        assertTrue("downloaded", waitFor(() -> codes.contains(1) || codes.contains(2), 15000));
        assertEquals("started first", 0, (int) codes.get(0));
        assertTrue("ended well: " + codes, codes.contains(1));
        assertTrue("with progress", codes.contains(3));
        // The first 1 has the same index in both lists, which picks the success bundle.
        String path = results.get(codes.indexOf(1)).getString("download_new_version_path");
        File file = new File(path);
        assertTrue(file.getName().endsWith("_2.apk"));
        assertEquals("the whole file", apk.length(), file.length());
        // The service stores the same path under the same key in the cache, as well as putting it
        // in the result bundle.
        assertEquals(path, CacheManager.get(RuntimeEnvironment.getApplication()).getAsString("download_new_version_path"));

        // a version the server does not have
        codes.clear();
        // Version 9 has no route on the server, so this download must fail.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), DownloadNewVersionService.class)
                .putExtra("new_version_code", "9").putExtra("new_version_url", "https://download.newsapp.example/app/zhangshanglh_9.apk")
                .putExtra("receiver", receiver);
        Robolectric.buildService(DownloadNewVersionService.class, missing).create().get().onHandleIntent(missing);
        assertTrue("failed", waitFor(() -> codes.contains(2), 15000));
        assertTrue(!codes.contains(1));
        // After the failure, the cached path is read back as an empty string, not as the path from
        // the earlier success.
        assertEquals("", CacheManager.get(RuntimeEnvironment.getApplication()).getAsString("download_new_version_path"));
    }

    @Test
    public void aLaterDownloadReportsItsProgressToItsOwnReceiver() {
        StringBuilder apk = new StringBuilder("PK");
        while (apk.length() < 64 * 1024) apk.append("zhangshanglh-3-");
        server.route("zhangshanglh_3.apk", r -> apk.toString());
        // The first download of version 3 only prepares the ground. The assertion is on the second
        // run, which must still send progress codes to its own new receiver.
        download("3");
        assertTrue("progress of the later download", download("3").contains(3));
    }

    /** Downloads the version as BaseActivity starts it, with a new receiver; the codes that receiver got by the end. */
    private static List<Integer> download(String version) {
        List<Integer> codes = new CopyOnWriteArrayList<>();
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadNewVersionService.class)
                .putExtra("new_version_code", version).putExtra("new_version_url", "https://download.newsapp.example/app/zhangshanglh_" + version + ".apk")
                .putExtra("receiver", receiver);
        Robolectric.buildService(DownloadNewVersionService.class, intent).create().get().onHandleIntent(intent);
        // Only success ends this wait, so a failed run fails this assertion after 15 seconds.
        assertTrue("downloaded", waitFor(() -> codes.contains(1), 15000));
        return codes;
    }
}
