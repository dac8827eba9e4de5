/*
 * Sends an edit of an existing discussion post as a signed form POST, logs the server's reply and
 * relays it to the caller's callback. The view passed to the constructor is not kept, and no call
 * is stored, so both outcomes reach only the callback supplied with each request.
 */
package com.galvovex.zhangshanglh.photo.upload.presenter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.topicPlus.view.TopicBaseView;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：修改帖子
 */
public class TopicDiscussModifyPresenter implements BasePresenter
{
    /**
     * Key passed to SignUtil.sign in buildModifyParams.
     */
    private String signKey = "SIGN_KEY_PLACEHOLDER";

    public TopicDiscussModifyPresenter(TopicBaseView topicDiscussModifyView)
    {
    }

    @Override
    public void start()
    {
    }

    /**
     * callBackListener receives both success and failure and must not be null.
     */
    public void modifyDiscuss(String topicContent, String uid, String discussID, String topicID, ArrayList<String> discussImagesList, final ResultCallback<String> callBackListener)
    {
        RequestManager.getInstance().requestMap(buildModifyUrl(), buildModifyParams(topicContent, uid, discussID, topicID, discussImagesList), new ResultCallback<String>()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onSuccess(String result)
            {
                Logger.warn("==success.result==", result);
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String result)
            {
                Logger.warn("==fail.result==", result);
                callBackListener.onFailure(result);
            }
        });
    }

    /**
     * 修改话题帖子地址
     */
    private String buildModifyUrl()
    {
        Logger.warn("=========", "https://h5.portal.example/api/".replace("api/", "") + "topicApi/modifyDiscuss");
        // No query string: every field goes in the form map.
        return ("https://h5.portal.example/api/".replace("api/", "") + "topicApi/modifyDiscuss");
    }

    private HashMap buildModifyParams(String topicContent, String uid, String discussID, String topicID, ArrayList<String> discussImagesList)
    {
        HashMap<String, String> hashMap = new HashMap<>();
        try
        {
            // The signature covers post_sid, uid, topicID and discussID joined with no separator;
            // unlike commitDiscuss in TopicDetailPresenter, the content is not signed.
            String sign = SignUtil.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + topicID + discussID);

            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicID);
            hashMap.put("uid", uid);
            hashMap.put("discussID", discussID);
            hashMap.put("content", topicContent);
            hashMap.put("sign", sign);

            if (discussImagesList != null && discussImagesList.size() > 0)
            {
                JSONObject jsonObjectImages = new JSONObject();
                JSONArray jsonArrayDiscussImageList = new JSONArray();
                for (String imgURl : discussImagesList)
                {
                    JSONObject jsonObjectDiscussImage = new JSONObject();
                    jsonObjectDiscussImage.put("url", imgURl);

                    jsonArrayDiscussImageList.put(jsonObjectDiscussImage);
                }

                jsonObjectImages.put("pics", jsonArrayDiscussImageList);
                hashMap.put("attUrls", jsonObjectImages.toString());
            }
            else
            {
                // With no images, attUrls is sent as an empty string instead of being left out.
                hashMap.put("attUrls", "");
            }
            Logger.info("getTopicModifyDiscussHashMap", "getTopicModifyDiscussHashMap:" + hashMap.toString());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // After an exception the trace is printed, and the map holds only the entries put before
        // it.
        return hashMap;
    }
}
