/*
 * Binds assets into variety-show list rows: an image, a name, an optional play-count line and an
 * optional update line. The update line is chosen by the category passed to the constructor. For
 * category id "37" the series text comes first and a nonzero duration is the fallback. Any other
 * category shows only a positive duration. setTime turns a duration in seconds into short clock
 * text.
 */
package com.nornezo.nxgd.ui.adapters;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.adapter.base.BaseViewHolder;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.beans.AssetItemBean;
import com.nornezo.nxgd.beans.CategoryDO;
import com.nornezo.nxgd.util.ImageLoader;
import com.nornezo.nxgd.util.TimeUtils;
import com.nornezo.nxgd.util.MediaUtils;

import java.util.List;

public class WasuRelatedVarietyAdapter extends BaseQuickAdapter<AssetItemBean, BaseViewHolder> {

    private CategoryDO categoryDO;

    public WasuRelatedVarietyAdapter(List<AssetItemBean> data, CategoryDO categoryDO) {
        super(R.layout.wasu_item_list_variety, data);
        this.categoryDO = categoryDO;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetItemBean item) {
        ImageView imageView = helper.getView(R.id.item_pic);
        // A missing pic is passed as "" rather than null, so ImageLoader always gets a string.
        ImageLoader.loadUrlImage(mContext, TextUtils.isEmpty(item.pic) ? "" : item.pic , imageView);
        String name = "";
        if (!TextUtils.isEmpty(item.title))
            name = item.title;
        else
            name = item.name;
        helper.setText(R.id.item_name,name);
        TextView mHotspotText = helper.getView(R.id.hotspot_pop);
        // A null pop hides the whole hotspot row, while a present value is formatted by
        // MediaUtils.formatPlayCount.
        if (item.pop == null) {
            helper.setVisible(R.id.ll_hotspot, false);
        } else {
            mHotspotText.setText(MediaUtils.formatPlayCount(item.pop));
            helper.setVisible(R.id.ll_hotspot, true);
        }
        // The "37" branch tests duration with != 0 rather than > 0, unlike the branch for other
        // categories.
        if(categoryDO!=null&&! TextUtils.isEmpty(categoryDO.cid)&&categoryDO.cid.equals("37")){
            if(!TextUtils.isEmpty(item.series)){
                helper.setText(R.id.item_update, item.series);
                helper.setVisible(R.id.item_update, true);
                // Each branch that shows the update line returns at once, so the hide call at the
                // end runs only when no text was set.
                return;
            }else if(item.duration!=0){
                helper.setText(R.id.item_update, setTime(item.duration));
                helper.setVisible(R.id.item_update, true);
                return;
            }
        }else if(item.duration>0){
            helper.setText(R.id.item_update, setTime(item.duration));
            helper.setVisible(R.id.item_update, true);
            return;
        }
        helper.setVisible(R.id.item_update, false);
    }

    /**
     * Converts seconds to milliseconds for TimeUtils.formatDuration. When the text starts with
     * "00:", every "00:" in it is removed. A result shorter than three characters gets "00:" put
     * back in front. For example "00:00:05" first becomes "05" and then "00:05". Zero or negative
     * input returns null.
     */
    private String setTime(int seconds) {
        String dateStr = null;
        if (seconds > 0) {
            dateStr = TimeUtils.formatDuration(seconds * 1000);
            if(dateStr.startsWith("00:")){
                dateStr = dateStr.replace("00:","");
            }
            if(dateStr.length()<3){
                dateStr ="00:"+dateStr;
            }
        }
        return dateStr;
    }
}
