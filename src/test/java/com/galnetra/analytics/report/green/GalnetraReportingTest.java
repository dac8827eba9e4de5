/*
 * Robolectric tests of the analytics path against the test base's static server. Events reach
 * SinkProtocols' NORMAL batch through NewsAnalyticsManager or AnalyticsAgent, and ReportUploader
 * sends them. The server's "analytics" store holds the decrypted events, newest first, and
 * "analyticskeys" holds each device's key and remaining quota. The tests edit that server state
 * directly, replacing a key, zeroing the quota or writing a truncated record, to drive key
 * renewal, rate limiting and dropping. events() reads what the server kept, and batch() reads the
 * completed files still waiting on the device.
 */
package com.galnetra.analytics.report.green;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.galnetra.analytics.SinkProtocols;
import com.galnetra.analytics.AnalyticsAgent;
import com.galnetra.analytics.AnalyticsConfig;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.analytics.NewsAnalyticsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The galnetra analytics channel (analytics.NewsAnalyticsManager, ReportUploader): the reader's article events sent AES-encrypted
 * under a key from the server; a key the server no longer knows is renewed and the report sent again; the server's rate limit
 * holds the batch back; a report the server cannot read is dropped; the reader's location (LocationHelper) goes with the events.
 */
public class GalnetraReportingTest extends AppTestBase {

    @Before
    public void analyticsOn() {
        // what ReaderApplication.initAnalytics does when R.bool.use_news_analytics is on
        AnalyticsConfig.Builder builder = new AnalyticsConfig.Builder();
        builder.host("dot.wts.xinwen.cn");
        builder.debug(true);
        // The agent is initialised before every test. The location test runs this again after
        // setting its fixes.
        AnalyticsAgent.init(RuntimeEnvironment.getApplication(), builder.build());
    }

    @Test
    public void theReadersArticleEventsReachTheServer() {
        NewsAnalyticsManager analytics = NewsAnalyticsManager.getInstance(RuntimeEnvironment.getApplication());
        // The user id "1" and target "1101" passed here are what the loop below checks on each
        // event.
        analytics.setUserInfo("1", "", "", "", "1101", "https://h5.newsapp.example/news/1101", "");
        analytics.reportComeIn();
        analytics.reportPraise();
        // Delivery is asynchronous, so the test waits up to 15 s for both events to appear on the
        // server.
        assertTrue("decrypted and kept by the server", waitFor(() -> events().contains("comeIn") && events().contains("praise"), 15000));
        for (Map<String, Object> e : server.store.list("analytics")) {
            // Other events in the shared store, from earlier tests or sent automatically, are
            // skipped.
            if (!"comeIn".equals(e.get("event")) && !"praise".equals(e.get("event"))) continue;
            Map<?, ?> params = (Map<?, ?>) e.get("params");
            assertEquals("1", params.get("userid"));
            assertEquals("1101", params.get("targetID"));
            // applicationID is not among setUserInfo's arguments, so the analytics path itself
            // must add it.
            assertEquals("zhangshanglh", params.get("applicationID"));
        }
    }

    @Test
    public void aKeyTheServerNoLongerKnowsIsRenewedAndTheReportSentAgain() {
        Application app = RuntimeEnvironment.getApplication();
        ReportUploader uploader = new ReportUploader(app);
        // reportContent returns whether the server accepted the report. The checks that follow
        // rely on it having finished before it returns.
        assertTrue(uploader.reportContent("{\"event\":\"forward\",\"params\":{\"targetID\":\"1101\"}}"));
        List<Map<String, Object>> keys = server.store.list("analyticskeys"); // the newest first: this device's
        // The original key is kept so the test can later check that a different one was issued.
        String old = String.valueOf(keys.get(0).get("key"));
        keys.get(0).put("key", "QQQQQQQQQQQQQQQQ"); // the server has handed this device another key

        assertTrue("sent again under the renewed key", uploader.reportContent("{\"event\":\"comment\",\"params\":{\"targetID\":\"1101\"}}"));
        // Newest first: the re-sent comment comes before the earlier forward, so the renewed key's
        // retry did reach the server.
        assertEquals(java.util.Arrays.asList("comment", "forward"), events().subList(0, 2));
        assertTrue("a new key was fetched", !old.equals(String.valueOf(server.store.list("analyticskeys").get(0).get("key"))));
    }

