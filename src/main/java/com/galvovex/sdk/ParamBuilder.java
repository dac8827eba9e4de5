/*
 * Appends the shared form fields to an event's parameter list. Every event gets appid, the device
 * id and the timestamp; appinit also gets screen, network, carrier, OS and location details from
 * the DeviceInfo singleton. The list passed in is changed in place and returned, so
 * caller-supplied fields come before these.
 */
package com.galvovex.sdk;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ParamBuilder
{
    /**
     * 增加公共的参数
     */
    public List<NameValuePair> addCommonParams(Context ctx, String method, String etime, List<NameValuePair> paramList)
    {
        // 标准化(过滤空格&全部换为小写)
        String type = method.toLowerCase().trim();

        // The singleton is filled on first use; with a null ctx this depends on an earlier call
        // having created it.
        DeviceInfo deviceInfo = DeviceInfo.getInstance(ctx);

        // appId is the static field on StatsReporter. It must be set before reporting, and the
        // StatsReporter constructor asserts that it is.
        paramList.add(new BasicNameValuePair("appid", StatsReporter.appId));
        paramList.add(new BasicNameValuePair("dev", deviceInfo.deviceId));
        // etime arrives as epoch milliseconds in text form and is sent unchanged.
        paramList.add(new BasicNameValuePair("t", etime));

        if ("appinit".equals(type)) {
            // The device model goes under "type" here, whereas MapParamBuilder uses "devType".
            paramList.add(new BasicNameValuePair("type", deviceInfo.model));
            paramList.add(new BasicNameValuePair("devClass", deviceInfo.brand));
            paramList.add(new BasicNameValuePair("net", deviceInfo.networkType));
            paramList.add(new BasicNameValuePair("pro", deviceInfo.carrierCode));
            paramList.add(new BasicNameValuePair("h", deviceInfo.screenHeight));
            paramList.add(new BasicNameValuePair("w", deviceInfo.screenWidth));
            paramList.add(new BasicNameValuePair("os", deviceInfo.osName));
            paramList.add(new BasicNameValuePair("osv",deviceInfo.osVersion));
            paramList.add(new BasicNameValuePair("lat", deviceInfo.latitude));
            paramList.add((new BasicNameValuePair("lon",deviceInfo.longitude)));

        }
        return paramList;
    }
}
