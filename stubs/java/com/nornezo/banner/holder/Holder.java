// Stand-in for ConvenientBanner 2.0 (renamed com.nornezo.banner): Holder, one page's view.
package com.nornezo.banner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
