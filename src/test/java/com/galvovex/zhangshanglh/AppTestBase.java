/*
 * Shared base for the app's Robolectric tests. Once per class it copies the sample data into a
 * temporary directory, starts the stub news server on it, publishes the server's address in a
 * system property, and stops the server afterwards. Before each test it resets the static click
 * guards, empties the app's cache and grants the runtime permissions the screens ask for. The
 * static helpers drive the main looper while waiting on background work, read the text a view tree
 * shows and save screenshots. Subclasses use them to operate screens and then check the server's
 * store.
 */
package com.galvovex.zhangshanglh;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.stubserver.NewsServer;
import com.galvovex.zhangshanglh.core.cache.CacheManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/** Starts the stub news server on a free port with a fresh copy of the sample data, and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // A new temporary copy for each class keeps what tests store from touching the checked-in
        // sample data or leaking into the next class.
        File data = Files.createTempDirectory("news-data").toFile();
        java.nio.file.Path from = new File("stubs/server/data").toPath();
        try (java.util.stream.Stream<java.nio.file.Path> all = Files.walk(from)) {
            // Files.walk yields the root itself, which is skipped, and visits a directory before
            // its contents, so each directory is created before its files are copied into it.
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) all::iterator) {
                if (!f.equals(from)) Files.copy(f, data.toPath().resolve(from.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Port 0 lets the server pick a free port; the real address is read back from address()
        // and handed to the app through the zhangshanglh.server property.
        server = NewsServer.start(0, data);
        System.setProperty("zhangshanglh.server", server.address());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
        // Clearing the property keeps a later class from being pointed at a server that is already
        // stopped.
        System.clearProperty("zhangshanglh.server");
    }

    @Before
    public void grantPermissions() throws Exception {
        // click guards are static: a tap at the end of the last test left ButterKnife's queued on a looper that is gone
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        java.lang.reflect.Field lastClick = com.galvovex.zhangshanglh.digital.click.ViewUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Zeroing lastClickTime lets the first tap of a test count even when the previous test
        // tapped just before it ended.
        lastClick.setLong(null, 0L);
        Application app = RuntimeEnvironment.getApplication();
        // the app's cache is one store a process: each test starts from an empty one, as a new install would
        CacheManager.getInstance(app).clear();
        // Granted on the shadow application so permission checks pass without dialogs; StartApp
        // denies one again to see the request.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** The site's theme as the app's start leaves it (SplashDownloadService copies it from the server's config). */
    public static void copyServerTheme() {
        ThemeData app = (ThemeData) ReaderApplication.getInstace();
        java.util.Map<?, ?> theme = (java.util.Map<?, ?>) server.store.object("config").get("theme");
        app.themeColor = (String) theme.get("themeColor");
        // The JSON number may come back as any Number subtype, so it goes through Number.intValue
        // rather than a direct cast.
        app.themeGray = ((Number) theme.get("themeGray")).intValue();
    }

    /** Runs the main looper and lets background work (OkHttp's dispatcher, services) go on until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // The deadline is wall-clock time, because background threads keep running between polls.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Idling first runs any callbacks posted to the main thread, so the condition sees
            // their effects.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // The interrupt flag is restored and the wait gives up at once, returning false
                // without a final check.
                return false;
            }
        }
        // One last idle and check after the deadline reports a condition that became true during
        // the final sleep; with a timeout of 0 the loop never runs, and this single idle is all
        // that happens, which ArtTestBase.tap relies on.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The texts that a view tree shows, one per visible TextView, joined by " | ". */
    public static String shownText(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // A parent that is not visible hides its whole subtree, so recursion stops there; for
        // example, visible "A", a gone view holding "B", and visible "C" give "A | C".
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are skipped so no empty separators appear.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            if (b.length() > 0) b.append(" | ");
            b.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** Draws the activity's window into target/screens/NAME.png (needs @GraphicsMode(NATIVE) on the test). */
    protected static File screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // Measuring and laying out at a fixed 480 by 800 gives the decor view a size before
        // drawing, whatever state the window is in.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        // The directory is created on first use, and a repeated name overwrites the earlier file.
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return out;
    }
}