    @Test
    public void theServersRateLimitHoldsTheBatchBack() {
        Application app = RuntimeEnvironment.getApplication();
        ReportUploader uploader = new ReportUploader(app);
        assertTrue(uploader.reportContent("{\"event\":\"forward\",\"params\":{\"targetID\":\"1101\"}}"));
        int sent = events().size();
        Map<String, Object> device = server.store.list("analyticskeys").get(0);
        device.put("remain", 0); // this hour's quota of the device is spent
        try {
            // False means the server refused the report and nothing was stored.
            assertFalse(uploader.reportContent("{\"event\":\"comment\",\"params\":{\"targetID\":\"1101\"}}"));
            AnalyticsAgent.reportEvent("leave", Collections.singletonMap("targetID", "1101"));
            // The leave event is written locally as one completed file and kept there.
            assertTrue("kept for later", waitFor(() -> batch().size() == 1, 5000));
            // A further upload while the quota is still zero must leave that file in the batch and
            // send nothing.
            uploader.uploadReports(false);
            assertEquals(1, batch().size());
            assertEquals("nothing more reached the server", sent, events().size());
        } finally {
            // The server is static and shared, so the quota is restored even when an assertion
            // above fails.
            device.put("remain", 1000);
        }
    }

    @Test
    public void aReportTheServerCannotReadIsDroppedAndTheOthersSent() {
        Application app = RuntimeEnvironment.getApplication();
        int sent = events().size();
        SinkProtocols.ProtocolBatch normal = SinkProtocols.getProtocols().get(SinkProtocols.Level.NORMAL);
        // The truncated JSON cannot be parsed by the server; the next record is a valid one.
        normal.write(app, "{\"event\":\"forward\",\"params\":"); // cut short
        normal.write(app, "{\"event\":\"leave\",\"params\":{\"targetID\":\"1102\"}}");
        ReportUploader uploader = new ReportUploader(app);
        // an upload still running (an earlier event's) makes this one wait for the next
        assertTrue("both gone from the batch", waitFor(() -> {
            // Uploads are retried until the batch is empty or 5 s have passed.
            uploader.uploadReports(false);
            return batch().isEmpty();
        }, 5000));
        // Only one new event arrived: the unreadable record was discarded rather than kept for
        // retry.
        assertEquals(sent + 1, events().size());
        assertEquals("leave", events().get(0));
    }

    @Test
    public void theBetterOfTheLastFixesAndThenEachNewOneGoWithTheEvents() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // an older, coarser GPS fix and a newer network one: the network's is taken
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 30.1, 120.1, 30, 1));
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 30.2, 120.2, 20, 2));
        // Re-initialised so the agent starts after both last-known fixes are in place.
        analyticsOn();
        int sent = events().size();
        AnalyticsAgent.reportEvent("forward", Collections.singletonMap("targetID", "1101"), true);
        assertTrue(waitFor(() -> events().size() == sent + 1, 10000));
        // 30.2 is the network fix's latitude, so the better last-known fix went out with the first
        // event.
        assertEquals(30.2, ((Number) server.store.list("analytics").get(0).get("lat")).doubleValue(), 1e-6);

        // A newer passive fix is delivered. Idling the main looper lets the location listener run
        // before the next event.
        shadowOf(lm).simulateLocation(fix(LocationManager.PASSIVE_PROVIDER, 30.3, 120.3, 10, 3));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AnalyticsAgent.reportEvent("comment", Collections.singletonMap("targetID", "1101"), true);
        assertTrue(waitFor(() -> events().size() == sent + 2, 10000));
        Map<String, Object> last = server.store.list("analytics").get(0);
        assertEquals(30.3, ((Number) last.get("lat")).doubleValue(), 1e-6);
        assertEquals(120.3, ((Number) last.get("lon")).doubleValue(), 1e-6);
    }

    private static Location fix(String provider, double lat, double lon, float accuracy, long order) {
        Location f = new Location(provider);
        f.setLatitude(lat);
        f.setLongitude(lon);
        f.setAccuracy(accuracy);
        f.setTime(System.currentTimeMillis());
        // Every fix has the current wall-clock time, so only the elapsed-realtime offset of order
        // seconds ranks how recent it is.
        f.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + order * 1_000_000_000L);
        return f;
    }

    private static List<java.io.File> batch() {
        // Copied into a new list, so the result no longer reflects later changes to the batch.
        return new ArrayList<>(SinkProtocols.getProtocols().get(SinkProtocols.Level.NORMAL).getCompletedFiles());
    }

    private static List<String> events() {
        List<String> out = new ArrayList<>();
        // Event names in the store's order, newest first.
        for (Map<String, Object> e : server.store.list("analytics")) out.add(String.valueOf(e.get("event")));
        return out;
    }
}
