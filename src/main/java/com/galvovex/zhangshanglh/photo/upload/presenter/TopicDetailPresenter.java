/*
 * Serves the topic detail and discussion screens: it reads a topic's main info and then its
 * discussion list over GET, reads one post's content, and submits a new post as a signed form
 * POST. The two detail requests are chained: a successful info response triggers the list request
 * with the same topic and page. The loading indicator opened by the first request is hidden only
 * when the list arrives or a request fails. Which view is set depends on the constructor, and the
 * callbacks check their view for null. detach clears the detail view and cancels and forgets each
 * stored call.
 */
package com.galvovex.zhangshanglh.photo.upload.presenter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.column.presenter.SignUtil;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.zhangshanglh.topicPlus.view.TopicDetailView;
import com.galvovex.zhangshanglh.topicPlus.view.TopicDiscussContentView;
import com.galvovex.zhangshanglh.topicPlus.view.TopicViewMarker;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class TopicDetailPresenter implements BasePresenter
{
    /**
     * Set only by the TopicDetailView constructor; it receives the topic info, the discussion
     * list, and the loading and error calls.
     */
    private TopicDetailView detailView;

    private TopicDiscussContentView discussContentView;//帖子详情

    /**
     * Sets no view, so both view fields stay null. commitDiscuss still works with such an
     * instance, since it reports through the callback passed to it.
     */
    public TopicDetailPresenter(TopicViewMarker detailTopicDiscussCommitView) {}

    public TopicDetailPresenter(TopicDetailView detailTopicPlusView)
    {
        this.detailView = detailTopicPlusView;
    }

    public TopicDetailPresenter(TopicDiscussContentView detailTopicDiscussContentView)
    {
        this.discussContentView = detailTopicDiscussContentView;
    }

    /**
     * Kept so detach can cancel them; the commit request is not stored.
     */
    private Call topicInfoCall;//话题详情
    private Call discussListCall;//帖子列表
    private Call discussContentCall;//帖子详情

    /**
     * pageNum is not part of the info request; it is carried into the chained list request.
     */
    public void loadTopicDetail(String topicID, String uid, String pageNum)
    {
        topicInfoCall = RequestManager.getInstance().getSimple(buildTopicInfoUrl(topicID, uid), new ResultCallback<String>()
        {
            @Override
            public void onStart()
            {
                if (detailView != null)
                {
                    detailView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result)
            {
                if (detailView != null && !StringUtils.isBlank(result))
                {
                    TopicDetailMainInfoResponse topicDetailMainInfoResponse = TopicDetailMainInfoResponse.objectFromData(result);
                    detailView.setTopicDetailBaseInfo(topicDetailMainInfoResponse);
                    // Chained here, so the list is requested only after the info has been shown; a
                    // blank info body ends the chain.
                    loadDiscussList(topicID, uid, pageNum);
                }
            }

            @Override
            public void onFailure(String result)
            {
                if (detailView != null)
                {
                    // A failed info request clears the base info with null, hides loading and
                    // shows the message, and the list is never requested.
                    detailView.setTopicDetailBaseInfo(null);
                    detailView.hideLoading();
                    detailView.showError(result);
                }
            }
        });
    }

    /**
     * uid is accepted but not sent; the list URL uses only topicID and pageNum.
     */
    public void loadDiscussList(String topicID, String uid, String pageNum)
    {
        discussListCall = RequestManager.getInstance().getSimple(buildDiscussListUrl(topicID, pageNum), new ResultCallback<String>()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onSuccess(String result)
            {
                if (detailView != null && !StringUtils.isBlank(result))
                {
                    TopicDetailDiscussListResponse topicDetailDiscussListResponse = TopicDetailDiscussListResponse.objectFromData(result);
                    detailView.setTopicDetailDiscussListData(topicDetailDiscussListResponse);
                    // Closes the indicator that loadTopicDetail opened in its onStart.
                    detailView.hideLoading();
                }
            }

            @Override
            public void onFailure(String result)
            {
                if (detailView != null)
                {
                    detailView.hideLoading();
                    detailView.showError(result);
                }
            }
        });
    }

    /**
     * Both outcomes go straight to callBackListener, which must not be null; no view is touched.
     */
    public void commitDiscuss(final String topicDiscussContent, final String uid, final String publishStatus, final String topicID,
                              final ArrayList<String> discussImagesList, final ResultCallback<String> callBackListener)
    {
        RequestManager.getInstance().requestMap(buildCommitUrl(), buildCommitParams(topicDiscussContent, uid, publishStatus, topicID, discussImagesList), new ResultCallback<String>()
        {
            @Override
            public void onStart()
            {

            }

            @Override
            public void onSuccess(String result)
            {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String result)
            {
                callBackListener.onFailure(result);
            }
        });
    }

    //帖子详情
    public void loadDiscussContent(String discussID)
    {
        discussContentCall = RequestManager.getInstance().getSimple(buildDiscussContentUrl(discussID), new ResultCallback<String>()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onSuccess(String result)
            {
                if (!StringUtils.isBlank(result))
                {
                    // The body is parsed only when a content view is set; a blank body leads to no
                    // view call at all.
                    if (discussContentView != null)
                    {
                        TopicDiscussContentResponse topicDiscussContentResponse = TopicDiscussContentResponse.objectFromData(result);
                        discussContentView.setTopicDiscussContent(topicDiscussContentResponse);
                    }
                }
            }

            @Override
            public void onFailure(String result)
            {
                if (discussContentView != null)
                {
                    discussContentView.setTopicDiscussContent(null);
                }
            }
        });
    }

    @Override
    public void start()
    {
    }

    /**
     * 构建详情页帖子根结地址
     */
    private String buildDiscussContentUrl(String discussID)
    {
        String API_ROOT = "https://h5.portal.example/api/".replace("api/", "");// replace，而不是replaceAll
        String url = API_ROOT + "topicApi/getTopicDiscussContent" + "?";
        // Unlike the URLs in MyTopicPresenter, this one names the sid key and uses the post_sid
        // resource.
        url += "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

        // discussID is appended only when it is not blank; otherwise the URL carries the sid
        // alone.
        if (!StringUtils.isBlank(discussID))
        {
            url += (StringUtils.isBlank(discussID) ? "" : ("&discussID=" + discussID));
        }
        return url;
    }

    /**
     * 构建话题信息地址
     *
     */
    private String buildTopicInfoUrl(String aid, String uid)
    {
        String API_ROOT = "https://h5.portal.example/api/".replace("api/", "");// replace，而不是replaceAll
        String url = API_ROOT + "topicApi/getTopicInfo" + "?";

        url += "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

        // Each parameter is left out when blank: topicID "12" with a blank uid gives
        // ...getTopicInfo?&sid=<post_sid>&topicID=12.
        if (!StringUtils.isBlank(aid))
        {
            url += (StringUtils.isBlank(aid) ? "" : ("&topicID=" + aid));
        }

        if (!StringUtils.isBlank(uid))
        {
            url += (StringUtils.isBlank(uid) ? "" : ("&uid=" + uid));
        }

        return url;
    }

    /**
     * 构建帖子列表地址
     *
     */
    private String buildDiscussListUrl(String topicID, String pageNum)
    {
        String API_ROOT = "https://h5.portal.example/api/".replace("api/", "");// replace，而不是replaceAll
        String url = API_ROOT + "topicApi/getDiscussList" + "?";

        url += "&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid);

        if (!StringUtils.isBlank(topicID))
        {
            url += (StringUtils.isBlank(topicID) ? "" : ("&topicID=" + topicID));
        }

        // A blank pageNum is left out of the URL.
        if (!StringUtils.isBlank(pageNum))
        {
            url += (StringUtils.isBlank(pageNum) ? "" : ("&pageNum=" + pageNum));
        }

        return url;
    }

    private String buildCommitUrl()
    {
        // This endpoint takes no query string; every field travels in the form map from
        // buildCommitParams.
        return ("https://h5.portal.example/api/".replace("api/", "") + "topicApi/insertDiscuss");
    }

    private HashMap buildCommitParams(String topicDiscussContent, String uid, String publishStatus, String topicID, ArrayList<String> discussImagesList)
    {
        HashMap<String, String> hashMap = new HashMap<>();
        try
        {
            // Key passed to SignUtil.sign together with the joined fields below.
            String key = "SIGN_KEY_PLACEHOLDER";

            // The signature covers post_sid, uid, topicID and the content, joined in that order
            // with no separator; publishStatus and the images are not signed.
            String sign = SignUtil.sign(key, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid
                    + topicID + topicDiscussContent);

            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicID);
            hashMap.put("uid", uid);
            hashMap.put("publishStatus", publishStatus);
            hashMap.put("content", topicDiscussContent);
            hashMap.put("sign", sign);

            // Images are sent only when present, as one JSON string: URLs a and b become
            // {"pics":[{"url":"a"},{"url":"b"}]} under attUrls. With no images the attUrls key is
            // absent.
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

            Logger.info("getUpdataArticalHashMapInfo", "getCommitTopicDiscussContentHashMap:" + hashMap.toString());
        }
        catch (Exception e)
        {
        }

        // Any exception while signing or building the JSON is swallowed, and the map is returned
        // with whatever entries were put before it, possibly none.
        return hashMap;
    }

    /**
     * Each call is cancelled and then set to null, so a second detach skips it; discussContentView
     * is left set.
     */
    public void detach()
    {
        if (detailView != null)
        {
            detailView = null;
        }

        if (topicInfoCall != null)
        {
            topicInfoCall.cancel();
            topicInfoCall = null;
        }

        if (discussListCall != null)
        {
            discussListCall.cancel();
            discussListCall = null;
        }

        if (discussContentCall != null)
        {
            discussContentCall.cancel();
            discussContentCall = null;
        }
    }
}
