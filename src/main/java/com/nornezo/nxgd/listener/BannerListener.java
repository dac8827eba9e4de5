/*
 * Callbacks for banner paging: one reports which item was selected, the other reports scroll
 * progress as a fraction and in pixels.
 */
package com.nornezo.nxgd.listener;

import com.nornezo.nxgd.beans.AssetItemBean;

public interface BannerListener {
    void onBannerSelected(int position, AssetItemBean bannerBeanDO);
    void onBannerScroll(int position, float positionOffset, int positionOffsetPixels);
}
