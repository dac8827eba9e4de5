/*
 * Single callback delivering the clicked asset item.
 */
package com.nornezo.nxgd.listener;

import com.nornezo.nxgd.beans.AssetItemBean;

public interface ItemClickListener {
    void onclick(AssetItemBean item);
}
