/*
 * Requests the sub-columns of one column id, parses the JSON string into a ColumnClassifyResponse
 * and hands it to the attached view. The view reference is the only state. detachView clears it,
 * after which every callback of an in-flight request does nothing because each one goes through a
 * safe call.
 */
package com.galvovex.zhangshanglh.column.presenter

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.view2.ColumnClassifyView
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.download.RequestManager
import com.galvovex.zhangshanglh.welcome.beans.ColumnClassifyResponse
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter
import com.galvovex.zhangshanglhCommon.log.Logger

/**
 * 主页home的业务栏目
 */
class HomeServiceColumnPresenter : BasePresenter {
    var view: ColumnClassifyView? = null
        private set

    constructor(homeServiceColumnView: ColumnClassifyView) {
        view = homeServiceColumnView
    }

    fun loadServiceColumns(cid: Int) {
        RequestManager.getInstance().getSimple(buildServiceColumnsUrl(cid), object : ResultCallback<String> {

            override fun onStart() {
                view?.showLoading()
            }

            // A parse that yields null is reported as an error carrying the raw response text;
            // hideLoading is called only after a successful parse.
            override fun onSuccess(result: String) {
                val serviceColumns: ColumnClassifyResponse? = ColumnClassifyResponse.objectFromData(result)
                if (serviceColumns != null) {
                    view?.showColumnClassify(serviceColumns)
                    view?.hideLoading()
                } else {
                    view?.showError(result)
                }
            }

            override fun onFailure(result: String) {
                view?.showError(result)
            }
        })
    }

    /**
     * 请求数据的URL
     */
    fun buildServiceColumnsUrl(cid: Int): String {
        val columnsUrl = "https://h5.portal.example/api/getSunColumnsX"
        val urlSB = StringBuffer()
        // sid comes from the post_sid string resource; for cid 5 the query ends with "&cid=5".
        urlSB.append(columnsUrl).append("?sid=")
                .append(ReaderApplication.getInstace().getResources().getString(R.string.post_sid))
                .append("&cid=").append(cid)
        // The built URL is logged at warn level on every request.
        Logger.warn("===getSunColumnsUrl===", urlSB.toString())
        return urlSB.toString()
    }

    override fun start() {}

    fun detachView() {
        if (view != null) {
            view = null
        }
    }
}
