/*
 * Lists one day's programmes, marking the row airing now, labelling earlier rows for replay and
 * greying later ones. For today's list, computeLivePosition finds the row whose slot holds the
 * current time, and setSelectedPosition marks it in checkedMap and has playNextProgramme ask the
 * owning fragment to schedule the following start time. getView reads the shared state
 * (checkedMap, livePosition, selectedPosition, inRange, isLiving) to pick each row's colours and
 * label, and a tap on a row's label goes to OnProgrammeClickListener.
 */
package com.galvovex.zhangshanglh.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.digital.click.ViewUtil;
import com.galvovex.zhangshanglh.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.zhangshanglh.tvcast.ui.TvcastSavListFragment;
import com.galvovex.zhangshanglh.util.DateUtils2;
import com.galvovex.zhangshanglh.util.StringUtils;
import com.galvovex.zhangshanglh.widget.TypefaceTextView;
import com.galvovex.zhangshanglhCommon.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ProgrammeListAdapter extends BaseAdapter {
    private Context context;
    private List<TvcastProgrammeBean.SvaListBean> dataList;
    private OnProgrammeClickListener itemClickListener;
    private int selectedColor = 0;
    /**
     * Row index to highlighted flag, read by getView; each reset is followed by at most one true
     * entry.
     */
    private HashMap<Integer, Boolean> checkedMap = new HashMap<>(); 
    /**
     * Index of the row treated as airing now, or -1 when none has been set.
     */
    private int livePosition = -1;
    private int selectedPosition = -1;
    private boolean isToday=false;
    /**
     * Starts true so the first computeLivePosition applies the found row; cleared when the user
     * picks a row other than the live one.
     */
    private boolean isLiving=true;
    private TvcastSavListFragment fragment;
    /**
     * Row whose label was last tapped; another tap on it is ignored until setData resets this to
     * -1.
     */
    private int lastClickPosition = -1;

    public ProgrammeListAdapter(Context context, TvcastSavListFragment fragment, List<TvcastProgrammeBean.SvaListBean> dataList, int dialogColor, boolean isToday) {
        this.context = context;
        this.dataList = dataList;
        this.selectedColor = dialogColor;
        this.isToday = isToday;
        this.fragment=fragment;
        // The map must cover every row before computeLivePosition, whose setSelectedPosition call
        // resets it again and marks the live row.
        resetCheckedMap();
        computeLivePosition();
    }

    public void setData(List<TvcastProgrammeBean.SvaListBean> dataList) {
        // The held list is cleared and refilled in place rather than replaced, so the caller's
        // original list object changes too.
        clearData();
        setLastClickPosition(-1);
        this.dataList.addAll(dataList);
        // Resetting to -1 lets computeLivePosition's fallback for times after the last start run
        // on the new rows.
        selectedPosition = -1;
        // When the fragment's flag is false it is flipped to true and, for today, the highlight
        // map is rebuilt for the new row count; both branches then recompute the live row.
        if(!fragment.sendingMessage){
            fragment.setSendingMessage(!fragment.sendingMessage);
            if(isToday){
                resetCheckedMap();
            }
            computeLivePosition();
        }else{
            computeLivePosition();
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        if (dataList != null)
            dataList.clear();
    }

    /**
     * Sets indices 0 to size-1 to false; keys from a longer earlier list are kept, so the map can
     * be larger than the current list.
     */
    private void resetCheckedMap() {
        for (int i = 0; i < dataList.size(); i++) {
            checkedMap.put(i, false);
        }
    }
    /**
     * True when the current time lies in some row's slot or after the last row's start; getView
     * and playNextProgramme read it.
     */
    private boolean inRange;

    /**
     * 计算当前直播的电视节目位置
     */
    private void computeLivePosition() {
        //如果不是当天的节目，则不进行直播的节目选择
        if (!isToday) {
            return;
        }
        //判断当前时间处在哪个节目区间内
        for (int i = 0; i < dataList.size(); i++) {
            // Each row's slot runs from its own start to the next row's start, compared as HHmm
            // integers, so the colon-stripped times must be all digits for Integer.valueOf.
            TvcastProgrammeBean.SvaListBean bean = dataList.get(i);
            String start_time = removeColon(DateUtils2.toHourMinute(bean.getStartTime()));

            SimpleDateFormat dateFormater = new SimpleDateFormat("HHmm");
            // For the last row the end defaults to the current time, so the half-open test cannot
            // match it and the fallback below handles that row.
            String end_time = dateFormater.format(new Date());
            if (i + 1 <= dataList.size() - 1) {
                end_time = removeColon(DateUtils2.toHourMinute(dataList.get(i + 1).getStartTime()));
            }
            // Example with starts 08:00, 09:30, 11:00 at 10:15: row 0 spans 800 to 930 and fails,
            // row 1 spans 930 to 1100 and matches, so row 1 is live.
            boolean inRange = isInTimeRange(Integer.valueOf(start_time), Integer.valueOf(end_time));
            if (inRange) {
                Logger.warn("tvcast","在范围内:"+inRange+"----高亮index:"+i);
                this.inRange = true;
                selectedPosition = i;
                break;
            }
        }
        //判断最后一个节目开始时间之后的节目列表，可播放状态
        if (selectedPosition == -1 && !dataList.isEmpty()) {
            Integer start_time = Integer.valueOf(removeColon(DateUtils2.toHourMinute(dataList.get(dataList.size() - 1).getStartTime())));
            SimpleDateFormat dateFormater = new SimpleDateFormat("HHmm");
            Integer this_time = Integer.valueOf(dateFormater.format(new Date()));
            //只允许小于等于当前系统时间的节目点播
            if (start_time <= this_time) {
                this.inRange = true;
                selectedPosition = dataList.size() - 1;
            } else {
                this.inRange = false;
            }
        }
        // Only while living does the found row become the live row; setSelectedPosition(-1) clears
        // livePosition when nothing matched and then schedules the first row's start if the list
        // is not empty.
        if (isLiving) {
            setLiving(true);
            setSelectedPosition(selectedPosition);
        }
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }

    public boolean isLiving() {
        return isLiving;
    }

    /**
     * Half-open check on the current HHmm time: with 930 and 1100, 10:59 is inside and 11:00 is
     * not.
     */
    public boolean isInTimeRange(int star_time, int end_time) {
        SimpleDateFormat dateFormater = new SimpleDateFormat("HHmm");
        String date = dateFormater.format(new Date());
        int cur_time = Integer.parseInt(date);
        if (cur_time >= star_time && cur_time < end_time) {
            return true;
        } else {
            return false;
        }
    }

    public String removeColon(String time) {
        return time.replace(":", "");
    }

    /**
     * 选中并设置直播节目某一位置
     */
    public void setSelectedPosition(int position) {
        // Only one row is marked, and only while living with a real index; livePosition and
        // selectedPosition are updated either way before the next start is scheduled.
        if (isLiving && position >= 0) {
            resetCheckedMap();
            checkedMap.put(position, true);
        }
        livePosition = position;
        selectedPosition = position;

        playNextProgramme();
        notifyDataSetChanged();
    }

    /**
     * 等待并播放下一节目
     */
    public void playNextProgramme() {
        // Empty list or last row live: nothing to schedule. Single row not yet started: schedule its start.
        // Otherwise schedule the row after livePosition; with livePosition -1 that is row 0.
        if (dataList.isEmpty() || (livePosition + 1 >= dataList.size() && inRange)) {
        } else if (dataList.size() == 1 && !inRange) {
            fragment.scheduleProgramme(DateUtils2.toHourMinute(dataList.get(0).getStartTime()));
        } else {
            fragment.scheduleProgramme(DateUtils2.toHourMinute(dataList.get(livePosition + 1).getStartTime()));
        }
    }

    public void setInRange(boolean inRange) {
        this.inRange = inRange;
    }

    public int getLivePosition() {
        return livePosition;
    }

    public void setLastClickPosition(int lastClickPosition) {
        this.lastClickPosition = lastClickPosition;
    }

    /**
     * 点击选中电视节目
     */
    public void onItemSelected(int position, boolean isSelect) {
        // Any tap clears all marks; a selected tap marks the row and restores living only for
        // today's live row, while an unselected tap turns living off so later recomputations do
        // not move the live row.
        resetCheckedMap();
        // selectedPosition also sets where getView starts greying today's later rows.
        selectedPosition = position;
        if (isSelect) {
            checkedMap.put(position, true);
            if (isToday && position == livePosition) {
                setLiving(true);
            }
        } else {
            setLiving(false);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnProgrammeClickListener onItemClick) {
        this.itemClickListener = onItemClick;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProgrammeViewHolder viewHolder = null;
        // Inflates only when no recycled view is given and caches the three text views in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sav_item_layout, parent, false);
            viewHolder = new ProgrammeViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProgrammeViewHolder) convertView.getTag();
        }
        final TvcastProgrammeBean.SvaListBean bean = dataList.get(position);
        viewHolder.timeView.setText(DateUtils2.toHourMinute(bean.getStartTime()));
        viewHolder.titleView.setText(bean.getTitle());
        // The size check skips rows beyond the map, which can lag behind a refilled list.
        if (position < checkedMap.size() && checkedMap.get(position)) {
            viewHolder.timeView.setTextColor(selectedColor);
            viewHolder.titleView.setTextColor(selectedColor);
            viewHolder.stateView.setTextColor(selectedColor);
            viewHolder.stateView.setVisibility(View.VISIBLE);
        } else {
            // Unmarked rows fall back to the default text colour; their label's visibility is left
            // to the branches below.
            viewHolder.timeView.setTextColor(Color.parseColor("#333333"));
            viewHolder.titleView.setTextColor(Color.parseColor("#333333"));
            viewHolder.stateView.setTextColor(Color.parseColor("#333333"));
        }
        // The live row gets the airing label only while the current time is actually in range.
        if (position == livePosition && inRange) {
            viewHolder.stateView.setText("正在直播");
            viewHolder.stateView.setVisibility(View.VISIBLE);
        } else if ((position < livePosition && inRange) || !isToday) {
            //回看
            if (bean.getType() == 2 && !StringUtils.isEmpty(bean.getPublishUrl())) {
                viewHolder.stateView.setText("回看");
                viewHolder.stateView.setVisibility(View.VISIBLE);
            } else if (bean.getType() == 1 && !StringUtils.isEmpty(bean.getSvaAddress())) {
                viewHolder.stateView.setText("回看");
                viewHolder.stateView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.stateView.setVisibility(View.GONE);
            }
        } else if (position > selectedPosition && isToday || (!inRange && isToday)) {
            //直播后为正在预约
            viewHolder.stateView.setVisibility(View.GONE);
            viewHolder.timeView.setTextColor(Color.parseColor("#A6A6A6"));
            viewHolder.titleView.setTextColor(Color.parseColor("#A6A6A6"));
        }
        // A new listener is attached at each bind so it captures this row's position and bean.
        viewHolder.stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // Repeated taps on the same row and taps inside ViewUtil's fast-click window
                    // are dropped.
                    if (lastClickPosition == position) {
                        return;
                    }
                    if (ViewUtil.isFastClick()) {
                        return;
                    }
                    lastClickPosition = position;
                    // isLiving is updated before the callback so any adapter call made from the
                    // listener already sees whether the live row was chosen.
                    isLiving = position == livePosition;
                    itemClickListener.onProgrammeClick(position, position == livePosition, bean);
                }
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    public interface OnProgrammeClickListener {
        /**
         * isSelect is true exactly when the tapped row is livePosition.
         */
        void onProgrammeClick(int position, boolean isSelect, TvcastProgrammeBean.SvaListBean programmeBean);
    }

    static class ProgrammeViewHolder {
        TypefaceTextView timeView;
        TypefaceTextView titleView;
        TypefaceTextView stateView;

        ProgrammeViewHolder(View view) {
            timeView = (TypefaceTextView) view.findViewById(R.id.time);
            titleView = (TypefaceTextView) view.findViewById(R.id.title_name);
            stateView = (TypefaceTextView) view.findViewById(R.id.player_state);
        }
    }
}
