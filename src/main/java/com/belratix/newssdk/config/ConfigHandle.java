/*
 * Reads the app's own manifest meta-data and caches three string entries in a map that getConfig
 * serves. getInstance lazily creates one shared object, and refreshInstance re-runs loadConfig on
 * that same object with a new context, so holders of the old reference see the new values. Entries
 * are only put, never cleared, so a reload overwrites keys but does not remove them. An absent,
 * blank or literal "null" value is stored as "unknown".
 */
package com.belratix.newssdk.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.belratix.newssdk.util.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 读取manifest里的配置
 */
public class ConfigHandle {
    /**
     * Static, so every ConfigHandle returns the same value from getToken.
     */
    private static String token;
    /**
     * The shared object handed out by getInstance and reused by refreshInstance.
     */
    private static ConfigHandle instance = null;

    private Context context;
    /**
     * Keyed by the manifest meta-data name. readMetaData fills it and getConfig reads it.
     */
    private Map<String, String> configValues = new ConcurrentHashMap<String, String>();

    public String getToken() {
        return token;
    }

    private Map<String, String> resetValues = new ConcurrentHashMap<String, String>();
    protected Map<String, String> nonResetValues = new ConcurrentHashMap<String, String>();

    /**
     * Loads at once, so a directly constructed object is separate from the shared instance but
     * already filled.
     */
    public ConfigHandle(Context context) {
        loadConfig(context);
    }

    public static ConfigHandle getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigHandle(context);
        }
        return instance;
    }

    /**
     * The first call behaves like getInstance. Later calls reload the existing object in place
     * rather than replacing it.
     */
    public static ConfigHandle refreshInstance(Context context) {
        if (instance == null) {
            instance = getInstance(context);
        } else {
            instance.loadConfig(context);
        }
        return instance;
    }

    /**
     * The context must be stored before readMetaData, which reads it. Any Throwable, including a
     * missing package, is logged and swallowed. On a first load the map then stays empty; on a
     * reload the earlier values remain.
     */
    protected void loadConfig(Context context) {
        this.context = context;
        try {
            readMetaData();
        } catch (Throwable e) {
            Logger.logError("SDKConfigHandle load config failed...", e);
        }
    }

    /**
     * Returns null for any key never stored, for example every key when the manifest had no
     * meta-data block.
     */
    public synchronized String getConfig(String configname) {
        return configValues.get(configname);
    }

    /**
     * GET_META_DATA is needed, or metaData comes back null. Each key is read as a plain string
     * (type 4) and then normalised. For example, a value of "  " trims to length 0 and becomes
     * "unknown". "NULL" also becomes "unknown", because the comparison ignores case.
     */
    private void readMetaData() throws PackageManager.NameNotFoundException {

        String packageName = context.getPackageName();
        ApplicationInfo infos = context.getPackageManager().getApplicationInfo(
                packageName, PackageManager.GET_META_DATA);
        // With no meta-data block nothing is stored, so getConfig yields null rather than
        // "unknown" for these keys.
        if (infos.metaData == null) {
            Logger.log("infos.metaData == null\uFF0C" +
                    "\u672A\u8BFB\u53D6\u5230\u4EFB\u4F55\u914D\u7F6E\u9879");
            return;
        }

        String appKey = readMetaValue(infos, "MANA_APPKEY", 4);
        if (appKey == null || appKey.equalsIgnoreCase("null")
                || appKey.trim().length() < 1)
            appKey = "unknown";
        configValues.put("MANA_APPKEY", appKey.trim());

        String appSecret = readMetaValue(infos, "MANA_AppSecret", 4);
        if (appSecret == null || appSecret.equalsIgnoreCase("null")
                || appSecret.trim().length() < 1)
            appSecret = "unknown";
        configValues.put("MANA_AppSecret", appSecret.trim());

        String appId = readMetaValue(infos, "MANA_APPID", 4);
        if (appId == null || appId.equalsIgnoreCase("null")
                || appId.trim().length() < 1)
            appId = "unknown";
        configValues.put("MANA_APPID", appId.trim());

    }

    /**
     * valueType picks the parse. 4 keeps the trimmed toString, 3 parses a long, 1 an int and 2 a
     * float. Each parsed value goes back through String.valueOf, so "007" with type 1 becomes "7"
     * and "3" with type 2 becomes "3.0". A parse failure or any other type number returns null, as
     * does a missing key.
     */
    private String readMetaValue(ApplicationInfo infos, String key, int valueType) {
        Object value = infos.metaData.get(key);
        String retValue = null;
        if (value == null) {
            return retValue;
        }
        retValue = value.toString().trim();
        switch (valueType) {
            case 4:
                break;
            case 3:
                try {
                    retValue = String.valueOf(Long.parseLong(retValue));
                } catch (Throwable e) {
                    retValue = null;
                }
                break;

            case 1:
                try {
                    retValue = String.valueOf(Integer.parseInt(retValue));
                } catch (Throwable e) {
                    retValue = null;
                }
                break;

            case 2:
                try {
                    retValue = String.valueOf(Float.parseFloat(retValue));
                } catch (Throwable e) {
                    retValue = null;
                }
                break;
            default:
                retValue = null;
        }

        return retValue;
    }

}
