package com.galvovex.zhangshanglh.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.stubserver.NewsServer;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.ThemeData;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the home tests share: screens opened in an app that the start has themed, closed after; layout; waits that let the clock run. */
public final class HomeScreens {
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private HomeScreens() {
    }

    /** Opens a screen as the started app does: the splash has copied the server's theme (SplashDownloadService). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(NewsServer server, Class<T> type, Intent intent) {
        ThemeData app = (ThemeData) ReaderApplication.getInstace();
        Map<String, Object> theme = (Map<String, Object>) server.store.object("config").get("theme");
        app.themeColor = (String) theme.get("themeColor");
        app.themeGray = ((Number) theme.get("themeGray")).intValue();
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        open.add(c);
        c.setup().visible();
        layout(c.get());
        return c.get();
    }

    /** A screen built elsewhere, to be closed by closeAll. */
    public static <T extends Activity> ActivityController<T> keep(ActivityController<T> c) {
        open.add(c);
        return c;
    }

    /** Destroys the screens a test opened, so that their fragments leave the (static) event bus. */
    public static void closeAll() {
        for (ActivityController<?> c : open) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        open.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    public static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Waits (bounded) for a condition while the main looper runs, its clock too (the app's delayed posts), and lays the screen out. */
    public static boolean pump(Activity a, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (a != null) layout(a);
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The first shown view of a type in a tree. */
    public static <T extends View> T find(View v, Class<T> type) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
