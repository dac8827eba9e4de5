/*
 * Sends a name-and-password check as a GET request and mirrors its lifecycle on the view: loading
 * is shown on start and hidden on either outcome, then the raw response or error text is handed
 * over unparsed.
 */
package com.galvovex.zhangshanglh.account.presenter

import com.galvovex.zhangshanglh.login.view.VerifyView
import com.galvovex.zhangshanglh.digital.api.ResultCallback
import com.galvovex.zhangshanglh.download.RequestManager
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter
import java.net.URLEncoder

class UserInfoVerifyPresenter(userInfoVerifyView: VerifyView) : BasePresenter {
    private var view: VerifyView? = userInfoVerifyView

    fun verifyUserInfo(verifyPwd: String, verifyName: String) {
        RequestManager.getInstance().getSimple(buildVerifyUrl(verifyPwd, verifyName), object : ResultCallback<String> {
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

    fun buildVerifyUrl(verifyPwd: String, verifyName: String): String {
        // The replace drops the trailing "api/", so appending "api/verifyBaseUserInfo" gives a
        // single api segment; both values are UTF-8 URL-encoded, so an & or = inside them stays
        // within its parameter.
        return "https://h5.portal.example/api/".replace("api/", "") + "api/verifyBaseUserInfo?name=" + URLEncoder.encode(verifyName, "UTF-8") +
                "&pwd=" + URLEncoder.encode(verifyPwd, "UTF-8")
    }


    override fun start() {}
}
