/*
 * Base for screen tests that need the state the app's start leaves behind. Before each test it
 * copies the server config's theme onto the application. After each test it clears the signed-in
 * flag and the cached account, so one test's login never carries into the next. Its helpers
 * capture the intent a launch call starts, and tap views with the pause the app's click guards
 * need.
 */
package com.galvovex.zhangshanglh;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvovex.stubserver.Json;
import com.galvovex.zhangshanglh.core.cache.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** For the tests of the article, e-paper and TV screens: the state the app's start leaves (the server's theme), a signed-in user when asked. */
public abstract class ArtTestBase extends AppTestBase {

    /** The theme the splash takes from getConfigDy (SplashDownloadService). */
    @Before
    public void themeFromTheServer() {
        @SuppressWarnings("unchecked")
        Map<String, Object> theme = (Map<String, Object>) server.store.object("config").get("theme");
        ThemeData app = (ThemeData) RuntimeEnvironment.getApplication();
        // String.valueOf turns a missing themeColor into "null" instead of throwing.
        app.themeColor = String.valueOf(theme.get("themeColor"));
        app.themeGray = (int) com.galvovex.stubserver.Store.num(theme.get("themeGray"));
    }

    @After
    public void logOut() {
        ReaderApplication.getInstace().isLogins = false;
        CacheManager.get(RuntimeEnvironment.getApplication()).remove("login");
    }

    /** Signs in as the server's user, as NewLoginActivity leaves it: the account in cache "login", isLogins set. */
    protected static void logIn(int uid) {
        // The user record is found by uid in the server's "users" list and written back as JSON,
        // so the cached account matches what the server holds.
        CacheManager.get(RuntimeEnvironment.getApplication()).put("login", Json.write(server.store.find("users", "uid", uid)));
        ReaderApplication.getInstace().isLogins = true;
    }

    /** The intent that a screen of the app starts when asked to (e.g. NewsIntentLauncher.openNewsDetail(context, ...)). */
    protected static Intent startedBy(Consumer<Activity> launch) {
        // A bare Activity hosts the launch, so the code under test only needs a Context;
        // getNextStartedActivity returns null when the launch started nothing.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Longer than ViewUtil's fast-click window (500 ms), so that the next tap counts. */
    protected static void pause() {
        // The condition is never true, so this just keeps the main looper running for the full 550
        // ms, 50 ms past the window.
        waitFor(() -> false, 550);
    }

    /** A user's tap: after a pause (the app drops taps that follow within 500 ms), a click on the view. */
    protected static void tap(View view) {
        pause();
        // performClick returns false when no click listener is set, so a view wired to nothing
        // fails the test instead of silently doing nothing.
        if (!view.performClick()) throw new AssertionError("nothing listens to " + view);
        // lets ButterKnife's click debouncer re-enable itself (it is static: a tap left pending would mute every later one)
        waitFor(() -> true, 0);
    }
}
