/*
 * Opens YouZanBasicActivity with the shop address placed in the cached config and with cookies
 * cleared before each test. pageAsksForTheReader plays the Youzan SDK raising its auth event by
 * calling each registered AbsAuthEvent handler. A guest's first ask without login yields a device
 * token whose cookie lands in CookieManager. An ask that needs login sends a guest to
 * NewLoginActivity for a result with request code 17, while a signed-in reader gets their own
 * token. After a cancelled login, three more asks must start only two logins.
 */
package com.galvovex.zhangshanglh.home.ui;

import android.content.Intent;
import android.webkit.CookieManager;

import com.galvovex.stubserver.Json;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.memberCenter.ui.NewLoginActivity;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdkx5.YouzanBrowser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Youzan shop (YouZanBasicActivity, the Youzan stand-in): its page asks for the reader, who gets a shop login from youzanInitToken / youzanLogin. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class YouZanBasicActivityTest extends AppTestBase {
    /**
     * The shop address is both written into the config and expected as the first URL the browser
     * loads.
     */
    private static final String SHOP = "https://youzan.example/v2/showcase/homepage?kdt_id=1";

    /** The site's config as the splash keeps it, with the shop's address. */
    @Before
    public void shopInTheConfig() {
        // The served config is copied before youZanMallUrl is set, so the store's object is left
        // as it was.
        Map<String, Object> config = new LinkedHashMap<>(server.store.object("config"));
        config.put("youZanMallUrl", SHOP);
        CacheManager.get(ReaderApplication.getInstace()).put("cache_config", Json.write(config));
        // Clearing cookies makes each cookie check see only what the current test set.
        CookieManager.getInstance().removeAllCookies(null);
    }

    @After
    public void close() {
        HomeScreens.closeAll();
        HomeWebPagesTest.signOut();
    }

    @Test
    public void aGuestGetsADeviceLoginAndIsSentToLoginWhereThePageNeedsTheReader() {
        YouZanBasicActivity shop = HomeScreens.open(server, YouZanBasicActivity.class, null);
        YouzanBrowser browser = HomeScreens.find(shop.getWindow().getDecorView(), YouzanBrowser.class);
        assertEquals(SHOP, shadowOf(HomeScreens.find(browser, android.webkit.WebView.class)).getLastLoadedUrl());

        pageAsksForTheReader(shop, browser, false);
        // Exactly one token record must exist, carrying a device value, and its cookie must then
        // be set for the shop host.
        assertTrue("device login in the shop's cookies", waitFor(() -> server.store.list("youzantokens").size() == 1, 10000));
        Map<String, Object> token = server.store.list("youzantokens").get(0);
        assertNotNull(token.get("device"));
        assertTrue(waitFor(() -> (token.get("cookie_key") + "=" + token.get("cookie_value")).equals(CookieManager.getInstance().getCookie("https://youzan.example")), 5000));

        // The second ask needs login while the reader is still a guest, so it must start login for
        // a result instead of fetching a token.
        pageAsksForTheReader(shop, browser, true);
        ShadowActivity.IntentForResult login = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(NewLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The request code is 17, isYouzanLogin is set, and the please-login toast is shown.
        assertEquals(17, login.requestCode);
        assertTrue(login.intent.getBooleanExtra("isYouzanLogin", false));
        assertEquals(shop.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSignedInReaderGetsTheirOwnShopLogin() {
        HomeWebPagesTest.signIn("13800000002");
        YouZanBasicActivity shop = HomeScreens.open(server, YouZanBasicActivity.class, null);
        YouzanBrowser browser = HomeScreens.find(shop.getWindow().getDecorView(), YouzanBrowser.class);
        pageAsksForTheReader(shop, browser, true);
        // The reader's own token is looked up by uid "2", and its key=value must become the host's
        // only cookie.
        assertTrue("reader's login", waitFor(() -> server.store.find("youzantokens", "uid", "2") != null, 10000));
        Map<String, Object> token = server.store.find("youzantokens", "uid", "2");
        assertTrue(waitFor(() -> (token.get("cookie_key") + "=" + token.get("cookie_value")).equals(CookieManager.getInstance().getCookie("https://youzan.example")), 5000));
    }

    @Test
    public void aGuestBackFromLoginIsSentToLoginOnceAnEvent() {
        YouZanBasicActivity shop = HomeScreens.open(server, YouZanBasicActivity.class, null);
        YouzanBrowser browser = HomeScreens.find(shop.getWindow().getDecorView(), YouzanBrowser.class);
        pageAsksForTheReader(shop, browser, true);
        ShadowActivity.IntentForResult login = shadowOf(shop).getNextStartedActivityForResult();
        assertEquals(NewLoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // back from the login screen without signing in: the page goes back, then asks twice more
        shadowOf(shop).receiveResult(login.intent, android.app.Activity.RESULT_CANCELED, null);
        int logins = 0;
        // Each pass first asks, then drains every start-for-result, so repeated starts within one
        // ask are counted too. Three asks must add up to exactly two logins.
        for (int i = 0; i < 3; i++) {
            pageAsksForTheReader(shop, browser, true);
            while (shadowOf(shop).getNextStartedActivityForResult() != null) logins++;
        }
        assertEquals(2, logins);
    }

    /** The shop page raises its auth event (the Youzan SDK calls the app's AbsAuthEvent handler). */
    private static void pageAsksForTheReader(YouZanBasicActivity shop, YouzanBrowser browser, boolean needLogin) {
        // The handlers are read from the browser's private "events" field, as the SDK would hold
        // them.
        List<?> events = ReflectionHelpers.getField(browser, "events");
        // The loop runs over a copy of the list, so a handler that changes the list during its
        // call cannot disturb the iteration.
        for (Object e : new java.util.ArrayList<>(events)) {
            if (e instanceof AbsAuthEvent) ((AbsAuthEvent) e).call(shop, needLogin);
        }
        waitFor(() -> true, 0);
    }
}
