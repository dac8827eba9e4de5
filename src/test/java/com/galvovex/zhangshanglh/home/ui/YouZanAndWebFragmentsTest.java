/*
 * Covers screens that the app itself never starts. The mall activity is opened with
 * HomeScreens.open after a config carrying youZanMallUrl is written into the cache. The two
 * fragments go through host(), which puts each into a plain AppCompatActivity that is kept in
 * hosts. The tests act through Robolectric's WebView shadow (history entries, the WebViewClient
 * and the last loaded URL). Youzan auth events are reached by reflection on the browser's "events"
 * field. Outcomes are read from CookieManager, from the server store and from the started intents.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galvovex.stubserver.Json;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.galvovex.zhangshanglh.subscribe.Screens;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdkx5.YouzanBrowser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's screens nothing in the app starts: the left-menu Youzan mall (HomeYouZanWebViewActivity), the Youzan page fragment and the home web page fragment. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class YouZanAndWebFragmentsTest extends AppTestBase {
    /**
     * The controllers host() built, in creation order, so a test can pause and resume its host
     * through hosts.get(0). JUnit creates a new instance for each test, so the list starts empty
     * every time.
     */
    private final List<ActivityController<AppCompatActivity>> hosts = new ArrayList<>();

    @After
    public void close() {
        HomeScreens.closeAll();
        HomeWebPagesTest.signOut();
    }

    @Test
    public void theMallOpensTheConfiguredShopAndBackWalksItsPagesBeforeClosing() {
        String shop = "https://youzan.example/v2/showcase/homepage?kdt_id=7";
        // The served config is copied before youZanMallUrl is set, so the store's own object is
        // left as it was. The next assertion shows that the mall loads the cached value.
        Map<String, Object> config = new LinkedHashMap<>(server.store.object("config"));
        config.put("youZanMallUrl", shop);
        CacheManager.get(ReaderApplication.getInstace()).put("cache_config", Json.write(config));
        HomeYouZanWebViewActivity mall = HomeScreens.open(server, HomeYouZanWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeYouZanWebViewActivity.class));
        // The WebView sits inside the YouzanBrowser, so it is found in two steps.
        android.webkit.WebView web = HomeScreens.find(HomeScreens.find(mall.getWindow().getDecorView(), YouzanBrowser.class), android.webkit.WebView.class);
        assertEquals(shop, shadowOf(web).getLastLoadedUrl());

        // The two pushed entries give the back button one page to go back to.
        shadowOf(web).pushEntryToHistory(shop);   // the reader followed a goods link of the shop
        shadowOf(web).pushEntryToHistory("https://youzan.example/v2/goods/abc");
        mall.findViewById(R.id.iv_toolbar_back).performClick();
        waitFor(() -> true, 0);
        // The first back press returns the web view to the shop and keeps the activity open. The
        // second press has no history left and finishes the activity.
        assertFalse(mall.isFinishing());
        assertEquals(shop, web.getUrl());
        mall.findViewById(R.id.iv_toolbar_back).performClick();
        assertTrue(mall.isFinishing());
    }

    @Test
    public void aSignedInReaderOnAYouzanPageGetsTheirShopLoginSynced() {
        // Cookies are cleared first, so the later cookie check only sees what this sync set.
        CookieManager.getInstance().removeAllCookies(null);
        Screens.signIn(server, 2);
        Bundle args = new Bundle();
        args.putString("url", "https://youzan.example/v2/goods/abc");
        YouZanFragment page = host(new YouZanFragment(), args);
        android.webkit.WebView web = HomeScreens.find(page.browser, android.webkit.WebView.class);
        assertEquals("https://youzan.example/v2/goods/abc", shadowOf(web).getLastLoadedUrl());

        // The browser's registered handlers are read from its "events" field. Calling each
        // AbsAuthEvent with true acts like the page asking for a logged-in reader.
        List<?> events = ReflectionHelpers.getField(page.browser, "events");   // the page asks for the reader
        for (Object e : events) if (e instanceof AbsAuthEvent) ((AbsAuthEvent) e).call(page.getActivity(), true);
        // The token is looked up with uid as the string "2", the form in which it is stored.
        assertTrue("reader's shop login (youzanLogin)", waitFor(() -> server.store.find("youzantokens", "uid", "2") != null, 10000));
        Map<String, Object> token = server.store.find("youzantokens", "uid", "2");
        // The cookie string for the host must equal exactly key=value, so no other cookie for that
        // host may be present.
        assertTrue(waitFor(() -> (token.get("cookie_key") + "=" + token.get("cookie_value")).equals(CookieManager.getInstance().getCookie("https://youzan.example")), 5000));
    }

    @Test
    public void aHomeWebPageSendsAGuestToLoginAndHandsThePageTheReaderOnReturn() {
        Bundle args = new Bundle();
        args.putString("url", "https://h5.portal.example/activity/2026");
        HomeWebViewFragment page = host(new HomeWebViewFragment(), args);
        android.webkit.WebView web = HomeScreens.find(page.getView(), android.webkit.WebView.class);
        assertEquals("https://h5.portal.example/activity/2026", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "checkuserlogin://");   // the page asks for the reader
        Intent login;
        // Intents without a component are skipped until the explicit login intent appears. If none
        // comes, login is null and the next line fails the test.
        do login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (login != null && login.getComponent() == null);
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login is started with isdetail set to true.
        assertTrue(login.getBooleanExtra("isdetail", false));

        Screens.signIn(server, 2);   // back from the login screen
        // Pausing and resuming the first host plays the return from the login screen, after which
        // the page must receive the reader.
        hosts.get(0).pause().resume();
        // The expected call is postUserInfo with the reader's JSON passed as a quoted string with
        // escaped quotes, beginning with uid 2.
        assertTrue(waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript: postUserInfo(\"{\\\"uid\\\":2,"), 5000));
    }

    @Test
    public void aHomeWebPageGetsTheReaderAsTheSameTextAndNotOverPlainHttp() throws Exception {
        Screens.signIn(server, 2);
        HomeWebPagesTest.nickName("O'Neil \"100%\"");
        Bundle args = new Bundle();
        args.putString("url", "https://h5.portal.example/activity/2026");
        HomeWebViewFragment page = host(new HomeWebViewFragment(), args);
        android.webkit.WebView web = HomeScreens.find(page.getView(), android.webkit.WebView.class);
        // Parsing the handed-over text as JSON shows that the nickname's quotes, apostrophe and
        // percent sign arrive unchanged.
        assertEquals("O'Neil \"100%\"", new JSONObject(HomeWebPagesTest.askedReader(web)).getString("nickName"));
        // Here the http address is loaded directly on the WebView, not through the client's
        // shouldOverrideUrlLoading.
        web.loadUrl("http://h5.portal.example/activity/2026");   // the page goes on over plain http
        // Over plain http, askedReader must return the bare URL and not reader JSON.
        assertEquals("http://h5.portal.example/activity/2026", HomeWebPagesTest.askedReader(web));
    }

    /** Shows a fragment with its arguments in a plain activity (closed by closeAll). */
    private <F extends Fragment> F host(F fragment, Bundle args) {
        Screens.startedApp(server);
        // The arguments must be set before the commit, since the fragment reads its "url" from
        // them.
        fragment.setArguments(args);
        ActivityController<AppCompatActivity> c = HomeScreens.keep(Robolectric.buildActivity(AppCompatActivity.class)).setup();
        hosts.add(c);
        // commitNow runs the transaction at once, so callers can use getView() and the fragment's
        // browser as soon as this returns.
        c.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        HomeScreens.layout(c.get());
        return fragment;
    }
}
