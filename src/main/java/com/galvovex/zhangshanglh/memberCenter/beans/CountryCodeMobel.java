/*
 * Parses the dialling-code list into objects. Gson fills only country and code from the file;
 * sortLetters and currentFlag start as null and false until they are set after parsing.
 */
package com.galvovex.zhangshanglh.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * One dialling code of country-code.json; sortLetters and currentFlag are set by the picker.
 */
public class CountryCodeMobel {

    /**
     * country : 中国大陆
     * code : 0086
     */

    private String country;
    private String code;
    private boolean currentFlag;
    private String sortLetters;

    /**
     * Malformed text throws Gson's unchecked exception to the caller, because there is no
     * try/catch here.
     */
    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type through erasure, so Gson
        // builds CountryCodeMobel elements rather than maps.
        Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
