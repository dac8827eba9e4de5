/*
 * Holds the signed-in user's profile as Gson reads it from a login or register reply, and turns it
 * back into JSON in two ways: whole through toString, or trimmed to a profile for a web page.
 * objectFromData and toString form the two halves of the cache round trip. Gson maps JSON keys
 * onto these fields by name, so renaming a field stops earlier cached text from filling it.
 * getPostUserInfo builds its JSON from the getters, so it reflects any change made through the
 * setters.
 */
package com.galvovex.zhangshanglh.memberCenter.beans;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The signed-in user, as the login/register replies give it; kept as JSON in cache "login".
 */
public class Account implements Serializable {

    /**
     * The reply's status and message arrive in the same JSON as the profile; absent keys leave
     * false and null.
     */
    private boolean success;
    private String msg;
    private int uid;
    public String userID;
    private String mobile;
    private int uType;
    private String nickName;
    private String fullName;
    private String faceUrl;
    public String inviteCode;
    private int scores;
    private String address;
    private int inviteNum;
    private String countryCode;
    private boolean isThirdPartyLogin;
    private boolean firstRegister;

    /**
     * Returns null instead of throwing when the text does not parse into this shape, so callers
     * must null-check. Keys absent from the text keep Java defaults, for example uid 0.
     */
    public static Account objectFromData(String str) {
        try {
            return new Gson().fromJson(str, Account.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** The JSON text handed to a page's postUserInfo(). */
    public static String getPostUserInfo(Account account, String password) {
        JSONObject info = new JSONObject();
        try {
            // With a null account the object holds only the password key.
            if (account != null) {
                info.put("uid", account.getUid());
                // Null strings become empty ones so that every key is always present; the int
                // fields need no such guard.
                info.put("mobile", account.getMobile() == null ? "" : account.getMobile());
                info.put("nickName", account.getNickName() == null ? "" : account.getNickName());
                info.put("fullName", account.getFullName() == null ? "" : account.getFullName());
                info.put("faceUrl", account.getFaceUrl() == null ? "" : account.getFaceUrl());
                info.put("uType", account.getuType());
            }
            info.put("password", password == null ? "" : password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getuType() {
        return uType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isIsThirdPartyLogin() {
        return isThirdPartyLogin;
    }

    public void setIsThirdPartyLogin(boolean isThirdPartyLogin) {
        this.isThirdPartyLogin = isThirdPartyLogin;
    }

    public boolean isFirstRegister() {
        return firstRegister;
    }

    @Override
    public String toString() {
        // Gson's view of every field, in the same form that objectFromData reads back.
        return new Gson().toJson(this);
    }
}
