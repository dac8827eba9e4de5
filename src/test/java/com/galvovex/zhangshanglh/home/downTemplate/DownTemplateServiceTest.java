/*
 * Checks the article-template download service by running its work on the test thread. Each test
 * writes a cached config, clears the unpacked template folder and runs the service once. It then
 * checks the unpacked pages and the markers the service leaves in ColumnRepository's cache. The
 * first test runs the service a second time to show that a template already fetched is neither
 * copied nor fetched again. The second gives an empty templateUrl and expects only the shipped
 * pages.
 */
package com.galvovex.zhangshanglh.home.downTemplate;

import android.content.Intent;

import com.galvovex.stubserver.Json;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.column.sync.ColumnRepository;
import com.galvovex.zhangshanglh.common.AppPaths;
import com.galvovex.zhangshanglh.core.cache.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** DownTemplateService: unpacks the article template the app ships, then fetches the site's own (config.templateUrl) once. */
public class DownTemplateServiceTest extends AppTestBase {

    @Test
    public void theShippedTemplateIsUnpackedAndTheSitesTemplateFetchedOnce() throws Exception {
        // The stub server's own config is cached as the start would leave it, so the template
        // address in it leads to the stub server.
        Map<String, Object> config = server.store.object("config");
        CacheManager.get(RuntimeEnvironment.getApplication()).put("cache_config", Json.write(config));
        File unpacked = template();
        // Clearing first means the pages checked below were unpacked by this run, not an earlier
        // test.
        deleteAll(unpacked);
        File zip = new File(AppPaths.templateZipDir, "localTemplate.zip");

        run();
        String[] pages = unpacked.list();
        assertTrue("unpacked " + Arrays.toString(pages), pages != null && Arrays.asList(pages).containsAll(Arrays.asList("news_detail.html", "food_template.html", "content_template_gift.html")));
        CacheManager cache = ColumnRepository.getInstance().cache;
        // The marker may be written after onHandleIntent returns, so this waits up to 10 s for it
        // to read "true".
        assertTrue("the site's template fetched", waitFor(() -> "true".equals(cache.getAsString("newsTemplateDown")), 10000));
        assertEquals("localClientTemplate.zip", cache.getAsString("cache_Template_Name_"));
        try (InputStream served = new URL(server.address() + "/template/localClientTemplate.zip").openStream()) {
            // Equal bytes show that the zip in the template folder is the one the server serves,
            // not the shipped one.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(zip.toPath()));
        }

        // the same template again: nothing is copied or fetched
        assertTrue(zip.delete());
        run();
        // A condition that is never true just spends the full second, giving any late fetch time
        // to land before the check.
        waitFor(() -> false, 1000);
        assertFalse("kept as it was", zip.exists());
    }

    @Test
    public void withoutASiteTemplateOnlyTheShippedOneIsUnpacked() {
        // Only templateUrl is present in this config, and it is empty.
        CacheManager.get(RuntimeEnvironment.getApplication()).put("cache_config", "{\"templateUrl\":\"\"}");
        deleteAll(template());
        run();
        waitFor(() -> false, 500);
        assertTrue(new File(template(), "news_detail.html").exists());
        // With nothing to fetch, the marker stays unset rather than reading "false".
        assertNull(ColumnRepository.getInstance().cache.getAsString("newsTemplateDown"));
    }

    /** Where the article pages read the template from (ColumnRepository.isTemplateCurrent looks there too). */
    private static File template() {
        return AppPaths.getFile(null, "FounderReader", "localClientTemplate", AppPaths.storageRoot());
    }

    private static void deleteAll(File f) {
        // Contents go before the folder, since only an empty folder can be deleted. A missing path
        // gives null from listFiles and is skipped, and failed deletes are ignored.
        File[] in = f.listFiles();
        if (in != null) for (File g : in) deleteAll(g);
        f.delete();
    }

    /** Starts the service as the app would, and runs its work (an IntentService does it on its worker thread). */
    private static void run() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownTemplateService.class);
        // create runs the service's onCreate, but the intent never goes through onStartCommand.
        // onHandleIntent is called directly below, so the work runs on the test thread, not a
        // worker.
        DownTemplateService service = Robolectric.buildService(DownTemplateService.class, intent).create().get();
        service.onHandleIntent(intent);
    }
}
