/*
 * Fetches one page of topics for a catalog and drives a list view through its loading, paging,
 * data and error states. Paging is keyset-based: lastID is the ID of the last topic already shown,
 * and each full page reports the ID to send next. The callbacks call the view directly. detach
 * clears the view and cancels the stored call.
 */
package com.galvovex.zhangshanglh.photo.upload.presenter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.topicPlus.bean.TopicListBean;
import com.galvovex.zhangshanglh.topicPlus.view.TopicListView;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import retrofit2.Call;

public class TopicColumnPresenter implements BasePresenter
{
    private TopicListView columnView;//话题列表

    public TopicColumnPresenter(TopicListView topicColumnListView)
    {
        columnView = topicColumnListView;
    }

    /**
     * Holds only the latest list request, so detach cancels that one.
     */
    private Call listCall;//话题列表

    @Override
    public void start()
    {
    }

    public void loadTopicList(String uid, int rowNumber, int lastID, int catalogID)
    {
        listCall = RequestManager.getInstance().getSimple(buildTopicListUrl(uid, rowNumber, lastID, catalogID), new ResultCallback<String>()
        {
            @Override
            public void onStart()
            {
                columnView.showLoading();
            }

            @Override
            public void onSuccess(String result)
            {
                if (!StringUtils.isBlank(result))
                {
                    TopicListBean topicListBean = TopicListBean.objectFromData(result);
                    if (topicListBean != null && topicListBean.getList() != null && topicListBean.getList().size() > 0)
                    {
                        // A page of 10 or more items means more may follow. For example, 10 items
                        // ending with topicID 57 give (true, 57), so the next call passes
                        // lastID=57; 7 items give false. Paging state is set before the data is
                        // shown.
                        columnView.showTopicListPage(
                                (topicListBean.getList().size() < 10 ? false : true),
                                topicListBean.getList().get(topicListBean.getList().size() - 1).getTopicID()
                                , topicListBean);
                        columnView.showTopicList(topicListBean);
                    }
                    else
                    {
                        // An empty list, or a body that did not parse, stops paging with lastID 0
                        // and shows no data; the bean, possibly null, is still passed on.
                        columnView.showTopicListPage(false, 0, topicListBean);
                        columnView.showTopicList(null);
                    }
                }
                else
                {
                    columnView.showTopicList(null);
                }
                // hideLoading runs after every success branch, including a blank body.
                columnView.hideLoading();
            }

            @Override
            public void onFailure(String result)
            {
                // On failure the list is cleared and the loading indicator is closed before the
                // error message is shown.
                columnView.showTopicList(null);
                columnView.hideLoading();
                columnView.showError(result);
            }
        });
    }

    /**
     * 构建根结地址
     */
    private String buildTopicListUrl(String uid, int rowNumber, int lastID, int catalogID)
    {
        String API_ROOT = "https://h5.portal.example/api/".replace("api/", "");// replace，而不是replaceAll
        String url = API_ROOT + "topicApi/getTopicList" + "?";

        url += ReaderApplication.getInstace().getResources().getString(R.string.sid);

        // uid must not be null, because trim is called on it; it is trimmed only for the blank
        // test and sent untrimmed. A blank uid, rowNumber 10, lastID 0 and catalogID 3 give
        // &rowNumber=10&lastID=0&catalogID=3.
        url += "&rowNumber=" + rowNumber + "&lastID=" + lastID + (!StringUtils.isBlank(uid.trim()) ? ("&uid=" + uid) : "") + "&catalogID=" + catalogID;
        Logger.warn("==url==", url);
        return url;
    }

    public void detach()
    {
        if (columnView != null)
        {
            columnView = null;
        }

        if (listCall != null)
        {
            listCall.cancel();
        }
    }
}
