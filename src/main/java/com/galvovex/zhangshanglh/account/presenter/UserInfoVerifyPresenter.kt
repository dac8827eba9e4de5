/*
 * Sends a name and password to the verify endpoint through RequestManager and reports back to a
 * VerifyView: loading is shown when the request starts, then hidden before the result or error
 * text is passed on.
 */
package com.galvovex.zhangshanglh.account.presenter

import com.galvovex.zhangshanglh.login.view.VerifyView
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.download.RequestManager
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter

class UserInfoVerifyPresenter(userInfoVerifyView: VerifyView) : BasePresenter {
    /**
     * Every callback reaches the view through a safe call, so nothing is shown while this is null.
     */
    private var view: VerifyView? = userInfoVerifyView

    fun verifyUserInfo(verifyPwd: String, verifyName: String) {
        // name and pwd go in the POST body, not in the address that servers and proxies log
        RequestManager.getInstance().requestMap(buildVerifyUrl(), hashMapOf("name" to verifyName, "pwd" to verifyPwd), object : ResultCallback<String> {
            override fun onStart() {
                view?.showLoading()
            }

            override fun onSuccess(result: String?) {
                view?.hideLoading()
                view?.verifyResult(result)
            }

            override fun onFailure(result: String?) {
                view?.hideLoading()
                view?.showError(result)
            }
        })
    }

    fun buildVerifyUrl(): String {
        return "https://h5.portal.example/api/".replace("api/", "") + "api/verifyBaseUserInfo"
    }


    override fun start() {}
}
