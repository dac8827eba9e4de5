/*
 * Adds shared fields to an event's parameter map. Every call puts the event time under "t" as a
 * Long. An appinit call also copies the device details from the DeviceInfo singleton, and the
 * recshow, articleclick and nofavarticle types also get "bid". The same map is changed in place
 * and returned.
 */
package com.galvovex.sdk;

import android.content.Context;

import java.util.Map;

public class MapParamBuilder
{
    /**
     * 增加公共的参数
     */
    public Map<String, Object> fillMapParams(Context ctx, String method,String etime,String bid, Map<String, Object> mapList)
    {
        // A null or empty etime gives 0. A non-numeric etime throws NumberFormatException.
        Long intetime = 0L;
        if(etime!=null&&!"".equals(etime))
            intetime = Long.parseLong(etime);
        // 标准化(过滤空格&全部换为小写)
        String type = method.toLowerCase().trim();

        // The method name is matched after lower-casing and trimming, so " AppInit " counts as
        // appinit. A null method throws before this point.
        if ("appinit".equals(type)) {

            // If ctx is null and no instance exists yet, getInstance returns null and the reads
            // below fail.
            DeviceInfo deviceInfo = DeviceInfo.getInstance(ctx);

            mapList.put("devType",deviceInfo.model);
            mapList.put("net",deviceInfo.networkType);
            mapList.put("pro",deviceInfo.carrierCode);
            mapList.put("h",deviceInfo.screenHeight);
            mapList.put("w",deviceInfo.screenWidth);
            mapList.put("os",deviceInfo.osName);
            mapList.put("osv",deviceInfo.osVersion);
            mapList.put("devClass",deviceInfo.brand);
            mapList.put("lat",deviceInfo.latitude);
            mapList.put("lon",deviceInfo.longitude);

        }
        else if("recshow".equals(type)||"articleclick".equals(type)||"nofavarticle".equalsIgnoreCase(type)){
            mapList.put("bid",bid);
        }
        // "t" is written last, so it overwrites any "t" value the caller already put in the map.
        mapList.put("t",intetime);
        return mapList;
    }

}
