/*
 * Drives HomeWxHuodongActivity against the stub server. open() reads the served WeChat message
 * list and starts the activity with its first entry. Each test then plays the page's requests
 * through the WebView client and posts the mini-program answer on the EventBus as a sticky event.
 * Results are read back from the server store's "wxsubs" records, from the latest toast and from
 * what the page was handed. The After hook closes the opened screens and signs out, so a test
 * starts as a guest unless it signs in itself.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.content.Intent;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.common.CommonMessages;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.home.model.HomeWxResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A WeChat activity page (HomeWxHuodongActivity): the reader asks for a WeChat reminder, WeChat answers, the request is sent (sendWxSubMsg). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class HomeWxHuodongActivityTest extends AppTestBase {

    @After
    public void close() {
        HomeScreens.closeAll();
        HomeWebPagesTest.signOut();
    }

    @Test
    public void aReminderThatWeChatAllowsIsKeptForTheReader() throws Exception {
        HomeWebPagesTest.signIn("13800000002");
        HomeWxHuodongActivity page = open();
        android.webkit.WebView web = HomeScreens.find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        // The loaded address must carry the entry's wxMsgID and the signed-in uid (2 for this
        // account), plus a device id of at least one character. The failing message is the actual
        // URL.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().matches("https://h5\\.newsapp\\.example/wxActivity\\?wxMsgID=2&uid=2&deviceid=.+"));
        assertTrue(shownText(page.getWindow().getDecorView()).contains("新年音乐会预约"));

        // The page's sendWxSubMsg scheme link is handed to the WebView client as if the page had
        // followed it, before the mini-program answer is posted.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xkyapp://sendWxSubMsg");
        // Sticky posting means a subscriber that registers after this call still receives the
        // event. The fields are the openid, the template id from the app's own resources, and two
        // further values, the last of which must come back as the stored scene.
        EventBus.getDefault().postSticky(new CommonMessages.MiniProgramParams("openid-of-li-na", page.getString(R.string.wxAppTemplateID), "abcde", "1024"));
        // The store is polled for up to 10000 ms, because the record only appears once the app's
        // request has reached the stub server.
        assertTrue("kept", waitFor(() -> server.store.find("wxsubs", "openid", "openid-of-li-na") != null, 10000));
        Map<String, Object> kept = server.store.find("wxsubs", "openid", "openid-of-li-na");
        assertEquals("2", String.valueOf(kept.get("wxMsgID")));
        assertEquals("2", String.valueOf(kept.get("uid")));
        assertEquals("1024", String.valueOf(kept.get("scene")));
        // The toast is checked with its own wait, since it may come after the record is stored.
        assertTrue(waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void withoutWeChatsConsentNothingIsKept() throws Exception {
        HomeWxHuodongActivity page = open();
        // An empty openid plays the case where WeChat gave no consent. The expected toast is the
        // no-authorization message, and "wxsubs" must stay empty.
        EventBus.getDefault().postSticky(new CommonMessages.MiniProgramParams("", page.getString(R.string.wxAppTemplateID), "abcde", "1024"));
        assertTrue(waitFor(() -> "未获得微信授权".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(server.store.list("wxsubs").isEmpty());
    }

    @Test
    public void theActivityPageGetsTheReaderAsTheSameTextAndNotOverPlainHttp() throws Exception {
        HomeWebPagesTest.signIn("13800000002");
        HomeWebPagesTest.nickName("O'Neil \"100%\"");
        HomeWxHuodongActivity page = open();
        android.webkit.WebView web = HomeScreens.find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        // Parsing the handed-over text as JSON and comparing nickName proves that quotes, the
        // apostrophe and the percent sign arrive unchanged.
        assertEquals("O'Neil \"100%\"", new JSONObject(HomeWebPagesTest.askedReader(web)).getString("nickName"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://h5.newsapp.example/win");   // a link followed in the page, over plain http
        // After a plain-http link, askedReader must yield the bare URL and not reader JSON.
        assertEquals("http://h5.newsapp.example/win", HomeWebPagesTest.askedReader(web));
    }

    /** Opens the first activity of the served list (getWXMsgList), as the home's activity entry hands it on. */
    private static HomeWxHuodongActivity open() throws Exception {
        String list;
        // The list comes over a real URL connection to the stub server with sid=xky, so open()
        // depends on that endpoint being routed.
        try (InputStream in = new URL(server.address() + "/api/wxSubMsg/getWXMsgList?sid=xky").openStream()) {
            list = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // get(0) throws if the served list is empty, so every test here needs at least one served
        // entry.
        HomeWxResponse.WxListEntity first = HomeWxResponse.objectFromData(list).getWxList().get(0);
        // The entry goes in under "wx_activity_key", the key under which the activity is expected
        // to find its entry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWxHuodongActivity.class).putExtra("wx_activity_key", first);
        return HomeScreens.open(server, HomeWxHuodongActivity.class, intent);
    }
}
