// Stand-in for the Youzan shop SDK com.youzan.androidsdk.event.AbsAuthEvent: the shop page asks for the app's login.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent extends Event {
    public abstract void call(Context context, boolean needLogin);
}
