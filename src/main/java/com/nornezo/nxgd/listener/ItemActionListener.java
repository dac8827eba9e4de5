/*
 * Callbacks for list items: refresh finished, an index refresh for a view, position and item, and
 * item clicks.
 */
package com.nornezo.nxgd.listener;

import android.view.View;

import com.nornezo.nxgd.beans.AssetItemBean;

public interface ItemActionListener {
    void refreshComplete();

    void refreshIndex(View view, int position, AssetItemBean data);

    void onClick(View view, AssetItemBean data, int position);
}
