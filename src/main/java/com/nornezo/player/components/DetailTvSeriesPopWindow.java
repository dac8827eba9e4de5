/*
 * Shows a bottom popup listing a TV series' episodes in a five-column grid, split into pages of 50
 * when there are more than 50. initView builds both lists. It finds the selected episode in
 * rdjjdo.dramadatas, and for long lists it fills a horizontal title row with ranges such as 1-50
 * and calls setmSelectedId so the popup opens on the page holding the selection. initRecyclerView
 * creates the episode adapter on its first call and afterwards only swaps its data and selection,
 * so page switches reuse one adapter and one click listener. An episode click is reported to the
 * DetailListener and becomes the new highlighted id.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.adapter.base.BaseQuickAdapter;
import com.nornezo.nxgd.R;
import com.nornezo.nxgd.listener.DetailListener;
import com.nornezo.nxgd.beans.AssetDramaItemBean;
import com.nornezo.nxgd.beans.RDJJDO;
import com.nornezo.nxgd.util.MediaUtils;
import com.nornezo.nxgd.ui.adapters.WasuDetailEpisodeAdapter;
import com.nornezo.nxgd.ui.adapters.WasuDetailPopSeriesAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailTvSeriesPopWindow extends PopupWindow {

    private Context mContext;
    /**
     * The selected episode, found by id in initView; initRecyclerView scrolls to it, and later
     * clicks do not change it.
     */
    private AssetDramaItemBean item;
    private List<AssetDramaItemBean> itemBean;
    /**
     * The episode id to highlight: it starts as the constructor's value and is replaced on each
     * episode click, so later page switches keep the new highlight.
     */
    private String mSelectedId;
    private DetailListener mListener;
    private WasuDetailEpisodeAdapter episodeAdapter;
    private RecyclerView recyclerView_episode;
    private RDJJDO rdjjdo;
    private View conTextView;
    private String updateSeries;
    /**
     * Zero-based page index of the selected episode, set by setmSelectedId.
     */
    private int mPosition;
    /**
     * Scratch bounds shared by the title loop and the click handler; each use overwrites them
     * before slicing.
     */
    private int start;
    private int end;

    public DetailTvSeriesPopWindow(Context context, RDJJDO rdjjdo,DetailListener listener, int h, String selectedId, String series) {
        super();
        this.rdjjdo = rdjjdo;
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

    /**
     * Puts list into the episode grid, where list may be a subList view of itemBean covering one
     * page. The first call creates the adapter with mSelectedId and installs the click listener;
     * later calls push the current mSelectedId and the new list into that same adapter.
     */
    private void initRecyclerView(List<AssetDramaItemBean> list) {
        if (episodeAdapter == null) {
            episodeAdapter = new WasuDetailEpisodeAdapter(list, mSelectedId);
            recyclerView_episode.setAdapter(episodeAdapter);
            episodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AssetDramaItemBean itemBean = (AssetDramaItemBean) adapter.getItem(position);
                    if (null != itemBean) {
                        String episodeid = itemBean.episodeid;
                        // Items without an episode id are ignored, with no callback and no change
                        // of selection.
                        if (!TextUtils.isEmpty(episodeid)) {
                            mListener.onEpisode(episodeid);
                            episodeAdapter.setSelectedId(episodeid);
                            // A full refresh is needed so that the previously highlighted cell
                            // redraws as unselected.
                            episodeAdapter.notifyDataSetChanged();
                            mSelectedId = episodeid;
                        }
                    }
                }
            });
        } else {
            episodeAdapter.setSelectedId(mSelectedId);
            episodeAdapter.setNewData(list);
        }
        // indexOf returns -1 when the selected episode is not on this page or was never found.
        recyclerView_episode.scrollToPosition(list.indexOf(item));
    }

    private void initView() {
        conTextView.findViewById(R.id.rl_btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v);
            }
        });

        //剧集列表
        recyclerView_episode = conTextView.findViewById(R.id.recyclerView_episode);
        recyclerView_episode.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView_episode.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every grid cell, including those in the first column, gets the same left gap.
                outRect.left = mContext.getResources().getDimensionPixelOffset(R.dimen.x40);
            }
        });

        TextView textView = conTextView.findViewById(R.id.tv_series);
        // The series text from rdjjdo is used only when it is longer than three characters;
        // otherwise the constructor's series string is used, and both pass through
        // MediaUtils.stripEpisodeSuffix.
        if (null != rdjjdo.series && rdjjdo.series.length() > 3) {
            textView.setText(MediaUtils.stripEpisodeSuffix(rdjjdo.series));
        } else {
            textView.setText(TextUtils.isEmpty(updateSeries) ? "" : MediaUtils.stripEpisodeSuffix(updateSeries));
        }

        //数字标题
        RecyclerView recyclerView_title = conTextView.findViewById(R.id.recyclerView_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_title.setLayoutManager(linearLayoutManager);
        recyclerView_title.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first title gets no gap, so spacing appears only between titles.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = mContext.getResources().getDimensionPixelOffset(R.dimen.x78);
                }
            }
        });

        if (null != rdjjdo && rdjjdo.dramadatas.size() > 0) {
            itemBean = rdjjdo.dramadatas;
            for (int i = 0; i < itemBean.size(); i++) {
                // The first episode whose id equals mSelectedId becomes item; an empty selected id
                // matches nothing, and item then stays null.
                if (!TextUtils.isEmpty(mSelectedId) && !TextUtils.isEmpty(itemBean.get(i).episodeid) && mSelectedId.equals(itemBean.get(i).episodeid)) {
                    item = itemBean.get(i);
                    break;
                }
            }
            int length = itemBean.size();
            int groupSize = 50;
            List<AssetDramaItemBean> tlist;

            // With 50 or fewer episodes there is one page, so the title row is hidden and the
            // whole list is shown.
            if (itemBean.size() <= groupSize) {
                recyclerView_title.setVisibility(View.GONE);
                tlist = itemBean;
            } else {
                recyclerView_title.setVisibility(View.VISIBLE);
                // The page count is a ceiling division: 120 episodes give 2 full pages plus 1
                // more, which produces the titles 1-50, 51-100 and 101-120.
                int divide = length / groupSize;
                if (length % groupSize > 0) {
                    divide += 1;
                }

                setmSelectedId(mSelectedId);

                final List<String> titles = new ArrayList<>();
                for (int i = 0; i < divide; i++) {
                    start = i * groupSize + 1;
                    // Titles are 1-based and inclusive, and end is clamped to the list size so the
                    // last title shows the real final episode number.
                    end = (i + 1) * groupSize > itemBean.size() ? itemBean.size() : (i + 1) * groupSize;
                    titles.add(start + "-" + end);
                }
                final WasuDetailPopSeriesAdapter adapter = new WasuDetailPopSeriesAdapter(titles, mPosition);
                recyclerView_title.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                        // A title position maps to a half-open index range: with 120 episodes,
                        // position 2 gives subList(100, 120), which is the last 20 episodes.
                        start = position * 50;
                        end = (position + 1) * 50 > itemBean.size() ? itemBean.size() : (position + 1) * 50;
                        List<AssetDramaItemBean> childList = itemBean.subList(start, end);
                        initRecyclerView(childList);

                        adapter.setPosition(position);
                        adapter.setNewData(titles);
                    }
                });

                recyclerView_title.scrollToPosition(mPosition);
                // mPosition comes from the selected episode's list index, matching how pages are
                // cut.
                start = mPosition * 50;
                end = (mPosition + 1) * 50 > itemBean.size() ? itemBean.size() : (mPosition + 1) * 50;
                tlist = itemBean.subList(start, end);
            }
            initRecyclerView(tlist);
        }
    }

    /**
     * Page index = list index / 50, e.g. index 49→0 and 50→1. With no match, position stays 0, and
     * -1/50 truncates to page 0.
     */
    private void setmSelectedId(String mId) {
        int position = 0;
        for (int i = 0; i < itemBean.size(); i++) {
            if (mId != null && mId.equals(itemBean.get(i).episodeid)) {
                // The position is stored one above the index so that 0 can mean no match; the
                // subtraction below removes the offset.
                position = i + 1;
                break;
            }
        }
        mPosition = position - 1;
        mPosition = mPosition / 50;
    }

    public void showPopupWindow(View v) {
        // The same toggle the exit button uses: shows the popup at the bottom of v's window, or
        // dismisses it if it is already showing.
        if (!isShowing()) {
            showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
