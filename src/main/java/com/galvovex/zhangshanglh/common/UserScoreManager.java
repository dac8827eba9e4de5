/*
 * Reports score-earning user actions to a remote score service and spreads the results over the
 * event bus. commitScoreBehavior sends sid, uid and uType. When the reply succeeds with a positive
 * score, it shows a toast with the gain, posts a ScoreEvent carrying only that change, and then
 * calls requestUserInfo. requestUserInfo fetches the user's totals and posts a second ScoreEvent
 * with addScore 0. A single instance is created lazily and holds the CacheManager used to flag a
 * score mall refresh.
 */
package com.galvovex.zhangshanglh.common;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.core.cache.CacheManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.memberCenter.beans.AccountBaseInfo;
import com.galvovex.zhangshanglh.newsdetail.model.UserBehaviorManager;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglhCommon.log.Logger;
import com.galvovex.zhangshanglhCommon.log.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * user integral processing
 */
public class UserScoreManager {
    /**
     * volatile so that the double-checked creation in getInstance shows a fully built instance to
     * other threads.
     */
    private static volatile UserScoreManager instance;
    private CacheManager cacheManager;

    public static UserScoreManager getInstance() {
        if (instance == null) {
            synchronized (UserBehaviorManager.class) {
                if (instance == null) {
                    instance = new UserScoreManager();
                }
            }
        }
        return instance;
    }

    private UserScoreManager() {
        // The cache is bound to the application instance on the first getInstance call.
        cacheManager = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    /**
     * get userinfo
     */
    public void requestUserInfo(final String uid) {
        // The request is signed with a token for this uid; onStart and onFailure are empty, so a
        // failed fetch posts nothing.
        RequestManager.getInstance().getSignedWithToken(buildUserInfoUrl(uid), uid, new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                AccountBaseInfo accountBaseInfo = AccountBaseInfo.objectFromData(result);
                // A reply that cannot be parsed ends here without any event.
                if (accountBaseInfo == null) return;
                Logger.info(DataAnalysisService.TAG, DataAnalysisService.TAG + "-getUserBaseInfo-0-" + result);
                EventBus.getDefault().post(new CommonMessages.ScoreEvent(accountBaseInfo.getScores(), 0,
                        accountBaseInfo.getInviteNum(), accountBaseInfo.getInteraction(), accountBaseInfo.getNickName(),accountBaseInfo.getAddress(),accountBaseInfo.getFaceUrl()));

            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * send the event of integral processing
     */
    synchronized public void commitScoreBehavior(final String uType, final String uid) {
        // post_sid identifies the sender in the score request, separate from the sid resource used
        // in the user info URL.
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        RequestManager.getInstance().requestMap(scoreEventUrl(),
                buildScoreParams(sid, uid, uType), new ResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Logger.info("-CommitJiFenUserBehavior-", "-CommitJiFenUserBehavior-onSuccess-" + result);
                // Empty, unparsable or unsuccessful replies stop here, as does a score of 0 or
                // less, so no toast, event or refresh follows.
                if (StringUtils.isEmpty(result)) return;
                JiFenResponse response = JiFenResponse.objectFromData(result);
                if (response == null || !response.isSuccess()) return;

                int jifen = response.getScore();
                if (jifen <= 0) return;
                // For example, uType "3" with a score of 5 shows the comment prefix, then 5, then
                // the score unit.
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getScoreSuccessMessage(uType) + response.getScore() + ReaderApplication.getInstace().getString(R.string.scoreMallUnit));
                // Posts only the change; totals arrive later through the event from
                // requestUserInfo.
                EventBus.getDefault().post(new CommonMessages.ScoreEvent(0, jifen, 0, null));
                requestUserInfo(uid);
                // Stores "1" under this key with a lifetime argument of 60 * 4 = 240, flagging
                // that the score mall page should refresh.
                cacheManager.put("score_mall_url_refresh", "1", 60 * 4);
            }

            @Override
            public void onFailure(String result) {
                Logger.info("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior-onFail:" + result);
            }
        });
    }

    /**
     * get the url of userinfo
     */
    private String buildUserInfoUrl(String uid) {
        // The sid resource text is placed straight after the '?', so it forms the first query
        // parameter, and uid follows it.
        return "https://h5.mediaportal.example/api/getUserBaseInfoDy?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&uid=" + uid;
    }

    /**
     * get the url of score
     */
    private String scoreEventUrl() {
        // The parameters go in the map from buildScoreParams, not in this query string.
        return "https://h5.mediaportal.example/api/scoreEvent?";
    }

    /**
     * get the commit parameters of score
     */
    private HashMap buildScoreParams(String sid, String uid, String uType) {
        HashMap paramsMap = new HashMap();
        paramsMap.put("sid", sid);
        paramsMap.put("uid", uid);
        paramsMap.put("uType", uType);
        return paramsMap;
    }

    /**
     * prefix of the toast for a score event type, null for an unknown type
     */
    private String getScoreSuccessMessage(String uType) {
        // A String switch compares with equals: "1" register, "2" login, "3" comment, "4" share
        // and "5" read each select the resource named for them.
        switch (uType) {
            case "1":
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_register_success);
            case "2":
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_login_success);
            case "4":
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_share_success);
            case "3":
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_commont_success);
            case "5":
                return ReaderApplication.getInstace().getResources().getString(R.string.jifen_read_success);
        }
        return null;
    }


}
