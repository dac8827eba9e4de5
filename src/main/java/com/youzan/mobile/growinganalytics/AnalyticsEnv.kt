/*
 * Holds nine values describing the app and device environment for analytics, and turns them into a
 * JSON object with short keys. equals and hashCode both cover all nine fields in the same order,
 * so two instances built from the same values compare equal and hash alike. toString lists every
 * field by name.
 */
package com.youzan.mobile.growinganalytics

import org.json.JSONObject

class AnalyticsEnv(private val appVersion: String//app版本号
                       , private val appChannel: String//app的渠道
                       , private val os: String//应用的操作系统，android还是ios
                       , private val osVersion: String//操作系统的版本号
                       , private val networkType: String//网络类型
                       , private val deviceType: String//设备的生产商型号等
                       , private val screenWidth: Int//屏幕的宽度
                       , private val screenHeight: Int//屏幕的高度
                       , private val ip: String) {//设备的ip

    /**
     * Writes each field under a short key, such as "av" for the app version and "sw" and "sh" for
     * screen size; the two sizes are stored as JSON numbers.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("av", appVersion)
            put("ac", appChannel)
            put("os", os)
            put("osv", osVersion)
            put("net", networkType)
            put("dt", deviceType)
            put("sw", screenWidth)
            put("sh", screenHeight)
            put("ip", ip)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object that is not an AnalyticsEnv is never equal, and an equal result needs all
        // nine fields to match.
        if (other is AnalyticsEnv) {
            return appVersion == other.appVersion
                    && appChannel == other.appChannel
                    && os == other.os
                    && osVersion == other.osVersion
                    && networkType == other.networkType
                    && deviceType == other.deviceType
                    && screenWidth == other.screenWidth
                    && screenHeight == other.screenHeight
                    && ip == other.ip
        }
        return false
    }

    override fun hashCode(): Int{
        // Folds the fields in with a multiplier of 31, so swapping two values changes the hash;
        // Int overflow simply wraps around.
        var result = appVersion.hashCode()
        result = result * 31 + appChannel.hashCode()
        result = result * 31 + os.hashCode()
        result = result * 31 + osVersion.hashCode()
        result = result * 31 + networkType.hashCode()
        result = result * 31 + deviceType.hashCode()
        // The screen sizes are Ints and are added as they are, without a hashCode call.
        result = result * 31 + screenWidth
        result = result * 31 + screenHeight
        result = result * 31 + ip.hashCode()
        return result
    }

    override fun toString(): String {
        // The ip address is included in the text along with the other fields.
        return "Env(appVersion=$appVersion, appChannel=$appChannel, os=$os, osVersion=$osVersion, networkType=$networkType, deviceType=$deviceType, screenWidth=$screenWidth, screenHeight=$screenHeight, ip=$ip)"
    }
}
