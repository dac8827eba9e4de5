/*
 * Loads two paged lists for one user over HTTP GET, the user's discussion posts and the topics the
 * user follows, and hands each parsed bean to its view. Each of the three constructors sets only
 * the views it receives. A load whose view is null still sends its request, but the result is
 * dropped. Each load stores its pending Call so detach can cancel it, and detach also nulls both
 * views, so any callback that arrives later finds no view and does nothing.
 */
package com.galvovex.zhangshanglh.photo.upload.presenter;

import android.content.Context;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicListBean;
import com.galvovex.zhangshanglh.topicPlus.view.TopicDiscussListView;
import com.galvovex.zhangshanglh.topicPlus.view.TopicFollowView;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;

import retrofit2.Call;

/**
 * 类描述：我的话题
 */
public class MyTopicPresenter implements BasePresenter
{
    /**
     * Either view may stay null, depending on which constructor was used, so every callback checks
     * its own view before using it.
     */
    private TopicDiscussListView discussView;//帖子列表
    private TopicFollowView followView;//话题列表

    /**
     * Used only to read the sid string resource while building the two list URLs.
     */
    private Context context;

    public MyTopicPresenter(Context context, TopicDiscussListView myTopicDiscussView, TopicFollowView myTopicFollowView)
    {
        this.context = context;
        this.discussView = myTopicDiscussView;
        this.followView = myTopicFollowView;
    }

    public MyTopicPresenter(Context context, TopicDiscussListView myTopicDiscussView)
    {
        this.context = context;
        this.discussView = myTopicDiscussView;
    }

    public MyTopicPresenter(Context context, TopicFollowView myTopicFollowView)
    {
        this.context = context;
        this.followView = myTopicFollowView;
    }

    /**
     * Each field keeps only the most recent request of its kind; a second load replaces the
     * reference, so detach can cancel only the latest one.
     */
    private Call discussListCall;//帖子列表
    private Call followCall;//关注列表

    @Override
    public void start()
    {
    }

    /**
     * 构建帖子列表地址
     */
    private String buildMyDiscussUrl(String uid, String pageNum)
    {
        try
        {
            // Removing the "api/" segment leaves the host root, so the endpoint path is appended
            // directly after it.
            String API_ROOT = "https://h5.portal.example/api/".replace("api/", "");// replace，而不是replaceAll
            String url = API_ROOT + "topicApi/getMyDiscussList" + "?";
            // The sid resource is appended as-is right after the "?", with no key or separator
            // added here; uid and pageNum follow as ordinary "&" parameters.
            url += context.getString(R.string.sid);
            url += "&uid=" + uid;
            url += "&pageNum=" + pageNum;

            return url;
        }
        catch (Exception e)
        {
            // If building fails, for example while reading the resource, null is returned, and the
            // load method passes that null on as the request URL.
            return null;
        }
    }

    private String buildMyFollowUrl(String uid, String pageNum)
    {
        try
        {
            String API_ROOT = "https://h5.portal.example/api/".replace("api/", "");// replace，而不是replaceAll
            String url = API_ROOT + "topicApi/getMyFollowList" + "?";

            url += context.getString(R.string.sid);
            url += "&uid=" + uid;
            url += "&pageNum=" + pageNum;

            return url;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public void loadMyFollow(String uid, String pageNum)
    {
        followCall = RequestManager.getInstance().getRaw(buildMyFollowUrl(uid, pageNum), new ResultCallback<String>()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onSuccess(String result)
            {
                // A blank body is ignored: the view gets neither a bean nor null in that case.
                if (followView != null && !StringUtils.isBlank(result))
                {
                    TopicListBean topicListBean = TopicListBean.objectFromData(result);
                    followView.getTopicFollow(topicListBean);
                }
            }

            @Override
            public void onFailure(String result)
            {
                if (followView != null)
                {
                    // A failure reaches the view as a null bean, through the same method that
                    // delivers data.
                    followView.getTopicFollow(null);
                }
            }
        });
    }


    public void loadMyDiscuss(String uid, String pageNum)
    {
        discussListCall = RequestManager.getInstance().getRaw(buildMyDiscussUrl(uid, pageNum), new ResultCallback<String>()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onSuccess(String result)
            {
                if (discussView != null && !StringUtils.isBlank(result))
                {
                    TopicDetailDiscussListResponse topicDetailDiscussListResponse = TopicDetailDiscussListResponse.objectFromData(result);
                    discussView.getTopicDiscussList(topicDetailDiscussListResponse);
                }
            }

            @Override
            public void onFailure(String result)
            {
                if (discussView != null)
                {
                    discussView.getTopicDiscussList(null);
                }
            }
        });
    }

    /**
     * Clearing the views before cancelling means a callback that still fires finds null and
     * returns without touching the screen.
     */
    public void detach()
    {
        if (discussView != null)
        {
            discussView = null;
        }
        if (followView != null)
        {
            followView = null;
        }

        if (discussListCall != null)
        {
            discussListCall.cancel();
        }

        if (followCall != null)
        {
            followCall.cancel();
        }
    }
}
