package com.galnetra.analytics.report.green;

import android.app.Application;

import com.galnetra.analytics.l;
import com.galnetra.analytics.m;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.analytics.NewsAnalyticsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The galnetra analytics channel (analytics.NewsAnalyticsManager, ReportUploader): the reader's article events sent AES-encrypted
 * under a key from the server; a key the server no longer knows is renewed and the report sent again.
 */
public class GalnetraReportingTest extends AppTestBase {

    @Before
    public void analyticsOn() {
        // what ReaderApplication.initAnalytics does when R.bool.use_news_analytics is on
        m.b_2 builder = new m.b_2();
        builder.a("dot.wts.xinwen.cn");
        builder.a(true);
        l.a(RuntimeEnvironment.getApplication(), builder.a());
    }

    @Test
    public void theReadersArticleEventsReachTheServer() {
        NewsAnalyticsManager analytics = NewsAnalyticsManager.getInstance(RuntimeEnvironment.getApplication());
        analytics.setUserInfo("1", "", "", "", "1101", "https://h5.newsapp.example/news/1101", "");
        analytics.reportComeIn();
        analytics.reportPraise();
        assertTrue("decrypted and kept by the server", waitFor(() -> events().contains("comeIn") && events().contains("praise"), 15000));
        for (Map<String, Object> e : server.store.list("analytics")) {
            if (!"comeIn".equals(e.get("event")) && !"praise".equals(e.get("event"))) continue;
            Map<?, ?> params = (Map<?, ?>) e.get("params");
            assertEquals("1", params.get("userid"));
            assertEquals("1101", params.get("targetID"));
            assertEquals("zhangshanglh", params.get("applicationID"));
        }
    }

    @Test
    public void aKeyTheServerNoLongerKnowsIsRenewedAndTheReportSentAgain() {
        Application app = RuntimeEnvironment.getApplication();
        ReportUploader uploader = new ReportUploader(app);
        assertTrue(uploader.reportContent("{\"event\":\"forward\",\"params\":{\"targetID\":\"1101\"}}"));
        List<Map<String, Object>> keys = server.store.list("analyticskeys");
        assertEquals(1, keys.size());
        String old = String.valueOf(keys.get(0).get("key"));
        keys.get(0).put("key", "QQQQQQQQQQQQQQQQ"); // the server has handed this device another key

        assertTrue("sent again under the renewed key", uploader.reportContent("{\"event\":\"comment\",\"params\":{\"targetID\":\"1101\"}}"));
        assertEquals(java.util.Arrays.asList("comment", "forward"), events().subList(0, 2));
        assertTrue("a new key was fetched", !old.equals(String.valueOf(server.store.list("analyticskeys").get(0).get("key"))));
    }

    private static List<String> events() {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> e : server.store.list("analytics")) out.add(String.valueOf(e.get("event")));
        return out;
    }
}
