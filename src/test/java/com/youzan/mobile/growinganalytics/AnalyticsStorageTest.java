/*
 * Checks that AnalyticsStorage, built over the growing_analytics SharedPreferences, keeps the
 * device id and the context properties between instances. Three instances share one prefs object,
 * passed as an already completed future, and each stands for an app start. The first writes, the
 * second reads back and removes, and the third confirms that the removal was stored. The third
 * argument of a TimedKeyValue is an expiry time in milliseconds: entries with 0 are kept, while
 * one set a second in the past is dropped.
 */
package com.youzan.mobile.growinganalytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.zhangshanglh.AppTestBase;
import com.youzan.mobile.growinganalytics.event.TimedKeyValue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The growing-analytics store (AnalyticsStorage): the device id and the user's context properties kept across starts, expired ones dropped. */
public class AnalyticsStorageTest extends AppTestBase {

    @Test
    public void theDeviceIdAndPropertiesOutliveARestartAndPropertiesCanBeRemoved() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("growing_analytics", Context.MODE_PRIVATE);
        AnalyticsStorage first = new AnalyticsStorage(CompletableFuture.completedFuture(prefs));
        String id = first.getDeviceId();
        assertFalse(id.isEmpty());
        first.saveContextProperty(new TimedKeyValue("city", "杭州", 0));
        first.saveContextProperty(new TimedKeyValue("level", "2", 0));
        first.saveContextProperty(new TimedKeyValue("coupon", "满减", System.currentTimeMillis() - 1000)); // already expired

        AnalyticsStorage again = new AnalyticsStorage(CompletableFuture.completedFuture(prefs));
        assertEquals("the same device after a restart", id, again.getDeviceId());
        assertEquals("杭州", String.valueOf(again.getContextProperties().get("city").getValue()));
        assertTrue(again.getContextProperties().containsKey("level"));
        assertFalse("an expired property is dropped", again.getContextProperties().containsKey("coupon"));

        // The removal is stored at once: a new instance over the same prefs no longer finds city,
        // while level stays.
        again.removeContextProperties(Collections.singletonList("city"));
        AnalyticsStorage third = new AnalyticsStorage(CompletableFuture.completedFuture(prefs));
        assertFalse(third.getContextProperties().containsKey("city"));
        assertTrue(third.getContextProperties().containsKey("level"));
    }
}
