/*
 * Fetches the sub-column list for a column id and passes the raw response string to the view. The
 * Call returned by getRaw is kept so that cancelRequest can abort it. Each new load replaces the
 * stored call, so only the latest request can be cancelled.
 */
package com.galvovex.zhangshanglh.column.presenter

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.view2.SunColumnsView
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.download.RequestManager
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter
import com.galvovex.zhangshanglhCommon.log.Logger
import retrofit2.Call

class LocationPresenter(locationViewK: SunColumnsView) : BasePresenter {
    private var call: Call<*>? = null
    var view: SunColumnsView = locationViewK
        private set

    fun loadSunColumns(cid: String) {
        call = RequestManager.getInstance().getRaw(buildSunColumnsUrl(cid), object : ResultCallback<String> {
            override fun onStart() {}
            override fun onSuccess(result: String) {
                // Empty responses are dropped silently, so the view receives nothing for them.
                if (view != null && !StringUtils.isEmpty(result)) {
                    Logger.warn("======LocationPresenterImlK.getSunColumnsXData==", "" + result)
                    view.getSunColumnsX(result)
                }
            }

            override fun onFailure(result: String) {
                if (view != null) {
                    Logger.warn("======LocationPresenterImlK.getSunColumnsXData.false==", "$result")
                    // Failure text goes through the same getSunColumnsX method as success data, so
                    // the view has to tell the two apart itself.
                    view.getSunColumnsX(result)
                }
            }
        })
    }

    fun buildSunColumnsUrl(cid: String): String {
        val getSunColumnsXUrl = "https://h5.portal.example/api/".replace("api/", "") + "api/getSunColumnsX?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&cid=" + cid
        Logger.warn("=====getSunColumnsXUrl=====", getSunColumnsXUrl)
        return getSunColumnsXUrl
    }

    fun cancelRequest() {
        if (call != null) {
            call!!.cancel()
        }
    }

    override fun start() {}
}
