/*
 * Keeps a server-issued quota in the "zyanalytics" preferences: a reset time in epoch milliseconds
 * and a remaining count. tryAcquire allows every call once the reset time has passed, and before
 * that spends one unit per call until the count reaches zero. updateRateLimit replaces both
 * values.
 */
package com.galnetra.analytics.report.green;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnetra.analytics.util.Logger;

class RateLimiter {

    private SharedPreferences prefs;

    RateLimiter(Context context) {
        prefs = context.getSharedPreferences("zyanalytics", Context.MODE_PRIVATE);
    }

    long updateRateLimit(long resetDelta, int remain) {

        Logger.info("ds", "" + remain);

        // A non-positive delta defaults to one hour. For example, delta 0 at now = T stores T +
        // 3,600,000; a negative remain is stored as 3600.
        long reset = System.currentTimeMillis() + (resetDelta > 0 ? resetDelta : 60 * 60 * 1000);
        if (remain < 0) {
            remain = 60 * 60;
        }

        prefs.edit().putLong("reset", reset).putInt("remain", remain).apply();
        return reset;
    }

    boolean tryAcquire() {
        long reset = prefs.getLong("reset", 0L);
        // Also true on first use, because the default reset is 0; the count is not decremented on
        // this path.
        if (System.currentTimeMillis() >= reset) {
            return true;
        }

        int remain = prefs.getInt("remain", 1);
        if (remain > 0) {
            prefs.edit().putInt("remain", remain - 1).apply();
            return true;
        } else {
            return false;
        }
    }
}
