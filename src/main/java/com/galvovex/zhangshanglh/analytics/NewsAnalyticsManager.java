/*
 * Gathers user attributes, the client IP and an app key into one shared parameter map, and sends
 * that map with named events to an analytics agent. A lazily created singleton owns the map.
 * setUserInfo and setUserInfoWithComment replace its contents, and fetchIpAddress fills in the
 * "ip" entry asynchronously. Each report method then sends whatever the map holds at that moment,
 * so user info should be set before reporting. Until an IP fetch finishes, "ip" is null or empty.
 */
package com.galvovex.zhangshanglh.analytics;

import android.content.Context;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galnetra.analytics.AnalyticsAgent;

import org.json.JSONObject;

public class NewsAnalyticsManager {
    /**
     * Marked volatile so the double-checked locking in getInstance cannot hand another thread a
     * reference before construction has finished.
     */
    private static volatile NewsAnalyticsManager instance = null;
    private String logTag = "NewsAnalyticsUtils";
    private Context context;
    private String ip;
    /**
     * This single map is sent with every event, and each setter and IP callback changes it in
     * place.
     */
    androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
    private String appKey;
    private String userId;
    private String sex;
    private String profession;
    private String age;
    private String targetId;
    private String url;
    private String organization;
    private String targetUrl;
    private String comment;

    private NewsAnalyticsManager(){

    }

    private NewsAnalyticsManager(Context context){
        this.context = context;
        initAppKey();
    }

    /**
     * Only the first caller's context is stored, and it also supplies the app key; any context
     * passed on later calls is ignored.
     */
    public static NewsAnalyticsManager getInstance(Context context) {
        if(instance == null) {
            synchronized(NewsAnalyticsManager.class){
                if(instance == null){
                    instance = new NewsAnalyticsManager(context);
                }
            }
        }
        return instance;
    }

    public void setUserInfo(String userid, String sex, String profession, String age, String targetID, String url, String organization) {
        this.userId = userid;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetID;
        this.url = url;
        this.organization = organization;

        // Clearing removes targetURL and comment left by setUserInfoWithComment, so they do not
        // leak into later events. applicationID and the current ip are then put back, because
        // clear dropped them too.
        params.clear();
        params.put("userid", this.userId);
        params.put("sex", this.sex);
        params.put("profession", this.profession);
        params.put("age", this.age);
        params.put("ip", this.ip);
        params.put("targetID", this.targetId);
        params.put("url", this.url);
        params.put("organization", this.organization);
        params.put("applicationID", this.appKey);
    }

    public void setUserInfoWithComment(String userid, String sex, String profession, String age, String targetID, String url, String organization, String targetURL, String comment) {
        this.userId = userid;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetID;
        this.url = url;
        this.organization = organization;
        this.targetUrl = targetURL;
        this.comment = comment;

        // The same clear-and-rebuild as setUserInfo, with two extra keys. A later plain
        // setUserInfo call drops those keys again.
        params.clear();
        params.put("userid", this.userId);
        params.put("sex", this.sex);
        params.put("profession", this.profession);
        params.put("age", this.age);
        params.put("ip", this.ip);
        params.put("targetID", this.targetId);
        params.put("url", this.url);
        params.put("organization", this.organization);
        params.put("applicationID", this.appKey);
        params.put("targetURL", this.targetUrl);
        params.put("comment", this.comment);
    }

    /**
     * Runs from the constructor so that events reported before any setUserInfo call still carry
     * applicationID.
     */
    private void initAppKey() {
        appKey = context.getResources().getString(R.string.news_analytics_appkey);
        params.put("applicationID", appKey);
    }

    /**
     * The request is asynchronous, so the method returns before "ip" is set. onStart clears only
     * the field and not the map, so the map keeps the previous ip until a callback writes it.
     */
    public void fetchIpAddress(){
        String url = "https://h5.newsapp.example/api/getIPAddress?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        RequestManager.getInstance().getSimple(url, new ResultCallback<String>() {
            @Override
            public void onStart() {
                ip = "";
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject IPAddressResult = new JSONObject(result);
                        Logger.info(logTag,logTag+",onSuccess-result:" + IPAddressResult.toString());
                        // Only a reply whose "success" is true gives an address. A false or
                        // missing flag stores an empty string.
                        if(IPAddressResult.optBoolean("success")){
                            ip = IPAddressResult.optString("ip");
                        }else{
                            ip = "";
                        }
                    } catch (Exception e) {
                        ip = "";
                    } finally {
                        // The finally block copies ip into the map whether parsing succeeded or
                        // threw, so a malformed reply leaves an empty "ip" rather than a stale
                        // one.
                        params.put("ip", ip);
                    }
                }else{
                    ip = "";
                    params.put("ip", ip);
                }
            }

            @Override
            public void onFailure(String result) {
                ip = "";
                params.put("ip", ip);
            }
        });
    }

    public void reportComeIn() {
        // The flag is read from resources on every call. When it is true, the three-argument
        // reportEvent overload is used with true as its third argument. All five report methods
        // follow this pattern and differ only in the event name.
        if(context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {
            AnalyticsAgent.reportEvent("comeIn", params, true);
        } else {
            AnalyticsAgent.reportEvent("comeIn", params);
        }
    }

    public void reportLeave() {
        if(context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {
            AnalyticsAgent.reportEvent("leave", params, true);
        } else {
            AnalyticsAgent.reportEvent("leave", params);
        }
    }

    public void reportPraise() {
        if(context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {
            AnalyticsAgent.reportEvent("praise", params, true);
        } else {
            AnalyticsAgent.reportEvent("praise", params);
        }
    }

    public void reportForward() {
        if(context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {
            AnalyticsAgent.reportEvent("forward", params, true);
        } else {
            AnalyticsAgent.reportEvent("forward", params);
        }
    }

    public void reportComment() {
        if(context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {
            AnalyticsAgent.reportEvent("comment", params, true);
        } else {
            AnalyticsAgent.reportEvent("comment", params);
        }
    }

}
