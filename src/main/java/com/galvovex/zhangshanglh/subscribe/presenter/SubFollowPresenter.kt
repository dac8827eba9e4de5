/*
 * Sends a signed follow request for a column. followColumn takes the endpoint from getFollowUrl
 * and the form fields from buildFollowParams, then posts them through RequestManager.requestMap.
 * The caller's listener is wrapped in SubFollowCallback, which logs each outcome and forwards it
 * unchanged. Nothing is kept between calls except the fixed signing key.
 */
package com.galvovex.zhangshanglh.subscribe.presenter

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.column.presenter.SignUtil
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.download.RequestManager
import com.galvovex.zhangshanglh.subscribe.view.SubscribeBaseView
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter
import com.galvovex.zhangshanglhCommon.log.Logger

/**
 * 功能：subscribe follow
 */
class SubFollowPresenter : BasePresenter {

    /**
     * Passed as the key to SignUtil.sign for every follow request.
     */
    private val signKey = "SIGN_KEY_PLACEHOLDER"

    constructor(subFollowViewK: SubscribeBaseView) :super(){}

    /**
     * The result goes to the caller-supplied listener, not to a view, by way of SubFollowCallback.
     */
    fun followColumn(uid: String, cid: String, type: String, deviceID: String, callBackListener: ResultCallback<String>){
        RequestManager.getInstance().requestMap(
                getFollowUrl(),
                buildFollowParams(uid,cid,type,deviceID),
                SubFollowCallback(callBackListener))
    }

    fun getFollowUrl():String{
        Logger.warn("=====subColFollowUrl=====", "${"https://h5.service.example/api/".replace("api/","")}subscribe/subColFollow?")
        // Ends with "?" because the parameters travel in the map, not in the address.
        return "${"https://h5.service.example/api/".replace("api/","")}subscribe/subColFollow?"
    }

    fun buildFollowParams(uid: String, cid: String, type: String, deviceID: String):HashMap<String, String>{
        val paramMap = HashMap<String, String>()
        // signed over sid + uid + cid + deviceID + type
        val sign = SignUtil.sign(signKey ,ReaderApplication.getInstace().resources.getString(R.string.post_sid)+uid+cid+deviceID+type)
        paramMap.put("sid",ReaderApplication.getInstace().resources.getString(R.string.post_sid))
        paramMap.put("cid",cid)
        paramMap.put("uid",uid)
        paramMap.put("type",type)
        paramMap.put("deviceID",deviceID)
        // The order in which entries go into the map has no effect on the signature. The signature
        // is fixed by the concatenation order above.
        paramMap.put("sign",sign)
        Logger.info("=====subColFollowMap=====", "subColFollowMap:${paramMap.toString()}")
        return paramMap
    }


    override fun start() {
    }



    /**
     * Nested rather than inner, so it holds no reference to the presenter, only to the listener.
     */
    class SubFollowCallback : ResultCallback<String>{

        private val callBackListener : ResultCallback<String>

        constructor(callBackListener:ResultCallback<String>):super(){
            this.callBackListener = callBackListener
        }



        override fun onStart() {
        }

        /**
         * A null result is logged and passed on to the listener as it is.
         */
        override fun onSuccess(result: String?) {
            Logger.warn("==subColFollow.success.result==", result)
            callBackListener.onSuccess(result)
        }

        override fun onFailure(result: String?) {
            Logger.warn("==subColFollow.fail.result==", result)
            callBackListener.onFailure(result)
        }
    }

}
