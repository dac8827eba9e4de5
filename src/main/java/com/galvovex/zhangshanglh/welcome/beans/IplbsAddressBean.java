/*
 * Holds the result of an IP-based location lookup, parsed by Gson from JSON with success,
 * province, city and address keys; having no setters, it gets values only from parsing.
 */
package com.galvovex.zhangshanglh.welcome.beans;

import com.galvovex.zhangshanglh.util.StringUtils;
import com.google.gson.Gson;

/**
 * 功能: ip地址查询
 */

public class IplbsAddressBean {
    private boolean success;
    private String province;
    private String city;
    private String address;

    public static IplbsAddressBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, IplbsAddressBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Never returns null: whatever StringUtils.isEmpty flags comes back as "", while province and
     * city are returned as parsed.
     */
    public String getAddress() {
        return StringUtils.isEmpty(address)?"":address;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }


}
