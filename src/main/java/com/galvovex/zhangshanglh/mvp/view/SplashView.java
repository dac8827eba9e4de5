/*
 * Splash screen contract: receives loaded config data, or a request to close the app.
 */
package com.galvovex.zhangshanglh.mvp.view;

import com.galvovex.zhangshanglh.view.base.BaseView;
import com.galvovex.zhangshanglh.welcome.beans.ConfigResponse;

public interface SplashView extends BaseView {

    void showCloseApp();

    void loadSplashData(ConfigResponse response);

}
