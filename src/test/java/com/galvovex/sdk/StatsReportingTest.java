/*
 * Checks stats reporting against the test server's "stats" store. siteWithStats writes a site
 * config with stats app id 7 into the cache and clears DataAnalysisService's static instance, so
 * each test builds a fresh service that reads this config. One test reports four events through
 * the service and polls the store until each type appears. The other two set StatsReporter's
 * static fields directly with interval "0" and check the string the report call returns.
 */
package com.galvovex.sdk;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.common.DataAnalysisService;
import com.galvovex.zhangshanglh.core.cache.CacheManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Stats reporting (common.DataAnalysisService over com.galvovex.sdk.StatsReporter): with the site's stats app id set, app start,
 * column and article events are kept in SQLite and sent in batches on R.string.bigDataLoopSendTime; with no interval, at once.
 */
public class StatsReportingTest extends AppTestBase {

    @Before
    public void siteWithStats() throws Exception {
        // founderBDAppID is the value that every stored event's appid must equal later.
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).put("cache_config", "{\"founderBDAppID\":\"7\",\"founderBDUrl\":\"\"}");
        // one service a process: a new start of the app makes a new one, which reads the site's config
        Field instance = DataAnalysisService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object is null; clearing it makes the next
        // getInstance build a new service.
        instance.set(null, null);
    }

    @Test
    public void eventsAreBatchedAndSentOnTheIntervalAndAtExit() {
        // This is the fresh service, built after the reset, so it holds app id 7.
        DataAnalysisService stats = DataAnalysisService.getInstance();
        // one event at a time: each report opens and closes the one event store
        stats.onAppStart();
        // Each event is polled for up to 15 s before the next is reported.
        assertTrue("sent on the interval", waitFor(() -> types().contains("appInit"), 15000));
        stats.onColumnClick("要闻");
        assertTrue(waitFor(() -> types().contains("columnClick"), 15000));
        stats.onArticleListItemClick("要闻", "1001");
        assertTrue(waitFor(() -> types().contains("articleClick"), 15000));
        stats.onAppExit();
        assertTrue("and at exit", waitFor(() -> types().contains("appClose"), 15000));

        // The appid check runs over every event in the store; cname and aid are checked only on
        // their own event types.
        for (Map<String, Object> e : server.store.list("stats")) {
            assertEquals("the site's app id", "7", String.valueOf(e.get("appid")));
            if ("columnClick".equals(e.get("type"))) assertEquals("要闻", e.get("cname"));
            if ("articleClick".equals(e.get("type"))) assertEquals("1001", String.valueOf(e.get("aid")));
        }
        for (String type : new String[]{"appInit", "columnClick", "articleClick", "appClose"}) {
            // A count of exactly one means no event went out both in a batch and again at exit.
            assertEquals("each once: " + type, 1, java.util.Collections.frequency(types(), type));
        }
    }

    @Test
    public void withNoIntervalAnEventIsPostedAtOnceAndTheServersAnswerReturned() {
        // These static fields are set directly, bypassing the cached site config that the service
        // reads.
        StatsReporter.appContext = RuntimeEnvironment.getApplication();
        StatsReporter.appId = "7";
        StatsReporter.reportInterval = "0";
        // The third argument is the article id that the stored event must carry as aid.
        String answer = new StatsReporter().reportArticleView("1", "要闻", "1002", "~");
        assertTrue(answer, answer.contains("\"success\":true"));
        List<Map<String, Object>> stats = server.store.list("stats");
        assertEquals("articleView", stats.get(0).get("type"));
        assertEquals("1002", stats.get(0).get("aid"));
    }

    @Test
    public void withNoIntervalAnEventThatCannotBeSentAnswersNoReply() {
        StatsReporter.appContext = RuntimeEnvironment.getApplication();
        StatsReporter.appId = "7";
        StatsReporter.reportInterval = "0";
        System.setProperty("zhangshanglh.server", "http://127.0.0.1:1");   // nothing answers there
        try {
            // When the post cannot reach a server, the call answers an empty string instead of
            // throwing.
            assertEquals("", new StatsReporter().reportArticleView("1", "要闻", "1002", "~"));
        } finally {
            // The real stub address is restored even if the assertion fails, so later tests still
            // reach the server.
            System.setProperty("zhangshanglh.server", server.address());
        }
    }

    /**
     * Event types in store order; String.valueOf turns a missing type into "null".
     */
    private static List<String> types() {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> e : server.store.list("stats")) out.add(String.valueOf(e.get("type")));
        return out;
    }
}
