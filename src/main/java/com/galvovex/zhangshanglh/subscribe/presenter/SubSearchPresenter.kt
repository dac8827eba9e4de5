/*
 * Searches subscription columns by name within a cid and passes the raw response to the attached
 * view. searchSubColumns builds the address with buildSearchSubColumnsUrl and requests it through
 * RequestManager. The callback hands the body or the failure text to the view's
 * searchSubColumnsView. Only the search text is URL-encoded; cid and uid go in as given.
 */
package com.galvovex.zhangshanglh.subscribe.presenter

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.download.RequestManager
import com.galvovex.zhangshanglh.subscribe.view.SearchSubColumnsView
import com.galvovex.zhangshanglh.util.StringUtils
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter
import com.galvovex.zhangshanglhCommon.log.Logger
import java.net.URLEncoder

/**
 * 功能：searchSubColumns
 */
class SubSearchPresenter : BasePresenter {


    private var searchSubView: SearchSubColumnsView? = null


    constructor(searchSubViewK: SearchSubColumnsView) :super(){
        this.searchSubView = searchSubViewK
    }

    fun getSearchSubView() : SearchSubColumnsView?{
        return  searchSubView
    }

     /**
      * Returns at once, and results arrive later through the callback.
      */
     fun searchSubColumns(cid: String, uid: String, searchColName: String) {
        RequestManager.getInstance().getRaw(
               buildSearchSubColumnsUrl(cid,uid,searchColName),
               object : ResultCallback<String>{

                    override fun onStart() {
                    }

                    override fun onSuccess(result: String) {
                        // An empty body produces no view call.
                        if(getSearchSubView() !=null && !StringUtils.isEmpty(result)){
                            Logger.warn("======SubSearchPresenterImlK.getSearSubColumnsData==",""+result)
                            getSearchSubView()?.searchSubColumnsView(result)
                        }
                    }

                    override fun onFailure(result: String) {
                        // Failure text reaches the view through the same method as results.
                        if(getSearchSubView() !=null ){
                            Logger.warn("======SubSearchPresenterImlK.getSearSubColumnsData.false==",""+result)
                            getSearchSubView()?.searchSubColumnsView(result)
                        }
                    }
                }
        )
    }

    fun buildSearchSubColumnsUrl(cid: String, uid: String, searchColName: String):String{

        // The logged address shows the search text before encoding and always includes uid.
        Logger.warn("=====getSearSubColumnsUrl=====",
                "${"https://h5.service.example/api/".replace("api/","")}subscribe/searchSubColumns?sid=${ReaderApplication.getInstace().resources.getString(R.string.post_sid)}&cid=$cid&uid=$uid&searchColName=$searchColName")

        // URLEncoder uses form encoding. For example, "a b" becomes "a+b", and non-ASCII text
        // becomes UTF-8 percent escapes. With uid "" and cid "5", the address is
        // ...searchSubColumns?sid=<post_sid>&cid=5&searchColName=a+b.
        if(uid.equals("")){
            //not logined list
            return "${"https://h5.service.example/api/".replace("api/","")}subscribe/searchSubColumns?sid=${ReaderApplication.getInstace().resources.getString(R.string.post_sid)}&cid=$cid&searchColName=${URLEncoder.encode(searchColName, "UTF-8")}"
        }else{
            //logined list
            return "${"https://h5.service.example/api/".replace("api/","")}subscribe/searchSubColumns?sid=${ReaderApplication.getInstace().resources.getString(R.string.post_sid)}&cid=$cid&uid=$uid&searchColName=${URLEncoder.encode(searchColName, "UTF-8")}"
        }
    }

    override fun start() {
    }
}
