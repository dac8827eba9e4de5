/*
 * Runs SettingActivity for user 1, whom signedIn signs in before every test, and checks each
 * setting by its side effect: the font size in the cache under detailFontSize, the push switch in
 * two preference files, cache clearing against the login entry, the update check against the
 * server's config object, logout against the login cache and the application's isLogins flag, and
 * the privacy and protocol rows by the intents they start. Dialogs are answered with pick and
 * press, and results that depend on the server are polled with waitFor.
 */
package com.galvovex.zhangshanglh.memberCenter.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvovex.zhangshanglh.memberCenter.AccountTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.newsdetail.LinkWebViewActivity;
import com.galvovex.zhangshanglh.widget.materialdialogs.DialogAction;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SettingActivity: font size, the push switch (Getui stand-in), clearing the cache, the update check, the privacy and service pages, logging out. */
public class SettingActivityTest extends AccountTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CacheManager cache = CacheManager.get(RuntimeEnvironment.getApplication());

    @Before
    public void signedIn() {
        signIn(1);
    }

    @Test
    public void aFontSizePickedIsShownAndKeptForTheNextVisit() {
        SettingActivity a = open(SettingActivity.class, intent(SettingActivity.class));
        tap(a, R.id.btn_setting_fontsize);
        // Picking entry 2 caches the string 2 and shows that entry's label; a second visit must
        // read it back from the cache.
        pick(2);
        assertEquals("大", shownText(a.findViewById(R.id.fonstsize)));
        assertEquals("2", cache.getAsString("detailFontSize"));
        SettingActivity again = open(SettingActivity.class, intent(SettingActivity.class));
        assertEquals("大", shownText(again.findViewById(R.id.fonstsize)));
    }

    @Test
    public void thePushSwitchTurnsPushOffAndOn() {
        SettingActivity a = open(SettingActivity.class, intent(SettingActivity.class));
        CompoundButton push = a.findViewById(R.id.push_wiperswitch);
        // Push is on at the start, so the first tap turns it off and the second turns it back on.
        assertTrue(push.isChecked());
        tap(push);
        // Each default is the opposite of the expected value, so a missing key fails the check.
        assertFalse(app.getSharedPreferences("checkStateMsg", 0).getBoolean("pushState", true));
        assertFalse(app.getSharedPreferences("getui_standin", 0).getBoolean("push_on", true));
        tap(push);
        assertTrue(app.getSharedPreferences("checkStateMsg", 0).getBoolean("pushState", false));
        assertTrue(app.getSharedPreferences("getui_standin", 0).getBoolean("push_on", false));
    }

    @Test
    public void clearingTheCacheKeepsTheLogin() {
        // Adds a cached item other than the login, so the test can tell clearing the cache from
        // wiping everything.
        cache.put("my_comment0", "{\"list\":[]}");
        SettingActivity a = open(SettingActivity.class, intent(SettingActivity.class));
        tap(a, R.id.btn_setting_clean);
        press(DialogAction.POSITIVE);
        assertTrue(waitFor(() -> app.getString(R.string.setting_clear_cache_success).equals(toast()), 5000));
        assertNull(cache.getAsString("my_comment0"));
        assertNotNull(cache.getAsString("login"));
    }

    @Test
    public void theUpdateCheckReadsTheServersVersion() {
        SettingActivity a = open(SettingActivity.class, intent(SettingActivity.class));
        // The label shows the manifest's version before any check is run.
        assertEquals("the manifest's version", "V1.0", ((TextView) a.findViewById(R.id.setting_version_update)).getText().toString());
        tap(a, R.id.btn_setting_update);
        assertTrue(waitFor(() -> "没有新版本".equals(toast()), 8000));
        // The check goes through the config request, whose answer is cached under cache_config.
        assertNotNull(cache.getAsString("cache_config"));
        assertEquals(View.GONE, a.findViewById(R.id.view_is_new_version).getVisibility());

        // Raising the server's androidVer above the installed version makes the same check find an
        // update, and androidUrl points the download at the test server.
        server.store.object("config").put("androidVer", "2.1.0");
        server.store.object("config").put("androidUrl", server.address() + "/app.apk");
        tap(a, R.id.btn_setting_update);
        assertTrue(waitFor(() -> a.findViewById(R.id.view_is_new_version).getVisibility() == View.VISIBLE, 8000));
        // The update is offered in a dialog, whose text is read through dialogText.
        assertTrue("the update is offered: " + dialogText(), dialogText().contains("立即更新"));
    }

    @Test
    public void logOutForgetsTheAccount() {
        SettingActivity a = open(SettingActivity.class, intent(SettingActivity.class));
        View logout = a.findViewById(R.id.setting_logout_tv);
        assertEquals(View.VISIBLE, logout.getVisibility());
        tap(logout);
        press(DialogAction.POSITIVE);
        // Logout completes right after the confirmation, so no waitFor is needed.
        assertNull(cache.getAsString("login"));
        assertFalse(((com.galvovex.zhangshanglh.ReaderApplication) app).isLogins);
        assertTrue(a.isFinishing());
    }

    @Test
    public void thePrivacyAndServicePagesOfTheConfiguredSiteOpen() {
        // the page address the start (SplashDownloadService) takes from the server's config
        String configUrl = (String) server.store.object("config").get("configUrl");
        ((com.galvovex.zhangshanglh.ReaderApplication) app).configUrl = configUrl;
        SettingActivity a = open(SettingActivity.class, intent(SettingActivity.class));
        tap(a, R.id.btn_setting_privacy);
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(LinkWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(configUrl + "/privacy.html", privacy.getStringExtra("url"));
        assertEquals(app.getString(R.string.privacy_title_nor), privacy.getStringExtra("title"));
        tap(a, R.id.btn_setting_protocol);
        Intent protocol = shadowOf(a).getNextStartedActivity();
        assertEquals(configUrl + "/protocol.html", protocol.getStringExtra("url"));
        assertEquals(app.getString(R.string.user_rule), protocol.getStringExtra("title"));
    }
}
