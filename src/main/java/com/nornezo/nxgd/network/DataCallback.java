/*
 * Receives the results of ApiRequester's loads. Each method is a no-op hook that a subclass
 * overrides only for the replies it expects, so one subclass can serve several requests. A null
 * argument means the request failed.
 */
package com.nornezo.nxgd.network;

import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.beans.ChanelListBean;
import com.nornezo.nxgd.beans.ChangeBean;
import com.nornezo.nxgd.beans.ChannelRecommendedBean;
import com.nornezo.nxgd.beans.ColumnDataItem;
import com.nornezo.nxgd.beans.FilterInfoBean;
import com.nornezo.nxgd.beans.RDJJDO;
import com.nornezo.nxgd.beans.VarietyDO;

import java.util.List;

import okhttp3.ResponseBody;

public abstract class DataCallback {
    public void getChanneRecommendedInfo(List<ChannelRecommendedBean> list){

    }





    public void getVarietyColumnList(VarietyDO vdo){

    }

    public void getUrl(ResponseBody url,String pos){

    }
    public void getChanelListData(ChanelListBean beans){

    }
    /**
     * pos is the value passed to loadChangeData, returned unchanged so the reply can be matched to
     * its request.
     */
    public void getChangeData(ChangeBean beans,String pos){

    }
    public void getVideoInfo(RDJJDO beans){

    }
    public void getRelatedDataList(List<AssetItemBean> beans){

    }
    public void getCheckIndex(FilterInfoBean beans){

    }
    public void getFilmVideoInfo(RDJJDO beans){

    }




    public void getChanelHomeData(List<ColumnDataItem> beans){

    }



}
