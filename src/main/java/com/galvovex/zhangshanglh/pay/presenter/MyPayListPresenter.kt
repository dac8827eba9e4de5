/*
 * Fetches one page of payment records for a uid and gives the parsed PayCommentBean to a
 * MyPayView. loadMyPayList requests the URL from buildMyPayListUrl through RequestManager's
 * getSimple. A success is parsed, stored in data and passed to getMyPayListView, while a failure
 * passes null.
 */
package com.galvovex.zhangshanglh.pay.presenter

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.download.RequestManager
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.pay.PayCommentBean
import com.galvovex.zhangshanglh.pay.callback.MyPayView
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter
import com.galvovex.zhangshanglhCommon.log.Logger

class MyPayListPresenter(myPayListViewK: MyPayView) : BasePresenter {

    var view: MyPayView = myPayListViewK
    var data: PayCommentBean? = null

    fun loadMyPayList(uid:String,pageNum:String) {
        RequestManager.getInstance().getSimple(buildMyPayListUrl(uid,pageNum), object : ResultCallback<String> {
            override fun onStart() {

            }

            override fun onSuccess(result: String?) {
                Logger.warn("==getMyPayList.success.result==", result)
                // data is overwritten only on success, so after a failure it still holds the
                // previous page.
                data = PayCommentBean.objectFromData(result)
                view.getMyPayListView(data)
            }

            override fun onFailure(result: String) {
                Logger.warn("==getMyPayList.fail.result==", result)
                view.getMyPayListView(null)
            }
        })
    }

    fun buildMyPayListUrl(uid:String,pageNum:String): String {
        // site root: the API base URL without its trailing "api/" segment
        Logger.warn("=====getMyPayListUrl=====",
                "https://h5.readerhub.example/api/".replace("api/", "") + "payApi/getMyPayList?&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&uid="+uid+"&pageNum=" + pageNum)
        // Built the same way as the logged string above: sid from post_sid, then uid and pageNum
        // concatenated without encoding.
        return ("https://h5.readerhub.example/api/".replace("api/", "") + "payApi/getMyPayList?&sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&uid="+uid+"&pageNum=" + pageNum)
    }

    /**
     * Empty; requests run only when loadMyPayList is called.
     */
    override fun start() {

    }
}
