/*
 * Builds a mall request URL from a user id and a redirect target, fetches it through
 * RequestManager, and passes the landing URL it finds to a MallView. The view gets the mallUrl
 * field when the response reports success. It gets null when the response reports otherwise or
 * cannot be parsed, and an empty string when the request itself fails, so callers can tell a bad
 * answer from no answer.
 */
package com.galvovex.zhangshanglh.jifenMall;

import android.net.Uri;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ReaderApplication;
import com.galvovex.zhangshanglh.digital.api.ResultCallback;
import com.galvovex.zhangshanglh.download.RequestManager;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.welcome.presenter.BasePresenter;
import com.galvovex.zhangshanglhCommon.log.Logger;

import org.json.JSONObject;

public class MallUrlPresenter implements BasePresenter {
    private MallView mallView;
    private String baseUrl = "";

    public MallUrlPresenter(MallView creditView) {
        this.mallView = creditView;
    }

    /**
     * Nothing runs on start; fetchHomeMallUrl has to be called directly to load the URL.
     */
    @Override
    public void start() {

    }

    public void fetchHomeMallUrl(String uid,String redirect) {
        RequestManager.getInstance().getSimple(buildMallUrl(uid,redirect), new ResultCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String result) {

                String realUrl = null;
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    // getBoolean throws when success is missing, and the catch below turns that
                    // into a null URL.
                    boolean sucess = jsonObject.getBoolean("success");
                    if(sucess){
                        realUrl = jsonObject.getString("mallUrl");
                    }
                    Logger.info("getHomeMallUrl","-getHomeMallUrl-realUrl-"+realUrl);
                } catch (Exception e){
                    // Any parse failure, including a missing mallUrl on a success response, leaves
                    // realUrl null rather than partly set.
                    realUrl = null;
                }

                if (mallView != null) mallView.getHomeMallUrl(realUrl);
            }

            @Override
            public void onFailure(String result) {
                // A failed request reports an empty string, unlike the null used for an unusable
                // response.
                if (mallView != null) mallView.getHomeMallUrl("");
            }
        });
    }

    /**
     * uid and redirect are URI-encoded and appended only when non-empty; for example uid "a b" is
     * added as uid=a%20b. The sid string resource is appended directly after the question mark.
     */
    private String buildMallUrl(String uid,String redirect)  {
        String url;
        url = "https://h5.portal.example/api/getMall?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + (StringUtils.isEmpty(uid) ? "": "&&uid=" + Uri.encode(uid))
                + (StringUtils.isEmpty(redirect) ? "": "&&redirect=" + Uri.encode(redirect));
        return url;
    }

}
