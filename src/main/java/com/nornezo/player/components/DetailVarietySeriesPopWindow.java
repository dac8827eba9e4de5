/*
 * Shows a bottom popup listing a variety show's episodes in one vertical column, grouped by the
 * lists already held in listDO.datas. initView sets the series header and wires the exit toggle
 * and both RecyclerViews, then drawEpisodes fills them. A single group hides the title row.
 * Several groups each get a title taken from their first entry's ym, and clicking a title swaps
 * that group into the list. setmSelectedId picks the group that holds the selected id and keeps
 * that entry as item, which initRecyclerView scrolls to. An episode click goes to
 * DetailListener.onVariety with the entry's info and id.
 */
package com.nornezo.player.components;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.listener.DetailListener;
import com.nornezo.nxgd.beans.SonListDO;
import com.nornezo.nxgd.beans.SonObjectListDO;
import com.nornezo.nxgd.beans.VarietyDO;
import com.nornezo.nxgd.util.MediaUtils;
import com.nornezo.nxgd.ui.adapters.WasuDetailPopSeriesAdapter;
import com.nornezo.nxgd.ui.adapters.WasuPlayerPopVarietyAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailVarietySeriesPopWindow extends PopupWindow {

    private Context mContext;
    /**
     * The entry matching the selected id; it is set only when there are several groups and stays
     * null otherwise.
     */
    private SonListDO item;
    private String mSelectedId;
    private DetailListener mListener;
    private WasuPlayerPopVarietyAdapter varietyAdapter;
    private RecyclerView recyclerView_episode;
    private VarietyDO varietyDO;
    private SonObjectListDO listDO;
    private View conTextView;
    private String updateSeries;
    /**
     * Index into listDO.datas of the group shown first; it stays 0 unless setmSelectedId finds a
     * match.
     */
    private int mPosition;
    /**
     * Title strings for the group row, filled once by drawEpisodes and passed to the adapter again
     * on each title click.
     */
    private List<String> titles = new ArrayList<>();
    private RecyclerView recyclerView_title;

    public DetailVarietySeriesPopWindow(Context context, VarietyDO varietyDO, SonObjectListDO listDO, DetailListener listener, int h, String selectedId, String series) {
        super();
        this.varietyDO = varietyDO;
        this.listDO = listDO;
        mContext = context;
        mSelectedId = selectedId;
        updateSeries = series;
        mListener = listener;
        conTextView = LayoutInflater.from(context).inflate(R.layout.wasu_pop_detail_tv, null, false);
        setContentView(conTextView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(h);
        setFocusable(false);
        setOutsideTouchable(false);

        initView();
    }

    private void drawEpisodes() {
        // Without listDO, or with an empty datas list, neither RecyclerView gets an adapter.
        if (null == listDO)
            return;

        if (null != listDO.datas && listDO.datas.size() > 0) {
            List<List<SonListDO>> allDatas = listDO.datas;
            int length = allDatas.size();
            if (length <= 1) {
                recyclerView_title.setVisibility(View.GONE);
                List<SonListDO> datas = listDO.datas.get(0);
                initRecyclerView(datas);
            } else {
                recyclerView_title.setVisibility(View.VISIBLE);

                setmSelectedId(mSelectedId);

                for (int i = 0; i < length; i++) {
                    List<SonListDO> datas = listDO.datas.get(i);
                    // A group that is empty, or whose first entry has no ym, adds no title.
                    if (datas.size() > 0 && null != datas.get(0).ym) {
                        titles.add(datas.get(0).ym);
                    }
                }
                final WasuDetailPopSeriesAdapter adapter = new WasuDetailPopSeriesAdapter(titles, mPosition);
                recyclerView_title.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                        // The title position is used directly as the group index in listDO.datas.
                        List<SonListDO> datas = listDO.datas.get(position);
                        initRecyclerView(datas);

                        adapter.setPosition(position);
                        adapter.setNewData(titles);
                    }
                });
                recyclerView_title.scrollToPosition(mPosition);
            }
            // With a single group mPosition is still 0, so group 0 is set again through
            // initRecyclerView's update branch.
            List<SonListDO> datas = listDO.datas.get(mPosition);
            initRecyclerView(datas);
        }
    }

    /**
     * The first call creates the adapter with mSelectedId and installs the click listener. Later
     * calls reuse that adapter and update its selection and data, so the highlight follows the
     * last clicked entry across groups.
     */
    private void initRecyclerView(List<SonListDO> list) {
        if (varietyAdapter == null) {
            varietyAdapter = new WasuPlayerPopVarietyAdapter(list, mSelectedId);
            recyclerView_episode.setAdapter(varietyAdapter);
            varietyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SonListDO itemBean = (SonListDO) adapter.getItem(position);
                    if (null != itemBean) {
                        // The id is reported and selected as it is, even when it is empty.
                        String episodeid = itemBean.id;
                        mListener.onVariety(itemBean.info, episodeid);
                        varietyAdapter.setSelectedId(episodeid);
                        varietyAdapter.notifyDataSetChanged();
                        mSelectedId = episodeid;
                    }
                }
            });
        } else {
            varietyAdapter.setSelectedId(mSelectedId);
            varietyAdapter.setNewData(list);
        }
        // indexOf returns -1 when item is null or belongs to another group.
        recyclerView_episode.scrollToPosition(list.indexOf(item));
    }

    private void initView() {
        TextView textView = conTextView.findViewById(R.id.tv_series);
        // The header uses the VarietyDO series when it is longer than three characters, and
        // otherwise the constructor's series; both pass through MediaUtils.stripEpisodeSuffix.
        if (null != varietyDO.series && varietyDO.series.length() > 3) {
            textView.setText(MediaUtils.stripEpisodeSuffix(varietyDO.series));
        } else {
            textView.setText(TextUtils.isEmpty(updateSeries) ? "" : MediaUtils.stripEpisodeSuffix(updateSeries));
        }

        conTextView.findViewById(R.id.rl_btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v);
            }
        });

        //剧集列表
        recyclerView_episode = conTextView.findViewById(R.id.recyclerView_episode);
        // The episodes here form a single vertical column rather than a grid.
        recyclerView_episode.setLayoutManager(new LinearLayoutManager(mContext));

        //数字标题
        recyclerView_title = conTextView.findViewById(R.id.recyclerView_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_title.setLayoutManager(linearLayoutManager);
        recyclerView_title.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = mContext.getResources().getDimensionPixelOffset(R.dimen.x78);
                }
            }
        });

        // drawEpisodes runs last because it needs recyclerView_title and recyclerView_episode,
        // which are assigned above.
        drawEpisodes();
    }

    private void setmSelectedId(String mId) {
        for (int i = 0; i < listDO.datas.size(); i++) {
            List<SonListDO> datas = listDO.datas.get(i);
            if (null != datas && datas.size() > 0) {
                for (int j = 0; j < datas.size(); j++) {
                    // The break leaves only the inner loop, so the scan continues through later
                    // groups, and the last group containing the id sets mPosition and item.
                    if (mId.equals(datas.get(j).id)) {
                        mPosition = i;
                        item = datas.get(j);
                        break;
                    }
                }
            }
        }
    }

    public void showPopupWindow(View v) {
        // Toggles visibility: shows the popup at the bottom of v's window when it is hidden, and
        // dismisses it when it is showing.
        if (!isShowing()) {
            showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }

    }
}
