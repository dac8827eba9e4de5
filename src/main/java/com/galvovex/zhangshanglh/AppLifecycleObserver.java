/*
 * Counts started activities across the whole app to detect foreground and background transitions.
 * get() lazily creates one instance and registers it with the Application. Each activity start
 * then increments the count and each stop decrements it. Listeners are notified when the count
 * leaves zero or returns to it.
 */
package com.galvovex.zhangshanglh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground (its first activity starts) and goes to
 * the background (its last started activity stops).
 */
public class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    private static AppLifecycleObserver instance;

    /**
     * Copy-on-write, so a listener can be added while a notification loop is iterating.
     */
    private final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Number of activities between onStart and onStop. Only the two lifecycle callbacks below
     * change it.
     */
    private int startedCount = 0;

    /**
     * Synchronized so two callers cannot both create and register an instance. The application
     * context is used, so any Context works.
     */
    public static synchronized AppLifecycleObserver get(Context context) {
        if (instance == null) {
            instance = new AppLifecycleObserver();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old value, so only 0 to 1 fires onForeground. When one
        // activity opens another, the new one starts before the old one stops, so the count never
        // reaches zero in between.
        if (startedCount++ == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop has no matching start, e.g. an
        // activity started before registration.
        if (startedCount > 0 && --startedCount == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
