/*
 * Runs the app's start sequence end to end under Robolectric: SplashActivity, the privacy step,
 * the storage permission request, the config download, the guide pages and HomeActivity. Because
 * the splash's download runs in an IntentService that Robolectric does not execute, each test
 * calls runSplashService after the splash starts it. Tests share the server's store and the app
 * cache, so each one sets its own cached flags. The splash's static flags are reset before every
 * test, and every screen kept through HomeScreens is closed after it. Helpers compute the expected
 * column tabs from the server store and read the shown tabs back from the home screen's view tree.
 */
package com.galvovex.zhangshanglh.welcome.ui;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ThemeData;
import com.galvovex.zhangshanglh.activity.HelpActivity;
import com.galvovex.zhangshanglh.column.sync.ColumnRepository;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.home.HomeScreens;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.util.CommonUtil;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;
import com.galvovex.zhangshanglh.welcome.presenter.SplashDownloadService;
import com.galvovex.zhangshanglh.widget.tabSlideLayout.TabSlideLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: SplashActivity, the privacy step, the permissions, the config from the server, the guide pages, then HomeActivity. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class SplashActivityTest extends AppTestBase {

    /** Each start is a new process on a device: the splash's static flags begin unset (Robolectric keeps statics between tests). */
    @Before
    public void newProcess() {
        // Each name must match a static boolean field on SplashActivity exactly; setStaticField
        // reaches it by reflection whatever its visibility.
        for (String flag : new String[]{"appExiting", "splashFinished", "permissionsGranted"}) {
            ReflectionHelpers.setStaticField(SplashActivity.class, flag, false);
        }
    }

    @After
    public void close() {
        // Closes the screens registered through HomeScreens.keep, so no activity from one test
        // lingers into the next.
        HomeScreens.closeAll();
    }

    @Test
    public void firstStartGoesThroughPrivacyPermissionsAndGuideToHomeWithTheServedColumns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the cache cleared, the privacy answer, the saved config and the guide flag all
        // start unset, which is what makes the splash go to PrivacyActivity first.
        CacheManager.get(app).clear(); // a new install: nothing accepted, loaded or chosen yet
        // Denying storage forces the splash to ask for it instead of loading at once.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toPrivacy = shadowOf(first).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), toPrivacy.getComponent().getClassName());
        assertTrue(first.isFinishing());
        PrivacyActivity privacy = HomeScreens.keep(Robolectric.buildActivity(PrivacyActivity.class, toPrivacy)).setup().get();
        privacy.findViewById(R.id.privacy_agree).performClick();
        // Agreeing stores "yes" under check_user_privacy; the later tests put that same value to
        // skip the privacy step.
        assertEquals("yes", CacheManager.get(app).getAsString("check_user_privacy"));
        Intent back = shadowOf(privacy).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());

        // the splash asks for storage, nothing loads until the user grants it
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, back).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Robolectric records the permission dialog as a started activity with the
        // REQUEST_PERMISSIONS action; taking it off the queue leaves the next started activity
        // free for the splash's own handoff.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        // No service has started yet, which shows the config download waits for the permission
        // answer.
        assertNull(shadowOf(app).peekNextStartedService());
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // new int[n] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every requested
        // permission reads as granted.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        // Executes the download the splash started; without it the splash would never move on.
        runSplashService(app);
        assertTrue("splash hands on", waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000));
        // a first start shows the guide pages (bool use_help), paged to the end, whose 进入 opens home with the splash's extras
        Intent toHelp = shadowOf(splash).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), toHelp.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        HelpActivity help = HomeScreens.keep(Robolectric.buildActivity(HelpActivity.class, toHelp)).setup().visible().get();
        ViewPager pager = help.findViewById(R.id.pager);
        // Jumps to the last guide page, the only one on which the enter button is expected to be
        // visible.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        View enter = help.findViewById(R.id.imgbutton_help_finish);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        Intent toHome = shadowOf(help).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // The config reaches home as a Serializable extra, and its privateTitle must match both
        // the server's config and the value copied onto the application.
        ConfigResponse config = (ConfigResponse) toHome.getSerializableExtra("configresponse");
        assertEquals(server.store.object("config").get("privateTitle"), config.privateTitle);
        assertEquals(config.privateTitle, ((ThemeData) app).privateTitle);
        // The downloaded config is also written to the column cache under cache_config; the next
        // test removes that key to simulate having no saved config.
        assertNotNull(ColumnRepository.getInstance().cache.getAsString("cache_config"));

        HomeActivity home = HomeScreens.keep(Robolectric.buildActivity(HomeActivity.class, toHome)).setup().visible().get();
        // Building the home screen finishes the guide screen, which the splash had handed on to.
        assertTrue("the home closes the guide", help.isFinishing());
        List<String> served = servedTopColumns();
        assertFalse(served.isEmpty());
        // Tabs fill in asynchronously, so the test polls until the shown titles equal the server's
        // default top-level columns in the same order.
        assertTrue("tabs " + served, waitFor(() -> served.equals(tabTitles(home)), 15000));
        System.out.println("start: home shows " + tabTitles(home) + " -> " + screenshot(home, "start-home"));
    }

    @Test
    public void withoutNetworkOrSavedConfigTheSplashShowsTheErrorAndItsRetryGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Privacy already accepted and the guide already seen, so the splash goes straight to the
        // download and from there to home.
        CacheManager.get(app).put("check_user_privacy", "yes");
        CommonUtil.shouldShowHelp(app, true); // not the first start: the guide was shown before
        ColumnRepository.getInstance().cache.remove("cache_config");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored for the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runSplashService(app);
        View error = splash.findViewById(R.id.layout_error);
        assertTrue("error shown", waitFor(() -> error.getVisibility() == View.VISIBLE, 5000));
        // While the error layout shows, the splash starts nothing.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Tapping the error layout starts the download again, which is why runSplashService has to
        // run a second time.
        error.performClick();
        runSplashService(app);
        assertTrue("retry reaches home", waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedAppShowsTheServersNoticeAndStaysOnTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        CacheManager.get(app).put("check_user_privacy", "yes");
        Map<String, Object> config = server.store.object("config");
        // closeApp "1" with a title and content makes the splash show the server's notice instead
        // of moving on.
        config.put("closeApp", "1");
        config.put("closeAppTitle", "暂停服务");
        config.put("closeAppContent", "系统维护中，请稍后再来");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            runSplashService(app);
            assertTrue("notice shown", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 15000));
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(shownText(notice.getWindow().getDecorView()).contains("系统维护中，请稍后再来"));
            // Three seconds of idle time let any delayed handoff run; none must start while the
            // app is closed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(shadowOf(splash).peekNextStartedActivity());
        } finally {
            // The server store is shared with the tests that follow, so the open state is put back
            // even when an assertion fails.
            config.put("closeApp", "0");
        }
    }

    /**
     * SplashPresenterImpl started SplashDownloadService, an IntentService that Robolectric doesn't run by itself: run its
     * onHandleIntent on the main thread (Robolectric's ResultReceiver answers on the sender's thread, not its handler's).
     */
    static void runSplashService(Application app) {
        // getNextStartedService takes the intent off the queue, so each call runs one start; two
        // starts need two calls.
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull("service started", intent);
        assertEquals(SplashDownloadService.class.getName(), intent.getComponent().getClassName());
        SplashDownloadService service = Robolectric.buildService(SplashDownloadService.class, intent).create().get();
        // onHandleIntent is protected, so it is invoked by reflection on an instance created
        // through the service's own lifecycle.
        ReflectionHelpers.callInstanceMethod(service, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
    }

    /** The server's top-level columns that show by default, in its order. */
    static List<String> servedTopColumns() {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> c : server.store.list("columns")) {
            // Values may come back from the store as numbers or strings; text maps both to the
            // same form, so 0.0 and "0" both compare as "0".
            if ("0".equals(text(c.get("parentID"))) && "0".equals(text(c.get("isHide"))) && "1".equals(text(c.get("defaultShow")))) {
                names.add(String.valueOf(c.get("columnName")));
            }
        }
        return names;
    }

    /** The titles of the column strip that HomeActivity shows. */
    static List<String> tabTitles(HomeActivity home) {
        // Takes the first visible TabSlideLayout anywhere in the window.
        TabSlideLayout tabs = find(home.getWindow().getDecorView(), TabSlideLayout.class);
        List<String> titles = new ArrayList<>();
        // A missing, hidden or empty tab strip gives an empty list, which never equals a non-empty
        // served list.
        if (tabs != null && tabs.getVisibility() == View.VISIBLE && shownText(tabs).length() > 0) {
            // The strip's shown text holds its titles joined by " | ", so "A | B" splits into [A,
            // B].
            titles.addAll(Arrays.asList(shownText(tabs).split(" \\| ")));
        }
        return titles;
    }

    static <T extends View> T find(View v, Class<T> type) {
        // A depth-first search in child order. A view of the right type that is not visible is
        // skipped, but its children are still searched.
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Object o) {
        // longValue drops the fraction, so a Double 1.0 read from JSON becomes "1", not "1.0";
        // anything else, null included, goes through String.valueOf.
        if (o instanceof Number) return String.valueOf(((Number) o).longValue());
        return String.valueOf(o);
    }
}
