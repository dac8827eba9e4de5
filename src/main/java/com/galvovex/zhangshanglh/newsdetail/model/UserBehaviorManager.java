/*
 * Sends user-behaviour events to a fixed event endpoint through RequestManager: an id, a type and
 * an eventType, plus the sid from the post_sid resource. reportEvent first derives the user id
 * from the cached "login" account and skips any event already sent successfully for that user and
 * key. postEvent sends every time. Both only log the server's reply.
 */
package com.galvovex.zhangshanglh.newsdetail.model;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.memberCenter.beans.Account;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.HashMap;

public class UserBehaviorManager {
    private static volatile UserBehaviorManager instance;
    /**
     * Reads the login account JSON. The success markers live in RequestManager's own cacheManager,
     * not in this cache.
     */
    private CacheManager cache = CacheManager.get(ReaderApplication.getInstace());

    private UserBehaviorManager() {
    }

    public static UserBehaviorManager getInstance() {
        if (instance == null) {
            synchronized (UserBehaviorManager.class) {
                if (instance == null) {
                    instance = new UserBehaviorManager();
                }
            }
        }
        return instance;
    }

    // 上报event，成功过的同一key不再重复上报
    public void reportEvent(final String id, String type, String eventType, String shareWhere) {
        Account account = null;
        final String account_str = cache.getAsString("login");
        if (!(account_str == null || account_str.trim().equals(""))) {
            account = Account.objectFromData(account_str);
        }
        // Falls back to "default" when nobody is logged in, so all anonymous users share one
        // dedupe key per event.
        String userId = "default";
        if (account != null) {
            userId = "" + account.getUid();
        }

        // Example: uid 7, id "100", type "1", eventType "share" and shareWhere "wx" give
        // "event_7_100_1_share_wx". shareWhere only tells keys apart; it is not sent to the
        // server.
        final String key = "event_" + userId + "_" + id + "_" + type + "_" + eventType + "_" + shareWhere;
        String hadSuccess = RequestManager.getInstance().cacheManager.getAsString(key);
        // The marker is written only in onSuccess, so a failed report is retried on the next call.
        // Two calls made before the first reply both send.
        if ("success".equalsIgnoreCase(hadSuccess)) {
            return;
        }

        RequestManager.getInstance().requestMapRaw(getEventUrl(), buildEventParams(id, type, eventType), new ResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                Logger.info("postUserBehavior", "-postUserBehavior-onSuccess-" + result);
                // Stored with no expiry argument, unlike the week-long entries in
                // NewsDetailLoader.
                RequestManager.getInstance().cacheManager.put(key, "success");
            }

            @Override
            public void onFailure(Object result) {
                Logger.info("postUserBehavior", "-postUserBehavior-onFail-" + result);
            }
        });

    }

    /**
     * Sends the same request as reportEvent, with no duplicate check and no success marker.
     */
    public void postEvent(String id, String type, String eventType, String shareWhere) {
        Account account = null;
        String account_str = cache.getAsString("login");
        if (!(account_str == null || account_str.trim().equals(""))) {
            account = Account.objectFromData(account_str);
        }
        if (account != null) {
            String userId = "" + account.getUid();
        }

        RequestManager.getInstance().requestMapRaw(getEventUrl(), buildEventParams(id, type, eventType), new ResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                Logger.info("postUserBehavior", "-postUserBehavior-onSuccess-" + result);
            }

            @Override
            public void onFailure(Object result) {
                Logger.info("postUserBehavior", "-postUserBehavior-onFail-" + result);
            }
        });
    }

    private String getEventUrl() {
        return "https://h5.newsreader.example/api/event";
    }

    private HashMap buildEventParams(String newsId, String type, String eventType) {

        // sid comes from post_sid, a different resource from the sid used in the NewsDetailLoader
        // URLs.
        HashMap priseMap = new HashMap();
        priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id", newsId);
        priseMap.put("type", type);
        priseMap.put("eventType", eventType);

        return priseMap;
    }
}
