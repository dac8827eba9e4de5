/*
 * Walks through a first launch on a fresh install, following each screen's started intent to the
 * next. The path runs from the splash through an optional privacy agreement and the storage
 * permission request. It then runs the config download service by hand, pages through the optional
 * guide, and ends on home once its column tabs show text. Each branch runs only if the previous
 * screen actually started that activity, and the run returns early when nothing follows. Before
 * each screen is printed and captured, show() lets the looper settle. The result is a record of
 * the start rather than a set of assertions.
 */
package com.galvovex.zhangshanglh;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.zhangshanglh.activity.HelpActivity;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.home.ui.HomeActivity;
import com.galvovex.zhangshanglh.welcome.presenter.SplashDownloadService;
import com.galvovex.zhangshanglh.welcome.ui.PrivacyActivity;
import com.galvovex.zhangshanglh.welcome.ui.SplashActivity;
import com.galvovex.zhangshanglh.widget.tabSlideLayout.TabSlideLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a new user sees it: the stub server on the sample data (stubs/server/data), then SplashActivity,
 * the privacy step (accepted), the splash again asking for storage (granted), the config from the server, the guide
 * pages (paged through to the end, then its button), and HomeActivity with the server's columns. Prints what each
 * screen shows and saves a screenshot of each under target/screens/. Not a test that CI runs; run: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheManager.get(app).clear(); // a new install: nothing accepted, loaded or chosen yet
        // Denying this permission makes the splash request it, and the code below then grants it.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "1-splash");
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The privacy screen opens only if the splash went there first; otherwise the same splash
        // instance carries on.
        if (next != null && PrivacyActivity.class.getName().equals(next.getComponent().getClassName())) {
            Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().visible().get();
            show(privacy, "2-privacy");
            System.out.println("  tap: 同意 (privacy_agree)");
            privacy.findViewById(R.id.privacy_agree).performClick();
            // Agreeing starts a new splash, which replaces the first one for the rest of the run.
            splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(privacy).getNextStartedActivity()).setup().get();
            show(splash, "3-splash");
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        if (asked != null) {
            System.out.println("  the splash asks for " + String.join(", ", asked.requestedPermissions) + ": granted");
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            // Taking this intent off the queue keeps it from being mistaken later for the splash's
            // real successor.
            shadowOf(splash).getNextStartedActivity(); // the system's permission dialog
            // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
            // requested permission is reported as granted.
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        // SplashPresenterImpl started SplashDownloadService, an IntentService that Robolectric doesn't run by itself: its
        // onHandleIntent runs here on the main thread (Robolectric's ResultReceiver answers on the sender's thread)
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null) {
            SplashDownloadService s = Robolectric.buildService(SplashDownloadService.class, service).create().get();
            // onHandleIntent is protected in IntentService, so it is called through reflection.
            ReflectionHelpers.callInstanceMethod(s, "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, service));
        }
        final Activity last = splash;
        // peek leaves the intent queued for the get on the next line; the 20-second wait covers
        // the config download.
        waitFor(() -> shadowOf(last).peekNextStartedActivity() != null, 20000);
        next = shadowOf(last).getNextStartedActivity();
        System.out.println("splash hands on to: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        if (next != null && HelpActivity.class.getName().equals(next.getComponent().getClassName())) {
            Activity help = Robolectric.buildActivity(HelpActivity.class, next).setup().visible().get();
            show(help, "4-help");
            ViewPager pager = help.findViewById(R.id.pager);
            // A pager with n pages gets n-1 taps, each on the view tagged with the previous page
            // index; for example, 3 pages take taps on tags 0 and 1 and end on the last page.
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                System.out.println("  tap: guide page " + page);
                pager.findViewWithTag(page - 1).performClick();
            }
            show(help, "5-help-last");
            System.out.println("  tap: " + ((Button) help.findViewById(R.id.imgbutton_help_finish)).getText() + " (imgbutton_help_finish)");
            help.findViewById(R.id.imgbutton_help_finish).performClick();
            next = shadowOf(help).getNextStartedActivity();
            System.out.println("guide hands on to: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        }
        // With no intent left from the splash or the guide, there is no home screen to show and
        // the run ends here.
        if (next == null) return;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().visible().get();
        // Waiting for these tabs to show text is what tells the server's columns have arrived.
        TabSlideLayout tabs = home.getTabSlideLayout(getString(app, R.string.home_parent_column_id), 0);
        waitFor(() -> shownText(tabs).length() > 0, 20000);
        show(home, "6-home");
        System.out.println("  column tabs: " + shownText(tabs));
    }

    private static String getString(Application app, int id) {
        return app.getString(id);
    }

    private static void show(Activity a, String name) throws Exception {
        // The first call lets background threads work for 1.5 seconds; idleFor then advances the
        // looper clock by 1 second, so delayed posts run before the screen is read and drawn.
        waitFor(() -> false, 1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        System.out.println("[" + a.getClass().getSimpleName() + "] " + shownText(a.getWindow().getDecorView()));
        System.out.println("  screenshot: " + screenshot(a, name));
    }
}
