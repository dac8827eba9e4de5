/*
 * Stores analytics identity and state in a SharedPreferences instance that is obtained lazily from
 * a Future. The stored values are a device ID with its creation time, a user ID, a mobile value, a
 * first-launch flag, and a JSON object of context properties that may expire. All reads and writes
 * go through private helpers that wait on the Future, fall back to defaults when it fails, and
 * hold a shared lock around each access. The device and user IDs are loaded on the first getter
 * call and cached in fields; if no device ID is stored, a random one is generated and saved.
 * Context properties are stored together as one JSON string keyed by property key, and reading
 * them also deletes any expired entries.
 */
package com.youzan.mobile.growinganalytics

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.youzan.mobile.growinganalytics.event.TimedKeyValue
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * 数据存储
 */
class AnalyticsStorage(private val prefsFuture: Future<SharedPreferences>) {

    /**
     * Cached first-launch result. It stays null until isFirstLaunch computes it, and later calls
     * reuse it even after the stored flag has been written.
     */
    private var hasLaunched: Boolean? = null
    private val lock = Any()


    private var deviceId: String? = null
    private var deviceIdTimestamp: Long = 0
    private var userId: String? = null
    /**
     * Set by loadDeviceInfo; the three ID getters check it so that stored values are read only on
     * first use.
     */
    private var loaded: Boolean = false

    /**
     * Not cached: each access reads the stored value and yields an empty string when it is missing
     * or prefs are unavailable.
     */
    val mobile: String
        get() = getString(MOBILE) ?: ""

    /**
     * 设备ID
     */
    fun getDeviceId(): String {
        //如果没有加载过，就加载一次
        if (!loaded) {
            loadDeviceInfo()
        }
        return deviceId ?: ""
    }

    /**
     * 有ID的时间
     */
    fun getDeviceIdTimestamp(): Long {
        if (!loaded) {
            loadDeviceInfo()
        }
        return deviceIdTimestamp
    }

    /**
     * 检测是否第一次启动
     * @param dbExists  DB是否存在
     */
    fun isFirstLaunch(dbExists: Boolean): Boolean {
        // Only the first call decides the result. It is true only when the stored flag is absent
        // or false and no database exists.
        if (hasLaunched == null) {
            val hasLaunchedInPrefs = getBoolean(HAS_LAUNCHED, false)
            hasLaunched = !hasLaunchedInPrefs && !dbExists
        }

        // Writing the flag makes a later process read true here and report false, while this
        // instance keeps returning its cached true.
        if (hasLaunched == true) {
            putValue(HAS_LAUNCHED, true)
        }
        return hasLaunched ?: false
    }

    /**
     * 用户ID
     */
    fun getUserId(): String {
        if (!loaded) {
            loadDeviceInfo()
        }
        return userId ?: ""
    }

    /**
     * 加载ID
     */
    private fun loadDeviceInfo() {
        deviceId = this.getString(DEVICE_ID, "")
        userId = this.getString(USER_ID, "")
        deviceIdTimestamp = getLong(DEVICE_ID_TIMESTAMP, 0)

        // A missing or blank stored ID gets a fresh UUID stamped with the current time. An
        // existing ID keeps its stored timestamp, which reads as 0 if none was saved.
        if (deviceId == null || deviceId!!.isBlank()) {
            deviceId = UUID.randomUUID().toString()
            deviceIdTimestamp = System.currentTimeMillis()
            saveDeviceId()
        }
        loaded = true
    }

    /**
     * 存贮ID的信息
     */
    private fun saveDeviceId() {
        putValue(DEVICE_ID, deviceId)
        // Keeps the stored timestamp nonzero whenever an ID is saved.
        if (deviceIdTimestamp == 0L) {
            deviceIdTimestamp = System.currentTimeMillis()
        }
        putValue(DEVICE_ID_TIMESTAMP, deviceIdTimestamp)
    }


