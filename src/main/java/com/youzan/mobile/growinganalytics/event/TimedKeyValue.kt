/*
 * Holds a key, a string value and a timestamp, and converts them to and from a JSONObject whose
 * fields are k, v and dt.
 */
package com.youzan.mobile.growinganalytics.event

import org.json.JSONObject

class TimedKeyValue (val key: String, val value: String,
                     val timestamp: Long) {
    constructor(key: String, value: String): this(key, value, 0)

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put( "k", key)
        json.put("v", value)
        json.put("dt", timestamp)
        return json
    }

    companion object Factory {
        /**
         * Returns null for a null input, or when k, v or dt is missing or cannot be converted,
         * because the getter throws and the catch absorbs it.
         */
        fun fromJson(json: JSONObject?): TimedKeyValue? {
            return json?.run {
                try {
                    TimedKeyValue(
                            getString("k"),
                            getString("v"),
                            getLong("dt")
                    )
                } catch (e : Exception) {
                    null
                }
            }
        }
    }
}
