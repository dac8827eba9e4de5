/*
 * Loads the subscription columns for a cid and passes the raw response text to the attached view.
 * loadSubColumns builds the address with buildSubColumnsUrl and requests it through
 * RequestManager. The callback then hands either the body or the failure text to the view's
 * getSubColumnsView. Unlike the detail presenter, it calls no hideLoading. The view set in the
 * constructor is the only state the callbacks read.
 */
package com.galvovex.zhangshanglh.subscribe.presenter

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.download.RequestManager
import com.galvovex.zhangshanglh.subscribe.view.SubColumnsView
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter
import com.galvovex.zhangshanglhCommon.log.Logger

/**
 * 功能：获取More List
 */
class SubMorePresenter : BasePresenter {


    /**
     * Read only through getMoreSubView, which each callback null-checks before use.
     */
    private var moreSubView : SubColumnsView? = null

    constructor(moreSubViewK : SubColumnsView) :super(){
        this.moreSubView = moreSubViewK
    }

    fun getMoreSubView():SubColumnsView?{
        return moreSubView
    }

    fun loadSubColumns(cid: String, uid: String){
        RequestManager.getInstance().getRaw(
                buildSubColumnsUrl(cid,uid),
                object : ResultCallback<String>{

                    override fun onStart() {
                    }

                    override fun onSuccess(result: String) {
                        // An empty body leads to no view call.
                        if(getMoreSubView() !=null && !StringUtils.isEmpty(result)){
                            Logger.warn("======SubMorePresenterImlK.getSubColumnsData==",""+result)
                            getMoreSubView()?.getSubColumnsView(result)
                        }
                    }

                    override fun onFailure(result: String) {
                        // Failure text reaches the view through the same method as data, so the
                        // view must tell them apart by content.
                        if(getMoreSubView() !=null){
                            Logger.warn("======SubMorePresenterImlK.getSubColumnsData.false==",""+result)
                            getMoreSubView()?.getSubColumnsView(result)
                        }
                    }
                }
        )
    }

    fun buildSubColumnsUrl(cid: String, uid: String):String{

        // The logged address always includes uid, even when the returned one leaves it out.
        Logger.warn("=====getSubColumnsUrl=====",
                "${"https://h5.service.example/api/".replace("api/","")}subscribe/getSubColumns?sid=${ReaderApplication.getInstace().resources.getString(R.string.post_sid)}&cid=$cid&uid=$uid")

        // Example: cid "3" with uid "" gives ...getSubColumns?sid=<post_sid>&cid=3, and uid "42"
        // gives ...&cid=3&uid=42. A blank uid such as " " is not equal to "" and is kept.
        if(uid.equals("")){
            //not logined list
            return "${"https://h5.service.example/api/".replace("api/","")}subscribe/getSubColumns?sid=${ReaderApplication.getInstace().resources.getString(R.string.post_sid)}&cid=$cid"
        }else{
            //logined list
            return "${"https://h5.service.example/api/".replace("api/","")}subscribe/getSubColumns?sid=${ReaderApplication.getInstace().resources.getString(R.string.post_sid)}&cid=$cid&uid=$uid"
        }
    }


    override fun start() {
    }
}
