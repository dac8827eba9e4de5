/*
 * Loads the signed-in user's subscriptions page by page and passes the raw response to the
 * attached view. loadMySubscribe builds the address with buildMySubscribeUrl and requests it
 * through RequestManager. The callback hands the body or the failure text to the view's
 * getMySubscribe. The view, set in the constructor, is the only state the callbacks read, and each
 * callback null-checks it first.
 */
package com.galvovex.zhangshanglh.subscribe.presenter

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.download.RequestManager
import com.galvovex.zhangshanglh.subscribe.view.MySubscribeView
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter
import com.galvovex.zhangshanglhCommon.log.Logger

/**
 * 功能：mysub
 */
class SubMyPresenter : BasePresenter {


    private var mySubView: MySubscribeView? = null


    constructor(mySubViewK: MySubscribeView) :super(){
        this.mySubView = mySubViewK
    }

    fun getMySubView():MySubscribeView?{
        return mySubView
    }

    /**
     * Returns before the response arrives. pageNum and isShowAr go into the query as given.
     */
    fun loadMySubscribe(uid: String, pageNum: String, isShowAr: String){
        RequestManager.getInstance().getRaw(
                buildMySubscribeUrl(uid,pageNum,isShowAr),
                object : ResultCallback<String>{

                    override fun onStart() {
                    }

                    override fun onSuccess(result: String) {
                        // An empty body results in no view call.
                        if(getMySubView() !=null && !StringUtils.isEmpty(result)){
                            Logger.warn("======SubMyPresenterImlK.getMySubscribeData==",""+result)
                            getMySubView()?.getMySubscribe(result)
                        }
                    }

                    override fun onFailure(result: String) {
                        // Failure text is delivered through getMySubscribe, the same method used
                        // for data.
                        if(getMySubView() !=null){
                            Logger.warn("======SubMyPresenterImlK.getMySubscribe.false==",""+result)
                            getMySubView()?.getMySubscribe(result)
                        }
                    }
                }
        )
    }

    fun buildMySubscribeUrl(uid: String, pageNum: String, isShowAr: String):String{

        Logger.warn("=====getMySubscribeUrl=====",
                "${"https://h5.service.example/api/".replace("api/","")}subscribe/getMySubscribe?sid=${ReaderApplication.getInstace().resources.getString(R.string.post_sid)}&uid=$uid&pageNum=$pageNum&isShowAr=$isShowAr")

        // Example: uid "" with pageNum "2" and isShowAr "0" gives
        // ...getMySubscribe?sid=<post_sid>&pageNum=2&isShowAr=0. There is no cid in this address,
        // so with an empty uid the request carries neither a user nor a column identifier.
        if(uid.equals("")){
            //not logined list
            return "${"https://h5.service.example/api/".replace("api/","")}subscribe/getMySubscribe?sid=${ReaderApplication.getInstace().resources.getString(R.string.post_sid)}&pageNum=$pageNum&isShowAr=$isShowAr"
        }else{
            //logined list
            return "${"https://h5.service.example/api/".replace("api/","")}subscribe/getMySubscribe?sid=${ReaderApplication.getInstace().resources.getString(R.string.post_sid)}&uid=$uid&pageNum=$pageNum&isShowAr=$isShowAr"
        }
    }


    override fun start() {
    }
}
