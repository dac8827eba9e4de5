/*
 * Sends a new discussion post for a topic to the server. publishTopic builds the target address
 * with getTopicPublishUrl and the form fields with buildPublishParams. It hands both to
 * RequestManager with a PublishCallback, which logs the outcome and forwards it to the caller's
 * callback. The view passed in is only kept so that detachView can drop it.
 */
package com.galvovex.zhangshanglh.photo.upload.presenter

import com.galvovex.zhangshanglh.R
import com.galvovex.zhangshanglh.ReaderApplication
import com.galvovex.zhangshanglh.column.presenter.SignUtil
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.download.RequestManager
import com.galvovex.zhangshanglh.topicPlus.view.TopicStateView
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter
import com.galvovex.zhangshanglhCommon.log.Logger
import org.json.JSONArray
import org.json.JSONObject

/**
 * [P层]发帖P层
 */
class TopicPublishPresenter(private var view: TopicStateView?) : BasePresenter {
    /**
     * Key passed to SignUtil.sign together with the joined post fields.
     */
    private val signKey = "YOUR_SIGN_KEY"

    fun publishTopic(topicID: String, uid: String, content: String, publishstatus: String, discussImagesList: ArrayList<String>, callBackListener: ResultCallback<String>) {
        RequestManager.getInstance().requestMap(
                getTopicPublishUrl(), buildPublishParams(topicID, uid, content,publishstatus,discussImagesList),
                PublishCallback(callBackListener))
    }

    /**
     * Nested class that holds only the caller's callback. onStart does nothing, and success and
     * failure each log the raw result before passing it on unchanged.
     */
    private class PublishCallback(private val callBackListener: ResultCallback<String>) : ResultCallback<String> {
        override  fun onStart() {
        }

        override fun onSuccess(result: String) {
            Logger.warn("==insertDiscuss.success.result==", result);
            callBackListener.onSuccess(result)
        }

        override  fun onFailure(result: String) {
            Logger.warn("==insertDiscuss.fail.result==", result);
            callBackListener.onFailure(result)
        }
    }

    fun getTopicPublishUrl(): String {
        // Removes "api/" from the base address and appends the insertDiscuss path. The same
        // expression is built twice, once for the log and once for the return value.
        Logger.warn("=====getTopicPublishUrl=====", "https://h5.news-platform.example/api/".replace("api/", "") + "topicApi/insertDiscuss")
        return "https://h5.news-platform.example/api/".replace("api/", "") + "topicApi/insertDiscuss"
    }


    fun buildPublishParams(topicid: String, uid: String, content: String, publishstatus: String, discussImagesList: ArrayList<String>): HashMap<String, String> {
        val map = HashMap<String, String>()
        // The signed text is sid, uid, topicid and content joined in that order with no
        // separators; publishStatus and attUrls are not signed.
        val sign = SignUtil.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid)
                + uid +topicid + content)

        map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid))
        map.put("topicID", topicid)
        map.put("uid",uid)
        map.put("content", content)
        map.put("publishStatus", publishstatus)
        //传入到接口
        map.put("sign", sign)
        // Images are sent as a JSON object string: for example, URLs a and b give
        // {"pics":[{"url":"a"},{"url":"b"}]}. With no images, attUrls is an empty string rather
        // than absent.
        if (discussImagesList.size>0){
            val discuss = JSONObject()
            val discussImageList = JSONArray()
            for (imgURl in discussImagesList) {
                val picItem = JSONObject()
                picItem.put("url", imgURl)
                discussImageList.put(picItem)
            }
            discuss.put("pics", discussImageList)
            map.put("attUrls", discuss.toString())
        }else{
            map.put("attUrls", "")
        }

        Logger.info("=====getTopicPublishMap=====", "getTopicPublishMap:" + map.toString())
        return map
    }

    fun detachView() {
        if (view != null) {
            view = null
        }
    }

    override fun start() {

    }

}
