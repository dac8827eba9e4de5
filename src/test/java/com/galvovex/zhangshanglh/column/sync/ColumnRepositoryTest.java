/*
 * These tests reach into the ColumnRepository singleton's cache and remove the entries under test
 * first, so a passing check proves that this load wrote them. The callback helper turns each
 * outcome into one string: the response, "OK" for a null success, or "FAILED". The waits poll on
 * that string. The server address comes from a system property; one test points it at a port where
 * nothing answers and restores it in a finally block. The template test walks the unpacked files
 * on disk to check what the download left there.
 */
package com.galvovex.zhangshanglh.column.sync;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.welcome.beans.ColumnsResponse;

import org.junit.Test;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Config and column sync against the stub server (getAppToken, getConfigDy, getColumnsDy), with the cache read back. */
public class ColumnRepositoryTest extends AppTestBase {

    @Test
    public void loadsConfigAndColumnsAndCachesThem() {
        // Both keys are removed so that the checks on the cache can only pass if this run writes
        // them.
        ColumnRepository.getInstance().cache.remove("cache_config");
        ColumnRepository.getInstance().cache.remove("cache_allColumns_0");
        final AtomicReference<String> config = new AtomicReference<>();
        ColumnRepository.getInstance().loadConfig(callback(config));
        assertTrue("config", waitFor(() -> config.get() != null, 15000));
        assertNotNull(ColumnRepository.getInstance().cache.getAsString("cache_config"));

        final AtomicReference<String> columns = new AtomicReference<>();
        ColumnRepository.getInstance().loadAllColumns("0", callback(columns));
        assertTrue("columns", waitFor(() -> columns.get() != null, 15000));
        ColumnsResponse response = ColumnsResponse.objectFromData(columns.get());
        assertTrue(response.columns.size() > 0);
        assertNotNull(ColumnRepository.getInstance().cache.getAsString("cache_allColumns_0"));
        System.out.println("column sync: " + response.columns.size() + " top-level columns, first " + response.columns.get(0).columnName);
    }

    @Test
    public void aStaleAppTokenIsDroppedAndTheColumnsStillCome() {
        CacheManager cache = ColumnRepository.getInstance().cache;
        cache.remove("cache_allColumns_0");
        // A token the server never issued is planted, with the third argument as its lifetime, so
        // it is still cached when the load begins.
        cache.put("app_token", "stale-token", 600);
        final AtomicReference<String> columns = new AtomicReference<>();
        ColumnRepository.getInstance().loadAllColumns("0", callback(columns));
        assertTrue("columns", waitFor(() -> columns.get() != null, 15000));
        String token = cache.getAsString("app_token");
        assertNotEquals("stale-token", token);
        // The stale token has been replaced by one that the stub server accepts.
        assertTrue(server.validToken(token));
        int top = 0;
        // A parentID held as a floating-point number prints as "0.0". Stripping ".0" lets it match
        // "0", so only top-level columns are counted.
        for (Map<String, Object> c : server.store.list("columns")) if ("0".equals(String.valueOf(c.get("parentID")).replace(".0", ""))) top++;
        assertEquals(top, ColumnsResponse.objectFromData(columns.get()).columns.size());
    }

    @Test
    public void withoutANetworkTheConfigAndColumnListenersHearOfTheFailure() {
        CacheManager cache = ColumnRepository.getInstance().cache;
        cache.remove("cache_config");
        cache.remove("cache_allColumns_0");
        // Connections to port 1 on the loopback address are refused, so both loads fail quickly.
        System.setProperty("zhangshanglh.server", "http://127.0.0.1:1");   // nothing answers there
        try {
            final AtomicReference<String> config = new AtomicReference<>();
            final AtomicReference<String> columns = new AtomicReference<>();
            ColumnRepository.getInstance().loadConfig(callback(config));
            ColumnRepository.getInstance().loadAllColumns("0", callback(columns));
            // Both loads were started before either wait, so each listener gets its own 10-second
            // bound.
            assertTrue("config listener told", waitFor(() -> "FAILED".equals(config.get()), 10000));
            assertTrue("columns listener told", waitFor(() -> "FAILED".equals(columns.get()), 10000));
        } finally {
            // Restoring the address in finally keeps later tests on the stub server even if an
            // assertion fails.
            System.setProperty("zhangshanglh.server", server.address());
        }
    }

    @Test
    public void theConfiguredTemplateIsDownloadedUnpackedAndKept() {
        CacheManager cache = ColumnRepository.getInstance().cache;
        File pages = AppPaths.getFile(null, "FounderReader", "localClientTemplate", AppPaths.storageRoot());
        // a template the server doesn't have: the bundled one is unpacked, but not recorded as the server's
        final AtomicReference<String> missing = new AtomicReference<>();
        ColumnRepository.getInstance().downloadTemplate(server.address() + "/template/noSuchTemplate.zip", callback(missing));
        assertTrue(waitFor(() -> missing.get() != null, 10000));
        assertEquals("FAILED", missing.get());
        // A failed download must not record a template name in the cache.
        assertNull(cache.getAsString("cache_Template_Name_"));
        assertTrue("bundled template unpacked", unpacked(pages, "news_detail.html"));

        // the one in the server's config is downloaded, unpacked and its name kept
        String url = (String) server.store.object("config").get("templateUrl");
        final AtomicReference<String> done = new AtomicReference<>();
        // A non-null return means a download was started.
        assertNotNull("downloads", ColumnRepository.getInstance().downloadTemplate(url, callback(done)));
        assertTrue(waitFor(() -> done.get() != null, 10000));
        assertEquals("OK", done.get());
        assertEquals("localClientTemplate.zip", cache.getAsString("cache_Template_Name_"));
        assertTrue(unpacked(pages, "content_template_gift.html"));
        // asked again, the template on hand is current: nothing is downloaded
        final AtomicReference<String> again = new AtomicReference<>();
        // Null means nothing was started. again is then read without waiting, so onSuccess must
        // already have been called before downloadTemplate returned.
        assertNull(ColumnRepository.getInstance().downloadTemplate(url, callback(again)));
        assertEquals("OK", again.get());
    }

    /**
     * The whole tree is walked because the pages may be unpacked into subfolders. An IOException,
     * such as a missing directory, counts as not unpacked.
     */
    private static boolean unpacked(File dir, String page) {
        try (java.util.stream.Stream<java.nio.file.Path> all = java.nio.file.Files.walk(dir.toPath())) {
            // Path.endsWith compares whole name elements, so "news_detail.html" does not match a
            // file such as "old_news_detail.html".
            return all.anyMatch(p -> p.endsWith(page));
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private static ResultCallback<String> callback(final AtomicReference<String> out) {
        return new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // A null success becomes "OK" so the reference turns non-null. A null would look
                // to waitFor like no answer at all.
                out.set(response == null ? "OK" : response);
            }

            @Override
            public void onFailure(String response) {
                // The failure text is dropped; only the fact of failure is recorded.
                out.set("FAILED");
            }
        };
    }
}
