/*
 * Opens MySourceReplyListActivity without an intent and checks three outcomes. A reader with
 * tip-offs sees them together with the editors' replies, and the server then records the reply as
 * read. A reader without any sees the error layout. A server that rejects every appToken ends on
 * the error layout after a bounded number of requests. The last test swaps the getMyTipOffsDy
 * route and always restores it in finally, so other tests see the normal endpoint.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.view.View;

import com.galvovex.stubserver.NewsServer;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.home.HomeScreens;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** "My activities" (MySourceReplyListActivity with MySourceReplyFragment): my tip-offs with the editors' replies (getMyTipOffsDy), marked read. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class MySourceReplyListActivityTest extends AppTestBase {

    @After
    public void close() {
        HomeScreens.closeAll();
        HomeWebPagesTest.signOut();
    }

    @Test
    public void myTipOffsShowWithTheirRepliesWhichAreThenMarkedRead() throws Exception {
        HomeWebPagesTest.signIn("13800000001");
        MySourceReplyListActivity mine = HomeScreens.open(server, MySourceReplyListActivity.class, null);
        View list = mine.findViewById(R.id.lv_my_tipoffs);
        // The failure message carries the whole screen's text, so a timeout shows what was
        // displayed instead. The condition needs both tip-offs and the reply text in the list
        // view.
        assertTrue("my tip-offs: " + shownText(mine.getWindow().getDecorView()), HomeScreens.pump(mine, () -> {
            String shown = shownText(list);
            return shown.contains("人民路与解放路交叉口有井盖松动。") && shown.contains("已转交市政部门处理，谢谢您的线索。") && shown.contains("夜间工地施工噪音扰民。");
        }, 15000));
        // The tip-off with id 2 is the one carrying a reply, and its replyRead flag must turn true
        // within 5000 ms of the list showing.
        assertTrue("replies marked read", waitFor(() -> Boolean.TRUE.equals(server.store.find("tipoffs", "id", 2).get("replyRead")), 5000));
        screenshot(mine, "my-tipoffs");
    }

    @Test
    public void aReaderWithoutTipOffsIsToldThereAreNone() {
        HomeWebPagesTest.signIn("13800000002");
        MySourceReplyListActivity mine = HomeScreens.open(server, MySourceReplyListActivity.class, null);
        View error = mine.findViewById(R.id.layout_error);
        assertTrue(HomeScreens.pump(mine, () -> error.getVisibility() == View.VISIBLE, 15000));
        // The error layout's text must be exactly the no-more-data message, and the list must not
        // be shown at all.
        assertEquals("暂无更多数据", shownText(error));
        assertFalse(mine.findViewById(R.id.lv_my_tipoffs).isShown());
    }

    @Test
    public void aServerThatKeepsRefusingTheAppTokenEndsInTheErrorPage() {
        HomeWebPagesTest.signIn("13800000001");
        AtomicInteger asked = new AtomicInteger();
        // route returns the handler it replaces, and that handler is put back in finally. The
        // counter records how many requests reached the failing handler.
        NewsServer.Handler tipOffs = server.route("getMyTipOffsDy", r -> {
            asked.incrementAndGet();
            return NewsServer.fail("appToken is invalid or expired");
        });
        try {
            // A stale token is put in the cache first, so the screen starts with a token the
            // server refuses.
            CacheManager.get(RuntimeEnvironment.getApplication()).put("app_token", "left-from-yesterday");
            MySourceReplyListActivity mine = HomeScreens.open(server, MySourceReplyListActivity.class, null);
            View error = mine.findViewById(R.id.layout_error);
            assertTrue("the error page, not requests for ever", HomeScreens.pump(mine, () -> error.getVisibility() == View.VISIBLE, 15000));
            // The condition never holds, so this only waits 300 ms, giving any further retry time
            // to arrive before the count is read.
            waitFor(() -> false, 300);
            // A count of 1 means that after the refresh the screen sent one more request, got the
            // same refusal and stopped, instead of retrying in a loop.
            assertEquals("the server refuses the old token itself, then the new one here, and that ends it", 1, asked.get());
        } finally {
            server.route("getMyTipOffsDy", tipOffs);
        }
    }
}
