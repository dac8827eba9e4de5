/*
 * Callbacks from a detail view: an episode chosen by id, a related item chosen, and a variety link
 * with an episode id.
 */
package com.nornezo.nxgd.listener;

import com.nornezo.nxgd.beans.AssetItemBean;

public interface DetailListener {
    void onEpisode(String id);
    void onRelated(AssetItemBean related);
    void onVariety(String url,String episodeId);
}
