/*
 * Fetches one page of a subscription column's detail and hands the raw response text to the
 * attached view. loadSubDetail builds the request address with buildSubDetailUrl and passes it to
 * the shared RequestManager. The anonymous callback then reports back through getSubDetailView,
 * calling the view's data method first and hideLoading second. The view is set once in the
 * constructor, and it is the only state the callbacks read.
 */
package com.galvovex.zhangshanglh.subscribe.presenter

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.download.RequestManager
import com.galvovex.zhangshanglh.subscribe.view.SubDetailView
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter
import com.galvovex.zhangshanglhCommon.log.Logger

/**
 * 功能：subscribe detail
 */
class SubDetailPresenter : BasePresenter {


    /**
     * Only the constructor assigns this. Each callback null-checks it through getSubDetailView
     * before using it.
     */
    private var subDetailView: SubDetailView? = null


    constructor(subDetailViewK: SubDetailView) :super(){
        this.subDetailView = subDetailViewK
    }

    fun getSubDetailView():SubDetailView?{
        return subDetailView
    }

    /**
     * Returns at once, and the view is updated later from the callback. Every paging value arrives
     * as a string and goes into the query unchanged.
     */
    fun loadSubDetail(cid: String, uid: String,pageNum: String,lastFileID: String,rowNumber: String,isShowAr: String){
        RequestManager.getInstance().getRaw(
                buildSubDetailUrl(cid,uid,pageNum,lastFileID,rowNumber,isShowAr),
                object : ResultCallback<String>{

                    override fun onStart() {
                    }

                    override fun onSuccess(result: String) {
                        // An empty body, as StringUtils judges it, leads to no view call at all,
                        // so hideLoading is not reached on that path.
                        if(getSubDetailView()!=null && !StringUtils.isEmpty(result)){
                            Logger.warn("======SubDetailPresenterImlK.getSubDetailData==",""+result)
                            getSubDetailView()?.getSubDetailViewK(result)
                            getSubDetailView()?.hideLoading()
                        }
                    }

                    // Failure text goes to the same getSubDetailViewK method as success data, so
                    // the view receives both through one entry point.
                    override fun onFailure(result: String) {
                        if(getSubDetailView()!=null){
                            Logger.warn("======SubDetailPresenterImlK.getSubDetailData.false==",""+result)
                            getSubDetailView()?.getSubDetailViewK(result)
                            getSubDetailView()?.hideLoading()
                        }
                    }
                }
        )
    }

    fun buildSubDetailUrl(cid: String, uid: String, pageNum: String, lastFileID: String, rowNumber: String, isShowAr: String):String{

        // Removing "api/" from the base leaves the host root, so the path starts at subscribe/.
        // The sid is read from the post_sid string resource.
        Logger.warn("=====getSubColumnsUrl=====",
                "${"https://h5.service.example/api/".replace("api/","")}subscribe/getSubDetail?sid=${ReaderApplication.getInstace().resources.getString(R.string.post_sid)}&cid=$cid&uid=$uid&pageNum=$pageNum&lastFileID=$lastFileID&rowNumber=$rowNumber&isShowAr=$isShowAr")

        // Example: cid "7", uid "", pageNum "1", lastFileID "0", rowNumber "20" and isShowAr "1"
        // give
        // ...getSubDetail?sid=<post_sid>&cid=7&pageNum=1&lastFileID=0&rowNumber=20&isShowAr=1. A
        // non-empty uid adds &uid= right after cid. Only the exact empty string drops uid.
        if(uid.equals("")){
            //not logined list
            return "${"https://h5.service.example/api/".replace("api/","")}subscribe/getSubDetail?sid=${ReaderApplication.getInstace().resources.getString(R.string.post_sid)}&cid=$cid&pageNum=$pageNum&lastFileID=$lastFileID&rowNumber=$rowNumber&isShowAr=$isShowAr"
        }else{
            //logined list
            return "${"https://h5.service.example/api/".replace("api/","")}subscribe/getSubDetail?sid=${ReaderApplication.getInstace().resources.getString(R.string.post_sid)}&cid=$cid&uid=$uid&pageNum=$pageNum&lastFileID=$lastFileID&rowNumber=$rowNumber&isShowAr=$isShowAr"
        }
    }

    override fun start() {
    }

}