    /**
     * 全局参数
     */
    @Synchronized
    fun getContextProperties(): Map<String, TimedKeyValue>? {
        var json: JSONObject? = null
        try {
            // A missing key yields null, and JSONObject(null) throws, as does malformed text. In
            // either case json stays null and the method returns null.
            json = JSONObject(this.getString("context_properties", null))
        } catch (ignore: Exception) {
        }

        if (json != null) {
            val currentTime = System.currentTimeMillis()
            var result: MutableMap<String, TimedKeyValue>? = null

            try {
                result = LinkedHashMap()
                val deadPropKeys = ArrayList<String>()
                val keys = json.keys()
                while (keys.hasNext()) {

                    val key = keys.next()
                    val prop = json.getJSONObject(key)
                    prop ?.let {
                        val item = TimedKeyValue.Factory.fromJson(prop)
                        item ?.let {
                            // A timestamp of 0 means the entry never expires. Otherwise it lives
                            // until that time: with timestamp 1000 and current time 1500, the
                            // entry is expired and queued for deletion.
                            if (it.timestamp == 0L || it.timestamp > currentTime) {
                                result!![it.key] = it
                            } else {
                                deadPropKeys.add(it.key)
                            }
                        }
                    }
                }

                // Expired keys are deleted from storage here, which rewrites the stored JSON
                // string.
                removeContextProperties(deadPropKeys)

            } catch (e: Exception) {
                // Any failure while reading an entry, such as a value that is not a JSON object,
                // discards the whole map rather than returning a partial one.
                result = null
            }

            return result
        }

        return null
    }


    /**
     * 保存全局参数
     */
    fun saveContextProperty(prop: TimedKeyValue) {
        var json: JSONObject
        try {
            // Starts from an empty object when nothing is stored or the text cannot be parsed, so
            // unparsable stored text is replaced.
            json = JSONObject(this.getString("context_properties", null))
        } catch (e: Exception) {
            json = JSONObject()
        }

        // A property with an existing key overwrites the earlier entry.
        json.put(prop.key, prop.toJson())

        putValue("context_properties", json.toString())
    }

    /**
     * 移除全局参数
     */
    fun removeContextProperties(keys: List<String>?) {
        if (keys == null) {
            return
        }

        var json: JSONObject? = null
        try {
            // If the stored text is missing or cannot be parsed, nothing is written.
            json = JSONObject(this.getString("context_properties", null))
        } catch (ignore: Exception) {

        }

        if (json != null) {
            for (key in keys) {
                json.remove(key)
            }
            putValue("context_properties", json.toString())
        }
    }

    /**
     * 获取存储
     */
    private fun getPreferences(): SharedPreferences? {
        var sharedPrefs: SharedPreferences? = null
        try {
            // Blocks until the Future completes. On execution failure or interruption it returns
            // null, so readers fall back to their defaults and writes are skipped.
            sharedPrefs = prefsFuture.get()
        } catch (ex: ExecutionException) {
        } catch (ex: InterruptedException) {
        }

        return sharedPrefs
    }

    private fun getString(key: String, defaultString: String? = null): String? {
        synchronized(lock) {
            val prefs = getPreferences() ?: return defaultString
            return prefs.getString(key, defaultString)
        }
    }

    private fun getLong(key: String, defaultValue: Long): Long {
        synchronized(lock) {
            val prefs = getPreferences() ?: return defaultValue
            return prefs.getLong(key, defaultValue)
        }
    }

    private fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        synchronized(lock) {
            val prefs = getPreferences() ?: return defaultValue
            return prefs.getBoolean(key, defaultValue)
        }
    }

    @SuppressLint("CommitPrefEdits")
    private fun putValue(key: String, value: Any?) {
        if (value == null) {
            return
        }
        synchronized(lock) {
            val prefs = getPreferences() ?: return
            val editor = prefs.edit()

            // Types other than these are stored as their toString() text.
            when (value) {
                is String ->
                    editor.putString(key, value)

                is Int ->
                    editor.putInt(key, value)

                is Long ->
                    editor.putLong(key, value)

                is Boolean ->
                    editor.putBoolean(key, value)

                is Float ->
                    editor.putFloat(key, value)

                else ->
                    editor.putString(key, value.toString())
            }
            // apply() commits to disk asynchronously, while later reads through the same prefs
            // already see the new value.
            editor.apply()
        }
    }

    companion object {
        private val DEVICE_ID = "device_id"
        private val DEVICE_ID_TIMESTAMP = "device_id_timestamp"
        private val HAS_LAUNCHED = "has_launched"
        private const val MOBILE = "mobile"
        private val USER_ID = "user_id"
    }
}
