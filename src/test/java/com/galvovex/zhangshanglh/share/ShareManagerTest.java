package com.galvovex.zhangshanglh.share;

import android.content.ClipboardManager;
import android.content.Context;

import com.galvovex.zhangshanglh.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Share (ShareManager over the ShareSDK stand-in, where no platform client is installed): a WeChat share fails and nothing
 * is reported; a share without a title is refused; "copy link" puts the link on the clipboard.
 */
public class ShareManagerTest extends AppTestBase {
    private static final String URL = "https://h5.newsapp.example/news/1101.html?sc=1";

    @Test
    public void withNoWeChatClientTheShareFailsAndNothingIsReported() {
        ShareManager share = ShareManager.getInstance(RuntimeEnvironment.getApplication());
        share.share("节前食品安全专项检查启动", "节前食品安全专项检查启动", "", "", URL, 2, null);
        assertTrue(waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        waitFor(() -> false, 500);
        assertTrue("no share event reported (an event would leave its counters)", server.store.list("counters").isEmpty());
    }

    @Test
    public void aShareWithoutATitleIsRefusedAndCopyLinkCopiesTheLink() {
        ShareManager share = ShareManager.getInstance(RuntimeEnvironment.getApplication());
        share.share("正文", "", "", "", URL, 2, null);
        assertEquals("没有可分享的内容", ShadowToast.getTextOfLatestToast());

        share.share("正文", "节前食品安全专项检查启动", "", "", URL, 8, null);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
