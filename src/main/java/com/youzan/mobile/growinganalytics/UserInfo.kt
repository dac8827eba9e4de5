/*
 * Holds a device ID, first open time, login ID and mobile value and writes them to a JSON object
 * under short keys. Equality and hashing both cover all four fields, so equal instances hash
 * alike.
 */
package com.youzan.mobile.growinganalytics

import org.json.JSONObject

/**
 * 用户信息
 */
class UserInfo(
    private val deviceId: String,
    private val firstOpenTime: Long,
    private var loginId: String,
    private var mobile: String) {

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("did", this.deviceId)
        // The first open time is written as a JSON number, not as a string.
        json.put("ftime", this.firstOpenTime)
        json.put("li", this.loginId)
        json.put("m", this.mobile)
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // All four fields must match; the first mismatch returns false.
        if (other is UserInfo) {
            if (this.deviceId == other.deviceId) {

                if (this.firstOpenTime == other.firstOpenTime) {

                    if (this.loginId == other.loginId) {
                        return this.mobile == other.mobile
                    }
                    return false
                }
                return false
            }
            return false
        }
        return false
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        // Mixes the same four fields that equals checks, so equal objects produce equal hashes.
        result = result * 31 + firstOpenTime.hashCode()
        result = result * 31 + loginId.hashCode()
        result = result * 31 + mobile.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserInfo(deviceId=$deviceId, firstOpenTime=$firstOpenTime, loginId=$loginId, mobile=$mobile)"
    }
}
