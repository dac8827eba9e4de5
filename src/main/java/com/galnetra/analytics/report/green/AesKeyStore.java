/*
 * Persists the one encryption key string under "aes_key" in the private "zyanalytics" preferences,
 * which RateLimiter also uses; getAesKey returns null until a key is saved, and saving writes
 * asynchronously via apply.
 */
package com.galnetra.analytics.report.green;

import android.content.Context;
import android.content.SharedPreferences;

class AesKeyStore {

    private final SharedPreferences prefs;

    AesKeyStore(Context context) {
        this.prefs = context.getSharedPreferences("zyanalytics", Context.MODE_PRIVATE);
    }

    String getAesKey() {
        return this.prefs.getString("aes_key", null);
    }

    void saveAesKey(String key) {
        this.prefs.edit().putString("aes_key", key).apply();
    }

}
