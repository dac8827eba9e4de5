// Stand-in for the Youzan SDK growinganalytics EventListener.
package com.youzan.mobile.growinganalytics.viewtrack;

import android.view.View;

public interface EventListener {
    void onEvent(View view, String eventName, boolean debounce);
}
