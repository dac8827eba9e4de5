/*
 * Holds an app ID, SDK type and SDK version and writes them to a JSON object under short keys.
 * Equality compares all three fields, and hashing is built from the same fields, so equal
 * instances hash alike.
 */
package com.youzan.mobile.growinganalytics

import org.json.JSONObject

/**
 * 应用信息
 */
class PlatformInfo(private val appId: String, private val sdkType: String, private val sdkVersion: String) {

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("st", this.sdkType)
        json.put("yai", this.appId)
        json.put("sv", this.sdkVersion)
        return json
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        // The fields are compared in order, and the first mismatch returns false.
        if (other is PlatformInfo) {
            if (this.appId == other.appId) {
                if (this.sdkType == other.sdkType) {
                    return this.sdkVersion == other.sdkVersion
                }
                return false
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = appId.hashCode()
        // Combines the same three fields that equals compares, using a multiplier of 31.
        result = result * 31 + sdkType.hashCode()
        result = result * 31 + sdkVersion.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlatForm(appId=$appId, sdkType=$sdkType, sdkVersion=$sdkVersion)"
    }
}
