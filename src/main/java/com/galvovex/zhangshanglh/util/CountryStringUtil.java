/*
 * Both methods apply the same normalisation, and null passes through as null.
 */
package com.galvovex.zhangshanglh.util;

/**
 * 默认国家配置串（"国家名,区号"）的规整：去空白，全角逗号换为半角
 */
public class CountryStringUtil {

    public static String convert(String countryString) {
        if (countryString == null) {
            return null;
        }
        // Example: "中国， +86 " becomes "中国,+86"; every ASCII space is removed, and trim then strips
        // leading and trailing control characters.
        return countryString.replace("，", ",").replace(" ", "").trim();
    }

    public static String resolveDefaultCountry(String countryString) {
        return convert(countryString);
    }
}
