package com.galvovex.zhangshanglh.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.home.HomeScreens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's web pages: the points-mall tab (HomeScoreMallFragment, getMall), a web column (NewsWebViewFragment), the invite page, an outside page, account cancellation. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class HomeWebPagesTest extends AppTestBase {

    @After
    public void close() {
        HomeScreens.closeAll();
        // Signing out after each test keeps one test's account from reaching the next.
        signOut();
    }

    @Test
    public void theMallTabOpensTheReadersOwnMallAndAWebColumnItsPage() {
        server.store.add("columns", "columnID", HomeScreens.homeColumn(0, "积分商城", "积分商城", 0));
        // Two home columns are added; the second carries a linkUrl that its page must load exactly
        // as given.
        server.store.add("columns", "columnID", HomeScreens.homeColumn(0, "活动", "外链", 0)).put("linkUrl", "https://events.example/winter");
        signIn("13800000002");
        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        android.webkit.WebView web = page(home, "活动");
        assertEquals("https://events.example/winter", shadowOf(web).getLastLoadedUrl());
        android.webkit.WebView mall = page(home, "积分商城");
        // The mall page needs an address from the server first, so the test waits for the web view
        // to load it with sid=xky and uid=2 for the reader signed in as 13800000002.
        assertTrue("the mall address from getMall", waitFor(() -> "https://mall.example/index.html?sid=xky&uid=2".equals(shadowOf(mall).getLastLoadedUrl()), 10000));
    }

    @Test
    public void aWebColumnsPageGetsTheReaderAsTheSameTextAndNotOverPlainHttp() throws Exception {
        server.store.add("columns", "columnID", HomeScreens.homeColumn(0, "投票站", "外链", 0)).put("linkUrl", "https://events.example/vote");
        signIn("13800000002");
        // The nickname holds an apostrophe, double quotes and a percent sign, which must survive
        // quoting and URL decoding.
        nickName("O'Neil \"100%\"");
        HomeActivity home = HomeScreens.open(server, HomeActivity.class, null);
        android.webkit.WebView web = page(home, "投票站");
        // Over https the page's ask is answered with postUserInfo, carrying the account as JSON
        // text.
        assertEquals("O'Neil \"100%\"", new JSONObject(askedReader(web)).getString("nickName"));
        web.loadUrl("http://events.example/vote");   // the page goes on over plain http
        // Once the page is on plain http, the answer is the last loaded address itself, so no
        // postUserInfo call was made.
        assertEquals("http://events.example/vote", askedReader(web));
    }

    @Test
    public void theInvitePageIsTheReadersAndAnOutsideVotePageGetsTheDeviceAndReader() throws Exception {
        signIn("13800000001");
        String invite = "https://h5.newsapp.example/invitecode?sid=xky&uid=1&code=ZM1001";
        HomeInviteCodeWebViewActivity page = HomeScreens.open(server, HomeInviteCodeWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeInviteCodeWebViewActivity.class).putExtra("url", invite).putExtra("isInviteCode", "1").putExtra("columnName", "邀请好友"));
        android.webkit.WebView web = HomeScreens.find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals(invite, shadowOf(web).getLastLoadedUrl());
        // The server's invite page must show the code and the number of readers invited; the first
        // fetch only supplies the failure message.
        assertTrue(fetch(invite, null), fetch(invite, null).contains("我的邀请码：ZM1001<br>已邀请 1 人"));

        HomeWebViewOutActivity out = HomeScreens.open(server, HomeWebViewOutActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeWebViewOutActivity.class)
                .putExtra("url", "https://vote.example/voteTopicDetail?id=3").putExtra("columnName", "投票"));
        android.webkit.WebView vote = HomeScreens.find(out.getWindow().getDecorView(), android.webkit.WebView.class);
        // The outside address must gain xky_deviceid and uid=1 in its query; the device id may be
        // any non-empty value without '&'.
        assertTrue(shadowOf(vote).getLastLoadedUrl(), shadowOf(vote).getLastLoadedUrl().matches("https://vote\\.example/voteTopicDetail\\?id=3&xky_deviceid=[^&]+&uid=1"));
    }

    @Test
    public void anOutsidePageGetsTheReaderAsTheSameTextAndNoOtherSitesPageDoes() throws Exception {
        signIn("13800000002");
        nickName("O'Neil \"100%\"");
        HomeWebViewOutActivity out = HomeScreens.open(server, HomeWebViewOutActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeWebViewOutActivity.class)
                .putExtra("url", "https://vote.example/voteTopicDetail?id=3").putExtra("columnName", "投票"));
        android.webkit.WebView web = HomeScreens.find(out.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals("O'Neil \"100%\"", new JSONObject(askedReader(web)).getString("nickName"));
        // Neither another site over https nor the same host over plain http may receive the
        // reader: in both cases the answer must be the link itself.
        for (String other : new String[]{"https://elsewhere.example/win", "http://vote.example/win"}) {
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other);   // a link followed in the page
            assertEquals(other, askedReader(web));
        }
    }

    @Test
    public void theInvitePageGetsTheReaderAsTheSameTextAndNotOverPlainHttp() throws Exception {
        signIn("13800000001");
        nickName("O'Neil \"100%\"");
        String invite = "https://h5.newsapp.example/invitecode?sid=xky&uid=1&code=ZM1001";
        HomeInviteCodeWebViewActivity page = HomeScreens.open(server, HomeInviteCodeWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeInviteCodeWebViewActivity.class).putExtra("url", invite).putExtra("isInviteCode", "1"));
        android.webkit.WebView web = HomeScreens.find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals("O'Neil \"100%\"", new JSONObject(askedReader(web)).getString("nickName"));
        web.loadUrl("http://h5.newsapp.example/invitecode");   // the page goes on over plain http
        // On the invite page over plain http the answer is a userCodeFromClient call, not
        // postUserInfo.
        assertTrue(askedReader(web).startsWith("javascript: userCodeFromClient("));
    }

    @Test
    public void accountCancellationShowsTheSignedInReadersOwnPage() throws Exception {
        signIn("13800000002");
        Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), AccountCancelActivity.class)
                .putExtra("web_url", "https://h5.portal.example/").putExtra("web_title", "注销账号").putExtra("isAccountCancel", true);
        AccountCancelActivity cancel = HomeScreens.open(server, AccountCancelActivity.class, fromSettings);
        android.webkit.WebView web = HomeScreens.find(cancel.getWindow().getDecorView(), android.webkit.WebView.class);
        // The test waits for an appAccountCancel address under the given web_url, with the account
        // in its query.
        assertTrue("signed page", waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("https://h5.portal.example/appAccountCancel?"), 10000));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("?sid=xky&uid=2&utype=0&phone=13800000002&deviceID="));
        // The load must carry an authtoken header that the server accepts; fetch resends the same
        // headers to read the page as the web view would.
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertTrue("the app token it was signed with is valid", server.validToken(headers.get("authtoken")));
        String shown = fetch(url, headers);
        assertTrue(shown, shown.contains("账号 13800000002 注销后，积分与评论将无法找回。"));
        // The title passed in the intent must also show on the screen.
        assertTrue(shownText(cancel.getWindow().getDecorView()).contains("注销账号"));
    }

    @Test
    public void theInvitePageLoadsOnASiteWithoutAThemeColour() {
        ThemeData app = (ThemeData) ReaderApplication.getInstace();
        app.themeColor = "";   // the start turns a config without a colour to mode 2 (SplashDownloadService)
        app.themeGray = 2;
        String invite = "https://h5.newsapp.example/invitecode?sid=xky&uid=0&code=";
        // The controller is built here directly and handed to HomeScreens.keep, after the theme
        // values have been set.
        HomeInviteCodeWebViewActivity page = HomeScreens.keep(Robolectric.buildActivity(HomeInviteCodeWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeInviteCodeWebViewActivity.class).putExtra("url", invite).putExtra("isInviteCode", "1"))).setup().visible().get();
        android.webkit.WebView web = HomeScreens.find(page.getWindow().getDecorView(), android.webkit.WebView.class);
        // onPageStarted is called by hand to run the client's start-of-page code under this theme;
        // the test passes if that does not throw and the address stays the invite page.
        shadowOf(web).getWebViewClient().onPageStarted(web, invite, null);   // the page starts loading
        assertEquals(invite, shadowOf(web).getLastLoadedUrl());
    }

    /** The page asks for the reader (checkuserlogin); gives the text its postUserInfo got, as the page's script reads it, or else the last address loaded. */
    public static String askedReader(android.webkit.WebView web) throws Exception {
        return askedReader(web, "checkuserlogin://");
    }

    public static String askedReader(android.webkit.WebView web, String asking) throws Exception {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, asking);
        // Decoding comes before the prefix check because the client may percent-encode the call.
        String url = Uri.decode(shadowOf(web).getLastLoadedUrl());   // a javascript: address is decoded before it runs
        if (!url.startsWith("javascript: postUserInfo(")) return shadowOf(web).getLastLoadedUrl();
        // The argument is a JavaScript string literal, which parses as a one-item JSON array once
        // wrapped in brackets. For javascript: postUserInfo("{\"nickName\":\"A\"}") the last
        // character, the closing parenthesis, is dropped, and getString(0) gives {"nickName":"A"}.
        return new JSONArray("[" + url.substring("javascript: postUserInfo(".length(), url.length() - 1) + "]").getString(0);
    }

    /** Renames the signed-in reader as their stored account. */
    public static void nickName(String name) throws Exception {
        CacheManager cache = CacheManager.get(ReaderApplication.getInstace());
        // A stored "login" entry is needed, so this runs after signIn; the account's other fields
        // stay as they were.
        cache.put("login", new JSONObject(cache.getAsString("login")).put("nickName", name).toString());
    }

    /** The page the web view would show: the same address and headers, sent to the stub server. */
    private static String fetch(String url, Map<String, String> headers) throws Exception {
        URL u = new URL(url);
        // Only the path and query are kept and sent to the test server's own address, so the host
        // in the page address is never contacted.
        HttpURLConnection c = (HttpURLConnection) new URL(server.address() + u.getPath() + "?" + u.getQuery()).openConnection();
        if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        // getInputStream throws on an error status, so a failing page fails the test instead of
        // returning text.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Signs in through the server's loginDy as the login screen does, keeping its answer as the account ("login"). */
    static void signIn(String mobile) {
        try (InputStream in = new URL(server.address() + "/api/loginDy?mobile=" + mobile + "&password=e14fcd72fc01736928c70c08a0328de5").openStream()) {
            // The raw reply is kept as the account text that nickName and the screens read later.
            CacheManager.get(ReaderApplication.getInstace()).put("login", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            ReaderApplication.getInstace().isLogins = true;
        } catch (Exception e) {
            // Any failure to reach the server becomes an AssertionError, so the calling test fails
            // at sign-in.
            throw new AssertionError(e);
        }
    }

    static void signOut() {
        CacheManager.get(ReaderApplication.getInstace()).remove("login");
        // The account is removed and isLogins cleared together, so the app is fully signed out.
        ReaderApplication.getInstace().isLogins = false;
    }

    /** Picks the home's column tab of that name and gives the web view of its page. */
    private static android.webkit.WebView page(HomeActivity home, String tab) {
        // A tab of that name must appear within 15 s; its view is looked up again for the click.
        assertTrue("tab " + tab, waitFor(() -> HomeScreens.tabView(home, tab) != null, 15000));
        HomeScreens.tabView(home, tab).performClick();
        android.webkit.WebView[] web = new android.webkit.WebView[1];
        // The array receives the web view found inside the lambda, and pumping stops once the
        // current page has a web view that has loaded some address.
        assertTrue("page of " + tab, HomeScreens.pump(home, () -> (web[0] = shownWebView(home)) != null && shadowOf(web[0]).getLastLoadedUrl() != null, 10000));
        return web[0];
    }

    private static android.webkit.WebView shownWebView(Activity a) {
        // Only the current page of the current NewsViewPagerFragment is searched; the result is
        // null while that page has no view.
        View current = ((HomeActivity) a).getCurrentNewsViewPagerFragment().getCurrentFragment().getView();
        return current == null ? null : HomeScreens.find(current, android.webkit.WebView.class);
    }
}
