/*
 * Receives the mall URL: null on a bad response, empty on request failure.
 */
package com.galvovex.zhangshanglh.jifenMall;

public interface MallView{
    void getHomeMallUrl(String rootLandingUrl);
}
