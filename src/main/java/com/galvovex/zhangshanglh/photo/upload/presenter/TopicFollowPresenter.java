/*
 * Follows or unfollows a topic for a user with a signed form POST, where type selects the action
 * and is passed back to the view with the result. The stored call lets detach cancel it, and
 * detach also clears the view.
 */
package com.galvovex.zhangshanglh.photo.upload.presenter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.topicPlus.view.TopicFollowResultView;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 类描述：话题关注/取关
 */
public class TopicFollowPresenter implements BasePresenter
{
    private TopicFollowResultView followView;//关注话题

    /**
     * Key passed to SignUtil.sign in buildFollowParams.
     */
    private String signKey = "SIGN_KEY_PLACEHOLDER";

    public TopicFollowPresenter(TopicFollowResultView topicFollowView)
    {
        this.followView = topicFollowView;
    }

    private Call followCall;//话题关注

    @Override
    public void start()
    {
    }

    /**
     * 构建关注根结地址
     */
    private String buildFollowUrl()
    {
        String API_ROOT = "https://h5.portal.example/api/".replace("api/", "");// replace，而不是replaceAll
        // The URL ends with a bare "?" and carries no parameters; all fields go in the form map.
        String url = API_ROOT + "topicApi/topicFollow" + "?";

        return url;
    }

    private HashMap buildFollowParams(String uid, String topicID, int type)
    {
        try
        {
            // The signature covers post_sid, uid and topicID only; type is sent but not signed, so
            // the same signature serves both follow and unfollow.
            String sign = SignUtil.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + topicID);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicID);
            hashMap.put("uid", uid);
            hashMap.put("sign", sign);
            // type is sent as its decimal string, for example 1 becomes "1".
            hashMap.put("type", type + "");

            Logger.info("getTopicFollowHashMap", "getTopicFollowHashMap-hashMap:" + hashMap);
            return hashMap;
        }
        catch (Exception e)
        {
            // Returns null if signing or reading the resource throws; followTopic passes that null
            // straight to requestMap.
            return null;
        }
    }

    public void followTopic(String uid, String topicid, final int type)
    {
        followCall = RequestManager.getInstance().requestMap(buildFollowUrl(), buildFollowParams(uid, topicid, type), new ResultCallback<String>()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onSuccess(String result)
            {
                // A blank success body is not reported to the view.
                if (!StringUtils.isBlank(result))
                {
                    followView.followResult(result, type);
                }
            }

            @Override
            public void onFailure(String result)
            {
                // A failure is reported as an empty result carrying the same type that was
                // requested.
                followView.followResult("", type);
            }
        });
    }

    public void detach()
    {
        if (followView != null)
        {
            followView = null;
        }

        if (followCall != null)
        {
            followCall.cancel();
        }
    }
}
