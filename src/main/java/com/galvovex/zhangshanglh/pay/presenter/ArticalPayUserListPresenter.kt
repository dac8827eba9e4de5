/*
 * Fetches one page of the users who paid for an article and hands the parsed result to an
 * ArticlePayView. loadArticalPayUserList builds the request URL and sends it through
 * RequestManager's getSimple. On success it parses the body with PayCommentBean.objectFromData,
 * keeps it in data and passes it on. On failure the view receives null, so the view must handle a
 * missing result.
 */
package com.galvovex.zhangshanglh.pay.presenter

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.download.RequestManager
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.pay.PayCommentBean
import com.galvovex.zhangshanglh.pay.callback.ArticlePayView
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter
import com.galvovex.zhangshanglhCommon.log.Logger

class ArticalPayUserListPresenter(articalPayUserListViewK: ArticlePayView) : BasePresenter {

    var view: ArticlePayView = articalPayUserListViewK
    /**
     * Holds the last parsed response; a failed request leaves the previous value in place.
     */
    var data: PayCommentBean? = null

    fun loadArticalPayUserList(aid:String?,pageNum:String) {
        Logger.warn("==getArticalPayUserList===","=============")
        RequestManager.getInstance().getSimple(buildArticalPayUserListUrl(aid,pageNum), object : ResultCallback<String> {
            override fun onStart() {

            }

            override fun onSuccess(result: String?) {
                Logger.warn("==getArticalPayUserList.success.result==", result)
                data = PayCommentBean.objectFromData(result)
                view.getArticalPayUserListView(data)
            }

            override fun onFailure(result: String) {
                Logger.warn("==getArticalPayUserList.fail.result==", result)
                view.getArticalPayUserListView(null)
            }
        })
    }

    fun buildArticalPayUserListUrl(aid:String?,pageNum:String): String {
        // site root: the API base URL without its trailing "api/" segment
        Logger.warn("=====getArticalPayUserListUrl=====",
                "https://h5.readerhub.example/api/".replace("api/", "") + "payApi/getArticalPayUserList?&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&aid="+aid+"&pageNum=" + pageNum)
        // The query carries sid from the post_sid string resource, then aid and pageNum appended
        // without encoding, so callers must pass values that already fit in a query string.
        return ("https://h5.readerhub.example/api/".replace("api/", "") + "payApi/getArticalPayUserList?&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&aid="+aid+"&pageNum=" + pageNum)
    }

    /**
     * Nothing runs here; loading starts only through loadArticalPayUserList.
     */
    override fun start() {

    }
}
