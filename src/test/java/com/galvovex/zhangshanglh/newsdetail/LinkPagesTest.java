/*
 * Opens the link and advert detail screen and the plain web screen with hand-built intents against
 * the stub server. The screens hold an SDK web view whose first child is a platform WebView. sys()
 * reaches that child's shadow to read the last address it loaded. answer() replays a loaded
 * address against the stub server without following redirects, which shows where the server sends
 * the page on to. Praise is checked on screen, in the store's counters and in PraiseManager. The
 * reader tests use HomeWebPagesTest.askedReader to see what a page is given when it asks for the
 * signed-in reader.
 */
package com.galvovex.zhangshanglh.newsdetail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.zhangshanglh.ArtTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.home.ui.HomeWebPagesTest;
import com.galvovex.zhangshanglh.newsdetail.model.PraiseManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Link and advert articles (LinkNewsDetailActivity) and plain web pages (LinkWebViewActivity). */
public class LinkPagesTest extends ArtTestBase {

    @Test
    public void linkArticleShowsItsPageAndCountsAndTakesAPraiseAndAnAdvertItsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        // Article type "4" is a link article; the countPraise extra of 4 is the count the screen
        // starts from.
        intent.putExtra("article_type", "4");
        intent.putExtra("news_id", 1005);
        intent.putExtra("news_title", "地铁新线路开通试运营");
        intent.putExtra("countPraise", 4);
        LinkAndAdvDetailService.LinkNewsDetailActivity link =
                Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, intent).setup().visible().get();
        String url = sys(link.webView).getLastLoadedUrl();
        // The page address holds newsid as "<id>_<post_sid>" followed by a device id parameter.
        assertTrue(url, url.contains("/link_detail?newsid=1005_" + link.getString(R.string.post_sid) + "&xky_deviceid="));
        assertEquals("the platform sends the page on to the link", "302 " + server.store.find("articles", "fileID", 1005).get("contentUrl"), answer(url));
        // The comment count arrives later from the stat request, so the test polls until it shows
        // "0".
        assertTrue("stat", waitFor(() -> "0".equals(NewsDetailActivityTest.text(link, R.id.tv_detail_comment_num)), 10000));
        assertEquals("4", NewsDetailActivityTest.text(link, R.id.tv_detail_praise_num));

        tap(link.findViewById(R.id.img_detail_praise));
        assertTrue("praised", waitFor(() -> link.findViewById(R.id.img_detail_praise_cancle).getVisibility() == View.VISIBLE, 10000));
        assertEquals(link.getString(R.string.prise_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals(1L, server.store.counters("1005").get("countPraise"));
        // The shown count is the intent's 4 plus the single praise.
        assertEquals("the server's new count", "5", NewsDetailActivityTest.text(link, R.id.tv_detail_praise_num));
        assertTrue(PraiseManager.getInstance().isPraised("1005"));

        // an advert (article type 8) opens its advert page
        Map<String, Object> advert = new LinkedHashMap<>();
        advert.put("title", "春季车展");
        advert.put("contentUrl", server.address() + "/pages/notice.html");
        // store.add returns the stored map; advID is overwritten with 77 so that it matches the
        // news_id passed below.
        server.store.add("adverts", "advID", advert).put("advID", 77);
        // The same intent is reused, so the title and countPraise extras carry over; only the type
        // and id change.
        intent.putExtra("article_type", "8");
        intent.putExtra("news_id", 77);
        LinkAndAdvDetailService.LinkNewsDetailActivity adv =
                Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, intent).setup().get();
        // Unlike the link article, the advert address ends right after the post_sid, with no
        // device id parameter.
        assertTrue(sys(adv.webView).getLastLoadedUrl().endsWith("/adv_detail?newsid=77_" + adv.getString(R.string.post_sid)));
        assertEquals("302 " + advert.get("contentUrl"), answer(sys(adv.webView).getLastLoadedUrl()));
    }

    @Test
    public void aLinkArticlesPageGetsTheReaderAsTheSameTextAndNotOverPlainHttp() throws Exception {
        logIn(2);
        // A nickname with an apostrophe, double quotes and a percent sign, characters that must
        // survive JSON and URL encoding.
        HomeWebPagesTest.nickName("O'Neil \"100%\"");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        intent.putExtra("article_type", "4");
        intent.putExtra("news_id", 1005);
        LinkAndAdvDetailService.LinkNewsDetailActivity link =
                Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, intent).setup().visible().get();
        WebView view = (WebView) link.webView.getChildAt(0);
        // The page's https address with the scheme switched to plain http.
        String plain = view.getUrl().replace("https://", "http://");
        assertEquals("O'Neil \"100%\"", new JSONObject(HomeWebPagesTest.askedReader(view)).getString("nickName"));
        view.loadUrl(plain);   // the page goes on over plain http
        // Over plain http the page gets back only its own address, not the reader's JSON.
        assertEquals(plain, HomeWebPagesTest.askedReader(view));
    }

    /** What the server answers the web view's address with: the status and where it sends the page on to. */
    private static String answer(String url) throws Exception {
        URL u = new URL(url);
        // Only the path and query are replayed against server.address(), so the scheme and host of
        // the web view's address do not matter.
        HttpURLConnection c = (HttpURLConnection) new URL(server.address() + u.getPath() + "?" + u.getQuery()).openConnection();
        // Redirects are not followed, so the 302 status and its Location header stay visible;
        // without a Location header the result ends in "null".
        c.setInstanceFollowRedirects(false);
        return c.getResponseCode() + " " + c.getHeaderField("Location");
    }

    @Test
    public void webPageLoadsAndHandsPaymentLinksToTheirApps() {
        String page = server.address() + "/pages/notice.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkWebViewActivity.class);
        intent.putExtra("url", page);
        intent.putExtra("title", "通知");
        // isShowShare false must hide the share button, which is checked below.
        intent.putExtra("isShowShare", false);
        LinkWebViewActivity web = Robolectric.buildActivity(LinkWebViewActivity.class, intent).setup().visible().get();
        WebView view = (WebView) web.webView.getChildAt(0);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.img_share).getVisibility());

        WebViewClient client = shadowOf(view).getWebViewClient();
        // A payment-app scheme returns true (handled) and is passed on as an ACTION_VIEW intent
        // with that exact URI.
        assertTrue(client.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1"));
        Intent wx = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wx.getAction());
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=1"), wx.getData());

        assertTrue(client.shouldOverrideUrlLoading(view, "alipays://platformapi/startApp?x=1"));
        assertEquals(Uri.parse("alipays://platformapi/startApp?x=1"), shadowOf(web).getNextStartedActivity().getData());

        String next = server.address() + "/pages/next.html";
        // An ordinary web link also returns true, but it is loaded into the same view instead of
        // being passed to another app.
        assertTrue(client.shouldOverrideUrlLoading(view, next));
        assertEquals("a web link stays in the page", next, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aWebPageGetsTheSignedInReaderAndAPageOfAnotherSiteItLinksToDoesNot() throws Exception {
        logIn(2);
        String page = server.address() + "/pages/notice.html";
        LinkWebViewActivity web = Robolectric.buildActivity(LinkWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkWebViewActivity.class).putExtra("url", page)).setup().visible().get();
        WebView view = (WebView) web.webView.getChildAt(0);
        // The uid comes from logIn(2).
        assertEquals(2, new JSONObject(HomeWebPagesTest.askedReader(view)).getInt("uid"));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/win");   // a link followed in the page
        // After a link to another host is followed, the page is given only its address and not the
        // reader.
        assertEquals("https://elsewhere.example/win", HomeWebPagesTest.askedReader(view));
    }

    /**
     * The SDK web view wraps the platform WebView as its first child; the shadow of that child
     * records what was loaded.
     */
    static org.robolectric.shadows.ShadowWebView sys(com.tencent.smtt.sdk.WebView x5) {
        return shadowOf((WebView) x5.getChildAt(0));
    }
}
