/*
 * Calls ShareManager.getInstance(app).share with a type argument and checks the outcome. Type 2
 * hands the share to the Wechat platform, whose params are recorded in Platform.getShared(); type
 * 8 copies the link to the clipboard; a missing title is refused with a toast. The first test also
 * waits for the server's scoreevents table and for a CommonMessages.ScoreEvent on EventBus
 * carrying the raised total.
 */
package com.galvovex.zhangshanglh.share;

import android.content.ClipboardManager;
import android.content.Context;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.subscribe.Screens;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Share (ShareManager over the ShareSDK stand-in, where a share handed to a platform completes): a signed-in reader's WeChat
 * share is reported (score event) and the score refreshed; a share without a title is refused; "copy link" puts the link on the clipboard.
 */
public class ShareManagerTest extends AppTestBase {
    /**
     * The one link used by both tests, compared with what the platform and the clipboard receive.
     */
    private static final String URL = "https://h5.newsapp.example/news/1101.html?sc=1";

    @Test
    public void aWeChatShareOfASignedInReaderIsReportedAndTheScoreRefreshed() {
        Screens.signIn(server, 1);
        // The reader's total before the share, read from the users row, is the base the award is
        // added to.
        int before = ((Number) server.store.find("users", "uid", 1).get("scores")).intValue();
        ScoreListener listener = new ScoreListener();
        // Registering inside try with unregister in finally keeps a failed assertion from leaving
        // the listener on the bus for later tests.
        EventBus.getDefault().register(listener);
        try {
            ShareManager share = ShareManager.getInstance(RuntimeEnvironment.getApplication());
            // Arguments here are text, title, two empty strings, the link, share type 2, and null.
            share.share("节前食品安全专项检查启动", "节前食品安全专项检查启动", "", "", URL, 2, null);
            // the platform is handed the page and the user confirms: the share completes (the one toast may already carry
            // the score award that follows, "分享成功，积分+3")
            assertTrue(waitFor(() -> {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.startsWith("分享成功");
            }, 5000));
            // The last recorded params are the ones this share produced.
            Platform.ShareParams shared = Platform.getShared().get(Platform.getShared().size() - 1);
            assertEquals(Wechat.NAME, shared.getPlatform());
            assertEquals(URL, shared.getUrl());
            assertEquals("节前食品安全专项检查启动", shared.getTitle());
            // the share's score event (uType 4) reaches the server, and the reader's total is fetched again
            assertTrue("share reported", waitFor(() -> server.store.list("scoreevents").size() == 1, 10000));
            Map<String, Object> event = server.store.list("scoreevents").get(0);
            assertEquals("4", String.valueOf(event.get("uType")));
            assertEquals("1", String.valueOf(event.get("uid")));
            assertTrue("score refreshed", waitFor(() -> {
                // With a base of 10, an event with sumScore 13 must arrive. Any event in the list
                // counts, since earlier events may carry older totals.
                for (CommonMessages.ScoreEvent e : listener.scores) if (e.sumScore == before + 3) return true;
                return false;
            }, 10000));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    /** What the score shown on the reader's pages follows. */
    public static class ScoreListener {
        /**
         * A copy-on-write list lets events be added while the polling thread iterates over it.
         */
        final List<CommonMessages.ScoreEvent> scores = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onScore(CommonMessages.ScoreEvent e) {
            scores.add(e);
        }
    }

    @Test
    public void aShareWithoutATitleIsRefusedAndCopyLinkCopiesTheLink() {
        ShareManager share = ShareManager.getInstance(RuntimeEnvironment.getApplication());
        // An empty second argument, the title, stops the share before any platform is used.
        share.share("正文", "", "", "", URL, 2, null);
        assertEquals("没有可分享的内容", ShadowToast.getTextOfLatestToast());

        share.share("正文", "节前食品安全专项检查启动", "", "", URL, 8, null);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
